/*
 * Supplies a 976x600 menu layout by overriding fields after the 1024x600 superclass constructor
 * has run. The overrides cover button rectangles and positions, zoom limits, level-panel and
 * preview geometry, font sizes and per-screen XML paths. No texture path is assigned, so the
 * inherited textures stay in use. Other fields also keep their inherited values, among them the
 * inventory path, the treasure-island focus point, the intro text positions and the bonus icon's Y
 * offset. correctValues() runs once every override is in place.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuScreensUtils_s976x600 extends MenuScreensUtils_s1024x600 {
	
	public MenuScreensUtils_s976x600()
	{
		// The left panel keeps the full 1024x600 rectangle, wider than 976, while the right panel
		// is set to -1 in all four components.
		panellBounds.set(0, 0, 1024, 600);
		panelrBounds.set(-1, -1, -1, -1);
		
		mapCamMaxZoom = 2.8f;
		mapCamDelZoom = 0.125f;
		
		windowBorder.set(183f, 30f, 829f, 414f);
		
		// The rectangles tile one row at y 600 with no gaps. Zoom-in covers 0..149, collect
		// 149..298, shop 298..447, zoom-out 447..553, money 553..659 and life 659..765, and
		// settings starts at 765.
		zoomInBtnBounds.set(0f, 600f, 149f, 143f);
		zoomOutBtnBounds.set(447f, 600f, 106f, 143f);
		shopBtnBounds.set(298f, 600f, 149f, 143f);
		collectBtnBounds.set(149f, 600f, 149f, 143f);
		setBtnBounds.set(765f, 600f, 149f, 148f);
		moneyBtnBounds.set(553f, 600f, 106f, 143f);
		lifeBtnBounds.set(659f, 600f, 106f, 143f);
		zoomInActiveBtnBounds.set(0f, 0f, 161f, 151f);
		zoomOutActiveBtnBounds.set(278f, 151f, 116f, 118f);
		shopActiveBtnBounds.set(323f, 0f, 161f, 154f);
		collectActiveBtnBounds.set(159f, 0f, 161f, 154f);
		setActiveBtnBounds.set(0f, 151f, 162f, 158f);
		moneyActiveBtnBounds.set(161f, 273f, 116f, 122f);
		lifeActiveBtnBounds.set(161f, 151f, 116f, 122f);
		shopLblBounds.set(0f, 37f, 92f, 43f);
		collectLblBounds.set(0f, 80f, 121f, 33f);
		setLblBounds.set(0f, 0f, 92f, 37f);
		
		zoomInBtnPos.set(108f, 502f);
		zoomOutBtnPos.set(290f, 499f);
		shopBtnPos.set(106f, 233f);
		collectBtnPos.set(105f, 359f);
		setBtnPos.set(919f, 501f);
		moneyBtnPos.set(341, 80f);
		lifeBtnPos.set(685f, 80f);
		
		shopLblPos.set(101f, 229f);
		collectLblPos.set(103f, 324f);
		setLblPos.set(919f, 503f);
		moneyLblPos.set(221f, 77f);
		livesLblPos.set(585f, 77f);
		livesTimeLblPos.set(479f, 84f);
		starsLblPos.set(912f, 76f);
		
		collectionsXmlPath = "data/xml/collections_s1366x768.xml";
        collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s976x600.xml";
        collectionFontSizeBig = 36;
        collectionFontSizeMedium = 20;
        collectionFontSizeSmall = 18;
        
        collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s976x600.xml";
        collectionPopupFontSizeMedium = 30;
        settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s976x600.xml";
        settingsToggleFontSize = 22;
        
		// Unlike the 960x540 layout's 32,30, the background here starts at 24,0 and spans 976x600.
		lpBGlBounds.set(24, 0, 976, 600);
		lpBGrBounds.set(-1, -1, -1, -1);
		lpExitBtnBounds.set(0, 0, 29, 31);
		lpPlayBtnBounds.set(0, 0, 193, 69);
		lpStarBounds.set(0, 0, 83, 76);
		// Most level-panel coordinates equal the 960x540 ones moved by +8 in x and +30 in y. For
		// example, the scroll moves from 234,50 to 242,80 and cell 1 from 679,272 to 687,302.
		lpScrollBounds.set(242, 80, 432, 396);
		lpCell1Bounds.set(687, 302, 155, 73);
		lpCell2Bounds.set(687, 210, 155, 73);
		lpCell3Bounds.set(689, 116, 155, 73);
		lpArrowBounds.set(0, 0, 47, 47);
		
		lpExitBtnPos.set(773, 509);
		lpArrowDownBtnPos.set(764, 90);
		lpArrowUpBtnPos.set(764, 404);
		lpLevelNameLblPos.set(467, 505);
		lpScrollsTitleLblPos.set(759, 438);
		
		lpScaleCoef = 1.0f;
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
		// The same +8, +30 shift holds for the preview and unlock-page positions. For example, the
		// preview scroll moves from 220,50 to 228,80 and the preview exit button from 775,495 to
		// 783,525.
		lppScrollBounds.set(228, 80, 452, 390);
		
		lppExitBtnPos.set(783, 525);
		lppLevelNameLblPos.set(467, 518);
		lppAwardTitleLblPos.set(776, 453);
		lppAwardPanelPos.set(696, 441);
		lppColItemPos.set(782, 181);
		
		//unlock page
		lppunScrollBounds.set(181, 83, 502, 410);
		lppunHintsScrollBounds.set(702, 65, 143, 355);
		lppunExitBtnPos.set(773, 520);
		lppunHintTitleLblPos.set(774, 432);
		lppunLevelNameLblPos.set(440, 522);
		
		shopDescriptionXmlPath = "data/xml/shop/shop_s976x600.xml";
		buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s976x600.xml";
		priceFontSize = 16;
        buyingCoinsButtonFontSize = 30;
        buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s976x600.xml";
        bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s976x600.xml";
        
        availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s976x600.xml";
        
        // Only the X offset changes here; the Y offset keeps its inherited value.
        bonusIslandIconXOffset = -24;
		
		// Runs after every assignment so that it works on the final values.
		correctValues();
	}
}
