/*
 * Builds the screen shown after a level is lost. On creation it records the loss in the database,
 * achievements and the logger. It then lays out a scene2d Stage with the level name, three star
 * images, this attempt's score, the stored best score, a restart button and at most one randomly
 * chosen hint panel. The constructor's call order matters: menu utilities are fetched before any
 * layout, the stage exists before the background, and later elements are placed relative to the
 * background's left image. Input passes through an InputMultiplexer in which InputHandler sees
 * each event before the stage's actors. On Android, an amulet purchase blocks input with a dimmed
 * overlay and spinning wheel until onPurchaseStateChange removes them.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.RotateBy;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.bg.BackgroundImageManager;
import com.jaltatec.bubblepiratequest.billing.BillingMessages;
import com.jaltatec.bubblepiratequest.game.config.LevelSettings;
import com.jaltatec.bubblepiratequest.hints.HintData;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.popup.TipTextProcessor;
import com.jaltatec.bubblepiratequest.popup.Tooltip;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.Chest;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * Screen that shows gained stars count, score, restart button, amulets, hints when level failed
 */

public class LevelFailPostloaderScreen extends Screen {

    /**
     * Level-id bands used by the hint-type rolls: ids up to 30, 31 to 55, 56 to 80, and above 80
     * each get their own odds.
     */
    private static final int GAMEHINT_LEVEL_30 = 30;
    private static final int GAMEHINT_LEVEL_55 = 55;
    private static final int GAMEHINT_LEVEL_80 = 80;
    /**
     * Share of the roll kept for a general game hint in each band; the code compares the roll
     * against 1 minus this value, so the general hint takes the top slice of the range.
     */
    private static final float GAMEHINT_PROBABILITY_30 = 0.25f;
    private static final float GAMEHINT_PROBABILITY_55 = 0.15f;
    private static final float GAMEHINT_PROBABILITY_80 = 0.05f;
    /**
     * Lower slice of the roll that picks an amulet hint when amulets, scrolls and general hints
     * are all possible; the 81 value applies to every level above 80.
     */
    private static final float AMULET_PROBABILITY_30 = 0.45f;
    private static final float AMULET_PROBABILITY_55 = 0.5f;
    private static final float AMULET_PROBABILITY_80 = 0.55f;
    private static final float AMULET_PROBABILITY_81 = 0.6f;

    /**
     * Registered first in the InputMultiplexer, so it sees raw input before the stage; returning
     * true stops the stage's actors from receiving that event.
     */
    private class InputHandler extends InputAdapter {

        @Override
        public boolean keyUp(int keycode) {
            // Starts as true so that while the purchase overlay is up the key is swallowed and
            // nothing else reacts to it.
            boolean handled = true;
            if (!waitingIsOn()) {
                // 131 - escape key, 4 - back key
                if (keycode == 131) {
                    toMainMenuScreen();
                } else {
                    if (keycode == 4) {
                        toMainMenuScreen();
                    } else {
                        handled = false;
                    }
                }
            }
            return handled;
        }

        /**
         * Raw touch entry point: it dismisses open tooltips, tracks presses on the exit button,
         * and otherwise lets the touch fall through to the stage actors.
         */
        @Override
        public boolean touchDown(int x, int y, int pointer, int button) {
            // While waiting for a purchase, handled stays true, so every touch is consumed here
            // and no stage actor is reached.
            boolean handled = true;
            if (!waitingIsOn()) {
                // Only the first pointer is acted on; extra fingers go to the stage, whose actors
                // also ignore pointers above 0.
                if (pointer > 0) {
                    handled = false;
                } else {
                    if (localeTooltip != null) {
                        removeLocaleTooltip();
                    }
                    // An open info popup takes the whole tap: it is closed and the touch is
                    // consumed, so the tap can't also press a button underneath.
                    if (showInfoTooltip && infoTip != null) {
                        playButtonSound();
                        removeInfoTooltip();
                    } else {
                        // The star or hint tooltip is disposed before the stage sees this touch,
                        // so a star or hint image that then opens a new tooltip never leaves the
                        // old one alive.
                        if (starTooltip != null) {
                            starTooltip.dispose();
                            starTooltip = null;
                        }
                        // Touch y is measured from the top of the screen, while the stage measures
                        // from the bottom, so it is flipped with SCREEN_HEIGHT - y before the hit
                        // test.
                        if (isInside(x, (int) (GameUtils.SCREEN_HEIGHT - y), exitBtnImg)) {
                            exitIsDown = true;
                            exitBtnChangeRegion(true);
                        } else {
                            handled = false;
                        }
                    }
                }
            }
            return handled;
        }

