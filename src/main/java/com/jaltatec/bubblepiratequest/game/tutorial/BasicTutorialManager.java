/*
 * Shows at most one tutorial popup at a time for a level, picking it from the level's tutorials by
 * the code of a gameplay trigger. handleTrigger finds the first match, builds a fresh Stage and
 * InfoPopup for it and returns its id. render then draws that stage each frame. removeInfoTooltip
 * tears the popup down, either from a click via handleClick or from the popup's close button, and
 * clears showTutorial so the next trigger can open another tutorial.
 */
package com.jaltatec.bubblepiratequest.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.util.List;

public class BasicTutorialManager implements InfoPopup.OnCloseButtonListener {

    /**
     * Loaded once in the constructor and searched in list order, so when two entries share a
     * trigger code the earlier one always wins.
     */
    private List<TutorialList.Tutorial> levelTutorials;
    private TutorialList.Tutorial currentTutorial;
    /**
     * While true, handleTrigger ignores new triggers (they are not queued) and handleClick closes
     * the popup instead of passing the click on.
     */
    private boolean showTutorial;
    private InfoPopup infoTip;
    /**
     * A new screen-sized Stage is made for each popup and disposed with it, so it is null between
     * popups.
     */
    private Stage stage;
    private BPQGame game;

    public BasicTutorialManager(int levelId, BPQGame game) {
        this.game = game;
        levelTutorials = game.getDbAdapter().getTutorialsForLevel(levelId);
    }

    /**
     * Returns the id of the tutorial just opened, or -1 when a popup is already open or no
     * tutorial of this level carries the trigger's code.
     */
    public int handleTrigger(TutorialManager.EventsTriggers trigger) {
        if (!showTutorial) {
            currentTutorial = getTutorialByTrigger(trigger);
            if (currentTutorial != null) {
                showTutorial = true;
                return createTutorialPopup();
            }
        }
        return -1;
    }

    /**
     * The popup's size comes from its text, and the tutorial's position code decides where that
     * box is placed via getScrollPosition.
     */
    private int createTutorialPopup() {
        MenuScreensUtils screenUtils = MenuScreensManager.getMenuScreensUtils();
        MenuLocaleUtils localeUtils = MenuLocaleManager.getMenuLocaleUtils();
        TutorialManager.PopupPosition position =
                TutorialManager.PopupPosition.getPositionByCode(currentTutorial.getPosition());
        String tutorialText = currentTutorial.getText();
        Vector2 size = InfoPopup.getScrollNinepatchSize(game.getGraphicsLoader(), screenUtils, tutorialText);
        Vector2 scrollPosition = getScrollPosition(position, size.x, size.y);

        InventoryUtils.amuletTypes amuletForPromote =
                InventoryUtils.amuletTypes.getAmuletByStringCode(currentTutorial.getAd());
        stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);

        // An arrow is shown only when both target coordinates are set
        if(currentTutorial.getArrowTo().x != 0 && currentTutorial.getArrowTo().y != 0) {
            // The arrow target moves the stored point left by half the right offset and down by
            // the full bottom offset, then adds the world converter offsets; e.g. arrowTo (400,
            // 300) with right offset 20 and bottom offset 10 gives x = 390 + SX_OFFSET and y = 290
            // + SY_OFFSET.
            infoTip = new InfoPopup(game,
                    stage,
                    screenUtils,
                    localeUtils,
                    tutorialText,
                    (int)scrollPosition.x,
                    (int)scrollPosition.y,
                    true,
                    (int) (currentTutorial.getArrowTo().x - GameUtils.getRightOffset() / 2f)+ WorldConverter.SX_OFFSET,
                    (int) (currentTutorial.getArrowTo().y - GameUtils.getBottomOffset()) + WorldConverter.SY_OFFSET,
                    true,
                    amuletForPromote);
        }else {
            infoTip = new InfoPopup(game,
                    stage,
                    screenUtils,
                    localeUtils,
                    tutorialText,
                    (int)scrollPosition.x,
                    (int)scrollPosition.y,
                    false,
                    0,
                    0,
                    true, amuletForPromote);
        }
        // Lets the popup's own close button end the tutorial through onCloseButton.
        infoTip.setOnCloseButtonListener(this);
        return currentTutorial.getId();
    }

    private TutorialList.Tutorial getTutorialByTrigger(TutorialManager.EventsTriggers trigger) {
        for(TutorialList.Tutorial tutorial : levelTutorials) {
            if(tutorial.getActivate().equals(trigger.getCode()))
                return tutorial;
        }
        return null;
    }

    /**
     * Returns the lower-left corner for a width by height box; any position other than the three
     * handled throws IllegalArgumentException.
     */
    public static Vector2 getScrollPosition(final TutorialManager.PopupPosition position,
                                       final float width, final float height) {
        Vector2 vector;
        switch(position) {

            // E.g. an 800x480 screen with a 400x200 box gives (200, 140).
            case CENTER:
                vector = new Vector2((Gdx.graphics.getWidth() - width) / 2,
                        (Gdx.graphics.getHeight() - height)/2);
                break;

            // The bottom and top cases keep the box SY_OFFSET away from that screen edge.
            case CENTER_BOTTOM:
                vector = new Vector2((Gdx.graphics.getWidth() - width) / 2,
                        WorldConverter.SY_OFFSET);
                break;

            case CENTER_UP:
                vector = new Vector2((Gdx.graphics.getWidth() - width) / 2,
                        Gdx.graphics.getHeight() - height - WorldConverter.SY_OFFSET);
                break;

            default:
                throw new IllegalArgumentException("no such position type!");
        }
        return vector;
    }

    /**
     * A true result tells the caller the click was used to close an open tutorial; otherwise
     * nothing changes.
     */
    public boolean handleClick() {
        if(showTutorial) {
            removeInfoTooltip();
            return true;
        }
        return false;
    }

    @Override
    public void onCloseButton() {
        removeInfoTooltip();
    }

    /**
     * Must only run while a popup is open, since it disposes both the popup and its stage;
     * resetting showTutorial re-enables handleTrigger.
     */
    public void removeInfoTooltip() {
        infoTip.dispose();
        infoTip = null;
        showTutorial = false;
        stage.dispose();
        stage = null;
    }

    /**
     * Only valid while a popup is open, because the stage is null otherwise.
     */
    public void render(float dt) {
        stage.act(dt);
        stage.draw();
    }

    /**
     * Clears only the game reference; the stage and popup are released by removeInfoTooltip.
     */
    public void dispose() {
        game = null;
    }
}
