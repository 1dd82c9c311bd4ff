/*
 * Tracks the time left until lives refill, counting it down in one-minute steps through the alarm
 * manager, and turns the stored times back into life timers when the game resumes.
 * preProcessLivesRestoring stores the total and starts the chain. Each OnAlarmReceiver broadcast
 * calls proceedLivesRestore, which takes one tick off the remaining time and sets the next alarm
 * until the remainder becomes noRemTime; it then posts a one-time notification.
 * postProcessLivesRestoring stops the chain and compares the total with the elapsed time to tell
 * how many lives are back and how long the rest still need. All state lives in the "BPQprefs"
 * file.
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
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.Chest;

import java.util.List;

public class LivesRestoreUtil {
	private static final String BPQ_PREFS_NAME = "BPQprefs";
	/**
	 * One minute in milliseconds: both the countdown step and the longest delay between alarms.
	 */
	private static final long alarmTick = 1*60*1000;
	/**
	 * Stored for both times when no restore is running or when the countdown has reached its end.
	 */
	public  static final long noRemTime = -1;
	private static final int  notifID = 1;
	private static PendingIntent pi;
	
	/**
	 * A non-positive time clears the record and sets no alarm. Otherwise the initial and remaining
	 * times start equal and the first tick fires after one minute.
	 */
	public static void preProcessLivesRestoring(Context ctx, long timeToRestoreLivesInMillis, boolean isNotifOn) {
		if (timeToRestoreLivesInMillis <= 0) {
			updateLivesRestoringInfoInPrefs(ctx, noRemTime, noRemTime, false, isNotifOn);
		} else {
			updateLivesRestoringInfoInPrefs(ctx, timeToRestoreLivesInMillis, timeToRestoreLivesInMillis, true, isNotifOn);
			setAlarm(ctx, alarmTick);
		}
		
	}
	
	/**
	 * The alarm is cancelled even when bpqGame is null; in that case nothing else happens and the
	 * prefs stay as they were.
	 */
	public static void postProcessLivesRestoring(Context ctx, BPQGame bpqGame, int livesCnt, int livesLimit, boolean isNotifOn) {
		cancelAlarm(ctx);
		System.out.println("ZZZ *** activity: lives = " + livesCnt + ", limit = " + livesLimit);
		if (bpqGame != null) {
			bpqGame.cancelLifeRestoringTimer();
			List<Chest> chestsBought = bpqGame.getDbAdapter().getPurchasedChests();
	        // Minutes per life: 30, or 20 once the REGENERATION chest has been bought.
	        int timeToRestoreLife = 30;
			if(chestsBought.contains(Chest.REGENERATION)){
	        	timeToRestoreLife = 20;
	        }
			
			long initTime = getInitialLivesRestoringTime(ctx);
			long remTime = getRemainedLivesRestoringTime(ctx);
			// Time elapsed while the app was away, because each tick lowered the remaining time by
			// one minute.
			long difTime = initTime - remTime;
			System.out.println("ZZZ *** initTime = " + initTime + ", remTime = " + remTime + ", difTime = " + difTime);
			// No countdown is recorded, so each missing life gets a full period; with 3 of 5 lives
			// at 30 minutes, restoreLife is called twice with 1,800,000 ms.
			if (initTime == LivesRestoreUtil.noRemTime && remTime == LivesRestoreUtil.noRemTime) {
				if (livesCnt < livesLimit) {
					int difLives = livesLimit - livesCnt;
					System.out.println("*** activity: difLives = " + difLives);
					while (difLives > 0) {
						bpqGame.restoreLife(timeToRestoreLife*60*1000);
						difLives--;
					}
				}
			} else if (initTime != LivesRestoreUtil.noRemTime && remTime == LivesRestoreUtil.noRemTime) {
				System.out.println("all lives were restored, update in db");
				bpqGame.allLivesAreRestored();
				updateLivesRestoringInfoInPrefs(ctx, noRemTime, noRemTime, false, isNotifOn);
			} else {
				// A countdown is still recorded but lives are already full, so nothing is
				// scheduled and the prefs are not changed.
				if (livesCnt >= livesLimit) {
					System.out.println("ZZZ somehow all lives are restored");
				} else {
					// The total splits into whole periods plus a leading partial one. At 30
					// minutes, a total of 4,500,000 ms gives 2 whole lives and 900,000 ms for the
					// first one.
					int fullLivesToRestore = (int) (initTime / (timeToRestoreLife*60*1000)); 
					int timeToRestore1Life = (int) (initTime % (timeToRestoreLife*60*1000)); 
					System.out.println("ZZZ fullLivesToRestore = " + fullLivesToRestore + ", timeToRestore1Life = " + timeToRestore1Life);
					// Still inside the partial period. With 600,000 ms elapsed, the first timer
					// gets the remaining 300,000 ms and each of the 2 whole lives gets 1,800,000
					// ms.
					if (difTime < timeToRestore1Life) {
						System.out.println("1");
						System.out.println("setTimer(timeToRestore1Life-dift):\t" + (timeToRestore1Life-difTime));
						System.out.println("addToRun(fullLivesToRestore):\t" + fullLivesToRestore);
						
						bpqGame.restoreLife(timeToRestore1Life-difTime);
						while (fullLivesToRestore > 0) {
							bpqGame.restoreLife(timeToRestoreLife*60*1000);
							fullLivesToRestore--;
						}
					} else {
						System.out.println("2");
						int restoredLivesDift = (int) ((difTime-timeToRestore1Life) / (timeToRestoreLife*60*1000));
						int leftTime = (int) ((difTime-timeToRestore1Life) % (timeToRestoreLife*60*1000));
						int restLives = 0;
						
						// A non-zero partial period has now finished, so it counts as one restored
						// life.
						if (timeToRestore1Life > 0) {
							System.out.println("restored:\t" + 1);
							restLives++;
						}
						System.out.println("restored:\t" + restoredLivesDift);
						restLives += restoredLivesDift;
						// With a total of 4,500,000 ms and 2,700,000 ms elapsed at 30 minutes, one
						// whole period has passed after the 900,000 ms one with 0 left over. So 2
						// lives are granted now, fullLivesToRestore drops to 0, and only the
						// single 1,800,000 ms timer below remains.
						bpqGame.lifeIsRestored(restLives);
						System.out.println("setTimer(init-leftt):\t" + (timeToRestoreLife*60*1000-leftTime));
						if (leftTime >= 0) {
							System.out.println("addToRun(fullLivesToRestore-restoredLivesDift-1):\t" + (fullLivesToRestore-restoredLivesDift-1));
							// Also takes off the period now running, because the timer below
							// covers it.
							fullLivesToRestore = fullLivesToRestore-restoredLivesDift-1;
						} else {
							System.out.println("addToRun(fullLivesToRestore-restoredLivesDift):\t" + (fullLivesToRestore-restoredLivesDift));
							fullLivesToRestore = fullLivesToRestore-restoredLivesDift;
						}
						
						// The current period's timer runs only for what is left of it.
						bpqGame.restoreLife(timeToRestoreLife*60*1000 - leftTime);
						while (fullLivesToRestore > 0) {
							bpqGame.restoreLife(timeToRestoreLife*60*1000);
							fullLivesToRestore--;
						}
					}
				}
			}
			
		}
	}

	private static void setAlarm(Context ctx, long timeToRestoreLivesInMillis) {
		AlarmManager am = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(ctx, OnAlarmReceiver.class);
		pi = PendingIntent.getBroadcast(ctx, 0, i, 0);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeToRestoreLivesInMillis, pi);
	}
	
	private static void cancelAlarm(Context ctx) {
		AlarmManager am = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
		if (pi == null) {
			// An equal pending broadcast matches the earlier alarm even after a process restart
			// has emptied the field.
			pi = PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, OnAlarmReceiver.class), 0);
		}
		am.cancel(pi);
		pi = null;
	}
	
	/**
	 * One countdown tick, whose next delay is the smaller of one minute and the remainder. For
	 * 90,000 ms, this tick stores 30,000 and waits a minute. The next tick stores noRemTime and
	 * waits 30,000 ms, and the one after that finds noRemTime and notifies.
	 */
	public static void proceedLivesRestore(Context ctx) {
		cancelAlarm(ctx);
		long initTime = getInitialLivesRestoringTime(ctx);
		long remTime = getRemainedLivesRestoringTime(ctx);
		long tickTime;
		if (remTime - alarmTick >= 0) {
			tickTime = alarmTick;
		} else {
			tickTime = remTime;
		}
		boolean needShowNotif = getNeedShowLivesRestoreNotification(ctx);
		boolean isNotifOn = getIsNotificationOn(ctx);
		System.out.println("ZZZ *** remTime = " + remTime + ", needShowNotif = " + needShowNotif);
		
		// The chain ends here because no alarm is set again. The notification goes out only while
		// the flag is true, and sending it clears the flag.
		if (remTime == noRemTime) {
			if (needShowNotif) {
				sendLivesRestoredNotification(ctx);
			}
		} else {
			if (remTime - alarmTick >= 0) {
				remTime -= alarmTick;
			} else {
				remTime = noRemTime;
			}
			// The flag is rewritten as true on every tick, which keeps the end-of-countdown
			// notification armed.
			updateLivesRestoringInfoInPrefs(ctx, initTime, remTime, true, isNotifOn);
			setAlarm(ctx, tickTime);
		}
	}
	
	/**
	 * Read from the separate "installprefs" file, defaulting to false, and passed to the activity
	 * as an extra.
	 */
	private static boolean isUseAssets(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("installprefs", 0); //create instance of shared prefs
        return prefs.getBoolean("useassets", false);
    }
	
	public static void sendLivesRestoredNotification(Context ctx) {
		boolean isNotifOn = getIsNotificationOn(ctx);
		if (isNotifOn) {
            NotificationManager nm = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            
            Intent i = new Intent(ctx, BPQ.class);
            i.putExtra("com.jaltatec.bubblepiratequest.USE_ASSETS", isUseAssets(ctx));
            PendingIntent li = PendingIntent.getActivity(ctx.getApplicationContext(), 0, i, 0);

            NotificationCompat.Builder nb = new NotificationCompat.Builder(ctx)
        	.setTicker(ctx.getResources().getString(R.string.lifeNotifText))
    	    .setSmallIcon(R.drawable.ic_launcher)
    	    .setContentTitle(ctx.getResources().getString(R.string.lifeNotifTitle))
    	    .setContentText(ctx.getResources().getString(R.string.lifeNotifText))
            .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher))
    	    .setContentIntent(li)
    	    .setDefaults(Notification.DEFAULT_ALL) 
    	    .setAutoCancel(true);
            Notification notif;
            try {
            	notif = nb.build();
    	        nm.notify(notifID, notif);
            } catch (Exception e) {
            	System.out.println("notification creation failed");
            }
		}
        
        // Cleared even when notifications are off or posting failed, so a later tick with
        // noRemTime posts nothing.
        updateLivesRestoringNotificationShown(ctx, false);
	}

	/**
	 * Writes all four keys in one synchronous commit; isNotifOn is the same key GamePlayUtil
	 * reads.
	 */
	public static void updateLivesRestoringInfoInPrefs(Context ctx, long timeToRestoreLivesInMillis, long remTimeToRestoreLivesInMillis, boolean needShowNotif, boolean isNotifOn) {
		SharedPreferences prefs = ctx.getSharedPreferences(BPQ_PREFS_NAME, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("timeToRestoreLivesInMillis", timeToRestoreLivesInMillis);
		editor.putLong("remTimeToRestoreLivesInMillis", remTimeToRestoreLivesInMillis);
		editor.putBoolean("livesRestoreNotifShown", needShowNotif);
		editor.putBoolean("isNotifOn", isNotifOn);
		editor.commit();
	}
	
	private static void updateLivesRestoringNotificationShown(Context ctx, boolean needShowNotif) {
		SharedPreferences prefs = ctx.getSharedPreferences(BPQ_PREFS_NAME, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("livesRestoreNotifShown", needShowNotif);
		editor.commit();
	}
	
	private static long getInitialLivesRestoringTime(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(BPQ_PREFS_NAME, 0);
		// Defaults to noRemTime, so a missing record reads the same as a cleared one.
		return prefs.getLong("timeToRestoreLivesInMillis", noRemTime);
	}
	
	private static long getRemainedLivesRestoringTime(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(BPQ_PREFS_NAME, 0);
		return prefs.getLong("remTimeToRestoreLivesInMillis", noRemTime);
	}
	
	private static boolean getNeedShowLivesRestoreNotification(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(BPQ_PREFS_NAME, 0);
		return prefs.getBoolean("livesRestoreNotifShown", false);
	}
	
	private static boolean getIsNotificationOn(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(BPQ_PREFS_NAME, 0);
		return prefs.getBoolean("isNotifOn", true);
	}
}
