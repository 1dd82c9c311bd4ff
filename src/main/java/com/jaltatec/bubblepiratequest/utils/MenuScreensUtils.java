/*
 * Holds configuration looked up through getters: texture and XML file paths, font sizes, scale
 * factors, libGDX Rectangle regions and Vector2 positions for clouds, tooltips, the map, dialogs,
 * level panels and the in-game menu. Nearly every value is a protected field paired with an
 * abstract getter, so a concrete subclass both assigns the field and decides what that getter
 * returns; twelve getters here simply return their field. Except the three system tooltip fields
 * and the nine ending in ScaleFactor, fields keep Java's default null or zero until a subclass
 * writes them. The abstract void methods setLpScrollsBounds and dispose act only through side
 * effects a subclass supplies.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Being abstract, the class cannot be instantiated; a subclass becomes concrete only after
 * implementing every abstract getter plus setLpScrollsBounds and dispose.
 */
public abstract class MenuScreensUtils {
	//-- Cloud Data --
	protected String cloudsTexPath;
	protected String cloud1TexPath;
	protected String cloud2TexPath;	
	protected String cloud3TexPath;
	protected String cloud4TexPath;
	protected String cloud5TexPath;
	protected String cloud6TexPath;
	
	/**
	 * Each getter here is abstract, so no cloud path is readable through the base type until a
	 * subclass supplies the bodies.
	 */
	public abstract String getCloudsTexPath();
	public abstract String getCloud1TexPath();
	public abstract String getCloud2TexPath();	
	public abstract String getCloud3TexPath();
	public abstract String getCloud4TexPath();
	public abstract String getCloud5TexPath();
	public abstract String getCloud6TexPath();

	/**
	 * The relative path is fixed here for every subclass, though the field is protected and not
	 * final, so a subclass can still overwrite it.
	 */
	protected String systemTooltipPath = "data/graphics/system/systemTooltip.png";
	/**
	 * libGDX Rectangle takes x, y, width, height, so this region starts at the origin and spans
	 * 300 by 107.
	 */
	protected Rectangle systemTooltipBounds = new Rectangle(0, 0, 300, 107);
	/**
	 * Lies wholly inside the 300 by 107 tooltip rectangle: 33 + 30 = 63 is within the width and 39
	 * + 43 = 82 within the height.
	 */
	protected Rectangle systemTooltipNinepatchBounds = new Rectangle(33, 39, 30, 43);
	
	/**
	 * The bonuses group pairs an XML path with two font sizes and a scale factor; the path and
	 * both sizes stay null and 0 until assigned.
	 */
	public abstract String getBonusesScreenXmlPath();
	protected String bonusesScreenXmlPath;
	protected int bonusesButtonsFontSize;
	protected int bonusesTextFontSize;
	/**
	 * Starts at 1 rather than the 0.0f an uninitialized float field gets; the other eight
	 * ScaleFactor fields follow the same rule.
	 */
	protected float bonusesScreenScaleFactor=1;
	
	public abstract int getBonusesTextFontSize();
	public abstract int getBonusesButtonsFontSize();
	public abstract float getBonusesScreenScaleFactor();
	
	/**
	 * The settings group mirrors the bonuses group with one toggle font size; only its scale
	 * factor has a non-default starting value.
	 */
	public abstract String getSettingsScreenXmlPath();
	protected String settingsScreenXmlPath;
	public abstract int getSettingsToggleFontSize();
	protected int settingsToggleFontSize;
	protected float settingsScreenScaleFactor=1;
	public abstract float getSettingsScreenScaleFactor();
	
	/**
	 * Each of the next three groups pairs one XML path, null by default, with a scale factor that
	 * starts at 1, plus one abstract getter apiece.
	 */
	protected float availableAmuletsScreenScaleFactor=1;
	protected String availableAmuletsScreenXmlPath;
	public abstract float getAvailableAmuletsScreenScaleFactor();
	public abstract String getAvailableAmuletsScreenXmlPath();
	
	protected float levelExitConfirmScreenScaleFactor=1;
	protected String levelExitConfirmScreenXmlPath;
	public abstract float getLevelExitConfirmScreenScaleFactor();
	public abstract String getLevelExitConfirmScreenXmlPath();
	
	protected float exitScreenScaleFactor=1;
	protected String exitScreenXmlPath;
	public abstract float getExitScreenScaleFactor();
	public abstract String getExitScreenXmlPath();
	
	/**
	 * Both inventory paths are plain strings with no default; only the abstract getters expose
	 * them.
	 */
	protected String inventoryXmlPath;
	protected String inventoryTypesXmlPath;

	public abstract String getInventoryXmlPath();
	public abstract String getInventoryTypesXmlPath();
	
	/**
	 * The shop font size returned by getShopFontSize is the shopFontSize field declared further
	 * down; instance field order does not affect method access in Java.
	 */
	protected String shopDescriptionXmlPath;
	protected String hintsXmlPath;
	protected String collectionsXmlPath;

