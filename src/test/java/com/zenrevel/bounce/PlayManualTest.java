/*
 * Input is fed to the game through Robolectric in place of a device. start registers an
 * accelerometer before setup, tap scales 800x480 coordinates to the render view's real size and
 * sends down and up, and tilt sends one sensor reading. wait and back advance the main looper's
 * clock, which is where game time passes. screen turns the shown scene, its chain of child scenes
 * and the HUD into text lines, which every test in this package matches against.
 */
package com.zenrevel.bounce;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start: runs LevelCreator on Robolectric and does the device's part for the commands in the
 * file that -Dcommands names (tap X Y, tilt V, wait S, back, restart), printing the screen after
 * each. Kept out of the normal test run; the tests drive the game through the same calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayManualTest
{
	private static final float VIEW_WIDTH = 800;
	private static final float VIEW_HEIGHT = 480;

	@Test
	public void play() throws IOException
	{
		ActivityController<LevelCreator> controller = start();
		System.out.print(screen(controller.get()));
		// Without -Dcommands, getProperty gives null and Paths.get throws, so the test fails
		// before any command runs.
		for (final String line : Files.readAllLines(Paths.get(System.getProperty("commands"))))
		{
			// Blank lines are skipped without being echoed.
			if (line.isBlank())
			{
				continue;
			}
			final String[] words = line.trim().split("\\s+");
			// This holds the words after the command; a bare command such as "back" gives a length
			// of 0.
			final float[] numbers = new float[words.length - 1];
			boolean wrong = false;
			try
			{
				for (int i = 1; i < words.length; i++)
				{
					numbers[i - 1] = Float.parseFloat(words[i]);
				}
			}
			catch (final NumberFormatException e)
			{
				// One argument that is not a number marks the whole line as wrong.
				wrong = true;
			}
			System.out.println("> " + line.trim());
			// The key is the word and its count of numbers; "tap 10 20" becomes "tap/2", while
			// "tilt 1 2", a negative wait and any wrong line reach the default branch.
			final String command = wrong || (numbers.length > 0 && numbers[0] < 0 && words[0].equals("wait")) ? "" : words[0] + "/" + numbers.length;
			switch (command)
			{
				case "tap/2":
					tap(controller.get(), numbers[0], numbers[1]);
					break;
				case "tilt/1":
					tilt(controller.get(), numbers[0]);
					break;
				case "wait/1":
					wait(controller.get(), numbers[0]);
					break;
				case "back/0":
					back(controller.get());
					break;
				case "restart/0":
					// The new activity reads only what the old one saved to preferences, as
					// LevelSelectTest's restart test relies on.
					controller.pause().stop().destroy();
					controller = start();
					break;
				default:
					System.out.println("wrong line, skipped: " + line);
					// continue skips printing the screen for a skipped line.
					continue;
			}
			System.out.print(screen(controller.get()));
		}
	}

	/** Starts LevelCreator on a device with an accelerometer. */
	static ActivityController<LevelCreator> start()
	{
		final ActivityController<LevelCreator> controller = Robolectric.buildActivity(LevelCreator.class);
		// The sensor is added before setup(), so the activity finds an accelerometer when it is
		// created and resumed.
		final SensorManager sensorManager = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return controller.setup();
	}

	/** A touch, down then up, at pixel X,Y of the 800x480 game view. */
	static void tap(final LevelCreator pActivity, final float pX, final float pY)
	{
		final RenderSurfaceView view = renderView(pActivity);
		// For example, on a view 1600 pixels wide, pX 400 becomes 800; the engine then scales the
		// touch back to the camera's size.
		final float x = pX * view.getWidth() / VIEW_WIDTH;
		final float y = pY * view.getHeight() / VIEW_HEIGHT;
		final long now = SystemClock.uptimeMillis();
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
		{
			// Down and up share one timestamp and carry no meta state.
			final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// idle() runs the tasks already posted to the main looper without moving its clock, so a
		// tap costs no game time.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tilt(final LevelCreator pActivity, final float pValue)
	{
		final SensorManager sensorManager = (SensorManager) pActivity.getSystemService(Context.SENSOR_SERVICE);
		final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The reading is 0 on x, pValue on y and 0 on z.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { 0, pValue, 0 }).build());
	}

	/** S seconds of game time pass. */
	static void wait(final LevelCreator pActivity, final float pSeconds)
	{
		// The cast drops any fraction of a millisecond; for example, 1.5 gives 1500 ms of looper
		// time, and the tasks due in it are run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	static void back(final LevelCreator pActivity)
	{
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The game acts on the key in its next frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
	}

	static RenderSurfaceView renderView(final LevelCreator pActivity)
	{
		final ViewGroup content = pActivity.findViewById(android.R.id.content);
		// The content view's first child holds the render surface as its own first child;
		// StartTest checks that the ad view is the second child.
		return (RenderSurfaceView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/** The shown scene, its child (menu) scene and the HUD: each entity by image (and tile) or text. */
	static String screen(final LevelCreator pActivity)
	{
		final StringBuilder out = new StringBuilder();
		final Camera camera = pActivity.getEngine().getCamera();
		// The camera line is always first, with %.0f rounding the edges to whole pixels.
		out.append(String.format("camera at %.0f,%.0f%n", camera.getXMin(), camera.getYMin()));
		// Following the child-scene chain prints a menu after the level it covers.
		for (Scene scene = pActivity.getEngine().getScene(); scene != null; scene = scene.getChildScene())
		{
			describe(scene, "scene", 0, 0, out);
		}
		// The HUD is printed after all scenes, and only when one is set.
		if (camera.getHUD() != null)
		{
			describe(camera.getHUD(), "HUD", 0, 0, out);
		}
		// The last line always reports isFinishing, so a test can match text that ends at the
		// menu's final item.
		out.append(pActivity.isFinishing() ? "activity finished\n" : "activity running\n");
		return out.toString();
	}

	private static void describe(final Entity pEntity, final String pWhere, final float pX, final float pY, final StringBuilder pOut)
	{
		// Offsets add up from each parent, so printed positions are in scene or HUD space rather
		// than relative to the parent.
		final float x = pX + pEntity.getX();
		final float y = pY + pEntity.getY();
		if (pEntity instanceof Scene)
		{
			final Scene scene = (Scene) pEntity;
			if (scene.isBackgroundEnabled() && scene.getBackground() != null)
			{
				// The background sprite is printed at 0,0 whatever the scene's own position.
				describe(scene.getBackground().getSprite(), pWhere + " background", 0, 0, pOut);
			}
		}
		else if (pEntity instanceof Sprite)
		{
			// Tiled sprites add their current tile index in brackets.
			final String tile = pEntity instanceof TiledSprite ? "[" + ((TiledSprite) pEntity).getCurrentTileIndex() + "]" : "";
			pOut.append(String.format("  %s: %s%s at %.0f,%.0f%n", pWhere, ((Sprite) pEntity).getTextureRegion().getName(), tile, x, y));
		}
		else if (pEntity instanceof TextMenuItem)
		{
			pOut.append(String.format("  %s: \"%s\" at %.0f,%.0f%n", pWhere, ((TextMenuItem) pEntity).getText(), x, y));
		}
		// Children are printed depth-first, in child order, after their parent.
		for (int i = 0; i < pEntity.getChildCount(); i++)
		{
			describe(pEntity.getChildByIndex(i), pWhere, x, y, pOut);
		}
	}
}
