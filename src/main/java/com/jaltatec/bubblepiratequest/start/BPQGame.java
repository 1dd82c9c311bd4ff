/*
 * Serves as the libGDX application listener: it owns the current screen and connects the platform
 * services (database adapter, billing, score, statistics and lifecycle listeners) to the game. It
 * runs two countdowns, a life-restore timer created lazily on first use and a slot free-spin timer
 * with a full period of six hours. Timer callbacks only set flags and counts, and render() later
 * writes them to the database before it updates and draws the screen. On pause, remaining restore
 * times are handed to optional platform listeners and running timers can be stopped. On create and
 * resume, that stored state is read back.
 */
package com.jaltatec.bubblepiratequest.start;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.jaltatec.bubblejourney.slot.SlotDataProvider;
import com.jaltatec.bubblepiratequest.game.ahievements.AchievementManager;
import com.jaltatec.bubblepiratequest.interfaces.ConnectionChecker;
import com.jaltatec.bubblepiratequest.interfaces.FreeSpinRestoreController;
import com.jaltatec.bubblepiratequest.interfaces.IBillingHelper;
import com.jaltatec.bubblepiratequest.interfaces.IBillingUIListener;
import com.jaltatec.bubblepiratequest.interfaces.ICommunicator;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.interfaces.IGamePlayEventListener;
import com.jaltatec.bubblepiratequest.interfaces.ILifeRestoreTimerListener;
import com.jaltatec.bubblepiratequest.interfaces.ILivesRestoreEventListener;
import com.jaltatec.bubblepiratequest.interfaces.ILocaleChangedListener;
import com.jaltatec.bubblepiratequest.interfaces.SessionInfoProvider;
import com.jaltatec.bubblepiratequest.scoreloop.IScoreloopProvider;
import com.jaltatec.bubblepiratequest.screen.GameMenuScreen;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;
import com.jaltatec.bubblepiratequest.screen.Screen;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.stat.EventsLogger;
import com.jaltatec.bubblepiratequest.stat.StatisticsProvider;
import com.jaltatec.bubblepiratequest.timer.LifeRestoreGameTimer;
import com.jaltatec.bubblepiratequest.timer.SlotFreeSpinTimer;
import com.jaltatec.bubblepiratequest.utils.Chest;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.List;

public class BPQGame implements ApplicationListener, ILocaleChangedListener, ILifeRestoreTimerListener, IBillingUIListener {	
	private LifeRestoreGameTimer lifeRestoreGameTimer;
	/**
	 * Set by the free-spin timer when no slot listener is registered; render() consumes it.
	 */
	private boolean needRestoreFreeSpin;
	private SlotDataProvider.OnFreeSpinRestoredListener onFreeSpinRestoredListener; 
	/**
	 * Reloaded from the database just before each use, so it never holds stale notification
	 * settings for long.
	 */
	private SettingsData set;
	/**
	 * Gives a full free-spin countdown of 6 * 60 = 360 minutes.
	 */
	private final int HOURS_TO_RESTORE_FREE_SPIN = 6;
	
	private Screen curScreen = null;	
	private BPQGameLoader graphicsLoader = null;
	
	/**
	 * Holds the count from the last lifeIsRestored call until render() saves it and resets it to
	 * 0.
	 */
	private int restoredLivesCnt = 0; 
	private boolean needSaveRestoredLife = false;
	private boolean needSaveRestoredLives = false;
	private int mainMenuSessionCounter = 0;
	
	private ConnectionChecker connectionChecker;
	private IDbAdapter iDbAdapterListener;
	private ICommunicator communicator;
	private ILivesRestoreEventListener iLivesRestoreEventListener;
	private IGamePlayEventListener iGamePlayEventListener;
	private IScoreloopProvider scoreloopProvider;
	private IBillingHelper billingHelper;
	
	private AchievementManager achievementManager;
	
	private FileHandleResolver fileHandleResolver;
	private StatisticsProvider statisticsProvider;
	private SessionInfoProvider sessionInfoProvider;
	
	private FreeSpinRestoreController freeSpinRestoreActivityController;
	
	private EventsLogger logger;
	
	private SlotFreeSpinTimer slotFreeSpinTimer;
	