        /**
         * Completes an exit-button click: the exit action runs only if the press began on the
         * button (exitIsDown) and the release is also on it.
         */
        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
            // Defaults to false so releases reach the stage, where the restart and buy buttons
            // finish their own clicks.
            boolean handled = false;
            if (pointer <= 0) {
                // The exit button's texture is reset to its unpressed frame on every first-pointer
                // release, whether or not the click completes.
                exitBtnChangeRegion(false);
                if (isInside(x, (int) (GameUtils.SCREEN_HEIGHT - y), exitBtnImg) && exitIsDown) {
                    toMainMenuScreen();
                    handled = true;
                } else {
                    // A release outside the button cancels the press, so a later release on the
                    // button alone won't navigate.
                    exitIsDown = false;
                }
            }
            return handled;
        }
    }

    /**
     * Background made of a left and a right image; its left image's position (getBGl) is the
     * anchor for most layout below.
     */
    private Background1Image bgImg;
    private Image exitBtnImg;
    private Image star1EmptyBtnImg;
    private Image star2EmptyBtnImg;
    private Image star3EmptyBtnImg;
    private Image playBtnImg;
    private Image hintImg;
    private Image buyBtnImg;
    /**
     * Hint title and other labels are kept as fields so dispose can drop them and purchase
     * handling can remove the buy controls.
     */
    private Label hintTitleLbl;
    private Label levelNameLbl;
    private Label bestScoreTitleLbl;
    private Label bestScoreLbl;
    private Label gainedScoreTitleLbl;
    private Label gainedScoreLbl;
    private Label playLbl;
    private Label buyLbl;
    private Label priceLbl;
    private Label hintLbl;
    /**
     * Dimming overlay for purchase waiting; its being non-null is the single flag that waitingIsOn
     * reports and every input handler checks.
     */
    private Image waitingBG;
    private Image wheel;

    private LevelSettings levelSettings;

    /**
     * Popup shown when a purchase can't be started; while it exists, showInfoTooltip is true and
     * the next tap closes it.
     */
    private InfoPopup infoTip;
    /**
     * Tooltip opened by tapping a star or an amulet/scroll hint image; it is drawn outside the
     * stage in present with the separate batch.
     */
    private Tooltip starTooltip;

    /**
     * Created lazily by showTooltip, so it is non-null whenever starTooltip is set.
     */
    private SpriteBatch batch;
    private boolean showInfoTooltip = false;
    /**
     * Set when the first pointer goes down on the exit button; it is required for the release to
     * trigger main-menu navigation.
     */
    private boolean exitIsDown = false;
    private InputMultiplexer inputMultiplexer;
    private int gainedStars;
    private int gainedPoints;
    /**
     * Order number of the amulet whose purchase was last started; onPurchaseStateChange reads it
     * to report the bought amulet type.
     */
    private int amuletId;
    /**
     * Extra space beyond a fixed reference size, divided by 4; both stay 0 unless width and height
     * each exceed that reference.
     */
    private int overscreenW;
    private int overscreenH;

    private Stage stage;

    private MenuScreensUtils menuScreensUtils;
    private MenuLocaleUtils menuLocaleUtils;

    /**
     * Records the failed attempt and builds the whole screen; gainedPoints is this attempt's
     * score, shown beside the stored best score.
     */
    public LevelFailPostloaderScreen(BPQGame game, LevelSettings lvlSet, int gainedStars, int gainedPoints) {
        super(game);
        defineOverscreen();
        this.levelSettings = lvlSet;
        this.gainedStars = gainedStars;
        this.gainedPoints = gainedPoints;

        // Life loss and the restore timer are applied before any UI is built, so they happen even
        // if later layout steps fail.
        saveLevelFailToDb();
        // Must run before any create* call, because all of them read positions, sizes and texture
        // paths from menuScreensUtils and texts from menuLocaleUtils.
        init();
        createStage();
        // The background must exist before the info and hint panels, since they are positioned
        // from bgImg.getBGl().
        createBG();
        createLevelInfo();
        createHintPanel();
        // Input is wired last, after the stage exists, because the stage itself is added to the
        // multiplexer.
        createInputHandler();
        game.getDbAdapter().updateLevelLose(lvlSet.getLevelInfo().getLevelId(),
                lvlSet.getLevelInfo().getLevelType());
        game.getAchievementManager().onLevelFailed(lvlSet.getLevelInfo().getLevelId(),
                lvlSet.getLevelInfo().getAreaId());
        // Music switches to the main-screen track only when the music setting is on.
        playMusic();
        game.getLogger().levelFailed();
    }

    /**
     * Computes overscreenW/H from the screen size plus the right and bottom offsets; e.g. a width
     * of 1526 and a height of 848 give overscreenW = 160/4 = 40 and overscreenH = 80/4 = 20.
     */
    private void defineOverscreen() {
        int width = (int) (GameUtils.SCREEN_WIDTH + GameUtils.rightOffset);
        int height = (int) (GameUtils.SCREEN_HEIGHT + GameUtils.bottomOffset);

        // Both dimensions must exceed the reference size; if either doesn't, both values keep
        // their default 0.
        if (width > 1366 && height > 768) {
            overscreenW = (width - 1366) / 4;
            overscreenH = (height - 768) / 4;
        }
    }

    @Override
    public void update(float deltaTime) {
    }

    /**
     * Draws the stage and then, on top of it, any star or hint tooltip and the locale tooltip;
     * drawing them after the stage keeps them above every actor.
     */
    @Override
    public void present(float deltaTime) {
        // Only the color buffer is cleared; nothing else is drawn before the stage.
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // act advances actor actions, such as the waiting wheel's rotation, before the frame is
        // drawn.
        stage.act(deltaTime);
        stage.draw();

        // The tooltip is not a stage actor, so it needs its own begin/end pass on the lazily
        // created batch.
        if (starTooltip != null) {
            batch.begin();
            starTooltip.present(batch,
                    game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreensUtils.getTooltipFontSize()));
            batch.end();
        }

        // The locale tooltip comes from the Screen base class; it is drawn last, above everything
        // else.
        if (localeTooltip != null) {
            presentLocaleTooltip();
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Releases what this screen created and then unloads its textures through the graphics loader;
     * the null checks let fields that were never created (batch, tooltip) be skipped.
     */
    @Override
    public void dispose() {
        // The background is disposed explicitly, while the stage actors below are only
        // dereferenced and left to stage.dispose.
        bgImg.dispose();
        bgImg = null;
        exitBtnImg = null;
        star1EmptyBtnImg = null;
        star2EmptyBtnImg = null;
        star3EmptyBtnImg = null;
        playBtnImg = null;
        hintImg = null;
        buyBtnImg = null;
        hintTitleLbl = null;
        levelNameLbl = null;
        bestScoreTitleLbl = null;
        bestScoreLbl = null;
        gainedScoreTitleLbl = null;
        gainedScoreLbl = null;
        playLbl = null;
        buyLbl = null;
        priceLbl = null;
        hintLbl = null;

        // The multiplexer is emptied so it no longer routes events to this screen's handler and
        // stage.
        if (inputMultiplexer != null) {
            inputMultiplexer.clear();
            inputMultiplexer = null;
        }
        if (stage != null) {
            stage.dispose();
            stage = null;
        }
        if (starTooltip != null) {
            starTooltip.dispose();
            starTooltip = null;
        }
        if (batch != null) {
            batch.dispose();
            batch = null;
        }
        if (menuScreensUtils != null) {
            menuScreensUtils.dispose();
            menuScreensUtils = null;
        }

        menuLocaleUtils = null;
        levelSettings = null;
        // Runs before game is cleared because the base-class locale tooltip may still need the
        // screen's state.
        removeLocaleTooltip();

        // Must come before game = null, since the unload goes through game's graphics loader.
        game.getGraphicsLoader().unloadLevelFailedPostloaderTexturesFromManager();
        game = null;
    }

    /**
     * Records the loss: it updates scroll data, and unless the amulet of immortality is owned, it
     * takes one life and schedules a life restore.
     */
    private void saveLevelFailToDb() {
        game.getDbAdapter().updateScrollsData();
        // The adapter returns 1 when the amulet is owned; any other value counts as not owned.
        if (game.getDbAdapter().isAmuletOfImmortalityPurchased() != 1) {
            game.getDbAdapter().updateLives(-1);
            List<Chest> chestsBought = game.getDbAdapter().getPurchasedChests();
            // Owning the regeneration chest shortens the restore delay: 20 minutes gives 20 * 60 *
            // 1000 = 1,200,000 ms, and the default 30 gives 1,800,000 ms.
            int restoreMinutes = (chestsBought.contains(Chest.REGENERATION)) ? 20 : 30;
            game.restoreLife(restoreMinutes * 60 * 1000);
        }
    }

    /**
     * Uses the fixed virtual screen size; all layout coordinates below are in that space, with y
     * pointing up.
     */
    private void createStage() {
        stage = new Stage(GameUtils.SCREEN_WIDTH, GameUtils.SCREEN_HEIGHT, false);
    }

    /**
     * Builds the two-part background, the exit button and the hint-panel title; all three are
     * placed relative to the left background image and shifted by half the right/bottom offsets.
     */
    private void createBG() {
        bgImg = BackgroundImageManager.getBackgroundImage(
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLppunBGlTexPath()),
                (int) menuScreensUtils.getLpBGlBounds().x, (int) menuScreensUtils.getLpBGlBounds().y,
                (int) menuScreensUtils.getLpBGlBounds().width, (int) menuScreensUtils.getLpBGlBounds().height,
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLppunBGrTexPath()),
                (int) menuScreensUtils.getLpBGrBounds().x, (int) menuScreensUtils.getLpBGrBounds().y,
                (int) menuScreensUtils.getLpBGrBounds().width, (int) menuScreensUtils.getLpBGrBounds().height,
                menuScreensUtils.getLpScaleCoef(), false, false
        );
        bgImg.addToStage(stage);

        // The exit texture holds two frames side by side: the pressed frame at bounds.x and the
        // unpressed frame at bounds.x + width, which is shown first.
        exitBtnImg = new Image(
                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpExitBtnTexPath()),
                        (int) (menuScreensUtils.getLpExitBtnBounds().x + menuScreensUtils.getLpExitBtnBounds().width),
                        (int) menuScreensUtils.getLpExitBtnBounds().y,
                        (int) menuScreensUtils.getLpExitBtnBounds().width,
                        (int) menuScreensUtils.getLpExitBtnBounds().height),
                Scaling.none, 1);
        exitBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        exitBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Centers the button on its configured point by subtracting half its scaled size, e.g.
        // point 100 with width 40 at scale 1.5 gives 100 - 30 = 70, then adds half the right
        // offset.
        exitBtnImg.x = (int) (
                bgImg.getBGl().x + menuScreensUtils.getLppunExitBtnPos().x -
                        exitBtnImg.width * exitBtnImg.scaleX / 2 + GameUtils.getRightOffset() / 2);
        exitBtnImg.y = (int) (
                bgImg.getBGl().y + menuScreensUtils.getLppunExitBtnPos().y -
                        exitBtnImg.height * exitBtnImg.scaleY / 2 + GameUtils.getBottomOffset() / 2);
        stage.addActor(exitBtnImg);

        Label.LabelStyle fontStyle = new Label.LabelStyle(
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize()),
                new Color(0.2588f, 0.1058f, 0, 1.0f));
        hintTitleLbl = new Label(menuLocaleUtils.getHintTitleText(), fontStyle);
        // Centers the title horizontally on its point using the font's measured text width;
        // vertically it subtracts two-thirds of the text height rather than half.
        hintTitleLbl.x = (int) (
                bgImg.getBGl().x + menuScreensUtils.getLppunHintTitleLblPos().x -
                        game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize()).
                                getBounds(menuLocaleUtils.getHintTitleText()).width / 2 + GameUtils.getRightOffset() / 2);
        hintTitleLbl.y = (int) (
                bgImg.getBGl().y + menuScreensUtils.getLppunHintTitleLblPos().y -
                        game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize()).
                                getBounds(menuLocaleUtils.getHintTitleText()).height / 1.5f + GameUtils.getBottomOffset() / 2);
        stage.addActor(hintTitleLbl);
    }

    /**
     * Swaps the exit button's frame: true selects the pressed frame at bounds.x, and false the
     * unpressed frame one frame-width to the right.
     */
    private void exitBtnChangeRegion(boolean mode) {
        if (mode) {
            exitBtnImg.setRegion(
                    new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpExitBtnTexPath()),
                            (int) menuScreensUtils.getLpExitBtnBounds().x,
                            (int) menuScreensUtils.getLpExitBtnBounds().y,
                            (int) menuScreensUtils.getLpExitBtnBounds().width,
                            (int) menuScreensUtils.getLpExitBtnBounds().height));
        } else {
            exitBtnImg.setRegion(
                    new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpExitBtnTexPath()),
                            (int) (menuScreensUtils.getLpExitBtnBounds().x + menuScreensUtils.getLpExitBtnBounds().width),
                            (int) menuScreensUtils.getLpExitBtnBounds().y,
                            (int) menuScreensUtils.getLpExitBtnBounds().width,
                            (int) menuScreensUtils.getLpExitBtnBounds().height));
        }
    }

    /**
     * Creates the three label styles, then the level-info widgets; the score style uses a separate
     * font from the title style.
     */
    private void createLevelInfo() {
        Label.LabelStyle lblFontStyle = new Label.LabelStyle(
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()),
                new Color(0.3725f, 0.2275f, 0.1137f, 1.0f));
        Label.LabelStyle scoreFontStyle = new Label.LabelStyle(
                game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize()),
                new Color(0.3725f, 0.2275f, 0.1137f, 1.0f));
        Label.LabelStyle playFontStyle = new Label.LabelStyle(
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpPlayFontSize()),
                new Color(0.2784f, 0.3098f, 0.0588f, 1.0f));

        // Later widgets depend on earlier ones only through field values; the stars must be
        // created in this method before their neighbours are placed.
        createLevelName(lblFontStyle);
        createLevelStars();
        createGainedScore(lblFontStyle, scoreFontStyle);
        createScore(lblFontStyle, scoreFontStyle);
        createPlayBtn(playFontStyle);
    }

    /**
     * Places the level name centered on its configured point: the x anchor minus half the text
     * width, e.g. anchor 300 and width 80 give 260, plus half the right offset.
     */
    private void createLevelName(Label.LabelStyle fontStyle) {
        levelNameLbl = new Label(levelSettings.getLevelInfo().getLevelName(), fontStyle);
        levelNameLbl.x = (int) (
                bgImg.getBGl().x + menuScreensUtils.getLppunLevelNameLblPos().x -
                        game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()).
                                getBounds(levelSettings.getLevelInfo().getLevelName()).width / 2 + GameUtils.getRightOffset() / 2);
        levelNameLbl.y = (int) (
                bgImg.getBGl().y + menuScreensUtils.getLppunLevelNameLblPos().y -
                        game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()).
                                getBounds(levelSettings.getLevelInfo().getLevelName()).height / 2 + GameUtils.getBottomOffset() / 2);
        stage.addActor(levelNameLbl);
    }

    /**
     * Creates three identical star images from one star texture region; star 2 is placed first
     * because stars 1 and 3 are positioned relative to it.
     */
    private void createLevelStars() {
        // Each star image overrides touchDown to show a tooltip with the points that star
        // requires, measured in its own unscaled local coordinates.
        star2EmptyBtnImg = new Image(
                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                        (int) menuScreensUtils.getLpStarBounds().x, (int) menuScreensUtils.getLpStarBounds().y,
                        (int) menuScreensUtils.getLpStarBounds().width, (int) menuScreensUtils.getLpStarBounds().height),
                Scaling.none, 1) {

            @Override
            public boolean touchDown(float x, float y, int pointer) {
                boolean handled = true;
                if (!waitingIsOn()) {
                    if (pointer > 0) {
                        handled = false;
                    } else {
                        // Local hit test against the unscaled width and height, since touch
                        // coordinates arrive in the actor's local space.
                        if ((0 <= x && x <= star2EmptyBtnImg.width) && (star2EmptyBtnImg.height >= y && y >= 0)) {
                            playButtonSound();
                            // The 2- and 3-star tips share one format string taking the points and
                            // the star count; star 1 uses its own format with points only.
                            String tip = String.format(menuLocaleUtils.getPoints23Text(),
                                    levelSettings.getLevelInfo().getStar2Points(), 2);
                            // The tooltip type is 3 for stars; the tooltip is anchored at the
                            // star's scaled center.
                            showTooltip(3, tip, (int) (star2EmptyBtnImg.x + star2EmptyBtnImg.width * star2EmptyBtnImg.scaleX / 2),
                                    (int) (star2EmptyBtnImg.y + star2EmptyBtnImg.height * star2EmptyBtnImg.scaleY / 2));
                        }
                        // Returns false even after opening the tooltip, so the touch is not
                        // claimed by the image.
                        handled = false;
                    }
                }
                return handled;
            }
        };
        star2EmptyBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        star2EmptyBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Star 2 is centered horizontally in the scroll area (scroll x plus half its scaled width,
        // minus half the star's scaled width) and sits at three-quarters of the scroll's scaled
        // height.
        star2EmptyBtnImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppunScrollBounds().x +
                menuScreensUtils.getLppunScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 - star2EmptyBtnImg.width * star2EmptyBtnImg.scaleX / 2 +
                GameUtils.getRightOffset() / 2);
        star2EmptyBtnImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppunScrollBounds().y +
                menuScreensUtils.getLppunScrollBounds().height * menuScreensUtils.getLpScaleCoef() * 3.0f / 4 + GameUtils.getBottomOffset() / 2);
        stage.addActor(star2EmptyBtnImg);

        star1EmptyBtnImg = new Image(
                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                        (int) menuScreensUtils.getLpStarBounds().x, (int) menuScreensUtils.getLpStarBounds().y,
                        (int) menuScreensUtils.getLpStarBounds().width, (int) menuScreensUtils.getLpStarBounds().height),
                Scaling.none, 1) {

            @Override
            public boolean touchDown(float x, float y, int pointer) {
                boolean handled = true;
                if (!waitingIsOn()) {
                    if (pointer > 0) {
                        handled = false;
                    } else {
                        if ((0 <= x && x <= star1EmptyBtnImg.width) && (star1EmptyBtnImg.height >= y && y >= 0)) {
                            playButtonSound();
                            String tip = String.format(menuLocaleUtils.getPoints1Text(),
                                    levelSettings.getLevelInfo().getStar1Points());
                            showTooltip(3, tip, (int) (star1EmptyBtnImg.x + star1EmptyBtnImg.width * star1EmptyBtnImg.scaleX / 2),
                                    (int) (star1EmptyBtnImg.y + star1EmptyBtnImg.height * star1EmptyBtnImg.scaleY / 2));
                        }
                        handled = false;
                    }
                }
                return handled;
            }
        };
        star1EmptyBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        star1EmptyBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Star 1 sits left of star 2 with a gap of twice the scroll-parts offset, e.g. star 2 at x
        // 400, width 60, offset 5 gives 400 - 10 - 60 = 330.
        star1EmptyBtnImg.x = (int) (star2EmptyBtnImg.x -
                menuScreensUtils.getLpScrollPartsOffset() * 2.0f - star1EmptyBtnImg.width * star1EmptyBtnImg.scaleX);
        star1EmptyBtnImg.y = (int) (star2EmptyBtnImg.y);
        stage.addActor(star1EmptyBtnImg);

        star3EmptyBtnImg = new Image(
                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                        (int) menuScreensUtils.getLpStarBounds().x, (int) menuScreensUtils.getLpStarBounds().y,
                        (int) menuScreensUtils.getLpStarBounds().width, (int) menuScreensUtils.getLpStarBounds().height),
                Scaling.none, 1) {

            @Override
            public boolean touchDown(float x, float y, int pointer) {
                boolean handled = true;
                if (!waitingIsOn()) {
                    if (pointer > 0) {
                        handled = false;
                    } else {
                        if ((0 <= x && x <= star3EmptyBtnImg.width) && (star3EmptyBtnImg.height >= y && y >= 0)) {
                            playButtonSound();
                            String tip = String.format(menuLocaleUtils.getPoints23Text(),
                                    levelSettings.getLevelInfo().getStar3Points(), 3);
                            showTooltip(3, tip, (int) (star3EmptyBtnImg.x + star3EmptyBtnImg.width * star3EmptyBtnImg.scaleX / 2),
                                    (int) (star3EmptyBtnImg.y + star3EmptyBtnImg.height * star3EmptyBtnImg.scaleY / 2));
                        }
                        handled = false;
                    }
                }
                return handled;
            }
        };
        star3EmptyBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        star3EmptyBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Star 3 mirrors star 1 on the right: with the same numbers, 400 + 60 + 10 = 470.
        star3EmptyBtnImg.x = (int) (star2EmptyBtnImg.x +
                star2EmptyBtnImg.width * star2EmptyBtnImg.scaleX + menuScreensUtils.getLpScrollPartsOffset() * 2.0f);
        star3EmptyBtnImg.y = (int) (star2EmptyBtnImg.y);
        stage.addActor(star3EmptyBtnImg);
    }

    /**
     * Adds the title and value for this attempt's score, both centered in the scroll area below
     * the stars.
     */
    private void createGainedScore(Label.LabelStyle fontStyle, Label.LabelStyle scoreFontStyle) {
        gainedScoreTitleLbl = new Label(menuLocaleUtils.getGainedScoreTitleText(), fontStyle);
        gainedScoreTitleLbl.x = (int) (
                bgImg.getBGl().x + menuScreensUtils.getLppunScrollBounds().x +
                        menuScreensUtils.getLppunScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                        game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()).
                                getBounds(menuLocaleUtils.getGainedScoreTitleText()).width / 2 + GameUtils.getRightOffset() / 2);
        // Places the title at three-quarters of the scroll height minus five scroll-parts offsets,
        // just under the star row.
        gainedScoreTitleLbl.y = (int) (
                bgImg.getBGl().y + menuScreensUtils.getLppunScrollBounds().y +
                        menuScreensUtils.getLppunScrollBounds().height * menuScreensUtils.getLpScaleCoef() * 3.0f / 4 -
                        menuScreensUtils.getLpScrollPartsOffset() * 5.0f -
                        game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()).
                                getBounds(menuLocaleUtils.getGainedScoreTitleText()).height / 2 + GameUtils.getBottomOffset() / 2);
        stage.addActor(gainedScoreTitleLbl);

        String gainedScoreStr = (Integer.valueOf(gainedPoints)).toString();
        gainedScoreLbl = new Label(gainedScoreStr, scoreFontStyle);
        gainedScoreLbl.x = (int) (
                bgImg.getBGl().x + menuScreensUtils.getLppunScrollBounds().x +
                        menuScreensUtils.getLppunScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                        game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize()).
                                getBounds(gainedScoreStr).width / 2 + GameUtils.getRightOffset() / 2);
        // The value label is placed 4 offsets below its title's y, which is why the title must be
        // positioned first.
        gainedScoreLbl.y = (int) (
                gainedScoreTitleLbl.y -
                        menuScreensUtils.getLpScrollPartsOffset() * 4.0f -
                        game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize()).
                                getBounds(gainedScoreStr).height / 2);
        stage.addActor(gainedScoreLbl);
    }

    /**
     * Adds the best-score title and value; the value comes from the stored level info, not from
     * this attempt's gainedPoints.
     */
    private void createScore(Label.LabelStyle fontStyle, Label.LabelStyle scoreFontStyle) {
        bestScoreTitleLbl = new Label(menuLocaleUtils.getScoreTitleText(), fontStyle);
        bestScoreTitleLbl.x = (int) (
                bgImg.getBGl().x + menuScreensUtils.getLppunScrollBounds().x +
                        menuScreensUtils.getLppunScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                        game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()).
                                getBounds(menuLocaleUtils.getScoreTitleText()).width / 2 + GameUtils.getRightOffset() / 2);
        // Starts at half the scroll height minus six offsets, below the attempt-score block.
        bestScoreTitleLbl.y = (int) (
                bgImg.getBGl().y + menuScreensUtils.getLppunScrollBounds().y +
                        menuScreensUtils.getLppunScrollBounds().height * menuScreensUtils.getLpScaleCoef() / 2 -
                        menuScreensUtils.getLpScrollPartsOffset() * 6.0f -
                        game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()).
                                getBounds(menuLocaleUtils.getScoreTitleText()).height / 2 + GameUtils.getBottomOffset() / 2);
        stage.addActor(bestScoreTitleLbl);

        String bestScoreStr = Integer.toString(levelSettings.getLevelInfo().getGainedPoints());
        bestScoreLbl = new Label(bestScoreStr, scoreFontStyle);
        bestScoreLbl.x = (int) (
                bgImg.getBGl().x + menuScreensUtils.getLppunScrollBounds().x +
                        menuScreensUtils.getLppunScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                        game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize()).
                                getBounds(bestScoreStr).width / 2 + GameUtils.getRightOffset() / 2);
        bestScoreLbl.y = (int) (
                bestScoreTitleLbl.y -
                        menuScreensUtils.getLpScrollPartsOffset() * 4.0f -
                        game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize()).
                                getBounds(bestScoreStr).height / 2);
        stage.addActor(bestScoreLbl);
    }

    /**
     * Creates the restart button and its caption; the texture holds the normal frame at bounds.y
     * and the pressed frame one frame-height above it.
     */
    private void createPlayBtn(Label.LabelStyle playFontStyle) {
        playBtnImg = new Image(
                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLppunRestartBtnTexPath()),
                        (int) menuScreensUtils.getLppunResrartBtnBounds().x, (int) menuScreensUtils.getLppunResrartBtnBounds().y,
                        (int) menuScreensUtils.getLppunResrartBtnBounds().width, (int) menuScreensUtils.getLppunResrartBtnBounds().height),
                Scaling.none, 1) {

            @Override
            public boolean touchDown(float x, float y, int pointer) {
                // While waiting, the touch is claimed (true) so nothing else reacts; on a
                // first-pointer hit the pressed frame is shown and the touch is claimed.
                boolean handled = false;
                if (waitingIsOn()) {
                    handled = true;
                } else if ((pointer <= 0) && (0 <= x && x <= playBtnImg.width) && (playBtnImg.height >= y && y >= 0)) {
                    setRegion(
                            new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLppunRestartBtnTexPath()),
                                    (int) menuScreensUtils.getLppunResrartBtnBounds().x,
                                    (int) (menuScreensUtils.getLppunResrartBtnBounds().y + menuScreensUtils.getLppunResrartBtnBounds().height),
                                    (int) menuScreensUtils.getLppunResrartBtnBounds().width,
                                    (int) menuScreensUtils.getLppunResrartBtnBounds().height));
                    // Claiming the touch here is what lets this actor receive the matching
                    // touchUp.
                    handled = true;
                }
                return handled;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                // On release, the normal frame is restored, and the level restarts only if the
                // release is still within the button.
                if (!waitingIsOn() && pointer <= 0) {
                    setRegion(
                            new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLppunRestartBtnTexPath()),
                                    (int) menuScreensUtils.getLppunResrartBtnBounds().x,
                                    (int) menuScreensUtils.getLppunResrartBtnBounds().y,
                                    (int) menuScreensUtils.getLppunResrartBtnBounds().width,
                                    (int) menuScreensUtils.getLppunResrartBtnBounds().height));
                    // Restarting goes through the level preloader with the same level id and type.
                    if ((0 <= x && x <= playBtnImg.width) && (playBtnImg.height >= y && y >= 0)) {
                        toGameScreen();
                    }
                }
            }
        };
        playBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        playBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        playBtnImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppunScrollBounds().x +
                menuScreensUtils.getLppunScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                playBtnImg.width * playBtnImg.scaleX / 2 + GameUtils.getRightOffset() / 2);
        // Placed at one quarter of the scroll height, lowered by two offsets and by its full
        // scaled height, so its top edge sits at that mark.
        playBtnImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppunScrollBounds().y +
                menuScreensUtils.getLppunScrollBounds().height * menuScreensUtils.getLpScaleCoef() / 4 -
                menuScreensUtils.getLpScrollPartsOffset() * 2.0f -
                playBtnImg.height * playBtnImg.scaleY + GameUtils.getBottomOffset() / 2);
        stage.addActor(playBtnImg);

        playLbl = new Label(menuLocaleUtils.getRestartTitleText(), playFontStyle);
        // The caption is centered horizontally on the button; vertically it uses height / 2.1 and
        // text height / 1.5 to sit slightly below the exact middle.
        playLbl.x = (int) (playBtnImg.x + playBtnImg.width * playBtnImg.scaleX / 2 -
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                        menuScreensUtils.getLpPlayFontSize()).
                        getBounds(menuLocaleUtils.getRestartTitleText()).width / 2);
        playLbl.y = (int) (playBtnImg.y + playBtnImg.height * playBtnImg.scaleY / 2.1f - game.getGraphicsLoader().
                getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpPlayFontSize()).
                getBounds(menuLocaleUtils.getRestartTitleText()).height / 1.5f);
        stage.addActor(playLbl);
    }

    /**
     * Decides which hint panel to show from the amulets and scrolls available for purchase; a null
     * or empty list counts as none.
     */
    private void createHintPanel() {
        boolean hasAmulets, hasScrolls, hasGeneral;
        ArrayList<Integer> availableAmuLetsNums = game.getDbAdapter().getReadyForPurchaseAmuletsOrderNums();
        // The size check matters because the random pickers call nextInt(size), which throws for a
        // bound of 0.
        hasAmulets = (availableAmuLetsNums != null);
        if (hasAmulets) {
            if (availableAmuLetsNums.size() > 0) {
                hasAmulets = true;
            } else {
                hasAmulets = false;
            }
        }
        ArrayList<Integer> availableScrollsNums = game.getDbAdapter().getReadyForPurchaseScrollsOrderNums();
        hasScrolls = (availableScrollsNums != null);
        if (hasScrolls) {
            if (availableScrollsNums.size() > 0) {
                hasScrolls = true;
            } else {
                hasScrolls = false;
            }
        }
        // General hints are always treated as available, so one of the four branches below always
        // runs.
        hasGeneral = true;

        // All three kinds are possible: the roll picks 1 for an amulet, 2 for a scroll or 0 for a
        // general hint.
        if (hasAmulets && hasScrolls && hasGeneral) {
            // generate what to show:
            int hintType = generateRandomHintType();
            if (hintType == 1) {
                generateRandomAmuletHint(availableAmuLetsNums);
            } else if (hintType == 2) {
                generateRandomScrollHint(availableScrollsNums);
            } else if (hintType == 0) {
                generateRandomGeneralHint();
            }
        } else if (hasAmulets && !hasScrolls && hasGeneral) {
            // Amulets but no scrolls: the roll chooses between an amulet hint (1) and a general
            // hint (0).
            int hintType = generateRandomAmuletGeneralHintType();
            if (hintType == 1) {
                generateRandomAmuletHint(availableAmuLetsNums);
            } else if (hintType == 0) {
                generateRandomGeneralHint();
            }
        } else if (!hasAmulets && hasScrolls && hasGeneral) {
            int hintType = generateRandomScrollGeneralHintType();
            if (hintType == 2) {
                generateRandomScrollHint(availableScrollsNums);
            } else if (hintType == 0) {
                generateRandomGeneralHint();
            }
        } else if (!hasAmulets && !hasScrolls && hasGeneral) {
            // With neither amulets nor scrolls available, a general hint is the only option.
            generateRandomGeneralHint();
        }
    }

    /**
     * Rolls a float in [0, 1) and maps it by level band: up to 30, 1 if at most 0.45, 2 if at most
     * 0.75, else 0; 31-55 uses 0.5 and 0.85; 56-80 uses 0.55 and 0.95.
     */
    private int generateRandomHintType() {
        int hintType = 2;
        float roll = game.getGraphicsLoader().getRandom().nextFloat();
        int levelId = levelSettings.getLevelInfo().getLevelId();
        if (levelId <= GAMEHINT_LEVEL_30) {
            if (roll <= AMULET_PROBABILITY_30) {
                hintType = 1;
            } else if (roll <= 1 - GAMEHINT_PROBABILITY_30) {
                hintType = 2;
            } else {
                hintType = 0;
            }

        } else if (levelId <= GAMEHINT_LEVEL_55) {
            if (roll <= AMULET_PROBABILITY_55) {
                hintType = 1;
            } else if (roll <= 1 - GAMEHINT_PROBABILITY_55) {
                hintType = 2;
            } else {
                hintType = 0;
            }

        } else if (levelId <= GAMEHINT_LEVEL_80) {
            if (roll <= AMULET_PROBABILITY_80) {
                hintType = 1;
            } else if (roll <= 1 - GAMEHINT_PROBABILITY_80) {
                hintType = 2;
            } else {
                hintType = 0;
            }

        } else {
            // Above level 80 there is no general-hint slice: 1 if the roll is at most 0.6,
            // otherwise 2.
            if (roll <= AMULET_PROBABILITY_81) {
                hintType = 1;
            } else {
                hintType = 2;
            }
        }
        return hintType;
    }

    /**
     * Chooses between amulet (1) and general (0); e.g. at level 40 a roll of 0.9 exceeds 1 - 0.15
     * = 0.85 and gives 0.
     */
    private int generateRandomAmuletGeneralHintType() {
        // This default makes levels above 80, which match no band, always get an amulet hint.
        int hintType = 1;
        float roll = game.getGraphicsLoader().getRandom().nextFloat();
        int levelId = levelSettings.getLevelInfo().getLevelId();
        if (levelId <= GAMEHINT_LEVEL_30) {
            if (roll <= 1 - GAMEHINT_PROBABILITY_30) {
                hintType = 1;
            } else {
                hintType = 0;
            }

        } else if (levelId <= GAMEHINT_LEVEL_55) {
            if (roll <= 1 - GAMEHINT_PROBABILITY_55) {
                hintType = 1;
            } else {
                hintType = 0;
            }

        } else if (levelId <= GAMEHINT_LEVEL_80) {
            if (roll <= 1 - GAMEHINT_PROBABILITY_80) {
                hintType = 1;
            } else {
                hintType = 0;
            }
        }

        return hintType;
    }

    /**
     * Picks a uniformly random order number from a list that must be non-empty and builds that
     * amulet's hint.
     */
    private void generateRandomAmuletHint(ArrayList<Integer> availableAmuLetsNums) {
        int invId = availableAmuLetsNums.get(game.getGraphicsLoader().getRandom().nextInt(availableAmuLetsNums.size()));
        createAmuletHint(invId);
    }

    /**
     * Scroll counterpart of the amulet/general choice, returning 2 for a scroll or 0 for general.
     */
    private int generateRandomScrollGeneralHintType() {
        // Levels above 80 match no band and keep this default, so they always get a scroll hint.
        int hintType = 2;
        float roll = game.getGraphicsLoader().getRandom().nextFloat();
        int levelId = levelSettings.getLevelInfo().getLevelId();
        if (levelId <= GAMEHINT_LEVEL_30) {
            if (roll <= 1 - GAMEHINT_PROBABILITY_30) {
                hintType = 2;
            } else {
                hintType = 0;
            }

        } else if (levelId <= GAMEHINT_LEVEL_55) {
            if (roll <= 1 - GAMEHINT_PROBABILITY_55) {
                hintType = 2;
            } else {
                hintType = 0;
            }

        } else if (levelId <= GAMEHINT_LEVEL_80) {
            if (roll <= 1 - GAMEHINT_PROBABILITY_80) {
                hintType = 2;
            } else {
                hintType = 0;
            }
        }

        return hintType;
    }

    private void generateRandomScrollHint(ArrayList<Integer> availableScrollsNums) {
        int invId = availableScrollsNums.get(game.getGraphicsLoader().getRandom().nextInt(availableScrollsNums.size()));
        createScrollHint(invId);
    }

    /**
     * A general hint combines a random hint number with one of three parrot faces.
     */
    private void generateRandomGeneralHint() {
        int hintNum = getRandomGeneralHintNum();
        int parrotFaceNum = getRandomParrotFaceNum();
        createGameHint(hintNum, parrotFaceNum);
    }

    private int getRandomGeneralHintNum() {
        ArrayList<Integer> hintsInd = game.getDbAdapter().getGeneralHintsOrderNums();
        // Requires a non-empty list of general hint order numbers, since nextInt needs a positive
        // bound.
        return hintsInd.get(game.getGraphicsLoader().getRandom().nextInt(hintsInd.size()));
    }

    private int getRandomParrotFaceNum() {
        // Returns 0, 1 or 2; createGameHint adds 1, so parrot faces 1 to 3 are used.
        return game.getGraphicsLoader().getRandom().nextInt(3);
    }

    /**
     * Shows an amulet's hint image and text plus a buy button with its price; if no hint data
     * exists, a general hint is shown instead.
     */
    private void createAmuletHint(int invId) {
        HintData hintData = game.getDbAdapter().getHintByInventoryId(invId);
        if (hintData == null) {
            System.out.println("game instead of amulet hint");
            generateRandomGeneralHint();
        } else {
            // show amulet hint
            Rectangle parrotFace = game.getDbAdapter().getHintParrotFace(1);
            // Parrot face 1 is used here only for its height, which offsets the image's vertical
            // position.
            if (parrotFace == null) {
                System.out.println("parrot face is null in amulet hint");
            } else {
                System.out.println("texPath = " + hintData.getTexPath() + ", rx = " + hintData.getRx() +
                        ", ry = " + hintData.getRy() + ", rw = " + hintData.getRw() + ", rh = " + hintData.getRh());
                // No image or text is built when the hint texture isn't loaded, so the panel stays
                // empty in that case.
                if (game.getGraphicsLoader().getTexture(hintData.getTexPath()) != null) {
                    hintImg = new Image(
                            new TextureRegion(game.getGraphicsLoader().getTexture(hintData.getTexPath()),
                                    hintData.getRx(), hintData.getRy(), hintData.getRw(), hintData.getRh()),
                            Scaling.none, 1) {

                        @Override
                        public boolean touchDown(float x, float y, int pointer) {
                            boolean handled = true;
                            if (!waitingIsOn()) {
                                if (pointer > 0) {
                                    handled = false;
                                } else {
                                    // Tapping the image shows a type-4 tooltip built from the
                                    // item's prepared name and description; it returns false so
                                    // the touch isn't claimed.
                                    if ((0 <= x && x <= hintImg.width) && (hintImg.height >= y && y >= 0)) {
                                        playButtonSound();
                                        String tip = String.format(menuLocaleUtils.getScrollLMtip(),
                                                TipTextProcessor.prepareTipName(game.getDbAdapter().getInventoryNameById(invId)),
                                                game.getDbAdapter().getInventoryDescById(invId));
                                        showTooltip(4, tip,
                                                (int) (hintImg.x + hintImg.width * hintImg.scaleX / 2),
                                                (int) (hintImg.y + hintImg.height * hintImg.scaleY / 2));
                                    }
                                    handled = false;
                                }
                            }
                            return handled;
                        }
                    };
                    hintImg.scaleX = menuScreensUtils.getLpScaleCoef();
                    hintImg.scaleY = menuScreensUtils.getLpScaleCoef();
                    hintImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppunHintsScrollBounds().x +
                            menuScreensUtils.getLppunHintsScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                            hintImg.width * hintImg.scaleX / 2 + GameUtils.getRightOffset() / 2);
                    // Centers the image vertically at the scroll's scaled top minus half the
                    // scaled parrot-face height.
                    hintImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppunHintsScrollBounds().y +
                            menuScreensUtils.getLppunHintsScrollBounds().height * menuScreensUtils.getLpScaleCoef() -
                            parrotFace.height * menuScreensUtils.getLpScaleCoef() / 2 -
                            hintImg.height * hintImg.scaleY / 2 + GameUtils.getBottomOffset() / 2);
                    stage.addActor(hintImg);

                    //create buy btn:
                    if (game.getGraphicsLoader().getTexture(menuScreensUtils.getLppunBuyBtnTexPath()) != null) {
                        // The buy texture, like the restart button, stacks the normal frame at
                        // bounds.y and the pressed frame one frame-height above it.
                        buyBtnImg = new Image(
                                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLppunBuyBtnTexPath()),
                                        (int) menuScreensUtils.getLppunBuyBtnBounds().x,
                                        (int) menuScreensUtils.getLppunBuyBtnBounds().y,
                                        (int) menuScreensUtils.getLppunBuyBtnBounds().width,
                                        (int) menuScreensUtils.getLppunBuyBtnBounds().height),
                                Scaling.none, 1) {

                            @Override
                            public boolean touchDown(float x, float y, int pointer) {
                                boolean handled = false;
                                if (waitingIsOn()) {
                                    handled = true;
                                } else if ((pointer <= 0) && (0 <= x && x <= buyBtnImg.width) && (buyBtnImg.height >= y && y >= 0)) {
                                    // The click sound plays on press; the pressed frame shows and
                                    // the touch is claimed so touchUp arrives.
                                    playButtonSound();
                                    setRegion(
                                            new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLppunBuyBtnTexPath()),
                                                    (int) menuScreensUtils.getLppunBuyBtnBounds().x,
                                                    (int) (menuScreensUtils.getLppunBuyBtnBounds().y + menuScreensUtils.getLppunBuyBtnBounds().height),
                                                    (int) menuScreensUtils.getLppunBuyBtnBounds().width,
                                                    (int) menuScreensUtils.getLppunBuyBtnBounds().height));
                                    handled = true;
                                }
                                return handled;
                            }

                            @Override
                            public void touchUp(float x, float y, int pointer) {
                                if (waitingIsOn()) {

                                }
                                // On a first-pointer release, the normal frame is restored, and
                                // the purchase starts only if the release is still over the
                                // button.
                                if (pointer <= 0) {
                                    setRegion(
                                            new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLppunBuyBtnTexPath()),
                                                    (int) menuScreensUtils.getLppunBuyBtnBounds().x,
                                                    (int) menuScreensUtils.getLppunBuyBtnBounds().y,
                                                    (int) menuScreensUtils.getLppunBuyBtnBounds().width,
                                                    (int) menuScreensUtils.getLppunBuyBtnBounds().height));
                                    if ((0 <= x && x <= buyBtnImg.width) && (buyBtnImg.height >= y && y >= 0)) {
                                        buyAmulet(invId);
                                    }
                                }
                            }
                        };
                        buyBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
                        buyBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
                        // The buy button is centered horizontally in the hints scroll and sits on
                        // its bottom edge.
                        buyBtnImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppunHintsScrollBounds().x +
                                menuScreensUtils.getLppunHintsScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 - buyBtnImg.width * buyBtnImg.scaleX / 2 +
                                GameUtils.getRightOffset() / 2);
                        buyBtnImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppunHintsScrollBounds().y +
                                GameUtils.getBottomOffset() / 2);
                        stage.addActor(buyBtnImg);

                        Label.LabelStyle buyFontStyle = new Label.LabelStyle(
                                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpBuyFontSize()),
                                new Color(1.0f, 1.0f, 1.0f, 1.0f));
                        buyLbl = new Label(menuLocaleUtils.getBuyText(), buyFontStyle);
                        // The buy caption is left-aligned inside the button, offset by the
                        // scroll-parts offset / 0.7 plus 2 pixels.
                        buyLbl.x = (int) (buyBtnImg.x + menuScreensUtils.getLpScrollPartsOffset() / 0.7f + 2);
                        buyLbl.y = (int) (buyBtnImg.y + buyBtnImg.height * buyBtnImg.scaleY / 2.2f -
                                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpBuyFontSize()).
                                        getBounds(menuLocaleUtils.getBuyText()).height / 1.5f);
                        stage.addActor(buyLbl);

                        // Appends "$" to the price the adapter returns for this amulet.
                        String price = new StringBuilder().append(game.getDbAdapter().getAmuletPriceById(invId)).append("$").toString();
                        Label.LabelStyle priceFontStyle = new Label.LabelStyle(
                                game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreensUtils.getLpPriceFontSize()),
                                new Color(0.2588f, 0.1058f, 0, 1.0f));
                        priceLbl = new Label(price, priceFontStyle);
                        // Right-aligns the price inside the button: right edge minus half an
                        // offset, minus 2 pixels, minus the text width.
                        priceLbl.x = (int) (buyBtnImg.x + buyBtnImg.width * buyBtnImg.scaleX -
                                menuScreensUtils.getLpScrollPartsOffset() / 2 - 2 -
                                game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreensUtils.getLpPriceFontSize()).
                                        getBounds(price).width);
                        // The vertical position is measured on the fixed string "10$", so it
                        // doesn't vary with the actual digits.
                        priceLbl.y = (int) (buyBtnImg.y + buyBtnImg.height * buyBtnImg.scaleY / 2 - game.getGraphicsLoader().getFont(
                                "data/font/hobostd.ttf", menuScreensUtils.getLpPriceFontSize()).getBounds("10$").height / 1.5f);
                        stage.addActor(priceLbl);

                        String hintText;
                        // The hint text is chosen by the current locale code and then run through
                        // the tip processor.
                        hintText = hintData.getHintText(GameUtils.getCurLocale().getLocaleCode());
                        hintText = TipTextProcessor.prepareTipText(hintText);
                        // Integer positions are switched on for the font object the loader returns
                        // for the hint text.
                        game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf",
                                menuScreensUtils.getHintFontSize()).setUseIntegerPositions(true);
                        Label.LabelStyle hintFontStyle = new Label.LabelStyle(
                                game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreensUtils.getHintFontSize()),
                                new Color(0.2588f, 0.1058f, 0, 1.0f));
                        hintLbl = new Label(hintText, hintFontStyle);
                        // Wrapping with a fixed width makes the text fill the hints scroll's
                        // scaled width; alignment value 1 is libgdx's center alignment.
                        hintLbl.setWrap(true);
                        hintLbl.setAlignment(1);
                        hintLbl.width = menuScreensUtils.getLppunHintsScrollBounds().width * menuScreensUtils.getLpScaleCoef();
                        hintLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppunHintsScrollBounds().x +
                                menuScreensUtils.getLppunHintsScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                                hintLbl.width / 2 + GameUtils.getRightOffset() / 2);
                        // Centers the text block in the gap between the buy button's top and the
                        // hint image's bottom, e.g. top 100 and image y 300 give 200 minus half
                        // the label height.
                        hintLbl.y = (int) (buyBtnImg.y + buyBtnImg.height * buyBtnImg.scaleY + (hintImg.y - buyBtnImg.y - buyBtnImg.height * buyBtnImg.scaleY) / 2 -
                                hintLbl.height / 2);
                        stage.addActor(hintLbl);
                    }
                }
            }
        }
    }

    /**
     * Same as the amulet hint but with no buy controls; if no hint data exists, it falls back to a
     * general hint.
     */
    private void createScrollHint(int invId) {
        HintData hintData = game.getDbAdapter().getHintByInventoryId(invId);
        if (hintData == null) {
            System.out.println("game instead of scroll hint");
            generateRandomGeneralHint();
        } else {
            // show scroll hint
            Rectangle parrotFace = game.getDbAdapter().getHintParrotFace(1);
            // The parrot face is needed only for its height when placing the image; without it, no
            // scroll panel is built.
            if (parrotFace == null) {
                System.out.println("parrot face is null in scroll hint");
            } else {
                System.out.println("texPath = " + hintData.getTexPath() + ", rx = " + hintData.getRx() + ", ry = " + hintData.getRy() +
                        ", rw = " + hintData.getRw() + ", rh = " + hintData.getRh());
                if (game.getGraphicsLoader().getTexture(hintData.getTexPath()) != null) {
                    hintImg = new Image(
                            new TextureRegion(game.getGraphicsLoader().getTexture(hintData.getTexPath()),
                                    hintData.getRx(), hintData.getRy(), hintData.getRw(), hintData.getRh()),
                            Scaling.none, 1) {

                        @Override
                        public boolean touchDown(float x, float y, int pointer) {
                            boolean handled = true;
                            if (!waitingIsOn()) {
                                if (pointer > 0) {
                                    handled = false;
                                } else {
                                    if ((0 <= x && x <= hintImg.width) && (hintImg.height >= y && y >= 0)) {
                                        playButtonSound();
                                        String tip = String.format(menuLocaleUtils.getScrollLMtip(),
                                                TipTextProcessor.prepareTipName(game.getDbAdapter().getInventoryNameById(invId)),
                                                game.getDbAdapter().getInventoryDescById(invId));
                                        showTooltip(4, tip,
                                                (int) (hintImg.x + hintImg.width * hintImg.scaleX / 2),
                                                (int) (hintImg.y + hintImg.height * hintImg.scaleY / 2));
                                    }
                                    handled = false;
                                }
                            }
                            return handled;
                        }
                    };
                    hintImg.scaleX = menuScreensUtils.getLpScaleCoef();
                    hintImg.scaleY = menuScreensUtils.getLpScaleCoef();
                    hintImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppunHintsScrollBounds().x +
                            menuScreensUtils.getLppunHintsScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                            hintImg.width * hintImg.scaleX / 2 + GameUtils.getRightOffset() / 2);
                    // The image is placed exactly as in the amulet hint, so both panel types share
                    // one layout.
                    hintImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppunHintsScrollBounds().y +
                            menuScreensUtils.getLppunHintsScrollBounds().height * menuScreensUtils.getLpScaleCoef() -
                            parrotFace.height * menuScreensUtils.getLpScaleCoef() / 2 -
                            hintImg.height * hintImg.scaleY / 2 + GameUtils.getBottomOffset() / 2);
                    stage.addActor(hintImg);

                    String hintText;
                    hintText = hintData.getHintText(GameUtils.getCurLocale().getLocaleCode());
                    hintText = TipTextProcessor.prepareTipText(hintText);
                    game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreensUtils.getHintFontSize()).setUseIntegerPositions(true);
                    Label.LabelStyle hintFontStyle = new Label.LabelStyle(
                            game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf",
                                    menuScreensUtils.getHintFontSize()), new Color(0.2588f, 0.1058f, 0, 1.0f));
                    hintLbl = new Label(hintText, hintFontStyle);
                    hintLbl.setWrap(true);
                    hintLbl.setAlignment(1);
                    hintLbl.width = menuScreensUtils.getLppunHintsScrollBounds().width * menuScreensUtils.getLpScaleCoef();
                    hintLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppunHintsScrollBounds().x +
                            menuScreensUtils.getLppunHintsScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                            hintLbl.width / 2 + GameUtils.getRightOffset() / 2);
                    // With no buy button, the text is centered between the scroll's raw y and the
                    // image's y, then raised by overscreenH; the background x anchor is not added
                    // on this axis.
                    hintLbl.y = (int) (menuScreensUtils.getLppunHintsScrollBounds().y + (hintImg.y - menuScreensUtils.getLppunHintsScrollBounds().y) / 2 -
                            hintLbl.height / 2 + overscreenH);
                    stage.addActor(hintLbl);
                }
            }
        }
    }

    /**
     * Shows a general hint: the image is the chosen parrot face's region of the hint's texture,
     * and the text comes from the hint data.
     */
    private void createGameHint(int hintNum, int parrotFaceNum) {
        HintData hintData = game.getDbAdapter().getGeneralHintById(hintNum);
        // Unlike the amulet and scroll hints, there is no fallback here, so missing data leaves
        // the hint panel empty.
        if (hintData == null) {
            System.out.println("hint data is null in game hint");
        } else {
            // parrotFaceNum is 0-based, while the adapter's parrot faces start at 1.
            Rectangle parrotFace = game.getDbAdapter().getHintParrotFace(parrotFaceNum + 1);
            if (parrotFace == null) {
                System.out.println("parrot face is null in game hint");
            } else {
                System.out.println("texPath = " + hintData.getTexPath() + ", rx = " + (int) parrotFace.x + ", ry = " + (int) parrotFace.y +
                        ", rw = " + (int) parrotFace.width + ", rh = " + (int) parrotFace.height);
                if (game.getGraphicsLoader().getTexture(hintData.getTexPath()) != null) {
                    // This image has no touch handler, so general hints open no tooltip.
                    hintImg = new Image(
                            new TextureRegion(game.getGraphicsLoader().getTexture(hintData.getTexPath()),
                                    (int) parrotFace.x, (int) parrotFace.y, (int) parrotFace.width, (int) parrotFace.height),
                            Scaling.none, 1);
                    hintImg.scaleX = menuScreensUtils.getLpScaleCoef();
                    hintImg.scaleY = menuScreensUtils.getLpScaleCoef();
                    hintImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppunHintsScrollBounds().x +
                            menuScreensUtils.getLppunHintsScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                            hintImg.width * hintImg.scaleX / 2 + GameUtils.getRightOffset() / 2);
                    hintImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppunHintsScrollBounds().y +
                            menuScreensUtils.getLppunHintsScrollBounds().height * menuScreensUtils.getLpScaleCoef() -
                            parrotFace.height * menuScreensUtils.getLpScaleCoef() / 2 -
                            hintImg.height * hintImg.scaleY / 2 + GameUtils.getBottomOffset() / 2);
                    stage.addActor(hintImg);

                    String hintText;
                    hintText = hintData.getHintText(GameUtils.getCurLocale().getLocaleCode());
                    hintText = TipTextProcessor.prepareTipText(hintText);
                    game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreensUtils.getHintFontSize()).setUseIntegerPositions(true);
                    Label.LabelStyle hintFontStyle = new Label.LabelStyle(
                            game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf",
                                    menuScreensUtils.getHintFontSize()), new Color(0.2588f, 0.1058f, 0, 1.0f));
                    hintLbl = new Label(hintText, hintFontStyle);
                    hintLbl.setWrap(true);
                    hintLbl.setAlignment(1);
                    hintLbl.width = menuScreensUtils.getLppunHintsScrollBounds().width * menuScreensUtils.getLpScaleCoef();
                    hintLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppunHintsScrollBounds().x +
                            menuScreensUtils.getLppunHintsScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2 -
                            hintLbl.width / 2 + GameUtils.getRightOffset() / 2);
                    // Uses the same centering as the scroll hint, including the overscreenH lift.
                    hintLbl.y = (int) (menuScreensUtils.getLppunHintsScrollBounds().y + (hintImg.y - menuScreensUtils.getLppunHintsScrollBounds().y) / 2 -
                            hintLbl.height / 2 + overscreenH);
                    stage.addActor(hintLbl);
                }
            }
        }
    }


    /**
     * Replaces starTooltip with a new one anchored at (x, y); InputHandler.touchDown has already
     * disposed the old one for first-pointer touches.
     */
    private void showTooltip(int tooltipType, String tip, int x, int y) {
        starTooltip = new Tooltip(tooltipType,
                game.getGraphicsLoader().getTooltipTexture(tooltipType),
                (int) menuScreensUtils.getLmTooltipRgnBounds().width, (int) menuScreensUtils.getLmTooltipRgnBounds().height,
                (int) menuScreensUtils.getLmTooltipNinePatchBounds().x, (int) menuScreensUtils.getLmTooltipNinePatchBounds().y,
                (int) menuScreensUtils.getLmTooltipNinePatchBounds().width, (int) menuScreensUtils.getLmTooltipNinePatchBounds().height,
                x, y, TipTextProcessor.prepareTipText(tip),
                game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreensUtils.getTooltipFontSize()));
        // The batch is created once, on the first tooltip, and reused until dispose.
        if (batch == null) {
            batch = new SpriteBatch();
        }
    }

    /**
     * Routes all input through InputHandler first and then the stage, and makes this the active
     * processor.
     */
    private void createInputHandler() {
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new InputHandler());
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catching the back key delivers it to keyUp instead of letting the platform handle it.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Starts an amulet purchase and stores its id for onPurchaseStateChange; if it can't start, an
     * info popup shows a billing message.
     */
    private void buyAmulet(int amuletId) {
        this.amuletId = amuletId;
        if (game.getBillingHelper().buyAmulet(amuletId)) {
            System.out.println("buyAmulet started");
            // On Android, input is blocked by the waiting overlay until onPurchaseStateChange
            // calls stopWaiting.
            if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
                startWaiting();
            }
            // On desktop, no waiting overlay is shown; the buy controls are removed at once,
            // provided all three exist.
            if (Gdx.app.getType()
                    .equals(Application.ApplicationType.Desktop) &&
                    buyLbl != null && priceLbl != null && buyBtnImg != null) {
                stage.removeActor(buyLbl);
                stage.removeActor(priceLbl);
                stage.removeActor(buyBtnImg);
            }
        } else {
            // Message 0 from BillingMessages, localized for the current locale, is shown when the
            // billing helper returns false.
            String msg = BillingMessages.getMessage(0, GameUtils.getCurLocale());
            createInfoTooltip(msg);
        }
    }

    /**
     * Opens a centered info popup and sets showInfoTooltip, so InputHandler closes it on the next
     * first-pointer tap.
     */
    private void createInfoTooltip(String tip) {
        showInfoTooltip = true;
        Vector2 tipScrollSize = InfoPopup.getScrollNinepatchSize(game.getGraphicsLoader(), menuScreensUtils, tip).cpy();
        // Centers the popup: e.g. screen width 1280 and scroll width 400 give x = 640 - 200 = 440.
        infoTip = new InfoPopup(game, stage, menuScreensUtils, menuLocaleUtils, tip,
                (int) (GameUtils.SCREEN_WIDTH / 2 - tipScrollSize.x / 2),
                (int) (GameUtils.SCREEN_HEIGHT / 2 - tipScrollSize.y / 2),
                false, 0, 0);
    }

    /**
     * Only called when infoTip is non-null; it clears both the popup and the flag together.
     */
    private void removeInfoTooltip() {
        infoTip.dispose();
        infoTip = null;
        showInfoTooltip = false;
    }

    /**
     * Purchase callback: it removes the buy controls if present, ends waiting, and reports the
     * amulet stored by buyAmulet to the achievement manager.
     */
    @Override
    public void onPurchaseStateChange(String itemId) {
        System.out.println("LevelFailPostloaderScreen.onPurchaseStateChange: " + itemId);

        if (buyLbl != null && priceLbl != null && buyBtnImg != null) {
            stage.removeActor(buyLbl);
            stage.removeActor(priceLbl);
            stage.removeActor(buyBtnImg);
        }
        stopWaiting();
        // amuletId is an order number, so it is first turned into a type index and then into the
        // amulet type.
        InventoryUtils.amuletTypes amulet = InventoryUtils.amuletTypes.getAmuletTypeByIndex(
                InventoryUtils.amuletTypes.getAmuletTypeIndexByOrderNum(amuletId));
        game.getAchievementManager().onAmuletBuyed(amulet);
    }

    /**
     * Plays the click, counts a main-menu session, and switches to the main menu with the zoom-in
     * start mode.
     */
    private void toMainMenuScreen() {
        playButtonSound();
        game.increaseMainMenuSessionCounter();
        game.setScreen(new MainMenuScreen(game, GameUtils.mapCameraZoomMode.START_WITH_ZOOM_IN_MODE));
    }

    /**
     * Restarts the failed level by opening its preloader with the same id and type.
     */
    private void toGameScreen() {
        playButtonSound();
        game.setScreen(new LevelPreloaderScreen(game,
                levelSettings.getLevelInfo().getLevelId(),
                levelSettings.getLevelInfo().getLevelType()));
    }

    private void init() {
        menuScreensUtils = MenuScreensManager.getMenuScreensUtils();
        menuLocaleUtils = MenuLocaleManager.getMenuLocaleUtils();
    }

    /**
     * Reads the settings each time; when music is on, the current track is stopped before the
     * main-screen music starts.
     */
    private void playMusic() {
        SettingsData set = game.getDbAdapter().getSettingsData();
        if (set.musicOn) {
            game.getGraphicsLoader().getSoundManager().stopMusic();
            game.getGraphicsLoader().getSoundManager().playMainScreenMusic();
        }
    }

    /**
     * The click sound plays only if the sound setting is on at the time of the call.
     */
    private void playButtonSound() {
        SettingsData set = game.getDbAdapter().getSettingsData();
        if (set.soundOn) {
            game.getGraphicsLoader().getSoundManager().playButtonClick();
        }
    }

    /**
     * Shows the dimming overlay and a spinning wheel; the null check makes repeated calls add
     * nothing while waiting is already on.
     */
    protected void startWaiting() {
        if (waitingBG == null) {
            waitingBG = new Image(
                    new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getTipBGTexPath()),
                            (int) menuScreensUtils.getTipBGBounds().x, (int) menuScreensUtils.getTipBGBounds().y,
                            (int) menuScreensUtils.getTipBGBounds().width, (int) menuScreensUtils.getTipBGBounds().height),
                    Scaling.none, 1) {

                // Draws at half alpha, ignoring the parent's alpha, so the screen underneath stays
                // visible but dimmed.
                @Override
                public void draw(SpriteBatch batch, float parentAlpha) {
                    // Make bg dim:
                    super.draw(batch, 0.5f);
                }
            };
            // Stretches the background region over the whole screen, e.g. screen width 1280 and
            // region width 64 give scaleX 20.
            waitingBG.scaleX = GameUtils.SCREEN_WIDTH / menuScreensUtils.getTipBGBounds().width;
            waitingBG.scaleY = GameUtils.SCREEN_HEIGHT / menuScreensUtils.getTipBGBounds().height;
            waitingBG.x = 0;
            waitingBG.y = 0;
            stage.addActor(waitingBG);

            wheel = new Image(
                    new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getWheelTexPath()),
                            (int) (menuScreensUtils.getWheelBounds().x), (int) (menuScreensUtils.getWheelBounds().y),
                            (int) (menuScreensUtils.getWheelBounds().width), (int) (menuScreensUtils.getWheelBounds().height)),
                    Scaling.none, 1);
            wheel.scaleX = menuScreensUtils.getLpScaleCoef();
            wheel.scaleY = menuScreensUtils.getLpScaleCoef();
            wheel.x = (int) (GameUtils.SCREEN_WIDTH / 2 - wheel.width / 2);
            wheel.y = (int) (GameUtils.SCREEN_HEIGHT / 2 - wheel.height / 2);
            // Setting the origin to the center makes the wheel rotate about its middle instead of
            // its corner.
            wheel.originX = wheel.width / 2;
            wheel.originY = wheel.height / 2;
            stage.addActor(wheel);
            // Rotates by -6.28 every 0.5 seconds, repeated forever until the wheel is removed.
            wheel.action(Forever.$(RotateBy.$(-6.28f, 0.5f)));
        }
    }

    /**
     * Removes the wheel and the overlay; clearing waitingBG is what turns waitingIsOn off and
     * re-enables input.
     */
    protected void stopWaiting() {
        if (waitingBG != null) {
            stage.removeActor(wheel);
            wheel = null;
            stage.removeActor(waitingBG);
            waitingBG = null;
        }
    }

    /**
     * Every input handler on this screen checks this first, and while it is true, touches and keys
     * are swallowed.
     */
    protected boolean waitingIsOn() {
        return (waitingBG != null);
    }

}
