/*
 * Subclasses implement loadTextures and unloadTextures with the protected helpers, which put the
 * root path given at construction in front of each texture name and pass the result to
 * BPQGameLoader to load, unload or fetch the texture. Loading, fetching and unloading must use the
 * same root and names, because only the joined path strings identify a texture to the loader.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.graphics.Texture;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;

public abstract class AbstractResourceLoader {

    protected void loadTextureArray(BPQGameLoader loader, String[] textures) {
        for (int i = 0, max = textures.length; i < max; i++) {
            loader.loadTextureByPath(rootPath + textures[i]);
        }
    }

    protected void unloadTextureArray(BPQGameLoader loader, String[] textures) {
        for (int i = 0, max = textures.length; i < max; i++) {
            loader.unloadTextureByPath(rootPath + textures[i]);
        }
    }

    /**
     * Returns the textures in the same order as the names, so index i of the result belongs to
     * textures[i]; an empty name array gives an empty result.
     */
    protected Texture[] getTexturesFromLoader(BPQGameLoader loader, String[] textures) {
        Texture[] texturesArray = new Texture[textures.length];
        for (int i = 0, max = textures.length; i < max; i++) {
            texturesArray[i] = loader.getTexture2(rootPath + textures[i]);
        }
        return texturesArray;
    }

    protected void loadTexture(BPQGameLoader loader, String texture) {
        loader.loadTextureByPath(rootPath + texture);
    }

    protected void unloadTexture(BPQGameLoader loader, String texture) {
        loader.unloadTextureByPath(rootPath + texture);
    }

    protected Texture getLoadedTexture(BPQGameLoader loader, String texture) {
        return loader.getTexture2(rootPath + texture);
    }

    /**
     * Joined by plain string concatenation with no separator added, so a root of "ui/" and a name
     * of "btn.png" give "ui/btn.png".
     */
    private String rootPath;

    /**
     * The root is fixed for the loader's lifetime; there is no setter.
     */
    public AbstractResourceLoader(String rootPath) {
        this.rootPath = rootPath;
    }

    public abstract void loadTextures(BPQGameLoader loader);

    public abstract void unloadTextures(BPQGameLoader loader);

}
