/*
 * Supplies layout settings for a 1280x800 display by overriding, in its constructor, the texture
 * paths, rectangles, positions, font sizes and XML paths inherited from the 1366x768 settings.
 * Because the superclass constructor runs first, these assignments win, and unnamed fields keep
 * inherited values. It shares its panel art and button rectangles with the 1280x768 settings, but
 * places level-panel items 16 higher and also sets treasure-island focus coordinates.
 * correctValues() runs after all assignments.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Vector2;

public class MenuScreensUtils_s1280x800 extends MenuScreensUtils_s1366x768 {
	
	public MenuScreensUtils_s1280x800() {

		panellTexturePath = "data/graphics/mainMenu/panel/s1280x800/panell.png";
		panelrTexturePath = "data/graphics/mainMenu/panel/s1280x800/panelr.png"; 
		// A locale code equal to "ru" selects the Russian text folder; any other code uses "en".
		panelTextTexturePath = (GameUtils.getCurLocale().getLocaleCode().equals("ru"))?
				String.format("data/graphics/mainMenu/panel/s1280x800/%s/panelText.png", "ru"):
					String.format("data/graphics/mainMenu/panel/s1280x800/%s/panelText.png", "en"); 
		btnTexturePath = "data/graphics/mainMenu/panel/s1280x800/btn.png";

		btnActiveTexturePath = "data/graphics/mainMenu/panel/s1280x800/btnActive.png";

		// Both panel rectangles are 800 high, the full screen height, so no rows are trimmed.
		panellBounds.set(0, 0, 1024, 800);
		panelrBounds.set(0, 0, 256, 800);
		
		mapCamMaxZoom = 2.2f;
		mapCamDelZoom = .1f;
		
		windowBorder.set(248, 60, 1004, 525);
		

		// Values are x, y, width, height; the second row starts at y 195-199, just under the first
		// row's 187-200-high cells.
		zoomInBtnBounds.set(0, 0, 201, 187);
		zoomOutBtnBounds.set(201, 199, 144, 153);
		shopBtnBounds.set(402, 0, 201, 194);
		collectBtnBounds.set(201, 0, 201, 200);
		setBtnBounds.set(0, 199, 201, 193);
		moneyBtnBounds.set(489,199,144,153);
		lifeBtnBounds.set(345,199,144,153);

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
		
		// Collections data is the 1366x768 file; the other XML paths here are 1280x800 ones.
		collectionsXmlPath = "data/xml/collections_s1366x768.xml";
		
		collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s1280x800.xml";
		collectionFontSizeBig = 46;
		collectionFontSizeMedium = 22;
		collectionFontSizeSmall = 22;
		
		
		collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s1280x800.xml";
		collectionPopupFontSizeMedium = 38;
		
		shopFontSize = 24;
		shopDescriptionXmlPath = "data/xml/shop/shop_s1280x800.xml";	
		
		buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s1280x800.xml";
		buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1280x800.xml";
		
		priceFontSize = 20;
		buyingCoinsButtonFontSize = 34;
		
		settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s1280x800.xml";
		settingsToggleFontSize = 24;
		
		// Each statement sets a different field, so this placement before the level-panel values
		// does not change the result.
		availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1280x800.xml";
		
		// y 0 and height 800 use the whole background; the 1280x768 settings take rows 16 to 784
		// instead.
		lpBGlBounds.set(43, 0, 981, 800);
		lpBGrBounds.set(0, 0, 299, 800);
	    // These y values sit 16 above the 1280x768 ones, e.g. exit button at 677 against 661.
	    lpScrollBounds.set(312, 108, 576, 525);
		lpCell1Bounds.set(906,402,206,99);
		lpCell2Bounds.set(906,279,206,99);
		lpCell3Bounds.set(909,153,206,99);
		lpExitBtnPos.set(1021,677);
		lpArrowDownBtnPos.set(1005, 120);
		lpArrowUpBtnPos.set(1005,538);
		lpLevelNameLblPos.set(611,675);
		lpScrollsTitleLblPos.set(1001,586);
		lppColItemPos.set(1001,252);
		
		lppScrollBounds.set(316, 130, 564, 478);
		lppExitBtnPos.set(1007,677);
		lppAwardTitleLblPos.set(1001,592);
		lppLevelNameLblPos.set(611,673);
		lppAwardPanelPos.set(895,575);
		
		lppunScrollBounds.set(258, 134, 625, 510);
		lppunHintsScrollBounds.set(904, 106, 182, 439);
		lppunExitBtnPos.set(995,673);
		lppunHintTitleLblPos.set(995,566);
		lppunLevelNameLblPos.set(589,678);
		
		//introActions
		introTitlePos.set(0,501);
		// 431 is 15 above the 1280x768 value of 416, not 16.
		introTextPos.set(550,431);
		
		//bonuses screen
		bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s1280x800.xml";
		// Assigns a new Vector2 instead of setting the existing one, so any holder of the old
		// reference keeps the old coordinates; the 1280x768 settings leave this field at its
		// inherited value.
		treasureIslandFocusCoordinates = new Vector2(2130, 1557);
		
		bonusIslandIconXOffset = 0;
		// Zero offset here; the 1280x768 settings use -16 to follow their lowered layout.
		bonusIslandIconYOffset = 0;
		
		// Runs last so it sees every assignment above, including the new focus coordinates.
		correctValues();
	}


}
