/*
 * Builds the asset paths for the slot machine screen, asks a game loader to queue those textures,
 * later collects the loaded Texture objects into fields exposed by getters, and finally releases
 * them. Paths are derived lazily from the current screen graphics group and locale: each public
 * entry point computes them on first use and then reuses the cached values. Callers are expected
 * to run loadTextures, then initTextures once the loader holds the textures, and dispose at the
 * end. dispose drops the references and asks the loader to unload the same paths. The inner
 * Textures class supplies every relative file name, so load, fetch and unload stay in step by
 * walking the same lists.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.Texture;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.Arrays;

public class SlotTextureLoader {

    /**
     * The placeholder receives the screen graphics group, so group s1366x768 gives
     * data/graphics/slot/machine/s1366x768/.
     */
    private final String TEXTURE_PATH_PATTERN = "data/graphics/slot/machine/%s/";
    /**
     * The first placeholder is the graphics group and the second the locale segment, so s1366x768
     * under Russian yields data/graphics/slot/machine/s1366x768/texts/rus/.
     */
    private final String TEXT_PATH_PATTERN = "data/graphics/slot/machine/%s/texts/%s/";

    /**
     * Both roots stay null until initTexturePath runs and are never recomputed afterwards, so a
     * later change of screen size or locale does not change which files are loaded, fetched or
     * unloaded.
     */
    private String textureRootPath;
    private String textRootPath;

    /**
     * Every load, fetch and unload call joins one of these relative names to a root path, which
     * keeps the three passes on identical strings.
     */
    private Textures texturesDesc = new Textures();

    /**
     * Array fields are filled by initTextures in the same order as their name lists, so index i
     * matches the i-th file name in Textures.
     */
    private Texture[] slotIconsFullSize;
    private Texture[] slotIconsSmallSize;
    private Texture[] levelButtons;
    private Texture[] winLineStripes;
    private Texture[] bonusesIcons;
    private Texture[] betPlusButton;
    private Texture[] betMinusButton;
    private Texture[] arrowUpButton;
    private Texture[] arrowDownButton;
    private Texture[] statusBarIcons;

    /**
     * Set only for the s1366x768 graphics group, where the foreground comes in pieces; in that
     * group slotForeground stays null, and in every other group this field stays null.
     */
    private Texture[] slotForegroundPieces;
    private Texture slotForeground;
    private Texture slotBackground;
    private Texture shadowsTexture;
    private Texture spinUpTexture;
    private Texture spinDownTexture;
    private Texture timerLayoutTexture;
    private Texture progressTexture;

    private Texture starTexture;
    private Texture sparksAnimationTexture;
    private Texture starsAnimationTexture;

    private Texture lifePlusOne;
    private Texture lifePlusTwo;

    private Texture buyCoinsButtonTexture;

    private Texture[] closeButtonTextures;

    /**
     * Both roots use the same graphics group; only the text root also depends on the locale.
     */
    private void initTexturePath() {
        textureRootPath = String.format(TEXTURE_PATH_PATTERN, GameUtils.SCREEN_SIZE.getGraphicsGroup());
        textRootPath = String.format(TEXT_PATH_PATTERN, GameUtils.SCREEN_SIZE.getGraphicsGroup(),
                getLocalePathSegment());
    }

    /**
     * Only Russian maps to rus; every other locale falls back to eng. A null locale would make the
     * enum switch throw NullPointerException.
     */
    private String getLocalePathSegment() {
        switch (GameUtils.getCurLocale()) {
            case Russian:
                return "rus";
        }
        return "eng";
    }

    /**
     * Both patterns contain fixed text, so a formatted root is never empty. After initTexturePath
     * this check is therefore true, and the recursive callers below stop after one extra call.
     */
    private boolean isTexturePathValid() {
        return textureRootPath != null && !textureRootPath.equals("");
    }

    /**
     * Only asks the loader to queue each path; the Texture objects are picked up later by
     * initTextures using the same path strings.
     */
    public void loadTextures(BPQGameLoader loader) {
        if (isTexturePathValid()) {
            loadTextureArray(texturesDesc.ICONS_TEXTURES_NAMES, loader, textureRootPath);
            loadTextureArray(texturesDesc.PAYOUT_ICONS_TEXTURES_NAMES, loader, textureRootPath);
            loadTextureArray(texturesDesc.LEVEL_BUTTONS, loader, textureRootPath);
            loadTextureArray(texturesDesc.STRIPES, loader, textureRootPath);
            loadTextureArray(texturesDesc.BONUSES_ICONS, loader, textureRootPath);
            loadTextureArray(texturesDesc.BET_MINUS_TEXTURES, loader, textureRootPath);
            loadTextureArray(texturesDesc.BET_PLUS_TEXTURES, loader, textureRootPath);
            loadTextureArray(texturesDesc.PAYOUT_ARROW_UP_BUTTON, loader, textureRootPath);
            loadTextureArray(texturesDesc.PAYOUT_ARROW_DOWN_BUTTON, loader, textureRootPath);
            // Status bar texts are the only group loaded from the locale-specific root.
            loadTextureArray(texturesDesc.TEXTS_ICONS, loader, textRootPath);
            loadTextureArray(texturesDesc.CLOSE_BUTTON_ICONS, loader, textureRootPath);

            loader.loadTextureByPath(textureRootPath + texturesDesc.SLOT_BACK);
            // This graphics-group test must match the ones in initSeparateComponents and
            // unloadTextures, or a path would be fetched or unloaded that was never queued.
            if (GameUtils.SCREEN_SIZE.getGraphicsGroup().equals("s1366x768")) {
                loadTextureArray(texturesDesc.SLOT_MAIN_PARTS, loader, textureRootPath);
            } else {
                loader.loadTextureByPath(textureRootPath + texturesDesc.SLOT_MAIN);
            }
            loader.loadTextureByPath(textureRootPath + texturesDesc.SHADOWS);
            loader.loadTextureByPath(textureRootPath + texturesDesc.SPIN_UP);
            loader.loadTextureByPath(textureRootPath + texturesDesc.SPIN_DOWN);
            loader.loadTextureByPath(textureRootPath + texturesDesc.PROGRESS_BAR);
            loader.loadTextureByPath(textureRootPath + texturesDesc.TIMER_LAYOUT);
            loader.loadTextureByPath(textureRootPath + texturesDesc.STAR);
            loader.loadTextureByPath(textureRootPath + texturesDesc.STARS_ANIMATION);
            loader.loadTextureByPath(textureRootPath + texturesDesc.SPARKS_ANIMATION);
            loader.loadTextureByPath(textureRootPath + texturesDesc.LIFE_PLUS_1);
            loader.loadTextureByPath(textureRootPath + texturesDesc.LIFE_PLUS_2);
            loader.loadTextureByPath(textureRootPath + texturesDesc.BUY_COINS_BUTTON);
        } else {
            // On the first call, compute and cache the roots, then retry with them set.
            initTexturePath();
            loadTextures(loader);
        }
    }

    /**
     * Expects loadTextures to have queued the same paths, since getTexture2 is given exactly the
     * strings built there.
     */
    public void initTextures(BPQGameLoader loader) {
        if (isTexturePathValid()) {
            initSeparateComponents(loader);
        } else {
            initTexturePath();
            initTextures(loader);
        }
    }

    /**
     * Fills each field from the loader in one pass. The foreground variant not used by the current
     * graphics group is never assigned and stays null.
     */
    private void initSeparateComponents(BPQGameLoader loader) {
        slotIconsFullSize = getTexturesByNames(texturesDesc.ICONS_TEXTURES_NAMES, loader, textureRootPath);
        slotIconsSmallSize = getTexturesByNames(texturesDesc.PAYOUT_ICONS_TEXTURES_NAMES, loader, textureRootPath);
        levelButtons = getTexturesByNames(texturesDesc.LEVEL_BUTTONS, loader, textureRootPath);
        winLineStripes = getTexturesByNames(texturesDesc.STRIPES, loader, textureRootPath);
        bonusesIcons = getTexturesByNames(texturesDesc.BONUSES_ICONS, loader, textureRootPath);
        betPlusButton = getTexturesByNames(texturesDesc.BET_PLUS_TEXTURES, loader, textureRootPath);
        betMinusButton = getTexturesByNames(texturesDesc.BET_MINUS_TEXTURES, loader, textureRootPath);
        arrowDownButton = getTexturesByNames(texturesDesc.PAYOUT_ARROW_DOWN_BUTTON, loader, textureRootPath);
        arrowUpButton = getTexturesByNames(texturesDesc.PAYOUT_ARROW_UP_BUTTON, loader, textureRootPath);
        statusBarIcons = getTexturesByNames(texturesDesc.TEXTS_ICONS, loader, textRootPath);
        closeButtonTextures = getTexturesByNames(texturesDesc.CLOSE_BUTTON_ICONS, loader, textureRootPath);

        if (GameUtils.SCREEN_SIZE.getGraphicsGroup().equals("s1366x768")) {
            slotForegroundPieces = getTexturesByNames(texturesDesc.SLOT_MAIN_PARTS, loader, textureRootPath);
        } else {
            slotForeground = loader.getTexture2(textureRootPath + texturesDesc.SLOT_MAIN);
        }
        slotBackground = loader.getTexture2(textureRootPath + texturesDesc.SLOT_BACK);
        shadowsTexture = loader.getTexture2(textureRootPath + texturesDesc.SHADOWS);
        spinUpTexture = loader.getTexture2(textureRootPath + texturesDesc.SPIN_UP);
        spinDownTexture = loader.getTexture2(textureRootPath + texturesDesc.SPIN_DOWN);
        progressTexture = loader.getTexture2(textureRootPath + texturesDesc.PROGRESS_BAR);
        timerLayoutTexture = loader.getTexture2(textureRootPath + texturesDesc.TIMER_LAYOUT);
        starTexture = loader.getTexture2(textureRootPath + texturesDesc.STAR);
        sparksAnimationTexture = loader.getTexture2(textureRootPath + texturesDesc.SPARKS_ANIMATION);
        starsAnimationTexture = loader.getTexture2(textureRootPath + texturesDesc.STARS_ANIMATION);
        lifePlusOne = loader.getTexture2(textureRootPath + texturesDesc.LIFE_PLUS_1);
        lifePlusTwo = loader.getTexture2(textureRootPath + texturesDesc.LIFE_PLUS_2);
        buyCoinsButtonTexture = loader.getTexture2(textureRootPath + texturesDesc.BUY_COINS_BUTTON);
    }

    /**
     * Queues every name under rootPath; an empty name array queues nothing.
     */
    private void loadTextureArray(String[] names, BPQGameLoader loader, String rootPath) {
        for (int i = 0, max = names.length; i < max; i++) {
            loader.loadTextureByPath(rootPath + names[i]);
        }
    }

    private void unloadTextureArray(String[] names, BPQGameLoader loader, String rootPath) {
        for (int i = 0, max = names.length; i < max; i++) {
            loader.unloadTextureByPath(rootPath + names[i]);
        }
    }

    /**
     * The result has the same length and order as names, so BET_PLUS_TEXTURES yields active,
     * pressed and inactive at indices 0, 1 and 2.
     */
    private Texture[] getTexturesByNames(String[] names, BPQGameLoader loader, String rootPath) {
        Texture[] result = new Texture[names.length];
        for (int i = 0, max = names.length; i < max; i++) {
            result[i] = loader.getTexture2(rootPath + names[i]);
        }
        return result;
    }

    /**
     * Mirrors loadTextures path for path, including the locale root for texts and the
     * graphics-group branch, so each queued texture gets a matching unload request.
     */
    private void unloadTextures(BPQGameLoader loader) {
        if (isTexturePathValid()) {
            unloadTextureArray(texturesDesc.ICONS_TEXTURES_NAMES, loader, textureRootPath);
            unloadTextureArray(texturesDesc.PAYOUT_ICONS_TEXTURES_NAMES, loader, textureRootPath);
            unloadTextureArray(texturesDesc.LEVEL_BUTTONS, loader, textureRootPath);
            unloadTextureArray(texturesDesc.STRIPES, loader, textureRootPath);
            unloadTextureArray(texturesDesc.BONUSES_ICONS, loader, textureRootPath);
            unloadTextureArray(texturesDesc.BET_MINUS_TEXTURES, loader, textureRootPath);
            unloadTextureArray(texturesDesc.BET_PLUS_TEXTURES, loader, textureRootPath);
            unloadTextureArray(texturesDesc.PAYOUT_ARROW_UP_BUTTON, loader, textureRootPath);
            unloadTextureArray(texturesDesc.PAYOUT_ARROW_DOWN_BUTTON, loader, textureRootPath);
            unloadTextureArray(texturesDesc.TEXTS_ICONS, loader, textRootPath);
            unloadTextureArray(texturesDesc.CLOSE_BUTTON_ICONS, loader, textureRootPath);

            loader.unloadTextureByPath(textureRootPath + texturesDesc.SLOT_BACK);
            if (GameUtils.SCREEN_SIZE.getGraphicsGroup().equals("s1366x768")) {
                unloadTextureArray(texturesDesc.SLOT_MAIN_PARTS, loader, textureRootPath);
            } else {
                loader.unloadTextureByPath(textureRootPath + texturesDesc.SLOT_MAIN);
            }
            loader.unloadTextureByPath(textureRootPath + texturesDesc.SHADOWS);
            loader.unloadTextureByPath(textureRootPath + texturesDesc.SPIN_UP);
            loader.unloadTextureByPath(textureRootPath + texturesDesc.SPIN_DOWN);
            loader.unloadTextureByPath(textureRootPath + texturesDesc.PROGRESS_BAR);
            loader.unloadTextureByPath(textureRootPath + texturesDesc.TIMER_LAYOUT);
            loader.unloadTextureByPath(textureRootPath + texturesDesc.STAR);
            loader.unloadTextureByPath(textureRootPath + texturesDesc.STARS_ANIMATION);
            loader.unloadTextureByPath(textureRootPath + texturesDesc.SPARKS_ANIMATION);
            loader.unloadTextureByPath(textureRootPath + texturesDesc.LIFE_PLUS_1);
            loader.unloadTextureByPath(textureRootPath + texturesDesc.LIFE_PLUS_2);
            loader.unloadTextureByPath(textureRootPath + texturesDesc.BUY_COINS_BUTTON);
        } else {
            initTexturePath();
            unloadTextures(loader);
        }
    }

    /**
     * Arrays are nulled in place rather than replaced, so any array a caller got from a getter is
     * emptied too. Arrays.fill throws NullPointerException on a null array, so initTextures must
     * have run before this. The loader unload requests are issued last.
     */
    public void dispose(BPQGameLoader loader) {
        cleanTextureArray(slotIconsFullSize);
        cleanTextureArray(slotIconsSmallSize);
        cleanTextureArray(levelButtons);
        cleanTextureArray(winLineStripes);
        cleanTextureArray(bonusesIcons);
        cleanTextureArray(betPlusButton);
        cleanTextureArray(betMinusButton);
        cleanTextureArray(arrowUpButton);
        cleanTextureArray(arrowDownButton);
        cleanTextureArray(statusBarIcons);
        cleanTextureArray(closeButtonTextures);

        slotForeground = null;
        slotBackground = null;
        shadowsTexture = null;
        spinUpTexture = null;
        spinDownTexture = null;
        progressTexture = null;
        timerLayoutTexture = null;
        starTexture = null;
        sparksAnimationTexture = null;
        starsAnimationTexture = null;
        buyCoinsButtonTexture = null;

        unloadTextures(loader);
    }

    private void cleanTextureArray(Texture[] textures) {
        Arrays.fill(textures, null);
    }

    /**
     * The array getters return the live field arrays, not copies, so their entries become null
     * after dispose.
     */
    public Texture[] getSlotIconsFullSize() {
        return slotIconsFullSize;
    }

    public Texture[] getSlotIconsSmallSize() {
        return slotIconsSmallSize;
    }

    public Texture[] getLevelButtons() {
        return levelButtons;
    }

    public Texture[] getWinLineStripes() {
        return winLineStripes;
    }

    public Texture[] getBonusesIcons() {
        return bonusesIcons;
    }

    public Texture[] getBetPlusButton() {
        return betPlusButton;
    }

    public Texture[] getBetMinusButton() {
        return betMinusButton;
    }

    public Texture[] getArrowUpButton() {
        return arrowUpButton;
    }

    public Texture[] getArrowDownButton() {
        return arrowDownButton;
    }

    public Texture[] getStatusBarIcons() {
        return statusBarIcons;
    }

    /**
     * Null when the graphics group is s1366x768; getSlotForegroundPieces holds the foreground
     * there.
     */
    public Texture getSlotForeground() {
        return slotForeground;
    }

    public Texture getShadowsTexture() {
        return shadowsTexture;
    }

    public Texture getSpinUpTexture() {
        return spinUpTexture;
    }

    public Texture getSpinDownTexture() {
        return spinDownTexture;
    }

    public Texture getProgressTexture() {
        return progressTexture;
    }

    public Texture getTimerLayoutTexture() {
        return timerLayoutTexture;
    }

    public Texture getSlotBackground() {
        return slotBackground;
    }

    public Texture getStarTexture() {
        return starTexture;
    }

    public Texture getSparksAnimationTexture() {
        return sparksAnimationTexture;
    }

    public Texture getStarsAnimationTexture() {
        return starsAnimationTexture;
    }

    /**
     * Null outside the s1366x768 graphics group; the order follows SlotTextures.SLOT_MAIN_PARTS.
     */
    public Texture[] getSlotForegroundPieces() {
        return slotForegroundPieces;
    }

    public Texture getLifePlusOne() {
        return lifePlusOne;
    }

    public Texture getLifePlusTwo() {
        return lifePlusTwo;
    }

    public Texture getBuyCoinsButtonTexture() {
        return buyCoinsButtonTexture;
    }

    public Texture[] getCloseButtonTextures() {
        return closeButtonTextures;
    }

    /**
     * Relative file names, resolved against textureRootPath except TEXTS_ICONS, which resolves
     * against textRootPath.
     */
    private class Textures {

        private final String SHADOWS = "shadows.png";
        private final String PROGRESS_BAR = "progress_bar.png";
        private final String SPIN_DOWN = "spin_down.png";
        private final String SPIN_UP = "spin_up.png";
        private final String TIMER_LAYOUT = "timer_layout.png";
        /**
         * The background and the single-piece foreground are JPEG files; every other single
         * texture here is PNG.
         */
        private final String SLOT_BACK = "back.jpg";
        private final String SLOT_MAIN = "main.jpg";
        private final String STAR = "star.png";
        private final String SPARKS_ANIMATION = "sparks_anim.png";
        private final String STARS_ANIMATION = "stars_anim.png";
        private final String LIFE_PLUS_1 = "life_one.png";
        private final String LIFE_PLUS_2 = "life_two.png";
        private final String BUY_COINS_BUTTON = "buy_coins_button.png";

        /**
         * The full-size icon list and the foreground piece list are taken from SlotTextures by
         * reference rather than defined here.
         */
        private final String[] ICONS_TEXTURES_NAMES = SlotTextures.ICONS_TEXTURES_NAMES;

        private final String[] SLOT_MAIN_PARTS = SlotTextures.SLOT_MAIN_PARTS;

        /**
         * Nine small icons: eight symbols followed by any.png at index 8.
         */
        private final String[] PAYOUT_ICONS_TEXTURES_NAMES = {"payout_items/parrot_small.png",
                "payout_items/balls_small.png", "payout_items/crabs_small.png",
                "payout_items/cannon_small.png", "payout_items/wheel_small.png",
                "payout_items/star_small.png", "payout_items/heart_small.png",
                "payout_items/chest_small.png", "payout_items/any.png"};

        /**
         * Indices 0 to 4 are the five numbered level buttons, 5 the inactive image and 6 the lock
         * image.
         */
        private final String[] LEVEL_BUTTONS = {"level_controller/level_controller_button_one.png",
                "level_controller/level_controller_button_two.png",
                "level_controller/level_controller_button_three.png",
                "level_controller/level_controller_button_four.png",
                "level_controller/level_controller_button_five.png",
                "level_controller/level_controller_button_inactive.png",
                "level_controller/level_controller_lock.png"};

        /**
         * Five stripes, line1 at index 0 through line5 at index 4.
         */
        private final String[] STRIPES = {"lines/line1.png", "lines/line2.png", "lines/line3.png",
                "lines/line4.png", "lines/line5.png"};

        /**
         * heart_small.png also appears in PAYOUT_ICONS_TEXTURES_NAMES, so the same path is
         * requested twice on load and twice on unload.
         */
        private final String[] BONUSES_ICONS = {"payout_items/coin.png", "payout_items/heart_small.png"};

        /**
         * Index 0 is active, 1 active pressed and 2 inactive; BET_PLUS_TEXTURES uses the same
         * order.
         */
        private final String[] BET_MINUS_TEXTURES = {"bet_controls/minus_active.png",
                "bet_controls/minus_active_pressed.png", "bet_controls/minus_no_active.png"};

        private final String[] BET_PLUS_TEXTURES = {"bet_controls/plus_active.png",
                "bet_controls/plus_active_pressed.png", "bet_controls/plus_no_active.png"};

        /**
         * Index 0 is normal, 1 pressed and 2 blocked; the down arrow list follows the same order.
         */
        private final String[] PAYOUT_ARROW_UP_BUTTON = {"payout_controls/arrow_up_normal.png",
                "payout_controls/arrow_up_pressed.png", "payout_controls/arrow_up_blocked.png"};

        private final String[] PAYOUT_ARROW_DOWN_BUTTON = {"payout_controls/arrow_down_normal.png",
                "payout_controls/arrow_down_pressed.png", "payout_controls/arrow_down_blocked.png"};

        /**
         * Loaded from textRootPath, so for any non-Russian locale win_text.png resolves to
         * data/graphics/slot/machine/<group>/texts/eng/win_text.png.
         */
        private final String[] TEXTS_ICONS = {"total_bet_text.png", "line_bet_text.png", "win_text.png",
                "spin.png", "free_spin.png"};

        /**
         * close_button_up is at index 0 and close_button_down at index 1.
         */
        private final String[] CLOSE_BUTTON_ICONS = {"close_button_up.png", "close_button_down.png"};

    }

}
