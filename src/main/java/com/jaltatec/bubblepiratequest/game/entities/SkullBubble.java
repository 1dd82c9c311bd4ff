/*
 * A skull bubble draws one sprite and can chain only with skull or antiskull bubbles. Its sprite
 * is placed either directly through onViewPositionChanged or from the physics body's centre and
 * angle in onBubbleBodyPositionUpdated.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Special bubble that chains only with skull and antiskull bubbles.
 */
public class SkullBubble extends Bubble {
	private Sprite sprite;
	
	public SkullBubble(TextureRegion textureRegion) {
		super(false, BubbleColor.NO_COLOR);
		sprite = new Sprite(textureRegion);
		sprite.setSize(viewWidth, viewHeight);
		// Setting the origin at the centre makes setRotation spin the sprite about its middle.
		sprite.setOrigin(viewRadius, viewRadius);
	}

	@Override
	public void render(SpriteBatch batch) {
		sprite.draw(batch);
		// The superclass postRender step follows every draw.
		super.postRender();
	}

	@Override
	public void onViewPositionChanged(float viewX, float viewY) {
		sprite.setPosition(viewX, viewY);
	}

	@Override
	public void gameStepOver() { }//not used

	@Override
	public void onRotateView(float degrees) {
		sprite.setRotation(degrees);
	}

	@Override
	public void onNeighbourActivated() {//not used
		
	}

	@Override
	public void dispose() {
		sprite = null;
	}
	
	@Override
	public void onBodyCreated() {	}

	@Override
	public boolean canChainWith(Bubble b) {
		return  b instanceof SkullBubble || b instanceof AntiskullBubble;
	}
	
	@Override
	public void onBubbleBodyPositionUpdated() {
		currentBodyCenter = body.getWorldPoint(body.getLocalCenter());
		// The body centre is turned into the sprite's lower-left corner by subtracting the radius
		// on both axes.
		viewX = currentBodyCenter.x - viewRadius;
		viewY = currentBodyCenter.y - viewRadius;
		sprite.setPosition(viewX, viewY);
		sprite.setRotation((float)Math.toDegrees(body.getAngle()));
	}
}
