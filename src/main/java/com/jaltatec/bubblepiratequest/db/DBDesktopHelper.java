/*
 * Builds and seeds the game's desktop SQLite database in one file under the working directory. The
 * constants name every column and compose the CREATE TABLE, unique-index and default-row SQL. The
 * constructor only makes a connection object. create() opens it, runs the DDL, then fillData()
 * passes that same open connection to the XML loaders and inserts single default GameStat and
 * settings rows when those tables are empty. Callers construct the helper, call create(), may read
 * isDbCreated1st() or getDbConnection(), and end with dispose(), after which the connection
 * reference is null.
 */
package com.jaltatec.bubblepiratequest.db;

import com.almworks.sqlite4java.SQLiteConnection;
import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;
import com.jaltatec.bubblepiratequest.db.xml.AreasXmlToDesktopDbLoader;
import com.jaltatec.bubblepiratequest.db.xml.CollectionsXmlToDesktopDbLoader;
import com.jaltatec.bubblepiratequest.db.xml.HintsXmlToDesktopDbLoader;
import com.jaltatec.bubblepiratequest.db.xml.InventoryXmlToDesktopDbLoader;
import com.jaltatec.bubblepiratequest.db.xml.LevelsXmlToDesktopDbLoader;
import com.jaltatec.bubblepiratequest.db.xml.TutorialsLoader;

import java.io.File;

/*
 * Class for helping to work with database
 * and creating, customizing database after
 * application was started.
 */
public class DBDesktopHelper {

	/**
	 * Column names for the tutorials table, composed into TUTORIALS_CREATE_TABLE below; the table
	 * is filled by TutorialsLoader, not by SQL in this class.
	 */
	public static final String TUTORIALS_TABLE = "tutorials";
	public static final String TUTORIALS_ID = "_id";
	public static final String TUTORIALS_LEVEL_ID = "level_id";
	public static final String TUTORIALS_ACTIVATE = "activate";
	public static final String TUTORIALS_POSITION = "position";
	public static final String TUTORIALS_HIGHLIGHT = "highlight";
	public static final String TUTORIALS_TEXT = "tutorialtext";
	public static final String TUTORIALS_CONDITION = "condition";
	public static final String TUTORIALS_SHOWED = "showed";
	public static final String TUTORIALS_AD = "ad";
	public static final String TUTORIALS_SPOTLIGHT = "spotlight";
	public static final String TUTORIALS_TEXT_CONDITION_TRUE = "text_if_true";
	public static final String TUTORIALS_TEXT_CONDITION_FALSE = "text_if_false";
	public static final String TUTORIALS_AVAIL_AFTER = "available_after_level";
	public static final String TUTORIALS_ARROW_TO_X = "arrow_to_x";
	public static final String TUTORIALS_ARROW_TO_Y = "arrow_to_y";

	/**
	 * Column names for the settings table; SETTINGS_ID is also the column counted by
	 * fillSettings() to decide whether the default row is needed.
	 */
	public static final String SETTINGS_TABLE = "settings";
	public static final String SETTINGS_ID = "_id";
	public static final String SETTINGS_SOUND = "sound";
	public static final String SETTINGS_MUSIC = "music";
	public static final String SETTINGS_BUBBLE_BUTTON_RIGHT = "bubble_button_right";
	public static final String SETTINGS_TAP_TO_SHOOT = "tap_to_shot";
	public static final String SETTINGS_NOTIFICATIONS = "notifications";

