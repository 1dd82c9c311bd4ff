/*
 * A button with a text label centred over it, placed once in the constructor from the font's
 * measured text bounds.
 */
package com.jaltatec.bubblepiratequest.controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextDecoratedButton extends AnimatedButton {

    private BitmapFont font;
    private String text;
    private int textX;
    private int textY;

    public TextDecoratedButton(Texture upState, Texture downState, int x, int y, BitmapFont font, String text) {
        super(upState, downState, x, y);
        this.font = font;
        this.text = text;
        initTextPosition();
    }

    private void initTextPosition() {
        BitmapFont.TextBounds bounds = font.getBounds(text);
        textX = (int)(x + width / 2 - bounds.width / 2);
        // BitmapFont draws downward from the given y, so adding half the text height centres the
        // label vertically: a 200x80 button at (10,20) with 60x20 text gives textX 80 and textY
        // 70.
        textY = (int)(y + height / 2 + bounds.height / 2);
    }

    @Override
    public void render(SpriteBatch batch) {
        super.render(batch);
        // Sets the font to white on every draw, so the font stays white for anything else drawn
        // with it later.
        font.setColor(Color.WHITE);
        font.draw(batch, text, textX, textY);
    }

}
