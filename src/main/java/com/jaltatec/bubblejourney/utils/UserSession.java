package com.jaltatec.bubblejourney.utils;

import com.jaltatec.bubblepiratequest.interfaces.SessionInfoProvider;

/**
 * Keeps the news-popup flag in memory only, so it resets every time the app process starts.
 */
public class UserSession implements SessionInfoProvider {
    /**
     * Starts false for each new instance and is never written to storage.
     */
    private boolean newsPopupShowed;

    @Override
    public boolean newsPopupShowed() {
        return newsPopupShowed;
    }

    @Override
    public void setNewsPopupShowed(boolean value) {
        newsPopupShowed = value;
    }
}
