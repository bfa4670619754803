/*
 * Stand-in for AndEngine's TextureOptions; nothing is rendered, so the option only has a name.
 */
package org.andengine.opengl.texture;

public class TextureOptions
{
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
