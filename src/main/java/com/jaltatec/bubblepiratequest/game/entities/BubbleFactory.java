/*
 * Builds each bubble subtype along with the texture regions it draws. The constructor moves every
 * region named by TextureSet out of the shared name-keyed map into an enum-keyed map. Each create
 * method then passes the matching regions, chosen by color where needed, to the subtype's
 * constructor. Plain colors are required wherever a color picks the texture. After dispose the map
 * is gone, so no create method may be called.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.screen.GameScreen;

import java.util.HashMap;
import java.util.Map;

public class BubbleFactory {
    /**
     * Each constant carries the key used to find its region in the global texture map; the key
     * need not match the constant name, for example MIST_BALL looks up MIST_ANIMATION.
     */
    public enum TextureSet {
        ORDINARY_BLUE_BALL("BLUE_BALL"),
        ORDINARY_CYAN_BALL("CYAN_BALL"),
        ORDINARY_RED_BALL("RED_BALL"),
        ORDINARY_GREEN_BALL("GREEN_BALL"),
        ORDINARY_YELLOW_BALL("YELLOW_BALL"),

        OCTOPUS_BLUE_BALL("OCTOPUS_BLUE_BALL"),
        OCTOPUS_CYAN_BALL("OCTOPUS_CYAN_BALL"),
        OCTOPUS_RED_BALL("OCTOPUS_RED_BALL"),
        OCTOPUS_GREEN_BALL("OCTOPUS_GREEN_BALL"),
        OCTOPUS_YELLOW_BALL("OCTOPUS_YELLOW_BALL"),

        SKULL_BALL("SKULL_BALL"),
        ANTISKULL_BALL("ANTISKULL_BALL"),
        BOMB_BALL("BOMB_BALL"),

        FROZEN_BALL_TYPE_1("FROZEN_BALL_1"),
        FROZEN_BALL_TYPE_2("FROZEN_BALL_2"),
        FROZEN_BALL_TYPE_3("FROZEN_BALL_3"),

        MIST_BALL("MIST_ANIMATION"),
        ANCHOR_BALL("ANCHOR_BALL"),
        EYE_ANIMATION("EYE"),
        UNFREEZE_ANIMATION("UNFREEZE"),
        MULTICOLOR_ANIMATION("MULTICOLOR"),
        SEA_STAR("STAR"),
        BOMB_SPARK("BOMB_SPARK"),
        BOMB_BOOM("BOMB_BOOM"),
        BOMB_NUMBERS("BOMB_NUMBERS"),
        LIGHTING("LIGHTING"),
        BONES_BUBBLE("BONES_BUBBLE"),
        SKULLGEN_BUBBLE("SKULLGEN_BUBBLE"),
        BLACK_OVERLAY_BUBBLE("BLACK_OVERLAY_BUBBLE");

        private String textureName;

        private TextureSet(String textureName) {
            this.textureName = textureName;
        }

        public String getTextureName() {
            return textureName;
        }
    }

    private Map<TextureSet, TextureRegion> bubblesTextures;

    /**
     * The given map loses every entry that this factory takes.
     */
    public BubbleFactory(Map<String, TextureRegion> globalTextureSet) {
        bubblesTextures = getBallsTextures(globalTextureSet);
    }

    /**
     * A name missing from the global map is stored as null, so the matching create method passes a
     * null region rather than failing here.
     */
    private Map<TextureSet, TextureRegion> getBallsTextures(Map<String, TextureRegion> textures) {
        Map<TextureSet, TextureRegion> result = new HashMap<TextureSet, TextureRegion>();

        for (TextureSet bubbleTextureCode : TextureSet.values()) {
            result.put(bubbleTextureCode, textures.get(bubbleTextureCode.getTextureName()));
            textures.remove(bubbleTextureCode.getTextureName());
        }

        return result;
    }

    /**
     * One of three frozen textures is drawn at random for each new frozen bubble.
     */
    public Bubble createFrozenBall(BubbleColor color) {
        return new FrozenBubble(getTextureByColor(color), getRandomFrozenTexture(),
                bubblesTextures.get(TextureSet.UNFREEZE_ANIMATION), color);
    }

    public Bubble createMistBall(BubbleColor color, int mistExtensionSpeed, boolean infected) {
        return new MistBubble(getTextureByColor(color), bubblesTextures.get(TextureSet.MIST_BALL),
                bubblesTextures.get(TextureSet.LIGHTING), color, mistExtensionSpeed,
                infected);
    }

    public Bubble createEyeBall(BubbleColor color, int blinkInterval) {
        return new EyeBubble(getTextureByColor(color), bubblesTextures.get(TextureSet.EYE_ANIMATION),
                color, blinkInterval);
    }

    public Bubble createOctopusBall(BubbleColor color) {
        return new OctopusBubble(getOctopusTextureByColor(color), color);
    }

    public Bubble createAnchorBubble() {
        return new AnchorBubble(bubblesTextures.get(TextureSet.ANCHOR_BALL));
    }

    public Bubble createSkullBubble() {
        return new SkullBubble(bubblesTextures.get(TextureSet.SKULL_BALL));
    }
    
    public Bubble createAntiskullBubble() {
        return new AntiskullBubble(bubblesTextures.get(TextureSet.ANTISKULL_BALL));
    }
    
    public Bubble createMulticolorBubble() {
        return new MulticolorBubble(bubblesTextures.get(TextureSet.MULTICOLOR_ANIMATION));
    }

    public StarBubble createStarBubble() {
        return new StarBubble(bubblesTextures.get(TextureSet.SEA_STAR));
    }
    
    public Bubble createBombBubble(int stepToBang) {
        return new BombBubble(bubblesTextures.get(TextureSet.BOMB_BALL),
                bubblesTextures.get(TextureSet.BOMB_SPARK),
                bubblesTextures.get(TextureSet.BOMB_BOOM),
                bubblesTextures.get(TextureSet.BOMB_NUMBERS),
                stepToBang);
    }

    public Bubble createOrdinaryBubble(BubbleColor color) {
        return new OrdinaryBubble(getTextureByColor(color), color);
    }

    public Bubble createSkullgenBubble(int extensionStep) {
        return new SkullGeneratorBubble(bubblesTextures.get(TextureSet.SKULLGEN_BUBBLE), extensionStep);
    }

    /**
     * Only the five plain colors have octopus textures; MULTICOLOR and NO_COLOR throw.
     */
    private TextureRegion getOctopusTextureByColor(BubbleColor color) {
        TextureRegion region;

        switch (color) {
            case CYAN:
                region = bubblesTextures.get(TextureSet.OCTOPUS_CYAN_BALL);
                break;
            case YELLOW:
                region = bubblesTextures.get(TextureSet.OCTOPUS_YELLOW_BALL);
                break;
            case GREEN:
                region = bubblesTextures.get(TextureSet.OCTOPUS_GREEN_BALL);
                break;
            case RED:
                region = bubblesTextures.get(TextureSet.OCTOPUS_RED_BALL);
                break;
            case BLUE:
                region = bubblesTextures.get(TextureSet.OCTOPUS_BLUE_BALL);
                break;
            default:
                throw new IllegalArgumentException("No such bubble color = " + color);
        }

        return region;
    }

    /**
     * Public so other code can fetch a plain-color region. MULTICOLOR and NO_COLOR throw, so the
     * ordinary, frozen, mist and eye create methods throw for them too.
     */
    public TextureRegion getTextureByColor(BubbleColor color) {
        TextureRegion region;

        switch (color) {
            case CYAN:
                region = bubblesTextures.get(TextureSet.ORDINARY_CYAN_BALL);
                break;
            case YELLOW:
                region = bubblesTextures.get(TextureSet.ORDINARY_YELLOW_BALL);
                break;
            case GREEN:
                region = bubblesTextures.get(TextureSet.ORDINARY_GREEN_BALL);
                break;
            case RED:
                region = bubblesTextures.get(TextureSet.ORDINARY_RED_BALL);
                break;
            case BLUE:
                region = bubblesTextures.get(TextureSet.ORDINARY_BLUE_BALL);
                break;
            default:
                throw new IllegalArgumentException("No such bubble color = " + color);
        }

        return region;
    }

    private TextureRegion getRandomFrozenTexture() {
        // Uses the shared GameScreen random source; for example nextInt() = -7 gives abs 7, and 7
        // % 3 = 1 selects the second frozen texture.
        int code = Math.abs(GameScreen.random.nextInt()) % 3;
        TextureRegion region;

        switch (code) {
            case 0:
                region = bubblesTextures.get(TextureSet.FROZEN_BALL_TYPE_1);
                break;
            case 1:
                region = bubblesTextures.get(TextureSet.FROZEN_BALL_TYPE_2);
                break;
            case 2:
                region = bubblesTextures.get(TextureSet.FROZEN_BALL_TYPE_3);
                break;
            default:
                region = null;
        }

        return region;
    }

    public TextureRegion getBonesTexture() {
        return bubblesTextures.get(TextureSet.BONES_BUBBLE);
    }

    /**
     * Drops only the references held here; the regions themselves are left untouched.
     */
    public void dispose() {
        for (Map.Entry<TextureSet, TextureRegion> entry : bubblesTextures.entrySet()) {
            entry.setValue(null);
        }

        bubblesTextures.clear();
        bubblesTextures = null;
    }

}
