/*
 * Draws a head sprite and a hands sprite, each showing either a fixed idle region or a timed frame
 * sequence. renderHead advances a shared counter, and each time it reaches a multiple of an
 * interval the matching animation is switched on. While an animation is on, each render takes the
 * next key frame from its AnimationContainer. When the container's counter reaches the sequence's
 * total length, it calls back to switch the animation off; the head then gets a new random
 * sequence, while the hands replay theirs. Both frame sets must be loaded before rendering.
 */
package com.jaltatec.bubblepiratequest.game.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

import java.util.Random;

public class AnimationPlayer {

	private Sprite headSprite;
	private Sprite handsSprite;

	private TextureRegion defaultHandRegion;
	private TextureRegion defaultHeadRegion;

	private boolean handsAnimationEnabled;
	private boolean headAnimationEnabled;
	/**
	 * Advanced only by renderHead but read by both render methods, so hands timing follows
	 * renderHead's calls.
	 */
	private long renderCounter;

	private final int HANDS_ANIMATION_PAUSE = 30;
	private final int HEAD_ANIMATION_PAUSE = 30;
	/**
	 * Seconds divided by the frame time gives a count of render calls: at a delta of 1/60 s, 30 /
	 * 0.0167 is about 1800. The delta is read once, at construction.
	 */
	private final int HANDS_ANIMATION_INTERVAL = (int) (HANDS_ANIMATION_PAUSE / Gdx.graphics.getDeltaTime());
	private final int HEAD_ANIMATION_INTERVAL = (int) (HEAD_ANIMATION_PAUSE / Gdx.graphics.getDeltaTime());

	private AnimationConfig animConfig;
	private GameLevelConfig.BackgroundConfig backConfig;

	private AnimationContainer headAnimation;
	private AnimationContainer handsAnimation;

	public AnimationPlayer(final AnimationConfig animConfig,
			final GameLevelConfig.BackgroundConfig backConfig) {
		this.animConfig = animConfig;
		this.backConfig = backConfig;
	}

	public void loadHeadFrames(final TextureRegion[] frames, final float x,
			final float y) {

		headSprite = new Sprite();
		headSprite.setPosition(x, y);
		headSprite.setSize(backConfig.getParrotHeadAnimationWidth()
				/ WorldConverter.PTM, backConfig.getParrotHeadAnimationHeight()
				/ WorldConverter.PTM);

		// Head index 10 is the idle picture, so the head array needs at least eleven regions.
		this.defaultHeadRegion = frames[10];
		headAnimation = new AnimationContainer(frames, getRandomHeadScenario(),
				AnimationType.HEAD);

	}

	public void loadHandsFrames(final TextureRegion[] frames, final float x,
			final float y) {

		handsSprite = new Sprite();
		handsSprite.setPosition(x, y);
		handsSprite
				.setSize(
						WorldConverter.convertToWorld(backConfig
								.getHandsAnimationWidth()),
						WorldConverter.convertToWorld(backConfig
								.getHandsAnimationHeight()));

		// The first hands frame doubles as the idle picture.
		this.defaultHandRegion = frames[0];
		handsAnimation = new AnimationContainer(frames,
				animConfig.getHandsAnimation(), AnimationType.HADS);

	}

	private void headAnimationOver() {
		headAnimationEnabled = false;

		// Each head run ends by drawing a new random sequence; the counter reset makes the next
		// run start at its first frame.
		headAnimation.loadConfig(getRandomHeadScenario());
		headAnimation.skipCounter();

	}

	private void handAnimationOver() {
		handsAnimationEnabled = false;
		handsAnimation.skipCounter();
	}

	public float getHeadAnimationRightX() {
		return headSprite.getX() + headSprite.getWidth();
	}