	public abstract String getShopDescriptionXmlPath();
	public abstract int getShopFontSize();
	public abstract String getHintsXmlPath();
	public abstract String getCollectionsXmlPath();

	/**
	 * Returns the hard-coded path unless a subclass has reassigned the protected field before this
	 * call.
	 */
	public String getSystemTooltipTexPath() {
		return systemTooltipPath;
	}
	/**
	 * Returns the stored Rectangle object itself, so a caller that changes its x or width alters
	 * what every later caller of this getter sees.
	 */
	public Rectangle getSystemTooltipBounds() {
		return systemTooltipBounds;
	}
	/**
	 * Shares the same object the same way as the tooltip bounds getter, so edits by one caller
	 * reach all others.
	 */
	public Rectangle getSystemTooltipNinepatchBounds() {
		return systemTooltipNinepatchBounds;
	}
	
	/**
	 * Map sprite regions; all are null until assigned, and reading one through its abstract getter
	 * depends entirely on the subclass body.
	 */
	protected Rectangle starBounds;
	protected Rectangle skullBounds;
	protected Rectangle arrowBounds;
	protected Rectangle tipBGBounds;
	protected Rectangle coinsMarkBounds;
	protected Rectangle landMarkBounds;
	protected Rectangle levelMarkBounds;
	protected Rectangle lifeMarkBounds;
	protected Rectangle scrollMarkBounds;
	protected Rectangle flagBounds;
	protected Rectangle shipFlagBounds;
	protected Rectangle shipBounds;
	protected Rectangle parrotBounds;
	/**
	 * Unlike its neighbours this field has no Bounds suffix, yet it is still a Rectangle exposed
	 * only through getWindowBorder.
	 */
	protected Rectangle windowBorder;
	
	/**
	 * Most buttons here carry two rectangles, one plain and one with Active in its name, each read
	 * through its own abstract getter.
	 */
	protected Rectangle shopLblBounds;
	protected Rectangle shopBtnBounds;
	protected Rectangle shopActiveBtnBounds;
	protected Rectangle setLblBounds;
	protected Rectangle setBtnBounds;
	protected Rectangle setActiveBtnBounds;
	protected Rectangle zoomInBtnBounds;
	protected Rectangle zoomInActiveBtnBounds;
	protected Rectangle zoomOutBtnBounds;
	protected Rectangle zoomOutActiveBtnBounds;
	protected Rectangle lifeBtnBounds;
	protected Rectangle lifeActiveBtnBounds;
	protected Rectangle collectBtnBounds;
	protected Rectangle collectActiveBtnBounds;
	protected Rectangle moneyBtnBounds;
	protected Rectangle moneyActiveBtnBounds;
	protected Rectangle collectLblBounds;
	/**
	 * An int field, so a subclass that never sets it leaves the font size at 0.
	 */
	protected int mainMenuFontSize;
	
	/**
	 * Screen positions for buttons and labels; the two dozen or so Vector2 fields start null, so
	 * dereferencing one before assignment throws NullPointerException.
	 */
	protected Vector2 shopBtnPos;
	protected Vector2 shopLblPos;
	protected Vector2 setBtnPos;
	protected Vector2 setLblPos;
	protected Vector2 zoomOutBtnPos;
	protected Vector2 zoomInBtnPos;
	protected Vector2 lifeBtnPos;
	protected Vector2 moneyBtnPos;
	protected Vector2 collectBtnPos;
	protected Vector2 collectLblPos;
	protected Vector2 livesLblPos;
	protected Vector2 livesTimeLblPos;
	protected Vector2 moneyLblPos;
	protected Vector2 starsLblPos;
	/**
	 * The two game menu rectangles sit among the position fields but are read through
	 * getGameMenuOpenFeintBtnBounds and getGameMenuResumeLblBounds.
	 */
	protected Rectangle gameMenuOpenFeintBtnBounds;
	protected Rectangle gameMenuResumeLblBounds;
	
	/**
	 * Map XML and sprite texture paths, each with a matching abstract getter in the map data block
	 * below.
	 */
	protected String mapAreasXmlPath;
	protected String mapObjectsXmlPath;
	protected String parrotPath;
	protected String landMarkPath;
	protected String skullPath;
	protected String coinsMarkPath;
	protected String scrollMarkPath;
	protected String closedLevelMarkPath;
	protected String openedLevelMarkPath;
	protected String lifeMarkPath;
	protected String flagPath;
	protected String shipFlagTexPath;
	protected String shipTexPath;
	protected String starPath;
	
	/**
	 * The star panel paths come with their two Rectangle regions, read through getStarPanelBounds
	 * and getStarPanelBigBounds.
	 */
	protected String mapTextTexturePath;
	protected String mapTexturePath;
	protected String starPanelClosedPath;
	protected String starPanelOpenedPath;
	protected String starPanelBigPath;
	protected Rectangle starPanelBounds;
	protected Rectangle starPanelBigBounds;

