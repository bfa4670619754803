/*
 * Stand-in for AndEngine's BoundCamera: while its bounds are enabled, every new centre is moved so
 * that the view stays inside them (centred where the bounds are smaller than the view).
 */
package org.andengine.engine.camera;

public class BoundCamera extends Camera
{
	private boolean mBoundsEnabled;
	private float mBoundsXMin;
	private float mBoundsYMin;
	private float mBoundsXMax;
	private float mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled)
	{
		this.mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax)
	{
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY)
	{
		super.setCenter(pCenterX, pCenterY);
		if (this.mBoundsEnabled)
		{
			this.mXMin = clamp(this.mXMin, this.getWidth(), this.mBoundsXMin, this.mBoundsXMax);
			this.mYMin = clamp(this.mYMin, this.getHeight(), this.mBoundsYMin, this.mBoundsYMax);
		}
	}

	private static float clamp(final float pMin, final float pSize, final float pBoundsMin, final float pBoundsMax)
	{
		if (pBoundsMax - pBoundsMin < pSize)
		{
			return (pBoundsMin + pBoundsMax - pSize) * 0.5f;
		}
		return Math.max(pBoundsMin, Math.min(pMin, pBoundsMax - pSize));
	}
}
