/*
 * Declares the game's analytics callbacks and, next to most of them, the event name and parameter
 * keys that a logger sends with that callback. Fields in an interface are implicitly public static
 * final, so implementing classes such as the Flurry logger use them without qualification. The
 * REASON_ and ACTION_ strings are the expected values for the reason and action arguments. The
 * final six callbacks have no constants, and only the ad-placement loggers override them.
 */
package com.jaltatec.bubblepiratequest.stat;

public interface EventsLogger {

    String APP_STARTED = "AppStarted";

    void appStarted();

    String LEVEL_PLAYED = "Level played";

    /**
     * The key under which the reason argument is sent. The REASON_ constants below are the strings
     * that can be passed as that argument.
     */
    String PARAM_REASON = "reason";
    String REASON_WIN = "win";
    String REASON_FAIL_NOT_ENOUGH_POINTS = "fail - not enough points to get one star";
    String REASON_FAIL_SELF_QUIT = "fail - user quit game";
    String REASON_FAIL_NO_BUBBLES = "fail - no bubbles";
    String REASON_FAIL_BOMB_BLOWED = "fail - bomb blowed";
    String REASON_FAIL_SKULL_ACTIVATED = "fail - skull activated";
    /**
     * Score and stars are ints in the method signature, but the Flurry logger turns them into
     * decimal strings under these keys.
     */
    String PARAM_SCORE = "score";
    String PARAM_STARS = "stars";

    void levelPlayed(String reason, int score, int stars);

    String SCROLL_PURCHASED = "Scroll purchased";
    String PARAM_SCROLL_NAME = "scroll name";

    void scrollPurchased(String scrollName);

    String AMULET_PURCHASED = "Amulet purchased";
    String PARAM_AMULET_NAME = "amulet name";

    void amuletPurchased(String amuletName);

    String PURCHASE_LIFE = "Purchase life";
    /**
     * Both purchaseLife and purchaseCoins use this single key, so the event name alone tells the
     * two apart.
     */
    String PARAM_COUNT = "count";

    void purchaseLife(int count);

    String PURCHASE_COINS = "Purchase coins";

    void purchaseCoins(int count);

    String COLLECTION_EXCHANGE = "Collection exchange";
    String PARAM_PRICE = "price";
    String PARAM_COLLECTION_TITLE = "collection title";

    void collectionExchange(String collectionTitle, int price);

    String SHOW_AMULET_POPUP = "Show amulet popup";
    /**
     * The values passed to showAmuletPopup, recording how the amulet popup ended: purchased, tried
     * or closed.
     */
    String PARAM_ACTION = "action";
    String ACTION_PURCHASED = "purchased";
    String ACTION_TRIED = "tried";
    String ACTION_CLOSED = "closed";

    void showAmuletPopup(String action);

    String ADDITIONAL_BUBBLES_PURCHASED = "Additional bubbles purchased";

    void additionalBubblesPurchased();

    String SHOT_BUTTON_POS_CHANGED = "Shot button position changed";

    void shotButtonPositionChanged();

    String SHOT_MODE_CHANGED = "Shot mode changed";

    void shotModeChanged();

    String SHARE_APP_EMAIL = "Share app email";

    void shareAppEmail();

    String SHARE_APP_SMS = "Share app sms";

    void shareAppSms();

    String RESTORE_IN_APP = "Restore in-app purchase";

    void restoreInAppPurchase();

    String RESET_GAME_PROGRESS = "Reset game progress";

    void resetGameProgress();

    String SHOP_POPUP_OPENED = "Shop popup opened";

    void shopOpened();

    String LIFE_POPUP_OPENED = "Life popup opened";

    void lifePopupOpened();

    String COINS_POPUP_OPENED = "Coins popup opened";

    void coinsPopupOpened();

    String GAME_CENTER_BUTTON_PRESSED = "Game center button pressed";

    void gameCenterButtonPressed();

    /**
     * No event-name constants exist for these six. Implementations use them as triggers, passing
     * their own location strings to the ad SDKs.
     */
    void enterMenu();

    void noLives();

    void levelFailed();

    void restoreLifePageClose();

    void enterMap();

    void backToMenu();
}
