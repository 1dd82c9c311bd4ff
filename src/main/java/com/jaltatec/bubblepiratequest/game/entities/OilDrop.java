/*
 * Shows an oil drop sprite backed by a round physics body. While it is not hidden, each render
 * moves the sprite to the body's current center and draws it. The body's user data points back to
 * this object, so physics code can reach the drop from its body.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.Box2DManager;
import com.jaltatec.bubblepiratequest.game.physics.Box2DUserData;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

public class OilDrop extends GameEntity {

    private float viewX, viewY, width, height;
    private Body body;
    private boolean hide;
    private Vector2 position;

    public OilDrop(TextureRegion oilDropTexture, Vector2 position, Box2DManager physicsManager) {
        sprite = new Sprite(oilDropTexture);
        GraphicsScaler.scaleSpriteForScreen(sprite);
        // The size is first scaled for the screen and then converted to world units. The sprite is
        // then centered on the given position.
        width = WorldConverter.convertToWorld(sprite.getWidth());
        height = WorldConverter.convertToWorld(sprite.getHeight());
        sprite.setSize(width, height);
        viewX = position.x - sprite.getWidth() / 2;
        viewY = position.y - sprite.getHeight() / 2;
        sprite.setPosition(viewX, viewY);
        // The body radius is half the sprite width.
        body = physicsManager.createDropBody(new Vector2(viewX + width / 2, viewY + width / 2), width / 2);

        ((Box2DUserData) body.getUserData()).setParentObject(this);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        if (!hide) {
            // The body center is read every frame so the sprite tracks physics movement. While
            // hidden, the sprite is neither moved nor drawn.
            position = body.getWorldPoint(body.getLocalCenter());
            viewX = position.x - width / 2;
            viewY = position.y - height / 2;
            sprite.setPosition(viewX, viewY);
            sprite.draw(spriteBatch);
        }
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    @Override
    public void dispose() {
        sprite = null;
    }
}
