/*
 * Stand-in for AndEngine's Font: a typeface at a size. Nothing is drawn, so loading uploads
 * nothing; text is measured from the same font file by the JVM's font engine, since the Android
 * host here gives no real glyph metrics.
 */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class Font
{
	private static final FontRenderContext FONT_RENDER_CONTEXT = new FontRenderContext(null, true, true);

	private final Typeface mTypeface;
	private final java.awt.Font mMetricsFont;

	public Font(final Typeface pTypeface, final java.awt.Font pMetricsFont)
	{
		this.mTypeface = pTypeface;
		this.mMetricsFont = pMetricsFont;
	}

	public float getLineHeight()
	{
		return this.mMetricsFont.getLineMetrics("", FONT_RENDER_CONTEXT).getHeight();
	}

	public float getStringWidth(final String pText)
	{
		final Rectangle2D bounds = this.mMetricsFont.getStringBounds(pText, FONT_RENDER_CONTEXT);
		return (float) bounds.getWidth();
	}

	public void load()
	{
	}
}