	public BPQGame(IDbAdapter iDbAdapterListener, ICommunicator communicator, 
			ILivesRestoreEventListener iLivesRestoreEventListener,
			IGamePlayEventListener iGamePlayEventListener,
			IScoreloopProvider scoreloopProvider, IBillingHelper billingHelper,
			ConnectionChecker connectionChecker,
			FileHandleResolver fileHandleResolver, StatisticsProvider statisticsProvider,
			SessionInfoProvider sessionInfoProvider, FreeSpinRestoreController freeSpinRestoreListener,
			EventsLogger logger) {
		this.connectionChecker = connectionChecker;
		this.iDbAdapterListener = iDbAdapterListener;
		this.communicator = communicator;
		this.iLivesRestoreEventListener = iLivesRestoreEventListener;
		this.iGamePlayEventListener = iGamePlayEventListener;
		this.scoreloopProvider = scoreloopProvider;
		this.billingHelper = billingHelper;
		// Registers before any other setup, so billingHelper must be non-null or construction
		// fails.
		this.billingHelper.addUIListener(this);
		achievementManager = new AchievementManager(scoreloopProvider, iDbAdapterListener);
		this.fileHandleResolver = fileHandleResolver;
		this.statisticsProvider = statisticsProvider;
		this.sessionInfoProvider = sessionInfoProvider;
		freeSpinRestoreActivityController = freeSpinRestoreListener;
		this.logger = logger;
		
		slotFreeSpinTimer = new SlotFreeSpinTimer(new SlotFreeSpinTimer.FreeSpinRestoreListener() {
			
			@Override
			public void onTimeCountedDown(long remainingTimeInMillis) {
				if(freeSpinRestoreActivityController != null) {
					freeSpinRestoreActivityController
						.storeTimeToRestore(remainingTimeInMillis);
				}
			}
			
			@Override
			public void onFreeSpinRestored() {
				if(onFreeSpinRestoredListener != null) {
					onFreeSpinRestoredListener.onFreeSpinRestored();
				} else {									
					// With no listener, the restore is recorded later, when render() stores the
					// free spin in the database.
					needRestoreFreeSpin = true;
				}
			}
		});
	}
	
	public FileHandleResolver getFileHandleResolver() {
		return fileHandleResolver;
	}
	
	public AchievementManager getAchievementManager() {
		return achievementManager;
	}
	
	public IDbAdapter getDbAdapter() {
		return iDbAdapterListener;
	}
	public ICommunicator getCommunicator() {
		return communicator;
	}
	
	public IBillingHelper getBillingHelper() {
		return billingHelper;
	}
	
	public EventsLogger getLogger() {
		return logger;
	}
	
	/**
	 * Requires a current screen, which create() sets through getStartScreen(). The old screen is
	 * paused and disposed before it is replaced.
	 */
	public void setScreen(Screen screen) {				
		curScreen.pause();
		curScreen.dispose();
		curScreen = screen;					
	}
	
	/**
	 * Assigns the start screen to curScreen rather than returning it.
	 */
	public void getStartScreen() {	
		curScreen = new GameMenuScreen(this, true);
	}
	
	/**
	 * Creates the loader only once; repeated calls reuse it until disposeGraphicsLoader() clears
	 * it.
	 */
	public void createGraphicsLoader() {
		if (graphicsLoader == null) {
			graphicsLoader = new BPQGameLoader(iDbAdapterListener.getNeedShowGame1Popup(), this);
		}
	}
	
	public void disposeGraphicsLoader() {
		if (graphicsLoader != null) {
			graphicsLoader.dispose();
			graphicsLoader = null;
		}		
	}
	
	public BPQGameLoader getGraphicsLoader() {
		return graphicsLoader;
	}

	@Override
	public void localeChanged() {
		if(curScreen!=null) {
			curScreen.createLocaleTooltip();
		}		
	}
	
	
	/**
	 * Only updates a timer that already exists; when no timer exists, restoreLife reads the
	 * purchased chests when it creates one.
	 */
	public void refreshLifeRestoreGameTimerAfterChestRegenerationBought() {
		if(lifeRestoreGameTimer!=null) {
			lifeRestoreGameTimer.applyChestOfRegenerationAchieved(true);
		}
	}
	
	/**
	 * The regeneration chest is checked only when the timer is first created; later purchases
	 * reach it through refreshLifeRestoreGameTimerAfterChestRegenerationBought().
	 */
	public void restoreLife(long minutes) { 
		List<Chest> chestsBought = iDbAdapterListener.getPurchasedChests();
		if(lifeRestoreGameTimer==null) {
			lifeRestoreGameTimer = new LifeRestoreGameTimer(this, chestsBought.contains(Chest.REGENERATION));
		}
		lifeRestoreGameTimer.restoreLife(minutes);
	}
	
