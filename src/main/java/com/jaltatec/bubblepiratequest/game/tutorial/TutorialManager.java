/*
 * Runs in-game tutorial steps. A trigger event picks the first tutorial whose activation code
 * matches, marks it as showing, and either opens its tooltip popup at once or first queues the ad
 * scroll and amulet icon textures, opening the popup from update once the loader reports
 * completion. While a step shows, the dark overlay, highlighted bubbles, sight and button overlays
 * are drawn. Any touch, click or popup close ends the step through removeInfoTooltip, which
 * disposes the popup and spotlight and resets the highlights. Only one step shows at a time, and
 * triggers that arrive meanwhile are ignored.
 */
package com.jaltatec.bubblepiratequest.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.entities.Crab;
import com.jaltatec.bubblepiratequest.game.entities.MoveObservable;
import com.jaltatec.bubblepiratequest.game.graphics.animation.ComplexSpotlight;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself on each popup it creates, so the popup's close button ends the current step.
 */
public class TutorialManager implements InfoPopup.OnCloseButtonListener {

    /**
     * Each code equals its constant's name and is parsed from the tutorial's highlight string.
     */
    public static enum HighlightType {
        NONE("NONE"),
        OCTOPUS("OCTOPUS"),
        RIGHT_HALF("RIGHT_HALF"),
        ANCHOR("ANCHOR"),
        MIST("MIST"),
        FROZEN("FROZEN"),
        SKULL("SKULL"),
        BOMB("BOMB"),
        EYE("EYE"),
        SHUFFLE_BUTTON("SHUFFLE_BUTTON"),
        SKULL_GENERATOR("SKULL_GENERATOR");

        private String code;

        HighlightType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Any code outside the listed ones throws IllegalArgumentException, and a null code throws
         * NullPointerException from code.equals.
         */
        public static HighlightType getHighlightByCode(String code) {
            HighlightType type;
            if (code.equals("NONE")) {
                type = NONE;
            } else if (code.equals("OCTOPUS")) {
                type = OCTOPUS;
            } else if (code.equals("RIGHT_HALF")) {
                type = RIGHT_HALF;
            } else if (code.equals("ANCHOR")) {
                type = ANCHOR;
            } else if (code.equals("MIST")) {
                type = MIST;
            } else if (code.equals("FROZEN")) {
                type = FROZEN;
            } else if (code.equals("SKULL")) {
                type = SKULL;
            } else if (code.equals("BOMB")) {
                type = BOMB;
            } else if (code.equals("EYE")) {
                type = EYE;
            } else if (code.equals("SHUFFLE_BUTTON")) {
                type = SHUFFLE_BUTTON;
            } else if (code.equals("SKULL_GENERATOR")) {
                type = SKULL_GENERATOR;
            } else {
                throw new IllegalArgumentException("no such highlight code");
            }
            return type;
        }
    }

    public static enum PopupPosition {
        CENTER("CENTER"),
        CENTER_BOTTOM("CENTER_BOTTOM"),
        CENTER_UP("CENTER_UP");

        private String code;

        private PopupPosition(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Linear search over the constants. A null code matches nothing, because equals(null) is
         * false, so it also ends in the IllegalArgumentException.
         */
        public static PopupPosition getPositionByCode(String code) {
            for (PopupPosition position : PopupPosition.values()) {
                if (position.getCode().equals(code)) {
                    return position;
                }
            }
            throw new IllegalArgumentException("no such code");
        }
    }

    /**
     * The codes are compared with each tutorial's activate string in getTutorialByTrigger.
     */
    public static enum EventsTriggers {
        START("START"),
        FIRST_CUT("FIRST_CUT"),
        BUBBLES_CLEARED("BUBBLES_CLEARED"),
        SECOND_SHOT("SECOND_SHOT"),
        CUT_INACTIVE_BOMB("CUT_INACTIVE_BOMB"),
        BOMB_ACTIVATED("BOMB_ACTIVATED"),
        EYE_REMOVED("EYE_REMOVED"),
        CRAB_REMOVE("CRAB_REMOVE"),
        FIRST_SHOT("FIRST_SHOT");

        private String code;

