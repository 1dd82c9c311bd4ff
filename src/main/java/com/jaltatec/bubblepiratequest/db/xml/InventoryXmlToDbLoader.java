/*
 * Loads inventory types and inventory items from UTF-8 XML assets into the InventoryTypes and
 * Inventory tables of an Android SQLiteDatabase. getXmlPath reads both asset paths using the
 * stored screen size. fillInventoryTypes calls it but fillInventory does not, so
 * fillInventoryTypes or getXmlPath must run before fillInventory. Each fill method parses its
 * file, validates each element, and inserts or updates one row per element through a lookup, add
 * and update trio. All of that happens inside one transaction that commits only if every element
 * passed. Both fill methods return true on failure and false on success.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.jaltatec.bubblepiratequest.interfaces.IInventoryLoader;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class InventoryXmlToDbLoader implements IInventoryLoader {
    private SQLiteDatabase db;
    private Context ctx;
    private String invTypesXmlPath;
    private String invXmlPath;
    /**
     * Screen size is kept only to pass to MenuScreensManager when the asset paths are fetched.
     */
    private int screenW;
    private int screenH;

    /**
     * The context supplies the asset manager that opens both XML files, and the database is used
     * by every lookup and write.
     */
    public InventoryXmlToDbLoader(Context ctxObj, SQLiteDatabase dbObj, int w, int h) {
        ctx = ctxObj;
        db = dbObj;

        screenW = w;
        screenH = h;
    }

    /**
     * Returns true when the path is empty, the file has no type elements, an element lacks id or
     * name_ru, or the asset cannot be read. Otherwise it returns false.
     */
    @Override
    public boolean fillInventoryTypes() {
        getXmlPath();
        boolean error = false;
        // An empty path counts as failure before any asset is opened.
        if (invTypesXmlPath.length() <= 0)
            return true;

        XmlReader xmlReader = new XmlReader();
        Element xmlRoot;
        Array<Element> invTypesRoot;
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(ctx.getAssets()
                    .open(invTypesXmlPath), "utf8"));
            xmlRoot = xmlReader.parse(br);

            invTypesRoot = xmlRoot.getChildrenByName("type");
            // A file with no type elements is reported as failure, and no transaction is started.
            if (invTypesRoot.size == 0)
                return true;

            //Transaction
            db.beginTransaction();
            // Without setTransactionSuccessful, endTransaction in the finally rolls back every row
            // written in this call, so one invalid element undoes the whole batch. A runtime
            // SQLException from execSQL is not caught here; the finally still ends the transaction
            // without success before the exception propagates.
            try {
                for (int i = 0; i < invTypesRoot.size; i++) {
                    Element invTypeRoot = invTypesRoot.get(i);
                    int order = invTypeRoot.getIntAttribute("id", -1);
                    String name_ru = invTypeRoot.get("name_ru", "");
                    // Only the id attribute and name_ru are checked. For example, a type with id 3
                    // and an empty name_ru sets error and ends the loop.
                    if (order == -1 || name_ru.length() <= 0) {
                        error = true;
                        break;
                    }

                    fillInventoryTypeRec(order, name_ru);
                }

                // error is set only by the validation break, so false here means every element
                // went through fillInventoryTypeRec.
                if (!error) {
                    db.setTransactionSuccessful();
                }
            } finally {
                db.endTransaction();
            }
        } catch (IOException ex) {
            //Finish rollback
            if (db.inTransaction()) {
                // inTransaction is checked because the inner finally normally ends the transaction
                // already. An IOException from opening or parsing the asset happens before any
                // transaction begins.
                db.endTransaction();
            }
            error = true;
        }

        return error;
    }

    /**
     * Upserts by orderNum. A new order is inserted, and an existing one has its name_ru
     * overwritten.
     */
    private void fillInventoryTypeRec(int order, String name_ru) {
        boolean recExists = lookupInventoryTypeRec(order);
        if (!recExists) {
            addInventoryTypeRec(order, name_ru);
        } else {
            updateInventoryTypeRec(order, name_ru);
        }
    }

    /**
     * No rows means absent, more than one means present, and a single row counts unless its
     * orderNum column reads -1. The cursor is closed on every branch.
     */
    private boolean lookupInventoryTypeRec(int order) {
        boolean found = false;
        String sql = "select orderNum from InventoryTypes where (orderNum=" + order + ")";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            found = false;
        } else if (cursor.getCount() > 1) {
            cursor.close();
            found = true;
        } else {
            cursor.moveToFirst();
            int foundOrder = cursor.getInt(0);

            cursor.close();

            if (foundOrder != -1) {
                found = true;
            }
        }

        return found;
    }

    /**
     * Runs inside the transaction opened by fillInventoryTypes, so the row is kept only if the
     * whole batch commits.
     */
    private void addInventoryTypeRec(int order, String name_ru) {
        String sql = "insert into InventoryTypes(orderNum, name_ru) VALUES(" + order + ", '"
                + name_ru + "')";

        db.execSQL(sql);
    }

    private void updateInventoryTypeRec(int order, String name_ru) {
        String sql = "update InventoryTypes set name_ru='" + name_ru + "' where (orderNum="
                + order + ")";

        db.execSQL(sql);
    }

    /**
     * Relies on invXmlPath being set by an earlier getXmlPath call. Returns true on failure in the
     * same cases as fillInventoryTypes, with inventory elements in place of type elements.
     */
    @Override
    public boolean fillInventory() {
        boolean error = false;
        if (invXmlPath.length() <= 0)
            return true;

        XmlReader xmlReader = new XmlReader();
        Element xmlRoot;
        Array<Element> invsRoot;
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(ctx.getAssets()
                    .open(invXmlPath), "utf8"));
            xmlRoot = xmlReader.parse(br);

            invsRoot = xmlRoot.getChildrenByName("inventory");
            // A file with no inventory elements counts as failure, and the table is left
            // untouched.
            if (invsRoot.size == 0)
                return true;

            //Transaction
            db.beginTransaction();
            try {
                for (int i = 0; i < invsRoot.size; i++) {
                    Element invRoot = invsRoot.get(i);
                    int order = invRoot.getIntAttribute("id", -1);
                    int type = invRoot.getIntAttribute("type", -1);
                    String name_ru = invRoot.get("name_ru", "");
                    // Descriptions are read from description_ elements but are stored in the desc_
                    // columns.
                    String desc_ru = invRoot.get("description_ru", "");
                    String popup_ru = invRoot.get("popup_ru", "");

                    String name_en = invRoot.get("name_en", "");
                    String desc_en = invRoot.get("description_en", "");
                    String popup_en = invRoot.get("popup_en", "");

                    String name_ge = invRoot.get("name_ge", "");
                    String desc_ge = invRoot.get("description_ge", "");
                    String popup_ge = invRoot.get("popup_ge", "");

                    String name_fr = invRoot.get("name_fr", "");
                    String desc_fr = invRoot.get("description_fr", "");
                    String popup_fr = invRoot.get("popup_fr", "");

                    String name_it = invRoot.get("name_it", "");
                    String desc_it = invRoot.get("description_it", "");
                    String popup_it = invRoot.get("popup_it", "");

                    String name_po = invRoot.get("name_po", "");
                    String desc_po = invRoot.get("description_po", "");
                    String popup_po = invRoot.get("popup_po", "");

                    String name_sp = invRoot.get("name_sp", "");
                    String desc_sp = invRoot.get("description_sp", "");
                    String popup_sp = invRoot.get("popup_sp", "");

                    int scPrice = invRoot.getInt("sc_price", -1);
                    int hcPrice = invRoot.getInt("hc_price", -1);
                    int needLevel = invRoot.getInt("need_level", -1);
                    int needTest = invRoot.getInt("need_test", -1);

                    String videoPath = invRoot.get("flv_link", "");
                    String params = invRoot.get("params", "");
                    String items = invRoot.get("items", "");

                    String texPath = invRoot.get("texturePath", "");
                    int rx = invRoot.getInt("rx", -1);
                    int ry = invRoot.getInt("ry", -1);
                    int rw = invRoot.getInt("rw", -1);
                    int rh = invRoot.getInt("rh", -1);
                    // Required fields are id, type, all seven names, sc_price, hc_price,
                    // need_level, texturePath and rx, ry, rw, rh. Descriptions, popups, need_test,
                    // flv_link, params and items may be absent and are then stored as empty
                    // strings or -1.
                    if (order == -1 || type == -1 || name_ru.length() <= 0 || name_en.length() <= 0
                            || name_ge.length() <= 0 || name_fr.length() <= 0
                            || name_it.length() <= 0 || name_po.length() <= 0
                            || name_sp.length() <= 0 || scPrice == -1 || hcPrice == -1
                            || needLevel == -1 || texPath.length() <= 0 || rx == -1 || ry == -1
                            || rw == -1 || rh == -1) {
                        error = true;
                        break;
                    }

                    // Names, descriptions and popups have apostrophes doubled to fit inside
                    // single-quoted SQL literals. videoPath, params, items and texPath are passed
                    // on as read.
                    name_ru = name_ru.replace("'", "''");
                    name_en = name_en.replace("'", "''");
                    name_ge = name_ge.replace("'", "''");
                    name_fr = name_fr.replace("'", "''");
                    name_it = name_it.replace("'", "''");
                    name_po = name_po.replace("'", "''");
                    name_sp = name_sp.replace("'", "''");

                    desc_ru = desc_ru.replace("'", "''");
                    desc_en = desc_en.replace("'", "''");
                    desc_ge = desc_ge.replace("'", "''");
                    desc_fr = desc_fr.replace("'", "''");
                    desc_it = desc_it.replace("'", "''");
                    desc_po = desc_po.replace("'", "''");
                    desc_sp = desc_sp.replace("'", "''");

                    popup_ru = popup_ru.replace("'", "''");
                    popup_en = popup_en.replace("'", "''");
                    popup_ge = popup_ge.replace("'", "''");
                    popup_fr = popup_fr.replace("'", "''");
                    popup_it = popup_it.replace("'", "''");
                    popup_po = popup_po.replace("'", "''");
                    popup_sp = popup_sp.replace("'", "''");

                    fillInventoryRec(order, type, name_ru, desc_ru, popup_ru, name_en, desc_en,
                            popup_en, name_ge, desc_ge, popup_ge, name_fr, desc_fr, popup_fr,
                            name_it, desc_it, popup_it, name_po, desc_po, popup_po, name_sp,
                            desc_sp, popup_sp, scPrice, hcPrice, needLevel, needTest, videoPath,
                            params, items, texPath, rx, ry, rw, rh);
                }

                // Committing is all or nothing. With three elements where the third fails
                // validation, the rows for the first two are rolled back as well.
                if (!error) {
                    db.setTransactionSuccessful();
                }
            } finally {
                db.endTransaction();
            }
        } catch (IOException ex) {
            //Finish rollback
            if (db.inTransaction()) {
                db.endTransaction();
            }
            error = true;
        }

        return error;
    }

    /**
     * Rows are keyed by the pair of orderNum and type, so the same id under two types gives two
     * rows. A matching pair is updated, and anything else is inserted.
     */
    private void fillInventoryRec(int order, int type, String name_ru, String desc_ru,
            String popup_ru, String name_en, String desc_en, String popup_en, String name_ge,
            String desc_ge, String popup_ge, String name_fr, String desc_fr, String popup_fr,
            String name_it, String desc_it, String popup_it, String name_po, String desc_po,
            String popup_po, String name_sp, String desc_sp, String popup_sp, int scPrice,
            int hcPrice, int needLevel, int needTest, String videoPath, String params,
            String items, String texPath, int rx, int ry, int rw, int rh) {
        boolean recExists = lookupInventoryRec(order, type);
        if (!recExists) {
            addInventoryRec(order, type, name_ru, desc_ru, popup_ru, name_en, desc_en, popup_en,
                    name_ge, desc_ge, popup_ge, name_fr, desc_fr, popup_fr, name_it, desc_it,
                    popup_it,
                    name_po, desc_po, popup_po, name_sp, desc_sp, popup_sp, scPrice, hcPrice,
                    needLevel, needTest, videoPath, params, items, texPath, rx, ry, rw, rh);
        } else {
            updateInventoryRec(order, type, name_ru, desc_ru, popup_ru, name_en, desc_en, popup_en,
                    name_ge, desc_ge, popup_ge, name_fr, desc_fr, popup_fr, name_it, desc_it,
                    popup_it,
                    name_po, desc_po, popup_po, name_sp, desc_sp, popup_sp, scPrice, hcPrice,
                    needLevel, needTest, videoPath, params, items, texPath, rx, ry, rw, rh);
        }
    }

    /**
     * Filters on both orderNum and type and applies the same count rule as lookupInventoryTypeRec.
     */
    private boolean lookupInventoryRec(int order, int type) {
        boolean found = false;
        String sql = "select orderNum from Inventory where (orderNum=" + order + ") and (type="
                + type + ")";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            found = false;
        } else if (cursor.getCount() > 1) {
            cursor.close();
            found = true;
        } else {
            cursor.moveToFirst();
            int foundOrder = cursor.getInt(0);

            cursor.close();

            if (foundOrder != -1) {
                found = true;
            }
        }

        return found;
    }

    private void addInventoryRec(int order, int type, String name_ru, String desc_ru,
            String popup_ru, String name_en, String desc_en, String popup_en, String name_ge,
            String desc_ge, String popup_ge, String name_fr, String desc_fr, String popup_fr,
            String name_it, String desc_it, String popup_it, String name_po, String desc_po,
            String popup_po, String name_sp, String desc_sp, String popup_sp, int scPrice,
            int hcPrice, int needLevel, int needTest, String videoPath, String params,
            String items, String texPath, int rx, int ry, int rw, int rh) {
        // needTest is stored in the test_allowed column. Unlike an update, an insert always writes
        // params.
        String sql = "insert into Inventory(orderNum, type, " +
                "name_ru, desc_ru, popup_ru, name_en, desc_en, popup_en, name_ge, desc_ge, popup_ge, " +
                "name_fr, desc_fr, popup_fr, name_it, desc_it, popup_it, " +
                "name_po, desc_po, popup_po, name_sp, desc_sp, popup_sp, " +
                "scPrice, hcPrice, needLevel, test_allowed, " +
                "videoPath, params, items, texPath, rx, ry, rw, rh) VALUES(" +
                order + ", " + type + ", '" + name_ru + "', '" + desc_ru + "', '" + popup_ru
                + "', " +
                "'" + name_en + "', '" + desc_en + "', '" + popup_en + "', " +
                "'" + name_ge + "', '" + desc_ge + "', '" + popup_ge + "', " +
                "'" + name_fr + "', '" + desc_fr + "', '" + popup_fr + "', " +
                "'" + name_it + "', '" + desc_it + "', '" + popup_it + "', " +
                "'" + name_po + "', '" + desc_po + "', '" + popup_po + "', " +
                "'" + name_sp + "', '" + desc_sp + "', '" + popup_sp + "', " +
                scPrice + ", " + hcPrice + ", " + needLevel + ", " + needTest + ", " +
                "'" + videoPath + "', '" + params + "', '" + items + "', '" + texPath + "', " +
                rx + ", " + ry + ", " + rw + ", " + rh + ")";

        db.execSQL(sql);
    }

    private void updateInventoryRec(int order, int type, String name_ru, String desc_ru,
            String popup_ru, String name_en, String desc_en, String popup_en, String name_ge,
            String desc_ge, String popup_ge, String name_fr, String desc_fr, String popup_fr,
            String name_it, String desc_it, String popup_it, String name_po, String desc_po,
            String popup_po, String name_sp, String desc_sp, String popup_sp, int scPrice,
            int hcPrice, int needLevel, int needTest, String videoPath, String params,
            String items, String texPath, int rx, int ry, int rw, int rh) {
        // Updates every stored column except params in one statement. params is written by the
        // second statement below only when the name allows it.
        String sql = "update Inventory set " +
                "name_ru='" + name_ru + "', desc_ru='" + desc_ru + "', popup_ru='" + popup_ru
                + "', " +
                "name_en='" + name_en + "', desc_en='" + desc_en + "', popup_en='" + popup_en
                + "', " +
                "name_ge='" + name_ge + "', desc_ge='" + desc_ge + "', popup_ge='" + popup_ge
                + "', " +
                "name_fr='" + name_fr + "', desc_fr='" + desc_fr + "', popup_fr='" + popup_fr
                + "', " +
                "name_it='" + name_it + "', desc_it='" + desc_it + "', popup_it='" + popup_it
                + "', " +
                "name_po='" + name_po + "', desc_po='" + desc_po + "', popup_po='" + popup_po
                + "', " +
                "name_sp='" + name_sp + "', desc_sp='" + desc_sp + "', popup_sp='" + popup_sp
                + "', " +
                "scPrice=" + scPrice + ", hcPrice=" + hcPrice + ", " +
                "needLevel=" + needLevel + ", test_allowed=" + needTest + ", " +
                "videoPath='" + videoPath + "', " + "items='" + items + "', " +
                "texPath='" + texPath + "', " +
                "rx=" + rx + ", ry=" + ry + ", rw=" + rw + ", rh=" + rh + " " +
                "where (orderNum=" + order + ") and (type=" + type + ")";

        db.execSQL(sql);

        //Params are kept for records whose English name contains "Day"
        if (!name_en.contains("Day")) {
            // contains is case-sensitive. An English name such as Holiday contains day but not
            // Day, so its params are overwritten, while a name such as Day Pass keeps its stored
            // params.
            sql = "update Inventory set params='" + params + "' " +
                    "where (orderNum=" + order + ") and (type=" + type + ")";

            db.execSQL(sql);
        }
    }

    /**
     * Fetches both asset paths in one pass and then disposes the MenuScreensUtils.
     * fillInventoryTypes calls this, and fillInventory reads the stored result.
     */
    @Override
    public void getXmlPath() {
        MenuScreensUtils msUtils = MenuScreensManager.getMenuScreensUtils(screenW, screenH);

        invTypesXmlPath = msUtils.getInventoryTypesXmlPath();
        invXmlPath = msUtils.getInventoryXmlPath();

        msUtils.dispose();
    }

    /**
     * Clears the database and context references. Both fill methods use them, so call them before
     * dispose.
     */
    public void dispose() {
        db = null;
        ctx = null;
    }
}
