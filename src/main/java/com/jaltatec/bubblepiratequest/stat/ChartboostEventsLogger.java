/*
 * Turns the menu-entry, out-of-lives and level-failed events into interstitial requests on the
 * Chartboost instance passed to the constructor, each keyed by a fixed location string; every
 * other event falls through to the inherited no-ops.
 */
package com.jaltatec.bubblepiratequest.stat;

import com.chartboost.sdk.Chartboost;

public class ChartboostEventsLogger extends AbstractEventLogger {

    private Chartboost chartboost;

    public ChartboostEventsLogger(Chartboost chartboost) {
        this.chartboost = chartboost;
    }

    @Override
    public void enterMenu() {
        chartboost.showInterstitial("enter_menu");
    }

    @Override
    public void noLives() {
        chartboost.showInterstitial("no_lives");
    }

    @Override
    public void levelFailed() {
        chartboost.showInterstitial("level_failed");
    }
}
