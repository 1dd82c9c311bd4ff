/*
 * Supplies the screen layout for an 854x480 display. The constructor replaces inherited values
 * with asset paths, atlas rectangles, screen positions, scale factors and font sizes for the game
 * menu, map panel, level preloader and postloaders, popups and bonus-island icons. The current
 * locale code is read during construction and picks the label texture folder and the label
 * rectangles. The scroll icon rectangles are written into the shared InventoryUtils.ScrollTypes
 * enum through the overridden setLpScrollsBounds. correctValues() is called last, so it works on
 * the finished values.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Declares no fields of its own. Any field the constructor below does not assign keeps the value
 * that the MenuScreensUtils_s1024x600 constructor gave it.
 */
public class MenuScreensUtils_s854x480 extends MenuScreensUtils_s1024x600 {
    /**
     * The superclass constructor runs first, so each assignment here overwrites a value the parent
     * has already set.
     */
    public MenuScreensUtils_s854x480() {
        //game menu
        gameMenuBGlPath = "data/graphics2/gameMenu/s854x480/gameMenuBG.jpg";
        gameMenuBGrPath = StringUtils.gameMenuBGrPath_s854x480;
        gameMenuProgressPanelPath = "data/graphics2/gameMenu/s854x480/gameMenuProgressPanel.png";
        gameMenuProgressBGPath = "data/graphics2/gameMenu/s854x480/gameMenuProgressBG.png";
        gameMenuProgressPath = "data/graphics2/gameMenu/s854x480/gameMenuProgress.png";
        gameMenuProgressNumsPath = "data/graphics2/gameMenu/s854x480/progressNums.png";
        gameMenuBtnsPath = "data/graphics/gameMenu/s854x480/gameMenuBtns.png";
        // The locale code becomes a folder name, so "ru" resolves to
        // .../s854x480/ru/gameMenuBtnsTitles.png. The code is read only once, here, so a locale
        // change after construction leaves this path unchanged.
        gameMenuBtnsLblPath = String.format("data/graphics/gameMenu/s854x480/%s/gameMenuBtnsTitles.png", GameUtils.getCurLocale().getLocaleCode());

        gameMenuScaleCoef = 1.00f;
        // libGDX Rectangle.set takes (x, y, width, height). The left background covers the whole
        // 854x480 screen, while the right background at the next line gets -1 for all four values.
        gameMenuBGlBounds.set(0f, 0f, 854f, 480f);
        gameMenuBGrBounds.set(-1f, -1f, -1f, -1f);
        gameMenuProgressPanelBounds.set(0f, 0f, 214f, 52f);
        gameMenuProgressBGBounds.set(0f, 0f, 179f, 22f);
        gameMenuProgressBounds.set(8f, 8f, 0f, 0f);
        gameMenuBtnsBounds.set(0f, 0f, 246f, 401f);
        // The start, settings and OpenFeint rectangles stack vertically at y 326, 223 and 125.
        // Each fits inside the 246x401 gameMenuBtnsBounds; for example, 3 + 243 = 246 across and
        // 326 + 62 = 388 down.
        gameMenuStartBtnBounds.set(3f, 326f, 243f, 62f);
        gameMenuSetBtnBounds.set(1f, 223f, 243f, 62f);
        gameMenuOpenFeintBtnBounds.set(1f, 125f, 240f, 65f);

        // Digit cells are 11x17. The percent sign starts at x=55, which is five 11-pixel cells
        // along the same row.
        gameMenuNumBounds.set(0f, 0f, 11f, 17f);
        gameMenuPcentBounds.set(55f, 0f, 11f, 17f);

        // Each branch sets the three label rectangles for that locale's title sheet, with rows at
        // y 0, 31 and 62 (63 for Settings in "ru"). Any code not listed, such as "en", falls to
        // the last branch, which uses 36-pixel-high rows.
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            gameMenuStartLblBounds.set(0f, 31f, 198f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 215f, 31f);
            gameMenuSetLblBounds.set(0f, 63f, 190f, 31f);
        } else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
            gameMenuStartLblBounds.set(0f, 31f, 198f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 193f, 31f);
            gameMenuSetLblBounds.set(0f, 62f, 159f, 31f);
        } else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
            gameMenuStartLblBounds.set(0f, 31f, 229f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 179f, 31f);
            gameMenuSetLblBounds.set(0f, 62f, 196f, 31f);
        } else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
            gameMenuStartLblBounds.set(0f, 31f, 234f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 158f, 31f);
            gameMenuSetLblBounds.set(0f, 62f, 127f, 31f);
        } else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
            gameMenuStartLblBounds.set(0f, 31f, 178f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 178f, 31f);
            gameMenuSetLblBounds.set(0f, 62f, 129f, 31f);
        } else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
            gameMenuStartLblBounds.set(0f, 31f, 233f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 178f, 31f);
            gameMenuSetLblBounds.set(0f, 62f, 159f, 31f);
        } else {
            gameMenuStartLblBounds.set(0f, 31f, 164f, 36f);
            gameMenuResumeLblBounds.set(0f, 0f, 159f, 36f);
            gameMenuSetLblBounds.set(0f, 62f, 145f, 36f);
        }

        // The button column sits at x=521, so its 246-pixel width ends at 767, inside the
        // 854-pixel screen.
        gameMenuBtnsPos.set(521f, 0f);
        gameMenuProgressPanelPos.set(330f, 95f);

        gameMenuBtnsOffset = 0.91f;

        // main menu
        panellTexturePath = "data/graphics/mainMenu/panel/s960x540/panel.png";
        panelrTexturePath = StringUtils.panelrPath_s960x540;
        // Panel text exists only in "ru" and "en" folders. Every other locale, such as "fr", gets
        // the English panel text.
        panelTextTexturePath = GameUtils.getCurLocale().getLocaleCode().equals("ru")
                ? String.format("data/graphics/mainMenu/panel/s960x540/%s/panelText.png", "ru")
                : String.format("data/graphics/mainMenu/panel/s960x540/%s/panelText.png", "en");
        btnTexturePath = StringUtils.btnPath_s960x540;
        btnActiveTexturePath = "data/graphics/mainMenu/panel/s960x540/btnActive.png";
        panellBounds.set(0f, 0f, 960f, 540f);
        panelrBounds.set(-1f, -1f, -1f, -1f);

        // The main-menu assets are the 960x540 set, and this factor shrinks them to the screen:
        // 960 × 0.8896 ≈ 854 and 540 × 0.8896 ≈ 480.4.
        panelScaleCoef = 0.8896f;
        mapCamMaxZoom = 3.4f;
        mapCamDelZoom = 0.15f;
        windowBorder.set(191f, 7f, 756f, 460f);

        // Every normal button rectangle starts at y=540, the height of panellBounds. Their x
        // ranges follow one another in this order: zoomIn 0–152, collect 152–311, shop 311–464,
        // zoomOut 463–584, money 584–705, life 705–834, settings 835–987.
        zoomInBtnBounds.set(0, 540, 152, 144);
        zoomOutBtnBounds.set(463, 540, 121, 144);
        shopBtnBounds.set(311, 540, 153, 144);
        collectBtnBounds.set(152, 540, 159, 144);
        setBtnBounds.set(835, 540, 152, 148);
        moneyBtnBounds.set(584, 540, 121, 144);
        lifeBtnBounds.set(705, 540, 129, 144);

        // The active-state rectangles use a different packing from the normal ones. They start
        // near the origin rather than at y=540, and their sizes differ, for example 158x155 for
        // zoom-in against 152x144.
        zoomInActiveBtnBounds.set(2, 1, 158, 155);
        zoomOutActiveBtnBounds.set(287, 151, 115, 117);
        shopActiveBtnBounds.set(160, 10, 147, 140);
        collectActiveBtnBounds.set(307, 0, 150, 152);
        setActiveBtnBounds.set(0, 151, 158, 158);
        moneyActiveBtnBounds.set(160, 268, 126, 116);
        lifeActiveBtnBounds.set(160, 151,127, 117);

        shopLblBounds.set(0f, 36f, 90f, 42f);
        collectLblBounds.set(0f, 78f, 118f, 33f);
        setLblBounds.set(0f, 0f, 90f, 36f);

        zoomInBtnPos.set(91f, 461f);
        zoomOutBtnPos.set(270f, 462f);
        shopBtnPos.set(90f, 198f);
        collectBtnPos.set(89f, 323f);
        setBtnPos.set(870f, 460f);
        moneyBtnPos.set(320f, 63f);
        lifeBtnPos.set(654f, 66f);

        shopLblPos.set(84f, 197f);
        collectLblPos.set(87f, 286f);
        setLblPos.set(871f, 463f);

        moneyLblPos.set(204f, 57f);
        livesLblPos.set(548f, 63f);
        livesTimeLblPos.set(439f, 68f);
        starsLblPos.set(868f, 61f);

        panelFontSize = 30;
        timeFontSize = 20;
        tooltipFontSize = 20;
        collectionFontSizeBig = 32;
        collectionFontSizeMedium = 18;
        collectionFontSizeSmall = 16;
        // Each screen loads its own XML layout for this resolution. The inventory line below is
        // the exception and loads the 800x480 file.
        collectionsXmlPath = "data/xml/collections_s854x480.xml";
        collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s854x480.xml";
        collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s854x480.xml";
        collectionPopupFontSizeMedium = 26;

        shopDescriptionXmlPath = "data/xml/shop/shop_s854x480.xml";
        inventoryXmlPath = "data/xml/inventory_s800x480.xml";
        shopFontSize = 16;

        buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s854x480.xml";
        priceFontSize = 16;
        buyingCoinsButtonFontSize = 26;

        bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s854x480.xml";
        bonusesTextFontSize = 20;
        bonusesButtonsFontSize = 18;

        settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s854x480.xml";
        settingsToggleFontSize = 20;

        availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s854x480.xml";
        levelExitConfirmScreenXmlPath = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s854x480.xml";
        exitScreenXmlPath = "data/xml/exitScreen/exitScreen_s854x480.xml";

        // level preloader
        lpBGlTexPath = "data/graphics/levelPreloader/s854x480/lpBG.jpg";
        lpBGrTexPath = StringUtils.lpBGrTexPath_s854x480;
        lpExitBtnTexPath = "data/graphics/levelPreloader/s854x480/closeBtn.png";
        lpPlayBtnTexPath = "data/graphics/levelPreloader/s854x480/startBtn.png";
        lpStarTexPath = "data/graphics/levelPreloader/s854x480/star.png";
        lpArrowDownTexPath = "data/graphics/levelPreloader/s854x480/downArrow.png";
        lpArrowUpTexPath = "data/graphics/levelPreloader/s854x480/upArrow.png";
        lpLockTexPath = "data/graphics/levelPreloader/s854x480/lock.png";
        lpSlotTexPath = "data/graphics/levelPreloader/s854x480/slot.png";
        lpScrollsTexPath = "data/graphics/levelPreloader/s854x480/scrolls.png";
        lpScrollsDisabledTexPath = "data/graphics/levelPreloader/s854x480/scrolls_disabled.png";
        lpPriceTexPath = "data/graphics/levelPreloader/s854x480/coin.png";
        lpBuyBtnTexPath = "data/graphics/levelPreloader/s854x480/buyBtn.png";
        lpStarAnimTexPath = "data/graphics/levelPreloader/s854x480/starAnim.png";
        lpScrollShineAnimTexPath = "data/graphics/levelPreloader/s854x480/scrollShineAnim.png";

        // Like the game menu, the preloader uses a full-screen left background and an all -1 right
        // background.
        lpBGlBounds.set(0f, 0f, 854f, 480f);
        lpBGrBounds.set(-1f, -1f, -1f, -1f);
        lpExitBtnBounds.set(0f, 0f, 26f, 28f);
        lpPlayBtnBounds.set(0f, 0f, 171f, 60f);
        lpStarBounds.set(0f, 0f, 71f, 64f);
        // The scroll spans x 209 to 592. The three slot cells sit to its right at x 604–606 and
        // are spaced downward at y 242, 160 and 76, gaps of 82 and 84.
        lpScrollBounds.set(209f, 46f, 383f, 346f);
        lpCell1Bounds.set(604f, 242f, 138f, 65f);
        lpCell2Bounds.set(604f, 160f, 138f, 65f);
        lpCell3Bounds.set(606f, 76f, 138f, 65f);
        lpArrowBounds.set(0f, 0f, 42f, 42f);
        lpLockBounds.set(0f, 0f, 51f, 66f);
        lpSlotBounds.set(0f, 0f, 64f, 66f);
        lpPriceBounds.set(0f, 0f, 25f, 25f);
        lpBuyBtnBounds.set(0f, 0f, 73f, 39f);
        lpStarAnimBounds.set(435f, 306f, 145f, 153f);
        lpScrollShineAnimBounds.set(0f, 0f, 47f, 45f);

        // This dispatches to the override further down. It writes into the
        // InventoryUtils.ScrollTypes enum constants, which are shared, so building this object
        // changes the scroll bounds that every other user of that enum reads.
        setLpScrollsBounds();

        lpExitBtnPos.set(681f, 425f);
        lpArrowDownBtnPos.set(672f, 54f);
        lpArrowUpBtnPos.set(672f, 333f);
        lpLevelNameLblPos.set(406f, 422f);
        lpScrollsTitleLblPos.set(667f, 363f);

        lpScaleCoef = 1.00f;

        lpScrollPartsOffset = 6;

        lpScrollsTitleFontSize = 18;
        lpMainFontSize = 26;
        lpScoreFontSize = 30;
        lpPlayFontSize = 32;
        lpPriceFontSize = 20;
        lpBuyFontSize = 16;

        // level postloader
        lppBGlTexPath = "data/graphics/levelPostloader/s854x480/lppBG.jpg";
        lppBGrTexPath = StringUtils.lppBGrTexPath_s854x480;
        lppAwardTexPath = "data/graphics/levelPostloader/s854x480/award.png";
        lppCoinsTexPath = "data/graphics/levelPostloader/s854x480/coins.png";
        lppColBtnTexPath = "data/graphics/levelPostloader/s854x480/collectionBtn.png";

        // The coin panel's x of 151 equals its width, so it is the second 151-wide column. The
        // item panel starts at x=0 with the same width.
        lppCoinsPanelBounds.set(151f, 0f, 151f, 182f);
        lppCoinsItemPanelBounds.set(0f, 0f, 151f, 367f);
        lppCoinsBounds.set(0f, 0f, 58f, 64f);
        lppColBtnBounds.set(0f, 0f, 112f, 31f);
        lppScrollBounds.set(196f, 36f, 401f, 346f);

        lppExitBtnPos.set(690f, 440f);
        lppLevelNameLblPos.set(406f, 434f);
        lppAwardTitleLblPos.set(685f, 376f);
        lppAwardPanelPos.set(617f, 366f);
        lppColItemPos.set(693f, 134f);

        lppColItemScaleCoef = 1.00f;
        // level postloader unsuccess
        lppunBGlTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/lppunBG.jpg";
        lppunBGrTexPath = StringUtils.lppunBGrTexPath_s854x480;
        lppunInventoryTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/hintsInventory.png";
        lppunParrotFaceTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/hintsParrot.png";
        lppunRestartBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/restartBtn.png";
        lppunBuyBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/lppunBuyBtn.png";

        // The main scroll ends at 154 + 446 = 600. The hints scroll begins at 616, to its right.
        lppunScrollBounds.set(154f, 47f, 446f, 355f);
        lppunHintsScrollBounds.set(616f, 31f, 130f, 310f);
        lppunResrartBtnBounds.set(0f, 0f, 210f, 64f);
        lppunBuyBtnBounds.set(0f, 0f, 128f, 41f);

        lppunExitBtnPos.set(680f, 435f);
        lppunHintTitleLblPos.set(681f, 358f);
        lppunLevelNameLblPos.set(382f, 437f);

        // tooltip
        starTooltipDW = 0;

        // hints
        hintFontSize = 13;
        hintsXmlPath = "data/xml/hints_s854x480.xml";

        // popup message
        tipBGTexPath = "data/graphics/msgPopup/tipBlackBG.png";
        tipScrollTexPath = "data/graphics/msgPopup/tipScroll.png";
        tipVenzelTexPath = "data/graphics/msgPopup/s854x480/tipVenzel.png";
        tipParrotTexPath = "data/graphics/msgPopup/s854x480/tipParrot.png";
        tipBtnTexPath = "data/graphics/msgPopup/s854x480/yo-ho-ho-Btn.png";
        tipArrowTexPath = "data/graphics/msgPopup/s854x480/tipArrow.png";
        tipFreeStripeTexPath = "data/graphics/msgPopup/s854x480/free_button.png";
        wheelTexPath = "data/graphics/msgPopup/s854x480/wheel.png";

        // The black tip background is given only as a 16x16 region.
        tipBGBounds.set(0f, 0f, 16f, 16f);
        tipScrollBounds.set(0f, 0f, 400f, 256f);
        // format : nineP left ; nineP right ; width ; height ;
        tipScrollNinepatchBounds.set(130f, 120f, 40f, 40f);
        tipVenzelBounds.set(0f, 0f, 241f, 21f);
        tipParrotBounds.set(0f, 0f, 139f, 153f);
        tipBtnBounds.set(0f, 0f, 144f, 39f);
        tipArrowBounds.set(0f, 0f, 64f, 51f);
        wheelBounds.set(0f, 0f, 171f, 194f);
        // The free-try stripe uses plain int arrays in {x, y, width, height} order. The down state
        // starts at x=154, the width of the up state, so the two sit side by side across 308
        // pixels.
        tipTryFreeUpBounds = new int[]{0, 0, 154, 74};
        tipTryFreeDownBounds = new int[]{154, 0, 154, 74};

        introBGlTexPath = "data/graphics/gameIntroPopup/s854x480/introBG.jpg";
        introBGrTexPath = StringUtils.introBGrTexPath_s854x480;

        introTitlePos.set(0f, 315f);
        introTextPos.set(390f, 260f);

        buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s854x480.xml";
        buyingLivesTitleFontSize = 26;
        buyingLivesHeartFontSize = 24;

        // Unlock chest
        unlockChestPopupPackPath = "data/graphics/treasureIsland/unlockChestPopup/854x480/UnlockPopup.pack";

        // Treasure island found popup
        treasureIslandFoundedPackPath = "data/graphics/treasureIsland/treasureIslandFound/854x480/TreasureIslandFoundPopup.pack";
        // A new Vector2 object replaces the inherited instance here, whereas most other vector
        // fields are updated in place with set.
        treasureIslandFocusCoordinates = new Vector2(1203, 1427);

        // Path scale
        bonusIslandsPathScaleRatio = 0.715f;

        // Bonus island icon offset
        bonusIslandIconXOffset = -24f;
        bonusIslandIconYOffset = -40f;

        // Must stay the last step so it acts on the final 854x480 values. Any assignment moved
        // below this call would not be seen by correctValues.
        correctValues();
    }

    /**
     * Matches each enum constant by its scroll name. It lays the 42x42 icons out on a three-column
     * grid where column = x / 42 and row = y / 42. For example, Final_Frontier at (0, 42) is
     * column 0, row 1, and Bubbles_10 is alone on row 2. A constant whose name is not listed keeps
     * whatever bounds it already had.
     */
    @Override
    public void setLpScrollsBounds() {
        // Each call creates a fresh Rectangle for every matched constant and replaces the one it
        // held before. Calling the method again therefore resets the bounds instead of
        // accumulating changes.
        for (InventoryUtils.ScrollTypes scrollType : InventoryUtils.ScrollTypes.values()) {
            if (scrollType.getScrollName().equals("Bubbles_5"))
                scrollType.setScrollBounds(new Rectangle(0f, 0f, 42f, 42f));
            else if (scrollType.getScrollName().equals("Superball"))
                scrollType.setScrollBounds(new Rectangle(42f, 0f, 42f, 42f));
            else if (scrollType.getScrollName().equals("Golden_Crab"))
                scrollType.setScrollBounds(new Rectangle(84f, 0f, 42f, 42f));
            else if (scrollType.getScrollName().equals("Final_Frontier"))
                scrollType.setScrollBounds(new Rectangle(0f, 42f, 42f, 42f));
            else if (scrollType.getScrollName().equals("Diamond_Crab"))
                scrollType.setScrollBounds(new Rectangle(42f, 42f, 42f, 42f));
            else if (scrollType.getScrollName().equals("Superball_plus"))
                scrollType.setScrollBounds(new Rectangle(84f, 42f, 42f, 42f));
            else if (scrollType.getScrollName().equals("Bubbles_10"))
                scrollType.setScrollBounds(new Rectangle(0f, 84f, 42f, 42f));
        }
    }
}
