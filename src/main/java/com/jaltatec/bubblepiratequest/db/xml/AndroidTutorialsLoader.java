/*
 * Syncs tutorial definitions, shipped as a localized JSON asset, into the SQLite tutorials table.
 * The constructor fixes the asset path from the current locale and screen size. loadData reads the
 * asset, parses it with Gson and looks up each tutorial by level_id and activate, then inserts
 * unknown tutorials and rewrites changed ones in place. markTutorialAsShowed sets the per-row flag
 * that loadData leaves untouched. All SQL is built as strings with text values passed through
 * escape, and SQLite errors are printed and swallowed, so a failed statement skips that row
 * without stopping the run.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.google.gson.Gson;
import com.jaltatec.bubblepiratequest.game.tutorial.TutorialList;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.Scanner;

public class AndroidTutorialsLoader {

    /**
     * Each pattern takes the screen-size path segment in place of %s; there is one per supported
     * language.
     */
    private final String tutorialConfigPathPattern_Ru = "data/json/screenConfig/%s/learningConfig_ru.json";
    private final String tutorialConfigPathPattern_En = "data/json/screenConfig/%s/learningConfig_en.json";
    private final String tutorialConfigPathPattern_Ge = "data/json/screenConfig/%s/learningConfig_ge.json";
    private final String tutorialConfigPathPattern_Fr = "data/json/screenConfig/%s/learningConfig_fr.json";
    private final String tutorialConfigPathPattern_It = "data/json/screenConfig/%s/learningConfig_it.json";
    private final String tutorialConfigPathPattern_Po = "data/json/screenConfig/%s/learningConfig_po.json";
    private final String tutorialConfigPathPattern_Sp = "data/json/screenConfig/%s/learningConfig_sp.json";

    /**
     * Supplied by the caller; dispose only drops this reference.
     */
    private SQLiteDatabase db;
    private String configPath;

    public AndroidTutorialsLoader(Context ctx, SQLiteDatabase db, int w, int h) {
        this.db = db;
        // The path is resolved once here, so a locale change after construction is not picked up
        // until a new loader is created.
        configPath = String.format(getLocalePathPattern(), GameUtils.SCREEN_SIZE.getPathSegment());
    }

    /**
     * Any locale not listed, English included, falls back to the English config.
     */
    public String getLocalePathPattern() {
        switch(GameUtils.getCurLocale()) {
            case German: return tutorialConfigPathPattern_Ge;
            case French: return tutorialConfigPathPattern_Fr;
            case Italian: return tutorialConfigPathPattern_It;
            case Portuguese: return tutorialConfigPathPattern_Po;
            case Russian: return tutorialConfigPathPattern_Ru;
            case Spanish: return tutorialConfigPathPattern_Sp;
            default: return tutorialConfigPathPattern_En;
        }
    }

    public void loadData() {
        FileHandle fh = Gdx.files.internal(configPath);
        Scanner sc = new Scanner(fh.read());
        StringBuilder data = new StringBuilder();
        // Lines are joined without separators; a well-formed JSON file needs no whitespace between
        // tokens, so it parses the same as if read whole.
        while (sc.hasNextLine()) {
            data.append(sc.nextLine());
        }
        Gson gson = new Gson();
        TutorialList tutorialsList = gson.fromJson(data.toString(), TutorialList.class);
        for (TutorialList.Tutorial tutorial: tutorialsList.getTutorials()) {
            // The stored copy holds only the columns read back in isRecordExists, so whether an
            // update happens depends on how Tutorial.equals treats the other fields; equal rows
            // are left untouched.
            TutorialList.Tutorial tutorialDB = isRecordExists(tutorial);
            if (tutorialDB != null && !tutorialDB.equals(tutorial)) {
                updateRecord(tutorial, tutorialDB.getId());
            }else if(tutorialDB == null) {
                insertRecord(tutorial);
            }
        }
    }

    // Doubles single quotes so the value can be placed inside a SQL string literal
    private static String escape(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    private void insertRecord(TutorialList.Tutorial tutorial) {
        //insert data into db
        StringBuilder insertBuilder = new StringBuilder();
        insertBuilder.append("INSERT INTO ").append("tutorials");
        // Values below are written in the same order as this column list, so a new column has to
        // be added at the same place in both lists.
        insertBuilder.append("(");
        insertBuilder.append("level_id").append(", ");
        insertBuilder.append("activate").append(", ");
        insertBuilder.append("position").append(", ");
        insertBuilder.append("highlight").append(", ");
        insertBuilder.append("arrow_to_x").append(", ");
        insertBuilder.append("arrow_to_y").append(", ");
        insertBuilder.append("tutorialtext").append(", ");
        insertBuilder.append("condition").append(", ");
        insertBuilder.append("text_if_true").append(", ");
        insertBuilder.append("text_if_false").append(", ");
        insertBuilder.append("showed").append(", ");
        insertBuilder.append("ad").append(", ");
        insertBuilder.append("spotlight").append(", ");
        insertBuilder.append("available_after_level");
        insertBuilder.append(")");
        insertBuilder.append(" VALUES ").append("(");
        insertBuilder.append("\'" + tutorial.getLevelId() + "\'").append(", ");
        insertBuilder.append("\'" + escape(tutorial.getActivate()) + "\'").append(", ");
        insertBuilder.append("\'" + escape(tutorial.getPosition()) + "\'").append(", ");
        insertBuilder.append("\'" + escape(tutorial.getHighlight()) + "\'").append(", ");
        insertBuilder.append("\'" + tutorial.getArrowTo().x + "\'").append(", ");
        insertBuilder.append("\'" + tutorial.getArrowTo().y + "\'").append(", ");
        insertBuilder.append("\'" + escape(tutorial.getText()) + "\'").append(", ");
        // Without a text condition, all three condition columns get a single space, while a null
        // ad or spotlight below becomes an empty string.
        insertBuilder.append(tutorial.getTextCondition() == null ? "\' \'" : "\'" + escape(tutorial.getTextCondition().getConditionName()) + "\'").append(", ");
        insertBuilder.append(tutorial.getTextCondition() == null ? "\' \'" : "\'" + escape(tutorial.getTextCondition().getTextIfTrue()) + "\'").append(", ");
        insertBuilder.append(tutorial.getTextCondition() == null ? "\' \'" : "\'" + escape(tutorial.getTextCondition().getTextIfFalse()) + "\'").append(", ");
        // New rows always start as not yet shown.
        insertBuilder.append(0).append(", ");
        insertBuilder.append(tutorial.getAd() == null ? "\'\'" : "\'" + escape(tutorial.getAd()) + "\'").append(", ");
        insertBuilder.append(tutorial.getSpotlight() == null ? "\'\'" : "\'" + escape(tutorial.getSpotlight()) + "\'").append(", ");
        insertBuilder.append(tutorial.getAvailableAfterLevel());
        insertBuilder.append(")");
        // A failing insert is logged and skipped, and loadData carries on with the next tutorial.
        try {
            db.execSQL(insertBuilder.toString());
        } catch(SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites every content column of the row whose id, curTutId, came from isRecordExists.
     * showed is not in the SET list, so a tutorial already marked as shown stays shown after its
     * text changes.
     */
    private void updateRecord(TutorialList.Tutorial tutorial, int curTutId) {
        StringBuilder updateBuilder = new StringBuilder();
        updateBuilder.append("UPDATE ").append("tutorials").append(" SET ");
        updateBuilder.append("level_id").append("=").append(tutorial.getLevelId()).append(", ");
        updateBuilder.append("activate").append("=").append("\'").append(escape(tutorial.getActivate())).append("\', ");
        updateBuilder.append("position").append("=").append("\'").append(escape(tutorial.getPosition())).append("\', ");
        updateBuilder.append("highlight").append("=").append("\'").append(escape(tutorial.getHighlight())).append("\', ");
        updateBuilder.append("arrow_to_x").append("=").append(tutorial.getArrowTo().x).append(", ");
        updateBuilder.append("arrow_to_y").append("=").append(tutorial.getArrowTo().y).append(", ");
        updateBuilder.append("tutorialtext").append("=").append("\'").append(escape(tutorial.getText())).append("\', ");
        // Null handling for condition, ad and spotlight matches insertRecord, so a row reads the
        // same whether it was inserted or updated.
        updateBuilder.append("condition").append("=").append("\'").append(tutorial.getTextCondition() == null ? " " : escape(tutorial.getTextCondition().getConditionName())).append("\', ");
        updateBuilder.append("text_if_true").append("=").append("\'").append(tutorial.getTextCondition() == null ? " " : escape(tutorial.getTextCondition().getTextIfTrue())).append("\', ");
        updateBuilder.append("text_if_false").append("=").append("\'").append(tutorial.getTextCondition() == null ? " " : escape(tutorial.getTextCondition().getTextIfFalse())).append("\', ");
        updateBuilder.append("ad").append("=").append("\'").append(tutorial.getAd() == null ? "" : escape(tutorial.getAd())).append("\', ");
        updateBuilder.append("spotlight").append("=").append("\'").append(tutorial.getSpotlight() == null ? "" : escape(tutorial.getSpotlight())).append("\', ");
        updateBuilder.append("available_after_level").append("=").append("\'").append(tutorial.getAvailableAfterLevel()).append("\' ");
        // Matching on _id targets the row that was found, not every row with the same level_id and
        // activate.
        updateBuilder.append("WHERE ").append("_id").append("=").append(curTutId);
        try {
            db.execSQL(updateBuilder.toString());
        } catch(SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets showed to 1 for the given _id; an id with no row changes nothing and raises no error.
     */
    public void markTutorialAsShowed(int tutorialId) {
        StringBuilder updateBuilder = new StringBuilder();
        updateBuilder.append("UPDATE ").append("tutorials").append(" SET ");
        updateBuilder.append("showed").append("=").append(1);
        updateBuilder.append(" WHERE ").append("_id").append("=").append(tutorialId);
        try {
            db.execSQL(updateBuilder.toString());
        } catch(SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Tutorial from the row matching level_id and activate, or returns null when none
     * match or the query fails.
     */
    private TutorialList.Tutorial isRecordExists(TutorialList.Tutorial tutorial) {
        Cursor cursor = null;
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM ").append("tutorials").append(" ");
        query.append("WHERE ").append("level_id").append("=").append(tutorial.getLevelId()).append(" ");
        query.append("AND ").append("activate").append("=").append("\'").append(escape(tutorial.getActivate())).append("\'");
        try {
            cursor = db.rawQuery(query.toString(), null);
            TutorialList.Tutorial tutorialDB = null;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // If several rows match, each one overwrites tutorialDB, so the last row read is
                // returned.
                while (!cursor.isAfterLast()) {
                    tutorialDB = new TutorialList.Tutorial();
                    // Columns are read by position, relying on the table's column order from index
                    // 0 as the id through 8 as the shown flag; the condition, ad, spotlight and
                    // availability columns are not read.
                    tutorialDB.setId(cursor.getInt(0));
                    tutorialDB.setLevelId(cursor.getInt(1));
                    tutorialDB.setActivate(cursor.getString(2));
                    tutorialDB.setPosition(cursor.getString(3));
                    tutorialDB.setHighlight(cursor.getString(4));
                    tutorialDB.setArrowTo(new Vector2(cursor.getFloat(5),
                            cursor.getFloat(6)));
                    tutorialDB.setText(cursor.getString(7));
                    tutorialDB.setShowed(cursor.getInt(8));
                    cursor.moveToNext();
                }
                cursor.close();
            }
            return tutorialDB;
        } catch(SQLiteException e) {
            e.printStackTrace();
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Only releases the reference; the database is not closed here, and any later call that uses
     * db fails.
     */
    public void dispose() {
        db = null;
    }

}
