/*
 * Describes the menu layout for 1024x720 screens by inheriting the 1366x768 layout and overwriting
 * the values that differ. The parent constructor runs first, so anything not assigned here keeps
 * its 1366x768 value. This constructor sets texture paths, atlas regions, on-screen positions,
 * font sizes and the per-screen XML layout files, then calls correctValues() once everything is
 * assigned.
 */
package com.jaltatec.bubblepiratequest.utils;

/**
 * Extends the 1366x768 layout rather than a 1024-width one, so any new field added to the parent
 * reaches this size unchanged unless it is overridden here.
 */
public class MenuScreensUtils_s1024x720 extends MenuScreensUtils_s1366x768 {
    public MenuScreensUtils_s1024x720(){
        gameMenuBtnsPos.set(770, 0);
        // The panel graphics come from the s1024x768 folder, which this size shares with 1024x768.
        panellTexturePath = "data/graphics/mainMenu/panel/s1024x768/panel.png";
        panelrTexturePath = StringUtils.panelrPath_s1024x768;
        // Only the locale code "ru" picks the Russian panel text image; every other locale,
        // Spanish included, gets the English one.
        panelTextTexturePath = GameUtils.getCurLocale().getLocaleCode().equals("ru")?
                String.format("data/graphics/mainMenu/panel/s1024x768/%s/panelText.png", "ru"):
                String.format("data/graphics/mainMenu/panel/s1024x768/%s/panelText.png", "en");
        btnTexturePath = StringUtils.btnPath_s1024x768;
        btnActiveTexturePath = "data/graphics/mainMenu/panel/s1024x768/btnActive.png";
        panellBounds.set(0, 24, 1024, 720);
        panelrBounds.set(-1, -1, -1, -1);
        // Both zoom values replace the parent's map camera settings for this size.
        mapCamMaxZoom = 2.8f;
        mapCamDelZoom = 0.125f;
        windowBorder.set(228, 53, 774, 479);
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
        shopLblBounds.set(0, 47, 118, 56);
        collectLblBounds.set(0, 103, 155, 42);
        setLblBounds.set(0, 0, 118, 47);

        // Each control is given a bounds entry, the region set above, and a position entry, where
        // it is placed on screen; a new button needs both.
        zoomInBtnPos.set(118, 598);
        zoomOutBtnPos.set(327, 581);
        shopBtnPos.set(118, 261);
        collectBtnPos.set(118, 421);
        setBtnPos.set(926, 579);
        moneyBtnPos.set(344, 103);
        lifeBtnPos.set(701, 102);
        shopLblPos.set(112, 255);
        collectLblPos.set(117, 366);
        setLblPos.set(925, 584);
        moneyLblPos.set(213, 97);
        livesLblPos.set(583, 102);
        livesTimeLblPos.set(469, 107);
        starsLblPos.set(915, 101);

        panelFontSize = 28;
        timeFontSize = 22;
        tooltipFontSize = 24;
        //Collections screen
        collectionsXmlPath = "data/xml/collections_s1366x768.xml";
        collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s1024x720.xml";
        collectionFontSizeBig = 46;
        collectionFontSizeMedium = 22;
        collectionFontSizeSmall = 22;
        collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s1024x720.xml";
        collectionPopupFontSizeMedium = 38;
        //Shop screen
        shopFontSize = 24;
        shopDescriptionXmlPath = "data/xml/shop/shop_s1024x720.xml";
        //Buying coins screen
        buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1024x720.xml";
        priceFontSize = 20;
        buyingCoinsButtonFontSize = 34;
        //Buying lives screen
        buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s1024x720.xml";
        //Settings screen
        settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s1024x720.xml";
        settingsToggleFontSize = 24;
        //Level problem screen
        lpBGlBounds.set(171, 40, 853, 720);
        lpBGrBounds.set(0, 40, 171, 720);
        lpScrollBounds.set(184, 68, 576, 525);
        lpCell1Bounds.set(778, 362, 206, 99);
        lpCell2Bounds.set(778, 239, 206, 99);
        lpCell3Bounds.set(781, 113, 206, 99);
        lpExitBtnPos.set(893, 637);
        lpArrowDownBtnPos.set(877, 80);
        lpArrowUpBtnPos.set(877, 498);
        lpLevelNameLblPos.set(483, 635);
        lpScrollsTitleLblPos.set(873, 546);
        lppColItemPos.set(873, 212);
        //Post Level problem screen
        lppScrollBounds.set(188, 90, 564, 478);
        lppExitBtnPos.set(879, 637);
        lppAwardTitleLblPos.set(873, 552);
        lppLevelNameLblPos.set(483, 635);
        lppAwardPanelPos.set(767, 535);
        //Post Level problem unlocked screen
        lppunScrollBounds.set(130, 94, 625, 510);
        lppunHintsScrollBounds.set(776, 66, 182, 439);
        lppunExitBtnPos.set(867, 633);
        lppunHintTitleLblPos.set(867, 526);
        lppunLevelNameLblPos.set(461, 638);
        //Intro Screen
        introTitlePos.set(0, 461);
        introTextPos.set(550, 391);
        //Bonuses Screen
        bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s1024x720.xml";
        //Amulets Screen
        availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1024x720.xml";
        //Camera focus point for the treasure island
        treasureIslandFocusCoordinates.set(2130, 1517);
        //Bonus island icon offset
        bonusIslandIconXOffset = -128;
        bonusIslandIconYOffset = -40;
        // Runs after every assignment above, so it works on this size's final values; any field
        // set after this call would not be seen by it.
        correctValues();
    }
}
