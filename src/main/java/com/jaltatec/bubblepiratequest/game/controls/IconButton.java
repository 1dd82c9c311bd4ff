/*
 * A round button with closed and open sprites. Both are converted to world units, scaled for the
 * screen and centered on one point. setOpen chooses which sprite render draws. Hits are tested by
 * distance from the center against half the current state's sprite width, so the touch area is a
 * circle. The center vector is kept by reference, and moveByX shifts it along with both sprites.
 * After dispose the sprites are null, so render would fail.
 */
package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.utils.GeometryHelper;

/**
 * Button that has icons for open and closed states.
 */

public class IconButton implements IWidget {

    private Sprite closedStateSprite, openStateSprite, currentStateSprite;
    private IButtonClickListener buttonClickListener;

    private Vector2 center;
    /**
     * touchLimit and distance are scratch values overwritten on every hit test.
     */
    private float closedStateTouchRadius, openStateTouchRadius, touchLimit, distance;
    private boolean open;

    private Buttons buttonType;



    public IconButton(TextureRegion closedStateTexture, TextureRegion openStateTexture,
                      Vector2 center, IButtonClickListener buttonClickListener, Buttons buttonType) {

        closedStateSprite = new Sprite(closedStateTexture);
        closedStateSprite.setSize(WorldConverter.convertToWorld(closedStateSprite.getWidth()),
                WorldConverter.convertToWorld(closedStateSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(closedStateSprite);
        closedStateSprite.setPosition(center.x - closedStateSprite.getWidth()/2,
                center.y - closedStateSprite.getHeight()/2);

        openStateSprite = new Sprite(openStateTexture);
        openStateSprite.setSize(WorldConverter.convertToWorld(openStateSprite.getWidth()),
                WorldConverter.convertToWorld(openStateSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(openStateSprite);
        openStateSprite.setPosition(center.x - openStateSprite.getWidth()/2,
                center.y - openStateSprite.getHeight()/2);

        // Buttons start closed, matching the default false of open.
        currentStateSprite = closedStateSprite;

        this.center = center;
        this.buttonClickListener = buttonClickListener;
        this.buttonType = buttonType;

        // The radius is based on width only; a 64-wide sprite gives 32, so the corners of a square
        // icon do not respond.
        closedStateTouchRadius = closedStateSprite.getWidth()/2;
        openStateTouchRadius = openStateSprite.getWidth()/2;
    }

    /**
     * Top and bottom use the closed sprite height whatever the current state.
     */
    public float getTopY() {
      return center.y + closedStateSprite.getHeight() / 2;
    }

    public float getBottomY() {
        return center.y - closedStateSprite.getHeight() / 2;
    }

    public void setButtonClickListener(IButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public float getHeight() {
        return closedStateSprite.getHeight();
    }

    public void render(SpriteBatch spriteBatch) {
        currentStateSprite.draw(spriteBatch);
    }

    public void moveByX(float dx) {
        closedStateSprite.setX(closedStateSprite.getX() + dx);
        openStateSprite.setX(openStateSprite.getX() + dx);
        // Keeps hit testing aligned with the moved sprites; since center is the caller's vector,
        // the caller sees this shift too.
        center.x += dx;
    }

    public void dispose() {
        closedStateSprite = null;
        openStateSprite = null;
        currentStateSprite = null;
    }

    @Override
    public boolean handleClick(Vector2 coords) {
        // The radius follows the state, and the test is strictly less than, so a point exactly on
        // the circle misses.
        touchLimit = open ? openStateTouchRadius  : closedStateTouchRadius;
        distance = GeometryHelper.getDistance(coords, center);
        if(distance < touchLimit){
            buttonClickListener.onButtonClick(buttonType);
            return true;
        }
        return false;
    }

    @Override
    public boolean handleTouch(Vector2 coords) {
        touchLimit = open ? openStateTouchRadius  : closedStateTouchRadius;
        distance = GeometryHelper.getDistance(coords, center);

        return distance < touchLimit;
    }

    @Override
    public boolean handleMove(Vector2 coords) {
        return false;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        if(open) {
            currentStateSprite = openStateSprite;
        }else {
            currentStateSprite = closedStateSprite;
        }
    }
}
