/*
 * Sets up every menu screen for the 320x240 profile by overwriting the values inherited from the
 * 1024x600 profile. These values are asset paths, atlas regions, screen positions, font sizes and
 * scale coefficients. The implicit super() call runs first, so each assignment here replaces a
 * default the parent already set. Most textures and XML layouts are reused from the 1024x768 and
 * 1366x768 sets and shrunk with 0.3125 coefficients instead of being redrawn. The constructor ends
 * with correctValues(), which sees the finished set. The setLpScrollsBounds override writes atlas
 * cells straight into the shared ScrollTypes enum constants, so its effect reaches beyond this
 * object.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;

public class MenuScreensUtils_s320x240 extends MenuScreensUtils_s1024x600 {

	/**
	 * Calls set(...) on inherited Rectangle and vector fields, so those objects must already exist
	 * when the parent constructor finishes. They are changed in place rather than replaced.
	 */
	public MenuScreensUtils_s320x240() {
		/*
		 * Game Menu Screen
		 */
		gameMenuBGlPath = "data/graphics2/gameMenu/s1366x768/gameMenuBGl.jpg";
		gameMenuBGrPath = "data/graphics2/gameMenu/s1366x768/gameMenuBGr.jpg";
		gameMenuProgressPanelPath = "data/graphics2/gameMenu/s1366x768/gameMenuProgressPanel.png";
		gameMenuProgressBGPath = "data/graphics2/gameMenu/s1366x768/gameMenuProgressBG.png";
		gameMenuProgressPath = "data/graphics2/gameMenu/s1366x768/gameMenuProgress.png";
		gameMenuProgressNumsPath = "data/graphics2/gameMenu/s1366x768/progressNums.png";
		gameMenuBtnsPath = "data/graphics/gameMenu/s1366x768/gameMenuBtns.png";
		// The locale code is read once, here, and built into the path. A locale change after
		// construction does not update this path.
		gameMenuBtnsLblPath = String.format("data/graphics/gameMenu/s1366x768/%s/gameMenuBtnsTitles.png", GameUtils.getCurLocale().getLocaleCode());
		
		// The 1366x768 menu art is drawn at this factor. For example, the 1024-wide left
		// background becomes 1024 * 0.3125 = 320 pixels wide.
		gameMenuScaleCoef = 0.3125f;
		
		gameMenuBGlBounds.set(0, 0, 1024, 800);
		gameMenuBGrBounds.set(0, 0, 342, 800);
		gameMenuProgressPanelBounds.set(0, 0, 321, 77);
		gameMenuProgressBGBounds.set(0, 0, 269, 32);
		gameMenuProgressBounds.set(11, 11, 0, 0);
		gameMenuBtnsBounds.set(0, 0, 410, 668);
		gameMenuStartBtnBounds.set(1, 542, 407, 108);
		gameMenuSetBtnBounds.set(1, 372, 407, 108);
		gameMenuOpenFeintBtnBounds.set(1, 210, 400, 82);
		gameMenuNumBounds.set(0, 0, 16, 24);
		gameMenuPcentBounds.set(80, 0, 16, 24);
		// Chooses where each title sits inside the locale's gameMenuBtnsTitles.png. The frames are
		// stacked vertically, with resume at y 0, start one row down and settings two rows down.
		// For ru these rows are 48 px, giving y 0, 48 and 96. Any code not listed here, including
		// en, takes the final else branch.
		if(GameUtils.getCurLocale().getLocaleCode().equals("ru")){													// Варианты интерпретации кадра с названиями меню
			gameMenuStartLblBounds.set(0, 48, 305, 48);
			gameMenuResumeLblBounds.set(0, 0, 331, 48);
			gameMenuSetLblBounds.set(0, 96, 292, 49);
		}else if(GameUtils.getCurLocale().getLocaleCode().equals("ge")){
			gameMenuStartLblBounds.set(0, 49, 307, 49);
			gameMenuResumeLblBounds.set(0, 0, 298, 49);
			gameMenuSetLblBounds.set(0, 98, 246, 49);
		}else if(GameUtils.getCurLocale().getLocaleCode().equals("fr")){
			gameMenuStartLblBounds.set(0, 48, 378, 49);
			gameMenuResumeLblBounds.set(0, 0, 278, 48);
			gameMenuSetLblBounds.set(0, 97, 304, 50);
		}else if(GameUtils.getCurLocale().getLocaleCode().equals("it")){
			gameMenuStartLblBounds.set(0, 48, 364, 49);
			gameMenuResumeLblBounds.set(0, 0, 246, 48);
			gameMenuSetLblBounds.set(0, 97, 198, 49);
		}else if(GameUtils.getCurLocale().getLocaleCode().equals("po")){
			gameMenuStartLblBounds.set(0, 49, 277, 49);
			gameMenuResumeLblBounds.set(0, 0, 277, 49);
			gameMenuSetLblBounds.set(0, 98, 201, 48);
		}else if(GameUtils.getCurLocale().getLocaleCode().equals("sp")){
			gameMenuStartLblBounds.set(0, 49, 363, 49);
			gameMenuResumeLblBounds.set(0, 0, 277, 49);
			gameMenuSetLblBounds.set(0, 98, 248, 49);
		}else{
			gameMenuStartLblBounds.set(0, 49, 255, 49);
			gameMenuResumeLblBounds.set(0, 0, 246, 49);
			gameMenuSetLblBounds.set(0, 98, 226, 49);
		}
		
		// Positions of the button strip and progress panel, given in the same unscaled units as
		// the source art.
		gameMenuBtnsPos.set(770, 0);
		gameMenuProgressPanelPos.set(517, 194);

		// Fraction applied to the button strip layout. It is a ratio, not a pixel count.
		gameMenuBtnsOffset = 0.9f;
		/*
		 * Main Menu Panel
		 */
		panellTexturePath = "data/graphics/mainMenu/panel/s1024x768/panel.png";
		panelrTexturePath = StringUtils.panelrPath_s1024x768;
		// Only two panel text images are selected. ru gets its own image, and every other locale
		// gets the en image.
		panelTextTexturePath = ((GameUtils.getCurLocale().getLocaleCode().equals("ru")) ?
			String.format("data/graphics/mainMenu/panel/s1024x768/%s/panelText.png", "ru") 
			: String.format("data/graphics/mainMenu/panel/s1024x768/%s/panelText.png", "en"));
		btnTexturePath = StringUtils.btnPath_s1024x768;
		btnActiveTexturePath = "data/graphics/mainMenu/panel/s1024x768/btnActive.png";
		
		panellBounds.set(0, 0, 1024, 768);
		panelrBounds.set(-1, -1, -1, -1);
		
		panelScaleCoef = 0.3125f;
		// Map camera zoom limits for this profile: a maximum of 8.5, changed in steps of 0.4.
		mapCamMaxZoom = 8.5f;
		mapCamDelZoom = 0.4f;
		windowBorder.set(228, 77, 774, 479);
		
		// Source regions of the idle panel buttons. Their y origins start at 768, directly below
		// the 0..768 height given in panellBounds.
		zoomInBtnBounds.set(179, 768, 212, 212);
		zoomOutBtnBounds.set(755, 768, 135, 134);
		shopBtnBounds.set(576, 768, 177, 212);
		collectBtnBounds.set(391, 768, 183, 212);
		setBtnBounds.set(0, 768, 179, 187);
		moneyBtnBounds.set(903, 889, 139, 121);
		lifeBtnBounds.set(890, 768, 139, 121);
		
		// Regions for the pressed or active state of the same seven buttons, with their own sizes.
		zoomInActiveBtnBounds.set(0, 1, 209, 189);
		zoomOutActiveBtnBounds.set(352, 197, 143, 146);
		shopActiveBtnBounds.set(426, 0, 205, 193);
		collectActiveBtnBounds.set(209, 1, 207, 186);
		setActiveBtnBounds.set(1, 197, 209, 206);
		moneyActiveBtnBounds.set(230, 343, 133, 146);
		lifeActiveBtnBounds.set(221, 214, 132, 123);
		
		shopLblBounds.set(0, 47, 118, 56);
		collectLblBounds.set(0, 103, 155, 42);
		setLblBounds.set(0, 0, 118, 47);

		// Button and label positions are in unscaled panel coordinates, so panelScaleCoef must be
		// applied before drawing at this resolution.
		zoomInBtnPos.set(118, 622);
		zoomOutBtnPos.set(327, 605);
		shopBtnPos.set(118, 285);
		collectBtnPos.set(118,445);
		setBtnPos.set(927, 603);
		moneyBtnPos.set(344, 127);
		lifeBtnPos.set(701, 126);
		
		shopLblPos.set(111, 279);
		collectLblPos.set(117, 391);
		setLblPos.set(927, 607);
		moneyLblPos.set(213, 123);
		livesLblPos.set(583, 126);	
		livesTimeLblPos.set(469, 131);	
		starsLblPos.set(915, 125);	
		
		// Font sizes are given directly for this profile and are not derived from the scale
		// coefficients.
		panelFontSize = 12;	
		timeFontSize = 9;
		tooltipFontSize = 12;
		collectionFontSizeBig = 16;
		collectionFontSizeMedium = 8;
		collectionFontSizeSmall = 7;
		// Layouts are taken from several resolutions. Collections, inventory and the exit screens
		// use 1366x768, and shop and bonuses use 320x240. Most screens that come from larger
		// layouts are paired with a 0.3125 scale factor below.
		collectionsXmlPath = "data/xml/collections_s1366x768.xml";
		collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s1024x768.xml";
		collectionScreenScaleFactor = 0.3125f;
		collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s1024x768.xml";
		collectionPopupFontSizeMedium=14;
		collectionPopupScaleFactor = 0.3125f;
		
		inventoryXmlPath = "data/xml/inventory_s1366x768.xml";
		
		shopDescriptionXmlPath = "data/xml/shop/shop_s320x240.xml";
		shopFontSize = 8;
		buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s1024x768.xml";
		buyingLivesScreenScaleFactor = 0.3125f;
		buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1024x768.xml";
		buyingCoinsScreenScaleFactor = 0.3125f;
		buyingCoinsButtonFontSize = 11;
		priceFontSize = 9;
		buyingLivesTitleFontSize = 11;
		buyingLivesHeartFontSize = 12;
		bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s320x240.xml";
		bonusesButtonsFontSize = 8;
		bonusesTextFontSize = 12;
		bonusesScreenScaleFactor = 0.3125f;
		settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s1024x768.xml";
		settingsToggleFontSize = 8;
		settingsScreenScaleFactor = 0.3125f;
		availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1024x768.xml";
		availableAmuletsScreenScaleFactor = 0.3125f;
		levelExitConfirmScreenXmlPath = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s1366x768.xml";
		levelExitConfirmScreenScaleFactor = 0.3125f;
		exitScreenXmlPath = "data/xml/exitScreen/exitScreen_s1366x768.xml";
		exitScreenScaleFactor = 0.3125f;
		
		/*
		 * Level Preloader Screen
		 */
		lpBGlTexPath = "data/graphics/levelPreloader/s1366x768/lpBGl.jpg";
		lpBGrTexPath = "data/graphics/levelPreloader/s1366x768/lpBGr.jpg";
		lpExitBtnTexPath = "data/graphics/levelPreloader/s1366x768/closeBtn.png";
		lpPlayBtnTexPath = "data/graphics/levelPreloader/s1366x768/startBtn.png";
		lpStarTexPath = "data/graphics/levelPreloader/s1366x768/star.png";
		lpArrowDownTexPath = "data/graphics/levelPreloader/s1366x768/downArrow.png";
		lpArrowUpTexPath = "data/graphics/levelPreloader/s1366x768/upArrow.png";
		lpLockTexPath = "data/graphics/levelPreloader/s1366x768/lock.png";
		lpSlotTexPath = "data/graphics/levelPreloader/s1366x768/slot.png";
		lpScrollsTexPath = "data/graphics/levelPreloader/s1366x768/scrolls.png";
		lpScrollsDisabledTexPath = "data/graphics/levelPreloader/s1366x768/scrolls_disabled.png";
		lpPriceTexPath = "data/graphics/levelPreloader/s1366x768/coin.png";
		lpBuyBtnTexPath = "data/graphics/levelPreloader/s1366x768/buyBtn.png";
		lpStarAnimTexPath = "data/graphics/levelPreloader/s1366x768/starAnim.png";
		lpScrollShineAnimTexPath = "data/graphics/levelPreloader/s1366x768/scrollShineAnim.png";
		
		// Both preloader backgrounds start 16 units down in their textures and are 768 high, so
		// their visible area is 16..784.
		lpBGlBounds.set(0, 16, 1024, 768);
		lpBGrBounds.set(0, 16, 342, 768);
		lpExitBtnBounds.set(0, 0, 39, 40);
		lpPlayBtnBounds.set(0, 0, 256, 92);
		lpStarBounds.set(0, 0, 110, 101);
		lpScrollBounds.set(355, 92, 576, 525);
		// The three cells keep a fixed 206x99 size and step down the screen: y 386, then 263, then
		// 137. The third cell is shifted 3 units right.
		lpCell1Bounds.set(949, 386, 206, 99);
		lpCell2Bounds.set(949, 263, 206, 99);
		lpCell3Bounds.set(952, 137, 206, 99);
		lpArrowBounds.set(0, 0, 62, 61);
		lpLockBounds.set(0, 0, 76, 101);
		lpSlotBounds.set(0, 0, 95, 98);
		lpPriceBounds.set(0, 0, 37, 38);
		lpBuyBtnBounds.set(0, 0, 109, 57);
		
		// Dispatches to this class's override below. The override touches only the enum constants,
		// not any field set above, so its place in the sequence does not depend on those fields.
		setLpScrollsBounds();
		
		lpExitBtnPos.set(1064, 661);
		lpArrowDownBtnPos.set(1048, 104);
		lpArrowUpBtnPos.set(1048, 522);
		lpLevelNameLblPos.set(654, 659);
		lpScrollsTitleLblPos.set(1044, 570);
		// Unlike the other lp*Anim values, this rectangle fixes both where the star animation sits
		// (588, 412) and its frame size (196x206).
		lpStarAnimBounds.set(588, 412, 196, 206);
		lpScrollShineAnimBounds.set(0, 0, 70, 67);
		
		// Scales the preloader art, which comes from the 1366x768 set.
		lpScaleCoef = 0.3125f;
		lpScrollPartsOffset = 3;
		lpScrollsTitleFontSize = 8;
		lpMainFontSize = 11;
		lpScoreFontSize = 12;
		lpPlayFontSize = 14;
		lpPriceFontSize = 9;
		lpBuyFontSize = 7;
	
		/*
		 * Level Postloader Screen
		 */
		lppBGlTexPath = "data/graphics/levelPostloader/s1366x768/lppBGl.jpg";
		lppBGrTexPath = "data/graphics/levelPostloader/s1366x768/lppBGr.jpg";
		lppAwardTexPath = "data/graphics/levelPostloader/s1366x768/award.png";
		lppCoinsTexPath = "data/graphics/levelPostloader/s1366x768/coins.png";
		lppColBtnTexPath = "data/graphics/levelPostloader/s1366x768/collectionBtn.png";
		
		// Coins panel art is split into two pieces: the item panel occupies y 0..523, and the
		// panel itself starts at y 523 and is 253 high.
		lppCoinsPanelBounds.set(0, 523, 211, 253);
		lppCoinsItemPanelBounds.set(0, 0, 211, 523);
		lppCoinsBounds.set(0, 0, 82, 91);
		lppColBtnBounds.set(0, 0, 157, 43);
		lppScrollBounds.set(359, 114, 564, 478);
		
		lppExitBtnPos.set(1050, 661);
		lppAwardTitleLblPos.set(1044, 576);
		lppLevelNameLblPos.set(654, 657);
		lppAwardPanelPos.set(938, 559);
		lppColItemPos.set(1044, 236);
		
		// The collection item on the post-level screen uses 0.3 rather than the 0.3125 used by the
		// other screens.
		lppColItemScaleCoef = 0.3f;

		/*
		 * Level Postloader Unsuccess Screen
		 */
		lppunBGlTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBGl.jpg";
		lppunBGrTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBGr.jpg";
		lppunInventoryTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/hintsInventory.png";
		lppunParrotFaceTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/hintsParrot.png";
		lppunRestartBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/restartBtn.png";
		lppunBuyBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBuyBtn.png";
		
		// Failed-level screen: the main scroll is 625x510, and the hints column is 182 wide, the
		// same width as the buy button in lppunBuyBtnBounds.
		lppunScrollBounds.set(301, 118, 625, 510);
		lppunHintsScrollBounds.set(947, 90, 182, 439);
		lppunResrartBtnBounds.set(0, 0, 302, 90);
		lppunBuyBtnBounds.set(0, 0, 182, 57);
		
		lppunExitBtnPos.set(1038, 657);
		lppunHintTitleLblPos.set(1038, 550);
		lppunLevelNameLblPos.set(632, 662);		
		
		// A negative offset applied to the star tooltip.
		starTooltipDW = -40;
		hintFontSize = 6;
		hintsXmlPath = "data/xml/hints_s1366x768.xml";
		
		tipBGTexPath = "data/graphics/msgPopup/tipBlackBG.png";
		tipScrollTexPath = "data/graphics/msgPopup/tipScroll.png";
		tipVenzelTexPath = "data/graphics/msgPopup/s1366x768/tipVenzel.png";
		tipParrotTexPath = "data/graphics/msgPopup/s1366x768/tipParrot.png";
		tipBtnTexPath = "data/graphics/msgPopup/s1366x768/yo-ho-ho-Btn.png";
		tipArrowTexPath = "data/graphics/msgPopup/s1366x768/tipArrow.png";
		wheelTexPath = "data/graphics/msgPopup/s1366x768/wheel.png";
		
		// A 16x16 region of the black tip background, presumably stretched to cover the screen.
		tipBGBounds.set(0, 0, 16, 16);		
		tipScrollBounds.set(0, 0, 400, 256);
		// Border rectangle inside the 400x256 tip scroll that is used when it is drawn as a
		// nine-patch.
		tipScrollNinepatchBounds.set(130, 120, 40, 40);		
		tipVenzelBounds.set(0, 0, 359, 32);
		tipParrotBounds.set(0, 0, 209, 229);
		tipBtnBounds.set(0, 0, 179, 47);
		tipArrowBounds.set(0, 0, 100, 80);
		wheelBounds.set(0, 0, 237, 272);
		
		// The intro popup uses the split left and right background pair, like the other screens
		// above.
		introBGlTexPath = "data/graphics/gameIntroPopup/s1366x768/introBGl.jpg";
		introBGrTexPath = "data/graphics/gameIntroPopup/s1366x768/introBGr.jpg";
		introTitlePos.set(0, 485);
		introTextPos.set(550, 415);
		
		// Must stay the last statement, so that any adjustment correctValues makes applies to the
		// values set above. An assignment placed after this call would not be adjusted.
		correctValues();
	}
	
	/**
	 * Places each named scroll icon in a three-column grid of 65-pixel cells. Cell index i maps to
	 * x = 65 * (i % 3) and y = 65 * (i / 3). For example, Bubbles_10 is index 6 and lands at (0,
	 * 130), and Final_Frontier is index 3 and lands at (0, 65). Each call installs a new Rectangle
	 * on the enum constant. Because the enum is shared, every later reader of getScrollBounds sees
	 * these values, whichever profile object was built. A scroll type whose name matches none of
	 * the seven strings keeps whatever bounds it already had.
	 */
	@Override
	public void setLpScrollsBounds() {
		for (InventoryUtils.ScrollTypes scrollType : InventoryUtils.ScrollTypes.values()) {
			// Names are matched exactly with equals, so a difference in case or spelling falls
			// through every branch and leaves that constant's bounds unchanged.
			if (scrollType.getScrollName().equals("Bubbles_5"))
				scrollType.setScrollBounds(new Rectangle(0, 0, 65, 65));
			else if (scrollType.getScrollName().equals("Superball"))
				scrollType.setScrollBounds(new Rectangle(65, 0, 65, 65));
			else if (scrollType.getScrollName().equals("Golden_Crab"))
				scrollType.setScrollBounds(new Rectangle(130, 0, 65, 65));
			else if (scrollType.getScrollName().equals("Final_Frontier"))
				scrollType.setScrollBounds(new Rectangle(0, 65, 65, 65));
			else if (scrollType.getScrollName().equals("Diamond_Crab"))
				scrollType.setScrollBounds(new Rectangle(65, 65, 65, 65));
			else if (scrollType.getScrollName().equals("Superball_plus"))
				scrollType.setScrollBounds(new Rectangle(130, 65, 65, 65));
			else if (scrollType.getScrollName().equals("Bubbles_10"))
				scrollType.setScrollBounds(new Rectangle(0, 130, 65, 65));
		}
	}
		
}
