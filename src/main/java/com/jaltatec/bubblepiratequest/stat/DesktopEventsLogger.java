/*
 * Prints the method name of each logging callback to standard output, with the arguments dropped.
 * It overrides every callback, so none of the inherited empty bodies ever runs.
 */
package com.jaltatec.bubblepiratequest.stat;

public class DesktopEventsLogger extends AbstractEventLogger {

    @Override
    public void appStarted() {
        System.out.println("appStarted");
    }

    /**
     * Only the name is printed. A call with (REASON_WIN, 1200, 3) outputs just "levelPlayed", with
     * no reason, score or star count.
     */
    @Override
    public void levelPlayed(String reason, int score, int stars) {
        System.out.println("levelPlayed");
    }

    /**
     * Prints the method name rather than the SCROLL_PURCHASED event string, so console output
     * differs from what the Flurry logger sends.
     */
    @Override
    public void scrollPurchased(String scrollName) {
        System.out.println("scrollPurchased");
    }

    @Override
    public void amuletPurchased(String amuletName) {
        System.out.println("amuletPurchased");
    }

    @Override
    public void purchaseLife(int count) {
        System.out.println("purchaseLife");
    }

    @Override
    public void purchaseCoins(int count) {
        System.out.println("purchaseCoins");
    }

    @Override
    public void collectionExchange(String collectionTitle, int price) {
        System.out.println("collectionExchange");
    }

    @Override
    public void showAmuletPopup(String action) {
        System.out.println("showAmuletPopup");
    }

    @Override
    public void additionalBubblesPurchased() {
        System.out.println("additionalBubblesPurchased");
    }

    @Override
    public void shotButtonPositionChanged() {
        System.out.println("shotButtonPositionChanged");
    }

    @Override
    public void shotModeChanged() {
        System.out.println("shotModeChanged");
    }

    @Override
    public void shareAppEmail() {
        System.out.println("shareAppEmail");
    }

    @Override
    public void shareAppSms() {
        System.out.println("shareAppSms");
    }

    @Override
    public void restoreInAppPurchase() {
        System.out.println("restoreInAppPurchase");
    }

    @Override
    public void resetGameProgress() {
        System.out.println("resetGameProgress");
    }

    @Override
    public void shopOpened() {
        System.out.println("shopOpened");
    }

    @Override
    public void lifePopupOpened() {
        System.out.println("lifePopupOpened");
    }

    @Override
    public void coinsPopupOpened() {
        System.out.println("coinsPopupOpened");
    }

    @Override
    public void gameCenterButtonPressed() {
        System.out.println("gameCenterButtonPressed");
    }

    /**
     * These last six callbacks have no event-name constant and are ignored by the Flurry logger.
     * They still print here, so the console shows the ad-placement triggers too.
     */
    @Override
    public void enterMenu() {
        System.out.println("enterMenu");
    }

    @Override
    public void noLives() {
        System.out.println("noLives");
    }

    @Override
    public void levelFailed() {
        System.out.println("levelFailed");
    }

    @Override
    public void restoreLifePageClose() {
        System.out.println("restoreLifePageClose");
    }

    @Override
    public void enterMap() {
        System.out.println("enterMap");
    }

    @Override
    public void backToMenu() {
        System.out.println("backToMenu");
    }
}
