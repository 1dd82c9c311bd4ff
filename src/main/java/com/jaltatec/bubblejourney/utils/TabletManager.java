package com.jaltatec.bubblejourney.utils;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jaltatec.bubblepiratequest.utils.DesktopTabletManager;

/**
 * The Android tablet manager: the game fills the whole window, so there are no insets and both
 * offsets are 0, as on the desktop; the screen size is read from the default display.
 */
public class TabletManager extends DesktopTabletManager {
    private WindowManager windowManager;

    public TabletManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    /**
     * The metrics are read fresh on each call, so a rotation between calls shows in the size
     * returned.
     */
    private DisplayMetrics getMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public int getScreenOrigWidth() {
        return getMetrics().widthPixels;
    }

    public int getScreenOrigHeight() {
        return getMetrics().heightPixels;
    }

    /**
     * The window manager is not used after the size has been read.
     */
    public void dispose() {
        // After dispose, the size getters throw NullPointerException. Call it only once the size
        // is no longer needed.
        windowManager = null;
    }
}
