/*
 * Stand-in for AndEngine's ITexture: a texture that is loaded before use; nothing is uploaded.
 */
package org.andengine.opengl.texture;

public interface ITexture
{
	void load();
}
