/*
 * Supplies the fixed layout data for a 1024 by 600 screen: asset paths, texture regions, on-screen
 * positions, font sizes and scale coefficients for the game menu, the tiled map main menu, the
 * level preloader, both postloaders, the tip popup and the intro. The constructor assigns these
 * values in one pass, reading the current locale through GameUtils to pick label regions and
 * localized paths. As its last step it calls correctValues, which moves and rounds the screen
 * positions using the offsets GameUtils reports. Building an instance also rewrites the regions
 * stored on the InventoryUtils scroll type enum through setLpScrollsBounds. The getters hand back
 * the stored objects, and dispose clears most of the rectangle and vector fields.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MenuScreensUtils_s1024x600 extends MenuScreensUtils {
	

	
	/**
	 * Order matters in two places: setLpScrollsBounds runs partway through, and correctValues must
	 * come last because it reads and rewrites many of the rectangles and vectors created above.
	 * Calling it earlier would hit fields that are still null. The locale is read only while this
	 * runs, so a locale change afterwards is not reflected until a new instance is built.
	 */
	public MenuScreensUtils_s1024x600(){
		
		// game menu textures

		gameMenuBGlPath = "data/graphics2/gameMenu/s1024x600/gameMenuBG.jpg";
		gameMenuBGrPath = StringUtils.gameMenuBGrPath_s1024x600;
		gameMenuProgressPanelPath = "data/graphics2/gameMenu/s1024x600/gameMenuProgressPanel.png";
		gameMenuProgressBGPath = "data/graphics2/gameMenu/s1024x600/gameMenuProgressBG.png";
		gameMenuProgressPath = "data/graphics2/gameMenu/s1024x600/gameMenuProgress.png";
		gameMenuProgressNumsPath = "data/graphics2/gameMenu/s1024x600/progressNums.png";
		gameMenuBtnsPath = "data/graphics/gameMenu/s1024x600/gameMenuBtns.png";
		// The current locale code is inserted as a folder name, so the titles image is looked up
		// under a folder named after that code; the label regions picked further down index into
		// this image.
		gameMenuBtnsLblPath = String.format("data/graphics/gameMenu/s1024x600/%s/gameMenuBtnsTitles.png", GameUtils.getCurLocale().getLocaleCode());
		// With a coefficient of 1, the multiplication in correctValues leaves the progress panel
		// position as it is, apart from the int cast, which drops any fraction left after the
		// offset shift.
		gameMenuScaleCoef = 1f;
		
		// game menu bounds
		
		gameMenuBGlBounds = new Rectangle();
		gameMenuBGlBounds.set(0,0, 1024f, 600f);
		
		gameMenuBGrBounds = new Rectangle();
		// All four components are -1, so this rectangle holds negative values rather than a size,
		// unlike the left background that spans the full 1024 by 600; panelrBounds and lpBGrBounds
		// are set the same way.
		gameMenuBGrBounds.set(-1f,-1f, -1f,-1f);
		
		gameMenuProgressPanelBounds = new Rectangle();
		gameMenuProgressPanelBounds.set(0,0, 268f,65f);
		
		gameMenuProgressBGBounds = new Rectangle();
		gameMenuProgressBGBounds.set(0,0, 224f,27f);
		
		gameMenuProgressBounds = new Rectangle();
		// Only the 9,9 origin is given here; the width and height start at zero.
		gameMenuProgressBounds.set(9,9, 0,0);

		gameMenuBtnsBounds = new Rectangle();
		// Size of the whole buttons sheet; the three button regions below fall inside its 307 by
		// 510 area.
		gameMenuBtnsBounds.set(0,0, 307f,510f);

		gameMenuStartBtnBounds = new Rectangle();
		// The three button regions share x 1 and stack down the sheet: start spans y 411 to 491,
		// settings spans 283 to 361, and gameMenuOpenFeintBtnBounds spans 158 to 240.
		gameMenuStartBtnBounds.set(1,411f, 305f,80f);

		gameMenuSetBtnBounds = new Rectangle();
		gameMenuSetBtnBounds.set(1,283f, 305f,78f);

		gameMenuOpenFeintBtnBounds = new Rectangle();
		gameMenuOpenFeintBtnBounds.set(1,158f, 300f,82f);
		
		gameMenuNumBounds = new Rectangle();
		// One digit cell of the progress numbers image, 14 wide and 21 high.
		gameMenuNumBounds.set(0,0, 14f,21f);
		
		gameMenuPcentBounds = new Rectangle();
		// The percent region uses the same 14 by 21 cell as a digit but starts at x 70, which is
		// five digit widths into the strip.
		gameMenuPcentBounds.set(70,0, 14f,21f);

		gameMenuStartLblBounds = new Rectangle();
		gameMenuResumeLblBounds = new Rectangle();
		gameMenuSetLblBounds = new Rectangle();

		// In every branch, resume sits at y 0, start at y 36 and settings at y 72, each 36 high,
		// so the three regions stack in one 108-high column. Only the widths differ from branch to
		// branch.
		if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
			gameMenuStartLblBounds.set(0,36f, 227f,36f);
			gameMenuResumeLblBounds.set(0,0, 246f,36f);
			gameMenuSetLblBounds.set(0,72f, 217f,36f);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
			gameMenuStartLblBounds.set(0,36f, 228f,36f);
			gameMenuResumeLblBounds.set(0,0, 222f,36f);
			gameMenuSetLblBounds.set(0,72f, 183f,36f);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
			gameMenuStartLblBounds.set(0,36f, 281f,36f);
			gameMenuResumeLblBounds.set(0,0, 206f,36f);
			gameMenuSetLblBounds.set(0,72f, 226f,36f);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
			gameMenuStartLblBounds.set(0,36f, 273f,36f);
			gameMenuResumeLblBounds.set(0,0, 185f,36f);
			gameMenuSetLblBounds.set(0,72f, 149f,36f);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
			gameMenuStartLblBounds.set(0,36f, 208f,36f);
			gameMenuResumeLblBounds.set(0,0, 208f,36f);
			gameMenuSetLblBounds.set(0,72f, 151f,36f);
		} else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
			gameMenuStartLblBounds.set(0,36f, 270f,36f);
			gameMenuResumeLblBounds.set(0,0, 207f,36f);
			gameMenuSetLblBounds.set(0,72f, 184f,36f);
		} else {
			gameMenuStartLblBounds.set(0,36f, 189f,36f);
			gameMenuResumeLblBounds.set(0,0, 183f,36f);
			gameMenuSetLblBounds.set(0,72f, 167f,36f);
		}
		
		// game menu pos
		
		gameMenuBtnsPos = new Vector2();
		// The buttons sheet is 307 wide, so placing it at x 611 puts its right edge at 918 on the
		// 1024-wide layout. correctValues does not move this position.
		gameMenuBtnsPos.set(611f, 0);

		gameMenuProgressPanelPos = new Vector2();
		// Among the game menu values, this position is the only one correctValues changes. Its y
		// drops by half the bottom offset, its x keeps 375, and both are then scaled by
		// gameMenuScaleCoef and truncated.
		gameMenuProgressPanelPos.set(375f, 130f);
		
		// 89f over 100f gives 0.89; the float operands matter, because integer division of 89 by
		// 100 would give 0.
		gameMenuBtnsOffset = 89f/100f;
		
		// main menu textures
		
		panellTexturePath = "data/graphics/mainMenu/panel/s1024x600/panel.png";
		panelrTexturePath = StringUtils.panelrPath_s1024x600;

		// Unlike the game menu titles, this path separates only ru from everything else: any other
		// locale code picks the en folder. The map text path below uses the same rule.
		panelTextTexturePath = (!GameUtils.getCurLocale().getLocaleCode().equals("ru")) ? String.format("data/graphics/mainMenu/panel/s1024x600/%s/panelText.png", "en") : String.format("data/graphics/mainMenu/panel/s1024x600/%s/panelText.png", "ru");
		
		btnTexturePath = StringUtils.btnPath_s1024x600;
		btnActiveTexturePath = "data/graphics/mainMenu/panel/s1024x600/btnActive.png";

		// A path stem with no file extension, unlike the single-file textures in this class; the
		// map text path has the same form.
		mapTexturePath = "data/graphics/mainMenu/map/s2560x3072/map";
		mapTextTexturePath = (!GameUtils.getCurLocale().getLocaleCode().equals("ru")) ? String.format("data/graphics/mainMenu/mapText/s2560x3072/%s/maptext", "en") : String.format("data/graphics/mainMenu/mapText/s2560x3072/%s/maptext", "ru");
		
		// Six rows of 512-high tiles and five columns of 512-wide tiles span 3072 by 2560, the
		// same pair as the s2560x3072 folder the map and its objects come from.
		mapTileRowCnt = 6;
		mapTileColCnt = 5;
		mapTileW = 512;
		mapTileH = 512;
		pathWidth = 3;
		
		mapAreasXmlPath = "data/xml/areas_s2560x3072.xml";
		// Both map XML files are the s2560x3072 variants, tied to the map's tile grid size rather
		// than to this screen size.
		mapObjectsXmlPath = "data/xml/levels_s2560x3072.xml";
		
		// main menu bounds
		
		
		panellBounds = new Rectangle ();
		panellBounds.set(0,0, 1024f,600f);
		panelrBounds = new Rectangle ();
		panelrBounds.set(-1f,-1f, -1f,-1f);
		
		panelScaleCoef = 1f;
		// 280f over 100f gives a mapCamMaxZoom of 2.8, and 125f over 1000f gives a mapCamDelZoom
		// of 0.125; the f suffix keeps both divisions in floating point.
		mapCamMaxZoom = 280f/100f;
		mapCamDelZoom = 125f/1000f;
		
		// zoomIn btn
		
		zoomInBtnBounds = new Rectangle();
		// The idle button regions lie in one row starting at y 600, and each begins where the
		// previous one ends: zoom in from 0 to 149, collect 149 to 298, shop 298 to 447, zoom out
		// 447 to 553, money 553 to 659, life 659 to 765 and settings 765 to 914. All are 143 high
		// except settings, which is 148.
		zoomInBtnBounds.set(0,600, 149,143);
		
		// zoom out btn
		
		zoomOutBtnBounds = new Rectangle();
		zoomOutBtnBounds.set(447,600, 106,143);
		
		// window
		
		windowBorder = new Rectangle();
		// Unlike the other rectangles in this group, correctValues shifts and scales this one
		// together with the button positions, width and height included.
		windowBorder.set(207,30, 781f, 414f);
		
		// shop btn
		
		shopBtnBounds = new Rectangle();
		shopBtnBounds.set(298,600, 149f,143f);
		
		// collect btn
		
		collectBtnBounds = new Rectangle();
		collectBtnBounds.set(149,600, 149f,143f);
		
		// set btn 
		
		setBtnBounds = new Rectangle();
		setBtnBounds.set(765,600, 149,148);
		
		// money btn
		
		moneyBtnBounds = new Rectangle();
		moneyBtnBounds.set(553,600, 106,143);
		
		// life btn
		
		lifeBtnBounds = new Rectangle();
		lifeBtnBounds.set(659,600, 106,143);
		
		// zoom out active btn
		
		zoomOutActiveBtnBounds = new Rectangle();
		// The active button regions use a separate layout. Zoom in, collect and shop sit along the
		// top row at y 0; settings, life and zoom out sit at y 151; money sits under life at y
		// 273, which is 151 plus life's height of 122.
		zoomOutActiveBtnBounds.set(278,151, 116,118);
		
		// zoom in active btn
		
		zoomInActiveBtnBounds = new Rectangle();
		zoomInActiveBtnBounds.set(0,0, 161,151);
		
		// shop active btn
		
		shopActiveBtnBounds = new Rectangle();
		shopActiveBtnBounds.set(323,0, 161,154);
		
		// collect active btn
		
		collectActiveBtnBounds = new Rectangle();
		collectActiveBtnBounds.set(159,0, 161,154);
		
		// set active btn
		
		setActiveBtnBounds = new Rectangle();
		setActiveBtnBounds.set(0,151f, 162f,158f);
		
		// money active btn 
		
		moneyActiveBtnBounds = new Rectangle();
		moneyActiveBtnBounds.set(161,273, 116,122);
		
		// life active btn

		lifeActiveBtnBounds = new Rectangle();
		lifeActiveBtnBounds.set(161,151, 116,122);
		
		// shop packed btn
		
		shopLblBounds = new Rectangle();
		// The three label regions stack in one column: settings runs from y 0 to 37, shop from 37
		// to 80 (37 plus 43) and collect from 80 to 113.
		shopLblBounds.set(0,37, 92,43);
		
		// collect packed btn
		
		collectLblBounds = new Rectangle();
		collectLblBounds.set(0,80, 121,33);
		
		// set packed btn
		
		setLblBounds = new Rectangle();
		setLblBounds.set(0,0, 92,37);
		
		// zoomIn btn
		
		zoomInBtnPos = new Vector2();
		// These positions, down to the stars label, are raw values; correctValues subtracts half
		// the screen offsets, then scales by panelScaleCoef and truncates. A change here is
		// therefore a change to the value before that correction.
		zoomInBtnPos.set(108,502);
		
		// zoomOut btn
		
		zoomOutBtnPos = new Vector2();
		zoomOutBtnPos.set(290,499);
		
		// shop btn
		
		shopBtnPos = new Vector2();
		shopBtnPos.set(106,233);
		
		// collect btn
		
		collectBtnPos = new Vector2();
		collectBtnPos.set(105,359);
		
		// set btn
		
		setBtnPos = new Vector2();
		setBtnPos.set(919,501);
		
		// money btn
		
		moneyBtnPos = new Vector2();
		// Money and life buttons share y 80 and their labels share y 77; each label sits left of
		// its button, by 341 minus 221 = 120 for money and 685 minus 585 = 100 for lives.
		moneyBtnPos.set(341,80);
		
		// life btn
		
		lifeBtnPos = new Vector2();
		lifeBtnPos.set(685,80);
		
		// shop packed btn
		
		shopLblPos = new Vector2();
		shopLblPos.set(101,229);
		
		// collect packed btn
		
		collectLblPos = new Vector2();
		collectLblPos.set(103,324);
		
		// set packed btn
		
		setLblPos = new Vector2();
		// The settings label shares its button's x of 919 and sits 2 higher in y, 503 against 501.
		setLblPos.set(919,503);
		
		// money packed btn 
		
		moneyLblPos = new Vector2();
		moneyLblPos.set(221,77);
		
		// lives packed btn 
		
		livesLblPos = new Vector2();
		livesLblPos.set(585,77);
		
		// life time packed btn
		
		livesTimeLblPos = new Vector2();
		livesTimeLblPos.set(479,84);
		
		// stars packed btn
		
		starsLblPos = new Vector2();
		starsLblPos.set(912,76);
		
		// Font sizes here and further down are plain numbers that correctValues leaves alone, so
		// they do not follow panelScaleCoef or lpScaleCoef.
		mainMenuFontSize = 12;
		areaStarPanelFontSize = 48;
		panelFontSize = 34;
		timeFontSize = 22;
		
		// clouds textures paths
		
		cloudsTexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/";
		cloud1TexPath = cloudsTexPath + "cloud1(183x107).png";
		cloud2TexPath = cloudsTexPath + "cloud2(117x52).png";
		cloud3TexPath = cloudsTexPath + "cloud3(184x108).png";
		cloud4TexPath = cloudsTexPath + "cloud4(161x71).png";
		cloud5TexPath = cloudsTexPath + "cloud5(185x108).png";
		cloud6TexPath = cloudsTexPath + "cloud6(140x84).png";
		
		shipTexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/ship.png";
		shipFlagTexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/shipFlag.png";
		shipFlagCoef = 1.5f;
		// 512f over 1024f, that is 0.5.
		shipFlagCoefFlip = 512f/1024f;
		
		// ship bounds

		shipBounds = new Rectangle ();
		shipBounds.set (0,0, 85f, 68f);
		
		// ship flag bounds
		
		shipFlagBounds = new Rectangle();
		shipFlagBounds.set(0,0, 24f, 12f);
		
		// texture paths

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
		
		// level map objects bounds
		
		levelMarkBounds = new Rectangle ();
		// Every origin in this group is 0,0 and only the width and height vary; none of these
		// rectangles is touched by correctValues.
		levelMarkBounds.set (0,0, 29f, 25f);
		flagBounds = new Rectangle ();
		flagBounds.set (0,0, 24f, 20f);
		skullBounds = new Rectangle ();
		skullBounds.set (0,0, 22f, 26f);
		parrotBounds = new Rectangle ();
		parrotBounds.set (0,0, 52f, 68f);
		arrowBounds = new Rectangle ();
		arrowBounds.set (0,0, 51f, 88f);
		starBounds = new Rectangle ();
		starBounds.set (0,0, 20f, 19f);
		landMarkBounds = new Rectangle ();
		landMarkBounds.set (0,0, 21f, 44f);
		scrollMarkBounds = new Rectangle ();
		scrollMarkBounds.set (0,0, 53f, 41f);
		coinsMarkBounds = new Rectangle ();
		coinsMarkBounds.set (0,0, 39f, 36f);
		lifeMarkBounds = new Rectangle ();
		lifeMarkBounds.set (0,0, 40f, 34f);
		starPanelBounds = new Rectangle ();
		starPanelBounds.set (0,0, 69f, 19f);
		starPanelBigBounds  = new Rectangle ();
		// The big star panel, 276 by 76, is exactly four times the 69 by 19 star panel in both
		// directions.
		starPanelBigBounds.set (0,0, 276f, 76f);
		
		// inventory xml file path
		
		inventoryXmlPath = "data/xml/inventory_s1024x600.xml";
		// The inventory types file has no size suffix, unlike the inventory, shop and screen files
		// around it.
		inventoryTypesXmlPath = "data/xml/inventoryTypes.xml";
		shopDescriptionXmlPath = "data/xml/shop/shop_s1024x600.xml";
		shopFontSize = 19;
		collectionsXmlPath = "data/xml/collections_s1366x768.xml";
		collectionScreenXmlPath = "data/xml/collectionScreen/collectionScreen_s1024x600.xml";
		collectionFontSizeBig = 36;
		collectionFontSizeMedium = 20;
		collectionFontSizeSmall = 18;
		collectionPopupXmlPath = "data/xml/collectionSalePopup/collectionSalePopup_s1024x600.xml";
		collectionPopupFontSizeMedium = 30;
		
		buyingCoinsScreenXmlPath = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1024x600.xml";
		priceFontSize = 16;
		buyingCoinsButtonFontSize = 30;
		
		buyingLivesScreenXmlPath = "data/xml/buyingLivesScreen/buyingLivesScreen_s1024x600.xml";
		buyingLivesTitleFontSize = 30;
		buyingLivesHeartFontSize = 28;

		
		bonusesScreenXmlPath = "data/xml/bonusesScreen/bonusesScreen_s1024x600.xml";
		bonusesButtonsFontSize = 20;
		bonusesTextFontSize = 22;
		
		settingsScreenXmlPath = "data/xml/settingsScreen/settingsScreen_s1024x600.xml";
		settingsToggleFontSize = 22;

		availableAmuletsScreenXmlPath = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1024x600.xml";
		
		levelExitConfirmScreenXmlPath = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s1024x600.xml";
		
		exitScreenXmlPath = "data/xml/exitScreen/exitScreen_s1024x600.xml";
		
		tooltipFontSize = 22;
	
		lmTooltip1TexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/tooltip1.png";
		lmTooltip2TexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/tooltip2.png";
		lmTooltip3TexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/tooltip3.png";
		lmTooltip4TexPath = "data/graphics/mainMenu/mapObjects/s2560x3072/tooltip4.png";
		
		lmTooltipRgnBounds = new Rectangle();
		lmTooltipRgnBounds.set(0,0, 128f,60f);
		
		lmTooltipNinePatchBounds = new Rectangle();
		lmTooltipNinePatchBounds.set(16f,13f, 13f,32f);
		
		// Starts at 200; correctValues multiplies it by panelScaleCoef and truncates, so at the
		// coefficient of 1 it stays 200.
		lmTooltipMultylineWidth = 200;

		// level preloader textures

		lpBGlTexPath = "data/graphics/levelPreloader/s1024x600/lpBG.jpg";
		lpBGrTexPath = StringUtils.lpBGrTexPath_s1024x600;
		lpExitBtnTexPath = "data/graphics/levelPreloader/s1024x600/closeBtn.png";
		lpPlayBtnTexPath = "data/graphics/levelPreloader/s1024x600/startBtn.png";
		lpStarTexPath = "data/graphics/levelPreloader/s1024x600/star.png";
		lpArrowDownTexPath = "data/graphics/levelPreloader/s1024x600/downArrow.png";
		lpArrowUpTexPath = "data/graphics/levelPreloader/s1024x600/upArrow.png";
		lpLockTexPath = "data/graphics/levelPreloader/s1024x600/lock.png";
		lpSlotTexPath = "data/graphics/levelPreloader/s1024x600/slot.png";
		lpScrollsTexPath = "data/graphics/levelPreloader/s1024x600/scrolls.png";
		lpScrollsDisabledTexPath = "data/graphics/levelPreloader/s1024x600/scrolls_disabled.png";
		lpPriceTexPath = "data/graphics/levelPreloader/s1024x600/coin.png";
		lpBuyBtnTexPath = "data/graphics/levelPreloader/s1024x600/buyBtn.png";
		lpStarAnimTexPath = "data/graphics/levelPreloader/s1024x600/starAnim.png";
		lpScrollShineAnimTexPath = "data/graphics/levelPreloader/s1024x600/scrollShineAnim.png";
		
		// level preloader bounds
		
		lpBGlBounds = new Rectangle();
		lpBGlBounds.set (0,0, 1024f, 600f);
		
		lpBGrBounds = new Rectangle();
		lpBGrBounds.set (-1f,-1f, -1f,-1f);
		
		lpExitBtnBounds = new Rectangle();
		lpExitBtnBounds.set(0,0, 29f,31f);
		
		lpPlayBtnBounds = new Rectangle();
		lpPlayBtnBounds.set(0,0, 193f,69f);
		
		lpStarBounds = new Rectangle();
		lpStarBounds.set(0,0, 83f,76f);
		
		lpScrollBounds = new Rectangle();
		// correctValues shifts and scales only this rectangle's origin; its width and height of
		// 432 by 396 stay as written.
		lpScrollBounds.set(266,80, 432f,396f);
		
		lpCell1Bounds = new Rectangle();
		// The three cells share a size of 155 by 73 and step down in y, 302, then 210, then 116,
		// with the third at x 713, two further right. correctValues shifts them and then scales
		// and truncates all four components of each.
		lpCell1Bounds.set(711,302, 155f,73f);
		
		lpCell2Bounds = new Rectangle();
		lpCell2Bounds.set(711,210, 155f,73f);
		
		lpCell3Bounds = new Rectangle();
		lpCell3Bounds.set(713,116, 155f,73f);
		
		lpArrowBounds = new Rectangle();
		lpArrowBounds.set(0,0, 47f,47f);
		
		lpLockBounds = new Rectangle();
		lpLockBounds.set(0,0, 57f,75f);
		
		lpSlotBounds = new Rectangle();
		lpSlotBounds.set(0,0, 72f,73f);
		
		lpPriceBounds = new Rectangle();
		lpPriceBounds.set(0,0, 27f,29f);
		
		lpBuyBtnBounds = new Rectangle();
		lpBuyBtnBounds.set(0,0, 81f,44f);
		
		lpStarAnimBounds = new Rectangle();
		lpStarAnimBounds.set(495,348, 165f,174f);
		
		// Rewrites the regions of the InventoryUtils scroll types. It uses only the enum and new
		// rectangles, not the fields around it, so its place in the constructor does not depend on
		// the surrounding assignments.
		setLpScrollsBounds();
		
		// level preloader pos
		
		lpExitBtnPos = new Vector2();
		// Preloader positions are corrected in correctValues with lpScaleCoef, not panelScaleCoef.
		lpExitBtnPos.set(797f,509f);
		
		lpArrowDownBtnPos = new Vector2();
		// Both arrow buttons share x 788 and are 314 apart in y, at 90 and 404.
		lpArrowDownBtnPos.set(788f,90f);
		
		lpArrowUpBtnPos = new Vector2();
		lpArrowUpBtnPos.set(788f,404f);
		
		lpLevelNameLblPos = new Vector2();
		// The victory postloader reuses x 491 for its level name label, while the unsuccess
		// postloader uses 464.
		lpLevelNameLblPos.set(491f,505f);
		
		lpScrollsTitleLblPos = new Vector2();
		lpScrollsTitleLblPos.set(783f,438f);
		
		lpScrollShineAnimBounds = new Rectangle();
		lpScrollShineAnimBounds.set(0,0, 53f,51f);
	
		lpScaleCoef = 1f;

		lpScrollPartsOffset = 8;

		lpScrollsTitleFontSize = 22;
		lpMainFontSize = 30;
		lpScoreFontSize = 34;
		lpPlayFontSize = 36;
		lpPriceFontSize = 22;
		lpBuyFontSize = 18;

		// level postloader victory textures
		
		lppBGlTexPath = "data/graphics/levelPostloader/s1024x600/lppBG.jpg";
		lppBGrTexPath = StringUtils.lppBGrTexPath_s1024x600;
		lppAwardTexPath = "data/graphics/levelPostloader/s1024x600/award.png";
		lppCoinsTexPath = "data/graphics/levelPostloader/s1024x600/coins.png";
		lppColBtnTexPath = "data/graphics/levelPostloader/s1024x600/collectionBtn.png";
		
		// level postloader victory bounds
		
		lppCoinsPanelBounds = new Rectangle();
		// The coins panel region starts at an x equal to its own width of 170; the item panel
		// region starts at x 0 and is 421 high.
		lppCoinsPanelBounds.set(170,0, 170f,204f);
		
		lppCoinsItemPanelBounds = new Rectangle();
		lppCoinsItemPanelBounds.set(0,0, 170f,421f);
		
		lppCoinsBounds = new Rectangle();
		lppCoinsBounds.set(0,0, 64f,72f);
		
		lppColBtnBounds = new Rectangle();
		lppColBtnBounds.set(0,0, 126f,35f);
		
		lppScrollBounds = new Rectangle();
		// As with the preloader scroll, only the x and y of this rectangle change in
		// correctValues, which also scales them by lpScaleCoef.
		lppScrollBounds.set(252,80, 452f,390f);

		// level postloader victory pos
		
		lppExitBtnPos = new Vector2();
		// The victory exit button sits 10 right of and 16 above the preloader's 797,509 before
		// correction.
		lppExitBtnPos.set(807f,525f);
		
		lppLevelNameLblPos = new Vector2();
		lppLevelNameLblPos.set(491f,518f);
		
		lppAwardTitleLblPos = new Vector2();
		lppAwardTitleLblPos.set(800f,453f);
		
		lppAwardPanelPos = new Vector2();
		lppAwardPanelPos.set(720f, 441f);
		
		lppColItemPos = new Vector2();
		lppColItemPos.set(806f, 181f);
			
		// This scale is not touched by correctValues, unlike the positions around it.
		lppColItemScaleCoef = 0.8f;

		// level postloader unsuccess textures

		lppunBGlTexPath = "data/graphics/levelPostloaderUnsuccess/s1024x600/lppunBG.jpg";
		lppunBGrTexPath = StringUtils.lppunBGrTexPath_s1024x600;
		lppunInventoryTexPath = "data/graphics/levelPostloaderUnsuccess/s1024x600/hintsInventory.png";
		lppunParrotFaceTexPath = "data/graphics/levelPostloaderUnsuccess/s1024x600/hintsParrot.png";
		lppunRestartBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s1024x600/restartBtn.png";
		lppunBuyBtnTexPath = "data/graphics/levelPostloaderUnsuccess/s1024x600/lppunBuyBtn.png";
		
		// level postloader unsuccess bounds
		
		lppunScrollBounds = new Rectangle();
		lppunScrollBounds.set(205,83, 502f,410f);
		
		lppunHintsScrollBounds = new Rectangle();
		// Both the main scroll and this hints scroll have their origins corrected later, while
		// their widths and heights stay as written.
		lppunHintsScrollBounds.set(726,65, 143f,355f);
		
		lppunResrartBtnBounds = new Rectangle();
		lppunResrartBtnBounds.set(0,0, 243f,73f);
		
		lppunBuyBtnBounds = new Rectangle();
		lppunBuyBtnBounds.set(0,0, 146f,46f);
		
		// level postloader unsuccess pos
		
		lppunExitBtnPos = new Vector2();
		lppunExitBtnPos.set(797f,520f);
		
		lppunHintTitleLblPos = new Vector2();
		lppunHintTitleLblPos.set(798f,432f);
		
		lppunLevelNameLblPos = new Vector2();
		lppunLevelNameLblPos.set(464f,522f);
		
		starTooltipDW = 30; 
		
		hintFontSize = 15;
		hintsXmlPath = "data/xml/hints_s1024x600.xml";
		
		tipBGTexPath = "data/graphics/msgPopup/tipBlackBG.png";
		tipScrollTexPath = "data/graphics/msgPopup/tipScroll.png";
		// The tip background and scroll textures come from a folder without a size suffix, while
		// the venzel, parrot, button, arrow, free stripe and wheel textures use the s1024x600
		// folder.
		tipVenzelTexPath = "data/graphics/msgPopup/s1024x600/tipVenzel.png";
		tipParrotTexPath = "data/graphics/msgPopup/s1024x600/tipParrot.png";
		tipBtnTexPath = "data/graphics/msgPopup/s1024x600/yo-ho-ho-Btn.png";
		tipArrowTexPath = "data/graphics/msgPopup/s1024x600/tipArrow.png";
		tipFreeStripeTexPath = "data/graphics/msgPopup/s1024x600/free_button.png";
		wheelTexPath = "data/graphics/msgPopup/s1024x600/wheel.png";
		
		tipBGBounds = new Rectangle();
		tipBGBounds.set(0,0, 16f,16f);
		
		tipScrollBounds = new Rectangle();
		tipScrollBounds.set(0,0, 400f,256f);
		
		tipScrollNinepatchBounds = new Rectangle();
		tipScrollNinepatchBounds.set(130,120,40,40);
		
		tipVenzelBounds = new Rectangle();
		tipVenzelBounds.set(0,0, 270f,23f);
		
		tipParrotBounds = new Rectangle();
		tipParrotBounds.set(0,0, 157f,172f);

		tipBtnBounds = new Rectangle();
		tipBtnBounds.set(0,0, 157f,42f);
		
		tipArrowBounds = new Rectangle();
		tipArrowBounds.set(0,0, 74f,59f);
		
		wheelBounds = new Rectangle();
		wheelBounds.set(0,0, 191f,218f);
		
		// Plain int arrays instead of Rectangles, and this class has no getter for them; the
		// second array repeats the first with its first entry moved from 0 to 205.
		tipTryFreeUpBounds = new int[] {0, 0, 205, 99};
		tipTryFreeDownBounds = new int[] {205, 0, 205, 99};
		
		introBGlTexPath = "data/graphics/gameIntroPopup/s1024x600/introBG.jpg";
		introBGrTexPath = StringUtils.introBGrTexPath_s1024x600;
		
		introTitlePos = new Vector2();
		// The title x is 0 before correction, so after the halved right offset is subtracted it
		// can go negative. The int cast in correctValues then truncates toward zero, so -2.5
		// becomes -2.
		introTitlePos.set(0f, 381f);
		
		introTextPos = new Vector2();
		introTextPos.set(480f, 325f);
		
		// The two pack paths use a 1024x600 folder name without the s prefix that the other
		// folders carry.
		unlockChestPopupPackPath = "data/graphics/treasureIsland/unlockChestPopup/1024x600/UnlockPopup.pack";
		
		treasureIslandFoundedPackPath = "data/graphics/treasureIsland/treasureIslandFound/1024x600/TreasureIslandFoundPopup.pack";
		
		// Built directly through the Vector2 constructor and, unlike the intro positions just
		// above, never corrected by correctValues.
		treasureIslandFocusCoordinates = new Vector2(2130f, 1457f);
		
		// This ratio and the icon y offset below are used as given; nothing in this class scales
		// or shifts them.
		bonusIslandsPathScaleRatio = 0.804f;
		
		bonusIslandIconYOffset = -16f;
		
		// Must stay the last statement: it adjusts fields assigned above, and a second call would
		// subtract the halved offsets again.
		correctValues();
	}
	
	/**
	 * Adjusts the fixed coordinates by the offsets GameUtils reports. For each group it subtracts
	 * half of getRightOffset from x and half of getBottomOffset from y, then multiplies by that
	 * group's coefficient and casts to int. The main menu uses panelScaleCoef, the game menu
	 * gameMenuScaleCoef, and the preloader, postloaders and intro all use lpScaleCoef. Texture
	 * regions and sizes are not touched, and each call applies the shift again.
	 */
	protected void correctValues(){
		// Example: with a bottom offset of 30, the panel's y goes from 130 to 115, and at a
		// coefficient of 1 the cast keeps 115.
		gameMenuProgressPanelPos.y -= GameUtils.getBottomOffset()/2f;
		gameMenuProgressPanelPos.set((int)(gameMenuProgressPanelPos.x*gameMenuScaleCoef), (int)(gameMenuProgressPanelPos.y*gameMenuScaleCoef));
		
		// Example: a right offset of 41 moves zoomInBtnPos.x from 108 to 87.5, which the scaling
		// step below truncates to 87.
		windowBorder.x -= GameUtils.getRightOffset()/2f;
		zoomInBtnPos.x -= GameUtils.getRightOffset()/2f;
		zoomOutBtnPos.x -= GameUtils.getRightOffset()/2f;
		shopBtnPos.x -= GameUtils.getRightOffset()/2f;
		collectBtnPos.x -= GameUtils.getRightOffset()/2f;
		setBtnPos.x -= GameUtils.getRightOffset()/2f;
		moneyBtnPos.x -= GameUtils.getRightOffset()/2f;
		lifeBtnPos.x -= GameUtils.getRightOffset()/2f;
		shopLblPos.x -= GameUtils.getRightOffset()/2f;
		collectLblPos.x -= GameUtils.getRightOffset()/2f;
		setLblPos.x -= GameUtils.getRightOffset()/2f;
		moneyLblPos.x -= GameUtils.getRightOffset()/2f;
		livesLblPos.x -= GameUtils.getRightOffset()/2f;
		livesTimeLblPos.x -= GameUtils.getRightOffset()/2f;
		starsLblPos.x -= GameUtils.getRightOffset()/2f;
		
		// The same halved subtraction along y using the bottom offset; a negative offset raises y
		// instead of lowering it.
		windowBorder.y -= GameUtils.getBottomOffset()/2f;
		zoomInBtnPos.y -= GameUtils.getBottomOffset()/2f;
		zoomOutBtnPos.y -= GameUtils.getBottomOffset()/2f;
		shopBtnPos.y -= GameUtils.getBottomOffset()/2f;
		collectBtnPos.y -= GameUtils.getBottomOffset()/2f;
		setBtnPos.y -= GameUtils.getBottomOffset()/2f;
		moneyBtnPos.y -= GameUtils.getBottomOffset()/2f;
		lifeBtnPos.y -= GameUtils.getBottomOffset()/2f;
		shopLblPos.y -= GameUtils.getBottomOffset()/2f;
		collectLblPos.y -= GameUtils.getBottomOffset()/2f;
		setLblPos.y -= GameUtils.getBottomOffset()/2f;
		moneyLblPos.y -= GameUtils.getBottomOffset()/2f;
		livesLblPos.y -= GameUtils.getBottomOffset()/2f;
		livesTimeLblPos.y -= GameUtils.getBottomOffset()/2f;
		starsLblPos.y -= GameUtils.getBottomOffset()/2f;

		// The shift has to come before scaling, because the scaled values are truncated by the int
		// cast toward zero. For example, 87.5 becomes 87. windowBorder also has its width and
		// height scaled, while the positions only have x and y.
		windowBorder.set((int)(windowBorder.x*panelScaleCoef), (int)(windowBorder.y*panelScaleCoef), (int)(windowBorder.width*panelScaleCoef), (int)(windowBorder.height*panelScaleCoef)); 
		zoomInBtnPos.set((int)(zoomInBtnPos.x*panelScaleCoef), (int)(zoomInBtnPos.y*panelScaleCoef));
		zoomOutBtnPos.set((int)(zoomOutBtnPos.x*panelScaleCoef), (int)(zoomOutBtnPos.y*panelScaleCoef));
		shopBtnPos.set((int)(shopBtnPos.x*panelScaleCoef), (int)(shopBtnPos.y*panelScaleCoef));
		collectBtnPos.set((int)(collectBtnPos.x*panelScaleCoef), (int)(collectBtnPos.y*panelScaleCoef));
		setBtnPos.set((int)(setBtnPos.x*panelScaleCoef), (int)(setBtnPos.y*panelScaleCoef));
		moneyBtnPos.set((int)(moneyBtnPos.x*panelScaleCoef), (int)(moneyBtnPos.y*panelScaleCoef));
		lifeBtnPos.set((int)(lifeBtnPos.x*panelScaleCoef), (int)(lifeBtnPos.y*panelScaleCoef));
		shopLblPos.set((int)(shopLblPos.x*panelScaleCoef), (int)(shopLblPos.y*panelScaleCoef));
		collectLblPos.set((int)(collectLblPos.x*panelScaleCoef), (int)(collectLblPos.y*panelScaleCoef));
		setLblPos.set((int)(setLblPos.x*panelScaleCoef), (int)(setLblPos.y*panelScaleCoef));
		moneyLblPos.set((int)(moneyLblPos.x*panelScaleCoef), (int)(moneyLblPos.y*panelScaleCoef));
		livesLblPos.set((int)(livesLblPos.x*panelScaleCoef), (int)(livesLblPos.y*panelScaleCoef));
		starsLblPos.set((int)(starsLblPos.x*panelScaleCoef), (int)(starsLblPos.y*panelScaleCoef));
		livesTimeLblPos.set((int)(livesTimeLblPos.x*panelScaleCoef), (int)(livesTimeLblPos.y*panelScaleCoef));

		lmTooltipMultylineWidth = (int)(lmTooltipMultylineWidth*panelScaleCoef);
		
		// The preloader group repeats the same halved shifts before its own scaling step.
		lpScrollBounds.x -= GameUtils.getRightOffset()/2f;
		lpCell1Bounds.x -= GameUtils.getRightOffset()/2f;
		lpCell2Bounds.x -= GameUtils.getRightOffset()/2f;
		lpCell3Bounds.x -= GameUtils.getRightOffset()/2f;
		lpExitBtnPos.x -= GameUtils.getRightOffset()/2f;
		lpArrowDownBtnPos.x -= GameUtils.getRightOffset()/2f;
		lpArrowUpBtnPos.x -= GameUtils.getRightOffset()/2f;
		lpLevelNameLblPos.x -= GameUtils.getRightOffset()/2f;
		lpScrollsTitleLblPos.x -= GameUtils.getRightOffset()/2f;

		lpScrollBounds.y -= GameUtils.getBottomOffset()/2f;
		lpCell1Bounds.y -= GameUtils.getBottomOffset()/2f;
		lpCell2Bounds.y -= GameUtils.getBottomOffset()/2f;
		lpCell3Bounds.y -= GameUtils.getBottomOffset()/2f;
		lpExitBtnPos.y -= GameUtils.getBottomOffset()/2f;
		lpArrowDownBtnPos.y -= GameUtils.getBottomOffset()/2f;
		lpArrowUpBtnPos.y -= GameUtils.getBottomOffset()/2f;
		lpLevelNameLblPos.y -= GameUtils.getBottomOffset()/2f;
		lpScrollsTitleLblPos.y -= GameUtils.getBottomOffset()/2f;

		// Only the scroll's origin is scaled here, through setX and setY; the three cells just
		// below are scaled in all four components.
		lpScrollBounds.setX((int)(lpScrollBounds.x*lpScaleCoef));
		lpScrollBounds.setY((int)(lpScrollBounds.y*lpScaleCoef));
		lpCell1Bounds.set((int)(lpCell1Bounds.x*lpScaleCoef), (int)(lpCell1Bounds.y*lpScaleCoef), (int)(lpCell1Bounds.width*lpScaleCoef), (int)(lpCell1Bounds.height*lpScaleCoef));
		lpCell2Bounds.set((int)(lpCell2Bounds.x*lpScaleCoef), (int)(lpCell2Bounds.y*lpScaleCoef), (int)(lpCell2Bounds.width*lpScaleCoef), (int)(lpCell2Bounds.height*lpScaleCoef));
		lpCell3Bounds.set((int)(lpCell3Bounds.x*lpScaleCoef), (int)(lpCell3Bounds.y*lpScaleCoef),(int)(lpCell3Bounds.width*lpScaleCoef), (int)(lpCell3Bounds.height*lpScaleCoef));
		lpExitBtnPos.set((int)(lpExitBtnPos.x*lpScaleCoef), (int)(lpExitBtnPos.y*lpScaleCoef));
		lpArrowDownBtnPos.set((int)(lpArrowDownBtnPos.x*lpScaleCoef), (int)(lpArrowDownBtnPos.y*lpScaleCoef));
		lpArrowUpBtnPos.set((int)(lpArrowUpBtnPos.x*lpScaleCoef), (int)(lpArrowUpBtnPos.y*lpScaleCoef));
		lpLevelNameLblPos.set((int)(lpLevelNameLblPos.x*lpScaleCoef), (int)(lpLevelNameLblPos.y*lpScaleCoef));
		lpScrollsTitleLblPos.set((int)(lpScrollsTitleLblPos.x*lpScaleCoef), (int)(lpScrollsTitleLblPos.y*lpScaleCoef));

		// In the victory postloader group only the scroll rectangle and the positions move; the
		// coins, item panel and collection button regions are left as written.
		lppScrollBounds.x -= GameUtils.getRightOffset()/2f;
		lppExitBtnPos.x -= GameUtils.getRightOffset()/2f;
		lppAwardTitleLblPos.x -= GameUtils.getRightOffset()/2f;
		lppLevelNameLblPos.x -= GameUtils.getRightOffset()/2f;
		lppAwardPanelPos.x -= GameUtils.getRightOffset()/2f;
		lppColItemPos.x -= GameUtils.getRightOffset()/2f;
		
		lppScrollBounds.y -= GameUtils.getBottomOffset()/2f;
		lppExitBtnPos.y -= GameUtils.getBottomOffset()/2f;
		lppAwardTitleLblPos.y -= GameUtils.getBottomOffset()/2f;
		lppLevelNameLblPos.y -= GameUtils.getBottomOffset()/2f;
		lppAwardPanelPos.y -= GameUtils.getBottomOffset()/2f;
		lppColItemPos.y -= GameUtils.getBottomOffset()/2f;
		
		// Postloader values reuse lpScaleCoef, so changing that one coefficient moves the
		// preloader, postloader and intro layouts together.
		lppScrollBounds.setX((int)(lppScrollBounds.x*lpScaleCoef));
		lppScrollBounds.setY((int)(lppScrollBounds.y*lpScaleCoef));
		lppExitBtnPos.set((int)(lppExitBtnPos.x*lpScaleCoef), (int)(lppExitBtnPos.y*lpScaleCoef));
		lppAwardTitleLblPos.set((int)(lppAwardTitleLblPos.x*lpScaleCoef), (int)(lppAwardTitleLblPos.y*lpScaleCoef));
		lppLevelNameLblPos.set((int)(lppLevelNameLblPos.x*lpScaleCoef), (int)(lppLevelNameLblPos.y*lpScaleCoef));
		lppAwardPanelPos.set((int)(lppAwardPanelPos.x*lpScaleCoef), (int)(lppAwardPanelPos.y*lpScaleCoef));
		lppColItemPos.set((int)(lppColItemPos.x*lpScaleCoef), (int)(lppColItemPos.y*lpScaleCoef));
		
		// The unsuccess postloader group gets the same shift, then the same lpScaleCoef scaling.
		lppunScrollBounds.x -= GameUtils.getRightOffset()/2f;
		lppunHintsScrollBounds.x -= GameUtils.getRightOffset()/2f;
		lppunExitBtnPos.x -= GameUtils.getRightOffset()/2f;
		lppunHintTitleLblPos.x -= GameUtils.getRightOffset()/2f;
		lppunLevelNameLblPos.x -= GameUtils.getRightOffset()/2f;
		
		lppunScrollBounds.y -= GameUtils.getBottomOffset()/2f;
		lppunHintsScrollBounds.y -= GameUtils.getBottomOffset()/2f;
		lppunExitBtnPos.y -= GameUtils.getBottomOffset()/2f;
		lppunHintTitleLblPos.y -= GameUtils.getBottomOffset()/2f;
		lppunLevelNameLblPos.y -= GameUtils.getBottomOffset()/2f;
		
		// Both scroll rectangles keep their widths and heights; only their origins are scaled and
		// truncated.
		lppunScrollBounds.setX((int)(lppunScrollBounds.x*lpScaleCoef));
		lppunScrollBounds.setY((int)(lppunScrollBounds.y*lpScaleCoef));
		lppunHintsScrollBounds.setX((int)(lppunHintsScrollBounds.x*lpScaleCoef));
		lppunHintsScrollBounds.setY((int)(lppunHintsScrollBounds.y*lpScaleCoef));
		lppunExitBtnPos.set((int)(lppunExitBtnPos.x*lpScaleCoef), (int)(lppunExitBtnPos.y*lpScaleCoef));
		lppunHintTitleLblPos.set((int)(lppunHintTitleLblPos.x*lpScaleCoef), (int)(lppunHintTitleLblPos.y*lpScaleCoef));
		lppunLevelNameLblPos.set((int)(lppunLevelNameLblPos.x*lpScaleCoef), (int)(lppunLevelNameLblPos.y*lpScaleCoef));
		
		// The intro positions get the same halved shifts, and below they use lpScaleCoef even
		// though they belong to a different popup.
		introTitlePos.x -= GameUtils.getRightOffset()/2f;
		introTextPos.x -= GameUtils.getRightOffset()/2f;
		
		introTitlePos.y -= GameUtils.getBottomOffset()/2f;
		introTextPos.y -= GameUtils.getBottomOffset()/2f;
		
		introTitlePos.set((int)(introTitlePos.x*lpScaleCoef), (int)(introTitlePos.y*lpScaleCoef));
		introTextPos.set((int)(introTextPos.x*lpScaleCoef), (int)(introTextPos.y*lpScaleCoef));
	}

	/**
	 * Like every getter in this class, it returns the stored field itself, not a copy; for the
	 * Rectangle and Vector2 getters, a caller that modifies the result changes what every later
	 * caller reads.
	 */
	@Override
	public String getGameMenuBGlPath() {
		return gameMenuBGlPath;
	}

	@Override
	public String getGameMenuBGrPath() {
		return gameMenuBGrPath;
	}
	
	@Override
	public String getGameMenuProgressPanelPath() {
		return gameMenuProgressPanelPath;
	}
	
	@Override
	public String getGameMenuProgressBGPath() {
		return gameMenuProgressBGPath;
	}
	
	@Override
	public String getGameMenuProgressPath() {
		return gameMenuProgressPath;
	}
	
	@Override
	public String getGameMenuProgressNumsPath() {
		return gameMenuProgressNumsPath;
	}	
	
	@Override
	public String getGameMenuBtnsLblPath() {
		return gameMenuBtnsLblPath;
	}

	@Override
	public String getGameMenuBtnsPath() {
		return gameMenuBtnsPath;
	}
	
	@Override
	public Rectangle getGameMenuBGlBounds() {
		return gameMenuBGlBounds;
	}

	@Override
	public Rectangle getGameMenuBGrBounds() {
		return gameMenuBGrBounds;
	}

	@Override
	public Rectangle getGameMenuProgressPanelBounds() {
		return gameMenuProgressPanelBounds;
	}
	
	@Override
	public Rectangle getGameMenuProgressBGBounds() {
		return gameMenuProgressBGBounds;
	}
	
	@Override
	public Rectangle getGameMenuProgressBounds() {
		return gameMenuProgressBounds;
	}

	@Override
	public Rectangle getGameMenuBtnsBounds() {
		return gameMenuBtnsBounds;
	}
	
	@Override
	public Rectangle getGameMenuStartBtnBounds() {
		return gameMenuStartBtnBounds;
	}

	@Override
	public Rectangle getGameMenuSetBtnBounds() {
		return gameMenuSetBtnBounds;
	}
	
	@Override
	public Rectangle getGameMenuOpenFeintBtnBounds() {
		return gameMenuOpenFeintBtnBounds;
	}
	
	@Override
	public Rectangle getGameMenuStartLblBounds() {
		return gameMenuStartLblBounds;
	}

	@Override
	public Rectangle getGameMenuResumeLblBounds() {
		return gameMenuResumeLblBounds;
	}

	@Override
	public Rectangle getGameMenuSetLblBounds() {
		return gameMenuSetLblBounds;
	}

	@Override
	public Rectangle getGameMenuNumBounds() {
		return gameMenuNumBounds;
	}
	
	@Override
	public Rectangle getGameMenuPcentBounds() {
		return gameMenuPcentBounds;
	}
	
	@Override
	public Vector2 getGameMenuBtnsPos() {
		return gameMenuBtnsPos;
	}
	
	/**
	 * Returns the position after correctValues, so it equals the constructor's 375,130 only when
	 * the bottom offset is zero and the coefficient is 1.
	 */
	@Override
	public Vector2 getGameMenuProgressPanelPos() {
		return gameMenuProgressPanelPos;
	}
	
	/**
	 * Returns 1 for this layout, the same factor correctValues already applied to the progress
	 * panel position; multiplying that position by it again changes nothing at this value.
	 */
	@Override
	public float getGameMenuScaleCoef() {
		return gameMenuScaleCoef;
	}
	
	@Override
	public float getGameMenuBtnsOffset() {
		return gameMenuBtnsOffset;
	}

	@Override
	public String getPanellTexturePath() {
		return panellTexturePath;
	}

	@Override
	public String getPanelrTexturePath() {
		return panelrTexturePath;
	}

	@Override
	public String getPanelTextTexturePath() {
		return panelTextTexturePath;
	}
	
	@Override
	public String getBtnTexturePath() {
		return btnTexturePath;
	}

	@Override
	public String getBtnActiveTexturePath() {
		return btnActiveTexturePath;
	}
	
	@Override
	public String getMapTexturePath() {
		return mapTexturePath;
	}
	
	@Override
	public String getMapTextTexturePath() {
		return mapTextTexturePath;
	}
	
	@Override
	public String getMapAreasXmlPath() {
		return mapAreasXmlPath;
	}
	
	@Override
	public String getMapObjectsXmlPath() {
		return mapObjectsXmlPath;
	}

	@Override
	public int getMapTileRowCnt() {
		return mapTileRowCnt;
	}

	@Override
	public int getMapTileColCnt() {
		return mapTileColCnt;
	}

	@Override
	public int getMapTileW() {
		return mapTileW;
	}

	@Override
	public int getMapTileH() {
		return mapTileH;
	}
	
	@Override
	public int getPathWidth() {
		return pathWidth;
	}

	@Override
	public int getMainMenuFontSize() {
		return mainMenuFontSize;
	}

	@Override
	public int getAreaStarPanelFontSize() {
		return areaStarPanelFontSize;
	}
	
	@Override
	public int getPanelFontSize() {
		return panelFontSize;
	}

	@Override
	public int getTimeFontSize() {
		return timeFontSize;
	}
	
	@Override
	public int getTooltipFontSize() {
		return tooltipFontSize;
	}
	
	@Override
	public float getPanelScaleCoef() {
		return panelScaleCoef;
	}

	@Override
	public float getMapCamMaxZoom() {
		return mapCamMaxZoom;
	}

	@Override
	public float getMapCamDelZoom() {
		return mapCamDelZoom;
	}

	@Override
	public Rectangle getPanellBounds() {
		return panellBounds;
	}
	
	@Override
	public Rectangle getPanelrBounds() {
		return panelrBounds;
	}
	
	/**
	 * Returns the corrected window rectangle, with origin and size both truncated to whole
	 * numbers.
	 */
	@Override
	public Rectangle getWindowBorder() {
		return windowBorder;
	}
	
	@Override
	public Rectangle getZoomInBtnBounds() {
		return zoomInBtnBounds;
	}

	@Override
	public Rectangle getZoomOutBtnBounds() {
		return zoomOutBtnBounds;
	}

	@Override
	public Rectangle getShopBtnBounds() {
		return shopBtnBounds;
	}

	@Override
	public Rectangle getCollectBtnBounds() {
		return collectBtnBounds;
	}

	@Override
	public Rectangle getSetBtnBounds() {
		return setBtnBounds;
	}
	
	@Override
	public Rectangle getMoneyBtnBounds() {
		return moneyBtnBounds;
	}
	
	@Override
	public Rectangle getLifeBtnBounds() {
		return lifeBtnBounds;
	}

	@Override
	public Rectangle getZoomInActiveBtnBounds() {
		return zoomInActiveBtnBounds;
	}	

	@Override
	public Rectangle getZoomOutActiveBtnBounds() {
		return zoomOutActiveBtnBounds;
	}

	@Override
	public Rectangle getShopActiveBtnBounds() {
		return shopActiveBtnBounds;
	}

	@Override
	public Rectangle getCollectActiveBtnBounds() {
		return collectActiveBtnBounds;
	}
	
	@Override
	public Rectangle getSetActiveBtnBounds() {
		return setActiveBtnBounds;
	}	
	
	@Override
	public Rectangle getMoneyActiveBtnBounds() {
		return moneyActiveBtnBounds;
	}

	@Override
	public Rectangle getLifeActiveBtnBounds() {
		return lifeActiveBtnBounds;
	}
	
	@Override
	public Rectangle getShopLblBounds() {
		return shopLblBounds;
	}
	
	@Override
	public Rectangle getCollectLblBounds() {
		return collectLblBounds;
	}
	
	@Override
	public Rectangle getSetLblBounds() {
		return setLblBounds;
	}
	
	@Override
	public Vector2 getZoomInBtnPos() {
		return zoomInBtnPos;
	}

	@Override
	public Vector2 getZoomOutBtnPos() {
		return zoomOutBtnPos;
	}

	@Override
	public Vector2 getShopBtnPos() {
		return shopBtnPos;
	}

	@Override
	public Vector2 getCollectBtnPos() {
		return collectBtnPos;
	}

	@Override
	public Vector2 getSetBtnPos() {
		return setBtnPos;
	}
	
	@Override
	public Vector2 getMoneyBtnPos() {
		return moneyBtnPos;
	}
	
	@Override
	public Vector2 getLifeBtnPos() {
		return lifeBtnPos;
	}

	@Override
	public Vector2 getShopLblPos() {
		return shopLblPos;
	}
	
	@Override
	public Vector2 getCollectLblPos() {
		return collectLblPos;
	}
	
	@Override
	public Vector2 getSetLblPos() {
		return setLblPos;
	}
	
	@Override
	public Vector2 getMoneyLblPos() {
		return moneyLblPos;
	}
	
	@Override
	public Vector2 getLivesLblPos() {
		return livesLblPos;
	}
	
	/**
	 * Backed by the livesTimeLblPos field, which correctValues shifts and scales like the other
	 * main menu labels.
	 */
	@Override
	public Vector2 getLifeTimeLblPos() {
		return livesTimeLblPos;
	}
	
	@Override
	public Vector2 getStarsLblPos() {
		return starsLblPos;
	}
	
	@Override
	public String getCloudsTexPath() {
		return cloudsTexPath;
	}
	
	@Override
	public String getCloud1TexPath() {
		return cloud1TexPath;
	}

	@Override
	public String getCloud2TexPath() {
		return cloud2TexPath;
	}

	@Override
	public String getCloud3TexPath() {
		return cloud3TexPath;
	}

	@Override
	public String getCloud4TexPath() {
		return cloud4TexPath;
	}

	@Override
	public String getCloud5TexPath() {
		return cloud5TexPath;
	}

	@Override
	public String getCloud6TexPath() {
		return cloud6TexPath;
	}
	
	@Override
	public String getShipTexPath() {
		return shipTexPath;
	}	

	@Override
	public String getShipFlagTexPath() {
		return shipFlagTexPath;
	}
	
	@Override
	public float getShipFlagCoef() {
		return shipFlagCoef;
	}
	
	@Override
	public float getShipFlagCoefFlip() {
		return shipFlagCoefFlip;
	}
	
	@Override
	public Rectangle getShipBounds() {
		return shipBounds;
	}
	
	@Override
	public Rectangle getShipFlagBounds() {
		return shipFlagBounds;
	}
	
	@Override
	public String getClosedLevelMarkPath() {
		return closedLevelMarkPath;
	}
	
	@Override
	public String getOpenedLevelMarkPath() {
		return openedLevelMarkPath;
	}

	@Override
	public String getFlagPath() {
		return flagPath;
	}

	@Override
	public String getSkullPath() {
		return skullPath;
	}

	@Override
	public String getParrotPath() {
		return parrotPath;
	}	
	
	@Override
	public String getArrowPath() {
		return arrowPath;
	}

	@Override
	public String getStarPath() {
		return starPath;
	}

	@Override
	public String getLandMarkPath() {
		return landMarkPath;
	}

	@Override
	public String getScrollMarkPath() {
		return scrollMarkPath;
	}

	@Override
	public String getCoinsMarkPath() {
		return coinsMarkPath;
	}

	@Override
	public String getLifeMarkPath() {
		return lifeMarkPath;
	}

	@Override
	public String getStarPanelOpenedPath() {
		return starPanelOpenedPath;
	}
	
	@Override
	public String getStarPanelClosedPath() {
		return starPanelClosedPath;
	}

	@Override
	public String getStarPanelBigPath() {
		return starPanelBigPath;
	}
	
	@Override
	public Rectangle getLevelMarkBounds() {
		return levelMarkBounds;
	}
	
	@Override
	public Rectangle getFlagBounds() {
		return flagBounds;
	}
	
	@Override
	public Rectangle getSkullBounds() {
		return skullBounds;
	}

	@Override
	public Rectangle getParrotBounds() {
		return parrotBounds;
	}
	
	@Override
	public Rectangle getArrowBounds() {
		return arrowBounds;
	}
	
	@Override
	public Rectangle getStarBounds() {
		return starBounds;
	}

	@Override
	public Rectangle getLandMarkBounds() {
		return landMarkBounds;
	}

	@Override
	public Rectangle getScrollMarkBounds() {
		return scrollMarkBounds;
	}

	@Override
	public Rectangle getCoinsMarkBounds() {
		return coinsMarkBounds;
	}

	@Override
	public Rectangle getLifeMarkBounds() {
		return lifeMarkBounds;
	}

	@Override
	public Rectangle getStarPanelBounds() {
		return starPanelBounds;
	}
	
	@Override
	public Rectangle getStarPanelBigBounds() {
		return starPanelBigBounds;
	}

	@Override
	public String getInventoryTypesXmlPath() {
		return inventoryTypesXmlPath;
	}
	
	@Override
	public String getInventoryXmlPath() {
		return inventoryXmlPath;
	}

	@Override
	public String getCollectionsXmlPath() {
		return collectionsXmlPath;
	}

	@Override
	public String getCollectionScreenXmlPath() {
		return collectionScreenXmlPath;
	}

	/**
	 * collectionScreenScaleFactor is not assigned in this class, so the value returned is whatever
	 * MenuScreensUtils holds; the other screen scale factor getters work the same way.
	 */
	@Override
	public float getCollectionScreenScaleFactor() {
		return collectionScreenScaleFactor;
	}

	@Override
	public String getCollectionPopupXmlPath() {
		return collectionPopupXmlPath;
	}

	@Override
	public float getCollectionPopupScaleFactor() {
		return collectionPopupScaleFactor;
	}

	@Override
	public String getBuyingCoinsScreenXmlPath() {
		return buyingCoinsScreenXmlPath;
	}

	@Override
	public float getBuyingCoinsScreenScaleFactor() {
		return buyingCoinsScreenScaleFactor;
	}

	@Override
	public int getBuyingLivesTitleFontSize() {
		return buyingLivesTitleFontSize;
	}

	@Override
	public int getBuyingLivesHeartFontSize() {
		return buyingLivesHeartFontSize;
	}

	@Override
	public String getBonusesScreenXmlPath() {
		return bonusesScreenXmlPath;
	}

	@Override
	public float getBonusesScreenScaleFactor() {
		return bonusesScreenScaleFactor;
	}

	@Override
	public int getBonusesButtonsFontSize() {
		return bonusesButtonsFontSize;
	}

	@Override
 	public int getBonusesTextFontSize() {
		return bonusesTextFontSize;
	}

	@Override
	public int getSettingsToggleFontSize() {
		return settingsToggleFontSize;
	}

	
	@Override
	public String getBuyingLivesScreenXmlPath() {
		return buyingLivesScreenXmlPath;
	}

	@Override
	public float getBuyingLivesScreenScaleFactor() {
		return buyingLivesScreenScaleFactor;
	}

	@Override
	public String getSettingsScreenXmlPath() {
		return settingsScreenXmlPath;
	}

	@Override
	public float getSettingsScreenScaleFactor() {
		return settingsScreenScaleFactor;
	}

	@Override
	public String getAvailableAmuletsScreenXmlPath() {
		return availableAmuletsScreenXmlPath;
	}

	@Override
	public float getAvailableAmuletsScreenScaleFactor() {
		return bonusesScreenScaleFactor;
	}

	@Override
	public String getLevelExitConfirmScreenXmlPath() {
		return levelExitConfirmScreenXmlPath;
	}

	@Override
	public float getLevelExitConfirmScreenScaleFactor() {
		return levelExitConfirmScreenScaleFactor;
	}

	@Override
	public String getExitScreenXmlPath() {
		return exitScreenXmlPath;
	}

	@Override
	public float getExitScreenScaleFactor() {
		return exitScreenScaleFactor;
	}

	@Override
	public String getLmTooltip1TexPath() {
		return lmTooltip1TexPath;
	}
	
	@Override
	public String getLmTooltip2TexPath() {
		return lmTooltip2TexPath;
	}
	
	@Override
	public String getLmTooltip3TexPath() {
		return lmTooltip3TexPath;
	}
	
	@Override
	public String getLmTooltip4TexPath() {
		return lmTooltip4TexPath;
	}
	
	@Override
	public Rectangle getLmTooltipRgnBounds() {
		return lmTooltipRgnBounds;
	}
	
	@Override
	public Rectangle getLmTooltipNinePatchBounds() {
		return lmTooltipNinePatchBounds;
	}
	
	/**
	 * Returns the width after the panelScaleCoef scaling and truncation in correctValues.
	 */
	@Override
	public int getLmTooltipMultylineWidth() {
		return lmTooltipMultylineWidth;
	}
	
	@Override
	public String getLpBGlTexPath() {
		return lpBGlTexPath;
	}
	
	@Override
	public String getLpBGrTexPath() {
		return lpBGrTexPath;
	}
	
	@Override
	public String getLpExitBtnTexPath() {
		return lpExitBtnTexPath;
	}
	
	@Override
	public String getLpPlayBtnTexPath() {
		return lpPlayBtnTexPath;
	}
	
	@Override
	public String getLpStarTexPath() {
		return lpStarTexPath;
	}
	
	@Override
	public String getLpArrowDownTexPath() {
		return lpArrowDownTexPath;
	}
	
	@Override
	public String getLpArrowUpTexPath() {
		return lpArrowUpTexPath;
	}
	
	@Override
	public String getLpLockTexPath() {
		return lpLockTexPath;
	}
	
	@Override
	public String getLpSlotTexPath() {
		return lpSlotTexPath;
	}
	
	@Override
	public String getLpScrollsTexPath() {
		return lpScrollsTexPath;
	}
	
	@Override
	public String getLpScrollsDisabledTexPath() {
		return lpScrollsDisabledTexPath;
	}
	
	@Override
	public String getLpPriceTexPath() {
		return lpPriceTexPath;
	}
	
	@Override
	public String getLpBuyBtnTexPath() {
		return lpBuyBtnTexPath;
	}
	
	@Override
	public String getLpStarAnimTexPath() {
		return lpStarAnimTexPath;
	}
	
	@Override
	public String getLpScrollShineAnimTexPath() {
		return lpScrollShineAnimTexPath;
	}

	@Override
	public Rectangle getLpBGlBounds() {
		return lpBGlBounds;
	}
	
	@Override
	public Rectangle getLpBGrBounds() {
		return lpBGrBounds;
	}

	@Override
	public Rectangle getLpExitBtnBounds() {
		return lpExitBtnBounds;
	}
	
	@Override
	public Rectangle getLpScrollBounds() {
		return lpScrollBounds;
	}
	
	@Override
	public Rectangle getLpCell1Bounds() {
		return lpCell1Bounds;
	}
	
	@Override
	public Rectangle getLpCell2Bounds() {
		return lpCell2Bounds;
	}
	
	@Override
	public Rectangle getLpCell3Bounds() {
		return lpCell3Bounds;
	}
	
	@Override
	public Rectangle getLpPlayBtnBounds() {
		return lpPlayBtnBounds;
	}
	
	@Override
	public Rectangle getLpStarBounds() {
		return lpStarBounds;
	}
	
	@Override
	public Rectangle getLpArrowBounds() {
		return lpArrowBounds;
	}
	
	@Override
	public Rectangle getLpLockBounds() {
		return lpLockBounds;
	}
	
	@Override
	public Rectangle getLpSlotBounds() {
		return lpSlotBounds;
	}
	
	/**
	 * Gives each known scroll type a 49 by 49 region, matched by name, laid out as a grid: four in
	 * the first row at x 0, 49, 98 and 147, then three at y 49 on x 0, 49 and 98. A type whose
	 * name matches none of these keeps the region it had. The regions live on enum constants, so
	 * the last instance to call this decides what every user of InventoryUtils.ScrollTypes sees.
	 */
	@Override
	public void setLpScrollsBounds() {
		// Names are compared exactly and case-sensitively, and each match builds a new Rectangle,
		// so repeated calls replace the region objects rather than change them in place.
		for (InventoryUtils.ScrollTypes scrollType: InventoryUtils.ScrollTypes.values())
			if (scrollType.getScrollName().equals("Bubbles_5"))
				scrollType.setScrollBounds(new Rectangle(0f,0f, 49f,49f));
			else if (scrollType.getScrollName().equals("Superball"))
				scrollType.setScrollBounds(new Rectangle(49f,0f, 49f,49f));
			else if (scrollType.getScrollName().equals("Golden_Crab"))
				scrollType.setScrollBounds(new Rectangle(98f,0f, 49f,49f));
			else if (scrollType.getScrollName().equals("Final_Frontier"))
				scrollType.setScrollBounds(new Rectangle(147f,0f, 49f,49f));
			else if (scrollType.getScrollName().equals("Diamond_Crab"))
				scrollType.setScrollBounds(new Rectangle(0f,49f, 49f,49f));
			else if (scrollType.getScrollName().equals("Superball_plus"))
				scrollType.setScrollBounds(new Rectangle(49f,49f, 49f,49f));
			else if (scrollType.getScrollName().equals("Bubbles_10"))
				scrollType.setScrollBounds(new Rectangle(98f,49f, 49f,49f));
	}
	
	@Override
	public Vector2 getLpExitBtnPos() {
		return lpExitBtnPos;
	}
	
	@Override
	public Rectangle getLpPriceBounds() {
		return lpPriceBounds;
	}
	
	@Override
	public Rectangle getLpBuyBtnBounds() {
		return lpBuyBtnBounds;
	}
	
	@Override
	public Rectangle getLpStarAnimBounds() {
		return lpStarAnimBounds;
	}

	@Override
	public Rectangle getLpScrollShineAnimBounds() {
		return lpScrollShineAnimBounds;
	}
	
	@Override
	public Vector2 getLpArrowDownBtnPos() {
		return lpArrowDownBtnPos;
	}
	
	@Override
	public Vector2 getLpArrowUpBtnPos() {
		return lpArrowUpBtnPos;
	}
	
	@Override
	public Vector2 getLpLevelNameLblPos() {
		return lpLevelNameLblPos;
	}
	
	@Override
	public Vector2 getLpScrollsTitleLblPos() {
		return lpScrollsTitleLblPos;
	}
	
	@Override
	public float getLpScaleCoef() {
		return lpScaleCoef;
	}

	@Override
	public int getLpScrollPartsOffset() {
		return lpScrollPartsOffset;
	}

	@Override
	public int getLpScrollsTitleFontSize() {
		return lpScrollsTitleFontSize;
	}

	@Override
	public int getLpMainFontSize() {
		return lpMainFontSize;
	}

	@Override
	public int getLpScoreFontSize() {
		return lpScoreFontSize;
	}

	@Override
	public int getLpPlayFontSize() {
		return lpPlayFontSize;
	}
	
	@Override
	public int getLpPriceFontSize() {
		return lpPriceFontSize;
	}
	
	@Override
	public int getLpBuyFontSize() {
		return lpBuyFontSize;
	}

	@Override
	public String getLppBGlTexPath() {
		return lppBGlTexPath;
	}
	
	@Override
	public String getLppBGrTexPath() {
		return lppBGrTexPath;
	}
	
	@Override
	public String getLppAwardTexPath() {
		return lppAwardTexPath;
	}
	
	@Override
	public String getLppCoinsTexPath() {
		return lppCoinsTexPath;
	}
	
	@Override
	public String getLppColBtnTexPath() {
		return lppColBtnTexPath;
	}

	@Override
	public Rectangle getLppScrollBounds() {
		return lppScrollBounds;
	}
	
	@Override
	public Rectangle getLppCoinsPanelBounds() {
		return lppCoinsPanelBounds;
	}
	
	@Override
	public Rectangle getLppCoinsItemPanelBounds() {
		return lppCoinsItemPanelBounds;
	}
	
	@Override
	public Rectangle getLppCoinsBounds() {
		return lppCoinsBounds;
	}
	
	@Override
	public Rectangle getLppColBtnBounds() {
		return lppColBtnBounds;
	}
	
	@Override
	public Vector2 getLppExitBtnPos() {
		return lppExitBtnPos;
	}
	
	@Override
	public Vector2 getLppAwardTitleLblPos() {
		return lppAwardTitleLblPos;
	}
	
	@Override
	public Vector2 getLppLevelNameLblPos() {
		return lppLevelNameLblPos;
	}
	
	@Override
	public Vector2 getLppAwardPanelPos() {
		return lppAwardPanelPos;
	}
	
	@Override
	public Vector2 getLppColItemPos() {
		return lppColItemPos;
	}
	
	@Override
	public float getLppColItemScaleCoef() {
		return lppColItemScaleCoef;
	}
	
	@Override
	public String getLppunBGlTexPath() {
		return lppunBGlTexPath;
	}
	
	@Override
	public String getLppunBGrTexPath() {
		return lppunBGrTexPath;
	}
	
	@Override
	public String getLppunInventoryTexPath() {
		return lppunInventoryTexPath;
	}
	
	@Override
	public String getLppunParrotFaceTexPath() {
		return lppunParrotFaceTexPath;
	}
	
	@Override
	public String getLppunRestartBtnTexPath() {
		return lppunRestartBtnTexPath;
	}
	
	@Override
	public String getLppunBuyBtnTexPath() {
		return lppunBuyBtnTexPath;
	}
	
	@Override
	public Rectangle getLppunScrollBounds() {
		return lppunScrollBounds;
	}
	
	@Override
	public Rectangle getLppunHintsScrollBounds() {
		return lppunHintsScrollBounds;
	}
	
	@Override
	public Rectangle getLppunResrartBtnBounds() {
		return lppunResrartBtnBounds;
	}
	
	@Override
	public Rectangle getLppunBuyBtnBounds() {
		return lppunBuyBtnBounds;
	}

	@Override
	public Vector2 getLppunExitBtnPos() {
		return lppunExitBtnPos;
	}
	
	@Override
	public Vector2 getLppunHintTitleLblPos() {
		return lppunHintTitleLblPos;
	}
	
	@Override
	public Vector2 getLppunLevelNameLblPos() {
		return lppunLevelNameLblPos;
	}

	@Override
	public int getStarTooltipDW() {
		return starTooltipDW;
	}
	
	@Override
	public int getHintFontSize() {
		return hintFontSize;
	}
	
	@Override
	public String getHintsXmlPath() {
		return hintsXmlPath;
	}
	
	@Override
	public String getTipBGTexPath() {
		return tipBGTexPath;
	}
	
	@Override
	public String getTipScrollTexPath() {
		return tipScrollTexPath;
	}
	
	@Override
	public String getTipVenzelTexPath() {
		return tipVenzelTexPath;
	}
	
	@Override
	public String getTipParrotTexPath() {
		return tipParrotTexPath;
	}
	
	@Override
	public String getTipArrowTexPath() {
		return tipArrowTexPath;
	}

	@Override
	public String getWheelTexPath() {
		return wheelTexPath;
	}
	
	@Override
	public String getTipBtnTexPath() {
		return tipBtnTexPath;
	}
	
	@Override
	public Rectangle getTipBGBounds() {
		return tipBGBounds;
	}

	@Override
	public Rectangle getTipScrollBounds() {
		return tipScrollBounds;
	}
	
	@Override
	public Rectangle getTipScrollNinepatchBounds() {
		return tipScrollNinepatchBounds;
	}
	
	@Override
	public Rectangle getTipVenzelBounds() {
		return tipVenzelBounds;
	}
	
	@Override
	public Rectangle getTipParrotBounds() {
		return tipParrotBounds;
	}
	
	@Override
	public Rectangle getTipArrowBounds() {
		return tipArrowBounds;
	}
	
	@Override
	public Rectangle getTipBtnBounds() {
		return tipBtnBounds;
	}
	
	@Override
	public Rectangle getWheelBounds() {
		return wheelBounds;
	}

	@Override
	public String getIntroBGlTexPath() {
		return introBGlTexPath;
	}
	
	@Override
	public String getIntroBGrTexPath() {
		return introBGrTexPath;
	}
	
	@Override
	public Vector2 getIntroTitlePos() {
		return introTitlePos;
	}
	
	@Override
	public Vector2 getIntroTextPos() {
		return introTextPos;
	}
	
	
	/**
	 * Clears most of the rectangle and vector fields, so their getters return null afterwards,
	 * while font sizes, coefficients and most paths keep their values. Objects a caller obtained
	 * earlier stay usable, since only the fields are cleared. The scroll regions written onto the
	 * shared enum by setLpScrollsBounds are not cleared here.
	 */
	@Override
	public void dispose() {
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
		tipBGBounds = null;
		tipScrollBounds = null;
		tipScrollNinepatchBounds = null;
		tipVenzelTexPath = null;
		tipParrotBounds = null;
		tipBtnBounds = null;
		tipArrowBounds = null;
		wheelBounds = null;
		introTitlePos = null;
		introTextPos = null;
	}

	@Override
	public String getShopDescriptionXmlPath() {
		return shopDescriptionXmlPath;
	}

	@Override
	public int getShopFontSize() {
		return shopFontSize;
	}
	
	@Override
	public int getCollectionBigFontSize() {
		return collectionFontSizeBig;
	}

	@Override
	public int getCollectionMediumFontSize() {
		return collectionFontSizeMedium;
	}
	
	@Override
	public int getCollectionSmallFontSize() {
		return collectionFontSizeSmall;
	}
	
	@Override
	public int getCollectionPopupMediumFontSize() {
		return collectionPopupFontSizeMedium;
	}
	
	@Override
	public int getPriceFontSize() {
		return priceFontSize;
	}
	
	@Override
	public int getBuyingCoinsButtonFontSize() {
		return buyingCoinsButtonFontSize;
	}

}
