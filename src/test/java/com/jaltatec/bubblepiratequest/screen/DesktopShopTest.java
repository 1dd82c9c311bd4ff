/*
 * Runs the desktop game through DesktopRun and drives it by screen taps, with sleeps for screens
 * to settle and with waitFor or tapUntil polling database state. toMap gets past the game menu
 * with its popups marked as shown. The test then buys coins from a panel, taking the expected
 * count from the same package data the panel uses. Finally it buys the shop's first card and
 * checks that a second tap changes nothing.
 */
package com.jaltatec.bubblepiratequest.screen;

import static com.jaltatec.bubblepiratequest.start.DesktopRun.screen;
import static com.jaltatec.bubblepiratequest.start.DesktopRun.tap;
import static com.jaltatec.bubblepiratequest.start.DesktopRun.tapUntil;
import static com.jaltatec.bubblepiratequest.start.DesktopRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.gson.JsonParser;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.shop.ShopTable;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.DesktopRun;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * Buying on the desktop, where the billing stand-in of the first commit grants at once: coins
 * from the map's panel, as many as the chosen row shows, and the Amulet of Life in the shop,
 * which raises the lives limit once: its card does not buy again.
 */
public class DesktopShopTest {

    private static IDbAdapter toMap() throws Exception {
        BPQGame game = DesktopRun.start();
        IDbAdapter db = game.getDbAdapter();
        assertTrue(waitFor(() -> screen() instanceof GameMenuScreen, 30));
        // Both popups are marked as shown so neither covers the map when it opens.
        db.rememberShowedGame1Popup();
        game.getSessionInfoProvider().setNewsPopupShowed(true);
        assertTrue(tapUntil(616, 70, () -> screen() instanceof MainMenuScreen));
        Thread.sleep(2000);
        return db;
    }

    @Test
    public void coinsAndTheAmuletOfLifeAreGrantedAtOnce() throws Exception {
        IDbAdapter db = toMap();
        tap(266, 418);
        Thread.sleep(1500);
        tap(400, 115);
        Thread.sleep(500);
        Inventory[] packs = ReflectionHelpers.getField(DesktopRun.firstInput(), "packages");
        // The count is taken from the first item in package 0's items JSON, so the assert follows
        // the data rather than a fixed number.
        int shown = JsonParser.parseString(packs[0].getItems()).getAsJsonArray().get(0).getAsJsonObject().get("count").getAsInt();
        tap(400, 385);
        // Starting from 1000 coins, money must rise by exactly the shown count.
        assertTrue(waitFor(() -> db.getMoney() == 1000 + shown, 5));

        assertTrue(tapUntil(74, 301, () -> screen() instanceof ShopScreen));
        Thread.sleep(1000);
        Actor firstItem = ((ShopTable) ReflectionHelpers.getField(screen(), "shopTable")).getActors().get(0);
        // The card's centre is turned into tap coordinates, so the tap follows the layout wherever
        // the card is placed.
        int[] item = DesktopRun.onScreen(firstItem, 0.5f, 0.5f);
        // Row 7 turning to 1 marks the amulet as bought, and the lives limit rises to 6.
        assertTrue(tapUntil(item[0], item[1], () -> db.getInventoryById(7).getStat() == 1));
        assertEquals(6, db.getLivesLimit());
        Thread.sleep(1000);
        // A second tap on the same card must leave the limit at 6.
        tap(item[0], item[1]);
        Thread.sleep(1000);
        assertEquals(6, db.getLivesLimit());
    }
}
