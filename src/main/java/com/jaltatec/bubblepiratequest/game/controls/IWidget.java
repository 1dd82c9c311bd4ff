/*
 * Input handlers; each returns whether the widget took the given point.
 */
package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.math.Vector2;

public interface IWidget {

    public boolean handleTouch(Vector2 touchPoint);

    public boolean handleClick(Vector2 touchPoint);

    public boolean handleMove(Vector2 touchPoint);
}
