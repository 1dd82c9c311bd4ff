/*
 * A single render method that draws the implementer into the SpriteBatch it is given.
 */
package com.jaltatec.bubblepiratequest.game.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface IRenderable {

	void render(SpriteBatch batch);
	
}