	/**
	 * Four ints describe the map tile grid and one the path width; all default to 0.
	 */
	protected int mapTileColCnt;
	protected int mapTileRowCnt;
	protected int mapTileW;
	protected int mapTileH;
	protected int pathWidth;
	/**
	 * Camera zoom limits are floats that default to 0.0f, unlike the ScaleFactor fields that start
	 * at 1.
	 */
	protected float mapCamMaxZoom;
	protected float mapCamDelZoom;
	
	/**
	 * Both ship flag coefficients default to 0.0f; getShipFlagCoef and getShipFlagCoefFlip expose
	 * them separately.
	 */
	protected float shipFlagCoef;
	protected float shipFlagCoefFlip;
	protected String arrowPath;
	protected String btnTexturePath;
	protected String btnActiveTexturePath;
	
	/**
	 * The wheel and side panel texture paths are paired with Rectangle regions of their own.
	 */
	protected String wheelTexPath;
	protected String panellTexturePath;
	protected String panelrTexturePath;
	protected String panelTextTexturePath;
	protected Rectangle wheelBounds;
	protected Rectangle panellBounds;
	protected Rectangle panelrBounds;
	
	/**
	 * panelFontSize is read through getPanelFontSize; the buying coins fields that follow form
	 * another path, font size and factor group.
	 */
	protected int panelFontSize;
	protected int buyingCoinsButtonFontSize;
	/**
	 * Starts at 1 like the other ScaleFactor fields.
	 */
	protected float buyingCoinsScreenScaleFactor=1;
	public abstract int getBuyingCoinsButtonFontSize();
	public abstract float getBuyingCoinsScreenScaleFactor();
	public abstract String getBuyingCoinsScreenXmlPath();
	protected String buyingCoinsScreenXmlPath;
	
	/**
	 * The buying lives group holds two font sizes, an XML path and a scale factor, each with its
	 * own abstract getter.
	 */
	protected int buyingLivesTitleFontSize;
	public abstract int getBuyingLivesTitleFontSize();
	protected int buyingLivesHeartFontSize;
	public abstract int getBuyingLivesHeartFontSize();
	public abstract float getBuyingLivesScreenScaleFactor();
	public abstract String getBuyingLivesScreenXmlPath();
	protected float buyingLivesScreenScaleFactor=1;
	protected String buyingLivesScreenXmlPath;
	
	
	
	/**
	 * The hint, price and time font sizes are ints read through getHintFontSize, getPriceFontSize
	 * and getTimeFontSize.
	 */
	protected int hintFontSize;
	protected int priceFontSize;
	protected int timeFontSize;
	
	protected int tooltipFontSize;
	/**
	 * Has no initializer, so it is 0.0f until assigned, unlike the ScaleFactor fields.
	 */
	protected float panelScaleCoef;
	
	/**
	 * Tip overlay data: five Rectangle regions, texture paths and one nine-patch region, each read
	 * through an abstract getter.
	 */
	protected Rectangle tipScrollBounds;
	protected Rectangle tipBtnBounds;
	protected Rectangle tipParrotBounds;
	protected Rectangle tipVenzelBounds;
	protected Rectangle tipArrowBounds;	
	protected String tipBGTexPath;
	protected String tipScrollTexPath;
	/**
	 * The nine-patch rectangle for the tip scroll has no default, unlike the system tooltip's
	 * nine-patch rectangle set above.
	 */
	protected Rectangle tipScrollNinepatchBounds;
	protected String tipArrowTexPath;
	protected String tipVenzelTexPath;
	protected String tipParrotTexPath;
	protected String tipBtnTexPath;
	
	/**
	 * Three collection font sizes; the small one is exposed later through
	 * getCollectionSmallFontSize.
	 */
	protected int collectionFontSizeBig;
	protected int collectionFontSizeMedium;
	protected int collectionFontSizeSmall;
	
	protected int collectionPopupFontSizeMedium;
	/**
	 * Backs getShopFontSize, which is declared earlier beside the shop XML paths.
	 */
	protected int shopFontSize;
	
	/**
	 * Both collection factors start at 1; their XML paths start null.
	 */
	protected float collectionScreenScaleFactor=1;
	protected float collectionPopupScaleFactor=1;
	protected String collectionScreenXmlPath;
	protected String collectionPopupXmlPath;
	
	/**
	 * Collection getters are abstract, so a subclass chooses which of the font fields each
	 * returns.
	 */
	public abstract int getCollectionBigFontSize();
	public abstract int getCollectionMediumFontSize();
	public abstract int getCollectionPopupMediumFontSize();
	
	public abstract float getCollectionScreenScaleFactor();
	public abstract String getCollectionScreenXmlPath();
	
