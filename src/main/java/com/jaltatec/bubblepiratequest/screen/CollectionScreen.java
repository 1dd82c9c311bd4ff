/*
 * A libGDX screen that shows the player's collection items as rows of five, one row per area, with
 * two areas on screen at a time: the current area on top and the next one below it. The
 * constructor reads a layout description from XML and uses it to build the background, boards,
 * cushions, item sprites, buttons and text positions; present then draws all of these every frame.
 * Arrow buttons and horizontal flings move currentArea by two. A sell button becomes active only
 * when every item of its area has a nonzero count, and it sells through the database adapter,
 * reloads the items and recolors their sprites. A tap on an item opens a tooltip. A tutorial, if
 * one is triggered at start, blocks touches until the next touch-up.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.jaltatec.bubblepiratequest.bg.Background1Sprite;
import com.jaltatec.bubblepiratequest.bg.BackgroundSpriteManager;
import com.jaltatec.bubblepiratequest.collections.Button3State;
import com.jaltatec.bubblepiratequest.game.tutorial.BasicTutorialManager;
import com.jaltatec.bubblepiratequest.game.tutorial.TutorialManager;
import com.jaltatec.bubblepiratequest.goods.CollectionItem;
import com.jaltatec.bubblepiratequest.map.AreaData;
import com.jaltatec.bubblepiratequest.popup.Tooltip;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.shop.ShopDescription;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionScreen extends Screen {
	/**
	 * A fling counts as a horizontal swipe only when the absolute vertical velocity is below this
	 * value.
	 */
	private static float SWIPE_VELOCITY_Y_LIMIT = 250.0f;

	/**
	 * Indices into localStrings.
	 */
	private static final int STR_SCREEN_HEADER = 0;
	private static final int STR_EXCHANGE_BUTTON = 1;
	private static final int STR_ITEM_TIP = 2;

	/**
	 * COLS is the number of items in one area, and ROWS is the number of areas. Item data and
	 * sprites are indexed as area * COLS + column.
	 */
	private static final int COLS = 5;
	private static final int ROWS = 15;

	/**
	 * Tint for items with a zero count. updateCollectionColor sets collected items back to white.
	 */
	private static final Color cInactiveItem = new Color(0.54117f, 0.2196f,
			0.2196f, 1.0f);
	private static final Color cScreenHeader = new Color(0.3647059f,
			0.29411766f, 0.0f, 1.0f);
	private static final Color cCollectionHeader = new Color(0.14509805f,
			0.14509805f, 0.14509805f, 1.0f);
	private static final Color cItemCounter = new Color(0.99607843f,
			0.79607844f, 0.19607843f, 1.0f);
	private static final Color cActiveSellBtn = new Color(0.99607843f,
			0.84313726f, 0.5372549f, 1.0f);
	private static final Color cInactiveSellBtn = new Color(1.0f, 1.0f, 1.0f,
			1.0f);

	private BitmapFont tooltipFont;
	private BitmapFont mediumFont;
	private BitmapFont bigFont;
	private BitmapFont digitFont;

	private float areaHeaderYbottom;
	private float areaHeaderYtop;
	private float areaHeaderX;
	private String headerText;
	private float headerY;
	private float headerX;

	private float itemTextOffsetY;
	private float itemTextOffsetX;

	private float downSilverBoardYOff;
	private float topSilverBoardYOff;
	private float silverBoardXOff;

	private float cushionXStep;
	private float cushionYOff;
	private float cushionXOff;

	private float cushionYStep;
	private float cushionBrushYOff;
	private float cushionBrushXOff;

	private float itemScaleFactor;
	private float screenScaleFactor;

	private Button3State topSellButton;
	private Button3State bottomSellButton;
	private Button3State closeButton;
	private Button3State rightButton;
	private Button3State leftButton;

	private Background1Sprite bkgSprite;
	private ShopDescription description;

	private final String[] localStrings;
	/**
	 * Level id passed to BasicTutorialManager so that it can pick the tutorial for this screen.
	 */
	private final int COLLECTIONS_SCREEN_LEVEL_ID = 999;

	private final SpriteBatch batch;
	private MenuScreensUtils menuScreenUtils;
	private final ArrayList<AreaData> areas;
	private List<CollectionItem> collectionItems;
	/**
	 * Filled lazily, one area at a time, by prepareCollection. For example, area 3, column 2 is
	 * index 17.
	 */
	private final Sprite itemSprites[] = new Sprite[COLS * ROWS];
	/**
	 * Index of the area in the top row. It starts at 0 and only moves in steps of two, so it stays
	 * even. The bottom row shows currentArea + 1 whenever that is below ROWS; with ROWS = 15, the
	 * last page (14) shows only the top row.
	 */
	private int currentArea;
	private int bkgWidth;
	private int bkgHeight;

	private ShapeRenderer shapeRenderer;

	private Sprite silverBoard;
	private Sprite cushionBrushSprite;
	private Sprite cushionSprite;

	/**
	 * Half of the right and bottom screen offsets. Layout positions subtract them after scaling.
	 */
	private float deltaH = 0, deltaW = 0;

	private InputMultiplexer inputMultiplexer;
	/**
	 * The order in which buttons are added is the order in which the touch handlers hit-test them.
	 */
	private List<Button3State> buttons = new ArrayList<Button3State>();

	private Tooltip itemTip;

	// Tutorial
	private boolean tutorialIsShowing;
	private BasicTutorialManager tutorialManager;

	/**
	 * The order of calls matters. bkgSprite must exist before anything reads getBGl(). createFont
	 * must run before createButtons, which gives the sell buttons mediumFont, and before
	 * setTextPositions, which measures text with bigFont. The buttons must exist before
	 * updateButtonState.
	 */
	public CollectionScreen(BPQGame game) {
		super(game);
		description = getShopDescription();
		localStrings = GameScreenStringUtils.getCollectionsScreenText();

		menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
		screenScaleFactor = menuScreenUtils.getCollectionScreenScaleFactor();
		deltaH = (float) GameUtils.getBottomOffset() / 2.0f;
		deltaW = (float) GameUtils.getRightOffset() / 2.0f;

		batch = new SpriteBatch();
		currentArea = 0;
		areas = this.game.getDbAdapter().getAreasData();
		collectionItems = this.game.getDbAdapter().getCollectionsData();

		createFont();

		final ShopDescription.TextureRegionDescription bkgD = description
				.getTextureRegionDescription("Background");
		final ShopDescription.TextureRegionDescription bkg2D = description
				.getTextureRegionDescription("Background2");
		// With a second background region the background has left and right halves, so the usable
		// width is the sum of both. Otherwise it is the width of the single left half.
		if (bkg2D != null) {
			bkgSprite = BackgroundSpriteManager.getBackgroundSprite(
					game.getGraphicsLoader().getTexture2(bkgD.getTexturePath()),
					bkgD.getRx(), bkgD.getRy(), bkgD.getRw(), bkgD.getRh(),
					game.getGraphicsLoader().getTexture2(bkg2D.getTexturePath()),
					bkg2D.getRx(), bkg2D.getRy(), bkg2D.getRw(), bkg2D.getRh(),
					screenScaleFactor, false);
			bkgWidth = (int) (bkgSprite.getBGl().getWidth() + bkgSprite.getBGr()
					.getWidth());
			bkgHeight = (int) (bkgSprite.getBGl().getHeight());
		} else {
			bkgSprite = BackgroundSpriteManager.getBackgroundSprite(
					game.getGraphicsLoader().getTexture2(bkgD.getTexturePath()),
					bkgD.getRx(), bkgD.getRy(), bkgD.getRw(), bkgD.getRh(),
					null, -1, -1, -1, -1, screenScaleFactor, false);
			bkgWidth = (int) (bkgSprite.getBGl().getWidth());
			bkgHeight = (int) (bkgSprite.getBGl().getHeight());
		}
		bkgSprite.addToScene();

		prepareActiveCollectionPair(currentArea);
		createButtons();
		updateButtonState();
		setTextPositions();
		createInputHandler();

		final ShopDescription.TextureRegionDescription silverBoardDescription = description
				.getTextureRegionDescription("SilverBoard");
		silverBoard = defineSprite(silverBoardDescription);
		// Positions use the same pattern throughout: background x plus half the right offset plus
		// the description's pad, scaled, then minus deltaW. For example, with x 0, right offset
		// 40, pad 100 and factor 0.5, the result is (0 + 20 + 100) * 0.5 - 10 = 50.
		silverBoardXOff = scale(bkgSprite.getBGl().getX()
				+ (float) GameUtils.getRightOffset() / 2.0f
				+ silverBoardDescription.getLeftPad())
				- deltaW;
		topSilverBoardYOff = scale(silverBoardDescription.getTopPad()) - deltaH;
		downSilverBoardYOff = scale(silverBoardDescription.getBottomPad())
				- deltaH;

		final ShopDescription.TextureRegionDescription cushionBrushDescription = description
				.getTextureRegionDescription("CushionWithBrush");
		cushionBrushSprite = defineSprite(cushionBrushDescription);
		cushionBrushXOff = scale(bkgSprite.getBGl().getX()
				+ (float) GameUtils.getRightOffset() / 2.0f
				+ cushionBrushDescription.getLeftPad())
				- deltaW;
		cushionBrushYOff = scale(bkgSprite.getBGl().getY()
				+ (float) GameUtils.getBottomOffset() / 2.0f
				+ cushionBrushDescription.getTopPad())
				- deltaH;
		// The bottom pad of the brush description is reused as the vertical distance between the
		// two cushion rows.
		cushionYStep = scale(cushionBrushDescription.getBottomPad());

		final ShopDescription.TextureRegionDescription cushionDescription = description
				.getTextureRegionDescription("Cushion");
		cushionSprite = defineSprite(cushionDescription);
		cushionXOff = scale(bkgSprite.getBGl().getX()
				+ (float) GameUtils.getRightOffset() / 2.0f
				+ cushionDescription.getLeftPad())
				- deltaW;
		cushionYOff = scale(bkgSprite.getBGl().getY()
				+ (float) GameUtils.getBottomOffset() / 2.0f
				+ cushionDescription.getTopPad())
				- deltaH;
		// The right pad of the cushion description is reused as the horizontal step between
		// cushions.
		cushionXStep = scale(cushionDescription.getRightPad());

		shapeRenderer = new ShapeRenderer();

		showCollectionTutorialIfNeed(game);
	}

	/**
	 * Parses the XML afresh on each call, so the constructor and the static load and unload
	 * methods each get their own description.
	 */
	private static ShopDescription getShopDescription() {
		ShopDescription description = new ShopDescription();
		description.loadFromXML(MenuScreensManager.getMenuScreensUtils()
				.getCollectionScreenXmlPath());
		return description;
	}

	/**
	 * Queues every texture that the description names. AssetManager.load only queues the textures;
	 * they are loaded when the manager is updated or finished.
	 */
	public static void loadAssetsToAssetManager(AssetManager assetManager) {
		ShopDescription description = getShopDescription();
		List<String> texturesToLoad = description.getAllTextureNames();
		if (texturesToLoad != null) {
			for (String imageFile : texturesToLoad) {
				assetManager.load(imageFile, Texture.class);
			}
		}
	}

	/**
	 * Unloads the same texture list and then disposes the temporary description. close() calls
	 * this method before it switches screens.
	 */
	public static void unloadAssetsFromAssetManager(AssetManager assetManager) {
		ShopDescription description = getShopDescription();
		List<String> texturesToLoad = description.getAllTextureNames();
		if (texturesToLoad != null) {
			for (String imageFile : texturesToLoad) {
				assetManager.unload(imageFile);
			}
		}
		description.dispose();
	}

	/**
	 * handleTrigger returns a non-negative code when a tutorial starts. The code is stored as
	 * shown, and tutorialIsShowing then dims the screen and blocks touchDown until the next
	 * touchUp.
	 */
	private void showCollectionTutorialIfNeed(BPQGame game) {
		tutorialManager = new BasicTutorialManager(
				COLLECTIONS_SCREEN_LEVEL_ID, game);
		int code = tutorialManager
				.handleTrigger(TutorialManager.EventsTriggers.START);
		if (code >= 0) {
			game.getDbAdapter().setTutorialAsShowed(code);
			tutorialIsShowing = true;
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void update(float delta) {

	}

	@Override
	public void present(float delta) {
		Gdx.app.getGraphics().getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();

		bkgSprite.present(batch);

		// The board is drawn once for the bottom row at downSilverBoardYOff, and a second time for
		// the top row only when a bottom area exists.
		silverBoard.setX((bkgWidth / 2) + silverBoardXOff);
		silverBoard.setY(GameUtils.SCREEN_HEIGHT / 2.0f + downSilverBoardYOff
				+ deltaH);
		silverBoard.draw(batch);

		// On the last page (currentArea 14 with 15 areas), currentArea + 1 equals ROWS, so there
		// is no second area and this part is skipped.
		if ((currentArea + 1) != ROWS) {
			silverBoard.setY(GameUtils.SCREEN_HEIGHT / 2.0f
					+ topSilverBoardYOff + deltaH);
			silverBoard.draw(batch);
		}

		// j = 0 draws the cushion row at the base offset and j = 1 draws a row cushionYStep
		// higher. The j = 1 row is skipped on the last page.
		for (int j = 0; j < 2; j++) {
			if (((currentArea + 1) == ROWS && j == 1)) {
				continue;
			}

			cushionBrushSprite.setX((bkgWidth / 2) + cushionBrushXOff);
			cushionBrushSprite.setY((bkgHeight / 2) + cushionBrushYOff
					+ (j * cushionYStep));
			cushionBrushSprite.draw(batch);

			cushionSprite.setY((bkgHeight / 2) + cushionYOff + (j * cushionYStep));
			// Four cushions are spaced by cushionXStep. Subtracting half the sprite width treats
			// cushionXOff as the center of the first cushion.
			for (int i = 0; i < 4; i++) {
				cushionSprite.setX((bkgWidth / 2) + cushionXOff
						- (cushionSprite.getWidth() / 2.0f) + (i * cushionXStep));
				cushionSprite.draw(batch);
			}
		}

		// Item sprites were already positioned by prepareCollection, so this only draws the
		// sprites and their counters.
		drawCollection(currentArea);
		if (((currentArea + 1) != ROWS)) {
			drawCollection(currentArea + 1);
		}

		leftButton.render(batch, delta);
		rightButton.render(batch, delta);
		closeButton.render(batch);
		topSellButton.render(batch);

		// The bottom sell button appears only when a bottom area exists.
		if ((currentArea + 1) < ROWS) {
			bottomSellButton.render(batch);
		}

		bigFont.setColor(cScreenHeader);
		bigFont.draw(batch, headerText, headerX, headerY);

		mediumFont.setColor(cCollectionHeader);
		String areaHeader = areas.get(currentArea).getName();
		BitmapFont.TextBounds areaBounds = mediumFont.getBounds(areaHeader);
		// The text is centered horizontally on areaHeaderX. BitmapFont draws from the top of the
		// text, so adding half its height centers it vertically on the header y.
		mediumFont.draw(batch, areaHeader, areaHeaderX - areaBounds.width
				* 0.5f, areaHeaderYtop + areaBounds.height * 0.5f);

		if ((currentArea + 1) < ROWS) {
			areaHeader = areas.get(currentArea + 1).getName();
			areaBounds = mediumFont.getBounds(areaHeader);
			mediumFont.draw(batch, areaHeader, areaHeaderX - areaBounds.width
					* 0.5f, areaHeaderYbottom + areaBounds.height * 0.5f);
		}

		if (itemTip != null)
			itemTip.present(batch, tooltipFont);

		// Draws a black rectangle with alpha 0.7 over the whole window while the tutorial is
		// active.
		if (tutorialIsShowing) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.FilledRectangle);
			shapeRenderer.setColor(0, 0, 0, 0.7f);
			shapeRenderer.filledRect(0, 0, Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight());
			shapeRenderer.end();
		}

		batch.end();
		// The tutorial manager renders after batch.end(), so it is drawn outside this screen's
		// batch.
		if (tutorialIsShowing) {
			tutorialManager.render(delta);
		}

		if (localeTooltip != null)
			presentLocaleTooltip();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	/**
	 * Releases the tooltip, the locale tooltip, the background, the batch, the input multiplexer,
	 * the shape renderer and the tutorial manager. Fonts and textures come from the graphics
	 * loader and are not disposed here.
	 */
	@Override
	public void dispose() {
		if (itemTip != null) {
			itemTip.dispose();
			itemTip = null;
		}

		removeLocaleTooltip();

		bkgSprite.dispose();
		bkgSprite = null;
		batch.dispose();
		if (inputMultiplexer != null) {
			inputMultiplexer.clear();
			inputMultiplexer = null;
		}
		shapeRenderer.dispose();
		shapeRenderer = null;

		tutorialManager.dispose();
	}

	/**
	 * Skipping the multiplication when the factor is 1 gives the same result as multiplying.
	 */
	private float scale(float value) {
		return screenScaleFactor != 1.0f ? value * screenScaleFactor : value;
	}

	/**
	 * Loads four fonts at sizes from the menu screen utilities. Integer positions keep glyphs on
	 * whole pixels.
	 */
	private void createFont() {
		mediumFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
				menuScreenUtils.getCollectionMediumFontSize());
		mediumFont.setUseIntegerPositions(true);

		bigFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
				menuScreenUtils.getCollectionBigFontSize());
		bigFont.setUseIntegerPositions(true);

		digitFont = game.getGraphicsLoader().getFont("data/font/hobostd.ttf",
				menuScreenUtils.getTimeFontSize());
		digitFont.setUseIntegerPositions(true);

		tooltipFont = game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf",
				menuScreenUtils.getTooltipFontSize());
		tooltipFont.setUseIntegerPositions(true);
	}

	private TextureRegion defineTextureRegion(
			ShopDescription.TextureRegionDescription dscr) {
		String texturePath = dscr.getTexturePath();
		Texture texture = game.getGraphicsLoader().getTexture2(texturePath);
		return new TextureRegion(texture, dscr.getRx(), dscr.getRy(), dscr.getRw(),
				dscr.getRh());
	}

	/**
	 * A libGDX Sprite built from a region has its origin at its center. Scaling the origin and the
	 * size by the same factor keeps the origin at the center of the resized sprite, which
	 * areaItemIsPressed relies on.
	 */
	private Sprite defineSprite(ShopDescription.TextureRegionDescription dscr) {
		Sprite sprite = new Sprite(defineTextureRegion(dscr));
		sprite.setOrigin(sprite.getOriginX() * screenScaleFactor,
				sprite.getOriginY() * screenScaleFactor);
		sprite.setSize(sprite.getWidth() * screenScaleFactor,
				sprite.getHeight() * screenScaleFactor);
		return sprite;
	}

	/**
	 * Computes the layout shared by the top and bottom rows and builds the sprites for area and
	 * area + 1. It also sets itemTextOffsetX/Y from the top row's Rx and Ry and sets
	 * itemScaleFactor, which prepareCollection and drawCollection need.
	 */
	private void prepareActiveCollectionPair(final int area) {
		final ShopDescription.TextureRegionDescription topRowTRD = description
				.getTextureRegionDescription("Top_collection_row");
		final float topRowX = scale(bkgSprite.getBGl().getX()
				+ (float) GameUtils.getRightOffset() / 2.0f
				+ topRowTRD.getLeftPad())
				- deltaW;
		final float topRowY = scale(bkgSprite.getBGl().getY()
				+ (float) GameUtils.getBottomOffset() / 2.0f
				+ topRowTRD.getBottomPad())
				- deltaH;
		// The right pad is reused as the horizontal distance between items in a row.
		final float stepX = scale(topRowTRD.getRightPad());
		itemTextOffsetX = scale(topRowTRD.getRx());
		itemTextOffsetY = scale(topRowTRD.getRy());

		final ShopDescription.TextureRegionDescription bottomRowTRD = description
				.getTextureRegionDescription("Bottom_collection_row");
		final float bottomRowY = scale(bkgSprite.getBGl().getY()
				+ (float) GameUtils.getBottomOffset() / 2.0f
				+ bottomRowTRD.getBottomPad())
				- deltaH;

		final ShopDescription.TextureRegionDescription itemsTRD = description
				.getTextureRegionDescription("Collection_items");
		itemScaleFactor = itemsTRD.getScaleFactor();

		prepareCollection(area, topRowX, topRowY, stepX);
		if ((area + 1) < ROWS) {
			prepareCollection(area + 1, topRowX, bottomRowY, stepX);
		}
	}

	/**
	 * Builds an area's five sprites only when its first slot is still null, so each area keeps the
	 * sprites created on its first visit. This works because areas are always paired with an even
	 * area on top, so a given area always lands on the same row.
	 */
	private void prepareCollection(int area, float x, float y, float step) {
		float sf = itemScaleFactor * screenScaleFactor;
		if (itemSprites[area * COLS] == null) {
			for (int i = 0; i < COLS; i++) {
				int idx = (area * COLS) + i;
				// collectionItems must hold at least (area + 1) * COLS entries for this area.
				CollectionItem item = collectionItems.get(idx);

				Sprite sprite = new Sprite(new TextureRegion(
						game.getGraphicsLoader().getTexture2(item.texturePath), item.rx,
						item.ry, item.rw, item.rh));
				sprite.setOrigin(sprite.getOriginX() * sf,
						sprite.getOriginY() * sf);
				sprite.setSize(sprite.getWidth() * sf, sprite.getHeight() * sf);
				// Positions are truncated to whole pixels. For example, column 2 with step 60.5
				// and x 10.7 gives (int) 131.7 = 131.
				sprite.setPosition((int) (i * step + x), (int) y);

				if (item.cnt == 0) {
					sprite.setColor(cInactiveItem);
				}

				itemSprites[idx] = sprite;
			}
		}
	}

	/**
	 * Counters are read from collectionItems on each frame, so they reflect the list reloaded
	 * after a sale. Colors change only through updateCollectionColor.
	 */
	private void drawCollection(int area) {
		digitFont.setColor(cItemCounter);

		int startIdx = area * COLS;
		int endIdx = (area * COLS) + COLS;
		for (int i = startIdx; i < endIdx; i++) {
			Sprite sprite = itemSprites[i];
			sprite.draw(batch);

			String cntr = "" + collectionItems.get(i).cnt;
			digitFont.draw(batch, cntr, sprite.getX() + itemTextOffsetX,
					sprite.getY() + itemTextOffsetY);
		}
	}

	/**
	 * Each button is positioned from its description's pads in the same way as the other layout
	 * items. The listeners call back into this screen's scrolling, closing and selling methods.
	 */
	private void createButtons() {
		ShopDescription.TextureRegionDescription leftArrowTRD = description
				.getTextureRegionDescription("Left_arrow");
		leftButton = new Button3State(scale(bkgSprite.getBGl().getX()
				+ (float) GameUtils.getRightOffset() / 2.0f
				+ leftArrowTRD.getLeftPad() - deltaW),
				scale(bkgSprite.getBGl().getY()
						+ (float) GameUtils.getBottomOffset() / 2.0f
						+ leftArrowTRD.getBottomPad())
						- deltaH, defineSprite(leftArrowTRD),
				defineSprite(description
						.getTextureRegionDescription("Left_arrow_pressed")),
				defineSprite(description
						.getTextureRegionDescription("Left_arrow_inactive")), true);
		buttons.add(leftButton);
		leftButton
				.setListener(new Button3State.OnClickListener() {
					@Override
					public void onClick(Button3State button) {
						scrollItemsLeft();
					}
				});

		ShopDescription.TextureRegionDescription rightArrowTRD = description
				.getTextureRegionDescription("Right_arrow");
		rightButton = new Button3State(scale(bkgSprite.getBGl().getX()
				+ (float) GameUtils.getRightOffset() / 2.0f
				+ rightArrowTRD.getLeftPad() - deltaW),
				scale(bkgSprite.getBGl().getY()
						+ (float) GameUtils.getBottomOffset() / 2.0f
						+ rightArrowTRD.getBottomPad())
						- deltaH, defineSprite(rightArrowTRD),
				defineSprite(description
						.getTextureRegionDescription("Right_arrow_pressed")),
				defineSprite(description
						.getTextureRegionDescription("Right_arrow_inactive")), true);
		buttons.add(rightButton);
		rightButton
				.setListener(new Button3State.OnClickListener() {
					@Override
					public void onClick(Button3State button) {
						scrollItemsRight();
					}
				});

		ShopDescription.TextureRegionDescription closeTRD = description
				.getTextureRegionDescription("Close");
		closeButton = new Button3State(scale(bkgSprite.getBGl().getX()
				+ (float) GameUtils.getRightOffset() / 2.0f + closeTRD.getLeftPad()
				- deltaW),
				scale(bkgSprite.getBGl().getY()
						+ (float) GameUtils.getBottomOffset() / 2.0f
						+ closeTRD.getBottomPad())
						- deltaH, defineSprite(closeTRD),
				defineSprite(description
						.getTextureRegionDescription("Close_pressed")), null, true);
		buttons.add(closeButton);
		closeButton.setClickAreaCoefficient(2.5f);
		closeButton
				.setListener(new Button3State.OnClickListener() {
					@Override
					public void onClick(Button3State button) {
						close();
					}
				});

		ShopDescription.TextureRegionDescription sellTRD = description
				.getTextureRegionDescription("Top_sell");
		ShopDescription.TextureRegionDescription pressedSellTRD = description
				.getTextureRegionDescription("Top_sell_pressed");
		ShopDescription.TextureRegionDescription inactiveSellTRD = description
				.getTextureRegionDescription("Top_sell_inactive");
		topSellButton = new Button3State(
				scale(bkgSprite.getBGl().getX()
						+ (float) GameUtils.getRightOffset() / 2.0f
						+ sellTRD.getLeftPad() - deltaW),
				scale(bkgSprite.getBGl().getY()
						+ (float) GameUtils.getBottomOffset() / 2.0f
						+ sellTRD.getBottomPad())
						- deltaH, defineSprite(sellTRD),
				defineSprite(pressedSellTRD), defineSprite(inactiveSellTRD), true);
		topSellButton.setFont(mediumFont);
		topSellButton.setActiveCaptionColor(cActiveSellBtn);
		topSellButton.setInactiveCaptionColor(cInactiveSellBtn);
		buttons.add(topSellButton);
		topSellButton.setListener(new Button3State.OnClickListener() {
			@Override
			public void onClick(Button3State button) {
				playButtonSound();
				sellCollection(currentArea);
			}
		});

		ShopDescription.TextureRegionDescription bottomSellTRD = description
				.getTextureRegionDescription("Bottom_sell");
		// The bottom sell button reuses the Top_sell sprites. Only its position comes from the
		// Bottom_sell description.
		bottomSellButton = new Button3State(scale(bkgSprite.getBGl().getX()
				+ (float) GameUtils.getRightOffset() / 2.0f
				+ bottomSellTRD.getLeftPad() - deltaW),
				scale(bkgSprite.getBGl().getY()
						+ (float) GameUtils.getBottomOffset() / 2.0f
						+ bottomSellTRD.getBottomPad())
						- deltaH, defineSprite(sellTRD),
				defineSprite(pressedSellTRD), defineSprite(inactiveSellTRD), true);
		bottomSellButton.setFont(mediumFont);
		bottomSellButton.setActiveCaptionColor(cActiveSellBtn);
		bottomSellButton.setInactiveCaptionColor(cInactiveSellBtn);
		buttons.add(bottomSellButton);
		bottomSellButton
				.setListener(new Button3State.OnClickListener() {
					@Override
					public void onClick(Button3State button) {
						playButtonSound();
						// Sells the area shown in the bottom row. sellCollection itself rejects
						// indices outside 0..ROWS-1.
						sellCollection(currentArea + 1);
					}
				});
	}

	/**
	 * Moves back one page of two areas. For example, 2 becomes 0; at 0 nothing happens and no
	 * sound plays.
	 */
	private void scrollItemsLeft() {
		if ((currentArea - 2) >= 0) {
			playButtonSound();
			currentArea -= 2;
			prepareActiveCollectionPair(currentArea);
			updateButtonStateSmoothly();
		}
	}

	/**
	 * Moves forward one page. For example, 12 becomes 14; at 14, 16 is not below 15, so nothing
	 * happens.
	 */
	private void scrollItemsRight() {
		if ((currentArea + 2) < ROWS) {
			playButtonSound();
			currentArea += 2;
			prepareActiveCollectionPair(currentArea);
			updateButtonStateSmoothly();
		}
	}

	/**
	 * Because currentArea is even, the right arrow is inactive only on the last page (14), and the
	 * left arrow is inactive only at 0.
	 */
	private void updateButtonState() {
		leftButton.setActive(currentArea > 0);
		rightButton.setActive(currentArea < (ROWS - 1));
		setSellButton(currentArea, topSellButton);
		if ((currentArea + 1) < ROWS) {
			setSellButton(currentArea + 1, bottomSellButton);
		}
	}

	/**
	 * Same as updateButtonState, except that the arrows change through setActiveSmoothly. It is
	 * used after scrolling, not at construction or after a sale.
	 */
	private void updateButtonStateSmoothly() {
		leftButton.setActiveSmoothly(currentArea > 0);
		rightButton.setActiveSmoothly(currentArea < (ROWS - 1));

		setSellButton(currentArea, topSellButton);
		if ((currentArea + 1) < ROWS) {
			setSellButton(currentArea + 1, bottomSellButton);
		}
	}

	/**
	 * The caption is the localized exchange text formatted with the area's price. The button is
	 * active only when all five counts are nonzero; for example, counts 2, 1, 0, 3, 1 leave it
	 * inactive.
	 */
	private void setSellButton(int area, Button3State button) {
		String caption = String.format(localStrings[STR_EXCHANGE_BUTTON],
				areas.get(area).getCollectionPrice());
		button.setCaption(caption);

		int startIdx = area * COLS;
		int endIdx = (area * COLS) + COLS;
		boolean allItemsCollected = true;
		for (int i = startIdx; i < endIdx; i++) {
			int cnt = collectionItems.get(i).cnt;
			if (cnt == 0) {
				allItemsCollected = false;
			}
		}
		button.setActive(allItemsCollected);
	}

	/**
	 * The screen header is centered on its layout point by subtracting half the text width and
	 * adding half the text height. BitmapFont draws from the top of the text.
	 */
	private void setTextPositions() {
		final ShopDescription.TextureRegionDescription headerTRD = description
				.getTextureRegionDescription("Screen_header");
		headerText = localStrings[STR_SCREEN_HEADER];
		BitmapFont.TextBounds bounds = bigFont.getBounds(headerText);
		headerX = scale(bkgSprite.getBGl().getX()
				+ (float) GameUtils.getRightOffset() / 2.0f
				+ headerTRD.getLeftPad())
				- (bounds.width * 0.5f) - deltaW;
		headerY = scale(bkgSprite.getBGl().getY()
				+ (float) GameUtils.getBottomOffset() / 2.0f
				+ headerTRD.getBottomPad())
				+ (bounds.height * 0.5f) - deltaH;

		final ShopDescription.TextureRegionDescription topAreaTRD = description
				.getTextureRegionDescription("Top_area_header");
		areaHeaderX = scale(bkgSprite.getBGl().getX()
				+ (float) GameUtils.getRightOffset() / 2.0f
				+ topAreaTRD.getLeftPad())
				- deltaW;
		areaHeaderYtop = scale(bkgSprite.getBGl().getY()
				+ (float) GameUtils.getBottomOffset() / 2.0f
				+ topAreaTRD.getBottomPad())
				- deltaH;

		final ShopDescription.TextureRegionDescription bottomAreaTRD = description
				.getTextureRegionDescription("Bottom_area_header");
		areaHeaderYbottom = scale(bkgSprite.getBGl().getY()
				+ (float) GameUtils.getBottomOffset() / 2.0f
				+ bottomAreaTRD.getBottomPad())
				- deltaH;
	}

	/**
	 * The gesture detector sees each event before InputHandler, which gets it only if the detector
	 * does not consume it. Catching the back key lets keyUp receive Keys.BACK on Android.
	 */
	private void createInputHandler() {
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(new GestureDetector(new GestureHandler()));
		inputMultiplexer.addProcessor(new InputHandler());
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);
	}

	private class GestureHandler extends GestureDetector.GestureAdapter {
		@Override
		public boolean fling(float velocityX, float velocityY) {
			System.out.println("velocityX = " + velocityX + ", velocityY = "
					+ velocityY);
			// A positive velocityX, a swipe toward the right, goes to earlier areas. For example,
			// (800, 100) scrolls left, while (800, 300) is ignored because 300 is not below 250.
			if (velocityX > 0 && Math.abs(velocityY) < SWIPE_VELOCITY_Y_LIMIT) {
				scrollItemsLeft();
			}

			if (velocityX < 0 && Math.abs(velocityY) < SWIPE_VELOCITY_Y_LIMIT) {
				scrollItemsRight();
			}

			return super.fling(velocityX, velocityY);
		}

		@Override
		public boolean tap(int x, int y, int count) {
			// Touch y is measured from the top, so it is flipped into the bottom-up coordinates
			// that the sprites use.
			itemIsPressed(x, (int) GameUtils.SCREEN_HEIGHT - y);
			return super.tap(x, y, count);
		}
	}

	private class InputHandler extends InputAdapter {

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			// Touches are ignored while the tutorial is showing and for any pointer other than the
			// first.
			if (tutorialIsShowing || pointer > 0)
				return false;

			// When a locale tooltip is open, the touch only closes it and goes no further.
			if (localeTooltip != null) {
				removeLocaleTooltip();
			} else {

				// Any other touch first closes an open item tooltip.
				if (itemTip != null) {
					itemTip.dispose();
					itemTip = null;
				}

				int flippedY = (int) GameUtils.SCREEN_HEIGHT - screenY;
				// Only the first button containing the point is pressed. Returning true ends the
				// handling of that touch.
				for (Button3State btn : buttons) {
					if (btn.isInside(screenX, flippedY)) {
						btn.setPressed(true);
						return true;
					}
				}
			}

			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			boolean toRet = false;

			// While the tutorial is showing, a touch-up dismisses it and passes the click to the
			// tutorial manager.
			if (tutorialIsShowing) {
				tutorialIsShowing = false;
				toRet = tutorialManager.handleClick();
			} else {
				if (pointer > 0) {
					return false;
				}

				int flippedY = (int) GameUtils.SCREEN_HEIGHT - screenY;
				// Every button that contains the release point is clicked; all the others are
				// unpressed, which cancels a press that moved off its button.
				for (Button3State btn : buttons) {
					if (btn.isInside(screenX, flippedY)) {
						btn.click();
					} else {
						btn.setPressed(false);
					}
				}
			}

			return toRet;
		}

		@Override
		public boolean touchDragged(int x, int y, int pointer) {
			return false;
		}

		/**
		 * Back and Escape both leave the screen.
		 */
		@Override
		public boolean keyUp(int keyCode) {
			boolean toRet = false;

			switch (keyCode) {
				case Keys.BACK:
				case Keys.ESCAPE:
					close();
					toRet = true;
					break;
				default:
					break;
			}

			return toRet;
		}
	}

	/**
	 * Tests the top area first, then the bottom one when it exists.
	 */
	private boolean itemIsPressed(float x, float y) {
		if (areaItemIsPressed(currentArea, x, y)) {
			return true;
		} else {
			if ((currentArea + 1) < ROWS) {
				return areaItemIsPressed(currentArea + 1, x, y);
			}
		}

		return false;
	}

	/**
	 * Each sprite's position plus its origin gives its center, and the hit box extends half the
	 * scaled size on each side. The first item hit opens its tooltip.
	 */
	private boolean areaItemIsPressed(int area, float x, float y) {
		int startIdx = area * COLS;
		int endIdx = (area * COLS) + COLS;
		for (int i = startIdx; i < endIdx; i++) {
			Sprite sprite = itemSprites[i];

			// item's center
			float cx = sprite.getX() + sprite.getOriginX();
			float cy = sprite.getY() + sprite.getOriginY();

			float w = sprite.getWidth() * sprite.getScaleX() * 0.5f;
			float h = sprite.getHeight() * sprite.getScaleY() * 0.5f;
			if (((x >= (cx - w) && x <= (cx + w)) && (y >= (cy - h) && y <= (cy + h)))) {
				// A hit during the tutorial is reported as no hit, so no tooltip opens.
				if (tutorialIsShowing) {
					return false;
				}

				playButtonSound();
				showItemTip(i, cx, cy);
				return true;
			}
		}

		return false;
	}

	/**
	 * Columns 3 and 4 of a row (index % 5 > 2) get type 4 and the others type 3. For example,
	 * index 8 gives 3, so type 4; index 7 gives 2, so type 3.
	 */
	private void showItemTip(int itemIdx, float x, float y) {
		int tooltipType;

		// items in the right part of a row get a tooltip of type 4, the rest type 3
		if (itemIdx % (COLS) > 2) {
			tooltipType = 4;
		} else {
			tooltipType = 3;
		}

		CollectionItem item = collectionItems.get(itemIdx);
		// The tooltip text is the item name, the localized tip string and the item's count, joined
		// in that order.
		String text = item.name + localStrings[STR_ITEM_TIP] + item.cnt;
		itemTip = new Tooltip(tooltipType, game.getGraphicsLoader().getTooltipTexture(tooltipType),
				(int) menuScreenUtils.getLmTooltipRgnBounds().width, (int) menuScreenUtils
				.getLmTooltipRgnBounds().height, (int) menuScreenUtils
				.getLmTooltipNinePatchBounds().x, (int) menuScreenUtils.getLmTooltipNinePatchBounds().y,
				(int) menuScreenUtils.getLmTooltipNinePatchBounds().width,
				(int) menuScreenUtils.getLmTooltipNinePatchBounds().height,
				(int) x, (int) y, text, tooltipFont);
	}

	/**
	 * The adapter receives area + 1 as the area number. The item list is then reloaded from the
	 * database so that counts, colors and sell-button states match the stored data.
	 */
	private void sellCollection(int area) {
		if (area >= 0 && area < ROWS) {
			game.getDbAdapter().sellCollection(area + 1,
					areas.get(area).getCollectionPrice());
			collectionItems = game.getDbAdapter().getCollectionsData();
			updateCollectionColor(area);
			updateButtonState();
		}
	}

	private void updateCollectionColor(int area) {
		for (int i = 0; i < COLS; i++) {
			int idx = (area * COLS) + i;
			CollectionItem item = collectionItems.get(idx);
			itemSprites[idx].setColor(item.cnt == 0 ? cInactiveItem : Color.WHITE);
		}
	}

	/**
	 * Plays the click sound, unloads this screen's textures and switches to the main menu in
	 * zoom-in mode.
	 */
	private void close() {
		playButtonSound();
		unloadAssetsFromAssetManager(game.getGraphicsLoader().getManager());
		game.setScreen(new MainMenuScreen(game,
				GameUtils.mapCameraZoomMode.START_WITH_ZOOM_IN_MODE_FROM_MENU));
	}

	/**
	 * Reads the settings from the database on each call, so a change to the sound setting applies
	 * on the next click.
	 */
	private void playButtonSound() {
		SettingsData settings = game.getDbAdapter().getSettingsData();
		if (settings.soundOn) {
			game.getGraphicsLoader().getSoundManager().playButtonClick();
		}
	}
}
