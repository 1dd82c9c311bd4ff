/*
 * Loads the tutorial definitions for the current locale and screen size from a JSON asset into the
 * tutorials table, and marks tutorials as shown. loadData picks a path pattern by locale and fills
 * it with the screen size segment. It parses the JSON with Gson and looks up each tutorial by
 * level id and activate value. It inserts when no row matches and updates when the stored row
 * differs. Statements are built as text, and SQLite errors are printed and swallowed. The
 * constructor supplies the connection and dispose clears it.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import com.almworks.sqlite4java.SQLiteConnection;
import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.google.gson.Gson;
import com.jaltatec.bubblepiratequest.game.tutorial.TutorialList;
import com.jaltatec.bubblepiratequest.game.tutorial.TutorialList.Tutorial;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.Scanner;

public class TutorialsLoader {

	/**
	 * Each pattern holds one %s, which loadData fills with the screen size path segment.
	 */
	private final String tutorialConfigPathPattern_Ru = "data/json/screenConfig/%s/learningConfig_ru.json"; 
	private final String tutorialConfigPathPattern_En = "data/json/screenConfig/%s/learningConfig_en.json";
	private final String tutorialConfigPathPattern_Ge = "data/json/screenConfig/%s/learningConfig_ge.json"; 
	private final String tutorialConfigPathPattern_Fr = "data/json/screenConfig/%s/learningConfig_fr.json";
	private final String tutorialConfigPathPattern_It = "data/json/screenConfig/%s/learningConfig_it.json";
	private final String tutorialConfigPathPattern_Po = "data/json/screenConfig/%s/learningConfig_po.json";
	private final String tutorialConfigPathPattern_Sp = "data/json/screenConfig/%s/learningConfig_sp.json";

	private SQLiteConnection db;

	public TutorialsLoader(SQLiteConnection db) {
		this.db = db;
	}

	/**
	 * Gets the locale path pattern.
	 *
	 * @return the locale path pattern
	 */
	public String getLocalePathPattern() {
		String levelsXmlPath;
		// Any locale not listed here falls back to the English file.
		switch (GameUtils.getCurLocale()) {
			case German:
				levelsXmlPath = tutorialConfigPathPattern_Ge;
				break;
			case French:
				levelsXmlPath = tutorialConfigPathPattern_Fr;
				break;
			case Italian:
				levelsXmlPath = tutorialConfigPathPattern_It;
				break;
			case Portuguese:
				levelsXmlPath = tutorialConfigPathPattern_Po;
				break;
			case Russian:
				levelsXmlPath = tutorialConfigPathPattern_Ru;
				break;
			case Spanish:
				levelsXmlPath = tutorialConfigPathPattern_Sp;
				break;
			default:
				levelsXmlPath = tutorialConfigPathPattern_En;
				break;
		}
		return levelsXmlPath;
	}

	public void loadData() {
		// For Russian the path becomes data/json/screenConfig/, then the segment, then
		// /learningConfig_ru.json.
		String filePath = String.format(getLocalePathPattern(), GameUtils.SCREEN_SIZE.getPathSegment());
		FileHandle handle = Gdx.files.internal(filePath);
		Scanner scanner = new Scanner(handle.read());
		StringBuilder builder = new StringBuilder();
		// nextLine drops line breaks, so lines are joined with no separator. JSON syntax survives
		// this, but text broken across lines inside a string value is joined without a space.
		while(scanner.hasNextLine()) {
			builder.append(scanner.nextLine());
		}
		Gson gson = new Gson();
		TutorialList tutorialsList = gson.fromJson(builder.toString(), TutorialList.class);
		for (Tutorial tutorial : tutorialsList.getTutorials()) {
			// A stored row equal to the JSON entry is left untouched. Updating reuses the stored
			// _id, and inserting happens only when no row matched.
			Tutorial record = isRecordExists(tutorial);
            if (record != null && !record.equals(tutorial)) {
                updateRecord(tutorial, record.getId());
			} else if (record == null) {
				insertRecord(tutorial);
			}
		}
	}

	/**
	 * New rows always start with showed 0 and every value is quoted. With no condition, the three
	 * condition columns get a single space; a missing ad or spotlight becomes an empty string.
	 * getArrowTo must not be null here or in updateRecord.
	 */
	private void insertRecord(Tutorial tutorial) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("INSERT INTO ").append("tutorials");
		sqlBuilder.append("(");
		sqlBuilder.append("level_id").append(", ");
		sqlBuilder.append("activate").append(", ");
		sqlBuilder.append("position").append(", ");
		sqlBuilder.append("highlight").append(", ");
		sqlBuilder.append("arrow_to_x").append(", ");
		sqlBuilder.append("arrow_to_y").append(", ");
		sqlBuilder.append("tutorialtext").append(", ");
		sqlBuilder.append("condition").append(", ");
		sqlBuilder.append("text_if_true").append(", ");
		sqlBuilder.append("text_if_false").append(", ");
		sqlBuilder.append("showed").append(", ");
		sqlBuilder.append("ad").append(", ");
		sqlBuilder.append("spotlight").append(", ");
		sqlBuilder.append("available_after_level");
		sqlBuilder.append(")");
		sqlBuilder.append(" VALUES ").append("(");
		// Text values are quoted, and single quotes inside tutorial texts are doubled.
		sqlBuilder.append("'"+tutorial.getLevelId()+"'").append(", ");
		// Only the text, text_if_true and text_if_false values pass through escapeQuotes. The
		// others go in unchanged.
		sqlBuilder.append("'"+tutorial.getActivate()+"'").append(", ");
		sqlBuilder.append("'"+tutorial.getPosition()+"'").append(", ");
		sqlBuilder.append("'"+tutorial.getHighlight()+"'").append(", ");
		sqlBuilder.append("'"+tutorial.getArrowTo().x+"'").append(", ");
		sqlBuilder.append("'"+tutorial.getArrowTo().y+"'").append(", ");
		sqlBuilder.append("'"+escapeQuotes(tutorial.getText())+"'").append(", ");
		sqlBuilder.append(tutorial.getTextCondition() == null ? "'"+" "+"'" :
				"'"+tutorial.getTextCondition().getConditionName()+"'").append(", ");
		sqlBuilder.append(tutorial.getTextCondition() == null ? "'"+" "+"'" :
				"'"+escapeQuotes(tutorial.getTextCondition().getTextIfTrue())+"'").append(", ");
		sqlBuilder.append(tutorial.getTextCondition() == null ? "'"+" "+"'" :
				"'"+escapeQuotes(tutorial.getTextCondition().getTextIfFalse())+"'").append(", ");
		// markTutorialAsShowed later sets this to 1.
		sqlBuilder.append("0").append(", ");
		sqlBuilder.append(tutorial.getAd() == null ? "''" : "'"+tutorial.getAd()+"'").append(", ");
		sqlBuilder.append(tutorial.getSpotlight() == null ? "''" : "'"+tutorial.getSpotlight()+"'").
				append(", ");
		sqlBuilder.append("'"+tutorial.getAvailableAfterLevel()+"'");
		sqlBuilder.append(")");

		SQLiteStatement st = null;
		try {
			st = this.db.prepare(sqlBuilder.toString());
			st.step();
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (st != null) {
				st.dispose();
			}
		}
	}

	/**
	 * Overwrites every content column of the row with this _id but leaves showed alone, so a
	 * tutorial already shown stays marked after its text changes. Here level_id and the arrow
	 * coordinates are written unquoted.
	 */
	private void updateRecord(Tutorial tutorial, int id) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("UPDATE ").append("tutorials").append(" SET ");
		sqlBuilder.append("level_id").append("=").append(tutorial.getLevelId()).append(", ");
		sqlBuilder.append("activate").append("=").append("'").
				append(tutorial.getActivate()).append("', ");
		sqlBuilder.append("position").append("=").append("'").
				append(tutorial.getPosition()).append("', ");
		sqlBuilder.append("highlight").append("=").append("'").
				append(tutorial.getHighlight()).append("', ");
		sqlBuilder.append("arrow_to_x").append("=").append(tutorial.getArrowTo().x).
				append(", ");
		sqlBuilder.append("arrow_to_y").append("=").append(tutorial.getArrowTo().y).
				append(", ");
		sqlBuilder.append("tutorialtext").append("=").append("'").
				append(escapeQuotes(tutorial.getText())).append("', ");
		sqlBuilder.append("condition").append("=").append("'").
				append(tutorial.getTextCondition() == null ? " " : tutorial.getTextCondition().
						getConditionName()).append("', ");
		sqlBuilder.append("text_if_true").append("=").append("'").
				append(tutorial.getTextCondition() == null ? " " : escapeQuotes(tutorial.getTextCondition().
						getTextIfTrue())).append("', ");
		sqlBuilder.append("text_if_false").append("=").append("'").
				append(tutorial.getTextCondition() == null ? " " : escapeQuotes(tutorial.getTextCondition().
						getTextIfFalse())).append("', ");
		sqlBuilder.append("ad").append("=").append("'").
				append(tutorial.getAd() == null ? "" : tutorial.getAd()).append("', ");
		sqlBuilder.append("spotlight").append("=").append("'").
				append(tutorial.getSpotlight() == null ? "" : tutorial.getSpotlight()).append("', ");
		sqlBuilder.append("available_after_level").append("=").append("'").
				append(tutorial.getAvailableAfterLevel()).append("' ");
		sqlBuilder.append("WHERE ").append("_id").append("=").append(id);

		SQLiteStatement st = null;
		try {
			st = this.db.prepare(sqlBuilder.toString());
			st.step();
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (st != null) {
				st.dispose();
			}
		}
	}

	/**
	 * Sets showed to 1 for the row whose _id is given. Nothing changes if no row has that id.
	 */
	public void markTutorialAsShowed(int id) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("UPDATE ").append("tutorials").append(" SET ");
		// Only the row with the given id gets showed set to 1.
		sqlBuilder.append("showed").append("=").append(1);
		sqlBuilder.append(" WHERE ").append("_id").append("=").append(id);

		SQLiteStatement st = null;
		try {
			st = this.db.prepare(sqlBuilder.toString());
			st.step();
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (st != null) {
				st.dispose();
			}
		}
	}

	/**
	 * Reads columns 0 to 8 by position into id, level id, activate, position, highlight, arrow
	 * coordinates, text and showed. Condition, ad, spotlight and available_after_level are not
	 * read back.
	 */
	private Tutorial isRecordExists(Tutorial tutorial) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("SELECT * FROM ").append("tutorials").append(" ");
		sqlBuilder.append("WHERE ").append("level_id").append("=").append(tutorial.getLevelId()).append(" ");
		sqlBuilder.append("AND ").append("activate").append("=").append("'").
				append(tutorial.getActivate()).append("'");
		SQLiteStatement st = null;
		try {
			st = this.db.prepare(sqlBuilder.toString());
			Tutorial t = null;
			// When several rows match, the last one read is returned. No match gives null, as does
			// a query error.
			while (st.step()) {
				t = new Tutorial();
				t.setId(st.columnInt(0));
				t.setLevelId(st.columnInt(1));
				t.setActivate(st.columnString(2));
				t.setPosition(st.columnString(3));
				t.setHighlight(st.columnString(4));
				t.setArrowTo(new Vector2((float)st.columnDouble(5), (float)st.columnDouble(6)));
				t.setText(st.columnString(7));
				t.setShowed(st.columnInt(8));
			}
			return t;
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (st != null) {
				st.dispose();
			}
		}
		return null;
	}

	private static String escapeQuotes(Object value) {
		// A null value stays null, and string concatenation then writes it into the SQL as the
		// text null.
		return value == null ? null : value.toString().replace("'", "''");
	}

	/**
	 * Cleans internal resources
	 */
	public void dispose() {
		// Afterwards loadData and markTutorialAsShowed can no longer reach the database.
		this.db = null;
	}

}
