/*
 * Configures the menu, map, level-preloader, postloader, tip-popup and intro screens for an
 * 800x480 display. It does so by overwriting, in its constructor, the texture paths, atlas
 * regions, screen positions, scale factors, font sizes and XML layout paths that it inherits from
 * MenuScreensUtils_s1024x600. Many assets are taken from s854x480 folders, while the main-menu
 * panel uses s800x480 ones. The locale is read while the constructor runs, so locale-dependent
 * paths and label regions reflect the locale current at that moment. After every field is set, the
 * scroll atlas regions are written into the shared InventoryUtils.ScrollTypes constants, and
 * correctValues() runs last.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Holds no fields of its own: every value is an inherited field reassigned in the constructor.
 * Java runs the superclass constructor first, so the 1024x600 values are set before these replace
 * them.
 */
public class MenuScreensUtils_s800x480 extends MenuScreensUtils_s1024x600 {
	
	public MenuScreensUtils_s800x480() {
		
		gameMenuBGlPath = "data/graphics2/gameMenu/s854x480/gameMenuBG.jpg";
		gameMenuBGrPath = StringUtils.gameMenuBGrPath_s854x480;
		gameMenuProgressPanelPath = "data/graphics2/gameMenu/s854x480/gameMenuProgressPanel.png";
		gameMenuProgressBGPath = "data/graphics2/gameMenu/s854x480/gameMenuProgressBG.png";
		gameMenuProgressPath = "data/graphics2/gameMenu/s854x480/gameMenuProgress.png";
		gameMenuProgressNumsPath = "data/graphics2/gameMenu/s854x480/progressNums.png";
		
		gameMenuBtnsPath =  "data/graphics/gameMenu/s854x480/gameMenuBtns.png";
		// The locale code becomes a folder name in the path; for example, "fr" yields
		// .../s854x480/fr/gameMenuBtnsTitles.png.
		gameMenuBtnsLblPath =  String.format("data/graphics/gameMenu/s854x480/%s/gameMenuBtnsTitles.png", GameUtils.getCurLocale().getLocaleCode());
		
		gameMenuScaleCoef = 1f;
		
		gameMenuBGlBounds.set(0, 0, 854, 480);
		// All four values are -1 here, as they are for panelrBounds, lpBGrBounds and the other
		// right-hand parts below.
		gameMenuBGrBounds.set(-1, -1,-1,-1);
		gameMenuProgressPanelBounds.set(0, 0, 214, 52);
		gameMenuProgressBGBounds.set (0, 0, 179, 22);
		// Only x and y are non-zero, at 8 pixels each; the width and height are 0.
		gameMenuProgressBounds.set (8, 8, 0, 0);
		gameMenuBtnsBounds.set (0, 0, 246, 401);
		// The start, settings and feint buttons are regions of the 246x401 button sheet; they are
		// stacked at y 326, 223 and 125.
		gameMenuStartBtnBounds.set (3, 326, 243, 62);
		gameMenuSetBtnBounds.set (1, 223, 243, 62);
		gameMenuOpenFeintBtnBounds.set (1, 125, 240, 65);
		gameMenuNumBounds.set (0, 0, 11, 17);
		gameMenuPcentBounds.set (55, 0, 11, 17);
		// Chooses label regions in the titles sheet by locale code. The rows sit at y 0, 31 and
		// 62, except that "ru" puts the settings label at 63. Each locale has its own label
		// widths; for "fr", the start label is 229x31 at (0,31). Any code not listed takes the
		// else branch, which uses 36-pixel-high labels.
		if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
			gameMenuStartLblBounds.set (0, 31, 198, 31);
			gameMenuResumeLblBounds.set (0, 0, 215, 31);
			gameMenuSetLblBounds.set (0, 63, 190, 31);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
			gameMenuStartLblBounds.set (0, 31, 198, 31);
			gameMenuResumeLblBounds.set (0, 0, 193, 31);
			gameMenuSetLblBounds.set (0, 62, 159, 31);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
			gameMenuStartLblBounds.set (0, 31, 229, 31);
			gameMenuResumeLblBounds.set (0, 0, 179, 31);
			gameMenuSetLblBounds.set (0, 62, 196, 31);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
			gameMenuStartLblBounds.set (0, 31, 234, 31);
			gameMenuResumeLblBounds.set (0, 0, 158, 31);
			gameMenuSetLblBounds.set (0, 62, 127, 31);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
			gameMenuStartLblBounds.set (0, 31, 178, 31);
			gameMenuResumeLblBounds.set (0, 0, 178, 31);
			gameMenuSetLblBounds.set (0, 62, 129, 31);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
			gameMenuStartLblBounds.set (0, 31, 233, 31);
			gameMenuResumeLblBounds.set (0, 0, 178, 31);
			gameMenuSetLblBounds.set (0, 62, 159, 31);
		} else {
			gameMenuStartLblBounds.set (0, 31, 164, 36);
			gameMenuResumeLblBounds.set (0, 0, 159, 36);
			gameMenuSetLblBounds.set (0, 62, 145, 36);
		}
		
