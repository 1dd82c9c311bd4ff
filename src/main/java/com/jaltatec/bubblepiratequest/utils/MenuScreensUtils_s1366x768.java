/*
 * Supplies the file paths, pixel rectangles, positions, font sizes and scale coefficients for the
 * 1366 by 768 layout of the game menu, map menu, level preloader, both level result screens, tips
 * and intro popup. It does this by filling fields inherited from MenuScreensUtils. The constructor
 * assigns literal values section by section and picks the game-menu label rectangles by the
 * current locale code. It also writes scroll icon rectangles into the shared
 * InventoryUtils.ScrollTypes constants, then calls correctValues as its last step. correctValues
 * moves selected positions by half of GameUtils' right and bottom offsets, then multiplies them by
 * a section scale coefficient and truncates them to whole numbers. The getters hand out the live
 * field objects, and dispose drops most of the Rectangle and Vector2 references, so readers must
 * be finished with them before it runs.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Declares no fields of its own: all state is inherited, so code holding a MenuScreensUtils
 * reference gets these numbers whenever this variant is the instance in use.
 */
public class MenuScreensUtils_s1366x768 extends MenuScreensUtils
{
    /**
     * Assigns the values in screen order and calls correctValues last. If correctValues ran
     * earlier, the later assignments would replace the shifted objects with fresh unshifted ones.
     * Only some positions are touched there, so a new position added here is not adjusted unless
     * it is also listed in correctValues.
     */
    public MenuScreensUtils_s1366x768()
    {
        //---------------------------GAME MENU BEGIN
        gameMenuBGlPath = "data/graphics2/gameMenu/s1366x768/gameMenuBGl.jpg";
        gameMenuBGrPath = "data/graphics2/gameMenu/s1366x768/gameMenuBGr.jpg";
        gameMenuProgressPanelPath = "data/graphics2/gameMenu/s1366x768/gameMenuProgressPanel.png";
        gameMenuProgressBGPath = "data/graphics2/gameMenu/s1366x768/gameMenuProgressBG.png";
        gameMenuProgressPath = "data/graphics2/gameMenu/s1366x768/gameMenuProgress.png";
        gameMenuProgressNumsPath = "data/graphics2/gameMenu/s1366x768/progressNums.png";
        gameMenuBtnsPath = "data/graphics/gameMenu/s1366x768/gameMenuBtns.png";
        // The locale code becomes a folder name, so each locale needs its own copy of the titles
        // image. For code "it" the path is
        // data/graphics/gameMenu/s1366x768/it/gameMenuBtnsTitles.png. The panel and map text paths
        // further down instead fall back to "en".
        gameMenuBtnsLblPath = String.format("data/graphics/gameMenu/s1366x768/%s/gameMenuBtnsTitles.png",
                GameUtils.getCurLocale().getLocaleCode());

        // With the value 1, the multiplication in correctValues leaves the progress panel
        // position's size unchanged and only truncates it to whole pixels.
        gameMenuScaleCoef = 1;

        gameMenuBGlBounds = new Rectangle();
        // The left and right background pieces are 1024 and 342 wide, which adds up to 1366, and
        // both are 800 high.
        gameMenuBGlBounds.set(0, 0, 1024, 800);

        gameMenuBGrBounds = new Rectangle();
        gameMenuBGrBounds.set(0, 0, 342, 800);

        gameMenuProgressPanelBounds = new Rectangle();
        gameMenuProgressPanelBounds.set(0, 0, 321, 77);

        gameMenuProgressBGBounds = new Rectangle();
        gameMenuProgressBGBounds.set(0, 0, 269, 32);

        gameMenuProgressBounds = new Rectangle();
        // Sets x and y to 11 but width and height to 0, so only the first two values carry
        // information.
        gameMenuProgressBounds.set(11, 11, 0, 0);

        gameMenuBtnsBounds = new Rectangle();
        gameMenuBtnsBounds.set(0, 0, 410, 668);

        gameMenuStartBtnBounds = new Rectangle();
        // The start and settings buttons share one 407 by 108 size and sit 170 apart in y (542 and
        // 372). The open feint button at y 210 is smaller, at 400 by 82.
        gameMenuStartBtnBounds.set(1, 542, 407, 108);

        gameMenuSetBtnBounds = new Rectangle();
        gameMenuSetBtnBounds.set(1, 372, 407, 108);

        gameMenuOpenFeintBtnBounds = new Rectangle();
        gameMenuOpenFeintBtnBounds.set(1, 210, 400, 82);

        gameMenuNumBounds = new Rectangle();
        gameMenuNumBounds.set(0, 0, 16, 24);

        gameMenuPcentBounds = new Rectangle();
        // An x of 80 is five widths of the 16-wide num cell above, on the same 24-high row.
        gameMenuPcentBounds.set(80, 0, 16, 24);

        gameMenuStartLblBounds = new Rectangle();
        gameMenuResumeLblBounds = new Rectangle();
        gameMenuSetLblBounds = new Rectangle();

        // Each branch calls getCurLocale again and compares the code with equals, so matching is
        // exact and case-sensitive. Any code not listed, "en" included, takes the final branch.
        // For "ge" the start label becomes (0, 49, 307, 49).
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            gameMenuStartLblBounds.set(0, 48, 305, 48);
            gameMenuResumeLblBounds.set(0, 0, 331, 48);
            gameMenuSetLblBounds.set(0, 96, 292, 49);
        } else if(GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
            gameMenuStartLblBounds.set(0, 49, 307, 49);
            gameMenuResumeLblBounds.set(0, 0, 298, 49);
            gameMenuSetLblBounds.set(0, 98, 246, 49);
        } else if(GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
            gameMenuStartLblBounds.set(0, 48, 378, 49);
            gameMenuResumeLblBounds.set(0, 0, 278, 48);
            gameMenuSetLblBounds.set(0, 97, 304, 50);
        } else if(GameUtils.getCurLocale().getLocaleCode().equals("it")) {
            gameMenuStartLblBounds.set(0, 48, 364, 49);
            gameMenuResumeLblBounds.set(0, 0, 246, 48);
            gameMenuSetLblBounds.set(0, 97, 198, 49);
        } else if(GameUtils.getCurLocale().getLocaleCode().equals("po")) {
            gameMenuStartLblBounds.set(0, 49, 277, 49);
            gameMenuResumeLblBounds.set(0, 0, 277, 49);
            gameMenuSetLblBounds.set(0, 98, 201, 48);
        } else if(GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
            gameMenuStartLblBounds.set(0, 49, 363, 49);
            gameMenuResumeLblBounds.set(0, 0, 277, 49);
            gameMenuSetLblBounds.set(0, 98, 248, 49);
        } else {
            // The three rectangles are stacked in y: resume at 0, start at 49 and settings at 98,
            // each 49 high. The locale branches above keep this order, with heights of 48 to 50
            // and their own widths.
            gameMenuStartLblBounds.set(0, 49, 255, 49);
            gameMenuResumeLblBounds.set(0, 0, 246, 49);
            gameMenuSetLblBounds.set(0, 98, 226, 49);
        }

        gameMenuBtnsPos = new Vector2();
        // correctValues does not touch this position, so the button column stays at x 806, y 0
        // whatever the screen offsets are.
        gameMenuBtnsPos.set(806, 0);

        gameMenuProgressPanelPos = new Vector2();
        // correctValues moves this position down by half the bottom offset but leaves x alone, and
        // it is the only game-menu value adjusted there.
        gameMenuProgressPanelPos.set(517, 194);
        gameMenuBtnsOffset = 0.9f;
        //---------------------------GAME MENU END

        //---------------------------MAIN MENU BEGIN
        panellTexturePath = "data/graphics/mainMenu/panel/s1366x768/panell.png";
        panelrTexturePath = "data/graphics/mainMenu/panel/s1366x768/panelr.png";
        // Only "ru" gets its own folder; every other locale code resolves to the "en" folder.
        panelTextTexturePath = GameUtils.getCurLocale().getLocaleCode().equals("ru") ?
                String.format("data/graphics/mainMenu/panel/s1366x768/%s/panelText.png", "ru") :
                String.format("data/graphics/mainMenu/panel/s1366x768/%s/panelText.png", "en");
        btnTexturePath = "data/graphics/mainMenu/panel/s1366x768/btn.png";
        btnActiveTexturePath = "data/graphics/mainMenu/panel/s1366x768/btnActive.png";
        panellBounds = new Rectangle();
        // Matches the screen exactly: 1024 plus 342 gives 1366 in width, and both pieces are 768
        // high.
        panellBounds.set(0f, 0f, 1024f, 768f);
        panelrBounds = new Rectangle();
        panelrBounds.set(0f, 0f, 342f, 768f);
        panelScaleCoef = 1;
        mapCamMaxZoom = 2f;
        mapCamDelZoom = 0.095f;
        // Unlike the surrounding single-file paths, this map path has no file extension.
        mapTexturePath = "data/graphics/mainMenu/map/s2560x3072/map";
        mapTextTexturePath = GameUtils.getCurLocale().getLocaleCode().equals("ru") ?
                String.format("data/graphics/mainMenu/mapText/s2560x3072/%s/maptext", "ru") :
                String.format("data/graphics/mainMenu/mapText/s2560x3072/%s/maptext", "en");
        // Six rows and five columns of 512-pixel tiles give 3072 by 2560, the s2560x3072 size
        // named in the map, object and XML paths. Changing the counts or tile size without
        // matching assets breaks that agreement.
        mapTileRowCnt = 6;
        mapTileColCnt = 5;
        mapTileW = 512;
        mapTileH = 512;
        pathWidth = 3;
        mapAreasXmlPath = "data/xml/areas_s2560x3072.xml";
        mapObjectsXmlPath = "data/xml/levels_s2560x3072.xml";