	// database tables
	public static final String GAMESTAT_TABLE = "GameStat";
	/**
	 * Table names shared by the DDL strings and by fillGameStat()/fillSettings(); renaming one
	 * changes the table that create() makes and that queries must use.
	 */
	public static final String AREAS_TABLE = "Areas";
	public static final String LEVELS_TABLE = "Levels";
	public static final String COLLECTIONS_TABLE = "Collections";
	public static final String INVENTORY_TABLE = "Inventory";
	public static final String INVTYPES_TABLE = "InventoryTypes";
	public static final String HINTS_TABLE = "Hints";
	/**
	 * Every flag column is a plain integer with no default, so a row inserted without them would
	 * hold NULL; SETTINGS_FILL_TABLE sets all five explicitly.
	 */
	public static final String SETTINGS_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + SETTINGS_TABLE + "("
			+ SETTINGS_ID + " integer primary key autoincrement, "
			+ SETTINGS_SOUND + " integer, "
			+ SETTINGS_MUSIC + " integer, "
			+ SETTINGS_TAP_TO_SHOOT + " integer, "
			+ SETTINGS_BUBBLE_BUTTON_RIGHT + " integer, "
			+ SETTINGS_NOTIFICATIONS + " integer)";
	/**
	 * Default settings row with all five flags at 1, in the column order sound, music,
	 * tap_to_shot, bubble_button_right, notifications; run by fillSettings() only when the table
	 * has no rows.
	 */
	public static final String SETTINGS_FILL_TABLE = "insert into "
			+ SETTINGS_TABLE
			+ "("
			+ SETTINGS_SOUND + ", "
			+ SETTINGS_MUSIC + ", "
			+ SETTINGS_TAP_TO_SHOOT + ", "
			+ SETTINGS_BUBBLE_BUTTON_RIGHT + ", "
			+ SETTINGS_NOTIFICATIONS + ") values(1, 1, 1, 1, 1)";
	/**
	 * Activate, position, highlight, tutorial text and showed are not null, so each row the
	 * tutorials loader inserts must supply them or the insert fails with a constraint error.
	 */
	public static final String TUTORIALS_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TUTORIALS_TABLE + "(" + TUTORIALS_ID + " integer primary key autoincrement, "
			+ TUTORIALS_LEVEL_ID + " integer, "
			+ TUTORIALS_ACTIVATE + " text not null, "
			+ TUTORIALS_POSITION + " text not null, "
			+ TUTORIALS_HIGHLIGHT + " text not null, "
			+ TUTORIALS_ARROW_TO_X + " real, "
			+ TUTORIALS_ARROW_TO_Y + " real, "
			+ TUTORIALS_TEXT + " text not null, "
			+ TUTORIALS_CONDITION + " text, "
			+ TUTORIALS_TEXT_CONDITION_TRUE + " text, "
			+ TUTORIALS_TEXT_CONDITION_FALSE + " text, "
			+ TUTORIALS_SHOWED + " integer not null, "
			+ TUTORIALS_AD + " text, "
			+ TUTORIALS_SPOTLIGHT + " text, "
			+ TUTORIALS_AVAIL_AFTER + " integer)";
	
	// keys to fill initial data into tables
	public static final int INIT_MONEY = 1000;
	/**
	 * Lives and boosts limits used by GAMESTAT_FILL_TABLE; the lives limit seeds both lifeLimit
	 * and life, so a new game starts with full lives.
	 */
	public static final int INIT_LIVES_LIMIT = 3;
	public static final int INIT_BOOSTS_LIMIT = 3;
	
	/**
	 * Areas columns declared apart from the other Areas constants; AREAS_CREATE_TABLE appends them
	 * last, with type and both texture paths not null.
	 */
	public static final String AREAS_TYPE = "type";
	public static final String AREAS_OPEN_PATH = "openTexturePath";
	public static final String AREAS_CLOSED_PATH = "closedTexturePath";
	public static final String AREAS_ADD_TEXTURE = "additionalTexturePathPattern";

	/**
	 * Column names for the single-row GameStat table; the create statement gives the later flag
	 * and slot columns SQL defaults so the fill insert can leave them out.
	 */
	public static final String GAMESTAT_ID = "_id";
	public static final String GAMESTAT_MONEY = "money";
	public static final String GAMESTAT_LIFE_LIMIT = "lifeLimit";
	public static final String GAMESTAT_LIFE = "life";
	public static final String GAMESTAT_BOOST_LIMIT = "boostLimit";
	public static final String GAMESTAT_CAMX = "camx";
	public static final String GAMESTAT_CAMY = "camy";
	public static final String GAMESTAT_GAME_1POPUP = "showGame1InfoPopup";
	public static final String GAMESTAT_MAP_POPUP = "showMapInfoPopup";
	public static final String GAMESTAT_INFO_POPUP = "showShopInfoPopup";
	public static final String GAMESTAT_SCORELOOP_TOS_ACCEPTED = "scoreloopAccepted";
	public static final String GAMESTAT_NO_AMULET_LEVELS = "noAmuletLevels";
	public static final String GAMESTAT_BONUS_AREA_OPEN = "bonusAreaOpen";
	public static final String GAMESTAT_SLOT_CURRENT_LEVEL = "slotCurrentLevel";
	public static final String GAMESTAT_SLOT_POINTS = "slotPoints";
	public static final String GAMESTAT_SLOT_FREE_SPIN = "slotFreeSpin";