	public void restoreSlotFreeSpin(SlotDataProvider.OnFreeSpinRestoredListener onFreeSpinRestoredListener) {
		// Replaces any earlier listener; once set, onFreeSpinRestored goes to it instead of the
		// needRestoreFreeSpin flag.
		this.onFreeSpinRestoredListener = onFreeSpinRestoredListener;
		int minutesToRestore = HOURS_TO_RESTORE_FREE_SPIN * 60;
		
		slotFreeSpinTimer.restoreFreeSpin(minutesToRestore);
	}	
	
	public void setRestoreSlotFreeSpinListener(SlotDataProvider.OnFreeSpinRestoredListener onFreeSpinRestoredListener) {
		this.onFreeSpinRestoredListener = onFreeSpinRestoredListener;
	}
	
	public String getRemainingLifeRestoreTime() {
		// With no timer yet, reports "00:00" rather than asking a timer.
		return lifeRestoreGameTimer==null? "00:00" : lifeRestoreGameTimer.getRemainingRestoreTime();
	}
	
	private long getAllRemainingLifeRestoreTimeInMillis() {
		return lifeRestoreGameTimer==null? 0 : lifeRestoreGameTimer.getAllRemainingRestoreTimeInMillis();
	}	
	
	public boolean isLifeRestoreRunning() {
		return lifeRestoreGameTimer==null? false : lifeRestoreGameTimer.isTimerRunning();
	}
	
	
	@Override
	public void lifeIsRestored(int cnt) {		
		// A second call before the next render() replaces the count instead of adding to it.
		restoredLivesCnt = cnt;
		needSaveRestoredLife = true;			
	}
	
	public int lifeRestoringWon(int points) {
		return lifeRestoreGameTimer==null? 0 : lifeRestoreGameTimer.onLifeRestoringWon(points);
	}

	@Override
	public void allLivesAreRestored() {
		needSaveRestoredLives = true;		
	}
		
	/**
	 * Does nothing until a timer exists. For each missing life it queues one restore, re-reading
	 * the chests each time and passing 1,200,000 with REGENERATION or 1,800,000 without it. For
	 * example, a limit of 5 with 3 lives makes two calls.
	 */
	@Override
	public void setLifeRestoringTimer() {
		if(lifeRestoreGameTimer!=null) {
			int livesLimit = iDbAdapterListener.getLivesLimit();
			int lives = iDbAdapterListener.getLives();
			if(lives<livesLimit) {				
				int difLives = livesLimit - lives;
				long minutes;
				List<Chest> chestsBought;
				while(difLives>0) {
					chestsBought = iDbAdapterListener.getPurchasedChests();
					minutes = chestsBought.contains(Chest.REGENERATION)? 20*60*1000 : 30*60*1000;
					restoreLife(minutes);
					difLives--;
				}				
			}
		}		
	}

	@Override
	public void updateLifeRestoringTimer() {
		if(lifeRestoreGameTimer!=null) {
			int livesLimit = iDbAdapterListener.getLivesLimit();
			int lives = iDbAdapterListener.getLives();
			// When lives are already at or above the limit, the timer is cancelled; otherwise
			// removeTimerRun() is called.
			if(lives>=livesLimit) {
				lifeRestoreGameTimer.cancelTimer();				
			} else {
				lifeRestoreGameTimer.removeTimerRun();
			}
		}
	}
	
	
	@Override
	public void cancelLifeRestoringTimer() {
		if(lifeRestoreGameTimer!=null) {
			lifeRestoreGameTimer.cancelTimer();
		}		
	}
	
	/**
	 * Writes the saved count, refreshes the lives label if the main menu is showing, and tells the
	 * lives listener when lives have reached the limit.
	 */
	private void saveRestoredLifeToDb() {
		iDbAdapterListener.updateLives(restoredLivesCnt);
		if (curScreen instanceof MainMenuScreen) {
			((MainMenuScreen)curScreen).updateLivesLabelText();
		}		
		if(iDbAdapterListener.getLives()==iDbAdapterListener.getLivesLimit()) {
			if(iLivesRestoreEventListener!=null) {
				set = iDbAdapterListener.getSettingsData();
				iLivesRestoreEventListener.livesRestoringProcessIsOver(set.notificationsOn);
			}
		} 		
	}
	
