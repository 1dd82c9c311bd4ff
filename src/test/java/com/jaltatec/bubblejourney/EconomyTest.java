/*
 * Drives the packaged app through Robolectric to the map and checks what the coin economy leaves
 * in the database adapter, in the current screen's private fields read by reflection, and in
 * whichever popup holds the input. Each test first sets the shared bpq and game fields, through
 * toMap or BPQStartTest.preloaderOf, and the helpers popup and touchChest rely on them. Taps are
 * fixed points of the 800x480 landscape screen, with y counted from the top. Sprite and actor
 * positions in the game count y from the bottom, so tests that tap them use 480 minus y.
 */
package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.key;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static com.jaltatec.bubblejourney.BPQStartTest.touchActor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jaltatec.bubblepiratequest.camera.MapCamera;
import com.jaltatec.bubblepiratequest.goods.CollectionItem;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.map.LevelData;
import com.jaltatec.bubblepiratequest.popup.BuyingCoinsPopup;
import com.jaltatec.bubblepiratequest.popup.ChestPopup;
import com.jaltatec.bubblepiratequest.popup.CollectionSalePopup;
import com.jaltatec.bubblepiratequest.screen.AvailableAmuletScreen;
import com.jaltatec.bubblepiratequest.screen.CollectionScreen;
import com.jaltatec.bubblepiratequest.screen.ShopScreen;
import com.jaltatec.bubblepiratequest.shop.ShopTable;
import com.jaltatec.bubblepiratequest.widgets.ScrollButton;
import com.jaltatec.bubblepiratequest.widgets.Scroller;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.DesktopRun;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Buying on the map's panel on Android: lives for coins, and coins, for which no store answers;
 * the collections paged two islands at a time, each item in the window showing its own tip, a
 * complete one sold on its screen or from the map's offer; a treasure-island chest for coins, its
 * popup leaving the stage when it closes; the amulet offered on every fourth return to
 * the map; the shop's pages and an amulet's description.
 */
@RunWith(RobolectricTestRunner.class)
public class EconomyTest {
    /**
     * Set by toMap or by preloaderOf at the start of each test; the helpers below read it.
     */
    private BPQ bpq;
    private BPQGame game;

    /**
     * Reaches the map from the game menu. It marks the first-game popup and the news popup as
     * already shown so neither covers the map, then takes lives away before the map opens. With
     * livesMissing 1, the first test below reads 2 lives.
     */
    private IDbAdapter toMap(int livesMissing) {
        bpq = BPQStartTest.launch(true).get();
        frames(10);
        game = game(bpq);
        IDbAdapter db = game.getDbAdapter();
        db.rememberShowedGame1Popup();
        game.getSessionInfoProvider().setNewsPopupShowed(true);
        // A negative amount removes lives; 0 leaves them as they are.
        db.updateLives(-livesMissing);
        // The same tap that turns the game menu into the map in BPQStartTest.
        touch(bpq, 616, 70);
        frames(5);
        return db;
    }

    /** The popup taking the input: alone, or first ahead of the stage. */
    private Object popup() {
        // Gdx.input is set only once the app has started, so toMap must run first.
        Object input = Gdx.input.getInputProcessor();
        // A single processor means one popup, or the stage, has all the input.
        if (!(input instanceof InputMultiplexer))
            return input;
        // The multiplexer's list is private, so it is read by reflection.
        List<?> processors = ReflectionHelpers.getField(input, "processors");
        // The multiplexer hands each event to its processors in list order, so index 0 is the
        // popup answering ahead of the stage.
        return processors.get(0);
    }

    @Test
    public void aLifeIsBoughtForCoinsOnlyWithARowChosenAndCoinsEnough() {
        IDbAdapter db = toMap(1);
        // Opens the lives panel; the next tap presses buy with no row chosen, and nothing is
        // spent.
        touch(bpq, 544, 416);
        touch(bpq, 400, 355);
        assertEquals(2, db.getLives());
        assertEquals(1000, db.getMoney());

        // Chooses a row, so the same buy tap now adds a life for 99 coins: 1000 - 99 = 901.
        touch(bpq, 400, 130);
        touch(bpq, 400, 355);
        assertEquals(3, db.getLives());
        assertEquals(1000 - 99, db.getMoney());
    }

    @Test
    public void tooFewCoinsForALifeOpenTheCoins() {
        IDbAdapter db = toMap(1);
        // Leaves 50 coins, below the 99 a life costs.
        db.updateMoney(-950);
        touch(bpq, 544, 416);
        touch(bpq, 400, 130);
        touch(bpq, 400, 355);
        // Lets the coins popup reach the input before it is looked up.
        frames(3);
        assertEquals(2, db.getLives());
        assertTrue(popup() instanceof BuyingCoinsPopup);
    }

