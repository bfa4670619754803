/*
 * Stand-in for AndEngine's Engine (AndEngine is served by no registry). It holds the camera and
 * the shown scene; each tick runs what was handed to its update thread, its own update handlers,
 * then the scene, then the camera. Touches from the RenderSurfaceView reach the camera's HUD
 * first, then the scene, in scene coordinates.
 */
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine
{
	private final Camera mCamera;
	private Scene mScene;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

	public Engine(final EngineOptions pEngineOptions)
	{
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera()
	{
		return this.mCamera;
	}

	public Scene getScene()
	{
		return this.mScene;
	}

	public void setScene(final Scene pScene)
	{
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable)
	{
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void onUpdate(final float pSecondsElapsed)
	{
		for (int i = 0; i < this.mUpdateThreadRunnables.size(); i++)
		{
			this.mUpdateThreadRunnables.get(i).run();
		}
		this.mUpdateThreadRunnables.clear();
		for (int i = 0; i < this.mUpdateHandlers.size(); i++)
		{
			this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null)
		{
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	public boolean onTouch(final View pView, final MotionEvent pMotionEvent)
	{
		// Surface pixels are scaled to the camera's size and moved by its offset.
		final float scaleX = pView.getWidth() > 0 ? this.mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? this.mCamera.getHeight() / pView.getHeight() : 1;
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), pMotionEvent.getX() * scaleX + this.mCamera.getXMin(), pMotionEvent.getY() * scaleY + this.mCamera.getYMin());

		final HUD hud = this.mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(touchEvent))
		{
			return true;
		}
		return this.mScene != null && this.mScene.onSceneTouchEvent(touchEvent);
	}
}
