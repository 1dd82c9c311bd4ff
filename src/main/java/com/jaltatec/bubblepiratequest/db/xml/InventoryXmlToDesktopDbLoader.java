/*
 * Copies inventory type and inventory item definitions from two UTF-8 XML files on the local
 * filesystem into the InventoryTypes and Inventory tables of an sqlite4java connection. getXmlPath
 * fills both path fields. fillInventoryTypes calls it first, so fillInventory depends on that call
 * having happened. Each fill method walks its XML entries, validates them, doubles single quotes
 * in text, then runs a lookup-then-insert pair per entry. Rows that already exist are left
 * untouched. Both fill methods return true when they stop early or fail, and false when every
 * entry was processed.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import com.almworks.sqlite4java.SQLiteConnection;
import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.jaltatec.bubblepiratequest.interfaces.IInventoryLoader;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class InventoryXmlToDesktopDbLoader implements IInventoryLoader {
	private SQLiteConnection db;
	/**
	 * Both paths stay null until getXmlPath runs, and the fill methods call length() on them.
	 */
	private String invTypesXmlPath;
	private String invXmlPath;

	public InventoryXmlToDesktopDbLoader(SQLiteConnection db) {
		this.db = db;
	}

	/**
	 * Returns true for a missing path, a read or parse error, an empty list or an invalid entry.
	 * Returns false only after every type entry has been handed to fillInventoryTypeRec.
	 */
	@Override
	public boolean fillInventoryTypes() {
		// This also sets invXmlPath, which fillInventory reads without fetching it itself.
		getXmlPath();

		if (invTypesXmlPath.length() > 0) {
			XmlReader xmlReader = new XmlReader();

			try {
				final File xmlFile = new File(invTypesXmlPath);
				// The file is opened from a plain filesystem path and decoded as UTF-8.
				final BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(xmlFile), "utf8"));
				// Only direct children of the root element named "type" are taken; other elements
				// are ignored.
				final Array<XmlReader.Element> invTypesRoot = xmlReader.parse(br).getChildrenByName("type");

				// An empty list counts as a stop: nothing is written and true is returned.
				if (invTypesRoot.size == 0) {
					return true;
				}

				XmlReader.Element invTypeRoot = null;
				int order = -1;
				String name_ru = "";

				for (int i = 0; i < invTypesRoot.size; i++) {
					invTypeRoot = invTypesRoot.get(i);
					order = invTypeRoot.getIntAttribute("id", -1);
					name_ru = invTypeRoot.get("name_ru", "");

					// The first entry lacking an id or a Russian name ends the loop with true.
					// Types written for earlier entries stay in the table, and later entries are
					// never read.
					if ((order == -1) || (name_ru.length() <= 0)) {
						return true;
					} else {
						// Doubling quotes keeps the value valid inside the SQL single-quoted
						// literal, so a name like Captain's becomes Captain''s.
						name_ru = name_ru.replace("'", "''");
						fillInventoryTypeRec(order, name_ru);
					}
				}
			} catch (IOException e) {
				return true;
			}
		} else {
			return true;
		}

		// Reached only when every entry was valid, whether or not each one produced a new row.
		return false;
	}

	/**
	 * Inserts only when no row with this order number exists, so an existing type keeps its old
	 * name even if the XML changed.
	 */
	private void fillInventoryTypeRec(final int order, final String name_ru) {
		boolean recExists = lookupInventoryTypeRec(order);

		if (!recExists) {
			addInventoryTypeRec(order, name_ru);
		}
	}

	/**
	 * Counts the rows matching the order number, remembering the last orderNum read. More than one
	 * row means true; exactly one row means true unless its value is -1; no rows means false.
	 */
	private boolean lookupInventoryTypeRec(final int order) {
		boolean result = false;
		int foundOrder = -1;
		int recCnt = 0;
		String sql = "select orderNum from InventoryTypes where (orderNum=" + order + ")";
		SQLiteStatement st = null;

		try {
			// If prepare or step throws, the count keeps whatever it had reached. A failure before
			// any row gives false, and the caller then attempts an insert.
			st = db.prepare(sql);

			while (st.step()) {
				foundOrder = st.columnInt(0);
				recCnt++;
			}
		} catch (SQLiteException e) {
		} finally {
			if (st != null) {
				st.dispose();
			}
		}

		if (recCnt >= 1) {
			if (recCnt > 1) {
				result = true;
			} else {
				if (foundOrder != -1) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Builds the INSERT by concatenation, so name_ru must already have its quotes doubled. An
	 * SQLiteException from prepare or step is caught and dropped, and the statement is always
	 * disposed.
	 */
	private void addInventoryTypeRec(final int order, final String name_ru) {
		String sql = "insert into InventoryTypes(orderNum, name_ru) " +
				"VALUES(" + order + ", '" + name_ru + "')";
		SQLiteStatement st = null;

		try {
			st = db.prepare(sql);
			st.step();
		} catch (SQLiteException e) {
		} finally {
			if (st != null) {
				st.dispose();
			}
		}
	}

	/**
	 * Uses invXmlPath as getXmlPath last set it, so getXmlPath, directly or through
	 * fillInventoryTypes, must have run before this. The return convention matches
	 * fillInventoryTypes: true for a stop, false once all entries were processed.
	 */
	@Override
	public boolean fillInventory() {
		if (invXmlPath.length() <= 0) {
			return true;
		} else {
			XmlReader xmlReader = new XmlReader();

			try {
				final File xmlFile = new File(invXmlPath);
				final BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(xmlFile), "utf8"));
				final XmlReader.Element xmlRoot = xmlReader.parse(br);
				// Only direct children of the root named "inventory" are read.
				final Array<XmlReader.Element> invsRoot = xmlRoot.getChildrenByName("inventory");

				if (invsRoot.size == 0) {
					return true;
				}

				XmlReader.Element invRoot = null;
				int order = -1;
				int type = -1;
				String name_ru = "";
				String desc_ru = "";
				String popup_ru = "";
				String name_en = "";
				String desc_en = "";
				String popup_en = "";
				String name_ge = "";
				String desc_ge = "";
				String popup_ge = "";
				String name_fr = "";
				String desc_fr = "";
				String popup_fr = "";
				String name_it = "";
				String desc_it = "";
				String popup_it = "";
				String name_po = "";
				String desc_po = "";
				String popup_po = "";
				String name_sp = "";
				String desc_sp = "";
				String popup_sp = "";
				int scPrice = -1;
				int hcPrice = -1;
				int needLevel = -1;
				int needTest = -1;
				String videoPath = "";
				String params = "";
				String items = "";
				String texPath = "";
				int rx = -1;
				int ry = -1;
				int rw = -1;
				int rh = -1;

				for (int i = 0; i < invsRoot.size; i++) {
					invRoot = invsRoot.get(i);
					order = invRoot.getIntAttribute("id", -1);
					type = invRoot.getIntAttribute("type", -1);
					name_ru = invRoot.get("name_ru", "");
					desc_ru = invRoot.get("description_ru", "");
					popup_ru = invRoot.get("popup_ru", "");
					name_en = invRoot.get("name_en", "");
					desc_en = invRoot.get("description_en", "");
					popup_en = invRoot.get("popup_en", "");
					name_ge = invRoot.get("name_ge", "");
					desc_ge = invRoot.get("description_ge", "");
					popup_ge = invRoot.get("popup_ge", "");
					name_fr = invRoot.get("name_fr", "");
					desc_fr = invRoot.get("description_fr", "");
					popup_fr = invRoot.get("popup_fr", "");
					name_it = invRoot.get("name_it", "");
					desc_it = invRoot.get("description_it", "");
					popup_it = invRoot.get("popup_it", "");
					name_po = invRoot.get("name_po", "");
					desc_po = invRoot.get("description_po", "");
					popup_po = invRoot.get("popup_po", "");
					name_sp = invRoot.get("name_sp", "");
					desc_sp = invRoot.get("description_sp", "");
					popup_sp = invRoot.get("popup_sp", "");
					// Numeric fields use -1 as the "absent" marker, so a real value of -1 cannot
					// be told apart from a missing one.
					scPrice = invRoot.getInt("sc_price", -1);
					hcPrice = invRoot.getInt("hc_price", -1);
					needLevel = invRoot.getInt("need_level", -1);
					// need_test is read but not validated, so an entry without it is still stored
					// with -1.
					needTest = invRoot.getInt("need_test", -1);
					videoPath = invRoot.get("flv_link", "");
					params = invRoot.get("params", "");
					items = invRoot.get("items", "");
					texPath = invRoot.get("texturePath", "");
					rx = invRoot.getInt("rx", -1);
					ry = invRoot.getInt("ry", -1);
					rw = invRoot.getInt("rw", -1);
					rh = invRoot.getInt("rh", -1);

					// The required values are id and type, all seven names, both prices,
					// need_level, texturePath and the four rectangle values. Descriptions, popups,
					// flv_link, params and items may be empty. The first entry that fails these
					// checks returns true, and rows added for earlier entries remain.
					if ((order == -1) || (type == -1) || (name_ru.length() <= 0) || (name_en.length() <= 0) ||
							(name_ge.length() <= 0) || (name_fr.length() <= 0) || (name_it.length() <= 0) ||
							(name_po.length() <= 0) || (name_sp.length() <= 0) || (scPrice == -1) || (hcPrice == -1) ||
							(needLevel == -1) || (texPath.length() <= 0) || (rx == -1) || (ry == -1) || (rw == -1) || (rh == -1)) {
						return true;
					} else {
						// Every text field is quote-escaped because addInventoryRec places each
						// one inside single quotes in the SQL.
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
						videoPath = videoPath.replace("'", "''");
						params = params.replace("'", "''");
						items = items.replace("'", "''");
						texPath = texPath.replace("'", "''");
						// The escaped values are passed in the same order as the parameters of
						// fillInventoryRec and addInventoryRec, so a reordering must change all
						// three together.
						fillInventoryRec(order, type, name_ru, desc_ru, popup_ru, name_en, desc_en, popup_en, name_ge,
								desc_ge, popup_ge, name_fr, desc_fr, popup_fr, name_it, desc_it, popup_it, name_po,
								desc_po, popup_po, name_sp, desc_sp, popup_sp, scPrice, hcPrice, needLevel, needTest,
								videoPath, params, items, texPath, rx, ry, rw, rh);
					}
				}
			} catch (IOException e) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Skips the insert when lookupInventoryRec finds an item with the same order number and type.
	 * Existing items are never updated from the XML.
	 */
	private void fillInventoryRec(final int order, final int type,
								  final String name_ru, final String desc_ru, final String popup_ru,
								  final String name_en, final String desc_en, final String popup_en,
								  final String name_ge, final String desc_ge, final String popup_ge,
								  final String name_fr, final String desc_fr, final String popup_fr,
								  final String name_it, final String desc_it, final String popup_it,
								  final String name_po, final String desc_po, final String popup_po,
								  final String name_sp, final String desc_sp, final String popup_sp,
								  final int scPrice, final int hcPrice, final int needLevel,
								  final int needTest, final String videoPath, final String params,
								  final String items, final String texPath, final int rx, final int ry,
								  final int rw, final int rh) {
		boolean recExists = lookupInventoryRec(order, type);

		if (!recExists) {
			addInventoryRec(order, type, name_ru, desc_ru, popup_ru, name_en, desc_en, popup_en, name_ge, desc_ge,
					popup_ge, name_fr, desc_fr, popup_fr, name_it, desc_it, popup_it, name_po, desc_po, popup_po,
					name_sp, desc_sp, popup_sp, scPrice, hcPrice, needLevel, needTest, videoPath, params, items,
					texPath, rx, ry, rw, rh);
		}
	}

	/**
	 * Matches on both orderNum and type, so the same id under two types yields two separate rows.
	 * The count rules are the same as in lookupInventoryTypeRec.
	 */
	private boolean lookupInventoryRec(final int order, final int type) {
		boolean result = false;
		int foundOrder = -1;
		int recCnt = 0;
		String sql = "select orderNum from Inventory where (orderNum=" + order + ") and (type=" + type + ")";
		SQLiteStatement st = null;

		try {
			st = db.prepare(sql);

			while (st.step()) {
				foundOrder = st.columnInt(0);
				recCnt++;
			}
		} catch (SQLiteException e) {
		} finally {
			if (st != null) {
				st.dispose();
			}
		}

		if (recCnt >= 1) {
			if (recCnt > 1) {
				result = true;
			} else {
				if (foundOrder != -1) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * needTest is written to the test_allowed column. All other values go to columns of matching
	 * names, with the descriptions shortened to desc_*. Text values are wrapped in single quotes
	 * and numbers are inserted bare.
	 */
	private void addInventoryRec(final int order, final int type,
								 final String name_ru, final String desc_ru, final String popup_ru,
                                 final String name_en, final String desc_en, final String popup_en,
                                 final String name_ge, final String desc_ge, final String popup_ge,
                                 final String name_fr, final String desc_fr, final String popup_fr,
                                 final String name_it, final String desc_it, final String popup_it,
                                 final String name_po, final String desc_po, final String popup_po,
                                 final String name_sp, final String desc_sp, final String popup_sp,
								 final int scPrice, final int hcPrice, final int needLevel,
								 final int needTest, final String videoPath, final String params,
								 final String items, final String texPath, final int rx, final int ry,
								 final int rw, final int rh) {
		String sql = "insert into Inventory(orderNum, type, " +
				"name_ru, desc_ru, popup_ru, name_en, desc_en, popup_en, name_ge, desc_ge, popup_ge, " +
				"name_fr, desc_fr, popup_fr, name_it, desc_it, popup_it, name_po, desc_po, popup_po, " +
				"name_sp, desc_sp, popup_sp, scPrice, hcPrice, needLevel, test_allowed, videoPath, " +
				"params, items, texPath, rx, ry, rw, rh) " +
				"VALUES(" + order + ", " + type + ", '" +
				name_ru + "', '" + desc_ru + "', '" + popup_ru + "', '" + name_en + "', '" + desc_en + "', '" +
				popup_en + "', '" + name_ge + "', '" + desc_ge + "', '" + popup_ge + "', '" +
				name_fr + "', '" + desc_fr + "', '" + popup_fr + "', '" + name_it + "', '" + desc_it + "', '" +
				popup_it + "', '" + name_po + "', '" + desc_po + "', '" + popup_po + "', '" +
				name_sp + "', '" + desc_sp + "', '" + popup_sp + "', " + scPrice + ", " + hcPrice +
				", " + needLevel + ", " + needTest + ", '" + videoPath + "', '" + params + "', '" + items + "', '" +
				texPath + "', " + rx + ", " + ry + ", " + rw + ", " + rh + ")";
		SQLiteStatement st = null;

		try {
			st = db.prepare(sql);
			st.step();
		} catch (SQLiteException e) {
			// Unlike the type insert, a failed item insert prints its stack trace; the loop in
			// fillInventory still carries on.
			e.printStackTrace();
		} finally {
			if (st != null) {
				st.dispose();
			}
		}
	}

	/**
	 * Takes one MenuScreensUtils instance, reads both paths from it, then disposes it. The paths
	 * stay valid after disposal because they are held as strings in the fields.
	 */
	@Override
	public void getXmlPath() {
		final MenuScreensUtils menuScreensUtils = MenuScreensManager.getMenuScreensUtils();

		invTypesXmlPath = menuScreensUtils.getInventoryTypesXmlPath();
		invXmlPath = menuScreensUtils.getInventoryXmlPath();
		menuScreensUtils.dispose();
	}

	/**
	 * Only clears the field; no call is made on the connection itself.
	 */
	public void dispose() {
		db = null;
	}
}