	public abstract float getCollectionPopupScaleFactor();
	public abstract String getCollectionPopupXmlPath();
	
	
	
	/**
	 * Read through getAreaStarPanelFontSize in the map data block.
	 */
	protected int areaStarPanelFontSize;
	/**
	 * Concrete getter below; without assignment it returns 0.0f.
	 */
	protected float bonusIslandsPathScaleRatio;
	/**
	 * Returns the field unchanged, so a subclass sets this value by assignment, not by override.
	 */
	public float getBonusIslandsPathScaleRatio() {
		return bonusIslandsPathScaleRatio;
	}
	/**
	 * Both icon offsets are floats with concrete getters and default to 0.0f.
	 */
	protected float bonusIslandIconXOffset;
	public float getBonusIslandIconXOffset() {
		return bonusIslandIconXOffset;
	}
	protected float bonusIslandIconYOffset;
	public float getBonusIslandIconYOffset() {
		return bonusIslandIconYOffset;
	}
	
	public abstract int getCollectionSmallFontSize();
	
	/**
	 * The star and skull regions are declared earlier with the other map sprite rectangles.
	 */
	public abstract Rectangle getStarBounds();
	public abstract Rectangle getSkullBounds();
	
	/**
	 * Tip texture path getters; the subclass decides whether each returns the matching protected
	 * field.
	 */
	public abstract String getTipVenzelTexPath();
	public abstract String getTipParrotTexPath();
	public abstract String getTipArrowTexPath();
	public abstract String getTipBGTexPath();
	public abstract String getTipScrollTexPath();
	public abstract Rectangle getTipScrollNinepatchBounds();
	public abstract String getTipBtnTexPath();
	
	/**
	 * Tip region getters pair with the tip path getters above.
	 */
	public abstract Rectangle getTipBGBounds();
	public abstract Rectangle getTipScrollBounds();
	public abstract Rectangle getTipBtnBounds();
	public abstract Rectangle getTipParrotBounds();
	public abstract Rectangle getTipVenzelBounds();
	public abstract Rectangle getTipArrowBounds();
	
	/**
	 * Side panel regions, declared earlier next to the wheel bounds.
	 */
	public abstract Rectangle getPanellBounds();
	public abstract Rectangle getPanelrBounds();
	
	public abstract int getStarTooltipDW();
 	/**
 	 * An int, so it is 0 until a subclass assigns it.
 	 */
 	protected int starTooltipDW;
 	
 	public abstract int getLmTooltipMultylineWidth();
 	/**
 	 * Defaults to 0 like every other int field here.
 	 */
 	protected int lmTooltipMultylineWidth;
 	
 	public abstract String getLmTooltip1TexPath();
 	/**
 	 * Four tooltip texture paths, each with its own abstract getter and each null until assigned.
 	 */
 	protected String lmTooltip1TexPath;
 	
 	public abstract String getLmTooltip2TexPath();
 	protected String lmTooltip2TexPath;
 	
 	public abstract String getLmTooltip3TexPath();
 	protected String lmTooltip3TexPath;
 	
 	public abstract String getLmTooltip4TexPath();
 	protected String lmTooltip4TexPath;
 	
 	public abstract Rectangle getLmTooltipRgnBounds();
 	/**
 	 * The region and nine-patch rectangles for these tooltips have no default, unlike the system
 	 * tooltip pair.
 	 */
 	protected Rectangle lmTooltipRgnBounds;
 	
 	public abstract Rectangle getLmTooltipNinePatchBounds();
 	protected Rectangle lmTooltipNinePatchBounds;
 	
 	//-- level passed screen attributes --
 	public abstract Vector2 getLppLevelNameLblPos(); 		
 	/**
 	 * Level passed screen fields follow one pattern: an abstract getter declared just before its
 	 * protected field.
 	 */
 	protected Vector2 lppLevelNameLblPos;
 	
 	public abstract Vector2 getLppAwardTitleLblPos();
 	protected Vector2 lppAwardTitleLblPos;
 	
 	public abstract Vector2 getLppExitBtnPos();
 	protected Vector2 lppExitBtnPos;
 	
 	public abstract float getLppColItemScaleCoef();
 	/**
 	 * A float with no initializer, so it is 0.0f until assigned.
 	 */
 	protected float lppColItemScaleCoef;
 	
 	public abstract Vector2 getLppColItemPos();
 	protected Vector2 lppColItemPos;
 	
 	public abstract String getLppBGlTexPath();
 	protected String lppBGlTexPath;
 	
 	public abstract String getLppBGrTexPath();
 	protected String lppBGrTexPath;
 	
 	public abstract String getLppCoinsTexPath();
 	protected String lppCoinsTexPath;
 	
 	public abstract String getLppColBtnTexPath();
 	protected String lppColBtnTexPath;
 	
 	public abstract String getLppAwardTexPath();
 	protected String lppAwardTexPath;
 	
