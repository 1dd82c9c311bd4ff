/*
 * Supplies the layout settings for the 640x480 configuration by overwriting inherited fields in
 * its constructor. These cover the game menu, map panel, level preloader and postloaders, tip
 * popups and purchase screens. Java runs the MenuScreensUtils_s1024x600 constructor first, so each
 * value assigned here replaces the one the parent put in the same field, and any field not touched
 * keeps the parent's value. Most asset paths reuse the s1366x768 and s1024x768 folders and pair
 * them with a 0.625 scale factor, while a few XML files are specific to s640x480. The constructor
 * ends with correctValues(), and setLpScrollsBounds() is overridden to write scroll icon regions
 * into the shared InventoryUtils.ScrollTypes constants.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;

/**
 * Declares no fields of its own; it only supplies new values for inherited ones and replaces one
 * method.
 */
public class MenuScreensUtils_s640x480 extends MenuScreensUtils_s1024x600 {

    /**
     * The locale is read through GameUtils.getCurLocale() only here, so the title-atlas path and
     * label regions chosen below stay fixed for this instance even if the locale changes later.
     */
    public MenuScreensUtils_s640x480() {
        // Background and progress graphics come from the graphics2 tree, while the button atlas
        // two lines down comes from graphics; both use the s1366x768 subfolder.
        gameMenuBGlPath = "data/graphics2/gameMenu/s1366x768/gameMenuBGl.jpg";
        gameMenuBGrPath = "data/graphics2/gameMenu/s1366x768/gameMenuBGr.jpg";
        gameMenuProgressPanelPath = "data/graphics2/gameMenu/s1366x768/gameMenuProgressPanel.png";
        gameMenuProgressBGPath = "data/graphics2/gameMenu/s1366x768/gameMenuProgressBG.png";
        gameMenuProgressPath = "data/graphics2/gameMenu/s1366x768/gameMenuProgress.png";
        gameMenuProgressNumsPath = "data/graphics2/gameMenu/s1366x768/progressNums.png";
        gameMenuBtnsPath = "data/graphics/gameMenu/s1366x768/gameMenuBtns.png";
        // The locale code becomes a folder name, so each locale needs its own
        // gameMenuBtnsTitles.png, and the label regions picked in the branch below index into that
        // file.
        gameMenuBtnsLblPath = String.format("data/graphics/gameMenu/s1366x768/%s/gameMenuBtnsTitles.png",
                GameUtils.getCurLocale().getLocaleCode());

        // 2. Общие пропорции
        gameMenuScaleCoef = 0.625f;

        // 3. Координаты и размеры
        // 3.1. Фоны
        gameMenuBGlBounds.set(0, 0, 1024, 800);
        // libGDX Rectangle.set takes x, y, width, height and mutates the inherited Rectangle
        // objects in place rather than replacing them.
        gameMenuBGrBounds.set(0, 0, 342, 800);
        // 3.2. Кнопки и пр.
        gameMenuProgressPanelBounds.set(0, 0, 321, 77);
        gameMenuProgressBGBounds.set(0, 0, 269, 32);
        gameMenuProgressBounds.set(11, 11, 0, 0);

        // Start and settings regions are both 407x108 inside the 410x668 atlas, stacked at y 542
        // and 372; the third button region is smaller at 400x82.
        gameMenuBtnsBounds.set(0, 0, 410, 668);
        gameMenuStartBtnBounds.set(1, 542, 407, 108);
        gameMenuSetBtnBounds.set(1, 372, 407, 108);
        gameMenuOpenFeintBtnBounds.set(1, 210, 400, 82);
        // Each branch picks three regions from the locale's title atlas, with resume at y 0 and
        // start and settings stacked above it. For ru, start spans y 48 to 96, where the settings
        // label begins. Codes not listed, en included, fall through to the last branch.
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            gameMenuStartLblBounds.set(0, 48, 305, 48);
            gameMenuResumeLblBounds.set(0, 0, 331, 48);
            gameMenuSetLblBounds.set(0, 96, 292, 49);
        } else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
            gameMenuStartLblBounds.set(0, 49, 307, 49);
            gameMenuResumeLblBounds.set(0, 0, 298, 49);
            gameMenuSetLblBounds.set(0, 98, 246, 49);
        } else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
            gameMenuStartLblBounds.set(0, 48, 378, 49);
            gameMenuResumeLblBounds.set(0, 0, 278, 48);
            gameMenuSetLblBounds.set(0, 97, 304, 50);
        } else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
            gameMenuStartLblBounds.set(0, 48, 364, 49);
            gameMenuResumeLblBounds.set(0, 0, 246, 48);
            gameMenuSetLblBounds.set(0, 97, 198, 49);
        } else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
            gameMenuStartLblBounds.set(0, 49, 277, 49);
            gameMenuResumeLblBounds.set(0, 0, 277, 49);
            gameMenuSetLblBounds.set(0, 98, 201, 48);
        } else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
            gameMenuStartLblBounds.set(0, 49, 363, 49);
            gameMenuResumeLblBounds.set(0, 0, 277, 49);
            gameMenuSetLblBounds.set(0, 98, 248, 49);
        } else {
            gameMenuStartLblBounds.set(0, 49, 255, 49);
            gameMenuResumeLblBounds.set(0, 0, 246, 49);
            gameMenuSetLblBounds.set(0, 98, 226, 49);
        }

        // Digits use a 16x24 cell; the percent sign is read at x 80, which is the sixth 16-pixel
        // cell of the same strip.
        gameMenuNumBounds.set(0, 0, 16, 24);
        gameMenuPcentBounds.set(80, 0, 16, 24);
        // 3.3. Позиции
        // 3.3.1. Кнопки
        gameMenuBtnsPos.set(770f, 0f);
        gameMenuProgressPanelPos.set(517f, 194f);
        gameMenuBtnsOffset = 0.9f;


        panellTexturePath = "data/graphics/mainMenu/panel/s1024x768/panel.png";
        panelrTexturePath = StringUtils.panelrPath_s1024x768;
        // Only ru gets its own panel text image; every other locale loads the en version, unlike
        // the title atlas above, which uses the raw locale code as its folder.
        panelTextTexturePath = (GameUtils.getCurLocale().getLocaleCode().equals("ru")) ?
                String.format("data/graphics/mainMenu/panel/s1024x768/%s/panelText.png", "ru") :
                String.format("data/graphics/mainMenu/panel/s1024x768/%s/panelText.png", "en");
        btnTexturePath = StringUtils.btnPath_s1024x768;
        btnActiveTexturePath = "data/graphics/mainMenu/panel/s1024x768/btnActive.png";

        // 3.1.1. Фоны
        panellBounds.set(0, 0, 1024, 768);
        panelrBounds.set(-1, -1, -1, -1);
        // 2. Общие пропорции
        panelScaleCoef = 0.625f;
        mapCamMaxZoom = 4.5f;
        mapCamDelZoom = 0.2f;

        windowBorder.set(228, 77, 774, 479);

        // Inactive button regions lie side by side from y 768: settings 0–179, zoom-in 179–391,
        // collect 391–574, shop 576–753, zoom-out 755–890 and life from 890, with money on a lower
        // row at y 889.
        zoomInBtnBounds.set(179, 768, 212, 212);
        zoomOutBtnBounds.set(755, 768, 135, 134);
        shopBtnBounds.set(576, 768, 177, 212);
        collectBtnBounds.set(391, 768, 183, 212);
        setBtnBounds.set(0, 768, 179, 187);
        moneyBtnBounds.set(903, 889, 139, 121);
        lifeBtnBounds.set(890, 768, 139, 121);

        // Active-state regions differ in size and place from the inactive ones above; for example,
        // zoom-in is 209x189 here against 212x212, so the two sets cannot be swapped.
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

        zoomInBtnPos.set(118, 622);
        zoomOutBtnPos.set(327, 605);
        shopBtnPos.set(118, 285);
        collectBtnPos.set(118, 445);
        setBtnPos.set(926, 603);
        moneyBtnPos.set(344, 127);
        lifeBtnPos.set(701, 126);

        shopLblPos.set(112, 279);
        collectLblPos.set(117, 390);
        setLblPos.set(927, 607);
        moneyLblPos.set(213, 121);
        livesLblPos.set(583, 126);
        livesTimeLblPos.set(469, 132);
        starsLblPos.set(915, 125);

        panelFontSize = 18;
        timeFontSize = 14;
        tooltipFontSize = 18;

        collectionFontSizeBig = 28;
        collectionFontSizeMedium = 15;
        collectionFontSizeSmall = 14;
        collectionsXmlPath = "data/xml/collections_s1366x768.xml";
        collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s1024x768.xml";
        // Every screen scale factor in this constructor is 0.625, which equals 640/1024 and
        // 480/768. A 1024-wide region multiplied by it gives 640. The one different factor is
        // lppColItemScaleCoef at 0.6.
        collectionScreenScaleFactor = 0.625f;
        collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s1024x768.xml";
        collectionPopupFontSizeMedium = 28;
        collectionPopupScaleFactor = 0.625f;

        inventoryXmlPath = "data/xml/inventory_s1366x768.xml";

        // Shop and bonuses load s640x480 description files, while the other XML layouts here are
        // shared with larger resolutions.
        shopDescriptionXmlPath = "data/xml/shop/shop_s640x480.xml";

        shopFontSize = 13;

        lpBGlTexPath = "data/graphics/levelPreloader/s1366x768/lpBGl.jpg";
        lpBGrTexPath = "data/graphics/levelPreloader/s1366x768/lpBGr.jpg";
        lpExitBtnTexPath = "data/graphics/levelPreloader/s1366x768/closeBtn.png";
        lpPlayBtnTexPath = "data/graphics/levelPreloader/s1366x768/startBtn.png";
        lpStarTexPath = "data/graphics/levelPreloader/s1366x768/star.png";
        lpArrowDownTexPath = "data/graphics/levelPreloader/s1366x768/downArrow.png";
        lpArrowUpTexPath = "data/graphics/levelPreloader/s1366x768/upArrow.png";
        lpLockTexPath = "data/graphics/levelPreloader/s1366x768/lock.png";
        lpSlotTexPath = "data/graphics/levelPreloader/s1366x768/slot.png";
        lpScrollsTexPath = "data/graphics/levelPreloader/s1366x768/scrolls.png";
        lpScrollsDisabledTexPath = "data/graphics/levelPreloader/s1366x768/scrolls_disabled.png";
        lpPriceTexPath = "data/graphics/levelPreloader/s1366x768/coin.png";
        lpBuyBtnTexPath = "data/graphics/levelPreloader/s1366x768/buyBtn.png";
        lpStarAnimTexPath = "data/graphics/levelPreloader/s1366x768/starAnim.png";
        lpScrollShineAnimTexPath = "data/graphics/levelPreloader/s1366x768/scrollShineAnim.png";

        lpBGlBounds.set(0, 16, 1024, 768);
        lpBGrBounds.set(0, 16, 342, 768);
        lpExitBtnBounds.set(0, 0, 39, 40);
        lpPlayBtnBounds.set(0, 0, 256, 92);
        lpStarBounds.set(0, 0, 110, 101);
        lpScrollBounds.set(355, 92, 576, 525);
        // The three cell regions stack vertically at x 949, 949 and 952, 123 and then 126 pixels
        // apart.
        lpCell1Bounds.set(949, 386, 206, 99);
        lpCell2Bounds.set(949, 263, 206, 99);
        lpCell3Bounds.set(952, 137, 206, 99);
        lpArrowBounds.set(0, 0, 62, 61);
        lpLockBounds.set(0, 0, 76, 101);
        lpSlotBounds.set(0, 0, 95, 98);
        lpPriceBounds.set(0, 0, 37, 38);
        lpBuyBtnBounds.set(0, 0, 109, 57);
        // Called after the other lp bounds are set; dynamic dispatch runs the override below,
        // which rewrites the ScrollTypes regions for this resolution.
        setLpScrollsBounds();

        lpExitBtnPos.set(1064, 661);
        lpArrowDownBtnPos.set(1048, 104);
        lpArrowUpBtnPos.set(1048, 522);
        lpLevelNameLblPos.set(654, 659);
        lpScrollsTitleLblPos.set(1044, 570);
        lpStarAnimBounds.set(588, 412, 196, 206);
        lpScrollShineAnimBounds.set(0, 0, 70, 67);

        lpScaleCoef = 0.625f;

        lpScrollPartsOffset = 6;
        lpScrollsTitleFontSize = 15;
        lpMainFontSize = 22;
        lpScoreFontSize = 24;
        lpPlayFontSize = 28;
        lpPriceFontSize = 18;
        lpBuyFontSize = 15;

        lppBGlTexPath = "data/graphics/levelPostloader/s1366x768/lppBGl.jpg";
        lppBGrTexPath = "data/graphics/levelPostloader/s1366x768/lppBGr.jpg";
        lppAwardTexPath = "data/graphics/levelPostloader/s1366x768/award.png";
        lppCoinsTexPath = "data/graphics/levelPostloader/s1366x768/coins.png";
        lppColBtnTexPath = "data/graphics/levelPostloader/s1366x768/collectionBtn.png";

        // The coins panel region starts at y 523, exactly where the 523-tall item panel region
        // ends, so the two are adjacent without overlap.
        lppCoinsPanelBounds.set(0, 523, 211, 253);
        lppCoinsItemPanelBounds.set(0, 0, 211, 523);
        lppCoinsBounds.set(0, 0, 82, 91);
        lppColBtnBounds.set(0, 0, 157, 43);
        lppScrollBounds.set(359, 114, 564, 478);


        lppExitBtnPos.set(1050, 661);
        lppAwardTitleLblPos.set(1044, 576);
        lppLevelNameLblPos.set(654, 657);
        lppAwardPanelPos.set(938, 559);
        lppColItemPos.set(1044, 236);

        // The only scale value in this constructor that is not 0.625.
        lppColItemScaleCoef = 0.6f;

        lppunBGlTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBGl.jpg";
        lppunBGrTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBGr.jpg";

        lppunInventoryTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/hintsInventory.png";
        lppunParrotFaceTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/hintsParrot.png";

        lppunRestartBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/restartBtn.png";
        lppunBuyBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBuyBtn.png";

        lppunScrollBounds.set(301, 118, 625, 510);
        lppunHintsScrollBounds.set(947, 90, 182, 439);
        lppunResrartBtnBounds.set(0, 0, 302, 90);
        lppunBuyBtnBounds.set(0, 0, 182, 57);

        lppunExitBtnPos.set(1038, 657);
        lppunHintTitleLblPos.set(1038, 550);
        lppunLevelNameLblPos.set(632, 662);

        starTooltipDW = -20;

        hintFontSize = 11;
        hintsXmlPath = "data/xml/hints_s1366x768.xml";

        tipBGTexPath = "data/graphics/msgPopup/tipBlackBG.png";
        tipScrollTexPath = "data/graphics/msgPopup/tipScroll.png";
        tipVenzelTexPath = "data/graphics/msgPopup/s1366x768/tipVenzel.png";
        tipParrotTexPath = "data/graphics/msgPopup/s1366x768/tipParrot.png";
        tipBtnTexPath = "data/graphics/msgPopup/s1366x768/yo-ho-ho-Btn.png";
        tipArrowTexPath = "data/graphics/msgPopup/s1366x768/tipArrow.png";
        tipFreeStripeTexPath = "data/graphics/msgPopup/s1366x768/free_button.png";
        wheelTexPath = "data/graphics/msgPopup/s1366x768/wheel.png";

        tipBGBounds.set(0, 0, 16, 16);
        tipScrollBounds.set(0, 0, 400, 256);
        tipScrollNinepatchBounds.set(130, 120, 40, 40);
        tipVenzelBounds.set(0, 0, 359, 32);
        tipParrotBounds.set(0, 0, 209, 229);
        tipBtnBounds.set(0, 0, 179, 47);
        tipArrowBounds.set(0, 0, 100, 80);
        wheelBounds.set(0, 0, 237, 272);

        introBGlTexPath = "data/graphics/gameIntroPopup/s1366x768/introBGl.jpg";
        introBGrTexPath = "data/graphics/gameIntroPopup/s1366x768/introBGr.jpg";
        introTitlePos.set(0, 485);
        introTextPos.set(550, 415);

        buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s1024x768.xml";
        buyingLivesScreenScaleFactor = 0.625f;

        buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1024x768.xml";
        buyingCoinsScreenScaleFactor = 0.625f;

        priceFontSize = 12;
        buyingCoinsButtonFontSize = 22;
        buyingLivesTitleFontSize = 22;
        buyingLivesHeartFontSize = 18;

        bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s640x480.xml";

        bonusesTextFontSize = 18;
        bonusesButtonsFontSize = 14;
        bonusesScreenScaleFactor = 0.625f;

        settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s1024x768.xml";

        settingsToggleFontSize = 15;
        settingsScreenScaleFactor = 0.625f;

        availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1024x768.xml";
        availableAmuletsScreenScaleFactor = 0.625f;

        // Level-exit and exit screens take their XML from the s1366x768 set rather than s1024x768
        // like the neighbouring screens, still at 0.625.
        levelExitConfirmScreenXmlPath = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s1366x768.xml";
        levelExitConfirmScreenScaleFactor = 0.625f;

        exitScreenXmlPath = "data/xml/exitScreen/exitScreen_s1366x768.xml";
        exitScreenScaleFactor = 0.625f;

        // Runs after every assignment above, so whatever it reads sees this class's values rather
        // than the parent's.
        correctValues();
    }

    /**
     * Cuts the scroll icon sheet into a 65x65 grid with three cells per row. Row 0 holds
     * Bubbles_5, Superball and Golden_Crab, row 1 holds Final_Frontier, Diamond_Crab and
     * Superball_plus, and Bubbles_10 sits alone on row 2.
     */
    @Override
    public void setLpScrollsBounds() {
        // Enum constants are single shared instances, so bounds written here reach every user of
        // ScrollTypes for the rest of the run, not just this object.
        for (InventoryUtils.ScrollTypes scrollType : InventoryUtils.ScrollTypes.values()) {
            // Matching is by exact, case-sensitive scroll name; a scroll whose name matches none
            // of these branches keeps whatever bounds it already had.
            if (scrollType.getScrollName().equals("Bubbles_5")) {
                scrollType.setScrollBounds(new Rectangle(0, 0, 65, 65));
            } else if (scrollType.getScrollName().equals("Superball")) {
                scrollType.setScrollBounds(new Rectangle(65, 0, 65, 65));
            } else if (scrollType.getScrollName().equals("Golden_Crab")) {
                scrollType.setScrollBounds(new Rectangle(130, 0, 65, 65));
            } else if (scrollType.getScrollName().equals("Final_Frontier")) {
                scrollType.setScrollBounds(new Rectangle(0, 65, 65, 65));
            } else if (scrollType.getScrollName().equals("Diamond_Crab")) {
                // x is the column times 65 and y the row times 65, so Diamond_Crab in column 1,
                // row 1 gets (65, 65).
                scrollType.setScrollBounds(new Rectangle(65, 65, 65, 65));
            } else if (scrollType.getScrollName().equals("Superball_plus")) {
                scrollType.setScrollBounds(new Rectangle(130, 65, 65, 65));
            } else if (scrollType.getScrollName().equals("Bubbles_10")) {
                // Bubbles_10 starts the third row at y 130, since 2 × 65 = 130.
                scrollType.setScrollBounds(new Rectangle(0, 130, 65, 65));
            }
        }
    }
}
