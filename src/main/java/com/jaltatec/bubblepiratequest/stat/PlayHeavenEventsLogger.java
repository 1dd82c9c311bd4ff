/*
 * Opens a PlayHaven content placement for five navigation and failure events, each named by a
 * fixed placement string. Every request is built from the Activity held at the moment the call is
 * made, so setContext has to be called before these events fire.
 */
package com.jaltatec.bubblepiratequest.stat;

import android.app.Activity;

import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

public class PlayHeavenEventsLogger extends AbstractEventLogger {

    /**
     * Stays null until setContext runs. The field is read on each event, so a later setContext
     * applies to every request that follows.
     */
    private Activity activity;

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void noLives() {
        // A new request object is created and sent each time. Nothing keeps a reference to it
        // after send() is called.
        PHPublisherContentRequest r = new PHPublisherContentRequest(activity, "no_lives");
        r.send();
    }

    @Override
    public void levelFailed() {
        PHPublisherContentRequest r = new PHPublisherContentRequest(activity, "level_failed");
        r.send();
    }

    @Override
    public void restoreLifePageClose() {
        PHPublisherContentRequest r = new PHPublisherContentRequest(activity, "restore_life_page_close");
        r.send();
    }

    @Override
    public void enterMap() {
        PHPublisherContentRequest r = new PHPublisherContentRequest(activity, "enter_map");
        r.send();
    }

    @Override
    public void backToMenu() {
        PHPublisherContentRequest r = new PHPublisherContentRequest(activity, "back_to_menu");
        r.send();
    }
}
