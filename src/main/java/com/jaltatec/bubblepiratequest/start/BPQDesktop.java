/*
 * Starts the game on desktop. It sets the locale, stores the tablet and phone offsets, builds
 * desktop implementations of the platform services and runs BPQGame in an LWJGL window. The
 * connection checker always reports offline, and the session provider keeps its flag only in
 * memory, so that flag resets on every launch.
 */
package com.jaltatec.bubblepiratequest.start;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.jaltatec.bubblepiratequest.billing.DesktopBillingHelperStub;
import com.jaltatec.bubblepiratequest.db.DBDesktopAdapter;
import com.jaltatec.bubblepiratequest.interfaces.ConnectionChecker;
import com.jaltatec.bubblepiratequest.interfaces.SessionInfoProvider;
import com.jaltatec.bubblepiratequest.scoreloop.DesktopScoreloopProvider;
import com.jaltatec.bubblepiratequest.stat.DesktopEventsLogger;
import com.jaltatec.bubblepiratequest.stat.DesktopStatisticsProvider;
import com.jaltatec.bubblepiratequest.stat.EventsLogger;
import com.jaltatec.bubblepiratequest.utils.DesktopCommunicatorStub;
import com.jaltatec.bubblepiratequest.utils.DesktopTabletManager;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class BPQDesktop {
	/**
	 * Always returns false, so any code that asks the game's connection checker sees no network on
	 * desktop.
	 */
	private static ConnectionChecker connectionChecker = new ConnectionChecker(){
		@Override
		public boolean isOnline() {
			return false;
		}		
	};
	
	/**
	 * The news-popup flag lives only in this instance, so it starts false on each launch and is
	 * never persisted.
	 */
	private static SessionInfoProvider sessionInfoProvider = new SessionInfoProvider(){
		private boolean treasureIslandPopupShowed;
		
		@Override
		public boolean newsPopupShowed() {			
			return treasureIslandPopupShowed;
		}
		@Override
		public void setNewsPopupShowed(boolean value) {
			treasureIslandPopupShowed = value;
		}		
	};
	
	public static void main(String[] args) {		
		GameUtils.setCurLocale("Russian");
		DesktopTabletManager dtm = new DesktopTabletManager();
		dtm.savePhoneRightOffset();
		dtm.saveTabletBottomOffset();
		dtm.savePhoneRightOffsetForDebug();
		dtm.saveTabletBottomOffsetForDebug();
		
		DBDesktopAdapter dbAdapter = new DBDesktopAdapter();
		InternalFileHandleResolver fileHandleResolver = new InternalFileHandleResolver();
		EventsLogger logger = new DesktopEventsLogger();
		// Logged before the game object exists, so the start event comes before any lifecycle
		// call.
		logger.appStarted();
		// The lives-restore listener, the gameplay event listener and the free-spin restore
		// controller are passed as null, and BPQGame checks each for null before use. The billing
		// helper must not be null, because the constructor registers the game on it.
		BPQGame game = new BPQGame(dbAdapter, new DesktopCommunicatorStub(), 
				null, null, new DesktopScoreloopProvider(), 
				new DesktopBillingHelperStub(dbAdapter), connectionChecker, fileHandleResolver, 
				new DesktopStatisticsProvider(), sessionInfoProvider, null, logger);
		// Opens an 800x480 window. From here the LWJGL backend drives the game's create, render,
		// pause, resume and dispose.
		new LwjglApplication(game, "Bubble Pirate Quest", 800, 480, true);
	}

}
