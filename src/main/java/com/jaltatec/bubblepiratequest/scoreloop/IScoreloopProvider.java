/*
 * Contract between the game and the score service layer, covering awards, score submission, terms
 * of service and a per-user context map that is synced with local data. The constants name the
 * context keys and the terms-of-service status codes that implementations store and compare.
 */
package com.jaltatec.bubblepiratequest.scoreloop;

import com.jaltatec.bubblepiratequest.utils.Chest;

import java.util.List;
import java.util.Map;

public interface IScoreloopProvider {
    /**
     * In the Android implementation the value under this key is the purchased chest names joined
     * with commas.
     */
    String CONTEXT_CHESTS_KEY = "chests";

    //local context key for slot data
    String CONTEXT_SLOT_LEVEL = "slot_lvl";
    String CONTEXT_SLOT_SCORE = "slot_score";

    //context key for the last opened bonus area
    String CONTEXT_LAST_BONUS_ISLAND = "last_bonus_area";

    /**
     * The Android implementation persists these codes through the database adapter and also sends
     * them as the handler's message code.
     */
    int TOS_UNKNOWN = 0;
    int TOS_ACCEPTED = 1;
    int TOS_REJECTED = 2;

    void startScoreloopActivity();
    void showTOS();
    void achieveAward(String id);
    void updateAward(String awardId, int value);
    void updateAwards(String[] awardIds, int value);
    void incrementAwardProgress(String awardId);
    void incrementAwardProgress(String[] awardIds);
    void achieveAwardIfUnachived(String awardId);
    void levelComplete(int points, int mode);
    void showWelcomeBackToast();
    boolean isTOSAccepted();
    void loadAchievements();
    void loadUserContext();
    Map<String, Object> getUserContext();
    void updateUserContext();
    void loadUserProfile();
    void storeChestsToContext(List<Chest> chests);
    Object getContextObject(String objectKey);
    void syncSlotProgress();
}
