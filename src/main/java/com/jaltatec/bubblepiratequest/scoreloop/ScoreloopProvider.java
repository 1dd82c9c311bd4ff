/*
 * Android implementation that connects the game to the score service SDK and to the local database
 * adapter. Accepting the terms of service makes the handler persist the status, show a toast, load
 * achievements and load the user; the user-load response then requests the user context. The
 * context-load response merges purchased chests, slot progress and the last bonus area between the
 * remote context and the database, and submits the context back when local data is ahead. Chest
 * and slot syncs requested before terms are accepted are flagged as paused and retried after the
 * next context load. setContextObjects must run first, because most calls post work through the
 * activity's UI thread and chest merging uses the game.
 */
package com.jaltatec.bubblepiratequest.scoreloop;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.Chest;

import java.util.List;
import java.util.Map;

public class ScoreloopProvider implements IScoreloopProvider {
    /**
     * These two flags, together with the update flag, tell the single shared observer which
     * request a response belongs to.
     */
    private boolean userContextLoadingInProgress;
    private boolean userInfoLoadingInProgress;

    /**
     * Activity and game stay null until setContextObjects is called.
     */
    public ScoreloopProvider(IDbAdapter dao) {
        this.dao = dao;
        achievementsLoaded = false;
        // The flags are tested in a fixed order (user load, then context load, then context
        // update), so each response or failure clears only the first flag that is set.
        userController = new UserController(new RequestControllerObserver() {
            @Override
            public void requestControllerDidReceiveResponse(RequestController requestController) {
                if (userInfoLoadingInProgress) {
                    userInfoLoaded = true;
                    userInfoLoadingInProgress = false;
                    // The user must be loaded before its context can be requested, so the context
                    // load is chained from here.
                    loadUserContext();
                } else if (userContextLoadingInProgress) {
                    userContextLoaded = true;
                    userContextLoadingInProgress = false;

                    // Chests are merged first, then slot progress, then any syncs paused while
                    // terms were unaccepted are retried.
                    updatePurchasedChests();
                    updateSlotProgress();
                    checkForChestsForSync();
                } else if (userContextUpdatingInProgress) {
                    userContextUpdatingInProgress = false;
                }
            }

            @Override
            public void requestControllerDidFail(RequestController requestController, Exception e) {
                if (userInfoLoadingInProgress) {
                    // Failures are not retried; the loaded flag stays false until a later load
                    // succeeds.
                    userInfoLoaded = false;
                    userInfoLoadingInProgress = false;
                } else if (userContextLoadingInProgress) {
                    userContextLoaded = false;
                    userContextLoadingInProgress = false;
                } else if (userContextUpdatingInProgress) {
                    userContextUpdatingInProgress = false;
                }
            }
        });
    }

