/*
 * A scene2d ImageButton with a centred text label. The label position is cached in textX and textY
 * and must be recalculated whenever x or y change, which setCoordinates does.
 */
package com.jaltatec.bubblepiratequest.controls;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class TextImageButton extends ImageButton {

    private BitmapFont font;
    private String text;
    private int textX;
    private int textY;

    public TextImageButton(Texture upState, Texture downState, BitmapFont font, String text) {
        this(upState, downState, 0, 0, font, text);
    }

    public TextImageButton(Texture upState, Texture downState, int x, int y, BitmapFont font, String text) {
        // x and y are assigned after the superclass builds the button, so the text position uses
        // them together with whatever width and height the button has at this point.
        super(new TextureRegion(upState), new TextureRegion(downState));
        this.x = x;
        this.y = y;
        this.font = font;
        this.text = text;
        calculateTextPosition();
    }

    private void calculateTextPosition() {
        BitmapFont.TextBounds bounds = font.getBounds(text);
        textX = (int)(x + width / 2 - bounds.width / 2);
        // Same centring as TextDecoratedButton: half the text width left of centre, and half its
        // height above centre, because the font draws downward from y.
        textY = (int)(y + height / 2 + bounds.height / 2);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The label is drawn in the font's current colour; unlike TextDecoratedButton, no colour
        // is forced here.
        font.draw(batch, text, textX, textY);
    }

    public void setCoordinates(float x, float y) {
        this.x = x;
        this.y = y;
        calculateTextPosition();
    }

}
