package com.jaltatec.bubblepiratequest.scoreloop;

import com.jaltatec.bubblepiratequest.utils.Chest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesktopScoreloopProvider implements IScoreloopProvider {

    @Override
    public void startScoreloopActivity() {
        System.out.println("start scoreloop activity request...");
    }

    @Override
    public void showTOS() {
        System.out.println("start scoreloop activity request...");
    }

    @Override
    public void achieveAward(String id) {
        System.out.println("achieve award request...");
    }

    @Override
    public void updateAward(String awardId, int value) {
        System.out.println("update award request...");
    }

    @Override
    public void updateAwards(String[] awardIds, int value) {
        System.out.println("update awards request...");
    }

    @Override
    public void incrementAwardProgress(String awardId) {
        System.out.println("increment awards request...");
    }

    @Override
    public void incrementAwardProgress(String[] awardIds) {
        System.out.println("increment awards request...");
    }

    @Override
    public void achieveAwardIfUnachived(String awardId) {
        System.out.println("achieve award request...");
    }

    @Override
    public void levelComplete(int points, int mode) {
        System.out.println("level complete...");
    }

    @Override
    public void showWelcomeBackToast() {
        System.out.println("showing welcome back toast...");
    }

    /**
     * Always false, so any caller that gates on terms acceptance treats the desktop user as not
     * having accepted.
     */
    @Override
    public boolean isTOSAccepted() {
        return false;
    }

    @Override
    public void loadAchievements() {
        System.out.println("load achievements...");
    }

    @Override
    public void loadUserContext() {
        System.out.println("load user context...");
    }

    /**
     * Builds a new empty map on each call, so anything a caller puts into it is not kept between
     * calls.
     */
    @Override
    public Map<String, Object> getUserContext() {
        return new HashMap<String, Object>();
    }

    @Override
    public void updateUserContext() {
        System.out.println("update user context...");
    }

    /**
     * Does nothing, so on desktop no user load starts and no user context load follows from it.
     */
    @Override
    public void loadUserProfile() {

    }

    @Override
    public void storeChestsToContext(List<Chest> chests) {
        //this feature is provided via scoreloop on mobile devices but we will not support it atm for desktop version
    }

    /**
     * Returns null for every key, which is also what the mobile provider returns before its
     * context has loaded.
     */
    @Override
    public Object getContextObject(String objectKey) {
        return null;
    }

    @Override
    public void syncSlotProgress() {
        //this feature is provided via scoreloop on mobile devices but we will not support it atm for desktop version
    }
}
