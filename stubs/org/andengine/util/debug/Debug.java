/*
 * Stand-in for AndEngine's Debug: logs errors through android.util.Log.
 */
package org.andengine.util.debug;

import android.util.Log;

/**
 * Logs every error; AndEngine's filters by debug level.
 */
public class Debug
{
	private static final String TAG = "AndEngine";

	public static void e(final String pMessage)
	{
		Log.e(TAG, pMessage);
	}

	public static void e(final Throwable pThrowable)
	{
		Log.e(TAG, "", pThrowable);
	}

	public static void e(final String pMessage, final Throwable pThrowable)
	{
		Log.e(TAG, pMessage, pThrowable);
	}
}
