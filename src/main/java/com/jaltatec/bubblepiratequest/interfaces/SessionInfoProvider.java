/*
 * A session-level flag recording whether the news popup has been shown.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface SessionInfoProvider {
    void setNewsPopupShowed(boolean isShowed);
    boolean newsPopupShowed();
}