	// keys & controllers for working with GameStat table
	private static final String GAMESTAT_CREATE_TABLE = "create table if not exists " + GAMESTAT_TABLE + " ("
			+ GAMESTAT_ID + " integer primary key autoincrement, "
			+ GAMESTAT_MONEY + " integer, "
			+ GAMESTAT_LIFE_LIMIT + " integer, "
			+ GAMESTAT_LIFE + " integer, "
			+ GAMESTAT_BOOST_LIMIT + " integer, "
			+ GAMESTAT_CAMX + " real, "
			+ GAMESTAT_CAMY + " real, "
			+ GAMESTAT_GAME_1POPUP + " integer, "
			+ GAMESTAT_MAP_POPUP + " integer, "
			+ GAMESTAT_INFO_POPUP + " integer, "
			+ GAMESTAT_SCORELOOP_TOS_ACCEPTED + " integer default 0, "
			+ GAMESTAT_NO_AMULET_LEVELS + " integer default 0, "
			+ GAMESTAT_BONUS_AREA_OPEN + " integer default 0, "
			+ GAMESTAT_SLOT_CURRENT_LEVEL + " integer default 1, "
			+ GAMESTAT_SLOT_POINTS + " integer default 0, "
			+ GAMESTAT_SLOT_FREE_SPIN + " integer default 1);";
	/**
	 * Inserts money 1000, lifeLimit 3, life 3, boostLimit 3, camera 0,0 and the three popup flags
	 * as 0; the unlisted columns take their defaults, so slotCurrentLevel and slotFreeSpin start
	 * at 1 and the other flags at 0.
	 */
	public static final String GAMESTAT_FILL_TABLE = "insert into " + GAMESTAT_TABLE + "("
			+ GAMESTAT_MONEY + ", "
			+ GAMESTAT_LIFE_LIMIT + ", "
			+ GAMESTAT_LIFE + ", "
			+ GAMESTAT_BOOST_LIMIT + ", "
			+ GAMESTAT_CAMX +", "
			+ GAMESTAT_CAMY + ", "
			+ GAMESTAT_GAME_1POPUP + ", "
			+ GAMESTAT_MAP_POPUP + ", "
			+ GAMESTAT_INFO_POPUP + ") values(" + INIT_MONEY + ", "
							+ INIT_LIVES_LIMIT + ", "
							+ INIT_LIVES_LIMIT + ", "
							+ INIT_BOOSTS_LIMIT + ", 0, 0, 0, 0, 0" + ")";
	/**
	 * Deletes every GameStat row, as the statement has no where clause.
	 */
	public static final String GAMESTAT_CLEAR_TABLE = "delete from " + GAMESTAT_TABLE;
	
	/**
	 * Column names for the Areas table, with one name column per language; stat defaults to 0 in
	 * the create statement.
	 */
	public static final String AREAS_ID = "_id";
	public static final String AREAS_ORDER = "orderNum";
	public static final String AREAS_NAME_RU = "name_ru";
	public static final String AREAS_NAME_EN = "name_en";
	public static final String AREAS_NAME_GE = "name_ge";
	public static final String AREAS_NAME_FR = "name_fr";
	public static final String AREAS_NAME_IT = "name_it";
	public static final String AREAS_NAME_PO = "name_po";
	public static final String AREAS_NAME_SP = "name_sp";
	public static final String AREAS_COL_PRICE = "colPrice";
	public static final String AREAS_CX = "cx";
	public static final String AREAS_CY = "cy";
	public static final String AREAS_BX = "bx";
	public static final String AREAS_BY = "by";
	public static final String AREAS_BW = "bw";
	public static final String AREAS_BH = "bh";
	public static final String AREAS_STARX = "starx";
	public static final String AREAS_STARY = "stary";
	public static final String AREAS_CLOUDS_PATH = "cloudsPath";
	public static final String AREAS_TRAILS_PATH = "trailsPath";
	public static final String AREAS_SHIP_PATH = "shipPath";
	public static final String AREAS_UNLOCK_LEVELS = "unlockLevels";
	public static final String AREAS_STAT = "stat";

	// keys & controllers for working with Areas table
	private static final String AREAS_CREATE_TABLE = "create table if not exists " + AREAS_TABLE + " ("
			+ AREAS_ID + " integer primary key autoincrement, "
			+ AREAS_ORDER + " integer, "
			+ AREAS_NAME_RU + " text not null, "
			+ AREAS_NAME_EN + " text not null, "
			+ AREAS_NAME_GE + " text not null, "
			+ AREAS_NAME_FR + " text not null, "
			+ AREAS_NAME_IT + " text not null, "
			+ AREAS_NAME_PO + " text not null, "
			+ AREAS_NAME_SP + " text not null, "
			+ AREAS_COL_PRICE + " integer, "
			+ AREAS_CX + " real, "
			+ AREAS_CY + " real, "
			+ AREAS_BX + " real, "
			+ AREAS_BY + " real, "
			+ AREAS_BW + " real, "
			+ AREAS_BH + " real, "
			+ AREAS_STARX + " real, "
			+ AREAS_STARY + " real, "
			+ AREAS_CLOUDS_PATH + " text, "
			+ AREAS_TRAILS_PATH + " text, "
			+ AREAS_SHIP_PATH + " text, "
			+ AREAS_UNLOCK_LEVELS + " integer default 0, "
			+ AREAS_STAT + " integer default 0, "
			+ AREAS_OPEN_PATH + " text not null, "
			+ AREAS_CLOSED_PATH + " text not null, "
			+ AREAS_TYPE + " integer not null, "
			+ AREAS_ADD_TEXTURE + " text" + ");";
	/**
	 * Name of the unique index on Areas, needed so the if-not-exists clause can find it again on a
	 * second create().
	 */
	private static final String AREAS_INDEX = "AreasIndex";
	/**
	 * Makes the pair (orderNum, stat) unique, so a loader inserting a second area with the same
	 * order and stat fails with a constraint error instead of adding a duplicate.
	 */
	private static final String AREAS_CREATE_INDEX = "create unique index if not exists " + AREAS_INDEX + " on " + AREAS_TABLE + "("
														+ AREAS_ORDER + ", " + AREAS_STAT + ");";