 	public abstract Vector2 getLppAwardPanelPos();
 	protected Vector2 lppAwardPanelPos;
 	
 	public abstract Rectangle getLpBGrBounds();
 	/**
 	 * Grouped with the level passed fields and read through getLpBGrBounds and getLpBGlBounds.
 	 */
 	protected Rectangle lpBGrBounds;
 	
 	public abstract Rectangle getLpBGlBounds();
 	protected Rectangle lpBGlBounds;
 	
 	public abstract Rectangle getLppCoinsBounds();
 	protected Rectangle lppCoinsBounds;
 	
 	public abstract Rectangle getLppColBtnBounds();
 	protected Rectangle lppColBtnBounds;	
 	
 	public abstract Rectangle getLppScrollBounds();
 	protected Rectangle lppScrollBounds;
 	
 	/**
 	 * The coins panel and coins item panel regions are separate Rectangle objects with separate
 	 * getters.
 	 */
 	public abstract Rectangle getLppCoinsPanelBounds();
 	protected Rectangle lppCoinsPanelBounds;
 	
 	public abstract Rectangle getLppCoinsItemPanelBounds();
 	protected Rectangle lppCoinsItemPanelBounds;
 	
 	//-- level passed unlock screen attributes --
 	public abstract Vector2 getLppunExitBtnPos();
 	/**
 	 * The unlock screen fields use the same getter-then-field pattern as the level passed block.
 	 */
 	protected Vector2 lppunExitBtnPos;
 	
 	public abstract Vector2 getLppunLevelNameLblPos();
 	protected Vector2 lppunLevelNameLblPos;
 	
 	public abstract Vector2 getLppunHintTitleLblPos();
 	protected Vector2 lppunHintTitleLblPos;
 	
 	public abstract String getLppunParrotFaceTexPath();
 	protected String lppunParrotFaceTexPath;
 	
 	public abstract String getLppunBGrTexPath();
 	protected String lppunBGrTexPath;
 	
 	public abstract String getLppunBGlTexPath();
 	protected String lppunBGlTexPath;
 	
 	public abstract String getLppunInventoryTexPath();
 	protected String lppunInventoryTexPath;
 	
 	public abstract String getLppunBuyBtnTexPath();
 	protected String lppunBuyBtnTexPath;
 	
 	public abstract String getLppunRestartBtnTexPath();
 	protected String lppunRestartBtnTexPath;
 	
 	public abstract Rectangle getLppunHintsScrollBounds();
 	protected Rectangle lppunHintsScrollBounds;
 	
 	public abstract Rectangle getLppunBuyBtnBounds();
 	protected Rectangle lppunBuyBtnBounds;
 	
 	public abstract Rectangle getLppunResrartBtnBounds();
 	/**
 	 * Read through getLppunResrartBtnBounds, whose name matches this field.
 	 */
 	protected Rectangle lppunResrartBtnBounds;
 	
 	public abstract Rectangle getLppunScrollBounds();
 	protected Rectangle lppunScrollBounds;
 	