		gameMenuBtnsPos.set (521, 0);
		gameMenuProgressPanelPos.set (330, 95);
		
		gameMenuBtnsOffset = 0.91f;
		
		panellTexturePath = "data/graphics/mainMenu/panel/s800x480/panel.png";
		panelrTexturePath = StringUtils.panelrPath_s800x480;
		// Only "ru" gets its own panel text; every other locale, such as "fr", loads the "en"
		// image.
		panelTextTexturePath = (GameUtils.getCurLocale().getLocaleCode().equals("ru")) ? String.format("data/graphics/mainMenu/panel/s800x480/%s/panelText.png", "ru") :
			String.format("data/graphics/mainMenu/panel/s800x480/%s/panelText.png", "en");
		btnTexturePath = StringUtils.btnPath_s800x480;
		btnActiveTexturePath = "data/graphics/mainMenu/panel/s800x480/btnActive.png";
		
		panellBounds.set(0, 0, 800, 480);
		panelrBounds.set(-1, -1, -1, -1);
		
		panelScaleCoef = 1f;
		
		mapCamMaxZoom = 3.5f;
		mapCamDelZoom = 0.16f;
		windowBorder.set(162,11,627,341); 
		// The normal button regions fill two columns of the texture. The first column runs from x
		// 800 to 928 (width 128), and the second from x 928 to 1024 (width 96). In the first
		// column, settings spans y 0–140, zoom-in 151–280, collect 280–394 and shop 394–500. In
		// the second, zoom-out spans 0–94, money 94–186 and life 186–288.
		zoomInBtnBounds.set(800, 151, 128, 129);
		zoomOutBtnBounds.set(928, 0, 96, 94); 
		shopBtnBounds.set(800, 394, 128, 106); 
		collectBtnBounds.set(800, 280, 128, 114); 
		setBtnBounds.set(800, 0, 128, 140); 
		moneyBtnBounds.set(928, 94, 96, 92); 
		lifeBtnBounds.set(928, 186, 96, 102);
		
		// The active (pressed) regions come from a separate sheet, so their coordinates start at
		// 0. Their sizes are close to, but not equal to, the normal ones; for example, zoom-in is
		// 136x133 against 128x129.
		zoomInActiveBtnBounds.set(0,0,136,133);
		zoomOutActiveBtnBounds.set(245,132,96,101);
		shopActiveBtnBounds.set(270,0,128,129);
		collectActiveBtnBounds.set(138,0,132,130);
		setActiveBtnBounds.set(0, 131,139,140);
		moneyActiveBtnBounds.set(140,234,104,98);
		lifeActiveBtnBounds.set(137,128,106,102);
		
		
		// The three labels are stacked in a single image at y 0, 32 and 69.
		shopLblBounds.set(0,32,79,37);
		collectLblBounds.set(0,69,105,29);
		setLblBounds.set(0,0,79,32);
		
