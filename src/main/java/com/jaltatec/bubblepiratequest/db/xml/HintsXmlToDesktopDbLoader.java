/*
 * Reads hint definitions from a UTF-8 XML file on disk and inserts each one into the Hints table
 * through a sqlite4java connection. fillHints calls getXmlPath to get the file path, then parses
 * every hint element, validates and escapes its fields, and passes them to fillHintRec.
 * fillHintRec inserts a row only when lookupHintRec finds none with the same orderNum. No
 * transaction wraps the inserts, so hints written before a failure stay in the table.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import com.almworks.sqlite4java.SQLiteConnection;
import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.jaltatec.bubblepiratequest.interfaces.IHintsLoader;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class HintsXmlToDesktopDbLoader implements IHintsLoader {
	private SQLiteConnection db;
	private String hintsXmlPath;

	public HintsXmlToDesktopDbLoader(SQLiteConnection dbObj) {
		db = dbObj;
	}

	/**
	 * Returns true on failure and false on success. An empty path, a file with no hint elements,
	 * an unreadable file or an invalid hint each return true.
	 */
	@Override
	public boolean fillHints() {
		getXmlPath();
		boolean error = false;
		if (hintsXmlPath.length() <= 0)
			return true;

		XmlReader xmlReader = new XmlReader();
		Element xmlRoot;
		Array<Element> hintsRoot;
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					new FileInputStream(new File(hintsXmlPath)), "utf8"));
			xmlRoot = xmlReader.parse(br);

			hintsRoot = xmlRoot.getChildrenByName("hint");
			if (hintsRoot.size == 0)
				return true;

			for (int i = 0; i < hintsRoot.size; i++) {
				Element hintRoot = hintsRoot.get(i);
				int order = hintRoot.getIntAttribute("id", -1);
				int type = hintRoot.getIntAttribute("type", -1);
				int invId = hintRoot.getIntAttribute("inventory_id", -1);
				String desc_ru = hintRoot.get("desc_ru", "");
				String desc_en = hintRoot.get("desc_en", "");
				String desc_ge = hintRoot.get("desc_ge", "");
				String desc_fr = hintRoot.get("desc_fr", "");
				String desc_it = hintRoot.get("desc_it", "");
				String desc_po = hintRoot.get("desc_po", "");
				String desc_sp = hintRoot.get("desc_sp", "");
				String texPath = hintRoot.get("texPath", "");
				int rx = hintRoot.getInt("rgnX", -1);
				int ry = hintRoot.getInt("rgnY", -1);
				int rw = hintRoot.getInt("rgnW", -1);
				int rh = hintRoot.getInt("rgnH", -1);
				// Every field except inventory_id is required. The first hint missing one stops
				// the loop, so later hints are skipped while earlier ones are already inserted.
				if (order == -1 || type == -1 || desc_ru.length() <= 0
						|| desc_en.length() <= 0 || desc_ge.length() <= 0
						|| desc_fr.length() <= 0 || desc_it.length() <= 0
						|| desc_po.length() <= 0 || desc_sp.length() <= 0
						|| texPath.length() <= 0 || rx == -1 || ry == -1
						|| rw == -1 || rh == -1) {
					error = true;
					break;
				}

				// Apostrophes are doubled because the values are pasted into single-quoted SQL
				// literals; for example, Captain's becomes Captain''s.
				desc_ru = desc_ru.replace("'", "''");
				desc_en = desc_en.replace("'", "''");
				desc_ge = desc_ge.replace("'", "''");
				desc_fr = desc_fr.replace("'", "''");
				desc_it = desc_it.replace("'", "''");
				desc_po = desc_po.replace("'", "''");
				desc_sp = desc_sp.replace("'", "''");

				fillHintRec(order, type, invId, desc_ru, desc_en, desc_ge,
						desc_fr, desc_it, desc_po, desc_sp, texPath, rx, ry, rw,
						rh);
			}
		} catch (IOException ex) {
			error = true;
		}

		return error;
	}

	/**
	 * Existing hints are left unchanged, and only a new orderNum gets a row.
	 */
	private void fillHintRec(int order, int type, int invId, String desc_ru,
			String desc_en, String desc_ge, String desc_fr, String desc_it,
			String desc_po, String desc_sp, String texPath, int rx, int ry,
			int rw, int rh) {
		boolean recExists = lookupHintRec(order);
		if (!recExists) {
			addHintRec(order, type, invId, desc_ru, desc_en, desc_ge, desc_fr,
					desc_it, desc_po, desc_sp, texPath, rx, ry, rw, rh);
		}
	}

	/**
	 * Counts rows with the given orderNum. No rows means absent, more than one means present, and
	 * a single row counts unless its column reads -1.
	 */
	private boolean lookupHintRec(int order) {
		int foundOrder = -1;
		boolean found = false;
		int recCnt = 0;
		SQLiteStatement st = null;
		String sql = "select orderNum from Hints where (orderNum=" + order
				+ ")";
		try {
			st = db.prepare(sql);
			while (st.step()) {
				foundOrder = st.columnInt(0);

				recCnt++;
			}
		} catch (SQLiteException ex) {
			// rows read before the error still count
		} finally {
			if (st != null)
				st.dispose();
		}

		if (recCnt < 1)
			found = false;
		else if (recCnt > 1)
			found = true;
		else if (foundOrder != -1)
			found = true;

		return found;
	}

	private void addHintRec(int order, int type, int invId, String desc_ru,
			String desc_en, String desc_ge, String desc_fr, String desc_it,
			String desc_po, String desc_sp, String texPath, int rx, int ry,
			int rw, int rh) {
		SQLiteStatement st = null;
		String sql = "insert into Hints(orderNum, type, invId, "
				+ "name_ru, name_en, name_ge, name_fr, name_it, "
				+ "name_po, name_sp, texPath, rx, ry, rw, rh) " + "VALUES("
				+ order + ", " + type + ", " + invId + ", '" + desc_ru + "', "
				+ "'" + desc_en + "', '" + desc_ge + "', '" + desc_fr + "', "
				+ "'" + desc_it + "', '" + desc_po + "', '" + desc_sp + "', "
				+ "'" + texPath + "', " + rx + ", " + ry + ", " + rw + ", "
				+ rh + ")";

		try {
			st = db.prepare(sql);

			st.step();
		} catch (SQLiteException ex) {
			// A failed insert is only printed and is not passed back, so fillHints still returns
			// false when every hint passed validation.
			ex.printStackTrace();
		} finally {
			if (st != null)
				st.dispose();
		}
	}

	/**
	 * Takes a MenuScreensUtils from MenuScreensManager only to read the hints path and disposes it
	 * straight after. fillHints calls this on each run.
	 */
	@Override
	public void getXmlPath() {
		MenuScreensUtils msUtils = MenuScreensManager.getMenuScreensUtils();

		hintsXmlPath = msUtils.getHintsXmlPath();

		msUtils.dispose();
	}

	/**
	 * Drops the connection reference. fillHints uses db, so it must be called before dispose.
	 */
	public void dispose() {
		db = null;
	}
}
