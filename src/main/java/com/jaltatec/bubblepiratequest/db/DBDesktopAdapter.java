/*
 * Stores the game's progress, currency, lives, collections, inventory, hints, tutorials and
 * settings in a local SQLite database through sqlite4java, implementing IDbAdapter for the desktop
 * build. The usual pattern in each method is to take the connection from the DBDesktopHelper held
 * in dbHelper, open it if it is closed, prepare SQL built by string concatenation, step it, read
 * columns by index, print any SQLiteException and dispose the statement in a finally block.
 * Because errors are only printed, a failed query shows up to callers only as a default return
 * value. createDb must run first: it builds the helper and seeds a new database through
 * initHistory, while closeDb disposes the helper and nulls the field. Level results go through
 * updateLevelHistory, then updateLevelsData and updateAreasData, which unlock further levels,
 * reward levels and areas by rewriting numeric stat codes; clearHistory resets the tables in a
 * fixed order that keeps money and some unlocked content.
 */
package com.jaltatec.bubblepiratequest.db;

import com.almworks.sqlite4java.SQLiteConnection;
import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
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
import com.jaltatec.bubblepiratequest.utils.Chest;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Reads result columns by position, often after select *, so adding, removing or reordering a
 * column in Areas, Levels, Collections, Inventory or Hints shifts the indices used below. GameStat
 * and settings are read by looping over every row and keeping the last one, and their updates
 * carry no WHERE clause, so every row in those tables changes together.
 */
public class DBDesktopAdapter implements IDbAdapter {

    /**
     * Set by createDb and cleared by closeDb. While it is null, the methods that test it return a
     * neutral default such as 0, -1, false, null or an empty string instead of touching the
     * database; the methods that call getDbConnection without testing it first need createDb to
     * have run.
     */
    private DBDesktopHelper dbHelper;

    /**
     * A multiplier, not a percent: passing it to applyScrollsDiscount sets each scroll's hcPrice
     * to 90% of its current value, so 200 becomes 180, and a second call on the same rows gives
     * 162.
     */
    private final float SCROLL_DISCOUNT_PERCENT = 0.9f;

    /**
     * Must be called before any other method, because every query reaches the database through the
     * helper created here. initHistory runs only when the helper reports that this run created the
     * database file, so an existing save keeps its stored progress.
     */
    @Override
    public void createDb() {
        dbHelper = new DBDesktopHelper();

        dbHelper.create();

        if (dbHelper.isDbCreated1st()) {
            initHistory();
        }
    }

    @Override
    public void closeDb() {
        // The guard makes a repeated closeDb, or one made before createDb, do nothing. Once the
        // field is nulled, the guarded methods stop reaching the disposed helper and return their
        // defaults.
        if (dbHelper != null) {
            dbHelper.dispose();
            dbHelper = null;
        }
    }

    /**
     * Seeds a fresh save. The three calls run in this order because each later step reads the stat
     * values written by the one before it.
     */
    @Override
    public void initHistory() {
        // Level 1 of type 0 gets 0 points and 0 stars. An ordinary level with fewer than 1 star is
        // stored as stat 2, and the untouched row's zero gainedPoints and gainedStars pass the <=
        // guards, so the update applies.
        updateLevelHistory(0, 1, 0, 0);
        // With 0 stars the next ordinary level stays locked. The call still unlocks, and pays out,
        // any reward levels of type 1 or 2 whose unlockStars is at most the current type-0 star
        // total, which is 0 on a new save.
        updateLevelsData(0, 1, 0);
        // Must come after level 1 reaches stat 2, because that is what moves the area holding
        // level 1 from stat 0 to stat 2.
        updateAreasData();
    }

    /**
     * Resets progress while keeping money, slot progress, the free spin flag, Inventory rows of
     * type 6 with a nonzero stat, and Areas rows with _id 16 or above. The order of the calls
     * below matters, because later steps read rows that earlier steps leave untouched.
     */
    @Override
    public void clearHistory() {
        // Must run before clearLevelsHistory, which reopens Areas rows with _id 17 to 19 and stat
        // 1. clearAreasHistory only resets rows with _id below 16, so those rows still carry their
        // stat when they are read.
        clearAreasHistory();
        clearLevelsHistory();
        // Runs before clearGameStatHistory, whose life limit depends on isAmuletOfLifePurchased
        // reading an Inventory stat. This reset does not touch type-6 rows whose stat is nonzero,
        // so their stat survives into that calculation.
        clearInventoryHistory();
        clearCollectionsHistory();
        clearGameStatHistory();
        clearTutorialsShowed();
        clearAmuletsTested();
    }

