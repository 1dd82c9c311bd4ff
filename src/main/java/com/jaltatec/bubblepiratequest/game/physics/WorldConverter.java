/*
 * Converts between scene pixels and Box2D meters using the pixel-to-meter ratio from config. It
 * also computes offsets that center the scene on screens larger than its base size. Every value is
 * static and set when the class first loads, so the config and Gdx.graphics must be ready before
 * this class is touched.
 */
package com.jaltatec.bubblepiratequest.game.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class WorldConverter {

    /**
     * Read once at class load. A later config change does not affect this value or the world sizes
     * derived from it.
     */
    public static final float PTM = ConfigManager.getOriginConfig().getPhysicsConfig().getPixelToMeterRatio();
    public static final float WORLD_WIDTH = (Gdx.graphics.getWidth() / PTM);
    public static final float WORLD_HEIGHT = (Gdx.graphics.getHeight() / PTM);
    public static int SX_OFFSET;
    public static int SY_OFFSET;
    public static float WX_OFFSET;
    public static float WY_OFFSET;

    static {
        // The screen size plus the right and bottom offsets is the area compared against the base
        // scene size.
        int W = (int) (GameUtils.SCREEN_WIDTH + GameUtils.rightOffset);
        int H = (int) (GameUtils.SCREEN_HEIGHT + GameUtils.bottomOffset);
        System.out.println("YYY w=" + W + ", h=" + H);
        // center the 1366x768 scene on larger screens
        if (W > 1366 && H > 768) {
            // Integer halves of the excess. For example, 1920×1080 gives SX_OFFSET 277 and
            // SY_OFFSET 156. If either dimension is not larger than the base, all four offsets
            // stay 0.
            SX_OFFSET = (W - 1366) / 2;
            SY_OFFSET = (H - 768) / 2;
            // The same offsets in meters, found by dividing the pixel offsets by PTM.
            WX_OFFSET = SX_OFFSET / PTM;
            WY_OFFSET = SY_OFFSET / PTM;
        }
    }


    /**
     * Divides by PTM. For example, with PTM 100 a point at (250, 50) pixels becomes (2.5, 0.5)
     * meters. A new vector is returned and the input is not changed.
     */
    public static Vector2 convertToWorld(Vector2 originalScene) {
        return new Vector2(originalScene.x / PTM, originalScene.y / PTM);
    }

    public static float convertToWorld(float originalScene) {
        return originalScene / PTM;
    }

    /**
     * Multiplies by PTM, the inverse of convertToWorld. Offsets are not applied in either
     * direction.
     */
    public static Vector2 convertToScene(Vector2 originalWorld) {
        return new Vector2(originalWorld.x * PTM, originalWorld.y * PTM);
    }

    public static float convertToScene(float originalWorld) {
        return originalWorld * PTM;
    }

    /**
     * Builds a new array of new vectors, for instance polygon vertices for the create methods. A
     * null element makes this throw.
     */
    public static Vector2[] convertToWorld(Vector2[] originalScene) {
        Vector2[] vector2Array = new Vector2[originalScene.length];
        for (int i = 0; i < originalScene.length; i++) {
            vector2Array[i] = new Vector2(originalScene[i].x / PTM, originalScene[i].y / PTM);
        }
        return vector2Array;
    }

    public static Vector2[] convertToScene(Vector2[] originalWorld) {
        Vector2[] Vector2Array = new Vector2[originalWorld.length];
        for (int i = 0; i < originalWorld.length; i++) {
            Vector2Array[i] = new Vector2(originalWorld[i].x * PTM, originalWorld[i].y * PTM);
        }
        return Vector2Array;
    }
}
