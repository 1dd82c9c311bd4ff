/*
 * Runs the amulet shop screen, showing database inventory items in a horizontally scrolling grid
 * laid out from an XML shop description, with arrow buttons, a title, a hidden buy button and a
 * close button on an overlay table. The constructor must build things in order: description and
 * utils first, then the font, batch and stage, and only then createShop, which uses all of them.
 * Each present call rebuilds the grid if a purchase flagged it, draws the stage, and then draws a
 * timed slot tooltip. During a purchase, startWaiting shows a dimmed overlay with a spinning
 * wheel, and the input handlers swallow events until onPurchaseStateChange calls stopWaiting. The
 * static load and unload methods register the description's textures with an AssetManager outside
 * any screen instance.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.RotateBy;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Scaling;
import com.esotericsoftware.tablelayout.Cell;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.bg.BackgroundImageManager;
import com.jaltatec.bubblepiratequest.billing.BillingMessages;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.popup.TipTextProcessor;
import com.jaltatec.bubblepiratequest.popup.Tooltip;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.shop.ShopDescription;
import com.jaltatec.bubblepiratequest.shop.ShopTable;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringUtils;
import com.jaltatec.bubblepiratequest.widgets.OverlayActors;
import com.jaltatec.bubblepiratequest.widgets.ScrollButton;
import com.jaltatec.bubblepiratequest.widgets.Scroller;

import java.util.List;

public class ShopScreen extends Screen implements InputProcessor {
	/**
	 * Set through setAmuletId; onPurchaseStateChange looks this id up in the database to decide
	 * whether a purchase completed.
	 */
	private int amuletId;
	private SpriteBatch batch;

	private Table backgroundTable;
	private ShopTable shopTable;
	private Scroller shopArea;
	private ScrollButton leftButton, rightButton;
	private ImageButton closeButton;
	private Table transparentTable;

	/**
	 * Tooltip lifetime counted in present calls, not seconds: outputSlotTableTip resets the
	 * counter to this value and each frame subtracts one.
	 */
	private static int tipShowingCounterValue = 40000;
	private int tipShowingCounter;
	private Tooltip slotTip;
	private Image wheel;
	private Image waitingBG;

	private OverlayActors shopTitle;
	private OverlayActors buyButton;

	private Stage stage;

	InputMultiplexer inputMultiplexer;

	private Background1Image bkgImage;
	NinePatch ninePatchBackground;

	/**
	 * Alpha of both arrow backgrounds; lowered on every scroll step and put back to 1 when
	 * scrolling finishes.
	 */
	private float transparentColor;
	int scrollCount = 0;

	private float screenScaleFactor;

	private BitmapFont font;

	private boolean showInfoTooltip = false;
	private InfoPopup infoTip;

	/**
	 * Set by onPurchaseStateChange and consumed at the start of the next present, which rebuilds
	 * the grid and clears the flag.
	 */
	private boolean resetTable = false;

	int gameLevel;

	private Inventory[] inventories;
	private ShopDescription description;

	//menu screens attribs
	private MenuScreensUtils menuScreenUtils;
	private MenuLocaleUtils menuLocaleUtils;

	/**
	 * Order matters: init loads the font and createStage makes the stage before createShop adds
	 * actors to that stage and hands the font to ShopTable.
	 */
	public ShopScreen(BPQGame game, int gameLevel) {
		super(game);
		this.gameLevel = gameLevel;
		description = getShopDescription();
		menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
		menuLocaleUtils = MenuLocaleManager.getMenuLocaleUtils();
		init();
		createBatch();
		createStage();
		createShop();
		// The screen is placed before the stage in the multiplexer, so its handlers can return
		// true and keep events from reaching the stage, for example while waiting or when closing
		// the info popup.
		inputMultiplexer = new InputMultiplexer(this, stage);
		Gdx.input.setInputProcessor(inputMultiplexer);

		// The first-visit popup appears only when the database returns 0; removeInfoTooltip
		// records in the database that it was shown.
		int needShowInfoPopup = game.getDbAdapter().getNeedShowShopPopup();
		if (needShowInfoPopup == 0) {
			createInfoTooltip(menuLocaleUtils.getShopTipText());
		}
		game.getLogger().shopOpened();
	}

	/**
	 * Parses the XML into a fresh ShopDescription on every call, so the constructor and both
	 * static helpers each work on their own instance.
	 */
	private static ShopDescription getShopDescription() {
		ShopDescription description = new ShopDescription();
        description.loadFromXML(MenuScreensManager.getMenuScreensUtils().getShopDescriptionXmlPath());
		return description;
	}
	
	/**
	 * Queues every texture the description names as a Texture asset; a null name list loads
	 * nothing.
	 */
	public static void loadAssetsToAssetManager(AssetManager assetManager) {
		ShopDescription description = getShopDescription();
		List<String> texturesToLoad = description.getAllTextureNames();
		
		if (texturesToLoad != null) {
			for (String imageFile: texturesToLoad) {
				assetManager.load(imageFile, Texture.class);
			}
		}
	}

	/**
	 * Mirrors loadAssetsToAssetManager for the same names, then disposes the temporary description
	 * it parsed; toMainMenuScreen calls it when leaving.
	 */
	public static void unloadAssetsFromAssetManager(AssetManager assetManager) {
		ShopDescription description = getShopDescription();
		List<String> texturesToLoad = description.getAllTextureNames();

		if (texturesToLoad != null) {
			for (String imageFile: texturesToLoad) {
				assetManager.unload(imageFile);
			}
		}
		description.dispose();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void update(float deltaTime) {
		// The tween manager advances only while the info popup is flagged, so tweens stand still
		// while no popup is shown.
		if(showInfoTooltip)
			game.getGraphicsLoader().getTweenManager().update(deltaTime);
	}

	@Override
	public void present(float deltaTime) {
		// Rebuilds the grid from freshly read inventories with the description's rows and columns,
		// so a completed purchase appears in the next frame.
		if(resetTable){
			inventories = game.getDbAdapter().getInventoriesByType(6);
			int rows = description.getRows();
			int cols = description.getCols();
			shopTable.resetTable(inventories, rows, cols);
			resetTable = false;
		}
		// Only the color buffer is cleared before the stage draws over it.
		Gdx.app.getGraphics().getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The stage advances by the Gdx frame delta rather than the deltaTime parameter.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		// While the counter is positive the slot tooltip is drawn in its own batch pass after the
		// stage, so it appears above the shop; each frame lowers the counter by one.
		if (tipShowingCounter > 0){
			if (slotTip != null){
				batch.begin();
				slotTip.present(batch,game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf",menuScreenUtils.getTooltipFontSize()));
				batch.end();
			}
			tipShowingCounter--;
		}	else {
			// When the counter runs out, the tooltip is disposed and ShopTable's last tip number
			// is reset to -1.
			if (slotTip != null){
				slotTip.dispose();
				slotTip = null;
				shopTable.setLastTipNumber(-1);
			}
		}
		// The locale tooltip is inherited state; it is drawn last, above everything else.
		if(localeTooltip != null)
			presentLocaleTooltip();
	}
	
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
	
	/**
	 * Drops references to layout actors, disposes the shop table, tooltip, batch, multiplexer,
	 * stage, popup and menu utils when present, and finally removes the inherited locale tooltip.
	 */
	@Override
	public void dispose() {
		backgroundTable = null;
		ninePatchBackground = null;
		leftButton = null;
		shopArea = null;
		rightButton = null;
		transparentTable = null;
		shopTitle = null;
		buyButton = null;
		
		shopTable.dispose();	

		if (slotTip != null){
			slotTip.dispose();
			slotTip = null;
			shopTable.setLastTipNumber(-1);
		}
		if(batch != null){
			batch.dispose();
			batch = null;
		}
		if (inputMultiplexer != null){
			inputMultiplexer.clear();
			inputMultiplexer = null;
		}
		if (stage != null){
			stage.dispose();
			stage = null;
		}
		if(infoTip != null){
			infoTip.dispose();
			infoTip = null;
		}

		if(menuScreenUtils != null){
			menuScreenUtils.dispose();
			menuScreenUtils = null;
		}
		menuLocaleUtils = null;
		
		removeLocaleTooltip();
	}

	private void createBatch(){
		batch = new SpriteBatch();
	}

	/**
	 * Fetches the menu utils again and loads the pirate font at the collection small size; integer
	 * positions keep glyphs on whole pixels.
	 */
	private void init(){
		//menu screens attribs
		menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
		font = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreenUtils.getCollectionSmallFontSize());
		font.setUseIntegerPositions(true);
	}

	private void createShop(){
		BPQGameLoader gameLoader = game.getGraphicsLoader();

		// One texture region is cut per inventory, using the inventory's rx, ry, rw and rh
		// rectangle inside its texture, so index i of the region array matches inventories[i].
		inventories = game.getDbAdapter().getInventoriesByType(6);

		TextureRegion[] amuletsTexturesReg = new TextureRegion[inventories.length];
		for(int i = 0; i < inventories.length; i++){
			Texture amulet = gameLoader.getTexture2(inventories[i].getTexturePath());
			amuletsTexturesReg[i] = new TextureRegion(amulet, inventories[i].getRx(),  inventories[i].getRy(), inventories[i].getRw(), inventories[i].getRh());
		}

		int rows = description.getRows();
		int cols = description.getCols();

		screenScaleFactor = description.getScaleM();

		final Color fontColor = new Color(0.25f, 0.14f, 0.047f, 1f);

		// The outer table covers the whole display; the background table is shrunk by the debug
		// right and bottom offsets, which the spacer cells added below fill back in.
		Table fullScreenTable = new Table("allTable");
		fullScreenTable.width = Gdx.graphics.getWidth();
		fullScreenTable.height = Gdx.graphics.getHeight();

		backgroundTable = new Table("BackGroundTable");
		backgroundTable.width = Gdx.graphics.getWidth() - (int)GameUtils.getRightOffsetForDebug();
		backgroundTable.height = Gdx.graphics.getHeight() - (int)GameUtils.getBottomOffsetForDebug();

		ShopDescription.TextureRegionDescription bkgD = description.getTextureRegionDescription("Background");
		ShopDescription.TextureRegionDescription bkg2D = description.getTextureRegionDescription("Background2");
		// Background2 is optional; without it the background manager gets a null second texture
		// and -1 for its rectangle.
		if (bkg2D != null) {
			bkgImage = BackgroundImageManager.getBackgroundImage(game.getGraphicsLoader().getTexture2(bkgD.getTexturePath()), bkgD.getRx(), bkgD.getRy(), bkgD.getRw(), bkgD.getRh(),
					game.getGraphicsLoader().getTexture2(bkg2D.getTexturePath()), bkg2D.getRx(), bkg2D.getRy(), bkg2D.getRw(), bkg2D.getRh(), screenScaleFactor, false, false);
		} else {
			bkgImage = BackgroundImageManager.getBackgroundImage(game.getGraphicsLoader().getTexture2(bkgD.getTexturePath()), bkgD.getRx(), bkgD.getRy(), bkgD.getRw(), bkgD.getRh(),
					null, -1, -1, -1, -1, screenScaleFactor, false, false);
		}
		// The background is added to the stage before any table, so it is drawn beneath them.
		bkgImage.addToStage(stage);

		shopTable = new ShopTable(game, "Shop Table", this);
		shopTable.createTable(gameLevel, rows, cols, description, font, inventories, amuletsTexturesReg);

		//arrow_left
		leftButton = description.getScrollButton("Left_arrow_inactive", "Left_arrow", "Left_arrow_pressed", gameLoader);
		// Example: with background left x 10, right offset 40 and arrows pad 5 the value is
		// 10+20+5=35; the cell then subtracts 20 again, so the net left pad is 15, the background
		// x plus the description pad.
		int leftArrowsPadding = (int)((bkgImage.getBGl().x) + GameUtils.getRightOffset()/2+description.getItemLeftPad("arrows"));
		Cell leftButtoCell = backgroundTable.add(leftButton).center().padLeft((leftArrowsPadding- (int)GameUtils.getRightOffset()/2));
		description.modifyCellSize(leftButtoCell, leftButton.getW(), leftButton.getH());


		// The scroller wraps the shop table and scrolls only along x, because y scrolling is
		// disabled; overscroll is off.
		shopArea = new Scroller(shopTable, "Shop");
		backgroundTable.add(shopArea).center();
		shopArea.setOverscroll(false);
		shopArea.setScrollingDisabled(false, true);
		shopArea.setFlingTime(30f);

		//arrow_right
		rightButton = description.getScrollButton("Right_arrow_inactive", "Right_arrow", "Right_arrow_pressed", gameLoader);
	    int rightArrowsPadding = (int)((bkgImage.getBGl().x + GameUtils.getRightOffset()/2+description.getItemRightPad("arrows")));
		Cell rightButtoCell = backgroundTable.add(rightButton).center().padRight(rightArrowsPadding-(int)GameUtils.getRightOffset()/2);
		description.modifyCellSize(rightButtoCell, rightButton.getW(), rightButton.getH());

        // Scrolling starts at x 0, so the left arrow begins inactive and the right one active.
        leftButton.inactive();
        rightButton.active();
		transparentColor = 1f;

		backgroundTable.row();

		fullScreenTable.add(backgroundTable);
		// Debug spacer cells are added only when the offsets are positive; their width and height
		// both equal the offset.
		if(GameUtils.getRightOffsetForDebug() > 0){
			Cell fullScreenDebugCellRight = fullScreenTable.add();
			fullScreenDebugCellRight.width((int)GameUtils.getRightOffsetForDebug());
			fullScreenDebugCellRight.height((int)GameUtils.getRightOffsetForDebug());
		}

		fullScreenTable.row();
		if(GameUtils.getBottomOffsetForDebug() > 0){
			Cell fullScreenDebugCell = fullScreenTable.add();
			fullScreenDebugCell.width((int)GameUtils.getBottomOffsetForDebug());
			fullScreenDebugCell.height((int)GameUtils.getBottomOffsetForDebug());
			fullScreenTable.row();
		}

		// When scrolling stops, the arrows are set by position: scroll x 0 or below makes left
		// inactive and right active, and any positive x makes left active and right inactive. Each
		// state is changed only if it differs.
		shopArea.setListener(new Scroller.Listener() {
			@Override
			public void ScrollIsFinished() {
				float scrX = shopArea.getScrollX();
				if (scrX <= 0f) {
					if (leftButton.getState() != ScrollButton.INACTIVE) {
						leftButton.inactive();
					}
					if (rightButton.getState() != ScrollButton.ACTIVE) {
						rightButton.active();
					}

				} else {
					if (leftButton.getState() != ScrollButton.ACTIVE) {
						leftButton.active();
					}
					if (rightButton.getState() != ScrollButton.INACTIVE) {

						rightButton.inactive();
					}
				}

				// Scrolling has ended, so both arrow backgrounds go back to fully opaque white.
				transparentColor = 1f;
				leftButton.getBackgroundOfChangeBackgroundTable().setColor(new Color(1f, 1f, 1f, 1f));
				rightButton.getBackgroundOfChangeBackgroundTable().setColor(new Color(1f, 1f, 1f, 1f));

			}

			@Override
			public void ScrollStepIsDone() {
				// Each step lowers the arrow alpha by 7.5 divided by the speed. For example, at
				// velocity -150 each step removes 0.05, so after 20 steps the alpha reaches 0;
				// faster flings fade more slowly per step.
				float velocity = shopArea.getVelocityX();
				float transparentDiff = 7.5f / Math.abs(velocity);
				transparentColor -= transparentDiff;
				Color tranColor = new Color(1f, 1f, 1f, transparentColor);
				leftButton.moveIsDoing();
				rightButton.moveIsDoing();
				if (velocity < 0) {
					leftButton.getBackgroundOfChangeBackgroundTable().setColor(tranColor);
					rightButton.getBackgroundOfChangeBackgroundTable().setColor(tranColor);
				} else {
					leftButton.getBackgroundOfChangeBackgroundTable().setColor(tranColor);
					rightButton.getBackgroundOfChangeBackgroundTable().setColor(tranColor);
				}
				scrollCount++;
			}
		});

        // The left arrow scrolls smoothly back to x 0 and the right arrow scrolls to half the shop
        // table width, so together they switch between the two ends the finish listener checks
        // for.
        leftButton.getButton().setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
			    playButtonSound();
                shopArea.getScrollX();
					shopArea.setScrollXSmooth(0, Gdx.graphics.getDeltaTime());
            }
         });
         rightButton.getButton().setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
				playButtonSound();
                shopArea.getScrollX();
                    shopArea.setScrollXSmooth(shopTable.width / 2, Gdx.graphics.getDeltaTime());
            }
         });

		stage.addActor(fullScreenTable);

		// add the second table that is on the first ...
		transparentTable = new Table("titleTexture");
		transparentTable.width = Gdx.graphics.getWidth() - (int)GameUtils.getRightOffsetForDebug();
		transparentTable.height = Gdx.graphics.getHeight() - (int)GameUtils.getBottomOffsetForDebug();

		transparentTable.visible = true;
		transparentTable.setFillParent(true);

		int titleTextBottomPadding = description.getItemBottomPad("title_text");
		int titleTextRightPadding = description.getItemRightPad("title_text");
		// The title image comes with its caption text, drawn in the brown font color and
		// positioned by the title_text paddings.
		shopTitle = description.getImageWithText("Title", gameLoader, font, fontColor, titleTextBottomPadding, titleTextRightPadding);

		int titleBottomPadding = description.getItemBottomPad("shop_title");
		int titleRightPadding = description.getItemRightPad("shop_title");
		int titleLeftPadding = description.getItemLeftPad("shop_title");
		int titleTopPadding = description.getItemTopPad("shop_title");
		//A Cell is the layout information for a row or column of an element. It is created automatically when an actor is added to a table.
		Cell shopTitleCell = transparentTable.add(shopTitle).top().padBottom(titleBottomPadding).padRight(titleRightPadding).padLeft(titleLeftPadding).padTop(titleTopPadding);
		description.modifyCellSize(shopTitleCell, shopTitle.getW(), shopTitle.getH());

		if(GameUtils.getRightOffsetForDebug() > 0){
			Cell transparentScreenDebugCellRight = transparentTable.add();
			transparentScreenDebugCellRight.width((int)GameUtils.getRightOffsetForDebug());
			transparentScreenDebugCellRight.height((int)GameUtils.getRightOffsetForDebug());
		}

		transparentTable.row();
		int buyBottomPadding = description.getItemBottomPad("buy_text");
		int buyRightPadding = description.getItemRightPad("buy_text");
		buyButton = description.getImageWithText("Buy_for_friend", gameLoader, font, fontColor, buyBottomPadding, buyRightPadding);

		int buyButtonTopPadding = description.getItemTopPad("buy_button");
		int buyButtonLeftPadding = description.getItemLeftPad("buy_button");
		int buyButtonBottomPadding = description.getItemBottomPad("buy_button");
		Cell buyTitleCell = transparentTable.add(buyButton).bottom().padTop(buyButtonTopPadding).padLeft(buyButtonLeftPadding).padBottom(buyButtonBottomPadding);
		description.modifyCellSize(buyTitleCell, buyButton.getW(), buyButton.getH());

		if(GameUtils.getRightOffsetForDebug() > 0){
			Cell transparentScreenDebugCellRight = transparentTable.add();
			transparentScreenDebugCellRight.width((int)GameUtils.getRightOffsetForDebug());
			transparentScreenDebugCellRight.height((int)GameUtils.getRightOffsetForDebug());
		}

		// The buy button is laid out so it keeps its cell, but it starts hidden.
		buyButton.visible = false;
		transparentTable.row();
		if(GameUtils.getBottomOffsetForDebug() > 0){
			Cell transparentScreenDebugCell = transparentTable.add();
			transparentScreenDebugCell.width((int)GameUtils.getBottomOffsetForDebug());
			transparentScreenDebugCell.height((int)GameUtils.getBottomOffsetForDebug());
			transparentTable.row();
		}

		stage.addActor(transparentTable);
		closeButton = description.getImageButton("Close", "Close_pressed", gameLoader);
		closeButton.visible = true;
		// The half-offset terms cancel out, so the close button sits at the background's
		// lower-left corner plus the description's close_button coordinates.
		float xCoor = bkgImage.getBGl().x + GameUtils.getRightOffset()/2 + description.getItemXCoord("close_button") - GameUtils.getRightOffset()/2;
		float yCoor = bkgImage.getBGl().y + GameUtils.getBottomOffset()/2 + description.getItemYCoord("close_button") - GameUtils.getBottomOffset()/2;
		closeButton.x = xCoor;
		closeButton.y = yCoor;
		transparentTable.addActor(closeButton);

		stage.addActor(transparentTable);

		// Tapping close leaves the shop through the same path as the BACK and ESCAPE keys.
		closeButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				toMainMenuScreen();
			}
		});

	}

	private void createStage(){
		// The stage uses the fixed virtual screen size, with aspect ratio keeping off.
		stage = new Stage(GameUtils.SCREEN_WIDTH, GameUtils.SCREEN_HEIGHT, false);
	}

	/**
	 * Builds a tooltip from the menu utils' region and nine-patch bounds at the given position,
	 * shifted down by half the bottom offset, and restarts the display counter that present counts
	 * down.
	 */
	public void outputSlotTableTip(int tipType, float x, float y, String text){
		slotTip = new Tooltip(tipType, game.getGraphicsLoader().getTooltipTexture(tipType),
                (int)menuScreenUtils.getLmTooltipRgnBounds().width,
                (int)menuScreenUtils.getLmTooltipRgnBounds().height,
                (int)menuScreenUtils.getLmTooltipNinePatchBounds().x,
                (int)menuScreenUtils.getLmTooltipNinePatchBounds().y,
                (int)menuScreenUtils.getLmTooltipNinePatchBounds().width,
                (int)menuScreenUtils.getLmTooltipNinePatchBounds().height,
                (int)x, (int)(y - GameUtils.getBottomOffset()/2),
                TipTextProcessor.prepareTipText(text),
                game.getGraphicsLoader().getFont(
                        "data/font/myriadproregular.ttf",
                        menuScreenUtils.getTooltipFontSize()));
		tipShowingCounter = tipShowingCounterValue;
	}

	/**
	 * Shows BillingMessages entry 0 in the current locale as an info popup that closes on the next
	 * tap.
	 */
	public void showPurchaseErrorMessage(){
		String msg = BillingMessages.getMessage(0, GameUtils.getCurLocale());
		createInfoTooltip(msg);
	}

	private void createInfoTooltip(String tip){
		showInfoTooltip = true;
        // Centers the popup on the virtual screen: with width 800 and scroll width 300, x is
        // 400-150=250. The size is copied with cpy before use.
        Vector2 tipScrollSize = InfoPopup.getScrollNinepatchSize(game.getGraphicsLoader(), menuScreenUtils, tip).cpy();
        infoTip = new InfoPopup(game,stage,menuScreenUtils,menuLocaleUtils,
                tip, (int)(GameUtils.SCREEN_WIDTH/2f - tipScrollSize.x/2), (int)(GameUtils.SCREEN_HEIGHT/2f - tipScrollSize.y/2),false,0,0);
	}

	/**
	 * Must be called only while infoTip is non-null, since it disposes the popup right away;
	 * touchDown checks this first.
	 */
	private void removeInfoTooltip(){
		infoTip.dispose();
		infoTip = null;
		showInfoTooltip = false;
		game.getDbAdapter().rememberShowedShopPopup();
	}

	/**
	 * Plays the click, unloads the amulet icon texture and the description textures, then switches
	 * to the main menu, which starts with its zoom-in-from-menu camera mode.
	 */
	private void toMainMenuScreen() {
		playButtonSound();
		String iconsTexturePath = game.getDbAdapter().getAmuletsTexturePath();
		game.getGraphicsLoader().unloadTextureByPath(iconsTexturePath);
		unloadAssetsFromAssetManager(game.getGraphicsLoader().getManager());
		game.setScreen(new MainMenuScreen(game, GameUtils.mapCameraZoomMode.START_WITH_ZOOM_IN_MODE_FROM_MENU));
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// While a purchase is pending every key is consumed; after that, both BACK and ESCAPE
		// return to the main menu.
		if (waitingIsOn()) return true;
		if(keycode == Keys.BACK){
			toMainMenuScreen();
			return true;
		}
		if(keycode == Keys.ESCAPE){
			toMainMenuScreen();
			return true;
		}
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (waitingIsOn()) return true;
		// Only the first pointer is handled; extra touches pass on to the stage.
		if (pointer > 0){//ignore additional touches
			return false;
		}
		if (localeTooltip != null){
			removeLocaleTooltip();
		}

		// A tap while the info popup is open only closes it and is consumed. Otherwise any slot
		// tooltip is dropped and false lets the stage handle the tap.
		if(showInfoTooltip && infoTip != null){
			playButtonSound();
			removeInfoTooltip();
			return true;
		} else {
			if (slotTip != null){
				slotTip.dispose();
				slotTip = null;
			}

			return false;
		}
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Drag, move and release are swallowed only while waiting, which blocks scrolling and
		// buttons during a purchase.
		return waitingIsOn();
	}

	@Override
	public boolean touchMoved(int x, int y) {
		return waitingIsOn();
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return waitingIsOn();
	}

	@Override
	public void onPurchaseStateChange(String itemId) {
		System.out.println("ShopScreen.onPurchaseStateChange: " + itemId);

		// Inventories are reread here, but the grid itself is rebuilt later in present through the
		// resetTable flag.
		inventories = game.getDbAdapter().getInventoriesByType(6);
		
		resetTable = true;
		stopWaiting();
		System.out.println("ShopScreen.onPurchaseStateChange end");

		Inventory buyingAmulet = game.getDbAdapter().getInventoryById(amuletId);
		// A non-zero stat on the amulet being bought counts as owned: its amulet type is found by
		// order number, then an achievement and a log entry are recorded.
		if (buyingAmulet.getStat() != 0) {
			InventoryUtils.amuletTypes amulet =	InventoryUtils.amuletTypes.getAmuletTypeByIndex(
					InventoryUtils.amuletTypes.getAmuletTypeIndexByOrderNum(amuletId));
			game.getAchievementManager().onAmuletBuyed(amulet);
			game.getLogger().amuletPurchased(amulet.getAmuletName());
		}
	}

	public void startWaiting() {

		// The null check makes repeat calls do nothing while waiting is already shown. The overlay
		// is always drawn at half alpha whatever the parent alpha is.
		if (waitingBG == null) {
			waitingBG =
                     new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreenUtils.getTipBGTexPath()),
                            (int)menuScreenUtils.getTipBGBounds().x,
                            (int)menuScreenUtils.getTipBGBounds().y,
                            (int)menuScreenUtils.getTipBGBounds().width,
                            (int)menuScreenUtils.getTipBGBounds().height), Scaling.none, 1 ){
                        @Override
                        public void draw(SpriteBatch batch, float parentAlpha) {
                            super.draw(batch, 0.5f);
                        }};

                 // The overlay region is stretched to cover the virtual screen; for example, 800
                 // wide over a 32-pixel region gives scaleX 25.
                 waitingBG.scaleX = GameUtils.SCREEN_WIDTH*1f/menuScreenUtils.getTipBGBounds().width;
                 waitingBG.scaleY = GameUtils.SCREEN_HEIGHT*1f/menuScreenUtils.getTipBGBounds().height;
			waitingBG.x = 0f;
			waitingBG.y = 0f;

			stage.addActor(waitingBG);

                    wheel = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreenUtils.getWheelTexPath()),
                                (int)menuScreenUtils.getWheelBounds().x,
                                (int)menuScreenUtils.getWheelBounds().y,
                                (int)menuScreenUtils.getWheelBounds().width,
                                (int)menuScreenUtils.getWheelBounds().height), Scaling.none, 1);

                    wheel.scaleX = menuScreenUtils.getLpScaleCoef();
                    wheel.scaleY = menuScreenUtils.getLpScaleCoef();

                    wheel.x = (int)(GameUtils.SCREEN_WIDTH/2f - wheel.width/2f);
                    wheel.y = (int)(GameUtils.SCREEN_HEIGHT/2f - wheel.height/2f);

                    // With the origin at the wheel's center it spins in place; the action repeats
                    // a -6.28 rotation every 0.5 seconds without end.
                    wheel.originX = wheel.width/2f;
                    wheel.originY = wheel.height/2f;

			stage.addActor(wheel);

			wheel.action(Forever.$(RotateBy.$(-6.28f, 0.5f)));

		}
	}


	public void stopWaiting(){
		// waitingBG alone marks the waiting state, so both actors are removed together and
		// waitingIsOn turns false.
		if (waitingBG != null) {
			stage.removeActor(wheel);
			wheel = null;
			stage.removeActor(waitingBG);
			waitingBG = null;
		}
	}

	public boolean waitingIsOn(){
		return (waitingBG != null);
	}

	public void playButtonSound(){
		// Settings are read from the database on every call, so a sound toggle takes effect at
		// once.
		SettingsData set = game.getDbAdapter().getSettingsData();
		if(set.soundOn)
			game.getGraphicsLoader().getSoundManager().playButtonClick();
	}

	public void playBuySound(){
		SettingsData set = game.getDbAdapter().getSettingsData();
		if(set.soundOn)
			game.getGraphicsLoader().getSoundManager().playBuyItem();
	}

	public void setAmuletId(int amuletId) {
		this.amuletId = amuletId;
	}
}
