/*
 * Base for items placed on the map: each wraps one Sprite that holds its position and size, draws
 * it, and reports whether a touch point falls inside it. The shown subclasses place their extra
 * sprites relative to the protected itemSprite, so it is fully set up before their own
 * constructors continue.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

public abstract class MapItem {
	
	protected int id;
	protected int areaId;
	
	protected Sprite itemSprite;
	/**
	 * Scale for level marks on high-resolution screens when extraSize is set; an 80×100 region
	 * becomes 112×140.
	 */
	private static float LEVEL_MARK_COEF = 1.4f;
	
	public MapItem(int areaId, int id, Texture tex, float x, float y) {
		this.areaId = areaId;
		this.id = id;
		itemSprite = new Sprite(tex);
		itemSprite.setPosition((int)x, (int)y);
	}
	
	public MapItem(int areaId, int id, Texture tex, int rgnW, int rgnH, float x, float y, boolean isLevelMark, boolean extraSize) {
		this.areaId = areaId;
		this.id = id;
		itemSprite = new Sprite();
		// Only the top-left rgnW×rgnH area of the texture is used, and the sprite is sized to that
		// region, unscaled unless all three conditions below hold.
		itemSprite.setRegion(new TextureRegion(tex, 0, 0, rgnW, rgnH));
		itemSprite.setSize(rgnW, rgnH);
		if(extraSize && isLevelMark && GameUtils.isHighResolutionScreen()){
			itemSprite.setSize(rgnW * LEVEL_MARK_COEF, rgnH * LEVEL_MARK_COEF);
		}
		itemSprite.setPosition((int)x, (int)y);
	}
	
	public void present(SpriteBatch batch) {
		if(itemSprite.getTexture() != null) {
			itemSprite.draw(batch);
		}
	}
	
	/**
	 * Bounds are inclusive on all four edges, so a point exactly on the border counts as a touch.
	 */
	public boolean isTouched(float x, float y) {
		if(itemSprite.getX() <= x && x <= (itemSprite.getX() + itemSprite.getWidth())
				&& itemSprite.getY() <= y && y <= (itemSprite.getY() + itemSprite.getHeight())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Drops only the sprite reference; the texture is not disposed here, and present or any getter
	 * called afterwards throws on the null sprite.
	 */
	public void dispose() {
		itemSprite = null;
	}
	
	public int getId() {
		return id;
	}
	
	public int getAreaId() {
		return areaId;
	}
	
	public float getX() {
		return itemSprite.getX();
	}
	
	public float getY() {
		return itemSprite.getY();
	}
	
	public float getWidth() {
		return itemSprite.getWidth();
	}
	
	public float getHeight() {
		return itemSprite.getHeight();
	}
	
	public Color getColor() {
		return itemSprite.getColor();
	}
	
	public void setPosition(float x, float y) {
		itemSprite.setPosition((int)x, (int)y);
	}
	
	public void setColor(Color c) {
		itemSprite.setColor(c);
	}

}
