/*
 * Reads a level JSON file line by line and maps the joined text onto a LevelConfig with Gson.
 */
package com.jaltatec.bubblepiratequest.game.config;

import com.badlogic.gdx.files.FileHandle;
import com.google.gson.Gson;

import java.util.Scanner;

public class LevelConfigParser {

    public LevelConfig parseLevelConfig(FileHandle jsonFile) {
        StringBuilder outSB = new StringBuilder();
        Scanner scanner = new Scanner(jsonFile.read());
        while (scanner.hasNextLine()) {
            String line = scanner.nextLine();
            // Lines are joined without separators, which JSON allows since newlines between tokens
            // are only whitespace.
            outSB.append(line);
        }

        LevelConfig levelConfig =
                new Gson().fromJson(outSB.toString(), LevelConfig.class);
        return levelConfig;
    }
}
