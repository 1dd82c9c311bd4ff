/*
 * Lets a moving object accept and drop MoveObserver listeners and report its size.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.math.Vector2;

public interface MoveObservable {
    void registerMoveObserver(MoveObserver observer);

    void unregisterMoveObserver(MoveObserver observer);

    Vector2 getObjectSize();
}