    @Test
    public void coinsCanNotBeBoughtWithNoStoreAndTheGameSaysSo() {
        IDbAdapter db = toMap(0);
        // Opens the coins panel, chooses a row and presses buy. With no store to answer, the money
        // stays at 1000 and the popup sets a message tip instead.
        touch(bpq, 266, 418);
        touch(bpq, 400, 115);
        touch(bpq, 400, 385);
        assertEquals(1000, db.getMoney());
        assertNotNull(ReflectionHelpers.getField(popup(), "messageTip"));
    }

    @Test
    public void aCompleteCollectionSellsForItsPriceAndAnIncompleteOneDoesNot() {
        IDbAdapter db = toMap(0);
        // Awards items 1 to 4 of the first collection, one short of complete, so the sale tap
        // leaves the money at 1000.
        for (int item = 1; item <= 4; item++)
            db.saveLevelAwards(0, item, 1);
        touch(bpq, 75, 192);
        assertTrue(game.getCurScreen() instanceof CollectionScreen);
        touch(bpq, 290, 310);
        assertEquals(1000, db.getMoney());

        key(bpq, KeyEvent.KEYCODE_BACK);
        // The fifth item completes the collection, which then sells for 500 (1000 + 500 = 1500).
        db.saveLevelAwards(0, 5, 1);
        touch(bpq, 75, 192);
        touch(bpq, 290, 310);
        assertEquals(1500, db.getMoney());
        // A second sale of the same collection adds nothing.
        touch(bpq, 290, 310);
        assertEquals(1500, db.getMoney());
    }
    /** Touches a chest of the treasure island, with the map moved to show it. */
    private void touchChest(IDbAdapter db, int order) {
        // The camera is private to the map screen, so this needs the map open.
        MapCamera camera = ReflectionHelpers.getField(game.getCurScreen(), "mapCamera");
        // Levels of type 3 are the chests looked for here; the order picks which one.
        for (LevelData level : db.getLevelsData())
            if (level.getType() == 3 && level.getOrder() == order) {
                camera.move(level.getX(), level.getY());
                // One frame lets the moved camera take effect before the point is projected.
                frames(1);
                Vector3 p = camera.project((int) level.getX() + 20, (int) level.getY() + 20).cpy();
                // Projection gives y from the bottom and touch takes y from the top: a projected y
                // of 300 becomes 180.
                touch(bpq, (int) p.x, 480 - (int) p.y);
            }
        frames(5);
    }

    @Test
    public void aChestBoughtWithCoinsGivesItsEffectAndTooFewCoinsOpenTheCoins() {
        IDbAdapter db = toMap(1);
        // Starts the timer that restores a life, which the chest is expected to stop.
        game.restoreLife(30 * 60 * 1000);
        touchChest(db, 1);
        ChestPopup chest = (ChestPopup) popup();
        touch(bpq, 400, 265);
        // Closing the chest popup must both empty its group and detach it from the stage.
        assertTrue(ReflectionHelpers.<Group>getField(chest, "popupGroup").getActors().isEmpty());
        assertNull(ReflectionHelpers.<Group>getField(chest, "popupGroup").parent);
        // The first chest costs 500 coins, raises the lives limit to 4 and fills lives up to it,
        // so nothing is left to restore.
        assertEquals(1000 - 500, db.getMoney());
        assertEquals(4, db.getLivesLimit());
        assertEquals(4, db.getLives());
        assertFalse(game.isLifeRestoreRunning());
        // The first chest's stat becomes 1 once it is bought.
        assertEquals(1, db.getLevelStatById(1, 3));

        touchChest(db, 2);
        touch(bpq, 400, 265);
        frames(3);
        // With 500 left, the second chest is not bought and the coins popup opens instead.
        assertEquals(500, db.getMoney());
        assertTrue(popup() instanceof BuyingCoinsPopup);
    }