 	//-- map data --
 	public abstract String getMapAreasXmlPath();
 	/**
 	 * Map data getters cover fields declared near the top of the class.
 	 */
 	public abstract String getMapObjectsXmlPath();
 	public abstract String getMapTextTexturePath();
 	public abstract String getMapTexturePath();
 	public abstract String getClosedLevelMarkPath();
 	public abstract String getOpenedLevelMarkPath();
 	public abstract String getParrotPath();
 	public abstract String getLifeMarkPath();
 	public abstract String getLandMarkPath();
 	public abstract String getSkullPath();
 	public abstract String getCoinsMarkPath();
 	public abstract String getScrollMarkPath();
 	public abstract String getFlagPath();
 	public abstract String getShipFlagTexPath();
 	public abstract String getShipTexPath();
 	public abstract String getStarPath();
 	public abstract String getStarPanelClosedPath();
 	public abstract String getStarPanelOpenedPath();
 	/**
 	 * These int getters back the tile grid fields, which default to 0.
 	 */
 	public abstract int getMapTileColCnt();
 	public abstract int getMapTileRowCnt();
 	public abstract int getMapTileW();
 	public abstract int getMapTileH();
 	public abstract int getPathWidth();
 	public abstract float getMapCamMaxZoom();
 	public abstract float getMapCamDelZoom();
 	public abstract String getPanellTexturePath();
 	public abstract String getPanelrTexturePath();
 	public abstract String getPanelTextTexturePath();
 	/**
 	 * Rectangle getters for the map marks declared at the start of the sprite block.
 	 */
 	public abstract Rectangle getScrollMarkBounds();
 	public abstract Rectangle getLevelMarkBounds();
 	public abstract Rectangle getLifeMarkBounds();
 	public abstract Rectangle getCoinsMarkBounds();
 	public abstract Rectangle getLandMarkBounds();
 	public abstract Rectangle getArrowBounds();
 	public abstract Rectangle getFlagBounds();
 	public abstract Rectangle getShipFlagBounds();
 	public abstract Rectangle getShipBounds();
 	public abstract Rectangle getParrotBounds();
 	public abstract float getPanelScaleCoef();
 	/**
 	 * Position getters; getLifeTimeLblPos is the one whose name differs from its likely field.
 	 */
 	public abstract Vector2 getShopBtnPos();
 	public abstract Vector2 getShopLblPos();
 	public abstract Vector2 getSetBtnPos();
 	public abstract Vector2 getSetLblPos();
 	public abstract Vector2 getZoomOutBtnPos();
 	public abstract Vector2 getZoomInBtnPos();
 	public abstract Vector2 getLifeBtnPos();
 	public abstract Vector2 getMoneyBtnPos();
 	public abstract Vector2 getCollectBtnPos();
 	public abstract Vector2 getCollectLblPos();
 	public abstract Vector2 getLivesLblPos();
 	public abstract Vector2 getLifeTimeLblPos();
 	public abstract Vector2 getMoneyLblPos();
 	public abstract Vector2 getStarsLblPos();
 	public abstract float getShipFlagCoef();	
 	/**
 	 * Button region getters, each plain one followed by its Active counterpart.
 	 */
 	public abstract Rectangle getShopBtnBounds();
 	public abstract Rectangle getSetBtnBounds();
 	public abstract Rectangle getShopActiveBtnBounds();
 	public abstract Rectangle getSetActiveBtnBounds();
 	public abstract Rectangle getShopLblBounds();
 	public abstract Rectangle getSetLblBounds();
 	public abstract Rectangle getZoomOutBtnBounds();	
 	public abstract Rectangle getZoomOutActiveBtnBounds();
 	public abstract Rectangle getZoomInBtnBounds();	
 	public abstract Rectangle getZoomInActiveBtnBounds();
 	public abstract Rectangle getLifeBtnBounds();	
 	public abstract Rectangle getLifeActiveBtnBounds();
 	public abstract Rectangle getCollectBtnBounds();	
 	public abstract Rectangle getCollectActiveBtnBounds();
 	public abstract Rectangle getMoneyBtnBounds();	
 	public abstract Rectangle getMoneyActiveBtnBounds();
 	public abstract Rectangle getCollectLblBounds();
 	/**
 	 * Font size getters for the main menu and panels.
 	 */
 	public abstract int getMainMenuFontSize();
 	public abstract Rectangle getWindowBorder();
 	public abstract float getShipFlagCoefFlip();
 	public abstract String getArrowPath();
 	public abstract String getBtnTexturePath();
 	public abstract String getBtnActiveTexturePath();
 	public abstract Rectangle getWheelBounds();
 	public abstract String getWheelTexPath();
 	public abstract Rectangle getStarPanelBounds();
 	public abstract Rectangle getStarPanelBigBounds();
 	public abstract String getStarPanelBigPath();
 	/**
 	 * The game menu feint and resume regions come from the fields declared beside the button
 	 * positions.
 	 */
 	public abstract Rectangle getGameMenuOpenFeintBtnBounds();
 	public abstract Rectangle getGameMenuResumeLblBounds();
 	public abstract int getPanelFontSize();
 	public abstract int getHintFontSize();
 	public abstract int getPriceFontSize();
 	public abstract int getTimeFontSize();
 	public abstract int getTooltipFontSize();
 	public abstract int getAreaStarPanelFontSize();
 	
 	
 	//-- playing attributes --
 	public abstract Rectangle getLpScrollShineAnimBounds();
 	/**
 	 * Playing block fields repeat the getter-then-field pattern, each field null or 0 by default.
 	 */
 	protected Rectangle lpScrollShineAnimBounds;	
 	
 	public abstract Rectangle getLpScrollBounds();
 	protected Rectangle lpScrollBounds;
 	
 	public abstract int getLpScrollsTitleFontSize();
 	protected int lpScrollsTitleFontSize;
 	
 	public abstract String getLpScrollsDisabledTexPath();
 	protected String lpScrollsDisabledTexPath;
 	
 	public abstract String getLpBGrTexPath();
 	protected String lpBGrTexPath;
 	
 	public abstract String getLpBGlTexPath();
 	protected String lpBGlTexPath;
 	
 	public abstract String getLpPlayBtnTexPath();
 	protected String lpPlayBtnTexPath;
 	
 	public abstract String getLpStarTexPath();
 	protected String lpStarTexPath;
 	
 	public abstract String getLpPriceTexPath();
 	protected String lpPriceTexPath;
 	
 	public abstract String getLpExitBtnTexPath();
 	protected String lpExitBtnTexPath;
 	
 	public abstract Rectangle getLpExitBtnBounds();
 	protected Rectangle lpExitBtnBounds;
 	
