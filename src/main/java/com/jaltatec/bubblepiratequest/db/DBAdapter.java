package com.jaltatec.bubblepiratequest.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.billing.BillingHelper;
import com.jaltatec.bubblepiratequest.billing.Consts;
import com.jaltatec.bubblepiratequest.billing.Purchases;
import com.jaltatec.bubblepiratequest.db.xml.AndroidTutorialsLoader;
import com.jaltatec.bubblepiratequest.game.tutorial.TutorialList;
import com.jaltatec.bubblepiratequest.goods.CollectionItem;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.hints.HintData;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.map.AreaData;
import com.jaltatec.bubblepiratequest.map.LevelData;
import com.jaltatec.bubblepiratequest.map.LevelInfo;
import com.jaltatec.bubblepiratequest.scrolls.ScrollItem;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.stat.EventsLogger;
import com.jaltatec.bubblepiratequest.utils.Chest;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implements IDbAdapter on Android SQLite; the screen size, billing helper and logger are supplied
 * from outside, and db is the only connection every query uses.
 */
public class DBAdapter implements IDbAdapter {

    /**
     * Multiplier handed to applyScrollsDiscount when the economy chest is bought; each application
     * keeps 90% of every type 3 hcPrice, so a price of 100 becomes 90.
     */
    private final float SCROLL_DISCOUNT_PERCENT = 0.9f;

    /**
     * Created by the one-argument constructor and replaced in open(); closeDb closes and disposes
     * it. A few amulet popup methods test this field instead of db for their early return.
     */
    private DBHelper dbHelper;

    private Context context;
    /**
     * The writable database behind every query; after the three-argument constructor it stays null
     * until createDb calls open(), and the null checks in most methods turn that window into
     * default results.
     */
    private SQLiteDatabase db;

    /**
     * Screen size passed on to DBHelper in open() and to AndroidTutorialsLoader in
     * reloadTutorials; the one-argument constructor leaves both at 0.
     */
    private int screenW;
    private int screenH;

    private BillingHelper billingHelper;
    /**
     * Counts restoreTransactions calls made from createDb, so calling createDb again on the same
     * adapter does not request a second restore.
     */
    private int billingHelperStartCounter = 0;

    /**
     * Optional; updatePurchase reports coin purchases to it only when it has been set.
     */
    private EventsLogger logger;

