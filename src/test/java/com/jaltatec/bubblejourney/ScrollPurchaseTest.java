package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.screen.LevelPreloaderScreen;
import com.jaltatec.bubblepiratequest.scrolls.ScrollsShop;
import com.jaltatec.bubblepiratequest.start.BPQGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Scrolls bought with coins in the level preloader, once four landmarks' stars are earned: the
 * price taken and the scroll held, refused with too few coins or past the limit of scroll types.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrollPurchaseTest {
    private IDbAdapter db;
    private ScrollsShop shop;

    private void preloaderOfLevelFive() {
        BPQ bpq = BPQStartTest.preloaderOf(5);
        BPQGame game = game(bpq);
        db = game.getDbAdapter();
        assertTrue(game.getCurScreen() instanceof LevelPreloaderScreen);
        shop = ReflectionHelpers.getField(game.getCurScreen(), "scrollsShop");
    }

    @Test
    public void aScrollBoughtTakesItsPriceAndIsHeld() {
        preloaderOfLevelFive();
        shop.purchaseScroll(1);
        assertEquals(1000 - 200, db.getMoney());
        assertEquals(1, db.getInventoryById(4).getStat());
        assertEquals(1, db.getPurchasedScrollsEnumInd().size());
    }

    @Test
    public void tooFewCoinsBuyNothing() {
        preloaderOfLevelFive();
        db.updateMoney(-900);
        shop.purchaseScroll(1);
        assertEquals(100, db.getMoney());
        assertEquals(0, db.getInventoryById(4).getStat());
    }

    @Test
    public void noMoreScrollTypesThanTheLimit() {
        preloaderOfLevelFive();
        assertEquals(3, db.getBoostsPurchaseLimit());
        shop.purchaseScroll(0);
        shop.purchaseScroll(1);
        shop.purchaseScroll(2);
        assertEquals(400, db.getMoney());
        shop.purchaseScroll(3);
        assertEquals(400, db.getMoney());
        assertEquals(0, db.getInventoryById(6).getStat());
    }
}
