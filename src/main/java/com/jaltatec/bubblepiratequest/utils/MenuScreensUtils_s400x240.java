/*
 * Configures every menu screen for the 400x240 resolution by overwriting, in the constructor, the
 * asset paths, texture regions, positions, font sizes and scale factors inherited from the
 * 1024x600 configuration. After the parent constructor has set its values, each screen group (game
 * menu, intro, settings, shop, main menu, level preloader and postloaders, tips) is reassigned in
 * turn. Most groups reuse 854x480 or 800x480 assets and draw them at a 0.5 scale. The current
 * locale code is read several times to pick localized label images and label rectangles. The
 * constructor ends by calling the overridden setLpScrollsBounds and then the inherited
 * correctValues.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;

public class MenuScreensUtils_s400x240 extends MenuScreensUtils_s1024x600 {

	public MenuScreensUtils_s400x240() {
		// The parent constructor runs first, so any field not reassigned below keeps its 1024x600
		// value. The Rectangle and vector fields changed through set() must already be non-null by
		// this point.
		super();

		//game menu
		gameMenuBGlPath = "data/graphics2/gameMenu/s854x480/gameMenuBG.jpg";
		gameMenuBGrPath = StringUtils.gameMenuBGrPath_s854x480;
		gameMenuProgressPanelPath = "data/graphics2/gameMenu/s854x480/gameMenuProgressPanel.png";
		gameMenuProgressBGPath = "data/graphics2/gameMenu/s854x480/gameMenuProgressBG.png";
		gameMenuProgressPath = "data/graphics2/gameMenu/s854x480/gameMenuProgress.png";
		gameMenuProgressNumsPath = "data/graphics2/gameMenu/s854x480/progressNums.png";
		gameMenuBtnsPath = "data/graphics/gameMenu/s854x480/gameMenuBtns.png";
		// The button-title image comes from a folder named by the locale code. For example, code
		// "fr" yields data/graphics/gameMenu/s854x480/fr/gameMenuBtnsTitles.png.
		gameMenuBtnsLblPath = String.format("data/graphics/gameMenu/s854x480/%s/gameMenuBtnsTitles.png", GameUtils.getCurLocale().getLocaleCode());

		// Menu art here is authored for 854x480 and drawn at half size. The 854-pixel-wide
		// background region set below is drawn 854 × 0.5 = 427 pixels wide.
		gameMenuScaleCoef = 0.5f;

		gameMenuBGlBounds.set(0, 0, 854, 480);
		gameMenuBGrBounds.set(-1, -1, -1, -1);
		gameMenuProgressPanelBounds.set(0, 0, 214, 52);
		gameMenuProgressBGBounds.set(0, 0, 179, 22);
		gameMenuProgressBounds.set(8, 8, 0, 0);
		gameMenuBtnsBounds.set(0, 0, 246, 401);

		gameMenuStartBtnBounds.set(3, 326, 243, 62);
		gameMenuSetBtnBounds.set(1, 223, 243, 62);
		gameMenuOpenFeintBtnBounds.set(1, 125, 240, 65);

		gameMenuNumBounds.set(0, 0, 11, 17);
		gameMenuPcentBounds.set(55, 0, 11, 17);

		// The locale code is compared case-sensitively, and any code not listed, including "en",
		// falls to the last branch, whose labels are 36 pixels tall instead of 31. The three
		// labels are stacked vertically in one title texture: Resume at y 0, Start at y 31, and
		// Settings at y 62, except for "ru", which uses y 63.
		if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
			gameMenuStartLblBounds.set(0, 31, 198, 31);
			gameMenuResumeLblBounds.set(0, 0, 215, 31);
			gameMenuSetLblBounds.set(0, 63, 190, 31);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
			gameMenuStartLblBounds.set(0, 31, 198, 31);
			gameMenuResumeLblBounds.set(0, 0, 193, 31);
			gameMenuSetLblBounds.set(0, 62, 159, 31);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
			gameMenuStartLblBounds.set(0, 31, 229, 31);
			gameMenuResumeLblBounds.set(0, 0, 179, 31);
			gameMenuSetLblBounds.set(0, 62, 196, 31);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
			gameMenuStartLblBounds.set(0, 31, 234, 31);
			gameMenuResumeLblBounds.set(0, 0, 158, 31);
			gameMenuSetLblBounds.set(0, 62, 127, 31);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
			gameMenuStartLblBounds.set(0, 31, 178, 31);
			gameMenuResumeLblBounds.set(0, 0, 178, 31);
			gameMenuSetLblBounds.set(0, 62, 129, 31);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
			gameMenuStartLblBounds.set(0, 31, 233, 31);
			gameMenuResumeLblBounds.set(0, 0, 178, 31);
			gameMenuSetLblBounds.set(0, 62, 159, 31);
		} else {
			gameMenuStartLblBounds.set(0, 31, 164, 36);
			gameMenuResumeLblBounds.set(0, 0, 159, 36);
			gameMenuSetLblBounds.set(0, 62, 145, 36);
		}

		gameMenuBtnsPos.set(521, 0);
		gameMenuProgressPanelPos.set(330, 95);
		gameMenuBtnsOffset = 0.91f;

		//game intro
		introBGlTexPath = "data/graphics/gameIntroPopup/s854x480/introBG.jpg";
		introBGrTexPath = StringUtils.introBGrTexPath_s854x480;
		introTitlePos.set(0, 315);
		introTextPos.set(390, 260);

		//settings screen
		settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s800x480.xml";
		settingsToggleFontSize = 9;
		settingsScreenScaleFactor = 0.5f;

		//collections screen
		collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s800x480.xml";
		collectionScreenScaleFactor = 0.5f;

		//collection sale popup
		collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s800x480.xml";
		collectionPopupFontSizeMedium = 14;
		collectionPopupScaleFactor = 0.5f;


		//shop description screens + inventory screen
		shopDescriptionXmlPath = "data/xml/shop/shop_s400x240.xml";
		inventoryXmlPath = "data/xml/inventory_s800x480.xml";
		availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s800x480.xml";
		availableAmuletsScreenScaleFactor = 0.5f;
		shopFontSize = 9;

		//buying coins screen
		buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s800x480.xml";
		buyingCoinsScreenScaleFactor = 0.5f;
		priceFontSize = 9;
		buyingCoinsButtonFontSize = 14;

		//buying lives screen
		buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s800x480.xml";
		buyingLivesScreenScaleFactor = 0.5f;
		buyingLivesTitleFontSize = 11;
		buyingLivesHeartFontSize = 13;

		//bonuses screen
		bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s400x240.xml";
		bonusesButtonsFontSize = 9;
		bonusesTextFontSize = 13;
		bonusesScreenScaleFactor = 0.5f;

		//exit screens
		levelExitConfirmScreenXmlPath = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s854x480.xml";
		levelExitConfirmScreenScaleFactor = 0.5f;

		exitScreenXmlPath = "data/xml/exitScreen/exitScreen_s854x480.xml";
		exitScreenScaleFactor = 0.5f;

		//main menu
		panellTexturePath = "data/graphics/mainMenu/panel/s800x480/panel.png";
		panelrTexturePath = StringUtils.panelrPath_s800x480;
		// Only the "ru" locale gets its own panel text image. Every other locale code loads the
		// "en" folder.
		panelTextTexturePath = GameUtils.getCurLocale().getLocaleCode().equals("ru") ? String.format("data/graphics/mainMenu/panel/s800x480/%s/panelText.png", "ru") : String.format("data/graphics/mainMenu/panel/s800x480/%s/panelText.png", "en");;
		btnTexturePath = StringUtils.btnPath_s800x480;
		btnActiveTexturePath = "data/graphics/mainMenu/panel/s800x480/btnActive.png";

		panellBounds.set(0, 0, 800, 480);
		panelrBounds.set(-1, -1, -1, -1);

		panelScaleCoef = 0.5f;

		mapCamMaxZoom = 6.7f;
		mapCamDelZoom = 0.32f;

		windowBorder.set(162, 11, 627, 341);

		// In the main-menu button texture, the normal-state regions sit in two columns. The first
		// runs from x 800 to 928 (zoom in, shop, collect, settings), and the second from x 928 to
		// 1024 (zoom out, money, life). For example, zoom in starts at 800 with width 128 and ends
		// exactly where the zoom-out column begins.
		zoomInBtnBounds.set(800, 151, 128, 129);
		zoomOutBtnBounds.set(928, 0, 96, 94);
		shopBtnBounds.set(800, 394, 128, 106);
		collectBtnBounds.set(800, 280, 128, 114);
		setBtnBounds.set(800, 0, 128, 140);
		moneyBtnBounds.set(928, 94, 96, 92);

		lifeBtnBounds.set(928, 186, 96, 102);

		// The pressed-state regions come from the separate btnActiveTexturePath texture, so their
		// coordinates start from 0 rather than 800.
		zoomInActiveBtnBounds.set(0, 0, 136, 133);
		zoomOutActiveBtnBounds.set(245, 132, 96, 101);
		shopActiveBtnBounds.set(270, 0, 128, 129);
		collectActiveBtnBounds.set(138, 0, 132, 130);
		setActiveBtnBounds.set(0, 131, 139, 140);
		moneyActiveBtnBounds.set(140, 234, 104, 98);
		lifeActiveBtnBounds.set(137, 128, 106, 102);

		shopLblBounds.set(0, 32, 79, 37);
		collectLblBounds.set(0, 69, 105, 29);
		setLblBounds.set(0, 0, 79, 32);

		zoomInBtnPos.set(76, 413);
		zoomOutBtnPos.set(221, 411);
		shopBtnPos.set(74, 179);
		collectBtnPos.set(75, 288);
		setBtnPos.set(729, 404);
		moneyBtnPos.set(266, 62);
		lifeBtnPos.set(544, 64);
		shopLblPos.set(69, 173);
		collectLblPos.set(73, 255);
		setLblPos.set(728, 408);
		moneyLblPos.set(168, 57);
		livesLblPos.set(456, 62);
		livesTimeLblPos.set(367, 66);
		starsLblPos.set(721, 61);

		panelFontSize = 14;
		timeFontSize = 12;
		tooltipFontSize = 13;

		//collection fonts
		collectionFontSizeBig = 16;
		collectionFontSizeMedium = 9;
		collectionFontSizeSmall = 8;

		//xml
		collectionsXmlPath = "data/xml/collections_s854x480.xml";

		//level preloader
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

		lpBGlBounds.set(27, 0, 800, 480);
		lpBGrBounds.set(-1, -1, -1, -1);
		lpExitBtnBounds.set(0, 0, 26, 28);
		lpPlayBtnBounds.set(0, 0, 171, 60);
		lpStarBounds.set(0, 0, 71, 64);
		lpScrollBounds.set(182, 46, 383, 346);
		// The three preloader cells share the same 138x65 size and are stacked downward at y 242,
		// 160 and 76. The last one is shifted 2 pixels right, to x 579.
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

		// This call dispatches to the override at the end of this class. The scroll icon regions
		// therefore use the 42-pixel grid defined there.
		setLpScrollsBounds();

		lpExitBtnPos.set(654, 425);
		lpArrowDownBtnPos.set(645, 54);
		lpArrowUpBtnPos.set(645, 333);
		lpLevelNameLblPos.set(379, 422);
		lpScrollsTitleLblPos.set(640, 363);

		lpScaleCoef = 0.5f;
		lpScrollPartsOffset = 3;
		lpScrollsTitleFontSize = 9;
		lpMainFontSize = 14;
		lpScoreFontSize = 14;
		lpPlayFontSize = 16;
		lpPriceFontSize = 9;
		lpBuyFontSize = 8;


		//level postloader success
		lppBGlTexPath = "data/graphics/levelPostloader/s854x480/lppBG.jpg";
		lppBGrTexPath = StringUtils.lppBGrTexPath_s854x480;
		lppAwardTexPath = "data/graphics/levelPostloader/s854x480/award.png";
		lppCoinsTexPath = "data/graphics/levelPostloader/s854x480/coins.png";
		lppColBtnTexPath = "data/graphics/levelPostloader/s854x480/collectionBtn.png";

		// The coin panel region starts at x 151 with width 151. It lies directly beside the item
		// panel region, which spans x 0 to 151 in the same horizontal band.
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

		lppColItemScaleCoef = 0.5f;

		//level postloader unsuccess
		lppunBGlTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/lppunBG.jpg";
		lppunBGrTexPath = StringUtils.lppunBGrTexPath_s854x480;
		lppunInventoryTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/hintsInventory.png";
		lppunParrotFaceTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/hintsParrot.png";
		lppunRestartBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/restartBtn.png";
		lppunBuyBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/lppunBuyBtn.png";

		// The unsuccessful-level scroll uses its own rectangle, wider than the preloader scroll
		// (446 vs 383) and placed further left (x 127 vs 182).
		lppunScrollBounds.set(127, 47, 446, 355);
		lppunHintsScrollBounds.set(589, 31, 130, 310);
		lppunResrartBtnBounds.set(0, 0, 210, 64);
		lppunBuyBtnBounds.set(0, 0, 128, 41);

		lppunExitBtnPos.set(653, 435);
		lppunHintTitleLblPos.set(654, 358);
		lppunLevelNameLblPos.set(355, 437);

		//star tooltip
		starTooltipDW = -20;

		hintFontSize = 7;


		//hints packages
		hintsXmlPath = "data/xml/hints_s854x480.xml";


		//tip player info
		tipBGTexPath = "data/graphics/msgPopup/tipBlackBG.png";
		tipScrollTexPath = "data/graphics/msgPopup/tipScroll.png";
		tipVenzelTexPath = "data/graphics/msgPopup/s854x480/tipVenzel.png";
		tipParrotTexPath = "data/graphics/msgPopup/s854x480/tipParrot.png";
		tipBtnTexPath = "data/graphics/msgPopup/s854x480/yo-ho-ho-Btn.png";
		tipArrowTexPath = "data/graphics/msgPopup/s854x480/tipArrow.png";
		wheelTexPath = "data/graphics/msgPopup/s854x480/wheel.png";

		// Each tip popup part gets its own region starting at 0,0, so each part is read from the
		// top-left of its own texture.
		tipBGBounds.set(0, 0, 16, 16);
		tipScrollBounds.set(0, 0, 400, 256);
		tipScrollNinepatchBounds.set(130, 120, 40, 40);
		tipVenzelBounds.set(0, 0, 241, 21);
		tipParrotBounds.set(0, 0, 139, 153);
		tipBtnBounds.set(0, 0, 144, 39);
		tipArrowBounds.set(0, 0, 64, 51);
		wheelBounds.set(0, 0, 171, 194);

		// This call comes after every assignment, so it works on the final 400x240 values rather
		// than on those left by the parent constructor.
		correctValues();
	}

	/**
	 * Gives each scroll type a 42x42 icon cell in a grid three columns wide, matched by exact
	 * scroll name. The column is x / 42 and the row is y / 42, so Final_Frontier at (0, 42) lands
	 * in row 1, column 0. A type whose name matches none of the seven cases keeps whatever bounds
	 * it already had. Each call stores fresh Rectangle objects.
	 */
	@Override
	public void setLpScrollsBounds() {
		// setScrollBounds changes the enum constants themselves, which are single shared
		// instances. The new bounds are therefore visible to every piece of code that reads
		// ScrollTypes, not just to this configuration object.
		for (InventoryUtils.ScrollTypes st : InventoryUtils.ScrollTypes.values()) {
			if(st.getScrollName().equals("Bubbles_5")) {
				st.setScrollBounds(new Rectangle(0, 0, 42, 42));
			} else if(st.getScrollName().equals("Superball")) {
				st.setScrollBounds(new Rectangle(42, 0, 42, 42));
			} else if(st.getScrollName().equals("Golden_Crab")) {
				st.setScrollBounds(new Rectangle(84, 0, 42, 42));
			} else if(st.getScrollName().equals("Final_Frontier")) {
				st.setScrollBounds(new Rectangle(0, 42, 42, 42));
			} else if(st.getScrollName().equals("Diamond_Crab")) {
				st.setScrollBounds(new Rectangle(42, 42, 42, 42));
			} else if(st.getScrollName().equals("Superball_plus")) {
				st.setScrollBounds(new Rectangle(84, 42, 42, 42));
			} else if(st.getScrollName().equals("Bubbles_10")) {
				// Bubbles_10 is the only entry in row 2, at y 84, leaving the other two cells of
				// that row unassigned.
				st.setScrollBounds(new Rectangle(0, 84, 42, 42));
			}
		}
	}
}
