/*
 * Sends each analytics callback that has an event-name constant to Flurry through the static
 * FlurryAgent.logEvent. Callbacks with arguments build a fresh string map keyed by the PARAM_
 * constants, while callbacks without arguments use the name-only overload. enterMenu, noLives,
 * levelFailed, restoreLifePageClose, enterMap and backToMenu are not overridden, so they stay
 * no-ops here.
 */
package com.jaltatec.bubblepiratequest.stat;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryEventLogger extends AbstractEventLogger {

    @Override
    public void appStarted() {
        FlurryAgent.logEvent(APP_STARTED);
    }

    @Override
    public void levelPlayed(String reason, int score, int stars) {
        // Each call gets its own map, so no parameters carry over from one event to the next.
        Map<String, String> params = new HashMap<String, String>();
        // The reason string goes in unchanged. A HashMap accepts a null value, so a null reason is
        // stored as a null entry.
        params.put(PARAM_REASON, reason);
        // Flurry parameters are strings, so the int becomes its decimal form: a score of 1200 is
        // sent as "1200", and -5 as "-5".
        params.put(PARAM_SCORE, Integer.valueOf(score).toString());
        params.put(PARAM_STARS, Integer.valueOf(stars).toString());
        FlurryAgent.logEvent(LEVEL_PLAYED, params);
    }

    @Override
    public void scrollPurchased(String scrollName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(PARAM_SCROLL_NAME, scrollName);
        FlurryAgent.logEvent(SCROLL_PURCHASED, params);
    }

    @Override
    public void amuletPurchased(String amuletName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(PARAM_AMULET_NAME, amuletName);
        FlurryAgent.logEvent(AMULET_PURCHASED, params);
    }

    @Override
    public void purchaseLife(int count) {
        Map<String, String> params = new HashMap<String, String>();
        // The count goes under the shared PARAM_COUNT key. Only the PURCHASE_LIFE event name
        // separates this from a coin purchase.
        params.put(PARAM_COUNT, Integer.valueOf(count).toString());
        FlurryAgent.logEvent(PURCHASE_LIFE, params);
    }

    @Override
    public void purchaseCoins(int count) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(PARAM_COUNT, Integer.valueOf(count).toString());
        FlurryAgent.logEvent(PURCHASE_COINS, params);
    }

    @Override
    public void collectionExchange(String collectionTitle, int price) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(PARAM_COLLECTION_TITLE, collectionTitle);
        // The price is converted to a decimal string just like the count and score values.
        params.put(PARAM_PRICE, Integer.valueOf(price).toString());
        FlurryAgent.logEvent(COLLECTION_EXCHANGE, params);
    }

    @Override
    public void showAmuletPopup(String action) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(PARAM_ACTION, action);
        FlurryAgent.logEvent(SHOW_AMULET_POPUP, params);
    }

    /**
     * Events without arguments use the logEvent overload that takes only the name, so no empty map
     * is created.
     */
    @Override
    public void additionalBubblesPurchased() {
        FlurryAgent.logEvent(ADDITIONAL_BUBBLES_PURCHASED);
    }

    @Override
    public void shotButtonPositionChanged() {
        FlurryAgent.logEvent(SHOT_BUTTON_POS_CHANGED);
    }

    @Override
    public void shotModeChanged() {
        FlurryAgent.logEvent(SHOT_MODE_CHANGED);
    }

    @Override
    public void shareAppEmail() {
        FlurryAgent.logEvent(SHARE_APP_EMAIL);
    }

    @Override
    public void shareAppSms() {
        FlurryAgent.logEvent(SHARE_APP_SMS);
    }

    @Override
    public void restoreInAppPurchase() {
        FlurryAgent.logEvent(RESTORE_IN_APP);
    }

    @Override
    public void resetGameProgress() {
        FlurryAgent.logEvent(RESET_GAME_PROGRESS);
    }

    @Override
    public void shopOpened() {
        FlurryAgent.logEvent(SHOP_POPUP_OPENED);
    }

    @Override
    public void lifePopupOpened() {
        FlurryAgent.logEvent(LIFE_POPUP_OPENED);
    }

    @Override
    public void coinsPopupOpened() {
        FlurryAgent.logEvent(COINS_POPUP_OPENED);
    }

    @Override
    public void gameCenterButtonPressed() {
        FlurryAgent.logEvent(GAME_CENTER_BUTTON_PRESSED);
    }
}
