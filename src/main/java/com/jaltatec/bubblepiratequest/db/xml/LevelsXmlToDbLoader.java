/*
 * Loads level definitions from a UTF-8 XML asset into the Levels table of an Android
 * SQLiteDatabase, within one transaction. fillLevels gets the asset path from a MenuScreensUtils
 * built for the stored screen size. It validates each "level" element, shifts its map coordinates,
 * and splits its star thresholds. It then inserts a new row or updates an existing one. A missing
 * required value ends the transaction without marking it successful, so the whole batch is rolled
 * back. It returns true in that case and false after a full, committed load.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.jaltatec.bubblepiratequest.interfaces.ILevelsLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LevelsXmlToDbLoader implements ILevelsLoader {
	private Context ctx;
	private SQLiteDatabase db;
	/**
	 * The screen size is kept only to build the MenuScreensUtils that supplies the levels XML
	 * path.
	 */
	private int screenW;
	private int screenH;

	private String levelsXmlPath;

	public LevelsXmlToDbLoader(Context ctx, SQLiteDatabase db, int w, int h) {
		this.ctx = ctx;
		this.db = db;
		screenW = w;
		screenH = h;
	}

	@Override
	public boolean fillLevels() {
		getXmlPath();

		if (levelsXmlPath.length() <= 0) {
			return true;
		} else {
			XmlReader xmlReader = new XmlReader();

			try {
				// The path is resolved inside the app's assets, not the filesystem.
				final BufferedReader br = new BufferedReader(new InputStreamReader(ctx.getAssets().open(levelsXmlPath), "utf8"));
				final XmlReader.Element xmlRoot = xmlReader.parse(br);
				final Array<XmlReader.Element> levelsRoot = xmlRoot.getChildrenByName("level");

				if (levelsRoot.size == 0) {
					return true;
				}

				XmlReader.Element levelRoot = null;
				int area = -1;
				int order = -1;
				int type = -1;
				int lm_type = -1;
				int invId = -1;
				int prizes = -1;
				int unlock_stars = -1;
				String name_ru = "";
				String name_en = "";
				String name_ge = "";
				String name_fr = "";
				String name_it = "";
				String name_po = "";
				String name_sp = "";
				String starMap = "";
				float x = -1f;
				float y = -1f;

				// All inserts and updates in one call share this transaction, so a stop part way
				// through leaves the table as it was before the call.
				db.beginTransaction();

				try {
					for (int i = 0; i < levelsRoot.size; i++) {
						levelRoot = levelsRoot.get(i);
						area = levelRoot.getIntAttribute("area", -1);
						order = levelRoot.getIntAttribute("order", -1);
						type = levelRoot.getIntAttribute("type", -1);
						unlock_stars = levelRoot.getIntAttribute("unlock_stars", -1);
						lm_type = levelRoot.getIntAttribute("landmark_type", -1);
						invId = levelRoot.getIntAttribute("inventory_id", -1);
						prizes = levelRoot.getInt("prizes", -1);
						name_ru = levelRoot.get("name_ru", "");
						name_en = levelRoot.get("name_en", "");
						name_ge = levelRoot.get("name_ge", "");
						name_fr = levelRoot.get("name_fr", "");
						name_it = levelRoot.get("name_it", "");
						name_po = levelRoot.get("name_po", "");
						name_sp = levelRoot.get("name_sp", "");
						starMap = levelRoot.get("star_map", "");
						x = levelRoot.getFloat("x", -1f);
						y = levelRoot.getFloat("y", -1f);

						// inventory_id, landmark_type and prizes may be absent and are stored as
						// -1. Any required value left at its -1 or empty default ends the load.
						// Because setTransactionSuccessful has not been called, ending the
						// transaction discards every row written in this call.
						if ((area == -1) || (order == -1) || (type == -1) || (unlock_stars == -1) ||
								(name_ru.length() <= 0) || (name_en.length() <= 0) || (name_ge.length() <= 0) ||
								(name_fr.length() <= 0) || (name_it.length() <= 0) || (name_po.length() <= 0) ||
								(name_sp.length() <= 0) || (starMap.length() <= 0) || (x == -1f) || (y == -1f)) {
							// the finally block ends the transaction
							return true;
						} else {
							// Names are quote-escaped because addLevelRec and updateLevelRec place
							// them in single-quoted SQL literals.
							name_ru = name_ru.replace("'", "''");
							name_en = name_en.replace("'", "''");
							name_ge = name_ge.replace("'", "''");
							name_fr = name_fr.replace("'", "''");
							name_it = name_it.replace("'", "''");
							name_po = name_po.replace("'", "''");
							name_sp = name_sp.replace("'", "''");

							// areas 17..19 keep their coordinates without the map offset
							if ((area < 17) || (area > 19)) {
								// Math.round returns an int, so the shifted coordinate is a whole
								// number. For example, x = 512.4 with a delta of 100 is stored as
								// 412.0.
								x = Math.round(x - GameUtils.getMapXDelta());
								y = Math.round(y - GameUtils.getMapYDelta());
							}

							// star_map must hold at least three comma-separated integers:
							// "100,250,400" gives thresholds 100, 250 and 400. A shorter or
							// non-numeric value throws an unchecked exception that the IOException
							// handler does not catch; the finally block still ends the transaction
							// unsuccessfully.
							final String[] starMapPoints = starMap.split(",");
							final int star1MaxPoints = Integer.parseInt(starMapPoints[0]);
							final int star2MaxPoints = Integer.parseInt(starMapPoints[1]);
							final int star3MaxPoints = Integer.parseInt(starMapPoints[2]);
							fillLevelRec(order, area, type, lm_type, invId, prizes, name_ru, name_en, name_ge,
									name_fr, name_it, name_po, name_sp, star1MaxPoints, star2MaxPoints, star3MaxPoints,
									unlock_stars, x, y);
						}
					}

					// Reached only when every level passed validation, so only a complete load is
					// committed.
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			} catch (IOException e) {
				// Ends any transaction still open on the connection before reporting failure with
				// true.
				if (db.inTransaction()) {
					db.endTransaction();
				}

				return true;
			}
		}

		return false;
	}

	/**
	 * Updates the level when lookupLevelRec finds one with this order and type, and inserts it
	 * otherwise. Re-running a load therefore refreshes existing levels instead of skipping them.
	 */
	private void fillLevelRec(final int order, final int area, final int type, final int lm_type, final int invId,
								  final int prizes, String name_ru, String name_en, String name_ge, String name_fr,
								  String name_it, String name_po, String name_sp, final int star1MaxPoints,
								  final int star2MaxPoints, final int star3MaxPoints, final int unlock_stars,
								  final float x, final float y) {
		boolean recExists = lookupLevelRec(order, type);

		if (!recExists) {
			addLevelRec(order, area, type, lm_type, invId, prizes, name_ru, name_en, name_ge, name_fr, name_it,
					name_po, name_sp, star1MaxPoints, star2MaxPoints, star3MaxPoints, unlock_stars, x, y);
		} else {
			updateLevelRec(order, area, type, lm_type, invId, prizes, name_ru, name_en, name_ge, name_fr, name_it,
					name_po, name_sp, star1MaxPoints, star2MaxPoints, star3MaxPoints, unlock_stars, x, y);
		}
	}

	/**
	 * More than one match counts as existing. A single match counts unless its orderNum is -1, and
	 * no match means false.
	 */
	private boolean lookupLevelRec(final int order, final int type) {
		boolean result = false;
		final String sql = "select orderNum from Levels where (orderNum=" + order + ") and (type=" + type + ")";
		final Cursor cursor = db.rawQuery(sql, null);

		if (cursor.getCount() < 1) {
			cursor.close();
		} else {
			if (cursor.getCount() > 1) {
				cursor.close();
				result = true;
			} else {
				cursor.moveToFirst();
				int foundOrder = cursor.getInt(0);
				cursor.close();

				if (foundOrder != -1) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * The float coordinates are written in Java's default text form, such as 412.0.
	 */
	private void addLevelRec(final int order, final int area, final int type, final int lm_type, final int invId,
							 final int prizes, final String name_ru, final String name_en, final String name_ge,
							 final String name_fr, final String name_it, final String name_po, final String name_sp,
							 final int star1MaxPoints, final int star2MaxPoints, final int star3MaxPoints,
							 final int unlock_stars, final float x, final float y) {
		final String sql = "insert into Levels(orderNum, area, type, lmtype, invId, invPrize, name_ru, name_en, " +
				"name_ge, name_fr, name_it, name_po, name_sp, star1p, star2p, star3p, x, y, unlockStars) " +
				"VALUES(" + order + ", " + area + ", " + type + ", " + lm_type + ", " + invId + ", " + prizes + ", '" +
				name_ru + "', '" + name_en + "', '" + name_ge + "', '" + name_fr + "', '" + name_it + "', '" +
				name_po + "', '" + name_sp + "', " + star1MaxPoints + ", " + star2MaxPoints + ", " + star3MaxPoints +
				", " + x + ", " + y + ", " + unlock_stars + ")";

		db.execSQL(sql);
	}

	/**
	 * Its WHERE clause also requires a matching area, unlike the lookup. A level found by order
	 * and type under a different area is therefore matched by no row here.
	 */
	private void updateLevelRec(final int order, final int area, final int type, final int lm_type, final int invId,
								final int prizes, final String name_ru, final String name_en, final String name_ge,
								final String name_fr, final String name_it, final String name_po, final String name_sp,
								final int star1MaxPoints, final int star2MaxPoints, final int star3MaxPoints,
								final int unlock_stars, final float x, final float y) {
		final String sql = "update Levels set lmtype=" + lm_type + ", invId=" + invId + ", invPrize=" + prizes +
				", name_ru='" + name_ru + "', name_en='" + name_en + "', name_ge='" + name_ge + "', name_fr='" +
				name_fr + "', name_it='" + name_it + "', name_po='" + name_po + "', name_sp='" + name_sp + "', " +
				"star1p=" + star1MaxPoints + ", star2p=" + star2MaxPoints + ", star3p=" + star3MaxPoints +
				", x=" + x + ", y=" + y + ", unlockStars=" + unlock_stars + " " +
				"where (orderNum=" + order + ") and (area=" + area + ") and (type=" + type + ")";

		db.execSQL(sql);
	}

	@Override
	public void getXmlPath() {
		// The MenuScreensUtils is disposed once the path has been read; only the string is kept.
		final MenuScreensUtils menuScreensUtils = MenuScreensManager.getMenuScreensUtils(screenW, screenH);

		levelsXmlPath = menuScreensUtils.getMapObjectsXmlPath();
		menuScreensUtils.dispose();
	}

	/**
	 * Only clears the references; no call is made on the database or the context.
	 */
	public void dispose() {
		db = null;
		ctx = null;
	}
}
