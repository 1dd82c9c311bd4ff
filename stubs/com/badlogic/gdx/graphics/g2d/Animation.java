// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.g2d.Animation (headless engine stand-in, see README).
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Key frames shown for frameDuration seconds each. */
public class Animation {
	public float frameDuration;
	private final List<TextureRegion> keyFrames;

	public Animation(float frameDuration, List<? extends TextureRegion> keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = new ArrayList<TextureRegion>(keyFrames);
	}

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this(frameDuration, Arrays.asList(keyFrames));
	}

	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		int frameNumber = (int) (stateTime / frameDuration);
		frameNumber = looping ? frameNumber % keyFrames.size() : Math.min(keyFrames.size() - 1, frameNumber);
		return keyFrames.get(frameNumber);
	}

	public boolean isAnimationFinished(float stateTime) {
		return (int) (stateTime / frameDuration) > keyFrames.size() - 1;
	}
}