    /**
     * Merges the slot level, slot score and last bonus area between the remote context and the
     * database, and runs only once the context is loaded.
     */
    private void updateSlotProgress() {
        if (userContextLoaded && userController != null &&
                userController.getUser() != null &&
                userController.getUser().getContext() != null) {
            Object slotLevelObject = userController.getUser().getContext().get(CONTEXT_SLOT_LEVEL);
            Object slotScoreObject = userController.getUser().getContext().get(CONTEXT_SLOT_SCORE);

            Object bonusAreaObject = userController.getUser().getContext().get(CONTEXT_LAST_BONUS_ISLAND);

            int remoteSlotLevel = 0;
            // A missing or non-Integer level counts as 1, while a missing score or bonus area
            // counts as 0.
            if (slotLevelObject != null && slotLevelObject instanceof Integer) {
                remoteSlotLevel = (Integer) userController.getUser().getContext().get(CONTEXT_SLOT_LEVEL);
            } else {
                //slot was not played yet and level starts from 1
                remoteSlotLevel = 1;
            }
            int remoteSlotScore = 0;
            if (slotScoreObject != null && slotScoreObject instanceof Integer) {
                remoteSlotScore = (Integer) userController.getUser().getContext().get(CONTEXT_SLOT_SCORE);
            }

            int remoteBonusArea = 0;
            if (bonusAreaObject != null && bonusAreaObject instanceof Integer) {
                remoteBonusArea = (Integer) userController.getUser().getContext().get(CONTEXT_LAST_BONUS_ISLAND);
            }

            // The database returns the slot data as a pair, level first and score second.
            int[] localSlotData = dao.getSlotProgress();
            int localSlotLevel = localSlotData[0];
            int localSlotScore = localSlotData[1];
            boolean needSubmitContext = false;

            //local slot data is more advanced, store it to the context
            if (localSlotLevel >= remoteSlotLevel && (localSlotLevel != remoteSlotLevel || localSlotScore >= remoteSlotScore)) {
                // Local data is pushed only when it is strictly ahead; for example local 3/500
                // against remote 3/400 is pushed, equal 3/500 against 3/500 changes nothing, and
                // local 2/900 against remote 3/0 falls to the else branch and overwrites local
                // with 3/0.
                if (localSlotLevel > remoteSlotLevel || (localSlotLevel == remoteSlotLevel && localSlotScore > remoteSlotScore)) {
                    userController.getUser().getContext().put(CONTEXT_SLOT_LEVEL, localSlotLevel);
                    userController.getUser().getContext().put(CONTEXT_SLOT_SCORE, localSlotScore);
                    needSubmitContext = true;
                }
            } else {
                //local slot data is behind and should be updated with data from context
                dao.updateSlotProgress(remoteSlotLevel, remoteSlotScore);
            }

            int localBonusArea = dao.getLastBonusAreaOpened();
            // When local is behind, every area from the larger of the local value and 17 up to the
            // remote value is unlocked; for example local 0 and remote 19 unlocks 17, 18 and 19,
            // while local 18 and remote 20 unlocks 18, 19 and 20.
            if (localBonusArea < remoteBonusArea) {
                //local data is behind and should be updated with data from context; bonus areas start at 17
                for (int i = localBonusArea < 17 ? 17 : localBonusArea; i <= remoteBonusArea; i++) {
                    dao.unlockBonusArea(i);
                }
            } else if (localBonusArea > remoteBonusArea) {
                //local data is more advanced, store it to the context
                userController.getUser().getContext().put(CONTEXT_LAST_BONUS_ISLAND, localBonusArea);
                // A single submit below covers both slot and bonus-area changes.
                needSubmitContext = true;
            }

            // Clearing this flag stops checkForChestsForSync from running the merge again.
            slotSyncPaused = false;

            if (needSubmitContext) {
                updateUserContext();
            }
        }
    }

    /**
     * Adds every chest named in the remote comma list that is missing from the local list, by
     * setting its inventory state to 1. Local chests that are absent remotely are left as they
     * are. Life chests cancel the game's life-restoring timer, and regeneration refreshes it.
     */
    private void updatePurchasedChests() {
        Object chestListStoredObject = userController.getUser().getContext().get(CONTEXT_CHESTS_KEY);
        if (chestListStoredObject != null && chestListStoredObject instanceof String) {
            List<Chest> locallyStoredChests = dao.getPurchasedChests();
            String[] chestsNames = ((String) chestListStoredObject).split(",");
            for (String chestName : chestsNames) {
                Chest chest = Chest.getChestByName(chestName);
                // Relies on Chest equality to decide whether the chest is already owned locally.
                if (!locallyStoredChests.contains(chest)) {
                    dao.updateInventoryState(chest.getId(), 1);

                    // TODO: maybe we don't need to keep track of chests in
                    // synchronized dependencies list?
                    if (chest.equals(Chest.LIFE_PLUS_ONE)|| chest.equals(Chest.LIFE_PLUS_TWO)) {
                        game.cancelLifeRestoringTimer();
                    } else if (chest.equals(Chest.REGENERATION)) {
                        game.refreshLifeRestoreGameTimerAfterChestRegenerationBought();
                    }
                }
            }
        }
    }

    @Override
    public void startScoreloopActivity() {
        activity.startActivity(new Intent(activity, EntryScreenActivity.class));
    }

