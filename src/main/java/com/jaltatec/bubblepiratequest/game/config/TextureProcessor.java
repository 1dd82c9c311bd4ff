/*
 * Builds maps from string keys to texture regions: sub-regions are cut from named source regions
 * by the position and size in each config entry, and atlas packs can first supply those source
 * regions by name.
 */
package com.jaltatec.bubblepiratequest.game.config;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public class TextureProcessor {
    public TextureProcessor(){

    }

    public Map<String, TextureRegion> processTexturesToRegions(Map<String, TextureRegion> textures,
                                                             GameLevelConfig.TexturesConfig[] textureConfigArray){
        Map<String, TextureRegion> resultMap = new HashMap<>();
        for (GameLevelConfig.TexturesConfig textureConfig : textureConfigArray) {
            try {
                // Coordinates are offsets inside the source region; a fileName missing from
                // textures yields null, which TextureRegion cannot use, so the loop ends with the
                // "texture broken!" exception. A repeated key keeps the last entry.
                resultMap.put(textureConfig.getKey(), new TextureRegion(
                        textures.get(textureConfig.getFileName()),
                        textureConfig.getPositionX(),
                        textureConfig.getPositionY(),
                        textureConfig.getWidth(),
                        textureConfig.getHeight()));
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("texture broken!");
            }
        }
        return resultMap;
    }

    public Map<String, TextureRegion> processTextureAtlases(Map<String, TextureAtlas> textures,
                                                            GameLevelConfig.TexturePack[] texturePacks,
                                                            GameLevelConfig.TexturesConfig[] textureConfigArray){
        Map<String, TextureRegion> resultMap = new HashMap<>();
        TextureAtlas buffer;
        for (GameLevelConfig.TexturePack texturePack : texturePacks){
            buffer = textures.get(texturePack.getPackKey());
            // Packs whose key has no atlas in textures are skipped without error.
            if (buffer != null){
                for(String key : texturePack.getPackRegions()){
                    try{
                        resultMap.put(key, textures.get(texturePack.getPackKey()).findRegion(key));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        // The collected atlas regions become the sources, so each config's fileName names an atlas
        // region, and only the cut sub-regions are returned; for example, region "buttons" with x
        // 0, y 0, width 64 and height 64 under key "play" yields a 64x64 "play" region at the
        // origin of "buttons".
        return processTexturesToRegions(resultMap, textureConfigArray);
    }
}