	/**
	 * Column names for the Levels table; star thresholds, unlock stars, stat, gained stars and
	 * points and lose count all default to 0.
	 */
	public static final String LEVELS_ID = "_id";
	public static final String LEVELS_ORDER = "orderNum";
	public static final String LEVELS_AREA = "area";
	public static final String LEVELS_TYPE = "type";
	public static final String LEVELS_LMTYPE = "lmtype";
	public static final String LEVELS_INVENTORY = "invId";
	public static final String LEVELS_INVENTORY_PRIZE = "invPrize";
	public static final String LEVELS_NAME_RU = "name_ru";
	public static final String LEVELS_NAME_EN = "name_en";
	public static final String LEVELS_NAME_GE = "name_ge";
	public static final String LEVELS_NAME_FR = "name_fr";
	public static final String LEVELS_NAME_IT = "name_it";
	public static final String LEVELS_NAME_PO = "name_po";
	public static final String LEVELS_NAME_SP = "name_sp";
	public static final String LEVELS_X = "x";
	public static final String LEVELS_Y = "y";
	public static final String LEVELS_STAR1POINTS = "star1p";
	public static final String LEVELS_STAR2POINTS = "star2p";
	public static final String LEVELS_STAR3POINTS = "star3p";
	public static final String LEVELS_UNLOCK_STARS = "unlockStars";
	public static final String LEVELS_STAT = "stat";
	public static final String LEVELS_GAINEDSTARS = "gainedStars";
	public static final String LEVELS_GAINEDPOINTS = "gainedPoints";
	public static final String LEVELS_LOSE_COUNT = "loseCount";

	/**
	 * Levels DDL; all seven localized names are not null, while position, inventory and prize
	 * columns may be NULL.
	 */
	private static final String LEVELS_CREATE_TABLE = "create table if not exists " + LEVELS_TABLE + " ("
			+ LEVELS_ID + " integer primary key autoincrement, "
			+ LEVELS_ORDER + " integer, "
			+ LEVELS_AREA + " integer, "
			+ LEVELS_TYPE + " integer, "
			+ LEVELS_LMTYPE + " integer, "
			+ LEVELS_INVENTORY + " integer, "
			+ LEVELS_INVENTORY_PRIZE + " integer, "
			+ LEVELS_NAME_RU + " text not null, "
			+ LEVELS_NAME_EN + " text not null, "
			+ LEVELS_NAME_GE + " text not null, "
			+ LEVELS_NAME_FR + " text not null, "
			+ LEVELS_NAME_IT + " text not null, "
			+ LEVELS_NAME_PO + " text not null, "
			+ LEVELS_NAME_SP + " text not null, "
			+ LEVELS_STAR1POINTS + " integer default 0, "
			+ LEVELS_STAR2POINTS + " integer default 0, "
			+ LEVELS_STAR3POINTS + " integer default 0, "
			+ LEVELS_X + " real, "
			+ LEVELS_Y + " real, "
			+ LEVELS_UNLOCK_STARS + " integer default 0, "
			+ LEVELS_STAT + " integer default 0, "
			+ LEVELS_GAINEDSTARS + " integer default 0, "
			+ LEVELS_GAINEDPOINTS + " integer default 0, "
			+ LEVELS_LOSE_COUNT + " integer default 0);";
	/**
	 * Name of the unique index on Levels, reused by if-not-exists on later create() calls.
	 */
	private static final String LEVELS_INDEX = "LevelsIndex";
	/**
	 * Uniqueness is over the four columns orderNum, area, type and stat together, so two levels
	 * may share an orderNum when they differ in area, type or stat.
	 */
	private static final String LEVELS_CREATE_INDEX = "create unique index if not exists " + LEVELS_INDEX + " on " + LEVELS_TABLE + "("
														+ LEVELS_ORDER + ", " + LEVELS_AREA + ", " + LEVELS_TYPE + ", " + LEVELS_STAT + ");";
	
	/**
	 * Column names for the Collections table; cnt, needShowPopup and popupShownCnt default to 0.
	 */
	public static final String COLLECTIONS_ID = "_id";
	public static final String COLLECTIONS_ORDER = "orderNum";
	public static final String COLLECTIONS_AREA = "area";
	public static final String COLLECTIONS_NAME_RU = "name_ru";
	public static final String COLLECTIONS_NAME_EN = "name_en";
	public static final String COLLECTIONS_NAME_GE = "name_ge";
	public static final String COLLECTIONS_NAME_FR = "name_fr";
	public static final String COLLECTIONS_NAME_IT = "name_it";
	public static final String COLLECTIONS_NAME_PO = "name_po";
	public static final String COLLECTIONS_NAME_SP = "name_sp";
	public static final String COLLECTIONS_CNT = "cnt";
	public static final String COLLECTIONS_TEXPATH = "texPath";
	public static final String COLLECTIONS_RX = "rx";
	public static final String COLLECTIONS_RY = "ry";
	public static final String COLLECTIONS_RW = "rw";
	public static final String COLLECTIONS_RH = "rh";
	public static final String COLLECTIONS_NEEDSHOWPOPUP = "needShowPopup";
	public static final String COLLECTIONS_POPUPSHOWNCNT = "popupShownCnt";

