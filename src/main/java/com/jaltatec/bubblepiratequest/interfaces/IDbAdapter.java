/*
 * Defines the game's whole persistence contract: database lifecycle, progress by area and level,
 * money and lives, inventory state for amulets, scrolls and chests, collections, hints, tutorials,
 * popup-shown flags, settings and slot progress. Shown callers go through it rather than through
 * storage directly. Inventory calls updateInventoryState, getMoney and updateMoney, and objects
 * such as Inventory, HintData and CollectionItem come back from its getters. Several yes/no
 * queries return int instead of boolean, so their encoding is set by the implementation.
 */
package com.jaltatec.bubblepiratequest.interfaces;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.tutorial.TutorialList;
import com.jaltatec.bubblepiratequest.goods.CollectionItem;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.hints.HintData;
import com.jaltatec.bubblepiratequest.map.AreaData;
import com.jaltatec.bubblepiratequest.map.LevelData;
import com.jaltatec.bubblepiratequest.map.LevelInfo;
import com.jaltatec.bubblepiratequest.scrolls.ScrollItem;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.utils.Chest;

import java.util.ArrayList;
import java.util.List;

public interface IDbAdapter {
	/**
	 * The interface enforces no call order between createDb, the queries and closeDb; that is left
	 * to implementations and callers.
	 */
	public void createDb();

	/**
	 * Inventory.buyInventory calls this with state 1 for the bought item's id; other state values
	 * are defined by the implementation.
	 */
	public void updateInventoryState(int id, int state);

	public void clearHistory();

	public void initHistory();

	public boolean hasHistory();

	public ArrayList<AreaData> getAreasData();

	public List<LevelData> getAreaLevels(int areaId);

	public boolean updateLevelsData(int area, int level, int stars);

	public LevelInfo getLevelDataById(int area, int level);

	public int[] getStarsValues(int level);

	public boolean isLevelCleared(int level);

	public void closeDb();

	public void setFreeSpinForSlot(int slotId);

	public boolean hasFreeSpinForSlot();

	/**
	 * Takes level, scenario_type, score and stars. It returns void, so callers get no report of
	 * whether the write succeeded.
	 */
	public void updateLevelHistory(int level, int scenario_type, int score,
			int stars);

	public void updateOrdinaryLevelStat();

	public void updateAreaStat();

	public void updateInventoryParams(int id, String params);

	/**
	 * Inventory.updateMoney forwards its newMoney argument here unchanged. Because getMoney takes
	 * no id, money is one value shared by all items.
	 */
	public void updateMoney(int money);

	public void updateLives(int lives);

	public void restoreAllLives();

	public int getLives();

	public int getMoney();

	public int getBonusLevelMapOpened();

	public void storeBonusLevelMapOpened(int levelId);

	public void updateChestLevelAsOpened(int level);

	public boolean isLevelCompleted(int world_num);

	public void updateLevelLose(int levelIdToUpdate,int countTry);

	public int getNeedShowGame1Popup();

	public void rememberShowedGame1Popup();

	public ArrayList<Integer> getAllReadyForPurchaseAmuletsOrderNums();

	public ArrayList<Integer> getReadyForPurchaseScrollsOrderNums();

	public ArrayList<Integer> getReadyForPurchaseAmuletsOrderNums();

	/**
	 * Returns int, not boolean, as do isNeedShowCollectionSalePopup and the getNeedShow methods,
	 * so callers must follow the implementation's encoding.
	 */
	public int isAmuletOfLifePurchased();

	public int isAmuletOfImmortalityPurchased();

	public int getAmuletOrderNumToShowBuyPopup();

	public void markAmuletAsShownBuyPopup(int amuletOrderNum);

	public void markAmuletAsNeedShowBuyPopup(int amuletOrderNum);

	/**
	 * The price comes back as float, unlike the int prices held by Inventory.
	 */
	public float getAmuletPriceById(int amuletOrderNum);

	public void updateScrollsData();

	public void purchaseScroll(int scrollId, int cnt, int price);

	public int getScrollOrderNumToShowAvailabilityPopup();

	public void markScrollAsShownAvailabilityPopup(int scrollOrderNum);

	public void updateBubbleButtonRight(boolean bubbleRight);

	public Vector2 getMapCameraPosition();

