// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.actions.Delay (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.actions;

/** Waits its duration, then completes. */
public class Delay extends TimedAction {
	private Delay(float duration) {
		super(duration);
	}

	public static Delay $(float duration) {
		return new Delay(duration);
	}

	@Override
	void update(float percent) {
	}
}
