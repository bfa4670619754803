/*
 * Stand-in for AndEngine's TextureRegion (and its tiled form): an image's file name and size, cut
 * in columns x rows tiles, numbered row by row.
 */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion
{
	private final String mName;
	private final float mWidth;
	private final float mHeight;
	private final int mTileColumns;
	private final int mTileRows;

	public TextureRegion(final String pName, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows)
	{
		this.mName = pName;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public String getName()
	{
		return this.mName;
	}

	@Override
	public float getWidth()
	{
		return this.mWidth;
	}

	@Override
	public float getHeight()
	{
		return this.mHeight;
	}

	@Override
	public float getTileWidth()
	{
		return this.mWidth / this.mTileColumns;
	}

	@Override
	public float getTileHeight()
	{
		return this.mHeight / this.mTileRows;
	}
}
