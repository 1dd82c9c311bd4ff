// Stand-in for the Scoreloop SDK (not served by any registry; see README): a manager whose service can't be reached.
package com.scoreloop.client.android.ui;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Award;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.core.model.Score;

public class ScoreloopManagerSingleton {
	/** Answers each request with the error of a service that can't be reached; keeps achievements locally. */
	private static class Unreachable implements ScoreloopManager {
		private final Map<String, Achievement> achievements = new HashMap<String, Achievement>();

		private static void fail(Continuation<Boolean> continuation) {
			if (continuation != null)
				continuation.withValue(null, new IllegalStateException("Scoreloop service unreachable"));
		}

		public void askUserToAcceptTermsOfService(Activity activity, Continuation<Boolean> continuation) {
			fail(continuation);
		}

		public void loadAchievements(Continuation<Boolean> continuation) {
			fail(continuation);
		}

		public void achieveAward(String awardId, boolean showToast, boolean submitNow) {
			getAchievement(awardId).setAchieved();
		}

		public Achievement getAchievement(String awardId) {
			if (!achievements.containsKey(awardId))
				achievements.put(awardId, new Achievement(new Award(1)));
			return achievements.get(awardId);
		}

		public void submitAchievements(Continuation<Boolean> continuation) {
			fail(continuation);
		}

		/**
		 * Scores are dropped here, not stored or sent.
		 */
		public void onGamePlayEnded(Score score, Boolean submitLocallyOnly) {
		}

		public void showWelcomeBackToast(long delay) {
		}

		public boolean userRejectedTermsOfService(Continuation<Boolean> continuation) {
			fail(continuation);
			return false;
		}
	}

	private static ScoreloopManager manager = new Unreachable();

	/**
	 * The context and secret are ignored; unlike the Scoreloop SDK, no client is set up, and every
	 * request answers as if the service were offline.
	 */
	public static void init(Context context, String secret) {
		manager = new Unreachable();
	}

	public static void destroy() {
	}

	public static ScoreloopManager get() {
		return manager;
	}
}
