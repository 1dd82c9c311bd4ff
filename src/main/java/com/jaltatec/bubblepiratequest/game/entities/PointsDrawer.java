/*
 * Tracks a level's score and draws it as a vertical fill gauge with three star thresholds.
 * onPointsAdded adds up points and grows the fill. When a threshold is crossed, it starts a
 * glowworm tween toward the new star's slot. When the tween completes, a frame animation starts,
 * and when that ends the star sound plays. render reads the flags these steps set and hides the
 * newest star until both animations finish. The tween manager passed in must be updated elsewhere
 * for the tween to advance.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Expo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.game.sound.GameScreenSoundPlayer;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.Map;

public class PointsDrawer {

    /**
     * The number of star slots, which is also how many thresholds are read from pointsValues.
     */
    private final int MAX_STARS = 3;
    private final String INDICATOR_BORDER = "INDICATOR_BORDER";
    private final String INDICATOR_BACK = "INDICATOR_BACK";
    private final String INDICATOR_STRIPE = "INDICATOR_STRIPE";
    private final String INDICATOR_FILL = "INDICATOR_FILL";
    private final String GLOWWORMS_KEY = "A_POINTS_GLOWWORMS";
    private final String STAR_ANIMATION_KEY = "A_POINTS_STAR_FRAMES";
    private final int STAR_FRAMES_COLS = 7;
    private final int STAR_FRAMES_ROWS = 2;
    /**
     * The upper bound of the fill, as a multiple of the fill texture's full height, read from the
     * level's background config.
     */
    private final float MAX_FILL_MULTIPLIER;

    private TweenManager tweenManager;
    /**
     * Three running totals: pure points, fractional bonus points, and their combined int sum,
     * which is checked against the thresholds.
     */
    private int purePointsAchieved;
    private float bonusPointsAchieved;
    private int totallyPointsAchieved;
    private Sprite indicatorBackSprite, indicatorBorderSprite, glowwormSprite, indicatorFillSprite;
    private Sprite[] indicatorStripe;
    private Sprite[] starSprites;
    private float maxPoints;
    /**
     * The total that earns the next star. After the last star it becomes 999999, so no further
     * star is counted.
     */
    private int nextPointsLimit;
    private float indicatorSourceHeight;
    private int[] pointsValues;
    private TextureRegion starTextureRegion;
    private TextureRegion[] starAnimationFrames;
    private int stars;
    private float stateTime;
    private Animation starAnimation;
    private Sprite starAnimationKeyFrame;
    private boolean playStarAnimation, playGlowwormsAnimation;
    private GameScreenSoundPlayer soundPlayer;
    private Vector2 newStarPosition;

    public PointsDrawer(Map<String, TextureRegion> textures, int[] pointsValues, TweenManager tweenManager, GameScreenSoundPlayer soundPlayer) {
        this.soundPlayer = soundPlayer;
        this.tweenManager = tweenManager;
        GameLevelConfig.BackgroundConfig backgroundConfig = ConfigManager.getOriginConfig().getBackgroundConfig();
        MAX_FILL_MULTIPLIER = backgroundConfig.getFillPointsMaxMultiplier();
        // The config position is converted to world units and shifted by the world offsets. The
        // back, border and fill sprites are then lowered by the bottom offset.
        Vector2 indicatorPosition = WorldConverter.convertToWorld(new Vector2(backgroundConfig.getPointsIndicatorPosition()));
        indicatorPosition.x += WorldConverter.WX_OFFSET;
        indicatorPosition.y += WorldConverter.WY_OFFSET;
        indicatorBackSprite = new Sprite(textures.get(INDICATOR_BACK));
        indicatorBackSprite.setSize(WorldConverter.convertToWorld(indicatorBackSprite.getWidth()), WorldConverter.convertToWorld(indicatorBackSprite.getHeight()));
        // Each gauge sprite is converted to world size first and scaled for the screen second.
        GraphicsScaler.scaleSpriteForScreen(indicatorBackSprite);
        indicatorBackSprite.setPosition(indicatorPosition.x, indicatorPosition.y - WorldConverter.convertToWorld(GameUtils.getBottomOffset()));
        indicatorBorderSprite = new Sprite(textures.get(INDICATOR_BORDER));
        indicatorBorderSprite.setSize(WorldConverter.convertToWorld(indicatorBorderSprite.getWidth()), WorldConverter.convertToWorld(indicatorBorderSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(indicatorBorderSprite);
        indicatorBorderSprite.setPosition(indicatorPosition.x, indicatorPosition.y - WorldConverter.convertToWorld(GameUtils.getBottomOffset()));
        glowwormSprite = new Sprite(textures.get(GLOWWORMS_KEY));
        glowwormSprite.setSize(WorldConverter.convertToWorld(glowwormSprite.getWidth()), WorldConverter.convertToWorld(glowwormSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(glowwormSprite);
        // The glowworm waits at x = WORLD_WIDTH until a star tween uses it.
        glowwormSprite.setPosition(WorldConverter.WORLD_WIDTH, 0);
        Vector2 fillSpriteLocalPosition = backgroundConfig.getIndicatorFillLocalPosition();
        Vector2 fillSpitePosition = new Vector2(indicatorPosition.x + WorldConverter.convertToWorld(fillSpriteLocalPosition.x), indicatorPosition.y - WorldConverter.convertToWorld(GameUtils.getBottomOffset()) + WorldConverter.convertToWorld(fillSpriteLocalPosition.y));
        indicatorFillSprite = new Sprite(textures.get(INDICATOR_FILL));
        indicatorFillSprite.setSize(WorldConverter.convertToWorld(indicatorFillSprite.getWidth()), WorldConverter.convertToWorld(indicatorFillSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(indicatorFillSprite);
        indicatorFillSprite.setPosition(fillSpitePosition.x, fillSpitePosition.y);
        // The full fill height is saved, then the sprite is collapsed so the gauge starts empty.
        indicatorSourceHeight = indicatorFillSprite.getHeight();
        indicatorFillSprite.setSize(indicatorFillSprite.getWidth(), 0f);
        TextureRegion starAnimationTexture = textures.get(STAR_ANIMATION_KEY);
        starAnimationFrames = GraphicHepler.splitTexturesToFrames(starAnimationTexture, STAR_FRAMES_ROWS, STAR_FRAMES_COLS);
        // The last animation frame also serves as the static star image.
        starTextureRegion = starAnimationFrames[starAnimationFrames.length - 1];
        float starWidth = WorldConverter.convertToWorld(starTextureRegion.getRegionWidth());
        float starHeight = WorldConverter.convertToWorld(starTextureRegion.getRegionHeight());
        float starYOffset = WorldConverter.convertToWorld(backgroundConfig.getStarsYOffset());
        //first star start from center
        float starX = indicatorPosition.x + indicatorBackSprite.getWidth() / 2;
        // Stars start starHeight / 15 above the gauge top. Slot i is raised by (i + 1) *
        // starYOffset, so the stars stack upward, each centered on starX.
        float starY = indicatorBorderSprite.getY() + indicatorBackSprite.getHeight() + starHeight / 15;
        starSprites = new Sprite[MAX_STARS];
        for (int i = 0; i < MAX_STARS; i++) {
            starSprites[i] = new Sprite(starTextureRegion);
            starSprites[i].setSize(starWidth, starHeight);
            GraphicsScaler.scaleSpriteForScreen(starSprites[i]);
            starSprites[i].setPosition(starX - starSprites[i].getWidth() / 2, starY - starSprites[i].getHeight() / 2 + ((i + 1) * starYOffset));
        }

        this.pointsValues = pointsValues;
        // Indexes 0 to 2 are read, so pointsValues needs at least MAX_STARS entries. The last
        // entry is the score that fills the gauge.
        maxPoints = pointsValues[MAX_STARS - 1];
        nextPointsLimit = pointsValues[0];
        float indicatorOnePercentage = pointsValues[0] / maxPoints;
        float indicatorTwoPercentage = pointsValues[1] / maxPoints;
        // The stripes mark the first two thresholds as fractions of the usable height, which is
        // the back height minus the fill's y inset at both ends. For example, thresholds 100 and
        // 200 out of 300 place them at one third and two thirds of that height.
        float indicatorOnePositionY = (indicatorBackSprite.getHeight() - WorldConverter.convertToWorld(fillSpriteLocalPosition.y * 2)) * indicatorOnePercentage;
        float indicatorTwoPositionY = (indicatorBackSprite.getHeight() - WorldConverter.convertToWorld(fillSpriteLocalPosition.y * 2)) * indicatorTwoPercentage;
        indicatorStripe = new Sprite[MAX_STARS - 1];
        indicatorStripe[0] = new Sprite(textures.get(INDICATOR_STRIPE));
        indicatorStripe[0].setSize(WorldConverter.convertToWorld(indicatorStripe[0].getWidth()), WorldConverter.convertToWorld(indicatorStripe[0].getHeight()));
        GraphicsScaler.scaleSpriteForScreen(indicatorStripe[0]);
        // Each stripe is centered vertically on its marker height.
        indicatorStripe[0].setPosition(indicatorPosition.x, fillSpitePosition.y + indicatorOnePositionY - indicatorStripe[0].getHeight() / 2);
        indicatorStripe[1] = new Sprite(textures.get(INDICATOR_STRIPE));
        indicatorStripe[1].setSize(WorldConverter.convertToWorld(indicatorStripe[1].getWidth()), WorldConverter.convertToWorld(indicatorStripe[1].getHeight()));
        GraphicsScaler.scaleSpriteForScreen(indicatorStripe[1]);
        indicatorStripe[1].setPosition(indicatorPosition.x, fillSpitePosition.y + indicatorTwoPositionY - indicatorStripe[1].getHeight() / 2);
    }

    public void onPointsAdded(int pointsCount, float bonusCount) {
        purePointsAchieved += pointsCount;
        bonusPointsAchieved += bonusCount;
        // The compound assignment narrows the float sum back to int, so a fractional bonus is
        // truncated on each call. For example, a total of 10 plus 5 points and a 2.5 bonus gives
        // 17.
        totallyPointsAchieved += pointsCount + bonusCount;
        // At most one star is gained per call. With pointsValues {100, 200, 300}, adding 250 from
        // 0 gives the first star and sets the limit to 200. The second star comes only on a later
        // call.
        if (totallyPointsAchieved >= nextPointsLimit) {
            stars++;
            Sprite starSprite = starSprites[stars - 1];
            newStarPosition = new Vector2(starSprite.getX(), starSprite.getY());
            // The glowworm targets the horizontal middle of the new star's slot.
            Vector2 glowwormsPosition = new Vector2(newStarPosition.x + starSprite.getWidth() / 2, newStarPosition.y);
            runAnimation(glowwormsPosition);
            if (stars < MAX_STARS) {
                nextPointsLimit = pointsValues[stars];
            } else {
                nextPointsLimit = 999999;
            }
        }

        // The fill grows in proportion to the total, capped at maxPoints. For example, 150 of 300
        // gives 0.5, times MAX_FILL_MULTIPLIER, times the saved full height.
        float fillPercent = totallyPointsAchieved / maxPoints;
        if (fillPercent > 1.0f) fillPercent = 1.0f;
        float multiplier = fillPercent * MAX_FILL_MULTIPLIER;
        float height = indicatorSourceHeight * multiplier;
        indicatorFillSprite.setSize(indicatorFillSprite.getWidth(), height);
    }

    private void runStarAnimation() {
        // Clearing the glowworm flag here hands control to the star animation. Each frame lasts
        // 1.5 times the delta of the frame that starts it.
        stateTime = 0f;
        playGlowwormsAnimation = false;
        starAnimation = new Animation(Gdx.graphics.getDeltaTime() * 1.5f, starAnimationFrames);
        playStarAnimation = true;
    }

    private void onStarAnimationComplete() {
        playStarAnimation = false;
        // The star sound plays only when the frame animation ends, not when the threshold is
        // crossed.
        soundPlayer.starGained();
    }

    private void runAnimation(Vector2 newStarPosition) {
        playGlowwormsAnimation = true;
        // The steps run in order: two instant sets, a 0.9 s tween toward the star slot coordinates
        // with an exponential ease-in, a 0.1 s tween to 0, and a final set to (WORLD_WIDTH, 0).
        Timeline seq = Timeline.createSequence()
                .push(Tween.set(glowwormSprite, 5).target(WorldConverter.WORLD_WIDTH / 2, -glowwormSprite.getHeight()))
                .push(Tween.set(glowwormSprite, 3).target(1f))
                .push(Tween.to(glowwormSprite, 5, 0.9f).target(newStarPosition.x, newStarPosition.y).ease(Expo.IN))
                .push(Tween.to(glowwormSprite, 3, 0.1f).target(0f))
                .push(Tween.set(glowwormSprite, 1).target(WorldConverter.WORLD_WIDTH, 0f))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // Only the completion event, which comes once after the last step, starts
                        // the star animation.
                        if (i == TweenCallback.COMPLETE) {
                            runStarAnimation();
                        }
                    }
                });
        seq.start(tweenManager);
    }

    public int getPoints() {
        return totallyPointsAchieved;
    }

    public int getStars() {
        return stars;
    }

    public void render(SpriteBatch spriteBatch) {
        // The fill is drawn between the back and the border, so the border frames it.
        indicatorBackSprite.draw(spriteBatch);
        indicatorFillSprite.draw(spriteBatch);
        indicatorBorderSprite.draw(spriteBatch);
        glowwormSprite.draw(spriteBatch);
        for (Sprite sprite : indicatorStripe) {
            sprite.draw(spriteBatch);
        }

        if (playStarAnimation) {
            // Animation time advances by real frame time. A fresh Sprite is made each frame so the
            // key frame can be sized and placed at the star slot.
            stateTime += Gdx.graphics.getDeltaTime();
            if (!starAnimation.isAnimationFinished(stateTime)) {
                starAnimationKeyFrame = new Sprite(starAnimation.getKeyFrame(stateTime, false));
                starAnimationKeyFrame.setPosition(newStarPosition.x, newStarPosition.y);
                starAnimationKeyFrame.setSize(WorldConverter.convertToWorld(starAnimationKeyFrame.getWidth()), WorldConverter.convertToWorld(starAnimationKeyFrame.getHeight()));
                GraphicsScaler.scaleSpriteForScreen(starAnimationKeyFrame);
                starAnimationKeyFrame.draw(spriteBatch);
            } else {
                // In the first frame after the animation ends, the flag is cleared and the sound
                // plays. No animation frame is drawn in that frame.
                onStarAnimationComplete();
            }
        }

        int starsToShow;
        // While either animation runs, the newest star is withheld, so it appears only once its
        // animations are done.
        if (playStarAnimation || playGlowwormsAnimation) {
            starsToShow = stars - 1;
        } else {
            starsToShow = stars;
        }
        // Earned stars are drawn from the highest slot down. When starsToShow is 0, nothing is
        // drawn.
        for (int i = starsToShow - 1; i >= 0; i--) {
            starSprites[i].draw(spriteBatch);
        }
    }

    public int getPurePointsAchieved() {
        return purePointsAchieved;
    }

    /**
     * The bonus sum keeps its fraction, even though the combined total drops it.
     */
    public float getBonusPointsAchieved() {
        return bonusPointsAchieved;
    }
}
