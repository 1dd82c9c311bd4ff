/*
 * Fans each analytics callback out to a fixed list of three loggers, Flurry, then Chartboost, then
 * PlayHaven, calling them in that order. Each logger acts only on the callbacks it overrides and
 * ignores the rest through AbstractEventLogger's empty bodies. levelFailed, for example, is a
 * no-op for Flurry, shows the Chartboost "level_failed" interstitial and sends the PlayHaven
 * "level_failed" request. The PlayHaven logger needs an Activity, supplied through setContext
 * before its events fire.
 */
package com.jaltatec.bubblepiratequest.stat;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;
import java.util.List;

public class PromotionEventLogger implements EventsLogger {

    /**
     * Filled only in the constructor and never changed afterwards. The list order is the order in
     * which every event reaches the loggers.
     */
    private List<EventsLogger> loggers = new ArrayList<EventsLogger>();
    /**
     * A separate typed reference to the PlayHaven logger that is already in the list. It lets
     * setContext reach that logger's setContext, which the EventsLogger interface does not
     * declare.
     */
    private PlayHeavenEventsLogger playHeaven;

    public PromotionEventLogger(Chartboost chartboost) {
        playHeaven = new PlayHeavenEventsLogger();
        // Flurry is called through static FlurryAgent methods, so it needs neither the Chartboost
        // instance nor an Activity.
        loggers.add(new FlurryEventLogger());
        loggers.add(new ChartboostEventsLogger(chartboost));
        loggers.add(playHeaven);
    }

    /**
     * Affects only the PlayHaven logger. Chartboost got its instance in the constructor, and
     * Flurry takes no context at all.
     */
    public void setContext(Activity activity) {
        playHeaven.setContext(activity);
    }

    @Override
    public void appStarted() {
        // An exception thrown by one logger ends the loop, so the loggers after it in the list do
        // not receive that event.
        for (EventsLogger logger : loggers) {
            logger.appStarted();
        }
    }

    @Override
    public void levelPlayed(String reason, int score, int stars) {
        // Of the three loggers, only Flurry overrides levelPlayed, so the level result reaches
        // Flurry alone.
        for (EventsLogger logger : loggers) {
            logger.levelPlayed(reason, score, stars);
        }
    }

    @Override
    public void scrollPurchased(String scrollName) {
        for (EventsLogger logger : loggers) {
            logger.scrollPurchased(scrollName);
        }
    }

    @Override
    public void amuletPurchased(String amuletName) {
        for (EventsLogger logger : loggers) {
            logger.amuletPurchased(amuletName);
        }
    }

    @Override
    public void purchaseLife(int count) {
        for (EventsLogger logger : loggers) {
            logger.purchaseLife(count);
        }
    }

    @Override
    public void purchaseCoins(int count) {
        for (EventsLogger logger : loggers) {
            logger.purchaseCoins(count);
        }
    }

    @Override
    public void collectionExchange(String collectionTitle, int price) {
        for (EventsLogger logger : loggers) {
            logger.collectionExchange(collectionTitle, price);
        }
    }

    @Override
    public void showAmuletPopup(String action) {
        for (EventsLogger logger : loggers) {
            logger.showAmuletPopup(action);
        }
    }

    @Override
    public void additionalBubblesPurchased() {
        for (EventsLogger logger : loggers) {
            logger.additionalBubblesPurchased();
        }
    }

    @Override
    public void shotButtonPositionChanged() {
        for (EventsLogger logger : loggers) {
            logger.shotButtonPositionChanged();
        }
    }

    @Override
    public void shotModeChanged() {
        for (EventsLogger logger : loggers) {
            logger.shotModeChanged();
        }
    }

    @Override
    public void shareAppEmail() {
        for (EventsLogger logger : loggers) {
            logger.shareAppEmail();
        }
    }

    @Override
    public void shareAppSms() {
        for (EventsLogger logger : loggers) {
            logger.shareAppSms();
        }
    }

    @Override
    public void restoreInAppPurchase() {
        for (EventsLogger logger : loggers) {
            logger.restoreInAppPurchase();
        }
    }

    @Override
    public void resetGameProgress() {
        for (EventsLogger logger : loggers) {
            logger.resetGameProgress();
        }
    }

    @Override
    public void shopOpened() {
        for (EventsLogger logger : loggers) {
            logger.shopOpened();
        }
    }

    @Override
    public void lifePopupOpened() {
        for (EventsLogger logger : loggers) {
            logger.lifePopupOpened();
        }
    }

    @Override
    public void coinsPopupOpened() {
        for (EventsLogger logger : loggers) {
            logger.coinsPopupOpened();
        }
    }

    @Override
    public void gameCenterButtonPressed() {
        for (EventsLogger logger : loggers) {
            logger.gameCenterButtonPressed();
        }
    }

    @Override
    public void enterMenu() {
        // Only the Chartboost logger acts on menu entry, by showing its "enter_menu" interstitial.
        for (EventsLogger logger : loggers) {
            logger.enterMenu();
        }
    }

    @Override
    public void noLives() {
        // Two loggers act on running out of lives: Chartboost shows an interstitial, and then
        // PlayHaven sends a content request.
        for (EventsLogger logger : loggers) {
            logger.noLives();
        }
    }

    @Override
    public void levelFailed() {
        for (EventsLogger logger : loggers) {
            logger.levelFailed();
        }
    }

    @Override
    public void restoreLifePageClose() {
        // The last three events, restoreLifePageClose, enterMap and backToMenu, reach only the
        // PlayHaven logger, which sends a content request for each.
        for (EventsLogger logger : loggers) {
            logger.restoreLifePageClose();
        }
    }

    @Override
    public void enterMap() {
        for (EventsLogger logger : loggers) {
            logger.enterMap();
        }
    }

    @Override
    public void backToMenu() {
        for (EventsLogger logger : loggers) {
            logger.backToMenu();
        }
    }
}
