/*
 * Keeps global static state for screen size, layout offsets and locale. setGameScreenResolution
 * takes the screen size from libGDX unless it was set earlier with setScreenWidth or
 * setScreenHeight, sorts it into a screenSizeGroups bucket, and then overwrites width and height
 * with the real graphics size. getMapXDelta and getMapYDelta centre content against a 1280x800
 * reference. The offsets are written through the setters, and the locale is chosen by full
 * language name. SCREEN_SIZE stays null until setGameScreenResolution runs, and
 * isHighResolutionScreen switches on it, so calling that method first throws NullPointerException.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.Gdx;

public class GameUtils {

    /**
     * Zero means "not set"; setGameScreenResolution queries Gdx.graphics only while a value is
     * still zero.
     */
    public static float SCREEN_WIDTH = 0;
    public static float SCREEN_HEIGHT = 0;
    /**
     * The reference layout size used by getMapXDelta and getMapYDelta.
     */
    public static final int POS_ETALON_SCREEN_WIDTH = 1280;
    public static final int POS_ETALON_SCREEN_HEIGHT = 800;

    /**
     * Written through setRightOffset and setBottomOffset, for example by DesktopTabletManager's
     * save methods, which store 0.
     */
    public static float rightOffset;
    public static float bottomOffset;

    public static float rightOffsetForDebug;
    public static float bottomOffsetForDebug;


    /**
     * No code constants exist for Japanese and Chinese; their localeType entries reuse the English
     * code.
     */
    public static final String localeRussianCode = "ru";
    public static final String localeRussianFullName = "Russian";
    public static final String localeGermanCode = "ge";
    public static final String localeGermanFullName = "German";
    public static final String localeEnglishCode = "en";
    public static final String localeEnglishFullName = "English";
    public static final String localeFrenchCode = "fr";
    public static final String localeFrenchFullName = "French";
    public static final String localeItalianCode = "it";
    public static final String localeItalianFullName = "Italian";
    public static final String localePortugueseCode = "po";
    public static final String localePortugueseFullName = "Portuguese";
    public static final String localeSpanishCode = "sp";
    public static final String localeSpanishFullName = "Spanish";
    public static final String localeJapaneseFullName = "Japanese";
    public static final String localeChineseFullName = "Chinese";

    /**
     * Null until setCurLocale is called.
     */
    public static localeType curLocale;

    public static screenSizeGroups SCREEN_SIZE;

    /**
     * The groups are tested in order and the first one whose width and height limits both hold
     * wins, so order matters. For example, 960x640 fails the s960x540, s976x600 and s1024x600
     * height limits and lands in s1024x720. A 1200x700 screen lands in s1232x800 because that
     * branch comes before s1280x720. Anything wider than 1280 or taller than 800 becomes
     * s1366x768.
     */
    public static void setGameScreenResolution() {
        if (SCREEN_WIDTH == 0) {
            SCREEN_WIDTH = Gdx.graphics.getWidth();
        }
        if (SCREEN_HEIGHT == 0) {
            SCREEN_HEIGHT = Gdx.graphics.getHeight();
        }
        if (GameUtils.SCREEN_WIDTH <= 320 && GameUtils.SCREEN_HEIGHT <= 240) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s320x240;
        } else if (GameUtils.SCREEN_WIDTH <= 400 && GameUtils.SCREEN_HEIGHT <= 240) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s400x240;
        } else if (GameUtils.SCREEN_WIDTH <= 432 && GameUtils.SCREEN_HEIGHT <= 240) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s432x240;
        } else if (GameUtils.SCREEN_WIDTH <= 480 && GameUtils.SCREEN_HEIGHT <= 320) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s480x320;
        } else if (GameUtils.SCREEN_WIDTH <= 640 && GameUtils.SCREEN_HEIGHT <= 480) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s640x480;
        } else if (GameUtils.SCREEN_WIDTH <= 800 && GameUtils.SCREEN_HEIGHT <= 480) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s800x480;
        } else if (GameUtils.SCREEN_WIDTH <= 854 && GameUtils.SCREEN_HEIGHT <= 480) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s854x480;
        } else if (GameUtils.SCREEN_WIDTH <= 960 && GameUtils.SCREEN_HEIGHT <= 540) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s960x540;
        } else if (GameUtils.SCREEN_WIDTH <= 976 && GameUtils.SCREEN_HEIGHT <= 600) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s976x600;
        } else if (GameUtils.SCREEN_WIDTH <= 1024 && GameUtils.SCREEN_HEIGHT <= 600) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s1024x600;
        } else if (GameUtils.SCREEN_WIDTH <= 1024 && GameUtils.SCREEN_HEIGHT <= 720) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s1024x720;
        } else if (GameUtils.SCREEN_WIDTH <= 1024 && GameUtils.SCREEN_HEIGHT <= 768) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s1024x768;
        } else if (GameUtils.SCREEN_WIDTH <= 1232 && GameUtils.SCREEN_HEIGHT <= 800) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s1232x800;
        } else if (GameUtils.SCREEN_WIDTH <= 1280 && GameUtils.SCREEN_HEIGHT <= 720) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s1280x720;
        } else if (GameUtils.SCREEN_WIDTH <= 1280 && GameUtils.SCREEN_HEIGHT <= 768) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s1280x768;
        } else if (GameUtils.SCREEN_WIDTH <= 1280 && GameUtils.SCREEN_HEIGHT <= 800) {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s1280x800;
        } else {
            GameUtils.SCREEN_SIZE = GameUtils.screenSizeGroups.s1366x768;
        }

        // Resetting here means values passed earlier to setScreenWidth or setScreenHeight only
        // affect which group is chosen, not the size stored afterwards.
        GameUtils.SCREEN_WIDTH = Gdx.graphics.getWidth();
        GameUtils.SCREEN_HEIGHT = Gdx.graphics.getHeight();
    }

    /**
     * To affect bucketing, this must be called before setGameScreenResolution, which later
     * overwrites the value.
     */
    public static void setScreenWidth(float newWidth) {
        SCREEN_WIDTH = newWidth;
    }

    public static void setScreenHeight(float newHeight) {
        SCREEN_HEIGHT = newHeight;
    }


    public static void setRightOffset(float value) {
        rightOffset = value;
    }

    public static float getRightOffset() {
        return rightOffset;
    }

    public static void setBottomOffset(float value) {
        bottomOffset = value;
    }

    public static float getBottomOffset() {
        return bottomOffset;
    }

    public static void setRightOffsetForDebug(float value) {
        rightOffsetForDebug = value;
    }

    public static float getRightOffsetForDebug() {
        return rightOffsetForDebug;
    }

    public static void setBottomOffsetForDebug(float value) {
        bottomOffsetForDebug = value;
    }

    public static float getBottomOffsetForDebug() {
        return bottomOffsetForDebug;
    }

    public static void setCurLocale(String newLoc) {
        curLocale = GameUtils.localeType.getLocaleByCode(newLoc);
    }

    public static localeType getCurLocale() {
        return curLocale;
    }

    public static float getMapXDelta() {
        final float mapWidth = GameUtils.SCREEN_WIDTH;
        // A width of 1024 gives (1280 - 1024) / 2 = 128; any width above 1280 gives a negative
        // delta.
        return (GameUtils.POS_ETALON_SCREEN_WIDTH - mapWidth)/2;
    }
    public static float getMapYDelta() {
        final float mapHeight = GameUtils.SCREEN_HEIGHT;
        // A height of 600 gives (800 - 600) / 2 = 100.
        return (GameUtils.POS_ETALON_SCREEN_HEIGHT - mapHeight)/2;
    }

    /**
     * Each size carries its own path segment and a second group name returned by getGraphicsGroup;
     * several sizes share s1366x768 or s1024x600, and s800x480 maps to s854x480.
     */
    public static enum screenSizeGroups {
        s320x240("s320x240", "s1366x768"),
        s400x240("s400x240", "s800x480"),
        s432x240("s432x240", "s1366x768"),
        s480x320("s480x320", "s480x320"),
        s640x480("s640x480", "s1366x768"),
        s800x480("s800x480", "s854x480"),
        s854x480("s854x480", "s854x480"),
        s960x540("s960x540", "s1024x600"),
        s960x640("s960x640", "s1024x600"),
        s976x600("s976x600", "s1024x600"),
        s1024x600("s1024x600", "s1024x600"),
        s1024x720("s1024x720", "s1366x768"),
        s1024x768("s1024x768", "s1366x768"),
        s1232x800("s1232x800", "s1366x768"),
        s1280x720("s1280x720", "s1366x768"),
        s1280x768("s1280x768", "s1366x768"),
        s1280x800("s1280x800", "s1366x768"),
        s1366x768("s1366x768", "s1366x768");

        private String pathSegment;
        private String graphicsGroup;

        private screenSizeGroups(String pathSegment, String graphicsGroup) {
            this.pathSegment = pathSegment;
            this.graphicsGroup = graphicsGroup;
        }

        public String getPathSegment() {
            return pathSegment;
        }

        public String getGraphicsGroup() {
            return graphicsGroup;
        }
    }

    /**
     * The integer codes run from 0 (Russian) to 8 (Chinese), one per constant, and differ from the
     * declaration order.
     */
    public static enum localeType {
        Chinese(localeEnglishCode, localeChineseFullName, 8),
        English(localeEnglishCode, localeEnglishFullName, 1),
        German(localeGermanCode, localeGermanFullName, 2),
        French(localeFrenchCode, localeFrenchFullName, 3),
        Italian(localeItalianCode, localeItalianFullName, 4),
        Japanese(localeEnglishCode, localeJapaneseFullName, 7),
        Portuguese(localePortugueseCode, localePortugueseFullName, 5),
        Russian(localeRussianCode, localeRussianFullName, 0),
        Spanish(localeSpanishCode, localeSpanishFullName, 6);

        private String localeCode;
        private String fullName;
        private int code;

        private localeType(String localeCode, String fullName, int code) {
            this.localeCode = localeCode;
            this.fullName = fullName;
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public String getLocaleCode() {
            return localeCode;
        }

        public String getFullName() {
            return fullName;
        }

        /**
         * Matches the argument against full names such as "German", not two-letter codes, so "ge"
         * finds nothing. The loop does not stop at a match, and when nothing matches, including
         * for null, the result falls back to English.
         */
        public static localeType getLocaleByCode(String newLoc) {
            localeType foundLoc = null;
            for (localeType loc : localeType.values()){
                if (loc.getFullName().equals(newLoc)) {
                    foundLoc = loc;
                }
            }
            if (foundLoc == null) {
                foundLoc = localeType.English;
            }
            return foundLoc;
        }

    }

    public static enum mapCameraZoomMode {
        START_WITH_ZOOM_OUT_MODE,
        START_WITH_ZOOM_IN_MODE,
        START_WITH_ZOOM_IN_MODE_FROM_MENU
    }

    /**
     * True only for the five largest groups, s1232x800 and up.
     */
    public static boolean isHighResolutionScreen() {
        switch (SCREEN_SIZE) {
            case s1232x800:
            case s1280x720:
            case s1280x768:
            case s1280x800:
            case s1366x768:
                return true;
            default:
                return false;
        }

    }

}