	public AnimationFrame[] getRandomHeadScenario() {

		// nextInt(5) yields 0 to 4, one per case.
		int imageNum = new Random().nextInt(5);
		AnimationFrame[] config;

		switch (imageNum) {
		case 0:
			config = animConfig.getHeadAnimationOne();
			break;
		case 1:
			config = animConfig.getHeadAnimationTwo();
			break;
		case 2:
			config = animConfig.getHeadAnimationThree();
			break;
		case 3:
			config = animConfig.getHeadAnimationFour();
			break;
		case 4:
			config = animConfig.getHeadAnimationFive();
			break;
		default:
			throw new IllegalArgumentException();
		}

		return config;
	}

	/**
	 * counter counts render calls in the current run; totalAnimationFrames, the sum of all frame
	 * lengths, is where the run ends.
	 */
	private class AnimationContainer {

		private TextureRegion[] frames;
		private AnimationFrame[] config;
		private AnimationType type;

		private int totalAnimationFrames;
		private int counter;

		private AnimationContainer(final TextureRegion[] frames,
				final AnimationFrame[] config, AnimationType type) {
			this.frames = frames;
			this.config = config;
			this.type = type;

			this.totalAnimationFrames = 0;

			for (AnimationFrame frame : config) {
				totalAnimationFrames = totalAnimationFrames
						+ frame.getFrameLength();
			}

		}

		public void loadConfig(final AnimationFrame[] config) {

			this.config = config;
			this.totalAnimationFrames = 0;

			for (AnimationFrame frame : config) {
				totalAnimationFrames = totalAnimationFrames
						+ frame.getFrameLength();
			}
		}

		public void skipCounter() {
			this.counter = 0;
		}

		public TextureRegion getKeyFrame() {

			// Advanced first, so a run's first call uses counter 1. Example: frames (number 3,
			// length 2) and (number 5, length 4) total 6; counts 1-2 show frames[2], counts 3-6
			// show frames[4], and count 6 ends the run.
			counter++;

			TextureRegion result = frames[getKeyFrameNumber() - 1];

			// The callback resets counter to 0 and clears the enabled flag; the frame already
			// chosen is still returned.
			if (counter == totalAnimationFrames) {
				if (type.equals(AnimationType.HEAD))
					headAnimationOver();
				else
					handAnimationOver();
			}

			return result;

		}

		// Returns the 1-based frame number whose accumulated length covers the current counter.
		private int getKeyFrameNumber() {

			// pastLocalCounter stays 0, so the first frame whose running total reaches counter
			// wins.
			int pastLocalCounter = 0;
			int currentlocalCounter = pastLocalCounter;

			for (AnimationFrame frame : config) {

				currentlocalCounter = currentlocalCounter
						+ frame.getFrameLength();

				if (counter > pastLocalCounter
						&& counter <= currentlocalCounter) {
					return frame.getFrameNumber();
				}
			}

			// Maps to frames[0] when no running total reaches counter.
			return 1;
		}
		
		private void dispose(){
			frames = null;
		}

	}

	private enum AnimationType {
		HEAD, HADS
	}

	public void renderHead(SpriteBatch spriteBatch) {

		renderCounter++;

		// Once on, the animation stays on until its container reports the run is over.
		if (renderCounter % HEAD_ANIMATION_INTERVAL == 0)
			headAnimationEnabled = true;

		if (!headAnimationEnabled) {
			headSprite.setRegion(defaultHeadRegion);
		} else {
			headSprite.setRegion(headAnimation.getKeyFrame());
		}

		headSprite.draw(spriteBatch);
	}

	public void renderHand(SpriteBatch spriteBatch) {

		if (renderCounter % HANDS_ANIMATION_INTERVAL == 0)
			handsAnimationEnabled = true;

		if (!handsAnimationEnabled) {
			handsSprite.setRegion(defaultHandRegion);
		} else {
			handsSprite.setRegion(handsAnimation.getKeyFrame());
		}

		handsSprite.draw(spriteBatch);
	}
	
	/**
	 * Clears references only; no texture is disposed here.
	 */
	public void dispose(){
		handsAnimation.dispose();
		handsAnimation = null;
		
		headAnimation.dispose();
		headAnimation = null;
		
		defaultHandRegion = null;
		defaultHeadRegion = null;
		
		handsSprite = null;
		headSprite = null;		
	}

}
