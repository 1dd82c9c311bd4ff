package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.graphics.IRenderable;

/**
 * The class which is used to draw the shoot button on the page and to handle
 * user events.
 *
 */
public class ShotButton implements IRenderable, IWidget {

    // The center coordinates
    protected Vector2 centerPosition;
    // Sprite to draw when user does not touch the button
    protected Sprite usualStateSprite;
    // Sprite to draw when user touched the button
    protected Sprite pressedStateSprite;
    // The sprite which is currently shown
    protected Sprite currentSprite;
    // The callback to fire when user touched the button
    private IButtonClickListener iButtonClickListener;
    // The flag to show whether the button is touched
    private boolean touched;
    // The button type
    private Buttons buttonType;

    // The opacity rate for rendering
    private float opacityRate = 0;

    /**
     * Class instance constructor.
     * 
     * @param usualStateTexture
     *            The usual state texture
     * @param pressedStateTexture
     *            The touched state texture
     * @param center
     *            Center coordinates of the button
     * @param buttonType
     *            The type of button
     */
    public ShotButton(TextureRegion usualStateTexture,
            TextureRegion pressedStateTexture, Vector2 center, Buttons buttonType) {
        // Unlike the other buttons, the sprite sizes are not converted to world units here, only
        // scaled for the screen.
        this.buttonType = buttonType;

        usualStateSprite = new Sprite(usualStateTexture);
        GraphicsScaler.scaleSpriteForScreen(usualStateSprite);

        pressedStateSprite = new Sprite(pressedStateTexture);
        GraphicsScaler.scaleSpriteForScreen(pressedStateSprite);

        // The initial rendering is usual state
        currentSprite = usualStateSprite;

        // Compute the sprites positions
        setSpritesPosition(center);
    }

    /**
     * Method to set the click callback.
     * 
     * @param iButtonClickListener
     *            The callback to be fired when user touches the button
     */
    public void setiButtonClickListener(
            IButtonClickListener iButtonClickListener) {
        // This must be set before any click lands on the button, since handleClick calls the
        // listener directly.
        this.iButtonClickListener = iButtonClickListener;
    }

    /**
     * Method to change textures of the button.
     * 
     * @param usualStateTexture
     *            The usual state texture
     * @param pressedStateTexture
     *            The touched state texture
     */
    public void changeSprites(TextureRegion usualStateTexture,
            TextureRegion pressedStateTexture) {
        // Only the regions change; size and position stay as set before, so new textures should
        // match the old dimensions.
        usualStateSprite.setRegion(usualStateTexture);
        pressedStateSprite.setRegion(pressedStateTexture);
    }

    /**
     * Method to set the position of the sprites.
     * 
     * @param scenePosition
     *            The new position
     */
    private void setSpritesPosition(Vector2 scenePosition) {
        // The passed vector is kept by reference, so changes the caller makes to it later alter
        // centerPosition without moving the sprites.
        centerPosition = scenePosition;

        // Positions are cut to whole units; for centre x 10.7 and width 5 the left edge is (int)
        // 8.2 = 8.
        usualStateSprite.setPosition(
                (int) (centerPosition.x - usualStateSprite.getWidth() / 2),
                (int) (centerPosition.y - usualStateSprite.getHeight() / 2));
        pressedStateSprite.setPosition(
                (int) (centerPosition.x - pressedStateSprite.getWidth() / 2),
                (int) (centerPosition.y - pressedStateSprite.getHeight() / 2));
    }

    /**
     * Method to change the center coordinates of the button.
     * 
     * @param newPosition
     *            The new center coordinates
     */
    public void changePosition(Vector2 newPosition) {
        setSpritesPosition(newPosition);
    }

    /**
     * Method to render the button normally.
     * 
     * @param batch
     *            The batch to use for rendering
     */
    @Override
    public void render(SpriteBatch batch) {
        currentSprite.draw(batch);
    }

    /**
     * Method to render the pressed state of the button as an overlay with
     * a cyclically growing opacity.
     * 
     * @param batch
     *            The batch to use for rendering
     */
    public void renderAsOverlay(SpriteBatch batch) {
        // This prints on every call, which happens every frame while the overlay is shown.
        System.out.println("Shuffle ball rendered at("
                + currentSprite.getX() + ", "
                + currentSprite.getY() + ",  w="
                + currentSprite.getWidth() + ", h="
                + currentSprite.getHeight());

        // Opacity grows by 0.02 per call and wraps to 0 once it reaches 1, so one cycle lasts
        // about 51 calls.
        pressedStateSprite.draw(batch, opacityRate);
        opacityRate = opacityRate >= 1 ? 0 : opacityRate + 0.02f;
    }

    // ---------------------------- GESTURES HANDLERS ----------------------- //

    /**
     * Method to check whether given point belongs to button.
     * 
     * @param coords
     *            The coordinates of the point
     * @return True, if coordinates belong to the button
     */
    private boolean isPointOnButton(Vector2 coords) {
        // The hit box is the usual sprite's rectangle, open on all edges; the pressed sprite's
        // size is not used.
        return coords.x > usualStateSprite.getX()
                && coords.x < usualStateSprite.getX()
                + usualStateSprite.getWidth()
                && coords.y > usualStateSprite.getY()
                && coords.y < usualStateSprite.getY()
                + usualStateSprite.getHeight();
    }

    @Override
    public boolean handleTouch(Vector2 coords) {
        // A touch outside sets touched to false but leaves currentSprite as it was.
        touched = isPointOnButton(coords);

        if (touched) {
            currentSprite = pressedStateSprite;
        }

        return touched;
    }

    @Override
    public boolean handleClick(Vector2 coords) {
        boolean result = false;

        // The listener fires only when the release point is still on the button.
        if (isPointOnButton(coords)) {
            result = true;
            touched = false;
            currentSprite = usualStateSprite;
            iButtonClickListener.onButtonClick(buttonType);
        }

        return result;
    }

    @Override
    public boolean handleMove(Vector2 coords) {
        touched = isPointOnButton(coords);

        if (touched) {
            currentSprite = pressedStateSprite;
        } else {
            currentSprite = usualStateSprite;
        }

        return touched;
    }

    /**
     * Method to dispose button.
     */
    public void dispose() {
        usualStateSprite = null;
        pressedStateSprite = null;
        currentSprite = null;
    }
}
