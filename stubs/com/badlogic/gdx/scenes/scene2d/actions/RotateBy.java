// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.actions.RotateBy (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.actions;

/** Adds degrees to the target's rotation over its duration. */
public class RotateBy extends TimedAction {
	private final float rotation;
	private float startRotation;

	private RotateBy(float rotation, float duration) {
		super(duration);
		this.rotation = rotation;
	}

	public static RotateBy $(float rotation, float duration) {
		return new RotateBy(rotation, duration);
	}

	@Override
	void begin() {
		startRotation = target.rotation;
	}

	@Override
	void update(float percent) {
		target.rotation = startRotation + rotation * percent;
	}
}
