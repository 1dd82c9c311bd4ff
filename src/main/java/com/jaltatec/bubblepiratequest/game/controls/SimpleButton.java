package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

/**
 * Simple button which can be touched and clicked, supporting on state and off
 * state (for these states, 2 separate images exist).
 *
 */
public class SimpleButton implements IWidget {

    // Button images' instances
    private Sprite upSprite;
    private Sprite downSprite;
    // Parameters describing position and extent of the button
    private float buttonX;
    private float buttonY;
    private float buttonWidth;
    private float buttonHeight;
    // True if the button is currently touched
    private boolean isTouched;
    // Button type applied by the respective enum
    private Buttons type;
    // Callback, which we fire when the button is clicked
    private IButtonClickListener iButtonClickListener;

    /**
     * Class instance constructor.
     * 
     * @param upRegion
     *            Off state texture
     * @param downRegion
     *            On state texture
     * @param iButtonClickListener
     *            Callback on button click
     * @param center
     *            Coordinates of center
     * @param type
     *            Button type
     */
    public SimpleButton(TextureRegion upRegion, TextureRegion downRegion,
            IButtonClickListener iButtonClickListener, Vector2 center,
            Buttons type) {
        upSprite = new Sprite(upRegion);
        upSprite.setSize(WorldConverter.convertToWorld(upSprite.getWidth()),
                WorldConverter.convertToWorld(upSprite.getHeight()));
        // Scale sprite to correspond the game resolution
        GraphicsScaler.scaleSpriteForScreen(upSprite);
        // The centre given is turned into the bottom-left corner and the hit rectangle is fixed
        // from the up sprite's scaled size.
        buttonX = center.x - upSprite.getWidth() / 2;
        buttonY = center.y - upSprite.getHeight() / 2;
        buttonWidth = upSprite.getWidth();
        buttonHeight = upSprite.getHeight();
        upSprite.setPosition(buttonX, buttonY);

        downSprite = new Sprite(downRegion);
        // The down sprite is given the up sprite's world size before scaling, so both images share
        // one footprint regardless of the down texture's size.
        downSprite.setSize(buttonWidth, buttonHeight);
        // Scale sprite to correspond the game resolution
        GraphicsScaler.scaleSpriteForScreen(downSprite);
        downSprite.setPosition(buttonX, buttonY);

        this.type = type;
        this.iButtonClickListener = iButtonClickListener;
    }

    /**
     * Method to handle the touch event.
     * 
     * @param coords
     *            Coordinates of touched point
     * @return True if the coordinates are in the zone of button
     */
    @Override
    public boolean handleTouch(Vector2 coords) {
        // The test uses open bounds, so a point on the edge counts as outside; this also sets the
        // pressed state as a side effect.
        isTouched = coords.x > buttonX && coords.x < buttonX + buttonWidth
                && coords.y > buttonY && coords.y < buttonY + buttonHeight;

        return isTouched;
    }

    @Override
    public boolean handleClick(Vector2 coords) {
        // The click reuses the touch test, which briefly sets isTouched before it is cleared
        // below.
        boolean result = handleTouch(coords);

        // A release outside the button also clears isTouched through handleTouch, so the pressed
        // look never sticks.
        if (result) {
            isTouched = false;
            iButtonClickListener.onButtonClick(type);
        }

        return result;
    }

    @Override
    public boolean handleMove(Vector2 coords) {
        // No reaction to the move event
        return false;
    }

    // ---------------------------- RENDERING ------------------------------- //

    /**
     * The method to render the object.
     * 
     * @param batch
     *            The batch to draw the object
     */
    public void render(SpriteBatch batch) {
        if (!isTouched) {
            upSprite.draw(batch);
        } else {
            downSprite.draw(batch);
        }
    }

    // ---------------------------- GETTERS/SETTERS ------------------------- //

    /**
     * Method to get Y coordinate of button's top edge.
     */
    public float getTopY() {
        // The edges are read from the up sprite; buttonY is never changed, so these stay in step
        // with the hit area.
        return upSprite.getY() + upSprite.getHeight();
    }

    /**
     * Method to get Y coordinate of button's bottom edge.
     */
    public float getBottomY() {
        return upSprite.getY();
    }

    /**
     * Method to move the button by given X coordinate delta.
     * 
     * @param deltaX
     *            Delta for X coordinate
     */
    public void moveByX(float deltaX) {
        // Sprites and hit area move together; buttonY is untouched, so this moves the button
        // horizontally only.
        upSprite.setX(upSprite.getX() + deltaX);
        downSprite.setX(downSprite.getX() + deltaX);
        buttonX += deltaX;
    }

    /**
     * Method to dispose the objet.
     */
    public void dispose() {
        upSprite = null;
        downSprite = null;
    }
}