	public void storeMapCameraPosition(float x, float y);

	public void setScoreloopTosStatus(int isAgreed);

	public int getScoreloopTosStatus();

	public void updateAreasData();

	public void updateMusic(boolean enabled);

	public void updateSound(boolean enabled);

	public void updateTapToShoot(boolean enabled);

	public void updateNotifications(boolean enabled);

	public String getAdditionalTextureForArea(int areaId);

	/**
	 * saveLevelAwards and updateLevelsData return boolean results, unlike most update methods
	 * here, which return void.
	 */
	public boolean saveLevelAwards(int levelNum, int stars, int coins);

	public int getLastOpenedAreaId();

	public int getLastOpenedLevelId();

	public int getLastBonusAreaOpened();

	public List<CollectionItem> getCollectionsData();

	public int[] getCollectionItemsOrderNumsByAreaId(int id);

	public CollectionItem getCollectionItemById(int id);

	public void updateBoostsPurchaseLimit(int freeBoostsPerTimeRangeLeft);

	public int getBoostsPurchaseLimit();

	public int getLastOrdinaryLevelOrderNum();

	public int getClearedHiddenLevelsCount();

	public int getTotalStars();

	public int getTotalStarsForArea(int areaId);

	public String getInventoryNameByLocale(int id);

	public int getLastLevelIdForArea(int lastOpenedAreaId);

	public String getTrailsPathForArea(int lastOpenedAreaId);

	public int[] getSlotProgress();

	public void updateSlotProgress(int slot, int progress);

	public String getPathForCollectionsTexture(int id);

	public Integer getAmuletsForTest(int amuletToTest);

	public void markInventoryAsTested(int amuletOrderNum);

	public boolean isInventoryTested(int id);

	public void clearAmuletsTested();

	public int isNeedShowCollectionSalePopup();

	public void rememberShowedCollectionSalePopup(int cnt);

	public void updateLevelsClearedWithoutAmulets();

	public void skipLevelsClearedWithoutAmulets();

	public void sellCollection(int id, int cnt);

	public void applyScrollsDiscount(float discount);

	public String getAmuletsTexturePath();

	public String getPathForAmuletIcons();

	public int[] getAmuletIconBounds(int id);

	public SettingsData getSettingsData();

	public boolean restoringTransactionsIsNeeded();

	public int getNeedShowShopPopup();

	public void rememberShowedShopPopup();

	public int getCountLevelsLoosed10Times();

	public Rectangle getHintParrotFace(int id);

	public void updateAmuletsData();

	public ArrayList<Integer> getPurchasedAmuletsEnumInd();

	public String getInventoryDescById(int invId);

	public String getInventoryNameById(int invId);

	public void reloadTutorials();

	/**
	 * Returns a HintData whose getHintText then picks the text for the current locale.
	 */
	public HintData getHintByInventoryId(int invId);

	public ArrayList<Integer> getGeneralHintsOrderNums();

	public HintData getGeneralHintById(int hintId);

	/**
	 * The Inventory constructor takes an IDbAdapter, so returned objects call back into an adapter
	 * for buyInventory and the money methods.
	 */
	public Inventory getInventoryById(int id);

	public int getLevelStatById(int area, int level);

	/**
	 * Returns an array, while most other multi-item getters here return List or ArrayList.
	 */
	public Inventory[] getInventoriesByType(int type);

	public void clearTutorialsShowed();

	public List<TutorialList.Tutorial> getTutorialsForLevel(int level);

	public int getNeedShowMapPopup();

	public void rememberShowedMapPopup();

	public void setTutorialAsShowed(int tutorialId);

	public int getLivesLimit();

	public void updateLivesLimit(int lives);

	public List<Chest> getPurchasedChests();

	public String getScrollTutorialText(int scrollId);

	public ArrayList<Integer> getPurchasedScrollsEnumInd();

	public int getNeedShowPopupForAmulet(int enumInd);

	public ArrayList<Integer> getPurchasedChestsEnumInd();

	public ArrayList<ScrollItem> getScrollsData();

	public ArrayList<LevelData> getLevelsData();

	public void unlockBonusArea(int areaId);

	public int getLastOpenedLevelInBonusArea(int levelIdentifier);

	public int getLevelsClearedCountWithoutAmulets();
	
	public void goCheat();

}
