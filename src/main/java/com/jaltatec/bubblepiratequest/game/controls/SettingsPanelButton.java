package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.utils.GeometryHelper;

/**
 * The simple button on the settings panel.
 *
 */
public class SettingsPanelButton implements IWidget {

    // The sprite to render when not touched
    private Sprite upStateSprite;
    // The sprite to render when touched
    private Sprite downStateSprite;
    // True if the button is currently touched
    private boolean touched;
    // The coordinates of the button's center
    private Vector2 buttonCenter;
    // The radius of the round hit zone
    private float touchRadius;
    // The button type
    private Buttons buttonType;
    // Click callback of the button
    private IButtonClickListener buttonClickListener;

    /**
     * Class instance constructor.
     * 
     * @param upStateRegion
     *            The off state texture (normal)
     * @param downStateRegion
     *            The on state (touched) texture of the button
     * @param buttonType
     *            The type of the button
     * @param buttonClickListener
     *            Click callback of the button
     * @param coords
     *            The coordinates of the left bottom corner of the respective
     *            sprite
     */
    public SettingsPanelButton(TextureRegion upStateRegion,
            TextureRegion downStateRegion, Buttons buttonType,
            IButtonClickListener buttonClickListener, Vector2 coords) {
        // Both sprites are placed at the same corner so the down sprite lines up exactly under the
        // up sprite.
        upStateSprite = new Sprite(upStateRegion);
        upStateSprite.setSize(
                WorldConverter.convertToWorld(upStateSprite.getWidth()),
                WorldConverter.convertToWorld(upStateSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(upStateSprite);
        upStateSprite.setPosition(coords.x, coords.y);

        downStateSprite = new Sprite(downStateRegion);
        downStateSprite.setSize(
                WorldConverter.convertToWorld(downStateSprite.getWidth()),
                WorldConverter.convertToWorld(downStateSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(downStateSprite);
        downStateSprite.setPosition(coords.x, coords.y);

        // Round hit zone
        touchRadius = upStateSprite.getWidth() > upStateSprite.getHeight() ? upStateSprite.getHeight() / 2
                : upStateSprite.getWidth() / 2;
        // The centre is taken from the up sprite size; setPositionX keeps it in step, but Y is
        // never changed after this.
        buttonCenter = new Vector2(coords.x + upStateSprite.getWidth() / 2, coords.y
                + upStateSprite.getHeight() / 2);
        this.buttonType = buttonType;
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Method to set the new X position of the button.
     * 
     * @param x
     *            The new X coordinate of the left bottom button corner
     */
    public void setPositionX(float x) {
        // Set the coordinates for sprites and the centre of the button
        upStateSprite.setX(x);
        downStateSprite.setX(x);
        buttonCenter.x = x + upStateSprite.getWidth() / 2;
    }

    /**
     * Method to render the button.
     * 
     * @param batch
     *            The batch to draw the button
     */
    public void render(SpriteBatch batch) {
        // The down sprite is always drawn and the up sprite covers it unless touched, so the up
        // texture must fully cover the down texture.
        downStateSprite.draw(batch);
        if (!touched) {
            upStateSprite.draw(batch);
        }
    }

    // ---------------------------- GESTURES HANDLERS ----------------------- //

    @Override
    public boolean handleTouch(Vector2 touchPoint) {
        boolean result = false;

        float distance = GeometryHelper
                .getDistance(buttonCenter, touchPoint);

        // Strictly inside the circle only; a point exactly at the radius does not hit.
        if (distance < touchRadius) {
            result = true;
            touched = true;
        }

        return result;
    }

    @Override
    public boolean handleClick(Vector2 touchPoint) {
        boolean result = false;

        float distance = GeometryHelper
                .getDistance(buttonCenter, touchPoint);

        if (distance < touchRadius) {
            result = true;
            // The click fires only if the release point is still inside the circle; a release
            // outside leaves touched as it was.
            touched = false;
            buttonClickListener.onButtonClick(buttonType);
        }

        return result;
    }

    @Override
    public boolean handleMove(Vector2 touchPoint) {
        boolean result = false;

        float distance = GeometryHelper
                .getDistance(buttonCenter, touchPoint);

        // Sliding the finger out of the circle clears the pressed look, and sliding back in
        // restores it.
        if (distance < touchRadius) {
            result = true;
            touched = true;
        } else {
            result = false;
            touched = false;
        }

        return result;
    }

    /**
     * Method to dispose the button.
     */
    public void dispose() {
        upStateSprite = null;
        downStateSprite = null;
    }
}
