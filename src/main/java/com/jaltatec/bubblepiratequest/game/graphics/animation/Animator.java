/*
 * Keeps one instance of each fullscreen animation, starts them on request and renders every active
 * one in the order it was added. Each show method prepares its animation and appends it to the
 * active list. When an animation's timeline completes, it calls onAnimationOver, which removes the
 * animation and reports its type to the game screen. The buy-bubbles animation also has its own
 * stop, pause, resume, query and hit-test methods.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.controls.BuyBubblesButton;
import com.jaltatec.bubblepiratequest.game.graphics.IRenderable;
import com.jaltatec.bubblepiratequest.screen.GameScreen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Animator implements IRenderable {

    /**
     * These screen sizes are read once, when the class is loaded, so Gdx.graphics must already
     * exist then, and later size changes are not reflected.
     */
    public static final int CENTER_X = Gdx.graphics.getWidth() / 2;
    public static final int CENTER_Y = Gdx.graphics.getHeight() / 2;

    public static final int MAX_X = Gdx.graphics.getWidth();
    public static final int MAX_Y = Gdx.graphics.getHeight();

    public enum AnimationType {
        START, IN_GAME, FINAL, BUY, FIVE_BUBBLES_LEFT
    }

    /**
     * Active animations in render order; each kind is one shared instance, so showing the same
     * kind twice adds the same object twice.
     */
    private List<ICompositeAnimation> animations;
    private GameOverFailedAnimation gameOverAnimation;
    private InGameAnimation inGameAnimation;
    private GameOverWinAnimation gameOverWinAnimation;
    private StartLevelAnimation startLevelAnimation;
    private FiveBubblesLeftAnimation fiveBubblesLeftAnimation;
    private BuyBubblesAnimation buyBubblesAnimation;

    private GameScreen listener;

    public Animator(Map<String, TextureRegion> textures, TweenManager manager, GameScreen listener) {
        this.listener = listener;
        animations = new ArrayList<ICompositeAnimation>();
        gameOverAnimation = new GameOverFailedAnimation(textures, manager, this);
        inGameAnimation = new InGameAnimation(textures, manager, this);
        gameOverWinAnimation = new GameOverWinAnimation(textures, manager, this);
        startLevelAnimation = new StartLevelAnimation(textures, manager, this);
        fiveBubblesLeftAnimation = new FiveBubblesLeftAnimation(textures, manager, this);
        buyBubblesAnimation = new BuyBubblesAnimation(textures, manager, this);
    }

    /**
     * If building the timeline throws, the error is printed and the animation is not added to the
     * list.
     */
    public void showBuyBubblesAnimation(BuyBubblesButton button) {
        try {
            buyBubblesAnimation.showBuyBubblesAnimation(button);
            animations.add(buyBubblesAnimation);
        } catch (Exception e) {
            System.out.println("animation creation failed");
        }
    }

    public void showStartLevelAnimation() {
        try {
            startLevelAnimation.showStartAnimation();
            animations.add(startLevelAnimation);
        } catch (Exception e) {
            System.out.println("start animation creation failed");
        }
    }

    /**
     * A chailLength below 6 shows nothing.
     */
    public void showInGameAnimation(int chailLength) {
        if (chailLength >= 6) {
            try {
                inGameAnimation.prepareAnimation(chailLength);
                animations.add(inGameAnimation);
            } catch (Exception e) {
                System.out.println("error creating in-game animation");
            }
        }
    }

    /**
     * Unlike the other show methods, this one does not catch exceptions, so a failure while
     * preparing either animation reaches the caller.
     */
    public void showGameOverAnimation(int gameOverCode) {
        // 103 is the win code
        if (gameOverCode != 103) {
            gameOverAnimation.prepareAnimation(gameOverCode);
            animations.add(gameOverAnimation);
        } else {
            gameOverWinAnimation.showAnimation();
            animations.add(gameOverWinAnimation);
        }
    }

    public void showFiveBubblesLeftAnimation() {
        try {
            fiveBubblesLeftAnimation.prepareAnimation();
            animations.add(fiveBubblesLeftAnimation);
        } catch (Exception e) {
            System.out.println("animation creation failed");
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        for (ICompositeAnimation animation: animations) {
            animation.render(batch);
        }
    }

    /**
     * List.remove drops only the first matching entry, so an animation added twice stays in the
     * list once more; the screen is notified with its type either way.
     */
    public void onAnimationOver(ICompositeAnimation animation) {
        animations.remove(animation);
        listener.onFullscreenAnimationOver(animation.getAnimationType());
    }

    public void clearAllAnimations() {
        animations.clear();
    }

    public void stopBuyBubblesAnimation() {
        // Removing through the iterator lets matching entries leave the list during the loop
        // without a ConcurrentModificationException, and stopPlayingAnimation detaches the
        // completion callback, so the screen is not told a stopped run is over.
        Iterator<ICompositeAnimation> sequenceIterator = animations.iterator();
        while (sequenceIterator.hasNext()) {
            ICompositeAnimation animation = sequenceIterator.next();
            if (animation instanceof BuyBubblesAnimation) {
                animation.stopPlayingAnimation();
                sequenceIterator.remove();
            }
        }
    }

    public boolean isPlayingBuyBubblesAnimation() {
        for (ICompositeAnimation animation: animations) {
            if (animation instanceof BuyBubblesAnimation) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts on every BuyBubblesAnimation entry in the list and does nothing when none is active.
     */
    public void resumeBuyBubblesAnimation() {
        for (ICompositeAnimation animation: animations) {
            if (animation instanceof BuyBubblesAnimation) {
                animation.resumeAnimation();
            }
        }
    }

    /**
     * Like resume, this affects each buy-bubbles entry and does nothing on an empty list.
     */
    public void pauseBuyBubblesAnimation() {
        for (ICompositeAnimation animation: animations) {
            if (animation instanceof BuyBubblesAnimation) {
                animation.pauseAnimation();
            }
        }
    }

    public void dispose() {
        listener = null;
    }

    /**
     * Hit-tests the buy animation's first text sprite, whether or not that animation is currently
     * in the list.
     */
    public boolean isBuyBubblesCancelled(Vector2 coords) {
        return buyBubblesAnimation.handleCancelBuyClick(coords);
    }
}