	/**
	 * Collections DDL; the rx, ry, rw, rh integers sit alongside the texture path and, like them,
	 * may be NULL.
	 */
	private static final String COLLECTIONS_CREATE_TABLE = "create table if not exists " + COLLECTIONS_TABLE + " ("
			+ COLLECTIONS_ID + " integer primary key autoincrement, "
			+ COLLECTIONS_ORDER + " integer, "
			+ COLLECTIONS_AREA + " integer, "
			+ COLLECTIONS_NAME_RU + " text not null, "
			+ COLLECTIONS_NAME_EN + " text not null, "
			+ COLLECTIONS_NAME_GE + " text not null, "
			+ COLLECTIONS_NAME_FR + " text not null, "
			+ COLLECTIONS_NAME_IT + " text not null, "
			+ COLLECTIONS_NAME_PO + " text not null, "
			+ COLLECTIONS_NAME_SP + " text not null, "
			+ COLLECTIONS_CNT + " integer default 0, "
			+ COLLECTIONS_TEXPATH + " text, "
			+ COLLECTIONS_RX + " integer, "
			+ COLLECTIONS_RY + " integer, "
			+ COLLECTIONS_RW + " integer, "
			+ COLLECTIONS_RH + " integer, "
			+ COLLECTIONS_NEEDSHOWPOPUP + " integer default 0, "
			+ COLLECTIONS_POPUPSHOWNCNT + " integer default 0);";
	/**
	 * Name of the unique index on Collections.
	 */
	private static final String COLLECTIONS_INDEX = "CollectionsIndex";
	/**
	 * Collections are unique per (orderNum, area), so the same order number may repeat across
	 * areas but not within one.
	 */
	private static final String COLLECTIONS_CREATE_INDEX = "create unique index if not exists " + COLLECTIONS_INDEX + " on " + COLLECTIONS_TABLE + "("
														+ COLLECTIONS_ORDER + ", " + COLLECTIONS_AREA + ");";

	/**
	 * InventoryTypes holds only an id, an order number and a single name column.
	 */
	public static final String INVTYPES_ID = "_id";
	public static final String INVTYPES_ORDER = "orderNum";
	public static final String INVTYPES_NAME_RU = "name_ru";

	/**
	 * InventoryTypes DDL; the only name column is not null.
	 */
	private static final String INVTYPES_CREATE_TABLE = "create table if not exists " + INVTYPES_TABLE + " ("
			+ INVTYPES_ID + " integer primary key autoincrement, "
			+ INVTYPES_ORDER + " integer, "
			+ INVTYPES_NAME_RU + " text not null);";
	/**
	 * Name of the unique index on InventoryTypes.
	 */
	private static final String INVTYPES_INDEX = "InventoryTypesIndex";
	/**
	 * orderNum alone must be unique among inventory types.
	 */
	private static final String INVTYPES_CREATE_INDEX = "create unique index if not exists " + INVTYPES_INDEX + " on " + INVTYPES_TABLE + "("
																+ INVTYPES_ORDER + ");";
	
	/**
	 * Column names for the Inventory table, with name, description and popup text per language
	 * plus prices, counters and texture region columns.
	 */
	public static final String INVENTORY_ID = "_id";
	public static final String INVENTORY_ORDER = "orderNum";
	public static final String INVENTORY_TYPE = "type";
	public static final String INVENTORY_VIDEOPATH = "videoPath";
	public static final String INVENTORY_NAME_RU = "name_ru";
	public static final String INVENTORY_DESC_RU = "desc_ru";
	public static final String INVENTORY_POPUP_RU = "popup_ru";
	public static final String INVENTORY_NAME_EN = "name_en";
	public static final String INVENTORY_DESC_EN = "desc_en";
	public static final String INVENTORY_POPUP_EN = "popup_en";
	public static final String INVENTORY_NAME_GE = "name_ge";
	public static final String INVENTORY_DESC_GE = "desc_ge";
	public static final String INVENTORY_POPUP_GE = "popup_ge";
	public static final String INVENTORY_NAME_FR = "name_fr";
	public static final String INVENTORY_DESC_FR = "desc_fr";
	public static final String INVENTORY_POPUP_FR = "popup_fr";
	public static final String INVENTORY_NAME_IT = "name_it";
	public static final String INVENTORY_DESC_IT = "desc_it";
	public static final String INVENTORY_POPUP_IT = "popup_it";
	public static final String INVENTORY_NAME_PO = "name_po";
	public static final String INVENTORY_DESC_PO = "desc_po";
	public static final String INVENTORY_POPUP_PO = "popup_po";
	public static final String INVENTORY_NAME_SP = "name_sp";
	public static final String INVENTORY_DESC_SP = "desc_sp";
	public static final String INVENTORY_POPUP_SP = "popup_sp";
	public static final String INVENTORY_SCPRICE = "scPrice";
	public static final String INVENTORY_HCPRICE = "hcPrice";
	public static final String INVENTORY_NEEDLEVEL = "needLevel";
	public static final String INVENTORY_PARAMS = "params";
	public static final String INVENTORY_ITEMS = "items";
	public static final String INVENTORY_STAT = "stat";
	public static final String INVENTORY_CNT = "cnt";
	public static final String INVENTORY_TEXPATH = "texPath";
	public static final String INVENTORY_RX = "rx";
	public static final String INVENTORY_RY = "ry";
	public static final String INVENTORY_RW = "rw";
	public static final String INVENTORY_RH = "rh";	
	public static final String INVENTORY_TESTED = "tested";
	public static final String INVENTORY_TEST_ALLOWED = "test_allowed";
	public static final String INVENTORY_NEED_SHOW_POPUP = "needShowPopup";

