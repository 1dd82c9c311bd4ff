/*
 * Level mark for a completed level: the mark sprite with a flag on its top edge, zero to three
 * stars under it and the level number drawn over it. The flag, star and label positions are
 * computed once in the constructor from the mark sprite, so moving the mark later with setPosition
 * leaves them where they were. A touch on the mark, the flag or any star counts as a hit.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.ArrayList;

public class PassedLevelMark extends MapItem {
	
	private ArrayList<Sprite> starSprites;
	private Sprite flagSprite;
	/**
	 * Holds only the superclass result from the last isTouched call.
	 */
	private boolean isTouched = false;
	private float textLblW;
	private float textLblH;
	private String idString;
	private int idX;
	private int idY;
	private int bonusIdY;
	
	public PassedLevelMark(Texture tex, int rgnW, int rgnH, float x, float y,
			Texture flagTex, int flagRgnW, int flagRgnH,
			Texture starTex, int starRgnW, int starRgnH, int starCnt, int areaId, int id, BitmapFont font, boolean extraSize) {
		
		super(areaId, id, tex, rgnW, rgnH, x, y, true, extraSize);
		
		flagSprite = new Sprite();
		flagSprite.setRegion(new TextureRegion(flagTex, 0, 0, flagRgnW, flagRgnH));
		flagSprite.setSize(flagRgnW, flagRgnH);
		// The flag's right edge ends a tenth of its width past the mark's centre, and it hangs a
		// sixth of its height below the mark's top; for centre 130 and a 40-wide flag, x =
		// 130-40+4 = 94.
		flagSprite.setPosition(
				(int)(itemSprite.getX() + itemSprite.getWidth() / 2 - flagSprite.getWidth() + flagSprite.getWidth() / 10), 
				(int)(itemSprite.getY() + itemSprite.getHeight() - flagSprite.getHeight() / 6));
		// Counts outside 1 to 3 leave starSprites null, so no stars are drawn or hit-tested.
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
		
		// The label is centred using sizes measured with this font; drawing later with a font of
		// other metrics shifts it off centre.
		textLblW = font.getBounds(Integer.toString(id)).width;
		textLblH = font.getBounds(Integer.toString(id)).height;
		idString = Integer.toString(id);
		idX = (int)(itemSprite.getX() + itemSprite.getWidth() / 2 - textLblW / 2); 
		// On high-resolution screens the label sits its full height below the mark's top, on
		// others half its height.
		idY = (GameUtils.isHighResolutionScreen()) ? 
				(int)(itemSprite.getY() + itemSprite.getHeight() - textLblH) :
				(int)(itemSprite.getY() + itemSprite.getHeight() - textLblH / 2); 
		// Bonus areas use the same label height regardless of screen resolution
		bonusIdY = (int)(itemSprite.getY() + itemSprite.getHeight() - textLblH / 2);
	}
	
	public void present(SpriteBatch batch, BitmapFont font) {
		super.present(batch);
		if(flagSprite.getTexture() != null) {
			flagSprite.draw(batch);
		}
		if(starSprites != null) {
			for (int i = 0; i < starSprites.size(); i++) {
				if(starSprites.get(i).getTexture() != null) {
					starSprites.get(i).draw(batch);
				}
			}
		}
		// The font's colour persists between draws, so it is reset to opaque white here and stays
		// white for whatever draws next with it.
		font.setColor(1f, 1f, 1f, 1f);
		font.draw(batch, idString, idX, idY);
	}
	
	/**
	 * Differs from present only in drawing the label at bonusIdY.
	 */
	public void presentForBonusAreas(SpriteBatch batch, BitmapFont font) {
		super.present(batch);
		if(flagSprite.getTexture() != null) {
			flagSprite.draw(batch);
		}
		if(starSprites != null) {
			for (int i = 0; i < starSprites.size(); i++) {
				if(starSprites.get(i).getTexture() != null) {
					starSprites.get(i).draw(batch);
				}
			}
		}
		font.setColor(1f, 1f, 1f, 1f);
		font.draw(batch, idString, idX, bonusIdY);
	}
	
	/**
	 * Tests the mark, then the flag, then each star, all with inclusive bounds; the first hit
	 * returns true.
	 */
	public boolean isTouched(float x, float y) {
		this.isTouched = super.isTouched(x, y);
		if(this.isTouched) return this.isTouched;
		else{
			if(flagSprite.getX() <= x && x <= flagSprite.getX() + flagSprite.getWidth()
					&& flagSprite.getY() <= y && y <= flagSprite.getY() + flagSprite.getHeight()) {
				return true;
			} else if(starSprites != null) {
				for (int i = 0; i < starSprites.size(); i++) {
					if(starSprites.get(i).getX() <= x && x <= starSprites.get(i).getX() + starSprites.get(i).getWidth()
							&& starSprites.get(i).getY() <= y && y <= starSprites.get(i).getY() + starSprites.get(i).getHeight()) {
						return true;
					} 
				}
			}
		}
		return false;
	}
	
	/**
	 * Drops references only; textures are not disposed here, and the mark must not be drawn or
	 * touched afterwards.
	 */
	public void dispose() {
		flagSprite = null;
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
		// Star placement matches the open mark's: one star centred under the mark, nudged left by
		// a tenth of its width and overlapping the bottom by a tenth of its height.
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
		// Two stars centred at a quarter and two thirds of the mark width.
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
		// Three stars centred at one sixth, one half and five sixths of the width; mark x=100,
		// width 60 and 20-wide stars give x = 100, 120 and 140.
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
