/*
 * Owns slot progress. It loads per-level settings from a bundled JSON file and reads the saved
 * level and points from the database adapter. Each bet adds points and may raise the level, and
 * the change is persisted and reported to observers and callback listeners. It also saves won
 * prizes as money or lives and reports free spin state. Observers get the current state as soon as
 * they register, and later only changes.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.google.gson.Gson;
import com.jaltatec.bubblejourney.slot.SlotConfig.Prizes;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class SlotDataProvider {

	/**
	 * Maps a slot level to the map area it unlocks; reaching level 6 unlocks area 17, 11 unlocks
	 * 18 and 16 unlocks 19.
	 */
	private static Map<Integer, Integer> unlockMap = new HashMap<Integer, Integer>();
	static {
		unlockMap.put(6, 17);
		unlockMap.put(11, 18);
		unlockMap.put(16, 19);
	}

	private final String SLOT_CONFIG_PATH = "data/json/slot/slot_cfg.json";
	/**
	 * Levels 1 to 15 use config index level-1, and any higher level shares index 15, so the JSON
	 * array needs at least 16 entries. Level 20, for example, reads index 15. A stored level below
	 * 1 would give a negative index.
	 */
	private final int SLOT_LEVELS_CONFIGURED_SEPARATELY = 15;
	/**
	 * Positions in the array returned by getSlotProgress.
	 */
	private final int SLOT_LEVEL_INDEX = 0, SLOT_POINTS = 1;

	private IDbAdapter dao;
	private List<SlotProgressObserver> observers;
	private SlotLevel currentLevelConfig;
	private int currentSlotLevel, currentPoints;

	private SlotLevel[] slotCfg;

	private GameProgressCallbackListener gameProgressCallbackListener;
	private BPQGame game;
	private GameLevelController levelController;
	private LifeRestoreListener lifeRestoreListener;

	public SlotDataProvider(BPQGame game, GameProgressCallbackListener areaUnlockListener,
			GameLevelController levelController,
			LifeRestoreListener lifeRestoreListener) throws FileNotFoundException {
		this.game = game;
		this.dao = game.getDbAdapter();
		this.gameProgressCallbackListener = areaUnlockListener;
		this.levelController = levelController;
		this.lifeRestoreListener = lifeRestoreListener;
		observers = new ArrayList<SlotProgressObserver>();

		// The config has to be loaded before getSlotConfigForCurrentLevel indexes into it below.
		slotCfg = getSlotCfg();
		int[] slotProgress = dao.getSlotProgress();
		currentSlotLevel = slotProgress[SLOT_LEVEL_INDEX];
		currentPoints = slotProgress[SLOT_POINTS];

		currentLevelConfig = getSlotConfigForCurrentLevel();
	}

	public void registerObserver(SlotProgressObserver slotProgressObserver) {
		observers.add(slotProgressObserver);
		// Sends the current level, points, threshold and picture right away, so a new observer
		// need not wait for a bet.
		slotProgressObserver.onObserverRegistered(currentSlotLevel, currentPoints,
				currentLevelConfig.nextLevelUnlockPoints, currentLevelConfig.getPicturePath());
	}

	private SlotLevel getSlotConfigForCurrentLevel() {
		return slotCfg[(currentSlotLevel <= SLOT_LEVELS_CONFIGURED_SEPARATELY) ? currentSlotLevel - 1
				: SLOT_LEVELS_CONFIGURED_SEPARATELY];
	}

	public boolean isEnoughMoneyForBet(int betSum) {
		return dao.getMoney() >= betSum;
	}
	public boolean hasMoneyForMinimalBet() {
		return dao.getMoney() >= 100;
	}

	/*
	* Adds billing points according to the bet sum
	* Raises level and new configuration on achieved new points value
	* if possible
	* updates slot progress
	* alarms listener on upper area open actions
	 */
	public void refreshSlotProgress(int betSum) {
		// At most one level is gained per call, and leftover points carry over. With 900 points, a
		// 1000 threshold and a bet of 300, the total of 1200 raises the level and leaves 200.
		// Observers hear the new level only after refreshSlotData has switched the config, and
		// progress is saved in both branches.
		currentPoints += betSum;
		if (isNextLevelReached()) {
			refreshSlotData();
			alarmListenersOnLevelUpProgress();
			levelController.onLevelUp();
		} else {
			alarmListenersOnPointsProgress(betSum);
		}
		dao.updateSlotProgress(currentSlotLevel, currentPoints);
		gameProgressCallbackListener.onMoneyCountChanged();
	}

	public void freeSpinUsed(OnFreeSpinRestoredListener onFreeSpinRestoredListener) {
		// Clears the stored free spin, then hands the listener to the game's restore routine.
		dao.setFreeSpinForSlot(0);
		game.restoreSlotFreeSpin(onFreeSpinRestoredListener);
	}

	public void writeOffMoney(int betSum) {
		dao.updateMoney(-betSum);
	}

	private void refreshSlotData() {
		currentSlotLevel++;
		// Subtracts the old level's threshold, so this must run before currentLevelConfig is
		// replaced on the next line.
		currentPoints -= currentLevelConfig.nextLevelUnlockPoints;
		currentLevelConfig = getSlotConfigForCurrentLevel();

		alarmMapIfUnlockedNewLevel();
	}

	private void alarmMapIfUnlockedNewLevel() {
		int unlockedArea = checkNewAreaUnlocked();
		if (unlockedArea >= 0) {
			gameProgressCallbackListener.onAreaUnlocked(unlockedArea);
		}
	}

	private void alarmListenersOnPointsProgress(int betSum) {
		for (int ind=0, max = observers.size(); ind<max; ind++) {
			observers.get(ind).onMadeBet(betSum, currentPoints);
		}
	}

	private void alarmListenersOnLevelUpProgress() {
		for (int ind=0, max = observers.size(); ind<max; ind++) {
			observers.get(ind).onLevelChanged(currentSlotLevel, currentPoints,
					currentLevelConfig.nextLevelUnlockPoints, currentLevelConfig.getPicturePath());
		}
	}

	private boolean isNextLevelReached() {
		return currentPoints >= currentLevelConfig.nextLevelUnlockPoints;
	}

	// -1 signalizes unlocking nothing
	private int checkNewAreaUnlocked() {
		return unlockMap.containsKey(currentSlotLevel) ? unlockMap.get(currentSlotLevel) : -1;
	}

	/**
	 * Lines are joined without separators, which keeps the JSON valid. Gson fills SlotLevel's
	 * private fields by their names.
	 */
	private SlotLevel[] getSlotCfg() throws FileNotFoundException {
		FileHandle cfgFile = Gdx.files.internal(SLOT_CONFIG_PATH);
		Scanner scanner = new Scanner(cfgFile.read());
		StringBuilder builder = new StringBuilder();
		while(scanner.hasNextLine()) {
			builder.append(scanner.nextLine());
		}
		return new Gson().fromJson(builder.toString(), SlotLevel[].class);
	}

	/**
	 * Coin counts are multiplied by betLevel, while life counts are not. SCROLL prizes save
	 * nothing here. An unknown type throws after the earlier prizes in the collection have already
	 * been saved.
	 */
	public void savePrizes(Collection<Prizes> prizes, int betLevel) {
		Iterator<Prizes> iterator = prizes.iterator();
		while(iterator.hasNext()) {
			Prizes prize = iterator.next();
			switch (prize.getType()) {
			case COINS:
				saveCoinPrize(prize.getCount()*betLevel);
				break;
			case SCROLL:
				break;
			case LIFE:
				saveLifePrize(prize.getCount());
				break;
			default:
				throw new IllegalArgumentException("No such prize type - " + prize.getType());
			}
		}
	}

	private void saveCoinPrize(int count) {
		dao.updateMoney(count);
		gameProgressCallbackListener.onMoneyCountChanged();
	}

	/**
	 * Notifies about changed lives count and, if the life restore routine
	 * is running, restores lives through it
	 */
	private void saveLifePrize(int count) {
		// The life count listener is always notified. Lives go through the game only while its
		// restore routine runs, and the listener gets the count the game reports, which can differ
		// from count.
		gameProgressCallbackListener.onLifesCountChanged();
		if (game.isLifeRestoreRunning()) {
			int realRestored = game.lifeRestoringWon(count);
			lifeRestoreListener.onLifesRestored(realRestored);
		}
	}

	public boolean isFreeSpinAvailable() {
		return dao.hasFreeSpinForSlot();
	}

	public String getFreeSpinRemainingTime() {
		return game.getSpinFreeRemainingTime();
	}

	private class SlotLevel {

		private int nextLevelUnlockPoints;
		private String pictureForCurrentLevel;

		public String getPicturePath() {
			// The configured picture is a format string, and its placeholder is filled with the
			// current screen graphics group.
			return String.format(pictureForCurrentLevel, GameUtils.SCREEN_SIZE.getGraphicsGroup());
		}

	}

	public interface OnFreeSpinRestoredListener {
		void onFreeSpinRestored();
	}

	public interface SlotProgressObserver {
		void onObserverRegistered(int newSlotLevel, int pointsValue,
				int nextLevelUnlockPoints, String picOfCurrentSlotLevel);
		void onLevelChanged(int newSlotLevel, int pointsValue,
				int nextLevelUnlockPoints, String picOfCurrentSlotLevel);
		void onMadeBet(int betSum, int pointsValueOnAction);
	}

	public interface GameProgressCallbackListener {
		void onAreaUnlocked(int newOpenedAreaId);
		void onMoneyCountChanged();
		void onLifesCountChanged();
		void openArea(int areaId);
	}

	public static interface LifeRestoreListener {
		void onLifesRestored(int realRestored);
	}

}
