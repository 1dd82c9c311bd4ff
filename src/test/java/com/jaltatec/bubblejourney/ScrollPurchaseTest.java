/*
 * Checks the level preloader's scroll shop against the database. Each test opens level five's
 * preloader through BPQStartTest, takes the game's IDbAdapter and reads the private scrollsShop
 * field off the current screen, then calls purchaseScroll by scroll index and reads money and
 * inventory rows back. The asserts start from 1000 coins and tie scroll index 1 to inventory row 4
 * and index 3 to row 6. The last test leaves by the back key to the main menu and reopens a level,
 * so the shop is read again from a new preloader.
 */
package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.key;
import static com.jaltatec.bubblejourney.BPQStartTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.screen.LevelPreloaderScreen;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;
import com.jaltatec.bubblepiratequest.scrolls.ScrollItemClosed;
import com.jaltatec.bubblepiratequest.scrolls.ScrollItemOpened;
import com.jaltatec.bubblepiratequest.scrolls.ScrollItemPurchased;
import com.jaltatec.bubblepiratequest.scrolls.ScrollsShop;
import com.jaltatec.bubblepiratequest.start.BPQGame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Scrolls bought with coins in the level preloader, once four landmarks' stars are earned: the
 * price taken and the scroll held, refused with too few coins or past the limit of scroll types;
 * each scroll shown as locked, open or held.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrollPurchaseTest {
    private BPQ bpq;
    private BPQGame game;
    private IDbAdapter db;
    private ScrollsShop shop;

    /**
     * The test runs against the preloader of level five, whose stars open the scroll purchases.
     */
    private void preloaderOfLevelFive() {
        bpq = BPQStartTest.preloaderOf(5);
        game = game(bpq);
        db = game.getDbAdapter();
        // The screen type is asserted before the reflective read, so a wrong screen fails here
        // rather than on a missing field.
        assertTrue(game.getCurScreen() instanceof LevelPreloaderScreen);
        shop = ReflectionHelpers.getField(game.getCurScreen(), "scrollsShop");
    }

    @Test
    public void aScrollBoughtTakesItsPriceAndIsHeld() {
        preloaderOfLevelFive();
        shop.purchaseScroll(1);
        // 1000 starting coins less 200 for scroll 1. The purchase also shows up as a single entry
        // in the list of purchased scroll kinds.
        assertEquals(1000 - 200, db.getMoney());
        assertEquals(1, db.getInventoryById(4).getStat());
        assertEquals(1, db.getPurchasedScrollsEnumInd().size());
    }

    @Test
    public void tooFewCoinsBuyNothing() {
        preloaderOfLevelFive();
        // This leaves 100 coins, below the 200 that scroll 1 costs, so the purchase is refused and
        // money and row 4 stay as they were.
        db.updateMoney(-900);
        shop.purchaseScroll(1);
        assertEquals(100, db.getMoney());
        assertEquals(0, db.getInventoryById(4).getStat());
    }

    @Test
    public void noMoreScrollTypesThanTheLimit() {
        preloaderOfLevelFive();
        // With a limit of three kinds, scrolls 0, 1 and 2 cost 600 together and leave 400. The
        // fourth is refused, so money stays at 400 and row 6 stays at 0.
        assertEquals(3, db.getBoostsPurchaseLimit());
        shop.purchaseScroll(0);
        shop.purchaseScroll(1);
        shop.purchaseScroll(2);
        assertEquals(400, db.getMoney());
        shop.purchaseScroll(3);
        assertEquals(400, db.getMoney());
        assertEquals(0, db.getInventoryById(6).getStat());
    }

    /** Twelve stars open the scrolls that unlock at up to 12; one bought shows as held next time. */
    @Test
    public void scrollsShowAsLockedOpenOrHeld() {
        preloaderOfLevelFive();
        // The list is indexed the same way as purchaseScroll. At level five's star count, entry 3
        // is open and entry 4 is still locked.
        List<?> scrolls = ReflectionHelpers.getField(shop, "scrolls");
        assertTrue(scrolls.get(3) instanceof ScrollItemOpened);
        assertTrue(scrolls.get(4) instanceof ScrollItemClosed);
        shop.purchaseScroll(1);
        key(bpq, KeyEvent.KEYCODE_BACK);
        assertTrue(until(() -> game.getCurScreen() instanceof MainMenuScreen));
        BPQStartTest.openLevelFromMap(bpq);
        // The field is read again from the screen now showing, since this preloader is a new one.
        shop = ReflectionHelpers.getField(game.getCurScreen(), "scrollsShop");
        assertTrue(((List<?>) ReflectionHelpers.getField(shop, "scrolls")).get(1) instanceof ScrollItemPurchased);
    }
}
