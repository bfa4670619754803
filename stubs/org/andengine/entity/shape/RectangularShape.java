/*
 * Stand-in for AndEngine's RectangularShape: a rectangle, scaled about its centre, that is hit by
 * touches and collides with rectangles and lines, edges included.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements IAreaShape
{
	protected final float mWidth;
	protected final float mHeight;
	private float mScale = 1;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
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
	public float getWidthScaled()
	{
		return this.mWidth * this.mScale;
	}

	@Override
	public float getHeightScaled()
	{
		return this.mHeight * this.mScale;
	}

	public void setScale(final float pScale)
	{
		this.mScale = pScale;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction)
	{
	}

	@Override
	public float[] getSceneCenterCoordinates()
	{
		// Gives the unscaled centre with no parent applied; AndEngine maps the local centre
		// through the whole scene transform.
		return new float[] { this.mX + this.mWidth * 0.5f, this.mY + this.mHeight * 0.5f };
	}

	/** Left, top, right and bottom of the scaled rectangle. */
	private float[] getBounds()
	{
		final float[] center = this.getSceneCenterCoordinates();
		final float halfWidth = this.getWidthScaled() * 0.5f;
		final float halfHeight = this.getHeightScaled() * 0.5f;
		return new float[] { center[0] - halfWidth, center[1] - halfHeight, center[0] + halfWidth, center[1] + halfHeight };
	}

	/**
	 * Tests the axis-aligned scaled box and never applies rotation; AndEngine tests the shape's
	 * transformed corners.
	 */
	@Override
	public boolean contains(final float pX, final float pY)
	{
		final float[] bounds = this.getBounds();
		return pX >= bounds[0] && pY >= bounds[1] && pX <= bounds[2] && pY <= bounds[3];
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		return false;
	}

	public boolean collidesWith(final Entity pOther)
	{
		final float[] a = this.getBounds();
		if (pOther instanceof Line)
		{
			final Line line = (Line) pOther;
			return crosses(line.getX(), line.getY(), line.getX2(), line.getY2(), a);
		}
		final float[] b = ((RectangularShape) pOther).getBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	/** Clips the segment to the rectangle (Liang-Barsky); a segment on an edge still crosses. */
	private static boolean crosses(final float pX1, final float pY1, final float pX2, final float pY2, final float[] pBounds)
	{
		final float[] p = { pX1 - pX2, pX2 - pX1, pY1 - pY2, pY2 - pY1 };
		final float[] q = { pX1 - pBounds[0], pBounds[2] - pX1, pY1 - pBounds[1], pBounds[3] - pY1 };
		float enter = 0;
		float leave = 1;
		for (int i = 0; i < 4; i++)
		{
			if (p[i] == 0)
			{
				if (q[i] < 0)
				{
					return false;
				}
			}
			else if (p[i] < 0)
			{
				enter = Math.max(enter, q[i] / p[i]);
			}
			else
			{
				leave = Math.min(leave, q[i] / p[i]);
			}
		}
		return enter <= leave;
	}
}