		zoomInBtnPos.set(76, 413);
		zoomOutBtnPos.set(221, 411); 
		shopBtnPos.set(74, 179); 
		collectBtnPos.set(75, 288); 
		setBtnPos.set(729, 404);
		moneyBtnPos.set(266, 62);
		lifeBtnPos.set(544, 64);
		shopLblPos.set(70, 173);
		collectLblPos.set(74, 253);
		setLblPos.set(729, 407);
		moneyLblPos.set(168, 57);
		livesLblPos.set(456, 62);
		livesTimeLblPos.set(367, 66);
		starsLblPos.set(722, 61);
		
		panelFontSize = 28;
		timeFontSize = 20;
		tooltipFontSize = 20;
		
		// Mixes XML layouts: some use the s800x480 variant, while collections, hints, level-exit
		// confirm and exit use the s854x480 variant.
		inventoryXmlPath = "data/xml/inventory_s800x480.xml";
		shopDescriptionXmlPath = "data/xml/shop/shop_s800x480.xml";
		shopFontSize = 16;
		
		collectionFontSizeBig = 32;
		collectionFontSizeMedium = 18;
		collectionFontSizeSmall = 16;
		collectionsXmlPath = "data/xml/collections_s854x480.xml";
		
		collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s800x480.xml";
		collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s800x480.xml";
		
		collectionPopupFontSizeMedium = 26;
		
		buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s800x480.xml";
		priceFontSize = 16;
		buyingCoinsButtonFontSize = 26;
		
		buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s800x480.xml";
		buyingLivesTitleFontSize = 26;
		buyingLivesHeartFontSize = 24;
		
		bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s800x480.xml";
		bonusesTextFontSize = 20;
		bonusesButtonsFontSize = 18;
		
		settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s800x480.xml";
		settingsToggleFontSize = 20;
		
		
		availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s800x480.xml";
		
		levelExitConfirmScreenXmlPath = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s854x480.xml";
		exitScreenXmlPath = "data/xml/exitScreen/exitScreen_s854x480.xml";
		
		
		// level preloader
		lpBGlTexPath = "data/graphics/levelPreloader/s854x480/lpBG.jpg";
		lpBGrTexPath = StringUtils.lpBGrTexPath_s854x480;
		
		lpExitBtnTexPath = "data/graphics/levelPreloader/s854x480/closeBtn.png";
		lpPlayBtnTexPath = "data/graphics/levelPreloader/s854x480/startBtn.png";
		lpStarTexPath = "data/graphics/levelPreloader/s854x480/star.png";
		lpArrowDownTexPath = "data/graphics/levelPreloader/s854x480/downArrow.png";
		lpArrowUpTexPath = "data/graphics/levelPreloader/s854x480/upArrow.png";
		lpLockTexPath = "data/graphics/levelPreloader/s854x480/lock.png";
		lpSlotTexPath = "data/graphics/levelPreloader/s854x480/slot.png";
		lpScrollsTexPath = "data/graphics/levelPreloader/s854x480/scrolls.png";
		lpScrollsDisabledTexPath = "data/graphics/levelPreloader/s854x480/scrolls_disabled.png";
		lpPriceTexPath = "data/graphics/levelPreloader/s854x480/coin.png";
		lpBuyBtnTexPath = "data/graphics/levelPreloader/s854x480/buyBtn.png";
		
		lpStarAnimTexPath = "data/graphics/levelPreloader/s854x480/starAnim.png";
		lpScrollShineAnimTexPath = "data/graphics/levelPreloader/s854x480/scrollShineAnim.png";
		
		// The x offset of 27 is half of the 54-pixel difference between 854 and 800.
		lpBGlBounds.set(27, 0, 800, 480);
		lpBGrBounds.set(-1, -1, -1, -1);
		lpExitBtnBounds.set(0, 0, 26, 28);
		lpPlayBtnBounds.set(0, 0, 171, 60);
		lpStarBounds.set(0, 0, 71, 64);
		lpScrollBounds.set(182, 46, 383, 346);
		// The three cells are stacked at y 242, 160 and 76, 82 then 84 pixels apart. The third
		// cell is shifted 2 pixels to the right.
		lpCell1Bounds.set(577, 242, 138, 65);
		lpCell2Bounds.set(577, 160, 138, 65);
		lpCell3Bounds.set(579, 76, 138, 65);
		lpArrowBounds.set(0, 0, 42, 42);
		lpLockBounds.set(0, 0, 51, 66);
		lpSlotBounds.set(0, 0, 64, 66);
		lpPriceBounds.set(0, 0, 25, 25);
		lpBuyBtnBounds.set(0, 0, 73, 39);
		
