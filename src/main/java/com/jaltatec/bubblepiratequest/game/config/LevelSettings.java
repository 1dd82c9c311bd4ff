/*
 * Mutable per-level bundle of a LevelInfo and three integer lists, amuletsEnumInd, scrollsEnumInd
 * and chestsEnumInd, filled through setters and released with dispose.
 */
package com.jaltatec.bubblepiratequest.game.config;

import com.jaltatec.bubblepiratequest.map.LevelInfo;

import java.util.ArrayList;

public class LevelSettings {
    private LevelInfo levelInfo;
    private ArrayList<Integer> amuletsEnumInd;
    private ArrayList<Integer> scrollsEnumInd;
    private ArrayList<Integer> chestsEnumInd;

    /**
     * Every field starts null, so getters return null until the matching setter runs.
     */
    public LevelSettings(){
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public ArrayList<Integer> getAmuletsEnumInd() {
        return amuletsEnumInd;
    }

    public void setAmuletsEnumInd(ArrayList<Integer> amuletsEnumInd) {
        this.amuletsEnumInd = amuletsEnumInd;
    }

    public ArrayList<Integer> getScrollsEnumInd() {
        return scrollsEnumInd;
    }

    public void setScrollsEnumInd(ArrayList<Integer> scrollsEnumInd) {
        this.scrollsEnumInd = scrollsEnumInd;
    }

    public ArrayList<Integer> getChestsEnumInd() {
        return chestsEnumInd;
    }

    public void setChestsEnumInd(ArrayList<Integer> chestsEnumInd) {
        this.chestsEnumInd = chestsEnumInd;
    }

    /**
     * Drops the LevelInfo and clears the amulet and scroll lists before nulling them; since
     * setters store the caller's list and getters return it, clearing also empties that list for
     * anyone still holding it.
     */
    public void dispose(){
        levelInfo = null;
        if (amuletsEnumInd != null) {
            amuletsEnumInd.clear();
            amuletsEnumInd = null;
        }
        if (scrollsEnumInd != null) {
            scrollsEnumInd.clear();
            scrollsEnumInd = null;
        }
    }
}
