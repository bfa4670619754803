/*
 * Robolectric tests of how a level ends: the win menu after the goal, the lose menu after the last
 * life, and the stars and highest level that get saved. Each test builds its game through play(),
 * which seeds saved progress, opens the grid, starts a level, sets one tilt reading and lets game
 * time pass. The menu is checked by matching fixed text against PlayManualTest.screen, and
 * progress is checked through the activity's preferences and GameProperties.
 */
package com.zenrevel.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameEndTest
{
	/**
	 * Three items, so Retry sits at y 146 and Next Level is drawn below Level Select.
	 */
	private static final String WIN_MENU = "scene background: background_LevelEnd.png at 0,0\n  scene: \"Retry\" at 326,146\n  scene: \"Level Select\" at 236,212\n  scene: \"Next Level\" at 257,278\n";
	/**
	 * Two items, moved down to y 179; the trailing "activity" matches only if Level Select is the
	 * last entity printed before screen()'s status line, so a Next Level item makes the match
	 * fail.
	 */
	private static final String LOSE_MENU = "scene background: background_LevelEnd.png at 0,0\n  scene: \"Retry\" at 326,179\n  scene: \"Level Select\" at 236,245\nactivity";

	/**
	 * Level 1 always starts with 0 saved stars here; the activity is returned in whatever state
	 * the given tilt and seconds led to.
	 */
	private static LevelCreator play(final int pHighestLevel, final int pLevel, final float pTilt, final float pSeconds)
	{
		final LevelCreator activity = LevelSelectTest.startWithProgress(pHighestLevel, 0).get();
		LevelSelectTest.openGrid(activity);
		LevelSelectTest.openLevel(activity, pLevel);
		PlayManualTest.tilt(activity, pTilt);
		PlayManualTest.wait(activity, pSeconds);
		return activity;
	}

	@Test
	public void goalSavesStarsUnlocksTheNextLevelAndOpensTheWinMenu()
	{
		// Tilt 1 for 5 seconds on level 1 reaches the goal.
		final LevelCreator activity = play(1, 1, 1, 5);
		assertTrue(PlayManualTest.screen(activity).contains(WIN_MENU));
		// getPreferences names its file after the activity's class, the same "LevelCreator" file
		// that startWithProgress writes.
		final SharedPreferences settings = activity.getPreferences(0);
		assertEquals(3, settings.getInt("Level1", 0));
		// The highest level rises from 1 to 2 because the level just won was the highest.
		assertEquals(2, settings.getInt("HöchstesLevel", 0));

		// 400,306 lies inside the Next Level item drawn at 257,278.
		PlayManualTest.tap(activity, 400, 306);
		assertEquals(2, activity.GameProperties.getGespieltesLevel());
		final String screen = PlayManualTest.screen(activity);
		assertTrue(screen.contains("scene: SteineWinkel.png[1] at 330,390"));
		assertFalse(screen.contains("Retry"));
	}

	@Test
	public void starsAreOnlySavedWhenBetterAndNoLevelIsUnlockedBehindTheHighest()
	{
		// Level 3 is not the highest, so winning it must leave HöchstesLevel at 15.
		final LevelCreator activity = play(15, 3, -2, 1.5f);
		// Written mid-play, so the result saved at the end is compared against 3 stars.
		activity.getPreferences(0).edit().putInt("Level3", 3).commit();
		PlayManualTest.tilt(activity, 2);
		PlayManualTest.wait(activity, 6);
		// One life is left at the win, and the saved 3 stars must stay as they are.
		assertEquals(1, activity.GameProperties.getLeben());
		assertTrue(PlayManualTest.screen(activity).contains(WIN_MENU));
		assertEquals(3, activity.getPreferences(0).getInt("Level3", 0));
		assertEquals(15, activity.getPreferences(0).getInt("HöchstesLevel", 0));
	}

	@Test
	public void lastLevelWinMenuHasNoNextLevel()
	{
		// Level 15 with tilt 2, then a jump from the tap at 400,100.
		final LevelCreator activity = play(15, 15, 2, 3);
		PlayManualTest.tap(activity, 400, 100);
		PlayManualTest.wait(activity, 7);
		// Even after a win, the last level shows the two-item layout, because no level follows it.
		assertTrue(PlayManualTest.screen(activity).contains(LOSE_MENU));
		assertEquals(3, activity.getPreferences(0).getInt("Level15", 0));
		// The unlock stops at 15 rather than moving the highest level past the last one.
		assertEquals(15, activity.GameProperties.getHöchstesLevel());
	}

	@Test
	public void retryRestartsTheLevelAndLevelSelectOpensTheGrid()
	{
		// Tilt -2 on level 3 for 5 seconds uses up every life.
		final LevelCreator activity = play(3, 3, -2, 5);
		assertTrue(PlayManualTest.screen(activity).contains(LOSE_MENU));

		// 400,207 lies inside Retry, drawn at 326,179 in the two-item layout.
		PlayManualTest.tap(activity, 400, 207);
		String screen = PlayManualTest.screen(activity);
		assertFalse(screen.contains("Retry"));
		// The level is rebuilt: the ball is back at its start, with three HUD balls and both item
		// icons.
		assertTrue(screen.contains("scene: Ball.png at 240,388"));
		assertTrue(screen.contains("HUD: Ball.png at 35,310\n  HUD: Ball.png at 85,310\n  HUD: Ball.png at 135,310\n  HUD: punkte4.png at 300,310\n  HUD: punkte4.png at 350,310\n"));
		assertEquals(2, activity.GameProperties.getLeben());

		PlayManualTest.wait(activity, 5);
		// After another 5 seconds the lose menu is back, and 400,273 hits Level Select at 236,245.
		PlayManualTest.tap(activity, 400, 273);
		screen = PlayManualTest.screen(activity);
		assertTrue(screen.contains("background_LevelSelect.png"));
		assertFalse(screen.contains("Retry"));
	}
}
