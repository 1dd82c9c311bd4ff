// Stand-in for the Scoreloop SDK (not served by any registry; see README): the service's entry points.
package com.scoreloop.client.android.ui;

import android.app.Activity;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.core.model.Score;

public interface ScoreloopManager {
	void askUserToAcceptTermsOfService(Activity activity, Continuation<Boolean> continuation);

	void loadAchievements(Continuation<Boolean> continuation);

	void achieveAward(String awardId, boolean showToast, boolean submitNow);

	Achievement getAchievement(String awardId);

	void submitAchievements(Continuation<Boolean> continuation);

	void onGamePlayEnded(Score score, Boolean submitLocallyOnly);

	void showWelcomeBackToast(long delay);

	boolean userRejectedTermsOfService(Continuation<Boolean> continuation);
}
