/*
 * Robolectric tests of the start screen: its exact contents, the close button ending the activity,
 * and the ad banner laid over the game view.
 */
package com.zenrevel.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdView;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startScreenShowsBackgroundNewGameAndClose()
	{
		final LevelCreator activity = PlayManualTest.start().get();
		// The whole screen text is compared, so any extra entity makes the test fail.
		assertEquals("camera at 0,0\n"
				+ "  scene background: background_Main1.png at 0,0\n"
				+ "  scene: buttonNewGameblau2.png at 260,240\n"
				+ "  scene: buttonClose.png at 560,340\n"
				+ "activity running\n", PlayManualTest.screen(activity));
	}

	@Test
	public void closeEndsTheActivity()
	{
		final LevelCreator activity = PlayManualTest.start().get();
		// 660,380 lies inside the close button drawn at 560,340.
		PlayManualTest.tap(activity, 660, 380);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adBannerIsAddedOverTheGameBottomRightAndLoads()
	{
		final LevelCreator activity = PlayManualTest.start().get();
		// The render surface comes first in this frame and the ad view second, so the ad is drawn
		// over the game.
		final ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(frame.getChildAt(0) instanceof RenderSurfaceView);
		final AdView adView = (AdView) frame.getChildAt(1);
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
		// The ad view's getAdRequest is non-null only once loadAd has been called on it.
		assertNotNull(adView.getAdRequest());
	}
}
