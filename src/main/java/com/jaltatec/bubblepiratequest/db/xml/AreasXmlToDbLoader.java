/*
 * Loads map area definitions from an XML asset into the SQLite table Areas on Android. fillAreas
 * first calls getXmlPath to get the asset path for the screen size. It then parses every area
 * element, checks and normalises its fields, and hands each one to fillAreaRec, which uses
 * lookupAreaRec to choose between addAreaRec and updateAreaRec by orderNum. All writes of one call
 * share a single transaction, so a run that stops early leaves the table as it was.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.jaltatec.bubblepiratequest.interfaces.IAreasLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AreasXmlToDbLoader implements IAreasLoader
{
	private SQLiteDatabase db;
	private Context ctx;
	/**
	 * Set by getXmlPath, which fillAreas calls first, so it is null until the first load.
	 */
	private String areasXmlPath;
	private int screenW;
	private int screenH;

    /**
     * The screen size is kept only so getXmlPath can pick the area XML through MenuScreensManager.
     */
    public AreasXmlToDbLoader(Context ctx, SQLiteDatabase db, int screenW, int screenH) 
	{
		this.ctx = ctx;
		this.db = db;
		this.screenW = screenW;
		this.screenH = screenH;
	}

	/**
	 * Returns true when nothing was committed: empty path, no area elements, a missing required
	 * field or an IOException. Returns false after every area was written and committed. Other
	 * exceptions, such as from a malformed border, leave the method after the finally block ends
	 * the transaction uncommitted.
	 */
	@Override
	public boolean fillAreas() 
	{
		getXmlPath();

		if (areasXmlPath.length() <= 0)
			return true;

		XmlReader xmlReader = new XmlReader();
		try
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(
					ctx.getAssets().open(areasXmlPath),
					"utf8"));
			XmlReader.Element xmlRoot = xmlReader.parse(br);
			Array<XmlReader.Element> areasRoot = xmlRoot.getChildrenByName("area");
			if (areasRoot.size == 0)
				return true;
			
			// Opened only after parsing succeeded. The inner finally always ends it, and it
			// commits only if setTransactionSuccessful was reached.
			db.beginTransaction();
			try
			{
				for (int i = 0; i < areasRoot.size; i++)
				{
					XmlReader.Element areaRoot = areasRoot.get(i);
					// -1 is the missing-value marker for every numeric field below, so an XML
					// value of exactly -1 is also rejected by the check that follows.
					int order = areaRoot.getIntAttribute("id", -1);
					
					String name_ru = areaRoot.get("name_ru", "");
					String name_en = areaRoot.get("name_en", "");
					String name_ge = areaRoot.get("name_ge", "");
					String name_fr = areaRoot.get("name_fr", "");
					String name_it = areaRoot.get("name_it", "");
					String name_po = areaRoot.get("name_po", "");
					String name_sp = areaRoot.get("name_sp", "");
					
					int colPrice = areaRoot.getInt("collectionPrice", -1);
					int unlockLevels = areaRoot.getInt("unlockLevels", -1);
					float cx = areaRoot.getFloat("cx", -1);
					float cy = areaRoot.getFloat("cy", -1);
					String border = areaRoot.get("border", "");
					float starx = areaRoot.getFloat("starx", -1);
					float stary = areaRoot.getFloat("stary", -1);
					String cloudsPath = areaRoot.get("cloudsPath", "");
					String trailsPath = areaRoot.get("trailsPath", "");
					String shipPath = areaRoot.get("shipPath", "");
					String openTexturePath = areaRoot.get("openTexturePath", "");
					String closedTexturePath = areaRoot.get("closedTexturePath", "");
					// Unlike the other reads this one has no default, so an area without a type
					// attribute throws instead of being rejected.
					int areaType = areaRoot.getIntAttribute("type");
					String additionalTexture = areaRoot.get("additionalTexturePathPattern","");
					
					// One incomplete area aborts the whole file, including areas already written
					// in this loop. The path fields and type are not checked.
					if (order == -1 || name_ru.length() <= 0 ||
						name_en.length() <= 0 || name_ge.length() <= 0 ||
						name_fr.length() <= 0 || name_it.length() <= 0 ||
						name_po.length() <= 0 || name_sp.length() <= 0 ||
						colPrice == -1 || unlockLevels == -1 || cx == -1 ||
						cy == -1 || border.length() <= 0 ||
						starx == -1 || stary == -1)
					{
						// the finally block ends the transaction without committing
						return true;
					}

					// Single quotes are doubled because the names are spliced into SQL string
					// literals, so it's becomes it''s. The path strings skip this step.
					name_ru = name_ru.replace("'", "''");
					name_en = name_en.replace("'", "''");
					name_ge = name_ge.replace("'", "''");
					name_fr = name_fr.replace("'", "''");
					name_it = name_it.replace("'", "''");
					name_po = name_po.replace("'", "''");
					name_sp = name_sp.replace("'", "''");
					
					// The border is x,y,width,height: "10,20,300,150" gives bx=10, by=20, bw=300,
					// bh=150. Fewer than four parts, or a part that is not an integer, throws out
					// of the loop.
					String[] bElem = border.split(",");
					int bx = Integer.parseInt(bElem[0]);
					int by = Integer.parseInt(bElem[1]);
					int bw = Integer.parseInt(bElem[2]);
					int bh = Integer.parseInt(bElem[3]);
					
					// The star position is shifted by the map offsets from GameUtils and rounded.
					// With starx=512.6 and an x delta of 100 it becomes 413. The centre cx, cy is
					// stored unshifted.
					starx = Math.round(starx - GameUtils.getMapXDelta());
					stary = Math.round(stary - GameUtils.getMapYDelta());
					fillAreaRec(order,
								name_ru,name_en,name_ge,name_fr,name_it,name_po,name_sp,
								colPrice, unlockLevels,
								cx, cy,
								bx, by, bw, bh,
								starx, stary,
								cloudsPath, trailsPath, shipPath, openTexturePath, closedTexturePath,
								areaType,additionalTexture);
				}
				
				db.setTransactionSuccessful();
			}
			finally
			{
				db.endTransaction();
			}
		}
		catch (IOException e)
		{
			// Ends any transaction still open so the database is not left inside one.
			if (db.inTransaction())
				db.endTransaction();

			return true;
		}
		
		return false;
	}

	/**
	 * Keeps one row per orderNum across reloads by updating an existing row instead of inserting.
	 * The update leaves openTexturePath, closedTexturePath, type and additionalTexturePathPattern
	 * as they already were in the table.
	 */
	private void fillAreaRec(int order, 
							 String name_ru, String name_en, String name_ge, String name_fr, String name_it, String name_po, String name_sp, 
							 int colPrice, int unlockLevels,
							 float cx, float cy, 
							 float bx, float by, float bw, float bh,
							 float starx, float stary,
							 String cloudsPath, String trailsPath, String shipPath, String openTexturePath, String closedTexturePath,
							 int areaType,String additionalTexture)
	{
		boolean recExists = lookupAreaRec(order);
		if (!recExists)
			addAreaRec(order, 
					name_ru,name_en,name_ge,name_fr,name_it,name_po,name_sp,
					colPrice, unlockLevels,
					cx, cy,
					bx, by, bw, bh,
					starx, stary,
					cloudsPath, trailsPath, shipPath, openTexturePath, closedTexturePath,
					areaType,additionalTexture);
		else
			// update record
			updateAreaRec(order,
					name_ru,name_en,name_ge,name_fr,name_it,name_po,name_sp,
					colPrice, unlockLevels,
					cx, cy,
					bx, by, bw, bh,
					starx, stary,
					cloudsPath, trailsPath, shipPath);
	}
	
	/**
	 * No matching row gives false and two or more give true. Exactly one gives true unless its
	 * stored orderNum is -1. The cursor is closed on each path before returning.
	 */
	private boolean lookupAreaRec(int order)
	{
	    int curRec = 0;
	    boolean isFound = false;
	    
	    String sql = "select orderNum from Areas where (orderNum=" + order + ")";
	    
	    Cursor cursor = db.rawQuery(sql, null);
	    curRec = cursor.getCount();
	    if (curRec < 1)
	    {
	    	cursor.close();
	    	return false;
	    }
	    else if (curRec > 1)
	    {
	    	cursor.close();
	    	return true;
	    }
	    else // 1 rec
	    {
	    	cursor.moveToFirst();
	    	int foundOrder = cursor.getInt(0);
	    	cursor.close();
	    	isFound = (foundOrder != -1);
	    }
	    
	    return isFound;
	}
	
	private void addAreaRec(int order, 
							 String name_ru, String name_en, String name_ge, String name_fr, String name_it, String name_po, String name_sp, 
							 int colPrice, int unlockLevels,
							 float cx, float cy, 
							 float bx, float by, float bw, float bh,
							 float starx, float stary,
							 String cloudsPath, String trailsPath, String shipPath, String openTexturePath, String closedTexturePath,
							 int areaType, String additionalTexture)
	{
	    String sql = "insert into Areas(orderNum, "
	    		+ "name_ru, name_en, name_ge, name_fr, name_it, name_po, name_sp, "
	    		+ "colPrice, unlockLevels, "
	    		+ "cx, cy, "
	    		+ "bx, by, bw, bh, starx, stary, cloudsPath, trailsPath, shipPath, "
	    		+ "openTexturePath, closedTexturePath, type, additionalTexturePathPattern) "
	    		+ "VALUES("
	    		+ order + ", '"
	    		+ name_ru + "', '" + name_en + "', '" + name_ge + "', '" + name_fr + "', '" + name_it + "', '" + name_po + "', '" + name_sp + "', "
	    		+ colPrice + ", " + unlockLevels + ", "
	    		+ cx + ", " + cy + ", "
	    		+ bx + ", " + by + ", " + bw + ", " + bh + ", "
	    		+ starx + ", " + stary + ", "
	    		+ "'" + cloudsPath + "', '" + trailsPath + "', '" + shipPath + "', "
	    		+ "'" + openTexturePath + "', '" + closedTexturePath + "', "
	    		+ areaType + ", '" + additionalTexture + "')";
	    db.execSQL(sql);
	}
	
	private void updateAreaRec(int order, 
			 String name_ru, String name_en, String name_ge, String name_fr, String name_it, String name_po, String name_sp, 
			 int colPrice, int unlockLevels,
			 float cx, float cy, 
			 float bx, float by, float bw, float bh,
			 float starx, float stary,
			 String cloudsPath, String trailsPath, String shipPath)
	{
		String sql = "update Areas set "
				+ "name_ru='" + name_ru + "', name_en='" + name_en + "', "
				+ "name_ge='" + name_ge + "', name_fr='" + name_fr + "', "
				+ "name_it='" + name_it + "', name_po='" + name_po + "', "
				+ "name_sp='" + name_sp + "', "
				+ "colPrice=" + colPrice + ", "
				+ "unlockLevels=" + unlockLevels + ", "
				+ "cx=" + cx + ", cy=" + cy + ", "
				+ "bx=" + bx + ", by=" + by + ", bw=" + bw + ", bh=" + bh + ", "
				+ "starx=" + starx + ", stary=" + stary + ", "
				+ "cloudsPath='" + cloudsPath + "', "
				+ "trailsPath='" + trailsPath + "', "
				+ "shipPath='" + shipPath + "' "
				+ "where (orderNum=" + order + ")";
	    db.execSQL(sql);
	}

	/**
	 * Builds a MenuScreensUtils for the stored screen size only to read the area XML path, then
	 * disposes it.
	 */
	@Override
	public void getXmlPath()
	{
		MenuScreensUtils menuScreensUtils = MenuScreensManager.getMenuScreensUtils(screenW, screenH);
		areasXmlPath = menuScreensUtils.getMapAreasXmlPath();
		menuScreensUtils.dispose();
	}
	
	/**
	 * Drops the references without closing the database, which the caller supplied. fillAreas
	 * cannot run after this.
	 */
	public void dispose()
	{
		db = null;
		ctx = null;
	}

}
