/*
 * Reads level definitions from an XML file and adds each one to the Levels table of a SQLite
 * connection, skipping any level whose order number and type already have a row. fillLevels first
 * calls getXmlPath to set the path field. It then parses every "level" child of the root, checks
 * and adjusts its values, and passes them to fillLevelRec. fillLevelRec asks lookupLevelRec
 * whether a row exists before addLevelRec builds and runs the insert. The constructor supplies the
 * connection and dispose drops it, so fillLevels must run before dispose.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import com.almworks.sqlite4java.SQLiteConnection;
import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.jaltatec.bubblepiratequest.interfaces.ILevelsLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The class that implements 
 * {@link ILevelsLoader#fillLevels()} method
 * and adds records to the Levels table
 */
public class LevelsXmlToDesktopDbLoader
	implements ILevelsLoader {
	

	private String levelsXmlPath;
	private SQLiteConnection db;

	
	public LevelsXmlToDesktopDbLoader(SQLiteConnection db) {
		this.db = db;
	}
	
	
	/* (non-Javadoc)
	 * @see ILevelsLoader#fillLevels()
	 */
	@Override
	public boolean fillLevels() { //return true when xml contains no levels or has an error
		// The path field is set here and read on the next line, so this call must come first.
		getXmlPath();
		// An empty path means there is no file to read, and it is reported with true like the
		// other stop cases.
		if (levelsXmlPath.length() <= 0) {
			return true;
		}
		XmlReader xmlReader = new XmlReader();
		try {
			File xmlFile = new File(levelsXmlPath);
			BufferedReader br =
					new BufferedReader(new InputStreamReader(new FileInputStream(xmlFile), "utf8"));
			Element xmlRoot = xmlReader.parse(br);
			Array<Element> levelsRoot = xmlRoot.getChildrenByName("level");
			if (levelsRoot.size == 0) {
				return true;
			}
				for (int i = 0; i < levelsRoot.size; i++) {
					Element levelRoot = levelsRoot.get(i);
					// A value of -1 or "" marks an absent value for the check below.
					int area = levelRoot.getIntAttribute("area", -1);
					int order = levelRoot.getIntAttribute("order", -1);
					int type = levelRoot.getIntAttribute("type", -1);
					int unlock_stars = levelRoot.getIntAttribute("unlock_stars", -1);
					int lm_type = levelRoot.getIntAttribute("landmark_type", -1);
					int invId = levelRoot.getIntAttribute("inventory_id", -1);
					int prizes = levelRoot.getInt("prizes", -1);
					String name_ru = levelRoot.get("name_ru", "");
					String name_en = levelRoot.get("name_en", "");
					String name_ge = levelRoot.get("name_ge", "");
					String name_fr = levelRoot.get("name_fr", "");
					String name_it = levelRoot.get("name_it", "");
					String name_po = levelRoot.get("name_po", "");
					String name_sp = levelRoot.get("name_sp", "");
					String starMap = levelRoot.get("star_map", "");
					float x = levelRoot.getFloat("x", -1);
					float y = levelRoot.getFloat("y", -1);
										
					// One level with a missing required value stops the whole load with true.
					// Levels earlier in the file stay inserted and later ones are never read.
					// lm_type, invId and prizes are not checked and may be stored as -1.
					if (area == -1 || order == -1 || type == -1 ||
							unlock_stars == -1 || name_ru.length() <= 0 ||
							name_en.length() <= 0 || name_ge.length() <= 0 ||
							name_fr.length() <= 0 || name_it.length() <= 0 ||
							name_po.length() <= 0 || name_sp.length() <= 0 ||
							starMap.length() <= 0 || x == -1 || y == -1) {
						return true;
					}
					
					// Doubling single quotes lets the names sit inside the quoted SQL literals
					// that addLevelRec builds. For example, Pirate's Cove becomes Pirate''s Cove.
					name_ru = name_ru.replace("'", "''");
					name_en = name_en.replace("'", "''");
					name_ge = name_ge.replace("'", "''");
					name_fr = name_fr.replace("'", "''");
					name_it = name_it.replace("'", "''");
					name_po = name_po.replace("'", "''");
					name_sp = name_sp.replace("'", "''");
					
					// Areas 17 to 19 keep their coordinates as given. Every other area is shifted
					// by the map delta and rounded: x 512.4 with a delta of 100 becomes 412.
					if (area < 17 || area > 19) {
						x = Math.round(x - GameUtils.getMapXDelta());
						y = Math.round(y - GameUtils.getMapYDelta());
					}					
					// star_map must hold at least three comma-separated integers, such as
					// "1000,2500,4000" giving thresholds 1000, 2500 and 4000. Fewer parts or
					// non-numbers throw unchecked exceptions, which the IOException handler does
					// not catch.
					String[] starMapPoints = starMap.split(",");
					int star1MaxPoints = Integer.parseInt(starMapPoints[0]);
					int star2MaxPoints = Integer.parseInt(starMapPoints[1]);
					int star3MaxPoints = Integer.parseInt(starMapPoints[2]);
					
					fillLevelRec(order,	area,	type, lm_type, invId, prizes, name_ru, name_en,
							name_ge, name_fr, name_it, name_po,	name_sp, star1MaxPoints,
							star2MaxPoints, star3MaxPoints, unlock_stars, x, y);
				}
		} catch (IOException e) {
			// A failure to open or read the file is also reported as true.
			return true;
		}
		// false comes back only after every level passed the check. An insert error inside
		// addLevelRec does not change this result.
		return false;
	}

	/**
	 * Adds a record about new level or does nothing if the record already exists.
	 *
	 * @param order the order
	 * @param area the area
	 * @param type the type
	 * @param name_ru the name_ru
	 * @param name_en the name_en
	 * @param name_ge the name_ge
	 * @param name_fr the name_fr
	 * @param name_it the name_it
	 * @param name_po the name_po
	 * @param name_sp the name_sp
	 * @param star1MaxPoints the star1_max_points
	 * @param star2MaxPoints the star2_max_points
	 * @param star3MaxPoints the star3_max_points
	 * @param unlock_stars the unlock_stars
	 * @param x the x
	 * @param y the y
	 */
	private void fillLevelRec(int order, int area, int type, int lm_type, int invId,
			int prizes, String name_ru, String name_en, String name_ge,
			String name_fr, String name_it, String name_po,	String name_sp, 
			int star1MaxPoints, int star2MaxPoints,
			int star3MaxPoints, int unlock_stars, float x, float y) {
		// Rows are matched by order and type only. Rerunning on the same file inserts nothing new
		// and leaves changed fields of existing levels as they were.
		boolean recExists = lookupLevelRec(order, type); 
		if (recExists) {
			return;
		}
		addLevelRec(order, area, type, lm_type, invId, prizes, name_ru, name_en, name_ge,
				name_fr, name_it, name_po, name_sp, star1MaxPoints, star2MaxPoints,  
				star3MaxPoints, unlock_stars, x, y);
	}
	
	/**
	 * Returns true when at least one Levels row has this orderNum and type. A query error leaves
	 * recCnt at 0, so the result is false and an insert is attempted.
	 */
	private boolean lookupLevelRec(int order, int type) {
		boolean found = false;
		int foundOrder = -1;
		int recCnt = 0;
		String sql = "select orderNum from Levels where (orderNum=" + order +
				") and (type=" + type + ")";
		SQLiteStatement st = null;
		try {
			st = this.db.prepare(sql);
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
		// With exactly one row, the level counts as found only if the orderNum read back is not
		// -1. Two or more rows always count as found.
		if (recCnt >= 1) {
			if (recCnt > 1) {
				found = true;
			} else {
				if (foundOrder != -1) {
					found = true;
				}
			}
		}
		return found;
	}
	
	/**
	 * Values are written into the SQL text: numbers in Java's default form and names in single
	 * quotes. The column list puts unlockStars last, after x and y, unlike the parameter order.
	 * Errors are printed and otherwise ignored.
	 */
	private void addLevelRec(int order, int area, int type, int lm_type, int invId,
			int prizes, String name_ru, String name_en, String name_ge,
			String name_fr, String name_it, String name_po,	String name_sp, 
			int star1MaxPoints, int star2MaxPoints,
			int star3MaxPoints, int unlock_stars, float x, float y) {
		String sql = "insert into Levels(orderNum, area, type, lmtype, invId, invPrize, name_ru, " +
				"name_en, name_ge, name_fr, name_it, name_po, name_sp, " +
				"star1p, star2p, star3p, x, y, unlockStars) " +
				"VALUES(" + order + ", " + area + ", " + type + ", " + lm_type + ", " +
				invId + ", " + prizes + ", '" + name_ru + "', '" + name_en + "', '" + 
				name_ge + "', '" + name_fr + "', '" + name_it + "', '" +
				name_po + "', '" + name_sp + "', "+ star1MaxPoints + ", " +
				star2MaxPoints + ", " + star3MaxPoints + ", "+ x + ", " + y + ", " + unlock_stars + ")";
		SQLiteStatement st = null;
		try {
			st = this.db.prepare(sql);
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
	 * Fills the levels list path field.
	 */
	@Override
	public void getXmlPath() {
		// A utilities object is fetched for each call and disposed at once; only the path string
		// is kept.
		MenuScreensUtils menuScreensUtils = MenuScreensManager.getMenuScreensUtils();
		levelsXmlPath = menuScreensUtils.getMapObjectsXmlPath();
		menuScreensUtils.dispose();
	}
	
	/**
	 * Cleans internal resources
	 */
	public void dispose() {
		// After this, fillLevels can no longer reach the database.
		this.db = null;
	}
}