	private void saveRestoredLivesToDb() {
		iDbAdapterListener.restoreAllLives();
		if (curScreen instanceof MainMenuScreen) {
			((MainMenuScreen)curScreen).updateLivesLabelText();
		}		
	}
		
	public void proceedFurtherSlotFreeSpinOnPause() {
		// Only a running timer is handed off: the controller gets the remaining time and the timer
		// stops, so resume can restart it from that value.
		if(slotFreeSpinTimer.isRunning()) {
			if(freeSpinRestoreActivityController!=null) {
				freeSpinRestoreActivityController
					.onActivityPaused(slotFreeSpinTimer.getRestoreTimeMinutesInMillis());
			}
			slotFreeSpinTimer.cancelRestoring();
		}
	}
	
	public void proceedFurtherSlotFreeSpinOnResume() {
		checkRestoringFreeSpin();
	}
	
	/**
	 * On resume, a stored remaining time restarts the timer if the slot has no free spin. If a
	 * spin already exists, the stored time is cleared to 0.
	 */
	private void checkRestoringFreeSpin() {
		if(freeSpinRestoreActivityController==null) {
			//do nothing
		} else {
			long restoreRemainingTime = freeSpinRestoreActivityController
					.onActivityResumed();
			if (restoreRemainingTime > 0 && !iDbAdapterListener.hasFreeSpinForSlot()) {
				System.out.println("game: restore time = " + restoreRemainingTime	+ ", !free spin");
				slotFreeSpinTimer.restoreFreeSpin(restoreRemainingTime);				
			} else if (restoreRemainingTime > 0 && iDbAdapterListener.hasFreeSpinForSlot()) {
				// a free spin is already available, so the stored restore time is dropped
				System.out.println("game: restore time = " + restoreRemainingTime	+ ", !free spin");
				freeSpinRestoreActivityController.storeTimeToRestore(0);
			}
		}
		//we have to check if game hasn't restored deadlock
		checkRestoreFreeSpinDeadlock();
	}

	/**
	 * If the slot has no free spin and no timer is running, a full 360-minute countdown starts, so
	 * a spin is always on its way.
	 */
	private void checkRestoreFreeSpinDeadlock() {
		boolean freeSpinAvailable = iDbAdapterListener.hasFreeSpinForSlot();
		if (!freeSpinAvailable && !slotFreeSpinTimer.isRunning()) {
			// to be sure we have to restore free spin for slot, we have to run timer
			int minutesToRestore = HOURS_TO_RESTORE_FREE_SPIN * 60;
			slotFreeSpinTimer.restoreFreeSpin(minutesToRestore);
		}
	}
		
	public void proceedFurtherLifeRestoreOnPause() {
		// Does nothing while the amulet flag equals 1. The timer is cancelled only when a listener
		// receives its remaining time; with no listener it keeps running.
		if(iDbAdapterListener.isAmuletOfImmortalityPurchased()!=1) {
			//if player hasn't bought amulet of immortality, next action is an option
			if(isLifeRestoreRunning()) {
				if(iLivesRestoreEventListener!=null) {
					set = iDbAdapterListener.getSettingsData();
					iLivesRestoreEventListener.preProcessLivesRestoring(getAllRemainingLifeRestoreTimeInMillis(), set.notificationsOn);
					lifeRestoreGameTimer.cancelTimer();
				}
			}
		}
	}
	
	public void proceedFurtherLifeRestoreOnResume() {
		if (iDbAdapterListener.isAmuletOfImmortalityPurchased() != 1) {
			// if player hasn't bought amulet of immortality, next action is an option
			if (iLivesRestoreEventListener != null) {
				set = iDbAdapterListener.getSettingsData();
				// Hands the listener the current lives, the limit and the notification setting,
				// leaving it to apply whatever restoring happened while paused.
				iLivesRestoreEventListener.postProcessLivesRestoring(
						iDbAdapterListener.getLives(),
						iDbAdapterListener.getLivesLimit(),
						set.notificationsOn);
			}
		}
	}
	
	public String getSpinFreeRemainingTime() {		
		return slotFreeSpinTimer.getRemainingRestoreTime();		
	}
	
