/*
 * Draws a slot machine's status area: a line-bet label and number, either the total bet or a
 * pulsing win label over a looping star animation, and the coin and lives counts. Callers must
 * first set positions through the set...Coordinates and set...Center methods, because every
 * refresh step reads those centre vectors to place its text. After that, refreshBetSums,
 * showWinMessage, refreshCoins and refreshLifes update the values. The displayingBet flag is
 * shared state: showWinMessage clears it, refreshBetSums sets it, and both render and update
 * branch on it.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;

//draws bet, win sum, coins and lives
public class StatusBar {

    /**
     * Indexes into the icon texture array passed to createSprites; only the first three are read
     * in this class.
     */
    public static final int TOTAL_BET_TEXT_INDEX = 0;
    public static final int LINE_BET_TEXT_INDEX = 1;
    public static final int WIN_INDEX = 2;
    public static final int SPIN_TEXT_INDEX = 3;
    public static final int FREE_SPIN_AVAILABLE_TEXT_INDEX = 4;

    /**
     * Bounds of the win label's pulse. The scale moves one step per render call, so going from 0.5
     * to 1.5 takes 40 frames and a full up-and-down cycle takes 80.
     */
    private final float MIN_SPRITE_SCALE = .5f;
    private final float MAX_SPRITE_SCALE = 1.5f;
    private final float SPRITE_SCALE_STEP = .025f;

    /**
     * Current win-label scale, starting at the minimum. It is never reset when a new win starts,
     * so each win resumes the pulse where the last one stopped.
     */
    private float currentSpriteScaleStep = MIN_SPRITE_SCALE;
    /**
     * True while the pulse is shrinking; it flips only when the scale lands within 0.0001 of a
     * bound.
     */
    private boolean scaleDown;

    private Sprite betSprite;
    private Sprite winSprite;
    private Sprite totalBetSprite;


    private int betPerLine;
    private Vector2 lifesCenter;
    private int totalBet;
    private int prizeSum;

    /**
     * The centre vectors are stored as given, and the X/Y pairs are the top-left font draw
     * positions derived from them and the text bounds.
     */
    private Vector2 lineBetSumCenter;
    private int betLineX, betLineY;

    private Vector2 coinsCenter;
    private int coinsX, coinsY;
    private String coinsText;

    private int livesX, livesY;
    private String lifesText;

    private Vector2 totalBetSumCenter;
    private int betSumX, betSumY;

    private int prizeSumX, prizeSumY;


    /**
     * Chooses between the total bet and the win display in render, and gates the star animation in
     * update.
     */
    private boolean displayingBet;

    /**
     * Frame grid of the star sheet and the time per frame in seconds; the animation is read in
     * looping mode.
     */
    private final int FRAMES_W = 5;
    private final int FRAMES_H = 2;
    private final int TOTAL_FRAMES = 10;
    private final float FULL_DURATION = .5f;
    private final float FRAME_DURATION = .05f;
    private float animationTime;

    private Animation starsAnimation;
    private Sprite starAnimationKeyFrame;
    private BitmapFont font;
    /**
     * Brown tone used for the bet, win and coin text; the lives count is drawn in white.
     */
    private Color fontColor = new Color(.25f, .14f, .047f, 1);

    public StatusBar(SlotTextureLoader textureLoader, BitmapFont font) {
        this.font = font;
        // Starts in bet mode, so update does not advance the stars until a win is shown.
        displayingBet = true;
        createSprites(textureLoader.getStatusBarIcons());
        prepareStarsAniamtion(textureLoader);
    }

    /**
     * Drops references only and does not dispose the font or textures passed in. Render and the
     * refresh methods must not be called afterwards, since they use the nulled font and sprites.
     */
    public void dispose() {
        betSprite = null;
        winSprite = null;
        totalBetSprite = null;

        starsAnimation = null;
        starAnimationKeyFrame = null;

        font = null;
    }

    private void prepareStarsAniamtion(SlotTextureLoader loader) {
        // The keyframe sprite takes its size from the first frame, and setTotalBetCoordinates
        // later uses that size to centre it.
        TextureRegion[] frames = GraphicHepler.splitTexturesToFrames(loader.getStarsAnimationTexture(), FRAMES_H,
                FRAMES_W);
        starsAnimation = new Animation(FRAME_DURATION, frames);
        starAnimationKeyFrame = new Sprite(starsAnimation.getKeyFrame(0, true));
    }

    private void runStarsAnimation() {
        // Restarts the star loop from its first frame for a new win.
        animationTime = 0;
        starAnimationKeyFrame.setRegion(starsAnimation.getKeyFrame(0, true));
    }

    private void createSprites(Texture[] graphics) {
        // The icon array needs at least three entries, since indexes 0 to 2 are read.
        winSprite = new Sprite(graphics[WIN_INDEX]);
        totalBetSprite = new Sprite(graphics[TOTAL_BET_TEXT_INDEX]);
        betSprite = new Sprite(graphics[LINE_BET_TEXT_INDEX]);
    }

    public void setLineBetCoordinates(Vector2 labelCenter, Vector2 textCenter) {
        this.lineBetSumCenter = textCenter;
        // Centres the label sprite on labelCenter; the int casts keep it on whole pixels.
        betSprite.setPosition((int) (labelCenter.x - betSprite.getWidth() / 2),
                (int) (labelCenter.y - betSprite.getHeight() / 2));
        // This step reads lineBetSumCenter, so the field must be stored before it runs.
        refreshBetPerLineText();
    }

    public void setTotalBetCoordinates(Vector2 labelCenter, Vector2 textCenter) {
        this.totalBetSumCenter = textCenter;
        totalBetSprite.setPosition((int) (labelCenter.x - totalBetSprite.getWidth() / 2),
                (int) (labelCenter.y - totalBetSprite.getHeight() / 2));
        // The win label shares the total-bet label's spot, since only one of the two is drawn at a
        // time.
        winSprite.setPosition((int) (labelCenter.x - winSprite.getWidth() / 2),
                (int) (labelCenter.y - winSprite.getHeight() / 2));

        refreshTotalBetPerLineText();
        // Centres the star frame on the number's centre, behind the win sum.
        starAnimationKeyFrame.setPosition((int) (textCenter.x - starAnimationKeyFrame.getWidth() / 2),
                (int) (textCenter.y - starAnimationKeyFrame.getHeight() / 2));
    }

    public void setCoinsCenter(Vector2 coinsCenter, int coins) {
        this.coinsCenter = coinsCenter;
        refreshCoins(coins);
    }

    public void refreshCoins(int coins) {
        coinsText = ((Integer) coins).toString();
        BitmapFont.TextBounds coinsBounds = font.getBounds(coinsText);
        // BitmapFont draws from the text's top-left, so x moves left by half the width and y moves
        // up by half the height. For centre (100, 50) and bounds 30 by 12, this gives (85, 56).
        coinsX = (int) (coinsCenter.x - coinsBounds.width / 2);
        coinsY = (int) (coinsCenter.y + coinsBounds.height / 2);
    }

    public void setLifesCenter(Vector2 lifesCenter, int lifes) {
        this.lifesCenter = lifesCenter;
        refreshLifes(lifes);
    }

    /**
     * Uses the same centring as refreshCoins; setLifesCenter must run first so that lifesCenter is
     * set.
     */
    public void refreshLifes(int lifes) {
        lifesText = ((Integer) lifes).toString();
        BitmapFont.TextBounds lifesBounds = font.getBounds(lifesText);
        livesX = (int) (lifesCenter.x - lifesBounds.width / 2);
        livesY = (int) (lifesCenter.y + lifesBounds.height / 2);
    }

    private void refreshBetPerLineText() {
        String text = ((Integer) betPerLine).toString();
        BitmapFont.TextBounds bounds = font.getBounds(text);
        betLineX = (int) (lineBetSumCenter.x - bounds.width / 2);
        betLineY = (int) (lineBetSumCenter.y + bounds.height / 2);
    }

    private void refreshTotalBetPerLineText() {
        String text = ((Integer) totalBet).toString();
        BitmapFont.TextBounds bounds = font.getBounds(text);
        betSumX = (int) (totalBetSumCenter.x - bounds.width / 2);
        betSumY = (int) (totalBetSumCenter.y + bounds.height / 2);
    }

    /**
     * Stores the total only. Its text position and displayingBet stay as they are, so the number
     * is drawn at the spot computed by the last refreshBetSums or setTotalBetCoordinates.
     */
    public void showTotalBetMessage(int totalBet) {
        this.totalBet = totalBet;
    }

    /**
     * Switches render to the win display, places the sum and restarts the stars.
     */
    public void showWinMessage(int prizeSum) {
        this.prizeSum = prizeSum;
        displayingBet = false;
        refreshWinSum();
        runStarsAnimation();
    }

    private void refreshWinSum() {
        String text = ((Integer) prizeSum).toString();
        BitmapFont.TextBounds bounds = font.getBounds(text);
        // The sum is centred on the total-bet text centre, the same spot the total bet uses.
        prizeSumX = (int) (totalBetSumCenter.x - bounds.width / 2);
        prizeSumY = (int) (totalBetSumCenter.y + bounds.height / 2);
    }

    public void refreshBetSums(int totalBet, int betPerLine) {
        this.totalBet = totalBet;
        this.betPerLine = betPerLine;
        displayingBet = true;
        refreshBetPerLineText();
        refreshTotalBetPerLineText();
    }

    public void render(SpriteBatch batch) {
        // The colour is set at the start of each render because the font is shared and ends every
        // render in white.
        font.setColor(fontColor);
        displayBetPerLine(batch);
        if (displayingBet) {
            displayTotalBet(batch);
        } else {
            displayWinSum(batch);
        }
        font.draw(batch, coinsText, coinsX, coinsY);
        font.setColor(Color.WHITE);
        font.draw(batch, lifesText, livesX, livesY);
    }

    private void displayBetPerLine(SpriteBatch batch) {
        betSprite.draw(batch);
        font.draw(batch, ((Integer) betPerLine).toString(), betLineX, betLineY);
    }

    public void update(float deltaTime) {
        // Stars advance only while a win is shown; the time keeps growing, and the looping
        // keyframe lookup wraps it.
        if (!displayingBet) {
            animationTime += deltaTime;
            starAnimationKeyFrame.setRegion(starsAnimation.getKeyFrame(animationTime, true));
        }
    }

    private void displayWinSum(SpriteBatch batch) {
        // Stars are drawn first so the label and the sum appear over them.
        starAnimationKeyFrame.draw(batch);
        // Scaling happens once per render call, not per elapsed time, so the pulse speed follows
        // the frame rate.
        applyCyclingScaleToSprite(winSprite);
        winSprite.draw(batch);
        font.draw(batch, ((Integer) prizeSum).toString(), prizeSumX, prizeSumY);
    }

    private void displayTotalBet(SpriteBatch batch) {
        totalBetSprite.draw(batch);
        font.draw(batch, ((Integer) totalBet).toString(), betSumX, betSumY);
    }

    private void applyCyclingScaleToSprite(Sprite sprite) {
        float scaleDelta = scaleDown ? -SPRITE_SCALE_STEP : SPRITE_SCALE_STEP;
        currentSpriteScaleStep += scaleDelta;
        sprite.setScale(currentSpriteScaleStep);
        // Repeated float additions of 0.025 drift, so the bounds are matched within 0.0001 rather
        // than exactly.
        if (Math.abs(currentSpriteScaleStep - MAX_SPRITE_SCALE) < .0001) {
            scaleDown = true;
        } else if (Math.abs(currentSpriteScaleStep - MIN_SPRITE_SCALE) < .0001) {
            scaleDown = false;
        }
    }
}
