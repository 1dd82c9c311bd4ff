/*
 * Defines a bubble that never chains with others and draws one sprite that follows its physics
 * body's position and rotation. Every stepToExtend game steps it reports itself to the events
 * listener through onSkullGenerates. The gameStepsOver counter grows by one per gameStepOver call
 * and is never reset.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.game.entities.Bubble;
import com.jaltatec.bubblepiratequest.game.entities.BubbleColor;

public class SkullGeneratorBubble extends Bubble {

	private Sprite sprite;
	private int stepToExtend;
	private int gameStepsOver;

	public SkullGeneratorBubble(TextureRegion textureRegion, int stepToExtend) {
		super(false, BubbleColor.NO_COLOR);
		this.stepToExtend = stepToExtend;
		sprite = new Sprite(textureRegion);
		// Size and origin come from the inherited view fields. Putting the origin at the centre
		// makes rotation turn the sprite about its middle.
		sprite.setSize(viewWidth, viewHeight);
		sprite.setOrigin(viewRadius, viewRadius);
	}

	@Override
	public void onBubbleBodyPositionUpdated() {
		currentBodyCenter = body.getWorldPoint(body.getLocalCenter());
		// The sprite is placed by its lower-left corner, so the body centre is shifted back by the
		// radius on both axes.
		viewX = currentBodyCenter.x - viewRadius;
		viewY = currentBodyCenter.y - viewRadius;
		
		// The body angle is in radians, while Sprite rotation takes degrees.
		sprite.setRotation((float) Math.toDegrees(body.getAngle()));
		sprite.setPosition(viewX, viewY);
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
	public boolean canChainWith(Bubble bubble) {
		return false;
	}
	@Override
	public void gameStepOver() {
		gameStepsOver++;
		// stepToExtend must be nonzero for the modulo. With a value of 3, the listener fires on
		// steps 3, 6, 9 and so on.
		if (gameStepsOver % stepToExtend == 0) {
			bubbleEventsListener.onSkullGenerates(this);
		}
	}
	@Override
	public void onNeighbourActivated(){
	}
	@Override
	public void dispose() {
		sprite = null;
	}
	@Override
	public void onRotateView(float rotationAngle) {}
	@Override
	public void onBodyCreated() {}
}