    /**
     * Opens the database at once with a 0x0 screen size, so db is usable without createDb; a later
     * createDb replaces both helper and database through open().
     */
    public DBAdapter(Context context) {
        this.context = context;
        dbHelper = new DBHelper(context, 0, 0);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Only records the context and screen size; db and dbHelper stay null until createDb, so the
     * methods that use db without a null check need createDb to have run first.
     */
    public DBAdapter(Context context, int screenW, int screenH) {
        this.context = context;
        this.screenW = screenW;
        this.screenH = screenH;
    }

    public void setLogger(EventsLogger logger) {
        this.logger = logger;
    }

    /**
     * Opens a fresh helper and database, seeds first-run progress when DBHelper reports that the
     * database was just created, and then asks the billing helper to restore transactions if the
     * stored restTran flag is set. The restore needs setBillingHelper to be called before
     * createDb, and the counter limits it to one request per adapter.
     */
    @Override
    public void createDb() {
        open();
        if (dbHelper.isDbCreated1st()) {
            initHistory();
        }
        if (billingHelper != null && restoringTransactionsIsNeeded() && billingHelperStartCounter == 0) {
            billingHelper.restoreTransactions();
            billingHelperStartCounter++;
        }
    }

    public void setBillingHelper(BillingHelper helper) {
        billingHelper = helper;
    }

    /**
     * Builds a new DBHelper with the stored screen size each time it is called and takes a new
     * writable database from it.
     */
    private DBAdapter open() throws SQLException {
        dbHelper = new DBHelper(context, screenW, screenH);
        db = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the database and helper, disposes the helper and drops the context; reloadTutorials
     * uses the context, so it cannot be used after this.
     */
    @Override
    public void closeDb() {
        if (db != null)
            db.close();

        if (dbHelper != null) {
            dbHelper.close();
            dbHelper.dispose();
        }
        context = null;
    }

    /**
     * Seeds a new game: level 1 of type 0 is written with 0 points and 0 stars, which
     * updateLevelHistory turns into stat 2; updateLevelsData with 0 stars skips the next-level
     * step and only unlocks type 1/2 levels whose unlockStars fit the current total;
     * updateAreasData then marks areas that now hold an opened type 0 level. updateAreasData reads
     * the level stat written by the first call, so the order matters.
     */
    @Override
    public void initHistory() {
        //open first level
        updateLevelHistory(0, 1, 0, 0);
        updateLevelsData(0, 1, 0);
        updateAreasData();
    }

    /**
     * Resets progress table by table. clearAreasHistory runs before clearLevelsHistory, which
     * looks for bonus areas with _id 17 to 19 still at stat 1; that works because only areas below
     * _id 16 are reset. clearInventoryHistory runs before clearGameStatHistory, which reads the
     * amulet-of-life stat that the inventory reset leaves alone for type 6 rows whose stat is not
     * 0.
     */
    @Override
    public void clearHistory() {
        clearAreasHistory();
        clearLevelsHistory();
        clearInventoryHistory();
        clearCollectionsHistory();
        clearGameStatHistory();
        clearTutorialsShowed();
        clearAmuletsTested();
    }

    /**
     * Moves areas from stat 0 to stat 2 when at least one type 0 level whose area equals the
     * area's orderNum has stat 1, 2 or 3. Areas already at 1 or 2 are not matched, so repeated
     * calls change nothing further.
     */
    @Override
    public void updateAreasData() {
        if (db == null)
            return;

        String sql = "update Areas set stat=2 where (stat=0) and (orderNum in (select distinct area from Levels where (type=0) and ((stat=1) or (stat=2) or (stat=3))))";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Promotes every area at stat 2 to stat 1; together with updateAreasData this gives the path 0
     * to 2 to 1, and getLastOpenedAreaId counts both 1 and 2 as opened.
     */
    @Override
    public void updateAreaStat() {
        if (db == null)
            return;

        String sql = "update Areas set stat=1 where (stat=2)";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns one AreaData per Areas row in orderNum order, or null when the table is empty. Star
     * totals come from type 0, 3 and 4 levels of the area: gainedStars is their sum and maxStars
     * is three per level, so an area with 12 such levels reports maxStars 36.
     */
    @Override
    public ArrayList<AreaData> getAreasData() {
        if (db == null)
            return null;

        ArrayList<AreaData> data = new ArrayList<AreaData>();

        // The left join keeps areas that have no matching levels; for them the joined gainedStars
        // and maxStars columns are NULL.
        String sql = "select * from (select * from Areas) as z1 left join (select area, sum(gainedStars) as gainedStars, count(_id)*3 as maxStars from Levels where (type=0 OR type=3 OR type=4) group by area) as z2 on z1.orderNum=z2.area order by z1.orderNum";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                //initialize fields
                int id = -1;
                int order = -1;
                int stat = -1;
                int gainedStars = -1;
                int maxStars = -1;
                float cx = -1;
                float cy = -1;
                float bx = -1;
                float by = -1;
                float bw = -1;
                float bh = -1;
                float starx = -1;
                float stary = -1;
                String cloudsPath = "";
                String trailsPath = "";
                String shipPath = "";

                //get field indices
                int idInd = cursor.getColumnIndex("_id");
                int orderInd = cursor.getColumnIndex("orderNum");
                // The name column follows the current locale code; any code other than the six
                // listed falls back to name_en. The choice is made again for every row inside the
                // loop.
                String SQLGetNameCol;
                if (GameUtils.getCurLocale().getLocaleCode().equals("ru"))
                    SQLGetNameCol = "name_ru";
                else if (GameUtils.getCurLocale().getLocaleCode().equals("ge"))
                    SQLGetNameCol = "name_ge";
                else if (GameUtils.getCurLocale().getLocaleCode().equals("fr"))
                    SQLGetNameCol = "name_fr";
                else if (GameUtils.getCurLocale().getLocaleCode().equals("it"))
                    SQLGetNameCol = "name_it";
                else if (GameUtils.getCurLocale().getLocaleCode().equals("po"))
                    SQLGetNameCol = "name_po";
                else if (GameUtils.getCurLocale().getLocaleCode().equals("sp"))
                    SQLGetNameCol = "name_sp";
                else
                    SQLGetNameCol = "name_en";
                int nameInd = cursor.getColumnIndex(SQLGetNameCol);
                int colPriceInd = cursor.getColumnIndex("colPrice");
                int cxInd = cursor.getColumnIndex("cx");
                int cyInd = cursor.getColumnIndex("cy");
                int bxInd = cursor.getColumnIndex("bx");
                int byInd = cursor.getColumnIndex("by");
                int bwInd = cursor.getColumnIndex("bw");
                int bhInd = cursor.getColumnIndex("bh");
                int starxInd = cursor.getColumnIndex("starx");
                int staryInd = cursor.getColumnIndex("stary");
                int cloudsPathInd = cursor.getColumnIndex("cloudsPath");
                int trailsPathInd = cursor.getColumnIndex("trailsPath");
                int shipPathInd = cursor.getColumnIndex("shipPath");
                int statInd = cursor.getColumnIndex("stat");
                int gainedStarsInd = cursor.getColumnIndex("gainedStars");
                int maxStarsInd = cursor.getColumnIndex("maxStars");
                int typeInd = cursor.getColumnIndex("type");
                int openTexturePath = cursor.getColumnIndex("openTexturePath");
                int closedTexturePath = cursor.getColumnIndex("closedTexturePath");

                //fill fields' values
                if (idInd != -1)
                    id = cursor.getInt(idInd);
                if (orderInd != -1)
                    order = cursor.getInt(orderInd);
                // Name, colPrice, type and both texture paths are read without the -1 index check
                // used for the other columns, so those columns have to exist in the Areas result.
                String name = cursor.getString(nameInd);
                int colPrice = cursor.getInt(colPriceInd);
                if (cxInd != -1)
                    cx = cursor.getFloat(cxInd);
                if (cyInd != -1)
                    cy = cursor.getFloat(cyInd);
                if (bxInd != -1)
                    bx = cursor.getFloat(bxInd);
                if (byInd != -1)
                    by = cursor.getFloat(byInd);
                if (bwInd != -1)
                    bw = cursor.getFloat(bwInd);
                if (bhInd != -1)
                    bh = cursor.getFloat(bhInd);
                if (starxInd != -1)
                    starx = cursor.getFloat(starxInd);
                if (staryInd != -1)
                    stary = cursor.getFloat(staryInd);
                if (cloudsPathInd != -1)
                    cloudsPath = cursor.getString(cloudsPathInd);
                if (trailsPathInd != -1)
                    trailsPath = cursor.getString(trailsPathInd);
                if (shipPathInd != -1)
                    shipPath = cursor.getString(shipPathInd);
                if (statInd != -1)
                    stat = cursor.getInt(statInd);
                if (gainedStarsInd != -1)
                    gainedStars = cursor.getInt(gainedStarsInd);
                if (maxStarsInd != -1)
                    maxStars = cursor.getInt(maxStarsInd);
                int areaType = cursor.getInt(typeInd);
                String openTextPath = cursor.getString(openTexturePath);
                String closedPath = cursor.getString(closedTexturePath);

                //create record
                AreaData record = new AreaData();
                record.setId(id);
                record.setOrder(order);
                record.setName(name);
                record.setCollectionPrice(colPrice);
                record.setCx(cx);
                record.setCy(cy);
                record.setBx(bx);
                record.setBy(by);
                record.setBw(bw);
                record.setBh(bh);
                record.setStarx(starx);
                record.setStary(stary);
                record.setCloudsPath(cloudsPath);
                record.setTrailsPath(trailsPath);
                record.setShipPath(shipPath);
                record.setStat(stat);
                record.setGainedStars(gainedStars);
                record.setMaxStars(maxStars);
                record.setType(areaType);
                record.setOpenTexturePath(openTextPath);
                record.setClosedTexturePath(closedPath);

                //add record to list
                data.add(record);

                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            data = null;
        }

        return data;
    }

    /**
     * Returns the largest orderNum among areas at stat 1 or 2, or 0 when none qualify. For
     * example, areas 1 and 2 at stat 1 and area 3 at stat 2 give 3; limit 1 means the loop runs at
     * most once.
     */
    @Override
    public int getLastOpenedAreaId() {
        if (db == null)
            return 0;

        //return default value
        int id = 0;

        String sql;

        sql = "select orderNum from Areas where (stat=1) or (stat=2) order by orderNum desc limit 1";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                id = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return id;
    }

    /**
     * Only areas with _id below 16 go back to stat 0; rows with higher ids keep their stat, which
     * clearLevelsHistory then uses to re-open bonus areas.
     */
    private void clearAreasHistory() {
        if (db == null)
            return;

        String sql = "update Areas set stat=0 where _id<16";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Saves a level result only when it does not lower the stored record: the where clause matches
     * when the stored points and the stored stars are both at most the new values. Example: stored
     * 3000 points and 1 star, new 4000 and 2 gives stat 1 with 4000 and 2; new 2500 and 3 changes
     * nothing because points dropped.
     */
    @Override
    public void updateLevelHistory(int levelType, int levelId, int gainedPoints, int gainedStars) {
        if (db == null)
            return;

        // Stat 2 is written only for a type 0 level with zero stars; every other type gets stat 1
        // even with zero stars.
        int stat;
        if ((levelType == 0) && (gainedStars < 1))
            stat = 2;
        else
            stat = 1;
        String sql = "update Levels set stat=" + stat + ", gainedPoints=" + gainedPoints + ", gainedStars=" + gainedStars + " where (orderNum=" + levelId + ") and (type=" + levelType + ") and (gainedPoints<=" + gainedPoints + ") and (gainedStars<=" + gainedStars + ")";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Unlocks levels after a result and grants unlock prizes, returning true only when a
     * life-limit prize was applied. All writes share one transaction: the next level is opened
     * first, then type 2 levels that the star total now reaches are read for prizes, and only
     * afterwards sql2 flips type 1 and 2 levels to stat 1.
     */
    @Override
    public boolean updateLevelsData(int levelType, int levelId, int gainedStars) {
        boolean res = false;

        if (db == null)
            return res;

        String sql1 = "";
        // Only types 0 and 4 with at least one star open the following level: levelId 5 with 2
        // stars sets orderNum 6 of the same type to stat 3, provided it is still at stat 0.
        if (((levelType == 0) || (levelType == 4)) && (gainedStars >= 1)) {
            sql1 = "update Levels set stat=3 where (orderNum=" + (levelId + 1) + ") and (type=" + levelType + ") and (stat=0)";
        }
        // The total is read before the transaction and counts type 0 stars only, so a result
        // stored by updateLevelHistory just before this call is already included.
        int totalStars = this.getTotalStars();
        String sql2 = "update Levels set stat=1 where ((type=1) or (type=2)) and (" + totalStars + ">=unlockStars) and (stat=0)";
        // sql3 has to run before sql2: it picks type 2 levels still at stat 0, and once sql2 moves
        // them to stat 1 they no longer match, so each prize is granted only on the call that
        // unlocks its level.
        String sql3 =
                "select orderNum, lmtype, invPrize" +
                        " from Levels" +
                        " where (type=2) and (" + totalStars + ">=unlockStars) and (stat=0)";
        db.beginTransaction();
        try {
            if (sql1.length() > 0)
                db.execSQL(sql1);
            Cursor cursor = db.rawQuery(sql3, null);
            if (cursor.getCount() >= 1) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    //initialize fields
                    int lmtype = -1;
                    int lmprize = -1;

                    //get field indices
                    int lmtypeInd = cursor.getColumnIndex("lmtype");
                    int lmprizeInd = cursor.getColumnIndex("invPrize");

                    //fill fields' values
                    if (lmtypeInd != -1)
                        lmtype = cursor.getInt(lmtypeInd);
                    if (lmprizeInd != -1)
                        lmprize = cursor.getInt(lmprizeInd);

                    String sql4_1 = "";
                    String sql4_2 = "";
                    // lmtype 1 adds invPrize to money; lmtype 2 raises lifeLimit by invPrize,
                    // refills life and sets the return flag; other lmtype values grant nothing.
                    // Example: lifeLimit 5 and invPrize 1 end as lifeLimit 6 and life 6.
                    switch (lmtype) {
                        case 1: {
                            sql4_1 = "update GameStat set money=money+" + lmprize;
                            break;
                        }
                        case 2: {
                            res = true;
                            sql4_1 = "update GameStat set lifeLimit=lifeLimit+" + lmprize;
                            // Runs as a separate statement after sql4_1, so life copies the
                            // lifeLimit that was just raised.
                            sql4_2 = "update GameStat set life=lifeLimit";
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    if (sql4_1.length() > 0)
                        db.execSQL(sql4_1);
                    if (sql4_2.length() > 0)
                        db.execSQL(sql4_2);

                    cursor.moveToNext();
                }
                cursor.close();
            }
            db.execSQL(sql2);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return res;
    }

    /**
     * Returns every Levels row as LevelData sorted by type, area and orderNum, or null when the
     * table is empty; a column missing from the cursor leaves its field at -1.
     */
    @Override
    public ArrayList<LevelData> getLevelsData() {
        if (db == null)
            return null;

        ArrayList<LevelData> data = new ArrayList<LevelData>();

        String sql = "select * from Levels order by type, area, orderNum";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                //initialize fields
                int id = -1;
                int order = -1;
                int area = -1;
                int type = -1;
                int lmtype = -1;
                int invId = -1;
                int invPrize = -1;
                float x = -1;
                float y = -1;
                int unlockStars = -1;
                int stat = -1;
                int gainedStars = -1;

                //get field indices
                int idInd = cursor.getColumnIndex("_id");
                int orderInd = cursor.getColumnIndex("orderNum");
                int areaInd = cursor.getColumnIndex("area");
                int typeInd = cursor.getColumnIndex("type");
                int lmtypeInd = cursor.getColumnIndex("lmtype");
                int invIdInd = cursor.getColumnIndex("invId");
                int invPrizeInd = cursor.getColumnIndex("invPrize");
                int xInd = cursor.getColumnIndex("x");
                int yInd = cursor.getColumnIndex("y");
                int unlockStarsInd = cursor.getColumnIndex("unlockStars");
                int statInd = cursor.getColumnIndex("stat");
                int gainedStarsInd = cursor.getColumnIndex("gainedStars");

                //fill fields' values
                if (idInd != -1)
                    id = cursor.getInt(idInd);
                if (orderInd != -1)
                    order = cursor.getInt(orderInd);
                if (areaInd != -1)
                    area = cursor.getInt(areaInd);
                if (typeInd != -1)
                    type = cursor.getInt(typeInd);
                if (lmtypeInd != -1)
                    lmtype = cursor.getInt(lmtypeInd);
                if (invIdInd != -1)
                    invId = cursor.getInt(invIdInd);
                if (invPrizeInd != -1)
                    invPrize = cursor.getInt(invPrizeInd);
                if (xInd != -1)
                    x = cursor.getFloat(xInd);
                if (yInd != -1)
                    y = cursor.getFloat(yInd);
                if (unlockStarsInd != -1)
                    unlockStars = cursor.getInt(unlockStarsInd);
                if (statInd != -1)
                    stat = cursor.getInt(statInd);
                if (gainedStarsInd != -1)
                    gainedStars = cursor.getInt(gainedStarsInd);

                //create record
                LevelData record = new LevelData();
                record.setId(id);
                record.setOrder(order);
                record.setArea(area);
                record.setType(type);
                record.setLmtype(lmtype);
                record.setInvId(invId);
                record.setInvPrize(invPrize);
                record.setX(x);
                record.setY(y);
                record.setUnlockStars(unlockStars);
                record.setStat(stat);
                record.setGainedStars(gainedStars);

                //add record to list
                data.add(record);

                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            data = null;
        }

        return data;
    }

    /**
     * Looks a level up by type and orderNum, not by _id. Returns null when no row matches but an
     * empty LevelInfo when db is null, so callers see two different empty results; if several rows
     * match, the last one read overwrites info.
     */
    @Override
    public LevelInfo getLevelDataById(int levelType, int levelId) {
        LevelInfo info = new LevelInfo();

        if (db == null)
            return info;

        String sql = "select * from Levels where (type=" + levelType + ") and (orderNum=" + levelId + ")";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                //initialize fields
                int area = -1;
                String name_ru = "";
                String name_en = "";
                String name_ge = "";
                String name_fr = "";
                String name_it = "";
                String name_po = "";
                String name_sp = "";
                int star1p = -1;
                int star2p = -1;
                int star3p = -1;
                int gainedStars = -1;
                int gainedPoints = -1;

                //get field indices
                int areaInd = cursor.getColumnIndex("area");
                int nameRuInd = cursor.getColumnIndex("name_ru");
                int nameEnInd = cursor.getColumnIndex("name_en");
                int nameGeInd = cursor.getColumnIndex("name_ge");
                int nameFrInd = cursor.getColumnIndex("name_fr");
                int nameItInd = cursor.getColumnIndex("name_it");
                int namePoInd = cursor.getColumnIndex("name_po");
                int nameSpInd = cursor.getColumnIndex("name_sp");
                int star1pInd = cursor.getColumnIndex("star1p");
                int star2pInd = cursor.getColumnIndex("star2p");
                int star3pInd = cursor.getColumnIndex("star3p");
                int gainedStarsInd = cursor.getColumnIndex("gainedStars");
                int gainedPointsInd = cursor.getColumnIndex("gainedPoints");

                //fill fields' values
                if (areaInd != -1)
                    area = cursor.getInt(areaInd);
                if (nameRuInd != -1)
                    name_ru = cursor.getString(nameRuInd);
                if (nameEnInd != -1)
                    name_en = cursor.getString(nameEnInd);
                if (nameGeInd != -1)
                    name_ge = cursor.getString(nameGeInd);
                if (nameFrInd != -1)
                    name_fr = cursor.getString(nameFrInd);
                if (nameItInd != -1)
                    name_it = cursor.getString(nameItInd);
                if (namePoInd != -1)
                    name_po = cursor.getString(namePoInd);
                if (nameSpInd != -1)
                    name_sp = cursor.getString(nameSpInd);
                if (star1pInd != -1)
                    star1p = cursor.getInt(star1pInd);
                if (star2pInd != -1)
                    star2p = cursor.getInt(star2pInd);
                if (star3pInd != -1)
                    star3p = cursor.getInt(star3pInd);
                if (gainedStarsInd != -1)
                    gainedStars = cursor.getInt(gainedStarsInd);
                if (gainedPointsInd != -1)
                    gainedPoints = cursor.getInt(gainedPointsInd);

                //define result record
                info.setAreaId(area);
                info.setLevelId(levelId);
                info.setLevelType(levelType);
                info.setName_ru(name_ru);
                info.setName_en(name_en);
                info.setName_ge(name_ge);
                info.setName_fr(name_fr);
                info.setName_it(name_it);
                info.setName_po(name_po);
                info.setName_sp(name_sp);
                info.setStar1Points(star1p);
                info.setStar2Points(star2p);
                info.setStar3Points(star3p);
                info.setGainedStars(gainedStars);
                info.setGainedPoints(gainedPoints);

                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            info = null;
        }

        return info;
    }

    /**
     * Returns the stat of the level with this type and orderNum; a missing row gives 0, the same
     * value as stat 0, and -1 comes back only when db is null. The parameter order (id, type) is
     * the reverse of getLevelDataById.
     */
    @Override
    public int getLevelStatById(int id, int type) {
        if (db == null)
            return -1;

        //return default value
        int stat = -1;

        String sql = "select stat from Levels where (type=" + type + ") and (orderNum=" + id + ")";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                stat = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            stat = 0;
        }

        return stat;
    }

    /**
     * Turns every level at stat 3 into stat 2, whatever its type; stat 3 is the value
     * updateLevelsData writes when it opens the following level.
     */
    @Override
    public void updateOrdinaryLevelStat() {
        if (db == null)
            return;

        String sql = "update Levels set stat=2 where (stat=3)";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sums gainedStars over type 0 levels only; updateScrollsData and
     * getReadyForPurchaseScrollsOrderNums use a different total that also counts type 1 levels.
     */
    @Override
    public int getTotalStars() {
        if (db == null)
            return 0;

        //return default value
        int total = 0;

        String sql = "select sum(gainedStars) from Levels where (type=0)";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                total = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return total;
    }

    /**
     * Returns the highest orderNum of a type 0 level at stat 1, 2 or 3, or 0 when none is opened;
     * updateAmuletsData uses it as the level bound for amulet popups.
     */
    @Override
    public int getLastOpenedLevelId() {
        if (db == null)
            return 0;

        //return default value
        int id = 0;

        String sql = "select orderNum from Levels where (type=0) and ((stat=1) or (stat=2) or (stat=3)) order by orderNum desc limit 1";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                id = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return id;
    }

    /**
     * Returns the highest type 0 orderNum regardless of stat; 0 when there are no type 0 rows and
     * -1 only when db is null.
     */
    @Override
    public int getLastOrdinaryLevelOrderNum() {
        if (db == null)
            return -1;

        //return default value
        int orderNum = 0;

        String sql = "select orderNum from Levels where (type=0) order by orderNum desc limit 1";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                orderNum = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return orderNum;
    }

    /**
     * Counts opened type 0 levels and returns true for any count other than exactly one. A game
     * seeded by initHistory has one opened level and reports false; two or more report true, and
     * so does a count of 0.
     */
    @Override
    public boolean hasHistory() {
        if (db == null)
            return false;

        boolean res = false;
        int cnt = 0;

        String sql = "select count(_id) from Levels where (type=0) and ((stat=1) or (stat=2) or (stat=3))";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                cnt = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
            if (cnt != 1)
                res = true;
        } else
            cursor.close();

        return res;
    }

    /**
     * Wipes every level's stat, points and stars, then in the same transaction re-opens each area
     * with _id 17, 18 or 19 still at stat 1 through unlockBonusArea. unlockBonusArea runs its
     * statements directly on db, so they join this transaction and roll back with it on error.
     */
    private void clearLevelsHistory() {
        if (db == null)
            return;

        String sql = "update Levels set stat=0, gainedPoints=0, gainedStars=0";
        String sqlUnlockedBonusAreas = "select _id from Areas where stat = 1 and _id>16 and _id<20";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            Cursor cursor = db.rawQuery(sqlUnlockedBonusAreas, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                     unlockBonusArea(cursor.getInt(0));
                     cursor.moveToNext();
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds the argument to money; a negative value lowers it and the update puts no lower bound on
     * the result.
     */
    @Override
    public void updateMoney(int money) {
        if (db == null)
            return;

        String sql = "update GameStat set money=money+" + money;

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads money from GameStat; with several rows the last one read wins, and 0 is returned when
     * the table is empty. The other single-column GameStat getters below follow the same pattern.
     */
    @Override
    public int getMoney() {
        if (db == null)
            return 0;

        //return default value
        int res = 0;

        String sql = "select money from GameStat";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return res;
    }

    /**
     * Adds a delta to lifeLimit without touching life; restoreAllLives or the amulet paths raise
     * life separately.
     */
    @Override
    public void updateLivesLimit(int livesLimit) {
        if (db == null)
            return;

        String sql = "update GameStat set lifeLimit=lifeLimit+" + livesLimit;

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int getLivesLimit() {
        if (db == null)
            return 0;

        //return default value
        int res = 0;

        String sql = "select lifeLimit from GameStat";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return res;
    }

    /**
     * Adds a delta to life with no cap at lifeLimit: life 3, limit 5 and a delta of 4 give life 7.
     */
    @Override
    public void updateLives(int lives) {
        if (db == null)
            return;

        String sql = "update GameStat set life=life+" + lives;

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Copies lifeLimit into life for every GameStat row.
     */
    @Override
    public void restoreAllLives() {
        if (db == null)
            return;

        String sql = "update GameStat set life=lifeLimit";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int getLives() {
        if (db == null)
            return 0;

        //return default value
        int res = 0;

        String sql = "select life from GameStat";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return res;
    }

    /**
     * Writes an absolute value, unlike the money and life setters above, which add a delta.
     */
    @Override
    public void updateBoostsPurchaseLimit(int purchaseLimit) {
        if (db == null)
            return;

        String sql = "update GameStat set boostLimit=" + purchaseLimit;

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int getBoostsPurchaseLimit() {
        if (db == null)
            return 0;

        //return default value
        int res = 0;

        String sql = "select boostLimit from GameStat";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return res;
    }

    /**
     * The floats are joined into the SQL with Java's float-to-string conversion;
     * getMapCameraPosition reads them back.
     */
    @Override
    public void storeMapCameraPosition(float x, float y) {
        if (db == null)
            return;

        String sql = "update GameStat set camx=" + x + ", camy=" + y;

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns (0, 0) when db is null or GameStat has no row; with several rows the last one read
     * wins.
     */
    @Override
    public Vector2 getMapCameraPosition() {
        //return default value
        Vector2 res = new Vector2(0, 0);

        if (db == null)
            return res;

        String sql = "select camx, camy from GameStat";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res.x = cursor.getFloat(0);
                res.y = cursor.getFloat(1);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return res;
    }

    /**
     * Returns the raw flag: rememberShowedGame1Popup sets it to 1 and clearGameStatHistory writes
     * 0. The map and shop popup pairs below work the same way on their own columns.
     */
    @Override
    public int getNeedShowGame1Popup() {
        if (db == null)
            return 0;

        //return default value
        int res = 0;

        String sql = "select showGame1InfoPopup from GameStat";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return res;
    }

    @Override
    public void rememberShowedGame1Popup() {
        if (db == null)
            return;

        String sql = "update GameStat set showGame1InfoPopup=1";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int getNeedShowMapPopup() {
        if (db == null)
            return 0;

        //return default value
        int res = 0;

        String sql = "select showMapInfoPopup from GameStat";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return res;
    }

    @Override
    public void rememberShowedMapPopup() {
        if (db == null)
            return;

        String sql = "update GameStat set showMapInfoPopup=1";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int getNeedShowShopPopup() {
        if (db == null)
            return 0;

        //return default value
        int res = 0;

        String sql = "select showShopInfoPopup from GameStat";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return res;
    }

    @Override
    public void rememberShowedShopPopup() {
        if (db == null)
            return;

        String sql = "update GameStat set showShopInfoPopup=1";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rebuilds the GameStat table as one row. Slot progress, the free-spin flag, money, the
     * amulet-of-life stat and lives are read first, then all rows are deleted and one new row
     * inserted. Money, slot level and points and the free spin survive; lifeLimit becomes 3 plus
     * the amulet-of-life value when that amulet's stat is 1; boostLimit becomes 3; the camera and
     * the three popup flags become 0. Columns not named in the insert are not set by it.
     */
    private void clearGameStatHistory() {
        if (db == null)
            return;

        //keep slot progress
        int[] slotValues = getSlotProgress();
        int isHasSpin = hasFreeSpinForSlot() ? 1 : 0;

        //get new values
        int moneyValue = getMoney();
        int limitLivesValue = 3;
        int isAmuletOfLifePurchased = isAmuletOfLifePurchased();
        if (isAmuletOfLifePurchased == 1)
            limitLivesValue += InventoryUtils.amuletTypes.getAmuletOfLife().getAmuletValue();
        // Lives are kept but clamped to the new limit: with a limit of 3, saved lives of 5 become
        // 3 while saved lives of 2 stay 2.
        int livesValue = getLives();
        if (livesValue >= limitLivesValue)
            livesValue = limitLivesValue;

        String sql = "insert into GameStat"
                + "(money, lifeLimit, life, boostLimit"
                + ", camx, camy"
                + ", showGame1InfoPopup, showMapInfoPopup, showShopInfoPopup"
                + ", slotCurrentLevel"
                + ", slotPoints"
                + ", slotFreeSpin"
                + ") values("
                + moneyValue + ", " + limitLivesValue + ", " + livesValue + ", 3"
                + ", 0, 0"
                + ", 0, 0, 0"
                + "," + slotValues[0]
                + ", " + slotValues[1]
                + ", " + isHasSpin
                + ")";

        db.beginTransaction();
        try {
            // Delete and insert share one transaction, so a failed insert rolls the delete back
            // and the old row remains.
            db.execSQL("delete from GameStat");
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every Collections row ordered by _id with the name in the current locale and its
     * texture rectangle, or null when the table is empty. It uses db without a null check, so the
     * database must be open.
     */
    @Override
    public List<CollectionItem> getCollectionsData() {
        List<CollectionItem> data = new ArrayList<CollectionItem>();

        //get localized name column
        String SQLGetNameCol = "name_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru"))
            SQLGetNameCol = "name_ru";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge"))
            SQLGetNameCol = "name_ge";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr"))
            SQLGetNameCol = "name_fr";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it"))
            SQLGetNameCol = "name_it";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po"))
            SQLGetNameCol = "name_po";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp"))
            SQLGetNameCol = "name_sp";

        //query
        String sql = "select _id, orderNum, area, " + SQLGetNameCol + ", cnt, texPath, rx, ry, rw, rh from Collections order by _id";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CollectionItem item = new CollectionItem();
                item.id = cursor.getInt(0);
                item.order = cursor.getInt(1);
                item.area = cursor.getInt(2);
                item.name = cursor.getString(3);
                item.cnt = cursor.getInt(4);
                item.texturePath = cursor.getString(5);
                item.rx = cursor.getInt(6);
                item.ry = cursor.getInt(7);
                item.rw = cursor.getInt(8);
                item.rh = cursor.getInt(9);
                data.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            data = null;
        }

        return data;
    }


    /**
     * Takes one of each item in the area and adds money in one transaction: every item loses one
     * cnt and one needShowPopup, and popupShownCnt drops by one only where it is at least 1.
     */
    @Override
    public void sellCollection(int area, int money) {
        if (db == null)
            return;

        // sql1 must run before sql2: the two where clauses split the rows by popupShownCnt, and
        // running sql2 first would turn a 1 into 0 and let sql1 decrement the same row a second
        // time.
        String sql1 = "update Collections set cnt=cnt-1, needShowPopup=needShowPopup-1 where (area=" + area + ") and (popupShownCnt=0)";
        String sql2 = "update Collections set cnt=cnt-1, needShowPopup=needShowPopup-1, popupShownCnt=popupShownCnt-1 where (area=" + area + ") and (popupShownCnt>=1)";
        String sql3 = "update GameStat set money=money+" + money;

        db.beginTransaction();
        try {
            db.execSQL(sql1);
            db.execSQL(sql2);
            db.execSQL(sql3);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Looks an item up by Collections.orderNum and joins its area name. The area name uses name_ru
     * for Russian and name_en for every other locale, while the item name below follows all seven
     * locales. The inner join means an item whose area has no Areas row gives null, as does no
     * match.
     */
    @Override
    public CollectionItem getCollectionItemById(int itemOrderNum) {
        if (db == null)
            return null;

        CollectionItem item = new CollectionItem();

        //get localized name column
        String SQLGetAreaNameCol;
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru"))
            SQLGetAreaNameCol = "name_ru";
        else
            SQLGetAreaNameCol = "name_en";

        //query
        String sql = "select Collections.*, Areas." + SQLGetAreaNameCol + " as areaName" +
                " from Collections" +
                " inner join Areas" +
                " on Collections.area=Areas.orderNum" +
                " where Collections.orderNum=" + itemOrderNum;

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                //initialize fields
                int id = -1;
                int order = -1;
                int area = -1;
                int rx = -1;
                int ry = -1;
                int rw = -1;
                int rh = -1;
                String curr_area_name = "";
                String name = "";
                String texPath = "";

                //get field indices
                int idInd = cursor.getColumnIndex("_id");
                int orderInd = cursor.getColumnIndex("orderNum");
                int areaInd = cursor.getColumnIndex("area");
                int areaNameInd = cursor.getColumnIndex("areaName");
                // The select returns Collections.* plus a single Areas column aliased areaName, so
                // the name_* columns read here are the item's own.
                int nameInd = cursor.getColumnIndex("name_en");
                if (GameUtils.getCurLocale().getLocaleCode().equals("ru"))
                    nameInd = cursor.getColumnIndex("name_ru");
                else if (GameUtils.getCurLocale().getLocaleCode().equals("ge"))
                    nameInd = cursor.getColumnIndex("name_ge");
                else if (GameUtils.getCurLocale().getLocaleCode().equals("fr"))
                    nameInd = cursor.getColumnIndex("name_fr");
                else if (GameUtils.getCurLocale().getLocaleCode().equals("it"))
                    nameInd = cursor.getColumnIndex("name_it");
                else if (GameUtils.getCurLocale().getLocaleCode().equals("po"))
                    nameInd = cursor.getColumnIndex("name_po");
                else if (GameUtils.getCurLocale().getLocaleCode().equals("sp"))
                    nameInd = cursor.getColumnIndex("name_sp");
                int texPathInd = cursor.getColumnIndex("texPath");
                int rxInd = cursor.getColumnIndex("rx");
                int ryInd = cursor.getColumnIndex("ry");
                int rwInd = cursor.getColumnIndex("rw");
                int rhInd = cursor.getColumnIndex("rh");

                //fill fields' values
                if (idInd != -1)
                    id = cursor.getInt(idInd);
                if (orderInd != -1)
                    order = cursor.getInt(orderInd);
                if (areaInd != -1)
                    area = cursor.getInt(areaInd);
                if (areaNameInd != -1)
                    curr_area_name = cursor.getString(areaNameInd);
                if (nameInd != -1)
                    name = cursor.getString(nameInd);
                if (texPathInd != -1)
                    texPath = cursor.getString(texPathInd);
                if (rxInd != -1)
                    rx = cursor.getInt(rxInd);
                if (ryInd != -1)
                    ry = cursor.getInt(ryInd);
                if (rwInd != -1)
                    rw = cursor.getInt(rwInd);
                if (rhInd != -1)
                    rh = cursor.getInt(rhInd);

                //fill record with data
                item.id = id;
                item.order = order;
                item.area = area;
                item.areaName = curr_area_name;
                item.name = name;
                item.texturePath = texPath;
                item.rx = rx;
                item.ry = ry;
                item.rw = rw;
                item.rh = rh;

                //next item
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            item = null;
        }

        return item;
    }

    /**
     * Returns the area's item orderNums in ascending order inside a fixed array of five; an area
     * with three items leaves the last two slots at 0. Returns null when the area has no items.
     */
    @Override
    public int[] getCollectionItemsOrderNumsByAreaId(int areaId) {
        if (db == null)
            return null;

        int[] colItemsInd = null;

        String sql = "select orderNum from Collections where area=" + areaId + " order by orderNum";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            colItemsInd = new int[5];
            int i = 0;
            while (!cursor.isAfterLast()) {
                int colItemInd = cursor.getColumnIndex("orderNum");
                if (colItemInd != -1) {
                    colItemsInd[i] = cursor.getInt(colItemInd);
                    i++;
                }
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
        }

        return colItemsInd;
    }

    /**
     * Credits money and one of the item, then checks whether the whole area set has been collected
     * once more than already flagged. sql3 counts items whose cnt equals needShowPopup; when that
     * count is 0, needShowPopup rises on every item of the area and true is returned.
     */
    @Override
    public boolean saveLevelAwards(int money, int colItemId, int areaId) {
        if (db == null)
            return false;

        boolean needShowPopup = false;
        String sql1 = "update GameStat set money=money+" + money;
        String sql2 = "update Collections set cnt=cnt+1 where (orderNum=" + colItemId + ")";
        String sql3 = "select count(_id) as recCnt from Collections where (area=" + areaId + ") and (cnt-needShowPopup=0)";
        String sql4 = "update Collections set needShowPopup=needShowPopup+1 where area=" + areaId;

        db.beginTransaction();
        try {
            db.execSQL(sql1);
            db.execSQL(sql2);

            // Example: an area of 5 items with needShowPopup 0. While any item still has cnt 0 the
            // count is at least 1 and no popup is flagged; once all five have cnt of at least 1
            // the count is 0, needShowPopup becomes 1, and the next popup needs every item at cnt
            // 2.
            int recordsCount = -1;
            Cursor cursor = db.rawQuery(sql3, null);
            if (cursor.getCount() >= 1) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    recordsCount = cursor.getInt(0);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            if (recordsCount == 0) {
                db.execSQL(sql4);
                needShowPopup = true;
            }
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return needShowPopup;
    }

    /**
     * Raises popupShownCnt on every item of the area, closing the gap that
     * isNeedShowCollectionSalePopup measures.
     */
    @Override
    public void rememberShowedCollectionSalePopup(int area) {
        if (db == null)
            return;

        String sql = "update Collections set popupShownCnt=popupShownCnt+1 where area=" + area;

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Picks a random area with a pending sale popup. Each Collections row whose needShowPopup and
     * popupShownCnt differ adds its area once, so areas with more such items are likelier to be
     * chosen: two areas with five pending items each give a list of ten and a half chance each.
     * Returns -1 when no row differs.
     */
    @Override
    public int isNeedShowCollectionSalePopup() {
        if (db == null)
            return -1;

        //return default value
        int res = -1;

        ArrayList<Integer> areasId = new ArrayList<Integer>();

        String sql = "select abs(needShowPopup-popupShownCnt) as cnt, area from Collections";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int curDelta = cursor.getInt(0);
                if (curDelta != 0)
                    areasId.add(cursor.getInt(1));
                cursor.moveToNext();
            }
            cursor.close();
            if (areasId.size() > 0) {
                int index = new Random().nextInt(areasId.size());
                res = areasId.get(index);
                areasId.clear();
            }
        } else
            cursor.close();

        return res;
    }

    /**
     * Zeroes the three collection counters for every item.
     */
    private void clearCollectionsHistory() {
        if (db == null)
            return;

        String sql = "update Collections set cnt=0, needShowPopup=0, popupShownCnt=0";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the localized name of the Inventory row with this orderNum, or an empty string when
     * there is none.
     */
    @Override
    public String getInventoryNameById(int invId) {
        if (db == null)
            return "";

        //return default value
        String name = "";

        //get localized name column
        String SQLGetNameCol = "name_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru"))
            SQLGetNameCol = "name_ru";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge"))
            SQLGetNameCol = "name_ge";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr"))
            SQLGetNameCol = "name_fr";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it"))
            SQLGetNameCol = "name_it";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po"))
            SQLGetNameCol = "name_po";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp"))
            SQLGetNameCol = "name_sp";

        //query
        String sql = "select " + SQLGetNameCol + " from Inventory where (orderNum=" + invId + ")";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                name = cursor.getString(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return name;
    }

    /**
     * Same lookup as getInventoryNameById but on the desc_* columns; an empty string when no row
     * matches.
     */
    @Override
    public String getInventoryDescById(int invId) {
        if (db == null)
            return "";

        //return default value
        String desc = "";

        //get localized description column
        String SQLGetDescCol = "desc_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru"))
            SQLGetDescCol = "desc_ru";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge"))
            SQLGetDescCol = "desc_ge";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr"))
            SQLGetDescCol = "desc_fr";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it"))
            SQLGetDescCol = "desc_it";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po"))
            SQLGetDescCol = "desc_po";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp"))
            SQLGetDescCol = "desc_sp";

        //query
        String sql = "select " + SQLGetDescCol + " from Inventory where (orderNum=" + invId + ")";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                desc = cursor.getString(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return desc;
    }

    /**
     * Reads the three star point thresholds by Levels._id, not by orderNum; returns a
     * three-element array, or null when no row matches.
     */
    @Override
    public int[] getStarsValues(int levelId) {
        if (db == null)
            return null;

        //return default value
        int[] starsValues = null;

        String sql = "select star1p,star2p,star3p from Levels where (_id=" + levelId + ")";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            starsValues = new int[3];
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                starsValues[0] = cursor.getInt(0);
                starsValues[1] = cursor.getInt(1);
                starsValues[2] = cursor.getInt(2);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return starsValues;
    }

    /**
     * Returns unshown tutorials for this level plus earlier-level tutorials flagged
     * available_after_level=1; the OR is wrapped in its own parentheses so showed=0 applies to
     * both branches. For levelId 5 the result holds level 5's rows and flagged rows of lower level
     * ids that setTutorialAsShowed has not marked. With no matching rows the loop never runs and
     * an empty list is returned.
     */
    @Override
    public List<TutorialList.Tutorial> getTutorialsForLevel(int levelId) {
        if (db == null)
            return null;

        //form query
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM ").append("tutorials");
        query.append(" WHERE ");
        query.append("((").append("level_id").append("=").append(levelId).append(") OR ");
        query.append("(").append("available_after_level").append("=").append("1");
        query.append(" AND ");
        query.append("level_id").append("<").append(levelId).append("))");
        query.append(" AND ").append("showed").append("=").append(0);

        List<TutorialList.Tutorial> result = new ArrayList<TutorialList.Tutorial>();

        //exec query
        Cursor cursor = db.rawQuery(query.toString(), null);

        //create tutorial list
        if (cursor.getCount() >= 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                TutorialList.Tutorial item = new TutorialList.Tutorial();
                // Column indices are looked up inline without a -1 check, so every named tutorials
                // column has to exist.
                item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setLevelId(cursor.getInt(cursor.getColumnIndex("level_id")));
                item.setActivate(cursor.getString(cursor.getColumnIndex("activate")));
                item.setPosition(cursor.getString(cursor.getColumnIndex("position")));
                item.setHighlight(cursor.getString(cursor.getColumnIndex("highlight")));
                item.setArrowTo(new Vector2(cursor.getFloat(cursor.getColumnIndex("arrow_to_x")), cursor.getFloat(cursor.getColumnIndex("arrow_to_y"))));
                item.setText(cursor.getString(cursor.getColumnIndex("tutorialtext")));
                item.setTextCondition(new TutorialList.TutorialTextCondition(cursor.getString(cursor.getColumnIndex("condition")), cursor.getString(cursor.getColumnIndex("text_if_true")), cursor.getString(cursor.getColumnIndex("text_if_false"))));
                item.setAd(cursor.getString(cursor.getColumnIndex("ad")));
                item.setSpotlight(cursor.getString(cursor.getColumnIndex("spotlight")));
                result.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            result = null;
        }

        return result;
    }

    /**
     * Loads one Inventory by _id with its localized name and description, or returns null when no
     * row matches. There is no null check on db here.
     */
    @Override
    public Inventory getInventoryById(int id) {
        Inventory inventoryItem = null;

        //get localized name column
        String SQLGetNameCol = "name_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru"))
            SQLGetNameCol = "name_ru";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge"))
            SQLGetNameCol = "name_ge";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr"))
            SQLGetNameCol = "name_fr";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it"))
            SQLGetNameCol = "name_it";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po"))
            SQLGetNameCol = "name_po";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp"))
            SQLGetNameCol = "name_sp";

        //get localized description column
        String SQLGetDescCol = "desc_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru"))
            SQLGetDescCol = "desc_ru";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge"))
            SQLGetDescCol = "desc_ge";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr"))
            SQLGetDescCol = "desc_fr";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it"))
            SQLGetDescCol = "desc_it";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po"))
            SQLGetDescCol = "desc_po";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp"))
            SQLGetDescCol = "desc_sp";

        // Each entry's position is the cursor index used below: 3 is _id, 12 type, 5 name, 1
        // description, 4 items, 9 scPrice, 2 hcPrice, 6 needLevel, 13 videoPath, 11 texPath, 14 to
        // 17 the rectangle, 10 stat and 8 params. Reordering entries means changing the index
        // arguments in both inventory queries.
        String columns[] = new String[]{
                "cnt",
                SQLGetDescCol,
                "hcPrice",
                "_id",
                "items",
                SQLGetNameCol,
                "needLevel",
                "orderNum",
                "params",
                "scPrice",
                "stat",
                "texPath",
                "type",
                "videoPath",
                "rx",
                "ry",
                "rw",
                "rh"
        };

        Cursor cursor = db.query("Inventory", columns, "_id = " + id, null, null, null, "needLevel");
        cursor.moveToFirst();

        if (!cursor.isAfterLast()) {
            inventoryItem = new Inventory(this,
                    cursor.getInt(3),
                    cursor.getInt(12),
                    cursor.getString(5),
                    cursor.getString(1),
                    cursor.getString(4),
                    cursor.getInt(9),
                    cursor.getInt(2),
                    cursor.getInt(6),
                    cursor.getString(13),
                    cursor.getString(11),
                    cursor.getInt(14),
                    cursor.getInt(15),
                    cursor.getInt(16),
                    cursor.getInt(17),
                    cursor.getInt(10),
                    cursor.getString(8));
        }
        cursor.close();

        return inventoryItem;
    }

    /**
     * Returns every Inventory row of the type ordered by needLevel in an array sized to the row
     * count; when no row has the type the array is empty.
     */
    @Override
    public Inventory[] getInventoriesByType(int type) {

        Inventory[] inventoriesByType;

        //get localized name column
        String SQLGetNameCol = "name_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru"))
            SQLGetNameCol = "name_ru";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge"))
            SQLGetNameCol = "name_ge";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr"))
            SQLGetNameCol = "name_fr";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it"))
            SQLGetNameCol = "name_it";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po"))
            SQLGetNameCol = "name_po";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp"))
            SQLGetNameCol = "name_sp";

        //get localized description column
        String SQLGetDescCol = "desc_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru"))
            SQLGetDescCol = "desc_ru";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge"))
            SQLGetDescCol = "desc_ge";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr"))
            SQLGetDescCol = "desc_fr";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it"))
            SQLGetDescCol = "desc_it";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po"))
            SQLGetDescCol = "desc_po";
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp"))
            SQLGetDescCol = "desc_sp";

        String columns[] = new String[]{
                "cnt",
                SQLGetDescCol,
                "hcPrice",
                "_id",
                "items",
                SQLGetNameCol,
                "needLevel",
                "orderNum",
                "params",
                "scPrice",
                "stat",
                "texPath",
                "type",
                "videoPath",
                "rx",
                "ry",
                "rw",
                "rh"
        };

        Cursor cursor = db.query("Inventory", columns, "type = " + type, null, null, null, "needLevel");

        int itemsNum = cursor.getCount();

        inventoriesByType = new Inventory[itemsNum];
        int count = 0;
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            inventoriesByType[count] = new Inventory(this,
                    cursor.getInt(3),
                    cursor.getInt(12),
                    cursor.getString(5),
                    cursor.getString(1),
                    cursor.getString(4),
                    cursor.getInt(9),
                    cursor.getInt(2),
                    cursor.getInt(6),
                    cursor.getString(13),
                    cursor.getString(11),
                    cursor.getInt(14),
                    cursor.getInt(15),
                    cursor.getInt(16),
                    cursor.getInt(17),
                    cursor.getInt(10),
                    cursor.getString(8));
            count++;
            cursor.moveToNext();
        }
        cursor.close();

        return inventoriesByType;
    }

    /**
     * Sets the item's stat and applies side effects chosen by the id: the amulet of life raises
     * lifeLimit and refills life, the amulet of magic sets boostLimit, and a chest code triggers a
     * scroll discount or a life bonus and opens the levels tied to that chest. The chest steps run
     * first and outside the transaction; the stat change and the GameStat statements then run
     * together.
     */
    @Override
    public void updateInventoryState(int id, int stat) {
        System.out.println("updateInventoryState for id=" + id);
        if (db == null)
            return;

        String sqllm = "";
        String sqlb = "";
        String sqlChestLifePlusOne = "";
        String sqlChestLifePlusTwo = "";

        String sql = "update Inventory set stat = " + stat + " where _id = " + id;

        InventoryUtils.amuletTypes amulLife = InventoryUtils.amuletTypes.getAmuletOfLife();
        // SQLite evaluates every SET expression against the row as it was before the update, so
        // life=lifeLimit+value yields the new limit: lifeLimit 3 and value 2 give lifeLimit 5 and
        // life 5.
        if (id == amulLife.getAmuletOrderNum())
            sqllm = "update GameStat set lifeLimit=lifeLimit+" + amulLife.getAmuletValue() + ", life=lifeLimit+" + amulLife.getAmuletValue();

        InventoryUtils.amuletTypes amulMagic = InventoryUtils.amuletTypes.getAmuletOfMagic();
        if (id == amulMagic.getAmuletOrderNum())
            sqlb = "update GameStat set boostLimit=" + amulMagic.getAmuletValue();

        // An id that getChestByCode rejects with IllegalArgumentException skips all chest handling
        // and only has its stat written.
        try {
            Chest boughtChest = Chest.getChestByCode(id);
            // applyScrollsDiscount multiplies the current prices, so each application compounds:
            // 100 becomes 90, then 81.
            if (boughtChest == Chest.ECONOMY) {
                //update scroll prices with new discount
                applyScrollsDiscount(SCROLL_DISCOUNT_PERCENT);
            } else if (boughtChest == Chest.LIFE_PLUS_ONE) {
                //+1 life
                sqlChestLifePlusOne = "update GameStat set lifeLimit=lifeLimit+1, life=lifeLimit+1";
            } else if (boughtChest == Chest.LIFE_PLUS_TWO) {
                //+2 life
                sqlChestLifePlusOne = "update GameStat set lifeLimit=lifeLimit+2, life=lifeLimit+2";
            }
            //unlock levels with chests
            updateChestLevelAsOpened(boughtChest.getId());
        } catch (IllegalArgumentException ex) {
            System.out.println("not chest buyed");
        }

        db.beginTransaction();
        try {
            db.execSQL(sql);
            if (sqllm.length() > 0)
                db.execSQL(sqllm);
            if (sqlb.length() > 0)
                db.execSQL(sqlb);
            if (sqlChestLifePlusOne.length() > 0)
                db.execSQL(sqlChestLifePlusOne);
            if (sqlChestLifePlusTwo.length() > 0)
                db.execSQL(sqlChestLifePlusTwo);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Replaces the params text that getInventoryById and getInventoriesByType pass as the last
     * Inventory constructor argument; the id is still concatenated into the SQL.
     */
    @Override
    public void updateInventoryParams(int id, String params) {
        if (db == null)
            return;

        //params are bound as an argument, not inlined
        String sql = "update Inventory set params = ? where _id = " + id;

        db.beginTransaction();
        try {
            db.execSQL(sql, new Object[]{params});
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * scPrice is stored in hundredths and divided by 100, so 199 becomes 1.99; 0 is returned when
     * no row matches.
     */
    @Override
    public float getAmuletPriceById(int id) {
        if (db == null)
            return 0;

        //return default value
        float price = 0;
        int cents = 0;

        String sql = "select scPrice from Inventory where (orderNum=" + id + ")";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                cents = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
            price = cents / 100f;
        } else
            cursor.close();

        return price;
    }

    /**
     * Returns the raw stat of the amulet-of-life row rather than a strict 0 or 1;
     * clearGameStatHistory compares it with 1.
     */
    @Override
    public int isAmuletOfLifePurchased() {
        if (db == null)
            return 0;

        //return default value
        int res = 0;

        InventoryUtils.amuletTypes amulLife = InventoryUtils.amuletTypes.getAmuletOfLife();
        String sql = "select stat from Inventory where orderNum=" + amulLife.getAmuletOrderNum();

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return res;
    }

    /**
     * Same as isAmuletOfLifePurchased for the amulet of immortality row; 0 when no row or no
     * database.
     */
    @Override
    public int isAmuletOfImmortalityPurchased() {
        if (db == null)
            return 0;

        //return default value
        int res = 0;

        InventoryUtils.amuletTypes amulImmortality = InventoryUtils.amuletTypes.getAmuletOfImmortality();
        String sql = "select stat from Inventory where orderNum=" + amulImmortality.getAmuletOrderNum();

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return res;
    }

    /**
     * Runs three type 3 inventory updates in one transaction whose order matters.
     */
    @Override
    public void updateScrollsData() {
        if (db == null)
            return;

        // sql1 takes one off every type 3 count above 0; sql2 then sets stat 0 on those at stat 1
        // with cnt 0; sql3 re-issues stat 1, cnt 3 and needShowPopup 1 to type 3 rows at stat 0,
        // cnt 0 and needShowPopup 0 whose linked type 2 level (needLevel = Levels.orderNum) has
        // unlockStars within the type 0 and 1 star total. Example: stat 1 with cnt 1 becomes cnt
        // 0, then stat 0, and is re-issued only if needShowPopup is still 0.
        String sql1 = "update Inventory set cnt=cnt-1 where (type=3) and (cnt>0)";
        String sql2 = "update Inventory set stat=0 where (type=3) and (stat=1) and (cnt=0)";
        String sql3 = "update Inventory set stat=1, cnt=3, needShowPopup=1 where orderNum in (select orderNum from Inventory inner join (select orderNum as lvlOrderNum, unlockStars from Levels where (type=2)) as z1 on Inventory.needLevel=z1.lvlOrderNum where (stat=0) and (cnt=0) and (unlockStars<= (select sum(gainedStars) from Levels where (type=0) or (type=1))) and (needShowPopup=0)) and (type=3) and (needShowPopup=0)";

        db.beginTransaction();
        try {
            db.execSQL(sql1);
            db.execSQL(sql2);
            db.execSQL(sql3);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns type 3 inventory rows joined to their type 2 level for unlockStars, ordered by
     * needLevel; rows without a matching level are dropped by the inner join, and null comes back
     * when nothing matches.
     */
    @Override
    public ArrayList<ScrollItem> getScrollsData() {
        if (db == null)
            return null;

        ArrayList<ScrollItem> data = new ArrayList<ScrollItem>();

        // The level's orderNum is aliased lvlOrderNum so that getColumnIndex("orderNum") below
        // finds the inventory column, which becomes the record id; the price comes from hcPrice.
        String sql = "select * from ((select * from Inventory where (type=3) order by needLevel) as z1 inner join (select orderNum as lvlOrderNum, unlockStars from Levels where (type=2)) as z2 on z1.needLevel=z2.lvlOrderNum) order by needLevel";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                //initialize fields
                int id = -1;
                String name_ru = "";
                String desc_ru = "";
                String name_en = "";
                String desc_en = "";
                String name_ge = "";
                String desc_ge = "";
                String name_fr = "";
                String desc_fr = "";
                String name_it = "";
                String desc_it = "";
                String name_po = "";
                String desc_po = "";
                String name_sp = "";
                String desc_sp = "";
                int price = -1;
                int unlockLevel = -1;
                int unlockStars = -1;
                int stat = -1;
                int cnt = -1;

                //get field indices
                int idInd = cursor.getColumnIndex("orderNum");
                int name_ruInd = cursor.getColumnIndex("name_ru");
                int desc_ruInd = cursor.getColumnIndex("desc_ru");
                int name_enInd = cursor.getColumnIndex("name_en");
                int desc_enInd = cursor.getColumnIndex("desc_en");
                int name_geInd = cursor.getColumnIndex("name_ge");
                int desc_geInd = cursor.getColumnIndex("desc_ge");
                int name_frInd = cursor.getColumnIndex("name_fr");
                int desc_frInd = cursor.getColumnIndex("desc_fr");
                int name_itInd = cursor.getColumnIndex("name_it");
                int desc_itInd = cursor.getColumnIndex("desc_it");
                int name_poInd = cursor.getColumnIndex("name_po");
                int desc_poInd = cursor.getColumnIndex("desc_po");
                int name_spInd = cursor.getColumnIndex("name_sp");
                int desc_spInd = cursor.getColumnIndex("desc_sp");
                int priceInd = cursor.getColumnIndex("hcPrice");
                int unlockLevelInd = cursor.getColumnIndex("needLevel");
                int unlockStarsInd = cursor.getColumnIndex("unlockStars");
                int statInd = cursor.getColumnIndex("stat");
                int cntInd = cursor.getColumnIndex("cnt");

                //fill fields' values
                if (idInd != -1)
                    id = cursor.getInt(idInd);
                if (name_ruInd != -1)
                    name_ru = cursor.getString(name_ruInd);
                if (desc_ruInd != -1)
                    desc_ru = cursor.getString(desc_ruInd);
                if (name_enInd != -1)
                    name_en = cursor.getString(name_enInd);
                if (desc_enInd != -1)
                    desc_en = cursor.getString(desc_enInd);
                if (name_geInd != -1)
                    name_ge = cursor.getString(name_geInd);
                if (desc_geInd != -1)
                    desc_ge = cursor.getString(desc_geInd);
                if (name_frInd != -1)
                    name_fr = cursor.getString(name_frInd);
                if (desc_frInd != -1)
                    desc_fr = cursor.getString(desc_frInd);
                if (name_itInd != -1)
                    name_it = cursor.getString(name_itInd);
                if (desc_itInd != -1)
                    desc_it = cursor.getString(desc_itInd);
                if (name_poInd != -1)
                    name_po = cursor.getString(name_poInd);
                if (desc_poInd != -1)
                    desc_po = cursor.getString(desc_poInd);
                if (name_spInd != -1)
                    name_sp = cursor.getString(name_spInd);
                if (desc_spInd != -1)
                    desc_sp = cursor.getString(desc_spInd);
                if (priceInd != -1)
                    price = cursor.getInt(priceInd);
                if (unlockLevelInd != -1)
                    unlockLevel = cursor.getInt(unlockLevelInd);
                if (unlockStarsInd != -1)
                    unlockStars = cursor.getInt(unlockStarsInd);
                if (statInd != -1)
                    stat = cursor.getInt(statInd);
                if (cntInd != -1)
                    cnt = cursor.getInt(cntInd);

                //create record
                ScrollItem record = new ScrollItem();
                record.setId(id);
                record.setName_ru(name_ru);
                record.setDesc_ru(desc_ru);
                record.setName_en(name_en);
                record.setDesc_en(desc_en);
                record.setName_ge(name_ge);
                record.setDesc_ge(desc_ge);
                record.setName_fr(name_fr);
                record.setDesc_fr(desc_fr);
                record.setName_it(name_it);
                record.setDesc_it(desc_it);
                record.setName_po(name_po);
                record.setDesc_po(desc_po);
                record.setName_sp(name_sp);
                record.setDesc_sp(desc_sp);
                record.setPrice(price);
                record.setUnlockLevel(unlockLevel);
                record.setUnlockStars(unlockStars);
                record.setStat(stat);
                record.setCnt(cnt);

                //add record to list
                data.add(record);

                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            data = null;
        }

        return data;
    }

    /**
     * Adds money exactly as given, so a negative value lowers it, and sets the scroll to stat 1
     * with the given count, both in one transaction.
     */
    @Override
    public void purchaseScroll(int id, int money, int cnt) {
        if (db == null)
            return;

        String sql1 = "update GameStat set money=money+" + money;
        String sql2 = "update Inventory set stat=1, cnt=" + cnt + " where (orderNum=" + id + ")";

        db.beginTransaction();
        try {
            db.execSQL(sql1);
            db.execSQL(sql2);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Maps each type 3 row at stat 1 with cnt above 0 to its scroll type index through
     * InventoryUtils, skipping rows that map to -1; returns an empty list, not null, when none
     * qualify.
     */
    @Override
    public ArrayList<Integer> getPurchasedScrollsEnumInd() {
        if (db == null)
            return null;

        ArrayList<Integer> scrollsInd = null;

        String sql = "select orderNum from Inventory where (type=3) and (stat=1) and (cnt>0) order by orderNum";

        Cursor cursor = db.rawQuery(sql, null);
        scrollsInd = new ArrayList<Integer>();

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int orderNumInd = cursor.getColumnIndex("orderNum");
                if (orderNumInd != -1) {
                    int scrollTypeInd = InventoryUtils.ScrollTypes.getScrollTypeIndexByOrderNum(cursor.getInt(orderNumInd));
                    if (scrollTypeInd != -1)
                        scrollsInd.add(scrollTypeInd);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
        }

        return scrollsInd;
    }

    /**
     * Same as getPurchasedScrollsEnumInd for type 6 rows at stat 1, with no count condition.
     */
    @Override
    public ArrayList<Integer> getPurchasedAmuletsEnumInd() {
        if (db == null)
            return null;

        ArrayList<Integer> amuletsInd = null;

        String sql = "select orderNum from Inventory where (type=6) and (stat=1) order by orderNum";

        Cursor cursor = db.rawQuery(sql, null);
        amuletsInd = new ArrayList<Integer>();

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int orderNumInd = cursor.getColumnIndex("orderNum");
                if (orderNumInd != -1) {
                    int amuletTypeInd = InventoryUtils.amuletTypes.getAmuletTypeIndexByOrderNum(cursor.getInt(orderNumInd));
                    if (amuletTypeInd != -1)
                        amuletsInd.add(amuletTypeInd);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
        }

        return amuletsInd;
    }

    /**
     * Returns raw orderNums of type 12 rows at stat 1 with no index mapping; an empty list when
     * none.
     */
    @Override
    public ArrayList<Integer> getPurchasedChestsEnumInd() {
        if (db == null)
            return null;

        ArrayList<Integer> amuletsInd = null;

        String sql = "select orderNum from Inventory where (type=12) and (stat=1) order by orderNum";

        Cursor cursor = db.rawQuery(sql, null);
        amuletsInd = new ArrayList<>();

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                amuletsInd.add(cursor.getInt(cursor.getColumnIndex("orderNum")));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
        }

        return amuletsInd;
    }

    /**
     * Converts each purchased chest orderNum to a Chest through Chest.getChestByCode.
     */
    @Override
    public List<Chest> getPurchasedChests() {
        List<Chest> chests = new ArrayList<>();
        List<Integer> chestIds = getPurchasedChestsEnumInd();
        for (Integer id : chestIds) {
            chests.add(Chest.getChestByCode(id));
        }
        return chests;
    }

    /**
     * Returns orderNums of type 3 rows that have a type 2 Hints row, sit at stat 0 with cnt 0, and
     * whose linked type 2 level has unlockStars within the type 0 and 1 star total, ordered by
     * needLevel; null when none.
     */
    @Override
    public ArrayList<Integer> getReadyForPurchaseScrollsOrderNums() {
        if (db == null)
            return null;

        ArrayList<Integer> scrollsInd = null;

        String sql = "select orderNum from ((select *" +
                " from Inventory inner join Hints on Inventory.orderNum=Hints.invId" +
                " where (Inventory.type=3) and (Hints.type=2)" +
                " order by Inventory.needLevel) as z1" +
                " inner join (select orderNum as lvlOrderNum, unlockStars from Levels where (type=2)) as z2 on z1.needLevel=z2.lvlOrderNum)" +
                " where (stat=0) and (cnt=0) and (unlockStars <= (select sum(gainedStars) from Levels where (type=0) or (type=1)))" +
                " order by needLevel";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            scrollsInd = new ArrayList<Integer>();
            while (!cursor.isAfterLast()) {
                int orderNumInd = cursor.getColumnIndex("orderNum");
                if (orderNumInd != -1)
                    scrollsInd.add(cursor.getInt(orderNumInd));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            scrollsInd = null;
        }

        return scrollsInd;
    }

    /**
     * Returns unbought type 6 amulets that have a type 1 Hints row and whose needLevel is at most
     * the highest opened type 0 orderNum. When no type 0 level is opened the subquery yields NULL
     * and the comparison matches nothing, giving null.
     */
    @Override
    public ArrayList<Integer> getReadyForPurchaseAmuletsOrderNums() {
        if (db == null)
            return null;

        ArrayList<Integer> amuletsInd = null;

        String sql = "select Inventory.orderNum" +
                " from Inventory inner join Hints" +
                " on Inventory.orderNum=Hints.invId" +
                " where (Hints.type=1) and (Inventory.type=6) and (Inventory.stat=0)" +
                " and (Inventory.needLevel <= (select orderNum from Levels where (type=0) and ((stat=1) or (stat=2) or (stat=3)) order by orderNum desc limit 1))" +
                " order by needLevel";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            amuletsInd = new ArrayList<Integer>();
            while (!cursor.isAfterLast()) {
                int orderNumInd = cursor.getColumnIndex("orderNum");
                if (orderNumInd != -1)
                    amuletsInd.add(cursor.getInt(orderNumInd));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            amuletsInd = null;
        }

        return amuletsInd;
    }

    /**
     * Same level bound as getReadyForPurchaseAmuletsOrderNums but without the Hints join, and rows
     * with needShowPopup 2 are left out.
     */
    @Override
    public ArrayList<Integer> getAllReadyForPurchaseAmuletsOrderNums() {
        if (db == null)
            return null;

        ArrayList<Integer> amuletsInd = null;

        String sql = "select orderNum" +
                " from Inventory" +
                " where (Inventory.type=6) and (Inventory.stat=0)" +
                " and (Inventory.needLevel <= (select orderNum from Levels where (type=0) and ((stat=1) or (stat=2) or (stat=3)) order by orderNum desc limit 1))" +
                " and (needShowPopup<>2)" +
                " order by needLevel";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            amuletsInd = new ArrayList<Integer>();
            while (!cursor.isAfterLast()) {
                int orderNumInd = cursor.getColumnIndex("orderNum");
                if (orderNumInd != -1)
                    amuletsInd.add(cursor.getInt(orderNumInd));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            amuletsInd = null;
        }

        return amuletsInd;
    }

    /**
     * Flags amulets reached by the last opened type 0 level: needShowPopup goes from 0 to 1 when
     * test_allowed is 0 and from 0 to 2 when it is 1; already flagged or bought amulets are
     * untouched. Example: last opened level 12, amulet needLevel 10 with test_allowed 1 becomes 2,
     * needLevel 15 stays 0.
     */
    @Override
    public void updateAmuletsData() {
        if (db == null)
            return;

        int lastOpenedOrdinaryLevelOrderNum = getLastOpenedLevelId();

        String sql1 = "update Inventory" +
                " set needShowPopup=1" +
                " where (type=6)" +
                " and (needLevel<=" + lastOpenedOrdinaryLevelOrderNum + ")" +
                " and (test_allowed=0)" +
                " and (needShowPopup=0)" +
                " and (stat=0)";

        String sql2 = "update Inventory" +
                " set needShowPopup=2" +
                " where (type=6)" +
                " and (needLevel<=" + lastOpenedOrdinaryLevelOrderNum + ")" +
                " and (test_allowed=1)" +
                " and (needShowPopup=0)" +
                " and (stat=0)";

        db.beginTransaction();
        try {
            db.execSQL(sql1);
            db.execSQL(sql2);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the unbought type 6 amulet with the highest needLevel whose needShowPopup is 1 (set
     * by updateAmuletsData) or 4 (set by markAmuletAsNeedShowBuyPopup); markAmuletAsShownBuyPopup
     * writes 3, which takes it out of this query. Returns -1 when none qualify.
     */
    @Override
    public int getAmuletOrderNumToShowBuyPopup() {
        if (dbHelper == null)
            return -1;

        //return default value
        int amuletOrderNum = -1; //wrong order num

        String sql = "select orderNum" +
                " from Inventory" +
                " where (type=6)" +
                " and ((needShowPopup=1) or (needShowPopup=4))" +
                " and (stat=0)" +
                " order by needLevel desc limit 1";

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                amuletOrderNum = -1; //wrong order num

                //get field index
                int amuletOrderNumInd = cursor.getColumnIndex("orderNum");

                //fill fields' values
                if (amuletOrderNumInd != -1)
                    amuletOrderNum = cursor.getInt(amuletOrderNumInd);

                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return amuletOrderNum;
    }

    /**
     * Returns the raw needShowPopup of an unbought type 6 amulet by orderNum; -1 when the row is
     * bought, missing or not type 6.
     */
    @Override
    public int getNeedShowPopupForAmulet(int id) {
        if (db == null)
            return -1;

        //return default value
        int needShowPopup = -1; //wrong popupType

        String sql = "select needShowPopup from Inventory where (type=6) and (orderNum=" + id + ") and (stat=0)";

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                needShowPopup = -1; //wrong popupType

                //get field index
                int needShowPopupIndex = cursor.getColumnIndex("needShowPopup");

                //fill fields' values
                if (needShowPopupIndex != -1)
                    needShowPopup = cursor.getInt(needShowPopupIndex);

                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return needShowPopup;
    }

    /**
     * Sets needShowPopup 4 on an unbought item of any prior value, including 2 and 3, which makes
     * it eligible again for getAmuletOrderNumToShowBuyPopup.
     */
    @Override
    public void markAmuletAsNeedShowBuyPopup(int id) {
        if (dbHelper == null)
            return;

        String sql = "update Inventory set needShowPopup=4 where (orderNum=" + id + ") and (stat=0)";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets needShowPopup 3 on an unbought item unless it holds 2, so amulets flagged through
     * test_allowed keep 2 and stay out of getAllReadyForPurchaseAmuletsOrderNums.
     */
    @Override
    public void markAmuletAsShownBuyPopup(int id) {
        if (dbHelper == null)
            return;

        String sql = "update Inventory set needShowPopup=3 where (orderNum=" + id + ") and (stat=0) and (needShowPopup<>2)";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the type 3 row with the highest needLevel whose needShowPopup is 1, the value sql3
     * in updateScrollsData writes; -1 when none.
     */
    @Override
    public int getScrollOrderNumToShowAvailabilityPopup() {
        if (db == null)
            return -1;

        //return default value
        int scrollOrderNum = -1; //wrong order num

        String sql = "select orderNum from Inventory where (type=3) and (needShowPopup=1) order by needLevel desc limit 1";

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                scrollOrderNum = -1; //wrong order num

                //get field index
                int scrollOrderNumInd = cursor.getColumnIndex("orderNum");

                //fill fields' values
                if (scrollOrderNumInd != -1)
                    scrollOrderNum = cursor.getInt(scrollOrderNumInd);

                cursor.moveToNext();
            }
            cursor.close();
        } else
            cursor.close();

        return scrollOrderNum;
    }

    /**
     * Sets needShowPopup 2 on the row with this orderNum; since sql3 in updateScrollsData needs 0,
     * a marked scroll is not re-issued until clearInventoryHistory resets the flag.
     */
    @Override
    public void markScrollAsShownAvailabilityPopup(int id) {
        if (db == null)
            return;

        String sql = "update Inventory set needShowPopup=2 where orderNum=" + id;

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Resets stat, cnt, tested and needShowPopup for every non-type-6 row and for type 6 rows
     * still at stat 0, so bought amulets keep their state. Rows whose name_en starts with "Day"
     * are kept as well; SQLite LIKE ignores ASCII case by default, so a lower-case "day" prefix is
     * kept too.
     */
    private void clearInventoryHistory() {
        if (db == null)
            return;

        String sql = "update Inventory set stat=0, cnt=0, tested=0, needShowPopup=0 where ((type<>6) or ((type=6) and (stat=0)))"
                                                                                                + " and (name_en not like 'Day%')";

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the type 1 or type 2 hint for an inventory item, reading the name_* columns into the
     * desc fields; if several rows match the last one read wins, and null is returned when none
     * does.
     */
    @Override
    public HintData getHintByInventoryId(int invId) {
        if (db == null)
            return null;

        HintData item = null;

        String sql = "select * from Hints where (invId=" + invId + ") and ((type=1) or (type=2))";
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                //initialize fields
                int id = -1;
                int order = -1;
                int type = -1;
                int inventoryId = -1;
                String desc_ru = "";
                String desc_en = "";
                String desc_ge = "";
                String desc_fr = "";
                String desc_it = "";
                String desc_po = "";
                String desc_sp = "";
                String texPath = "";
                int rx = -1;
                int ry = -1;
                int rw = -1;
                int rh = -1;

                //get field indices
                int idInd = cursor.getColumnIndex("_id");
                int orderInd = cursor.getColumnIndex("orderNum");
                int typeInd = cursor.getColumnIndex("type");
                int invIdInd = cursor.getColumnIndex("invId");
                int desc_ruInd = cursor.getColumnIndex("name_ru");
                int desc_enInd = cursor.getColumnIndex("name_en");
                int desc_geInd = cursor.getColumnIndex("name_ge");
                int desc_frInd = cursor.getColumnIndex("name_fr");
                int desc_itInd = cursor.getColumnIndex("name_it");
                int desc_poInd = cursor.getColumnIndex("name_po");
                int desc_spInd = cursor.getColumnIndex("name_sp");
                int texPathInd = cursor.getColumnIndex("texPath");
                int rxInd = cursor.getColumnIndex("rx");
                int ryInd = cursor.getColumnIndex("ry");
                int rwInd = cursor.getColumnIndex("rw");
                int rhInd = cursor.getColumnIndex("rh");

                //fill fields' values
                if (idInd != -1)
                    id = cursor.getInt(idInd);
                if (orderInd != -1)
                    order = cursor.getInt(orderInd);
                if (typeInd != -1)
                    type = cursor.getInt(typeInd);
                if (invIdInd != -1)
                    inventoryId = cursor.getInt(invIdInd);
                if (desc_ruInd != -1)
                    desc_ru = cursor.getString(desc_ruInd);
                if (desc_enInd != -1)
                    desc_en = cursor.getString(desc_enInd);
                if (desc_geInd != -1)
                    desc_ge = cursor.getString(desc_geInd);
                if (desc_frInd != -1)
                    desc_fr = cursor.getString(desc_frInd);
                if (desc_itInd != -1)
                    desc_it = cursor.getString(desc_itInd);
                if (desc_poInd != -1)
                    desc_po = cursor.getString(desc_poInd);
                if (desc_spInd != -1)
                    desc_sp = cursor.getString(desc_spInd);
                if (texPathInd != -1)
                    texPath = cursor.getString(texPathInd);
                if (rxInd != -1)
                    rx = cursor.getInt(rxInd);
                if (ryInd != -1)
                    ry = cursor.getInt(ryInd);
                if (rwInd != -1)
                    rw = cursor.getInt(rwInd);
                if (rhInd != -1)
                    rh = cursor.getInt(rhInd);

                //create record
                item = new HintData();
                item.setId(id);
                item.setOrder(order);
                item.setType(type);
                item.setInvId(inventoryId);
                item.setDesc_ru(desc_ru);
                item.setDesc_en(desc_en);
                item.setDesc_ge(desc_ge);
                item.setDesc_fr(desc_fr);
                item.setDesc_it(desc_it);
                item.setDesc_po(desc_po);
                item.setDesc_sp(desc_sp);
                item.setTexPath(texPath);
                item.setRx(rx);
                item.setRy(ry);
                item.setRw(rw);
                item.setRh(rh);

                //next item
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            item = null;
        }

        return item;
    }

    /**
     * Returns the type 0 hint with this orderNum using the same field mapping as
     * getHintByInventoryId; null when none.
     */
    @Override
    public HintData getGeneralHintById(int id) {
        if (db == null)
            return null;

        HintData item = null;

        String sql = "select * from Hints where (orderNum=" + id + ") and (type=0)";
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                //initialize fields
                int id2 = -1;
                int order = -1;
                int type = -1;
                int inventoryId = -1;
                String desc_ru = "";
                String desc_en = "";
                String desc_ge = "";
                String desc_fr = "";
                String desc_it = "";
                String desc_po = "";
                String desc_sp = "";
                String texPath = "";
                int rx = -1;
                int ry = -1;
                int rw = -1;
                int rh = -1;

                //get field indices
                int idInd2 = cursor.getColumnIndex("_id");
                int orderInd = cursor.getColumnIndex("orderNum");
                int typeInd = cursor.getColumnIndex("type");
                int invIdInd = cursor.getColumnIndex("invId");
                int desc_ruInd = cursor.getColumnIndex("name_ru");
                int desc_enInd = cursor.getColumnIndex("name_en");
                int desc_geInd = cursor.getColumnIndex("name_ge");
                int desc_frInd = cursor.getColumnIndex("name_fr");
                int desc_itInd = cursor.getColumnIndex("name_it");
                int desc_poInd = cursor.getColumnIndex("name_po");
                int desc_spInd = cursor.getColumnIndex("name_sp");
                int texPathInd = cursor.getColumnIndex("texPath");
                int rxInd = cursor.getColumnIndex("rx");
                int ryInd = cursor.getColumnIndex("ry");
                int rwInd = cursor.getColumnIndex("rw");
                int rhInd = cursor.getColumnIndex("rh");

                //fill fields' values
                if (idInd2 != -1)
                    id2 = cursor.getInt(idInd2);
                if (orderInd != -1)
                    order = cursor.getInt(orderInd);
                if (typeInd != -1)
                    type = cursor.getInt(typeInd);
                if (invIdInd != -1)
                    inventoryId = cursor.getInt(invIdInd);
                if (desc_ruInd != -1)
                    desc_ru = cursor.getString(desc_ruInd);
                if (desc_enInd != -1)
                    desc_en = cursor.getString(desc_enInd);
                if (desc_geInd != -1)
                    desc_ge = cursor.getString(desc_geInd);
                if (desc_frInd != -1)
                    desc_fr = cursor.getString(desc_frInd);
                if (desc_itInd != -1)
                    desc_it = cursor.getString(desc_itInd);
                if (desc_poInd != -1)
                    desc_po = cursor.getString(desc_poInd);
                if (desc_spInd != -1)
                    desc_sp = cursor.getString(desc_spInd);
                if (texPathInd != -1)
                    texPath = cursor.getString(texPathInd);
                if (rxInd != -1)
                    rx = cursor.getInt(rxInd);
                if (ryInd != -1)
                    ry = cursor.getInt(ryInd);
                if (rwInd != -1)
                    rw = cursor.getInt(rwInd);
                if (rhInd != -1)
                    rh = cursor.getInt(rhInd);

                //create record
                item = new HintData();
                item.setId(id2);
                item.setOrder(order);
                item.setType(type);
                item.setInvId(inventoryId);
                item.setDesc_ru(desc_ru);
                item.setDesc_en(desc_en);
                item.setDesc_ge(desc_ge);
                item.setDesc_fr(desc_fr);
                item.setDesc_it(desc_it);
                item.setDesc_po(desc_po);
                item.setDesc_sp(desc_sp);
                item.setTexPath(texPath);
                item.setRx(rx);
                item.setRy(ry);
                item.setRw(rw);
                item.setRh(rh);

                //next item
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            item = null;
        }

        return item;
    }

    /**
     * Returns the orderNums of all type 0 hints in ascending order, or null when there are none.
     */
    @Override
    public ArrayList<Integer> getGeneralHintsOrderNums() {
        if (db == null)
            return null;

        ArrayList<Integer> hintsInd = null;

        String sql = "select orderNum from Hints where (type=0) order by orderNum";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            hintsInd = new ArrayList<Integer>();
            while (!cursor.isAfterLast()) {
                int orderNumInd = cursor.getColumnIndex("orderNum");
                if (orderNumInd != -1)
                    hintsInd.add(cursor.getInt(orderNumInd));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            hintsInd = null;
        }

        return hintsInd;
    }

    /**
     * Builds a Rectangle from rx, ry, rw and rh of the type 0 hint with this orderNum; a column
     * missing from the cursor becomes -1, and null is returned when no row matches.
     */
    @Override
    public Rectangle getHintParrotFace(int parrotFaceNum) {
        if (db == null)
            return null;

        Rectangle rect = null;

        String sql = "select rx, ry, rw, rh from Hints where (type=0) and (orderNum=" + parrotFaceNum + ")";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            rect = new Rectangle();
            while (!cursor.isAfterLast()) {
                int rx = -1;
                int ry = -1;
                int rw = -1;
                int rh = -1;
                int rxInd = cursor.getColumnIndex("rx");
                if (rxInd != -1)
                    rx = cursor.getInt(rxInd);
                int ryInd = cursor.getColumnIndex("ry");
                if (ryInd != -1)
                    ry = cursor.getInt(ryInd);
                int rwInd = cursor.getColumnIndex("rw");
                if (rwInd != -1)
                    rw = cursor.getInt(rwInd);
                int rhInd = cursor.getColumnIndex("rh");
                if (rhInd != -1)
                    rh = cursor.getInt(rhInd);
                rect.set(rx, ry, rw, rh);
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            cursor.close();
            rect = null;
        }

        return rect;
    }

    /**
     * Converts the five settings columns of the first row to booleans, any nonzero value meaning
     * true; null when the table has no row.
     */
    @Override
    public SettingsData getSettingsData() {
        if (db == null)
            return null;

        SettingsData data = null;

        //get all data
        String sql = "select sound, music, tap_to_shot, bubble_button_right, notifications from settings";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            //create record
            data = new SettingsData(cursor.getInt(0) == 0 ? false : true, cursor.getInt(1) == 0 ? false : true, cursor.getInt(2) == 0 ? false : true, cursor.getInt(3) == 0 ? false : true, cursor.getInt(4) == 0 ? false : true);
        }
        cursor.close();

        return data;
    }

    /**
     * The five settings setters write 1 or 0 through execute, which skips the write while db is
     * null.
     */
    @Override
    public void updateSound(boolean val) {
        String sql = "update settings set sound=" + (val ? "1" : "0");
        execute(sql);
    }

    @Override
    public void updateMusic(boolean val) {
        String sql = "update settings set music=" + (val ? "1" : "0");
        execute(sql);
    }

    @Override
    public void updateTapToShoot(boolean val) {
        String sql = "update settings set tap_to_shot=" + (val ? "1" : "0");
        execute(sql);
    }

    @Override
    public void updateBubbleButtonRight(boolean val) {
        String sql = "update settings set bubble_button_right=" + (val ? "1" : "0");
        execute(sql);
    }

    @Override
    public void updateNotifications(boolean val) {
        String sql = "update settings set notifications=" + (val ? "1" : "0");
        execute(sql);
    }

    /**
     * Shared transaction wrapper: prints and swallows SQLiteException, so a failed statement rolls
     * back and the caller is not told.
     */
    private void execute(String sql) {
        if (db == null)
            return;

        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs four statements outside any transaction, so an error partway leaves the earlier ones
     * applied: areas below _id 16 at stat 1, type 0 and 1 levels below _id 167 at stat 1 with
     * 15000 points and 2 stars, every type 2 level at stat 1 and money 100000.
     */
    @Override
    public void goCheat() {
        if (db == null)
            return;

        String sql = "update Areas set stat = 1 where _id<16";
        db.execSQL(sql);
        sql = "update Levels set stat = 1, gainedPoints = 15000, gainedStars = 2 where ((type = 0) or (type = 1)) and _id<167";
        db.execSQL(sql);
        sql = "update Levels set stat = 1 where (type = 2)";
        db.execSQL(sql);
        sql = "update GameStat set money = 100000";
        db.execSQL(sql);
    }

    /**
     * Returns the orderNum of the highest-needLevel type 6 amulet that is unbought, untested, has
     * test_allowed 1 and needLevel at most levelId; null when none.
     */
    @Override
    public Integer getAmuletsForTest(int levelId) {
        if (db == null)
            return null;

        Integer amuletOrderNum = null;
        String sql = "select Inventory.orderNum from Inventory " +
                "where stat = 0 " +
                "and type = 6 " +
                "and tested = 0 " +
                "and test_allowed = 1 " +
                "and needLevel <= " + levelId + " " +
                "order by needLevel desc limit 1";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            amuletOrderNum = cursor.getInt(0);
        }
        cursor.close();

        return amuletOrderNum;
    }

    /**
     * Marks by orderNum, while isInventoryTested reads by _id.
     */
    @Override
    public void markInventoryAsTested(int id) {
        if (db == null)
            return;

        String sql = "update Inventory set tested = 1 where orderNum = " + id;
        db.execSQL(sql);
    }

    /**
     * A tutorial marked here drops out of getTutorialsForLevel until clearTutorialsShowed runs.
     */
    @Override
    public void setTutorialAsShowed(int id) {
        if (db == null)
            return;

        String sql = "update tutorials set showed = 1 where _id = " + id;
        db.execSQL(sql);
    }

    @Override
    public void clearTutorialsShowed() {
        if (db == null)
            return;

        String sql = "update tutorials set showed = 0";
        db.execSQL(sql);
    }

    @Override
    public void clearAmuletsTested() {
        if (db == null)
            return;

        String sql = "update Inventory set tested = 0";
        db.execSQL(sql);
    }

    /**
     * Reads scoreloopAccepted from the first GameStat row without checking the row count, so the
     * GameStat row has to exist.
     */
    @Override
    public int getScoreloopTosStatus() {
        if (db == null)
            return 0;

        String sql = "select scoreloopAccepted from GameStat";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        int state = cursor.getInt(0);
        cursor.close();
        return state;
    }

    @Override
    public void setScoreloopTosStatus(int status) {
        if (db == null)
            return;

        String sql = "update GameStat set scoreloopAccepted = " + status;
        db.execSQL(sql);
    }

    /**
     * Returns the highest _id among type 0 levels of the area, or -1 when the area has none.
     */
    @Override
    public int getLastLevelIdForArea(int areaId) {
        if (db == null)
            return -1;

        String sql = "select _id from Levels where area=" + areaId + " and type=0 order by _id desc limit 1";
        Cursor cursor = db.rawQuery(sql, null);
        Integer lastLevelId = -1;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            lastLevelId = cursor.getInt(0);
        }
        cursor.close();
        return lastLevelId;
    }

    /**
     * Looks the level up by _id and counts only stat 1 as cleared; stat 2 or 3 returns false.
     */
    @Override
    public boolean isLevelCleared(int id) {
        if (db == null)
            return false;

        boolean cleared = false;

        String sql = "select stat from Levels where _id=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int statCode = cursor.getInt(0);
            cursor.close();
            if (statCode == 1)
                cleared = true;
        } else {
            cursor.close();
            cleared =  false;
        }

        return cleared;
    }

    /**
     * Counts type 1 levels at stat 1.
     */
    @Override
    public int getClearedHiddenLevelsCount() {
        if (db == null)
            return 0;

        int cnt = 0;
        String sql = "select count(_id) from Levels where type=1 and stat=1";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            cnt = cursor.getInt(0);
        }
        cursor.close();
        return cnt;
    }

    /**
     * Adds one to loseCount of the level with this orderNum and type; getCountLevelsLoosed10Times
     * reads the counter.
     */
    @Override
    public void updateLevelLose(int id, int type) {
        if (db == null)
            return;

        String sql = "update Levels set loseCount=loseCount+1 where orderNum=" + id + " and type=" + type;
        db.execSQL(sql);
    }

    /**
     * Counts levels of any type with at least ten losses; a level lost 12 times counts once.
     */
    @Override
    public int getCountLevelsLoosed10Times() {
        if (db == null)
            return 0;

        int cnt = 0;
        String sql = "select count(_id) from Levels where loseCount>=10";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            cnt = cursor.getInt(0);
        }
        cursor.close();
        return cnt;
    }

    /**
     * Reads the noAmuletLevels counter that updateLevelsClearedWithoutAmulets raises and
     * skipLevelsClearedWithoutAmulets resets to 0.
     */
    @Override
    public int getLevelsClearedCountWithoutAmulets() {
        if (db == null)
            return 0;

        int cnt = 0;
        String sql = "select noAmuletLevels from GameStat";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            cnt = cursor.getInt(0);
        }
        cursor.close();
        return cnt;
    }

    @Override
    public void skipLevelsClearedWithoutAmulets() {
        if (db == null)
            return;

        String sql = "update GameStat set noAmuletLevels= 0";
        db.execSQL(sql);
    }

    @Override
    public void updateLevelsClearedWithoutAmulets() {
        if (db == null)
            return;

        String sql = "update GameStat set noAmuletLevels= noAmuletLevels+1";
        db.execSQL(sql);
    }

    /**
     * Replace keyed by the order id means a second callback for the same order overwrites its
     * history row instead of adding another; the state is stored as its enum ordinal.
     */
    private void insertOrder(String orderId, String productId, Consts.PurchaseState state, long purchaseTime, String developerPayload) {
        ContentValues values = new ContentValues();
        values.put("_id", orderId);
        values.put("productId", productId);
        values.put("state", state.ordinal());
        values.put("purchaseTime", purchaseTime);
        values.put("developerPayload", developerPayload);
        db.replace("history", null /* nullColumnHack */, values);
    }

    /**
     * A quantity of 0 deletes the product's purchased row; any other value replaces it.
     */
    private void updatePurchasedItem(String productId, int quantity) {
        if (quantity == 0) {
            db.delete("purchased",
                    "_id=?", new String[]{productId});
        } else {
            ContentValues values = new ContentValues();
            values.put("_id", productId);
            values.put("quantity", quantity);
            db.replace("purchased", null /* nullColumnHack */, values);
        }
    }

    /**
     * Records one billing callback and returns how many history rows of the product count as
     * owned. synchronized keeps concurrent callbacks on this adapter from interleaving; each
     * credit below runs through its own update method and transaction.
     */
    public synchronized int updatePurchase(String orderId, String productId,
                                           Consts.PurchaseState purchaseState, long purchaseTime, String developerPayload) {
        insertOrder(orderId, productId, purchaseState, purchaseTime, developerPayload);
        int quantity = 0;
        // DBHelper.HISTORY_COLUMNS decides the cursor layout; getInt(2) below expects the state at
        // position 2.
        Cursor c = db.query("history",
                DBHelper.HISTORY_COLUMNS, "productId=?",
                new String[]{
                        productId
                }, null, null, null, null);
        // A null cursor returns 0 before the purchased table is updated or anything is credited.
        if (c == null) {
            return quantity;
        }

        try {
            // Rows in state PURCHASED or REFUNDED both count: two purchased rows and one refunded
            // row give quantity 3.
            while (c.moveToNext()) {
                int stateIndex = c.getInt(2);
                Consts.PurchaseState state = Consts.PurchaseState.valueOf(stateIndex);
                if (state == Consts.PurchaseState.PURCHASED || state == Consts.PurchaseState.REFUNDED) {
                    ++quantity;
                }
            }
            updatePurchasedItem(productId, quantity);
            // Credits depend only on this call's state being PURCHASED, not on the recounted
            // quantity.
            if (purchaseState == Consts.PurchaseState.PURCHASED) {
                //update coins
                for (Purchases.CoinsPackage pack : Purchases.COINS_PACKAGES) {
                    // Every coin package whose id matches adds its coins and reports them to the
                    // logger when one is set.
                    if (pack.id.equals(productId)) {
                        updateMoney(pack.coinsAmount);
                        if (logger != null)
                            logger.purchaseCoins(pack.coinsAmount);
                    }
                }
                //update lives
                for (Purchases.LivesPackage pack : Purchases.LIVES_PACKAGES) {
                    // A lives package with a non-zero coinsAmount refills lives to the limit and
                    // adds coins; otherwise livesAmount is added to life with no cap.
                    if (pack.id.equals(productId)) {
                        if (pack.coinsAmount != 0) {
                            restoreAllLives();
                            updateMoney(pack.coinsAmount);
                        } else
                            updateLives(pack.livesAmount);
                    }
                }
                //update amulets
                for (Map.Entry<Integer, String> entry : Purchases.amuletIdByInventoryId.entrySet()) {
                    // Amulet and chest products map back to inventory ids and go through
                    // updateInventoryState with stat 1, so its life, boost, discount and level
                    // side effects apply.
                    if (entry.getValue().equals(productId)) {
                        updateInventoryState(entry.getKey(), 1);
                    }
                }
                //update chests
                for (Map.Entry<Integer, String> entry : Purchases.chestIdByInventoryId.entrySet()) {
                    if (entry.getValue().equals(productId)) {
                        updateInventoryState(entry.getKey(), 1);
                    }
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return quantity;
    }

    /**
     * Returns an open cursor over the purchased table; the caller owns it and must close it.
     */
    public Cursor queryAllPurchasedItems() {
        return db.query("purchased", DBHelper.PURCHASED_COLUMNS,
                null, null, null, null, null);
    }

    /**
     * Writes the restTran flag that restoringTransactionsIsNeeded reads and createDb checks before
     * asking for a restore.
     */
    public synchronized void updateRestoreTransactions(boolean restoreTransactions) {
        String sql = "update GameStat set restTran=" + (restoreTransactions ? "1" : "0");
        execute(sql);
    }

    /**
     * True when the last GameStat row read has a nonzero restTran; false when the table is empty
     * or db is null.
     */
    @Override
    public boolean restoringTransactionsIsNeeded() {
        if (db == null)
            return false;

        boolean needRestoreTransactions = false;
        int restoreTransactions = 0;
        String sql = "select restTran from GameStat";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                restoreTransactions = cursor.getInt(0);
                cursor.moveToNext();
            }
            cursor.close();
            if (!(restoreTransactions == 0))
                needRestoreTransactions = true;
        } else
            cursor.close();

        return needRestoreTransactions;
    }

    /**
     * Returns the first distinct texPath of the area's collection items, or null when the area has
     * none.
     */
    @Override
    public String getPathForCollectionsTexture(int areaId) {
        if (db == null)
            return null;

        String sql = "select distinct texPath from Collections where area=" + areaId;
        String texPath;

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        texPath = cursor.getString(0);
        cursor.close();
        return texPath;
    }

    /**
     * Returns the first distinct texPath among type 6 inventory rows, or null when there are none.
     */
    @Override
    public String getAmuletsTexturePath() {
        if (db == null)
            return null;

        String sql = "select distinct texPath from Inventory where type=6";
        String texPath;

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        texPath = cursor.getString(0);
        cursor.close();
        return texPath;
    }

    /**
     * Hands the context, the current db and the screen size to AndroidTutorialsLoader, so it needs
     * an open database and a context that closeDb has not cleared.
     */
    @Override
    public void reloadTutorials() {
        AndroidTutorialsLoader loader = new AndroidTutorialsLoader(context, db, screenW, screenH);
        loader.loadData();
        loader.dispose();
    }

    /**
     * Same rule as isLevelCleared: looks the level up by _id and reports true only for stat 1.
     */
    @Override
    public boolean isLevelCompleted(int levelId) {
        boolean state = false;
        if (db == null)
            return false;

        String sql = "select stat from Levels where _id=" + levelId;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() < 1)
            return false;
        cursor.moveToFirst();
        int levelStat = cursor.getInt(cursor.getColumnIndex("stat"));
        cursor.close();
        if (levelStat == 1)
            state = true;

        return state;
    }

    /**
     * Returns the first distinct texPath of type 1 hints, or null when there are none.
     */
    @Override
    public String getPathForAmuletIcons() {
        if (db == null)
            return null;

        String sql = "select distinct texPath from Hints where type=1";
        String texPath = null;

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            texPath = cursor.getString(0);
            cursor.close();
        }
        return texPath;
    }

    /**
     * Returns rx, ry, rw and rh of the first Hints row with this invId of any hint type, or null
     * when none matches.
     */
    @Override
    public int[] getAmuletIconBounds(int invId) {
        if (db == null)
            return null;

        String sql = "SELECT rx, ry, rw, rh" +
                " FROM Hints" +
                " WHERE invId=" + invId;
        int[] result = null;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = new int[] {cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)};
        }
        cursor.close();
        return result;
    }

    /**
     * Looks the name up by _id with the locale enum, while getInventoryNameById looks it up by
     * orderNum with locale code strings; null when no row matches.
     */
    @Override
    public String getInventoryNameByLocale(int invId) {
        if (db == null)
            return null;

        String columnName = getInventoryColumnNameForCurrentLocale();
        String sql = "SELECT " + columnName +
                " FROM Inventory" +
                " WHERE _id=" + invId;
        String result = null;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getString(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Maps the current locale to a name_* column; English and any locale not listed use name_en.
     */
    private String getInventoryColumnNameForCurrentLocale() {
        GameUtils.localeType locale = GameUtils.getCurLocale();
        String columnName;
        switch (locale) {
            case German:
                columnName = "name_ge";
                break;
            case French:
                columnName = "name_fr";
                break;
            case Italian:
                columnName = "name_it";
                break;
            case Portuguese:
                columnName = "name_po";
                break;
            case Russian:
                columnName = "name_ru";
                break;
            case Spanish:
                columnName = "name_sp";
                break;
            case English:
            default:
                columnName = "name_en";
                break;
        }
        return columnName;
    }

    /**
     * True only when the row with this _id has tested equal to 1; false when it is missing.
     */
    @Override
    public boolean isInventoryTested(int invId) {
        if (db == null)
            return false;

        boolean result = false;
        String sql = "SELECT tested" +
                " FROM Inventory" +
                " WHERE _id=" + invId;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            if (cursor.getInt(0) == 1)
                result = true;
            else
                result = false;
        }
        cursor.close();
        return result;
    }

    /**
     * Reads the localized popup_* text of the Inventory row with this orderNum, or null when there
     * is none.
     */
    @Override
    public String getScrollTutorialText(int invId) {
        if (db == null)
            return null;

        String column = getScrollTutorialColumnNameForCurrentLocale();
        String sql = "SELECT " + column +
                " FROM Inventory" +
                " WHERE orderNum=" + invId;
        String result = null;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex(column));
        }
        cursor.close();
        return result;
    }

    /**
     * Same locale mapping as getInventoryColumnNameForCurrentLocale but on the popup_* columns.
     */
    private String getScrollTutorialColumnNameForCurrentLocale() {
        GameUtils.localeType locale = GameUtils.getCurLocale();
        String columnName;
        switch (locale) {
            case German:
                columnName = "popup_ge";
                break;
            case French:
                columnName = "popup_fr";
                break;
            case Italian:
                columnName = "popup_it";
                break;
            case Portuguese:
                columnName = "popup_po";
                break;
            case Russian:
                columnName = "popup_ru";
                break;
            case Spanish:
                columnName = "popup_sp";
                break;
            case English:
            default:
                columnName = "popup_en";
                break;
        }
        return columnName;
    }

    /**
     * Sets stat 1 on every level whose invId equals the argument, binding it as a parameter; there
     * is no null check on db, and updateInventoryState calls it before opening its own
     * transaction.
     */
    @Override
    public void updateChestLevelAsOpened(int invId) {
        ContentValues cv = new ContentValues();
        cv.put("stat", 1);
        db.update("Levels", cv, "invId=?", new String[] {Integer.valueOf(invId).toString()});
    }

    /**
     * Multiplies every type 3 hcPrice by the factor in place, so repeated calls compound: 0.9
     * twice turns 100 into 81.
     */
    @Override
    public void applyScrollsDiscount(float discount) {
        if (db == null)
            return;

        String sql = "update Inventory set hcPrice=(hcPrice*" + discount + ") where type=3";
        db.execSQL(sql);
    }

    /**
     * Reads LevelData by fixed column positions (0 to 6 and 17 to 21), so it depends on the Levels
     * column order of select *; x and y are read as double and narrowed to float. Returns an empty
     * list when the area has no levels, unlike getLevelsData, which returns null.
     */
    @Override
    public List<LevelData> getAreaLevels(int areaId) {
        if (db == null)
            return null;

        ArrayList<LevelData> data = new ArrayList<LevelData>();

        String sql = "select * from Levels where area = " + areaId + " order by type, area, orderNum";

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                LevelData record = new LevelData();
                record.setId(cursor.getInt(0));
                record.setOrder(cursor.getInt(1));
                record.setArea(cursor.getInt(2));
                record.setType(cursor.getInt(3));
                record.setLmtype(cursor.getInt(4));
                record.setInvId(cursor.getInt(5));
                record.setInvPrize(cursor.getInt(6));
                record.setX(Double.valueOf(cursor.getDouble(17)).floatValue());
                record.setY(Double.valueOf(cursor.getDouble(18)).floatValue());
                record.setUnlockStars(cursor.getInt(19));
                record.setStat(cursor.getInt(20));
                record.setGainedStars(cursor.getInt(21));
                data.add(record);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return data;
    }

    /**
     * Returns additionalTexturePathPattern of the area with this orderNum, or null when none
     * matches.
     */
    @Override
    public String getAdditionalTextureForArea(int areaOrderNum) {
        if (db == null)
            return null;

        String result = null;
        String sql = "select additionalTexturePathPattern" +
                    " from Areas" +
                    " where orderNum = " + areaOrderNum;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getString(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the orderNum of the type 4 level in the area at stat 1, 2 or 3 with the highest _id,
     * or -1 when none is opened; there is no null check on db.
     */
    @Override
    public int getLastOpenedLevelInBonusArea(int areaId) {
        int result = -1;
        String sql = "select orderNum" +
                " from Levels" +
                " where (stat=1 or stat=2 or stat=3)" +
                " and type=4" +
                " and area=" + areaId +
                " order by _id desc limit 1";

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Looks the area up by _id, not orderNum, and returns its trailsPath or null.
     */
    @Override
    public String getTrailsPathForArea(int areaId) {
        if (db == null)
            return null;

        String sql = "select trailsPath from Areas where _id=" + areaId;
        String result = null;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getString(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Sets the area to stat 1 only when its type is 3, sets the area's lowest-orderNum level of
     * any type to stat 2, and sets its type 5 levels to stat 1. It has no transaction of its own,
     * so inside clearLevelsHistory its statements belong to that transaction.
     */
    @Override
    public void unlockBonusArea(int areaId) {
        String unlockAreaSQL = "update Areas" +
                " set stat= 1" +
                " where _id=" + areaId +
                " and type = 3";
        String unlockFirstLevelOnIsland = "update Levels set stat" +
                " = 2" +
                " where _id = (select _id from Levels" +
                " where area = " + areaId + " order by orderNum asc limit 1)";
        String unlockSpecLevelsOnAreaSQL = "update Levels set stat = 1 " +
                "where area = " + areaId + " and type = 5";
        db.execSQL(unlockAreaSQL);
        db.execSQL(unlockFirstLevelOnIsland);
        db.execSQL(unlockSpecLevelsOnAreaSQL);
    }

    /**
     * Sums gainedStars over all level types of the area, unlike getTotalStars, which counts type 0
     * only.
     */
    @Override
    public int getTotalStarsForArea(int areaId) {
        int result = 0;
        String sql = "select sum(gainedStars) from Levels where (area=" + areaId + ")";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the bonusAreaOpen value written by storeBonusLevelMapOpened, or -1 when GameStat has
     * no row.
     */
    @Override
    public int getBonusLevelMapOpened() {
        int result = -1;
        String sql = "select bonusAreaOpen from GameStat";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    @Override
    public void storeBonusLevelMapOpened(int areaId) {
        String sql = "UPDATE GameStat SET bonusAreaOpen= " + areaId;
        db.execSQL(sql);
    }

    /**
     * Returns slotCurrentLevel and slotPoints as a two-element array, or null when GameStat has no
     * row; clearGameStatHistory carries both values into the rebuilt row.
     */
    @Override
    public int[] getSlotProgress() {
        int[] result = null;
        String sql = "select slotCurrentLevel, slotPoints" +
                " from GameStat";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            result = new int[2];
            cursor.moveToFirst();
            result[0] = cursor.getInt(0);
            result[1] = cursor.getInt(1);
        }
        cursor.close();
        return result;
    }

    /**
     * Overwrites both slot values in every GameStat row outside any transaction.
     */
    @Override
    public void updateSlotProgress(int level, int points) {
        String sql = "update GameStat set slotCurrentLevel=" + level + ", slotPoints=" + points;
        db.execSQL(sql);
    }

    /**
     * True only when slotFreeSpin equals 1; any other value, or no row, returns false.
     */
    @Override
    public boolean hasFreeSpinForSlot() {
        boolean hasSpin = true;
        int slotSpinStatus = 0;
        String sql = "select slotFreeSpin from GameStat limit 1";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            slotSpinStatus = cursor.getInt(0);
        }
        cursor.close();
        return slotSpinStatus != 1 ? false : hasSpin;
    }

    /**
     * Writes the value into every GameStat row; hasFreeSpinForSlot treats only 1 as a free spin.
     */
    @Override
    public void setFreeSpinForSlot(int value) {
        ContentValues cv = new ContentValues();
        cv.put("slotFreeSpin", value);
        db.update("GameStat", cv, null, null);
    }

    /**
     * Returns the highest _id among type 3 areas at stat 1; an aggregate without group by always
     * yields one row, so the count check passes even when no area qualifies.
     */
    @Override
    public int getLastBonusAreaOpened() {
        int result = 0;
        String sql = "select max(_id) from Areas where type=3 and stat=1";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getInt(0);
            cursor.close();
        }
        return result;
    }

}
