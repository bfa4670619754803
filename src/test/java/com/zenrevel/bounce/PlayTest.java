/*
 * Robolectric tests of play inside a level: rolling with the tilt, jumping on a tap, enemies
 * costing lives, checkpoints, and taking items. startLevel opens a level with all 15 unlocked and
 * no stars saved. ballAfter sends one tilt reading, lets game time pass, and returns the ball's
 * centre x as LevelSelectTest.ballCenter reads it.
 */
package com.zenrevel.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
	private static LevelCreator startLevel(final int pLevel)
	{
		final LevelCreator activity = LevelSelectTest.startWithProgress(15, 0).get();
		LevelSelectTest.openGrid(activity);
		LevelSelectTest.openLevel(activity, pLevel);
		return activity;
	}

	private static float ballAfter(final LevelCreator pActivity, final float pTilt, final float pSeconds)
	{
		PlayManualTest.tilt(pActivity, pTilt);
		PlayManualTest.wait(pActivity, pSeconds);
		return LevelSelectTest.ballCenter(pActivity)[0];
	}

	@Test
	public void tiltRollsTheBallAlongTheFloorOnlyForWholeReadings()
	{
		final LevelCreator activity = startLevel(1);
		// The ball rests at 116; readings of 0 and ±0.9 leave it there, while 1 rolls it right.
		assertEquals(116, ballAfter(activity, 0, 1), 0.5f);
		assertEquals(116, ballAfter(activity, 0.9f, 1), 0.5f);
		assertEquals(116, ballAfter(activity, -0.9f, 1), 0.5f);
		final float right = ballAfter(activity, 1, 1);
		assertTrue(right > 130);
		// It rolls without leaving the floor at y 404.
		assertEquals(404, LevelSelectTest.ballCenter(activity)[1], 0.5f);
		// A reading of -1 for 2.5 seconds brings it back left of where it was.
		assertTrue(ballAfter(activity, -1, 2.5f) < right);
	}

	@Test
	public void tiltIsNotReadWhilePausedAndIsReadAgainAfterResume()
	{
		final ActivityController<LevelCreator> controller = LevelSelectTest.startWithProgress(15, 0);
		LevelSelectTest.openGrid(controller.get());
		LevelSelectTest.openLevel(controller.get(), 1);
		// A reading sent while paused must not move the ball; the same reading after resume must
		// move it.
		controller.pause();
		assertEquals(116, ballAfter(controller.get(), 1, 1), 0.5f);
		controller.resume();
		assertTrue(ballAfter(controller.get(), 1, 1) > 130);
	}

	@Test
	public void tapJumpsOnceUntilTheBallLandsAgain()
	{
		final LevelCreator activity = startLevel(1);
		// The half second first lets the ball settle on the floor before the tap.
		PlayManualTest.wait(activity, 0.5f);
		PlayManualTest.tap(activity, 400, 100);
		PlayManualTest.wait(activity, 0.3f);
		assertTrue(LevelSelectTest.ballCenter(activity)[1] < 350);
		// This second tap comes while the ball is in the air.
		PlayManualTest.tap(activity, 400, 100);
		PlayManualTest.wait(activity, 5);
		// After 5 seconds the ball is back on the floor at 404.
		assertEquals(404, LevelSelectTest.ballCenter(activity)[1], 0.5f);

		PlayManualTest.tap(activity, 400, 100);
		PlayManualTest.wait(activity, 0.3f);
		assertTrue(LevelSelectTest.ballCenter(activity)[1] < 350);
	}

	@Test
	public void enemyCostsALifeAndTheLastLifeOpensTheLoseMenu()
	{
		final LevelCreator activity = startLevel(3);
		final Scene level = activity.getEngine().getScene();
		Sprite first = null;
		// This keeps the Ball.png sprite that is on the level scene before any life is lost.
		for (int i = 0; i < level.getChildCount(); i++)
		{
			if (level.getChildByIndex(i) instanceof Sprite && ((Sprite) level.getChildByIndex(i)).getTextureRegion().getName().equals("Ball.png"))
			{
				first = (Sprite) level.getChildByIndex(i);
			}
		}
		// Rolling left into the enemy costs a life, and the new ball's centre is asserted to lie
		// between 200 and 256.
		final float x = ballAfter(activity, -2, 1.5f);
		assertTrue(x > 200 && x < 256);
		// The ball that was hit stays where it died; only the new ball follows the physics.
		assertTrue(first.getX() < 150);
		String screen = PlayManualTest.screen(activity);
		// The HUD shows one ball fewer.
		assertTrue(screen.contains("HUD: Ball.png at 35,310\n  HUD: Ball.png at 85,310\n  HUD: punkte4.png"));

		PlayManualTest.wait(activity, 1.5f);
		assertEquals(0, activity.GameProperties.getLeben());
		// At 0 lives the menu is not shown yet; it only appears 1.5 seconds later.
		assertFalse(PlayManualTest.screen(activity).contains("Retry"));

		PlayManualTest.wait(activity, 1.5f);
		screen = PlayManualTest.screen(activity);
		// "activity running" right after Level Select means the menu has no third item.
		assertTrue(screen.contains("scene background: background_LevelEnd.png at 0,0\n  scene: \"Retry\" at 326,179\n  scene: \"Level Select\" at 236,245\nactivity running"));
	}

	@Test
	public void checkpointMovesTheRespawnPoint()
	{
		final LevelCreator activity = startLevel(3);
		ballAfter(activity, 2, 1.5f);
		// Rolling right for 1.5 seconds takes the checkpoint, which removes its sprite and sets
		// the start x to 445.
		assertFalse(PlayManualTest.screen(activity).contains("Checkpoint.png"));
		assertEquals(445, activity.GameProperties.getStartPositionX());

		ballAfter(activity, -2, 4.25f);
		// Rolling back left into the enemy then costs a life, and the new ball appears past the
		// checkpoint.
		assertEquals(1, activity.GameProperties.getLeben());
		assertTrue(LevelSelectTest.ballCenter(activity)[0] > 380);
	}

	@Test
	public void eachItemTakenRemovesItsIconAndTheLastShowsTheGoal()
	{
		final LevelCreator activity = startLevel(1);
		// After 2.25 seconds one of the two items has been taken, and its HUD icon at 350 is gone.
		ballAfter(activity, 1, 2.25f);
		String screen = PlayManualTest.screen(activity);
		assertEquals(1, LevelSelectTest.count(screen, "scene: punkte4.png"));
		assertTrue(screen.contains("HUD: punkte4.png at 300,310\nactivity"));
		assertFalse(screen.contains("goal.png"));

		PlayManualTest.wait(activity, 0.75f);
		screen = PlayManualTest.screen(activity);
		assertEquals(0, LevelSelectTest.count(screen, "punkte4.png"));
		// Once the second item is taken, the goal appears at 680,360.
		assertTrue(screen.contains("scene: goal.png at 680,360"));
	}
}
