/*
 * Creates and migrates the game's SQLite database through Android's SQLiteOpenHelper, keeping the
 * schema as SQL strings built from public column-name constants that other code can reuse for
 * queries. On first open, onCreate builds each table and its unique index, seeds one GameStat row
 * and one settings row, creates the two purchase tables and then loads content through the XML
 * loaders. On an older file, onUpgrade picks a migration chain from the exact old/new version pair
 * and then reloads the same content. Every loader gets the Context and screen size stored by the
 * constructor, so loading after dispose() hands it a null Context.
 */
package com.jaltatec.bubblepiratequest.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaltatec.bubblepiratequest.db.xml.AndroidTutorialsLoader;
import com.jaltatec.bubblepiratequest.db.xml.AreasXmlToDbLoader;
import com.jaltatec.bubblepiratequest.db.xml.CollectionsXmlToDbLoader;
import com.jaltatec.bubblepiratequest.db.xml.HintsXmlToDbLoader;
import com.jaltatec.bubblepiratequest.db.xml.InventoryXmlToDbLoader;
import com.jaltatec.bubblepiratequest.db.xml.LevelsXmlToDbLoader;

/**
 * The constructor opens no file; the first getWritableDatabase or getReadableDatabase call
 * triggers onCreate or onUpgrade. SQLiteOpenHelper wraps those callbacks in a transaction, so if
 * any statement or loader throws, everything rolls back and the stored version stays unchanged.
 */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * onUpgrade compares these versions as exact old/new pairs, and the constructor hands version
	 * 5 to SQLiteOpenHelper, so a file stored at 3 gets onUpgrade(db, 3, 5). A new version needs a
	 * constant, the constructor change and a branch for every older version, because a pair with
	 * no branch runs no schema step.
	 */
	private static final int DATABASE_VERSION_1 = 1;
	private static final int DATABASE_VERSION_2 = 2;
	private static final int DATABASE_VERSION_3 = 3;
	private static final int DATABASE_VERSION_4 = 4;
	private static final int DATABASE_VERSION_5 = 5;
	
	/**
	 * File name given to SQLiteOpenHelper; a different name opens a new, empty file and so runs
	 * onCreate rather than onUpgrade.
	 */
	public static final String DATABASE_NAME = "BPGdb";

	/**
	 * Set only at the end of onCreate, so it stays false when an existing file is opened or
	 * upgraded, and also until this instance has opened the database once.
	 */
	private boolean dbCreated1st = false;
	/**
	 * Handed to every XML loader built in the fill methods; dispose() clears it.
	 */
	private Context ctx; 
	/**
	 * Passed unchanged, together with screenH, to every loader.
	 */
	private int screenW;
	private int screenH;
	
	/**
	 * Only stores the loader inputs; no schema work happens until the database is first opened.
	 */
	public DBHelper(Context context, int screenW, int screenH) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION_5);
		this.ctx = context;
		this.screenW = screenW;
		this.screenH = screenH;
	}
	
	/**
	 * The _id name on each content table matches the primary-key column Android cursor adapters
	 * expect.
	 */
	public static final String AREAS_TABLE = "Areas";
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
	public static final String AREAS_OPEN_PATH = "openTexturePath";
	public static final String AREAS_CLOSED_PATH = "closedTexturePath";
	public static final String AREAS_TYPE = "type";
	public static final String AREAS_ADD_TEXTURE = "additionalTexturePathPattern";


	/**
	 * The name_* columns are not null, so every insert must supply all seven names or SQLite
	 * rejects the row; the integer columns declared 'default 0' start at 0 when an insert leaves
	 * them out.
	 */
	private static final String AREAS_CREATE_TABLE = 
		"create table " + AREAS_TABLE + 
		" (" + AREAS_ID + " integer primary key autoincrement, " + 
		AREAS_ORDER + " integer, " + 
		AREAS_NAME_RU + " text not null, " + 
		AREAS_NAME_EN + " text not null, " + 
		AREAS_NAME_GE + " text not null, " + 
		AREAS_NAME_FR + " text not null, " + 
		AREAS_NAME_IT + " text not null, " + 
		AREAS_NAME_PO + " text not null, " + 
		AREAS_NAME_SP + " text not null, " + 
		AREAS_COL_PRICE + " integer, " + 
		AREAS_CX + " real, " + 
		AREAS_CY + " real, " + 
		AREAS_BX + " real, " + 
		AREAS_BY + " real, " + 
		AREAS_BW + " real, " + 
		AREAS_BH + " real, " + 
		AREAS_STARX + " real, " + 
		AREAS_STARY + " real, " + 
		AREAS_CLOUDS_PATH + " text, " + 
		AREAS_TRAILS_PATH + " text, " + 
		AREAS_SHIP_PATH + " text, " + 
		AREAS_UNLOCK_LEVELS + " integer default 0, " + 
		AREAS_STAT + " integer default 0, " + 
		AREAS_OPEN_PATH + " text, " + 
		AREAS_CLOSED_PATH + " text, " +
		AREAS_TYPE + " integer not null, " +
		AREAS_ADD_TEXTURE + " text);";
	
	private static final String AREAS_INDEX = "AreasIndex";
	/**
	 * The pair (orderNum, stat) must be unique: rows (1, 0) and (1, 1) can coexist, but a second
	 * (1, 0) insert fails with a constraint error.
	 */
	private static final String AREAS_CREATE_INDEX = 
		"create unique index " + AREAS_INDEX + " on " + AREAS_TABLE + "(" + AREAS_ORDER + ", " + AREAS_STAT + ");";

	
	public static final String LEVELS_TABLE = "Levels";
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
	 * x and y come after the three star columns here although their constants are declared before
	 * them, so code that reads cursor columns by position must follow this order.
	 */
	private static final String LEVELS_CREATE_TABLE = 
		"create table " + LEVELS_TABLE + 
		" (" + LEVELS_ID + " integer primary key autoincrement, " + 
		LEVELS_ORDER + " integer, " + 
		LEVELS_AREA + " integer, " + 
		LEVELS_TYPE + " integer, " + 
		LEVELS_LMTYPE + " integer, " + 
		LEVELS_INVENTORY + " integer, " + 
		LEVELS_INVENTORY_PRIZE + " integer, " + 
		LEVELS_NAME_RU + " text not null, " +
		LEVELS_NAME_EN + " text not null, " +
		LEVELS_NAME_GE + " text not null, " +
		LEVELS_NAME_FR + " text not null, " +
		LEVELS_NAME_IT + " text not null, " +
		LEVELS_NAME_PO + " text not null, " +
		LEVELS_NAME_SP + " text not null, " +
		LEVELS_STAR1POINTS + " integer default 0, " +
		LEVELS_STAR2POINTS + " integer default 0, " +
		LEVELS_STAR3POINTS + " integer default 0, " +
		LEVELS_X + " real, " + 
		LEVELS_Y + " real, " + 
		LEVELS_UNLOCK_STARS + " integer default 0, " + 
		LEVELS_STAT + " integer default 0, " + 
		LEVELS_GAINEDSTARS + " integer default 0, " + 
		LEVELS_GAINEDPOINTS + " integer default 0, " + 
		LEVELS_LOSE_COUNT + " integer default 0);";
	
	private static final String LEVELS_INDEX = "LevelsIndex";
	/**
	 * Uniqueness covers all four columns; for example orderNum 3 may repeat across areas, or
	 * within one area across types or stat values, but never with all four equal.
	 */
	private static final String LEVELS_CREATE_INDEX = 
		"create unique index " + LEVELS_INDEX + " on " + LEVELS_TABLE + "(" + LEVELS_ORDER + ", " + LEVELS_AREA + ", " + LEVELS_TYPE + ", " + LEVELS_STAT + ");";

	public static final String COLLECTIONS_TABLE = "Collections";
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
	 * As in Areas, the seven name_* columns are not null; cnt, needShowPopup and popupShownCnt
	 * start at 0.
	 */
	private static final String COLLECTIONS_CREATE_TABLE = 
		"create table " + COLLECTIONS_TABLE + 
		" (" + COLLECTIONS_ID + " integer primary key autoincrement, " + 
		COLLECTIONS_ORDER + " integer, " + 
		COLLECTIONS_AREA + " integer, " + 
		COLLECTIONS_NAME_RU + " text not null, " + 
		COLLECTIONS_NAME_EN + " text not null, " + 
		COLLECTIONS_NAME_GE + " text not null, " + 
		COLLECTIONS_NAME_FR + " text not null, " + 
		COLLECTIONS_NAME_IT + " text not null, " + 
		COLLECTIONS_NAME_PO + " text not null, " + 
		COLLECTIONS_NAME_SP + " text not null, " + 
		COLLECTIONS_CNT + " integer default 0, " + 
		COLLECTIONS_TEXPATH + " text, " + 
		COLLECTIONS_RX + " integer, " + 
		COLLECTIONS_RY + " integer, " + 
		COLLECTIONS_RW + " integer, " + 
		COLLECTIONS_RH + " integer, " +
		COLLECTIONS_NEEDSHOWPOPUP + " integer default 0, " +
		COLLECTIONS_POPUPSHOWNCNT + " integer default 0);";
	
	private static final String COLLECTIONS_INDEX = "CollectionsIndex";
	/**
	 * orderNum is unique only within an area, so the pair (2, 1) and (2, 5) are both allowed.
	 */
	private static final String COLLECTIONS_CREATE_INDEX = 
		"create unique index " + COLLECTIONS_INDEX + " on " + COLLECTIONS_TABLE + "(" + COLLECTIONS_ORDER + ", " + COLLECTIONS_AREA + ");";

	public static final String INVTYPES_TABLE = "InventoryTypes";
	public static final String INVTYPES_ID = "_id";
	public static final String INVTYPES_ORDER = "orderNum";
	public static final String INVTYPES_NAME_RU = "name_ru"; 
	/**
	 * Unlike the other content tables, this table has a single name column, and orderNum is not
	 * null.
	 */
	private static final String INVTYPES_CREATE_TABLE = 
		"create table " + INVTYPES_TABLE + 
		" (" + INVTYPES_ID + " integer primary key autoincrement, " + 
		INVTYPES_ORDER + " integer not null, " +
		INVTYPES_NAME_RU + " text not null);";
	
	private static final String INVTYPES_INDEX = "InventoryTypesIndex";
	/**
	 * The index is on orderNum alone, so two types can never share an order number.
	 */
	private static final String INVTYPES_CREATE_INDEX = 
		"create unique index " + INVTYPES_INDEX + " on " + INVTYPES_TABLE + "(" + INVTYPES_ORDER + ");";

	public static final String INVENTORY_TABLE = "Inventory";
	public static final String INVENTORY_ID = "_id";
	public static final String INVENTORY_ORDER = "orderNum";
	public static final String INVENTORY_TYPE = "type";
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
	public static final String INVENTORY_VIDEOPATH = "videoPath";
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
	 * Each name_* column is not null, while desc_* and popup_* may be null; needLevel, stat, cnt,
	 * tested, test_allowed and needShowPopup start at 0 when an insert omits them.
	 */
	private static final String INVENTORY_CREATE_TABLE = 
		"create table " + INVENTORY_TABLE + 
		" (" + INVENTORY_ID + " integer primary key autoincrement, " + 
		INVENTORY_ORDER + " integer not null, " + 
		INVENTORY_TYPE + " integer not null, " + 
		INVENTORY_NAME_RU + " text not null, " + 
		INVENTORY_DESC_RU + " text, " + 
		INVENTORY_POPUP_RU + " text, " + 
		INVENTORY_NAME_EN + " text not null, " + 
		INVENTORY_DESC_EN + " text, " + 
		INVENTORY_POPUP_EN + " text, " + 
		INVENTORY_NAME_GE + " text not null, " + 
		INVENTORY_DESC_GE + " text, " + 
		INVENTORY_POPUP_GE + " text, " + 
		INVENTORY_NAME_FR + " text not null, " + 
		INVENTORY_DESC_FR + " text, " + 
		INVENTORY_POPUP_FR + " text, " + 
		INVENTORY_NAME_IT + " text not null, " + 
		INVENTORY_DESC_IT + " text, " + 
		INVENTORY_POPUP_IT + " text, " + 
		INVENTORY_NAME_PO + " text not null, " + 
		INVENTORY_DESC_PO + " text, " + 
		INVENTORY_POPUP_PO + " text, " + 
		INVENTORY_NAME_SP + " text not null, " + 
		INVENTORY_DESC_SP + " text, " + 
		INVENTORY_POPUP_SP + " text, " + 
		INVENTORY_SCPRICE + " integer, " + 
		INVENTORY_HCPRICE + " integer, " + 
		INVENTORY_NEEDLEVEL + " integer default 0, " + 
		INVENTORY_VIDEOPATH + " text, " + 
		INVENTORY_PARAMS + " text, " + 
		INVENTORY_ITEMS + " text, " + 
		INVENTORY_STAT + " integer default 0, " + 
		INVENTORY_CNT + " integer default 0, " + 
		INVENTORY_TEXPATH + " text, " + 
		INVENTORY_RX + " integer, " + 
		INVENTORY_RY + " integer, " + 
		INVENTORY_RW + " integer, " + 
		INVENTORY_RH + " integer, " + 
		INVENTORY_TESTED + " integer default 0, " + 
		INVENTORY_TEST_ALLOWED + " integer default 0, " +
		INVENTORY_NEED_SHOW_POPUP + " integer default 0);";

	private static final String INVENTORY_INDEX = "InventoryIndex";
	/**
	 * Order numbers are unique per type, so orderNum 1 may appear once in each type.
	 */
	private static final String INVENTORY_CREATE_INDEX = 
		"create unique index " + INVENTORY_INDEX + " on " + INVENTORY_TABLE + "(" + INVENTORY_ORDER + ", " + INVENTORY_TYPE + ");";

	public static final String HINTS_TABLE = "Hints";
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
	 * 'if not exists' makes this statement and the Hints index statement do nothing when the
	 * object is already there, whereas the plain create statements for the Areas to Inventory
	 * tables throw on an existing table.
	 */
	private static final String HINTS_CREATE_TABLE = 
		"create table if not exists " + HINTS_TABLE + 
		" (" + HINTS_ID + " integer primary key autoincrement, " + 
		HINTS_ORDER + " integer, " + 
		HINTS_TYPE + " integer, " + 
		HINTS_INVENTORY + " integer, " + 
		HINTS_NAME_RU + " text not null, " +
		HINTS_NAME_EN + " text not null, " +
		HINTS_NAME_GE + " text not null, " +
		HINTS_NAME_FR + " text not null, " +
		HINTS_NAME_IT + " text not null, " +
		HINTS_NAME_PO + " text not null, " +
		HINTS_NAME_SP + " text not null, " +
		HINTS_TEXPATH + " text not null, " +
		HINTS_RX + " integer, " + 
		HINTS_RY + " integer, " + 
		HINTS_RW + " integer, " + 
		HINTS_RH + " integer);";
	
	private static final String HINTS_INDEX = "HintsIndex";
	private static final String HINTS_CREATE_INDEX = 
		"create unique index if not exists " + HINTS_INDEX + " on " + HINTS_TABLE + "(" + HINTS_ORDER + ", " + HINTS_TYPE + ", " + HINTS_INVENTORY + ");";

	
	/**
	 * GameStat is meant to hold a single player-state row: onCreate seeds exactly one, and the
	 * upgrade steps add columns to the rows already there.
	 */
	public static final String GAMESTAT_TABLE = "GameStat";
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
	public static final String GAMESTAT_REST_TRAN = "restTran";
	public static final String GAMESTAT_BONUS_AREA_OPEN = "bonusAreaOpen";
	public static final String GAMESTAT_SLOT_CURRENT_LEVEL = "slotCurrentLevel";
	public static final String GAMESTAT_SLOT_POINTS = "slotPoints";
	public static final String GAMESTAT_SLOT_FREE_SPIN = "slotFreeSpin";
	
	/**
	 * These seed values serve both as column defaults in GAMESTAT_CREATE_TABLE and as the explicit
	 * values in GAMESTAT_FILL_TABLE, so changing one constant keeps the two in step.
	 */
	public static final int INIT_MONEY = 1000;
	public static final int INIT_LIVES_LIMIT = 3;
	public static final int INIT_BOOSTS_LIMIT = 3;

	/**
	 * life defaults to INIT_LIVES_LIMIT, so a new row starts with 3 of 3 lives. restTran,
	 * slotCurrentLevel and slotFreeSpin default to 1, and the remaining flags and counters default
	 * to 0.
	 */
	private static final String GAMESTAT_CREATE_TABLE = 
		"create table if not exists " + GAMESTAT_TABLE +
		" (" + GAMESTAT_ID + " integer primary key autoincrement, " + 
		GAMESTAT_MONEY + " integer default " + INIT_MONEY + ", " +
		GAMESTAT_LIFE_LIMIT + " integer default " + INIT_LIVES_LIMIT + ", " + 
		GAMESTAT_LIFE + " integer default " + INIT_LIVES_LIMIT + ", " + 
		GAMESTAT_BOOST_LIMIT + " integer default " + INIT_BOOSTS_LIMIT + ", " + 
		GAMESTAT_CAMX + " real default 0, " + 
		GAMESTAT_CAMY + " real default 0, " + 
		GAMESTAT_GAME_1POPUP + " integer default 0, " + 
		GAMESTAT_MAP_POPUP + " integer default 0, " + 
		GAMESTAT_INFO_POPUP + " integer default 0, " +
		GAMESTAT_SCORELOOP_TOS_ACCEPTED + " integer default 0, " +
		GAMESTAT_NO_AMULET_LEVELS + " integer default 0," +
		GAMESTAT_REST_TRAN + " integer default 1, " +
		GAMESTAT_BONUS_AREA_OPEN + " integer default 0, " +
		GAMESTAT_SLOT_CURRENT_LEVEL + " integer default 1, " +
		GAMESTAT_SLOT_POINTS + " integer default 0, " +
		GAMESTAT_SLOT_FREE_SPIN + " integer default 1" +
		");";
	
	/**
	 * Only nine columns are listed, so the rest take their defaults. The seeded row reads: money
	 * 1000, lifeLimit 3, life 3, boostLimit 3, camx and camy 0, the three popup flags 0,
	 * scoreloopAccepted 0, noAmuletLevels 0, restTran 1, bonusAreaOpen 0, slotCurrentLevel 1,
	 * slotPoints 0, slotFreeSpin 1.
	 */
	public static final String GAMESTAT_FILL_TABLE = 
		"insert into " + GAMESTAT_TABLE + "(" + GAMESTAT_MONEY + ", " + GAMESTAT_LIFE_LIMIT + ", " + GAMESTAT_LIFE + ", " + GAMESTAT_BOOST_LIMIT + ", " + GAMESTAT_CAMX + ", " + GAMESTAT_CAMY + ", " + GAMESTAT_GAME_1POPUP + ", " + GAMESTAT_MAP_POPUP + ", " + GAMESTAT_INFO_POPUP + ") values(" + 
		INIT_MONEY + ", " + INIT_LIVES_LIMIT + ", " + INIT_LIVES_LIMIT + ", " + INIT_BOOSTS_LIMIT + ", 0, 0, 0, 0, 0)";


	/**
	 * Deletes every GameStat row, the seeded one included; running GAMESTAT_FILL_TABLE afterwards
	 * restores a single row with the initial values.
	 */
	public static final String GAMESTAT_CLEAR_TABLE = 
		"delete from " + GAMESTAT_TABLE;


	//Purchase History
	public static final String HISTORY_ORDER_ID_COL = "_id";
	public static final String HISTORY_PRODUCT_ID_COL = "productId";
	public static final String HISTORY_STATE_COL = "state";
	public static final String HISTORY_PURCHASE_TIME_COL = "purchaseTime";
	public static final String HISTORY_DEVELOPER_PAYLOAD_COL = "developerPayload";
	/**
	 * The array's order differs from the CREATE TABLE in createPurchase (state is third here but
	 * second there); a query that uses it as a projection gets cursor columns in array order, not
	 * table order.
	 */
	public static final String[] HISTORY_COLUMNS = { HISTORY_ORDER_ID_COL,
			HISTORY_PRODUCT_ID_COL, HISTORY_STATE_COL, HISTORY_PURCHASE_TIME_COL,
			HISTORY_DEVELOPER_PAYLOAD_COL };
	/**
	 * Keyed by the order id, which createPurchase declares as a TEXT primary key, so a repeated
	 * order id cannot add a second row.
	 */
	public static final String PURCHASE_HISTORY_TABLE_NAME = "history";

	//Purchased items
	public static final String PURCHASED_PRODUCT_ID_COL = "_id";
	public static final String PURCHASED_QUANTITY_COL = "quantity";
	/**
	 * Product id is the TEXT primary key, so each product has at most one row carrying its
	 * quantity.
	 */
	public static final String[] PURCHASED_COLUMNS = { PURCHASED_PRODUCT_ID_COL, PURCHASED_QUANTITY_COL };
	public static final String PURCHASED_ITEMS_TABLE_NAME = "purchased";


	// tutorials
	public static final String TUTORIALS_TABLE = "tutorials";
	public static final String TUTORIALS_ID = "_id";
	public static final String TUTORIALS_LEVEL_ID = "level_id";
	public static final String TUTORIALS_ACTIVATE = "activate";
	public static final String TUTORIALS_POSITION = "position";
	public static final String TUTORIALS_HIGHLIGHT = "highlight";
	public static final String TUTORIALS_ARROW_TO_X = "arrow_to_x";
	public static final String TUTORIALS_ARROW_TO_Y = "arrow_to_y";
	public static final String TUTORIALS_TEXT = "tutorialtext";
	public static final String TUTORIALS_SHOWED = "showed"; // bool

	//TUTORIALS_TABLE columns added in database version 2
	public static final String TUTORIALS_CONDITION = "condition";
	/**
	 * These version-2 columns, together with condition, are added to version-1 files by
	 * upgradeTutorialsTableToDBV2, while TUTORIALS_CREATE_TABLE already includes them for fresh
	 * installs; the two lists must stay in step.
	 */
	public static final String TUTORIALS_TEXT_CONDITION_TRUE = "text_if_true";
	public static final String TUTORIALS_TEXT_CONDITION_FALSE = "text_if_false";
	public static final String TUTORIALS_AD = "ad";
	public static final String TUTORIALS_SPOTLIGHT= "spotlight";
	public static final String TUTORIALS_AVAIL_AFTER = "available_after_level";

	
	/**
	 * 'showed' is declared not null with no default, so each insert must set it, and the same
	 * holds for level_id, activate, position, highlight, both arrow coordinates and the text. The
	 * condition, ad, spotlight and availability columns may be null.
	 */
	public static final String TUTORIALS_CREATE_TABLE =	 
		"CREATE TABLE IF NOT EXISTS " + TUTORIALS_TABLE +	  
			"("	+  
				TUTORIALS_ID + " integer primary key autoincrement" +
				", " + TUTORIALS_LEVEL_ID + " integer not null" +
				", " + TUTORIALS_ACTIVATE + " text not null" +
				", " + TUTORIALS_POSITION + " text not null" +
				", " + TUTORIALS_HIGHLIGHT + " text not null" +
				", " + TUTORIALS_ARROW_TO_X + " real not null" +
				", " + TUTORIALS_ARROW_TO_Y + " real not null" +
				", " + TUTORIALS_TEXT + " text not null" +
				", " + TUTORIALS_CONDITION + " text" + 
				", " + TUTORIALS_TEXT_CONDITION_TRUE + " text" +
				", " + TUTORIALS_TEXT_CONDITION_FALSE + " text" +
				", " + TUTORIALS_SHOWED + " integer not null" +
				
				", " + TUTORIALS_AD + " text" +
				", " + TUTORIALS_SPOTLIGHT + " text" +
				", " + TUTORIALS_AVAIL_AFTER + " integer" +
			")";

	
	////////////////////////////////////////////////////////////////
	// Settings
	////////////////////////////////////////////////////////////////
	public static final String SETTINGS_TABLE = "settings";
	public static final String SETTINGS_ID = "_id";
	public static final String SETTINGS_SOUND = "sound";
	public static final String SETTINGS_MUSIC = "music";
	public static final String SETTINGS_TAP_TO_SHOOT = "tap_to_shot";
	public static final String SETTINGS_BUBBLE_BUTTON_RIGHT = "bubble_button_right";
	public static final String SETTINGS_NOTIFICATIONS = "notifications";
	
	/**
	 * One integer per option; no column has a default, so rows inserted without
	 * SETTINGS_FILL_TABLE would hold nulls.
	 */
	public static final String SETTINGS_CREATE_TABLE = 
			"CREATE TABLE IF NOT EXISTS " + SETTINGS_TABLE + "(" + 
					SETTINGS_ID + " integer primary key autoincrement" +
					", " + SETTINGS_SOUND + " integer" +
					", " + SETTINGS_MUSIC + " integer" +
					", " + SETTINGS_TAP_TO_SHOOT + " integer" +
					", " + SETTINGS_BUBBLE_BUTTON_RIGHT + " integer" +
					", " + SETTINGS_NOTIFICATIONS + " integer" +
					")";
	
	/**
	 * Seeds the single settings row with all five options set to 1.
	 */
	public static final String SETTINGS_FILL_TABLE = 
			"insert into " + SETTINGS_TABLE + "(" + SETTINGS_SOUND + ", " 
					+ SETTINGS_MUSIC + ", " + SETTINGS_TAP_TO_SHOOT + ", "
					+ SETTINGS_BUBBLE_BUTTON_RIGHT + ", "
					+ SETTINGS_NOTIFICATIONS + ") values(1, 1, 1, 1, 1)";
	
	
	/**
	 * Each index follows its table, and the seed inserts follow their tables; fillData runs last
	 * so every table exists before the loaders write. A throwing loader rolls back the whole
	 * creation, and the next open runs onCreate again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(AREAS_CREATE_TABLE);
		db.execSQL(AREAS_CREATE_INDEX);
		db.execSQL(LEVELS_CREATE_TABLE);
		db.execSQL(LEVELS_CREATE_INDEX);
		db.execSQL(COLLECTIONS_CREATE_TABLE);
		db.execSQL(COLLECTIONS_CREATE_INDEX);
		db.execSQL(INVTYPES_CREATE_TABLE);
		db.execSQL(INVTYPES_CREATE_INDEX);
		db.execSQL(INVENTORY_CREATE_TABLE);
		db.execSQL(INVENTORY_CREATE_INDEX);
		db.execSQL(HINTS_CREATE_TABLE);
		db.execSQL(HINTS_CREATE_INDEX);
		db.execSQL(GAMESTAT_CREATE_TABLE);
		// Inserts the one GameStat row; no other path in this class adds a row to GameStat.
		db.execSQL(GAMESTAT_FILL_TABLE);
		db.execSQL(TUTORIALS_CREATE_TABLE);
		db.execSQL(SETTINGS_CREATE_TABLE);
		db.execSQL(SETTINGS_FILL_TABLE);
		
		// The purchase tables are created only here; the upgrade helpers below do not touch them.
		createPurchase(db);
		
		fillData(db);
		
		// Reached only if every statement and loader above succeeded.
		dbCreated1st = true;
	}

	/**
	 * Each branch handles one exact (old, new) pair, and the multi-step branches chain single-step
	 * helpers. For example, 2 to 5 runs the v2-to-v3 step (new Areas and GameStat columns) and
	 * then the v3-to-v4 and v4-to-v5 steps, neither of which runs any statement.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == DATABASE_VERSION_1 && newVersion == DATABASE_VERSION_2){ 
			upgradeSchema_DBv1_To_DBv2(db);
		}	else if(oldVersion == DATABASE_VERSION_1 && newVersion == DATABASE_VERSION_3){
			upgradeSchema_DBv1_to_DBv3(db);
		} else if(oldVersion == DATABASE_VERSION_1 && newVersion == DATABASE_VERSION_4) {
			upgradeSchema_DBv1_to_DBv4(db);
		} else if(oldVersion == DATABASE_VERSION_1 && newVersion == DATABASE_VERSION_5) {
			upgradeSchema_DBv1_To_DBv5(db);
		} else if(oldVersion == DATABASE_VERSION_2 && newVersion == DATABASE_VERSION_3) {
			upgradeSchema_DBv2_To_DBv3(db);
		} else if(oldVersion == DATABASE_VERSION_2 && newVersion == DATABASE_VERSION_4) {
			upgradeSchema_DBv2_To_DBv4(db);
		} else if(oldVersion == DATABASE_VERSION_2 && newVersion == DATABASE_VERSION_5) {
			upgradeSchema_DBv2_To_DBv5(db);
		} else if(oldVersion == DATABASE_VERSION_3 && newVersion == DATABASE_VERSION_4) {
			upgradeSchema_DBv3_To_DBv4(db);
		} else if(oldVersion == DATABASE_VERSION_3 && newVersion == DATABASE_VERSION_5) {
			upgradeSchema_DBv3_To_DBv5(db);
		} else if(oldVersion == DATABASE_VERSION_4 && newVersion == DATABASE_VERSION_5) {
			upgradeSchema_DBv4_To_DBv5(db);
		}
		
		// Runs after whichever branch ran, or after none matched, so the content loaders run
		// against the migrated schema on every upgrade. This call also repopulates tutorials after
		// the v1-to-v2 step empties that table.
		fillData(db);
	}
	
	/**
	 * Chains 1 to 2, then 2 to 3; the order matters because the v3 Areas columns are added after
	 * the v2 name columns.
	 */
	private void upgradeSchema_DBv1_to_DBv3(SQLiteDatabase db) {
		upgradeSchema_DBv1_To_DBv2(db);
		upgradeSchema_DBv2_To_DBv3(db);
	}
	
	private void upgradeSchema_DBv1_to_DBv4(SQLiteDatabase db) {
		upgradeSchema_DBv1_to_DBv3(db);
		upgradeSchema_DBv3_To_DBv4(db);
	}
	
	private void upgradeSchema_DBv2_To_DBv4(SQLiteDatabase db) {
		upgradeSchema_DBv2_To_DBv3(db);
		upgradeSchema_DBv3_To_DBv4(db);
	}
	
	/**
	 * Goes through the full chain 1, 2, 3, 4, 5 by composing the helpers above.
	 */
	private void upgradeSchema_DBv1_To_DBv5(SQLiteDatabase db) {
		upgradeSchema_DBv1_to_DBv4(db);
		upgradeSchema_DBv4_To_DBv5(db);
	}
	
	private void upgradeSchema_DBv2_To_DBv5(SQLiteDatabase db) {
		upgradeSchema_DBv2_To_DBv4(db);
		upgradeSchema_DBv4_To_DBv5(db);
	}
	
	private void upgradeSchema_DBv3_To_DBv5(SQLiteDatabase db) {
		upgradeSchema_DBv3_To_DBv4(db);
		upgradeSchema_DBv4_To_DBv5(db);
	}
	
	/**
	 * Executes no statement, so a 3-to-4 upgrade changes only what fillData writes afterwards.
	 */
	private void upgradeSchema_DBv3_To_DBv4(SQLiteDatabase db) {
		
	}

	
	/**
	 * Runs nothing, like the v3-to-v4 step, so reaching version 5 changes only what fillData
	 * writes.
	 */
	private void upgradeSchema_DBv4_To_DBv5(SQLiteDatabase db) {
		
	}

	private void upgradeSchema_DBv2_To_DBv3(SQLiteDatabase db) {
		upgradeAreasToV3(db);
		upgradeGamestatToV3(db);
	}
	/**
	 * String.format fills the single %s of AREAS_ALTER_TABLE2 for each text column. AREAS_TYPE
	 * instead goes through ALTER_TABLE3, whose two %s take the table and then the column,
	 * producing 'alter table Areas add column type integer'.
	 */
	private void upgradeAreasToV3(SQLiteDatabase db) {
		String s;
		
		s = String.format(AREAS_ALTER_TABLE2, AREAS_OPEN_PATH);
		db.execSQL(s);

		s = String.format(AREAS_ALTER_TABLE2, AREAS_CLOSED_PATH);
		db.execSQL(s);
		
		// Added without not null, because SQLite's ADD COLUMN rejects a NOT NULL column that lacks
		// a non-null default. Upgraded files therefore accept null type values, while fresh
		// installs get the not null constraint from AREAS_CREATE_TABLE.
		s = String.format(ALTER_TABLE3, AREAS_TABLE, AREAS_TYPE);
		db.execSQL(s);
		
		s = String.format(AREAS_ALTER_TABLE2, AREAS_ADD_TEXTURE);
		db.execSQL(s);
	}
	
	/**
	 * The table name is written literally and matches GAMESTAT_TABLE. SQLite gives rows already
	 * present the default of each added column, so the existing GameStat row receives these
	 * values.
	 */
	private void upgradeGamestatToV3(SQLiteDatabase db) {
		String s;
		String gamestatAlterPattern = "alter table GameStat add column %s integer default %s";
		
		// Produces 'alter table GameStat add column bonusAreaOpen integer default -1'. The
		// fresh-install default in GAMESTAT_CREATE_TABLE is 0, so the value in an untouched row
		// depends on whether the file was created at version 5 or upgraded from 1 or 2.
		s = String.format(gamestatAlterPattern, GAMESTAT_BONUS_AREA_OPEN, -1);
		db.execSQL(s);

		s = String.format(gamestatAlterPattern, GAMESTAT_SLOT_CURRENT_LEVEL, 1);
		db.execSQL(s);

		s = String.format(gamestatAlterPattern, GAMESTAT_SLOT_POINTS, 0);
		db.execSQL(s);

		s = String.format(gamestatAlterPattern, GAMESTAT_SLOT_FREE_SPIN, 1);
		db.execSQL(s);
	}
	
	/**
	 * Adds the name_ge to name_sp columns to the five content tables, plus the extra desc/popup
	 * columns on Inventory, and then extends and empties the tutorials table.
	 */
	private void upgradeSchema_DBv1_To_DBv2(SQLiteDatabase db) {
		upgradeAreasTODBVer2(db);
		upgradeLevelsTODBVer2(db);
		upgradeCollectionsTODBVer2(db);
		upgradeInventoryTODBVer2(db);
		upgradeHintsTODBVer2(db);
		upgradeTutorialsTableToDBV2(db);
	}

	/**
	 * replace swaps the lone %s and gives the same text String.format would, for example 'alter
	 * table Areas add column name_ge text'. The new columns are nullable rather than not null, for
	 * the ADD COLUMN reason given for AREAS_TYPE.
	 */
	private void upgradeAreasTODBVer2(SQLiteDatabase db) {
		String s;
		
		s = AREAS_ALTER_TABLE2.replace("%s", AREAS_NAME_GE);
		db.execSQL(s);

		s = AREAS_ALTER_TABLE2.replace("%s", AREAS_NAME_FR);
		db.execSQL(s);

		s = AREAS_ALTER_TABLE2.replace("%s", AREAS_NAME_IT);
		db.execSQL(s);

		s = AREAS_ALTER_TABLE2.replace("%s", AREAS_NAME_PO);
		db.execSQL(s);

		s = AREAS_ALTER_TABLE2.replace("%s", AREAS_NAME_SP);
		db.execSQL(s);
	}
	
	/**
	 * Same pattern as Areas, run against Levels with LEVELS_ALTER_TABLE2.
	 */
	private void upgradeLevelsTODBVer2(SQLiteDatabase db) {
		String s;
		
		s = LEVELS_ALTER_TABLE2.replace("%s", LEVELS_NAME_GE);
		db.execSQL(s);

		s = LEVELS_ALTER_TABLE2.replace("%s", LEVELS_NAME_FR);
		db.execSQL(s);

		s = LEVELS_ALTER_TABLE2.replace("%s", LEVELS_NAME_IT);
		db.execSQL(s);

		s = LEVELS_ALTER_TABLE2.replace("%s", LEVELS_NAME_PO);
		db.execSQL(s);

		s = LEVELS_ALTER_TABLE2.replace("%s", LEVELS_NAME_SP);
		db.execSQL(s);
	}

	/**
	 * Same pattern, run against Collections.
	 */
	private void upgradeCollectionsTODBVer2(SQLiteDatabase db) {
		String s;
		
		s = COLLECTIONS_ALTER_TABLE2.replace("%s", COLLECTIONS_NAME_GE);
		db.execSQL(s);

		s = COLLECTIONS_ALTER_TABLE2.replace("%s", COLLECTIONS_NAME_FR);
		db.execSQL(s);

		s = COLLECTIONS_ALTER_TABLE2.replace("%s", COLLECTIONS_NAME_IT);
		db.execSQL(s);

		s = COLLECTIONS_ALTER_TABLE2.replace("%s", COLLECTIONS_NAME_PO);
		db.execSQL(s);

		s = COLLECTIONS_ALTER_TABLE2.replace("%s", COLLECTIONS_NAME_SP);
		db.execSQL(s);
	}

	/**
	 * Adds popup_ru and popup_en plus name, desc and popup for the other five suffixes, 17 columns
	 * in all. name_ru, desc_ru, name_en and desc_en are not added, so the Inventory table must
	 * already have them.
	 */
	private void upgradeInventoryTODBVer2(SQLiteDatabase db) {
		String s;
		
		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_POPUP_RU);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_POPUP_EN);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_NAME_GE);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_DESC_GE);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_POPUP_GE);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_NAME_FR);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_DESC_FR);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_POPUP_FR);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_NAME_IT);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_DESC_IT);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_POPUP_IT);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_NAME_PO);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_DESC_PO);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_POPUP_PO);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_NAME_SP);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_DESC_SP);
		db.execSQL(s);

		s = INVENTORY_ALTER_TABLE2.replace("%s", INVENTORY_POPUP_SP);
		db.execSQL(s);

	}

	/**
	 * Same five name columns as the other content tables, run against Hints.
	 */
	private void upgradeHintsTODBVer2(SQLiteDatabase db) {
		String s;
		
		s = HINTS_ALTER_TABLE2.replace("%s", HINTS_NAME_GE);
		db.execSQL(s);

		s = HINTS_ALTER_TABLE2.replace("%s", HINTS_NAME_FR);
		db.execSQL(s);

		s = HINTS_ALTER_TABLE2.replace("%s", HINTS_NAME_IT);
		db.execSQL(s);

		s = HINTS_ALTER_TABLE2.replace("%s", HINTS_NAME_PO);
		db.execSQL(s);

		s = HINTS_ALTER_TABLE2.replace("%s", HINTS_NAME_SP);
		db.execSQL(s);
	}

	
	
	/**
	 * Adds the six version-2 columns and then deletes every tutorial row. The fillData call in
	 * onUpgrade then reloads the table through AndroidTutorialsLoader, so no old row is left
	 * without the new columns.
	 */
	private void upgradeTutorialsTableToDBV2(SQLiteDatabase db) {
		String s;
		
		s = "alter table " + TUTORIALS_TABLE + " add column " + TUTORIALS_CONDITION + " text";
		db.execSQL(s);

		s = "alter table " + TUTORIALS_TABLE + " add column " + TUTORIALS_TEXT_CONDITION_TRUE + " text";
		db.execSQL(s);

		s =  "alter table " + TUTORIALS_TABLE + " add column " +	TUTORIALS_TEXT_CONDITION_FALSE + " text";
		db.execSQL(s);

		s = "alter table " + TUTORIALS_TABLE + " add column " +	TUTORIALS_AD + " text";
		db.execSQL(s);

		s = "alter table " + TUTORIALS_TABLE + " add column " +	TUTORIALS_SPOTLIGHT + " text";
		db.execSQL(s);

		s = "alter table " + TUTORIALS_TABLE + " add column " +	TUTORIALS_AVAIL_AFTER + " integer";
		db.execSQL(s);
		
		s = "delete from " + TUTORIALS_TABLE;
		db.execSQL(s);
		
	}
	
	
	/**
	 * Plain CREATE TABLE without 'if not exists', so this must run only where the tables cannot
	 * yet exist; onCreate is its only caller.
	 */
	private void createPurchase(SQLiteDatabase db) {
		// New items by order id
		db.execSQL("CREATE TABLE " + PURCHASE_HISTORY_TABLE_NAME + "(" +
				HISTORY_ORDER_ID_COL + " TEXT PRIMARY KEY, "+
				HISTORY_STATE_COL + " INTEGER, "+
				HISTORY_PRODUCT_ID_COL + " TEXT, " +
				HISTORY_DEVELOPER_PAYLOAD_COL + " TEXT, " +
				HISTORY_PURCHASE_TIME_COL + " INTEGER)");

		// Accumulated items by product id
		db.execSQL("CREATE TABLE " + PURCHASED_ITEMS_TABLE_NAME + "(" +
				PURCHASED_PRODUCT_ID_COL + " TEXT PRIMARY KEY, " +
				PURCHASED_QUANTITY_COL + " INTEGER)");
	}
	

	/**
	 * Shared by onCreate and every onUpgrade path; areas come first and tutorials last, each
	 * through its own loader.
	 */
	private void fillData(SQLiteDatabase db) {
		fillAreas(db);
		fillLevels(db);
		fillCollections(db);
		fillInventory(db);
		fillHints(db);
		fillTutorials(db);
	}
	
	
	/**
	 * Each fill method builds a loader on the db it was given, runs it, then disposes it. The db
	 * is passed in rather than fetched because SQLiteOpenHelper rejects getWritableDatabase inside
	 * onCreate or onUpgrade as a recursive call.
	 */
	private void fillAreas(SQLiteDatabase db) {
		AreasXmlToDbLoader areasXmlParser = new AreasXmlToDbLoader(ctx, db, screenW, screenH);
		areasXmlParser.fillAreas();
		areasXmlParser.dispose();
	}
	
	private void fillLevels(SQLiteDatabase db) {
		LevelsXmlToDbLoader levelsXmlParser = new LevelsXmlToDbLoader(ctx, db, screenW, screenH);
		levelsXmlParser.fillLevels();
		levelsXmlParser.dispose();
	}
	
	private void fillCollections(SQLiteDatabase db) {
		CollectionsXmlToDbLoader collectionsXmlParser = new CollectionsXmlToDbLoader(ctx, db, screenW, screenH);
		collectionsXmlParser.fillCollections();
		collectionsXmlParser.dispose();
	}
	
	/**
	 * Types are filled before items, and both go through the same loader instance, which is
	 * disposed once at the end.
	 */
	private void fillInventory(SQLiteDatabase db) {
		InventoryXmlToDbLoader inventoryXmlParser = new InventoryXmlToDbLoader(ctx, db, screenW, screenH);
		inventoryXmlParser.fillInventoryTypes();
		inventoryXmlParser.fillInventory();
		inventoryXmlParser.dispose();
	}
	
	private void fillHints(SQLiteDatabase db) {
		HintsXmlToDbLoader hintsXmlParser = new HintsXmlToDbLoader(ctx, db, screenW, screenH);
		hintsXmlParser.fillHints();
		hintsXmlParser.dispose();
	}
	
	/**
	 * For callers outside the open callbacks: getWritableDatabase may itself run onCreate or
	 * onUpgrade before returning. Call this before dispose(), otherwise the loader gets a null
	 * Context.
	 */
	public void fillTutorials() {
		fillTutorials(this.getWritableDatabase());
	}
	
	private void fillTutorials(SQLiteDatabase db) {
		AndroidTutorialsLoader tutLoader = new AndroidTutorialsLoader(ctx, db, screenW, screenH);
		tutLoader.loadData();
		tutLoader.dispose();
	}
	
	/**
	 * Only drops the Context reference and does not close the database; any fill call made
	 * afterwards passes null to its loader.
	 */
	public void dispose() {
		ctx = null;
	}

	/**
	 * True only if onCreate ran on this instance, and onCreate runs only when the database is
	 * first opened, so open the database before asking.
	 */
	public boolean isDbCreated1st() {
		return dbCreated1st;
	}
	
	
	/**
	 * Each template has one %s for the column name; the v2 helpers fill it with replace and
	 * upgradeAreasToV3 with String.format, and every column added this way is text.
	 */
	private static final String AREAS_ALTER_TABLE2 = "alter table " + AREAS_TABLE + " add column %s text";
	private static final String LEVELS_ALTER_TABLE2 = "alter table " + LEVELS_TABLE + " add column %s text";
	private static final String COLLECTIONS_ALTER_TABLE2 = "alter table " + COLLECTIONS_TABLE + " add column %s text";
	private static final String INVENTORY_ALTER_TABLE2 = "alter table " + INVENTORY_TABLE + " add column %s text";
	private static final String HINTS_ALTER_TABLE2 = "alter table " + HINTS_TABLE + " add column %s text";
	/**
	 * Two placeholders, filled in order with the table and then the column; the added column is a
	 * nullable integer.
	 */
	private static final String ALTER_TABLE3 = "alter table %s add column %s integer";
}