 	public abstract Vector2 getLpExitBtnPos();
 	protected Vector2 lpExitBtnPos;
 	
 	public abstract Vector2 getLpLevelNameLblPos();
 	protected Vector2 lpLevelNameLblPos;
 	
 	public abstract String getLpArrowUpTexPath();
 	protected String lpArrowUpTexPath;
 	
 	public abstract Vector2 getLpArrowUpBtnPos();
 	protected Vector2 lpArrowUpBtnPos;
 	
 	public abstract String getLpArrowDownTexPath();
 	protected String lpArrowDownTexPath;
 	
 	public abstract Vector2 getLpArrowDownBtnPos();
 	protected Vector2 lpArrowDownBtnPos;
 	
 	public abstract Rectangle getLpArrowBounds();
 	protected Rectangle lpArrowBounds;
 	
 	public abstract Rectangle getLpStarBounds();
 	protected Rectangle lpStarBounds;
 	
 	public abstract Rectangle getLpPriceBounds();
 	protected Rectangle lpPriceBounds;
 	
 	public abstract Rectangle getLpPlayBtnBounds();
 	protected Rectangle lpPlayBtnBounds;
 	
 	public abstract Rectangle getLpLockBounds();
 	protected Rectangle lpLockBounds;
 	
 	public abstract Rectangle getLpSlotBounds();
 	protected Rectangle lpSlotBounds;
 	
 	/**
 	 * The three cell rectangles are separate objects, each with its own getter.
 	 */
 	public abstract Rectangle getLpCell1Bounds();
 	protected Rectangle lpCell1Bounds;
 	
 	public abstract Rectangle getLpCell2Bounds();
 	protected Rectangle lpCell2Bounds;
 	
 	public abstract Rectangle getLpCell3Bounds();
 	protected Rectangle lpCell3Bounds;
 	
 	public abstract String getLpLockTexPath();
 	protected String lpLockTexPath;
 	
 	public abstract String getLpSlotTexPath();
 	protected String lpSlotTexPath;
 	
 	public abstract String getLpBuyBtnTexPath();
 	protected String lpBuyBtnTexPath;
 	
 	public abstract Rectangle getLpBuyBtnBounds();
 	protected Rectangle lpBuyBtnBounds;
 	
 	public abstract float getGameMenuBtnsOffset();
 	/**
 	 * A float offset, 0.0f unless a subclass assigns it.
 	 */
 	protected float gameMenuBtnsOffset;
 	
 	public abstract Rectangle getGameMenuBtnsBounds();
 	/**
 	 * Game menu regions, paths and positions; each has its own getter.
 	 */
 	protected Rectangle gameMenuBtnsBounds;
 	
 	public abstract Rectangle getGameMenuSetBtnBounds();
 	protected Rectangle gameMenuSetBtnBounds;
 	
 	public abstract Rectangle getGameMenuSetLblBounds();
 	protected Rectangle gameMenuSetLblBounds;
 	
 	public abstract Rectangle getGameMenuStartBtnBounds();
 	protected Rectangle gameMenuStartBtnBounds;
 	
 	public abstract Rectangle getGameMenuStartLblBounds();
 	protected Rectangle gameMenuStartLblBounds;
 	
 	public abstract String getGameMenuBGrPath();
 	protected String gameMenuBGrPath;
 	
 	public abstract Rectangle getGameMenuBGrBounds();
 	protected Rectangle gameMenuBGrBounds;
 	
 	public abstract String getGameMenuBGlPath();
 	protected String gameMenuBGlPath;
 	
 	public abstract Rectangle getGameMenuBGlBounds();
 	protected Rectangle gameMenuBGlBounds;
 	
 	public abstract String getGameMenuBtnsPath();
 	protected String gameMenuBtnsPath;
 	
 	public abstract String getGameMenuBtnsLblPath();
 	protected String gameMenuBtnsLblPath;
 	
 	public abstract Vector2 getGameMenuBtnsPos();
 	protected Vector2 gameMenuBtnsPos;
 	
 	public abstract String getGameMenuProgressPanelPath();
 	/**
 	 * Progress panel data spans path, region and position fields, all read through abstract
 	 * getters.
 	 */
 	protected String gameMenuProgressPanelPath;
 	
 	public abstract Rectangle getGameMenuProgressPanelBounds();
 	protected Rectangle gameMenuProgressPanelBounds;
 	
 	public abstract String getGameMenuProgressPath();
 	protected String gameMenuProgressPath;
 	
 	public abstract Rectangle getGameMenuNumBounds();
 	protected Rectangle gameMenuNumBounds;
 	
 	public abstract String getGameMenuProgressNumsPath();
 	protected String gameMenuProgressNumsPath;
 	
 	public abstract Rectangle getGameMenuProgressBounds();
 	protected Rectangle gameMenuProgressBounds;
 	
