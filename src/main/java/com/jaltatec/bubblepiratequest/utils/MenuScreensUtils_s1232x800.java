/*
 * Configures the menu and map screens for a 1232x800 display by running the 1366x768 parent
 * constructor and then replacing fields with this resolution's values. Panel textures come from an
 * s1280x800 folder, while the XML layouts use s1232x800 files. Fields left unassigned here keep
 * the parent's values, including the shop, collect and settings label regions and the tooltip font
 * size. correctValues() runs last, after every override.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Vector2;

public class MenuScreensUtils_s1232x800 extends MenuScreensUtils_s1366x768 {

	public MenuScreensUtils_s1232x800() {
		
		// Each assignment below overwrites a value the parent constructor has already set.
		super();
		
		panellTexturePath = "data/graphics/mainMenu/panel/s1280x800/panell.png";
		panelrTexturePath = "data/graphics/mainMenu/panel/s1280x800/panelr.png";
		// Any locale code other than "ru" falls back to the English panel text texture.
		if(GameUtils.getCurLocale().getLocaleCode().equals("ru"))
			panelTextTexturePath = String.format("data/graphics/mainMenu/panel/s1280x800/%s/panelText.png", "ru");
		else
			panelTextTexturePath = String.format("data/graphics/mainMenu/panel/s1280x800/%s/panelText.png", "en");
		
		btnTexturePath = "data/graphics/mainMenu/panel/s1280x800/btn.png";
		btnActiveTexturePath = "data/graphics/mainMenu/panel/s1280x800/btnActive.png";
		
		// The left and right panels together span 1024 + 256 = 1280 pixels across at a height of
		// 800.
		panellBounds.set(0, 0, 1024, 800);
		panelrBounds.set(0, 0, 256, 800);
		
		// This uses the same 2.2 maximum zoom and 0.1 step as the 1280x720 subclass, and a smaller
		// maximum and step than the 1024x768 one.
		mapCamMaxZoom = 2.2f;
		mapCamDelZoom = 0.1f;
		{
			// Unlike the other two subclasses, this block does not set the label regions, so those
			// come from the parent.
			windowBorder.set(248, 60, 1004, 525);
			zoomInBtnBounds.set(0, 0, 201, 187);
			zoomOutBtnBounds.set(201, 199, 144, 153);
			shopBtnBounds.set(402, 0, 201, 194);
			collectBtnBounds.set(201, 0, 201, 200);
			setBtnBounds.set(0, 199, 201, 193);
			
			moneyBtnBounds.set(489, 199, 144, 153);
			lifeBtnBounds.set(345, 199, 144, 153);
			zoomInActiveBtnBounds.set(0, 0, 213, 195);
			
			zoomOutActiveBtnBounds.set(543, 195, 170, 162);
			
			zoomInActiveBtnBounds.set(0, 0, 213, 195);
			zoomOutActiveBtnBounds.set(543, 195, 170, 162);
			shopActiveBtnBounds.set(414, 0, 207, 195);
			collectActiveBtnBounds.set(207, 0, 202, 195);
			setActiveBtnBounds.set(0, 195, 210, 208);
		
			// The active-state regions run slightly larger than their idle counterparts. For
			// example, money is 164x169 active against 144x153 idle.
			moneyActiveBtnBounds.set(375, 195, 164, 169);
			lifeActiveBtnBounds.set(207, 195, 163, 169);
			zoomInBtnPos.set(132, 650);
			zoomOutBtnPos.set(351, 645);
			shopBtnPos.set(133, 304);
			collectBtnPos.set(131, 472);
			setBtnPos.set(1160, 645);
			
			// The money and life buttons share the row at y 115, and their labels sit left of each
			// button at x 266 and 730.
			moneyBtnPos.set(410, 115);
			lifeBtnPos.set(858, 115);
			
			shopLblPos.set(128, 295);
			collectLblPos.set(130, 422);
			setLblPos.set(1160, 650);
			
			moneyLblPos.set(266, 114);
			livesLblPos.set(730, 116);
			livesTimeLblPos.set(593, 122);
			starsLblPos.set(1152, 111);
		}
		
		panelFontSize = 42;
		timeFontSize = 28;
		
		// The collections data is shared with the 1366x768 layout; the remaining XML paths below
		// are specific to 1232x800.
		collectionsXmlPath ="data/xml/collections_s1366x768.xml";
		
		collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s1232x800.xml";
		collectionFontSizeBig = 46;
		collectionFontSizeMedium = 22;
		collectionFontSizeSmall = 22;
		
		collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s1232x800.xml";
		collectionPopupFontSizeMedium = 38;
		
		shopFontSize = 24;
		
		shopDescriptionXmlPath = "data/xml/shop/shop_s1232x800.xml";
		
		buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s1232x800.xml";
		buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1232x800.xml";
		priceFontSize = 20;
		buyingCoinsButtonFontSize = 34;
		
		settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s1232x800.xml";
		settingsToggleFontSize = 24;
		
		{
			// Most lp, lpp and lppun positions are 24 lower in x and 40 higher in y than in the
			// 1280x720 subclass. For example, the exit button is at 997,677 here against 1021,637
			// there.
			lpBGlBounds.set(67, 0, 957, 800);
			lpBGrBounds.set(0, 0, 275, 800);
			lpScrollBounds.set(288, 108, 576, 525);
			lpCell1Bounds.set(882, 402, 206, 99);
			lpCell2Bounds.set(882, 279, 206, 99);
			lpCell3Bounds.set(885, 153, 206, 99);
			lpExitBtnPos.set(997, 677);
			lpArrowDownBtnPos.set(981, 120);
			lpArrowUpBtnPos.set(981, 538);
			lpLevelNameLblPos.set(587, 675);
			lpScrollsTitleLblPos.set(977, 586);
			lppColItemPos.set(977, 252);
			lppScrollBounds.set(292, 130, 564, 478);
			lppExitBtnPos.set(983, 677);
			lppAwardTitleLblPos.set(977, 592);
			lppLevelNameLblPos.set(587, 673);
			lppAwardPanelPos.set(871, 575);
			lppunScrollBounds.set(234, 134, 625, 510);
			lppunHintsScrollBounds.set(880, 106, 182, 439);
			lppunExitBtnPos.set(971, 673);
			lppunHintTitleLblPos.set(971, 566);
			lppunLevelNameLblPos.set(565, 678);
			introTitlePos.set(0, 501);
			introTextPos.set(550, 431);
		}
		
		bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s1232x800.xml";
		
		availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1232x800.xml";
		
		// This assigns a new vector instead of calling set on the inherited one. Any code already
		// holding the parent's instance keeps the old coordinates.
		treasureIslandFocusCoordinates = new Vector2(2130, 1557);
		
		// The bonus island icon moves 24 left with no vertical shift.
		bonusIslandIconXOffset = -24;
		bonusIslandIconYOffset = 0;
		
		// This runs after all overrides, including the replaced focus vector.
		correctValues();
	}
}
