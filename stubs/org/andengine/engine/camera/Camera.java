/*
 * Stand-in for AndEngine's Camera: the part of the scene on screen, an optional HUD and an entity
 * whose centre it follows each tick.
 */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/**
 * Unlike AndEngine's Camera, this one has no rotation and does not convert surface touches; Engine
 * scales and offsets them itself.
 */
public class Camera
{
	protected float mXMin;
	protected float mYMin;
	private final float mWidth;
	private final float mHeight;
	private IEntity mChaseEntity;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		this.mXMin = pX;
		this.mYMin = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getXMin()
	{
		return this.mXMin;
	}

	public float getYMin()
	{
		return this.mYMin;
	}

	public float getWidth()
	{
		return this.mWidth;
	}

	public float getHeight()
	{
		return this.mHeight;
	}

	public void setCenter(final float pCenterX, final float pCenterY)
	{
		this.mXMin = pCenterX - this.mWidth * 0.5f;
		this.mYMin = pCenterY - this.mHeight * 0.5f;
	}

	public void setChaseEntity(final IEntity pChaseEntity)
	{
		this.mChaseEntity = pChaseEntity;
	}

	public HUD getHUD()
	{
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD)
	{
		this.mHUD = pHUD;
		pHUD.setCamera(this);
	}

	public void onUpdate(final float pSecondsElapsed)
	{
		if (this.mHUD != null)
		{
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		if (this.mChaseEntity != null)
		{
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
	}
}
