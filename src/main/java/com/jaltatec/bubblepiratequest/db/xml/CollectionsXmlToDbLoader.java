/*
 * Loads collection items from an XML asset into the Collections table of an Android SQLite
 * database, inserting new rows and updating existing ones. fillCollections gets the asset path
 * from getXmlPath and parses every item element. It checks and quote-escapes each item's fields,
 * then hands the item to fillCollectionRec, which asks lookupCollectionRec whether to call
 * addCollectionRec or updateCollectionRec. One transaction covers the whole run, so the rows are
 * committed together only when every item is valid. The result is true when nothing was found or
 * loading stopped early, and false once every item was written.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.jaltatec.bubblepiratequest.interfaces.ICollectionsLoader;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CollectionsXmlToDbLoader implements ICollectionsLoader {
	private Context ctx;
	private SQLiteDatabase db;
	private String collectionsXmlPath;
	/**
	 * Screen size, passed to MenuScreensManager so it supplies the collections XML path for that
	 * size.
	 */
	private int screenW, screenH;
	
	public CollectionsXmlToDbLoader(Context ctx, SQLiteDatabase db, int w, int h){
		this.ctx = ctx;
		this.db = db;
		this.screenW = w;
		this.screenH = h;
	}

	/**
	 * Returns true for an empty path, no item elements, an invalid item or an I/O error, and false
	 * only after the loop ends and the transaction is marked successful.
	 */
	@Override
	public boolean fillCollections() {
		getXmlPath();
		// getXmlPath must set the field first; an empty path means there is nothing to load and
		// the database is not touched.
		if(collectionsXmlPath.length()<=0) return true;
		XmlReader xmlReader = new XmlReader();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(ctx.getAssets().open(collectionsXmlPath) , "utf8"));
			Element xmlRoot = xmlReader.parse(br);
			Array<Element> collectRoot = xmlRoot.getChildrenByName("item"); 
			if(collectRoot.size == 0) return true;
			db.beginTransaction();
			try{
				for(int i=0;i<collectRoot.size;i++){
					Element itemRoot = collectRoot.get(i);

					// Missing values fall back to -1 or an empty string, which the check below
					// rejects; an item whose real value is -1 is rejected the same way.
					int order = itemRoot.getIntAttribute("id", -1);
					int area = itemRoot.getIntAttribute("area", -1);

					String name_ru = itemRoot.get("name_ru", "");
					String name_en = itemRoot.get("name_en", "");
					String name_ge = itemRoot.get("name_ge", "");
					String name_fr = itemRoot.get("name_fr", "");
					String name_it = itemRoot.get("name_it", "");
					String name_po = itemRoot.get("name_po", "");
					String name_sp = itemRoot.get("name_sp", "");

					String texPath = itemRoot.get("texturePath", "");
					int rx = itemRoot.getInt("rx", -1);
					int ry = itemRoot.getInt("ry", -1);
					int rw = itemRoot.getInt("rw", -1);
					int rh = itemRoot.getInt("rh", -1);

					// Every field is required, and one incomplete item ends the whole run rather
					// than skipping just that item.
					if(order == -1 || area == -1 || name_ru.length()<=0 || name_en.length()<=0 ||
							name_ge.length()<=0 || name_fr.length()<=0 || name_it.length()<=0 ||
							name_po.length()<=0 || name_sp.length()<=0  || texPath.length()<=0 ||
							rx == -1 || ry == -1 || rw == -1 || rh == -1){
						// the finally block ends (and rolls back) the transaction
						return true;
					}

					// Doubles single quotes so each name fits inside a quoted SQL literal, e.g.
					// Captain's Hat becomes Captain''s Hat; texPath is used as read.
					name_ru = name_ru.replace("'", "''");
					name_en = name_en.replace("'", "''");
					name_ge = name_ge.replace("'", "''");
					name_fr = name_fr.replace("'", "''");
					name_it = name_it.replace("'", "''");
					name_po = name_po.replace("'", "''");
					name_sp = name_sp.replace("'", "''");

					fillCollectionRec(order, area, name_ru, name_en, name_ge, name_fr, name_it, name_po, name_sp, texPath, rx, ry, rw, rh);
				}
				// Reached only when every item was written; without this call endTransaction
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
	
	/**
	 * rx..rh arrive as ints and widen to float, so they reach the SQL text in a form such as 12.0.
	 */
	private void fillCollectionRec(int order, int area, String name_ru, String name_en,
			String name_ge, String name_fr, String name_it, String name_po, String name_sp,
			String texPath, float rx, float ry, float rw, float rh) {
		boolean recExists = lookupCollectionRec(order, area);
		if(!recExists) {
			addCollectionRec(order, area, name_ru, name_en, name_ge, name_fr, name_it, name_po, name_sp, texPath, rx, ry, rw, rh);
		}else{ 
			updateCollectionRec(order, area, name_ru, name_en, name_ge, name_fr, name_it, name_po, name_sp, texPath, rx, ry, rw, rh);
		}
	}	
	
	/**
	 * Returns true if a row with this orderNum and area exists: more than one match, or one match
	 * whose orderNum isn't -1. Because order -1 is rejected earlier, a single match always counts;
	 * e.g. order 5, area 2 with one stored row gives true and leads to an update.
	 */
	private boolean lookupCollectionRec(int order, int area){
		boolean result = false;
		String sql = "select orderNum from Collections where (orderNum="+order+") and (area="+area+")";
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

	private void addCollectionRec(int order, int area, String name_ru, String name_en,
			String name_ge, String name_fr, String name_it, String name_po, String name_sp,
			String texPath, float rx, float ry, float rw, float rh) {
		// Names go into single-quoted literals already escaped by fillCollections; the floats
		// append as Java text, e.g. rx 12 becomes 12.0.
		String sql = "insert into Collections(orderNum, area, name_ru, name_en, name_ge, name_fr, name_it, name_po, name_sp, texPath, rx, ry, rw, rh) VALUES("
				+ order + ", "
				+ area + ", "
				+ "'" + name_ru + "',"
				+ " '" + name_en + "',"
				+ " '" + name_ge + "',"
				+ " '" + name_fr + "',"
				+ " '" + name_it + "',"
				+ " '" + name_po + "',"
				+ " '" + name_sp + "',"
				+ " '" + texPath + "',"
				+ " " + rx + ","
				+ " " + ry + ","
				+ " " + rw + ","
				+ " " + rh + ")";
		db.execSQL(sql);
	}

	private void updateCollectionRec(int order, int area, String name_ru, String name_en,
			String name_ge, String name_fr, String name_it, String name_po, String name_sp,
			String texPath, float rx, float ry, float rw, float rh) {
		// orderNum and area form the where-clause key and stay unchanged; every other column is
		// overwritten with the XML values.
		String sql = "update Collections set "
				+ "name_ru='" + name_ru + "', "
				+ "name_en='" + name_en + "', "
				+ "name_ge='" + name_ge + "', "
				+ "name_fr='" + name_fr + "', "
				+ "name_it='" + name_it + "', "
				+ "name_po='" + name_po + "', "
				+ "name_sp='" + name_sp + "', "
				+ "texPath='" + texPath + "', "
				+ "rx=" + rx + ", "
				+ "ry=" + ry + ", "
				+ "rw=" + rw + ", "
				+ "rh=" + rh 
				+ " where (orderNum="+order+") and (area="+area+")";
		db.execSQL(sql);
	}

	@Override
	public void getXmlPath() {
		// The helper is created for this screen size only to read the path and is disposed right
		// after.
		MenuScreensUtils msu = MenuScreensManager.getMenuScreensUtils(screenW, screenH);
		this.collectionsXmlPath = msu.getCollectionsXmlPath();
		msu.dispose();
	}
	/**
	 * Drops both references without closing the database; fillCollections can't run after this.
	 */
	public void dispose(){
		this.db = null;
		this.ctx = null;
	}
}
