/*
 * Plain JUnit tests of LevelProperties that need no Robolectric: unlocking the next level, the
 * death check and clearing stars.
 */
package com.zenrevel.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelPropertiesTest
{
	@Test
	public void unlocksOnlyFromTheHighestLevelAndNeverPastTheLast()
	{
		final LevelProperties properties = new LevelProperties();
		properties.setHöchstesLevel(3);
		properties.setGespieltesLevel(2);
		// Level 2 is below the highest level 3, so nothing is unlocked.
		assertFalse(properties.freigeschalteteLevel());
		properties.setGespieltesLevel(3);
		// Playing the highest level unlocks one more, which moves the highest level from 3 to 4.
		assertTrue(properties.freigeschalteteLevel());
		assertEquals(4, properties.getHöchstesLevel());

		properties.setHöchstesLevel(15);
		properties.setGespieltesLevel(15);
		// At 15 the highest level stays put.
		assertFalse(properties.freigeschalteteLevel());
		assertEquals(15, properties.getHöchstesLevel());
	}

	@Test
	public void deathOnlyAtExactlyZeroLives()
	{
		final LevelProperties properties = new LevelProperties();
		for (final byte leben : new byte[] { 2, 1, 0, -1 })
		{
			properties.setLeben(leben);
			// Only 0 counts as death; a negative count such as -1 does not.
			assertEquals(leben == 0, properties.isDeath());
		}
	}

	@Test
	public void resetClearsTheStarsOfEveryLevel()
	{
		final LevelProperties properties = new LevelProperties();
		// Levels are numbered 1 to 15.
		for (int i = 1; i <= 15; i++)
		{
			properties.setSterneLevel(i, 3);
		}
		properties.resetSterneLevel();
		for (int i = 1; i <= 15; i++)
		{
			assertEquals(0, properties.getSterneLevel(i));
		}
	}
}
