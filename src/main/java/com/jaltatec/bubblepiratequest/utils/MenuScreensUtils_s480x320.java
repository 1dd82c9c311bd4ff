/*
 * Supplies the 480x320 screen configuration for the menu, level-preloader, level-result, tip and
 * intro screens by overwriting fields inherited from the 1024x600 configuration: asset paths,
 * texture source rectangles, screen positions, scale coefficients, font sizes and per-screen XML
 * layout paths. Java runs the superclass constructor first, so every assignment here replaces the
 * base value. The current locale code from GameUtils picks the label textures and the label
 * rectangle widths. Near the end, the scroll icon rectangles are rebuilt through the overridden
 * setLpScrollsBounds, and correctValues runs last.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;

public class MenuScreensUtils_s480x320 extends MenuScreensUtils_s1024x600 {
	
	/**
	 * Each assignment replaces the inherited field wholesale, or mutates the inherited Rectangle
	 * or vector in place with set(). Fields that are not mentioned keep their 1024x600 values.
	 */
	public MenuScreensUtils_s480x320() {
		//gameMenu
		gameMenuBGlPath = "data/graphics2/gameMenu/s480x320/gameMenuBG.jpg";
		gameMenuBGrPath = StringUtils.gameMenuBGrPath_s480x320;
		gameMenuProgressPanelPath = "data/graphics2/gameMenu/s480x320/gameMenuProgressPanel.png";
		gameMenuProgressBGPath = "data/graphics2/gameMenu/s480x320/gameMenuProgressBG.png";
		gameMenuProgressPath = "data/graphics2/gameMenu/s480x320/gameMenuProgress.png";
		gameMenuProgressNumsPath = "data/graphics2/gameMenu/s480x320/progressNums.png";
		gameMenuBtnsPath = "data/graphics/gameMenu/s480x320/gameMenuBtns.png";
		// The label image comes from a subfolder named by the raw locale code, so "fr" loads
		// data/graphics/gameMenu/s480x320/fr/gameMenuBtnsTitles.png.
		gameMenuBtnsLblPath = String.format("data/graphics/gameMenu/s480x320/%s/gameMenuBtnsTitles.png", GameUtils.getCurLocale().getLocaleCode());
		
		gameMenuScaleCoef = 1.0f;
		
		gameMenuBGlBounds.set(0, 0, 480, 320);
		// All four values are -1, unlike the left background's full 480x320 rectangle.
		// panelrBounds and lpBGrBounds below follow the same pattern for the right-hand half.
		gameMenuBGrBounds.set(-1, -1, -1, -1);
		gameMenuProgressPanelBounds.set(0, 0, 186, 45);
		gameMenuProgressBGBounds.set(0, 0, 155, 19);
		gameMenuProgressBounds.set(8, 8, 0, 0);
		// The buttons sheet is 164 wide, and gameMenuBtnsPos puts it at x=290, so its right edge
		// lands at 454, inside the 480-pixel width.
		gameMenuBtnsBounds.set(0, 0, 164, 268);
		gameMenuStartBtnBounds.set(1, 218, 163, 42);
		gameMenuSetBtnBounds.set(3, 149, 163, 40);
		gameMenuOpenFeintBtnBounds.set(1, 85, 160, 44);
		gameMenuNumBounds.set(0, 0, 10, 15);
		gameMenuPcentBounds.set(50, 0, 10, 15);	
		
		
		// Every branch cuts the three labels from 22-pixel rows of the titles image: resume at
		// y=0, start at y=22, settings at y=44. Only the widths vary with the text's length. For
		// "it" the start label is 167 wide; any code not listed here, "en" included, takes the
		// else widths.
		if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
			gameMenuStartLblBounds.set(0, 22, 139, 22);
			gameMenuResumeLblBounds.set(0, 0, 151, 22);
			gameMenuSetLblBounds.set(0, 44, 133, 22);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
			gameMenuStartLblBounds.set(0, 22, 140, 22);
			gameMenuResumeLblBounds.set(0, 0, 136, 22);
			gameMenuSetLblBounds.set(0, 44, 112, 22);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
			gameMenuStartLblBounds.set(0, 22, 156, 22);
			gameMenuResumeLblBounds.set(0, 0, 126, 22);
			gameMenuSetLblBounds.set(0, 44, 139, 22);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
			gameMenuStartLblBounds.set(0, 22, 167, 22);
			gameMenuResumeLblBounds.set(0, 0, 113, 22);
			gameMenuSetLblBounds.set(0, 44, 91, 22);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
			gameMenuStartLblBounds.set(0, 22, 127, 22);
			gameMenuResumeLblBounds.set(0, 0, 127, 22);
			gameMenuSetLblBounds.set(0, 44, 92, 22);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
			gameMenuStartLblBounds.set(0, 22, 166, 22);
			gameMenuResumeLblBounds.set(0, 0, 127, 22);
			gameMenuSetLblBounds.set(0, 44, 114, 22);
		} else {	
			gameMenuStartLblBounds.set(0, 22, 117, 22);
			gameMenuResumeLblBounds.set(0, 0, 113, 22);
			gameMenuSetLblBounds.set(0, 44, 104, 22);
		}		
		
		
		
		gameMenuBtnsPos.set(290, 0);
		gameMenuProgressPanelPos.set(180, 70);
		
		gameMenuBtnsOffset = 0.91f;
		
		//mainMenu
		panellTexturePath = "data/graphics/mainMenu/panel/s480x320/panel.png";
		panelrTexturePath = StringUtils.panelrPath_s480x320;
		// Only "ru" and "en" panel text folders are used here. Every other locale shows the "en"
		// image, while the game-menu titles above use the raw locale code.
		if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
			panelTextTexturePath = String.format("data/graphics/mainMenu/panel/s480x320/%s/panelText.png", "ru");
		} else {
			panelTextTexturePath = String.format("data/graphics/mainMenu/panel/s480x320/%s/panelText.png", "en");
		}
		
		btnTexturePath = StringUtils.btnPath_s480x320;
		btnActiveTexturePath = "data/graphics/mainMenu/panel/s480x320/btnActive.png";
		
		panellBounds.set(0, 0, 480, 320);
		panelrBounds.set(-1, -1, -1, -1);
		
		mapCamMaxZoom = 5.9f;
		mapCamDelZoom = 0.25f;
		
		windowBorder.set(105, 15, 367, 227);
		
		zoomInBtnBounds.set(0, 320, 101, 81);
		zoomOutBtnBounds.set(283, 320, 67, 68);
		shopBtnBounds.set(191, 320, 92, 77);
		collectBtnBounds.set(99, 320, 92, 85);
		setBtnBounds.set(0, 405, 99, 92);
		moneyBtnBounds.set(350, 320, 67, 68);
		lifeBtnBounds.set(417, 320, 67, 68);
		
		zoomInActiveBtnBounds.set(0, 0, 99, 94);
		zoomOutActiveBtnBounds.set(184, 176, 75, 69);
		shopActiveBtnBounds.set(5, 96, 87, 78);
		collectActiveBtnBounds.set(96, 0, 98, 84);
		setActiveBtnBounds.set(99, 93, 92, 98);
		moneyActiveBtnBounds.set(196, 0, 56, 58);
		lifeActiveBtnBounds.set(189, 58, 74, 60);
		
		shopLblBounds.set(0, 23, 57, 26);
		collectLblBounds.set(0, 49, 75, 21);
		setLblBounds.set(0, 0, 57, 23);
		
		zoomInBtnPos.set(52, 273);
		zoomOutBtnPos.set(152, 265);
		shopBtnPos.set(51, 112);
		collectBtnPos.set(52, 188);
		setBtnPos.set(430, 264);
		moneyBtnPos.set(160, 37);
		lifeBtnPos.set(329, 37);
		
		shopLblPos.set(48, 109);
		collectLblPos.set(51, 165);
		setLblPos.set(431, 266);
		moneyLblPos.set(100, 35);
		livesLblPos.set(274, 37);
		livesTimeLblPos.set(220, 40);
		starsLblPos.set(431, 36);
		
		//Fonts scale
		panelFontSize = 16;
		timeFontSize = 12;
		tooltipFontSize = 15;
		
		//collection
		collectionFontSizeBig = 22;
		collectionFontSizeMedium = 12;
		collectionFontSizeSmall = 11;
		
		// This path points at the 854x480 collections file, while the collection screen and popup
		// layouts below use 480x320 files.
		collectionsXmlPath = "data/xml/collections_s854x480.xml";
		collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s480x320.xml";
		collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s480x320.xml";
		
		collectionPopupFontSizeMedium = 16;
		
		//inventory
		shopFontSize = 12;
		inventoryXmlPath = "data/xml/inventory_s480x320.xml";
		
		//shop popup
		shopDescriptionXmlPath = "data/xml/shop/shop_s480x320.xml";
		
		//buying lives popup
		buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s480x320.xml";
		
		//buying coins popup
		buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s480x320.xml";
		
		priceFontSize = 10;
		buyingCoinsButtonFontSize = 16;
		buyingLivesTitleFontSize = 16;
		buyingLivesHeartFontSize = 15;
		
		//bonuses popup
		bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s480x320.xml";
		
		bonusesButtonsFontSize =  12;
		bonusesTextFontSize = 15;
		
		//settings popup
		settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s480x320.xml";
		
		settingsToggleFontSize = 12;
		
		//availableAmulets popup
		availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s480x320.xml";
		
		//level exit confirm screen
		levelExitConfirmScreenXmlPath = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s480x320.xml";
		
		//exit screen
		exitScreenXmlPath = "data/xml/exitScreen/exitScreen_s480x320.xml";
		
		//levelPreloader
		lpBGlTexPath = "data/graphics/levelPreloader/s480x320/lpBG.jpg";
		lpBGrTexPath = StringUtils.lpBGrTexPath_s480x320;
		lpExitBtnTexPath = "data/graphics/levelPreloader/s480x320/closeBtn.png";
		lpPlayBtnTexPath = "data/graphics/levelPreloader/s480x320/startBtn.png";
		lpStarTexPath = "data/graphics/levelPreloader/s480x320/star.png";
		lpArrowDownTexPath = "data/graphics/levelPreloader/s480x320/downArrow.png";
		lpArrowUpTexPath = "data/graphics/levelPreloader/s480x320/upArrow.png";
		lpLockTexPath = "data/graphics/levelPreloader/s480x320/lock.png";
		lpSlotTexPath = "data/graphics/levelPreloader/s480x320/slot.png";
		lpScrollsTexPath = "data/graphics/levelPreloader/s480x320/scrolls.png";
		lpScrollsDisabledTexPath = "data/graphics/levelPreloader/s480x320/scrolls_disabled.png";
		
		lpPriceTexPath = "data/graphics/levelPreloader/s480x320/coin.png";
		lpBuyBtnTexPath = "data/graphics/levelPreloader/s480x320/buyBtn.png";
				
		lpStarAnimTexPath = "data/graphics/levelPreloader/s480x320/starAnim.png";
		lpScrollShineAnimTexPath = "data/graphics/levelPreloader/s480x320/scrollShineAnim.png";
		
		lpBGlBounds.set(0, 0, 480, 320);
		lpBGrBounds.set(-1, -1, -1, -1);
		lpExitBtnBounds.set(0, 0, 19, 19);
		lpPlayBtnBounds.set(0, 0, 118, 42);
		lpStarBounds.set(0, 0, 51, 47);
		// The three preloader cells stack down the right side at y=161, 105 and 48, about 56
		// pixels apart, each 95x45. The third starts two pixels further right.
		lpScrollBounds.set(91, 27, 263, 235);
		lpCell1Bounds.set(362, 161, 95, 45);
		lpCell2Bounds.set(362, 105, 95, 45);
		lpCell3Bounds.set(364, 48, 95, 45);
		lpArrowBounds.set(0, 0, 29, 29);
		lpLockBounds.set(0, 0, 35, 46);
		lpSlotBounds.set(0, 0, 45, 45);
		
		lpPriceBounds.set(0, 0, 17, 17);
		lpBuyBtnBounds.set(0, 0, 50, 27);
		
		lpStarAnimBounds.set(297, 210, 99, 105);
		
		lpScrollShineAnimBounds.set(0, 0, 33, 31);
		
		// This runs after the preloader rectangles above are set. Because the method is
		// overridden, the call reaches this class's 30x30 grid version.
		setLpScrollsBounds();
		
		lpExitBtnPos.set(414, 288);		
		lpArrowDownBtnPos.set(409, 32);
		lpArrowUpBtnPos.set(409, 223);		
		
		lpLevelNameLblPos.set(229, 285);
		lpScrollsTitleLblPos.set(405, 244);
				
		lpScaleCoef = 1.0f;
		lpScrollPartsOffset = 4;
		lpScrollsTitleFontSize = 14;		
		
		lpMainFontSize = 18;		
		lpScoreFontSize = 20;		
		lpPlayFontSize = 22;
		lpPriceFontSize = 12;
		lpBuyFontSize = 11;
				
		//levelPostloader
		lppBGlTexPath = "data/graphics/levelPostloader/s480x320/lppBG.jpg";
		lppBGrTexPath = StringUtils.lppBGrTexPath_s480x320;
		lppAwardTexPath = "data/graphics/levelPostloader/s480x320/award.png";
		lppCoinsTexPath = "data/graphics/levelPostloader/s480x320/coins.png";
		lppColBtnTexPath = "data/graphics/levelPostloader/s480x320/collectionBtn.png";
				
		// The coins panel is cut from x=101, directly to the right of the 101-wide item panel that
		// starts at x=0 in the same source.
		lppCoinsPanelBounds.set(101, 0, 101, 122);
		lppCoinsItemPanelBounds.set(0, 0, 101, 245);
		lppCoinsBounds.set(0, 0, 39, 45);
		lppColBtnBounds.set(0, 0, 75, 21);
		lppScrollBounds.set(87, 24, 267, 232);
				
		lppExitBtnPos.set(415, 294);		
		lppLevelNameLblPos.set(227, 290);
		lppAwardTitleLblPos.set(413, 251);
		lppAwardPanelPos.set(365, 244);
		lppColItemPos.set(416, 89);
		
		lppColItemScaleCoef = 0.7f;
				
		//levelPostloaderUnsuccess
		lppunBGlTexPath = "data/graphics/levelPostloaderUnsuccess/s480x320/lppunBG.jpg";
		lppunBGrTexPath = StringUtils.lppunBGrTexPath_s480x320;
		lppunInventoryTexPath = "data/graphics/levelPostloaderUnsuccess/s480x320/hintsInventory.png";
		lppunParrotFaceTexPath = "data/graphics/levelPostloaderUnsuccess/s480x320/hintsParrot.png";
		lppunRestartBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s480x320/restartBtn.png";
		lppunBuyBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s480x320/lppunBuyBtn.png";
		
		lppunScrollBounds.set(58, 26, 298, 245);
		lppunHintsScrollBounds.set(367, 20, 86, 210);
		lppunResrartBtnBounds.set(0, 0, 144, 44);
		lppunBuyBtnBounds.set(0, 0, 87, 28);
		
		lppunExitBtnPos.set(409, 290);
		
		lppunHintTitleLblPos.set(411, 239);
		lppunLevelNameLblPos.set(210, 291);
		
		hintFontSize = 8;
						
		hintsXmlPath = "data/xml/hints_s480x320.xml";
		
		//tip NEW
			tipBGTexPath = "data/graphics/msgPopup/tipBlackBG.png";
			tipScrollTexPath = "data/graphics/msgPopup/tipScroll.png";
			tipVenzelTexPath = "data/graphics/msgPopup/s480x320/tipVenzel.png";
			tipParrotTexPath = "data/graphics/msgPopup/s480x320/tipParrot.png";
			tipBtnTexPath = "data/graphics/msgPopup/s480x320/yo-ho-ho-Btn.png";
			tipArrowTexPath = "data/graphics/msgPopup/s480x320/tipArrow.png";
			tipFreeStripeTexPath = "data/graphics/msgPopup/s480x320/free_button.png";
			wheelTexPath = "data/graphics/msgPopup/s480x320/wheel.png";
						
			tipBGBounds.set(0, 0, 16, 16);
			tipScrollBounds.set(0, 0, 400, 256);
			// A rectangle inside the 400x256 scroll, at 130,120 and 40x40. The "Ninepatch" name
			// marks it as the scroll's ninepatch region.
			tipScrollNinepatchBounds.set(130, 120, 40, 40);
			tipVenzelBounds.set(0, 0, 161, 15);
			tipParrotBounds.set(0, 0, 94, 102);
			tipBtnBounds.set(0, 0, 97, 26);
			tipArrowBounds.set(0, 0, 45, 35);
			wheelBounds.set(0, 0, 110, 127);		
				
			//game intro popup
			introBGlTexPath = "data/graphics/gameIntroPopup/s480x320/introBG.jpg";		
			introBGrTexPath = StringUtils.introBGrTexPath_s480x320;
						
			introTitlePos.set(0, 210);
			introTextPos.set(260, 180);
		
		// Called after every field above has been assigned, so whatever correctValues reads sees
		// the final 480x320 values rather than the base ones.
		correctValues();
	}
	
	/**
	 * Gives each known scroll type a 30x30 cell in a three-column grid, with columns at x 0/30/60
	 * and rows at y 0/30/60. For example, Diamond_Crab is row 1, column 1, so its cell is (30,30).
	 * The bounds are stored on the enum constants, so they are shared by every user of ScrollTypes
	 * and hold whatever the most recent call set. Any constant whose name matches none of the
	 * seven strings keeps its previous bounds.
	 */
	@Override
	public void setLpScrollsBounds() {
		// A new Rectangle is created for each match, so repeated calls never share one rectangle
		// instance between constants.
		for (InventoryUtils.ScrollTypes scroll_type : InventoryUtils.ScrollTypes.values()) {
			if (scroll_type.getScrollName().equals("Bubbles_5")) {
				scroll_type.setScrollBounds(new Rectangle(0, 0, 30, 30));
			} else if (scroll_type.getScrollName().equals("Superball")) {
				scroll_type.setScrollBounds(new Rectangle(30, 0, 30, 30));
			} else if (scroll_type.getScrollName().equals("Golden_Crab")) {
				scroll_type.setScrollBounds(new Rectangle(60, 0, 30, 30));
			} else if (scroll_type.getScrollName().equals("Final_Frontier")) {
				scroll_type.setScrollBounds(new Rectangle(0, 30, 30, 30));
			} else if (scroll_type.getScrollName().equals("Diamond_Crab")) {
				scroll_type.setScrollBounds(new Rectangle(30, 30, 30, 30));
			} else if (scroll_type.getScrollName().equals("Superball_plus")) {
				scroll_type.setScrollBounds(new Rectangle(60, 30, 30, 30));
			} else if (scroll_type.getScrollName().equals("Bubbles_10")) {
				scroll_type.setScrollBounds(new Rectangle(0, 60, 30, 30));
			} 
			
		}
	}
	
	

}
