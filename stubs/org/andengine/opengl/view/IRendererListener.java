/*
 * Stand-in for AndEngine's IRendererListener: told when the render surface is there, which is
 * when the game is created.
 */
package org.andengine.opengl.view;

public interface IRendererListener
{
	void onSurfaceCreated();
}