        windowBorder = new Rectangle();
        // Spans x 245 to 1344 and y 38 to 572 as written. correctValues shifts its x and y and
        // then scales all four values, so its width and height follow panelScaleCoef too.
        windowBorder.set(245, 38, 1099, 534);

        zoomInBtnBounds = new Rectangle();
        // The normal buttons fill two rows. Zoom in, collect and shop start at x 0, 204 and 408,
        // each 204 by 193. The second row starts at y 193: settings is 204 wide, then zoom out,
        // life and money are 156 wide at x 204, 360 and 516 (204+156=360, 360+156=516).
        zoomInBtnBounds.set(0, 0, 204, 193);

        zoomOutBtnBounds = new Rectangle();
        zoomOutBtnBounds.set(204, 193, 156, 179);

        shopBtnBounds = new Rectangle();
        shopBtnBounds.set(408, 0, 204, 193);

        collectBtnBounds = new Rectangle();
        collectBtnBounds.set(204, 0, 204, 193);

        setBtnBounds = new Rectangle();
        setBtnBounds.set(0, 193, 204, 191);

        moneyBtnBounds = new Rectangle();
        moneyBtnBounds.set(516, 193, 156, 179);

        lifeBtnBounds = new Rectangle();
        lifeBtnBounds.set(360, 193, 156, 179);

        zoomInActiveBtnBounds = new Rectangle();
        // The active rectangles are larger than the normal ones (zoom in is 212 by 202 against 204
        // by 193) and start at other offsets, so neither set can be derived from the other.
        zoomInActiveBtnBounds.set(0, 0, 212, 202);

        zoomOutActiveBtnBounds = new Rectangle();
        zoomOutActiveBtnBounds.set(546, 198, 168, 177);

        shopActiveBtnBounds = new Rectangle();
        shopActiveBtnBounds.set(425, 0, 206, 198);

        collectActiveBtnBounds = new Rectangle();
        collectActiveBtnBounds.set(210, 0, 210, 198);

        setActiveBtnBounds = new Rectangle();
        setActiveBtnBounds.set(0, 196, 216, 214);

        moneyActiveBtnBounds = new Rectangle();
        moneyActiveBtnBounds.set(378, 198, 168, 178);

        lifeActiveBtnBounds = new Rectangle();
        lifeActiveBtnBounds.set(210, 198, 174, 178);

        shopLblBounds = new Rectangle();
        // The three labels are stacked in y: settings from 0 to 47, shop from 47 to 103, and
        // collect from 103 to 145.
        shopLblBounds.set(0, 47, 118, 56);

        collectLblBounds = new Rectangle();
        collectLblBounds.set(0, 103, 155, 42);

        setLblBounds = new Rectangle();
        setLblBounds.set(0, 0, 118, 47);

        zoomInBtnPos = new Vector2();
        // Each of the fourteen positions from here through starsLblPos is shifted by half the
        // right and bottom offsets and then scaled by panelScaleCoef in correctValues. The values
        // written here are therefore pre-adjustment numbers.
        zoomInBtnPos.set(116, 638);

        zoomOutBtnPos = new Vector2();
        zoomOutBtnPos.set(346, 636);

        shopBtnPos = new Vector2();
        shopBtnPos.set(115, 287);

        collectBtnPos = new Vector2();
        collectBtnPos.set(114, 456);

        setBtnPos = new Vector2();
        setBtnPos.set(1253, 638);

        moneyBtnPos = new Vector2();
        moneyBtnPos.set(435, 103);

        lifeBtnPos = new Vector2();
        lifeBtnPos.set(903, 104);

        shopLblPos = new Vector2();
        shopLblPos.set(107, 281);

        collectLblPos = new Vector2();
        collectLblPos.set(113, 406);

        setLblPos = new Vector2();
        setLblPos.set(1254, 642);

        moneyLblPos = new Vector2();
        moneyLblPos.set(276, 94);

        livesLblPos = new Vector2();
        livesLblPos.set(769, 95);

        livesTimeLblPos = new Vector2();
        livesTimeLblPos.set(632, 102);

        starsLblPos = new Vector2();
        starsLblPos.set(1238, 91);

        // No font size in this class is scaled by correctValues, so these values reach callers
        // exactly as written.
        mainMenuFontSize = 12;
        areaStarPanelFontSize = 48;
        panelFontSize = 46;
        timeFontSize = 30;
        tooltipFontSize = 24;

        // This value is a folder ending in a slash, while the six cloud paths below are full file
        // names that carry their pixel size in parentheses.
        cloudsTexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/";
        cloud1TexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud1(183x107).png";
        cloud2TexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud2(117x52).png";
        cloud3TexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud3(184x108).png";
        cloud4TexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud4(161x71).png";
        cloud5TexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud5(185x108).png";
        cloud6TexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud6(140x84).png";

        shipTexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/ship.png";
        shipFlagTexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/shipFlag.png";
        shipFlagCoef = 1.5f;
        shipFlagCoefFlip = 0.5f;

        shipBounds = new Rectangle();
        shipBounds.set(0, 0, 85, 68);

        shipFlagBounds = new Rectangle();
        shipFlagBounds.set(0, 0, 24, 12);

        closedLevelMarkPath = "data/graphics/mainMenu/mapObjects/s2560x3072/lvlmark_closed.png";
        openedLevelMarkPath = "data/graphics/mainMenu/mapObjects/s2560x3072/lvlmark.png";
        flagPath = "data/graphics/mainMenu/mapObjects/s2560x3072/flag.png";
        skullPath = "data/graphics/mainMenu/mapObjects/s2560x3072/skull.png";
        parrotPath = "data/graphics/mainMenu/mapObjects/s2560x3072/parrot.png";
        arrowPath = "data/graphics/mainMenu/mapObjects/s2560x3072/arrow.png";
        starPath = "data/graphics/mainMenu/mapObjects/s2560x3072/star.png";
        landMarkPath = "data/graphics/mainMenu/mapObjects/s2560x3072/landmark.png";
        scrollMarkPath = "data/graphics/mainMenu/mapObjects/s2560x3072/scroll.png";
        coinsMarkPath = "data/graphics/mainMenu/mapObjects/s2560x3072/coins.png";
        lifeMarkPath = "data/graphics/mainMenu/mapObjects/s2560x3072/life.png";
        starPanelOpenedPath = "data/graphics/mainMenu/mapObjects/s2560x3072/star_panel.png";
        starPanelClosedPath = "data/graphics/mainMenu/mapObjects/s2560x3072/star_panel_closed.png";
        starPanelBigPath = "data/graphics/mainMenu/mapObjects/s2560x3072/star_panel_big.png";

        levelMarkBounds = new Rectangle();
        // None of the map object rectangles from here to starPanelBigBounds is shifted or scaled
        // by correctValues.
        levelMarkBounds.set(0, 0, 29, 25);

        flagBounds = new Rectangle();
        flagBounds.set(0, 0, 24, 20);

        skullBounds = new Rectangle();
        skullBounds.set(0, 0, 22, 26);

        parrotBounds = new Rectangle();
        parrotBounds.set(0, 0, 52, 68);

        arrowBounds = new Rectangle();
        arrowBounds.set(0, 0, 51, 88);

        starBounds = new Rectangle();
        starBounds.set(0, 0, 20, 19);

        landMarkBounds = new Rectangle();
        landMarkBounds.set(0, 0, 21, 44);

        scrollMarkBounds = new Rectangle();
        scrollMarkBounds.set(0, 0, 53, 41);

        coinsMarkBounds = new Rectangle();
        coinsMarkBounds.set(0, 0, 39, 36);

        lifeMarkBounds = new Rectangle();
        lifeMarkBounds.set(0, 0, 40, 34);

        starPanelBounds = new Rectangle();
        starPanelBounds.set(0, 0, 69, 19);

        starPanelBigBounds = new Rectangle();
        starPanelBigBounds.set(0, 0, 276, 76);

        lmTooltip1TexPath = "data/graphics/mainMenu/mapObjects/s3840x4608/tooltip1.png";
        lmTooltip2TexPath = "data/graphics/mainMenu/mapObjects/s3840x4608/tooltip2.png";
        lmTooltip3TexPath = "data/graphics/mainMenu/mapObjects/s3840x4608/tooltip3.png";
        lmTooltip4TexPath = "data/graphics/mainMenu/mapObjects/s3840x4608/tooltip4.png";

        lmTooltipRgnBounds = new Rectangle();
        lmTooltipRgnBounds.set(0, 0, 193, 90);

        lmTooltipNinePatchBounds = new Rectangle();
        lmTooltipNinePatchBounds.set(24, 19, 17, 46);
        // correctValues multiplies this width by panelScaleCoef and truncates it to an int.
        lmTooltipMultylineWidth = 300;
        //---------------------------MAIN MENU END

        //---------------------------LEVEL PRELOADER BEGIN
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

        lpBGlBounds = new Rectangle();
        // The preloader backgrounds are 768 high and placed at y 16, whereas the game menu
        // backgrounds are 800 high at y 0.
        lpBGlBounds.set(0, 16, 1024, 768);

        lpBGrBounds = new Rectangle();
        lpBGrBounds.set(0, 16, 342, 768);

        lpExitBtnBounds = new Rectangle();
        lpExitBtnBounds.set(0, 0, 39, 40);

        lpPlayBtnBounds = new Rectangle();
        lpPlayBtnBounds.set(0, 0, 256, 92);

        lpStarBounds = new Rectangle();
        lpStarBounds.set(0, 0, 110, 101);

