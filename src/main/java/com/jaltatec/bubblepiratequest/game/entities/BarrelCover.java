/*
 * A breakable cover that pairs a sprite with a physics body built from the given vertexes, and
 * reads the hit count stored in that body's user data. When the count reaches COVERS_MAX_HIT, it
 * marks the body for deletion and plays a fall animation. When the animation ends, it flags itself
 * for removal. Every change of state happens inside render. Callers should poll isMarkForDelete
 * and then call dispose.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.Box2DManager;
import com.jaltatec.bubblepiratequest.game.physics.Box2DUserData;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

public class BarrelCover {

    /**
     * The total fall time is shared evenly among the frames; with 8 frames, each shows for 0.25
     * seconds.
     */
    private final float FALL_ANIMATION_DURATION = 2.f;
    private final int COVERS_MAX_HIT = 13;
    private Sprite sprite;
    private Vector2 position;
    private Body body;
    private TextureRegion[] animationFrames;
    private Animation fallAnimation;
    private float stateTime;
    private Sprite keyFrame;
    /**
     * fallingDown is true from the hit threshold until the fall animation ends; markForDelete then
     * stops all drawing and hit checks.
     */
    private boolean flipHorizontally, fallingDown, markForDelete;

    public BarrelCover(Vector2 position, TextureRegion[] animationFrames,
                       boolean flipHorizontally, Vector2[] vertexes, Box2DManager physicsManager) {
        this.position = position;
        this.animationFrames = animationFrames;
        this.flipHorizontally = flipHorizontally;
        this.sprite = new Sprite(animationFrames[0]);
        if (flipHorizontally) {
            sprite.flip(true, false);
        }
        sprite.setSize(
                WorldConverter.convertToWorld(sprite.getWidth()),
                WorldConverter.convertToWorld(sprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(sprite);
        sprite.setPosition(position.x, position.y);
        // The body's shape comes from the vertexes alone; the sprite position does not affect it.
        body = physicsManager.createCoverBody(vertexes);
    }

    /**
     * Does nothing while the body has no user data. The check repeats on every render until the
     * cover is marked for deletion.
     */
    private void checkMaxHits() {
        Box2DUserData leftData = (Box2DUserData) body.getUserData();
        if (leftData != null) {
            if (leftData.getHitCount() >= COVERS_MAX_HIT) {
                leftData.setDeleteMarked(true);
                fallingDown = true;
                fallAnimation = new Animation(
                        FALL_ANIMATION_DURATION / animationFrames.length,
                        animationFrames);
                keyFrame = new Sprite(sprite);
                if (flipHorizontally) {
                    keyFrame.flip(true, false);
                }
                keyFrame.setPosition(position.x, position.y);
            }
        }
    }

    public void render(SpriteBatch batch) {
        if (!markForDelete) {
            if (!fallingDown) {
                sprite.draw(batch);
            } else {
                // setRegion takes on the frame's own orientation, so the horizontal flip is
                // applied again on every frame to keep a mirrored cover mirrored.
                stateTime += Gdx.graphics.getDeltaTime();
                keyFrame.setRegion(fallAnimation.getKeyFrame(stateTime, false));
                if (flipHorizontally) {
                    keyFrame.flip(true, false);
                }
                keyFrame.draw(batch);
                // The animation does not loop; once it finishes, the next render draws nothing.
                if (fallAnimation.isAnimationFinished(stateTime)) {
                    fallingDown = false;
                    markForDelete = true;
                }
            }
            // The hit check runs after drawing, so a fall triggered here first shows on the next
            // render.
            checkMaxHits();
        }
    }

    public boolean isMarkForDelete() {
        return markForDelete;
    }

    /**
     * Only drops references; the physics body is not destroyed here.
     */
    public void dispose() {
        sprite = null;
        keyFrame = null;
        animationFrames = null;
        fallAnimation = null;
    }
}
