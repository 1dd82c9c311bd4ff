/*
 * Level mark for the currently open level: on top of its superclass mark it adds a parrot that
 * plays once and then pauses, a looping arrow resting on the parrot, and, for the last level, a
 * row of stars under the mark. The constructor only builds the animations and places empty
 * sprites. update must run at least once before the parrot and arrow have a frame, because present
 * draws them only when the parrot sprite has a texture. A touch on the mark, the parrot or the
 * arrow counts as a hit.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class OpenedLevelMark extends ClosedLevelMark {
	
	private static final int ARROW_FRAMES_COL_CNT = 6;
	private static final int ARROW_FRAMES_ROW_CNT = 4;
	/**
	 * Column index of the single cell skipped in the bottom row of the arrow sheet.
	 */
	private static final int ARROW_FRAMES_LASTROW = ARROW_FRAMES_COL_CNT - 1;
	private static final int PARROT_FRAMES_CNT = 7;
	private static final int ANIM_DELAY = 3;
	
	private Sprite parrotSprite;
	private Animation parrotAnimation;
	private TextureRegion curParrotFrame;
	/**
	 * Holds elapsed play time while parrotAnimation is set, and remaining pause time while it is
	 * null.
	 */
	private float parrotStateTime;
	private float parrotFrameTic = 0.1f;
	private ArrayList<TextureRegion> parrotFrames;
	
	private Sprite arrowSprite;
	private Animation arrowAnimation;
	private TextureRegion curArrowFrame;
	private float arrowStateTime;
	private float arrowFrameTic = 0.05f;
	
	private ArrayList<Sprite> starSprites;
	
	/**
	 * Holds only the superclass result from the last isTouched call, not parrot or arrow hits.
	 */
	private boolean isTouched = false;

	private boolean isLastLevel = false;
	
	public OpenedLevelMark(Texture tex, int rgnW, int rgnH, float x, float y,
			Texture parrotTex, int parrotRgnW, int parrotRgnH,
			Texture arrowTex, int arrowRgnW, int arrowRgnH,
			Texture starTex, int starRgnW, int starRgnH,
			int areaId, int areaStat, int id, BitmapFont font, boolean extraSize) {
		
		super(tex, rgnW, rgnH, x, y, starTex, starRgnW, starRgnH, areaId, areaStat, id, font, extraSize);
		
		createParrotAnimation(parrotTex, parrotRgnW, parrotRgnH);
		parrotSprite = new Sprite();
		parrotSprite.setSize(parrotRgnW, parrotRgnH);
		// The parrot is centred on the mark, shifted left by a sixth of the mark width, at five
		// sevenths of its height; for mark x=100, width 60 and a 30-wide parrot, x = 100+30-15-10
		// = 105.
		parrotSprite.setPosition((int)(itemSprite.getX() + itemSprite.getWidth() / 2 - parrotSprite.getWidth() / 2 - itemSprite.getWidth() / 6), 
				(int)(itemSprite.getY() + itemSprite.getHeight() * 5 / 7));
		
		createArrowAnimation(arrowTex, arrowRgnW, arrowRgnH);
		arrowSprite = new Sprite();
		arrowSprite.setSize(arrowRgnW, arrowRgnH);
		// The arrow is centred on the mark and rests on the parrot's top edge, so the parrot must
		// be placed first.
		arrowSprite.setPosition((int)(itemSprite.getX() + itemSprite.getWidth() / 2 - arrowSprite.getWidth() / 2),
				(int)(parrotSprite.getY() + parrotSprite.getHeight()));
		
	}
	
	private void createParrotAnimation(Texture parrotTex, int parrotRgnW,
			int parrotRgnH) {
		parrotFrames = new ArrayList<TextureRegion>();
		int x = 0;
		int y = 0;
		// Frames lie in one horizontal strip from the texture's top-left corner, each parrotRgnW
		// wide.
		for (int i = 0; i < PARROT_FRAMES_CNT; i++) {
			parrotFrames.add(new TextureRegion(parrotTex, x, y, parrotRgnW, parrotRgnH));
			x += parrotRgnW;
		}
		parrotAnimation = new Animation(parrotFrameTic, parrotFrames);
		parrotStateTime = 0f;
	}
	
	private void createArrowAnimation(Texture arrowTex, int arrowRgnW, int arrowRgnH) {
		ArrayList<TextureRegion> arrowFrames = new ArrayList<TextureRegion>();
		int x = 0;
		int y = 0;
		for (int i = 0; i < ARROW_FRAMES_ROW_CNT; i++) {
			for (int j = 0; j < ARROW_FRAMES_COL_CNT; j++) {
				// The sheet is read row by row; the last cell of the bottom row is skipped, giving
				// 4×6−1 = 23 frames, about 1.15 s per loop at 0.05 s each.
				if(i == (ARROW_FRAMES_ROW_CNT - 1) && j == ARROW_FRAMES_LASTROW) {
					continue;
				} 
				arrowFrames.add(new TextureRegion(arrowTex, x, y, arrowRgnW, arrowRgnH));
				x += arrowRgnW;
			}
			x = 0;
			y += arrowRgnH;
		}
		arrowAnimation = new Animation(arrowFrameTic, arrowFrames);
		arrowStateTime = 0f;
	}
	
	/**
	 * Only counts 1 to 3 create stars; any other count still flags the level as last but leaves it
	 * without stars, and a repeat call replaces the star list.
	 */
	public void markAsLastLevel(Texture starTex, int starRgnW, int starRgnH, int starCnt) {
		this.isLastLevel = true;
		switch(starCnt){
			case 1:
				createStars1(starTex, starRgnW, starRgnH);
				break;
			case 2:
				createStars2(starTex, starRgnW, starRgnH);
				break;
			case 3:
				createStars3(starTex, starRgnW, starRgnH);
				break;
			default:
				break;
		}
	}
	
	public void update(float deltaTime) {
		
		arrowStateTime += deltaTime;
		curArrowFrame = arrowAnimation.getKeyFrame(arrowStateTime, true);
		arrowSprite.setRegion(curArrowFrame);
		
		// Two-phase cycle: play the seven parrot frames once (about 0.7 s at 0.1 s each), then
		// drop the animation and count down ANIM_DELAY seconds while the sprite keeps its last
		// frame.
		if(parrotAnimation != null) {
			parrotStateTime += deltaTime;
			if(!parrotAnimation.isAnimationFinished(parrotStateTime)) {
				curParrotFrame = parrotAnimation.getKeyFrame(parrotStateTime, false);
				parrotSprite.setRegion(curParrotFrame);
			} else {
				// From here parrotStateTime counts down; time past the end of the play is not
				// carried over.
				parrotStateTime = ANIM_DELAY;
				parrotAnimation = null;
			}
		} else {
			parrotStateTime -= deltaTime;
			if(parrotStateTime <= 0) {
				parrotAnimation = new Animation(parrotFrameTic, parrotFrames);
				parrotStateTime = 0f;
			}
		}
		
	}
	
	public void present(SpriteBatch batch, boolean areaAnimGoing, BitmapFont font) {
		super.present(batch, font, isLastLevel);
		// While an area animation runs, only the mark with id 1 shows its parrot and arrow; the
		// texture check also hides both until the first update gives the parrot a frame.
		if((!areaAnimGoing || id == 1) && parrotSprite.getTexture() != null) {
			parrotSprite.draw(batch);
			arrowSprite.draw(batch);
		}
		// Stars are drawn only for the last level and only if markAsLastLevel created them.
		if(starSprites != null && isLastLevel) {
			for (int i = 0; i < starSprites.size(); i++) {
				if(starSprites.get(i).getTexture() != null) {
					starSprites.get(i).draw(batch);
				}
			}
		}
	}
	
	public void presentForBonusAreas(SpriteBatch batch, boolean areaAnimGoing, BitmapFont font) {
		super.presentForBonusAreas(batch, font, isLastLevel);
		if((!areaAnimGoing || id == 1) && parrotSprite.getTexture() != null) {
			parrotSprite.draw(batch);
			arrowSprite.draw(batch);
		}
		if(starSprites != null && isLastLevel) {
			for (int i = 0; i < starSprites.size(); i++) {
				if(starSprites.get(i).getTexture() != null) {
					starSprites.get(i).draw(batch);
				}
			}
		}
	}
	
	/**
	 * A hit on the mark returns at once; otherwise the parrot and arrow rectangles are tested with
	 * inclusive bounds, grouped correctly because && binds tighter than ||.
	 */
	public boolean isTouched(float x, float y) {
		this.isTouched = super.isTouched(x, y);
		if(this.isTouched) return this.isTouched;
		else if(parrotSprite.getX() <= x && x <= (parrotSprite.getX() + parrotSprite.getWidth())
				&& parrotSprite.getY() <= y && y <= (parrotSprite.getY() + parrotSprite.getHeight())
				|| arrowSprite.getX() <= x && x <= (arrowSprite.getX() + arrowSprite.getWidth())
				&& arrowSprite.getY() <= y && y <= (arrowSprite.getY() + arrowSprite.getHeight())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Clears this class's references before the superclass clean-up runs; textures are not
	 * disposed here, and update or present must not be called afterwards.
	 */
	public void dispose() {
		parrotSprite = null;
		parrotAnimation = null;
		curParrotFrame = null;
		if(parrotFrames != null) {
			parrotFrames.clear();
			parrotFrames = null;
		}
		arrowSprite = null;
		arrowAnimation = null;
		curArrowFrame = null;
		if(starSprites != null) {
			starSprites.clear();
			starSprites = null;
		}
		super.dispose();
	}
	
	private void createStars1(Texture starTex, int starRgnW, int starRgnH) {
		Sprite starSprite = new Sprite();
		starSprite.setRegion(new TextureRegion(starTex, 0, 0, starRgnW, starRgnH));
		starSprite.setSize(starRgnW, starRgnH);
		// One star centred under the mark and nudged left by a tenth of its width, overlapping the
		// mark's bottom edge by a tenth of its height.
		starSprite.setPosition((int)(itemSprite.getX() + itemSprite.getWidth() / 2
				- starSprite.getWidth() / 2 - starSprite.getWidth() / 10),
				(int)(itemSprite.getY() - starSprite.getHeight() + starSprite.getHeight() / 10));
		starSprites = new ArrayList<Sprite>();
		starSprites.add(starSprite);
	}
	
	private void createStars2(Texture starTex, int starRgnW, int starRgnH) {
		Sprite star1Sprite = new Sprite();
		star1Sprite.setRegion(new TextureRegion(starTex, 0, 0, starRgnW, starRgnH));
		star1Sprite.setSize(starRgnW, starRgnH);
		// Two stars centred at one quarter and two thirds of the mark width.
		star1Sprite.setPosition((int)(itemSprite.getX() + itemSprite.getWidth() / 4
				- star1Sprite.getWidth() / 2),
				(int)(itemSprite.getY() - star1Sprite.getHeight() + star1Sprite.getHeight() / 10));
		Sprite star2Sprite = new Sprite();
		star2Sprite.setRegion(new TextureRegion(starTex, 0, 0, starRgnW, starRgnH));
		star2Sprite.setSize(starRgnW, starRgnH);
		star2Sprite.setPosition((int)(itemSprite.getX() + itemSprite.getWidth() * 2 / 3
				- star2Sprite.getWidth() / 2),
				(int)(itemSprite.getY() - star2Sprite.getHeight() + star2Sprite.getHeight() / 10));
		starSprites = new ArrayList<Sprite>();
		starSprites.add(star1Sprite);
		starSprites.add(star2Sprite);
	}
	
	private void createStars3(Texture starTex, int starRgnW, int starRgnH) {
		Sprite star1Sprite = new Sprite();
		star1Sprite.setRegion(new TextureRegion(starTex, 0, 0, starRgnW, starRgnH));
		star1Sprite.setSize(starRgnW, starRgnH);
		// Three stars centred at one sixth, one half and five sixths of the mark width; with
		// x=100, width 60 and 20-wide stars they land at 100, 120 and 140.
		star1Sprite.setPosition((int)(itemSprite.getX() + itemSprite.getWidth() / 6
				- star1Sprite.getWidth() / 2),
				(int)(itemSprite.getY() - star1Sprite.getHeight() + star1Sprite.getHeight() / 10));
		Sprite star2Sprite = new Sprite();
		star2Sprite.setRegion(new TextureRegion(starTex, 0, 0, starRgnW, starRgnH));
		star2Sprite.setSize(starRgnW, starRgnH);
		star2Sprite.setPosition((int)(itemSprite.getX() + itemSprite.getWidth() / 2
				- star2Sprite.getWidth() / 2),
				(int)(itemSprite.getY() - star2Sprite.getHeight() + star2Sprite.getHeight() / 10));
		Sprite star3Sprite = new Sprite();
		star3Sprite.setRegion(new TextureRegion(starTex, 0, 0, starRgnW, starRgnH));
		star3Sprite.setSize(starRgnW, starRgnH);
		star3Sprite.setPosition((int)(itemSprite.getX() + itemSprite.getWidth() * 5 / 6 
				- star3Sprite.getWidth() / 2),
				(int)(itemSprite.getY() - star3Sprite.getHeight() + star3Sprite.getHeight() / 10));
		starSprites = new ArrayList<Sprite>();
		starSprites.add(star1Sprite);
		starSprites.add(star2Sprite);
		starSprites.add(star3Sprite);
	}
	
}
