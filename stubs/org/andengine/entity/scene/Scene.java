/*
 * Stand-in for AndEngine's Scene: a background, touch areas, a scene touch listener and one child
 * scene. A touch reaches the child scene first, then the touch areas (top-most first), then the
 * listener. With modal update the child scene stops the scene's own updates; with modal touch it
 * takes every touch.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity
{
	private SpriteBackground mBackground;
	private boolean mBackgroundEnabled = true;
	private final ArrayList<IAreaShape> mTouchAreas = new ArrayList<IAreaShape>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public SpriteBackground getBackground()
	{
		return this.mBackground;
	}

	public void setBackground(final SpriteBackground pBackground)
	{
		this.mBackground = pBackground;
	}

	public boolean isBackgroundEnabled()
	{
		return this.mBackgroundEnabled;
	}

	public void setBackgroundEnabled(final boolean pBackgroundEnabled)
	{
		this.mBackgroundEnabled = pBackgroundEnabled;
	}

	public void registerTouchArea(final IAreaShape pTouchArea)
	{
		this.mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas()
	{
		this.mTouchAreas.clear();
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener)
	{
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public Scene getChildScene()
	{
		return this.mChildScene;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch)
	{
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene()
	{
		this.mChildScene = null;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate)
		{
			super.onUpdate(pSecondsElapsed);
		}
		if (childScene != null)
		{
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent)
	{
		final Scene childScene = this.mChildScene;
		if (childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch))
		{
			return true;
		}
		final ArrayList<IAreaShape> touchAreas = new ArrayList<IAreaShape>(this.mTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--)
		{
			final IAreaShape touchArea = touchAreas.get(i);
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.onAreaTouched(touchArea, pSceneTouchEvent))
			{
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	protected boolean onAreaTouched(final IAreaShape pTouchArea, final TouchEvent pSceneTouchEvent)
	{
		// Local coordinates are only the touch minus the area's position; AndEngine converts
		// through the area's full transform, so rotation and scale change them there.
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pTouchArea.getX(), pSceneTouchEvent.getY() - pTouchArea.getY());
	}
}
