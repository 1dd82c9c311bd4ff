/*
 * Picks the menu layout class for the screen, either from the preset GameUtils.SCREEN_SIZE value
 * or from raw pixel dimensions. Both overloads create a new MenuScreensUtils subclass on every
 * call, so each caller gets its own instance whose constructor has already set every layout value.
 * The enum overload matches exact sizes, and the width/height overload rounds up to the first
 * listed size that fits.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuScreensManager {

    /**
     * Switches on the preset screen size enum, so it returns null for any constant not among these
     * cases. If SCREEN_SIZE is null, switching on it throws NullPointerException.
     */
    public static MenuScreensUtils getMenuScreensUtils() {
        MenuScreensUtils screensUtils = null;
        switch (GameUtils.SCREEN_SIZE) {
            case s320x240:
                screensUtils = new MenuScreensUtils_s320x240();
                break;
            case s400x240:
                screensUtils = new MenuScreensUtils_s400x240();
                break;
            case s432x240:
                screensUtils = new MenuScreensUtils_s432x240();
                break;
            case s480x320:
                screensUtils = new MenuScreensUtils_s480x320();
                break;
            case s640x480:
                screensUtils = new MenuScreensUtils_s640x480();
                break;
            case s800x480:
                screensUtils = new MenuScreensUtils_s800x480();
                break;
            case s854x480:
                screensUtils = new MenuScreensUtils_s854x480();
                break;
            case s960x540:
                screensUtils = new MenuScreensUtils_s960x540();
                break;
            case s976x600:
                screensUtils = new MenuScreensUtils_s976x600();
                break;
            case s1024x600:
                screensUtils = new MenuScreensUtils_s1024x600();
                break;
            case s1024x720:
                screensUtils = new MenuScreensUtils_s1024x720();
                break;
            case s1024x768:
                screensUtils = new MenuScreensUtils_s1024x768();
                break;
            case s1232x800:
                screensUtils = new MenuScreensUtils_s1232x800();
                break;
            case s1280x720:
                screensUtils = new MenuScreensUtils_s1280x720();
                break;
            case s1280x768:
                screensUtils = new MenuScreensUtils_s1280x768();
                break;
            case s1280x800:
                screensUtils = new MenuScreensUtils_s1280x800();
                break;
            case s1366x768:
                screensUtils = new MenuScreensUtils_s1366x768();
                break;
        }
        return screensUtils;
    }

    /**
     * Tests candidates from smallest to largest, and a candidate matches only when both width and
     * height fit within its limits, so order decides the result. For example, 900x700 fails
     * 960x540, 976x600 and 1024x600 on height, then matches 1024x720. 1280x600 passes nothing
     * until 1280x720 because the width exceeds 1232. Anything wider than 1280 or taller than 800
     * falls through to the 1366x768 layout, so this overload never returns null.
     */
    public static MenuScreensUtils getMenuScreensUtils(int width, int height) {
        return (width <= 320 && height <= 240) ? new MenuScreensUtils_s320x240()
                : (width <= 400 && height <= 240) ? new MenuScreensUtils_s400x240()
                : (width <= 432 && height <= 240) ? new MenuScreensUtils_s432x240()
                : (width <= 480 && height <= 320) ? new MenuScreensUtils_s480x320()
                : (width <= 640 && height <= 480) ? new MenuScreensUtils_s640x480()
                : (width <= 800 && height <= 480) ? new MenuScreensUtils_s800x480()
                : (width <= 854 && height <= 480) ? new MenuScreensUtils_s854x480()
                : (width <= 960 && height <= 540) ? new MenuScreensUtils_s960x540()
                : (width <= 976 && height <= 600) ? new MenuScreensUtils_s976x600()
                : (width <= 1024 && height <= 600) ? new MenuScreensUtils_s1024x600()
                : (width <= 1024 && height <= 720) ? new MenuScreensUtils_s1024x720()
                : (width <= 1024 && height <= 768) ? new MenuScreensUtils_s1024x768()
                : (width <= 1232 && height <= 800) ? new MenuScreensUtils_s1232x800()
                : (width <= 1280 && height <= 720) ? new MenuScreensUtils_s1280x720()
                : (width <= 1280 && height <= 768) ? new MenuScreensUtils_s1280x768()
                : (width <= 1280 && height <= 800) ? new MenuScreensUtils_s1280x800()
                : new MenuScreensUtils_s1366x768();

    }
}