        lpScrollBounds = new Rectangle();
        // correctValues shifts and scales only x and y here, so the 576 by 525 size is kept
        // whatever lpScaleCoef is.
        lpScrollBounds.set(355, 92, 576, 525);

        lpCell1Bounds = new Rectangle();
        // The three cells are each 206 by 99 and stacked at y 386, 263 and 137, which are gaps of
        // 123 and 126. Unlike the scroll, correctValues scales all four values of each cell.
        lpCell1Bounds.set(949, 386, 206, 99);

        lpCell2Bounds = new Rectangle();
        lpCell2Bounds.set(949, 263, 206, 99);

        lpCell3Bounds = new Rectangle();
        lpCell3Bounds.set(952, 137, 206, 99);

        lpArrowBounds = new Rectangle();
        lpArrowBounds.set(0, 0, 62, 61);

        lpLockBounds = new Rectangle();
        lpLockBounds.set(0, 0, 76, 101);

        lpSlotBounds = new Rectangle();
        lpSlotBounds.set(0, 0, 95, 98);

        lpPriceBounds = new Rectangle();
        lpPriceBounds.set(0, 0, 37, 38);

        lpBuyBtnBounds = new Rectangle();
        lpBuyBtnBounds.set(0, 0, 109, 57);

        // Writes icon rectangles into the InventoryUtils.ScrollTypes constants rather than into
        // fields of this object. It reads none of the values set above, so its place in the
        // sequence does not matter to them.
        setLpScrollsBounds();

        lpExitBtnPos = new Vector2();
        // These five positions, together with the scroll and the three cells, are the preloader
        // values that correctValues moves by the offsets and scales by lpScaleCoef.
        lpExitBtnPos.set(1064, 661);

        lpArrowDownBtnPos = new Vector2();
        lpArrowDownBtnPos.set(1048, 104);

        lpArrowUpBtnPos = new Vector2();
        lpArrowUpBtnPos.set(1048, 522);

        lpLevelNameLblPos = new Vector2();
        lpLevelNameLblPos.set(654, 659);

        lpScrollsTitleLblPos = new Vector2();
        lpScrollsTitleLblPos.set(1044, 570);

        lpStarAnimBounds = new Rectangle();
        // The star animation and scroll shine rectangles are not listed in correctValues, so they
        // stay exactly as set here.
        lpStarAnimBounds.set(588, 412, 196, 206);

        lpScrollShineAnimBounds = new Rectangle();
        lpScrollShineAnimBounds.set(0, 0, 70, 67);

        // correctValues applies this coefficient to the preloader, both postloader sections and
        // the intro positions, so one change affects all four.
        lpScaleCoef = 1;
        lpScrollPartsOffset = 10;
        lpScrollsTitleFontSize = 26;
        lpMainFontSize = 34;
        lpScoreFontSize = 38;
        lpPlayFontSize = 46;
        lpPriceFontSize = 28;
        lpBuyFontSize = 22;
        //---------------------------LEVEL PRELOADER END

        //---------------------------LEVEL POSTLOADER BEGIN
        lppBGlTexPath = "data/graphics/levelPostloader/s1366x768/lppBGl.jpg";
        lppBGrTexPath = "data/graphics/levelPostloader/s1366x768/lppBGr.jpg";
        lppAwardTexPath = "data/graphics/levelPostloader/s1366x768/award.png";
        lppCoinsTexPath = "data/graphics/levelPostloader/s1366x768/coins.png";
        lppColBtnTexPath = "data/graphics/levelPostloader/s1366x768/collectionBtn.png";

        lppCoinsPanelBounds = new Rectangle();
        // The coins panel starts at y 523, which is exactly where the 523-high item panel below it
        // ends; both are 211 wide, for a combined height of 776.
        lppCoinsPanelBounds.set(0, 523, 211, 253);

        lppCoinsItemPanelBounds = new Rectangle();
        lppCoinsItemPanelBounds.set(0, 0, 211, 523);

        lppCoinsBounds = new Rectangle();
        lppCoinsBounds.set(0, 0, 82, 91);

        lppColBtnBounds = new Rectangle();
        lppColBtnBounds.set(0, 0, 157, 43);

        lppScrollBounds = new Rectangle();
        // As with the preloader scroll, correctValues adjusts only x and y here and keeps the 564
        // by 478 size.
        lppScrollBounds.set(359, 114, 564, 478);

        lppExitBtnPos = new Vector2();
        lppExitBtnPos.set(1050, 661);

        lppAwardTitleLblPos = new Vector2();
        lppAwardTitleLblPos.set(1044, 576);

        lppLevelNameLblPos = new Vector2();
        lppLevelNameLblPos.set(654, 657);

        lppAwardPanelPos = new Vector2();
        lppAwardPanelPos.set(938, 559);

        lppColItemPos = new Vector2();
        lppColItemPos.set(1044, 236);

        // correctValues does not apply this coefficient, so callers receive it as written.
        lppColItemScaleCoef = 1f;
        //---------------------------LEVEL POSTLOADER END

        //---------------------------UNSUCCESSFUL LEVEL POSTLOADER BEGIN
        lppunBGlTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBGl.jpg";
        lppunBGrTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBGr.jpg";
        lppunInventoryTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/hintsInventory.png";
        lppunParrotFaceTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/hintsParrot.png";
        lppunRestartBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/restartBtn.png";
        lppunBuyBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBuyBtn.png";

        lppunScrollBounds = new Rectangle();
        // correctValues shifts and scales x and y of both scroll rectangles but not their sizes.
        // The restart and buy button rectangles below are left untouched.
        lppunScrollBounds.set(301, 118, 625, 510);

        lppunHintsScrollBounds = new Rectangle();
        lppunHintsScrollBounds.set(947, 90, 182, 439);

        lppunResrartBtnBounds = new Rectangle();
        lppunResrartBtnBounds.set(0, 0, 302, 90);

        lppunBuyBtnBounds = new Rectangle();
        lppunBuyBtnBounds.set(0, 0, 182, 57);

        lppunExitBtnPos = new Vector2();
        // These three positions are shifted by the offsets and scaled by lpScaleCoef in
        // correctValues.
        lppunExitBtnPos.set(1038, 657);

        lppunHintTitleLblPos = new Vector2();
        lppunHintTitleLblPos.set(1038, 550);

        lppunLevelNameLblPos = new Vector2();
        lppunLevelNameLblPos.set(632, 662);
        //---------------------------UNSUCCESSFUL LEVEL POSTLOADER END

        starTooltipDW = 100;
        hintFontSize = 18;

        inventoryTypesXmlPath = "data/xml/inventoryTypes.xml";
        // Several XML paths carry the s1366x768 suffix, so each resolution variant can point at
        // its own layout file. The inventory types file has no suffix.
        inventoryXmlPath = "data/xml/inventory_s1366x768.xml";

        shopDescriptionXmlPath = "data/xml/shop/shop_s1366x768.xml";
        shopFontSize = 24;

        collectionsXmlPath = "data/xml/collections_s1366x768.xml";
        collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s1366x768.xml";
        collectionFontSizeBig = 46;
        collectionFontSizeMedium = 22;
        collectionFontSizeSmall = 22;
        collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s1366x768.xml";
        collectionPopupFontSizeMedium = 38;

        buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1366x768.xml";
        priceFontSize = 20;
        buyingCoinsButtonFontSize = 34;

        buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s1366x768.xml";
        buyingLivesTitleFontSize = 38;
        buyingLivesHeartFontSize = 36;

        bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s1366x768.xml";
        bonusesButtonsFontSize = 26;
        bonusesTextFontSize = 24;

        settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s1366x768.xml";
        settingsToggleFontSize = 24;
        availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1366x768.xml";

        levelExitConfirmScreenXmlPath = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s1366x768.xml";
        exitScreenXmlPath = "data/xml/exitScreen/exitScreen_s1366x768.xml";

        hintsXmlPath = "data/xml/hints_s1366x768.xml";

        // The black background and the scroll come from a shared msgPopup folder, while the other
        // tip images come from its s1366x768 subfolder.
        tipBGTexPath = "data/graphics/msgPopup/tipBlackBG.png";
        tipScrollTexPath = "data/graphics/msgPopup/tipScroll.png";
        tipVenzelTexPath = "data/graphics/msgPopup/s1366x768/tipVenzel.png";
        tipParrotTexPath = "data/graphics/msgPopup/s1366x768/tipParrot.png";
        tipBtnTexPath = "data/graphics/msgPopup/s1366x768/yo-ho-ho-Btn.png";
        tipArrowTexPath = "data/graphics/msgPopup/s1366x768/tipArrow.png";
        tipFreeStripeTexPath = "data/graphics/msgPopup/s1366x768/free_button.png";
        wheelTexPath = "data/graphics/msgPopup/s1366x768/wheel.png";

        tipBGBounds = new Rectangle();
        tipBGBounds.set(0, 0, 16, 16);

        tipScrollBounds = new Rectangle();
        tipScrollBounds.set(0, 0, 400, 256);

        tipScrollNinepatchBounds = new Rectangle();
        // The rectangle (130, 120, 40, 40) lies inside the 400 by 256 scroll above, since
        // 130+40=170 and 120+40=160.
        tipScrollNinepatchBounds.set(130, 120, 40, 40);

        tipVenzelBounds = new Rectangle();
        tipVenzelBounds.set(0, 0, 359, 32);

        tipParrotBounds = new Rectangle();
        tipParrotBounds.set(0, 0, 209, 229);

        tipBtnBounds = new Rectangle();
        tipBtnBounds.set(0, 0, 179, 47);

        tipArrowBounds = new Rectangle();
        tipArrowBounds.set(0, 0, 100, 80);

