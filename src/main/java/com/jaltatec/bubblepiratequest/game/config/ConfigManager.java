/*
 * Loads the level layout config for the current screen size and the shared animation config once,
 * in the static initializer, and hands out the same two cached objects through static getters.
 */
package com.jaltatec.bubblepiratequest.game.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.jaltatec.bubblepiratequest.game.graphics.AnimationConfig;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class ConfigManager {

    /**
     * The %s is filled with GameUtils.SCREEN_SIZE.getPathSegment(), so each screen size reads its
     * own map.json.
     */
    private static final String CONFIG_PATH_PATTERN = "data/json/screenConfig/%s/map.json";

    private static GameLevelConfig originConfig;
    private static AnimationConfig animConfig;

    private static final String ANIMATION_CONFIG_PATH = "data/json/animation_config.json";

    static {
        //load configs
        FileHandle configHanle = Gdx.files.internal(String.format(CONFIG_PATH_PATTERN,
                GameUtils.SCREEN_SIZE.getPathSegment()));

        FileHandle animationConfigHandle = Gdx.files.internal(ANIMATION_CONFIG_PATH);

        // This runs when the class is first used, so Gdx.files must be available by then.
        originConfig = GameLevelConfigLoader.loadLevelConfig(configHanle);
        animConfig = GameLevelConfigLoader.loadAnimationConfig(animationConfigHandle);
    }

    public static GameLevelConfig getOriginConfig() {
        return originConfig;
    }

    public static AnimationConfig getAnimConfig() {
        return animConfig;
    }
}
