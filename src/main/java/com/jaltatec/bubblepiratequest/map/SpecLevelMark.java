/*
 * Map marker for a special level, built on MapItem's sprite. A skull is drawn over it, and below
 * it sits either a star panel with a total/unlocked count label or a row of one to three star
 * sprites. The unlocked count 999 selects the star row: the constructor then creates the star
 * sprites, and present draws them instead of the panel and label. All extra sprites are placed
 * once in the constructor from itemSprite's position and size, and isTouched also counts hits on
 * the skull and the star panel.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class SpecLevelMark extends MapItem {
	
	/* graphics */
	
	private Sprite skullSprite;
	private Sprite starPanelSprite;
	/**
	 * Shifts the count label right by half this value from the panel's center.
	 */
	private int starPanelOffset;
	/**
	 * Only created when the unlocked count is 999, which is also the only case in which
	 * presentStars reads it.
	 */
	List<Sprite> starSprites;
	private String starsCountString;
	private int starsCountLabelX;
	private int starsCountLabelY;
	private float textLblW;
	private float textLblH;
	private boolean isTouched = false;
	private int totalStars;
	private int unlockStars;
	/**
	 * 1 when starCnt is nonzero, 0.5 otherwise, so a zero star count draws one faded star.
	 */
	private float starBatchOpacity;
	
	
	/* constructor */
	
	public SpecLevelMark(Texture atlasTexture, int rgnW, int rgnH, float x, float y, Texture skullTexture, int skullRgnW, int skullRgnH,
			Texture smallGoldenStarTexture, int smallGoldenStarRgnW, int smallGoldenStarRgnH, int starPanelOffset,
			int totalStarsCnt, int unlockedStarsCnt,
			int areaId, int levelId, BitmapFont blackFont, boolean extraSize, Texture starSheet, int starRgnWidth, int starRgnHeight, int starCnt) {
		super(areaId, levelId, atlasTexture, rgnW, rgnH, x, y, true, extraSize);

		
//init skull
		
		skullSprite = new Sprite();
		skullSprite.setRegion(new TextureRegion(skullTexture, 0, 0, skullRgnW, skullRgnH));
		skullSprite.setSize(skullRgnW, skullRgnH);
		// Skull is centered on the item, nudged left by a twelfth of its own width, with its
		// bottom two fifths of the way up the item.
		skullSprite.setPosition( (int)(itemSprite.getX() + itemSprite.getWidth()/2.0f - skullSprite.getWidth()/2.0f - skullSprite.getWidth()/12.0f),
				(int)( itemSprite.getY() + itemSprite.getHeight()*2.0f/5.0f ));
		
		
		
		
//init star panel
		starPanelSprite = new Sprite();
		starPanelSprite.setRegion(new TextureRegion(smallGoldenStarTexture, 0, 0, smallGoldenStarRgnW, smallGoldenStarRgnH));
		starPanelSprite.setSize(smallGoldenStarRgnW, smallGoldenStarRgnH);
		// Panel is centered horizontally and sits directly below the item, its top touching the
		// item's bottom.
		starPanelSprite.setPosition( (int)(itemSprite.getX() + itemSprite.getWidth()/2.0f - starPanelSprite.getWidth()/2.0f), (int)(itemSprite.getY() - starPanelSprite.getHeight()));
		this.starPanelOffset = starPanelOffset;
		
		this.totalStars=totalStarsCnt;
		this.unlockStars=unlockedStarsCnt;
		
		if (starCnt != 0) {
			starBatchOpacity = 1.0f;
		}else{
			starBatchOpacity = 0.5f;
		}
		
		
		
		// Width and height of the same text that becomes starsCountString, used to center the
		// label.
		textLblW = blackFont.getBounds(String.valueOf(Integer.toString(totalStarsCnt)+"/") + Integer.toString(unlockedStarsCnt)).width;
		textLblH = blackFont.getBounds(String.valueOf(Integer.toString(totalStarsCnt)+"/") + Integer.toString(unlockedStarsCnt)).height;
		
		if (unlockedStarsCnt == 999) {
			starSprites = new ArrayList<Sprite>();
			// Cases 0 and 1 both create a single star; a starCnt outside 0 to 3 creates no star.
			switch (starCnt) {
			case 0:createStars1(starSheet, starRgnWidth, starRgnHeight);
					break;
			case 1: createStars1(starSheet, starRgnWidth, starRgnHeight);
					break;
			case 2: createStars2(starSheet, starRgnWidth, starRgnHeight);
					break;
			case 3: createStars3(starSheet, starRgnWidth, starRgnHeight);
					break;
			}
		
		}
		
		
		// For 12 total and 30 unlocked the label reads 12/30.
		starsCountString = String.valueOf(Integer.toString(totalStarsCnt)+"/") + Integer.toString(unlockedStarsCnt);
		// Label is centered on the panel's center plus half of starPanelOffset, and its y is the
		// panel's top minus textLblH / 2.5.
		starsCountLabelX = (int) ( starPanelSprite.getX() + starPanelSprite.getWidth()/2.0f + starPanelOffset/2.0f - textLblW/2.0f );
		starsCountLabelY = (int) ( starPanelSprite.getY() + starPanelSprite.getHeight() - textLblH/2.5f );
	}
	
	
	
	
	/* public methods */
	
	public void present(SpriteBatch spriteBatch, BitmapFont blackFont) {
		super.present(spriteBatch);
		if (skullSprite.getTexture()!=null) {
			skullSprite.draw(spriteBatch);
		}
		if (unlockStars==999) presentStars(spriteBatch);	
		else {
			if (starPanelSprite.getTexture()!=null) {
				starPanelSprite.draw(spriteBatch);
			}
			// The color stays set on the passed font after this call.
			blackFont.setColor(0.33725f, 0.12159f, 0.0f, 1.0f);
			blackFont.draw(spriteBatch, starsCountString, starsCountLabelX, starsCountLabelY);
		}
	}
		
	private void presentStars(SpriteBatch spriteBatch) {
		int count = starSprites.size();
		for (int i = 0; i<count; i++) {
			starSprites.get(i).draw(spriteBatch, starBatchOpacity);
		}
	}
	
	
	@Override
	public boolean isTouched(float touchX, float touchY) {
		// MapItem's result is kept in the isTouched field; the skull and panel tests use inclusive
		// bounds, and the star row sprites are not tested.
		isTouched = super.isTouched(touchX, touchY);
		if (isTouched) {
			return true;
		} else if (skullSprite.getX()<=touchX && touchX<=skullSprite.getX()+skullSprite.getWidth()
				&& skullSprite.getY()<=touchY && touchY<=skullSprite.getY()+skullSprite.getHeight()) {
			return true;
		} else if (starPanelSprite.getX()<=touchX && touchX<=starPanelSprite.getX()+starPanelSprite.getWidth()
				&& starPanelSprite.getY()<=touchY && touchY<=starPanelSprite.getY()+starPanelSprite.getHeight()) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void dispose() {
		skullSprite = null;
		starPanelSprite = null;
		super.dispose();
	}
	
	public boolean getStat(){
		// True when the total star count has reached the unlocked count; with the 999 value this
		// needs at least 999 stars.
		if(totalStars >= unlockStars)
			return true;
		else return false;
	}
	
	
	private void createStars1 (Texture starSheet, int starRgnWidth, int starRgnHeight) {
		
		Sprite s1 = new Sprite();
		s1.setRegion(new TextureRegion(starSheet,0,0,starRgnWidth, starRgnHeight));
		s1.setSize(starRgnWidth, starRgnHeight);
		// Single star is centered under the item, shifted left by a tenth of its width, with its
		// top overlapping the item's bottom by a tenth of its height.
		s1.setPosition((int) (itemSprite.getX() + itemSprite.getWidth()/2.0f - s1.getWidth()/2.0f - s1.getWidth()/10.0f ), 
				(int) (itemSprite.getY() - s1.getHeight() + s1.getHeight()/10.0f) );
		starSprites.add(s1);
	}
	
	private void createStars2(Texture starSheet, int starRgnWidth, int starRgnHeight) {
		
		
		Sprite s1 = new Sprite();
		s1.setRegion(new TextureRegion(starSheet,0,0,starRgnWidth, starRgnHeight));
		s1.setSize(starRgnWidth, starRgnHeight);
		// Two stars are centered at a quarter and at two thirds of the item width, with the same
		// vertical placement as the single star.
		s1.setPosition((int) ( itemSprite.getX() + itemSprite.getWidth()/4.0f - s1.getWidth()/2.0f), 
				(int) (itemSprite.getY() - s1.getHeight() + s1.getHeight()/10.0f) );

		Sprite s2 = new Sprite();
		s2.setRegion(new TextureRegion(starSheet,0,0,starRgnWidth, starRgnHeight));
		s2.setSize(starRgnWidth, starRgnHeight);
		s2.setPosition((int) ( itemSprite.getX() + itemSprite.getWidth()*2.0f/3.0f - s2.getWidth()/2.0f), 
				(int) (itemSprite.getY() - s2.getHeight() + s2.getHeight()/10.0f) );
		
		starSprites.add(s1);
		starSprites.add(s2);
		
	}
	
	private void createStars3(Texture starSheet, int starRgnWidth, int starRgnHeight) {

		Sprite s1 = new Sprite();
		s1.setRegion(new TextureRegion(starSheet,0,0,starRgnWidth, starRgnHeight));
		s1.setSize(starRgnWidth, starRgnHeight);
		// Three stars are centered at one sixth, one half and five sixths of the item width: for
		// item x 100, width 60 and star width 20, their x values are 100, 120 and 140.
		s1.setPosition((int) ( itemSprite.getX() + itemSprite.getWidth()/6.0f - s1.getWidth()/2.0f), 
				(int) (itemSprite.getY() - s1.getHeight() + s1.getHeight()/10.0f) );

		Sprite s2 = new Sprite();
		s2.setRegion(new TextureRegion(starSheet,0,0,starRgnWidth, starRgnHeight));
		s2.setSize(starRgnWidth, starRgnHeight);
		s2.setPosition((int) ( itemSprite.getX() + itemSprite.getWidth()/2.0f - s2.getWidth()/2.0f), 
				(int) (itemSprite.getY() - s2.getHeight() + s2.getHeight()/10.0f) );
		
		Sprite s3 = new Sprite();
		s3.setRegion(new TextureRegion(starSheet,0,0,starRgnWidth, starRgnHeight));
		s3.setSize(starRgnWidth, starRgnHeight);
		s3.setPosition((int) ( itemSprite.getX() + itemSprite.getWidth()*5.0f/6.0f - s3.getWidth()/2.0f), 
				(int) (itemSprite.getY() - s3.getHeight() + s3.getHeight()/10.0f) );
		
		starSprites.add(s1);
		starSprites.add(s2);
		starSprites.add(s3);
		
		
	}

	
}
