/*
 * Abstract renderable base that holds one sprite, which subclasses must assign before
 * setSpriteScale is used, and requires a dispose implementation.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.jaltatec.bubblepiratequest.game.graphics.IRenderable;

/**
 * Base for renderable game entities.
 */

public abstract class GameEntity implements IRenderable {

	protected Sprite sprite;

	public void setSpriteScale(float multiplier) {
		// A sprite still null here throws NullPointerException.
		sprite.setScale(multiplier);
	}

	/**
	 * Dispose entity's content.
	 */
	public abstract void dispose();
}
