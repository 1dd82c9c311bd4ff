// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.actions.FadeIn (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.actions;

/** Takes the target's alpha from where it is to 1. */
public class FadeIn extends TimedAction {
	private float startAlpha;

	private FadeIn(float duration) {
		super(duration);
	}

	public static FadeIn $(float duration) {
		return new FadeIn(duration);
	}

	@Override
	void begin() {
		startAlpha = target.color.a;
	}

	@Override
	void update(float percent) {
		target.color.a = startAlpha + (1 - startAlpha) * percent;
	}
}
