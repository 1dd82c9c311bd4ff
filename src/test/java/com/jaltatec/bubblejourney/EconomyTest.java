package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.key;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.popup.BuyingCoinsPopup;
import com.jaltatec.bubblepiratequest.screen.CollectionScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Buying on the map's panel on Android: lives for coins, and coins, for which no store answers;
 * selling a complete collection.
 */
@RunWith(RobolectricTestRunner.class)
public class EconomyTest {
    private BPQ bpq;
    private BPQGame game;

    private IDbAdapter toMap(int livesMissing) {
        bpq = BPQStartTest.launch(true).get();
        frames(10);
        game = game(bpq);
        IDbAdapter db = game.getDbAdapter();
        db.rememberShowedGame1Popup();
        game.getSessionInfoProvider().setNewsPopupShowed(true);
        db.updateLives(-livesMissing);
        touch(bpq, 616, 70);
        frames(5);
        return db;
    }

    private Object popup() {
        List<?> processors = ReflectionHelpers.getField(Gdx.input.getInputProcessor(), "processors");
        return processors.get(0);
    }

    @Test
    public void aLifeIsBoughtForCoinsOnlyWithARowChosenAndCoinsEnough() {
        IDbAdapter db = toMap(1);
        touch(bpq, 544, 416);
        touch(bpq, 400, 355);
        assertEquals(2, db.getLives());
        assertEquals(1000, db.getMoney());

        touch(bpq, 400, 130);
        touch(bpq, 400, 355);
        assertEquals(3, db.getLives());
        assertEquals(1000 - 99, db.getMoney());
    }

    @Test
    public void tooFewCoinsForALifeOpenTheCoins() {
        IDbAdapter db = toMap(1);
        db.updateMoney(-950);
        touch(bpq, 544, 416);
        touch(bpq, 400, 130);
        touch(bpq, 400, 355);
        frames(3);
        assertEquals(2, db.getLives());
        assertTrue(popup() instanceof BuyingCoinsPopup);
    }

    @Test
    public void coinsCanNotBeBoughtWithNoStoreAndTheGameSaysSo() {
        IDbAdapter db = toMap(0);
        touch(bpq, 266, 418);
        touch(bpq, 400, 115);
        touch(bpq, 400, 385);
        assertEquals(1000, db.getMoney());
        assertNotNull(ReflectionHelpers.getField(popup(), "messageTip"));
    }

    @Test
    public void aCompleteCollectionSellsForItsPriceAndAnIncompleteOneDoesNot() {
        IDbAdapter db = toMap(0);
        for (int item = 1; item <= 4; item++)
            db.saveLevelAwards(0, item, 1);
        touch(bpq, 75, 192);
        assertTrue(game.getCurScreen() instanceof CollectionScreen);
        touch(bpq, 290, 310);
        assertEquals(1000, db.getMoney());

        key(bpq, KeyEvent.KEYCODE_BACK);
        db.saveLevelAwards(0, 5, 1);
        touch(bpq, 75, 192);
        touch(bpq, 290, 310);
        assertEquals(1500, db.getMoney());
        touch(bpq, 290, 310);
        assertEquals(1500, db.getMoney());
    }
}
