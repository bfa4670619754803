/*
 * Stand-in for AndEngine's Font: a typeface at a size, measured with android.graphics.Paint.
 * Nothing is drawn, so loading uploads nothing.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font
{
	private final Paint mPaint = new Paint();

	public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor)
	{
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
	}

	public float getLineHeight()
	{
		return this.mPaint.getFontSpacing();
	}

	public float getStringWidth(final String pText)
	{
		return this.mPaint.measureText(pText);
	}

	public void load()
	{
	}
}
