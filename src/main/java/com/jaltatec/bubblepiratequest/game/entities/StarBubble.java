/*
 * A decorative spinning sprite, not a Bubble subclass, tracked by its centre point. setPosition
 * stores that centre and places the sprite corner half a size away, moveVertically shifts the
 * centre, and each render turns the sprite a further degree.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

public class StarBubble {

	private Sprite sprite;
	private float viewX;
	private float viewY;
	private final float ROTATION_STEP = 1;
	
	public StarBubble(TextureRegion texture) {
		sprite = new Sprite(texture);
		// Dividing by PTM converts the pixel size to world units before screen scaling, and the
		// origin is set after scaling so rotation uses the final centre.
		sprite.setSize(sprite.getWidth() / WorldConverter.PTM,
				sprite.getHeight() / WorldConverter.PTM);
		GraphicsScaler.scaleSpriteForScreen(sprite);
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}
	
	public void moveVertically(float dY) {
		float y = viewY + dY;
		setPosition(new Vector2(viewX, y));
	}
	
	public void setPosition(Vector2 point) {
		viewX = point.x;
		viewY = point.y;
		// A 2-by-2 sprite placed at (5, 5) gets its corner at (4, 4).
		sprite.setPosition(point.x - sprite.getWidth() / 2, point.y - sprite.getHeight() / 2);
	}
	
	public void render(SpriteBatch batch) {
		// The rotation accumulates with each render call, so the spin speed follows the frame
		// rate.
		sprite.rotate(ROTATION_STEP);
		sprite.draw(batch);
	}
	
	public void dispose() {
		sprite = null;
	}

	public float getViewX() {
		return viewX;
	}

	public float getViewY() {
		return viewY;
	}

	public float getViewWidth() {
		return sprite.getWidth();
	}

	public float getViewHeight() {
		return sprite.getHeight();
	}
}
