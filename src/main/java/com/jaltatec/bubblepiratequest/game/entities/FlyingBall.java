/*
 * Moves a bubble along a polyline path with a tween-engine timeline: an instant jump to the first
 * point, then one linear tween per segment. Each segment's duration is proportional to its length,
 * which gives a constant speed. While the move is running, render draws the bubble. When the
 * timeline completes, the listener receives the bubble, the reference is cleared and isMoving
 * turns false.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.utils.GeometryHelper;

import java.util.List;

public class FlyingBall {

    private final int FRAMES_PER_METER = 20;
    private TweenManager tweenManager;

    private Bubble bubble;
    private BubbleMovingEndListener bubbleMovingEndListener;

    private boolean moving;

    private Timeline bubbleFlyTimeline;
    private float distance;
    private float pathSegmentMoveTime;

    /**
     * Constructor.
     *
     * @param bubbleMovingEndListener interface to be triggered at the end of a single bubble moving
     */

    public FlyingBall(BubbleMovingEndListener bubbleMovingEndListener, float minX, float maxX, TweenManager tweenManager) {
        this.bubbleMovingEndListener = bubbleMovingEndListener;
        this.tweenManager = tweenManager;
    }

    /**
     * Moves the bubble along the given path, one tween per path segment, and notifies the listener
     * when the whole path is complete.
     */
    public void moveBubbleOnPath(final Bubble bubble, List<Vector2> path) {
        this.bubble = bubble;
        moving = true;
        bubbleFlyTimeline = Timeline.createSequence();
        // The zero-duration set places the bubble at the path start at once. An empty path makes
        // get(0) throw; a one-point path only sets the position and then completes.
        bubbleFlyTimeline.push(Tween.set(bubble, 0).target(path.get(0).x, path.get(0).y));
        distance = 0.0f;
        // Creates fly bubble animation
        for (int i = 0; i < path.size() - 1; i++) {
            distance = GeometryHelper.getDistance(path.get(i), path.get(i + 1));
            // Duration is segment length / 20; for example, a segment 5 units long takes 0.25 time
            // units.
            pathSegmentMoveTime = distance / FRAMES_PER_METER;
            bubbleFlyTimeline.push(Tween.to(bubble, 0, pathSegmentMoveTime).target(path.get(i + 1).x, path.get(i + 1).y).ease(TweenEquations.easeNone));
        }

        // Only the COMPLETE event fires the callback, once, after the last segment tween.
        bubbleFlyTimeline.setCallbackTriggers(TweenCallback.COMPLETE);
        bubbleFlyTimeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                onMovingEnd();
            }
        });

        // The timeline progresses only as the shared tweenManager is updated.
        bubbleFlyTimeline.start(tweenManager);
    }

    private void onMovingEnd() {
        // The listener gets the bubble before the reference is cleared, so render draws nothing
        // once the move has ended.
        bubbleMovingEndListener.onBallMovingEnd(bubble);
        bubble = null;
        moving = false;
    }

    public void render(SpriteBatch batcher) {
        if (bubble != null) {
            bubble.render(batcher);
        }
    }

    public boolean isMoving() {
        return moving;
    }

    public interface BubbleMovingEndListener {
        void onBallMovingEnd(Bubble fallenBubble);
    }
}
