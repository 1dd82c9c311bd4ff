/*
 * Supplies the menu-screen layout for a 432x240 display by filling inherited fields with asset
 * paths, texture source regions, screen positions, font sizes and scale factors. Most art is
 * reused from the 854x480 and 960x540 sets and paired with scale coefficients near one half, while
 * the shop and bonuses XML layouts have their own 432x240 files. The constructor assigns
 * everything in one pass and picks localized button-label regions from the current locale code. It
 * then fills the scroll-icon grid through setLpScrollsBounds and calls correctValues only after
 * every field holds its value here. The scroll bounds are stored on shared enum constants, so they
 * apply to every user of InventoryUtils.ScrollTypes, not just this instance.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;

/**
 * Java runs the 1024x600 superclass constructor before this body, so each assignment below
 * overwrites whatever that constructor left in the same field.
 */
public class MenuScreensUtils_s432x240 extends MenuScreensUtils_s1024x600
{
    public MenuScreensUtils_s432x240()
    {
        // Game-menu art comes from the 854x480 set; with gameMenuScaleCoef at 0.51 that size
        // becomes 854 × 0.51 ≈ 435.5 by 480 × 0.51 ≈ 244.8, close to the 432x240 target.
        gameMenuBGlPath = "data/graphics2/gameMenu/s854x480/gameMenuBG.jpg";
        gameMenuBGrPath = StringUtils.gameMenuBGrPath_s854x480;
        gameMenuProgressPanelPath = "data/graphics2/gameMenu/s854x480/gameMenuProgressPanel.png";
        gameMenuProgressBGPath = "data/graphics2/gameMenu/s854x480/gameMenuProgressBG.png";
        gameMenuProgressPath = "data/graphics2/gameMenu/s854x480/gameMenuProgress.png";
        gameMenuProgressNumsPath = "data/graphics2/gameMenu/s854x480/progressNums.png";
        gameMenuBtnsPath = "data/graphics/gameMenu/s854x480/gameMenuBtns.png";
        // The label texture sits in a per-locale folder, so a locale code of "fr" resolves to
        // data/graphics/gameMenu/s854x480/fr/gameMenuBtnsTitles.png.
        gameMenuBtnsLblPath = String.format("data/graphics/gameMenu/s854x480/%s/gameMenuBtnsTitles.png", GameUtils.getCurLocale().getLocaleCode());
        gameMenuScaleCoef = 0.51f;

        gameMenuBGlBounds.set(0f, 0f, 854f, 480f);
        // All four components are -1, so unlike the left background this rectangle has negative
        // width and height rather than a region of a texture.
        gameMenuBGrBounds.set(-1f, -1f, -1f, -1f);
        gameMenuProgressPanelBounds.set(0f, 0f, 214f, 52f);
        gameMenuProgressBGBounds.set(0f, 0f, 179f, 22f);
        gameMenuProgressBounds.set(8f, 8f, 0f, 0f);
        gameMenuBtnsBounds.set(0f, 0f, 246f, 401f);
        // The start, settings and second button regions are stacked vertically inside the 246x401
        // buttons texture; the top one ends at 326 + 62 = 388, within the 401-pixel height.
        gameMenuStartBtnBounds.set(3f, 326f, 243f, 62f);
        gameMenuSetBtnBounds.set(1f, 223f, 243f, 62f);
        gameMenuOpenFeintBtnBounds.set(1f, 125f, 240f, 65f);
        gameMenuNumBounds.set(0f, 0f, 11f, 17f);
        // Digit cells are 11x17, and the percent glyph starts at x = 55 = 5 × 11, directly after
        // five digit cells in the same strip.
        gameMenuPcentBounds.set(55f, 0f, 11f, 17f);

        // buttons labels bounds
        if(GameUtils.getCurLocale().getLocaleCode().equals("ru"))
        {
            // Each locale's label texture stacks resume at y = 0, start at y = 31 and settings at
            // y = 62 or 63; only the widths change with the language's wording.
            gameMenuStartLblBounds.set(0f, 31f, 198f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 215f, 31f);
            gameMenuSetLblBounds.set(0f, 63f, 190f, 31f);
        }
        else if(GameUtils.getCurLocale().getLocaleCode().equals("ge"))
        {
            gameMenuStartLblBounds.set(0f, 31f, 198f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 193f, 31f);
            gameMenuSetLblBounds.set(0f, 62f, 159f, 31f);
        }
        else if(GameUtils.getCurLocale().getLocaleCode().equals("fr"))
        {
            gameMenuStartLblBounds.set(0f, 31f, 229f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 179f, 31f);
            gameMenuSetLblBounds.set(0f, 62f, 196f, 31f);
        }
        else if(GameUtils.getCurLocale().getLocaleCode().equals("it"))
        {
            gameMenuStartLblBounds.set(0f, 31f, 234f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 158f, 31f);
            gameMenuSetLblBounds.set(0f, 62f, 127f, 31f);
        }
        else if(GameUtils.getCurLocale().getLocaleCode().equals("po"))
        {
            gameMenuStartLblBounds.set(0f, 31f, 178f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 178f, 31f);
            gameMenuSetLblBounds.set(0f, 62f, 129f, 31f);
        }
        else if(GameUtils.getCurLocale().getLocaleCode().equals("sp"))
        {
            gameMenuStartLblBounds.set(0f, 31f, 233f, 31f);
            gameMenuResumeLblBounds.set(0f, 0f, 178f, 31f);
            gameMenuSetLblBounds.set(0f, 62f, 159f, 31f);
        }
        else
        {
            // Any locale code not matched above, English included, lands here, and these regions
            // are 36 pixels tall instead of the 31 used by the listed locales.
            gameMenuStartLblBounds.set(0f, 31f, 164f, 36f);
            gameMenuResumeLblBounds.set(0f, 0f, 159f, 36f);
            gameMenuSetLblBounds.set(0f, 62f, 145f, 36f);
        }

        gameMenuBtnsPos.set(521f, 0f);
        gameMenuProgressPanelPos.set(330f, 95f);
        gameMenuBtnsOffset = 0.91f;

        panellTexturePath = "data/graphics/mainMenu/panel/s960x540/panel.png";
        panelrTexturePath = StringUtils.panelrPath_s960x540;
        // Only "ru" gets its own panel text; every other locale code, for example "it", falls back
        // to the "en" folder.
        panelTextTexturePath = GameUtils.getCurLocale().getLocaleCode().equals("ru")?String.format("data/graphics/mainMenu/panel/s960x540/%s/panelText.png", "ru"):String.format("data/graphics/mainMenu/panel/s960x540/%s/panelText.png", "en");
        btnTexturePath = StringUtils.btnPath_s960x540;
        btnActiveTexturePath = "data/graphics/mainMenu/panel/s960x540/btnActive.png";

        // The panel art is 960x540, and panelScaleCoef 0.45 gives 960 × 0.45 = 432 by 540 × 0.45 =
        // 243, matching the target width.
        panellBounds.set(0f, 0f, 960f, 540f);
        panelrBounds.set(-1f, -1f, -1f, -1f);
        panelScaleCoef = 0.45f;

        mapCamMaxZoom = 6.5f;
        mapCamDelZoom = 0.3f;
        windowBorder.set(191f, 7f, 756f, 392f);
        // The inactive buttons sit side by side in one row at y = 540, each x being the previous x
        // plus its width, e.g. collect starts at 152 and 152 + 159 = 311 is where shop begins.
        zoomInBtnBounds.set(0f, 540f, 152f, 144f);
        zoomOutBtnBounds.set(463f, 540f, 121f, 144f);
        shopBtnBounds.set(311f, 540f, 153f, 144f);
        collectBtnBounds.set(152f, 540f, 159f, 144f);
        setBtnBounds.set(835f, 540f, 152f, 148f);
        moneyBtnBounds.set(584f, 540f, 121f, 144f);
        lifeBtnBounds.set(705f, 540f, 129f, 144f);
        // Active-state regions use a separate packing with their own coordinates, so changing an
        // inactive region above does not move its active counterpart.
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
        moneyBtnPos.set(320f, 63f);
        lifeBtnPos.set(654f, 66f);
        shopLblPos.set(84f, 197f);
        collectLblPos.set(87f, 285f);
        setLblPos.set(871f, 463f);
        moneyLblPos.set(202f, 57f);
        livesLblPos.set(548f, 63f);
        livesTimeLblPos.set(439f, 68f);
        starsLblPos.set(866f, 61f);
        panelFontSize = 14;
        timeFontSize = 12;
        tooltipFontSize = 13;


        collectionFontSizeBig = 16;
        collectionFontSizeMedium = 9;
        collectionFontSizeSmall =  8;
        // Resolution-specific XML files are mixed: most screens load the 854x480 variants scaled
        // by 0.51, while the scale factors set here are what bring them down to this size.
        collectionsXmlPath = "data/xml/collections_s854x480.xml";

        collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s854x480.xml";
        collectionScreenScaleFactor = 0.51f;

        collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s854x480.xml";
        collectionPopupFontSizeMedium = 14;
        collectionPopupScaleFactor = 0.51f;

        // Inventory layout reads the 800x480 file, not the 854x480 one used by neighbouring
        // screens.
        inventoryXmlPath = "data/xml/inventory_s800x480.xml";

        // Shop description uses a file made for 432x240 directly, and no shop scale factor is set
        // in this constructor.
        shopDescriptionXmlPath = "data/xml/shop/shop_s432x240.xml";
        shopFontSize = 9;

        /** Level preloader */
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

        // Level-preloader background is the full 854x480 image, again reduced later by lpScaleCoef
        // 0.51.
        lpBGlBounds.set(0f, 0f, 854f, 480f);
        lpBGrBounds.set(-1f, -1f, -1f, -1f);
        lpExitBtnBounds.set(0f, 0f, 26f, 28f);
        lpPlayBtnBounds.set(0f, 0f, 171f, 60f);
        lpStarBounds.set(0f, 0f, 71f, 64f);
        lpScrollBounds.set(209f, 46f, 383f, 346f);
        // The three cells form a column near x = 604, spaced 82 and 84 pixels apart vertically,
        // each 138x65.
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

        // Called here rather than left to the superclass so that this class's override fills the
        // enum bounds with the 42-pixel grid below; Java dispatches to the override even from
        // within a constructor.
        setLpScrollsBounds();

        lpExitBtnPos.set(681f, 425f);
        lpArrowDownBtnPos.set(672f, 54f);
        lpArrowUpBtnPos.set(672f, 333f);
        lpLevelNameLblPos.set(406f, 421f);
        lpScrollsTitleLblPos.set(667f, 361f);
        lpScaleCoef = 0.51f;
        lpScrollPartsOffset = 3;
        lpScrollsTitleFontSize = 9;
        lpMainFontSize = 14;
        lpScoreFontSize = 14;
        lpPlayFontSize = 16;
        lpPriceFontSize = 9;
        lpBuyFontSize = 8;



        /** Level post loader */
        lppBGlTexPath = "data/graphics/levelPostloader/s854x480/lppBG.jpg";
        lppBGrTexPath = StringUtils.lppBGrTexPath_s854x480;
        lppAwardTexPath = "data/graphics/levelPostloader/s854x480/award.png";
        lppCoinsTexPath = "data/graphics/levelPostloader/s854x480/coins.png";
        lppColBtnTexPath = "data/graphics/levelPostloader/s854x480/collectionBtn.png";

        // The coins panel region starts at x = 151, immediately after the 151-pixel-wide item
        // panel region that begins at x = 0.
        lppCoinsPanelBounds.set(151f, 0, 151f, 182f);
        lppCoinsItemPanelBounds.set(0f, 0f, 151f, 367f);
        lppCoinsBounds.set(0f, 0f, 58f, 64f);
        lppColBtnBounds.set(0f, 0f, 112f, 31f);

        lppScrollBounds.set(196f, 36f, 401f, 346f);

        lppExitBtnPos.set(690f, 440f);
        lppLevelNameLblPos.set(406f, 434f);
        lppAwardTitleLblPos.set(685f, 376f);
        lppAwardPanelPos.set(617f, 366f);
        lppColItemPos.set(693f, 134f);
        lppColItemScaleCoef = 0.5f;



        /** Level postloader unsuccess */
        lppunBGlTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/lppunBG.jpg";
        lppunBGrTexPath = StringUtils.lppunBGrTexPath_s854x480;
        lppunInventoryTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/hintsInventory.png";
        lppunParrotFaceTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/hintsParrot.png";
        lppunRestartBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/restartBtn.png";
        lppunBuyBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s854x480/lppunBuyBtn.png";

        lppunScrollBounds.set(154f, 47f, 446f, 355f);
        lppunHintsScrollBounds.set(616f, 31f, 130f, 310f);

        lppunResrartBtnBounds.set(0f, 0f, 210f, 64f);
        lppunBuyBtnBounds.set(0f, 0f, 128f, 41f);

        lppunExitBtnPos.set(680f, 435f);
        lppunHintTitleLblPos.set(681f, 358f);
        lppunLevelNameLblPos.set(382f, 437f);


        starTooltipDW = -20;


        /** Hints and message popup */
        hintFontSize = 7;
        hintsXmlPath = "data/xml/hints_s854x480.xml";
        tipBGTexPath = "data/graphics/msgPopup/tipBlackBG.png";
        tipScrollTexPath = "data/graphics/msgPopup/tipScroll.png";
        tipVenzelTexPath = "data/graphics/msgPopup/s854x480/tipVenzel.png";
        tipParrotTexPath = "data/graphics/msgPopup/s854x480/tipParrot.png";
        tipBtnTexPath = "data/graphics/msgPopup/s854x480/yo-ho-ho-Btn.png";
        tipArrowTexPath = "data/graphics/msgPopup/s854x480/tipArrow.png";
        tipFreeStripeTexPath = "data/graphics/msgPopup/s854x480/free_button.png";
        wheelTexPath = "data/graphics/msgPopup/s854x480/wheel.png";

        tipBGBounds.set(0f, 0f, 16f, 16f);
        tipScrollBounds.set(0f, 0f, 400f, 256f);
        // This nine-patch region fits within the 400x256 scroll: 130 + 40 = 170 across and 120 +
        // 40 = 160 down.
        tipScrollNinepatchBounds.set(130f, 120f, 40f, 40f);
        tipVenzelBounds.set(0f, 0f, 241f, 21f);
        tipParrotBounds.set(0f, 0f, 139f, 153f);
        tipBtnBounds.set(0f, 0f, 144f, 39f);
        tipArrowBounds.set(0f, 0f, 64f, 51f);
        wheelBounds.set(0f, 0f, 171f, 194f);


        introBGlTexPath = "data/graphics/gameIntroPopup/s854x480/introBG.jpg";
        introBGrTexPath = StringUtils.introBGrTexPath_s854x480;
        introTitlePos.set(0f, 315f);
        introTextPos.set(390f, 260f);

        buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s854x480.xml";
        buyingLivesScreenScaleFactor = 0.51f;

        buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s854x480.xml";
        buyingCoinsScreenScaleFactor = 0.51f;

        priceFontSize = 9;
        buyingCoinsButtonFontSize = 14;

        buyingLivesTitleFontSize = 11;
        buyingLivesHeartFontSize = 13;

        // Like the shop, the bonuses screen loads a 432x240-specific XML while still setting its
        // own 0.51 scale factor.
        bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s432x240.xml";

        bonusesButtonsFontSize = 9;
        bonusesTextFontSize = 13;
        bonusesScreenScaleFactor = 0.51f;

        settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s854x480.xml";
        settingsToggleFontSize = 9;
        settingsScreenScaleFactor = 0.51f;

        availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s854x480.xml";
        availableAmuletsScreenScaleFactor = 0.51f;

        levelExitConfirmScreenXmlPath = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s854x480.xml";
        levelExitConfirmScreenScaleFactor = 0.51f;

        exitScreenXmlPath = "data/xml/exitScreen/exitScreen_s854x480.xml";
        exitScreenScaleFactor = 0.51f;


        // Runs last so it sees every value assigned above, including the locale-dependent label
        // bounds and the scroll grid.
        correctValues();
    }