	/**
	 * Inventory DDL; only the seven names are not null, while description and popup texts may be
	 * NULL, and stat, cnt, needLevel and the test and popup flags default to 0.
	 */
	private static final String INVENTORY_CREATE_TABLE = "create table if not exists " + INVENTORY_TABLE + " ("
			+ INVENTORY_ID + " integer primary key autoincrement, "
			+ INVENTORY_ORDER + " integer, "
			+ INVENTORY_TYPE + " integer, "
			+ INVENTORY_NAME_RU + " text not null, "
			+ INVENTORY_DESC_RU + " text, "
			+ INVENTORY_POPUP_RU + " text, "
			+ INVENTORY_NAME_EN + " text not null, "
			+ INVENTORY_DESC_EN + " text, "
			+ INVENTORY_POPUP_EN + " text, "
			+ INVENTORY_NAME_GE + " text not null, "
			+ INVENTORY_DESC_GE + " text, "
			+ INVENTORY_POPUP_GE + " text, "
			+ INVENTORY_NAME_FR + " text not null, "
			+ INVENTORY_DESC_FR + " text, "
			+ INVENTORY_POPUP_FR + " text, "
			+ INVENTORY_NAME_IT + " text not null, "
			+ INVENTORY_DESC_IT + " text, "
			+ INVENTORY_POPUP_IT + " text, "
			+ INVENTORY_NAME_PO + " text not null, "
			+ INVENTORY_DESC_PO + " text, "
			+ INVENTORY_POPUP_PO + " text, "
			+ INVENTORY_NAME_SP + " text not null, "
			+ INVENTORY_DESC_SP + " text, "
			+ INVENTORY_POPUP_SP + " text, "
			+ INVENTORY_SCPRICE + " integer, "
			+ INVENTORY_HCPRICE + " integer, "			
			+ INVENTORY_NEEDLEVEL + " integer default 0, "
			+ INVENTORY_VIDEOPATH + " text, "
			+ INVENTORY_PARAMS + " text, "
			+ INVENTORY_ITEMS + " text, "
			+ INVENTORY_STAT + " integer default 0, "
			+ INVENTORY_CNT + " integer default 0, "
			+ INVENTORY_TEXPATH + " text, "
			+ INVENTORY_RX + " integer, "
			+ INVENTORY_RY + " integer, "
			+ INVENTORY_RW + " integer, "
			+ INVENTORY_RH + " integer, "
			+ INVENTORY_TESTED + " integer default 0, "
			+ INVENTORY_TEST_ALLOWED + " integer default 0, "
			+ INVENTORY_NEED_SHOW_POPUP + " integer default 0);";
	/**
	 * Name of the unique index on Inventory.
	 */
	private static final String INVENTORY_INDEX = "InventoryIndex";
	/**
	 * Inventory items are unique per (orderNum, type).
	 */
	private static final String INVENTORY_CREATE_INDEX = "create unique index if not exists " + INVENTORY_INDEX + " on " + INVENTORY_TABLE + "("
														+ INVENTORY_ORDER + ", " + INVENTORY_TYPE + ");";

	/**
	 * Column names for the Hints table.
	 */
	public static final String HINTS_ID = "_id";
	public static final String HINTS_ORDER = "orderNum";
	public static final String HINTS_TYPE = "type";
	public static final String HINTS_INVENTORY = "invId";
	public static final String HINTS_NAME_RU = "name_ru";
	public static final String HINTS_NAME_EN = "name_en";
	public static final String HINTS_NAME_GE = "name_ge";
	public static final String HINTS_NAME_FR = "name_fr";
	public static final String HINTS_NAME_IT = "name_it";
	public static final String HINTS_NAME_PO = "name_po";
	public static final String HINTS_NAME_SP = "name_sp";
	public static final String HINTS_TEXPATH = "texPath";
	public static final String HINTS_RX = "rx";
	public static final String HINTS_RY = "ry";
	public static final String HINTS_RW = "rw";
	public static final String HINTS_RH = "rh";
	
