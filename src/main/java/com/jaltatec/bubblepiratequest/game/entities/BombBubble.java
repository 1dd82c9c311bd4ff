/*
 * Bomb bubble that counts down game steps once activated and then explodes. A neighbour activation
 * starts the countdown, and each gameStepOver while active lowers it by one. Reaching zero stops
 * the wick, plays a one-shot bang animation and notifies the events listener and sound manager.
 * While active, render redraws the remaining count as digit sprites centred on the bubble and
 * loops the wick animation. The bomb never chains with other bubbles, and creating its body ends
 * any countdown, calling onCutInactiveBomb if it was never activated.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.utils.DigitsHelper;

public class BombBubble extends Bubble {

    /**
     * Seconds since creation, reset to 0 at the bang so the bang animation starts from its first
     * frame.
     */
    private float stateTime;

    /**
     * active means counting down with the wick shown; isBang is set when the count reaches zero
     * and is never cleared.
     */
    private boolean active;
    private boolean isBang;

    private Sprite sprite;

    private Sprite wickKeyFrame;
    private Animation wickAnimation;
    private final int WICK_ANIMATION_COLS = 10;
    private final int WICK_ANIMATION_ROWS = 1;

    private Sprite bangKeyFrame;
    private TextureRegion[] bangFrames;
    private Animation bangAnimation;
    private final int BANG_ANIMATION_COLS = 5;
    private final int BANG_ANIMATION_ROWS = 5;

    private Sprite[] digitSprites;
    private int stepToBang;
    private TextureRegion[] digitsRegions;
    private final int NUMBERS_FRAMES_COLS = 5;
    private final int NUMBERS_FRAMES_ROWS = 2;

    private float digitsX;
    private float digitsY;

    public BombBubble(TextureRegion bombTexture, TextureRegion wickAnimationTexture, TextureRegion bangAnimationTexture, TextureRegion bombNumbers, int stepsToBang) {
        super(false, BubbleColor.NO_COLOR);
        sprite = new Sprite(bombTexture);
        sprite.setSize(viewWidth, viewHeight);
        sprite.setOrigin(viewRadius, viewRadius);

        // A zero count becomes 1 so the first step after activation explodes; 0 would be
        // decremented to -1 and never match zero.
        stepToBang = stepsToBang == 0 ? 1 : stepsToBang;
        prepareAnimations(wickAnimationTexture, bangAnimationTexture, bombNumbers);

        wickKeyFrame = new Sprite();
        // The wick sprite's size is set once here from a wick frame converted to world units.
        float convertedWidth = WorldConverter.convertToWorld(wickAnimation.getKeyFrame(Gdx.graphics.getDeltaTime(), true).getRegionWidth());
        float convertedHeight = WorldConverter.convertToWorld(wickAnimation.getKeyFrame(Gdx.graphics.getDeltaTime(), true).getRegionHeight());
        wickKeyFrame.setSize(convertedWidth, convertedHeight);

        bangKeyFrame = new Sprite();
        convertedWidth = WorldConverter.convertToWorld(bangFrames[0].getRegionWidth());
        convertedHeight = WorldConverter.convertToWorld(bangFrames[0].getRegionHeight());
        bangKeyFrame.setSize(convertedWidth, convertedHeight);
    }

    /**
     * Builds one sprite per digit and centres the row in the view box, using the first digit's
     * size for the sums. For example, two digits 0.2 wide in a 1.0 box give digitsX (1.0 − 0.4)/2
     * = 0.3.
     */
    private void refreshDigitsSprites(int value) {
        int[] digits = DigitsHelper.splitValueToDigits(value);
        digitSprites = getDigitsSprites(digits);
        digitsX = (viewWidth - (digitSprites.length * digitSprites[0].getWidth())) / 2;
        digitsY = (viewHeight - digitSprites[0].getHeight()) / 2;

        setupDigitSpritesPositions(new Vector2(digitsX, digitsY));
    }

    private Sprite[] getDigitsSprites(int[] digits) {
        Sprite[] result = new Sprite[digits.length];

        for (int i = 0; i < digits.length; i++) {
            result[i] = new Sprite(getDigitTexture(digits[i]));
            result[i].setSize(WorldConverter.convertToWorld(result[i].getWidth()), WorldConverter.convertToWorld(result[i].getHeight()));
        }
        return result;
    }

    /**
     * Each later digit starts at the previous digit's right edge, and all digits share the
     * baseline viewY plus the offset.
     */
    private void setupDigitSpritesPositions(Vector2 leftBottomPoint) {
        for (int i = 0; i < digitSprites.length; i++) {
            if (i > 0) {
                digitSprites[i].setPosition(digitSprites[i - 1].getX() + digitSprites[i - 1].getWidth(), viewY + leftBottomPoint.y);
            } else {
                digitSprites[i].setPosition(viewX + leftBottomPoint.x, viewY + leftBottomPoint.y);
            }
        }
    }

    /**
     * The wick frame duration is the frame delta at construction, so its speed depends on that
     * frame's timing.
     */
    private void prepareAnimations(TextureRegion wickAnimationTexture, TextureRegion bangAnimationTexture, TextureRegion bombNumbers) {
        wickAnimation = new Animation(Gdx.graphics.getDeltaTime(), GraphicHepler.splitTexturesToFrames(wickAnimationTexture, WICK_ANIMATION_ROWS, WICK_ANIMATION_COLS));
        bangFrames = GraphicHepler.splitTexturesToFrames(bangAnimationTexture, BANG_ANIMATION_ROWS, BANG_ANIMATION_COLS);
        digitsRegions = GraphicHepler.splitTexturesToFrames(bombNumbers, NUMBERS_FRAMES_ROWS, NUMBERS_FRAMES_COLS);
    }

    /**
     * Digit values 0 to 9 index regions from the numbers sheet, which is split with 2 rows and 5
     * columns.
     */
    private TextureRegion getDigitTexture(int value) {
        return digitsRegions[value];
    }

    private void drawDigitsSprites(SpriteBatch screenBatch) {
        for (Sprite digitSprite : digitSprites) {
            digitSprite.draw(screenBatch);
        }
    }

    @Override
    public void render(SpriteBatch screenBatch) {
        stateTime += Gdx.graphics.getDeltaTime();

        sprite.draw(screenBatch);

        if (active) {
            // Rebuilt on every active frame so the shown count follows reduceBombStep.
            refreshDigitsSprites(stepToBang);
            drawDigitsSprites(screenBatch);

            wickKeyFrame.setRegion(wickAnimation.getKeyFrame(stateTime, true));
            wickKeyFrame.draw(screenBatch);
        }

        if (isBang) {
            // The bang does not loop and is no longer drawn after its last frame, while the bomb
            // sprite keeps drawing.
            if (!bangAnimation.isAnimationFinished(stateTime)) {
                bangKeyFrame.setRegion(bangAnimation.getKeyFrame(stateTime, false));
                bangKeyFrame.draw(screenBatch);
            }
        }

        super.postRender();
    }

    /**
     * Only the step that lands exactly on zero triggers the bang. The bang frame duration is twice
     * the current frame delta, and the listener is told before the sound plays.
     */
    public void reduceBombStep() {
        stepToBang--;

        if (stepToBang == 0) {
            active = false;
            isBang = true;

            stateTime = 0;
            bangAnimation = new Animation(Gdx.graphics.getDeltaTime() * 2, bangFrames);
            bubbleEventsListener.onBombBangs();
            soundManager.bombExploded();
        }
    }

    @Override
    public void onViewPositionChanged(float x, float y) {
        sprite.setPosition(x, y);

        Vector2 center = super.getBubbleCenter();
        // The bang frame is centred on the bubble centre.
        bangKeyFrame.setPosition(center.x - bangKeyFrame.getWidth() / 2, center.y - bangKeyFrame.getHeight() / 2);

        Vector2 wickPosition = WorldConverter.convertToWorld(ConfigManager.getOriginConfig().getBallsConfig().getWickPoisition());
        // The configured wick y is measured from the sprite top, so it is flipped against the
        // sprite height.
        wickPosition.y = (sprite.getHeight() - wickPosition.y);

        wickKeyFrame.setPosition(viewX + wickPosition.x, viewY + wickPosition.y);
    }

    @Override
    public void gameStepOver() {
        // Steps count only while active; an inactive or exploded bomb ignores them.
        if (active) {
            reduceBombStep();
        }
    }

    @Override
    public void onRotateView(float degrees) {

    }

    @Override
    public void onNeighbourActivated() {
        // The guard keeps repeated activations from sending more notifications or sounds, and it
        // does not reset the count.
        if (!active) {
            active = true;
            bubbleEventsListener.onBombActivate();
            soundManager.bombActivated();
        }
    }

    @Override
    public void dispose() {
        sprite = null;
        wickKeyFrame = null;
        bangKeyFrame = null;
        digitSprites = null;
        digitsRegions = null;
        bangFrames = null;
        wickAnimation = null;
        bangAnimation = null;
    }

    @Override
    public void onBodyCreated() {
        // After this, active stays false, so the wick and digits stop drawing.
        if (!active) {
            bubbleEventsListener.onCutInactiveBomb();
        }

        active = false;
    }

    @Override
    public boolean canChainWith(Bubble connectedBubble) {
        return false;
    }

    @Override
    public void onBubbleBodyPositionUpdated() {
        // The view box is the body centre minus viewRadius on both axes, and the sprite rotates by
        // the body angle in degrees around the origin set in the constructor.
        currentBodyCenter = body.getWorldPoint(body.getLocalCenter());

        viewX = currentBodyCenter.x - viewRadius;
        viewY = currentBodyCenter.y - viewRadius;

        sprite.setPosition(viewX, viewY);
        sprite.setRotation((float) Math.toDegrees(body.getAngle()));
    }
}
