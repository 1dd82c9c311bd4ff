/*
 * Multiplies sprite sizes and single values by width and height ratios that are read once from the
 * origin config when the class loads.
 */
package com.jaltatec.bubblepiratequest.game.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;

/**
 * Scales sprites and values by the configured width and height ratios.
 */
public class GraphicsScaler {
    
    private static float scaleRatioWidth;
    private static float scaleRatioHeight;

    static {
        GameLevelConfig.OtherConfig config = ConfigManager.getOriginConfig().getOtherConfig();
        // A configured ratio of 0 is replaced by 1, which leaves sizes unchanged.
        scaleRatioWidth = config.getSpritesWidthScaleRatio() == 0 ? 1 : config.getSpritesWidthScaleRatio();
        scaleRatioHeight = config.getSpritesHeightScaleRatio() == 0 ? 1 : config.getSpritesHeightScaleRatio();
    }

    public static void scaleSpriteForScreen(Sprite sprite) {
        // Works from the sprite's current size, so repeated calls compound: a 40-wide sprite at
        // ratio 1.5 becomes 60, then 90.
        sprite.setSize(sprite.getWidth() * scaleRatioWidth, sprite.getHeight() * scaleRatioHeight);
    }
    
    public static float scaleWidthValue(float value) {
        return value * scaleRatioWidth;
    }
    
    public static float scaleHeightValue(float value) {
        return value * scaleRatioHeight;
    }

}