    @Override
    public void updateAreasData() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Areas set stat=2 where (stat=0) and (orderNum in (select distinct area from Levels where (type=0) and ((stat=1) or (stat=2) or (stat=3))))";
        // Moves every area still at stat 0 to stat 2 once any of its type-0 levels has stat 1, 2
        // or 3. Areas already at 1 or 2 are left alone. For example, area 3 at stat 0 becomes 2 as
        // soon as one of its ordinary levels reaches stat 2.
        try {
            // The helper's connection may be closed even while the helper exists, so each method
            // reopens it lazily before preparing a statement.
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            // A single step runs the whole UPDATE; no result rows come back to read.
            st.step();
        }
        catch (SQLiteException e) {
            // Errors are only printed, and the method returns as if it had succeeded, so callers
            // cannot tell that an update failed.
            e.printStackTrace();
        }
        finally {
            // The finally block releases the prepared statement whether the step succeeded or
            // threw; st stays null if prepare itself failed.
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public void updateAreaStat() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Areas set stat=1 where (stat=2)";
        // Turns every area at stat 2 into stat 1, the second half of the 0 → 2 → 1 sequence that
        // starts in updateAreasData. Called before any area has reached 2, it changes nothing.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public ArrayList<AreaData> getAreasData() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final ArrayList<AreaData> areasData = new ArrayList<AreaData>();

        // The subquery z2 adds, for each area, the sum of gainedStars and three stars per level of
        // type 0, 3 or 4. An area with 10 such levels therefore gets maxStars 30. The left join
        // keeps areas with no such levels, whose sums come back NULL and are read as 0 by
        // columnInt.
        final String sql =
                "select * from (" +
                    "select * from Areas" +
                ") as z1 " +
                "left join (" +
                    "select area, sum(gainedStars) as gainedStars, count(_id)*3 as maxStars from Levels where (type=0 OR type=3 OR type=4) group by area" +
                ") as z2 on z1.orderNum=z2.area order by z1.orderNum";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            // Localized area names sit in columns 2 to 8, matching the locale codes below. Column
            // 3 is the fallback for any locale code other than the six that are tested.
            int nameCol = 3;
            if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
                nameCol = 2;
            }
            else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
                nameCol = 4;
            }
            else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
                nameCol = 5;
            }
            else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
                nameCol = 6;
            }
            else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
                nameCol = 7;
            }
            else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
                nameCol = 8;
            }

            // One AreaData per Areas row, in orderNum order. Columns 21, 26 and 27 are skipped; 27
            // is z2.area, which follows the Areas columns 0 to 26.
            while (st.step()) {
                final AreaData areaData = new AreaData();

                areaData.setId(st.columnInt(0));
                areaData.setOrder(st.columnInt(1));
                areaData.setName(st.columnString(nameCol));
                areaData.setCollectionPrice(st.columnInt(9));
                areaData.setCx((float)st.columnDouble(10));
                areaData.setCy((float)st.columnDouble(11));
                areaData.setBx((float)st.columnDouble(12));
                areaData.setBy((float)st.columnDouble(13));
                areaData.setBw((float)st.columnDouble(14));
                areaData.setBh((float)st.columnDouble(15));
                areaData.setStarx((float)st.columnDouble(16));
                areaData.setStary((float)st.columnDouble(17));
                areaData.setCloudsPath(st.columnString(18));
                areaData.setTrailsPath(st.columnString(19));
                areaData.setShipPath(st.columnString(20));
                areaData.setStat(st.columnInt(22));
                areaData.setOpenTexturePath(st.columnString(23));
                areaData.setClosedTexturePath(st.columnString(24));
                areaData.setType(st.columnInt(25));
                // Columns 28 and 29 are the two aggregates from z2, placed after the Areas columns
                // and z2.area.
                areaData.setGainedStars(st.columnInt(28));
                areaData.setMaxStars(st.columnInt(29));

                areasData.add(areaData);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        // An empty list means the query failed or the table is empty; null is returned only when
        // there is no helper.
        return areasData;
    }

    @Override
    public int getLastOpenedAreaId() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int onum = 0;
        // Returns the orderNum, not the _id, of the highest-ordered area at stat 1 or 2, and 0
        // when there is none. limit 1 means the loop runs at most once.
        final String sql = "select orderNum from Areas where (stat=1) or (stat=2) order by orderNum desc limit 1";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                onum = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return onum;
    }

    private void clearAreasHistory() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Areas set stat=0 where _id<16";

        // Only Areas rows with _id below 16 go back to stat 0. Rows from _id 16 upward keep their
        // stat, which clearLevelsHistory relies on to reopen bonus areas.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public void updateLevelHistory(int levelType, int levelId, int points, int stars) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final int stat = levelType == 0 && stars < 1 ? 2 : 1;
        // The stat is 2 for an ordinary level (type 0) finished with fewer than 1 star, and 1 in
        // every other case. The WHERE guards keep the best result: with 1200 points and 2 stars
        // stored, 1500 points with 3 stars overwrites the row, but 1500 points with 1 star does
        // not, because the stored 2 stars exceed 1. Both points and stars must be at least the
        // stored values.
        final String sql =
                "update Levels set stat=" + stat + ", gainedPoints=" + points + ", gainedStars=" + stars + " where (orderNum=" + levelId + ") and (type=" + levelType + ") and (gainedPoints<=" + points + ") and (gainedStars<=" + stars + ")";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    /**
     * Returns true only when a newly unlocked reward level of lmtype 2 raised the life limit, so
     * the caller can refresh life displays.
     */
    @Override
    public boolean updateLevelsData(int levelType, int levelId, int stars) {
        if (dbHelper == null) {
            return false;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;
        SQLiteStatement st1 = null;

        boolean lifeLimitChanged = false;

        // Update data into db
        String sql1 = "";
        String sql2 = "";
        String sql3 = "";
        String sql4 = "";
        String sql5 = "";

        // Unlock next level
        if (levelType == 0 || levelType == 4) {
            // Only types 0 and 4 chain: at least one star unlocks orderNum + 1 of the same type,
            // moving it from stat 0 to 3. Already-unlocked levels keep their stat because of the
            // stat=0 guard, and the last level matches no row.
            if (stars >= 1) {
                sql1 = "update Levels set stat=3 where (orderNum=" + (levelId + 1) + ") and (type=" + levelType + ") and (stat=0)";
            }
        }

        // Uses the type-0 star total only, read before any of the statements below run.
        final int stars2unlock = getTotalStars();

        // Unlock reward levels
        sql2 = "update Levels set stat=1 where ((type=1) or (type=2)) and (" + stars2unlock + ">=unlockStars) and (stat=0)";
        // Selects the type-2 reward levels that are about to unlock, so that their prizes can be
        // paid before sql2 flips their stat away from 0.
        sql3 = "select orderNum, lmtype, invPrize from Levels where (type=2) and (" + stars2unlock + ">=unlockStars) and (stat=0)";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // sql1 stays empty when no next level applies, as with 0 stars or a reward level type.
            if (sql1.length() > 0) {
                st = db.prepare(sql1);
                st.step();
            }

            // Update GameStat if have additional money for completed levels or unlimited life
            st = db.prepare(sql3);
            // Must run before sql2. sql3 matches only rows still at stat 0, so running sql2 first
            // would leave nothing to pay and the prizes would be lost. For example, a type-2 level
            // with unlockStars 30, lmtype 1 and invPrize 500 adds 500 money once the total reaches
            // 30, and is never paid again because it is then at stat 1.
            while (st.step()) {
                final int lmtype = st.columnInt(1);
                final int lmprize = st.columnInt(2);

                // Chooses the reward by lmtype: 1 adds invPrize to money, 2 raises lifeLimit by
                // invPrize, and any other value pays nothing.
                switch (lmtype) {
                    case 1:
                        sql4 = "update GameStat set money=money+" + lmprize;
                        sql5 = "";
                        break;
                    case 2:
                        // The two statements run in this order so that life is refilled to the
                        // already-raised limit. With lifeLimit 5 and invPrize 2, lifeLimit becomes
                        // 7 and then life becomes 7.
                        sql4 = "update GameStat set lifeLimit=lifeLimit+" + lmprize;
                        // Restore all lives after unlock unlimited life level
                        sql5 = "update GameStat set life=lifeLimit";
                        lifeLimitChanged = true;
                        break;
                    default:
                        sql4 = "";
                        sql5 = "";
                        break;
                }

                // Empty strings mean the current row pays no reward of that kind. st1 is reused
                // for each reward statement across the loop.
                if (sql4.length() > 0) {
                    st1 = db.prepare(sql4);
                    st1.step();
                }

                if (sql5.length() > 0) {
                    st1 = db.prepare(sql5);
                    st1.step();
                }
            }

            // Unlocks reward levels of type 1 and 2 whose star threshold is met, setting them to
            // stat 1. Type-1 levels carry no payout here; only type 2 is paid through sql3.
            st = db.prepare(sql2);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }

            if (st1 != null) {
                st1.dispose();
            }
        }

        return lifeLimitChanged;
    }

    @Override
    public ArrayList<LevelData> getLevelsData() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final ArrayList<LevelData> levelsData = new ArrayList<LevelData>();

        // Ordered by type, then area, then orderNum, so all levels of one type come back together,
        // grouped by area.
        final String sql = "select * from Levels order by type, area, orderNum";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final LevelData levelData = new LevelData();

                // Columns 7 to 16 (localized names and star thresholds) are not read here;
                // getLevelDataById reads those.
                levelData.setId(st.columnInt(0));
                levelData.setOrder(st.columnInt(1));
                levelData.setArea(st.columnInt(2));
                levelData.setType(st.columnInt(3));
                levelData.setLmtype(st.columnInt(4));
                levelData.setInvId(st.columnInt(5));
                levelData.setInvPrize(st.columnInt(6));
                levelData.setX((float)st.columnDouble(17));
                levelData.setY((float)st.columnDouble(18));
                levelData.setUnlockStars(st.columnInt(19));
                // The stat code as written by the update methods: 0 locked, 3 after chaining from
                // the previous level, 2 or 1 after being played or unlocked, following the
                // transitions in updateLevelHistory and updateLevelsData.
                levelData.setStat(st.columnInt(20));
                levelData.setGainedStars(st.columnInt(21));

                levelsData.add(levelData);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        // Returns an empty list when the query fails, and null only without a helper.
        return levelsData;
    }

    @Override
    public LevelInfo getLevelDataById(int levelType, int levelId) {
        // Created before the guard so that callers always get an object; with no helper or no
        // matching row, every field keeps the LevelInfo defaults.
        LevelInfo levelInfo = new LevelInfo();

        if (dbHelper == null) {
            return levelInfo;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select * from Levels where (type=" + levelType + ") and (orderNum=" + levelId + ")";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            // (type, orderNum) is expected to identify one row; if several match, the last one
            // read wins. The level id and type are copied from the arguments, not from the row.
            while (st.step()) {
                levelInfo.setAreaId(st.columnInt(2));
                levelInfo.setLevelId(levelId);
                levelInfo.setLevelType(levelType);
                // Every localized name is loaded here (columns 7 to 13), leaving the choice of
                // language to the caller.
                levelInfo.setName_ru(st.columnString(7));
                levelInfo.setName_en(st.columnString(8));
                levelInfo.setName_ge(st.columnString(9));
                levelInfo.setName_fr(st.columnString(10));
                levelInfo.setName_it(st.columnString(11));
                levelInfo.setName_po(st.columnString(12));
                levelInfo.setName_sp(st.columnString(13));
                // Columns 14 to 16 hold the point thresholds for one, two and three stars, the
                // same values getStarsValues reads by _id.
                levelInfo.setStar1Points(st.columnInt(14));
                levelInfo.setStar2Points(st.columnInt(15));
                levelInfo.setStar3Points(st.columnInt(16));
                levelInfo.setGainedStars(st.columnInt(21));
                levelInfo.setGainedPoints(st.columnInt(22));
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return levelInfo;
    }

    @Override
    public int getLevelStatById(int id, int type) {
        if (dbHelper == null) {
            return -1;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int stat = -1;
        // Looks the level up by orderNum and type, not by _id. The result is -1 both when there is
        // no helper and when no row matches.
        final String sql = "select stat from Levels where (type=" + type + ") and (orderNum=" + id + ")";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                stat = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return stat;
    }

    @Override
    public void updateOrdinaryLevelStat() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Levels set stat=2 where (stat=3)";
        // Moves every level at stat 3 to stat 2, whatever its type, so both ordinary and type-4
        // levels chained by updateLevelsData are included.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getTotalStars() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int stars2unlock = 0;
        // Counts stars from type-0 levels only; an empty match gives a NULL sum, which columnInt
        // reads as 0. updateScrollsData uses a different total that also counts type-1 levels.
        final String sql = "select sum(gainedStars) from Levels where (type=0)";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                stars2unlock = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return stars2unlock;
    }

    @Override
    public int getTotalStarsForArea(int areaId) {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int stars2unlock = 0;
        // Sums stars over every level type in the area, unlike getTotalStars, which counts type 0
        // only.
        final String sql = "select sum(gainedStars) from Levels where (area=" + areaId + ")";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                stars2unlock = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return stars2unlock;
    }

    @Override
    public int getLastOpenedLevelId() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int onum = 0;
        // Takes the highest orderNum among type-0 levels at stat 1, 2 or 3, and returns 0 when
        // none matches. updateAmuletsData uses the result as a needLevel threshold.
        final String sql = "select orderNum from Levels where (type=0) and ((stat=1) or (stat=2) or (stat=3)) order by orderNum desc limit 1";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                onum = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return onum;
    }

    @Override
    public int getLastOrdinaryLevelOrderNum() {
        if (dbHelper == null) {
            // Returns -1 only when there is no helper; an empty Levels table gives 0, because onum
            // starts at 0.
            return -1;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int onum = 0;
        final String sql = "select orderNum from Levels where (type=0) order by orderNum desc limit 1";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                onum = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return onum;
    }

    @Override
    public boolean hasHistory() {
        if (dbHelper == null) {
            return false;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int passedLvlsCnt = 0;
        // Counts the type-0 levels at stat 1, 2 or 3.
        final String sql = "select count(_id) from Levels where (type=0) and ((stat=1) or (stat=2) or (stat=3))";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                passedLvlsCnt = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        // True for any count except exactly 1. After initHistory only level 1 is reached, so a new
        // save reports false; a count of 0 reports true.
        return passedLvlsCnt != 1;
    }

    private void clearLevelsHistory() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Levels set stat=0, gainedPoints=0, gainedStars=0";

        final String sqlUnlockedBonusAreas = "select _id from Areas where stat = 1 and _id>16 and _id<20";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Must come before the area lookup, because unlockBonusArea then writes stat values
            // that this reset would otherwise erase.
            st = db.prepare(sql);

            st.step();

            st = db.prepare(sqlUnlockedBonusAreas);

            while (st.step()) {
                // Each bonus area with _id 17 to 19 still at stat 1 gets its first level and its
                // type-5 levels unlocked again. This only works because clearAreasHistory left
                // those Areas rows untouched.
                unlockBonusArea(st.columnInt(0));
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public void updateMoney(int amount) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update GameStat set money=money+" + amount;

        // amount is added as given, so a negative value deducts. The SQL sets no floor: 50 plus
        // -80 stores -30.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getMoney() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int money = 0;
        final String sql = "select money from GameStat";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            // GameStat normally holds one row; with several rows the last one read is returned,
            // and with none the result is 0.
            while (st.step()) {
                money = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return money;
    }

    @Override
    public void updateLivesLimit(int amount) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update GameStat set lifeLimit=lifeLimit+" + amount;

        // Adds amount to lifeLimit without touching life; restoreAllLives or updateLives has to
        // follow for current lives to change.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getLivesLimit() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int lifeLimit = 0;
        final String sql = "select lifeLimit from GameStat";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                lifeLimit = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return lifeLimit;
    }

    @Override
    public void updateLives(int amount) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update GameStat set life=life+" + amount;

        // Adds amount to life with no cap at lifeLimit; restoreAllLives sets life back to exactly
        // lifeLimit.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public void restoreAllLives() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update GameStat set life=lifeLimit";

        // Sets life equal to lifeLimit in every GameStat row.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getLives() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int lives = 0;
        final String sql = "select life from GameStat";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                lives = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return lives;
    }

    @Override
    public void updateBoostsPurchaseLimit(int val) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update GameStat set boostLimit=" + val;

        // Stores val as given, replacing the old limit instead of adding to it. Amulet of magic
        // purchases in updateInventoryState write the same column.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getBoostsPurchaseLimit() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int boostLimit = 0;
        final String sql = "select boostLimit from GameStat";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                boostLimit = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return boostLimit;
    }

    @Override
    public void storeMapCameraPosition(float x, float y) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update GameStat set camx=" + x + ", camy=" + y;

        // The floats are appended with Java's float-to-string conversion, so 12.5f is written as
        // 12.5.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public Vector2 getMapCameraPosition() {
        // Starts at (0, 0), which is returned when there is no helper or no GameStat row.
        final Vector2 pos = new Vector2(0,0);

        if (dbHelper == null) {
            return pos;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select camx, camy from GameStat";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                pos.x = st.columnInt(0);
                pos.y = st.columnInt(1);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return pos;
    }

    @Override
    public int getNeedShowGame1Popup() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int show = 0;
        // Returns the stored flag: 0 after clearGameStatHistory, and 1 once
        // rememberShowedGame1Popup has run.
        final String sql = "select showGame1InfoPopup from GameStat";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                show = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return show;
    }

    @Override
    public void rememberShowedGame1Popup() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update GameStat set showGame1InfoPopup=1";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getNeedShowMapPopup() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int show = 0;
        // Same flag pattern as the game popup, stored in its own column: 0 by default, 1 after
        // rememberShowedMapPopup.
        final String sql = "select showMapInfoPopup from GameStat";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                show = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return show;
    }

    @Override
    public void rememberShowedMapPopup() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update GameStat set showMapInfoPopup=1";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getNeedShowShopPopup() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int show = 0;
        // Same flag pattern as the game popup, for the shop: 0 by default, 1 after
        // rememberShowedShopPopup.
        final String sql = "select showShopInfoPopup from GameStat";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                show = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return show;
    }

    @Override
    public void rememberShowedShopPopup() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update GameStat set showShopInfoPopup=1";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    /**
     * Replaces all GameStat rows with a single new row. Values that must survive the reset are
     * read before the delete, because the delete erases them.
     */
    private void clearGameStatHistory() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final int[] slotProgress = getSlotProgress();
        // getSlotProgress returns [slotCurrentLevel, slotPoints], and both are carried into the
        // new row.
        final int slotCurrentLevel = slotProgress[0];
        final int slotPoints = slotProgress[1];
        // The free spin flag is stored as 1 only when hasFreeSpinForSlot sees exactly 1; any other
        // value becomes 0.
        final int slotFreeSpin = hasFreeSpinForSlot() ? 1 : 0;

        // Money survives the reset unchanged.
        final int money = getMoney();

        // The base limit is 3, plus the amulet's value only when isAmuletOfLifePurchased returns
        // exactly 1. If the amulet value were 2, a purchased amulet would give a limit of 5.
        final int lifeLimit = 3 + (isAmuletOfLifePurchased() == 1 ? InventoryUtils.amuletTypes.getAmuletOfLife().getAmuletValue() : 0);
        final int currentLives = getLives();
        // Lives are capped at the new limit. With a limit of 5, a current 7 becomes 5, while a
        // current 4 stays 4.
        final int lives = (currentLives >= lifeLimit) ? lifeLimit : currentLives;

        // boostLimit goes back to 3, the camera goes back to (0, 0), and all three popup flags go
        // back to 0.
        final String sql = "insert into GameStat(money, lifeLimit, life, boostLimit, camx, camy, showGame1InfoPopup, showMapInfoPopup, showShopInfoPopup, slotCurrentLevel, slotPoints, slotFreeSpin) " +
                "values(" + money + ", " + lifeLimit + ", " + lives + ", 3, 0, 0, 0, 0, 0,"+ slotCurrentLevel + ", " + slotPoints + ", " + slotFreeSpin + ")";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Deletes every row first, so the insert leaves exactly one GameStat row.
            st = db.prepare("delete from GameStat");

            st.step();

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public List<CollectionItem> getCollectionsData() {
        // There is no dbHelper guard here, so createDb must have run before this is called.
        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        final List<CollectionItem> items = new ArrayList<CollectionItem>();

        // Chooses the localized name column by the current locale code, falling back to name_en
        // for any other code.
        String nameCol = "name_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            nameCol = "name_ru";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
            nameCol = "name_ge";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
            nameCol = "name_fr";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
            nameCol = "name_it";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
            nameCol = "name_po";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
            nameCol = "name_sp";
        }

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Get data from db
            final String sql = "select _id, orderNum, area, " + nameCol + ", cnt, texPath, rx, ry, rw, rh from Collections order by _id";

            // The explicit column list fixes the read positions below, so column order in the
            // table does not matter here, unlike the select * reads.
            st = db.prepare(sql);

            // One CollectionItem per Collections row, in _id order; areaName is not filled here.
            while (st.step()) {
                final CollectionItem item = new CollectionItem();
                item.id = st.columnInt(0);
                item.order = st.columnInt(1);
                item.area = st.columnInt(2);
                item.name = st.columnString(3);
                item.cnt = st.columnInt(4);
                item.texturePath = st.columnString(5);
                item.rx = st.columnInt(6);
                item.ry = st.columnInt(7);
                item.rw = st.columnInt(8);
                item.rh = st.columnInt(9);

                items.add(item);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return items;
    }

    @Override
    public void sellCollection(int areaId, int moneyAmount) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql1 = "update Collections set cnt=cnt-1, needShowPopup=needShowPopup-1 where (area=" + areaId + ") and (popupShownCnt=0)";
        // sql1 and sql2 split the area's items by popupShownCnt. sql1 must run first: if sql2 ran
        // first, a row going from 1 to 0 would then also match sql1 and be decremented twice. For
        // example, cnt 2, needShowPopup 1 and popupShownCnt 1 becomes 1, 0, 0 through sql2 alone.
        final String sql2 = "update Collections set cnt=cnt-1, needShowPopup=needShowPopup-1, popupShownCnt=popupShownCnt-1 where (area=" + areaId + ") and (popupShownCnt>=1)";
        // moneyAmount is added as given, so a sale credits the amount passed in.
        final String sql3 = "update GameStat set money=money+" + moneyAmount;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Update items data
            st = db.prepare(sql1);
            st.step();

            // Decrementing popupShownCnt together with needShowPopup keeps their difference, which
            // isNeedShowCollectionSalePopup uses to detect pending popups.
            st = db.prepare(sql2);
            st.step();

            // Update money
            st = db.prepare(sql3);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public CollectionItem getCollectionItemById(int id) {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        String areaNameCol;
        // The area name comes only in Russian or English; every other locale gets name_en.
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            areaNameCol = "name_ru";
        }
        else {
            areaNameCol = "name_en";
        }
        // Matches the collection item by orderNum, not _id, and joins Areas on Collections.area =
        // Areas.orderNum.
        final String sql = "select Collections.*, Areas." + areaNameCol + " as areaName from Collections inner join Areas on Collections.area=Areas.orderNum where Collections.orderNum=" + id;

        // Returned even when no row matches, with its default field values.
        final CollectionItem item = new CollectionItem();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                item.id = st.columnInt(0);
                item.order = st.columnInt(1);
                item.area = st.columnInt(2);
                // Column 18 is the areaName alias appended after Collections.*, which puts
                // Collections' own columns at 0 to 17.
                item.areaName = st.columnString(18);
                item.name = st.columnString(4); // default
                if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
                    item.name = st.columnString(3);
                }
                else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
                    item.name = st.columnString(5);
                }
                else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
                    item.name = st.columnString(6);
                }
                else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
                    item.name = st.columnString(7);
                }
                else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
                    item.name = st.columnString(8);
                }
                else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
                    item.name = st.columnString(9);
                }

                // Columns 11 to 15 hold the texture path and the item's region (x, y, width,
                // height) within that texture.
                item.texturePath = st.columnString(11);
                item.rx = st.columnInt(12);
                item.ry = st.columnInt(13);
                item.rw = st.columnInt(14);
                item.rh = st.columnInt(15);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return item;
    }

    @Override
    public int[] getCollectionItemsOrderNumsByAreaId(int areaId) {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select orderNum from Collections where area=" + areaId + " order by orderNum";

        // Five slots, filled in orderNum order; slots with no matching row stay 0.
        final int[] colItemsInd = new int[5];

        try {
            int i = 0;

            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                // i counts rows, so the first item's orderNum lands in slot 0.
                colItemsInd[i] = st.columnInt(0);

                i++;
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return colItemsInd;
    }

    @Override
    public boolean saveLevelAwards(int money, int colItemId, int areaId) {
        if (dbHelper == null) {
            return false;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Becomes true only when this award completes a new full set for the area, so the caller
        // can show the collection sale popup.
        boolean needShowPopup = false;

        // Update data into db
        final String sql1 = "update GameStat set money=money+" + money;

        // Update item data
        final String sql2 = "update Collections set cnt=cnt+1 where (orderNum=" + colItemId + ")";

        // Check if need to show collection sale popup
        final String sql3 = "select count(_id) as recCnt from Collections where (area=" + areaId + ") and (cnt-needShowPopup=0)";

        // Update sale popup counter for area
        final String sql4 = "update Collections set needShowPopup=needShowPopup+1 where area=" + areaId;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Update money
            st = db.prepare(sql1);
            st.step();

            // Update collection item
            st = db.prepare(sql2);
            st.step();

            // Counts items in the area whose cnt equals their needShowPopup, meaning items not yet
            // collected once more than the sets already counted. It starts at -1 so that a failed
            // query does not trigger the popup.
            int recCnt = -1;
            st = db.prepare(sql3);
            while (st.step()) {
                recCnt = st.columnInt(0);
            }

            // Increase counter of sale popups for area
            if (recCnt == 0) {
                // Runs only when no item is behind. For example, if five items each have
                // needShowPopup 1, the popup counter rises to 2 for all five once every item
                // reaches cnt 2; an item still at cnt 1 keeps recCnt at 1 and blocks it.
                st = db.prepare(sql4);
                st.step();

                needShowPopup = true;
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return needShowPopup;
    }

    @Override
    public void rememberShowedCollectionSalePopup(int areaId) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Collections set popupShownCnt=popupShownCnt+1 where area=" + areaId;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int isNeedShowCollectionSalePopup() {
        if (dbHelper == null) {
            return -1;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final ArrayList<Integer> areasId = new ArrayList<Integer>();
        // A row counts as pending while needShowPopup and popupShownCnt differ; abs keeps the test
        // symmetric.
        final String sql = "select abs(needShowPopup-popupShownCnt) as cnt, area from Collections";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                // An area's id is added once per pending item row, so areas with more pending rows
                // are proportionally more likely to be picked. Two areas with five pending items
                // each are picked with equal odds.
                if (st.columnInt(0) != 0) {
                    areasId.add(st.columnInt(1));
                }
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        int areaId = -1;

        if (areasId.size() > 0) {
            // Picks one pending area at random and returns -1 when nothing is pending.
            areaId = areasId.get((new Random()).nextInt(areasId.size()));
            areasId.clear();
        }

        return areaId;
    }

    private void clearCollectionsHistory() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Collections set cnt=0, needShowPopup=0, popupShownCnt=0";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public String getInventoryNameById(int invId) {
        if (dbHelper == null) {
            return "";
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql;

        String itemName = "";
        // Chooses the localized name column, with name_en as the fallback.
        String name = "name_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            name = "name_ru";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
            name = "name_ge";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
            name = "name_fr";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
            name = "name_it";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
            name = "name_po";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
            name = "name_sp";
        }

        // Looks the item up by orderNum; getInventoryNameByLocale looks it up by _id instead. The
        // method returns an empty string when nothing matches.
        sql = "select " + name + " from Inventory where (orderNum=" + invId + ")";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                itemName = st.columnString(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return itemName;
    }

    @Override
    public String getInventoryDescById(int invId) {
        if (dbHelper == null) {
            return "";
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql;

        String itemDescName = "";
        // Chooses the localized description column, with desc_en as the fallback.
        String desc = "desc_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            desc = "desc_ru";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
            desc = "desc_ge";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
            desc = "desc_fr";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
            desc = "desc_it";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
            desc = "desc_po";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
            desc = "desc_sp";
        }

        // Also matches on orderNum, and returns an empty string when there is no row.
        sql = "select " + desc + " from Inventory where (orderNum=" + invId + ")";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                itemDescName = st.columnString(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return itemDescName;
    }

    @Override
    public int[] getStarsValues(int levelId) {
        if (dbHelper == null) {
            return null;
        }
        // Holds the one-, two- and three-star point thresholds; all stay 0 when no level has this
        // _id.
        int[] values = new int[3];
        final SQLiteConnection db = dbHelper.getDbConnection();
        SQLiteStatement st = null;
        // Looks the level up by _id, whereas getLevelDataById reads the same thresholds by type
        // and orderNum.
        final String sql = "select star1p,star2p,star3p from Levels where (_id=" + levelId + ")";
        try {
            if (!db.isOpen()) {
                db.open();
            }
            st = db.prepare(sql);
            while (st.step()) {
                values[0] = st.columnInt(0);
                values[1] = st.columnInt(1);
                values[2] = st.columnInt(2);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
        return values;
    }

    @Override
    public List<TutorialList.Tutorial> getTutorialsForLevel(int levelId) {
        final SQLiteConnection db = dbHelper.getDbConnection();

        // Builds: SELECT * FROM tutorials WHERE ((level_id=L) OR (available_after_level=1 AND
        // level_id<L)) AND showed=0. For L = 5 this returns unseen tutorials of level 5, plus
        // unseen tutorials of levels 1 to 4 flagged available_after_level.
        final StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM ").append("tutorials");
        builder.append(" WHERE ");
        builder.append("((").append("level_id").append("=").append(levelId).append(") OR ");
        builder.append("(").append("available_after_level");
        builder.append("=").append("1");
        builder.append(" AND ");
        builder.append("level_id").append("<").append(levelId).append("))");
        // The showed=0 filter applies to both branches, so setTutorialAsShowed removes a tutorial
        // from every later result.
        builder.append(" AND ").append("showed").append("=").append(0);

        SQLiteStatement statement = null;

        List<TutorialList.Tutorial> result = new ArrayList<TutorialList.Tutorial>();

        try {
            // Prepared on the connection without the dbHelper guard or the isOpen check used
            // elsewhere, so createDb must have run and the connection must already be open.
            statement = db.prepare(builder.toString());

            while (statement.step()) {
                final TutorialList.Tutorial tutorial = new TutorialList.Tutorial();
                tutorial.setId(statement.columnInt(0));
                tutorial.setLevelId(statement.columnInt(1));
                tutorial.setActivate(statement.columnString(2));
                tutorial.setPosition(statement.columnString(3));
                tutorial.setHighlight(statement.columnString(4));
                // Columns 5 and 6 form the arrow target, read as doubles and narrowed to float.
                tutorial.setArrowTo(new Vector2((float) statement.columnDouble(5), (float) statement.columnDouble(6)));
                tutorial.setText(statement.columnString(7));
                // Columns 8 to 10 make up the text condition; column 11 is not read.
                tutorial.setTextCondition(new TutorialList.TutorialTextCondition(statement.columnString(8), statement.columnString(9), statement.columnString(10)));
                tutorial.setAd(statement.columnString(12));
                tutorial.setSpotlight(statement.columnString(13));
                result.add(tutorial);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (statement != null) {
                statement.dispose();
            }
        }

        // A failed query gives an empty list, never null.
        return result;
    }

    @Override
    public Inventory getInventoryById(int id) {
        if (dbHelper == null) {
            return null;
        }
        final SQLiteConnection db = dbHelper.getDbConnection();
        SQLiteStatement st = null;
        // Stays null when no row has this _id or the query fails.
        Inventory inventory = null;
        String name = "name_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            name = "name_ru";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
            name = "name_ge";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
            name = "name_fr";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
            name = "name_it";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
            name = "name_po";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
            name = "name_sp";
        }
        String desc = "desc_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            desc = "desc_ru";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
            desc = "desc_ge";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
            desc = "desc_fr";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
            desc = "desc_it";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
            desc = "desc_po";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
            desc = "desc_sp";
        }
        try {
            if (!db.isOpen()) {
                db.open();
            }
            // Only the name and description columns vary with the locale; the explicit list fixes
            // every index passed to the constructor below. The order by has no effect on a single
            // _id.
            final String sql = "select cnt, " + desc + ", hcPrice, _id, items, " + name + ", needLevel, orderNum, params, scPrice, stat, texPath, type, videoPath, rx, ry, rw, rh from Inventory where _id = " + id + " order by needLevel";
            st = db.prepare(sql);
            // if, not while: only the first matching row is used.
            if (st.step()) {
                // The constructor receives this adapter, then _id, type, name, desc, items,
                // scPrice, hcPrice, needLevel, videoPath, texPath, the four region values, stat
                // and params, taken from their positions in the select list. cnt (column 0) and
                // orderNum (column 7) are selected but not passed.
                inventory = new Inventory(this, st.columnInt(3), st.columnInt(12), st.columnString(5), st.columnString(1), st.columnString(4), st.columnInt(9), st.columnInt(2), st.columnInt(6), st.columnString(13), st.columnString(11), st.columnInt(14), st.columnInt(15), st.columnInt(16), st.columnInt(17), st.columnInt(10), st.columnString(8));
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
        return inventory;
    }

    @Override
    public Inventory[] getInventoriesByType(int type) {
        if (dbHelper == null) {
            return null;
        }
        final SQLiteConnection db = dbHelper.getDbConnection();
        SQLiteStatement st = null;
        List<Inventory> inventoriesByType = new ArrayList<Inventory>();
        Inventory inventory = null;
        String name = "name_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            name = "name_ru";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
            name = "name_ge";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
            name = "name_fr";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
            name = "name_it";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
            name = "name_po";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
            name = "name_sp";
        }
        String desc = "desc_en";
        if (GameUtils.getCurLocale().getLocaleCode().equals("ru")) {
            desc = "desc_ru";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("ge")) {
            desc = "desc_ge";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("fr")) {
            desc = "desc_fr";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("it")) {
            desc = "desc_it";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("po")) {
            desc = "desc_po";
        }
        else if (GameUtils.getCurLocale().getLocaleCode().equals("sp")) {
            desc = "desc_sp";
        }
        try {
            if (!db.isOpen()) {
                db.open();
            }
            // Same column layout and constructor mapping as getInventoryById, for all rows of one
            // type, ordered by needLevel.
            final String sql = "select cnt, " + desc + ", hcPrice, _id, items, " + name + ", needLevel, orderNum, params, scPrice, stat, texPath, type, videoPath, rx, ry, rw, rh from Inventory where type = " + type + " order by needLevel";
            st = db.prepare(sql);
            while (st.step()) {
                inventory = new Inventory(this, st.columnInt(3), st.columnInt(12), st.columnString(5), st.columnString(1), st.columnString(4), st.columnInt(9), st.columnInt(2), st.columnInt(6), st.columnString(13), st.columnString(11), st.columnInt(14), st.columnInt(15), st.columnInt(16), st.columnInt(17), st.columnInt(10), st.columnString(8));
                inventoriesByType.add(inventory);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
        // Returns an empty array when nothing matches or the query fails; null only without a
        // helper.
        return inventoriesByType.toArray(new Inventory[inventoriesByType.size()]);
    }

    @Override
    public void updateInventoryState(int id, int state) {
        if (dbHelper == null) {
            return;
        }
        final SQLiteConnection db = dbHelper.getDbConnection();
        SQLiteStatement st = null;
        String sqllm = "";
        String sqlb = "";
        String sqlChestLifePlusOne = "";
        String sqlChestLifePlusTwo = "";
        // The state is written to the row with this _id. The special cases below compare the same
        // id against amulet order numbers and chest ids.
        final String sql = "update Inventory set stat = " + state + " where _id = " + id;
        //Additional magic stuff for amulets and chests
        final InventoryUtils.amuletTypes amulLife = InventoryUtils.amuletTypes.getAmuletOfLife();
        // For the amulet of life, both columns are computed from the old lifeLimit, because SQLite
        // evaluates the right-hand sides of one UPDATE against the row before the change. With a
        // limit of 3 and a value of 2, lifeLimit and life both become 5.
        if (id == amulLife.getAmuletOrderNum()) {
            sqllm = "update GameStat set lifeLimit=lifeLimit+" + amulLife.getAmuletValue() + ", life=lifeLimit+" + amulLife.getAmuletValue();
        }
        final InventoryUtils.amuletTypes amulMagic = InventoryUtils.amuletTypes.getAmuletOfMagic();
        if (id == amulMagic.getAmuletOrderNum()) {
            // The amulet of magic sets boostLimit to its value outright, replacing whatever
            // updateBoostsPurchaseLimit stored.
            sqlb = "update GameStat set boostLimit="  + amulMagic.getAmuletValue();
        }
        if (id == Chest.ECONOMY.getId()) {
            // The economy chest discount runs at once, as its own statement before the state
            // update. Each call multiplies scroll prices again, so two calls leave 0.81 of the
            // original.
            applyScrollsDiscount(SCROLL_DISCOUNT_PERCENT);
        } else if (id == Chest.LIFE_PLUS_ONE.getId()) {
            // As with the amulet, both sides use the old lifeLimit: 3 becomes 4, and life becomes
            // 4 too. The two-life chest works the same way with 2.
            sqlChestLifePlusOne = "update GameStat set lifeLimit=lifeLimit+1, life=lifeLimit+1";
        } else if (id == Chest.LIFE_PLUS_TWO.getId()) {
            sqlChestLifePlusTwo = "update GameStat set lifeLimit=lifeLimit+2, life=lifeLimit+2";
        }
        try {
            if (!db.isOpen()) {
                db.open();
            }
            // The state update runs first, then the optional limit changes, each as its own step
            // with no transaction around them.
            st = db.prepare(sql);
            st.step();

            if (sqllm.length() > 0) {
                // Update lives limit for amulet of life
                st = db.prepare(sqllm);
                st.step();
            }
            if (sqlb.length() > 0) {
                // Update boosts limit for amulet of magic
                st = db.prepare(sqlb);
                st.step();
            }

            if (sqlChestLifePlusOne.length() > 0) {
                st = db.prepare(sqlChestLifePlusOne);
                st.step();
            }

            if (sqlChestLifePlusTwo.length() > 0) {
                st = db.prepare(sqlChestLifePlusTwo);
                st.step();
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public void updateInventoryParams(int id, String params) {
        if (dbHelper == null) {
            return;
        }
        final SQLiteConnection db = dbHelper.getDbConnection();
        SQLiteStatement st = null;
        try {
            if (!db.isOpen()) {
                db.open();
            }
            final String sql = "update Inventory set params = ? where _id = " + id;
            st = db.prepare(sql);
            // params is bound as a parameter rather than concatenated, so quotes or other SQL
            // characters in it are stored unchanged.
            st.bind(1, params);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public float getAmuletPriceById(int id) {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select scPrice from Inventory where (orderNum=" + id + ")";

        int price = 0;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                price = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        // scPrice is stored as an integer count of hundredths, so 199 is returned as 1.99f; a
        // missing row gives 0.0f.
        return price/100.0f;
    }

    @Override
    public int isAmuletOfLifePurchased() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int purchased = 0;
        final InventoryUtils.amuletTypes amulLife = InventoryUtils.amuletTypes.getAmuletOfLife();
        // Returns the raw stat of the amulet's Inventory row, not a 0/1 flag. clearGameStatHistory
        // compares it with 1.
        final String sql = "select stat from Inventory where orderNum=" + amulLife.getAmuletOrderNum();
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                purchased = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return purchased;
    }

    @Override
    public int isAmuletOfImmortalityPurchased() {
        if (dbHelper == null) {
            return 0;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int purchased = 0;
        final InventoryUtils.amuletTypes amulImmortality = InventoryUtils.amuletTypes.getAmuletOfImmortality();
        // Same raw stat read as for the amulet of life, for the amulet of immortality's orderNum.
        final String sql = "select stat from Inventory where orderNum=" + amulImmortality.getAmuletOrderNum();
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                purchased = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return purchased;
    }

    @Override
    public void updateScrollsData() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql1 = "update Inventory set cnt=cnt-1 where (type=3) and (cnt>0)";
        // The three statements must run in this order. sql1 uses up one charge of every type-3
        // item still holding charges, and sql2 then marks the ones that reached 0 as stat 0.
        final String sql2 = "update Inventory set stat=0 where (type=3) and (stat=1) and (cnt=0)";
        // sql3 refills type-3 items at stat 0, cnt 0 and needShowPopup 0 to stat 1 with cnt 3 and
        // flags them for the availability popup, once the type-2 level named by their needLevel
        // has unlockStars no greater than the star sum of type-0 and type-1 levels. A scroll at
        // cnt 1 thus drops to 0, goes to stat 0, and is refilled only if its popup flag is still
        // 0.
        final String sql3 = "update Inventory set stat=1, cnt=3, needShowPopup=1 where orderNum in (select orderNum from Inventory inner join (select orderNum as lvlOrderNum, unlockStars from Levels where (type=2)) as z1 on Inventory.needLevel=z1.lvlOrderNum where (stat=0) and (cnt=0) and (unlockStars<= (select sum(gainedStars) from Levels where (type=0) or (type=1))) and (needShowPopup=0)) and (type=3) and (needShowPopup=0)";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Running sql1 before sql2 is what lets a scroll used for the last time pass the cnt=0
            // test in the same call.
            st = db.prepare(sql1);
            st.step();

            st = db.prepare(sql2);
            st.step();

            // Once markScrollAsShownAvailabilityPopup has set needShowPopup to 2, this refill no
            // longer matches the item until clearInventoryHistory resets the flag.
            st = db.prepare(sql3);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public ArrayList<ScrollItem> getScrollsData() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final ArrayList<ScrollItem> scrollsData = new ArrayList<ScrollItem>();

        // Joins each type-3 Inventory row to the type-2 level named by its needLevel, to carry
        // that level's unlockStars. Scrolls with no matching level are left out.
        final String sql = "select * from ((select * from Inventory where (type=3) order by needLevel) as z1 inner join (select orderNum, unlockStars from Levels where (type=2)) as z2 on z1.needLevel=z2.orderNum) order by needLevel";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final ScrollItem scrollData = new ScrollItem();

                // Indices refer to the Inventory columns followed by z2's orderNum and
                // unlockStars.
                scrollData.setId(st.columnInt(1));
                scrollData.setName_ru(st.columnString(3));
                scrollData.setDesc_ru(st.columnString(4));
                scrollData.setName_en(st.columnString(6));
                scrollData.setDesc_en(st.columnString(7));
                scrollData.setName_ge(st.columnString(9));
                scrollData.setDesc_ge(st.columnString(10));
                scrollData.setName_fr(st.columnString(12));
                scrollData.setDesc_fr(st.columnString(13));
                scrollData.setName_it(st.columnString(15));
                scrollData.setDesc_it(st.columnString(16));
                scrollData.setName_po(st.columnString(18));
                scrollData.setDesc_po(st.columnString(19));
                scrollData.setName_sp(st.columnString(21));
                scrollData.setDesc_sp(st.columnString(22));
                scrollData.setPrice(st.columnInt(25));
                scrollData.setUnlockLevel(st.columnInt(26));
                // Column 41 is z2.unlockStars, which places the Inventory columns at 0 to 39 and
                // z2.orderNum at 40.
                scrollData.setUnlockStars(st.columnInt(41));
                scrollData.setStat(st.columnInt(30));
                scrollData.setCnt(st.columnInt(31));

                scrollsData.add(scrollData);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return scrollsData;
    }

    @Override
    public void purchaseScroll(int id, int money, int scrolllCount) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql1 = "update GameStat set money=money+" + money;
        // The item gets stat 1 and exactly scrolllCount charges, replacing any leftover count
        // rather than adding to it.
        final String sql2 = "update Inventory set stat=1, cnt=" + scrolllCount + " where (orderNum=" + id + ")";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // money is added, not subtracted, so the caller passes the signed change to apply.
            st = db.prepare(sql1);
            st.step();

            st = db.prepare(sql2);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public ArrayList<Integer> getPurchasedScrollsEnumInd() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select orderNum from Inventory where (type=3) and (stat=1) and (cnt>0) order by orderNum";

        final ArrayList<Integer> scrollsInd = new ArrayList<Integer>();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final int tInd = st.columnInt(0);
                // Converts each orderNum to the index of its scroll type. Rows with no known type
                // map to -1 and are skipped.
                final int eInd = InventoryUtils.ScrollTypes.getScrollTypeIndexByOrderNum(tInd);

                if (eInd != -1) {
                    scrollsInd.add(eInd);
                }
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return scrollsInd;
    }

    @Override
    public ArrayList<Integer> getPurchasedAmuletsEnumInd() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select orderNum from Inventory where (type=6) and (stat=1) order by orderNum";

        final ArrayList<Integer> amuletsInd = new ArrayList<Integer>();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final int tInd = st.columnInt(0);
                // Purchased amulets are type-6 rows at stat 1, converted to amulet type indices;
                // unknown orderNums are dropped.
                final int eInd = InventoryUtils.amuletTypes.getAmuletTypeIndexByOrderNum(tInd);

                if (eInd != -1) {
                    amuletsInd.add(eInd);
                }
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return amuletsInd;
    }

    @Override
    public ArrayList<Integer> getPurchasedChestsEnumInd() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select orderNum from Inventory where (type=12) and (stat=1) order by orderNum";

        final ArrayList<Integer> amuletsInd = new ArrayList<Integer>();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final int tInd = st.columnInt(0);

                // Despite the method name, the raw orderNum of each purchased type-12 row is
                // returned, with no index conversion; getPurchasedChests turns them into Chest
                // values.
                amuletsInd.add(tInd);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return amuletsInd;
    }

    @Override
    public List<Chest> getPurchasedChests() {
        List<Chest> chests = new ArrayList<Chest>();
        List<Integer> chestIds =  getPurchasedChestsEnumInd();
        for (Integer id : chestIds) {
            // Each stored orderNum is looked up as a Chest code.
            chests.add(Chest.getChestByCode(id));
        }
        return chests;
    }

    @Override
    public ArrayList<Integer> getReadyForPurchaseScrollsOrderNums() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select orderNum from ((select * from Inventory inner join Hints on Inventory.orderNum=Hints.invId where (Inventory.type=3) and (Hints.type=2) order by Inventory.needLevel) as z1 inner join (select orderNum as lvlOrderNum, unlockStars from Levels where (type=2)) as z2 on z1.needLevel=z2.lvlOrderNum) where (stat=0) and (cnt=0) and (unlockStars <= (select sum(gainedStars) from Levels where (type=0) or (type=1))) order by needLevel";

        // Collects type-3 scrolls that have a type-2 hint, are at stat 0 and cnt 0, and whose
        // linked type-2 level's unlockStars has been reached by the star sum of type-0 and type-1
        // levels, ordered by needLevel.
        final ArrayList<Integer> scrollsInd = new ArrayList<Integer>();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final int tInd = st.columnInt(0);
                scrollsInd.add(tInd);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return scrollsInd;
    }

    @Override
    public ArrayList<Integer> getReadyForPurchaseAmuletsOrderNums() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select Inventory.orderNum from Inventory inner join Hints on Inventory.orderNum=Hints.invId where (Hints.type=1) and (Inventory.type=6) and (Inventory.stat=0) and (Inventory.needLevel <= (select orderNum from Levels where (type=0) and ((stat=1) or (stat=2) or (stat=3)) order by orderNum desc limit 1)) order by needLevel";

        // Collects unpurchased type-6 amulets that have a type-1 hint and a needLevel no higher
        // than the highest type-0 level at stat 1, 2 or 3. With no level reached, the subquery is
        // NULL and nothing matches.
        final ArrayList<Integer> amuletsInd = new ArrayList<Integer>();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final int tInd = st.columnInt(0);
                amuletsInd.add(tInd);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return amuletsInd;
    }

    @Override
    public ArrayList<Integer> getAllReadyForPurchaseAmuletsOrderNums() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select orderNum from Inventory where (Inventory.type=6) and (Inventory.stat=0) and (Inventory.needLevel <= (select orderNum from Levels where (type=0) and ((stat=1) or (stat=2) or (stat=3)) order by orderNum desc limit 1)) and (needShowPopup<>2) order by needLevel";

        // Same level threshold as the hinted query, without the Hints join, and leaving out
        // amulets whose needShowPopup is 2.
        final ArrayList<Integer> amuletsInd = new ArrayList<Integer>();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final int tInd = st.columnInt(0);
                amuletsInd.add(tInd);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return amuletsInd;
    }

    @Override
    public void updateAmuletsData() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // The highest reached ordinary orderNum, or 0 when none is reached, so on a new save only
        // amulets with needLevel 0 or less qualify.
        final int lastOpenedOrdinaryLevelOrderNum = getLastOpenedLevelId();

        // Update data into db
        final String sql1 = "update Inventory set needShowPopup=1 where (type=6) and (needLevel<=" + lastOpenedOrdinaryLevelOrderNum + ") and (test_allowed=0) and (needShowPopup=0) and (stat=0)";
        // Amulets leave needShowPopup 0 only here: test_allowed 0 moves them to 1, and
        // test_allowed 1 moves them to 2. For example, with level 12 reached, an unpurchased
        // amulet with needLevel 10 and test_allowed 0 becomes 1.
        final String sql2 = "update Inventory set needShowPopup=2 where (type=6) and (needLevel<=" + lastOpenedOrdinaryLevelOrderNum + ") and (test_allowed=1) and (needShowPopup=0) and (stat=0)";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // The two updates touch disjoint rows, split by test_allowed, so their order does not
            // change the result.
            st = db.prepare(sql1);
            st.step();

            st = db.prepare(sql2);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getAmuletOrderNumToShowBuyPopup() {
        if (dbHelper == null) {
            return -1;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int order = -1;
        // Picks the unpurchased amulet flagged 1 or 4 with the highest needLevel, or -1 when none
        // is flagged.
        final String sql = "select orderNum from Inventory where (type=6) and ((needShowPopup=1) or (needShowPopup=4)) and (stat=0) order by needLevel desc limit 1";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                order = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return order;
    }

    @Override
    public int getNeedShowPopupForAmulet(int amulId) {
        if (dbHelper == null) {
            return -1;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int order = -1;
        // Returns -1 both when the amulet is already purchased (stat not 0) and when no such
        // type-6 row exists.
        final String sql = "select needShowPopup from Inventory where (type=6) and (orderNum=" + amulId + ") and (stat=0)";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                order = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return order;
    }

    @Override
    public void markAmuletAsNeedShowBuyPopup(int amulId) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Inventory set needShowPopup=4 where (orderNum=" + amulId + ") and (stat=0)";

        // Sets needShowPopup to 4 on any unpurchased row with this orderNum, whatever its earlier
        // value, so getAmuletOrderNumToShowBuyPopup will offer it again.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public void markAmuletAsShownBuyPopup(int amulId) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Inventory set needShowPopup=3 where (orderNum=" + amulId + ") and (stat=0) and (needShowPopup<>2)";

        // Moves a flagged amulet to 3 after its popup has been shown. Rows at 2 (the test-allowed
        // branch of updateAmuletsData) keep their value.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getScrollOrderNumToShowAvailabilityPopup() {
        if (dbHelper == null) {
            return -1;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int order = -1;
        // Picks the scroll flagged 1 by updateScrollsData with the highest needLevel, or -1 when
        // none is flagged.
        final String sql = "select orderNum from Inventory where (type=3) and (needShowPopup=1) order by needLevel desc limit 1";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                order = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return order;
    }

    @Override
    public void markScrollAsShownAvailabilityPopup(int scrollId) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Inventory set needShowPopup=2 where orderNum=" + scrollId;

        // Sets needShowPopup to 2 on the row with this orderNum regardless of type, which also
        // stops updateScrollsData from refilling the scroll.
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    private void clearInventoryHistory() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Update data into db
        final String sql = "update Inventory set stat=0, cnt=0, tested=0, needShowPopup=0 where ((type<>6) or ((type=6) and (stat=0))) and (name_en not like 'Day%')";

        // Resets stat, count, tested flag and popup flag on every row except type-6 amulets with a
        // nonzero stat and rows whose English name starts with "Day" (LIKE is case-insensitive for
        // ASCII in SQLite).
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public HintData getHintByInventoryId(int id) {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select * from Hints where (invId=" + id + ") and ((type=1) or (type=2))";

        // Returned even when no hint matches, with its default fields; if several type-1 or type-2
        // hints share this invId, the last one read wins.
        final HintData hintData = new HintData();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            // The hint row stores every localized description (columns 4 to 10) plus a texture
            // region (columns 11 to 15).
            while (st.step()) {
                hintData.setId(st.columnInt(0));
                hintData.setOrder(st.columnInt(1));
                hintData.setType(st.columnInt(2));
                hintData.setInvId(st.columnInt(3));
                hintData.setDesc_ru(st.columnString(4));
                hintData.setDesc_en(st.columnString(5));
                hintData.setDesc_ge(st.columnString(6));
                hintData.setDesc_fr(st.columnString(7));
                hintData.setDesc_it(st.columnString(8));
                hintData.setDesc_po(st.columnString(9));
                hintData.setDesc_sp(st.columnString(10));
                hintData.setTexPath(st.columnString(11));
                hintData.setRx(st.columnInt(12));
                hintData.setRy(st.columnInt(13));
                hintData.setRw(st.columnInt(14));
                hintData.setRh(st.columnInt(15));
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return hintData;
    }

    @Override
    public HintData getGeneralHintById(int id) {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select * from Hints where (orderNum=" + id + ") and (type=0)";

        // General hints are type 0 and are looked up by orderNum rather than invId; an empty
        // HintData comes back when none matches.
        final HintData hintData = new HintData();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                hintData.setId(st.columnInt(0));
                hintData.setOrder(st.columnInt(1));
                hintData.setType(st.columnInt(2));
                hintData.setInvId(st.columnInt(3));
                hintData.setDesc_ru(st.columnString(4));
                hintData.setDesc_en(st.columnString(5));
                hintData.setDesc_ge(st.columnString(6));
                hintData.setDesc_fr(st.columnString(7));
                hintData.setDesc_it(st.columnString(8));
                hintData.setDesc_po(st.columnString(9));
                hintData.setDesc_sp(st.columnString(10));
                hintData.setTexPath(st.columnString(11));
                hintData.setRx(st.columnInt(12));
                hintData.setRy(st.columnInt(13));
                hintData.setRw(st.columnInt(14));
                hintData.setRh(st.columnInt(15));
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return hintData;
    }

    @Override
    public ArrayList<Integer> getGeneralHintsOrderNums() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final String sql = "select orderNum from Hints where (type=0) order by orderNum";

        // The orderNums of all general hints in ascending order, each usable with
        // getGeneralHintById.
        final ArrayList<Integer> hintsInd = new ArrayList<Integer>();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final int tInd = st.columnInt(0);
                hintsInd.add(tInd);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return hintsInd;
    }

    @Override
    public Rectangle getHintParrotFace(int parrotFaceNum) {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Reads only the texture region of a general (type-0) hint chosen by orderNum.
        final String sql = "select rx, ry, rw, rh from Hints where (type=0) and (orderNum=" + parrotFaceNum + ")";

        final Rectangle parrotFace = new Rectangle();

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                // Rectangle.set takes x, y, width and height; with no matching row the rectangle
                // keeps its default zero values.
                parrotFace.set(st.columnInt(0), st.columnInt(1), st.columnInt(2), st.columnInt(3));
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return parrotFace;
    }

    @Override
    public SettingsData getSettingsData() {
        // Stays null when there is no helper, the settings table is empty, or the query fails, so
        // callers must handle null.
        SettingsData settingsData = null;

        if (dbHelper == null) {
            return settingsData;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        final String sql = "select sound, music, tap_to_shot, bubble_button_right, notifications from settings";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final int sound = st.columnInt(0);

                // Every column is stored as an integer, and any nonzero value reads as true.
                settingsData = new SettingsData(sound != 0, st.columnInt(1) != 0, st.columnInt(2) != 0, st.columnInt(3) != 0, st.columnInt(4) != 0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return settingsData;
    }

    @Override
    public void updateSound(boolean sound) {
        // Each setter writes 1 or 0 into its column of every settings row through execute.
        final String sql = "update settings set sound=" + (sound ? "1" : "0");

        execute(sql);
    }

    @Override
    public void updateMusic(boolean music) {
        final String sql = "update settings set music=" + (music ? "1" : "0");

        execute(sql);
    }

    @Override
    public void updateTapToShoot(boolean tapToShoot) {
        final String sql = "update settings set tap_to_shot=" + (tapToShoot ? "1" : "0");

        execute(sql);
    }

    @Override
    public void updateBubbleButtonRight(boolean bubbleButtonRight) {
        final String sql = "update settings set bubble_button_right=" + (bubbleButtonRight ? "1" : "0");

        execute(sql);
    }

    @Override
    public void updateNotifications(boolean notifications) {
        final String sql = "update settings set notifications=" + (notifications ? "1" : "0");

        execute(sql);
    }

    /**
     * The shared open-prepare-step-dispose path used by the settings setters; like the other
     * methods, it only prints errors.
     */
    private void execute(String sql) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public void goCheat() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Sets money to 100000 outright, replacing the current balance rather than adding to
            // it.
            final String sql = "update GameStat set money = 100000";

            st = db.prepare(sql);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public Integer getAmuletsForTest(int levelId) {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        Integer result = null;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Picks the unpurchased, test-allowed amulet with the highest needLevel up to levelId.
            // If none qualifies, result stays null.
            final String sql = "select Inventory.orderNum from Inventory where stat = 0 and type = 6 and test_allowed = 1 and needLevel <= " + levelId + " order by needLevel desc limit 1";

            st = db.prepare(sql);

            while (st.step()) {
                result = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return result;
    }

    @Override
    public void markInventoryAsTested(int inventoryId) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Marks by orderNum, whereas isInventoryTested reads the flag by _id.
            final String sql = "update Inventory set tested = 1 where orderNum = " + inventoryId;

            st = db.prepare(sql);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public void setTutorialAsShowed(int tutrialId) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // After this, getTutorialsForLevel never returns the tutorial again, until
            // clearTutorialsShowed resets every row.
            final String sql = "update tutorials set showed = 1 where _id = " + tutrialId;

            st = db.prepare(sql);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public void clearTutorialsShowed() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Makes every tutorial eligible again for getTutorialsForLevel.
            final String sql = "update tutorials set showed = 0";

            st = db.prepare(sql);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public void clearAmuletsTested() {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Clears the tested flag on every Inventory row, including the type-6 rows that
            // clearInventoryHistory leaves untouched.
            final String sql = "update Inventory set tested = 0";

            st = db.prepare(sql);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getScoreloopTosStatus() {
        // Always reports status 0 in this implementation.
        return 0;
    }

    /**
     * Stores nothing in this implementation.
     */
    @Override
    public void setScoreloopTosStatus(int status) {

    }

    @Override
    public int getLastLevelIdForArea(int areaId) {
        if (dbHelper == null) {
            return -1;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        Integer lastLevel = -1;

        // Returns the highest _id, not orderNum, of the area's type-0 levels, or -1 when there are
        // none.
        final String sql = "select _id from Levels where area=" + areaId + " and type=0 order by _id desc limit 1";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                lastLevel = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return lastLevel;
    }

    @Override
    public boolean isLevelCleared(int levelId) {
        // Always false in this implementation; isLevelCompleted does query Levels.
        return false;
    }

    @Override
    public int getClearedHiddenLevelsCount() {
        // Always 0 in this implementation.
        return 0;
    }

    @Override
    public void updateLevelLose(int levelId, int levelType) {
        if (dbHelper == null) {
            return;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        try {
            if (!db.isOpen()) {
                db.open();
            }

            // Counts a loss for the level matched by orderNum and type; with no matching row
            // nothing changes.
            final String sql = "update Levels set loseCount=loseCount+1 where orderNum=" + levelId + " and type=" + levelType;

            st = db.prepare(sql);
            st.step();
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
    }

    @Override
    public int getCountLevelsLoosed10Times() {
        // Always 0 in this implementation, although updateLevelLose does keep loseCount.
        return 0;
    }

    @Override
    public int getLevelsClearedCountWithoutAmulets() {
        // Always 0 in this implementation.
        return 0;
    }

    /**
     * No-op in this implementation.
     */
    @Override
    public void skipLevelsClearedWithoutAmulets() {

    }

    /**
     * No-op in this implementation.
     */
    @Override
    public void updateLevelsClearedWithoutAmulets() {

    }

    /**
     * Always false in this implementation.
     */
    @Override
    public boolean restoringTransactionsIsNeeded() {
        return false;
    }

    @Override
    public String getPathForCollectionsTexture(int areaId) {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        String texturePath = null;

        // If the area's items use more than one texture, the last distinct path read is returned;
        // null when the area has no items.
        final String sql = "select distinct texPath from Collections where area=" + areaId;
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                texturePath = st.columnString(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
        return texturePath;
    }

    @Override
    public String getAmuletsTexturePath() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        String texturePath = null;

        // Same as for collections: the last distinct texture path among type-6 rows, or null.
        final String sql = "select distinct texPath from Inventory where type=6";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                texturePath = st.columnString(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
        return texturePath;
    }

    /**
     * No-op here; tutorials are read from the database on each getTutorialsForLevel call.
     */
    @Override
    public void reloadTutorials() {
    }

    @Override
    public boolean isLevelCompleted(int levelId) {
        boolean result = false;
        // There is no dbHelper guard, so createDb must have run; the conn null check does not
        // cover a missing helper.
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            SQLiteStatement st = null;
            final String sql = "select stat from Levels where _id=" + levelId;
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                if (st.step()) {
                    int status = st.columnInt(0);
                    // Only stat 1 counts as completed; levels at stat 2 or 3 report false. The _id
                    // is used, not orderNum.
                    result = status == 1;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
        return result;
    }

    @Override
    public String getPathForAmuletIcons() {
        String path = null;
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            SQLiteStatement st = null;
            // Reads the first texture path found among type-1 hints, the same hint type that
            // getReadyForPurchaseAmuletsOrderNums joins on.
            final String sql = "select distinct texPath from Hints where type=1";
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                // Only the first row is read, so with several distinct paths the one returned
                // depends on SQLite's row order.
                if (st.step()) {
                    path = st.columnString(0);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
        return path;
    }

    @Override
    public int[] getAmuletIconBounds(int invId) {
        int[] bounds = null;
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            SQLiteStatement st = null;
            // The hint type is not filtered, so a type-1 and a type-2 hint for the same invId both
            // match and the last one read is used.
            final String sql = "SELECT rx, ry, rw, rh FROM Hints WHERE invId=" + invId;
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                while (st.step()) {
                    // A fresh array per row: the method returns null when no hint matches, and
                    // otherwise returns [x, y, width, height].
                    bounds = new int[4];
                    bounds[0] = st.columnInt(0);
                    bounds[1] = st.columnInt(1);
                    bounds[2] = st.columnInt(2);
                    bounds[3] = st.columnInt(3);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
        return bounds;
    }

    @Override
    public String getInventoryNameByLocale(int invId) {
        String name = null;
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            SQLiteStatement st = null;
            // Uses the locale enum rather than the locale code string compared in the other name
            // lookups.
            final String nameColumn = getInventoryColumnNameForCurrentLocale();
            // Looks the item up by _id, unlike getInventoryNameById, which uses orderNum; the
            // result is null when nothing matches.
            final String sql = "SELECT " + nameColumn + " FROM Inventory WHERE _id=" + invId;
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                while (st.step()) {
                    name = st.columnString(0);
                }
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
        return name;
    }

    /**
     * Maps the current locale enum to the localized name column, with name_en as the default for
     * any other value.
     */
    private String getInventoryColumnNameForCurrentLocale() {
        final GameUtils.localeType locale = GameUtils.getCurLocale();
        final String nameColumn;
        switch (locale) {
            case German:
                nameColumn = "name_ge";
                break;

            case French:
                nameColumn = "name_fr";
                break;

            case Italian:
                nameColumn = "name_it";
                break;

            case Portuguese:
                nameColumn = "name_po";
                break;

            case Russian:
                nameColumn = "name_ru";
                break;

            case Spanish:
                nameColumn = "name_sp";
                break;

            default:
                // En
                nameColumn = "name_en";
                break;
        }
        return nameColumn;
    }

    @Override
    public boolean isInventoryTested(int invId) {
        boolean result = false;
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            // True only when the stored tested value is exactly 1; the lookup is by _id.
            final String sql = "SELECT tested FROM Inventory WHERE _id=" + invId;
            SQLiteStatement st = null;
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                while (st.step()) {
                    int intValue = st.columnInt(0);
                    result = intValue == 1;
                }
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
        return result;
    }

    @Override
    public String getScrollTutorialText(int invId) {
        String result = null;
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            final String column = getScrollTutorialColumnNameForCurrentLocale();
            // Reads the localized popup text by orderNum, and returns null when nothing matches.
            final String sql = "SELECT " + column + " FROM Inventory WHERE orderNum=" + invId;
            SQLiteStatement st = null;
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                while (st.step()) {
                    result = st.columnString(0);
                }
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
        return result;
    }

    /**
     * Same locale mapping as the name column, for the popup_ text columns, with popup_en as the
     * default.
     */
    private String getScrollTutorialColumnNameForCurrentLocale() {
        final GameUtils.localeType locale = GameUtils.getCurLocale();
        final String columnName;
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

            default:
                // En
                columnName = "popup_en";
                break;
        }
        return columnName;
    }

    @Override
    public void updateChestLevelAsOpened(int invId) {
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            // Sets stat 1 on every level that carries this invId, whatever its type or area.
            final String sql = "UPDATE Levels SET stat=1 WHERE invId=" + invId;
            SQLiteStatement st = null;
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                st.step();
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
    }

    @Override
    public void applyScrollsDiscount(float percent)
    {
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            // Multiplies hcPrice of every type-3 item. The float is appended in Java's form, so
            // 0.9f becomes 0.9 in the SQL text. There is no dbHelper guard.
            final String sql = "update Inventory set hcPrice=(hcPrice*" + percent + ") where type=3";
            SQLiteStatement st = null;
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                st.step();
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
    }

    @Override
    public List<LevelData> getAreaLevels(int areaOrderNum) {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        final ArrayList<LevelData> levelsData = new ArrayList<LevelData>();

        // Same column mapping as getLevelsData, limited to one area. Within a single area the sort
        // is effectively by type, then orderNum.
        final String sql = "select * from Levels where area = " + areaOrderNum + " order by type, area, orderNum";
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                final LevelData levelData = new LevelData();

                levelData.setId(st.columnInt(0));
                levelData.setOrder(st.columnInt(1));
                levelData.setArea(st.columnInt(2));
                levelData.setType(st.columnInt(3));
                levelData.setLmtype(st.columnInt(4));
                levelData.setInvId(st.columnInt(5));
                levelData.setInvPrize(st.columnInt(6));
                levelData.setX((float)st.columnDouble(17));
                levelData.setY((float)st.columnDouble(18));
                levelData.setUnlockStars(st.columnInt(19));
                levelData.setStat(st.columnInt(20));
                levelData.setGainedStars(st.columnInt(21));

                levelsData.add(levelData);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return levelsData;
    }

    @Override
    public String getAdditionalTextureForArea(int areaOrderNum) {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        String additionalTextureptattern = null;

        // Looks the area up by orderNum and returns its additionalTexturePathPattern, or null when
        // no row matches.
        final String sql = "select additionalTexturePathPattern from Areas where orderNum = " + areaOrderNum;
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                additionalTextureptattern = st.columnString(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return additionalTextureptattern;
    }

    @Override
    public int getLastOpenedLevelInBonusArea(int areaId) {
        if (dbHelper == null) {
            return -1;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int lastUnlockedLevel = -1;
        // Among the area's type-4 levels at stat 1, 2 or 3, takes the one with the highest _id but
        // returns its orderNum; the result is -1 when none matches.
        final String sql = "select orderNum from Levels where (stat=1 or stat=2 or stat=3) and type=4 and area=" + areaId + " order by _id desc limit 1";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                lastUnlockedLevel = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return lastUnlockedLevel;
    }

    @Override
    public int getBonusLevelMapOpened() {
        if (dbHelper == null) {
            return -1;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;

        // Get data from db
        int bonusLevelsAreaShown = -1;
        // Returns the area id last stored by storeBonusLevelMapOpened, and -1 without a helper or
        // a GameStat row.
        final String sql = "select bonusAreaOpen from GameStat";

        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);

            while (st.step()) {
                bonusLevelsAreaShown = st.columnInt(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }

        return bonusLevelsAreaShown;
    }

    @Override
    public void storeBonusLevelMapOpened(int areaId) {
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            // Overwrites bonusAreaOpen in every GameStat row. clearGameStatHistory's insert does
            // not set this column, so after a reset it holds the column default.
            final String sql = "UPDATE GameStat SET bonusAreaOpen= " + areaId;
            SQLiteStatement st = null;
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                st.step();
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
    }

    @Override
    public void unlockBonusArea(int areaId) {
        // The area is opened only if it is of type 3; the two level updates below run either way.
        String unlockAreaSQL = "update Areas set stat= 1 where _id=" + areaId + " and type = 3";
        // The area's level with the lowest orderNum, of any type, is set to stat 2, overwriting
        // whatever stat it had.
        String unlockFirstLevelOnIsland = "update Levels set stat = 2 where _id = (select _id from Levels where area = " + areaId + " order by orderNum asc limit 1)";
        // Every type-5 level in the area is set to stat 1.
        String unlockSpecLevelsOnAreaSQL = "update Levels set stat = 1 where area = "+ areaId + " and type = 5";

        final SQLiteConnection conn = dbHelper.getDbConnection();
        if ( conn != null ) {
            SQLiteStatement st = null;
            try {
                if ( !conn.isOpen() ) {
                    conn.open();
                }

                // The three statements run in this order without a transaction, so an error
                // part-way leaves the earlier ones applied.
                st = conn.prepare(unlockAreaSQL);
                st.step();

                st = conn.prepare(unlockFirstLevelOnIsland);
                st.step();

                st = conn.prepare(unlockSpecLevelsOnAreaSQL);
                st.step();
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
    }

    @Override
    public String getTrailsPathForArea(int areaId) {
        if (dbHelper == null) {
            return null;
        }
        final SQLiteConnection db = dbHelper.getDbConnection();
        SQLiteStatement st = null;
        String path = null;
        // Looks the area up by _id, whereas several other area queries match orderNum; the result
        // is null when no row matches.
        final String sql = "select trailsPath from Areas where _id=" + areaId;
        try {
            if (!db.isOpen()) {
                db.open();
            }

            st = db.prepare(sql);
            while (st.step()) {
                path = st.columnString(0);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
        return path;
    }

    @Override
    public int[] getSlotProgress() {
        if (dbHelper == null) {
            return null;
        }

        final SQLiteConnection db = dbHelper.getDbConnection();

        SQLiteStatement st = null;
        int[] progress = null;
        // Returns [slotCurrentLevel, slotPoints], or null when GameStat has no row.
        // clearGameStatHistory indexes the array directly, so it expects a row to exist.
        final String sql = "select slotCurrentLevel, slotPoints from GameStat";
        try {
            if (!db.isOpen()) {
                db.open();
            }


            st = db.prepare(sql);
            while (st.step()) {
                // A new array per row, so with several rows the last one read is returned.
                progress = new int[2];
                progress[0] = st.columnInt(0);
                progress[1] = st.columnInt(1);
            }
        }
        catch (SQLiteException e) {
            e.printStackTrace();
        }
        finally {
            if (st != null) {
                st.dispose();
            }
        }
        return progress;
    }

    @Override
    public void updateSlotProgress(int level, int points) {
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            // Writes both values as given into every GameStat row.
            final String sql = "update GameStat set slotCurrentLevel=" + level + ", slotPoints=" + points;
            SQLiteStatement st = null;
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                st.step();
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
    }

    @Override
    public boolean hasFreeSpinForSlot() {
        int slotSpinStatus = 0;
        if ( dbHelper != null) {
            final SQLiteConnection db = dbHelper.getDbConnection();
            SQLiteStatement st = null;
            // Reads the first row with a single step; only a stored value of exactly 1 counts as a
            // free spin.
            final String sql = "select slotFreeSpin from GameStat limit 1";
            try {
                if (!db.isOpen()) {
                    db.open();
                }

                st = db.prepare(sql);
                st.step();
                slotSpinStatus = st.columnInt(0);
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }

        // Without a helper, or on a query error, slotSpinStatus stays 0 and the result is false.
        return slotSpinStatus == 1;
    }

    @Override
    public void setFreeSpinForSlot(int value) {
        final SQLiteConnection conn = dbHelper.getDbConnection();
        if (conn != null) {
            // Stores value as given; hasFreeSpinForSlot treats only 1 as true.
            final String sql = "update GameStat set slotFreeSpin=" + value;
            SQLiteStatement st = null;
            try {
                if (!conn.isOpen()) {
                    conn.open();
                }
                st = conn.prepare(sql);
                st.step();
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }
    }

    @Override
    public int getLastBonusAreaOpened() {
        int lastBonusAreaOpened = 0;
        if ( dbHelper != null) {
            final SQLiteConnection db = dbHelper.getDbConnection();
            SQLiteStatement st = null;
            // The highest _id among opened type-3 areas. An empty match gives a NULL max, which
            // columnInt reads as 0, the same value returned without a helper.
            final String sql = "select max(_id) from Areas where type=3 and stat=1";
            try {
                if (!db.isOpen()) {
                    db.open();
                }

                st = db.prepare(sql);
                st.step();
                lastBonusAreaOpened = st.columnInt(0);
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            finally {
                if (st != null) {
                    st.dispose();
                }
            }
        }

        return lastBonusAreaOpened;
    }
}
