/*
 * Draws short score effects over the game: a bursting-bubble animation with its point badge, and a
 * barrel firework with a multi-digit score panel. The constructor takes the effect sheets out of
 * the shared texture map, slices them into frames and prebuilds sprite pools; each effect borrows
 * sprites from the pools when built and returns them when disposed. The play methods only queue
 * effects, and render draws the live ones, retires finished ones and then admits the queued ones,
 * so render must run once per frame because effect lifetimes count render calls. The barrel panel
 * is also driven by a tween timeline on the supplied TweenManager, which advances only as that
 * manager is updated.
 */
package com.jaltatec.bubblepiratequest.game.graphics;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.utils.DigitsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class ScreenEffectsDrawer {
	private final int BANG_ANIMATION_COLS = 10;
	private final int BANG_ANIMATION_ROWS = 1;
	private final int BANG_ANIMATION_FRAMES = 10;
	
	private final int BUBBLE_POINTS_ROWS = 1;
	private final int BUBBLE_POINTS_COLS = 5;
	
	private final int BARRELS_DIGITS_ROWS = 2;
	private final int BARRELS_DIGITS_COLS = 5;
	
	private final int FIREWORK_ANIMATION_COLS = 6;
	private final int FIREWORK_ANIMATION_ROWS = 3;
	private final int FIREWORK_ANIMATION_FRAMES = 18;
	
	private final int FIREWORK_DELTATIME_FOR_FRAME = 3;
	/**
	 * Each firework frame is budgeted three render calls, so a barrel effect lasts 18 * 3 = 54
	 * counted frames.
	 */
	private final int FIREWORK_FULL_CYCLE = FIREWORK_ANIMATION_FRAMES * FIREWORK_DELTATIME_FOR_FRAME;
	
	/**
	 * Durations are in seconds and spread evenly over the frames: 1 / 10 = 0.1 s per bang frame,
	 * 1.3 / 18 ≈ 0.072 s per firework frame.
	 */
	private final float BUBBLE_BANG_DURATION = 1f;
	private final float FIREWORK_DURATION = 1.3f;
	
	private boolean debug = false;
	
	/**
	 * Pool sizes cap how many sprites live effects can hold at once; every digit of every live
	 * barrel panel takes one sprite from the 150-sprite digit pool.
	 */
	private final int BARRELS_DIGITS_POOL_SIZE = 150;
	private final int BARRELS_FIREWORK_POOL_SIZE = 40;
	private final int BUBBLES_POINTS_POOL_SIZE = 100;
	private final int BUBBLES_BANG_FRAME_POOL_SIZE = 100;
	
	private TextureRegion[] bubblesDigits;
	private TextureRegion[] barrelsDigits;
	private TextureRegion[] bangAnimationFrames;
	private TextureRegion[] fireworkFrames;
	
	private TextureRegion barrelsDigitsBack;
	
	private SpritePool barrelsDigitsPool;
	private SpritePool barrelsFireworkKeyframePool;
	private SpritePool bubblePointsPool;
	private SpritePool bubbleBangFramePool;
	
	private TweenManager tweenManager;
	/**
	 * Effects being drawn; render removes them from here once they are marked finished.
	 */
	private List<AbstractCompositeAnimation> animationQueue;
	/**
	 * Effects created since the last render; they join animationQueue only after the next render
	 * pass has finished iterating.
	 */
	private List<AbstractCompositeAnimation> waitingAnimations;
	
	public ScreenEffectsDrawer(Map<String, TextureRegion> textures, TweenManager manager) {
		tweenManager = manager;
		animationQueue = new ArrayList<AbstractCompositeAnimation>();
		waitingAnimations = new ArrayList<AbstractCompositeAnimation>();
		Map<EffectsTextures, TextureRegion> effectsTextures = getEffectsTextures(textures);
		initGraphics(effectsTextures);
	}
	
	/**
	 * Every pool is seeded with the first frame of its sheet, and effects swap regions onto the
	 * sprites later; only digit sprites get a centered origin, so their scale tweens grow from the
	 * middle.
	 */
	private void initGraphics(Map<EffectsTextures, TextureRegion> effectsTextures) {
		bubblesDigits = splitAnimationTexture(effectsTextures.get(EffectsTextures.CHAIN_DIGITS), BUBBLE_POINTS_ROWS, BUBBLE_POINTS_COLS);
		barrelsDigits = splitAnimationTexture(effectsTextures.get(EffectsTextures.BARRELS_DIGITS), BARRELS_DIGITS_ROWS, BARRELS_DIGITS_COLS);
		bangAnimationFrames = splitAnimationTexture(effectsTextures.get(EffectsTextures.BUBBLE_BANG), BANG_ANIMATION_ROWS, BANG_ANIMATION_COLS);
		fireworkFrames = splitAnimationTexture(effectsTextures.get(EffectsTextures.BARRELS_FIREWORK), FIREWORK_ANIMATION_ROWS, FIREWORK_ANIMATION_COLS);
		barrelsDigitsBack = effectsTextures.get(EffectsTextures.DIGITS_BACK);
		barrelsDigitsPool = new SpritePool(BARRELS_DIGITS_POOL_SIZE, barrelsDigits[0], true, true);
		barrelsFireworkKeyframePool = new SpritePool(BARRELS_FIREWORK_POOL_SIZE, fireworkFrames[0], true, false);
		bubblePointsPool = new SpritePool(BUBBLES_POINTS_POOL_SIZE, bubblesDigits[0], true, false);
		bubbleBangFramePool = new SpritePool(BUBBLES_BANG_FRAME_POOL_SIZE, bangAnimationFrames[0], true, false);
	}
	
	/**
	 * Any point value other than 25, 30, 35, 40 or 50 makes getBubbleDigit throw, and an exhausted
	 * pool yields a null sprite; either exception is caught here, so the effect is dropped instead
	 * of queued.
	 */
	public void playBubbleBangAnimation(Vector2 center, int points) {
		try {
			TextureRegion valueRegion = getBubbleDigit(points);
			Animation mainAnimation = new Animation(BUBBLE_BANG_DURATION / BANG_ANIMATION_FRAMES, bangAnimationFrames);
			AbstractCompositeAnimation animation = new BubblePointsAnimation(valueRegion, mainAnimation, center);
			waitingAnimations.add(animation);
		} catch (Exception e) {
			System.out.println("exception occurs during animation prepare");
		}
	}
	
	/**
	 * A failure while building the panel, such as a digit pool returning null, is caught and the
	 * effect is not queued.
	 */
	public void playBarrelPointAnimation(Vector2 center, int points) {
		try {
			TextureRegion[] digitsRegions = getDigitsRegions(points);
			Animation mainAnimation = new Animation(FIREWORK_DURATION / FIREWORK_ANIMATION_FRAMES, fireworkFrames);
			AbstractCompositeAnimation animation = new BarrelPointsAnimation(digitsRegions, barrelsDigitsBack, mainAnimation, center);
			waitingAnimations.add(animation);
		} catch (Exception e) {
			System.out.println("exception occurs during animation prepare");
		}
	}
	
	/**
	 * Digits 1 to 9 map to indices 0 to 8 and zero maps to the tenth frame, for example 7 gives
	 * barrelsDigits[6] and 0 gives barrelsDigits[9].
	 */
	private TextureRegion getBarrelDigit(int value) {
		return value != 0 ? barrelsDigits[value - 1] : barrelsDigits[9];
	}
	
	/**
	 * Produces one region per digit, in the order DigitsHelper returns them, so the panel shows as
	 * many digit sprites as the value has digits.
	 */
	private TextureRegion[] getDigitsRegions(int value) {
		int[] digits = DigitsHelper.splitValueToDigits(value);
		TextureRegion[] result = new TextureRegion[digits.length];
		for (int i = 0; i < digits.length; i++) {
			result[i] = getBarrelDigit(digits[i]);
		}
		return result;
	}
	
	/**
	 * Only five point values have a badge frame; they map in ascending order to the five frames of
	 * the single-row sheet.
	 */
	private TextureRegion getBubbleDigit(int value) {
		TextureRegion region;
		switch (value) {
			case 25:
			region = bubblesDigits[0];
			break;
			case 30:
			region = bubblesDigits[1];
			break;
			case 35:
			region = bubblesDigits[2];
			break;
			case 40:
			region = bubblesDigits[3];
			break;
			case 50:
			region = bubblesDigits[4];
			break;
			default:
			throw new IllegalArgumentException("No such point value for ball = " + value);
		}
		return region;
	}
	
	
	/**
	 * Moves each effect texture out of the caller's map: the entry is copied under its enum code
	 * and then removed from the string-keyed map the caller still holds.
	 */
	private Map<EffectsTextures, TextureRegion> getEffectsTextures(Map<String, TextureRegion> textures) {
		Map<EffectsTextures, TextureRegion> result = new HashMap<EffectsTextures, TextureRegion>();
		for(EffectsTextures textureCode : EffectsTextures.values()) {
			result.put(textureCode, textures.get(textureCode.getKey()));
			textures.remove(textureCode.getKey());
		}
		return result;
	}
	
	private TextureRegion[] splitAnimationTexture(TextureRegion region, int rows, int cols) {
		return GraphicHepler.splitTexturesToFrames(region, rows, cols);
	}
	
	/**
	 * Finished effects are disposed one call after play marks them, because play sets
	 * markForDelete instead of removing anything itself.
	 */
	public void render(SpriteBatch batch){
		Iterator<AbstractCompositeAnimation> iterator = animationQueue.iterator();
		AbstractCompositeAnimation animation;
		while (iterator.hasNext()) {
			animation = iterator.next();
			if (animation != null) {
				if (!animation.markForDelete) {
					animation.play(batch);
				} else {
					animation.dispose();
					iterator.remove();
				}
			}
		}
		// Merging after the loop keeps the list unchanged while its iterator runs; an effect
		// queued now is first drawn on the next render call.
		if (!waitingAnimations.isEmpty()) {
			animationQueue.addAll(waitingAnimations);
			waitingAnimations.clear();
		}
	}
	
	/**
	 * Disposing each active effect returns its sprites to the pools before the digit and firework
	 * pools are emptied.
	 */
	public void dispose(){
		for (AbstractCompositeAnimation animation : animationQueue) {
			if (animation != null) {
				animation.dispose();
			}
		}
		animationQueue.clear();
		animationQueue = null;
		bubblesDigits = null;
		barrelsDigits = null;
		bangAnimationFrames = null;
		fireworkFrames = null;
		barrelsDigitsBack = null;
		barrelsDigitsPool.recycle();
		barrelsFireworkKeyframePool.recycle();
	}
	
	/**
	 * Fixed set of prebuilt sprites sized once: optionally converted to world units, then scaled
	 * for the screen.
	 */
	private class SpritePool {
		private Queue<Sprite> sprites = new LinkedList<Sprite>();
		
		public SpritePool(int capacity, TextureRegion region, boolean convertToWorld, boolean centerOrigin) {
			Sprite temp;
			for (int i = 0; i < capacity; i++) {
				temp = new Sprite(region);
				if(convertToWorld) temp.setSize(WorldConverter.convertToWorld(temp.getWidth()),
												WorldConverter.convertToWorld(temp.getHeight()));
				GraphicsScaler.scaleSpriteForScreen(temp);
				if (centerOrigin) temp.setOrigin(temp.getWidth() / 2, temp.getHeight() / 2);
				sprites.add(temp);
			}
		}
		
		/**
		 * Hands out the oldest stored sprite, or null once all have been taken, since Queue.poll
		 * returns null on an empty queue.
		 */
		public Sprite obtain() {
			return sprites.poll();
		}
		
		public void store(Sprite s) {
			sprites.add(s);
		}
		
		public void recycle() {
			sprites.clear();
			sprites = null;
		}
	}
	
	/**
	 * Lifetime is counted in play calls, not time; stateTime tracks real seconds only to pick
	 * keyframes from mainAnimation.
	 */
	private abstract class AbstractCompositeAnimation {
		protected Animation mainAnimation;
		protected Sprite keyFrame;
		protected int currentFrame;
		protected int framesDuration;
		protected float stateTime = 0;
		protected boolean markForDelete;
		
		public AbstractCompositeAnimation(Animation mainAnimation) {
			this.mainAnimation = mainAnimation;
		}
		
		public abstract void render(SpriteBatch batch);
		public abstract void dispose();
		
		/**
		 * Frames 0 through framesDuration are rendered, so a duration of 40 draws 41 times and the
		 * 42nd call only sets markForDelete.
		 */
		public void play(SpriteBatch batch) {
			if (!markForDelete) {
				if (currentFrame <= framesDuration) {
					render(batch);
				} else {
					markForDelete = true;
				}
				currentFrame++;
			}
		}
	}
	
	/**
	 * Bang burst centered on the bubble, followed by a points badge that drifts upward and fades
	 * out.
	 */
	private class BubblePointsAnimation extends AbstractCompositeAnimation {
		private final int FRAMES_DURATION = 40;
		private final float ALPHA_CHANGE_STEP = 0.05f;
		
		private Sprite sprite;
		
		public BubblePointsAnimation(TextureRegion valueRegion, Animation mainAnimation, Vector2 startPoint) {
			super(mainAnimation);
			framesDuration = FRAMES_DURATION;
			sprite = bubblePointsPool.obtain();
			sprite.setPosition(startPoint.x - sprite.getWidth() / 2, startPoint.y - sprite.getHeight() / 2);
			keyFrame = bubbleBangFramePool.obtain();
			keyFrame.setPosition(startPoint.x - keyFrame.getWidth() / 2, startPoint.y - keyFrame.getHeight() / 2);
		}
		
		@Override
		public void render(SpriteBatch batch) {
			stateTime += Gdx.graphics.getDeltaTime();
			// With FRAMES_DURATION 40, frames 0 to 20 show the burst, and the badge joins it from
			// frame 15, the first frame above 40 * 0.35 = 14.
			if (currentFrame <= FRAMES_DURATION / 2) {
				keyFrame.setRegion(mainAnimation.getKeyFrame(stateTime, false));
				keyFrame.draw(batch);
				if (currentFrame > FRAMES_DURATION * 0.35) {
					sprite.draw(batch);
				} 
			} else {
				sprite.setPosition(sprite.getX(), sprite.getY() + 0.045f);
				// Alpha falls by 0.05 per frame after frame 20: frame 21 draws at 0.95 and frame
				// 40 at 0.
				sprite.draw(batch, 1 - (currentFrame - FRAMES_DURATION / 2) * ALPHA_CHANGE_STEP);
			}
		}

		@Override
		public void dispose() {
			// Both borrowed sprites go back to their pools for reuse by later bursts.
			bubblePointsPool.store(sprite);
			bubbleBangFramePool.store(keyFrame);
		}
		
	};
	
	/**
	 * Firework above a barrel plus a background panel holding the score digits, which grow and
	 * fade in through a tween timeline.
	 */
	private class BarrelPointsAnimation extends AbstractCompositeAnimation{
		private Sprite backSprite;
		private Sprite[] digitsSprites;
		private Sprite keyFrame;
		
		public BarrelPointsAnimation(TextureRegion[] digitsRegions, TextureRegion back, Animation mainAnimation, Vector2 startPoint) {
			super(mainAnimation);
			framesDuration = FIREWORK_FULL_CYCLE;
			backSprite = new Sprite(back);
			digitsSprites = new Sprite[digitsRegions.length];
			for (int i = 0; i < digitsSprites.length; i++) {
				digitsSprites[i] =  barrelsDigitsPool.obtain();
				digitsSprites[i].setRegion(digitsRegions[i]);
			}
			float digitWidth = digitsSprites[0].getWidth();
			float valueSpriteWidth = digitWidth * digitsSprites.length;
			// Pads the panel by three digit widths: with three digits of width w the panel is 6w
			// wide, leaving 1.5w on each side.
			float valueSpritePaddingsWidth = valueSpriteWidth + 3 * digitWidth;
			float digitsBackWidth = backSprite.getWidth();
			float backCompressionRatio = valueSpritePaddingsWidth / digitsBackWidth;
			backSprite.setSize(backSprite.getWidth() * backCompressionRatio, WorldConverter.convertToWorld(backSprite.getHeight()));
			GraphicsScaler.scaleSpriteForScreen(backSprite);
			// The width keeps its derived value, since the digits are already scaled for the screen.
			backSprite.setSize(valueSpritePaddingsWidth, backSprite.getHeight());
			// Centered horizontally on the start point with its bottom edge on it; the origin is
			// centered so the scale tween grows from the middle.
			backSprite.setPosition(startPoint.x - backSprite.getWidth() / 2, startPoint.y);
			backSprite.setOrigin(backSprite.getWidth() / 2, backSprite.getHeight() / 2);
			if (debug) {
				System.out.println(String.format("Back sprite setted to %s,%s", backSprite.getX(), backSprite.getY()));
			}
			float offset = digitWidth * 1.5f;
			for (int i = 0; i < digitsSprites.length; i++) {
				// Digits start 1.5 widths in from the panel's left edge and sit vertically
				// centered in the panel.
				digitsSprites[i].setPosition(backSprite.getX() + offset + i * digitWidth, backSprite.getY() + (backSprite.getHeight() - digitsSprites[i].getHeight()) / 2);
				if (debug) {
					System.out.println(String.format("Digit sprite at row %s setted to %s,%s", i, digitsSprites[i].getX(), digitsSprites[i].getY()));
				}
			}
			keyFrame = barrelsFireworkKeyframePool.obtain();
			// The firework shares the panel's anchor: horizontally centered with its bottom at the
			// start point.
			keyFrame.setPosition(startPoint.x - keyFrame.getWidth() / 2, startPoint.y);
			// Tween types: 2 - scale, 3 - opacity, 5 - position
			Timeline tline = Timeline.createSequence();
			tline.push(Tween.set(backSprite, 2).target(0, 0));
			tline.push(Tween.set(backSprite, 3).target(0));
			tline.beginParallel();
			tline.beginParallel();
			tline.push(Tween.to(backSprite, 2, 0.5f).target(1, 1));
			tline.push(Tween.to(backSprite, 3, 0.5f).target(0.7f));
			tline.push(Tween.to(backSprite, 5, 0.5f).targetRelative(0, (float) keyFrame.getHeight() / 2));
			tline.end();
			// Each digit starts invisible at scale zero, then over 0.2 s rises by the same amount
			// as the panel, fades to 0.9 and grows to full size.
			for (Sprite digit : digitsSprites) {
				tline.beginParallel();
				tline.push(Tween.set(digit, 3).target(0));
				tline.push(Tween.set(digit, 2).target(0, 0));
				tline.push(Tween.to(digit, 5, 0.2f).targetRelative(0, (float) keyFrame.getHeight() / 2));
				tline.push(Tween.to(digit, 3, 0.2f).target(0.9f));
				tline.push(Tween.to(digit, 2, 0.2f).target(1, 1));
				tline.end();
			}
			tline.end();
			// On completion the timeline kills itself, so it is released from the manager once the
			// tweens end.
			tline.setCallbackTriggers(TweenCallback.COMPLETE);
			tline.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					tline.kill();
				}
			});
			tline.start(tweenManager);
		}
		
		@Override
		public void render(SpriteBatch batch) {
			// Drawn back to front: firework, then panel, then digits on top.
			stateTime += Gdx.graphics.getDeltaTime();
			keyFrame.setRegion(mainAnimation.getKeyFrame(stateTime, false));
			keyFrame.draw(batch);
			backSprite.draw(batch);
			for (Sprite sprite : digitsSprites) {
				sprite.draw(batch);
			}
		}
		
		@Override
		public void dispose(){
			// Digit and firework sprites go back to their pools; the panel sprite was created for
			// this effect alone, so it is just dropped.
			for (Sprite sprite : digitsSprites) {
				barrelsDigitsPool.store(sprite);
			}
			digitsSprites = null;
			backSprite = null;
			barrelsFireworkKeyframePool.store(keyFrame);
		}
	}
}
