/*
 * Shows a daily-bonus screen with five day rows and a single button that grants the bonuses of
 * every row up to today's. On construction it loads a layout description from XML and builds the
 * background, sprites and fonts. It then works out which row is today's by comparing the dates
 * stored in each package's params with the current date, and writes the result back through the
 * game's database adapter. Positions are computed once from the layout, scaled by the screen scale
 * factor and shifted by half the screen offsets, and present redraws everything each frame. The
 * static load and unload methods read the same XML to queue or release its textures in an
 * AssetManager.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatec.bubblepiratequest.bg.Background1Sprite;
import com.jaltatec.bubblepiratequest.bg.BackgroundSpriteManager;
import com.jaltatec.bubblepiratequest.collections.Button3State;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.shop.ShopDescription;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.Chest;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BonusesScreen extends Screen {

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000, which still fits in int arithmetic before being widened to
	 * long.
	 */
	private static final long MILLISECONDS_IN_A_DAY = 24 * 60 * 60 * 1000;
	private static final int ROWS = 5;
	/**
	 * Indexes into localeStrings; STR_TEXT1 to STR_TEXT3 are the three lines of body text drawn
	 * under the title.
	 */
	private static final int STR_TITLE = 0;
	private static final int STR_GET = 1;
	private static final int STR_DAY = 2;
	private static final int STR_TEXT1 = 3;
	private static final int STR_TEXT2 = 4;
	private static final int STR_TEXT3 = 5;

	private List<Button3State> buttons = new ArrayList<Button3State>();
	private Button3State getButton;

	/**
	 * The active colors are used for today's unclaimed row and for the title, body text and button
	 * caption; the inactive pair is used by Row.draw for every other row.
	 */
	Color activeTitleColor = new Color(0.3725f, 0.2275f, 0.1137f, 1f);
	Color inactiveTitleColor = new Color(0.34f, 0.3f, 0.29f, 1f);

	Color activeValColor = Color.WHITE;
	Color inactiveValColor = Color.BLACK;

	private final Row[] rows = new Row[ROWS];

	/**
	 * Stays -1 until markOfEnteringBonusScreen sets it to today's row index; rows 0 through
	 * selectedRow are drawn as reachable and are paid out by getBonus.
	 */
	private int selectedRow = -1;
	
	private MenuScreensUtils menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
	
	/**
	 * Field initializers run in declaration order, so menuScreenUtils must be declared above this
	 * line for the scale factor to be read from it.
	 */
	private final float screenScaleFactor = menuScreenUtils.getBonusesScreenScaleFactor();
	/**
	 * Set before the constructor body runs, so the constructor can read layout entries from it
	 * straight away.
	 */
	private ShopDescription description = getShopDescription();

	private final String[] localeStrings = GameScreenStringUtils.getBonusesScreenText();

	/**
	 * Layout positions subtract these halves of the right and bottom offsets, and present or the
	 * row and button setup add them back together with the background position.
	 */
	private final float deltaW = GameUtils.getRightOffset() / 2f;
	private final float deltaH = GameUtils.getBottomOffset() / 2f;

	private int extraSpaceWHighRes;
	private int extraSpaceHHighRes;

	private final SpriteBatch batch = new SpriteBatch();

	private Background1Sprite bkgSprite;

	private final Sprite inactiveArrow;
	private final Sprite activeArrow;

	private final Sprite inactiveCoin;
	private final Sprite activeCoin;

	private final Sprite inactiveLives;
	private final Sprite activeLives;

	private BitmapFont titleFont;
	private BitmapFont bonusTitleFont;
	private BitmapFont textFont;
	private BitmapFont buttonsFont;
	private BitmapFont bonusValFont;

	/**
	 * One package per day row; setRows reads the first ROWS entries, so at least five are needed.
	 */
	private final Inventory[] packages;

	private final float xTitlePos;
	private final float yTitlePos;

	private float xTextPos;
	private final float yTextPos;
	private final float yTextStep;

	public BonusesScreen(BPQGame game, Inventory[] packages) {
		super(game);
		
		// The "Background" entry is used without a null check, while "Background2" is optional;
		// without it the sprite is built with a null second texture and -1 region values.
		ShopDescription.TextureRegionDescription bkgD = description.getTextureRegionDescription("Background");
		ShopDescription.TextureRegionDescription bkg2D = description.getTextureRegionDescription("Background2");

		if (bkg2D != null) {
			bkgSprite = BackgroundSpriteManager.getBackgroundSprite(game
					.getGraphicsLoader().getTexture2(bkgD.getTexturePath()),
					bkgD.getRx(), bkgD.getRy(), bkgD.getRw(), bkgD.getRh(),

					game.getGraphicsLoader().getTexture2(
							bkg2D.getTexturePath()), bkg2D.getRx(),
					bkg2D.getRy(), bkg2D.getRw(), bkg2D.getRh(),

					screenScaleFactor, false);
		} else {
			bkgSprite = BackgroundSpriteManager.getBackgroundSprite(game
					.getGraphicsLoader().getTexture2(bkgD.getTexturePath()),
					bkgD.getRx(), bkgD.getRy(), bkgD.getRw(), bkgD.getRh(),

					null, -1, -1, -1, -1, screenScaleFactor, false);
		}
		
		// Registers the background with the scene before any layout code reads its position
		// through getBGl.
		bkgSprite.addToScene();
		
		inactiveArrow = defineSprite(description.getTextureRegionDescription("InactiveArrow"));
		activeArrow = defineSprite(description.getTextureRegionDescription("ActiveArrow"));

		inactiveCoin = defineSprite(description.getTextureRegionDescription("InactiveCoin"));
		activeCoin = defineSprite(description.getTextureRegionDescription("ActiveCoin"));

		inactiveLives = defineSprite(description.getTextureRegionDescription("InactiveLives"));
		activeLives = defineSprite(description.getTextureRegionDescription("ActiveLives"));

		titleFont = game.getGraphicsLoader().getFont(
				StringUtils.pirateFontPath, menuScreenUtils.getBuyingLivesTitleFontSize());
		titleFont.setUseIntegerPositions(true);

		bonusTitleFont = game.getGraphicsLoader().getFont(
				StringUtils.pirateFontPath, menuScreenUtils.getBonusesButtonsFontSize());
		bonusTitleFont.setUseIntegerPositions(true);

		textFont = game.getGraphicsLoader().getFont(
				"data/font/myriadproregular.ttf", menuScreenUtils.getBonusesTextFontSize());
		textFont.setUseIntegerPositions(true);

		buttonsFont = game.getGraphicsLoader().getFont(
				StringUtils.pirateFontPath, menuScreenUtils.getBonusesButtonsFontSize());
		buttonsFont.setUseIntegerPositions(true);
		
		bonusValFont = game.getGraphicsLoader().getFont(
				"data/font/hobostd.ttf", menuScreenUtils.getTimeFontSize());
		bonusValFont.setUseIntegerPositions(true);

		// Each later drawcenteredCaption call sets its own color, so these only fix the starting
		// color of each font.
		textFont.setColor(activeTitleColor);
		buttonsFont.setColor(activeTitleColor);
		titleFont.setColor(activeTitleColor);
		bonusTitleFont.setColor(activeTitleColor);
		bonusValFont.setColor(activeTitleColor);
		
		this.packages = packages;
		
		// Needs this.packages to be assigned first, because it reads and updates the packages to
		// choose selectedRow.
		markOfEnteringBonusScreen();

		xTitlePos = scale(description.getItemLeftPad("title_pos")
				+ description.getShiftX()) - deltaW;

		yTitlePos = scale(description.getItemBottomPad("title_pos")
				+ description.getShiftY()) - deltaH;

		xTextPos = scale(description.getItemLeftPad("text_pos")
				+ description.getShiftX()) - deltaW;

		yTextPos = scale(description.getItemBottomPad("text_pos")
				+ description.getShiftY()) - deltaH;

		// Moves the text anchor left by half the width of the third line, which is treated as the
		// widest; present then centers each line against that width.
		BitmapFont.TextBounds longTextBounds = textFont
				.getMultiLineBounds(localeStrings[STR_TEXT3]);
		xTextPos -= longTextBounds.width / 2f;

		BitmapFont.TextBounds bounds = textFont
				.getMultiLineBounds(localeStrings[STR_TITLE]);

		// The line step is the layout's top pad plus the height of the title string measured in
		// textFont, all scaled.
		yTextStep = scale(description.getItemTopPad("text_pos")
				+ bounds.height);

		createButtons();
		setRows();
		initExtraSpacing();
		createInputHandler();

	}
	
	private static ShopDescription getShopDescription() {
		// A new description is parsed on each call, so the instance screen and the static asset
		// helpers each hold their own copy.
		ShopDescription description = new ShopDescription();
		description.loadFromXML(MenuScreensManager.getMenuScreensUtils().getBonusesScreenXmlPath());
		return description;
	}

	public static void loadAssetsToAssetManager(AssetManager assetManager) {
		ShopDescription description = getShopDescription();
		List<String> texturesToLoad = description.getAllTextureNames();
		if (texturesToLoad != null) {
			for (String imageFile : texturesToLoad) {
				// Only queues the texture; AssetManager loads queued assets when update or
				// finishLoading is called.
				assetManager.load(imageFile, Texture.class);
			}
		}
	}
	
	public static void unloadAssetsFromAssetManager(AssetManager assetManager) {
		ShopDescription description = getShopDescription();
		List<String> texturesToLoad = description.getAllTextureNames();
		if (texturesToLoad != null) {
			for (String imageFile : texturesToLoad) {
				assetManager.unload(imageFile);
			}
		}
		// This copy exists only to list texture names, so it is disposed here; the screen's own
		// description is separate.
		description.dispose();
	}

	private void initExtraSpacing() {

		// Both sides include the extra offsets, so the checks below compare the full drawable
		// size.
		int w = (int) (GameUtils.SCREEN_WIDTH + GameUtils.rightOffset), h = (int) (GameUtils.SCREEN_HEIGHT 
				+ GameUtils.bottomOffset);

		System.out.println("YYY w=" + w + ", h=" + h);
		
		// Half of any excess over 1366x768 is kept as extra margin, and only when both sides
		// exceed it. For example, 1920x1080 gives (1920-1366)/2 = 277 and (1080-768)/2 = 156;
		// otherwise both stay 0.
		if (w > 1366 && h > 768) {
			extraSpaceWHighRes = (w - 1366) / 2;
			extraSpaceHHighRes = (h - 768) / 2;
		}
	}
	
	private static Calendar dateWithoutTimeFromString(String dateWithoutTime) {
		// Expects day, month and year separated by two dots; a string with fewer dots or
		// non-numeric parts makes substring or the Integer parse throw.
		int firstDot = dateWithoutTime.indexOf(".");
		int secondDot = dateWithoutTime.indexOf(".", firstDot + 1);
		
		int day = new Integer(dateWithoutTime.substring(0, firstDot));
		int month = new Integer(dateWithoutTime.substring(firstDot + 1, secondDot));
		int year = new Integer(dateWithoutTime.substring(secondDot + 1));
		
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		// the stored month is 1-based, Calendar months are 0-based
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		// HOUR is the hour within the AM/PM half. Minute and AM/PM keep the values from
		// Calendar.getInstance, and both dates are built this way moments apart in
		// daysBetweenDates.
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);		
		
		return calendar;
	}
	
	/**
	 * @param dateWithoutTime1 in format "d.M.yyyy"
	 * @param dateWithoutTime2 in format "d.M.yyyy"
	 * @return number of days between dates. Will be great than zero if date1 before date2
	 */
	public static int daysBetweenDates(String dateWithoutTime1, String dateWithoutTime2) {
		// Both arguments go through the same parser, so they must use the same d.M.yyyy form that
		// markOfEnteringBonusScreen writes.
		Calendar date1 = dateWithoutTimeFromString(dateWithoutTime1);
		Calendar date2 = dateWithoutTimeFromString(dateWithoutTime2);
		
		// Adding each date's own zone offset makes a daylight-saving change between the two dates
		// not shift the difference by an hour.
		long time1 = date1.getTimeInMillis() + date1.getTimeZone().getOffset(date1.getTimeInMillis());
		long time2 = date2.getTimeInMillis() + date2.getTimeZone().getOffset(date2.getTimeInMillis());
		
		// Integer division truncates toward zero. One day apart gives 86,400,000 / 86,400,000 = 1,
		// and a date2 earlier than date1 gives a negative count.
		return (int)((time2 - time1) / MILLISECONDS_IN_A_DAY);
	}
	
	private void markOfEnteringBonusScreen() {
		Calendar currDate = Calendar.getInstance();
		// Built in the same d.M.yyyy form that daysBetweenDates parses, with Calendar's 0-based
		// month moved to 1-based.
		String dateWithoutTime = currDate.get(Calendar.DAY_OF_MONTH)
				+ "." + (currDate.get(Calendar.MONTH) + 1) + "." + currDate.get(Calendar.YEAR);
		
		for (int i = 0; i < packages.length; i++) {
			String dateOfLastGameStart = packages[i].getParams();
			// An empty params string means the package has no stored date and is skipped.
			if (!dateOfLastGameStart.equals("")) {
				int daysDiff = daysBetweenDates(dateOfLastGameStart, dateWithoutTime);
				// A package whose stored date is more than one day before today does not continue
				// the chain; a difference of 1, 0 or less selects the next package.
				if (daysDiff > 1) {
					continue;
				} else {
					// The next row wraps after the last package. A match at index 2 selects row 3;
					// a match at index 4 of five selects row 0.
					selectedRow = (i == packages.length-1 ? 0 : i + 1);
					game.getDbAdapter().updateInventoryParams(packages[selectedRow].getId(), dateWithoutTime);
					game.getDbAdapter().updateInventoryState(packages[selectedRow].getId(), 0);
					// The in-memory state is updated as well as the database, so Row.draw shows
					// today's row as active in this same frame.
					packages[selectedRow].setStat(0);
					return;
				}
			}
		}
		// No package held a recent date, so the chain restarts at row 0.
		selectedRow = 0;
		game.getDbAdapter().updateInventoryParams(packages[selectedRow].getId(), dateWithoutTime);
		game.getDbAdapter().updateInventoryState(packages[selectedRow].getId(), 0);
		packages[selectedRow].setStat(0);
		
		// Clears the stored date and state of every later package, so the next visit can only
		// continue from row 0.
		for (int i = 1; i < packages.length; i++) {
			game.getDbAdapter().updateInventoryParams(packages[i].getId(), "");
			game.getDbAdapter().updateInventoryState(packages[i].getId(), 0);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void update(float deltaTime) {

	}

	@Override
	public void present(float deltaTime) {
		// Clears the color buffer so the background and text are drawn on a blank frame each time.
		Gdx.app.getGraphics().getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();

		bkgSprite.present(batch);

		// Adds the background position and half offsets back onto the title position, so the title
		// follows the background sprite.
		drawcenteredCaption(batch, localeStrings[STR_TITLE],
				xTitlePos + bkgSprite.getBGl().getX() + GameUtils.getRightOffset() / 2f,
				yTitlePos + bkgSprite.getBGl().getY() + GameUtils.getBottomOffset() / 2f, titleFont,
				activeTitleColor);

		// Indents the first line by half the width gap between it and the third line. If the third
		// line is 300 px wide and this one 200 px, it starts 50 px to the right.
		int xpos = (int) (bkgSprite.getBGl().getX() + xTextPos + GameUtils.getRightOffset() / 2f 
				+ ((textFont.getBounds(localeStrings[STR_TEXT3]).width - textFont
				.getBounds(localeStrings[STR_TEXT1]).width) / 2f));

		int yPos = (int) (bkgSprite.getBGl().getY() + yTextPos + GameUtils.getBottomOffset() / 2f);

		textFont.draw(batch, localeStrings[STR_TEXT1], xpos, yPos);

		xpos = (int) (bkgSprite.getBGl().getX() + xTextPos + GameUtils.getRightOffset() / 2f
				+ ((textFont.getBounds(localeStrings[STR_TEXT3]).width - textFont
				.getBounds(localeStrings[STR_TEXT2]).width) / 2f));

		// Each line sits yTextStep below the one before it.
		yPos -= (int) yTextStep;

		textFont.draw(batch, localeStrings[STR_TEXT2], xpos, yPos);

		// The two widths are equal here, so the third line starts exactly at the text anchor.
		xpos = (int) (bkgSprite.getBGl().getX() + xTextPos + GameUtils.getRightOffset() / 2f
				+ ((textFont.getBounds(localeStrings[STR_TEXT3]).width - textFont
				.getBounds(localeStrings[STR_TEXT3]).width) / 2f));

		yPos -= (int) yTextStep;

		textFont.draw(batch, localeStrings[STR_TEXT3], xpos, yPos);

		for (Button3State btn : buttons) {
			btn.render(batch);
		}
		// Each Row chooses active or inactive sprites and colors from selectedRow and its package
		// state.
		for (int i = 0; i < ROWS; i++) {
			rows[i].draw(batch);
		}

		batch.end();

		// The tooltip is drawn after the batch ends, so it appears over the rest of the screen.
		if (localeTooltip != null) {
			presentLocaleTooltip();
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// The tooltip is removed before the background is released and the field is cleared.
		removeLocaleTooltip();
		bkgSprite.dispose();
		bkgSprite = null;
		batch.dispose();
	}
	
	private TextureRegion defineTextureRegion(ShopDescription.TextureRegionDescription dscr) {
		String texturePath = dscr.getTexturePath();
		Texture texture = game.getGraphicsLoader().getTexture2(texturePath);
		// Cuts the sub-rectangle given by the layout entry out of the texture that the graphics
		// loader returns for its path.
		return new TextureRegion(texture, dscr.getRx(), dscr.getRy(), dscr.getRw(), dscr.getRh());
	}

	private Sprite defineSprite(ShopDescription.TextureRegionDescription dscr) {
		Sprite sprite = new Sprite(defineTextureRegion(dscr));

		// The Sprite constructor puts the origin at the region's center, so scaling it along with
		// the size keeps it centered.
		sprite.setOrigin(sprite.getOriginX() * screenScaleFactor, 
				sprite.getOriginY() * screenScaleFactor);
		
		sprite.setSize(sprite.getWidth() * screenScaleFactor, 
				sprite.getHeight() * screenScaleFactor);
		
		return sprite;
	}

	private float scale(float value) {
		// Skipping the multiply at factor 1 gives the same value either way.
		return screenScaleFactor != 1f ? value
				* screenScaleFactor : value;
	}

	private void createButtons() {
		
		ShopDescription.TextureRegionDescription getTRD = description
				.getTextureRegionDescription("Get");
		ShopDescription.TextureRegionDescription pressedGetTRD = description
				.getTextureRegionDescription("Get_pressed");

		// The button position is the background position plus half offsets plus the layout pads
		// and shift, scaled together, then reduced by the half offsets.
		getButton = new Button3State(scale(bkgSprite.getBGl().getX() + GameUtils.getRightOffset()/2f 
				+ getTRD.getLeftPad() + description.getShiftX()) - deltaW,

				scale(bkgSprite.getBGl().getY() + GameUtils.getBottomOffset()/2f
						+ getTRD.getBottomPad() + description.getShiftY()) - deltaH,

				defineSprite(getTRD), defineSprite(pressedGetTRD), null, true);
		buttons.add(getButton);

		getButton.setFont(buttonsFont);
		getButton.setInactiveCaptionColor(activeTitleColor);
		getButton.setActiveCaptionColor(activeTitleColor);

		getButton.setCaption(localeStrings[STR_GET]);
		getButton.setListener(new Button3State.OnClickListener() {
			@Override
			public void onClick(Button3State button) {
				// Order on click: play the sound, grant the rewards, release this screen's
				// textures, then replace the screen with the main menu.
				playBuySound();
				getBonus();
				unloadAssetsFromAssetManager(game.getGraphicsLoader().getManager());
				game.setScreen(new MainMenuScreen(game,
						GameUtils.mapCameraZoomMode.START_WITH_ZOOM_IN_MODE_FROM_MENU));
			}
		});
	}
	
	private void setRows() {
		ShopDescription.TextureRegionDescription topRowTRD = description
				.getTextureRegionDescription("Top_row");

		// The first row's anchor comes from the "Top_row" entry; later rows reuse its y and move
		// right by stepX.
		float x = scale(bkgSprite.getBGl().getX() + GameUtils.getRightOffset() / 2f + topRowTRD.getLeftPad() 
				+ description.getShiftX()) - deltaW;
		float y = scale(bkgSprite.getBGl().getY() + GameUtils.getBottomOffset() / 2f + topRowTRD.getBottomPad() 
				+ description.getShiftY()) - deltaH;

		float width = scale(topRowTRD.getRw());
		float height = scale(topRowTRD.getRh());

		// The three pads of "bonuses_Xpos" give the x offsets of the icon, the day label and the
		// bonus value inside a row; "bonuses_Ypos" gives the matching y offsets.
		float posX1 = scale(description.getItemLeftPad("bonuses_Xpos"));
		float posX2 = scale(description.getItemRightPad("bonuses_Xpos"));
		float posX3 = scale(description.getItemBottomPad("bonuses_Xpos"));

		float posY1 = scale(description.getItemLeftPad("bonuses_Ypos"));
		float posY2 = scale(description.getItemRightPad("bonuses_Ypos"));
		float posY3 = scale(description.getItemBottomPad("bonuses_Ypos"));

		// The top pad of "bonuses_Ypos" is the horizontal distance between neighboring rows.
		float stepX = scale(description.getItemTopPad("bonuses_Ypos"));
		float dayPosX = scale(description.getItemLeftPad("bonuses_days_pos"));
		float dayPosY = scale(description.getItemBottomPad("bonuses_days_pos"));

		for (int i = 0; i < ROWS; i++) {
			// Rows are bound to packages by index, so row i shows and pays out packages[i].
			rows[i] = new Row(i, x, y, width, height, posX1, posX2, posX3, posY1, posY2, posY3, packages[i], dayPosX, dayPosY);
			x += stepX;
		}
	}

	private void createInputHandler() {
		Gdx.input.setInputProcessor(new InputHandler());
		// Catching the back key keeps it from going to the system; keyUp then consumes it without
		// leaving the screen.
		Gdx.input.setCatchBackKey(true);
	}

	private void getBonus() {
		// The bound is inclusive, so today's row is paid together with every row before it.
		for (int i = 0; i <= selectedRow; i++) {
			rows[i].get();
			// Every row up to selectedRow is written as state 1, including rows that were already
			// 1 and that Row.get skipped.
			game.getDbAdapter().updateInventoryState(packages[i].getId(), 1);
		}
	}

	private void drawcenteredCaption(SpriteBatch batch, String caption,
			float centerX, float centerY, BitmapFont font, Color color) {
		font.setColor(color);
		BitmapFont.TextBounds bounds = font.getMultiLineBounds(caption);
		// Centers only horizontally, using the multi-line width; centerY is passed to draw as it
		// is, cast to whole pixels.
		float x = centerX - bounds.width * 0.5f;
		font.draw(batch, caption, (int) x, (int) centerY);
	}

	private class InputHandler extends InputAdapter {
		@Override
		public boolean keyUp(int keycode) {
			// Consumes the back key and key code 131 without taking any action.
			return (keycode == Keys.BACK || keycode == 131);
		}

		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
			boolean handled = false;

			// Only the first pointer can press a button.
			if (pointer <= 0) {

				// While a tooltip is shown, a tap just dismisses it and presses no button.
				if (localeTooltip == null) {

					// Touch y counts down from the top, while drawing y counts up from the bottom,
					// so it is flipped before hit testing.
					y = (int) GameUtils.SCREEN_HEIGHT - y;
					System.out.println("touchDown in " + x + " " + y);

					// The loop stops at the first button hit, so at most one button is pressed per
					// touch.
					for (Button3State btn : buttons) {
						if (btn.isInside(x, y)) {
							btn.setPressed(true);
							handled = true;
							break;
						}
					}
				} else {
					removeLocaleTooltip();

				}
			}

			return handled;
		}

		@Override
		public boolean touchDragged(int x, int y, int pointer) {
			return false;
		}

		@Override
		public boolean touchUp(int x, int y, int pointer, int button) {

			y = (int) GameUtils.SCREEN_HEIGHT - y;

			for (Button3State btn : buttons) {
				// A click fires only when the release falls inside a button that is still pressed;
				// every other button is reset to unpressed.
				if (btn.isInside(x, y) && btn.isPressed()) {
					btn.setPressed(false);
					btn.click();
				} else {
					btn.setPressed(false);
				}
			}

			return false;
		}

	}

	public static JsonArray getPkgItems(Inventory pkg) {
		JsonParser parser = new JsonParser();
		// Parses the package's items string as JSON; the cast below throws if its top level is not
		// an array.
		JsonElement obj = parser.parse(pkg.getItems());

		return (JsonArray) obj;
	}

	private class Row {
		private final float x;
		private final float y;
		
		private final int rowNum;

		private final float posX1;
		private final float posX2;
		private final float posX3;
		private final float posY1;
		private final float posY2;
		private final float posY3;
		
		private final float dayPosX;
		private final float dayPosY;

		private final Inventory pkg;

		private float price;

		private final JsonArray items;
		
		private final int bonusVal;
		private final int bonusType;

		public Row(int rowNum, float x, float y, float width, float height, float posX1,
				float posX2, float posX3, float posY1, float posY2, float posY3, Inventory pkg,
				float dayPosX, float dayPosY) {
			this.x = x;
			this.y = y;
			this.rowNum = rowNum;
			this.posX1 = posX1;
			this.posX2 = posX2;
			this.posX3 = posX3;
			this.posY1 = posY1;
			this.posY2 = posY2;
			this.posY3 = posY3;
			
			this.dayPosX = dayPosX;
			this.dayPosY = dayPosY;
			
			this.pkg = pkg;

			// The stored price is in hundredths and is divided by 100, so 250 becomes 2.5.
			price = pkg.getInventoryPrice();
			price /= 100f;

			items = getPkgItems(pkg);
			
			// Only the first item matters: its "count" is the amount shown and paid, and its "id"
			// chooses the icon and the reward path.
			JsonElement item0 = items.get(0);
			bonusVal = ((JsonObject) item0).get("count").getAsInt();
			bonusType = ((JsonObject) item0).get("id").getAsInt();
			
		}

		public void drawRowItems(SpriteBatch batch,
				Sprite arrow, Sprite coin, Sprite lives,
				Color textColor, Color valColor) {

			arrow.setX(x);
			arrow.setY(y);
			arrow.draw(batch);

			// bonus type 5 is lives, anything else is coins
			if (bonusType == 5) {
				// The int casts place the icon on whole pixels, to match the fonts set to integer
				// positions.
				lives.setX((int) (x + posX1));
				lives.setY((int) (y + posY1));
				lives.draw(batch);
			} else {
				coin.setX((int) (x + posX1));
				coin.setY((int) (y + posY1));
				coin.draw(batch);
			}

			drawcenteredCaption(batch, localeStrings[STR_DAY],
					x + posX2, y + posY2, bonusTitleFont,
					textColor);
			
			// Row indexes are 0-based, so the day number shown is rowNum + 1.
			drawcenteredCaption(batch, "" + (rowNum + 1),
					x + dayPosX, y + dayPosY, bonusTitleFont,
					valColor);

			drawcenteredCaption(batch, "" + bonusVal,
					x + posX3, y + posY3, bonusValFont, valColor);
		}
		
		public void draw(SpriteBatch batch) {
			// Rows up to today's are active only while their package state is 0; later rows are
			// always drawn inactive.
			if (rowNum <= selectedRow) {
				if (pkg.getStat() == 0) {
					drawRowItems(batch, activeArrow, activeCoin, activeLives, activeTitleColor,
							activeValColor);
				} else {
					drawRowItems(batch, inactiveArrow, inactiveCoin, inactiveLives, inactiveTitleColor,
							inactiveValColor);
				}
			} else {
					drawRowItems(batch, inactiveArrow, inactiveCoin, inactiveLives, inactiveTitleColor,
							inactiveValColor);
			}
		}
		
		public void get() {
			// State 1 marks a package whose reward was already paid, so it is not paid again.
			if (pkg.getStat() != 1) {
				if (bonusType == 5) {	
					List<Chest> buyedChests = game.getDbAdapter().getPurchasedChests();
					// The last argument to purchaseScroll is 4 when the SCROLLS chest has been
					// bought and 3 otherwise.
					int scrollVariant = buyedChests.contains(Chest.SCROLLS) ? 4 : 3;
					game.getDbAdapter().purchaseScroll(bonusType,
							0, scrollVariant);
				} else {
					game.getDbAdapter().updateMoney(bonusVal);
				}
			}
		}
	}
	
	private void playBuySound() {
        SettingsData settings = game.getDbAdapter().getSettingsData();
        // The buy sound plays only when sound is switched on in the stored settings.
        if(settings.soundOn) {
        	game.getGraphicsLoader().getSoundManager().playBuyItem();
        }
	}

}