    @Test
    public void aCompletedCollectionIsOfferedForSaleOnTheMapAndSells() {
        IDbAdapter db = toMap(0);
        // BACK leaves the map for the game menu, so that reopening the map after the awards brings
        // the sale offer.
        key(bpq, KeyEvent.KEYCODE_BACK);
        for (int item = 1; item <= 5; item++)
            db.saveLevelAwards(0, item, 1);
        touch(bpq, 616, 70);
        frames(10);
        assertTrue(popup() instanceof CollectionSalePopup);
        Image[] items = ReflectionHelpers.getField(popup(), "items");
        for (int i = 0; i < 5; i++) {
            int[] centre = DesktopRun.onScreen(items[i], 0.5f, 0.5f);
            // Each item must lie across the 800 width and have its centre inside the 480 height,
            // so the tap below hits it.
            assertTrue(items[i].x >= 0 && items[i].x + items[i].width <= 800 && centre[1] > 0 && centre[1] < 480);
            touch(bpq, centre);
            Object tip = ReflectionHelpers.getField(ReflectionHelpers.getField(popup(), "itemTip"), "toolTip");
            // Item i's tip shows the name of entry i of the collections data.
            assertEquals(db.getCollectionsData().get(i).name, ReflectionHelpers.getField(tip, "tooltipText"));
        }
        // The sell button; the completed collection adds 500.
        touch(bpq, 400, 100);
        assertEquals(1500, db.getMoney());
    }

    @Test
    public void everyFourthReturnToTheMapOffersAnAmulet() {
        bpq = BPQStartTest.preloaderOf(2);
        game = game(bpq);
        // Four counted sessions make this return to the map the fourth one.
        for (int played = 0; played < 4; played++)
            game.increaseMainMenuSessionCounter();
        key(bpq, KeyEvent.KEYCODE_BACK);
        frames(10);
        assertTrue(popup() instanceof AvailableAmuletScreen);
        // Showing the offer resets the counter, so the next offer needs four more returns.
        assertEquals(0, game.getMainMenuSessionCounter());
    }

    @Test
    public void theShopsArrowsPageItsAmulets() {
        toMap(0);
        // Opens the shop from the map.
        touch(bpq, 74, 301);
        assertTrue(game.getCurScreen() instanceof ShopScreen);
        touch(bpq, 400, 240);
        Scroller area = ReflectionHelpers.getField(game.getCurScreen(), "shopArea");
        touchActor(bpq, ((ScrollButton) ReflectionHelpers.getField(game.getCurScreen(), "rightButton")).getButton());
        frames(3);
        assertTrue(area.getScrollX() > 0);
        touchActor(bpq, ((ScrollButton) ReflectionHelpers.getField(game.getCurScreen(), "leftButton")).getButton());
        frames(3);
        // Paging back must return the scroll to exactly 0.
        assertEquals(0, area.getScrollX(), 0);
    }

    @Test
    public void anAmuletsCornerShowsItsDescription() {
        toMap(0);
        touch(bpq, 74, 301);
        touch(bpq, 400, 240);
        ShopTable table = ReflectionHelpers.getField(game.getCurScreen(), "shopTable");
        // The first slot of the shop table's first group; the tap at 75% across and 90% up hits
        // its corner.
        Actor slot = ((Group) table.getActors().get(0)).getActors().get(0);
        touch(bpq, DesktopRun.onScreen(slot, 0.75f, 0.9f));
        assertNotNull(ReflectionHelpers.getField(game.getCurScreen(), "slotTip"));
    }

    @Test
    public void theCollectionsPageTwoIslandsAtATime() {
        toMap(0);
        touch(bpq, 75, 192);
        assertTrue(game.getCurScreen() instanceof CollectionScreen);
        Sprite[] items = ReflectionHelpers.getField(game.getCurScreen(), "itemSprites");
        List<CollectionItem> data = game.getDbAdapter().getCollectionsData();
        String tip = GameScreenStringUtils.getCollectionsScreenText()[2];
        // Ten items, five per island, must each fit the screen and show a tip that begins with its
        // own name followed by the screen's third text.
        for (int i = 0; i < 10; i++) {
            Sprite item = items[i];
            assertTrue(item.getX() >= 0 && item.getX() + item.getWidth() <= 800 && item.getY() >= 0 && item.getY() + item.getHeight() <= 480);
            touch(bpq, (int) (item.getX() + item.getWidth() / 2), 480 - (int) (item.getY() + item.getHeight() / 2));
            assertTrue(ReflectionHelpers.<String>getField(ReflectionHelpers.getField(game.getCurScreen(), "itemTip"), "tooltipText").startsWith(data.get(i).name + tip));
        }
        touch(bpq, 290, 240);
        // The arrow moves two islands at once, from area 0 to 2; the other arrow brings it back to
        // 0.
        assertEquals(2, (int) ReflectionHelpers.getField(game.getCurScreen(), "currentArea"));
        touch(bpq, 510, 170);
        assertEquals(0, (int) ReflectionHelpers.getField(game.getCurScreen(), "currentArea"));
    }
}
