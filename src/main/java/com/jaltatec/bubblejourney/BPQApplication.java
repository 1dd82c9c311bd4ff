/*
 * Sets up the Fiksu tracking and Scoreloop client and UI once per process, and installs a
 * process-wide uncaught-exception handler. BPQ registers itself here in onResume and clears itself
 * in onStop. The handler therefore pauses the game only while a resumed activity is registered,
 * then passes the exception to the handler that was in place before.
 */
package com.jaltatec.bubblejourney;

import android.app.Application;

import com.fiksu.asotracking.FiksuTrackingManager;
import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.lang.Thread.UncaughtExceptionHandler;

public class BPQApplication extends Application {
	private final String SCORELOOP_SECRET_KEY = "YOUR_SCORELOOP_SECRET_KEY";

	// default handler the uncaught exceptions are forwarded to
	private UncaughtExceptionHandler defaultExceptionHandler;
	private BPQ gameActivity;

	public void registerActivity(BPQ gameActivity) {
		this.gameActivity = gameActivity;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Initialize the Fiksu Tracking Manager
		FiksuTrackingManager.initialize(this);

		Client.init(this, SCORELOOP_SECRET_KEY, null);

		ScoreloopManagerSingleton.init(this, SCORELOOP_SECRET_KEY);

 		// The earlier default handler is captured before it is replaced, so the new handler can
 		// pass exceptions on to it.
 		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {

				// pause the game before passing the exception on
				if (gameActivity != null) {
					gameActivity.pauseGame();
				}
				// Clearing the reference keeps a second uncaught exception from pausing the game
				// again.
				gameActivity = null;

				BPQApplication.this.defaultExceptionHandler
						.uncaughtException(thread, ex);
			}
		});
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// terminate Scoreloop framework
		ScoreloopManagerSingleton.destroy();
	}
}
