/*
 * Builds a DBDesktopAdapter afresh before each test and drives its history, prize and inventory
 * updates directly. It reads back money, lives, limits and per-level and per-area stats. createDb
 * sets the screen size, locale and Gdx.files before building, and deletes the database file, so
 * each test starts from the newly built state of 1000 coins.
 */
package com.jaltatec.bubblepiratequest.db;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/**
 * The desktop database built from the data files through the sqlite4java replacement, in the
 * working directory's data/db, as BPQGame.create builds it for BPQDesktop's 800x480 window and
 * Russian locale, with the game files read from the working directory.
 */
public class DBDesktopAdapterTest {
    private DBDesktopAdapter db;

    @Before
    public void createDb() {
        GameUtils.setScreenWidth(800);
        GameUtils.setScreenHeight(480);
        GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s800x480;
        GameUtils.setCurLocale("Russian");
        // Every path asked of Gdx.files becomes a plain FileHandle, resolved against the working
        // directory.
        Gdx.files = FileHandle::new;
        // Without the delete, data from an earlier run would carry over. File.delete just returns
        // false when the file is missing.
        new File("data/db/BPQdb").delete();
        db = new DBDesktopAdapter();
        db.createDb();
    }

    private int areaStat(int area) {
        // Areas are numbered from 1, but the list is indexed from 0.
        return db.getAreasData().get(area - 1).getStat();
    }

    @Test
    public void initHistoryOpensOrdinaryLevelOneAndPromotesItsArea() {
        db.clearHistory();
        assertEquals(0, db.getLevelStatById(1, 0));
        assertEquals(0, areaStat(1));

        // initHistory raises level 1 and area 1 to stat 2 and leaves level 2 and area 2 at 0.
        db.initHistory();

        assertEquals(2, db.getLevelStatById(1, 0));
        assertEquals(0, db.getLevelStatById(2, 0));
        assertEquals(2, areaStat(1));
        assertEquals(0, areaStat(2));
    }

    private void win(int level) {
        // Records three stars for the level in both the history and the level data.
        db.updateLevelHistory(0, level, 100, 3);
        db.updateLevelsData(0, level, 3);
    }

    @Test
    public void landmarkPrizesArePaidOnceWhenTheStarsReachThem() {
        for (int level = 1; level <= 7; level++)
            win(level);
        // Seven wins give 21 stars and no prize. The eighth reaches 24, pays 500 and sets level
        // 8's stat 2 to 1. The ninth, at 27, pays no more coins but brings the lives limit and the
        // lives to 4.
        assertEquals(1000, db.getMoney());
        assertEquals(0, db.getLevelStatById(8, 2));

        win(8);
        assertEquals(1500, db.getMoney());
        assertEquals(1, db.getLevelStatById(8, 2));
        win(9);
        assertEquals(1500, db.getMoney());
        assertEquals(4, db.getLivesLimit());
        assertEquals(4, db.getLives());
    }

    @Test
    public void boughtAmuletsRaiseTheLivesAndScrollLimitsOrMakeLivesEndless() {
        // Lives drop by two first, yet the amulet in row 7 leaves both the limit and the lives at
        // 6.
        db.updateLives(-2);
        db.updateInventoryState(7, 1);
        assertEquals(6, db.getLivesLimit());
        assertEquals(6, db.getLives());
        db.updateInventoryState(22, 1);
        assertEquals(5, db.getBoostsPurchaseLimit());
        assertEquals(0, db.isAmuletOfImmortalityPurchased());
        db.updateInventoryState(23, 1);
        assertEquals(1, db.isAmuletOfImmortalityPurchased());
    }

    @Test
    public void resetKeepsMoneyAndSlotProgress() {
        db.updateMoney(500);
        db.updateSlotProgress(3, 700);
        db.updateLevelHistory(0, 1, 100, 3);

        // clearHistory wipes level stats only: the 1000+500 coins and the slot progress of 3 and
        // 700 survive.
        db.clearHistory();

        assertEquals(1500, db.getMoney());
        assertEquals(3, db.getSlotProgress()[0]);
        assertEquals(700, db.getSlotProgress()[1]);
        assertEquals(0, db.getLevelStatById(1, 0));
    }
}