        wheelBounds = new Rectangle();
        wheelBounds.set(0, 0, 237, 272);

        // These are plain int arrays in x, y, width, height order, like the rectangles. The second
        // entry starts at x 205, exactly where the first one's 205 width ends, and both are 99
        // high.
        tipTryFreeUpBounds = new int[]{0, 0, 205, 99};
        tipTryFreeDownBounds = new int[]{205, 0, 205, 99};

        introBGlTexPath = "data/graphics/gameIntroPopup/s1366x768/introBGl.jpg";
        introBGrTexPath = "data/graphics/gameIntroPopup/s1366x768/introBGr.jpg";
        introTitlePos = new Vector2();
        // Both intro positions are shifted by the offsets and scaled by lpScaleCoef in
        // correctValues, not by panelScaleCoef.
        introTitlePos.set(0, 485);
        introTextPos = new Vector2();
        introTextPos.set(550, 415);


        unlockChestPopupPackPath = "data/graphics/treasureIsland/unlockChestPopup/1366x768/UnlockPopup.pack";
        treasureIslandFoundedPackPath = "data/graphics/treasureIsland/treasureIslandFound/1366x768/TreasureIslandFoundPopup.pack";
        // Both coordinates fall inside the 2560 by 3072 extent given by the map tile counts.
        // correctValues does not adjust them.
        treasureIslandFocusCoordinates = new Vector2(2130, 1541);

        // The bonus island ratio and icon offsets are not touched by correctValues.
        bonusIslandsPathScaleRatio = 1f;
        bonusIslandIconXOffset = 43.0f;
        bonusIslandIconYOffset = -16.0f;

