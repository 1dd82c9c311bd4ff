package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jaltatec.bubblepiratequest.start.BPQGame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A life lost and being restored when the player leaves: the alarm counts the time down while
 * the game is away, and its receiver tells the player when the lives are back.
 */
@RunWith(RobolectricTestRunner.class)
public class LivesAlarmTest {

    @Test
    public void pausingWhileALifeIsRestoredSetsTheAlarmAndItsReceiverNotifies() {
        ActivityController<BPQ> controller = BPQStartTest.launch(true);
        frames(10);
        BPQ bpq = controller.get();
        BPQGame game = game(bpq);
        game.getDbAdapter().updateLives(-1);
        game.restoreLife(30 * 60 * 1000);

        controller.pause();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) bpq.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notifications = (NotificationManager) bpq.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(alarms.peekNextScheduledAlarm());
        for (int tick = 0; tick < 40 && shadowOf(notifications).getAllNotifications().isEmpty(); tick++) {
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            frames(1);
        }

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(bpq.getString(R.string.lifeNotifText),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
