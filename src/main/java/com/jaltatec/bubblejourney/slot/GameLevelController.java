/*
 * Controls the five slot-line buttons beside the reels: which are locked by the player's game
 * level, which are enabled, and how many lines are active. Touches go through touchDown and
 * touchUp. Tapping an unlocked button makes its number the active line count and notifies every
 * SlotControlsListener; if the button was enabled, the buttons above it are disabled, otherwise
 * those from 1 up to it are enabled. Tapping a locked button opens a tooltip naming the level at
 * which it becomes available, and the next tap that hits no button closes it. onLevelUp unlocks
 * buttons when the game level reaches 2 or 4.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.jaltatec.bubblepiratequest.popup.Tooltip;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.util.Arrays;

public class GameLevelController {
    /**
     * Game levels at which locked buttons open: from level 2 buttons up to 3 are unlocked, from
     * level 4 all five are.
     */
    public static final int SECOND_UNLOCK_LEVEL = 4;
    public static final int FIRST_UNLOCK_LEVEL = 2;
    /**
     * The same type id fetches the tooltip texture and builds the Tooltip, so the two match.
     */
    private final int TOOLTIP_TYPE = 3;

    private final static int MIDDLE_SLOT_LEVEL = 3;
    private final static int MAX_SLOT_LEVEL = 5;
    private final static int MIN_SLOT_LEVEL = 1;
    /**
     * Indices into levelButtons after the five per-line textures (0 to 4): the shared disabled
     * look and the lock overlay.
     */
    private final static int INACTIVE_BUTTON_INDEX = 5;
    private final static int LOCK_BUTTON_INDEX = 6;

    /**
     * Active line count, 1 to 5; a button starts enabled when its number is not above it.
     */
    private int currentSlotLinesLevel;
    /**
     * Player's game level; isLineLocked reads it when buttons are built, and onLevelUp advances
     * it.
     */
    private int currentSlotGameLevel;
    private Rectangle slotBounds;
    private Texture[] levelButtons;
    private Tooltip tooltip;
    /**
     * Indexed by button number minus one, not by drawing order, so buttons[i] is the button for
     * line i + 1; lockLinesHigher and unlockLinesLower rely on this.
     */
    private Button[] buttons;
    private Texture tooltipTexture;
    private BitmapFont tooltipFont;
    private SlotControlsListener[] slotControlsListeners;
    private GameLineUnlockedListener gameLineUnlockedListener;
    // Bottom-to-top on-screen order of the line buttons
    private final int[] levelsOrder = new int[]{4, 2, 1, 3, 5};

    public interface GameLineUnlockedListener {
        void onLinesUnlocked(int currentSlotGameLevel);
    }

    public GameLevelController(Rectangle leversArea, int currentSlotLevel,
                               SlotTextureLoader texLoader,
                               BPQGameLoader bpqGameLoader,
                               GameLineUnlockedListener gameLinesntrl,
                               SlotControlsListener... listeners) {
        this.slotBounds = leversArea;
        currentSlotGameLevel = currentSlotLevel;
        levelButtons = texLoader.getLevelButtons();
        slotControlsListeners = listeners;
        tooltipTexture = bpqGameLoader.getTooltipTexture(TOOLTIP_TYPE);
        tooltipFont = bpqGameLoader.getFont("data/font/myriadproregular.ttf", MenuScreensManager.getMenuScreensUtils().getTooltipFontSize());
        gameLineUnlockedListener = gameLinesntrl;

        // Must run before initButtons, which uses this value and currentSlotGameLevel to set each
        // button's enabled and locked state; e.g. game level 3 gives 3 lines, so buttons 1 to 3
        // start enabled.
        currentSlotLinesLevel = defineLinesEnabledDependsSlotLevel(currentSlotLevel);
        initButtons(bpqGameLoader.getFont("data/font/hobostd.ttf", MenuScreensManager.getMenuScreensUtils().getLpPriceFontSize()));
    }

    public void dispose() {
        // Only drops references; the textures themselves are not disposed here.
        Arrays.fill(levelButtons, null);

        levelButtons = null;
        tooltipTexture = null;
    }

    private void alarmListenersAboutLevelChanged(int currentSlotGameLevel) {
        for (int i = 0, allListenersCount = slotControlsListeners.length; i < allListenersCount; i++) {
            slotControlsListeners[i].onGameLevelChanged(currentSlotGameLevel);
        }
    }

    private void initButtons(BitmapFont lpPriceFont) {
        buttons = new Button[levelsOrder.length];
        Button currentButton;
        for (int i = 0; i < levelsOrder.length; i++) {
            int currentButtonRealNumber = levelsOrder[i];

            Sprite enabledSp = new Sprite(levelButtons[currentButtonRealNumber - 1]);
            Sprite disabledSp = new Sprite(levelButtons[INACTIVE_BUTTON_INDEX]);
            float x = slotBounds.x - enabledSp.getWidth() * 0.60f;
            float y = slotBounds.y + enabledSp.getHeight() * 0.87f * i;
            Sprite lockSp = null;
            boolean isLocked = isLineLocked(currentButtonRealNumber);
            if (isLocked) {
                // The lock overlay is created only for locked buttons; unlocked ones get null.
                lockSp = new Sprite(levelButtons[LOCK_BUTTON_INDEX]);
            }
            currentButton = new Button(
                    currentButtonRealNumber,
                    enabledSp,
                    disabledSp,
                    lockSp,
                    lpPriceFont,
                    currentButtonRealNumber <= currentSlotLinesLevel,
                    x,
                    y,
                    isLocked
            );

            buttons[currentButtonRealNumber - 1] = currentButton;
        }
    }

    private boolean isLineLocked(int currentButtonNumber) {
        // Case by case: at game level 1 or below every button except 1 is locked; at 2 or 3
        // buttons 4 and 5 are locked; from 4 on none is.
        return currentSlotGameLevel < SECOND_UNLOCK_LEVEL &&
                (currentSlotGameLevel < FIRST_UNLOCK_LEVEL ||
                        currentButtonNumber > MIDDLE_SLOT_LEVEL)
                && (currentSlotGameLevel >= FIRST_UNLOCK_LEVEL ||
                currentButtonNumber != MIN_SLOT_LEVEL);
    }

    /**
     * Maps game level to the highest allowed line count: up to 1 gives 1, 2 and 3 give 3, 4 and
     * above give 5; e.g. level 3 gives 3.
     */
    public static int defineLinesEnabledDependsSlotLevel(int level) {
        int result = MIN_SLOT_LEVEL;
        if (level >= SECOND_UNLOCK_LEVEL) {
            result = MAX_SLOT_LEVEL;
        } else if (level >= FIRST_UNLOCK_LEVEL) {
            result = MIDDLE_SLOT_LEVEL;
        }
        return result;
    }

    public boolean touchDown(int x, int y) {
        for (int i = 0, allButtonsCount = buttons.length; i < allButtonsCount; i++) {
            Button currentSlotButton = buttons[i];
            // The first button that claims the touch ends the scan.
            if (currentSlotButton.touchDown(x, y)) {
                return true;
            }
        }
        // While a tooltip is open, a touch is reported as consumed even when no button was hit.
        return tooltip != null;
    }

    public boolean touchDrag() {
        return tooltip != null;
    }

    public boolean touchUp(int x, int y) {
        for (int i = 0, allButtonsCount = buttons.length; i < allButtonsCount; i++) {
            Button currentSlotButton = buttons[i];
            if (currentSlotButton.touchUp(x, y)) {
                // Listeners receive the new line count before the buttons are updated; locked
                // buttons never change the count.
                if (!currentSlotButton.isLocked()) {
                    currentSlotLinesLevel = currentSlotButton.getLevel();
                    alarmListenersAboutLevelChanged(currentSlotLinesLevel);
                    if (currentSlotButton.isEnabled()) {
                        lockLinesHigher(currentSlotButton.getLevel());
                    } else {
                        unlockLinesLower(currentSlotButton.getLevel());
                    }
                } else {
                    // A locked button shows the tooltip at its centre, replacing any tooltip
                    // already held.
                    int xPosition = (int) currentSlotButton.getCenter().x;
                    int yPosition = (int) currentSlotButton.getCenter().y;
                    showTooltip(currentSlotButton.getLevel(), xPosition, yPosition);
                }
                return true;
            }
        }

        // A tap that hits no button closes an open tooltip and is consumed.
        if (tooltip != null) {
            removeTooltip();
            return true;
        }
        return false;
    }

    private void removeTooltip() {
        tooltip.dispose();
        tooltip = null;
    }

    private void showTooltip(int buttonNumber, int xPos, int yPos) {
        MenuLocaleUtils menuLocaleUtils = MenuLocaleManager.getMenuLocaleUtils();
        // The localized template is filled with the level at which this button becomes available.
        String tooltipMessage = String.format(menuLocaleUtils.getSlotControllerWillBeAvailable(), SlotRulesHelper.getLevelAvailableAt(buttonNumber));

        MenuScreensUtils menuScreensUtils = MenuScreensManager.getMenuScreensUtils();
        int regionWidth = (int) menuScreensUtils.getLmTooltipRgnBounds().width;
        int regionHeight = (int) menuScreensUtils.getLmTooltipRgnBounds().height;
        int ninePatchX = (int) menuScreensUtils.getLmTooltipNinePatchBounds().x;
        int ninePatchY = (int) menuScreensUtils.getLmTooltipNinePatchBounds().y;
        int ninePatchWidth = (int) menuScreensUtils.getLmTooltipNinePatchBounds().width;
        int ninePatchHeight = (int) menuScreensUtils.getLmTooltipNinePatchBounds().height;

        tooltip = new Tooltip(
                TOOLTIP_TYPE,
                tooltipTexture,
                regionWidth,
                regionHeight,
                ninePatchX,
                ninePatchY,
                ninePatchWidth,
                ninePatchHeight,
                xPos,
                yPos,
                tooltipMessage,
                tooltipFont
        );
    }

    /**
     * Sets the line count and disables every unlocked button above it: the loop starts at index n,
     * which is button n + 1; e.g. n = 3 disables buttons 4 and 5. Locked buttons keep their state.
     */
    private void lockLinesHigher(int currentSlotLinesLevel) {
        this.currentSlotLinesLevel = currentSlotLinesLevel;
        for (int i = currentSlotLinesLevel, allButtonsCount = buttons.length; i < allButtonsCount; i++) {
            if (!buttons[i].isLocked()) {
                buttons[i].setEnabled(false);
            }
        }
    }

    /**
     * Sets the line count and enables every unlocked button from 1 to n, indices n - 1 down to 0;
     * e.g. n = 3 enables buttons 1 to 3.
     */
    private void unlockLinesLower(int currentSlotLinesLevel) {
        this.currentSlotLinesLevel = currentSlotLinesLevel;
        for (int i = currentSlotLinesLevel - 1; i >= 0; i--) {
            if (!buttons[i].isLocked()) {
                buttons[i].setEnabled(true);
            }
        }
    }

    public void onLevelUp() {
        // Unlocking happens only on the exact transitions to level 2 and to level 4.
        currentSlotGameLevel++;
        checkIsLevelsForUnlock();
    }

    public boolean isMinLevel() {
        return currentSlotLinesLevel == MIN_SLOT_LEVEL;
    }

    public void decreaseGameLevel() {
        // Drops one line and disables the buttons above it; at line count 1 this would set 0 and
        // disable every unlocked button, a case isMinLevel reports.
        lockLinesHigher(currentSlotLinesLevel - 1);
        alarmListenersAboutLevelChanged(currentSlotLinesLevel);
    }

    private void checkIsLevelsForUnlock() {
        if (currentSlotGameLevel == FIRST_UNLOCK_LEVEL || currentSlotGameLevel == SECOND_UNLOCK_LEVEL) {
            // Example at level 2: unlockLinesLower(2) enables the unlocked buttons among 1 and 2,
            // then buttons 2 and 3 are unlocked and the count becomes 3; at level 4 buttons 4 and
            // 5 are unlocked and the count becomes 5. Buttons still locked during unlockLinesLower
            // are skipped by it.
            unlockLinesLower(currentSlotGameLevel);
            buttons[currentSlotGameLevel - 1].unlock();
            buttons[currentSlotGameLevel].unlock();

            // Overwrites the count just set by unlockLinesLower with the number of the highest
            // newly unlocked button.
            currentSlotLinesLevel = buttons[currentSlotGameLevel].getLevel();
            alarmListenersAboutLevelChanged(currentSlotLinesLevel);
            // Line-count listeners hear first, then the unlock listener gets the game level.
            gameLineUnlockedListener.onLinesUnlocked(currentSlotGameLevel);

        }
    }

    public void render(SpriteBatch batch) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].render(batch);
        }
        // The tooltip is drawn after the buttons so it appears over them.
        if (tooltip != null) {
            tooltip.present(batch, tooltipFont);
        }
    }
}
