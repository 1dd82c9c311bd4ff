/*
 * Builds the results screen shown after a level is won, records the outcome, and then waits for
 * the player to leave. The constructor runs everything in a fixed order: it rolls the rewards,
 * writes progress, awards and unlocks through the database adapter, and then lays out scene2d
 * actors on one Stage. Those actors are placed relative to the left background part, and their
 * fonts and layout values come from MenuScreensUtils. Each frame, update plays the earned stars
 * one after another using shared flags, then polls the asset manager if the collection screen was
 * requested. Input goes first to an inner handler for tooltips, the exit button and keys, and then
 * to the stage, whose image subclasses act as buttons. Leaving goes to the main menu or, once its
 * assets are loaded, to the collection screen.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.bg.BackgroundImageManager;
import com.jaltatec.bubblepiratequest.game.config.LevelSettings;
import com.jaltatec.bubblepiratequest.goods.CollectionItem;
import com.jaltatec.bubblepiratequest.popup.ProgressPopup;
import com.jaltatec.bubblepiratequest.popup.TipTextProcessor;
import com.jaltatec.bubblepiratequest.popup.Tooltip;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GainedMoneyUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Extends the game's Screen base class, whose game and localeTooltip members this class uses; the
 * base class calls update and present every frame.
 */
public class LevelPostloaderScreen extends Screen
{
    //COORDINATES
    private static final int STARS_YOFFSET = 3;
    //STAR ANIM
    private static final int STAR_ANIM_COLCNT = 5;
    /**
     * The star animation sheet is a grid of 5 columns by 3 rows whose last cell is empty, so it
     * gives 14 frames.
     */
    private static final int STAR_ANIM_ROWCNT = 3;
    /**
     * A single Animation object is used for all three stars; update resets starStateTime to replay
     * it for the next star.
     */
    private Animation starAnimation;
    private float starStateTime;
    private TextureRegion curStarFrame;
    /**
     * Holds the one tooltip that is visible at a time, whichever icon opened it. A touch anywhere
     * disposes it and sets it back to null in InputHandler.touchDown.
     */
    private Tooltip starTooltip;
    /**
     * Levels with an id at or above this value never roll a collection item and never fire the
     * collection-complete achievement.
     */
    private final int BONUS_LEVEL_MIN_ID = 200;
    /**
     * Chances of a collection item on an ordinary level (level type 0), for 1, 2 and 3 stars. They
     * are compared against Random.nextFloat, which gives a value in [0, 1).
     */
    private static final float COLITEM_PROBABILITY1_ORDINARY = 0.2f;
    private static final float COLITEM_PROBABILITY2_ORDINARY = 0.4f;
    private static final float COLITEM_PROBABILITY3_ORDINARY = 0.6f;
    /**
     * Chances for a special level (level type 1). Because nextFloat never reaches 1.0, the 3-star
     * value 1.0f always succeeds.
     */
    private static final float COLITEM_PROBABILITY1_SPECIAL = 0.5f;
    private static final float COLITEM_PROBABILITY2_SPECIAL = 0.75f;
    private static final float COLITEM_PROBABILITY3_SPECIAL = 1.0f;
    private InputMultiplexer inputMultiplexer;
    private Stage stage;
    private SpriteBatch batch;
    //gained awards
    private int gainedMoney = -1;
    /**
     * Order number of the collection item that was won, or -1 for none. The award title, the panel
     * variant and the item widgets are all chosen by testing for -1.
     */
    private int gainedCollectionItem = -1;
    private Background1Image bgImg;
    private Image exitBtnImg;
    private Image star1EmptyBtnImg;
    private Image star2EmptyBtnImg;
    private Image star3EmptyBtnImg;
    private Image star1AnimBtnImg;
    private Image star2AnimBtnImg;
    private Image star3AnimBtnImg;
    private Label levelNameLbl;
    private Label gainedScoreTitleLbl;
    private Label gainedScoreLbl;
    private Label bestScoreTitleLbl;
    private Label bestScoreLbl;
    private Image playBtnImg;
    private Label playLbl;
    private Image awardPanelImg;
    private Image coinsImg;
    private Image colItemImg;
    private Image colBtnImg;
    private Label awardTitleLbl;
    private Label coinsLbl;
    private Label colItemLbl;
    private Label colBtnLbl;
    private ProgressPopup progressPopup;
    /**
     * Set from gainedStars in createLevelStars. is2Star implies is1Star and is3Star implies both,
     * so the animation chain in update can step forward one star at a time.
     */
    private boolean is1Star = false;
    private boolean is2Star = false;
    private boolean is3Star = false;
    /**
     * Only one of these is true at a time. update plays the star whose flag is set and then hands
     * over to the next earned star.
     */
    private boolean startStar1Animation = false;
    private boolean startStar2Animation = false;
    private boolean startStar3Animation = false;
    /**
     * Seconds per animation frame. With 14 frames, each star takes about 0.7 seconds.
     */
    private float starFrameTic = 0.05f;
    /**
     * Set when the collection button is released; update then polls the asset manager until
     * loading finishes.
     */
    private boolean collectionScreenLoading;
    /**
     * True only while a press that began on the exit button is still held. Without it, a release
     * over the button after a press elsewhere would also exit.
     */
    private boolean exitIsDown = false;
    private MenuScreensUtils menuScreensUtils;
    private MenuLocaleUtils menuLocaleUtils;
    private LevelSettings levelSettings;
    /**
     * Texture for this area's collection items. dispose unloads it when it is not null.
     */
    private String collectionTexturePath;
    //result settings
    private int gainedStars;
    /**
     * Score from the run that just finished. The best score shown later comes from the level data
     * reloaded from the database.
     */
    private int gainedPoints;

    /**
     * The calls below depend on their order. Rewards must be rolled before saving, because saving
     * stores gainedMoney and gainedCollectionItem. init must run before any create method, since
     * they all read menuScreensUtils and menuLocaleUtils. createBG must come first among the
     * layout calls, because later actors are placed relative to bgImg.getBGl().
     */
    public LevelPostloaderScreen(BPQGame game, LevelSettings lvlSet, int gainedStars, int gainedPoints)
    {
        super(game);

        levelSettings = lvlSet;
        this.gainedStars = gainedStars;
        this.gainedPoints = gainedPoints;

        // The path is looked up by area id; this screen does not load the texture itself, it only
        // unloads it in dispose.
        collectionTexturePath = game.getDbAdapter().getPathForCollectionsTexture(lvlSet.getLevelInfo().getAreaId());
        // Increments a session counter on the game object once per results screen.
        game.increaseMainMenuSessionCounter();

        // This runs before saveLevelProgressToDb, so getGainedMoney still sees the stars stored
        // before this run. The save then replaces levelSettings' level info.
        generateLevelAwards();
        // After this call, levelSettings holds the level row as read back from the database, and
        // createScore displays its points.
        saveLevelProgressToDb();
        init();
        createStage();
        createBG();
        createLevelInfo();
        createAwardPanel();
        // The input processor is installed only after the stage exists, because the stage is the
        // second processor in the multiplexer.
        createInputHandler();
        playMusic();
    }

    /**
     * Handles at most one task per frame: star animation first, collection loading second. While
     * any star is still animating, the method returns early, so asset polling waits until the last
     * star finishes.
     */
    @Override
    public void update(float deltaTime)
    {
        // check on star animation
        if(starAnimation != null)
        {
            // The state time grows by the frame delta. getKeyFrame is called with looping off, so
            // once the time passes the end it keeps returning the last frame.
            starStateTime += deltaTime;
            curStarFrame = starAnimation.getKeyFrame(starStateTime, false);
            // Example with 2 stars: star 1 plays for about 0.7 s, then star 2 starts with the time
            // reset to 0 and plays for another 0.7 s. With 1 star, the chain stops after star 1.
            if(startStar1Animation)
            {
                star1AnimBtnImg.setRegion(curStarFrame);
                // For a non-looping animation, this becomes true once the state time passes frame
                // count times frame duration, which is 14 × 0.05 = 0.7 s here.
                if(starAnimation.isAnimationFinished(starStateTime))
                {
                    startStar1Animation = false;
                    if(is2Star)
                    {
                        startStar2Animation = true;
                        starStateTime = 0;
                        // createAnimStars adds the next star's image only because
                        // startStar2Animation (or startStar3Animation) was set just above. Star
                        // 1's image already exists and is skipped.
                        createAnimStars();
                    }
                }
                // The early return keeps the collection-loading check below from running in the
                // same frame.
                return;
            }

            else if(startStar2Animation)
            {
                star2AnimBtnImg.setRegion(curStarFrame);
                if(starAnimation.isAnimationFinished(starStateTime))
                {
                    startStar2Animation = false;
                    if(is3Star)
                    {
                        startStar3Animation = true;
                        starStateTime = 0;
                        createAnimStars();
                    }
                }
                return;
            }

            else if(startStar3Animation)
            {
                star3AnimBtnImg.setRegion(curStarFrame);
                if(starAnimation.isAnimationFinished(starStateTime))
                {
                    startStar3Animation = false;
                }
                return;
            }
        }

        // When starAnimation is null (0 stars) or no star flag is set, control falls through to
        // here.
        if(collectionScreenLoading)
        {
            // AssetManager.update loads a step and returns true only when every queued asset is
            // done, so the switch happens on the first frame after loading completes.
            if(game.getGraphicsLoader().getManager().update())
            {
                //assets loading is complete
                progressPopup.stopWaiting();
                // The popup is shut down before the screen change, which disposes this screen in
                // turn.
                progressPopup.dispose();

                collectionScreenLoading = false;
                toCollectionsScreen();
            }
        }
    }

