/*
 * Robolectric tests of the level select grid and of level loading, plus helpers that GameEndTest
 * and PlayTest reuse. startWithProgress seeds the saved progress before the activity is created,
 * openGrid taps the start screen's new-game button, and openLevel taps a tile by its number. count
 * and ballCenter read the text from PlayManualTest.screen. The tests cover tile images for
 * unlocked and locked levels, progress that survives a restart, levels built from files, back-key
 * handling, and the camera following the ball.
 */
package com.zenrevel.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest
{
	/** Starts the game over saved progress: the highest level and the stars of level 1. */
	static ActivityController<LevelCreator> startWithProgress(final int pHighestLevel, final int pStarsLevel1)
	{
		// This is the same file that the activity's getPreferences reads; commit() writes it at
		// once, so the activity sees the values when setup() creates it.
		RuntimeEnvironment.getApplication().getSharedPreferences("LevelCreator", Context.MODE_PRIVATE).edit()
				.putInt("Update", 1).putInt("HöchstesLevel", pHighestLevel).putInt("Level1", pStarsLevel1).commit();
		return PlayManualTest.start();
	}

	static void openGrid(final LevelCreator pActivity)
	{
		// 360,280 falls on the new-game button drawn at 260,240 on the start screen.
		PlayManualTest.tap(pActivity, 360, 280);
	}

	/** Taps the middle of level N's tile. */
	static void openLevel(final LevelCreator pActivity, final int pLevel)
	{
		// The tiles sit five to a row, 160 apart from x 82 and 120 apart from y 62; for example,
		// level 7 gives column 6%5=1 and row 6/5=1, so the tap lands at 242,182.
		PlayManualTest.tap(pActivity, 82 + 160 * ((pLevel - 1) % 5), 62 + 120 * ((pLevel - 1) / 5));
	}

	static int count(final String pScreen, final String pWhat)
	{
		// Pattern.quote makes "[" literal, and limit -1 keeps trailing empty parts, so n matches
		// always give n+1 parts; for example, "a[b[" splits into "a", "b" and "" and counts 2.
		return pScreen.split(Pattern.quote(pWhat), -1).length - 1;
	}

	@Test
	public void gridShowsSavedUnlockedLevelsAndStars()
	{
		final LevelCreator activity = startWithProgress(3, 2).get();
		openGrid(activity);
		final String screen = PlayManualTest.screen(activity);
		assertTrue(screen.contains("scene background: background_LevelSelect.png at 0,0"));
		// Level 1 has its success image drawn after its tile. In the cases shown, an unlocked
		// level n uses tile 2(n-1) and a locked one uses 2(n-1)+1, so level 4 shows [7].
		assertTrue(screen.contains("LevelSelect.png[0] at 50,30\n  scene: LevelSuccess.png[1] at 34,94\n  scene: LevelSelect.png[2] at 210,30\n  scene: LevelSelect.png[4] at 370,30\n  scene: LevelSelect.png[7] at 530,30\n"));
		// Level 15 is the fifth column of the third row.
		assertTrue(screen.contains("LevelSelect.png[29] at 690,270"));
		assertEquals(15, count(screen, "LevelSelect.png["));
		assertEquals(1, count(screen, "LevelSuccess.png"));
	}

	@Test
	public void firstRunUnlocksLevelOneWithoutStarsAndKeepsItAcrossRestart()
	{
		ActivityController<LevelCreator> controller = PlayManualTest.start();
		openGrid(controller.get());
		final String first = PlayManualTest.screen(controller.get());
		// On a first run with no saved progress, level 1 is unlocked ([0]), level 2 is locked
		// ([3]), and no tile has stars.
		assertTrue(first.contains("LevelSelect.png[0] at 50,30\n  scene: LevelSelect.png[3] at 210,30"));
		assertEquals(0, count(first, "LevelSuccess.png"));

		// The full teardown means the second start must rebuild the grid from saved preferences
		// alone; the two screens must match exactly.
		controller.pause().stop().destroy();
		controller = PlayManualTest.start();
		openGrid(controller.get());
		assertEquals(first, PlayManualTest.screen(controller.get()));
	}

	@Test
	public void unlockedTileStartsItsLevelAndLockedTileDoesNothing()
	{
		final LevelCreator activity = startWithProgress(1, 0).get();
		openGrid(activity);
		final Scene grid = activity.getEngine().getScene();
		openLevel(activity, 2);
		// With highest level 1, level 2 is locked, so the tap leaves the very same Scene object on
		// show.
		assertSame(grid, activity.getEngine().getScene());

		// Inside the tile only as it is scaled 1.5 about its centre.
		PlayManualTest.tap(activity, 40, 20);
		final String screen = PlayManualTest.screen(activity);
		// Level 1 is built: the game background, its blocks, the ball at its start, and a HUD with
		// three balls and two item icons.
		assertTrue(screen.contains("scene background: background_game.png at 0,0"));
		assertTrue(screen.contains("scene: Steine.png[1] at 300,420"));
		assertTrue(screen.contains("scene: Ball.png at 100,388"));
		assertTrue(screen.contains("HUD: background_HUD.png at 0,240\n  HUD: Ball.png at 35,310\n  HUD: Ball.png at 85,310\n  HUD: Ball.png at 135,310\n  HUD: punkte4.png at 300,310\n  HUD: punkte4.png at 350,310\n"));
		// The goal is not drawn yet; PlayTest shows it appearing once the last item is taken.
		assertFalse(screen.contains("goal.png"));
	}

	@Test
	public void levelFileBuildsEveryEntityType()
	{
		// Level 15 holds every kind of entity, each checked by its printed line.
		final LevelCreator activity = startWithProgress(15, 0).get();
		openGrid(activity);
		openLevel(activity, 15);
		final String screen = PlayManualTest.screen(activity);
		assertTrue(screen.contains("scene: Gegner2.png at 80,360\n  scene: Checkpoint.png[0] at 380,360\n  scene: SteineWinkel.png[1] at 500,390\n  scene: Steine.png[1] at 530,390\n  scene: SteineWinkel.png[0] at 590,390\n"));
		assertEquals(2, count(screen, "scene: punkte4.png"));
		assertEquals(1200, activity.GameProperties.getLevelWidth());
	}

	@Test
	public void unknownEntityTypeAndMissingAttributeFailTheLevel()
	{
		final LevelCreator activity = startWithProgress(1, 0).get();
		openGrid(activity);
		// initLevel is called directly with numbers past the 15 grid levels, so a level file can
		// be loaded that no tile reaches.
		assertThrows(IllegalArgumentException.class, () -> activity.initLevel(16));
		final IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, () -> activity.initLevel(17));
		// The message must name the missing attribute.
		assertTrue(missing.getMessage().contains("'y'"));
	}

	@Test
	public void backOpensTheGridFromALevelAndEndsTheActivityOnTheGrid()
	{
		final LevelCreator activity = startWithProgress(1, 0).get();
		final String start = PlayManualTest.screen(activity);
		PlayManualTest.back(activity);
		// Back on the start screen changes nothing and does not end the activity.
		assertEquals(start, PlayManualTest.screen(activity));

		openGrid(activity);
		openLevel(activity, 1);
		// Back from a level returns to the grid and removes the HUD.
		PlayManualTest.back(activity);
		final String screen = PlayManualTest.screen(activity);
		assertTrue(screen.contains("background_LevelSelect.png"));
		assertFalse(screen.contains("HUD:"));
		assertFalse(activity.isFinishing());

		PlayManualTest.back(activity);
		// Only back on the grid finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cameraFollowsTheBallAcrossAWideLevelAndInBandsDownATallOne()
	{
		final LevelCreator activity = startWithProgress(15, 0).get();
		openGrid(activity);
		openLevel(activity, 4);
		PlayManualTest.tilt(activity, 2);
		PlayManualTest.wait(activity, 4);
		final float[] ball = ballCenter(activity);
		assertTrue(ball[0] > 400);
		// The left edge is the ball's x minus half the 800-wide view, capped at 800, within 1
		// pixel; for example, a ball at 700 gives 300, and one at 1700 gives 800.
		assertEquals(Math.min(ball[0] - 400, 800), activity.getEngine().getCamera().getXMin(), 1);

		PlayManualTest.back(activity);
		openLevel(activity, 5);
		// Level 5 opens with the camera at the top.
		assertEquals(0, activity.getEngine().getCamera().getYMin(), 0);
		PlayManualTest.tilt(activity, 0);
		PlayManualTest.wait(activity, 1.5f);
		// The ball's y is cut to 32-pixel rows, and the rows to bands of 7; for example, y 500
		// gives row 15 and band 2, so the camera's top edge is expected at 420.
		final int band = (int) (ballCenter(activity)[1] / 32) / 7;
		assertTrue(band >= 2);
		assertEquals(band * 210, activity.getEngine().getCamera().getYMin(), 0);
	}

	static float[] ballCenter(final LevelCreator pActivity)
	{
		// Only the first Ball.png line counts; HUD lines start with "HUD:", so they never match.
		final Matcher matcher = Pattern.compile("scene: Ball.png at (-?\\d+),(-?\\d+)").matcher(PlayManualTest.screen(pActivity));
		assertTrue(matcher.find());
		// 16 is added to each coordinate; for example, Ball.png at 100,388 gives 116,404, the
		// resting values that PlayTest expects.
		return new float[] { Float.parseFloat(matcher.group(1)) + 16, Float.parseFloat(matcher.group(2)) + 16 };
	}
}
