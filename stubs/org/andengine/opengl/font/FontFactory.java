/*
 * Stand-in for AndEngine's FontFactory: loads the typeface from the assets, so a missing font
 * fails here, and reads the same file for the font's metrics.
 */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

public class FontFactory
{
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath)
	{
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor)
	{
		final Typeface typeface = Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath);
		try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath))
		{
			return new Font(typeface, java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize));
		}
		catch (final IOException | FontFormatException e)
		{
			throw new RuntimeException("Font asset could not be read: " + sAssetBasePath + pAssetPath, e);
		}
	}
}
