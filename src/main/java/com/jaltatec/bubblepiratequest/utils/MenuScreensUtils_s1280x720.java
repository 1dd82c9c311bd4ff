/*
 * Configures the menu and map screens for a 1280x720 display by running the 1366x768 parent
 * constructor and then overwriting the layout values. No texture paths are assigned, so the panel,
 * button and locale-dependent panel-text textures come from the parent. Only this subclass sets
 * panelScaleCoef. The nested block holds every override, and correctValues() runs once after it
 * closes.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuScreensUtils_s1280x720 extends MenuScreensUtils_s1366x768 {

	public MenuScreensUtils_s1280x720() {
		
		super();
		
		{
			// The two panels together span 1024 + 342 = 1366 pixels across at a height of 768, the
			// same extent as the parent's name.
			panellBounds.set(0, 0, 1024, 768);
			panelrBounds.set(0, 0, 342, 768);
			
			// The other two subclasses leave this coefficient at the parent's value.
			panelScaleCoef = .94f;
			
			mapCamMaxZoom = 2.2f;
			mapCamDelZoom = 0.1f;
			{
				// Idle and active region pairs must describe matching buttons. For example,
				// zoom-in is 204x193 idle and 212x202 active.
				windowBorder.set(245, 38, 1099, 582);
				zoomInBtnBounds.set(0, 0, 204, 193);
				zoomOutBtnBounds.set(204, 193, 156, 179);
				shopBtnBounds.set(408, 0, 204, 193);
				collectBtnBounds.set(204, 0, 204, 193);
				setBtnBounds.set(0, 193, 204, 191);
				moneyBtnBounds.set(516, 193, 156, 179);
				lifeBtnBounds.set(360, 193, 156, 179);
				zoomInActiveBtnBounds.set(0, 0, 212, 202);
				zoomOutActiveBtnBounds.set(546, 198, 168, 177);
				shopActiveBtnBounds.set(425, 0, 206, 198);
				collectActiveBtnBounds.set(210, 0, 210, 198);
				setActiveBtnBounds.set(0, 196, 216, 214);
				moneyActiveBtnBounds.set(378, 198, 168, 178);
				lifeActiveBtnBounds.set(210, 198, 174, 178);
				shopLblBounds.set(0, 47, 118, 56);
				collectLblBounds.set(0, 103, 155, 42);
				setLblBounds.set(0, 0, 118, 47);
				zoomInBtnPos.set(116, 638);
				zoomOutBtnPos.set(346, 636);
				shopBtnPos.set(115, 287);
				collectBtnPos.set(114, 456);
				setBtnPos.set(1253, 638);
				// The money and life buttons share the row near y 103, with their labels to the
				// left at x 276 and 769.
				moneyBtnPos.set(435, 103);
				lifeBtnPos.set(903, 104);
				shopLblPos.set(107, 281);
				collectLblPos.set(113, 406);
				setLblPos.set(1254, 642);
				
				moneyLblPos.set(276, 94);
				livesLblPos.set(769, 95);
				livesTimeLblPos.set(632, 102);
				starsLblPos.set(1238, 91);
			}
			
			panelFontSize = 42;
			timeFontSize = 28;
		
			
			// The collections data file is shared with the 1366x768 layout.
			collectionsXmlPath ="data/xml/collections_s1366x768.xml";
			
			collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s1280x720.xml";
			collectionFontSizeBig = 46;
			collectionFontSizeMedium = 22;
			collectionFontSizeSmall = 22;
			
			collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s1280x720.xml";
			collectionPopupFontSizeMedium = 38;
			
			shopFontSize = 24;
			
			shopDescriptionXmlPath = "data/xml/shop/shop_s1280x720.xml";
			
			buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s1280x720.xml";
			
			priceFontSize = 20;
			buyingCoinsButtonFontSize = 34;
			
			buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1280x720.xml";
			
			settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s1280x720.xml";
			settingsToggleFontSize = 24;
			
			{
				// The lp, lpp and lppun coordinates mostly match the 1232x800 subclass shifted 24
				// right and 40 down. For example, the scroll is at 312,68 here against 288,108
				// there.
				lpBGlBounds.set(43, 40, 981, 720);
				lpBGrBounds.set(0, 40, 299, 720);
				lpScrollBounds.set(312, 68, 576, 525);
				lpCell1Bounds.set(906, 362, 206, 99);
				lpCell2Bounds.set(906, 239, 206, 99);
				lpCell3Bounds.set(909, 113, 206, 99);
				lpExitBtnPos.set(1021, 637);
				lpArrowDownBtnPos.set(1005, 80);
				lpArrowUpBtnPos.set(1005, 498);
				lpLevelNameLblPos.set(611, 635);
				lpScrollsTitleLblPos.set(1001, 546);
				lppColItemPos.set(1001, 212);
				lppScrollBounds.set(316, 90, 564, 478);
				lppExitBtnPos.set(1007, 637);
				lppAwardTitleLblPos.set(1001, 552);
				lppLevelNameLblPos.set(611, 633);
				lppAwardPanelPos.set(895, 535);
				lppunScrollBounds.set(258, 94, 625, 510);
				lppunHintsScrollBounds.set(904, 66, 182, 439);
				lppunExitBtnPos.set(995, 633);
				lppunHintTitleLblPos.set(995, 526);
				lppunLevelNameLblPos.set(589, 638);
				introTitlePos.set(0, 461);
				introTextPos.set(550, 391);
			}
			
			bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s1280x720.xml";
			
			availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1280x720.xml";
			
			// This mutates the inherited vector in place, so every holder of that object sees the
			// new focus point.
			treasureIslandFocusCoordinates.set(2130, 1517);
			
			// The bonus island icon moves 40 down with no horizontal shift.
			bonusIslandIconXOffset = 0;
			bonusIslandIconYOffset = -40;
		}
		
		// This runs outside the nested block, after all of its assignments have been made.
		correctValues();
	}
}