		lpStarAnimBounds.set(435, 306, 145, 153);
		lpScrollShineAnimBounds.set(0, 0, 47, 45);
		
		
		// Called here after lpScrollBounds and the other preloader bounds are set. The call writes
		// into the ScrollTypes enum constants rather than into this object, so every instance
		// shares its result.
		setLpScrollsBounds();
		lpExitBtnPos.set(654, 425);
		lpArrowDownBtnPos.set(645, 54);
		lpArrowUpBtnPos.set(645, 333);
		lpLevelNameLblPos.set(379, 422);
		lpScrollsTitleLblPos.set(640, 363);
		lpScaleCoef = 1f;
		lpScrollPartsOffset = 6;
		
		lpScrollsTitleFontSize = 18;
		lpMainFontSize = 26;
		lpScoreFontSize = 30;	
		lpPlayFontSize = 32;
		lpPriceFontSize = 20;
		lpBuyFontSize = 16;
		
		// level postloader
		lppBGlTexPath = "data/graphics/levelPostloader/s854x480/lppBG.jpg";
		lppBGrTexPath = StringUtils.lppBGrTexPath_s854x480;
		lppAwardTexPath = "data/graphics/levelPostloader/s854x480/award.png";
		lppCoinsTexPath = "data/graphics/levelPostloader/s854x480/coins.png";
		lppColBtnTexPath = "data/graphics/levelPostloader/s854x480/collectionBtn.png";

		// The coins panel starts at x 151, directly after the 151-wide item panel region at x 0.
		lppCoinsPanelBounds.set(151, 0, 151, 182);
		lppCoinsItemPanelBounds.set(0, 0, 151, 367);
		lppCoinsBounds.set(0, 0, 58, 64);
		lppColBtnBounds.set(0, 0, 112, 31);
		lppScrollBounds.set(169, 36, 401, 346);
		
		lppExitBtnPos.set(663, 440);
		lppLevelNameLblPos.set(379, 434);
		lppAwardTitleLblPos.set(658, 376);
		lppAwardPanelPos.set(590, 366);
		lppColItemPos.set(666, 134);
		lppColItemScaleCoef = 1f;
		
		// level postloader unsuccess
		lppunBGlTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/lppunBG.jpg";
		lppunBGrTexPath = StringUtils.lppunBGrTexPath_s854x480;
		lppunInventoryTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/hintsInventory.png";
		lppunParrotFaceTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/hintsParrot.png";
		lppunRestartBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/restartBtn.png";
		lppunBuyBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/lppunBuyBtn.png";
		
		lppunScrollBounds.set(127, 47, 446, 355);
		lppunHintsScrollBounds.set(589, 31, 130, 310);
		lppunResrartBtnBounds.set(0, 0, 210, 64);
		lppunBuyBtnBounds.set(0, 0, 128, 41);
		lppunExitBtnPos.set(653, 435);
		lppunHintTitleLblPos.set(654, 358);
		lppunLevelNameLblPos.set(355, 437);
		
		//---star game tooltip
		starTooltipDW = 0; 
		
