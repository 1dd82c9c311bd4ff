package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

/**
 * Counts game points.
 */

public interface IPointsCounter {

    /**
     * Triggers when a bubble falls into the basket.
     * @param points Amount of points to be added to an actual points count.
     */
    void onBubbleInBasket(int points, Vector2 position);

    /**
     * Triggers when a chain of bubbles has been destroyed.
     * @param chainBubbles list of destroyed bubbles
     */
    void onChainDestroyed(List<Bubble> chainBubbles);
}
