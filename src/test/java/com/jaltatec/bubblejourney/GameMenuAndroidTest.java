package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.jaltatec.bubblepiratequest.screen.GameMenuScreen;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game menu on Android: BACK opens the exit dialog, Continue closes it and Exit leaves the
 * app; the game-center button meets a service that can't be reached; the settings' invitation
 * and rating open their apps; a change of the device's language shows the restart tooltip.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMenuAndroidTest {

    @Test
    public void backOpensTheExitDialogWhereContinueStaysAndExitLeaves() {
        BPQ bpq = BPQStartTest.launch(true).get();
        frames(10);
        BPQStartTest.key(bpq, KeyEvent.KEYCODE_BACK);
        touch(bpq, 510, 320);
        assertFalse(bpq.isFinishing());
        assertTrue(game(bpq).getCurScreen() instanceof GameMenuScreen);

        BPQStartTest.key(bpq, KeyEvent.KEYCODE_BACK);
        touch(bpq, 290, 320);
        assertTrue(bpq.isFinishing());
    }

    @Test
    public void theGameCenterButtonAsksTheUnreachableServiceAndTheTermsStayUnanswered() {
        BPQ bpq = BPQStartTest.launch(true).get();
        frames(10);
        touch(bpq, 616, 272);
        assertEquals(0, game(bpq).getDbAdapter().getScoreloopTosStatus());
        assertTrue(game(bpq).getCurScreen() instanceof GameMenuScreen);
    }

    @Test
    public void settingsInviteBySmsAndRateThroughTheirApps() {
        BPQ bpq = BPQStartTest.launch(true).get();
        frames(10);
        touch(bpq, 616, 173);
        touch(bpq, 580, 100);
        touch(bpq, 296, 208);
        Intent sms = shadowOf(bpq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms", sms.getData().getScheme());

        touch(bpq, 400, 331);
        Intent rate = shadowOf(bpq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getData().getScheme().startsWith("http") || rate.getData().getScheme().equals("market"));
    }

    @Test
    public void aNewDeviceLanguageShowsTheRestartTooltip() {
        BPQ bpq = BPQStartTest.launch(true).get();
        frames(10);
        Configuration configuration = new Configuration(bpq.getResources().getConfiguration());
        configuration.locale = Locale.FRENCH;
        bpq.onConfigurationChanged(configuration);
        frames(1);
        assertNotNull(game(bpq).getCurScreen().getLocaleTooltip());
    }
}