        // Runs after every rectangle and vector it reads has been created above. If it ran again,
        // the offsets would be subtracted a second time.
        correctValues();
    }

    /**
     * Adjusts the constructed values in place: for each section it first subtracts half of
     * GameUtils.getRightOffset() from x and half of getBottomOffset() from y, then multiplies by
     * the section coefficient and truncates with an int cast. It is not idempotent. Every field it
     * reads must be non-null, so calling it after dispose throws a NullPointerException.
     */
    protected void correctValues()
    {
        // Only y is moved, so the panel shifts down but not sideways. With a bottom offset of 40,
        // y goes from 194 to 174, and the scaling below leaves it there at a coefficient of 1.
        gameMenuProgressPanelPos.y -= GameUtils.getBottomOffset()/2;
        // The int cast truncates toward zero, so a scaled value of 173.6 becomes 173 and -2.5
        // becomes -2.
        gameMenuProgressPanelPos.set((int)(gameMenuProgressPanelPos.x*gameMenuScaleCoef),
                (int)(gameMenuProgressPanelPos.y*gameMenuScaleCoef));

        // The x shifts for the window border and the fourteen map-menu positions use the same half
        // right offset, so they all move together.
        windowBorder.x -= GameUtils.getRightOffset()/2;
        zoomInBtnPos.x -= GameUtils.getRightOffset()/2;
        zoomOutBtnPos.x -= GameUtils.getRightOffset()/2;
        shopBtnPos.x -= GameUtils.getRightOffset()/2;
        collectBtnPos.x -= GameUtils.getRightOffset()/2;
        setBtnPos.x -= GameUtils.getRightOffset()/2;
        moneyBtnPos.x -= GameUtils.getRightOffset()/2;
        lifeBtnPos.x -= GameUtils.getRightOffset()/2;

        shopLblPos.x -= GameUtils.getRightOffset()/2;
        collectLblPos.x -= GameUtils.getRightOffset()/2;
        setLblPos.x -= GameUtils.getRightOffset()/2;
        moneyLblPos.x -= GameUtils.getRightOffset()/2;
        livesLblPos.x -= GameUtils.getRightOffset()/2;
        livesTimeLblPos.x -= GameUtils.getRightOffset()/2;
        starsLblPos.x -= GameUtils.getRightOffset()/2;

        // The y shifts mirror the x block above and apply to the same fifteen objects.
        windowBorder.y -= GameUtils.getBottomOffset()/2;
        zoomInBtnPos.y -= GameUtils.getBottomOffset()/2;
        zoomOutBtnPos.y -= GameUtils.getBottomOffset()/2;
        shopBtnPos.y -= GameUtils.getBottomOffset()/2;
        collectBtnPos.y -= GameUtils.getBottomOffset()/2;
        setBtnPos.y -= GameUtils.getBottomOffset()/2;
        moneyBtnPos.y -= GameUtils.getBottomOffset()/2;
        lifeBtnPos.y -= GameUtils.getBottomOffset()/2;

        shopLblPos.y -= GameUtils.getBottomOffset()/2;
        collectLblPos.y -= GameUtils.getBottomOffset()/2;
        setLblPos.y -= GameUtils.getBottomOffset()/2;
        moneyLblPos.y -= GameUtils.getBottomOffset()/2;
        livesLblPos.y -= GameUtils.getBottomOffset()/2;
        livesTimeLblPos.y -= GameUtils.getBottomOffset()/2;
        starsLblPos.y -= GameUtils.getBottomOffset()/2;

        // The shift happens before scaling, so the offset is scaled too. With panelScaleCoef 1.5
        // and a right offset of 100, x goes 245 → 195 → 292, since 292.5 is truncated.
        windowBorder.set((int)(windowBorder.x * panelScaleCoef), (int)(windowBorder.y * panelScaleCoef),
                (int)(windowBorder.width * panelScaleCoef), (int)(windowBorder.height * panelScaleCoef));

        // Each position is rebuilt from its already shifted coordinates; at panelScaleCoef 1 this
        // only drops the fractional part.
        zoomInBtnPos.set((int)(zoomInBtnPos.x*panelScaleCoef),
                (int)(zoomInBtnPos.y*panelScaleCoef));
        zoomOutBtnPos.set((int)(zoomOutBtnPos.x*panelScaleCoef),
                (int)(zoomOutBtnPos.y*panelScaleCoef));
        shopBtnPos.set((int)(shopBtnPos.x*panelScaleCoef),
                (int)(shopBtnPos.y*panelScaleCoef));
        collectBtnPos.set((int)(collectBtnPos.x*panelScaleCoef),
                (int)(collectBtnPos.y*panelScaleCoef));
        setBtnPos.set((int)(setBtnPos.x*panelScaleCoef),
                (int)(setBtnPos.y*panelScaleCoef));
        moneyBtnPos.set((int)(moneyBtnPos.x*panelScaleCoef),
                (int)(moneyBtnPos.y*panelScaleCoef));
        lifeBtnPos.set((int)(lifeBtnPos.x*panelScaleCoef),
                (int)(lifeBtnPos.y*panelScaleCoef));
        shopLblPos.set((int)(shopLblPos.x*panelScaleCoef),
                (int)(shopLblPos.y*panelScaleCoef));
        collectLblPos.set((int)(collectLblPos.x*panelScaleCoef),
                (int)(collectLblPos.y*panelScaleCoef));
        setLblPos.set((int)(setLblPos.x*panelScaleCoef),
                (int)(setLblPos.y*panelScaleCoef));
        moneyLblPos.set((int)(moneyLblPos.x*panelScaleCoef),
                (int)(moneyLblPos.y*panelScaleCoef));
        livesLblPos.set((int)(livesLblPos.x*panelScaleCoef),
                (int)(livesLblPos.y*panelScaleCoef));
        starsLblPos.set((int)(starsLblPos.x*panelScaleCoef),
                (int)(starsLblPos.y*panelScaleCoef));
        livesTimeLblPos.set((int)(livesTimeLblPos.x*panelScaleCoef),
                (int)(livesTimeLblPos.y*panelScaleCoef));

        // This is a plain int multiplied by the float coefficient and cast back, so 300 at a
        // coefficient of 1.5 becomes 450.
        lmTooltipMultylineWidth = (int)(lmTooltipMultylineWidth*panelScaleCoef);

        // The preloader shift covers the scroll, the three cells and five positions. With a right
        // offset of 40 and a bottom offset of 20, cell 1 moves from (949, 386) to (929, 376).
        lpScrollBounds.x -= GameUtils.getRightOffset()/2;
        lpCell1Bounds.x -= GameUtils.getRightOffset()/2;
        lpCell2Bounds.x -= GameUtils.getRightOffset()/2;
        lpCell3Bounds.x -= GameUtils.getRightOffset()/2;
        lpExitBtnPos.x -= GameUtils.getRightOffset()/2;
        lpArrowDownBtnPos.x -= GameUtils.getRightOffset()/2;
        lpArrowUpBtnPos.x -= GameUtils.getRightOffset()/2;
        lpLevelNameLblPos.x -= GameUtils.getRightOffset()/2;
        lpScrollsTitleLblPos.x -= GameUtils.getRightOffset()/2;

        lpScrollBounds.y -= GameUtils.getBottomOffset()/2;
        lpCell1Bounds.y -= GameUtils.getBottomOffset()/2;
        lpCell2Bounds.y -= GameUtils.getBottomOffset()/2;
        lpCell3Bounds.y -= GameUtils.getBottomOffset()/2;
        lpExitBtnPos.y -= GameUtils.getBottomOffset()/2;
        lpArrowDownBtnPos.y -= GameUtils.getBottomOffset()/2;
        lpArrowUpBtnPos.y -= GameUtils.getBottomOffset()/2;
        lpLevelNameLblPos.y -= GameUtils.getBottomOffset()/2;
        lpScrollsTitleLblPos.y -= GameUtils.getBottomOffset()/2;

        // setX and setY change only the origin, so the scroll keeps its unscaled width and height
        // while the cells below are scaled in all four values.
        lpScrollBounds.setX((int)(lpScrollBounds.x*lpScaleCoef));
        lpScrollBounds.setY((int)(lpScrollBounds.y*lpScaleCoef));
        lpCell1Bounds.set((int)(lpCell1Bounds.x*lpScaleCoef),
                (int)(lpCell1Bounds.y*lpScaleCoef),
                (int)(lpCell1Bounds.width*lpScaleCoef),
                (int)(lpCell1Bounds.height*lpScaleCoef));
        lpCell2Bounds.set((int)(lpCell2Bounds.x*lpScaleCoef),
                (int)(lpCell2Bounds.y*lpScaleCoef),
                (int)(lpCell2Bounds.width*lpScaleCoef),
                (int)(lpCell2Bounds.height*lpScaleCoef));
        lpCell3Bounds.set((int)(lpCell3Bounds.x*lpScaleCoef),
                (int)(lpCell3Bounds.y*lpScaleCoef),
                (int)(lpCell3Bounds.width*lpScaleCoef),
                (int)(lpCell3Bounds.height*lpScaleCoef));
        lpExitBtnPos.set((int)(lpExitBtnPos.x*lpScaleCoef),
                (int)(lpExitBtnPos.y*lpScaleCoef));
        lpArrowDownBtnPos.set((int)(lpArrowDownBtnPos.x*lpScaleCoef),
                (int)(lpArrowDownBtnPos.y*lpScaleCoef));
        lpArrowUpBtnPos.set((int)(lpArrowUpBtnPos.x*lpScaleCoef),
                (int)(lpArrowUpBtnPos.y*lpScaleCoef));
        lpLevelNameLblPos.set((int)(lpLevelNameLblPos.x*lpScaleCoef),
                (int)(lpLevelNameLblPos.y*lpScaleCoef));
        lpScrollsTitleLblPos.set((int)(lpScrollsTitleLblPos.x*lpScaleCoef),
                (int)(lpScrollsTitleLblPos.y*lpScaleCoef));

        // The postloader uses lpScaleCoef rather than a coefficient of its own, so it scales with
        // the preloader.
        lppScrollBounds.x -= GameUtils.getRightOffset()/2;
        lppExitBtnPos.x -= GameUtils.getRightOffset()/2;
        lppAwardTitleLblPos.x -= GameUtils.getRightOffset()/2;
        lppLevelNameLblPos.x -= GameUtils.getRightOffset()/2;
        lppAwardPanelPos.x -= GameUtils.getRightOffset()/2;
        lppColItemPos.x -= GameUtils.getRightOffset()/2;

        lppScrollBounds.y -= GameUtils.getBottomOffset()/2;
        lppExitBtnPos.y -= GameUtils.getBottomOffset()/2;
        lppAwardTitleLblPos.y -= GameUtils.getBottomOffset()/2;
        lppLevelNameLblPos.y -= GameUtils.getBottomOffset()/2;
        lppAwardPanelPos.y -= GameUtils.getBottomOffset()/2;
        lppColItemPos.y -= GameUtils.getBottomOffset()/2;

        // The scroll again gets only its x and y scaled; the five positions are rebuilt as
        // truncated whole numbers.
        lppScrollBounds.setX((int)(lppScrollBounds.x*lpScaleCoef));
        lppScrollBounds.setY((int)(lppScrollBounds.y*lpScaleCoef));
        lppExitBtnPos.set((int)(lppExitBtnPos.x*lpScaleCoef),
                (int)(lppExitBtnPos.y*lpScaleCoef));
        lppAwardTitleLblPos.set((int)(lppAwardTitleLblPos.x*lpScaleCoef),
                (int)(lppAwardTitleLblPos.y*lpScaleCoef));
        lppLevelNameLblPos.set((int)(lppLevelNameLblPos.x*lpScaleCoef),
                (int)(lppLevelNameLblPos.y*lpScaleCoef));
        lppAwardPanelPos.set((int)(lppAwardPanelPos.x*lpScaleCoef),
                (int)(lppAwardPanelPos.y*lpScaleCoef));
        lppColItemPos.set((int)(lppColItemPos.x*lpScaleCoef),
                (int)(lppColItemPos.y*lpScaleCoef));

        // The unsuccessful postloader follows the same shift-then-scale order with lpScaleCoef for
        // its two scrolls and three positions.
        lppunScrollBounds.x -= GameUtils.getRightOffset()/2;
        lppunHintsScrollBounds.x -= GameUtils.getRightOffset()/2;
        lppunExitBtnPos.x -= GameUtils.getRightOffset()/2;
        lppunHintTitleLblPos.x -= GameUtils.getRightOffset()/2;
        lppunLevelNameLblPos.x -= GameUtils.getRightOffset()/2;

        lppunScrollBounds.y -= GameUtils.getBottomOffset()/2;
        lppunHintsScrollBounds.y -= GameUtils.getBottomOffset()/2;
        lppunExitBtnPos.y -= GameUtils.getBottomOffset()/2;
        lppunHintTitleLblPos.y -= GameUtils.getBottomOffset()/2;
        lppunLevelNameLblPos.y -= GameUtils.getBottomOffset()/2;

        lppunScrollBounds.setX((int)(lppunScrollBounds.x*lpScaleCoef));
        lppunScrollBounds.setY((int)(lppunScrollBounds.y*lpScaleCoef));
        lppunHintsScrollBounds.setX((int)(lppunHintsScrollBounds.x*lpScaleCoef));
        lppunHintsScrollBounds.setY((int)(lppunHintsScrollBounds.y*lpScaleCoef));
        lppunExitBtnPos.set((int)(lppunExitBtnPos.x*lpScaleCoef),
                (int)(lppunExitBtnPos.y*lpScaleCoef));
        lppunHintTitleLblPos.set((int)(lppunHintTitleLblPos.x*lpScaleCoef),
                (int)(lppunHintTitleLblPos.y*lpScaleCoef));
        lppunLevelNameLblPos.set((int)(lppunLevelNameLblPos.x*lpScaleCoef),
                (int)(lppunLevelNameLblPos.y*lpScaleCoef));

        // The intro title and text move with the same half offsets and are then scaled by
        // lpScaleCoef.
        introTitlePos.x -= GameUtils.getRightOffset()/2;
        introTextPos.x -= GameUtils.getRightOffset()/2;

        introTitlePos.y -= GameUtils.getBottomOffset()/2;
        introTextPos.y -= GameUtils.getBottomOffset()/2;

        introTitlePos.set((int)(introTitlePos.x*lpScaleCoef), (int)(introTitlePos.y*lpScaleCoef));
        introTextPos.set((int)(introTextPos.x*lpScaleCoef), (int)(introTextPos.y*lpScaleCoef));
    }

    public String getGameMenuBGlPath() {
        return gameMenuBGlPath;
    }

    public String getGameMenuBGrPath() {
        return gameMenuBGrPath;
    }

    public String getGameMenuProgressPanelPath() {
        return gameMenuProgressPanelPath;
    }

    public String getGameMenuProgressBGPath() {
        return gameMenuProgressBGPath;
    }

    public String getGameMenuProgressPath() {
        return gameMenuProgressPath;
    }

    public String getGameMenuProgressNumsPath() {
        return gameMenuProgressNumsPath;
    }

    public String getGameMenuBtnsPath() {
        return gameMenuBtnsPath;
    }

    public String getGameMenuBtnsLblPath() {
        return gameMenuBtnsLblPath;
    }

    /**
     * Returns the field object itself, not a copy. A caller that changes the rectangle changes it
     * for every other reader, and after dispose this getter returns null.
     */
    public Rectangle getGameMenuBGlBounds() {
        return gameMenuBGlBounds;
    }

    public Rectangle getGameMenuBGrBounds() {
        return gameMenuBGrBounds;
    }

    public Rectangle getGameMenuProgressPanelBounds() {
        return gameMenuProgressPanelBounds;
    }

    public Rectangle getGameMenuProgressBGBounds() {
        return gameMenuProgressBGBounds;
    }

    public Rectangle getGameMenuProgressBounds() {
        return gameMenuProgressBounds;
    }

    public Rectangle getGameMenuBtnsBounds() {
        return gameMenuBtnsBounds;
    }

    public Rectangle getGameMenuStartBtnBounds() {
        return gameMenuStartBtnBounds;
    }

    public Rectangle getGameMenuSetBtnBounds() {
        return gameMenuSetBtnBounds;
    }

    public Rectangle getGameMenuOpenFeintBtnBounds() {
        return gameMenuOpenFeintBtnBounds;
    }

    public Rectangle getGameMenuStartLblBounds() {
        return gameMenuStartLblBounds;
    }

    public Rectangle getGameMenuResumeLblBounds() {
        return gameMenuResumeLblBounds;
    }

    public Rectangle getGameMenuSetLblBounds() {
        return gameMenuSetLblBounds;
    }

    public Rectangle getGameMenuNumBounds() {
        return gameMenuNumBounds;
    }

    public Rectangle getGameMenuPcentBounds() {
        return gameMenuPcentBounds;
    }

    /**
     * The button position comes back exactly as set in the constructor, because correctValues
     * never adjusts it.
     */
    public Vector2 getGameMenuBtnsPos() {
        return gameMenuBtnsPos;
    }

    /**
     * By the time the constructor returns, this position already includes the half bottom offset
     * and the scaling.
     */
    public Vector2 getGameMenuProgressPanelPos() {
        return gameMenuProgressPanelPos;
    }

    /**
     * The progress panel position returned above has already been multiplied by this coefficient
     * in correctValues.
     */
    public float getGameMenuScaleCoef() {
        return gameMenuScaleCoef;
    }

    public float getGameMenuBtnsOffset() {
        return gameMenuBtnsOffset;
    }

    public String getPanellTexturePath() {
        return panellTexturePath;
    }

    public String getPanelrTexturePath() {
        return panelrTexturePath;
    }

    public String getPanelTextTexturePath() {
        return panelTextTexturePath;
    }

    public String getBtnTexturePath() {
        return btnTexturePath;
    }

    public String getBtnActiveTexturePath() {
        return btnActiveTexturePath;
    }

    public String getMapTexturePath() {
        return mapTexturePath;
    }

    public String getMapTextTexturePath() {
        return mapTextTexturePath;
    }

    public String getMapAreasXmlPath() {
        return mapAreasXmlPath;
    }

    public String getMapObjectsXmlPath() {
        return mapObjectsXmlPath;
    }

    /**
     * Rows times the 512 tile height gives the 3072 map height, and columns times the 512 tile
     * width gives 2560.
     */
    public int getMapTileRowCnt() {
        return mapTileRowCnt;
    }

    public int getMapTileColCnt() {
        return mapTileColCnt;
    }

    public int getMapTileW() {
        return mapTileW;
    }

    public int getMapTileH() {
        return mapTileH;
    }

    public int getPathWidth() {
        return pathWidth;
    }

    public int getMainMenuFontSize() {
        return mainMenuFontSize;
    }

    public int getAreaStarPanelFontSize() {
        return areaStarPanelFontSize;
    }

    public int getPanelFontSize() {
        return panelFontSize;
    }

    public int getTimeFontSize() {
        return timeFontSize;
    }

    public int getTooltipFontSize() {
        return tooltipFontSize;
    }

    public float getPanelScaleCoef() {
        return panelScaleCoef;
    }

    public float getMapCamMaxZoom() {
        return mapCamMaxZoom;
    }

    public float getMapCamDelZoom() {
        return mapCamDelZoom;
    }

    public Rectangle getPanellBounds() {
        return panellBounds;
    }

    public Rectangle getPanelrBounds() {
        return panelrBounds;
    }

    /**
     * The returned rectangle already includes the offset shift and the panelScaleCoef scaling of
     * all four values.
     */
    public Rectangle getWindowBorder() {
        return windowBorder;
    }

    public Rectangle getZoomInBtnBounds() {
        return zoomInBtnBounds;
    }

    public Rectangle getZoomOutBtnBounds() {
        return zoomOutBtnBounds;
    }

    public Rectangle getShopBtnBounds() {
        return shopBtnBounds;
    }

    public Rectangle getCollectBtnBounds() {
        return collectBtnBounds;
    }

    public Rectangle getSetBtnBounds() {
        return setBtnBounds;
    }

    public Rectangle getMoneyBtnBounds() {
        return moneyBtnBounds;
    }

    public Rectangle getLifeBtnBounds() {
        return lifeBtnBounds;
    }

    public Rectangle getZoomInActiveBtnBounds() {
        return zoomInActiveBtnBounds;
    }

    public Rectangle getZoomOutActiveBtnBounds() {
        return zoomOutActiveBtnBounds;
    }

    public Rectangle getShopActiveBtnBounds() {
        return shopActiveBtnBounds;
    }

    public Rectangle getCollectActiveBtnBounds() {
        return collectActiveBtnBounds;
    }

    public Rectangle getSetActiveBtnBounds() {
        return setActiveBtnBounds;
    }

    public Rectangle getMoneyActiveBtnBounds() {
        return moneyActiveBtnBounds;
    }

    public Rectangle getLifeActiveBtnBounds() {
        return lifeActiveBtnBounds;
    }

    public Rectangle getShopLblBounds() {
        return shopLblBounds;
    }

    public Rectangle getCollectLblBounds() {
        return collectLblBounds;
    }

    public Rectangle getSetLblBounds() {
        return setLblBounds;
    }

    /**
     * The map-menu button and label positions from here on are returned after the offset shift and
     * scaling, not as written in the constructor.
     */
    public Vector2 getZoomInBtnPos() {
        return zoomInBtnPos;
    }

    public Vector2 getZoomOutBtnPos() {
        return zoomOutBtnPos;
    }

    public Vector2 getShopBtnPos() {
        return shopBtnPos;
    }

    public Vector2 getCollectBtnPos() {
        return collectBtnPos;
    }

    public Vector2 getSetBtnPos() {
        return setBtnPos;
    }

    public Vector2 getMoneyBtnPos() {
        return moneyBtnPos;
    }

    public Vector2 getLifeBtnPos() {
        return lifeBtnPos;
    }

    public Vector2 getShopLblPos() {
        return shopLblPos;
    }

    public Vector2 getCollectLblPos() {
        return collectLblPos;
    }

    public Vector2 getSetLblPos() {
        return setLblPos;
    }

    public Vector2 getMoneyLblPos() {
        return moneyLblPos;
    }

    public Vector2 getLivesLblPos() {
        return livesLblPos;
    }

    /**
     * Serves the livesTimeLblPos field, which correctValues shifts and scales along with the other
     * label positions.
     */
    public Vector2 getLifeTimeLblPos() {
        return livesTimeLblPos;
    }

    public Vector2 getStarsLblPos() {
        return starsLblPos;
    }

    /**
     * Returns the folder with its trailing slash, not a single image path.
     */
    public String getCloudsTexPath() {
        return cloudsTexPath;
    }

    public String getCloud1TexPath() {
        return cloud1TexPath;
    }

    public String getCloud2TexPath() {
        return cloud2TexPath;
    }

    public String getCloud3TexPath() {
        return cloud3TexPath;
    }

    public String getCloud4TexPath() {
        return cloud4TexPath;
    }

    public String getCloud5TexPath() {
        return cloud5TexPath;
    }

    public String getCloud6TexPath() {
        return cloud6TexPath;
    }

    public String getShipTexPath() {
        return shipTexPath;
    }

    public String getShipFlagTexPath() {
        return shipFlagTexPath;
    }

    public float getShipFlagCoef() {
        return shipFlagCoef;
    }

    public float getShipFlagCoefFlip() {
        return shipFlagCoefFlip;
    }

    public Rectangle getShipBounds() {
        return shipBounds;
    }

    public Rectangle getShipFlagBounds() {
        return shipFlagBounds;
    }

    public String getClosedLevelMarkPath() {
        return closedLevelMarkPath;
    }

    public String getOpenedLevelMarkPath() {
        return openedLevelMarkPath;
    }

    public String getFlagPath() {
        return flagPath;
    }

    public String getSkullPath() {
        return skullPath;
    }

    public String getParrotPath() {
        return parrotPath;
    }

    public String getArrowPath() {
        return arrowPath;
    }

    public String getStarPath() {
        return starPath;
    }

    public String getLandMarkPath() {
        return landMarkPath;
    }

    public String getScrollMarkPath() {
        return scrollMarkPath;
    }

    public String getCoinsMarkPath() {
        return coinsMarkPath;
    }

    public String getLifeMarkPath() {
        return lifeMarkPath;
    }

    public String getStarPanelOpenedPath() {
        return starPanelOpenedPath;
    }

    public String getStarPanelClosedPath() {
        return starPanelClosedPath;
    }

    public String getStarPanelBigPath() {
        return starPanelBigPath;
    }

    public Rectangle getLevelMarkBounds() {
        return levelMarkBounds;
    }

    public Rectangle getFlagBounds() {
        return flagBounds;
    }

    public Rectangle getSkullBounds() {
        return skullBounds;
    }

    public Rectangle getParrotBounds() {
        return parrotBounds;
    }

    public Rectangle getArrowBounds() {
        return arrowBounds;
    }

    public Rectangle getStarBounds() {
        return starBounds;
    }

    public Rectangle getLandMarkBounds() {
        return landMarkBounds;
    }

    public Rectangle getScrollMarkBounds() {
        return scrollMarkBounds;
    }

    public Rectangle getCoinsMarkBounds() {
        return coinsMarkBounds;
    }

    public Rectangle getLifeMarkBounds() {
        return lifeMarkBounds;
    }

    public Rectangle getStarPanelBounds() {
        return starPanelBounds;
    }

    public Rectangle getStarPanelBigBounds() {
        return starPanelBigBounds;
    }

    public String getInventoryTypesXmlPath() {
        return inventoryTypesXmlPath;
    }

    public String getInventoryXmlPath() {
        return inventoryXmlPath;
    }

    public String getCollectionsXmlPath() {
        return collectionsXmlPath;
    }

    public String getCollectionScreenXmlPath() {
        return collectionScreenXmlPath;
    }

    /**
     * The constructor never assigns this field, so the value comes from whatever MenuScreensUtils
     * holds. The same applies to the other screen scale factor getters below.
     */
    public float getCollectionScreenScaleFactor() {
        return collectionScreenScaleFactor;
    }

    public String getCollectionPopupXmlPath() {
        return collectionPopupXmlPath;
    }

    public float getCollectionPopupScaleFactor() {
        return collectionPopupScaleFactor;
    }

    public String getBuyingCoinsScreenXmlPath() {
        return buyingCoinsScreenXmlPath;
    }

    public float getBuyingCoinsScreenScaleFactor() {
        return buyingCoinsScreenScaleFactor;
    }

    public String getBuyingLivesScreenXmlPath() {
        return buyingLivesScreenXmlPath;
    }

    public float getBuyingLivesScreenScaleFactor() {
        return buyingLivesScreenScaleFactor;
    }

    public int getBuyingLivesTitleFontSize() {
        return buyingLivesTitleFontSize;
    }

    public int getBuyingLivesHeartFontSize() {
        return buyingLivesHeartFontSize;
    }

    public String getBonusesScreenXmlPath() {
        return bonusesScreenXmlPath;
    }

    public int getBonusesButtonsFontSize() {
        return bonusesButtonsFontSize;
    }

    public int getBonusesTextFontSize() {
        return bonusesTextFontSize;
    }

    public int getSettingsToggleFontSize() {
        return settingsToggleFontSize;
    }

    public float getBonusesScreenScaleFactor() {
        return bonusesScreenScaleFactor;
    }

    public String getSettingsScreenXmlPath() {
        return settingsScreenXmlPath;
    }

    public float getSettingsScreenScaleFactor() {
        return settingsScreenScaleFactor;
    }

    public String getAvailableAmuletsScreenXmlPath() {
        return availableAmuletsScreenXmlPath;
    }

    public float getAvailableAmuletsScreenScaleFactor() {
        return bonusesScreenScaleFactor;
    }

    public String getLevelExitConfirmScreenXmlPath() {
        return levelExitConfirmScreenXmlPath;
    }

    public float getLevelExitConfirmScreenScaleFactor() {
        return levelExitConfirmScreenScaleFactor;
    }

    public String getExitScreenXmlPath() {
        return exitScreenXmlPath;
    }

    public float getExitScreenScaleFactor() {
        return exitScreenScaleFactor;
    }

    public String getLmTooltip1TexPath() {
        return lmTooltip1TexPath;
    }

    public String getLmTooltip2TexPath() {
        return lmTooltip2TexPath;
    }

    public String getLmTooltip3TexPath() {
        return lmTooltip3TexPath;
    }

    public String getLmTooltip4TexPath() {
        return lmTooltip4TexPath;
    }

    public Rectangle getLmTooltipRgnBounds() {
        return lmTooltipRgnBounds;
    }

    public Rectangle getLmTooltipNinePatchBounds() {
        return lmTooltipNinePatchBounds;
    }

    /**
     * Returns the width after correctValues has scaled and truncated it.
     */
    public int getLmTooltipMultylineWidth() {
        return lmTooltipMultylineWidth;
    }

    public String getLpBGlTexPath() {
        return lpBGlTexPath;
    }

    public String getLpBGrTexPath() {
        return lpBGrTexPath;
    }

    public String getLpExitBtnTexPath() {
        return lpExitBtnTexPath;
    }

    public String getLpPlayBtnTexPath() {
        return lpPlayBtnTexPath;
    }

    public String getLpStarTexPath() {
        return lpStarTexPath;
    }

    public String getLpArrowDownTexPath() {
        return lpArrowDownTexPath;
    }

    public String getLpArrowUpTexPath() {
        return lpArrowUpTexPath;
    }

    public String getLpLockTexPath() {
        return lpLockTexPath;
    }

    public String getLpSlotTexPath() {
        return lpSlotTexPath;
    }

    public String getLpScrollsTexPath() {
        return lpScrollsTexPath;
    }

    public String getLpScrollsDisabledTexPath() {
        return lpScrollsDisabledTexPath;
    }

    public String getLpPriceTexPath() {
        return lpPriceTexPath;
    }

    public String getLpBuyBtnTexPath() {
        return lpBuyBtnTexPath;
    }

    public String getLpStarAnimTexPath() {
        return lpStarAnimTexPath;
    }

    public String getLpScrollShineAnimTexPath() {
        return lpScrollShineAnimTexPath;
    }

    public Rectangle getLpBGlBounds() {
        return lpBGlBounds;
    }

    public Rectangle getLpBGrBounds() {
        return lpBGrBounds;
    }

    public Rectangle getLpExitBtnBounds() {
        return lpExitBtnBounds;
    }

    /**
     * Only x and y of this rectangle were scaled; width and height are the constructor values.
     */
    public Rectangle getLpScrollBounds() {
        return lpScrollBounds;
    }

    /**
     * All four values of each cell rectangle have been scaled by lpScaleCoef and truncated.
     */
    public Rectangle getLpCell1Bounds() {
        return lpCell1Bounds;
    }

    public Rectangle getLpCell2Bounds() {
        return lpCell2Bounds;
    }

    public Rectangle getLpCell3Bounds() {
        return lpCell3Bounds;
    }

    public Rectangle getLpPlayBtnBounds() {
        return lpPlayBtnBounds;
    }

    public Rectangle getLpStarBounds() {
        return lpStarBounds;
    }

    public Rectangle getLpArrowBounds() {
        return lpArrowBounds;
    }

    public Rectangle getLpLockBounds() {
        return lpLockBounds;
    }

    public Rectangle getLpSlotBounds() {
        return lpSlotBounds;
    }

    /**
     * Writes a fresh 65 by 65 rectangle into each matching InventoryUtils.ScrollTypes constant.
     * The constants are shared across the whole program, so whichever call runs last decides the
     * bounds every user of the enum sees.
     */
    public void setLpScrollsBounds() {
        // The loop visits each constant of the enum, and each constant gets at most one rectangle
        // per call.
        for (InventoryUtils.ScrollTypes scrollType : InventoryUtils.ScrollTypes.values()) {
            // Names are compared with equals, so matching is exact and case-sensitive. A constant
            // whose name is not listed keeps whatever bounds it had before.
            if (scrollType.getScrollName().equals("Bubbles_5")) {
                // The rectangles form a grid with 65-pixel steps: Bubbles_5, Superball and
                // Golden_Crab in row 0 at x 0, 65 and 130. Final_Frontier, Diamond_Crab and
                // Superball_plus are in row 1, so Diamond_Crab gets (65, 65).
                scrollType.setScrollBounds(new Rectangle(0, 0, 65, 65));
            } else if (scrollType.getScrollName().equals("Superball")) {
                scrollType.setScrollBounds(new Rectangle(65, 0, 65, 65));
            } else if (scrollType.getScrollName().equals("Golden_Crab")) {
                scrollType.setScrollBounds(new Rectangle(130, 0, 65, 65));
            } else if (scrollType.getScrollName().equals("Final_Frontier")) {
                scrollType.setScrollBounds(new Rectangle(0, 65, 65, 65));
            } else if (scrollType.getScrollName().equals("Diamond_Crab")) {
                scrollType.setScrollBounds(new Rectangle(65, 65, 65, 65));
            } else if (scrollType.getScrollName().equals("Superball_plus")) {
                scrollType.setScrollBounds(new Rectangle(130, 65, 65, 65));
            } else if (scrollType.getScrollName().equals("Bubbles_10")) {
                // Bubbles_10 alone occupies the third row, at y 130.
                scrollType.setScrollBounds(new Rectangle(0, 130, 65, 65));
            }
        }
    }

    /**
     * The exit position is returned after the offset shift and lpScaleCoef scaling.
     */
    public Vector2 getLpExitBtnPos() {
        return lpExitBtnPos;
    }

    public Rectangle getLpPriceBounds() {
        return lpPriceBounds;
    }

    public Rectangle getLpBuyBtnBounds() {
        return lpBuyBtnBounds;
    }

    public Rectangle getLpStarAnimBounds() {
        return lpStarAnimBounds;
    }

    public Rectangle getLpScrollShineAnimBounds() {
        return lpScrollShineAnimBounds;
    }

    public Vector2 getLpArrowDownBtnPos() {
        return lpArrowDownBtnPos;
    }

    public Vector2 getLpArrowUpBtnPos() {
        return lpArrowUpBtnPos;
    }

    public Vector2 getLpLevelNameLblPos() {
        return lpLevelNameLblPos;
    }

    public Vector2 getLpScrollsTitleLblPos() {
        return lpScrollsTitleLblPos;
    }

    /**
     * The same coefficient has already been applied to the preloader, postloader, unsuccessful
     * postloader and intro positions.
     */
    public float getLpScaleCoef() {
        return lpScaleCoef;
    }

    public int getLpScrollPartsOffset() {
        return lpScrollPartsOffset;
    }

    public int getLpScrollsTitleFontSize() {
        return lpScrollsTitleFontSize;
    }

    public int getLpMainFontSize() {
        return lpMainFontSize;
    }

    public int getLpScoreFontSize() {
        return lpScoreFontSize;
    }

    public int getLpPlayFontSize() {
        return lpPlayFontSize;
    }

    public int getLpPriceFontSize() {
        return lpPriceFontSize;
    }

    public int getLpBuyFontSize() {
        return lpBuyFontSize;
    }

    public String getLppBGlTexPath() {
        return lppBGlTexPath;
    }

    public String getLppBGrTexPath() {
        return lppBGrTexPath;
    }

    public String getLppAwardTexPath() {
        return lppAwardTexPath;
    }

    public String getLppCoinsTexPath() {
        return lppCoinsTexPath;
    }

    public String getLppColBtnTexPath() {
        return lppColBtnTexPath;
    }

    /**
     * The postloader scroll is returned with shifted and scaled x and y but its constructor width
     * and height.
     */
    public Rectangle getLppScrollBounds() {
        return lppScrollBounds;
    }

    public Rectangle getLppCoinsPanelBounds() {
        return lppCoinsPanelBounds;
    }

    public Rectangle getLppCoinsItemPanelBounds() {
        return lppCoinsItemPanelBounds;
    }

    public Rectangle getLppCoinsBounds() {
        return lppCoinsBounds;
    }

    public Rectangle getLppColBtnBounds() {
        return lppColBtnBounds;
    }

    /**
     * The postloader positions returned from here are already shifted by the half offsets and
     * scaled by lpScaleCoef.
     */
    public Vector2 getLppExitBtnPos() {
        return lppExitBtnPos;
    }

    public Vector2 getLppAwardTitleLblPos() {
        return lppAwardTitleLblPos;
    }

    public Vector2 getLppLevelNameLblPos() {
        return lppLevelNameLblPos;
    }

    public Vector2 getLppAwardPanelPos() {
        return lppAwardPanelPos;
    }

    public Vector2 getLppColItemPos() {
        return lppColItemPos;
    }

    /**
     * Not applied by correctValues, so the value returned is exactly 1 as set in the constructor.
     */
    public float getLppColItemScaleCoef() {
        return lppColItemScaleCoef;
    }

    public String getLppunBGlTexPath() {
        return lppunBGlTexPath;
    }

    public String getLppunBGrTexPath() {
        return lppunBGrTexPath;
    }

    public String getLppunInventoryTexPath() {
        return lppunInventoryTexPath;
    }

    public String getLppunParrotFaceTexPath() {
        return lppunParrotFaceTexPath;
    }

    public String getLppunRestartBtnTexPath() {
        return lppunRestartBtnTexPath;
    }

    public String getLppunBuyBtnTexPath() {
        return lppunBuyBtnTexPath;
    }

    /**
     * Both unsuccessful-postloader scroll rectangles are returned with adjusted x and y and
     * unscaled sizes.
     */
    public Rectangle getLppunScrollBounds() {
        return lppunScrollBounds;
    }

    public Rectangle getLppunHintsScrollBounds() {
        return lppunHintsScrollBounds;
    }

    public Rectangle getLppunResrartBtnBounds() {
        return lppunResrartBtnBounds;
    }

    public Rectangle getLppunBuyBtnBounds() {
        return lppunBuyBtnBounds;
    }

    /**
     * The unsuccessful-postloader positions have been shifted and scaled in correctValues.
     */
    public Vector2 getLppunExitBtnPos() {
        return lppunExitBtnPos;
    }

    public Vector2 getLppunHintTitleLblPos() {
        return lppunHintTitleLblPos;
    }

    public Vector2 getLppunLevelNameLblPos() {
        return lppunLevelNameLblPos;
    }

    /**
     * Returned as the constructor set it; correctValues does not scale this value.
     */
    public int getStarTooltipDW() {
        return starTooltipDW;
    }
    
    public int getHintFontSize() {    
        return hintFontSize;    
    }    
        
    public String getHintsXmlPath() {    
        return hintsXmlPath;    
    }

    public String getTipBGTexPath() {
        return tipBGTexPath;
    }

    public String getTipScrollTexPath() {
        return tipScrollTexPath;
    }

    public String getTipVenzelTexPath() {
        return tipVenzelTexPath;
    }

    public String getTipParrotTexPath() {
        return tipParrotTexPath;
    }

    public String getTipArrowTexPath() {
        return tipArrowTexPath;
    }

    public String getWheelTexPath() {
        return wheelTexPath;
    }

    public String getTipBtnTexPath() {
        return tipBtnTexPath;
    }

    /**
     * The tip rectangles are returned exactly as constructed, because no tip value is adjusted in
     * correctValues.
     */
    public Rectangle getTipBGBounds() {
        return tipBGBounds;
    }

    public Rectangle getTipScrollBounds() {
        return tipScrollBounds;
    }

    public Rectangle getTipScrollNinepatchBounds() {
        return tipScrollNinepatchBounds;
    }

    public Rectangle getTipVenzelBounds() {
        return tipVenzelBounds;
    }

    public Rectangle getTipParrotBounds() {
        return tipParrotBounds;
    }

    public Rectangle getTipArrowBounds() {
        return tipArrowBounds;
    }

    public Rectangle getTipBtnBounds() {
        return tipBtnBounds;
    }

    public Rectangle getWheelBounds() {
        return wheelBounds;
    }

    public String getIntroBGlTexPath() {
        return introBGlTexPath;
    }

    public String getIntroBGrTexPath() {
        return introBGrTexPath;
    }

    /**
     * The intro positions are returned after the half-offset shift and lpScaleCoef scaling.
     */
    public Vector2 getIntroTitlePos() {
        return introTitlePos;
    }

    public Vector2 getIntroTextPos() {
        return introTextPos;
    }

    /**
     * Drops references to the Rectangle and Vector2 objects it lists, plus two tip path strings,
     * and leaves the numeric fields alone. Afterwards the matching getters return null, and
     * correctValues would throw if run again. No native resource is released, because these are
     * plain objects.
     */
    public void dispose() {
        // The game menu references go first, followed by the map menu, preloader, postloader, tip
        // and intro references. Order has no effect, since each line only clears one field.
        gameMenuBGlBounds = null;
        gameMenuBGrBounds = null;
        gameMenuProgressPanelBounds = null;
        gameMenuProgressBounds = null;
        gameMenuBtnsBounds = null;
        gameMenuStartBtnBounds = null;
        gameMenuSetBtnBounds = null;

        gameMenuStartLblBounds = null;
        gameMenuResumeLblBounds = null;
        gameMenuSetLblBounds = null;
        gameMenuNumBounds = null;
        gameMenuPcentBounds = null;

        gameMenuOpenFeintBtnBounds = null;

        gameMenuProgressPanelPos = null;
        gameMenuBtnsPos = null;

        panellBounds = null;
        panelrBounds = null;
        zoomInBtnBounds = null;
        zoomOutBtnBounds = null;
        windowBorder = null;
        shopBtnBounds = null;
        collectBtnBounds = null;
        setBtnBounds = null;
        moneyBtnBounds = null;
        lifeBtnBounds = null;

        zoomInActiveBtnBounds = null;
        zoomOutActiveBtnBounds = null;
        shopActiveBtnBounds = null;
        collectActiveBtnBounds = null;
        setActiveBtnBounds = null;
        moneyActiveBtnBounds = null;
        lifeActiveBtnBounds = null;

        shopLblBounds = null;
        collectLblBounds = null;
        setLblBounds = null;
        zoomInBtnPos = null;
        zoomOutBtnPos = null;
        shopBtnPos = null;
        collectBtnPos = null;
        setBtnPos = null;
        moneyBtnPos = null;
        lifeBtnPos = null;

        shopLblPos = null;
        collectLblPos = null;
        setLblPos = null;
        moneyLblPos = null;
        livesLblPos = null;
        moneyLblPos = null;
        livesLblPos = null;
        livesTimeLblPos = null;
        starsLblPos = null;

        shipBounds = null;
        shipFlagBounds = null;

        levelMarkBounds = null;
        flagBounds = null;
        skullBounds = null;
        parrotBounds = null;
        arrowBounds = null;
        starBounds = null;
        landMarkBounds = null;
        scrollMarkBounds = null;
        coinsMarkBounds = null;
        lifeMarkBounds = null;
        starPanelBounds = null;
        starPanelBigBounds = null;

        lmTooltipRgnBounds = null;
        lmTooltipNinePatchBounds = null;

        // The preloader section clears its backgrounds, scroll, cells, buttons, animation
        // rectangles and positions.
        lpBGlBounds = null;
        lpBGrBounds = null;

        lpScrollBounds = null;
        lpCell1Bounds = null;
        lpCell2Bounds = null;
        lpCell3Bounds = null;
        lpExitBtnBounds = null;
        lpPlayBtnBounds = null;
        lpStarBounds = null;
        lpArrowBounds = null;
        lpSlotBounds = null;
        lpPriceBounds = null;
        lpBuyBtnBounds = null;

        lpStarAnimBounds = null;
        lpScrollShineAnimBounds = null;

        lpExitBtnPos = null;
        lpArrowDownBtnPos = null;
        lpArrowUpBtnPos = null;
        lpLevelNameLblPos = null;
        lpScrollsTitleLblPos = null;

        // The postloader rectangles and positions are cleared here, then the unsuccessful
        // postloader rectangles after them.
        lppScrollBounds = null;
        lppCoinsPanelBounds = null;
        lppCoinsItemPanelBounds = null;
        lppCoinsBounds = null;
        lppColBtnBounds = null;

        lppExitBtnPos = null;
        lppAwardTitleLblPos = null;
        lppLevelNameLblPos = null;
        lppAwardPanelPos = null;
        lppColItemPos = null;

        lppunScrollBounds = null;
        lppunHintsScrollBounds = null;
        lppunResrartBtnBounds = null;
        lppunBuyBtnBounds = null;

        lppExitBtnPos = null;
        lppAwardTitleLblPos = null;
        lppLevelNameLblPos = null;

        // The tip section clears its rectangles together with the venzel and free stripe path
        // strings.
        tipBGBounds = null;
        tipScrollBounds = null;
        tipScrollNinepatchBounds = null;
        tipVenzelTexPath = null;
        tipParrotBounds = null;
        tipBtnBounds = null;
        tipArrowBounds = null;
        tipFreeStripeTexPath = null;
        wheelBounds = null;

        introTitlePos = null;
        introTextPos = null;
    }

    /**
     * The shop and collection getters below return plain values set in the constructor and
     * unaffected by correctValues or dispose.
     */
    public String getShopDescriptionXmlPath() {
        return shopDescriptionXmlPath;
    }

    public int getShopFontSize() {
        return shopFontSize;
    }

    /**
     * The big, medium and small collection sizes are set to 46, 22 and 22, so the medium and small
     * getters currently return the same number.
     */
    public int getCollectionBigFontSize() {
        return collectionFontSizeBig;
    }

    public int getCollectionMediumFontSize() {
        return collectionFontSizeMedium;
    }

    public int getCollectionSmallFontSize() {
        return collectionFontSizeSmall;
    }

    public int getCollectionPopupMediumFontSize() {
        return collectionPopupFontSizeMedium;
    }

    public int getPriceFontSize() {
        return priceFontSize;
    }

    /**
     * Returns 34, as set with the buying coins screen values in the constructor.
     */
    public int getBuyingCoinsButtonFontSize() {
        return buyingCoinsButtonFontSize;
    }
}
