/*
 * Stand-in for AndEngine's CameraScene: a scene laid out and hit in screen coordinates, whatever
 * part of the level the camera shows.
 */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene
{
	protected Camera mCamera;

	public CameraScene()
	{
	}

	public CameraScene(final Camera pCamera)
	{
		this.mCamera = pCamera;
	}

	public void setCamera(final Camera pCamera)
	{
		this.mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent)
	{
		return super.onSceneTouchEvent(new TouchEvent(pSceneTouchEvent.getAction(), pSceneTouchEvent.getX() - this.mCamera.getXMin(), pSceneTouchEvent.getY() - this.mCamera.getYMin()));
	}
}
