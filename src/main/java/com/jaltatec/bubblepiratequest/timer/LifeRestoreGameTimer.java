/*
 * Counts down, on a daemon java.util.Timer that ticks once a second, the time until the next life
 * comes back, and keeps a counter of queued restores. restoreLife queues one run and starts a
 * countdown if none is active. Each tick takes a second off; when the remainder reaches zero the
 * listener gets one life, the counter drops by one, and a new full-interval countdown starts while
 * runs remain. onLifeRestoringWon grants queued lives at once, and cancelTimer clears all state.
 */
package com.jaltatec.bubblepiratequest.timer;

import com.jaltatec.bubblepiratequest.interfaces.ILifeRestoreTimerListener;

import java.util.Timer;
import java.util.TimerTask;

public class LifeRestoreGameTimer {

	public static final int INIT_LIFE_RESTORE_TIME 					= 30;	// 30 minutes restore interval
	public static final int CHEST_REGENERATION_LIFE_RESTORE_TIME 	= 20;	// 20 minutes restore interval with chest of regeneration
	
	private static final int PERIOD_TIME = 1000;

	private Timer timer;
	private long restoreTimeMinutesInMillis = 0;
	private long restoreTimeMinutesInSeconds = 0;
	private int cntToRun = 0;
	private boolean isRunning = false;
	
	private int timeToRestoreLife;
	
	private ILifeRestoreTimerListener lifeRestoreTimerListener;
	
	/**
	 * The per-life interval in minutes is chosen once here; applyChestOfRegenerationAchieved can
	 * change it later.
	 */
	public LifeRestoreGameTimer(ILifeRestoreTimerListener lifeRestoreTimerListener, boolean chestIsObtained){
		timeToRestoreLife = chestIsObtained ? CHEST_REGENERATION_LIFE_RESTORE_TIME : INIT_LIFE_RESTORE_TIME;
		this.lifeRestoreTimerListener = lifeRestoreTimerListener;
	}
	
	/**
	 * The first call seeds the countdown with storedMillis, which can be a saved remainder rather
	 * than a full interval; calls made while a countdown runs only queue another run and ignore
	 * storedMillis.
	 */
	public void restoreLife(long storedMillis){
		// zzz - can be refactored into if(isRunning) addRun else startTimer...
		if(!isRunning)
		{
			addTimerRun();
			startTimer(storedMillis);
		}
		else
		{
			addTimerRun();
		}
			
	}
	
	private void startTimer(long storedMillis) {
		restoreTimeMinutesInMillis = storedMillis;
		timer = new Timer(true);
		// Delay 0 makes the first tick fire at once and already subtract a second, so a 30-minute
		// run (1,800,000 ms) ends on tick 1800, about 1799 seconds later.
		timer.schedule(new CountdownTask(), 0, PERIOD_TIME);
		isRunning = true;
	}
	
	private void addTimerRun() {
		cntToRun++;
	}
	
	public void removeTimerRun() {
		cntToRun--;
	}

	/**
	 * Runs on the tick thread; the null check skips the work if cancelTimer already ran, and Timer
	 * allows cancelling from inside its own task, which stops later ticks.
	 */
	private void cancelTimerAndCheckNextRun()
	{
		if(timer != null)
		{
			timer.cancel();
			timer = null;
			cntToRun--;
			restoreTimeMinutesInMillis = 0;
			restoreTimeMinutesInSeconds = 0;
			isRunning = false;
			lifeRestoreTimerListener.lifeIsRestored(1); // when timer cancels itself - one life is incremented
			
			// when current timer is over - run next timer
			int minutesToRestoreMillis = 1000 * 60 * timeToRestoreLife;
			if(cntToRun > 0)
				startTimer(minutesToRestoreMillis);
		}
	}
	
	/**
	 * Grants up to fixedCntWon queued lives and returns how many it granted: with 3 queued and 2
	 * won, 2 are granted and 1 stays queued with its countdown still running; with 2 queued and 5
	 * won, 2 are granted and the timer is cancelled.
	 */
	public int onLifeRestoringWon(int fixedCntWon) {
		int realCntWon = 0;
		if(cntToRun > fixedCntWon)
		{
			cntToRun -= fixedCntWon;
			lifeRestoreTimerListener.lifeIsRestored(fixedCntWon);
			realCntWon = fixedCntWon;
		}
		else
		{
			realCntWon = cntToRun;
			lifeRestoreTimerListener.lifeIsRestored(cntToRun);
			cancelTimer();
		}
		return realCntWon;
	}
	
	public void cancelTimer()
	{
		if(timer != null)
		{
			timer.cancel();
			timer = null;
		}
		cntToRun = 0;
		restoreTimeMinutesInMillis = 0;
		restoreTimeMinutesInSeconds = 0;
		isRunning = false;
	}
	
	// Example : returns 02:17 in form MM:SS
	public String getRemainingRestoreTime(){
		// Refreshes the cached seconds field as a side effect; 137,000 ms gives 137 s, then 2
		// minutes and 17 seconds.
		restoreTimeMinutesInSeconds = restoreTimeMinutesInMillis / 1000;
		long minutes = restoreTimeMinutesInSeconds / 60;
		long seconds = restoreTimeMinutesInSeconds - (minutes * 60);
		return String.format("%02d:%02d", minutes, seconds);
	}
	
	public long getAllRemainingRestoreTimeInMillis()
	{
		// Adds the current run's remainder to one full interval for each other queued run: 90,000
		// ms left, 3 runs and a 30-minute interval give 90,000 + 1,800,000 * 2 = 3,690,000 ms.
		return restoreTimeMinutesInMillis + timeToRestoreLife*60*PERIOD_TIME * (cntToRun - 1);
	}
	
	public boolean isTimerRunning(){
		return isRunning;
	}
	
	public int getTimerRunCnt(){
		return cntToRun;
	}
	
	private class CountdownTask extends TimerTask {
		@Override
		public void run() {
			restoreTimeMinutesInMillis -=  PERIOD_TIME; 	// reduce by 1 second
			if(restoreTimeMinutesInMillis <= 0){
				cancelTimerAndCheckNextRun();
			}
		}
	}
	
	/**
	 * Cuts only the running countdown to 70% (600,000 ms becomes 420,000 ms) and sets the interval
	 * for later runs; each call applies the cut again.
	 */
	public void applyChestOfRegenerationAchieved(boolean chestIsObtained)
	{
		restoreTimeMinutesInMillis = (long) (restoreTimeMinutesInMillis * 0.7);
		timeToRestoreLife = chestIsObtained ? CHEST_REGENERATION_LIFE_RESTORE_TIME : INIT_LIFE_RESTORE_TIME;
	}

	

}
