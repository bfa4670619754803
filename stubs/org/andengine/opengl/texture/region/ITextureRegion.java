/*
 * Stand-in for AndEngine's ITextureRegion: an image's size, and its file name.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion
{
	String getName();

	float getWidth();

	float getHeight();
}