    @Override
    public void showTOS() {
        // The dialog runs on the UI thread, and its answer is forwarded to the handler as
        // TOS_ACCEPTED or TOS_REJECTED; a null answer sends nothing, so the status stays
        // unchanged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScoreloopManagerSingleton.get().askUserToAcceptTermsOfService(activity, new Continuation<Boolean>() {
                    @Override
                    public void withValue(Boolean aBoolean, Exception e) {
                        if (aBoolean != null && aBoolean) {
                            Message msg = handler.obtainMessage();
                            msg.what = TOS_ACCEPTED;
                            handler.sendMessage(msg);
                        } else if (aBoolean != null && !aBoolean) {
                            Message msg = handler.obtainMessage();
                            msg.what = TOS_REJECTED;
                            handler.sendMessage(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs after each successful context load and retries the syncs that were deferred while terms
     * were unaccepted.
     */
    private void checkForChestsForSync() {
        if (chestSyncPaused) {
            // The terms are accepted by now and the context is loaded, so this stores the
            // database's chest list and submits the context.
            storeChestsToContext(dao.getPurchasedChests());
            chestSyncPaused = false;
        }
        if (slotSyncPaused) {
            updateSlotProgress();
        }
    }

    /**
     * Set when chests were to be stored before terms were accepted, and cleared once they are
     * stored.
     */
    private boolean chestSyncPaused;
    /**
     * Set when a slot sync was deferred, and cleared by the merge or by a rejection of the terms.
     */
    private boolean slotSyncPaused;
    private boolean userContextUpdatingInProgress;
    private boolean userContextLoaded;
    private boolean userInfoLoaded;
    private UserController userController;

    /**
     * The flag is set only on a true result, so after a failure a later loadAchievements call
     * tries again.
     */
    private class AchievementsLoader implements Runnable {
        @Override
        public void run() {
            ScoreloopManagerSingleton.get().loadAchievements(new Continuation<Boolean>() {
                @Override
                public void withValue(Boolean aBoolean, Exception e) {
                    if (aBoolean != null && aBoolean) {
                        achievementsLoaded = true;
                    }
                }
            });
        }
    }

    private IDbAdapter dao;
    /**
     * Every award method checks this flag first, and calls made before achievements load are
     * dropped rather than queued.
     */
    private boolean achievementsLoaded;
    private Activity activity;

    /**
     * Overriding dispatchMessage handles every message here: the status is stored first, then
     * acceptance starts the toast, the achievement load and the user load, which chains on to the
     * context load. On rejection only slotSyncPaused is cleared, and chestSyncPaused stays set.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            dao.setScoreloopTosStatus(msg.what);

            if (msg.what == TOS_ACCEPTED) {
                showWelcomeBackToast();
                loadAchievements();
                loadUserProfile();
            } else {
                slotSyncPaused = false;
            }
        }
    };
    private BPQGame game;

    @Override
    public void achieveAward(final String id) {
        if (achievementsLoaded) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ScoreloopManagerSingleton.get().achieveAward(id, true, true);
                }
            });
        }
    }

    @Override
    public void updateAwards(String[] awardIds, int value) {
        if (achievementsLoaded) {
            for (String awardId : awardIds) {
                updateAward(awardId, value);
            }
        }
    }

    @Override
    public void updateAward(String awardId, int value) {
        if (achievementsLoaded) {
            Achievement achievement = ScoreloopManagerSingleton.get().getAchievement(awardId);
            if (!achievement.isAchieved()) {
                int limitToAchieve = achievement.getAward().getAchievingValue();
                if (value >= limitToAchieve) {
                    achieveAward(awardId);
                } else {
                    if (value > achievement.getValue()) {
                        achievement.setValue(value);
                        ScoreloopManagerSingleton.get().submitAchievements(null);
                    }
                }
            }
        }
    }

    @Override
    public void incrementAwardProgress(String awardId) {
        if (achievementsLoaded) {
            Achievement achievement = ScoreloopManagerSingleton.get().getAchievement(awardId);
            if (!achievement.isAchieved()) {
                int valueToAchieve = achievement.getAward().getAchievingValue();
                // Unlocks when the current value is one below the achieving value, otherwise adds
                // one and submits the achievements.
                if (valueToAchieve == achievement.getValue() + 1) {
                    achieveAward(awardId);
                } else {
                    achievement.setValue(achievement.getValue() + 1);
                    ScoreloopManagerSingleton.get().submitAchievements(null);
                }
            }
        }
    }

    @Override
    public void incrementAwardProgress(String[] awardIds) {
        for (String id : awardIds) {
            incrementAwardProgress(id);
        }
    }

    @Override
    public void achieveAwardIfUnachived(String awardId) {
        if (achievementsLoaded) {
            Achievement achievement = ScoreloopManagerSingleton.get().getAchievement(awardId);
            if (!achievement.isAchieved()) {
                achieveAward(awardId);
            }
        }
    }

    @Override
    public void levelComplete(final int points, final int mode) {
        // Points are submitted as a double together with the mode; no local score is attached.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Score score = new Score(Double.valueOf(points), null);
                score.setMode(mode);
                ScoreloopManagerSingleton.get().onGamePlayEnded(score, Boolean.valueOf(false));
            }
        });
    }

    @Override
    public void showWelcomeBackToast() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScoreloopManagerSingleton.get().showWelcomeBackToast(2000L);
            }
        });
    }

    @Override
    public boolean isTOSAccepted() {
        // Reads the SDK's own rejection state, while storeChestsToContext and syncSlotProgress
        // check the status stored in the database instead.
        return !ScoreloopManagerSingleton.get().userRejectedTermsOfService(null);
    }

    @Override
    public void loadAchievements() {
        // Once loading has succeeded, repeat calls are skipped; a call made while a load is still
        // pending starts another load.
        if (!achievementsLoaded) {
            activity.runOnUiThread(new AchievementsLoader());
        }
    }

    @Override
    public void loadUserContext() {
        // The flag is set before posting so that the observer attributes the response to this
        // load.
        userContextLoadingInProgress = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userController.loadUserContext();
            }
        });
    }

    @Override
    public Map<String, Object> getUserContext() {
        // Returns null until both the user and its context have loaded.
        return userContextLoaded && userInfoLoaded ? userController.getUser().getContext() : null;
    }

    @Override
    public void updateUserContext() {
        userContextUpdatingInProgress = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userController.submitUserContext();
            }
        });
    }

    @Override
    public void loadUserProfile() {
        // Entry point of the user, then context, load chain that the observer drives.
        userInfoLoadingInProgress = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userController.loadUser();
            }
        });
    }

    @Override
    public void storeChestsToContext(List<Chest> chests) {
        // When terms are accepted but the context has not loaded yet, nothing is stored and
        // nothing is marked paused. When terms are not accepted, the store is deferred until after
        // acceptance and the next context load.
        if (dao.getScoreloopTosStatus() == TOS_ACCEPTED) {
            if (userContextLoaded) {
                String chestsList = serializeChests(chests);
                userController.getUser().getContext().put(CONTEXT_CHESTS_KEY, chestsList);
                updateUserContext();
            }
        } else {
            chestSyncPaused = true;
            showTOS();
        }
    }

    @Override
    public Object getContextObject(String objectKey) {
        Object result = null;
        // Returns null for any key until the context has loaded.
        if (userContextLoaded) {
            // Returns the value stored under the key.
            result = userController.getUser().getContext().get(objectKey);
        }
        return result;
    }

    /**
     * Joins chest names with commas and drops the trailing comma, so names x and y give "x,y" and
     * an empty list gives an empty string; updatePurchasedChests splits this format back apart.
     */
    private String serializeChests(List<Chest> chests) {
        StringBuilder builder = new StringBuilder();
        for (Chest chest : chests) {
            builder.append(chest.getName()).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    //This method should be used before ANY other method call on ScoreloopProvider object
    public void setContextObjects(Activity activity, BPQGame game) {
        // Activity and game are used by nearly every other method, so they must be set before any
        // of them is called.
        this.activity = activity;
        this.game = game;
    }

    @Override
    public void syncSlotProgress() {
        // Syncs now if the stored terms status is accepted; otherwise it asks for acceptance and
        // flags the sync so that it runs after the next context load.
        if (dao.getScoreloopTosStatus() == TOS_ACCEPTED) {
            updateSlotProgress();
        } else {
            showTOS();
            slotSyncPaused = true;
        }
    }
}
