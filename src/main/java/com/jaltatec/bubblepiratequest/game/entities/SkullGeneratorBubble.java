/*
 * A colourless bubble that never chains and counts game steps, passing itself to the bubble events
 * listener every stepToExtend steps through onSkullGenerates. Its sprite tracks the physics body's
 * position and angle, while onRotateView leaves it untouched.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SkullGeneratorBubble extends Bubble{

	private Sprite sprite;
	/**
	 * Counts calls to gameStepOver and is never reset, so firings stay on multiples of
	 * stepToExtend.
	 */
	private int gameStepsOver;
	//number of game steps between skull generations
	private int stepToExtend;
	
	public SkullGeneratorBubble(TextureRegion textureRegion, int stepToExtend) {
		super(false, BubbleColor.NO_COLOR);
		// Zero becomes 1, which avoids a modulo by zero and makes the generator fire on every
		// step.
		this.stepToExtend = stepToExtend == 0 ? 1 : stepToExtend;
		sprite = new Sprite(textureRegion);
		sprite.setSize(viewWidth, viewHeight);
		sprite.setOrigin(viewRadius, viewRadius);
	}

	@Override
	public void onBubbleBodyPositionUpdated() {
		currentBodyCenter = body.getWorldPoint(body.getLocalCenter());
		viewX = currentBodyCenter.x - viewRadius;
		viewY = currentBodyCenter.y - viewRadius;
		sprite.setRotation((float)Math.toDegrees(body.getAngle()));
		sprite.setPosition(viewX, viewY);
	}

	@Override
	public void onNeighbourActivated() {
		
	}

	@Override
	public void onRotateView(float degrees) {
		// not rotated
		
	}

	@Override
	public boolean canChainWith(Bubble b) {
		return false;
	}

	@Override
	public void render(SpriteBatch batch) {
		sprite.draw(batch);
		
	}

	@Override
	public void onViewPositionChanged(float viewX, float viewY) {
		sprite.setPosition(viewX, viewY);
		
	}

	@Override
	public void dispose() {
		sprite = null;
		
	}

	@Override
	public void onBodyCreated() {	}

	@Override
	public void gameStepOver() {
		gameStepsOver++;
		
		// With stepToExtend 3, the listener is called on steps 3, 6, 9 and so on.
		if(gameStepsOver % stepToExtend == 0){ //case extending
			bubbleEventsListener.onSkullGenerates(this);
		}
	}

}
