/*
 * Builds, draws and hit-tests the markers on the level map. Level rows read through the game's
 * database adapter are sorted by type into ordinary, special, landmark and chest marks, each kept
 * in its own lazily created list, plus at most one opened-level mark. createMapObjects must run
 * first, because it fetches the screen and locale helpers and the game reference that the other
 * methods rely on. Each frame the caller runs update and present, and passes touches to
 * isLevelTouched, which checks the mark kinds in a fixed priority and answers with a shared
 * two-slot array holding a mark type and an order number. Touching a landmark in an unlocked area
 * opens a tooltip instead, oriented by the screen quarter the landmark is in, and it stays until
 * hideLandMarkTooltip or dispose.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.jaltatec.bubblepiratequest.camera.MapCamera;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.popup.TipTextProcessor;
import com.jaltatec.bubblepiratequest.popup.Tooltip;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.util.ArrayList;

public class MapObjects {
	
	/**
	 * Values of an ordinary level's stat column; createLevelMark chooses the mark class from them.
	 */
	public static final int CLOSED_LEVEL = 0;
	public static final int OPENED_LEVEL = 1;
	
	/**
	 * Both of these stats build the same opened mark in createLevelMark; the shown code does not
	 * tell them apart.
	 */
	public static final int JUST_OPENED_LEVEL = 2;
	public static final int JUST_OPENED_ANIM_LEVEL = 3;
	
	/**
	 * Values of a level row's type column, dispatched on in createLevelMarks. SECRET and
	 * SECRET_SPECIAL fall to its default branch, so rows of those types get no mark here.
	 */
	public static final int ORDINARY_LEVEL = 0;
	public static final int SPECIAL_LEVEL = 1;
	public static final int LANDMARK = 2;
	public static final int CHEST = 3;
	public static final int SECRET = 4;
	public static final int SECRET_SPECIAL = 5;
	
	/**
	 * Values of a landmark row's lmtype column; they pick the landmark's icon and the tooltip text
	 * format.
	 */
	public static final int SCROLL_LANDMARK = 0;
	public static final int COINS_LANDMARK = 1;
	public static final int LIFE_LANDMARK = 2;
	
	public static final int NONE_MARK_TOUCHED = -1;
	
	/**
	 * Every list below stays null until the first mark of its kind is created, so each reader
	 * checks for null before looping.
	 */
	private ArrayList<PassedLevelMark> passedLevelMarks;
	/**
	 * Only one opened mark is held. If several rows qualify, the last one processed in
	 * createLevelMark replaces the earlier ones.
	 */
	private OpenedLevelMark openedLevelMark;
	private ArrayList<ClosedLevelMark> closedLevelMarks;
	private ArrayList<SpecLevelMark> specLevelMarks;
	private ArrayList<LandMark> landMarks;
	private Tooltip landMarkTooltip;
	private ArrayList<ChestMark> chestMarks;
	
	/**
	 * Reused result buffer: slot 0 is a type constant and slot 1 is a level order number.
	 * isLevelTouched and launchOpenedLevel both return this same array, so a caller that keeps a
	 * result must copy it before the next call.
	 */
	private int[] touchedLevel = new int[2];
	/**
	 * Holds only the most recent hit-test result from isLevelTouched; nothing else in this class
	 * reads it.
	 */
	private boolean markTouched;
	private MenuScreensUtils menuScreenUtils;
	private MenuLocaleUtils menuLocaleUtils;
	
	/**
	 * Holds the vector returned by the camera's project call inside getTooltipType, with its y
	 * flipped; each call overwrites it.
	 */
	private Vector3 lmPosInScreenCoords;
	/**
	 * Area status most recently looked up in createLevelMark, passed to closed and opened marks
	 * but not to passed ones.
	 */
	private int areaStat;
	
	private BPQGame game;
	/**
	 * Order number compared in createLevelMark: an opened ordinary level with this id gets the
	 * parrot-and-arrow mark, and every other opened one gets a flag mark.
	 */
	private int lastOrdinaryLevelId;
	
	/**
	 * Marks are created in the order of the rows from getLevelsData, and the order within each
	 * list follows that order. The font is set to integer positions so that the level numbers
	 * drawn on marks land on whole pixels.
	 */
	public void createMapObjects(BPQGame game, MapAreas mapAreas, BitmapFont markNumFont) {
		this.game = game;
		markNumFont.setUseIntegerPositions(true);
		
		// Must come before createLevelMarks, because every mark constructor reads textures and
		// bounds from menuScreenUtils.
		init();
		ArrayList<LevelData> levelsData = game.getDbAdapter().getLevelsData();
		int totalStars = game.getDbAdapter().getTotalStars();
		// Read before building the marks, since createLevelMark compares each opened ordinary
		// level against it.
		lastOrdinaryLevelId = game.getDbAdapter().getLastOrdinaryLevelOrderNum();
		
		createLevelMarks(levelsData, totalStars, mapAreas, markNumFont);
		
		// Empties the row list once marks are built; the marks were given primitive values taken
		// from each row.
		levelsData.clear();
	}

	/**
	 * An empty or null row list creates nothing, and every mark list is then left null.
	 */
	private void createLevelMarks(
			ArrayList<LevelData> levelsData, int totalStars, MapAreas mapAreas, BitmapFont markNumFont) {
		if(levelsData != null && levelsData.size() > 0) {
			for (int i = 0; i < levelsData.size(); i++) {
				LevelData levelData = levelsData.get(i);
				int id  = levelData.getOrder();
				int areaId  = levelData.getArea();
				int type = levelData.getType();
				int lmType = levelData.getLmtype();
				int invId = levelData.getInvId();
				int invPrize = levelData.getInvPrize();
				float x  = levelData.getX();
				float y = levelData.getY();
				int unlockStars  = levelData.getUnlockStars();
				// Only a stat of exactly 1 counts as open for special levels and landmarks.
				// Ordinary levels and chests receive the raw int instead, because their code tells
				// apart more than two values.
				boolean stat = levelData.getStat() == 1 ? true : false;
				int starCnt = levelData.getGainedStars();
				
				switch (type) {
				case ORDINARY_LEVEL:
					createLevelMark(areaId, id, x, y, levelData.getStat(), starCnt, markNumFont, mapAreas);
					break;
				case SPECIAL_LEVEL:
					createSpecLevelMark(areaId, id, x, y, stat, totalStars, unlockStars, markNumFont, starCnt);
					break;
				case LANDMARK:
					createLandMark(areaId, id, lmType, invId, invPrize, x, y, stat, totalStars, unlockStars, markNumFont);
					break;
				case CHEST:
					createChestMark(id, x, y, levelData.getInvId(), levelData.getStat());
					break;
				default : break;
				}
			}
		}
	}
	
	/**
	 * The inventory item's texture path field is read as a comma-separated list. A stat of 0
	 * selects entry 0 and any other stat selects entry 1; for example, the path "a,b" with stat 2
	 * loads "b".
	 */
	private void createChestMark(int id, float x, float y, int invId, int stat) {
		Inventory item = game.getDbAdapter().getInventoryById(invId);
		String[] chestPaths = item.getTexturePath().split(",");
		// first texture is the closed chest, second the opened one
		int index = (stat == 0 ? 0 : 1);
		Texture texture = game.getGraphicsLoader().getTexture(chestPaths[index]);
		ChestMark cm = new ChestMark(id, invId, texture, (int) x, (int) y, stat);
		if(chestMarks == null) {
			chestMarks = new ArrayList<ChestMark>();
		}
		chestMarks.add(cm);
	}

	/**
	 * Rebuilds only the chest marks from fresh database rows, for example after a chest's stat
	 * changes, and leaves every other mark untouched. It expects chestMarks to have been created
	 * already, because it clears the list before reading any row.
	 */
	public void refreshTreasureIsland() {
		chestMarks.clear();
		ArrayList<LevelData> levelsData = game.getDbAdapter().getLevelsData();
		if(levelsData != null && levelsData.size() > 0) {
			for (int i = 0; i < levelsData.size(); i++) {
				LevelData levelData = levelsData.get(i);
				if(levelData.getType() == CHEST) {
					int id  = levelData.getOrder();
					int stat = levelData.getStat();
					float x  = levelData.getX();
					float y = levelData.getY();
					createChestMark(id, x, y, levelData.getInvId(), stat);
				}
			}
		}
	}

	/**
	 * Stat 0 gives a closed mark with the star texture. Stat 1 gives the parrot-and-arrow opened
	 * mark with earned stars if the id equals lastOrdinaryLevelId, and a flag mark otherwise.
	 * Stats 2 and 3 always give the parrot-and-arrow mark without markAsLastLevel. Any other stat
	 * creates nothing.
	 */
	private void createLevelMark(int areaId, int id, float x, float y, int stat, int gainedStars, BitmapFont markNumFont, MapAreas mapAreas) {
		// Looked up before the switch, so the closed and opened branches both pass the status of
		// this level's area.
		areaStat = mapAreas.getAreaStatById(areaId);
		switch (stat) {
		case CLOSED_LEVEL:
			ClosedLevelMark clm = new ClosedLevelMark(
					game.getGraphicsLoader().getTexture(menuScreenUtils.getClosedLevelMarkPath()),
					(int) menuScreenUtils.getLevelMarkBounds().width, (int) menuScreenUtils.getLevelMarkBounds().height, x, y,
					game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPath()),
					(int) menuScreenUtils.getStarBounds().getWidth(), (int) menuScreenUtils.getStarBounds().getHeight(),
					areaId, areaStat, id, markNumFont, true);
			if(closedLevelMarks == null) {
				closedLevelMarks = new ArrayList<ClosedLevelMark>();
			}
			closedLevelMarks.add(clm);
			break;
		case OPENED_LEVEL:
			if(id == lastOrdinaryLevelId) {
				openedLevelMark = new OpenedLevelMark(
						game.getGraphicsLoader().getTexture(menuScreenUtils.getOpenedLevelMarkPath()),
						(int) menuScreenUtils.getLevelMarkBounds().width, (int) menuScreenUtils.getLevelMarkBounds().height, x, y,
						game.getGraphicsLoader().getTexture(menuScreenUtils.getParrotPath()),
						(int) menuScreenUtils.getParrotBounds().getWidth(), (int) menuScreenUtils.getParrotBounds().getHeight(),
						game.getGraphicsLoader().getTexture(menuScreenUtils.getArrowPath()),
						(int) menuScreenUtils.getArrowBounds().getWidth(), (int) menuScreenUtils.getArrowBounds().getHeight(),
						game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPath()),
						(int) menuScreenUtils.getStarBounds().getWidth(), (int) menuScreenUtils.getStarBounds().getHeight(),
						areaId, areaStat, id, markNumFont, true);
				// Only this branch adds the earned-star display to the opened mark; the
				// just-opened branches below leave it out.
				openedLevelMark.markAsLastLevel(
						game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPath()),
						(int) menuScreenUtils.getStarBounds().getWidth(), (int) menuScreenUtils.getStarBounds().getHeight(), gainedStars);
			} else {
				PassedLevelMark plm = new PassedLevelMark(
						game.getGraphicsLoader().getTexture(menuScreenUtils.getOpenedLevelMarkPath()),
						(int) menuScreenUtils.getLevelMarkBounds().width, (int) menuScreenUtils.getLevelMarkBounds().height, x, y,
						game.getGraphicsLoader().getTexture(menuScreenUtils.getFlagPath()),
						(int) menuScreenUtils.getFlagBounds().getWidth(), (int) menuScreenUtils.getFlagBounds().getHeight(),
						game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPath()),
						(int) menuScreenUtils.getStarBounds().getWidth(),
						(int) menuScreenUtils.getStarBounds().getHeight(),
						gainedStars, areaId, id, markNumFont, true);
				if(passedLevelMarks == null) {
					passedLevelMarks = new ArrayList<PassedLevelMark>();
				}
				passedLevelMarks.add(plm);
			}
			break;
		case JUST_OPENED_LEVEL:
		case JUST_OPENED_ANIM_LEVEL:
			// This replaces any opened mark created earlier in the same pass, including one from
			// the OPENED_LEVEL branch.
			openedLevelMark = new OpenedLevelMark(
					game.getGraphicsLoader().getTexture(menuScreenUtils.getOpenedLevelMarkPath()),
					(int) menuScreenUtils.getLevelMarkBounds().width, (int) menuScreenUtils.getLevelMarkBounds().height, x, y,
					game.getGraphicsLoader().getTexture(menuScreenUtils.getParrotPath()),
					(int) menuScreenUtils.getParrotBounds().getWidth(), (int) menuScreenUtils.getParrotBounds().getHeight(),
					game.getGraphicsLoader().getTexture(menuScreenUtils.getArrowPath()),
					(int) menuScreenUtils.getArrowBounds().getWidth(), (int) menuScreenUtils.getArrowBounds().getHeight(),
					game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPath()),
					(int) menuScreenUtils.getStarBounds().getWidth(), (int) menuScreenUtils.getStarBounds().getHeight(),
					areaId, areaStat, id, markNumFont, true);
			break;
		default: break;
		}
	}
	
	/**
	 * Open and closed special levels differ only in the base mark texture and the star panel
	 * texture. Both keep totalStars and unlockStars, so a closed mark can still show progress
	 * toward its unlock.
	 */
	private void createSpecLevelMark(int areaId, int id, float x, float y, boolean stat, int totalStars, int unlockStars,
			BitmapFont markNumFont, int starCnt) {
		SpecLevelMark slm;
		if(stat) {
			slm = new SpecLevelMark(
					game.getGraphicsLoader().getTexture(menuScreenUtils.getOpenedLevelMarkPath()),
					(int) menuScreenUtils.getLevelMarkBounds().width, (int) menuScreenUtils.getLevelMarkBounds().height, x, y,
					game.getGraphicsLoader().getTexture(menuScreenUtils.getSkullPath()),
					(int) menuScreenUtils.getSkullBounds().getWidth(), (int) menuScreenUtils.getSkullBounds().getHeight(),
					game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPanelOpenedPath()),
					(int) menuScreenUtils.getStarPanelBounds().getWidth(), (int) menuScreenUtils.getStarPanelBounds().getHeight(),
					(int) menuScreenUtils.getStarBounds().getWidth(), totalStars, unlockStars,
					areaId, id, markNumFont, true,
					game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPath()),
					(int) menuScreenUtils.getStarBounds().getWidth(), (int) menuScreenUtils.getStarBounds().getHeight(), starCnt);
		} else {
			slm = new SpecLevelMark(
					game.getGraphicsLoader().getTexture(menuScreenUtils.getClosedLevelMarkPath()),
					(int) menuScreenUtils.getLevelMarkBounds().width, (int) menuScreenUtils.getLevelMarkBounds().height, x, y,
					game.getGraphicsLoader().getTexture(menuScreenUtils.getSkullPath()),
					(int) menuScreenUtils.getSkullBounds().getWidth(), (int) menuScreenUtils.getSkullBounds().getHeight(),
					game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPanelClosedPath()),
					(int) menuScreenUtils.getStarPanelBounds().getWidth(), (int) menuScreenUtils.getStarPanelBounds().getHeight(),
					(int) menuScreenUtils.getStarBounds().getWidth(), totalStars, unlockStars,
					areaId, id, markNumFont, true,
					game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPath()),
					(int) menuScreenUtils.getStarBounds().getWidth(), (int) menuScreenUtils.getStarBounds().getHeight(), starCnt);
		}
		if(specLevelMarks == null) {
			specLevelMarks = new ArrayList<SpecLevelMark>();
		}
		specLevelMarks.add(slm);
	}
	
	/**
	 * An open landmark takes its icon and icon size from lmType, with unknown types falling back
	 * to the generic landmark icon. A closed landmark always uses the generic icon and the closed
	 * star panel, whatever its lmType. Every branch passes the generic landmark width as the third
	 * size argument.
	 */
	private void createLandMark(int areaId, int id, int lmType, int invId, int invPrize, float x, float y, boolean stat, 
			int totalStars, int unlockStars, BitmapFont markNumFont) {
		LandMark lm;
		if(stat) {
			switch (lmType) {
			case SCROLL_LANDMARK:
				lm = new LandMark(
						game.getGraphicsLoader().getTexture(menuScreenUtils.getScrollMarkPath()),
						(int) menuScreenUtils.getScrollMarkBounds().getWidth(), (int) menuScreenUtils.getScrollMarkBounds().height,
						(int) menuScreenUtils.getLandMarkBounds().width,
						x, y,
						game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPanelOpenedPath()),
						(int) menuScreenUtils.getStarPanelBounds().getWidth(), (int) menuScreenUtils.getStarPanelBounds().getHeight(),
						(int) menuScreenUtils.getStarBounds().getWidth(), totalStars, unlockStars,
						areaId, id, lmType, invId, invPrize, markNumFont);
				break;
			case COINS_LANDMARK:
				lm = new LandMark(
						game.getGraphicsLoader().getTexture(menuScreenUtils.getCoinsMarkPath()),
						(int) menuScreenUtils.getCoinsMarkBounds().getWidth(), (int) menuScreenUtils.getCoinsMarkBounds().height,
						(int) menuScreenUtils.getLandMarkBounds().width,
						x, y,
						game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPanelOpenedPath()),
						(int) menuScreenUtils.getStarPanelBounds().getWidth(), (int) menuScreenUtils.getStarPanelBounds().getHeight(),
						(int) menuScreenUtils.getStarBounds().getWidth(), totalStars, unlockStars,
						areaId, id, lmType, invId, invPrize, markNumFont);
				break;
			case LIFE_LANDMARK:
				lm = new LandMark(
						game.getGraphicsLoader().getTexture(menuScreenUtils.getLifeMarkPath()),
						(int) menuScreenUtils.getLifeMarkBounds().getWidth(), (int) menuScreenUtils.getLifeMarkBounds().height,
						(int) menuScreenUtils.getLandMarkBounds().width,
						x, y,
						game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPanelOpenedPath()),
						(int) menuScreenUtils.getStarPanelBounds().getWidth(), (int) menuScreenUtils.getStarPanelBounds().getHeight(),
						(int) menuScreenUtils.getStarBounds().getWidth(), totalStars, unlockStars,
						areaId, id, lmType, invId, invPrize, markNumFont);
				break;

			default:
				lm = new LandMark(
						game.getGraphicsLoader().getTexture(menuScreenUtils.getLandMarkPath()),
						(int) menuScreenUtils.getLandMarkBounds().getWidth(), (int) menuScreenUtils.getLandMarkBounds().height,
						(int) menuScreenUtils.getLandMarkBounds().width,
					x, y,
					game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPanelOpenedPath()),
					(int) menuScreenUtils.getStarPanelBounds().getWidth(), (int) menuScreenUtils.getStarPanelBounds().getHeight(),
					(int) menuScreenUtils.getStarBounds().getWidth(), totalStars, unlockStars,
					areaId, id,	lmType, invId, invPrize, markNumFont);
				break;
			}
		} else {
			lm = new LandMark(
					game.getGraphicsLoader().getTexture(menuScreenUtils.getLandMarkPath()),
					(int) menuScreenUtils.getLandMarkBounds().width, (int) menuScreenUtils.getLandMarkBounds().height,
					(int) menuScreenUtils.getLandMarkBounds().width,
					x, y,
					game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPanelClosedPath()),
					(int) menuScreenUtils.getStarPanelBounds().getWidth(), (int) menuScreenUtils.getStarPanelBounds().getHeight(),
					(int) menuScreenUtils.getStarBounds().getWidth(), totalStars, unlockStars, 
					areaId, id,	lmType, invId, invPrize, markNumFont);
		}
		if(landMarks == null) {
			landMarks = new ArrayList<LandMark>();
		}
		landMarks.add(lm);
	}
	
	/**
	 * Plays the click sound only when the stored settings have sound on. It then formats the tip
	 * text, chooses the orientation and anchors a new Tooltip at the landmark's centre, replacing
	 * the reference in landMarkTooltip.
	 */
	private void showLandmarkTooltip(int index, BPQGame game, MapCamera cam) {
		SettingsData set = game.getDbAdapter().getSettingsData();
		if(set.soundOn) {
			game.getGraphicsLoader().getSoundManager().playButtonClick();
		}
		int lmType = landMarks.get(index).getLmtype();
		int invId = landMarks.get(index).getInvId();
		boolean lmStat = landMarks.get(index).getStat();
		String tip = "";
		// An open landmark with an lmType outside the three known values keeps the empty tip
		// string.
		if(lmStat) {
			switch (lmType) {
			case SCROLL_LANDMARK:
				// The scroll tip is filled with the inventory item's name and description, each
				// passed through TipTextProcessor before formatting.
				tip = String.format(menuLocaleUtils.getScrollLMtip(),
						TipTextProcessor.prepareTipName(game.getDbAdapter().getInventoryNameById(invId)),
						TipTextProcessor.prepareTipText(game.getDbAdapter().getInventoryDescById(invId)));
				break;
			case COINS_LANDMARK:
				tip = String.format(menuLocaleUtils.getCoinsLMtip(), landMarks.get(index).getInvPrize());
				break;
			case LIFE_LANDMARK:
				tip = String.format(menuLocaleUtils.getLifeLMtip(), landMarks.get(index).getInvPrize());
				break;

			default:
				break;
			}
		} else
			tip = String.format(menuLocaleUtils.getClosedLMtip(), landMarks.get(index).getUnlockStars());
		int tooltipType = getTooltipType((int) landMarks.get(index).getX(), (int) landMarks.get(index).getY(), cam);
		Texture texture = game.getGraphicsLoader().getTooltipTexture(tooltipType);
		int width = (int) menuScreenUtils.getLmTooltipRgnBounds().width;
		int height = (int) menuScreenUtils.getLmTooltipRgnBounds().height;
		int ninePatchPosX = (int) menuScreenUtils.getLmTooltipNinePatchBounds().x;
		int ninePatchPosY = (int) menuScreenUtils.getLmTooltipNinePatchBounds().y;
		int ninePatchWidth = (int) menuScreenUtils.getLmTooltipNinePatchBounds().width;
		int ninePatchHeight= (int) menuScreenUtils.getLmTooltipNinePatchBounds().height;
		// The centre is computed in map coordinates; getTooltipType projects only the landmark's
		// corner, truncated to ints, to the screen.
		int positionX  = (int) (landMarks.get(index).getX() + landMarks.get(index).getWidth() / 2);
		int positionY  = (int) (landMarks.get(index).getY() + landMarks.get(index).getHeight() / 2);
		// The font is requested by path and by the tooltip size from the screen helper on every
		// call.
		BitmapFont font = game.getGraphicsLoader().getFont(
				"data/font/myriadproregular.ttf", menuScreenUtils.getTooltipFontSize());
		landMarkTooltip = new Tooltip(
				tooltipType, texture, width, height, ninePatchPosX, ninePatchPosY, ninePatchWidth,
				ninePatchHeight, positionX, positionY, tip, font);
	}
	
	// picks the tooltip orientation from the screen quarter the landmark is in
	private int getTooltipType(int x, int y, MapCamera cam) {
		// Stays 3 if the projected point lies outside the window border, because none of the four
		// ranges then match.
		int tooltipType = 3;
		lmPosInScreenCoords = cam.project(x, y);
		// Flips y against GameUtils.SCREEN_HEIGHT so that it can be compared with the window
		// border rectangle in the same orientation.
		lmPosInScreenCoords.y = GameUtils.SCREEN_HEIGHT - lmPosInScreenCoords.y;
		
		// Tests run in the order 4, 3, 2, 1 and every bound is inclusive, so a point on a midline
		// takes the first match. For example, with a border at x 0, y 0, width 800 and height 480,
		// a flipped point (400, 240) lies on both midlines and returns 4.
		if(menuScreenUtils.getWindowBorder().x + menuScreenUtils.getWindowBorder().width / 2 <= lmPosInScreenCoords.x &&
				lmPosInScreenCoords.x <= menuScreenUtils.getWindowBorder().x + menuScreenUtils.getWindowBorder().width &&
				menuScreenUtils.getWindowBorder().y + menuScreenUtils.getWindowBorder().height / 2 <= lmPosInScreenCoords.y &&
				lmPosInScreenCoords.y <= menuScreenUtils.getWindowBorder().y + menuScreenUtils.getWindowBorder().height) {
			// Right half, with y at or beyond the vertical midline.
			tooltipType = 4;
		} else if(menuScreenUtils.getWindowBorder().x <= lmPosInScreenCoords.x &&
				lmPosInScreenCoords.x <= menuScreenUtils.getWindowBorder().x +menuScreenUtils.getWindowBorder().width / 2 &&
				menuScreenUtils.getWindowBorder().y + menuScreenUtils.getWindowBorder().height / 2 <= lmPosInScreenCoords.y &&
				lmPosInScreenCoords.y <= menuScreenUtils.getWindowBorder().y + menuScreenUtils.getWindowBorder().height) {
			// Left half, with y at or beyond the vertical midline.
			tooltipType = 3;
		} else if(menuScreenUtils.getWindowBorder().x <= lmPosInScreenCoords.x &&
				lmPosInScreenCoords.x <= menuScreenUtils.getWindowBorder().x + menuScreenUtils.getWindowBorder().width / 2 &&
				menuScreenUtils.getWindowBorder().y <= lmPosInScreenCoords.y &&
				lmPosInScreenCoords.y <= menuScreenUtils.getWindowBorder().y + menuScreenUtils.getWindowBorder().height / 2) {
			// Left half, with y up to the vertical midline.
			tooltipType = 2;
		} else if(menuScreenUtils.getWindowBorder().x + menuScreenUtils.getWindowBorder().width / 2 <= lmPosInScreenCoords.x &&
				lmPosInScreenCoords.x <= menuScreenUtils.getWindowBorder().x + menuScreenUtils.getWindowBorder().width &&
				menuScreenUtils.getWindowBorder().y <= lmPosInScreenCoords.y &&
				lmPosInScreenCoords.y <= menuScreenUtils.getWindowBorder().y + menuScreenUtils.getWindowBorder().height/ 2) {
			// Right half, with y up to the vertical midline.
			tooltipType = 1;
		}
		return tooltipType;
	}

	/**
	 * Only the opened-level mark takes time-based updates; the other marks are static between
	 * rebuilds.
	 */
	public void update(float deltaTime) {
		if(openedLevelMark != null)
			openedLevelMark.update(deltaTime);
	}
	
	/**
	 * Draw order sets overlap: landmarks first, then special, closed and passed marks, then the
	 * opened mark, and chests last, on top. The tooltip is not drawn here; presentLandMarkTooltip
	 * lets the caller layer it separately.
	 */
	public void present(SpriteBatch batch, boolean areaAnimGoing, BitmapFont markNumFont) {
		presentLandMarks(batch, markNumFont);
		presentSpecLevelMarks(batch, markNumFont);
		presentClosedLevelMarks(batch, markNumFont);
		presentPassedLevelMarks(batch, markNumFont);
		presentOpenedLevelMark(batch, areaAnimGoing, markNumFont);
		presentChests(batch);
	}

	/**
	 * Chest marks are drawn without the number font.
	 */
	private void presentChests(SpriteBatch batch) {
		if(chestMarks != null) {
			for(int i = 0; i < chestMarks.size(); i++) {
				chestMarks.get(i).present(batch);
			}
		}
	}

	public void presentOpenedLevelMark(SpriteBatch batch, boolean areaAnimGoing, BitmapFont markNumFont) {
		if(openedLevelMark != null) {
			openedLevelMark.present(batch, areaAnimGoing, markNumFont);
		}
	}

	public void presentPassedLevelMarks(SpriteBatch batch, BitmapFont markNumFont) {
		if(passedLevelMarks != null) {
			for(int i = 0; i < passedLevelMarks.size(); i++) {
				passedLevelMarks.get(i).present(batch, markNumFont);
			}
		}
	}

	public void presentClosedLevelMarks(SpriteBatch batch, BitmapFont markNumFont) {
		if(closedLevelMarks != null) {
			for(int i = 0; i < closedLevelMarks.size(); i++) {
				// The third argument is always false in this class; its meaning lies inside
				// ClosedLevelMark.
				closedLevelMarks.get(i).present(batch, markNumFont, false);
			}
		}
	}

	public void presentSpecLevelMarks(SpriteBatch batch, BitmapFont markNumFont) {
		if(specLevelMarks != null) {
			for(int i = 0; i < specLevelMarks.size(); i++) {
				specLevelMarks.get(i).present(batch, markNumFont);
			}
		}
	}

	public void presentLandMarks(SpriteBatch batch, BitmapFont markNumFont) {
		if(landMarks != null) {
			for(int i = 0; i < landMarks.size(); i++) {
				landMarks.get(i).present(batch, markNumFont);
			}
		}
	}
	
	/**
	 * Draws nothing when no tooltip is shown.
	 */
	public void presentLandMarkTooltip(SpriteBatch batch, BitmapFont tooltipFont) {
		if(landMarkTooltip != null) {
			landMarkTooltip.present(batch, tooltipFont);
		}
	}
	
	/**
	 * Tests in priority order: the opened mark, passed marks, open special marks, landmarks in
	 * unlocked areas, and chests whose status is 0. The first hit returns the shared touchedLevel
	 * field. Closed ordinary marks are never tested, and touches on closed special marks or on
	 * chests of other status fall through to later checks. A miss returns null.
	 */
	public int[] isLevelTouched(float x, float y, BPQGame game, MapCamera cam, MapAreas mapAreas) { 
		// This local shadows the field and stays null unless a level or chest is hit.
		int[] touchedLevel = null;
		
		if(openedLevelMark != null) {
			markTouched = openedLevelMark.isTouched(x, y);
			if(markTouched) {
				touchedLevel = this.touchedLevel;
				touchedLevel[0] = ORDINARY_LEVEL;
				touchedLevel[1] = openedLevelMark.getId();
				return touchedLevel;
			}
		}
		if(passedLevelMarks != null) {
			for(int i = 0; i < passedLevelMarks.size(); i++) {
				markTouched = passedLevelMarks.get(i).isTouched(x, y);
				if(markTouched) {
					touchedLevel = this.touchedLevel;
					touchedLevel[0] = ORDINARY_LEVEL;
					touchedLevel[1] = passedLevelMarks.get(i).getId();
					return touchedLevel;
				}
			}
		}
		if(specLevelMarks != null) {
			for(int i = 0; i < specLevelMarks.size(); i++) {
				markTouched = specLevelMarks.get(i).isTouched(x, y);
				if(markTouched && specLevelMarks.get(i).getStat()) {
					touchedLevel = this.touchedLevel;
					touchedLevel[0] = SPECIAL_LEVEL;
					touchedLevel[1] = specLevelMarks.get(i).getId();
					return touchedLevel;
				}
			}
		}
		if(landMarks != null) {
			for(int i = 0; i < landMarks.size(); i++) {
				markTouched = landMarks.get(i).isTouched(x, y);
				// A landmark responds only when its area's status is nonzero. It shows a tooltip
				// and returns null, because at this point the local is still null, so the caller
				// gets no level to launch.
				if(markTouched && mapAreas.getAreaStatById(landMarks.get(i).getAreaId()) != 0) {
					showLandmarkTooltip(i, game, cam);
					return touchedLevel;
				}
			}
		}
		if(chestMarks != null) {
			// The list size is read once before the loop, which assumes the chest list does not
			// change during the scan.
			for(int i = 0, ITEMS_COUNT = chestMarks.size(); i < ITEMS_COUNT; i++) {
				markTouched = chestMarks.get(i).isTouched(x, y);
				if(markTouched && chestMarks.get(i).getStatus() == 0) {
					touchedLevel = this.touchedLevel;
					touchedLevel[0] = CHEST;
					touchedLevel[1] = chestMarks.get(i).getId();
					return touchedLevel;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the shared touchedLevel array filled with the opened mark's id, just as if that mark
	 * had been touched, or null when no opened mark exists.
	 */
	public int[] launchOpenedLevel() {
		int[] touchedLevel = null;
		
		if(openedLevelMark != null) {
			touchedLevel = this.touchedLevel;
			touchedLevel[0] = ORDINARY_LEVEL;
			touchedLevel[1] = openedLevelMark.getId();
		}
		
		return touchedLevel;
	}
	
	/**
	 * -1 signals that no opened mark exists.
	 */
	public int getOpenedLevelId() {
		return openedLevelMark == null ? -1 : openedLevelMark.getId();
	}
	
	public int getOpenedLevelAreaId() {
		return openedLevelMark == null ? -1 : openedLevelMark.getAreaId();
	}
	
	/**
	 * Float.MAX_VALUE signals that no opened mark exists, for both centre coordinates; otherwise
	 * it returns the mark's origin plus half its size.
	 */
	public float getOpenedLevelMarkCenterX() {
		return openedLevelMark == null ? Float.MAX_VALUE : openedLevelMark.getX() + openedLevelMark.getWidth() / 2;
	}
	
	public float getOpenedLevelMarkCenterY() {
		return openedLevelMark == null ? Float.MAX_VALUE : openedLevelMark.getY() + openedLevelMark.getHeight() /2;
	}
	
	/**
	 * After this, methods that use game or touchedLevel will fail until createMapObjects runs
	 * again. Chest marks are cleared here.
	 */
	public void dispose() {
		// Each mark is disposed before its reference is dropped. For list marks the slot is
		// nulled, then the list is cleared and the field set to null, so the present and touch
		// methods skip that kind afterwards.
		if(openedLevelMark != null) {
			openedLevelMark.dispose();
			openedLevelMark = null;
		}
		
		if(passedLevelMarks != null) {
			for(int i = 0; i < passedLevelMarks.size(); i++) {
				passedLevelMarks.get(i).dispose();
				passedLevelMarks.set(i, null);
			}
			passedLevelMarks.clear();
			passedLevelMarks = null;
		}
		
		if(closedLevelMarks != null) {
			for(int i = 0; i < closedLevelMarks.size(); i++) {
				closedLevelMarks.get(i).dispose();
				closedLevelMarks.set(i, null);
			}
			closedLevelMarks.clear();
			closedLevelMarks = null;
		}
		
		if(specLevelMarks != null) {
			for(int i = 0; i < specLevelMarks.size(); i++) {
				specLevelMarks.get(i).dispose();
				specLevelMarks.set(i, null);
			}
			specLevelMarks.clear();
			specLevelMarks = null;
		}
		
		if(landMarks != null) {
			for(int i = 0; i < landMarks.size(); i++) {
				landMarks.get(i).dispose();
				landMarks.set(i, null);
			}
			landMarks.clear();
			landMarks = null;
		}
		
		if(chestMarks != null) {
			chestMarks.clear();
			chestMarks = null;
		}
		// Removes any open tooltip, just as the public hide method does.
		hideLandMarkTooltip();
		
		lmPosInScreenCoords = null;
		
		// The screen helper is disposed here, while the locale helper is only dereferenced.
		if(menuScreenUtils != null) {
			menuScreenUtils.dispose();
			menuScreenUtils = null;
		}
		menuLocaleUtils = null;
		
		touchedLevel = null;
		game = null;
	}

	/**
	 * Does nothing when no tooltip is shown, so it can be called on every dismiss.
	 */
	public void hideLandMarkTooltip() {
		if(landMarkTooltip != null) {
			landMarkTooltip.dispose();
			landMarkTooltip = null;
		}
	}
	
	/**
	 * Reads the stat straight from the database, not from any mark, so it shows changes stored
	 * since the marks were built. It needs the game reference that dispose clears.
	 */
	public int getLevelStatById(int id) {
		return game.getDbAdapter().getLevelStatById(id, 0);
	}
	
	/**
	 * Fetches the helpers from their managers and makes a fresh result array, which is needed
	 * because dispose sets the array to null.
	 */
	private void init() {
		menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
		menuLocaleUtils = MenuLocaleManager.getMenuLocaleUtils();
		touchedLevel = new int[2];
	}

}
