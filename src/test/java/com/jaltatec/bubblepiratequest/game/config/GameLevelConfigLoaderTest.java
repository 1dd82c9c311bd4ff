/*
 * Loads the 800x480 screen configuration and the animation configuration straight from their JSON
 * files in the working directory. It checks one value from each part: the bubble entries, the
 * physics ratio, the first pack key, the visible matrix rows and the hand animation entries.
 */
package com.jaltatec.bubblepiratequest.game.config;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.files.FileHandle;
import com.jaltatec.bubblepiratequest.game.graphics.AnimationConfig;

import org.junit.Test;

/**
 * The game screen's settings as ConfigManager loads them for the 800x480 window.
 */
public class GameLevelConfigLoaderTest {

    @Test
    public void readsTheScreenAndAnimationSettings() {
        GameLevelConfig config = GameLevelConfigLoader.loadLevelConfig(
                new FileHandle("data/json/screenConfig/s800x480/map.json"));
        assertEquals(4, config.getBubbles().length);
        assertEquals(32, config.getPhysicsConfig().getPixelToMeterRatio());
        assertEquals("game.pack", config.getPacksMap()[0].getPackKey());
        // These numbers come from the data files, so a change to the JSON needs the expected
        // values here changed to match.
        assertEquals(9, config.getBubbleMatrixConfig().getVisibleRows());

        AnimationConfig animation = GameLevelConfigLoader.loadAnimationConfig(
                new FileHandle("data/json/animation_config.json"));
        assertEquals(6, animation.getHandsAnimation().length);
    }
}
