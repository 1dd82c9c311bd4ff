/*
 * Supplies a 960x540 layout for the menu screens by overwriting fields inherited from the 1024x600
 * variant. The fields cover texture paths, rectangles within those textures, on-screen positions,
 * font sizes, map-camera zoom limits and per-screen XML paths. Java runs the superclass
 * constructor first, so each assignment here replaces that value, and any field left unassigned
 * keeps the 1024x600 value. correctValues() runs after every field is set.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Vector2;

public class MenuScreensUtils_s960x540 extends MenuScreensUtils_s1024x600 {
	
	public MenuScreensUtils_s960x540()
	{
		panellTexturePath = "data/graphics/mainMenu/panel/s960x540/panel.png";
		panelrTexturePath = StringUtils.panelrPath_s960x540;
		// Only a locale code equal to "ru" selects the Russian folder. Any other code, even one
		// such as "ru_RU", falls back to "en".
		panelTextTexturePath = GameUtils.getCurLocale().getLocaleCode().equals("ru") 
				?
				String.format("data/graphics/mainMenu/panel/s960x540/%s/panelText.png", "ru")
				:
				String.format("data/graphics/mainMenu/panel/s960x540/%s/panelText.png", "en");
		btnTexturePath = StringUtils.btnPath_s960x540;
		btnActiveTexturePath = "data/graphics/mainMenu/panel/s960x540/btnActive.png";
		
		panellBounds.set(0, 0, 960, 540);
		// All four components are -1, the same value given to lpBGrBounds below. The left panel,
		// by contrast, spans the full 960x540.
		panelrBounds.set(-1, -1, -1, -1);
		
		mapCamMaxZoom = 3;
		mapCamDelZoom = 0.13f;
		
		windowBorder.set(191f, 7f, 756f, 392f);
		
		// The seven rectangles sit in one row at y 540 and run left to right by width. Zoom-in
		// covers 0..152 and collect starts at 152; collect 152+159 reaches shop at 311; life
		// 705+129 ends at 834, just before settings at 835.
		zoomInBtnBounds.set(0f, 540f, 152f, 144f);
		zoomOutBtnBounds.set(463f, 540f, 121f, 144f);
		shopBtnBounds.set(311f, 540f, 153f, 144f);
		collectBtnBounds.set(152f, 540f, 159f, 144f);
		setBtnBounds.set(835f, 540f, 152f, 148f);
		moneyBtnBounds.set(584f, 540f, 121f, 144f);
		lifeBtnBounds.set(705f, 540f, 129f, 144f);
		// The active-state rectangles use their own x,y placement and do not follow the single row
		// above.
		zoomInActiveBtnBounds.set(2f, 1f, 158f, 155f);
		zoomOutActiveBtnBounds.set(287f, 151f, 115f, 117f);
		shopActiveBtnBounds.set(160f, 10f, 147f, 140f);
		collectActiveBtnBounds.set(307f, 0f, 150f, 152f);
		setActiveBtnBounds.set(0f, 151f, 158f, 158f);
		moneyActiveBtnBounds.set(160f, 268f, 126f, 116f);
		lifeActiveBtnBounds.set(160f, 151f, 127f, 117f);
		shopLblBounds.set(0f, 36f, 90f, 42f);
		collectLblBounds.set(0f, 78f, 118f, 33f);
		setLblBounds.set(0f, 0f, 90f, 36f);
		
		zoomInBtnPos.set(91f, 461f);
		zoomOutBtnPos.set(270f, 462f);
		shopBtnPos.set(90f, 198f);
		collectBtnPos.set(89f, 323f);
		setBtnPos.set(870f, 460f);
		moneyBtnPos.set(320, 63f);
		lifeBtnPos.set(654f, 66f);
		
		shopLblPos.set(84f, 197f);
		collectLblPos.set(87f, 285f);
		setLblPos.set(871, 463);
		moneyLblPos.set(202f, 57f);
		livesLblPos.set(548f, 63f);
		livesTimeLblPos.set(439f, 68f);
		starsLblPos.set(867f, 61f);
		
		// level panel part
		lpBGlBounds.set(32, 30, 960, 540);
		lpBGrBounds.set(-1, -1, -1, -1);
		lpExitBtnBounds.set(0, 0, 29, 31);
		lpPlayBtnBounds.set(0, 0, 193, 69);
		lpStarBounds.set(0, 0, 83, 76);
		lpScrollBounds.set(234, 50, 432, 396);
		// The three cells keep width 155 and x within 2 of each other. They step down 92 and then
		// 94 in y (272, 180, 86).
		lpCell1Bounds.set(679, 272, 155, 73);
		lpCell2Bounds.set(679, 180, 155, 73);
		lpCell3Bounds.set(681, 86, 155, 73);
		lpArrowBounds.set(0, 0, 47, 47);
		
		lpExitBtnPos.set(765, 479);
		// The down and up arrows share x 756 and sit 314 apart in y (60 and 374).
		lpArrowDownBtnPos.set(756, 60);
		lpArrowUpBtnPos.set(756, 374);
		lpLevelNameLblPos.set(459, 475);
		lpScrollsTitleLblPos.set(751, 408);
		
		lpScaleCoef = 1f;
		lpScrollPartsOffset = 8;
		lpScrollsTitleFontSize = 22;
		lpMainFontSize = 30;
		lpScoreFontSize = 34;
		lpPlayFontSize = 36;
		
		// level preview
		lppCoinsPanelBounds.set(170, 0, 170, 204);
		lppCoinsItemPanelBounds.set(0, 0, 170, 421);
		lppCoinsBounds.set(0, 0, 64, 72);
		lppColBtnBounds.set(0, 0, 126, 35);
		lppScrollBounds.set(220, 50, 452, 390);
		
		lppExitBtnPos.set(775, 495);
		lppLevelNameLblPos.set(459, 488);
		lppAwardTitleLblPos.set(768, 423);
		lppAwardPanelPos.set(688, 411);
		lppColItemPos.set(774, 151);
		
		//unlock page
		lppunScrollBounds.set(173, 53, 502, 410);
		lppunHintsScrollBounds.set(694, 35, 143, 355);
		lppunExitBtnPos.set(765, 490);
		lppunHintTitleLblPos.set(766, 402);
		lppunLevelNameLblPos.set(432, 492);
		
		collectionFontSizeBig = 36;
		collectionFontSizeMedium = 18;
		collectionFontSizeSmall = 18;
		// Collection data here, and the inventory layout below, are read from the 1366x768 and
		// 1024x600 files rather than from 960x540 ones.
		collectionsXmlPath = "data/xml/collections_s1366x768.xml";
        collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s960x540.xml";
        
        collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s960x540.xml";
        collectionPopupFontSizeMedium = 30;
        
        inventoryXmlPath = "data/xml/inventory_s1024x600.xml";
        
        shopDescriptionXmlPath = "data/xml/shop/shop_s960x540.xml";
        buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s960x540.xml";
        priceFontSize = 16;
        buyingCoinsButtonFontSize = 30;
        introTitlePos.set(0, 351f);
		introTextPos.set(480, 295);
		
		buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s960x540.xml";
        
        bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s960x540.xml";
        settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s960x540.xml";
        settingsToggleFontSize = 22;
        
        availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s960x540.xml";
        
       // A new Vector2 replaces the inherited reference, whereas the other positions are changed
       // in place with set().
       treasureIslandFocusCoordinates = new Vector2(2130 , 1427);
       
       bonusIslandIconXOffset = -32;
       bonusIslandIconYOffset = -48;
        
		// Keep this call after every assignment so that it works on the final value of each field.
		correctValues();
	}
}