    /**
     * Assigns each named scroll type a 42x42 cell in a grid three cells wide, filled row by row:
     * Bubbles_5, Superball and Golden_Crab on row 0, Final_Frontier, Diamond_Crab and
     * Superball_plus on row 1, and Bubbles_10 at the start of row 2. Because the bounds are stored
     * on enum constants, the last call to any implementation wins for the whole program.
     */
    @Override
    public void setLpScrollsBounds()
    {
        // Iterates every constant so each one is checked once; the order of values() does not
        // matter because each cell is picked by name, not by position.
        for(InventoryUtils.ScrollTypes scrollType : InventoryUtils.ScrollTypes.values())
        {
            // Matching is by exact, case-sensitive name; a scroll type whose name is not listed
            // keeps whatever bounds it already had. Worked example: Diamond_Crab is column 1, row
            // 1, so its rectangle is x = 1 × 42 = 42, y = 1 × 42 = 42. Each match creates a new
            // Rectangle.
            if(scrollType.getScrollName().equals("Bubbles_5"))
                scrollType.setScrollBounds(new Rectangle(0, 0, 42, 42));
            else if(scrollType.getScrollName().equals("Superball"))
                scrollType.setScrollBounds(new Rectangle(42, 0, 42, 42));
            else if(scrollType.getScrollName().equals("Golden_Crab"))
                scrollType.setScrollBounds(new Rectangle(84, 0, 42, 42));
            else if(scrollType.getScrollName().equals("Final_Frontier"))
                scrollType.setScrollBounds(new Rectangle(0, 42, 42, 42));
            else if(scrollType.getScrollName().equals("Diamond_Crab"))
                scrollType.setScrollBounds(new Rectangle(42, 42, 42, 42));
            else if(scrollType.getScrollName().equals("Superball_plus"))
                scrollType.setScrollBounds(new Rectangle(84, 42, 42, 42));
            else if(scrollType.getScrollName().equals("Bubbles_10"))
                scrollType.setScrollBounds(new Rectangle(0, 84, 42, 42));
        }
    }
}
