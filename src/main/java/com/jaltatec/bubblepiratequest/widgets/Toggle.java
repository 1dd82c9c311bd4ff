/*
 * Draws a switch: a scaled background sprite centred on (cx, cy), a slider sprite at its left or
 * right end, and a text on the side away from the slider. The constructor works out every drawing
 * position once, in absolute coordinates, from the centre, the scale and the text bounds, so
 * changing x or y later does not move what is drawn. touchDown claims the touch, and touchUp flips
 * the state and then tells the optional listener.
 */
package com.jaltatec.bubblepiratequest.widgets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class Toggle extends Actor {

    private final Sprite bkgArea;
    private final Sprite slider;
    private boolean on;

    private ClickListener clickListener;

    /**
     * dx and dy are the half-sizes of the hit box; the other values are drawing coordinates fixed
     * in the constructor.
     */
    private final float dx, dy, textY, textXLeft, textXRight, sliderXLeft, sliderXRight;
    private final String textOn, textOff;
    private final Label.LabelStyle labelStyle;

    /**
     * 
     * @param onTextOn text drawn when toggle is ON
     * @param onTextOff text drawn when toggle is OFF
     * @param on <code>true</code> if slider is on the right, <code>false</code> otherwise
     * @param scaleFactor scale applied to the background area and the slider
     */
    public Toggle(TextureRegion bkgAreaTR, TextureRegion sliderTR, String onTextOn, String onTextOff, Label.LabelStyle labelStyle, boolean on, float cx, float cy, float scaleFactor) {
        this.textOn = onTextOn;
        this.textOff = onTextOff;
        this.labelStyle = labelStyle;

        this.on = on;

    	// The actor's position is set to the centre, so hit tests against a box that is symmetric
    	// about the local origin.
    	x = cx;
    	y = cy;
    	
        touchable = true;

    	bkgArea = new Sprite(bkgAreaTR);
    	bkgArea.setSize(bkgArea.getWidth() * scaleFactor, bkgArea.getHeight() * scaleFactor);
    	
    	slider = new Sprite(sliderTR);
    	
    	bkgArea.setPosition(cx - bkgArea.getWidth() * 0.5f, cy - bkgArea.getHeight() * 0.5f);

    	// The slider must be scaled before the position maths below, which uses its scaled size.
    	slider.setSize(slider.getWidth() * scaleFactor, slider.getHeight() * scaleFactor);
    	slider.setY((int)(cy - slider.getHeight() * 0.5f));
        
    	// The slider's centre sits 40% of the background's width to either side of cx; for
    	// example, with a background 200 wide and a slider 40 wide, the left x is cx - 80 - 20 =
    	// cx - 100 and the right x is cx + 80 - 20 = cx + 60.
    	sliderXLeft =  x - bkgArea.getWidth() * 0.40f - slider.getWidth() * 0.5f;
    	sliderXRight =  x + bkgArea.getWidth() * 0.40f - slider.getWidth() * 0.5f;
    	
    	BitmapFont.TextBounds textBounds = labelStyle.font.getMultiLineBounds(onTextOn);
    	// BitmapFont.draw takes y as the top of the text, so adding half its height centres the
    	// text on cy.
    	textY = y + textBounds.height * 0.5f;
        // The ON text is centred 10% of the width left of cx and the OFF text 10% right; for
        // example, with a width of 200 and a 30-wide text, textXLeft is cx - 20 - 15 = cx - 35.
        textXLeft = x - bkgArea.getWidth() * 0.10f - textBounds.width * 0.5f;
        textBounds = labelStyle.font.getMultiLineBounds(onTextOff);
        textXRight = x + bkgArea.getWidth() * 0.10f  - textBounds.width * 0.5f;
    	
    	// dx reaches the slider's outer edge at either end, which is 100 in the example above; dy
    	// is half the slider's height.
    	dx = x - sliderXLeft;
    	dy = slider.getHeight() * 0.5f;
    }

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		bkgArea.draw(batch);

		// The slider's x is chosen from on every frame, so setOn shows at the next draw.
		slider.setX(on ? (int)sliderXRight : (int)sliderXLeft);
		slider.draw(batch);

		// The colour is set before each draw because the same BitmapFont may be drawn with other
		// colours elsewhere.
		labelStyle.font.setColor(labelStyle.fontColor);
		// When on, the slider is on the right and the ON text is drawn at the left, and the other
		// way round when off.
		if (on)
			labelStyle.font.draw(batch, textOn, textXLeft, textY);
		else 
			labelStyle.font.draw(batch, textOff, textXRight, textY);
	}

    @Override
    public Actor hit(float hitX, float hitY) {
        return (hitX >= -dx) && (hitX <= dx) && (hitY >= -dy) && (hitY <= dy) ? this : null;
    }

	@Override
	public boolean touchDown(float hitX, float hitY, int pointer) {
		return true;
	}

	@Override
	public void touchUp(float hitX, float hitY, int pointer) {
        // The state is flipped before the listener runs, so isOn inside the callback already
        // returns the new value.
        setOn(!on);

		if (clickListener != null) 
			clickListener.click(this, hitX, hitY);
	}

	public boolean isOn() {
		return on;
	}

	/**
	 * Setting the state this way does not call the listener.
	 */
	public void setOn(boolean on) {
		this.on = on;
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
