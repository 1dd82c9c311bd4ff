/*
 * Maps an area id and a background folder to wallpaper asset paths, and moves those paths through
 * the asset manager in three steps: queueing, fetching and unloading. Screens in the tablet size
 * groups get two JPEG halves with suffixes a and b, and the rest get one file. All three public
 * methods rebuild the same path list from GameUtils.SCREEN_SIZE, so they refer to the same files
 * only while that value stays the same. getTexturesForLevel works only after the manager has
 * finished loading the queued paths.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.Texture;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class BackgroundHelper {

    /**
     * The first placeholder takes the background folder and the second takes the area id.
     */
    private static final String WALLPAPER_PHONE_PATH_PATTERN = "data/graphics/gameScreen/backgrounds/%s/lvl%s.jpg";
    private static final String WALLPAPER_TABLET_PART_A_PATH_PATTERN = "data/graphics/gameScreen/backgrounds/%s/lvl%sa.jpg";
    private static final String WALLPAPER_TABLET_PART_B_PATH_PATTERN = "data/graphics/gameScreen/backgrounds/%s/lvl%sb.jpg";

    /**
     * Only queues the files; the asset manager loads them later, when it is updated.
     */
    public static void loadBackgroundTexturesForLevel(BPQGameLoader loader,
                                                      int areaId,
                                                      String backgroundRelativePath) {
        String[] texturesToLoad = getTexturesPathsToLoad(areaId, backgroundRelativePath);
        sendTexturesToAssetManager(loader, texturesToLoad);
    }

    private static void sendTexturesToAssetManager(BPQGameLoader loader, String[] texturesPaths) {
        for (String texturePath : texturesPaths) {
            loader.getManager().load(texturePath, Texture.class);
        }
    }

    private static String[] getTexturesPathsToLoad(int areaId, String backgroundRelativePath) {
        String[] texturesPaths;
        // Tablet screens get both halves, in order a then b, which BackgroundDrawer's tablet setup
        // relies on.
        if (defineIsTabletTexturesNeeded()) {
            String[] tabletDefaultTextures = new String[]{
                    String.format(WALLPAPER_TABLET_PART_A_PATH_PATTERN, backgroundRelativePath, areaId),
                    String.format(WALLPAPER_TABLET_PART_B_PATH_PATTERN, backgroundRelativePath, areaId)
            };
            texturesPaths = tabletDefaultTextures;
        } else {
            texturesPaths = new String[] {String.format(WALLPAPER_PHONE_PATH_PATTERN,
                    backgroundRelativePath, areaId)};
        }
        return texturesPaths;
    }

    /**
     * True for the listed size groups, including the small 640x480, 320x240 and 432x240 ones; any
     * other group uses the single phone file.
     */
    private static boolean defineIsTabletTexturesNeeded() {
        GameUtils.screenSizeGroups size = GameUtils.SCREEN_SIZE;
        return size.equals(GameUtils.screenSizeGroups.s1024x720) ||
                size.equals(GameUtils.screenSizeGroups.s1024x768) ||
                size.equals(GameUtils.screenSizeGroups.s1232x800) ||
                size.equals(GameUtils.screenSizeGroups.s1280x720) ||
                size.equals(GameUtils.screenSizeGroups.s1280x768) ||
                size.equals(GameUtils.screenSizeGroups.s1280x800) ||
                size.equals(GameUtils.screenSizeGroups.s1366x768) ||
                size.equals(GameUtils.screenSizeGroups.s640x480) ||
                size.equals(GameUtils.screenSizeGroups.s320x240) ||
                size.equals(GameUtils.screenSizeGroups.s432x240);
    }

    /**
     * Returns null as soon as any path is not loaded, so a partial array is never returned.
     * Otherwise the result has 2 entries on tablet screens and 1 on others, which BackgroundDrawer
     * uses to choose its layout.
     */
    public static Texture[] getTexturesForLevel(BPQGameLoader loader, int areaId,
                                                String backgroundRelativePath) {
        boolean loadError = false;
        String[] texturesForArea = getTexturesPathsToLoad(areaId, backgroundRelativePath);
        Texture[] result = new Texture[texturesForArea.length];
        for (int i = 0; i < texturesForArea.length; i++) {
            if (loader.getManager().isLoaded(texturesForArea[i])) {
                result[i] = loader.getTexture2(texturesForArea[i]);
            } else {
                loadError = true;
                break;
            }
        }
        if (loadError) result = null;
        return result;
    }

    /**
     * Skips paths that are not loaded, such as ones still queued or never queued.
     */
    public static void unloadBackgroundTexturesForLevel(BPQGameLoader loader, int areaId,
                                                        String backgroundRelativePath) {
        String[] texturesForArea = getTexturesPathsToLoad(areaId, backgroundRelativePath);
        for (String path : texturesForArea) {
            if (loader.getManager().isLoaded(path)) {
                loader.getManager().unload(path);
            }
        }
    }
}
