/*
 * Gives every EventsLogger callback an empty body, so a subclass overrides only the events it acts
 * on and every other call quietly does nothing. The Chartboost, PlayHaven and Flurry loggers each
 * rely on this to handle just their own subset of events.
 */
package com.jaltatec.bubblepiratequest.stat;

/**
 * Any method added to EventsLogger also needs an empty body here. Without one, each concrete
 * subclass that does not override it fails to compile.
 */
public abstract class AbstractEventLogger implements EventsLogger {

    @Override
    public void appStarted() {

    }

    @Override
    public void levelPlayed(String reason, int score, int stars) {

    }

    @Override
    public void scrollPurchased(String scrollName) {

    }

    @Override
    public void amuletPurchased(String amuletName) {

    }

    @Override
    public void purchaseLife(int count) {

    }

    @Override
    public void purchaseCoins(int count) {

    }

    @Override
    public void collectionExchange(String collectionTitle, int price) {

    }

    @Override
    public void showAmuletPopup(String action) {

    }

    @Override
    public void additionalBubblesPurchased() {

    }

    @Override
    public void shotButtonPositionChanged() {

    }

    @Override
    public void shotModeChanged() {

    }

    @Override
    public void shareAppEmail() {

    }

    @Override
    public void shareAppSms() {

    }

    @Override
    public void restoreInAppPurchase() {

    }

    @Override
    public void resetGameProgress() {

    }

    @Override
    public void shopOpened() {

    }

    @Override
    public void lifePopupOpened() {

    }

    @Override
    public void coinsPopupOpened() {

    }

    @Override
    public void gameCenterButtonPressed() {

    }

    @Override
    public void enterMenu() {

    }

    @Override
    public void noLives() {

    }

    @Override
    public void levelFailed() {

    }

    @Override
    public void restoreLifePageClose() {

    }

    @Override
    public void enterMap() {

    }

    @Override
    public void backToMenu() {

    }
}
