/*
 * Loads hints from an XML asset into the Hints table of an Android SQLite database, inserting new
 * rows and updating existing ones by orderNum. fillHints gets the asset path from getXmlPath and
 * parses every hint element. It checks and quote-escapes each hint's fields, then passes the hint
 * to fillHintRec, which asks lookupHintRec whether to call addHintRec or updateHintRec. One
 * transaction covers the whole run, so the rows are committed together only when every hint is
 * valid. The result is true when nothing was found or loading stopped early, and false once all
 * hints were written.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.jaltatec.bubblepiratequest.interfaces.IHintsLoader;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class HintsXmlToDbLoader implements IHintsLoader {
	private Context ctx;
	private SQLiteDatabase db;
	private String hintsXmlPath;
	/**
	 * Screen size, passed to MenuScreensManager so it supplies the hints XML path for that size.
	 */
	private int screenW, screenH;
	
	public HintsXmlToDbLoader(Context ctx, SQLiteDatabase db, int w, int h){
		this.ctx = ctx;
		this.db = db;
		this.screenW = w;
		this.screenH = h;
	}
	
	/**
	 * Returns true for an empty path, no hint elements, an invalid hint or an I/O error, and false
	 * only after the loop ends and the transaction is marked successful.
	 */
	@Override
	public boolean fillHints() {
		getXmlPath();
		// getXmlPath must set the field first; an empty path means nothing is loaded and the
		// database is not touched.
		if(hintsXmlPath.length()<=0) return true;
		XmlReader xmlReader = new XmlReader();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(ctx.getAssets().open(hintsXmlPath) , "utf8"));
			Element xmlRoot = xmlReader.parse(br);
			Array<Element> hintsRoot = xmlRoot.getChildrenByName("hint"); 
			if(hintsRoot.size == 0) return true;
			db.beginTransaction();
			try{
				for(int i=0;i<hintsRoot.size;i++){
					Element hintRoot = hintsRoot.get(i);

					int order = hintRoot.getIntAttribute("id", -1);
					int type = hintRoot.getIntAttribute("type", -1);
					// inventory_id is not part of the check below, so a hint without it is stored
					// with invId -1.
					int invId = hintRoot.getIntAttribute("inventory_id", -1);

					String desc_ru = hintRoot.get("desc_ru", "");
					String desc_en = hintRoot.get("desc_en", "");
					String desc_ge = hintRoot.get("desc_ge", "");
					String desc_fr = hintRoot.get("desc_fr", "");
					String desc_it = hintRoot.get("desc_it", "");
					String desc_po = hintRoot.get("desc_po", "");
					String desc_sp = hintRoot.get("desc_sp", "");

					String texPath = hintRoot.get("texPath", "");
					// The region is read from rgnX..rgnH and stored later in the rx..rh columns;
					// -1 marks a missing value.
					int rx = hintRoot.getInt("rgnX", -1);
					int ry = hintRoot.getInt("rgnY", -1);
					int rw = hintRoot.getInt("rgnW", -1);
					int rh = hintRoot.getInt("rgnH", -1);

					// Every field except inventory_id is required, and one incomplete hint ends
					// the whole run.
					if(order == -1 || type == -1 || desc_ru.length()<=0 || desc_en.length()<=0 ||
							desc_ge.length()<=0 || desc_fr.length()<=0 || desc_it.length()<=0 ||
							desc_po.length()<=0 || desc_sp.length()<=0  || texPath.length()<=0 ||
							rx == -1 || ry == -1 || rw == -1 || rh == -1){
						// the finally block ends (and rolls back) the transaction
						return true;
					}

					// Doubles single quotes so each text fits inside a quoted SQL literal, e.g.
					// Captain's Hat becomes Captain''s Hat; texPath is used as read.
					desc_ru = desc_ru.replace("'", "''");
					desc_en = desc_en.replace("'", "''");
					desc_ge = desc_ge.replace("'", "''");
					desc_fr = desc_fr.replace("'", "''");
					desc_it = desc_it.replace("'", "''");
					desc_po = desc_po.replace("'", "''");
					desc_sp = desc_sp.replace("'", "''");

					fillHintRec(order, type, invId, desc_ru, desc_en, desc_ge, desc_fr, desc_it, desc_po, desc_sp, texPath, rx, ry, rw, rh);
				}
				// Reached only when every hint was written; without this call endTransaction
				// discards all rows of this run.
				db.setTransactionSuccessful();
			}finally{
				db.endTransaction();
			}
		} catch (IOException e) {
			// The asset open and the parse happen before beginTransaction, so an error there
			// leaves no transaction; the check ends one only if it is still active.
			if(db.inTransaction()) db.endTransaction();
			return true;
		}
		
		return false;
	}
	
	private void fillHintRec(int order, int type, int invId, String desc_ru, String desc_en,
			String desc_ge, String desc_fr, String desc_it, String desc_po, String desc_sp,
			String texPath, int rx, int ry, int rw, int rh) {
		// Hints are keyed by orderNum alone; type plays no part in the lookup.
		boolean recExists = lookupHintRec(order);
		if(!recExists) {
			addHintRec(order, type, invId, desc_ru, desc_en, desc_ge, desc_fr, desc_it, desc_po, desc_sp, texPath, rx, ry, rw, rh);
		}else{ 	
			updateHintRec(order, type, invId, desc_ru, desc_en, desc_ge, desc_fr, desc_it, desc_po, desc_sp, texPath, rx, ry, rw, rh);
		}
	}	
	
	/**
	 * Returns true if a row with this orderNum exists: more than one match, or one match whose
	 * orderNum isn't -1. Since order -1 is rejected earlier, a single match always counts; e.g.
	 * order 7 with one stored row gives true and leads to an update.
	 */
	private boolean lookupHintRec(int order){
		boolean result = false;
		String sql = "select orderNum from Hints where (orderNum="+order+")";
		Cursor cursor = db.rawQuery(sql, null); 
		if(cursor.getCount()<1) { 
			cursor.close();
		}else{
			if(cursor.getCount() > 1){
				cursor.close();
				result = true;
			}else{
				cursor.moveToFirst();
				int foundOrder = cursor.getInt(0); 
				cursor.close();
				if(foundOrder != -1) result = true;
			}
		}
		return result;
	}

	private void addHintRec(int order, int type, int invId, String desc_ru, String desc_en,
			String desc_ge, String desc_fr, String desc_it, String desc_po, String desc_sp,
			String texPath, int rx, int ry, int rw, int rh) {
		// Each desc_* text goes into the matching name_* column; the int region values append
		// without decimals, e.g. 12.
		String sql = "insert into Hints(orderNum, type, invId, name_ru, name_en, name_ge, name_fr, name_it, name_po, name_sp, texPath, rx, ry, rw, rh) VALUES("
				+ order + ", "
				+ type + ", "
				+ invId + ", "
				+ "'" + desc_ru + "',"
				+ " '" + desc_en + "',"
				+ " '" + desc_ge + "',"
				+ " '" + desc_fr + "',"
				+ " '" + desc_it + "',"
				+ " '" + desc_po + "',"
				+ " '" + desc_sp + "',"
				+ " '" + texPath + "',"
				+ " " + rx + ","
				+ " " + ry + ","
				+ " " + rw + ","
				+ " " + rh + ")";
		db.execSQL(sql);
	}

	private void updateHintRec(int order, int type, int invId, String desc_ru, String desc_en,
			String desc_ge, String desc_fr, String desc_it, String desc_po, String desc_sp,
			String texPath, int rx, int ry, int rw, int rh) {
		// type and invId are overwritten along with the texts and region; orderNum stays as the
		// where-clause key.
		String sql = "update Hints set "
				+ "type=" + type + ", "
				+ "invId=" + invId + ", "
				+ "name_ru='" + desc_ru + "', "
				+ "name_en='" + desc_en + "', "
				+ "name_ge='" + desc_ge + "', "
				+ "name_fr='" + desc_fr + "', "
				+ "name_it='" + desc_it + "', "
				+ "name_po='" + desc_po + "', "
				+ "name_sp='" + desc_sp + "', "
				+ "texPath='" + texPath + "', "
				+ "rx=" + rx + ", "
				+ "ry=" + ry + ", "
				+ "rw=" + rw + ", "
				+ "rh=" + rh 
				+ " where (orderNum="+order+")";
		db.execSQL(sql);
	}

	@Override
	public void getXmlPath() {
		// The helper is created for this screen size only to read the path and is disposed right
		// after.
		MenuScreensUtils msu = MenuScreensManager.getMenuScreensUtils(screenW, screenH);
		this.hintsXmlPath = msu.getHintsXmlPath();
		msu.dispose();
	}
	/**
	 * Drops both references without closing the database; fillHints can't run after this.
	 */
	public void dispose(){
		this.db = null;
		this.ctx = null;
	}
}
