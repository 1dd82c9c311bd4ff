/*
 * Mutable holder for one level's layout grid of string cells, its ball count and its color values.
 */
package com.jaltatec.bubblepiratequest.game.config;

import java.util.List;

public class LevelConfig {
    private int levelId;
    private List<List<String>> levelMap;
    private int ballCount;
    private int[] colors;

    /**
     * levelId is not a parameter, so it stays 0 until setLevelId is called.
     */
    private LevelConfig(List<List<String>> levelMap, int ballCount, int[] colors) {
        this.levelMap = levelMap;
        this.ballCount = ballCount;
        this.colors = colors;
    }

    public List<List<String>> getLevelMap() {
        return levelMap;
    }

    public void setLevelMap(List<List<String>> levelMap) {
        this.levelMap = levelMap;
    }

    public int getBallCount() {
        return ballCount;
    }

    public void setBallCount(int ballCount) {
        this.ballCount = ballCount;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this config.
     */
    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
