/*
 * Runs the screen shown before a level starts: it builds a stage with a two-part background, an
 * exit button, the level name, three star slots filled for the stars already gained, the best
 * score, a play button and a scrolls shop, then may open an info popup. Touches go first to
 * InputHandler and then to the stage through one InputMultiplexer. Pressing play checks the lives,
 * then either queues the game-screen assets or the lives-popup assets on the shared asset manager.
 * update polls that manager each frame through boolean flags and, once loading finishes, switches
 * to GameScreen or opens the popup. The constructor's build steps depend on each other: the
 * background must exist before anything placed relative to it, and the shop must exist before the
 * info tip checks it.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.bg.BackgroundImageManager;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.LevelSettings;
import com.jaltatec.bubblepiratequest.game.entities.BackgroundHelper;
import com.jaltatec.bubblepiratequest.interfaces.IBoostsPurchaseListener;
import com.jaltatec.bubblepiratequest.map.LevelInfo;
import com.jaltatec.bubblepiratequest.popup.BasePopup;
import com.jaltatec.bubblepiratequest.popup.BuyingCoinsPopup;
import com.jaltatec.bubblepiratequest.popup.BuyingLivesPopup;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.popup.ProgressPopup;
import com.jaltatec.bubblepiratequest.popup.Tooltip;
import com.jaltatec.bubblepiratequest.scrolls.ScrollsShop;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringSplitter;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

public class LevelPreloaderScreen extends Screen {
    /**
     * Holds every actor built here and is the second input processor, so it only sees touches that
     * InputHandler did not claim.
     */
    private Stage stage;
    private Background1Image bgImg;
    private Image exitBtnImg;
    /**
     * Created lazily by the first showTooltip call and used only to draw the star and boosts
     * tooltips in present, so it stays null until a star is tapped.
     */
    private SpriteBatch batch;
    /**
     * Replaced on each star tap and disposed by the next touch that reaches the non-popup branch
     * of InputHandler.touchDown.
     */
    private Tooltip starTooltip;
    private InfoPopup infoTip;
    private InputMultiplexer inputMultiplexer;
    private ScrollsShop scrollsShop;
    private MenuScreensUtils menuScreensUtils;
    private MenuLocaleUtils menuLocaleUtils;
    /**
     * True while an info popup is open: it makes the star and play buttons ignore touches, makes
     * update advance the tween manager, and makes the next touch close the popup.
     */
    private boolean showInfoTooltip = false;
    private BuyingLivesPopup buyLivesPopup;
    /**
     * Set by launchGameScreenLoading and cleared in update once the asset manager reports all
     * queued game-screen assets loaded.
     */
    private boolean gameScreenResourceLoadingLaunched;
    private ProgressPopup progressPopup;
    /**
     * Set while the lives-popup assets are loading. update polls the manager under this flag and
     * opens the popup when loading ends.
     */
    private boolean buyLivesPopupLoading;
    /**
     * Set while the coin-purchase popup assets are loading. It is cleared in showBuyCoinsScreen.
     */
    private boolean buyCoinsResourcesLoading;
    private LevelInfo levelInfo;
    private Tooltip boostsTooltip;
    private static final float INFOTOOLTIP_PROBABILITY = 0.4f;

    // labels
    private Label levelNameLbl;
    private Label scoreTitleLbl;
    private Label scrollsTitleLbl;
    private Label scoreLbl;
    private Label playLbl;
    private Image playBtnImg;
    /**
     * Gained points as text, kept so that the label and the width and height used to center it
     * come from the same string.
     */
    private String levelPointsStr;
    private Image star1EmptyBtnImg;
    private Image star2EmptyBtnImg;
    private Image star3EmptyBtnImg;
    private Image star1BtnImg;
    private Image star2BtnImg;
    private Image star3BtnImg;
    /**
     * Records that the current press began on the exit button, so a release over the button only
     * leaves the screen if the press also started there.
     */
    private boolean exitIsDown = false;
    /**
     * Pixels by which filled stars are lowered below the center of their empty slot on every
     * screen-size group except s320x240.
     */
    private static final int STARS_YOFFSET = 3;

    /**
     * Updates the ordinary-level statistic, then loads the LevelInfo by type and id before
     * anything is built, because all later layout reads it. levelType comes first in the lookup
     * call and levelId second, the reverse of the constructor's order.
     */
    public LevelPreloaderScreen(BPQGame g, int levelId, int levelType) {
        super(g);
        game.getDbAdapter().updateOrdinaryLevelStat();
        levelInfo = g.getDbAdapter().getLevelDataById(levelType, levelId);
        // init must run first because every later step reads menuScreensUtils or menuLocaleUtils.
        // createBG must follow createStage, since it adds actors to the stage. createInfoTooltip
        // must follow createScrollsShop, since it asks the shop whether scrolls are available.
        init();
        createStage();
        createBG();
        createLevelInfo();
        createScrollsShop();
        createInfoTooltip();
        createInputHandler();
    }

    /**
     * Advances the shop items every frame, then polls at most one pending asset load. The
     * game-screen load takes precedence over the lives and coins loads because of the else-if
     * chain.
     */
    @Override
    public void update(float deltaTime) {
        if (scrollsShop != null) {
            scrollsShop.updateItems(deltaTime);
        }
        if (showInfoTooltip) {
            // Only advanced while an info popup is open, so any tweens that belong to it freeze
            // once it is closed.
            game.getGraphicsLoader().getTweenManager().update(deltaTime);
        }
        if (gameScreenResourceLoadingLaunched) {
            // The manager returns true only when every queued asset has loaded. The flag is
            // cleared first so that the switch below happens once, even though toGameScreen
            // replaces this screen.
            if (game.getGraphicsLoader().updateManager()) {
                gameScreenResourceLoadingLaunched = false;
                // Resources are taken from the manager before the map music is unloaded and before
                // GameScreen is built, so the new screen finds them ready.
                game.getGraphicsLoader().getGameScreenResourcesFromManager(levelInfo.getLevelId());
                game.getGraphicsLoader().getGameMusicContentFromManager();
                game.getGraphicsLoader().unloadMapMusicContent();
                toGameScreen();
            }
        } else if (buyLivesPopupLoading && game.getGraphicsLoader().getManager().update()) {
            showLivesPopup();
        } else if (buyCoinsResourcesLoading && game.getGraphicsLoader().updateManager()) {
            showBuyCoinsScreen();
        }

        // Set to null by the popup's close listener, so updates stop as soon as the lives popup is
        // closed.
        if (buyLivesPopup != null) {
            buyLivesPopup.update();
        }
    }

    @Override
    public void present(float deltaTime) {
        // Clears the frame, then draws the stage and layers the tooltips over it in a fixed order:
        // shop tooltip, star tooltip, boosts tooltip, and the locale tooltip last so it sits on
        // top. Each tooltip gets its own batch begin and end pair.
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // act runs before draw so that actor actions for this frame are applied before rendering.
        stage.act(deltaTime);
        stage.draw();
        if (scrollsShop != null) {
            scrollsShop.showTooltip();
        }
        if (starTooltip != null) {
            batch.begin();
            starTooltip.present(batch, game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreensUtils.getTooltipFontSize()));
            batch.end();
        }

        if (boostsTooltip != null) {
            batch.begin();
            boostsTooltip.present(batch, game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreensUtils.getTooltipFontSize()));
            batch.end();
        }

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
     * Frees the background, shop, stage, tooltips, batch and layout helper, and drops actor
     * references. The multiplexer is emptied before it is dropped, so it holds no processor that
     * refers to this screen.
     */
    @Override
    public void dispose() {
        // bgImg is always set by createBG during construction, so it is disposed without a null
        // check.
        bgImg.dispose();
        bgImg = null;
        exitBtnImg = null;
        star1EmptyBtnImg = null;
        star2EmptyBtnImg = null;
        star3EmptyBtnImg = null;
        star1BtnImg = null;
        star2BtnImg = null;
        star3BtnImg = null;
        playBtnImg = null;

        scrollsTitleLbl = null;
        levelNameLbl = null;
        playLbl = null;
        scoreTitleLbl = null;
        scoreLbl = null;
        if (scrollsShop != null) {
            scrollsShop.dispose();
            scrollsShop = null;
        }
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
        if (infoTip != null) {
            infoTip.dispose();
            infoTip = null;
        }
        if (boostsTooltip != null) {
            boostsTooltip.dispose();
            boostsTooltip = null;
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
        removeLocaleTooltip();
        game = null;
    }

    private void createStage() {
        stage = new Stage(GameUtils.SCREEN_WIDTH, GameUtils.SCREEN_HEIGHT, false);
    }

    /**
     * Builds the left and right background halves from texture regions and bounds supplied by
     * menuScreensUtils at the shared scale factor, then places the exit button and the scrolls
     * title relative to the left half. Every position is background-relative plus half of the
     * right and bottom screen offsets, which centers the layout when the screen is larger than the
     * art.
     */
    private void createBG() {
        bgImg = BackgroundImageManager.getBackgroundImage(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpBGlTexPath()),
                (int) menuScreensUtils.getLpBGlBounds().x, (int) menuScreensUtils.getLpBGlBounds().y,
                (int) menuScreensUtils.getLpBGlBounds().width, (int) menuScreensUtils.getLpBGlBounds().height,
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLpBGrTexPath()),
                (int) menuScreensUtils.getLpBGrBounds().x, (int) menuScreensUtils.getLpBGrBounds().y,
                (int) menuScreensUtils.getLpBGrBounds().width, (int) menuScreensUtils.getLpBGrBounds().height,
                menuScreensUtils.getLpScaleCoef(), false, false);
        bgImg.addToStage(stage);

        // The exit texture holds two frames side by side. The frame starting at bounds.x + width
        // is the resting one, and exitBtnChangeRegion(true) swaps in the frame at bounds.x while
        // the button is held.
        exitBtnImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpExitBtnTexPath()),
                (int) (menuScreensUtils.getLpExitBtnBounds().x + menuScreensUtils.getLpExitBtnBounds().width), (int) menuScreensUtils.getLpExitBtnBounds().y,
                (int) menuScreensUtils.getLpExitBtnBounds().width, (int) menuScreensUtils.getLpExitBtnBounds().height),
                Scaling.none, 1);
        exitBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        exitBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Centers the scaled button on its configured point. For example, with bgl.x = 0, pos.x =
        // 100, width 40, scale 1.5 and right offset 20, x = 0 + 100 - 30 + 10 = 80.
        exitBtnImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLpExitBtnPos().x -
                exitBtnImg.width * exitBtnImg.scaleX / 2.0f + GameUtils.getRightOffset() / 2.0f);
        exitBtnImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLpExitBtnPos().y -
                exitBtnImg.height * exitBtnImg.scaleY / 2.0f + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(exitBtnImg);

        Label.LabelStyle fontStyle = new Label.LabelStyle(game.getGraphicsLoader().getFont(
                StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize()),
                new Color(0.2588f, 0.1058f, 0.0f, 1.0f));
        scrollsTitleLbl = new Label(menuLocaleUtils.getScrollTitleText(), fontStyle);
        // The label is centered on its point by half the rendered text width. The y formula
        // subtracts height / 1.5 instead of half the height, which places it slightly lower than
        // an exact center.
        scrollsTitleLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLpScrollsTitleLblPos().x -
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize()).
                        getBounds(menuLocaleUtils.getScrollTitleText()).width / 2.0f + GameUtils.getRightOffset() / 2.0f);
        scrollsTitleLbl.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLpScrollsTitleLblPos().y -
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize()).
                        getBounds(menuLocaleUtils.getScrollTitleText()).height / 1.5f + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(scrollsTitleLbl);
    }

    /**
     * true shows the frame at bounds.x (held), and false shows the frame at bounds.x + width
     * (resting), the same one createBG starts with.
     */
    private void exitBtnChangeRegion(boolean mode) {
        if (mode) {
            exitBtnImg.setRegion(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpExitBtnTexPath()),
                    (int) menuScreensUtils.getLpExitBtnBounds().x, (int) menuScreensUtils.getLpExitBtnBounds().y,
                    (int) menuScreensUtils.getLpExitBtnBounds().width, (int) menuScreensUtils.getLpExitBtnBounds().height));
        } else {
            exitBtnImg.setRegion(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpExitBtnTexPath()),
                    (int) (menuScreensUtils.getLpExitBtnBounds().x + menuScreensUtils.getLpExitBtnBounds().width), (int) menuScreensUtils.getLpExitBtnBounds().y,
                    (int) menuScreensUtils.getLpExitBtnBounds().width, (int) menuScreensUtils.getLpExitBtnBounds().height));
        }
    }

    /**
     * Creates one label style in the main pirate font, shares it between the level-name and
     * score-title labels, then builds stars, score and play button. Those depend on the scroll
     * bounds and on star2's position, not on the name label.
     */
    private void createLevelInfo() {
        Label.LabelStyle lblFontStyle = new Label.LabelStyle(game.getGraphicsLoader().getFont(
                StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()),
                new Color(0.3725f, 0.2275f, 0.1137f, 1.0f));
        createLevelName(lblFontStyle);
        createLevelStars();
        createScore(lblFontStyle);
        createPlayBtn();
    }

    /**
     * Centers the level name on its configured point, using the font's measured bounds for the
     * name string.
     */
    private void createLevelName(Label.LabelStyle fontStyle) {
        levelNameLbl = new Label(levelInfo.getLevelName(), fontStyle);
        levelNameLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLpLevelNameLblPos().x -
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()).
                        getBounds(levelInfo.getLevelName()).width / 2.0f + GameUtils.getRightOffset() / 2.0f);
        levelNameLbl.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLpLevelNameLblPos().y -
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()).
                        getBounds(levelInfo.getLevelName()).height / 2.0f + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(levelNameLbl);
    }

    /**
     * Builds three empty star slots that show a tooltip with their points threshold when tapped,
     * then overlays filled stars for as many stars as the level has gained. Star 2 is placed
     * first, and stars 1 and 3 are positioned from it, so star2EmptyBtnImg must be laid out before
     * the other two.
     */
    private void createLevelStars() {
        //create empty buttons
        star2EmptyBtnImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                (int) menuScreensUtils.getLpStarBounds().x, (int) menuScreensUtils.getLpStarBounds().y,
                (int) menuScreensUtils.getLpStarBounds().width, (int) menuScreensUtils.getLpStarBounds().height),
                Scaling.none, 1) {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                // Only the first pointer is handled, so a second finger cannot open tooltips.
                if (pointer > 0)
                    return false;
                // While an info popup is open, taps on the stars do nothing.
                if (showInfoTooltip)
                    return false;

                // x and y arrive in the actor's local, unscaled space, so the hit test compares
                // against the unscaled width and height.
                if (0.0f <= x && x <= star2EmptyBtnImg.width &&
                        star2EmptyBtnImg.height >= y && y >= 0.0f) {
                    playButtonSound();
                    // The format receives the star-2 threshold and the star number 2. The star-3
                    // handler uses the same template with its own threshold and 3.
                    String tip = String.format(menuLocaleUtils.getPoints23Text(), levelInfo.getStar2Points(), 2);
                    showTooltip(3, tip,
                            (int) (star2EmptyBtnImg.x + star2EmptyBtnImg.width * star2EmptyBtnImg.scaleX / 2.0f),
                            (int) (star2EmptyBtnImg.y + star2EmptyBtnImg.height * star2EmptyBtnImg.scaleY / 2.0f));
                }
                // Always returns false, so the stage never routes a touchUp to the star and the
                // tooltip appears on press.
                return false;
            }
        };

        star2EmptyBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        star2EmptyBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();

        // Star 2 is centered horizontally on the scaled scroll and placed two thirds of the way up
        // it, raised by one parts offset. For example, with scroll x 50, width 200, scale 1, star
        // width 30 and no offsets, x = 50 + 100 - 15 = 135.
        star2EmptyBtnImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLpScrollBounds().x +
                menuScreensUtils.getLpScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2.0f -
                star2EmptyBtnImg.width * star2EmptyBtnImg.scaleX / 2.0f + GameUtils.getRightOffset() / 2.0f);
        star2EmptyBtnImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLpScrollBounds().y +
                menuScreensUtils.getLpScrollBounds().height * menuScreensUtils.getLpScaleCoef() * 2.0f / 3.0f +
                menuScreensUtils.getLpScrollPartsOffset() + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(star2EmptyBtnImg);

        star1EmptyBtnImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                (int) menuScreensUtils.getLpStarBounds().x, (int) menuScreensUtils.getLpStarBounds().y,
                (int) menuScreensUtils.getLpStarBounds().width, (int) menuScreensUtils.getLpStarBounds().height),
                Scaling.none, 1) {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                if (pointer > 0)
                    return false;
                if (showInfoTooltip)
                    return false;

                if (0.0f <= x && x <= star1EmptyBtnImg.width &&
                        star1EmptyBtnImg.height >= y && y >= 0.0f) {
                    playButtonSound();
                    // The one-star tooltip formats only the star-1 threshold, with a separate
                    // template that takes no star number.
                    String tip = String.format(menuLocaleUtils.getPoints1Text(), levelInfo.getStar1Points());
                    showTooltip(3, tip,
                            (int) (star1EmptyBtnImg.x + star1EmptyBtnImg.width * star1EmptyBtnImg.scaleX / 2.0f),
                            (int) (star1EmptyBtnImg.y + star1EmptyBtnImg.height * star1EmptyBtnImg.scaleY / 2.0f));
                }
                return false;
            }
        };
        star1EmptyBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        star1EmptyBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Star 1 sits to the left of star 2 with a gap of twice the parts offset. With star2.x =
        // 135, offset 5 and scaled width 30, x = 135 - 10 - 30 = 95.
        star1EmptyBtnImg.x = (int) (star2EmptyBtnImg.x - menuScreensUtils.getLpScrollPartsOffset() * 2.0f - star1EmptyBtnImg.width * star1EmptyBtnImg.scaleX);
        star1EmptyBtnImg.y = (int) star2EmptyBtnImg.y;
        stage.addActor(star1EmptyBtnImg);

        star3EmptyBtnImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                (int) menuScreensUtils.getLpStarBounds().x, (int) menuScreensUtils.getLpStarBounds().y,
                (int) menuScreensUtils.getLpStarBounds().width, (int) menuScreensUtils.getLpStarBounds().height),
                Scaling.none, 1) {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                if (pointer > 0)
                    return false;
                if (showInfoTooltip)
                    return false;

                if (0.0f <= x && x <= star3EmptyBtnImg.width &&
                        star3EmptyBtnImg.height >= y && y >= 0.0f) {
                    playButtonSound();
                    String tip = String.format(menuLocaleUtils.getPoints23Text(), levelInfo.getStar3Points(), 3);
                    showTooltip(3, tip,
                            (int) (star3EmptyBtnImg.x + star3EmptyBtnImg.width * star3EmptyBtnImg.scaleX / 2.0f),
                            (int) (star3EmptyBtnImg.y + star3EmptyBtnImg.height * star3EmptyBtnImg.scaleY / 2.0f));
                }
                return false;
            }
        };
        star3EmptyBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        star3EmptyBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Star 3 mirrors star 1 to the right. With the same numbers, x = 135 + 30 + 10 = 175.
        star3EmptyBtnImg.x = (int) (star2EmptyBtnImg.x + star2EmptyBtnImg.width * star2EmptyBtnImg.scaleX + menuScreensUtils.getLpScrollPartsOffset() * 2.0f);
        star3EmptyBtnImg.y = (int) star2EmptyBtnImg.y;
        stage.addActor(star3EmptyBtnImg);


        boolean is1Star = false;
        boolean is2Star = false;
        boolean is3Star = false;
        // Each case turns on all lower stars as well. Any value other than 1, 2 or 3, including 0,
        // leaves every slot empty.
        switch (levelInfo.getGainedStars()) {
            case 1:
                is1Star = true;
                break;
            case 2:
                is1Star = true;
                is2Star = true;
                break;
            case 3:
                is1Star = true;
                is2Star = true;
                is3Star = true;
                break;
        }

        if (is2Star) {
            star2BtnImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarAnimTexPath()),
                    (int) menuScreensUtils.getLpStarAnimBounds().x, (int) menuScreensUtils.getLpStarAnimBounds().y,
                    (int) menuScreensUtils.getLpStarAnimBounds().width, (int) menuScreensUtils.getLpStarAnimBounds().height),
                    Scaling.none, 1);
            star2BtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
            star2BtnImg.scaleY = menuScreensUtils.getLpScaleCoef();

            // Each filled star is centered on its empty slot. Because the filled texture may
            // differ in size, the half-width difference is computed rather than copying x.
            star2BtnImg.x = (int) (star2EmptyBtnImg.x + star2EmptyBtnImg.width * star2EmptyBtnImg.scaleX / 2.0f -
                    star2BtnImg.width * star2BtnImg.scaleX / 2.0f);
            // On the s320x240 size group the filled star is centered exactly. On the others it is
            // lowered by STARS_YOFFSET after the cast to int.
            if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240)) {
                star2BtnImg.y = (int) (star2EmptyBtnImg.y + star2EmptyBtnImg.height * star2EmptyBtnImg.scaleY / 2.0f
                        - star2BtnImg.height * star2BtnImg.scaleY / 2.0f);
            } else {
                star2BtnImg.y = (int) (star2EmptyBtnImg.y + star2EmptyBtnImg.height * star2EmptyBtnImg.scaleY / 2.0f
                        - star2BtnImg.height * star2BtnImg.scaleY / 2.0f) - STARS_YOFFSET;
            }
            stage.addActor(star2BtnImg);
        }
        if (is1Star) {
            star1BtnImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarAnimTexPath()),
                    (int) menuScreensUtils.getLpStarAnimBounds().x, (int) menuScreensUtils.getLpStarAnimBounds().y,
                    (int) menuScreensUtils.getLpStarAnimBounds().width, (int) menuScreensUtils.getLpStarAnimBounds().height),
                    Scaling.none, 1);
            star1BtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
            star1BtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
            star1BtnImg.x = (int) (star1EmptyBtnImg.x + star1EmptyBtnImg.width * star1EmptyBtnImg.scaleX / 2.0f -
                    star1BtnImg.width * star1BtnImg.scaleX / 2.0f);
            if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240)) {
                star1BtnImg.y = (int) (star1EmptyBtnImg.y + star1EmptyBtnImg.height * star1EmptyBtnImg.scaleY / 2.0f
                    - star1BtnImg.height * star1BtnImg.scaleY / 2.0f);
            } else {
                star1BtnImg.y = (int) (star1EmptyBtnImg.y + star1EmptyBtnImg.height * star1EmptyBtnImg.scaleY / 2.0f
                        - star1BtnImg.height * star1BtnImg.scaleY / 2.0f) - STARS_YOFFSET;
            }
            stage.addActor(star1BtnImg);
        }
        if (is3Star) {
            star3BtnImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarAnimTexPath()),
                    (int) menuScreensUtils.getLpStarAnimBounds().x, (int) menuScreensUtils.getLpStarAnimBounds().y,
                    (int) menuScreensUtils.getLpStarAnimBounds().width, (int) menuScreensUtils.getLpStarAnimBounds().height),
                    Scaling.none, 1);
            star3BtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
            star3BtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
            star3BtnImg.x = (int) (star3EmptyBtnImg.x + star3EmptyBtnImg.width * star3EmptyBtnImg.scaleX / 2.0f -
                    star3BtnImg.width * star3BtnImg.scaleX / 2.0f);
            if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240)) {
                star3BtnImg.y = (int) (star3EmptyBtnImg.y + star3EmptyBtnImg.height * star3EmptyBtnImg.scaleY / 2.0f
                    - star3BtnImg.height * star3BtnImg.scaleY / 2.0f);
            } else {
                star3BtnImg.y = (int) (star3EmptyBtnImg.y + star3EmptyBtnImg.height * star3EmptyBtnImg.scaleY / 2.0f
                        - star3BtnImg.height * star3BtnImg.scaleY / 2.0f) - STARS_YOFFSET;
            }
            stage.addActor(star3BtnImg);
        }
    }

    /**
     * Places the score title two thirds up the scroll, lowered by six parts offsets, and the
     * gained points one third up, raised by four offsets. Both are centered horizontally on the
     * scroll with their own fonts' measured text width.
     */
    private void createScore(Label.LabelStyle fontStyle) {
        scoreTitleLbl = new Label(menuLocaleUtils.getScoreTitleText(), fontStyle);
        scoreTitleLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLpScrollBounds().x +
                menuScreensUtils.getLpScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2.0f -
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()).
                        getBounds(menuLocaleUtils.getScoreTitleText()).width / 2.0f + GameUtils.getRightOffset() / 2.0f);
        scoreTitleLbl.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLpScrollBounds().y +
                menuScreensUtils.getLpScrollBounds().height * menuScreensUtils.getLpScaleCoef() * 2.0f / 3.0f -
                menuScreensUtils.getLpScrollPartsOffset() * 6.0f -
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize()).
                        getBounds(menuLocaleUtils.getScoreTitleText()).height / 2.0f + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(scoreTitleLbl);

        levelPointsStr = Integer.toString(levelInfo.getGainedPoints());
        Label.LabelStyle scoreFontStyle = new Label.LabelStyle(game.getGraphicsLoader().getFont(
                "data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize()),
                new Color(0.3725f, 0.2275f, 0.1137f, 1.0f));
        scoreLbl = new Label(levelPointsStr, scoreFontStyle);
        scoreLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLpScrollBounds().x +
                menuScreensUtils.getLpScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2.0f -
                game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize()).
                        getBounds(levelPointsStr).width / 2.0f + GameUtils.getRightOffset() / 2.0f);
        scoreLbl.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLpScrollBounds().y +
                menuScreensUtils.getLpScrollBounds().height * menuScreensUtils.getLpScaleCoef() / 3.0f +
                menuScreensUtils.getLpScrollPartsOffset() * 4.0f -
                game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize()).
                        getBounds(levelPointsStr).height / 2.0f + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(scoreLbl);
    }

    /**
     * The play texture has two frames side by side: the resting one at bounds.x and the pressed
     * one at bounds.x + width. The label is created after the button so it can be centered on the
     * button's final scaled position.
     */
    private void createPlayBtn() {
        playBtnImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpPlayBtnTexPath()
        ),(int) menuScreensUtils.getLpPlayBtnBounds().x, (int) menuScreensUtils.getLpPlayBtnBounds().y,
                (int) menuScreensUtils.getLpPlayBtnBounds().width, (int) menuScreensUtils.getLpPlayBtnBounds().height),
                Scaling.none, 1) {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                boolean handled = false;
                if (pointer > 0)
                    return false;
                if (showInfoTooltip)
                    return false;

                // Returns true only for hits inside the unscaled local bounds. That makes the
                // stage send the matching touchUp to this actor, which resets the frame and may
                // start the level.
                if (0.0f <= x && x <= playBtnImg.width &&
                        playBtnImg.height >= y && y >= 0.0f) {
                    setRegion(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpPlayBtnTexPath()),
                            (int) (menuScreensUtils.getLpPlayBtnBounds().x + menuScreensUtils.getLpPlayBtnBounds().width),
                            (int) menuScreensUtils.getLpPlayBtnBounds().y, (int) menuScreensUtils.getLpPlayBtnBounds().width,
                            (int) menuScreensUtils.getLpPlayBtnBounds().height));
                    handled = true;
                }
                return handled;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                if (pointer > 0) {
                    return;
                }
                // The resting frame is restored on every first-pointer release, even one outside
                // the button, so the button never stays pressed.
                setRegion(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpPlayBtnTexPath()),
                        (int) menuScreensUtils.getLpPlayBtnBounds().x, (int) menuScreensUtils.getLpPlayBtnBounds().y,
                        (int) menuScreensUtils.getLpPlayBtnBounds().width, (int) menuScreensUtils.getLpPlayBtnBounds().height));

                // The level starts only if the finger is released over the button, which lets a
                // player cancel by dragging off it.
                if (0.0f <= x && x <= playBtnImg.width &&
                        playBtnImg.height >= y && y >= 0.0f) {
                    //check if can start level
                    checkCanStartLevel(levelInfo.getAreaId());
                }
            }
        };
        playBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        playBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Horizontally centered on the scroll, with its top one parts offset below the one-third
        // line, since the full scaled height is subtracted.
        playBtnImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLpScrollBounds().x +
                menuScreensUtils.getLpScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2.0f -
                playBtnImg.width * playBtnImg.scaleX / 2.0f + GameUtils.getRightOffset() / 2.0f);
        playBtnImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLpScrollBounds().y +
                menuScreensUtils.getLpScrollBounds().height * menuScreensUtils.getLpScaleCoef() / 3.0f -
                menuScreensUtils.getLpScrollPartsOffset() - playBtnImg.height * playBtnImg.scaleY + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(playBtnImg);

        Label.LabelStyle fontStyle = new Label.LabelStyle(game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                menuScreensUtils.getLpPlayFontSize()), new Color(0.4f, 0.2784f, 0.0f, 1.0f));
        playLbl = new Label(menuLocaleUtils.getPlayText(), fontStyle);
        // The play label is centered on the scaled button. The y uses /2.1 and /1.5 instead of
        // exact halves, which shifts the text slightly from true center.
        playLbl.x = (int) (playBtnImg.x + playBtnImg.width * playBtnImg.scaleX / 2.0f -
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpPlayFontSize()).
                        getBounds(menuLocaleUtils.getPlayText()).width / 2.0f);
        playLbl.y = (int) (playBtnImg.y + playBtnImg.height * playBtnImg.scaleY / 2.1f -
                game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpPlayFontSize()).
                        getBounds(menuLocaleUtils.getPlayText()).height / 1.5f);
        stage.addActor(playLbl);
    }

    /**
     * Wires shop events to sounds, popups and logging, turns the three cell rectangles into stage
     * coordinates, and then builds the shop and its scroll items from the database with the
     * configured textures, sizes, fonts and localized buy text.
     */
    private void createScrollsShop() {
        final IBoostsPurchaseListener boostsPurchaseListener = new IBoostsPurchaseListener() {
            @Override
            public void boostsPurchasedLimitReached() {
                // Hitting the purchase limit opens an info popup, which also blocks the stars and
                // play button until it is tapped away.
                createBoostsPurchaseLimitTooltip();
            }

            @Override
            public void noMoneyToPurchaseBoost() {
                playPaperSound();
                // Running out of money starts loading the coin-purchase assets. update opens the
                // popup when the manager finishes.
                loadBuyCoinsPopupResources();
            }

            @Override
            public void itemClicked() {
                playButtonSound();
            }

            @Override
            public void itemBought(int itemId) {
                playBuySound();
                // itemId is treated as a scroll order number, and the resolved type is passed to
                // both the achievement tracker and the logger.
                InventoryUtils.ScrollTypes scroll = InventoryUtils.ScrollTypes.getScrollTypeByOrderNum(itemId);
                game.getAchievementManager().onScrollBuyed(scroll);
                game.getLogger().scrollPurchased(scroll.getScrollName());
            }
        };

        // These += lines shift the cell rectangles held by menuScreensUtils in place, from
        // background-relative to stage coordinates, so ScrollsShop receives absolute bounds.
        menuScreensUtils.getLpCell1Bounds().x += bgImg.getBGl().x + GameUtils.getRightOffset() / 2.0f;
        menuScreensUtils.getLpCell1Bounds().y += bgImg.getBGl().y + GameUtils.getBottomOffset() / 2.0f;
        menuScreensUtils.getLpCell2Bounds().x += bgImg.getBGl().x + GameUtils.getRightOffset() / 2.0f;
        menuScreensUtils.getLpCell2Bounds().y += bgImg.getBGl().y + GameUtils.getBottomOffset() / 2.0f;
        menuScreensUtils.getLpCell3Bounds().x += bgImg.getBGl().x + GameUtils.getRightOffset() / 2.0f;
        menuScreensUtils.getLpCell3Bounds().y += bgImg.getBGl().y + GameUtils.getBottomOffset() / 2.0f;

        // The down and up arrow buttons use the same arrow size and are placed like the other
        // widgets: background-relative plus half the screen offsets.
        scrollsShop = new ScrollsShop(boostsPurchaseListener, stage, menuScreensUtils.getLpScaleCoef(),
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLpArrowDownTexPath()),
                (int) menuScreensUtils.getLpArrowBounds().width, (int) menuScreensUtils.getLpArrowBounds().height,
                (int) (bgImg.getBGl().x + menuScreensUtils.getLpArrowDownBtnPos().x + GameUtils.getRightOffset() / 2.0f),
                (int) (bgImg.getBGl().y + menuScreensUtils.getLpArrowDownBtnPos().y + GameUtils.getBottomOffset() / 2.0f),
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLpArrowUpTexPath()),
                (int) menuScreensUtils.getLpArrowBounds().width, (int) menuScreensUtils.getLpArrowBounds().height,
                (int) (bgImg.getBGl().x + menuScreensUtils.getLpArrowUpBtnPos().x + GameUtils.getRightOffset() / 2.0f),
                (int) (bgImg.getBGl().y + menuScreensUtils.getLpArrowUpBtnPos().y + GameUtils.getBottomOffset() / 2.0f),
                menuScreensUtils.getLpCell1Bounds(), menuScreensUtils.getLpCell2Bounds(), menuScreensUtils.getLpCell3Bounds());
        scrollsShop.createScrolls(game.getDbAdapter(), game.getGraphicsLoader().getTexture(menuScreensUtils.getLpLockTexPath()),
                (int) menuScreensUtils.getLpLockBounds().width, (int) menuScreensUtils.getLpLockBounds().height,
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLpSlotTexPath()),
                (int) menuScreensUtils.getLpSlotBounds().width, (int) menuScreensUtils.getLpSlotBounds().height,
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLpScrollsTexPath()),
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLpScrollsDisabledTexPath()),
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLpScrollShineAnimTexPath()),
                (int) menuScreensUtils.getLpScrollShineAnimBounds().width, (int) menuScreensUtils.getLpScrollShineAnimBounds().height,
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLpPriceTexPath()),
                (int) menuScreensUtils.getLpPriceBounds().width, (int) menuScreensUtils.getLpPriceBounds().height,
                game.getGraphicsLoader().getTexture(menuScreensUtils.getLpBuyBtnTexPath()),
                (int) menuScreensUtils.getLpBuyBtnBounds().width, (int) menuScreensUtils.getLpBuyBtnBounds().height,
                menuScreensUtils.getLpScaleCoef(), game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreensUtils.getLpPriceFontSize()),
                menuLocaleUtils.getBuyText(), game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpBuyFontSize()),
                game.getGraphicsLoader().getTooltipTexture(4),
                game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreensUtils.getTooltipFontSize()));
    }

    /**
     * Replaces starTooltip with a new tooltip of the given type, anchored at the given stage
     * point, using the level-map tooltip region and nine-patch bounds. The batch is only created
     * here, so present cannot reach starTooltip before a batch exists.
     */
    private void showTooltip(int tooltipType, String tip, int x, int y) {
        starTooltip = new Tooltip(tooltipType, game.getGraphicsLoader().getTooltipTexture(tooltipType),
                (int) menuScreensUtils.getLmTooltipRgnBounds().width, (int) menuScreensUtils.getLmTooltipRgnBounds().height,
                (int) menuScreensUtils.getLmTooltipNinePatchBounds().x, (int) menuScreensUtils.getLmTooltipNinePatchBounds().y,
                (int) menuScreensUtils.getLmTooltipNinePatchBounds().width, (int) menuScreensUtils.getLmTooltipNinePatchBounds().height,
                x, y, tip, game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreensUtils.getTooltipFontSize()));
        if (batch == null) {
            batch = new SpriteBatch();
        }
    }

    /**
     * Picks at most one info popup when the screen opens. A pending scroll introduction always
     * wins. Otherwise, when the shop has available scrolls, a general tip is shown at random.
     */
    private void createInfoTooltip() {
        // first priority is scroll introduction
        int scrollId = game.getDbAdapter().getScrollOrderNumToShowAvailabilityPopup();
        if (scrollId != -1) {
            // The scroll is marked as shown before its popup is built.
            game.getDbAdapter().markScrollAsShownAvailabilityPopup(scrollId);
            // The tutorial text is passed through StringSplitter with 35 as the length limit
            // before it goes to the popup.
            String tip = StringSplitter.setNewlinesAccordingToLength(game.getDbAdapter().getScrollTutorialText(scrollId), 35);
            showInfoTooltip(tip);
        } else {
            if (scrollsShop.areAvailableScrolls()) {
                // nextFloat returns a value in [0, 1), and the tip is shown only when that value
                // exceeds 0.6, which is roughly 40% of the time.
                if (!(game.getGraphicsLoader().getRandom().nextFloat() <= 0.6f)) {
                    showInfoTooltip(menuLocaleUtils.getLpTipText());
                }
            }
        }

    }

    /**
     * Reuses the info popup to tell the player that no more boosts can be bought.
     */
    private void createBoostsPurchaseLimitTooltip() {
        showInfoTooltip(menuLocaleUtils.getNobuyBoostsText());
    }

    /**
     * Raises showInfoTooltip and opens an InfoPopup centered on the virtual screen, sized from the
     * nine-patch needed for the text. The popup stays until the next first-pointer touch, which
     * InputHandler consumes to close it.
     */
    private void showInfoTooltip(String tip) {
        showInfoTooltip = true;

        // cpy gives this method its own Vector2, independent of the one getScrollNinepatchSize
        // returned.
        Vector2 tipScrollSize = InfoPopup.getScrollNinepatchSize(game.getGraphicsLoader(), menuScreensUtils, tip).cpy();
        // The popup's corner is the screen center minus half the scroll size, and the arrow point
        // is half a scaled arrow width to the right of the scroll. For example, with width 800 and
        // scroll 400, the corner x is 200 and the arrow x is 600 plus half the arrow width.
        infoTip = new InfoPopup(game, stage, menuScreensUtils, menuLocaleUtils, tip,
                (int) (GameUtils.SCREEN_WIDTH / 2.0f - tipScrollSize.x / 2.0f), (int) (GameUtils.SCREEN_HEIGHT / 2.0f - tipScrollSize.y / 2.0f), true,
                (int) (GameUtils.SCREEN_WIDTH / 2.0f + tipScrollSize.x / 2.0f + menuScreensUtils.getTipArrowBounds().width * menuScreensUtils.getLpScaleCoef() / 2.0f),
                (int)(GameUtils.SCREEN_HEIGHT / 2.0f));
    }

    /**
     * Disposes the popup and lowers the flag, which re-enables the star and play buttons and stops
     * tween updates.
     */
    private void removeInfoTooltip() {
        infoTip.dispose();
        infoTip = null;
        showInfoTooltip = false;
    }

    /**
     * InputHandler is added before the stage, so a touch it handles, such as closing a popup or
     * pressing exit, never reaches the stage buttons underneath. Catching the back key keeps the
     * platform from handling it, so keyUp can route it to the main menu.
     */
    private void createInputHandler() {
        inputMultiplexer = new InputMultiplexer();

        InputHandler inputHandler = new InputHandler();
        inputMultiplexer.addProcessor(inputHandler);
        inputMultiplexer.addProcessor(stage);

        Gdx.input.setInputProcessor(inputMultiplexer);
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Handles touches that are not tied to stage actors: closing popups, clearing tooltips and the
     * exit button, whose press and release are tracked through exitIsDown.
     */
    private class InputHandler extends InputAdapter {
        @Override
        public boolean keyUp(int keycode) {
            boolean handled = true;

            // Both keycode 131 and BACK go to the main menu. Other keys return false so the stage
            // can receive them.
            if (keycode == 131) {
                toMainMenuScreen();
            } else if (keycode == Input.Keys.BACK) {
                toMainMenuScreen();
            } else {
                handled = false;
            }

            return handled;
        }

        /**
         * Gdx reports y from the top of the screen while stage actors use a bottom-left origin, so
         * the exit hit test is given SCREEN_HEIGHT - y. Only the first pointer counts.
         */
        @Override
        public boolean touchDown(int x, int y, int pointer, int button) {
            boolean handled = false;
            if (pointer > 0)
                return false;

            // Any first-pointer touch closes a locale tooltip before anything else is checked.
            if (localeTooltip != null)
                removeLocaleTooltip();

            // While an info popup is open, the touch only closes it and is consumed, so the exit
            // button and stage widgets do not react to the same tap.
            if (showInfoTooltip && infoTip != null) {
                playButtonSound();
                removeInfoTooltip();
                handled = true;
            } else if (showInfoTooltip && boostsTooltip != null) {
                playButtonSound();
                removeInfoTooltip();
                handled = true;
            } else {

                // Without a popup, a touch first clears the shop and star tooltips, so a tap
                // anywhere dismisses them. A star tap that follows still reaches the stage and
                // opens a new tooltip.
                if (scrollsShop != null) {
                    scrollsShop.hideTooltip();
                }

                if (starTooltip != null) {
                    starTooltip.dispose();
                    starTooltip = null;
                }

                //check exit button down
                if (isInside(x, (int) (GameUtils.SCREEN_HEIGHT - y), exitBtnImg)) {
                    // Only a press inside the exit button arms it and shows the held frame.
                    exitIsDown = true;
                    exitBtnChangeRegion(true);
                    handled = true;
                }

            }

            return handled;
        }

        /**
         * Every first-pointer release restores the resting exit frame. Leaving the screen requires
         * both a release inside the button and an armed press, and any other release disarms it.
         */
        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
            boolean handled = false;
            if (pointer > 0)
                return false;
            exitBtnChangeRegion(false);

            if (isInside(x, (int) (GameUtils.SCREEN_HEIGHT - y), exitBtnImg) && exitIsDown) {
                toMainMenuScreen();
                handled = true;
            } else {
                exitIsDown = false;
            }

            return handled;
        }
    }

    /**
     * Creates a fresh ProgressPopup on the stage. launchGameScreenLoading calls this before
     * starting the wait animation.
     */
    private void createProgressPopup() {
        progressPopup = new ProgressPopup(game, stage);
    }

    /**
     * Plays the click and switches to the main menu with the zoom-in start mode. Both the exit
     * button and the back keys end here.
     */
    private void toMainMenuScreen() {
        playButtonSound();
        game.setScreen(new MainMenuScreen(game, GameUtils.mapCameraZoomMode.START_WITH_ZOOM_IN_MODE));
    }

    /**
     * Packs the level data and the purchased amulet, scroll and chest indices into LevelSettings
     * for GameScreen. The progress popup is stopped before the switch because it was started when
     * loading began.
     */
    private void toGameScreen() {
        playButtonSound();
        LevelSettings levelSettings = new LevelSettings();
        levelSettings.setLevelInfo(levelInfo);
        levelSettings.setAmuletsEnumInd(game.getDbAdapter().getPurchasedAmuletsEnumInd());
        levelSettings.setScrollsEnumInd(game.getDbAdapter().getPurchasedScrollsEnumInd());
        levelSettings.setChestsEnumInd(game.getDbAdapter().getPurchasedChestsEnumInd());
        progressPopup.stopWaiting();
        game.setScreen(new GameScreen(game, levelSettings));
    }

    /**
     * If the immortality amulet is purchased, any lives count is ignored. Otherwise a count of
     * zero or below loads the lives popup and logs the event instead of starting, and any positive
     * count starts loading the level.
     */
    private void checkCanStartLevel(int areaId) {
        // The purchase flag is compared with 1, so any other value goes through the lives check.
        if (game.getDbAdapter().isAmuletOfImmortalityPurchased() == 1) {
            //start level screen
            launchGameScreenLoading(areaId);
        } else {
            int curLivesCnt = game.getDbAdapter().getLives();
            if (curLivesCnt <= 0) {
                playPaperSound();

                loadResourcesForLivesPopup();
                game.getLogger().noLives();
            } else {
                //start level game screen
                launchGameScreenLoading(areaId);
            }
        }
    }

    /**
     * Shows a waiting popup, queues the coin popup's assets, and raises buyCoinsResourcesLoading.
     * update calls showBuyCoinsScreen once the manager finishes.
     */
    private void loadBuyCoinsPopupResources() {
        progressPopup = new ProgressPopup(game, stage);
        progressPopup.startWaiting();
        BuyingCoinsPopup.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
        buyCoinsResourcesLoading = true;

    }

    /**
     * Ends the wait and clears the flag before opening the popup, so update does not open it again
     * on the next frame.
     */
    private void showBuyCoinsScreen() {
        progressPopup.stopWaiting();
        progressPopup.dispose();
        buyCoinsResourcesLoading = false;
        // The coin popup is built without being stored in a field and with a null third argument.
        new BuyingCoinsPopup(game, stage, null);
    }

    /**
     * Ends the wait, clears the loading flag, and opens the lives popup. Its close listener nulls
     * the field so update stops driving it.
     */
    private void showLivesPopup() {
        progressPopup.stopWaiting();
        progressPopup.dispose();
        buyLivesPopupLoading = false;

        buyLivesPopup = new BuyingLivesPopup(game, stage, new BasePopup.IPopupIsClosedListener() {
            @Override
            public void popupIsClosed() {
                buyLivesPopup = null;
            }
        });
    }

    /**
     * Like loadBuyCoinsPopupResources, but for the lives popup. showLivesPopup is called from
     * update when loading completes.
     */
    private void loadResourcesForLivesPopup() {
        progressPopup = new ProgressPopup(game, stage);
        progressPopup.startWaiting();
        BuyingLivesPopup.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
        buyLivesPopupLoading = true;
    }

    /**
     * Shows the waiting popup, then queues the level resources, the game music and the background
     * textures for the area's wallpaper path on the asset manager. The flag is raised last, and
     * update finishes the work once the manager reports done.
     */
    private void launchGameScreenLoading(int areaId) {
        createProgressPopup();
        progressPopup.startWaiting();

        game.getGraphicsLoader().loadGameScreenResourcesToManager(levelInfo.getLevelId());
        game.getGraphicsLoader().loadGameMusicContentToManager();

        BackgroundHelper.loadBackgroundTexturesForLevel(game.getGraphicsLoader(), areaId,
                ConfigManager.getOriginConfig().getBackgroundConfig().getWallpaperRelativePath());
        gameScreenResourceLoadingLaunched = true;
    }

    /**
     * Takes the layout values and localized texts from their managers. Every create method reads
     * these two objects, so this must run before them.
     */
    private void init() {
        menuScreensUtils = MenuScreensManager.getMenuScreensUtils();
        menuLocaleUtils = MenuLocaleManager.getMenuLocaleUtils();
    }

    /**
     * Each sound helper reads the settings from the database on every call and plays its sound
     * only when sound is on.
     */
    private void playPaperSound() {
        SettingsData set = game.getDbAdapter().getSettingsData();
        if (set.soundOn) {
            game.getGraphicsLoader().getSoundManager().playPaperSound();
        }
    }

    private void playButtonSound() {
        SettingsData set = game.getDbAdapter().getSettingsData();
        if (set.soundOn) {
            game.getGraphicsLoader().getSoundManager().playButtonClick();
        }
    }

    private void playBuySound() {
        SettingsData set = game.getDbAdapter().getSettingsData();
        if (set.soundOn) {
            game.getGraphicsLoader().getSoundManager().playBuyItem();
        }
    }

}
