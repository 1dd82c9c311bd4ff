// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.actions.ScaleTo (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.actions;

/** Takes the target's scale to the given values over its duration. */
public class ScaleTo extends TimedAction {
	private final float scaleX, scaleY;
	private float startX, startY;

	private ScaleTo(float scaleX, float scaleY, float duration) {
		super(duration);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		return new ScaleTo(scaleX, scaleY, duration);
	}

	@Override
	void begin() {
		startX = target.scaleX;
		startY = target.scaleY;
	}

	@Override
	void update(float percent) {
		target.scaleX = startX + (scaleX - startX) * percent;
		target.scaleY = startY + (scaleY - startY) * percent;
	}
}