	/**
	 * Hints DDL; unlike Collections and Inventory, the texture path here is not null.
	 */
	private static final String HINTS_CREATE_TABLE = "create table if not exists " + HINTS_TABLE + " ("
			+ HINTS_ID + " integer primary key autoincrement, "
			+ HINTS_ORDER + " integer, "
			+ HINTS_TYPE + " integer, "
			+ HINTS_INVENTORY + " integer, "
			+ HINTS_NAME_RU + " text not null, "
			+ HINTS_NAME_EN + " text not null, "
			+ HINTS_NAME_GE + " text not null, "
			+ HINTS_NAME_FR + " text not null, "
			+ HINTS_NAME_IT + " text not null, "
			+ HINTS_NAME_PO + " text not null, "
			+ HINTS_NAME_SP + " text not null, "
			+ HINTS_TEXPATH + " text not null, "
			+ HINTS_RX + " integer, "
			+ HINTS_RY + " integer, "
			+ HINTS_RW + " integer, "
			+ HINTS_RH + " integer);";
	/**
	 * Name of the unique index on Hints.
	 */
	private static final String HINTS_INDEX = "HintsIndex";
	/**
	 * Hints are unique over (orderNum, type, invId) together.
	 */
	private static final String HINTS_CREATE_INDEX = "create unique index if not exists " + HINTS_INDEX + " on " + HINTS_TABLE + "("
														+ HINTS_ORDER + ", " + HINTS_TYPE + ", " + HINTS_INVENTORY + ");";

	/**
	 * File name of the database inside the data/db folder.
	 */
	private static final String DATABASE_NAME = "BPQdb";
	/**
	 * Resolved once, at class load, from the working directory; for example a working directory of
	 * /game gives /game/data/db/BPQdb, so starting the program from another directory opens
	 * another file.
	 */
	private static final String DATABASE_PATH =  System.getProperty("user.dir") + "/data" + "/db/" + DATABASE_NAME;

	/**
	 * Shared by every loader that fillData() creates; null after dispose().
	 */
	private SQLiteConnection db;
	/**
	 * Stays false until one create() call gets through DDL and fillData() without a
	 * SQLiteException reaching its catch block; it is also set on later calls when the tables
	 * already existed.
	 */
	private boolean dbCreated1st = false;
	
	/**
	 * Builds the connection object without opening it; create() performs the open.
	 */
	public DBDesktopHelper(){
		setDbConnection();		
	}
	
	/**
	 * Points the connection at DATABASE_PATH; the file is not touched until open.
	 */
	private void setDbConnection(){
		this.db = new SQLiteConnection(new File(DATABASE_PATH));
	}
	
	/**
	 * Returns the same connection the loaders use; it is unopened before create() and null after
	 * dispose().
	 */
	public SQLiteConnection getDbConnection(){
		return this.db;
	}
	
	//method for creating DB tables
	public void create(){		
		// Holds the statement being run; each prepare replaces the reference, and the finally
		// block disposes whatever it holds last.
		SQLiteStatement st = null;

		// Any SQLiteException stops the remaining steps, skips fillData(), is printed, and leaves
		// dbCreated1st unchanged.
		try {
			// Passing true lets SQLite create the database file when it is absent.
			db.open(true);
			// Each DDL string is prepared and stepped once; every table and index uses if not
			// exists, so a second create() on an existing file leaves schema and data in place.
			st = db.prepare(AREAS_CREATE_TABLE);
			st.step();
			st = db.prepare(AREAS_CREATE_INDEX);
			st.step();
			st = db.prepare(LEVELS_CREATE_TABLE);
			st.step();
			st = db.prepare(LEVELS_CREATE_INDEX);
			st.step();
			st = db.prepare(COLLECTIONS_CREATE_TABLE);
			st.step();
			st = db.prepare(COLLECTIONS_CREATE_INDEX);
			st.step();
			st = db.prepare(INVTYPES_CREATE_TABLE);
			st.step();
			st = db.prepare(INVTYPES_CREATE_INDEX);
			st.step();
			st = db.prepare(INVENTORY_CREATE_TABLE);
			st.step();
			st = db.prepare(INVENTORY_CREATE_INDEX);
			st.step();
			st = db.prepare(HINTS_CREATE_TABLE);
			st.step();
			st = db.prepare(HINTS_CREATE_INDEX);
			st.step();	
			// GameStat and tutorials get tables but no indexes, so nothing at the schema level
			// stops duplicate rows there.
			st = db.prepare(GAMESTAT_CREATE_TABLE);
			st.step();	
			st = db.prepare(TUTORIALS_CREATE_TABLE);
			st.step();

			// Settings must be created before fillData(), since fillSettings() counts its rows.
			st = db.prepare(SETTINGS_CREATE_TABLE);
			st.step();
			
			// Runs only after every table and index exists, because the loaders and count queries
			// need them.
			fillData();
			
			// Reached only when no SQLiteException escaped the DDL or fillData().
			dbCreated1st = true;
		} catch (SQLiteException e) {
			// The exception is printed and not rethrown, so the caller learns of failure only
			// through isDbCreated1st().
			e.printStackTrace();
		} finally {
		 	// Null when the first prepare threw before any statement was assigned.
		 	if (st != null) {
			 	st.dispose();
		 	}
		}
	}
	