		hintFontSize = 13;
		hintsXmlPath = "data/xml/hints_s854x480.xml";
		
		
		//------------------------ tip screen -----------------------
		tipBGTexPath = "data/graphics/msgPopup/tipBlackBG.png";
		tipScrollTexPath = "data/graphics/msgPopup/tipScroll.png";
		tipVenzelTexPath = "data/graphics/msgPopup/s854x480/tipVenzel.png";
		tipParrotTexPath = "data/graphics/msgPopup/s854x480/tipParrot.png";
		tipBtnTexPath = "data/graphics/msgPopup/s854x480/yo-ho-ho-Btn.png";
		tipArrowTexPath = "data/graphics/msgPopup/s854x480/tipArrow.png";
		tipFreeStripeTexPath = "data/graphics/msgPopup/s854x480/free_button.png";
		wheelTexPath = "data/graphics/msgPopup/s854x480/wheel.png";
		
		tipBGBounds.set(0, 0, 16, 16);
		tipScrollBounds.set(0, 0, 400, 256);
		tipScrollNinepatchBounds.set(130, 120, 40, 40);
		tipVenzelBounds.set(0, 0, 241, 21);
		tipParrotBounds.set(0, 0, 139, 153);
		tipBtnBounds.set(0, 0, 144, 39);
		tipArrowBounds.set(0, 0, 64, 51);
		wheelBounds.set(0, 0, 171, 194);
		
		// Two 154x74 frames sit side by side in one image: the up state at x 0 and the down state
		// at x 154.
		tipTryFreeUpBounds = new int[] { 0, 0, 154, 74 };
		tipTryFreeDownBounds = new int[] { 154, 0, 154, 74 };
		
		introBGlTexPath = "data/graphics/gameIntroPopup/s854x480/introBG.jpg";
		introBGrTexPath = StringUtils.introBGrTexPath_s854x480;
		introTitlePos.set(0, 315);
		introTextPos.set(390, 260);
		
		unlockChestPopupPackPath = "data/graphics/treasureIsland/unlockChestPopup/854x480/UnlockPopup.pack";
		treasureIslandFoundedPackPath = "data/graphics/treasureIsland/" +
				"treasureIslandFound/854x480/TreasureIslandFoundPopup.pack";
		
		// Assigns a new Vector2 instead of calling set(), so the field now refers to a different
		// object than the one the superclass left there.
		treasureIslandFocusCoordinates = new Vector2(1203, 1427);

		bonusIslandsPathScaleRatio = 0.715f;
		bonusIslandIconXOffset = -51;
		bonusIslandIconYOffset = -40;
		
		// Runs last, so it sees every value assigned above.
		correctValues();
	}
	
	/**
	 * Gives each known scroll type its 42x42 icon cell in a three-column grid. For example,
	 * "Golden_Crab" is column 2, row 0, which gives (84,0). "Diamond_Crab" is column 1, row 1,
	 * which gives (42,42). "Bubbles_10" starts the third row at (0,84). A scroll whose name
	 * matches none of the seven strings keeps whatever bounds it already had. A new Rectangle is
	 * created for each match, so no two constants share one instance. Because the enum constants
	 * are global, the last instance to call this method sets the bounds that all screens see.
	 */
	@Override 
	public void setLpScrollsBounds () {
		for (InventoryUtils.ScrollTypes scroll : InventoryUtils.ScrollTypes.values()) {
			if (scroll.getScrollName().equals("Bubbles_5")) {
				scroll.setScrollBounds(new Rectangle(0, 0, 42, 42));
			} else if (scroll.getScrollName().equals("Superball")) {
				scroll.setScrollBounds(new Rectangle(42, 0, 42, 42));
			} else if (scroll.getScrollName().equals("Golden_Crab")) {
				scroll.setScrollBounds(new Rectangle(84, 0, 42, 42));
			} else if (scroll.getScrollName().equals("Final_Frontier")) {
				scroll.setScrollBounds(new Rectangle(0, 42, 42, 42));
			} else if (scroll.getScrollName().equals("Diamond_Crab")) {
				scroll.setScrollBounds(new Rectangle(42, 42, 42, 42));
			} else if (scroll.getScrollName().equals("Superball_plus")) {
				scroll.setScrollBounds(new Rectangle(84, 42, 42, 42));
			} else if (scroll.getScrollName().equals("Bubbles_10")) {
				scroll.setScrollBounds(new Rectangle(0, 84, 42, 42));
			}				
		}
	}
	
}
