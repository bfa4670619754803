/*
 * Stand-in for AndEngine's ITiledTextureRegion: a region split in equal tiles.
 */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion
{
	float getTileWidth();

	float getTileHeight();
}
