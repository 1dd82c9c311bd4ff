/*
 * Loads collection items from an XML file on disk into the Collections table through a sqlite4java
 * connection, adding only items that are not stored yet. fillCollections takes the path from
 * getXmlPath, parses item elements, and checks and quote-escapes each item. It then calls
 * fillCollectionRec, which inserts the item through addCollectionRec when lookupCollectionRec
 * finds no row with the same orderNum and area. No transaction wraps the loop, so rows inserted
 * before an invalid item stay in the table. The result is true when nothing was found or loading
 * stopped early, and false after the last item.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import com.almworks.sqlite4java.SQLiteConnection;
import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.jaltatec.bubblepiratequest.interfaces.ICollectionsLoader;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CollectionsXmlToDesktopDbLoader implements ICollectionsLoader {
	private SQLiteConnection db;
	private String collectionsXmlPath;

	public CollectionsXmlToDesktopDbLoader(SQLiteConnection db){
		this.db = db;
	}
	
	@Override
	public boolean fillCollections() {
		getXmlPath();
		// An empty path means there is nothing to load, and no statement is run.
		if(collectionsXmlPath.length()<=0) return true;
		XmlReader xmlReader = new XmlReader();
		try {
			// The path is opened as a file in the file system, not as an Android asset.
			File xmlFile = new File(collectionsXmlPath);
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(xmlFile), "utf8"));
			Element xmlRoot = xmlReader.parse(br);
			Array<Element> collectRoot = xmlRoot.getChildrenByName("item"); 
			if(collectRoot.size == 0) return true;
			for(int i=0;i<collectRoot.size;i++){
				Element itemRoot = collectRoot.get(i);

				// Missing values fall back to -1 or an empty string so the check below rejects the
				// item; a real value of -1 is rejected too.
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

				if(order == -1 || area == -1 || name_ru.length()<=0 || name_en.length()<=0 ||
						name_ge.length()<=0 || name_fr.length()<=0 || name_it.length()<=0 ||
						name_po.length()<=0 || name_sp.length()<=0  || texPath.length()<=0 ||
						rx == -1 || ry == -1 || rw == -1 || rh == -1){
					// Items inserted earlier in this run are kept, since each insert is run
					// separately with no enclosing transaction.
					return true;
				}

				// Doubles single quotes so each name fits inside a quoted SQL literal, e.g.
				// Captain's Hat becomes Captain''s Hat.
				name_ru = name_ru.replace("'", "''");
				name_en = name_en.replace("'", "''");
				name_ge = name_ge.replace("'", "''");
				name_fr = name_fr.replace("'", "''");
				name_it = name_it.replace("'", "''");
				name_po = name_po.replace("'", "''");
				name_sp = name_sp.replace("'", "''");

				fillCollectionRec(order, area, name_ru, name_en, name_ge, name_fr, name_it, name_po, name_sp, texPath, rx, ry, rw, rh);
			}
		} catch (IOException e) {
			return true;
		} 

		return false;
	}
	
	/**
	 * A record that already exists is left unchanged; the XML only adds missing orderNum and area
	 * pairs.
	 */
	private void fillCollectionRec(int order, int area, String name_ru, String name_en,
			String name_ge, String name_fr, String name_it, String name_po, String name_sp,
			String texPath, float rx, float ry, float rw, float rh) {
		boolean recExists = lookupCollectionRec(order, area);
		if(!recExists) {
			addCollectionRec(order, area, name_ru, name_en, name_ge, name_fr, name_it, name_po, name_sp, texPath, rx, ry, rw, rh);
		}
	}	
	
	/**
	 * Counts matching rows by stepping the statement; more than one row, or one row whose orderNum
	 * isn't -1, means the record exists. An SQLiteException is swallowed, so the rows counted
	 * before it decide the result; with none counted it returns false and an insert follows.
	 */
	private boolean lookupCollectionRec(int order, int area){
		boolean result = false;
		String sql = "select orderNum from Collections where (orderNum="+order+") and (area="+area+")";
		SQLiteStatement st = null;
		int foundOrder = -1;
		int recCnt = 0;
		try{
			st = db.prepare(sql);
			while(st.step()){
				foundOrder = st.columnInt(0);
				recCnt++;
			}
		} catch (SQLiteException e) {
			
		} finally{
			// The statement is disposed on every path, including after an exception.
			if(st != null) st.dispose();
		}

		if(recCnt<1) { 
			
		}else{
			if(recCnt > 1){
				result = true;
			}else{
				if(foundOrder != -1) result = true;
			}
		}
		return result;
	}

	private void addCollectionRec(int order, int area, String name_ru, String name_en,
			String name_ge, String name_fr, String name_it, String name_po, String name_sp,
			String texPath, float rx, float ry, float rw, float rh) {
		// The float coordinates append as Java text, e.g. rx 12 becomes 12.0.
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
		SQLiteStatement st = null;
		try{
			st = db.prepare(sql);
			// A single step runs the insert; an SQLiteException is only printed, so the loop in
			// fillCollections goes on and can still return false.
			st.step();
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally{
			if(st != null) st.dispose();
		}
	}

	@Override
	public void getXmlPath() {
		// Uses the helper without a screen size, unlike the Android loader.
		MenuScreensUtils msu = MenuScreensManager.getMenuScreensUtils();
		this.collectionsXmlPath = msu.getCollectionsXmlPath();
		msu.dispose();
	}
	/**
	 * Drops the connection reference without disposing the connection.
	 */
	public void dispose(){
		this.db = null;
	}
}
