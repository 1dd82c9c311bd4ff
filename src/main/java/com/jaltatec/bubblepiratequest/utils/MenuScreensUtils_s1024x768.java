/*
 * Configures the menu and map screens for a 1024x768 display. The 1366x768 parent constructor runs
 * first, and this body then overwrites many of its fields: asset paths, atlas regions, screen
 * positions, font sizes and map-camera zoom limits. Any field that is not assigned here keeps the
 * parent's value. correctValues() is called last, so it sees every override made above it.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuScreensUtils_s1024x768 extends MenuScreensUtils_s1366x768 {

	public MenuScreensUtils_s1024x768() {
		
		// The parent fills every field first, and each assignment below replaces one of those
		// values. Deleting an assignment silently brings back the 1366x768 value rather than
		// leaving the field unset.
		super();
		
		// Only this resolution moves the game-menu button position; the other two subclasses keep
		// the parent's value.
		gameMenuBtnsPos.set(770, 0);
		
		panellTexturePath = "data/graphics/mainMenu/panel/s1024x768/panel.png";
		
		panelrTexturePath = StringUtils.panelrPath_s1024x768;
		
		// Only the exact locale code "ru" selects the Russian panel text; every other code falls
		// back to the English texture.
		if(GameUtils.getCurLocale().getLocaleCode().equals("ru"))
			panelTextTexturePath = String.format("data/graphics/mainMenu/panel/s1024x768/%s/panelText.png", "ru");
		else
			panelTextTexturePath = String.format("data/graphics/mainMenu/panel/s1024x768/%s/panelText.png", "en");
		
		btnTexturePath = StringUtils.btnPath_s1024x768;
		
		btnActiveTexturePath = "data/graphics/mainMenu/panel/s1024x768/btnActive.png";
		
		// The left panel spans the full 1024x768 screen and the right panel's bounds are -1 in
		// every component, whereas the other resolutions give the right panel a real area.
		panellBounds.set(0, 0, 1024, 768);
		panelrBounds.set(-1, -1, -1, -1);
		
		// The zoom step is 1/8, or 0.125, and the maximum zoom is 2.8. Both are larger than the
		// 0.1 step and 2.2 maximum used by the 1232x800 and 1280x720 subclasses.
		mapCamMaxZoom = 2.8f;
		mapCamDelZoom = 1f/8f;
		{
			// Bounds calls take four numbers and position calls take two. Each value is fixed for
			// this resolution rather than scaled from the parent's.
			windowBorder.set(228, 77, 774, 479);
			zoomInBtnBounds.set(179, 768, 212, 212);
			zoomOutBtnBounds.set(755, 768, 135, 134);
			shopBtnBounds.set(576, 768, 177, 212);
			collectBtnBounds.set(391, 768, 183, 212);
			setBtnBounds.set(0, 768, 179, 187);
			moneyBtnBounds.set(903, 889, 139, 121);
			lifeBtnBounds.set(890, 768, 139, 121);
			
			zoomInActiveBtnBounds.set(0, 1, 209, 189);
			zoomOutActiveBtnBounds.set(352, 197, 143, 146);
			shopActiveBtnBounds.set(426, 0, 205, 193);
			collectActiveBtnBounds.set(209, 1, 207, 186);
			setActiveBtnBounds.set(1, 197, 209, 206);
			
			moneyActiveBtnBounds.set(230, 343, 133, 146);
			lifeActiveBtnBounds.set(221, 214, 132, 123);
			
			// These three label regions are also set by the 1280x720 subclass, while the 1232x800
			// subclass leaves them at the parent's values.
			shopLblBounds.set(0, 47, 118, 56);
			collectLblBounds.set(0, 103, 155, 42);
			setLblBounds.set(0, 0, 118, 47);
			
			zoomInBtnPos.set(118, 622);
			zoomOutBtnPos.set(327, 605);
			shopBtnPos.set(118, 285);
			collectBtnPos.set(118, 445);
			setBtnPos.set(926, 603);
			
			moneyBtnPos.set(344, 127);
			lifeBtnPos.set(701, 126);
			
			shopLblPos.set(112, 279);
			collectLblPos.set(117, 390);
			setLblPos.set(927, 608);
			
			// The counter labels share one row near y 121–131, each to the left of its button. For
			// example, the money label is at x 213 and the money button at x 344.
			moneyLblPos.set(213, 121);
			livesLblPos.set(583, 126);
			livesTimeLblPos.set(469, 131);
			starsLblPos.set(915, 125);
		}
	
		panelFontSize = 28;
		timeFontSize = 22;
		
		tooltipFontSize = 24;
		
		// The collections data file is shared with the 1366x768 layout, while the collection
		// screen and popup load files specific to 1024x768.
		collectionsXmlPath ="data/xml/collections_s1366x768.xml";
		
		collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s1024x768.xml";
		collectionFontSizeBig = 46;
		collectionFontSizeMedium = 22;
		collectionFontSizeSmall = 22;
		
		collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s1024x768.xml";
		collectionPopupFontSizeMedium = 38;
		
		shopFontSize = 24;
		
		shopDescriptionXmlPath = "data/xml/shop/shop_s1024x768.xml";
		
		buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1024x768.xml";
		priceFontSize = 20;
		buyingCoinsButtonFontSize = 34;
		
		buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s1024x768.xml";
		
		settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s1024x768.xml";
		settingsToggleFontSize = 24;
		
		{
			// Most lp, lpp and lppun coordinates here sit 104 lower in x and 16 lower in y than in
			// the 1232x800 subclass. For example, the exit button is at 893,661 here against
			// 997,677 there.
			lpBGlBounds.set(171, 16, 853, 768);
			lpBGrBounds.set(0, 16, 171, 768);
			lpScrollBounds.set(184, 92, 576, 525);
			lpCell1Bounds.set(778, 386, 206, 99);
			lpCell2Bounds.set(778, 263, 206, 99);
			lpCell3Bounds.set(781, 137, 206, 99);
			lpExitBtnPos.set(893, 661);
			lpArrowDownBtnPos.set(877, 104);
			lpArrowUpBtnPos.set(877, 522);
			lpLevelNameLblPos.set(483, 659);
			lpScrollsTitleLblPos.set(873, 570);
			lppColItemPos.set(873, 236);
			lppScrollBounds.set(188, 114, 564, 478);
			lppExitBtnPos.set(879, 661);
			lppAwardTitleLblPos.set(873, 576);
			lppLevelNameLblPos.set(483, 659);
			lppAwardPanelPos.set(767, 559);
			lppunScrollBounds.set(130, 118, 625, 510);
			lppunHintsScrollBounds.set(776, 90, 182, 439);
			lppunExitBtnPos.set(867, 657);
			lppunHintTitleLblPos.set(867, 550);
			lppunLevelNameLblPos.set(461, 662);
			introTitlePos.set(0, 485);
			introTextPos.set(550, 415);
		}
		
		bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s1024x768.xml";
		
		availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1024x768.xml";
		
		// These offsets shift the bonus island icon by -128 in x and -16 in y; the other
		// subclasses use (-24, 0) and (0, -40).
		bonusIslandIconXOffset = -128;
		bonusIslandIconYOffset = -16;
		
		// This call must stay last so it works on the finished set of overrides. An assignment
		// placed after it would bypass it.
		correctValues();
	}
}
