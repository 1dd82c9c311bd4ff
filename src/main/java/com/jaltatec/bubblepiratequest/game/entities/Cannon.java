/*
 * Draws a cannon that pivots about a fixed world point and turns it toward where the player taps.
 * The constructor places the sprite so the configured pivot lands on the given center and makes
 * that pivot the rotation origin. moveCannonToTapPoint turns a tap into a clamped angle, and
 * rotate applies it and recomputes where the barrel tip sits; getCannonTopCenter reports that tip.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

public class Cannon extends GameEntity {
    private final int MAX_DEGREES = 360;
    private final int MAX_SLOPE_DEGREES = 70;

    private final int MIN_LEFT_DEGREES = 0;
    private final int MAX_LEFT_DEGREES = 70;

    private final int MIN_RIGHT_DEGREES = 290;

    private float cannonCenterX;
    private float cannonCenterY;

    private final float cannonTopCenterX;
    private final float cannonTopCenterY;

    private final float rotationRadius;

    private float rotatedTopCenterX;
    private float rotatedTopCenterY;

    public Cannon(Vector2 centerPoint, TextureRegion texture) {
        GameLevelConfig.CannonConfig config = ConfigManager.getOriginConfig().getCannonConfig();
        Vector2 wCannonCenter = WorldConverter.convertToWorld(config.getCannonLocalCenter());
        
        sprite = new Sprite(texture);
        
        sprite.setSize(WorldConverter.convertToWorld(sprite.getWidth()),
                WorldConverter.convertToWorld(sprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(sprite);
        sprite.setX(centerPoint.x - wCannonCenter.x);
        // The configured y is flipped against the sprite height, so the pivot lands exactly on
        // centerPoint.
        sprite.setY(centerPoint.y - (sprite.getHeight() - wCannonCenter.y));

        // Using that same pivot as the origin makes setRotation turn the sprite about centerPoint
        // rather than its corner.
        sprite.setOrigin(wCannonCenter.x, sprite.getHeight() - wCannonCenter.y);
        
        cannonCenterX = centerPoint.x;
        cannonCenterY = centerPoint.y;

       cannonTopCenterX = sprite.getX() + sprite.getWidth() / 2;
        cannonTopCenterY = sprite.getY() + sprite.getHeight();

       // The tip's distance from the pivot is taken as the vertical gap in the unrotated pose.
       rotationRadius = cannonTopCenterY - cannonCenterY;

        rotatedTopCenterX = cannonTopCenterX;
        rotatedTopCenterY = cannonTopCenterY;
    }
    
    /**
     * Only the sprite rotation is reset; the stored rotated tip keeps its last value.
     */
    public void setCannonOriginPosition() {
        sprite.setRotation(0);
    }

    /**
     * The angle from straight up comes from acos(deltaY / distance): one unit left and one up
     * gives 45. Left taps keep it, capped at 70; right taps use 360 minus it, floored at 290. For
     * example, 10 right and 1 up gives about 84.3, which becomes 275.7 and is then clamped to 290.
     * deltaY is absolute, so taps below the pivot mirror those above.
     */
    public void moveCannonToTapPoint(Vector2 tapPoint) {
        // calculate the rotation degrees according to the triangle AOB legs length
        float deltaX = Math.abs(tapPoint.x - cannonCenterX);
        float deltaY = Math.abs(tapPoint.y - cannonCenterY);

        float OA = deltaY;
        float OB = (float)Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2));

        float cos = OA / OB;

        float moveDegrees = (float)Math.toDegrees(Math.acos(cos));

        // move right
        if (tapPoint.x > cannonCenterX) {
            moveDegrees = MAX_DEGREES - moveDegrees;
        }

        // check for MIN degree during the moving right
        if (tapPoint.x > cannonCenterX && moveDegrees < MIN_RIGHT_DEGREES) {
            moveDegrees = MIN_RIGHT_DEGREES;
        }

        // check for MAX degree during the moving left
        if (tapPoint.x <= cannonCenterX && moveDegrees > MAX_LEFT_DEGREES) {
            moveDegrees = MAX_LEFT_DEGREES;
        }

        rotate(moveDegrees);
    }

    private void rotate(float degrees) {
        sprite.setRotation(degrees);
        // Rotation 0 points up, which is 90 in trig terms: 0 gives (cx, cy + radius) and 70 gives
        // 160, left of the pivot.
        rotatedTopCenterX = cannonCenterX + rotationRadius * (float)Math.cos(Math.toRadians(degrees + 90));
        rotatedTopCenterY = cannonCenterY + rotationRadius * (float)Math.sin(Math.toRadians(degrees + 90));
    }

    @Override
    public void render(SpriteBatch batch) {
        sprite.draw(batch);
    }

    public Vector2 getCannonTopCenter() {
        return new Vector2(rotatedTopCenterX, rotatedTopCenterY);
    }

    public Vector2 getCannonCenter() {
        return new Vector2(cannonCenterX, cannonCenterY);
    }

    @Override
    public void dispose() {
        sprite = null;
    }
}
