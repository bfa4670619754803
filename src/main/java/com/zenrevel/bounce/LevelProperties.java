/*
 * Holds the mutable state of one level session along with level-selection progress: level size,
 * start position, lives, collectible items, the highest unlocked level and the stars earned per
 * level. The per-item arrays exist only after initItems runs, and initItems sizes them from
 * CollectItems, so setCollectItems must come first. freigeschalteteLevel unlocks the next level
 * only when the level just played is the highest unlocked one.
 */
package com.zenrevel.bounce;

import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;

public class LevelProperties {

	private int LevelWidth;
	private int LevelHeight;
	private int StartPositionX;
	private int StartPositionY;
	private byte Leben;
	private byte CollectItems;

	private boolean[] canCollect;

	private int HöchstesLevel = 1;
	private int AnzahlLevel = 15;
	private int ClickedLevel = -1;
	private int GespieltesLevel;
	/**
	 * One extra slot lets level IDs 1 to 15 index the array directly, with slot 0 unused by
	 * resetSterneLevel; the size is fixed from the initial AnzahlLevel.
	 */
	private int[] SterneBeiLevel = new int[AnzahlLevel + 1];
	private boolean LevelActiv = false;
	private boolean LevelFinish = false;
	private boolean ItemGesammelt = false;

	private Sprite[] ItemsBilder;
	/**
	 * Holds exactly three life sprites, so any index must be 0 to 2.
	 */
	private Sprite[] LebenBilder = new Sprite[3];

	public int getHöchstesLevel() {
		return HöchstesLevel;
	}

	public void setHöchstesLevel(int höchstesLevel) {
		HöchstesLevel = höchstesLevel;
	}

	public int getAnzahlLevel() {
		return AnzahlLevel;
	}

	public int getClickedLevel() {
		return ClickedLevel;
	}

	public void setClickedLevel(int clickedLevel) {
		ClickedLevel = clickedLevel;
	}

	public boolean isLevelActiv() {
		return LevelActiv;
	}

	public void setLevelActiv(boolean levelActiv) {
		this.LevelActiv = levelActiv;
	}

	public int getLevelWidth() {
		return LevelWidth;
	}

	public void setLevelWidth(int levelWidth) {
		LevelWidth = levelWidth;
	}

	public int getLevelHeight() {
		return LevelHeight;
	}

	public void setLevelHeight(int levelHeight) {
		LevelHeight = levelHeight;
	}

	public int getStartPositionX() {
		return StartPositionX;
	}

	public void setStartPositionX(int startPositionX) {
		StartPositionX = startPositionX;
	}

	public int getStartPositionY() {
		return StartPositionY;
	}

	public void setStartPositionY(int startPositionY) {
		StartPositionY = startPositionY;
	}

	public byte getLeben() {
		return Leben;
	}

	public void setLeben(byte leben) {
		Leben = leben;
	}

	public void setLebenBall(int index, Sprite pSprite) {
		LebenBilder[index] = pSprite;
	}

	public Sprite getLebenBall(int index) {
		return LebenBilder[index];
	}

	public boolean isLevelFinish() {
		return LevelFinish;
	}

	public void setLevelFinish(boolean levelFinish) {
		LevelFinish = levelFinish;
	}

	public int getGespieltesLevel() {
		return GespieltesLevel;
	}

	public void setGespieltesLevel(int gespieltesLevel) {
		GespieltesLevel = gespieltesLevel;
	}

	public byte getCollectItems() {
		return CollectItems;
	}

	public void setCollectItems(byte collectItems) {
		CollectItems = collectItems;
	}

	/**
	 * Calling this again replaces both arrays, which drops the stored sprites and makes every item
	 * collectable again; a negative CollectItems throws NegativeArraySizeException.
	 */
	public void initItems() {
		ItemsBilder = new Sprite[CollectItems];
		canCollect = new boolean[CollectItems];
		Arrays.fill(canCollect, true);
	}

	public Sprite getItemsBilder(int index) {
		return ItemsBilder[index];
	}

	public void setItemsBilder(int index, Sprite pSprite) {
		ItemsBilder[index] = pSprite;
	}

	public boolean isItemGesammelt() {
		return ItemGesammelt;
	}

	public void setItemGesammelt(boolean itemGesammelt) {
		ItemGesammelt = itemGesammelt;
	}

	/**
	 * After this, getSammelbar returns false for that index until initItems is called again.
	 */
	public void setGesammelt(int index) {
		canCollect[index] = false;
	}

	public boolean getSammelbar(int index) {
		return canCollect[index];
	}

	public void setSterneLevel(int pLevelID, int pSterne) {
		SterneBeiLevel[pLevelID] = pSterne;
	}

	public int getSterneLevel(int pLevelID) {
		return SterneBeiLevel[pLevelID];
	}

	/**
	 * Only a count of exactly zero returns true.
	 */
	public boolean isDeath() {
		if (getLeben() == 0)
			return true;
		return false;
	}

	public boolean freigeschalteteLevel() {
		// Example: after playing level 3 with HöchstesLevel 3, it becomes 4 and true is returned;
		// replaying level 2, or finishing level 15, returns false and unlocks nothing.
		if (GespieltesLevel == HöchstesLevel && HöchstesLevel < AnzahlLevel) {
			HöchstesLevel++;
			return true;
		}
		return false;
	}

	public void resetSterneLevel() {
		// Starts at 1 to match level IDs, so slot 0 is never cleared.
		for (int i = 1; i < AnzahlLevel + 1; i++) {
			SterneBeiLevel[i] = 0;
		}
	}

}
