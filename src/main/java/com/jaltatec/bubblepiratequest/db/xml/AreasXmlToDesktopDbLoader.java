/*
 * Loads map area definitions from an XML file on the local filesystem into the Areas table through
 * a sqlite4java connection. fillAreas reads the path from getXmlPath, parses each area element,
 * and validates and normalises its fields. It then passes each area to fillAreaRec, which inserts
 * it through addAreaRec only when lookupAreaRec finds no row with that orderNum. Rows that already
 * exist are left unchanged. No transaction wraps the loop, so areas inserted before an early
 * return stay in the table.
 */
package com.jaltatec.bubblepiratequest.db.xml;

import com.almworks.sqlite4java.SQLiteConnection;
import com.almworks.sqlite4java.SQLiteException;
import com.almworks.sqlite4java.SQLiteStatement;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.jaltatec.bubblepiratequest.interfaces.IAreasLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class AreasXmlToDesktopDbLoader implements IAreasLoader {
    /**
     * Supplied by the caller; dispose only drops this reference.
     */
    private SQLiteConnection db;
    private String areasXmlPath;

    public AreasXmlToDesktopDbLoader(SQLiteConnection db) {
        this.db = db;
    }

    /**
     * Returns true when the load stopped early: empty path, no area elements, an area missing a
     * required field, or an IOException while reading the file. Returns false when the loop
     * finished. Failed inserts are printed by addAreaRec and do not change the result.
     */
    @Override
	public boolean fillAreas() {
        getXmlPath();
        XmlReader xmlReader = new XmlReader();
        // Declared outside the loop and overwritten for every area, so the -1 initial values below
        // are never read.
        int order;
        String name_ru;
        String name_en;
        String name_ge;
        String name_fr;
        String name_it;
        String name_po;
        String name_sp;
        int colPrice = -1;
        int unlockLevels = -1;
        float cx = -1;
        float cy = -1;
        String border;
        float starx = -1;
        float stary = -1;
        String cloudsPath;
        String trailsPath;
        String shipPath;
        String openTexturePath;
        String closedTexturePath;
        int areaType;
        String additionalTexturePathPattern;
        
        if (areasXmlPath.length() <= 0)
            return true;

        try {
            // Resolved as a filesystem path, relative to the working directory when not absolute,
            // rather than as an application asset.
            File xmlFile = new File(areasXmlPath);
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    new FileInputStream(xmlFile),
                    "utf8"));
            XmlReader.Element xmlRoot = xmlReader.parse(br);
            Array<XmlReader.Element> areasRoot = xmlRoot.getChildrenByName("area");
            if (areasRoot.size == 0)
                return true;

            for (int i = 0; i < areasRoot.size; i++) {
                XmlReader.Element areaRoot = areasRoot.get(i);
                // -1 marks a missing numeric field here and below, so an XML value of exactly -1
                // is also rejected by the check that follows.
                order = areaRoot.getIntAttribute("id", -1);

                name_ru = areaRoot.get("name_ru", "");
                name_en = areaRoot.get("name_en", "");
                name_ge = areaRoot.get("name_ge", "");
                name_fr = areaRoot.get("name_fr", "");
                name_it = areaRoot.get("name_it", "");
                name_po = areaRoot.get("name_po", "");
                name_sp = areaRoot.get("name_sp", "");

                colPrice = areaRoot.getInt("collectionPrice", -1);
                unlockLevels = areaRoot.getInt("unlockLevels", -1);
                cx = areaRoot.getFloat("cx", -1);
                cy = areaRoot.getFloat("cy", -1);
                border = areaRoot.get("border", "");
                starx = areaRoot.getFloat("starx", -1);
                stary = areaRoot.getFloat("stary", -1);
                cloudsPath = areaRoot.get("cloudsPath", "");
                trailsPath = areaRoot.get("trailsPath", "");
                shipPath = areaRoot.get("shipPath", "");
                openTexturePath = areaRoot.get("openTexturePath", "");
                closedTexturePath = areaRoot.get("closedTexturePath", "");
                // This read has no default, so an area without a type attribute throws instead of
                // being rejected.
                areaType = areaRoot.getIntAttribute("type");
                additionalTexturePathPattern = areaRoot.get("additionalTexturePathPattern", "");

                // An incomplete area stops the whole load at that point. Areas inserted in earlier
                // iterations remain stored. The path fields and type are not checked.
                if (order == -1 || name_ru.length() <= 0 ||
                    name_en.length() <= 0 || name_ge.length() <= 0 ||
                    name_fr.length() <= 0 || name_it.length() <= 0 ||
                    name_po.length() <= 0 || name_sp.length() <= 0 ||
                    colPrice == -1 || unlockLevels == -1 || cx == -1 ||
                    cy == -1 || border.length() <= 0 ||
                    starx == -1 || stary == -1)
                    return true;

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
                // bh=150. Fewer than four parts, or a part that is not an integer, throws out of
                // fillAreas.
                String[] bElem = border.split(",");
                int bx = Integer.parseInt(bElem[0]);
                int by = Integer.parseInt(bElem[1]);
                int bw = Integer.parseInt(bElem[2]);
                int bh = Integer.parseInt(bElem[3]);

                // The star position is shifted by the map offsets from GameUtils and rounded. With
                // stary=40.4 and a y delta of 10 it becomes 30. The centre cx, cy is stored
                // unshifted.
                starx = Math.round(starx - GameUtils.getMapXDelta());
                stary = Math.round(stary - GameUtils.getMapYDelta());
                fillAreaRec(order, name_ru, name_en, name_ge, name_fr, name_it, name_po, name_sp,
                            colPrice, unlockLevels,
                            cx, cy,
                            bx, by, bw, bh,
                            starx, stary,
                            cloudsPath, trailsPath, shipPath, openTexturePath, closedTexturePath,
                            areaType, additionalTexturePathPattern);
            }

        } catch (IOException e) {
            // Areas inserted before the read failed stay in the table.
            return true;
        }

        return false;
    }

    /**
     * Insert-only: when lookupAreaRec reports an existing row the area data is discarded, so
     * editing the XML does not change areas already stored.
     */
    private void fillAreaRec(int order, String name_ru, String name_en, String name_ge, String name_fr, String name_it, String name_po, String name_sp,
            				 int colPrice, int unlockLevels,
            				 float cx, float cy,
            				 float bx, float by, float bw, float bh, float starx, float stary,
            				 String cloudsPath, String trailsPath, String shipPath, String openTexturePath, String closedTexturePath,
            				 int areaType, String additionalTexturePathPattern)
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
            		   areaType, additionalTexturePathPattern);
    }

    /**
     * Counts matching rows by stepping the statement. No row gives false and two or more give
     * true. Exactly one gives true unless its orderNum is -1.
     */
    private boolean lookupAreaRec(int order)
    {
            int curRec = 0;
            int foundOrder = -1;
            boolean isFound = false;
        
            String sql = "select orderNum from Areas where (orderNum=" + order + ")";
            SQLiteStatement st = null;
            try
            {
                // Prepare or step failures are swallowed. Rows counted before the failure still
                // decide the result, so a failure before the first row reads as not found and
                // leads to an insert attempt.
                st = db.prepare(sql);

                while (st.step()){
                    foundOrder = st.columnInt(0);
                    curRec++;
                }
            }
            catch (SQLiteException e)
            {
            }
            finally
            {
                  // Disposed on every path, including after an exception, so the native statement
                  // is released.
                  if (st != null)
                          st.dispose();
            }

            // rows counted before a failure still decide the result
            if (curRec < 1)
                    return false;
            else if (curRec > 1)
            	return true;
            else
                    isFound = (foundOrder != -1);
            
            return isFound;
    }

    private void addAreaRec(int order, 
    						 String name_ru, String name_en, String name_ge, String name_fr, String name_it, String name_po, String name_sp, 
    						 int colPrice, int unlockLevels,
    						 float cx, float cy, 
    						 float bx, float by, float bw, float bh,
    						 float starx, float stary,
    						 String cloudsPath, String trailsPath, String shipPath, String openTexturePath, String closedTexturePath,
    						 int areaType, String additionalTexturePathPattern)
    {
        // Printed before the insert runs, so it appears even when the insert then fails.
        System.out.println("inserted area - " + order);
        String sql = "insert into Areas(orderNum, "
                + "name_ru, name_en, name_ge, name_fr, name_it, name_po, name_sp, "
                + "colPrice, unlockLevels, "
                + "cx, cy, "
                + "bx, by, bw, bh, starx, stary, cloudsPath, trailsPath, shipPath, "
                + "openTexturePath, closedTexturePath, type, additionalTexturePathPattern"
                + ") "
                + "VALUES("
                + order + ", "
                + "'" + name_ru + "', '" + name_en + "', '" + name_ge + "', '" + name_fr + "', '" + name_it + "', '" + name_po + "', '" + name_sp + "', "
                + colPrice + ", " + unlockLevels + ", "
                + cx + ", " + cy + ", "
                + bx + ", " + by + ", " + bw + ", " + bh + ", "
                + starx + ", " + stary + ", "
                + "'" + cloudsPath + "', '" + trailsPath + "', '" + shipPath + "', "
                + "'" + openTexturePath + "', '" + closedTexturePath + "', "
                + areaType + ", "
                + "'" + additionalTexturePathPattern + "')";

        SQLiteStatement st = null;
        // Insert errors are printed and swallowed, so one failed area does not stop the remaining
        // ones.
        try
        {
            st = db.prepare(sql);
            st.step();
        }
        catch (SQLiteException e)
        {
            e.printStackTrace();
        }
        finally
        {
              if (st != null)
                      st.dispose();
        }
    }

    @Override
    public void getXmlPath()
    {
            // Uses the no-argument MenuScreensUtils lookup, with no screen size, and disposes the
            // helper right after reading the path.
            MenuScreensUtils menuScreensUtils = MenuScreensManager.getMenuScreensUtils();
            areasXmlPath = menuScreensUtils.getMapAreasXmlPath();
            menuScreensUtils.dispose();
    }

    public void dispose()
    {
            // The connection itself is not closed here. fillAreas cannot run after this.
            db = null;
    }
}
