/*
 * Runs a single countdown on a daemon java.util.Timer, ticking once a second, until one free spin
 * is restored. Each tick takes a second off and reports the remainder to the listener. On reaching
 * zero it cancels the timer, clears its state and calls onFreeSpinRestored before the final
 * onTimeCountedDown(0). A start request while a countdown is active is only logged.
 */
package com.jaltatec.bubblepiratequest.timer;

import java.util.Timer;
import java.util.TimerTask;

public class SlotFreeSpinTimer{

	public static final int				TIMER_REFRESH_PERIOD_MS										= 1000;
	
	private Timer timer;
	private FreeSpinRestoreListener 	freeSpinRestoreListener;
	private long						restoreTimeMinutesInMillis									= 0;
	private long 						restoreTimeMinutesInSeconds									= 0;
	
	private boolean 					isRunning;
	
	public SlotFreeSpinTimer(FreeSpinRestoreListener isRestoringListener) {
		this.freeSpinRestoreListener = isRestoringListener;
	}
	
	public void restoreFreeSpin(long storedMillis) {
		
		if(!isRunning){
			restoreTimeMinutesInMillis = storedMillis;
			timer = new Timer(true);
			timer.schedule(new CountdownTask(), 0, TIMER_REFRESH_PERIOD_MS);
			isRunning = true;
		}else{
			System.out.println("ZZZ timer.restoreFreeSpin - but timer setted as running");
		}
	}

	public void restoreFreeSpin(int minutes)
	{
		// Converts minutes to milliseconds, for example 45 to 2,700,000.
		restoreFreeSpin((long)(minutes * 1000 * 60));
	}

	// zzz - should return result of action in any way, and Listener will be just for updating counts
	public interface FreeSpinRestoreListener {
		public void onFreeSpinRestored();
		public void onTimeCountedDown(long restoreTimeMinutesInMillis);
	}
	
	/**
	 * Runs on the tick thread; Timer permits cancelling from within its own task, so no further
	 * ticks arrive after this.
	 */
	private void onRestoreProcessIsOver() {
		timer.cancel();
		timer = null;
		restoreTimeMinutesInMillis = 0;
		restoreTimeMinutesInSeconds = 0;
		isRunning = false;
		freeSpinRestoreListener.onFreeSpinRestored();
	}
	
	// Example : returns 57:02:17 in form HH:MM:SS
	public String getRemainingRestoreTime(){
		// Splits whole seconds into hours, minutes and seconds: 3,723,000 ms gives 3723 s, then 1
		// h, 2 min and 3 s, shown as 01:02:03; hours are not wrapped at 24.
		restoreTimeMinutesInSeconds = restoreTimeMinutesInMillis / 1000;
		long hours = (restoreTimeMinutesInSeconds / 60) / 60;
		long minutes = (restoreTimeMinutesInSeconds - (hours * 60 * 60)) / 60;
		long seconds = restoreTimeMinutesInSeconds - (hours * 60 * 60) - (minutes * 60);
		return String.format("%02d:%02d:%02d", hours, minutes, seconds);
	}
	
	public boolean isRunning(){
		return isRunning;
	}
	
	/**
	 * Stops without calling the listener, unlike a countdown that reaches zero.
	 */
	public void cancelRestoring() {
		if(timer != null)
		{
			timer.cancel();
			timer = null;
		}
		restoreTimeMinutesInMillis = 0;
		restoreTimeMinutesInSeconds = 0;
		isRunning = false;
	}
	
	public long getRestoreTimeMinutesInMillis()
	{
		return restoreTimeMinutesInMillis;
	}
	
	private class CountdownTask extends TimerTask {
		@Override
		public void run() {
			restoreTimeMinutesInMillis -=  TIMER_REFRESH_PERIOD_MS; 	// reduce by 1 second
			// Overshoot is clamped to zero so the listener is never given a negative remainder.
			if(restoreTimeMinutesInMillis <= 0){
				// clear values to 0
				restoreTimeMinutesInMillis = 0;
				restoreTimeMinutesInSeconds = 0;
				onRestoreProcessIsOver();
			}
			// Reached on every tick, including the last, where it follows the restore callback.
			freeSpinRestoreListener.onTimeCountedDown(restoreTimeMinutesInMillis);
				
		}
	}
}
