package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.math.Vector2;

/**
 * Receives position updates from a MoveObservable while it moves and once when it stops.
 */
public interface MoveObserver {
    /**
     * called when observable object moves.
     * @param observable - moving object
     * @param moverPosition - position of moving object
     */
    public void onObservableObjectMoves(MoveObservable observable, Vector2 moverPosition);

    /**
     * invoked when moving object stops moving.
     * @param observable moving object
     * @param moverPosition position of moving object
     */
    public void onObservableObjectMovingEnd(MoveObservable observable, Vector2 moverPosition);
}
