/*
 * Stand-in for AndEngine's BitmapTextureAtlas: the regions made from it read their own images, so
 * there is nothing to upload when it loads.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture
{
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions)
	{
	}

	@Override
	public void load()
	{
	}
}