    /**
     * Draws each frame in three layers: the stage, then the star/award tooltip through its own
     * SpriteBatch, then the locale tooltip from the base class. Each later layer is drawn on top
     * of the earlier ones.
     */
    @Override
    public void present(float deltaTime)
    {
        // Clears only the color buffer. Everything after this redraws the whole screen.
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // update screen
        stage.act(deltaTime);

        // draw screen
        stage.draw();

        // Draw star tooltip
        if (starTooltip != null)
        {
            // batch is non-null here because showTooltip creates it before starTooltip is ever
            // read.
            batch.begin();
            // The tooltip is given the same font and size it was built with in showTooltip.
            starTooltip.present(batch,
                                game
                                        .getGraphicsLoader()
                                        .getFont("data/font/myriadproregular.ttf", menuScreensUtils.getTooltipFontSize()));
            batch.end();
        }

        // Present locale tooltip if necessary
        if (localeTooltip != null)
            presentLocaleTooltip();
    }

    @Override
    public void resize(int width, int height)
    {

    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    /**
     * Releases the stage, the tooltip, the batch, the layout helper and the textures this screen
     * used. game is cleared last because the unload calls still go through it.
     */
    @Override
    public void dispose()
    {
        // bgImg is disposed without a null check, so dispose relies on the constructor having
        // finished createBG.
        bgImg.dispose();
        bgImg = null;

        exitBtnImg = null;

        star1EmptyBtnImg = null;
        star2EmptyBtnImg = null;
        star3EmptyBtnImg = null;
        star1AnimBtnImg = null;
        star2AnimBtnImg = null;
        star3AnimBtnImg = null;

        playBtnImg = null;
        awardPanelImg = null;

        coinsImg = null;
        colBtnImg = null;

        awardTitleLbl = null;
        levelNameLbl = null;
        bestScoreTitleLbl = null;
        bestScoreLbl = null;
        gainedScoreTitleLbl = null;
        gainedScoreLbl = null;
        playLbl = null;
        coinsLbl = null;
        colItemLbl = null;
        colItemImg = null;
        colBtnLbl = null;

        // Clearing the multiplexer drops the references to InputHandler and the stage.
        if(inputMultiplexer != null)
        {
            inputMultiplexer.clear();
            inputMultiplexer = null;
        }

        // Disposing the stage is what releases the actors whose fields were set to null above.
        if(stage != null)
        {
            stage.dispose();
            stage = null;
        }

        curStarFrame = null;
        starAnimation = null;

        if(starTooltip != null)
        {
            starTooltip.dispose();
            starTooltip = null;
        }

        if(batch != null)
        {
            batch.dispose();
            batch = null;
        }

        if (menuScreensUtils != null)
        {
            menuScreensUtils.dispose();
            menuScreensUtils = null;
        }

        menuLocaleUtils = null;
        levelSettings = null;
        // Any locale tooltip left over from the base class is removed before the game reference
        // goes away.
        removeLocaleTooltip();

        // Unloads the per-area collection texture whose path the constructor looked up.
        if(collectionTexturePath != null)
            game.getGraphicsLoader().unloadTextureByPath(collectionTexturePath);

        // Unloads the textures this postloader screen used from the game's asset manager.
        game.getGraphicsLoader().unloadLevelSucceedPostloaderTexturesFromManager();
        game = null;
    }

    //Award logic
    private void generateLevelAwards()
    {
        //get money
        gainedMoney = getGainedMoney();

        // Money is always awarded; only regular levels (id below 200) can also roll an item. For
        // example, level id 205 gets money only, and gainedCollectionItem stays -1.
        if(levelSettings.getLevelInfo().getLevelId() < BONUS_LEVEL_MIN_ID)
        {
            // Reset to -1 so that a failed roll, or a missing list, leaves "no item".
            gainedCollectionItem = -1;
            // Two draws from the same Random: the first decides whether an item is won, the second
            // picks which one.
            if(hasGainedCollectionItem(game.getGraphicsLoader().getRandom()))
            {
                int[] colItemsOrderNums = game.getDbAdapter().getCollectionItemsOrderNumsByAreaId(levelSettings
                                                                                                          .getLevelInfo()
                                                                                                          .getAreaId());
                // If the area has no item list, the result stays -1 even when the roll succeeded.
                if(colItemsOrderNums != null)
                    gainedCollectionItem = getGainedCollectionItem(game.getGraphicsLoader().getRandom(),
                                                                   colItemsOrderNums);
            }
        }
    }

    /**
     * Passes the area id, the stars already stored for the level before this run, and the stars
     * from this run. How money is worked out from these is up to GainedMoneyUtils.
     */
    private int getGainedMoney()
    {
        return GainedMoneyUtils.moneyPerArea.getMoneyForLevel(levelSettings.getLevelInfo().getAreaId(),
                                                              levelSettings.getLevelInfo().getGainedStars(),
                                                              gainedStars);
    }

    /**
     * Returns true with the probability set for the level type and stars. Star counts outside 1–3,
     * and level types other than 0 and 1, always give false.
     */
    private boolean hasGainedCollectionItem(Random random)
    {
        //ordinary level
        if(levelSettings.getLevelInfo().getLevelType() == 0)
        {
            // Example: an ordinary level with 2 stars returns true when nextFloat is 0.4 or less,
            // which is about 40% of the time. A type-0 level with 0 stars falls out of this switch
            // and through the type-1 test to false.
            switch (gainedStars)
            {
                case 1 : return random.nextFloat() <= COLITEM_PROBABILITY1_ORDINARY;

                case 2 : return random.nextFloat() <= COLITEM_PROBABILITY2_ORDINARY;

                case 3 : return random.nextFloat() <= COLITEM_PROBABILITY3_ORDINARY;
            }
        }

        //special level
        if(levelSettings.getLevelInfo().getLevelType() == 1)
        {
            switch (gainedStars)
            {
                case 1 : return random.nextFloat() <= COLITEM_PROBABILITY1_SPECIAL;

                case 2 : return random.nextFloat() <= COLITEM_PROBABILITY2_SPECIAL;

                case 3 : return random.nextFloat() <= COLITEM_PROBABILITY3_SPECIAL;
            }
        }

        // Reached for any level type other than 0 or 1, and for 0 or unexpected star counts.
        return false;
    }

    /**
     * Returns one order number chosen at random from the area's list.
     */
    private int getGainedCollectionItem(Random random, int[] colItemsOrderNums)
    {
        // nextInt(5) gives an index from 0 to 4, so only the first five entries can be chosen, and
        // the array must hold at least five.
        return colItemsOrderNums[random.nextInt(5)];
    }

    //DB-operations
    private void saveLevelProgressToDb()
    {
        //update level data
        game
                .getDbAdapter()
                .updateLevelHistory(levelSettings.getLevelInfo().getLevelType(),
                                    levelSettings.getLevelInfo().getLevelId(),
                                    gainedPoints,
                                    gainedStars);

        //save awards to DB
        boolean isNewCollection = game.getDbAdapter().saveLevelAwards(gainedMoney, gainedCollectionItem, levelSettings
                .getLevelInfo()
                .getAreaId());
        //open next level
        boolean isLifeLmOpened = game.getDbAdapter().updateLevelsData(levelSettings.getLevelInfo().getLevelType(),
                                                                      levelSettings.getLevelInfo().getLevelId(),
                                                                      gainedStars);
        //check areas / amulets / scrolls
        game.getDbAdapter().updateAreasData();
        // Writes results in this order: level history (score and stars), awards, level unlocks,
        // then area, amulet and scroll data. After that it refreshes level info, sends achievement
        // events and, if the status flag is 1, submits the score twice. The local board id is the
        // area id plus one for areas below 17, and the area id itself from 17 up. For example,
        // area 3 goes to board 4, area 20 to board 20, and board 1 always gets the global score.
        game.getDbAdapter().updateAmuletsData();
        // The amulet and scroll updates run after the level and area updates, so they work from
        // the unlocks just written.
        game.getDbAdapter().updateScrollsData();

        //check/switch off lifes locks/timer
        if (isLifeLmOpened)
            game.cancelLifeRestoringTimer();

        // Replaces the cached level info with the freshly stored row. Everything after this,
        // including the star checks and the best-score label, reads the updated values.
        levelSettings.setLevelInfo(game.getDbAdapter().getLevelDataById(levelSettings.getLevelInfo().getLevelType(),
                                                                        levelSettings.getLevelInfo().getLevelId()));

        //achievements check
        int stars = game.getDbAdapter().getTotalStars();
        // The achievement manager receives the total star count across all levels, not the stars
        // from this run.
        game.getAchievementManager().onStarsGained(stars);
        //secret level achievements check
        if (levelSettings.getLevelInfo().getLevelType() == 1 || levelSettings
                .getLevelInfo()
                .getLevelType() == 5)
        {
            // Runs only for level types 1 and 5, and reports the total number of hidden levels
            // cleared.
            int secretLevelsCleared = game.getDbAdapter().getClearedHiddenLevelsCount();
            // Next, the collection achievement fires only when saveLevelProgressToDb reported a
            // new collection and the level is not a bonus level (id below 200).
            game.getAchievementManager().onSecretLevelComplete(secretLevelsCleared);
        }

        //check collection award
        if ((isNewCollection) && (levelSettings.getLevelInfo().getLevelId() < BONUS_LEVEL_MIN_ID))
            game.getAchievementManager().onCollectionComplete(levelSettings.getLevelInfo().getAreaId());

        //check Scoreloop TOS status
        if (game.getDbAdapter().getScoreloopTosStatus() == 1)
        {
            //define local leaderboard
            int scoreAreaId = (levelSettings.getLevelInfo().getAreaId() < 17) ? levelSettings
                                                                                      .getLevelInfo()
                                                                                      .getAreaId() + 1 : levelSettings
                    .getLevelInfo()
                    .getAreaId();

            //submit local score
            game.getScoreloopProvider().levelComplete(gainedPoints, scoreAreaId);
            //submit global score
            game.getScoreloopProvider().levelComplete(gainedPoints, 1);
        }
    }

    //UI
    private void createStage()
    {
        // The stage uses the game's fixed virtual size. With the stretch flag set to false, all
        // actor coordinates in this file are in that virtual space.
        stage = new Stage(GameUtils.SCREEN_WIDTH, GameUtils.SCREEN_HEIGHT, false);
    }

    /**
     * Builds the two-part background, the exit button and the award title. Many later positions
     * start from bgImg.getBGl(), the left part's origin, plus half of the right and bottom screen
     * offsets to center the layout.
     */
    private void createBG()
    {
        //background
        bgImg = BackgroundImageManager
                .getBackgroundImage(game.getGraphicsLoader().getTexture(menuScreensUtils.getLppBGlTexPath()),
                                    (int) menuScreensUtils.getLpBGlBounds().x,
                                    (int) menuScreensUtils.getLpBGlBounds().y,
                                    (int) menuScreensUtils.getLpBGlBounds().width,
                                    (int) menuScreensUtils.getLpBGlBounds().height,
                                    game.getGraphicsLoader().getTexture(menuScreensUtils.getLppBGrTexPath()),
                                    (int) menuScreensUtils.getLpBGrBounds().x,
                                    (int) menuScreensUtils.getLpBGrBounds().y,
                                    (int) menuScreensUtils.getLpBGrBounds().width,
                                    (int) menuScreensUtils.getLpBGrBounds().height,
                                    menuScreensUtils.getLpScaleCoef(),
                                    false,
                                    false);
        // The background is added first, so every actor added later is drawn above it.
        bgImg.addToStage(stage);
        //exit button
        exitBtnImg = new Image(
                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpExitBtnTexPath()),
                                  (int) (menuScreensUtils.getLpExitBtnBounds().x + menuScreensUtils.getLpExitBtnBounds()
                                          .width),
                                  (int) menuScreensUtils.getLpExitBtnBounds().y,
                                  (int) menuScreensUtils.getLpExitBtnBounds().width,
                                  (int) menuScreensUtils.getLpExitBtnBounds().height),
                Scaling.none,
                1);
        // The exit button starts with the cell to the right of the bounds origin (x + width),
        // which is its released frame. exitBtnChangeRegion(true) switches to the cell at x itself.
        exitBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        exitBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Centers the scaled button on the layout point. For example, a 40 px wide region at scale
        // 1.5 is 60 px wide, so its left edge goes 30 px left of the point.
        exitBtnImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppExitBtnPos().x - (exitBtnImg.width * exitBtnImg.scaleX) / 2.0f + GameUtils
                .getRightOffset() / 2.0f);
        // Centers vertically in the same way. InputHandler hit-tests this actor directly, because
        // the image has no touch handlers of its own.
        exitBtnImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppExitBtnPos().y - (exitBtnImg.height * exitBtnImg.scaleY) / 2.0f + GameUtils
                .getBottomOffset() / 2.0f);
        stage.addActor(exitBtnImg);
        //change award title in depend on award type
        String awardPanelTitle = menuLocaleUtils.getAwardTitleText();

        // A different title text is used when an item was won along with the money.
        if (gainedCollectionItem != -1)
            awardPanelTitle = menuLocaleUtils.getAwardsTitleText();

        //AWARDS/AWARD title
        Label.LabelStyle fontStyle = new Label.LabelStyle(game
                                                                  .getGraphicsLoader()
                                                                  .getFont(StringUtils.pirateFontPath,
                                                                           menuScreensUtils.getLpScrollsTitleFontSize()),
                                                          new Color(0.2588f, 0.1058f, 0.0f, 1.0f));
        // The label is positioned by measuring its text with the same font and size that fontStyle
        // uses.
        awardTitleLbl = new Label(awardPanelTitle, fontStyle);
        // Centers the title horizontally on its layout point by subtracting half the measured text
        // width.
        awardTitleLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppAwardTitleLblPos().x - game
                .getGraphicsLoader()
                .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize())
                .getBounds(awardPanelTitle).width / 2.0f + GameUtils.getRightOffset() / 2.0f);
        // Vertically the label is lowered by two thirds of the text height instead of one half.
        awardTitleLbl.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppAwardTitleLblPos().y - game
                .getGraphicsLoader()
                .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize())
                .getBounds(awardPanelTitle).height / 1.5f + GameUtils.getBottomOffset() / 2.0f);
        // The title is added before the award panel, so it is drawn below the panel image if they
        // overlap.
        stage.addActor(awardTitleLbl);
    }

    /**
     * Swaps the exit button's sprite. Passing true shows the cell at the bounds x (pressed), and
     * false shows the cell one width to the right (released, the same one used in createBG).
     */
    private void exitBtnChangeRegion(boolean mode)
    {
        // Each call builds a new TextureRegion from the cached texture. Only the region object
        // changes, not the texture.
        if (mode)
        {
            exitBtnImg.setRegion(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils
                                                                                               .getLpExitBtnTexPath()),
                                                   (int) menuScreensUtils.getLpExitBtnBounds().x,
                                                   (int) menuScreensUtils.getLpExitBtnBounds().y,
                                                   (int) menuScreensUtils.getLpExitBtnBounds().width,
                                                   (int) menuScreensUtils.getLpExitBtnBounds().height));
        }
        else
        {
            exitBtnImg.setRegion(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils
                                                                                               .getLpExitBtnTexPath()),
                                                   (int) (menuScreensUtils.getLpExitBtnBounds().x + menuScreensUtils
                                                           .getLpExitBtnBounds().width),
                                                   (int) menuScreensUtils.getLpExitBtnBounds().y,
                                                   (int) menuScreensUtils.getLpExitBtnBounds().width,
                                                   (int) menuScreensUtils.getLpExitBtnBounds().height));
        }
    }

    /**
     * Builds three label styles and then the level name, stars, score labels and replay button.
     * The stars go before the score labels because these read nothing from the stars.
     */
    private void createLevelInfo()
    {
        // Style for the title labels: the pirate font at the main size.
        Label.LabelStyle lblFontStyle = new Label.LabelStyle(game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                                                                                              menuScreensUtils.getLpMainFontSize()),
                                                             new Color(0.3725f, 0.2275f, 0.1137f, 1.0f));
        // Score numbers use a separate font and size, which the score label methods measure again
        // when centering.
        Label.LabelStyle scoreFontStyle = new Label.LabelStyle(game.getGraphicsLoader().getFont("data/font/hobostd.ttf",
                                                                                                menuScreensUtils.getLpScoreFontSize()),
                                                               new Color(0.3725f, 0.2275f, 0.1137f, 1.0f));
        // Style for the button caption. It uses the same font as the titles but a different color.
        Label.LabelStyle playFontStyle = new Label.LabelStyle(game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                                                                                               menuScreensUtils.getLpMainFontSize()),
                                                              new Color(0.4f, 0.2784f, 0.0f, 1.0f));
        createLevelName(lblFontStyle);
        createLevelStars();
        createGainedScore(lblFontStyle, scoreFontStyle);
        createScore(lblFontStyle, scoreFontStyle);
        createPlayBtn(playFontStyle);
    }

    /**
     * Centers the level name on its layout point both horizontally and vertically, measuring with
     * the same font as the style passed in.
     */
    private void createLevelName(Label.LabelStyle fontStyle)
    {
        levelNameLbl = new Label(levelSettings.getLevelInfo().getLevelName(), fontStyle);
        // The level name comes from the level info already refreshed by saveLevelProgressToDb.
        levelNameLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppLevelNameLblPos().x - game
                .getGraphicsLoader()
                .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize())
                .getBounds(levelSettings.getLevelInfo().getLevelName()).width / 2.0f + GameUtils.getRightOffset() / 2.0f);
        levelNameLbl.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppLevelNameLblPos().y - game
                .getGraphicsLoader()
                .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize())
                .getBounds(levelSettings.getLevelInfo().getLevelName()).height / 2.0f + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(levelNameLbl);
    }

    /**
     * Always shows three empty star slots and then queues an animation for each earned star. With
     * 0 stars, no animation is created and update skips the star logic.
     */
    private void createLevelStars()
    {
        // The empty stars must exist first, because createAnimStars centers each animated star on
        // the matching empty one.
        createBGStars();
        // Star counts other than 1, 2 and 3 leave all three flags false.
        switch (gainedStars)
        {
            case 1:
                is1Star = true;
                break;

            case 2:
                is1Star = true;
                // is1Star was just set to true, so this sets is2Star to true. The same holds in
                // the case below.
                is2Star = is1Star;
                break;

            case 3:
                is1Star = true;
                is2Star = is1Star;
                is3Star = is1Star;
                break;
        }

        // Because the flags are cumulative, testing is1Star alone would give the same result.
        if(is1Star || is2Star || is3Star)
        {
            //create star animation
            createStarAnimation();

            //add the first star to stage
            createAnimStars();
        }
    }

    /**
     * Places the middle star first, at the horizontal center of the scroll and three quarters of
     * its scaled height. The left and right stars are then placed from it.
     */
    private void createBGStars()
    {
        // The empty stars are image subclasses that show their point threshold as a tooltip when
        // tapped. The same star region is used for all three.
        star2EmptyBtnImg = new Image(
                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                                  (int) menuScreensUtils.getLpStarBounds().x,
                                  (int) menuScreensUtils.getLpStarBounds().y,
                                  (int) menuScreensUtils.getLpStarBounds().width,
                                  (int) menuScreensUtils.getLpStarBounds().height),
                Scaling.none,
                1)
        {
            @Override
            public boolean touchDown(float x, float y, int pointer)
            {
                // Hit test in the actor's local coordinates for the first pointer only. touchDown
                // returns false, so the stage does not keep sending this touch to the actor.
                if (pointer <= 0 && 0 <= x && x <= width && height >= y && y >= 0)
                {
                    //sound
                    playButtonSound();

                    // The template gets the level's points for star 2 and the star number 2. Star
                    // 3 uses the same template with its own values.
                    String tip = String.format(menuLocaleUtils.getPoints23Text(),
                                               levelSettings.getLevelInfo().getStar2Points(),
                                               2);

                    //show tip
                    showTooltip(3,
                                tip,
                                (int) (star2EmptyBtnImg.x + width * star2EmptyBtnImg.scaleX / 2.0f),
                                (int) (star2EmptyBtnImg.y + height * star2EmptyBtnImg.scaleY /
                                        2.0f));
                }

                // Returning false still lets the tooltip appear; InputHandler has already disposed
                // any earlier tooltip before the stage saw this touch.
                return false;
            }
        };
        star2EmptyBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        star2EmptyBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Scroll center minus half the scaled star width, so the star's middle lines up with the
        // middle of the scroll.
        star2EmptyBtnImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppScrollBounds().x +
                menuScreensUtils.getLppScrollBounds().width *
                        menuScreensUtils.getLpScaleCoef() / 2.0f - star2EmptyBtnImg.width *
                                star2EmptyBtnImg.scaleX / 2.0f +
                GameUtils.getRightOffset() / 2.0f);
        // The star's bottom edge is set at three quarters of the scroll's scaled height.
        star2EmptyBtnImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppScrollBounds().y +
                menuScreensUtils.getLppScrollBounds().height *
                        menuScreensUtils.getLpScaleCoef() * 3.0f /
                        4.0f + GameUtils.getBottomOffset() /
                        2.0f);
        stage.addActor(star2EmptyBtnImg);

        star1EmptyBtnImg = new Image(
                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                                  (int) menuScreensUtils.getLpStarBounds().x,
                                  (int) menuScreensUtils.getLpStarBounds().y,
                                  (int) menuScreensUtils.getLpStarBounds().width,
                                  (int) menuScreensUtils.getLpStarBounds().height),
                Scaling.none,
                1)
        {
            @Override
            public boolean touchDown(float x, float y, int pointer)
            {
                if (pointer <= 0 && 0 <= x && x <= width && height >= y && y >= 0)
                {
                    //sound
                    playButtonSound();

                    String tip = String.format(menuLocaleUtils.getPoints1Text(),
                                               levelSettings.getLevelInfo().getStar1Points());

                    //show tip
                    showTooltip(3,
                                tip,
                                (int) (star1EmptyBtnImg.x + width * star1EmptyBtnImg.scaleX / 2.0f),
                                (int) (star1EmptyBtnImg.y + height * star1EmptyBtnImg.scaleY /
                                        2.0f));
                }

                return false;
            }
        };
        star1EmptyBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        star1EmptyBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Star 1 sits to the left of star 2, with a gap of twice the parts offset. Its left edge
        // is star 2's x minus that gap minus its own scaled width.
        star1EmptyBtnImg.x = (int) (star2EmptyBtnImg.x -
                menuScreensUtils.getLpScrollPartsOffset() * 2.0f -
                star1EmptyBtnImg.width * star1EmptyBtnImg.scaleX);
        // All three stars share one baseline.
        star1EmptyBtnImg.y = (int) (star2EmptyBtnImg.y);
        stage.addActor(star1EmptyBtnImg);

        star3EmptyBtnImg = new Image(
                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                                  (int) menuScreensUtils.getLpStarBounds().x,
                                  (int) menuScreensUtils.getLpStarBounds().y,
                                  (int) menuScreensUtils.getLpStarBounds().width,
                                  (int) menuScreensUtils.getLpStarBounds().height),
                Scaling.none,
                1)
        {
            @Override
            public boolean touchDown(float x, float y, int pointer)
            {
                if (pointer <= 0 && 0 <= x && x <= width && height >= y && y >= 0)
                {
                    //sound
                    playButtonSound();

                    String tip = String.format(menuLocaleUtils.getPoints23Text(),
                                               levelSettings.getLevelInfo().getStar3Points(),
                                               3);

                    //show tip
                    showTooltip(3,
                                tip,
                                (int) (star3EmptyBtnImg.x + width * star3EmptyBtnImg.scaleX / 2.0f),
                                (int) (star3EmptyBtnImg.y + height * star3EmptyBtnImg.scaleY /
                                        2.0f));
                }

                return false;
            }
        };
        star3EmptyBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        star3EmptyBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Star 3 sits to the right, starting after star 2's scaled width plus the same gap.
        star3EmptyBtnImg.x = (int) (star2EmptyBtnImg.x +
                star2EmptyBtnImg.width * star2EmptyBtnImg.scaleX +
                menuScreensUtils.getLpScrollPartsOffset() * 2.0f);
        star3EmptyBtnImg.y = (int) (star2EmptyBtnImg.y);
        stage.addActor(star3EmptyBtnImg);
    }

    /**
     * Cuts the sheet into frames row by row, left to right, skipping the last cell, for 14 frames
     * in all. Only the width and height of the animation bounds are used; the origin is always
     * 0,0.
     */
    private void createStarAnimation()
    {
        ArrayList<TextureRegion> starFrames = new ArrayList<TextureRegion>();
        // x moves one frame width per added cell. After each row, x resets to 0 and y moves down
        // one frame height.
        int x = 0;
        int y = 0;

        //the last cell of the frame grid is empty
        for (int i = 0; i < STAR_ANIM_ROWCNT; i++)
        {
            // The bottom-right cell is skipped, so the last row adds 4 frames instead of 5.
            for (int j = 0; j < STAR_ANIM_COLCNT; j++)
                if (i != STAR_ANIM_ROWCNT - 1 || j != STAR_ANIM_COLCNT - 1)
                {
                    // The texture is fetched again for each frame; every region refers to the same
                    // texture.
                    starFrames.add(new TextureRegion(
                            game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarAnimTexPath()),
                            x,
                            y,
                            (int) menuScreensUtils.getLpStarAnimBounds().width,
                            (int) menuScreensUtils.getLpStarAnimBounds().height));
                    x += (int) menuScreensUtils.getLpStarAnimBounds().width;
                }

            x = 0;
            y += (int) menuScreensUtils.getLpStarAnimBounds().height;
        }

        // The animation is built with a frame duration of starFrameTic and the 14 frames in
        // reading order.
        starAnimation = new Animation(starFrameTic, starFrames);
        starStateTime = 0f;
    }

    /**
     * Adds the animated star image for each step of the chain. Each block runs at most once,
     * because its image field is non-null afterwards. Stars 2 and 3 also need their start flag,
     * which update sets only when the previous star finishes.
     */
    private void createAnimStars()
    {
        // On the first call from createLevelStars, star 1 is added and its animation is started
        // straight away.
        if(is1Star && star1AnimBtnImg == null)
        {
            star1AnimBtnImg = new Image(
                    new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                                      (int) menuScreensUtils.getLpStarBounds().x,
                                      (int) menuScreensUtils.getLpStarBounds().y,
                                      (int) menuScreensUtils.getLpStarBounds().width,
                                      (int) menuScreensUtils.getLpStarBounds().height),
                    Scaling.none,
                    1);
            star1AnimBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
            star1AnimBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
            // Centers the animated star over the empty star. The image starts with the static star
            // region until update sets its first frame.
            star1AnimBtnImg.x = (int) (star1EmptyBtnImg.x +
                    star1EmptyBtnImg.width * star1EmptyBtnImg.scaleX / 2.0f -
                    star1AnimBtnImg.width *
                            star1AnimBtnImg.scaleX / 2.0f);

            // On screens in the 320x240 size group the star is centered exactly; on the others it
            // is lowered by STARS_YOFFSET (3 px).
            if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240))
                star1AnimBtnImg.y = (int) (star1EmptyBtnImg.y +
                        star1EmptyBtnImg.height * star1EmptyBtnImg.scaleY / 2.0f -
                        star1AnimBtnImg.height *
                                star1AnimBtnImg.scaleY / 2.0f);
            else
                star1AnimBtnImg.y = (int) (star1EmptyBtnImg.y +
                        star1EmptyBtnImg.height * star1EmptyBtnImg.scaleY / 2.0f -
                        star1AnimBtnImg.height *
                                star1AnimBtnImg.scaleY / 2.0f) - STARS_YOFFSET;

            stage.addActor(star1AnimBtnImg);
            // This flag is set on the first pass, so update begins animating star 1 on the next
            // frame.
            startStar1Animation = true;
        }

        // Unlike star 1, this block does not set its own start flag; update sets
        // startStar2Animation before calling here.
        if(is2Star && star2AnimBtnImg == null && startStar2Animation)
        {
            star2AnimBtnImg = new Image(
                    new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                                      (int) menuScreensUtils.getLpStarBounds().x,
                                      (int) menuScreensUtils.getLpStarBounds().y,
                                      (int) menuScreensUtils.getLpStarBounds().width,
                                      (int) menuScreensUtils.getLpStarBounds().height),
                    Scaling.none,
                    1);
            star2AnimBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
            star2AnimBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
            star2AnimBtnImg.x = (int) (star2EmptyBtnImg.x +
                    star2EmptyBtnImg.width * star2EmptyBtnImg.scaleX / 2.0f -
                    star2AnimBtnImg.width *
                            star2AnimBtnImg.scaleX / 2.0f);

            // Uses the same vertical rule as star 1: centered, and 3 px lower except on 320x240
            // screens.
            if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240))
                star2AnimBtnImg.y = (int) (star2EmptyBtnImg.y +
                        star2EmptyBtnImg.height * star2EmptyBtnImg.scaleY / 2.0f -
                        star2AnimBtnImg.height *
                                star2AnimBtnImg.scaleY / 2.0f);
            else
                star2AnimBtnImg.y = (int) (star2EmptyBtnImg.y +
                        star2EmptyBtnImg.height * star2EmptyBtnImg.scaleY / 2.0f -
                        star2AnimBtnImg.height *
                                star2AnimBtnImg.scaleY / 2.0f) - STARS_YOFFSET;

            stage.addActor(star2AnimBtnImg);
        }

        // Only reached from update after star 2 finishes, with startStar3Animation already set.
        if(is3Star && star3AnimBtnImg == null && startStar3Animation)
        {
            star3AnimBtnImg = new Image(
                    new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getLpStarTexPath()),
                                      (int) menuScreensUtils.getLpStarBounds().x,
                                      (int) menuScreensUtils.getLpStarBounds().y,
                                      (int) menuScreensUtils.getLpStarBounds().width,
                                      (int) menuScreensUtils.getLpStarBounds().height),
                    Scaling.none,
                    1);
            star3AnimBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
            star3AnimBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
            star3AnimBtnImg.x = (int) (star3EmptyBtnImg.x +
                    star3EmptyBtnImg.width * star3EmptyBtnImg.scaleX / 2.0f -
                    star3AnimBtnImg.width *
                            star3AnimBtnImg.scaleX / 2.0f);

            if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240))
                star3AnimBtnImg.y = (int) (star3EmptyBtnImg.y +
                        star3EmptyBtnImg.height * star3EmptyBtnImg.scaleY / 2.0f -
                        star3AnimBtnImg.height *
                                star3AnimBtnImg.scaleY / 2.0f);
            else
                star3AnimBtnImg.y = (int) (star3EmptyBtnImg.y +
                        star3EmptyBtnImg.height * star3EmptyBtnImg.scaleY / 2.0f -
                        star3AnimBtnImg.height *
                                star3AnimBtnImg.scaleY / 2.0f) - STARS_YOFFSET;

            stage.addActor(star3AnimBtnImg);
        }
    }

    /**
     * Places a title and the run's score centered on the scroll. The title sits five parts offsets
     * below the star line, and the number sits four offsets below the title.
     */
    private void createGainedScore(Label.LabelStyle fontStyle, Label.LabelStyle scoreFontStyle)
    {
        gainedScoreTitleLbl = new Label(menuLocaleUtils.getGainedScoreTitleText(), fontStyle);
        gainedScoreTitleLbl.x = (int) (bgImg.getBGl().x +
                menuScreensUtils.getLppScrollBounds().x +
                menuScreensUtils.getLppScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2.0f - game
                        .getGraphicsLoader()
                        .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize())
                        .getBounds(menuLocaleUtils.getGainedScoreTitleText()).width / 2.0f +
                GameUtils.getRightOffset() / 2.0f);
        // Starts from the same three-quarter height used for the stars and moves down by five
        // parts offsets.
        gainedScoreTitleLbl.y = (int) (bgImg.getBGl().y +
                menuScreensUtils.getLppScrollBounds().y +
                menuScreensUtils.getLppScrollBounds().height * menuScreensUtils.getLpScaleCoef() * 3.0f / 4.0f -
                menuScreensUtils.getLpScrollPartsOffset() * 5.0f - game
                .getGraphicsLoader()
                .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize())
                .getBounds(menuLocaleUtils.getGainedScoreTitleText()).height / 2.0f + GameUtils
                .getBottomOffset() / 2.0f);
        stage.addActor(gainedScoreTitleLbl);

        // The score text is measured with the score font so that the number can be centered.
        String gainedScoreStr = Integer.valueOf(gainedPoints).toString();
        gainedScoreLbl = new Label(gainedScoreStr, scoreFontStyle);
        gainedScoreLbl.x = (int) (bgImg.getBGl().x +
                menuScreensUtils.getLppScrollBounds().x +
                menuScreensUtils.getLppScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2.0f - game
                        .getGraphicsLoader()
                        .getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize())
                        .getBounds(gainedScoreStr).width / 2.0f +
                GameUtils.getRightOffset() / 2.0f);
        // The number's position is worked out from the title label's final y, so moving the title
        // also moves the number.
        gainedScoreLbl.y = (int) (gainedScoreTitleLbl.y -
                menuScreensUtils.getLpScrollPartsOffset() * 4.0f -
                game
                        .getGraphicsLoader()
                        .getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize())
                        .getBounds(gainedScoreStr).height / 2.0f);
        stage.addActor(gainedScoreLbl);
    }

    /**
     * Shows the best score from the refreshed level info, laid out like the gained score but
     * anchored at half the scroll height minus six parts offsets.
     */
    private void createScore(Label.LabelStyle fontStyle, Label.LabelStyle scoreFontStyle)
    {
        bestScoreTitleLbl = new Label(menuLocaleUtils.getScoreTitleText(), fontStyle);
        bestScoreTitleLbl.x = (int) (bgImg.getBGl().x +
                menuScreensUtils.getLppScrollBounds().x +
                menuScreensUtils.getLppScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2.0f - game
                        .getGraphicsLoader()
                        .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize())
                        .getBounds(menuLocaleUtils.getScoreTitleText()).width / 2.0f +
                GameUtils.getRightOffset() / 2.0f);
        // Half the scaled scroll height, minus six offsets, minus half the text height.
        bestScoreTitleLbl.y = (int) (bgImg.getBGl().y +
                menuScreensUtils.getLppScrollBounds().y +
                menuScreensUtils.getLppScrollBounds().height * menuScreensUtils.getLpScaleCoef() / 2.0f -
                menuScreensUtils.getLpScrollPartsOffset() * 6.0f - game
                .getGraphicsLoader()
                .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize())
                .getBounds(menuLocaleUtils.getScoreTitleText()).height / 2.0f + GameUtils
                .getBottomOffset() / 2.0f);
        stage.addActor(bestScoreTitleLbl);

        // This reads the level info that saveLevelProgressToDb reloaded after recording this run.
        String bestScoreStr = Integer.toString(levelSettings.getLevelInfo().getGainedPoints());
        bestScoreLbl = new Label(bestScoreStr, scoreFontStyle);
        bestScoreLbl.x = (int) (bgImg.getBGl().x +
                menuScreensUtils.getLppScrollBounds().x +
                menuScreensUtils.getLppScrollBounds().width * menuScreensUtils.getLpScaleCoef() / 2.0f - game
                        .getGraphicsLoader()
                        .getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize())
                        .getBounds(bestScoreStr).width / 2.0f +
                GameUtils.getRightOffset() / 2.0f);
        // Like the gained score, the number hangs four offsets below its title.
        bestScoreLbl.y = (int) (bestScoreTitleLbl.y -
                menuScreensUtils.getLpScrollPartsOffset() * 4.0f -
                game
                        .getGraphicsLoader()
                        .getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize())
                        .getBounds(bestScoreStr).height / 2.0f);
        stage.addActor(bestScoreLbl);
    }

    /**
     * Builds a two-frame button: the pressed frame is one width to the right of the bounds origin.
     * It claims the touch on press, restores the normal frame on release, and goes to the main
     * menu only if released inside.
     */
    private void createPlayBtn(Label.LabelStyle playFontStyle)
    {
        //playBtnImg
        playBtnImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils
                                                                                             .getLpPlayBtnTexPath()),
                                                 (int) menuScreensUtils.getLpPlayBtnBounds().x,
                                                 (int) menuScreensUtils.getLpPlayBtnBounds().y,
                                                 (int) menuScreensUtils.getLpPlayBtnBounds().width,
                                                 (int) menuScreensUtils.getLpPlayBtnBounds().height),
                               Scaling.none,
                               1)
        {
            @Override
            public boolean touchDown(float x, float y, int pointer)
            {
                // Accepts only the first pointer and only inside the actor's local bounds.
                if (pointer <= 0 && 0 <= x && x <= width && height >= y && y >= 0)
                {
                    // Shows the pressed frame, one region width to the right of the normal frame.
                    setRegion(new TextureRegion(
                            game.getGraphicsLoader().getTexture(menuScreensUtils.getLpPlayBtnTexPath()),
                            (int) (menuScreensUtils.getLpPlayBtnBounds().x + menuScreensUtils.getLpPlayBtnBounds().width),
                            (int) menuScreensUtils.getLpPlayBtnBounds().y,
                            (int) menuScreensUtils.getLpPlayBtnBounds().width,
                            (int) menuScreensUtils.getLpPlayBtnBounds().height));
                    // Returning true makes the stage send the matching touchUp to this actor, even
                    // if the finger is released outside.
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(float x, float y, int pointer)
            {
                // The normal frame is restored on every release of the first pointer, wherever it
                // ends.
                if (pointer <= 0)
                {
                    setRegion(new TextureRegion(
                            game.getGraphicsLoader().getTexture(menuScreensUtils.getLpPlayBtnTexPath()),
                            (int) menuScreensUtils.getLpPlayBtnBounds().x,
                            (int) menuScreensUtils.getLpPlayBtnBounds().y,
                            (int) menuScreensUtils.getLpPlayBtnBounds().width,
                            (int) menuScreensUtils.getLpPlayBtnBounds().height));
                    // Navigates only when the release point is still within the button, so sliding
                    // off cancels the action.
                    if (0 <= x && x <= width && height >= y && y >= 0)
                        toMainMenuScreen();
                }
            }
        };

        playBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        playBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        // Centered horizontally on the scroll.
        playBtnImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppScrollBounds().x +
                menuScreensUtils.getLppScrollBounds().width *
                        menuScreensUtils.getLpScaleCoef() / 2.0f -
                playBtnImg.width *
                        playBtnImg.scaleX / 2.0f + GameUtils.getRightOffset() / 2.0f);
        // The button's top edge is at a quarter of the scroll's scaled height minus two parts
        // offsets, because its full scaled height is subtracted.
        playBtnImg.y = (int) (bgImg.getBGl().y +
                menuScreensUtils.getLppScrollBounds().y +
                menuScreensUtils.getLppScrollBounds().height *
                        menuScreensUtils.getLpScaleCoef() / 4.0f -
                menuScreensUtils.getLpScrollPartsOffset() * 2.0f -
                playBtnImg.height *
                        playBtnImg.scaleY + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(playBtnImg);

        // The caption is added after the button, so it is drawn on top of it.
        playLbl = new Label(menuLocaleUtils.getReplayText(), playFontStyle);
        // Centered on the button using the measured text size. The divisors 1.95 and 1.5 move it
        // slightly away from exact centering.
        playLbl.x = (int) (playBtnImg.x + playBtnImg.width * playBtnImg.scaleX / 2.0f -
                game
                        .getGraphicsLoader()
                        .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize())
                        .getBounds(menuLocaleUtils.getReplayText()).width / 1.95f);
        playLbl.y = (int) (playBtnImg.y + playBtnImg.height * playBtnImg.scaleY / 2.0f -
                game
                        .getGraphicsLoader()
                        .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpMainFontSize())
                        .getBounds(menuLocaleUtils.getReplayText()).height / 1.50f);
        stage.addActor(playLbl);
    }

    /**
     * Chooses a coins-only panel or a wider coins-and-item panel from the same texture, then
     * builds the coins part and, if an item was won, the item part.
     */
    private void createAwardPanel()
    {
        // The -1 test matches the one in createBG, so the title text and the panel variant always
        // agree.
        if (gainedCollectionItem == -1)
        {
            //award panel
            awardPanelImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils
                                                                                                    .getLppAwardTexPath())
                    ,
                                                        (int) menuScreensUtils
                                                                .getLppCoinsPanelBounds().x,
                                                        (int) menuScreensUtils
                                                                .getLppCoinsPanelBounds().y,
                                                        (int) menuScreensUtils
                                                                .getLppCoinsPanelBounds().width,
                                                        (int) menuScreensUtils
                                                                .getLppCoinsPanelBounds().height),
                                      Scaling.none,
                                      1);
        }
        else
        {
            //award panel
            awardPanelImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils
                                                                                                    .getLppAwardTexPath()),
                                                        (int) menuScreensUtils.getLppCoinsItemPanelBounds().x,
                                                        (int) menuScreensUtils.getLppCoinsItemPanelBounds().y,
                                                        (int) menuScreensUtils.getLppCoinsItemPanelBounds().width,
                                                        (int) menuScreensUtils.getLppCoinsItemPanelBounds().height),
                                      Scaling.none,
                                      1);
        }
        // Both panel variants use the same scale and anchor point.
        awardPanelImg.scaleX = menuScreensUtils.getLpScaleCoef();
        awardPanelImg.scaleY = menuScreensUtils.getLpScaleCoef();
        awardPanelImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppAwardPanelPos().x +
                GameUtils.getRightOffset() / 2.0f);
        // The anchor is the panel's top edge: its scaled height is subtracted from the anchor y to
        // get the bottom.
        awardPanelImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppAwardPanelPos().y -
                awardPanelImg.height *
                        awardPanelImg.scaleY + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(awardPanelImg);
        //component fonts
        Label.LabelStyle coinsFontStyle = new Label.LabelStyle(game.getGraphicsLoader().getFont("data/font/hobostd.ttf",
                                                                                                menuScreensUtils.getLpScoreFontSize()),
                                                               new Color(1.0f, 1.0f, 1.0f, 1.0f));
        Label.LabelStyle colItemFontStyle = new Label.LabelStyle(game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                                                                                                  menuScreensUtils.getLpScrollsTitleFontSize()),
                                                                 new Color(0.2588f, 0.1058f, 0.0f, 1.0f));
        Label.LabelStyle colBtnFontStyle = new Label.LabelStyle(game
                                                                        .getGraphicsLoader()
                                                                        .getFont(StringUtils.pirateFontPath,
                                                                                 menuScreensUtils.getLpBuyFontSize()),
                                                                new Color(0.4f, 0.2784f, 0.0f, 1.0f));
        //component
        createCoinsPanel(coinsFontStyle);
        // The item widgets are built only when an item was won; otherwise their fields stay null.
        if (gainedCollectionItem != -1)
            createCollectionItemPanel(colItemFontStyle, colBtnFontStyle);
    }

    /**
     * Shows the coin icon and the amount centered on the award panel. Tapping and releasing on the
     * icon shows a tooltip.
     */
    private void createCoinsPanel(Label.LabelStyle coinsFontStyle)
    {
        //coins
        coinsImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils
                                                                                           .getLppCoinsTexPath()),
                                               (int) menuScreensUtils.getLppCoinsBounds().x,
                                               (int) menuScreensUtils.getLppCoinsBounds().y,
                                               (int) menuScreensUtils.getLppCoinsBounds().width,
                                               (int) menuScreensUtils.getLppCoinsBounds().height),
                             Scaling.none,
                             1)
        {
            @Override
            public boolean touchDown(float x, float y, int pointer)
            {
                // Plays the click on press and claims the touch, so this actor gets the touchUp
                // that shows the tooltip.
                if (pointer <= 0 && 0 <= x && x <= width && height >= y && y >= 0)
                {
                    //play sound
                    playButtonSound();
                    // The tooltip is shown on release rather than on press. By the time of
                    // release, InputHandler has already disposed the previous tooltip.
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(float x, float y, int pointer)
            {
                // The tooltip appears only if the release is inside the icon.
                if (pointer <= 0 && 0 <= x && x <= width && height >= y && y >= 0)
                {
                    String tip = menuLocaleUtils.getCoinsText();

                    //show tip
                    showTooltip(4,
                                tip,
                                (int) (coinsImg.x + width * coinsImg.scaleX / 2.0f),
                                (int) (coinsImg.y + height * coinsImg.scaleY / 2.0f));
                }
            }
        };
        coinsImg.scaleX = menuScreensUtils.getLpScaleCoef();
        coinsImg.scaleY = menuScreensUtils.getLpScaleCoef();
        coinsImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppAwardPanelPos().x +
                awardPanelImg.width * awardPanelImg.scaleX / 2.0f -
                coinsImg.width * coinsImg.scaleX / 2.0f + GameUtils.getRightOffset() / 2.0f);
        // The icon hangs below the panel's top by 4/3 of its scaled height. For example, a 30 px
        // tall icon at scale 1 has its bottom 40 px below the anchor.
        coinsImg.y = (int) (bgImg.getBGl().y +
                menuScreensUtils.getLppAwardPanelPos().y -
                coinsImg.height * coinsImg.scaleY * 4.0f / 3.0f + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(coinsImg);

        //get title coins
        String coinsStr = Integer.toString(gainedMoney);
        // gainedMoney is shown as an integer. It would read -1 only if getGainedMoney returned
        // that.
        coinsLbl = new Label(coinsStr, coinsFontStyle);
        coinsLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppAwardPanelPos().x +
                awardPanelImg.width * awardPanelImg.scaleX / 2.0f - game
                        .getGraphicsLoader()
                        .getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize())
                        .getBounds(coinsStr).width / 2.0f + GameUtils.getRightOffset() / 2.0f);
        // The amount sits three and a half parts offsets below the icon.
        coinsLbl.y = (int) (coinsImg.y -
                menuScreensUtils.getLpScrollPartsOffset() * 3.5f -
                game
                        .getGraphicsLoader()
                        .getFont("data/font/hobostd.ttf", menuScreensUtils.getLpScoreFontSize())
                        .getBounds(coinsStr).height / 2.0f);
        // The coins label is added last in this method, so it is drawn over the icon and the
        // panel.
        stage.addActor(coinsLbl);
    }

    /**
     * Adds the item caption, the item image loaded from the database record, and a collections
     * button that starts loading the collection screen's assets.
     */
    private void createCollectionItemPanel(Label.LabelStyle colItemFontStyle, Label.LabelStyle colBtnFontStyle)
    {
        colItemLbl = new Label(menuLocaleUtils.getColItemText(), colItemFontStyle);
        // Centering is set on the label itself as well, because the text may span several lines.
        colItemLbl.setAlignment(1);
        // Width is measured with getMultiLineBounds so that multi-line text is centered on its
        // widest line.
        colItemLbl.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppAwardPanelPos().x +
                awardPanelImg.width * awardPanelImg.scaleX / 2.0f - game
                        .getGraphicsLoader()
                        .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize())
                        .getMultiLineBounds(menuLocaleUtils.getColItemText()).width / 2.0f +
                GameUtils.getRightOffset() / 2.0f);
        // Placed just above the panel's vertical middle, dividing by 1.97 instead of 2.
        colItemLbl.y = (int) (awardPanelImg.y +
                awardPanelImg.height * awardPanelImg.scaleY / 1.97f -
                game
                        .getGraphicsLoader()
                        .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpScrollsTitleFontSize())
                        .getBounds(menuLocaleUtils.getColItemText()).height / 2.0f);
        stage.addActor(colItemLbl);

        // Looks up the won item's record by order number. Its texture path and region rectangle
        // are used directly for the image below.
        final CollectionItem colItemData = game.getDbAdapter().getCollectionItemById(gainedCollectionItem);
        //col item
        colItemImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture2(colItemData.texturePath),
                                                 colItemData.rx,
                                                 colItemData.ry,
                                                 colItemData.rw,
                                                 colItemData.rh),
                               Scaling.none,
                               1)
        {
            @Override
            public boolean touchDown(float x, float y, int pointer)
            {
                if (pointer <= 0 && 0 <= x && x <= width && height >= y && y >= 0)
                {
                    //play sound
                    playButtonSound();
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(float x, float y, int pointer)
            {
                // Like the coins, the tooltip appears only on a release inside the image.
                if (pointer <= 0 && 0 <= x && x <= width && height >= y && y >= 0)
                {
                    // The tooltip puts the area name on the first line and the processed item name
                    // below it.
                    String tip = colItemData.areaName + "\n" + TipTextProcessor.prepareTipName(colItemData.name);

                    //show tip
                    showTooltip(4,
                                tip,
                                (int) (colItemImg.x + width * colItemImg.scaleX / 2.0f),
                                (int) (colItemImg.y + height * colItemImg.scaleY / 2.0f));
                }
            }
        };
        // The item image has its own scale factor, separate from the shared layout scale.
        colItemImg.scaleX = menuScreensUtils.getLppColItemScaleCoef();
        colItemImg.scaleY = menuScreensUtils.getLppColItemScaleCoef();
        colItemImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppColItemPos().x -
                colItemImg.width * colItemImg.scaleX / 2.0f + GameUtils.getRightOffset() / 2.0f);
        colItemImg.y = (int) (bgImg.getBGl().y + menuScreensUtils.getLppColItemPos().y -
                colItemImg.height * colItemImg.scaleY / 2.0f + GameUtils.getBottomOffset() / 2.0f);
        stage.addActor(colItemImg);

        //colBtn
        colBtnImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils
                                                                                            .getLppColBtnTexPath()),
                                                (int) menuScreensUtils.getLppColBtnBounds().x,
                                                (int) menuScreensUtils.getLppColBtnBounds().y,
                                                (int) menuScreensUtils.getLppColBtnBounds().width,
                                                (int) menuScreensUtils.getLppColBtnBounds().height),
                              Scaling.none,
                              1)
        {
            @Override
            public boolean touchDown(float x, float y, int pointer)
            {
                // Plays the collections click sound instead of the regular button click.
                if (pointer <= 0 && 0 <= x && x <= width && height >= y && y >= 0)
                {
                    //sound
                    playCollectionsButtonSound();
                    // The pressed frame is the cell below the normal one (y + height). The play
                    // and exit buttons step sideways instead.
                    setRegion(new TextureRegion(
                            game.getGraphicsLoader().getTexture(menuScreensUtils.getLppColBtnTexPath()),
                            (int) menuScreensUtils.getLppColBtnBounds().x,
                            (int) (menuScreensUtils.getLppColBtnBounds().y + menuScreensUtils
                                    .getLppColBtnBounds()
                                    .height),
                            (int) menuScreensUtils.getLppColBtnBounds().width,
                            (int) menuScreensUtils.getLppColBtnBounds().height));
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(float x, float y, int pointer)
            {
                // The normal frame is restored on any first-pointer release. Loading starts only
                // if the release is inside.
                if (pointer <= 0)
                {
                    setRegion(new TextureRegion(
                            game.getGraphicsLoader().getTexture(menuScreensUtils.getLppColBtnTexPath()),
                            (int) menuScreensUtils.getLppColBtnBounds().x,
                            (int) menuScreensUtils.getLppColBtnBounds().y,
                            (int) menuScreensUtils.getLppColBtnBounds().width,
                            (int) menuScreensUtils.getLppColBtnBounds().height));
                    // This only queues the assets and sets the loading flag; update does the
                    // screen switch once they finish.
                    if (0 <= x && x <= width && height >= y && y >= 0)
                        loadCollectionScreenResources();
                }
            }
        };
        colBtnImg.scaleX = menuScreensUtils.getLpScaleCoef();
        colBtnImg.scaleY = menuScreensUtils.getLpScaleCoef();
        colBtnImg.x = (int) (bgImg.getBGl().x + menuScreensUtils.getLppAwardPanelPos().x +
                awardPanelImg.width * awardPanelImg.scaleX / 2.0f -
                colBtnImg.width * colBtnImg.scaleX / 2.0f + GameUtils.getRightOffset() / 2.0f);
        // The button's bottom sits eight parts offsets above the bottom of the award panel.
        colBtnImg.y = (int) (awardPanelImg.y + menuScreensUtils.getLpScrollPartsOffset() * 8.0f);
        stage.addActor(colBtnImg);

        colBtnLbl = new Label(menuLocaleUtils.getCollectionsText(), colBtnFontStyle);
        colBtnLbl.x = (int) (colBtnImg.x + colBtnImg.width * colBtnImg.scaleX / 2.0f - game
                .getGraphicsLoader()
                .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpBuyFontSize())
                .getBounds(menuLocaleUtils.getCollectionsText()).width / 2.0f);
        colBtnLbl.y = (int) (colBtnImg.y + colBtnImg.height * colBtnImg.scaleY / 2.0f - game
                .getGraphicsLoader()
                .getFont(StringUtils.pirateFontPath, menuScreensUtils.getLpBuyFontSize())
                .getBounds(menuLocaleUtils.getCollectionsText()).height / 1.5f);
        stage.addActor(colBtnLbl);
    }

    /**
     * Creates the tooltip at the given center point, using tooltip type, nine-patch sizes and font
     * from the shared settings. It assigns the result to starTooltip, the field that present draws
     * and InputHandler disposes.
     */
    private void showTooltip(int tooltipType, String tip, int x, int y)
    {
        // The tip text is processed by TipTextProcessor first. The font and size match the ones
        // present passes when drawing.
        starTooltip = new Tooltip(tooltipType,
                                  game.getGraphicsLoader().getTooltipTexture(tooltipType),
                                  (int) menuScreensUtils.getLmTooltipRgnBounds().width,
                                  (int) menuScreensUtils.getLmTooltipRgnBounds().height,
                                  (int) menuScreensUtils.getLmTooltipNinePatchBounds().x,
                                  (int) menuScreensUtils.getLmTooltipNinePatchBounds().y,
                                  (int) menuScreensUtils.getLmTooltipNinePatchBounds().width,
                                  (int) menuScreensUtils.getLmTooltipNinePatchBounds().height,
                                  x,
                                  y,
                                  TipTextProcessor.prepareTipText(tip),
                                  game
                                          .getGraphicsLoader()
                                          .getFont("data/font/myriadproregular.ttf", menuScreensUtils
                                                  .getTooltipFontSize()));

        // The batch is created lazily, the first time any tooltip is shown. The same batch is
        // reused afterwards and disposed with the screen.
        if (batch == null)
            batch = new SpriteBatch();
    }

    //Common resource loading
    private void loadCollectionScreenResources()
    {
        // The popup is attached to the stage so it is drawn over the screen while assets load.
        progressPopup = new ProgressPopup(game, stage);
        progressPopup.startWaiting();
        // This flag is set before queuing, and update then polls the manager every frame.
        collectionScreenLoading = true;
        // The collection screen's own static method queues its assets on the shared manager, so
        // they are ready when CollectionScreen is built.
        CollectionScreen.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
    }

    //Input handler
    private void createInputHandler()
    {
        // Order matters: InputHandler sees each event before the stage. It closes any open tooltip
        // on every touch before a tapped icon opens a new one.
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new InputHandler());
        // The stage gets an event only if InputHandler did not handle it. InputHandler claims
        // touches only on the exit button.
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catching the back key lets keyUp with keycode 4 return to the main menu instead of the
        // system default.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Handles what the stage actors do not: keys, closing tooltips on any touch, and the exit
     * button, which is hit-tested here instead of through the stage.
     */
    private class InputHandler extends InputAdapter
    {
        @Override
        public boolean keyUp(int keycode)
        {
            boolean handled = true;
            // Keycodes 131 and 4 both go to the main menu; any other key is left for the next
            // processor.
            if (keycode == 131)
                toMainMenuScreen();
            else if (keycode == 4) //back key
                toMainMenuScreen();
            else
                handled = false;
            return (handled);
        }

        @Override
        public boolean touchDown(int x, int y, int pointer, int button)
        {
            boolean handled = false;
            // Only the first pointer is handled; extra fingers pass through to the stage with
            // handled false.
            if (pointer <= 0)
            {
                // Touching anywhere closes both kinds of tooltip, so tapping an icon replaces its
                // tooltip instead of stacking a second one.
                if (localeTooltip != null)
                    removeLocaleTooltip();

                // starTooltip is disposed here before the stage's touchDown or touchUp handlers
                // can call showTooltip again.
                if (starTooltip != null)
                {
                    starTooltip.dispose();
                    starTooltip = null;
                }

                // Screen touch y runs downward while stage y runs upward, so y is flipped against
                // the virtual height before isInside tests the exit button.
                if (isInside(x, (int) (GameUtils.SCREEN_HEIGHT - y), exitBtnImg))
                {
                    exitIsDown = true;
                    exitBtnChangeRegion(true);
                    handled = true;
                }
            }
            return (handled);
        }

        @Override
        public boolean touchUp(int x, int y, int pointer, int button)
        {
            boolean handled = false;
            if (pointer <= 0)
            {
                // The released frame is restored on every first-pointer release, even when the
                // press did not start on the exit button.
                exitBtnChangeRegion(false);
                // Exits only if the press started on the button (exitIsDown) and the release is
                // also on it. Otherwise the press state is cleared.
                if ((isInside(x, (int) (GameUtils.SCREEN_HEIGHT - y), exitBtnImg)) && (exitIsDown))
                {
                    toMainMenuScreen();
                    handled = true;
                }
                else
                    exitIsDown = false;
            }
            return (handled);
        }
    }

    //Routing
    private void toMainMenuScreen()
    {
        // Every way back to the main menu plays the click sound first, including the keys.
        playButtonSound();
        // The new main menu screen opens in its zoom-in start mode.
        game.setScreen(new MainMenuScreen(game, GameUtils.mapCameraZoomMode.START_WITH_ZOOM_IN_MODE));
    }

    private void toCollectionsScreen()
    {
        // Called only from update once the collection assets are loaded, so CollectionScreen can
        // use them at once.
        game.setScreen(new CollectionScreen(game));
    }

    //UTILS
    private void init()
    {
        // Fetches the shared layout and locale helpers; every create method depends on them.
        menuScreensUtils = MenuScreensManager.getMenuScreensUtils();
        menuLocaleUtils = MenuLocaleManager.getMenuLocaleUtils();
    }

    /**
     * Restarts the main-screen music only when music is enabled. When it is disabled, this method
     * does nothing, including not stopping music that is already playing.
     */
    private void playMusic()
    {
        //get sound settings
        SettingsData set = game.getDbAdapter().getSettingsData();

        //stop / play background music
        if (set.musicOn)
        {
            // The current track is stopped first, so the main-screen track starts from a clean
            // state.
            game.getGraphicsLoader().getSoundManager().stopMusic();
            game.getGraphicsLoader().getSoundManager().playMainScreenMusic();
        }
    }

    /**
     * Reads the settings from the database on each click, so a sound setting changed elsewhere
     * takes effect immediately.
     */
    private void playButtonSound()
    {
        //get sound settings
        SettingsData set = game.getDbAdapter().getSettingsData();

        //play button sound
        if (set.soundOn)
            game.getGraphicsLoader().getSoundManager().playButtonClick();
    }

    /**
     * Same settings check as playButtonSound, but plays the separate collections click used by the
     * collection button.
     */
    private void playCollectionsButtonSound()
    {
        //get sound settings
        SettingsData set = game.getDbAdapter().getSettingsData();

        //play button sound
        if (set.soundOn)
            game.getGraphicsLoader().getSoundManager().playButtonCollectionsClick();
    }
}
