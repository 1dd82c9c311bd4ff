package com.jaltatec.bubblepiratequest.game.config;

import com.badlogic.gdx.files.FileHandle;
import com.google.gson.Gson;
import com.jaltatec.bubblepiratequest.game.graphics.AnimationConfig;

import java.util.Scanner;

/**
 * Maps the screen-size map.json onto GameLevelConfig and animation_config.json onto
 * AnimationConfig, the way LevelConfigParser reads a level's config.
 */
public class GameLevelConfigLoader {

    public static GameLevelConfig loadLevelConfig(FileHandle jsonFile) {
        // Fields that are absent from the JSON keep the values GameLevelConfig gives them.
        return new Gson().fromJson(readJoinedLines(jsonFile), GameLevelConfig.class);
    }

    public static AnimationConfig loadAnimationConfig(FileHandle jsonFile) {
        return new Gson().fromJson(readJoinedLines(jsonFile), AnimationConfig.class);
    }

    /**
     * Lines are joined with no separator, as in LevelConfigParser.
     */
    private static String readJoinedLines(FileHandle jsonFile) {
        StringBuilder outSB = new StringBuilder();
        // Scanner drops the line breaks, so a value split across lines is joined with no space.
        // Closing the scanner also closes the file stream.
        Scanner scanner = new Scanner(jsonFile.read(), "UTF-8");
        while (scanner.hasNextLine()) {
            outSB.append(scanner.nextLine());
        }
        scanner.close();
        return outSB.toString();
    }
}
