/*
 * Supplies layout settings for a 1280x768 display by overriding, in its constructor, the texture
 * paths, rectangles, screen positions, font sizes and XML layout paths inherited from the 1366x768
 * settings. The superclass constructor runs first, so each assignment here replaces an inherited
 * value, and any field not named keeps the 1366x768 one. Most vertical placements equal those of
 * the 1280x800 settings minus 16, which is half of the 32-pixel height difference. correctValues()
 * runs last so it sees the finished set.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuScreensUtils_s1280x768 extends MenuScreensUtils_s1366x768 {
	
	public MenuScreensUtils_s1280x768() {
		// The panel art comes from the 1280x800 folder, so only the positions below differ for the
		// shorter screen.
		panellTexturePath = "data/graphics/mainMenu/panel/s1280x800/panell.png";
		panelrTexturePath = "data/graphics/mainMenu/panel/s1280x800/panelr.png"; 
		// Only a locale code of exactly "ru" picks the Russian panel text; every other code,
		// whatever the language, falls back to "en".
		panelTextTexturePath = (GameUtils.getCurLocale().getLocaleCode().equals("ru"))?
				String.format("data/graphics/mainMenu/panel/s1280x800/%s/panelText.png", "ru"):
				String.format("data/graphics/mainMenu/panel/s1280x800/%s/panelText.png", "en"); 
		
		btnTexturePath = "data/graphics/mainMenu/panel/s1280x800/btn.png";
		btnActiveTexturePath = "data/graphics/mainMenu/panel/s1280x800/btnActive.png";

		panellBounds.set(0, 0, 1024, 800);
		panelrBounds.set(0, 0, 256, 800);
		
		mapCamMaxZoom = 2.2f;
		mapCamDelZoom = .1f;
		
		windowBorder.set(248, 60, 1004, 525);
		

		// Rectangles take x, y, width, height; the idle rectangles sit side by side in the button
		// texture, e.g. the top row spans 0-201, 201-402 and 402-603.
		zoomInBtnBounds.set(0, 0, 201, 187);
		zoomOutBtnBounds.set(201, 199, 144, 153);
		shopBtnBounds.set(402, 0, 201, 194);
		collectBtnBounds.set(201, 0, 201, 200);
		setBtnBounds.set(0, 199, 201, 193);
		moneyBtnBounds.set(489,199,144,153);
		lifeBtnBounds.set(345,199,144,153);

		// The active rectangles use their own grid, with top-row offsets of 0, 207 and 414 and
		// 195-high cells, so they cannot reuse the idle values.
		zoomInActiveBtnBounds.set(0, 0, 213, 195);
		zoomOutActiveBtnBounds.set(543, 195, 170, 162);
		shopActiveBtnBounds.set(414, 0, 207, 195);
		collectActiveBtnBounds.set(207, 0, 202, 195);
		setActiveBtnBounds.set(0, 195, 210, 208);
		moneyActiveBtnBounds.set(375 ,195,164,169);
		lifeActiveBtnBounds.set(207, 195,163,169);


		zoomInBtnPos.set(132, 650);
		zoomOutBtnPos.set(351, 645);
		shopBtnPos.set(133, 304);
		collectBtnPos.set(131, 472);	
		setBtnPos.set(1160, 645);
		moneyBtnPos.set(410,115);
		lifeBtnPos.set(858,115);
		
		shopLblPos.set(128, 295);
		collectLblPos.set(130, 422);
		setLblPos.set(1160, 650);
		moneyLblPos.set(266,114);
		livesLblPos.set(730,116);
		livesTimeLblPos.set(593,122);
		starsLblPos.set(1152, 111);
		
		panelFontSize = 42;
		timeFontSize = 28;
		
		// Collections data is shared with the 1366x768 layout, while the screen, popup and shop
		// layouts below load 1280x768 files.
		collectionsXmlPath = "data/xml/collections_s1366x768.xml";
		
		collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s1280x768.xml";
		collectionFontSizeBig = 46;
		collectionFontSizeMedium = 22;
		collectionFontSizeSmall = 22;
		
		
		collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s1280x768.xml";
		collectionPopupFontSizeMedium = 38;
		
		shopFontSize = 24;
		shopDescriptionXmlPath = "data/xml/shop/shop_s1280x768.xml";	
		
		buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s1280x768.xml";
		buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1280x768.xml";
		
		priceFontSize = 20;
		buyingCoinsButtonFontSize = 34;
		
		settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s1280x768.xml";
		settingsToggleFontSize = 24;
		
		// y 16 with height 768 covers rows 16 to 784 of the 800-high background used by 1280x800,
		// the middle 768.
		lpBGlBounds.set(43, 16, 981, 768);
		lpBGrBounds.set(0, 16, 299, 768);
	    // Each y here and below is its 1280x800 counterpart minus 16, e.g. this scroll at 92
	    // against 108.
	    lpScrollBounds.set(312, 92, 576, 525);
		lpCell1Bounds.set(906,386,206,99);
		lpCell2Bounds.set(906,263,206,99);
		lpCell3Bounds.set(909,137,206,99);
		lpExitBtnPos.set(1021,661);
		lpArrowDownBtnPos.set(1005, 104);
		lpArrowUpBtnPos.set(1005,522);
		lpLevelNameLblPos.set(611,659);
		lpScrollsTitleLblPos.set(1001,570);
		lppColItemPos.set(1001,236);
		
		lppScrollBounds.set(316, 114, 564, 478);
		lppExitBtnPos.set(1007,661);
		lppAwardTitleLblPos.set(1001,576);
		lppLevelNameLblPos.set(611,657);
		lppAwardPanelPos.set(895,559);
		
		lppunScrollBounds.set(258, 118, 625, 510);
		lppunHintsScrollBounds.set(904, 90, 182, 439);
		lppunExitBtnPos.set(995,657);
		lppunHintTitleLblPos.set(995,550);
		lppunLevelNameLblPos.set(589,662);
		
		//introActions
		introTitlePos.set(0,485);
		// This y drops by 15 (416 against 431), not 16.
		introTextPos.set(550,416);
		
		//bonuses screen
		bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s1280x768.xml";
		
		availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1280x768.xml";
		
		bonusIslandIconXOffset = 0;
		// The -16 matches the 16 taken off the other y values; 1280x800 uses 0.
		bonusIslandIconYOffset = -16;
		
		// Every field is set above this call, so it works on final values; an assignment placed
		// after it would not be seen by it.
		correctValues();
	}


}