        private EventsTriggers(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Built only when the tutorial list is non-empty. renderOverlay draws it only while a step
     * shows, and a step can only start from a matched tutorial, so the sprite exists whenever it
     * is drawn.
     */
    private Sprite overlaySprite;
    private boolean showTutorial;

    private List<TutorialList.Tutorial> tutorials;
    private TutorialList.Tutorial currentTutorial;

    private GameScreen gameScreen;
    private MenuScreensUtils menuScreenUtils;
    private MenuLocaleUtils menuLocaleUtils;

    private InfoPopup infoTip;

    private ComplexSpotlight spotlight;

    /**
     * True from the texture load request until the loader finishes or the step is removed;
     * isLoadingCompleted reports the inverse.
     */
    private boolean adScrollResoursesIsLoading;

    public InventoryUtils.amuletTypes getAdvertisedAmulet() {
        return InventoryUtils.amuletTypes.getAmuletByStringCode(currentTutorial.getAd());
    }

    public TutorialManager(GameScreen gameScreen, List<TutorialList.Tutorial> tutorials) {
        this.gameScreen = gameScreen;
        menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
        menuLocaleUtils = MenuLocaleManager.getMenuLocaleUtils();
        this.tutorials = tutorials;

        if (tutorials.size() > 0) {
            overlaySprite = new Sprite(gameScreen.getTextures().get("BLACK_OVERLAY"));
            overlaySprite.setSize(WorldConverter.WORLD_WIDTH * 1.5f, WorldConverter.WORLD_HEIGHT * 1.5f);
            overlaySprite.setPosition(WorldConverter.WX_OFFSET, WorldConverter.WY_OFFSET);
        }
    }

    /**
     * Picks the true or false text of the tutorial's condition according to the matching settings
     * flag. For a condition the switch does not list, the initial empty text is returned.
     */
    private String getTextWithConditions(TutorialList.Tutorial tutorial) {
        String text = "";

        TutorialList.TutorialConditionType condition = TutorialList.TutorialConditionType.getTypeByStringCode(tutorial.getTextCondition().getConditionName());
        switch (condition) {
            case SETTINGS_TAP_TO_SHOOT:
                if (gameScreen.getSettings().tapToShoot) {
                    text = tutorial.getTextCondition().getTextIfTrue();
                } else {
                    text = tutorial.getTextCondition().getTextIfFalse();
                }
                break;
        }

        return text;
    }

    //return activated tutorial id
    public int handleTrigger(EventsTriggers trigger) {
        // Returns -1 when a step is already showing or no tutorial matches. Otherwise it returns
        // the matched id, even while that tutorial's ad textures are still loading.
        if (!showTutorial) {
            currentTutorial = getTutorialByTrigger(trigger);
            if (currentTutorial != null) {
                showTutorial = true;
                return handleTutorialDependingItConditions();
            }
        }

        return -1;
    }

    /**
     * Reads currentTutorial's ad and highlight, so a step must have started first. currentTutorial
     * is not cleared here; the next matched trigger replaces it.
     */
    public void removeInfoTooltip() {
        if (infoTip != null) {
            infoTip.dispose();
        }
        infoTip = null;

        showTutorial = false;
        adScrollResoursesIsLoading = false;

        if (spotlight != null) {
            spotlight.dispose();
        }
        spotlight = null;

        // Unloads the ad textures only for tutorials with an ad, matching the load done in
        // handleTutorialDependingItConditions.
        if (needShowAmuletAdForCurrentTutorial()) {
            unloadResourceForAdvertisingPopup();
        }

        gameScreen.getMatrix().skipHighlight();
        gameScreen.getButtonsController().setRenderShuffleButtonOverlay(false);

        // Reverses setupEffectsForSightTutorial: it turns off the overlay and accuracy demo, then
        // re-aims the cannon and sight at the world centre, e.g. (W/2, H/2).
        if (HighlightType.getHighlightByCode(currentTutorial.getHighlight()).equals(HighlightType.RIGHT_HALF)) {
            gameScreen.getSight().setRenderAsOverlay(false);

            gameScreen.getSight().hideAccuracyAmuletDemo();

            gameScreen.getCannon().moveCannonToTapPoint(new Vector2(WorldConverter.WORLD_WIDTH / 2f, WorldConverter.WORLD_HEIGHT / 2f));
            gameScreen.getSight().calculateSightPath(new Vector2(WorldConverter.WORLD_WIDTH / 2f, WorldConverter.WORLD_HEIGHT / 2f));
        }
    }

    private boolean needShowAmuletAdForCurrentTutorial() {
        return (currentTutorial != null && !currentTutorial.getAd().equals(""));
    }

    /**
     * Returns the first match in list order, so two tutorials sharing a trigger code cannot both
     * fire.
     */
    private TutorialList.Tutorial getTutorialByTrigger(EventsTriggers trigger) {
        for (TutorialList.Tutorial tutorial : tutorials) {
            if (tutorial.getActivate().equals(trigger.getCode())) {
                return tutorial;
            }
        }
        return null;
    }

    /**
     * Any touch while a step shows dismisses it and returns true to report the event consumed. The
     * position is not used.
     */
    public boolean handleTouch(Vector2 position) {
        boolean handled = false;

        if (showTutorial) {
            removeInfoTooltip();
            handled = true;
        }

        return handled;
    }

    /**
     * Same behaviour as handleTouch, for clicks.
     */
    public boolean handleClick(Vector2 position) {
        boolean handled = false;

        if (showTutorial) {
            removeInfoTooltip();
            handled = true;
        }

        return handled;
    }


    public void renderOverlay(SpriteBatch batch) {
        if (showTutorial) {
            // The half-alpha black overlay is skipped when a spotlight exists, because
            // renderSpotlight draws the spotlight's own overlay texture.
            if (spotlight == null) {
                overlaySprite.draw(batch, 0.5f);
            }

            gameScreen.getMatrix().renderBubblesOverlay(batch);

            gameScreen.getSight().renderAsOverlay(batch);
        }
    }

    public void renderSpotlight(SpriteBatch batch) {
        if (spotlight != null) {
            batch.draw(spotlight.getOverlayTexture(), 0, 0);
        }
    }

    public void renderButtonOverlay(SpriteBatch batch) {
        if (showTutorial) {
            gameScreen.getButtonsController().renderChangeBallButtonOverlay(batch);
        }
    }

    public boolean isShowTutorial() {
        return showTutorial;
    }

    /**
     * The box is always centred horizontally; for example, a screen width of 800 and a box width
     * of 300 give x = 250. CENTER_BOTTOM sits SY_OFFSET above the bottom, and CENTER_UP sits
     * SY_OFFSET below the top, at height - boxHeight - SY_OFFSET.
     */
    public static Vector2 getScrollPosition(PopupPosition position, float width, float height) {
        Vector2 vector;

        switch (position) {
            case CENTER:
                vector = new Vector2((Gdx.graphics.getWidth() - width) / 2, (Gdx.graphics.getHeight() - height) / 2);
                break;
            case CENTER_BOTTOM:
                vector = new Vector2((Gdx.graphics.getWidth() - width) / 2, WorldConverter.SY_OFFSET);
                break;
            case CENTER_UP:
                vector = new Vector2((Gdx.graphics.getWidth() - width) / 2, Gdx.graphics.getHeight() - height - WorldConverter.SY_OFFSET);
                break;
            default:
                throw new IllegalArgumentException("no such position type!");
        }

        return vector;
    }

    /**
     * Only queues the textures. update finishes loading by polling updateManager and then shows
     * the tooltip.
     */
    private void loadResourcesForAdvertisingPopup() {
        final String adScrollTexturePath = "data/graphics/msgPopup/adScroll.png";
        gameScreen.getGraphicsLoader().loadTextureByPath(adScrollTexturePath);

        String amuletsIcons = gameScreen.getGame().getDbAdapter().getPathForAmuletIcons();
        gameScreen.getGraphicsLoader().loadTextureByPath(amuletsIcons);

        adScrollResoursesIsLoading = true;
    }

    private void unloadResourceForAdvertisingPopup() {
        final String adScrollTexturePath = "data/graphics/msgPopup/adScroll.png";
        gameScreen.getGraphicsLoader().unloadTextureByPath(adScrollTexturePath);

        String amuletsIcons = gameScreen.getGame().getDbAdapter().getPathForAmuletIcons();
        gameScreen.getGraphicsLoader().unloadTextureByPath(amuletsIcons);
    }

    public boolean isLoadingCompleted() {
        return !adScrollResoursesIsLoading;
    }

    /**
     * Once updateManager returns true, the deferred tooltip opens and the loading flag clears, so
     * it opens only once. An active spotlight is advanced every frame.
     */
    public void update(float deltaTime) {
        if (adScrollResoursesIsLoading) {
            if (gameScreen.getGame().getGraphicsLoader().updateManager()) {
                adScrollResoursesIsLoading = false;
                showTutorialTooltip();
            }
        }

        if (spotlight != null) {
            spotlight.update();
        }
    }

    /**
     * The matrix receives every highlight type, including NONE. Only SHUFFLE_BUTTON and RIGHT_HALF
     * add extra effects, and removeInfoTooltip undoes both.
     */
    private void setupHighlightEffects(HighlightType highlight) {
        gameScreen.getMatrix().showHighlight(highlight);

        if (highlight.equals(HighlightType.SHUFFLE_BUTTON)) {
            gameScreen.getButtonsController().setRenderShuffleButtonOverlay(true);
        } else if (highlight.equals(HighlightType.RIGHT_HALF)) {
            setupEffectsForSightTutorial();
        }
    }

    /**
     * Aims the cannon and sight at the matrix's end x, at 67% of world height; for example, a
     * world height of 100 gives y = 67.
     */
    private void setupEffectsForSightTutorial() {
        gameScreen.getSight().setRenderAsOverlay(true);

        gameScreen.getSight().setAccuracyAmuletForDemo();

        gameScreen.getCannon().moveCannonToTapPoint(new Vector2(gameScreen.getMatrix().getEndX(), WorldConverter.WORLD_HEIGHT * 0.67f));
        gameScreen.getSight().calculateSightPath(new Vector2(gameScreen.getMatrix().getEndX(), WorldConverter.WORLD_HEIGHT * 0.67f));
    }

    private void showTutorialTooltip() {
        // An unknown position code throws here, before any popup is built.
        PopupPosition position = PopupPosition.getPositionByCode(currentTutorial.getPosition());

        String tutorialText;
        // An empty text means the conditional text chosen by settings is used.
        if (currentTutorial.getText().equals("")) {
            tutorialText = getTextWithConditions(currentTutorial);
        } else {
            tutorialText = currentTutorial.getText();
        }

        Vector2 size = InfoPopup.getScrollNinepatchSize(gameScreen.getGraphicsLoader(), menuScreenUtils, tutorialText);
        Vector2 scrollPosition = getScrollPosition(position, size.x, size.y);

        InventoryUtils.amuletTypes amuletForPromote = InventoryUtils.amuletTypes.getAmuletByStringCode(currentTutorial.getAd());

        // An arrow is drawn only when both target coordinates are non-zero. The target is shifted
        // by subtracting half the right offset and the bottom offset, then adding the SX and SY
        // offsets.
        if (currentTutorial.getArrowTo().x != 0 && currentTutorial.getArrowTo().y != 0) {
            infoTip = new InfoPopup(gameScreen.getGame(),
                    gameScreen.getStage(),
                    menuScreenUtils,
                    menuLocaleUtils,
                    tutorialText,
                    (int) scrollPosition.x,
                    (int) scrollPosition.y,
                    true,
                    (int) (currentTutorial.getArrowTo().x - GameUtils.getRightOffset() / 2f) + WorldConverter.SX_OFFSET,
                    (int) (currentTutorial.getArrowTo().y - GameUtils.getBottomOffset()) + WorldConverter.SY_OFFSET,
                    true,
                    amuletForPromote);
        } else {
            infoTip = new InfoPopup(gameScreen.getGame(),
                    gameScreen.getStage(),
                    menuScreenUtils,
                    menuLocaleUtils,
                    tutorialText,
                    (int) scrollPosition.x,
                    (int) scrollPosition.y,
                    false,
                    0,
                    0,
                    true,
                    amuletForPromote);
        }
        // Closing the popup then calls onCloseButton, which runs removeInfoTooltip.
        infoTip.setOnCloseButtonListener(this);

        HighlightType highlight = HighlightType.getHighlightByCode(currentTutorial.getHighlight());
        setupHighlightEffects(highlight);

        // For a CRAB spotlight, each removed crab recalculates its move path for slow motion and
        // is tracked by the spotlight, which update advances.
        if (currentTutorial.getSpotlight().equals("CRAB")) {
            List<Crab> crabs = gameScreen.getRemovedCrabs();
            List<MoveObservable> crabsToObserve = new ArrayList<>();
            for (Crab crab : crabs) {
                crab.recalculateMovePathForSlowMotion();
                crabsToObserve.add(crab);
            }
            spotlight = new ComplexSpotlight(crabsToObserve);
        }
    }

    /**
     * Tutorials with an ad defer the tooltip until their textures load. The id is returned in both
     * cases.
     */
    private int handleTutorialDependingItConditions() {
        if (currentTutorial.getAd().equals("")) {
            showTutorialTooltip();
        } else {
            loadResourcesForAdvertisingPopup();
        }

        return currentTutorial.getId();
    }

    @Override
    public void onCloseButton() {
        removeInfoTooltip();
    }

    /**
     * Drops the screen reference; any later call that reaches gameScreen throws
     * NullPointerException.
     */
    public void releaseGameScreen(){
        gameScreen = null;
    }
}