	/**
	 * Runs the loaders in a fixed order (areas, levels, collections, inventory, hints, game stats,
	 * tutorials, settings), each on the connection create() has already opened.
	 */
	private void fillData(){
		fillAreas();
		fillLevels();
		fillCollections();
		fillInventory();
		fillHints();
		fillGameStat();
		fillTutorials();
		fillSettings();
	}
	/**
	 * Each loader below takes the shared connection, runs its fill step, and is disposed before
	 * the next starts.
	 */
	private void fillTutorials(){
		TutorialsLoader tutorialsLoader = new TutorialsLoader(db);
		tutorialsLoader.loadData();
		tutorialsLoader.dispose();
	}
	private void fillAreas(){
		AreasXmlToDesktopDbLoader areasXmlParser = new AreasXmlToDesktopDbLoader(db);
		areasXmlParser.fillAreas();
		areasXmlParser.dispose();
	}
	private void fillLevels(){
		LevelsXmlToDesktopDbLoader levelsXmlParser = new LevelsXmlToDesktopDbLoader(db);
		levelsXmlParser.fillLevels();
		levelsXmlParser.dispose();
	}
	private void fillCollections(){
		CollectionsXmlToDesktopDbLoader collectionsXmlParser = new CollectionsXmlToDesktopDbLoader(db);
		collectionsXmlParser.fillCollections();
		collectionsXmlParser.dispose();
	}
	private void fillInventory(){
		InventoryXmlToDesktopDbLoader inventoryXmlParser = new InventoryXmlToDesktopDbLoader(db);
		// Inventory types are filled before inventory items, by one loader instance that is
		// disposed after both steps.
		inventoryXmlParser.fillInventoryTypes();
		inventoryXmlParser.fillInventory();
		inventoryXmlParser.dispose();
	}
	private void fillHints(){
		HintsXmlToDesktopDbLoader hintsXmlParser = new HintsXmlToDesktopDbLoader(db);
		hintsXmlParser.fillHints();
		hintsXmlParser.dispose();
	}
	/**
	 * Inserts the default GameStat row only when the table is empty, so repeated create() calls
	 * keep a single row and do not reset progress.
	 */
	private void fillGameStat(){
		SQLiteStatement statement = null;
		
		// Counting _id returns exactly one row; on an empty table the value is 0.
		String sql ="select count(" + GAMESTAT_ID + ") from " + GAMESTAT_TABLE;
		try {
			statement = this.db.prepare(sql);	
			int cnt = 0;
			// Steps through the single result row; cnt keeps that row's count once step() returns
			// false.
			while (statement.step()){
				cnt = statement.columnInt(0);
			}
			// For example a first run counts 0 and inserts the defaults, while a later run counts
			// 1 and inserts nothing.
			if(cnt == 0){
				statement = this.db.prepare(GAMESTAT_FILL_TABLE);
				statement.step();
			}
		} catch (SQLiteException e) {
			// ignored: game stats stay unfilled
		} finally {
			if (statement != null) {
				statement.dispose();
			}
		}


	}

	/**
	 * Same count-then-insert rule as fillGameStat(), for the settings table, so the all-ones
	 * default row is added once.
	 */
	private void fillSettings(){
		SQLiteStatement statement = null;

		String sql ="select count(" + SETTINGS_ID + ") from " + SETTINGS_TABLE;
		try {
			statement = this.db.prepare(sql);
			int cnt = 0;
			while (statement.step()){
				cnt = statement.columnInt(0);
			}
			// Any count above zero, including more than one row, skips the insert.
			if(cnt == 0){
				statement = this.db.prepare(SETTINGS_FILL_TABLE);
				statement.step();
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (statement != null) {
				statement.dispose();
			}
		}


	}

	/**
	 * Calling again is harmless, since db is already null; after this, create() would throw a
	 * NullPointerException on the null connection.
	 */
	public void dispose(){
		if (db != null) {
			// Closes the underlying SQLite connection held by this helper and used by the loaders.
			db.dispose();
			// Clearing the field guards repeated dispose() calls and makes getDbConnection()
			// return null.
			db = null;
		}
	}
	
	/**
	 * True once a create() call on this instance finished its DDL and fillData() without a
	 * SQLiteException reaching its catch block.
	 */
	public boolean isDbCreated1st(){
		return dbCreated1st;
	}
}
