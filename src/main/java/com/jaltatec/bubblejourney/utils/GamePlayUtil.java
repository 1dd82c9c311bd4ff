/*
 * Schedules a reminder notification for two days ahead and repeats it while notifications stay
 * enabled. The enable flag is the "isNotifOn" key in the "BPQprefs" file, which LivesRestoreUtil
 * also writes, so a setting saved by either class applies to both. Each alarm is a broadcast to
 * OnGamePlayAlarmReceiver, which posts the notification and calls reCreateAlarm. The chain
 * therefore continues until postProcessGamePlayNotification cancels it.
 */
package com.jaltatec.bubblejourney.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.jaltatec.bubblejourney.BPQ;
import com.jaltatec.bubblejourney.R;

public class GamePlayUtil {
	/**
	 * Notification slot for this reminder. LivesRestoreUtil posts under 1, so the two never
	 * replace each other, while a repeat of this reminder replaces the previous one.
	 */
	private static final int notifID = 2;
	/**
	 * Held only in this static field, so after the process dies cancelAlarm rebuilds the same
	 * pending broadcast to cancel an alarm set earlier.
	 */
	private static PendingIntent pi;
	
	/**
	 * The stored flag follows the setting; the alarm is set only when notifications are on.
	 */
	public static void preProcessGamePlayNotification(Context ctx, boolean isNotifOn) {
		updateGamePlayInfoInPrefs(ctx, true, isNotifOn);
		if (isNotifOn) {
			setAlarm(ctx);
		}
	}
	
	/**
	 * Stops the two-day chain and clears the shown flag, leaving the enable setting as it is.
	 */
	public static void postProcessGamePlayNotification(Context ctx) {
		cancelAlarm(ctx);
	}

	/**
	 * Request code 0 and flags 0 give the same pending broadcast to OnGamePlayAlarmReceiver on
	 * every call, so setting it again replaces the pending alarm instead of adding a second one.
	 */
	private static void setAlarm(Context ctx) {
		AlarmManager am = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(ctx, OnGamePlayAlarmReceiver.class);
		pi = PendingIntent.getBroadcast(ctx, 0, i, 0);
		// fire in two days
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 172800000, pi);
	}
	
	private static void cancelAlarm(Context ctx) {
		AlarmManager am = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
		if (pi == null) {
			pi = PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, OnGamePlayAlarmReceiver.class), 0);
		}
		am.cancel(pi);
		pi = null;
		updateGamePlayNotificationShown(ctx, false);
	}
	
	/**
	 * Cancelling first means no alarm is left pending when notifications are off; when they are
	 * on, the next reminder is two days from now.
	 */
	public static void reCreateAlarm(Context ctx) {
		cancelAlarm(ctx);
		boolean isNotifOn = getIsNotificationOn(ctx);
		if (isNotifOn) {
			setAlarm(ctx);
		}
	}
	
	/**
	 * The flag is read when the alarm fires, so turning notifications off after the alarm was set
	 * stops the post. The shown flag is reset either way.
	 */
	public static void sendGamePlayNotification(Context ctx) {
		boolean isNotifOn = getIsNotificationOn(ctx);
		if (isNotifOn) {
            NotificationManager nm = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            
            Intent i = new Intent(ctx, BPQ.class);
            PendingIntent li = PendingIntent.getActivity(ctx.getApplicationContext(), 0, i, 0);

            NotificationCompat.Builder nb = new NotificationCompat.Builder(ctx)
        	.setTicker(ctx.getResources().getString(R.string.gamePlayNotifText))
    	    .setSmallIcon(R.drawable.ic_launcher)
    	    .setContentTitle(ctx.getResources().getString(R.string.lifeNotifTitle))
    	    .setContentText(ctx.getResources().getString(R.string.gamePlayNotifText))
            .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher))
    	    .setContentIntent(li)
    	    .setDefaults(Notification.DEFAULT_ALL) 
    	    .setAutoCancel(true);
            Notification notif;
            // A failed build or post is only printed, and control still reaches the flag reset
            // below.
            try {
            	notif = nb.build();
    	        nm.notify(notifID, notif);
            } catch (Exception e) {
            	System.out.println("notification build failed");
            }
		}
        
		updateGamePlayNotificationShown(ctx, false);
	}
	
	/**
	 * Starts a fresh two-day alarm without reading the stored setting; the setting is checked only
	 * when the notification is about to be sent.
	 */
	public static void checkGamePlayNotificationWasShown(Context ctx) {
		setAlarm(ctx);
	}
	
	public static void updateGamePlayInfoInPrefs(Context ctx, boolean needShowNotif, boolean isNotifOn) {
		SharedPreferences prefs = ctx.getSharedPreferences("BPQprefs", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("gamePlayNotifShown", needShowNotif);
		editor.putBoolean("isNotifOn", isNotifOn);
		editor.commit();
	}
	
	private static void updateGamePlayNotificationShown(Context ctx, boolean needShowNotif) {
		SharedPreferences prefs = ctx.getSharedPreferences("BPQprefs", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("gamePlayNotifShown", needShowNotif);
		editor.commit();
	}

	/**
	 * Defaults to true, so before any setting is saved, reminders count as enabled.
	 */
	private static boolean getIsNotificationOn(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("BPQprefs", 0);
		return prefs.getBoolean("isNotifOn", true);
	}
}
