/*
 * A button that draws an extra image centred over its up or down sprite, drawn after it so the
 * image stays on top in both states.
 */
package com.jaltatec.bubblepiratequest.controls;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DecoratedButton extends AnimatedButton {

    private Sprite decorationImage;

    public DecoratedButton(Texture upState, Texture downState, Texture decorationImage, int x, int y) {
        super(upState, downState, x, y);
        initDecorationImage(decorationImage);
    }

    public void initDecorationImage(Texture decorationImage) {
        this.decorationImage = new Sprite(decorationImage);
        // Centring offset example: a 100x50 button at (0,0) with a 40x20 image places the image at
        // (30,15).
        this.decorationImage.setPosition(x + (width - decorationImage.getWidth()) / 2,
                y + (height - decorationImage.getHeight()) / 2);
    }

    public void render(SpriteBatch batch) {
        super.render(batch);
        decorationImage.draw(batch);
    }

}
