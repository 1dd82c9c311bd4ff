// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.actions.FadeOut (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.actions;

/** Takes the target's alpha from where it is to 0. */
public class FadeOut extends TimedAction {
	private float startAlpha;

	private FadeOut(float duration) {
		super(duration);
	}

	public static FadeOut $(float duration) {
		return new FadeOut(duration);
	}

	@Override
	void begin() {
		startAlpha = target.color.a;
	}

	@Override
	void update(float percent) {
		target.color.a = startAlpha * (1 - percent);
	}
}