	public void proceedGamePlayOnPause() {
		if(iGamePlayEventListener!=null) {
			set = iDbAdapterListener.getSettingsData();
			iGamePlayEventListener.preProcessGamePlayNotification(set.notificationsOn);
		}
	}
	
	public void proceedGamePlayOnResume() {
		if(iGamePlayEventListener!=null) {			
			iGamePlayEventListener.postProcessGamePlayNotification();
		}
	}
	
	public void increaseMainMenuSessionCounter() {
		// Kept only in memory, so it restarts at 0 on every launch.
		mainMenuSessionCounter++;
	}
	
	public void resetMainMenuSessionCounter() {
		mainMenuSessionCounter = 0;
	}
	
	public int getMainMenuSessionCounter() {
		return mainMenuSessionCounter;
	}
	
	@Override
	public void onPurchaseStateChange(String productId) {
		if(curScreen!=null) {
			curScreen.onPurchaseStateChange(productId);
		}		
	}	
	
	@Override
	public void create() {	
		// The database is created before the start screen and before every step below that reads
		// it. The resume-style calls then pick up restore state left from a previous run.
		GameUtils.setGameScreenResolution();		
		iDbAdapterListener.createDb();
		getStartScreen();
		iDbAdapterListener.reloadTutorials();
		proceedFurtherLifeRestoreOnResume();
		proceedGamePlayOnResume();
		checkRestoringFreeSpin();
	}

	@Override
	public void resize(int width, int height) {
		if(curScreen!=null) {			
			curScreen.resize(width, height);
		}
	}

	@Override
	public void render() {		
		// Deferred writes are applied before the screen updates, so the frame drawn next already
		// shows the new lives or spin.
		if(needSaveRestoredLife) {
			saveRestoredLifeToDb();
			needSaveRestoredLife = false;
			restoredLivesCnt = 0;
		} 
		if (needSaveRestoredLives) {
			saveRestoredLivesToDb();
			needSaveRestoredLives = false;
		}
		if(needRestoreFreeSpin)	{			
			// Stores 1 to mark the slot's free spin as available.
			iDbAdapterListener.setFreeSpinForSlot(1);
			needRestoreFreeSpin = false;
		}
		
		if(curScreen!=null) {
			float delta = Gdx.graphics.getDeltaTime();
			curScreen.update(delta);
			curScreen.present(delta);
		}
	}

	@Override
	public void pause() {
		System.out.println("ZZZ game was paused!");
	    // Skipped when no screen exists, so none of the restore hand-offs run then.
	    if(curScreen!=null) {
	    	curScreen.pause();
	    	proceedFurtherLifeRestoreOnPause();
	    	proceedGamePlayOnPause();
	    	proceedFurtherSlotFreeSpinOnPause();
	    }	    	    
	}

	@Override
	public void resume() {
		System.out.println("ZZZ GAME RESUMED...");
		if(curScreen!=null) {
			curScreen.resume();
			proceedFurtherLifeRestoreOnResume();
			proceedGamePlayOnResume();
			proceedFurtherSlotFreeSpinOnResume();
		}	    
	}

	@Override
	public void dispose() {
		System.out.println("ZZZ game dispose()");
		if (curScreen!=null) {
			curScreen.dispose();
			curScreen = null;
		}
		// The database is closed only on desktop; on other platforms the adapter is just released.
		if (Gdx.app.getType().equals(Application.ApplicationType.Desktop)) {
			iDbAdapterListener.closeDb();
		}
		// After this, any method that reads the database adapter would fail, so the game must not
		// be used after dispose.
		iDbAdapterListener = null;
		communicator = null;
		billingHelper = null;
		iLivesRestoreEventListener = null;
		if(lifeRestoreGameTimer!=null) {
			lifeRestoreGameTimer.cancelTimer();
			lifeRestoreGameTimer = null;
		}
		iGamePlayEventListener = null;
		scoreloopProvider = null;
		achievementManager = null;
		
		set = null;
		
		disposeGraphicsLoader();		
	}

	public IScoreloopProvider getScoreloopProvider() {
		return scoreloopProvider;
	}

	public ConnectionChecker getConnectionChecker() {
		return connectionChecker;
	}
	
	public StatisticsProvider getStatisticsProvider() {
		return statisticsProvider;
	}
	public SessionInfoProvider getSessionInfoProvider() {
		return sessionInfoProvider;
	}
	
	public Screen getCurScreen() {
		return curScreen;
	}
}
