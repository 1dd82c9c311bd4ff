/*
 * Draws a map ship sprite with an animated flag on top, optionally mirrored horizontally. The
 * constructor cuts the ship region and four side-by-side flag frames from their sheets and places
 * both sprites relative to an anchor point; update advances the flag animation and present draws
 * both. The anchor (x, y) is the ship's left edge when not flipped and its right edge when
 * flipped, at its vertical center, and getX and getY return that anchor. setPosition moves only
 * the ship, so setFlagPosition has to follow it to keep the flag attached.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Ship {
	
	/* constants */
	
	private static final int FLAG_FRAMES_CNT = 4;
	
	
	
	private Sprite shipSprite;
	private Sprite flagSprite;
	private float alpha = 1.0f;

	/* animation */
	
	private TextureRegion curFlagFrame;
	private Animation flagAnimation;
	private float stateTime;
	/**
	 * Seconds per flag frame; the four frames loop every 0.6 seconds.
	 */
	private float frameTic = 0.15f;
	private int flip;	//0 - not flipped, 1 - mirrored horizontally
	/**
	 * Fraction of the flag width that offsets the flag leftward from the ship's center when not
	 * flipped; shipFlagCoefFlip offsets it rightward when flipped.
	 */
	private float shipFlagCoef;
	private float shipFlagCoefFlip;
	
	/* constructor */
	
	public Ship(Texture shipSheet, int shipRgnW, int shipRgnH, float x, float y, Texture flagSheet, int flagRgnW,
			int flagRgnH,int flip, float shipFlagCoef, float shipFlagCoefFlip) {

		shipSprite = new Sprite();
		shipSprite.setRegion(new TextureRegion(shipSheet, 0, 0, shipRgnW, shipRgnH));
		shipSprite.setSize(shipRgnW, shipRgnH);

//init flag animation and sprite
		
		createFlagAnimation(flagSheet, flagRgnW, flagRgnH);
		flagSprite = new Sprite();
		
		flagSprite.setSize(flagRgnW, flagRgnH);
		// Any flip value other than 0 or 1 leaves both sprites at their default position.
		switch(flip) {
		case 0:
			shipSprite.setPosition(x, y - shipSprite.getHeight() / 2.0f);
			// Example: ship at x 60 with width 40, flag width 20 and coefficient 0.5 gives flag x
			// 60 + 20 - 10 = 70; the flag's top lines up with the ship's top.
			flagSprite.setPosition((int) (shipSprite.getX() + shipSprite.getWidth() / 2.0f - flagSprite.getWidth() * shipFlagCoef), 
						(int) (shipSprite.getY() + shipSprite.getHeight() - flagSprite.getHeight()));
			
			break;
		case 1:
			// Shifting left by the width makes the anchor the right edge, so the mirrored ship
			// extends leftward from it.
			shipSprite.setPosition(x - shipSprite.getWidth(), y - shipSprite.getHeight() / 2.0f);
			shipSprite.flip(true, false);
			flagSprite.setPosition((int) (shipSprite.getX() + shipSprite.getWidth() / 2.0f + flagSprite.getWidth() *shipFlagCoefFlip), 
				 (int) (shipSprite.getY() + shipSprite.getHeight() - flagSprite.getHeight()));
			break;
		}
		
		
		this.flip = flip;
		this.shipFlagCoef = shipFlagCoef;
		this.shipFlagCoefFlip = shipFlagCoefFlip;
	}
	
	
	private void createFlagAnimation (Texture flagSheet, int flagRgnW, int flagRgnH) {
		TextureRegion frame;
		ArrayList<TextureRegion> framesArray = new ArrayList<TextureRegion>();
		int offsetX = 0, offsetY = 0;
		
		for (int i=0; i<FLAG_FRAMES_CNT; i++) {
			frame = new TextureRegion(flagSheet, offsetX, offsetY, flagRgnW, flagRgnH);
			framesArray.add(frame);
			// Frames sit in one row starting at the sheet's left edge, so the sheet must be at
			// least four frame widths wide.
			offsetX += flagRgnW;
		}
		
		flagAnimation = new Animation(frameTic, framesArray);
		stateTime = (float)0.0;
	}
	
	
	
	/* public method */
	
	public void update(float dT) {
		stateTime += dT;
		// Looping key frame: at stateTime 0.5 the index is 0.5 / 0.15 = 3, the fourth frame.
		curFlagFrame = flagAnimation.getKeyFrame(stateTime, true);
		flagSprite.setRegion(curFlagFrame);
		// setRegion puts the unflipped frame coordinates on the sprite, so the mirroring is
		// applied again on every update.
		if (flip==1) flagSprite.flip(true, false);
	}
	
	
	public void present(SpriteBatch spriteBatch) {
		if (shipSprite!=null && shipSprite.getTexture()!=null) {
			shipSprite.draw(spriteBatch, alpha);
		}
		if (flagSprite!=null && flagSprite.getTexture()!=null) {
			flagSprite.draw(spriteBatch, alpha);
		}
	}
	

	public void dispose () {
		shipSprite = null;
		flagSprite = null;
		curFlagFrame = null;
		flagAnimation = null;
	}
	
	
	
	public void setPosition(float x, float y) {
		switch(flip) {
		case 1:
			// Coordinates are truncated to whole pixels; the flag stays where it was until
			// setFlagPosition is called.
			shipSprite.setPosition((int)x-shipSprite.getWidth(), (int)y - shipSprite.getHeight()/2.0f);
			break;
		default:
				shipSprite.setPosition((int)x, (int)y - shipSprite.getHeight()/2.0f);
			break;	
		}
	}
	
	public float getX() {
		switch(flip) {
		case 1:
			// Returns the anchor: x 100 with width 40 when flipped stores sprite x 60, and this
			// returns 100 again.
			return (shipSprite.getX()+shipSprite.getWidth());
		default:
			return shipSprite.getX();
		}	
	}
	public float getY() {
		return shipSprite.getY()+shipSprite.getHeight()/2.0f;
	}
	
	public void setFlagPosition() {
		switch(flip) {
		case 1:
			flagSprite.setPosition((int)shipSprite.getX() + shipSprite.getWidth()/2.0f + flagSprite.getWidth() *shipFlagCoefFlip, 
		 			(int)shipSprite.getY() + shipSprite.getHeight() - flagSprite.getHeight());
			break;
		default:
			flagSprite.setPosition((int)shipSprite.getX() + shipSprite.getWidth()/2.0f - flagSprite.getWidth() * shipFlagCoef, 
					(int)shipSprite.getY() + shipSprite.getHeight() - flagSprite.getHeight());
			
		}
		
				
	}
	public Color getColor() {
		return shipSprite.getColor();
	}
	public void setColor(Color c) {
		shipSprite.setColor(c);
	}
	
	public void setFlagColor(Color c) {
		
		flagSprite.setColor(c);
	}
	
}
