/*
 * Stand-in for AndEngine's SpriteBackground: the sprite behind a scene.
 */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground
{
	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite)
	{
		this.mSprite = pSprite;
	}

	public Sprite getSprite()
	{
		return this.mSprite;
	}
}