 	public abstract Rectangle getGameMenuPcentBounds();
 	protected Rectangle gameMenuPcentBounds;
 	
 	public abstract Rectangle getGameMenuProgressBGBounds();
 	protected Rectangle gameMenuProgressBGBounds;
 	
 	public abstract Vector2 getGameMenuProgressPanelPos();
 	protected Vector2 gameMenuProgressPanelPos;
	
	public abstract String getGameMenuProgressBGPath();
	protected String gameMenuProgressBGPath;
	
	public abstract float getGameMenuScaleCoef();
 	/**
 	 * No initializer, so 0.0f by default.
 	 */
 	protected float gameMenuScaleCoef;
 	  
 	public abstract int getLpScoreFontSize();
 	/**
 	 * Five level panel font sizes, each an int that defaults to 0.
 	 */
 	protected int lpScoreFontSize;
 	
 	public abstract int getLpPlayFontSize();
 	protected int lpPlayFontSize;
 	
 	public abstract int getLpBuyFontSize();
 	protected int lpBuyFontSize;
 	
 	public abstract int getLpMainFontSize();
 	protected int lpMainFontSize;
 	
 	public abstract int getLpPriceFontSize();
 	protected int lpPriceFontSize;
 	
 	public abstract float getLpScaleCoef();
 	/**
 	 * A float like gameMenuScaleCoef, 0.0f by default rather than 1.
 	 */
 	protected float lpScaleCoef;
 	
 	public abstract Rectangle getLpStarAnimBounds();
 	/**
 	 * The star animation region and path pair with the scroll and shine texture paths below.
 	 */
 	protected Rectangle lpStarAnimBounds;
 	
 	public abstract String getLpStarAnimTexPath();
 	protected String lpStarAnimTexPath;
 	
 	public abstract String getLpScrollsTexPath();
 	protected String lpScrollsTexPath;
 	
 	public abstract String getLpScrollShineAnimTexPath();
 	protected String lpScrollShineAnimTexPath;
 	
 	public abstract Vector2 getLpScrollsTitleLblPos();
 	protected Vector2 lpScrollsTitleLblPos;
 	
 	public abstract Vector2 getIntroTitlePos();
 	/**
 	 * Intro screen positions and background paths, each read through an abstract getter.
 	 */
 	protected Vector2 introTitlePos;
 	
 	public abstract Vector2 getIntroTextPos();
 	protected Vector2 introTextPos;
 	
 	public abstract String getIntroBGrTexPath();
 	protected String introBGrTexPath;
 	
 	public abstract String getIntroBGlTexPath();
 	protected String introBGlTexPath;
 	
 	public abstract int getLpScrollPartsOffset();
 	/**
 	 * An int offset, 0 until assigned; setLpScrollsBounds, declared next, returns nothing, so any
 	 * scroll bounds it sets must be written into fields.
 	 */
 	protected int lpScrollPartsOffset;
 	
	//-- Playing Attributes --
	public abstract void setLpScrollsBounds();
	
	/**
	 * Two int arrays with no fixed length and no default contents; they stay null until a subclass
	 * assigns them.
	 */
	protected int[] tipTryFreeDownBounds;
	protected int[] tipTryFreeUpBounds;
	protected String tipFreeStripeTexPath;
	/**
	 * Both pack paths are plain strings exposed through concrete getters.
	 */
	protected String unlockChestPopupPackPath;
	protected String treasureIslandFoundedPackPath;
	/**
	 * A Vector2 returned as the same object to every caller of its getter.
	 */
	protected Vector2 treasureIslandFocusCoordinates;
	
	/**
	 * Returns the array itself, so writing an element through the result changes it for every
	 * later caller.
	 */
	public int[] getTipTryFreeDownBounds() {
		return tipTryFreeDownBounds;
	}
	/**
	 * Shares its array the same way as getTipTryFreeDownBounds.
	 */
	public int[] getTipTryFreeUpBounds() {
		return tipTryFreeUpBounds;
	}
	
	/**
	 * Returns null until a subclass assigns the stripe path.
	 */
	public String getTipFreeStripeTexPath() {
		return tipFreeStripeTexPath;
	}
	/**
	 * Concrete getter; the value comes only from a subclass assignment.
	 */
	public String getUnlockChestPopupPackPath() {
		return unlockChestPopupPackPath;
	}
	/**
	 * Like the other pack getter, returns the field unchanged.
	 */
	public String getTreasureIslandFoundedPackPath() {
		return treasureIslandFoundedPackPath;
	}
	/**
	 * Callers that change x or y through the result change the stored coordinates for everyone.
	 */
	public Vector2 getTreasureIslandFocusCoordinates() {
		return treasureIslandFocusCoordinates;
	}
	/**
	 * Abstract, so each subclass defines what is released; the base holds only strings, numbers
	 * and math objects itself.
	 */
	public abstract void dispose();
 }
