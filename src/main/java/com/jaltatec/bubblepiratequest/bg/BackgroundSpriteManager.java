/*
 * Chooses, from the current screen size in GameUtils.SCREEN_SIZE, whether a background drawn
 * without a Stage uses one Sprite or a left and right pair. The static method builds
 * Background1Sprite or Background2Sprite and returns it under the base type, which
 * Background2Sprite extends. The caller then positions it with addToScene and draws it each frame
 * with present, which for the pair draws the left sprite before the right one. Sprite size is set
 * through setSize, so the widths used for placement already include scaleCoef.
 */
package com.jaltatec.bubblepiratequest.bg;

import com.badlogic.gdx.graphics.Texture;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

/**
 * This manager return background drawer that is suited for current screen. This
 * kind of backgrounds use Sprite class.
 */
public class BackgroundSpriteManager
{
    /**
     * Create Background1Sprite or Background2Sprite class depending on current
     * screen size and type.
     * 
     * @param isGameMenu
     *            Set true if it is game menu.
     * @return Instance of Background1Sprite or Background2Sprite class.
     */
    public static Background1Sprite getBackgroundSprite(Texture ltext, int lx, int ly, int lwidth, int lheight, Texture rtext,
                                                            int rx, int ry, int rwidth, int rheight, float scaleCoef,
                                                            boolean isGameMenu)
    {
        // Here the choice depends on isGameMenu, not on a main-menu flag, so the same size can
        // give a different layout than the Image manager gives.
        Background1Sprite res;
        switch (GameUtils.SCREEN_SIZE)
        {
        // The small 4:3 sizes always get the pair, as do all sizes from 1024x720 upward.
        case s320x240:
            res = new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        // These sizes always get one sprite, so the right texture and its region are ignored.
        case s400x240:
            res = new Background1Sprite(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s432x240:
            res = new Background1Sprite(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s480x320:
            res = new Background1Sprite(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s640x480:
            res = new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s800x480:
            res = new Background1Sprite(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s854x480:
            res = new Background1Sprite(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        // For 960x540, 976x600 and 1024x600 the pair is built only when isGameMenu is true; for
        // example, with isGameMenu false on 960x540, only the left region becomes a sprite.
        case s960x540:
            res = isGameMenu ? new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef)
                    : new Background1Sprite(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s976x600:
            res = isGameMenu ? new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef)
                    : new Background1Sprite(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s1024x600:
            res = isGameMenu ? new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef)
                    : new Background1Sprite(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s1024x720:
            res = new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1024x768:
            res = new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1232x800:
            res = new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1280x720:
            res = new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1280x768:
            res = new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1280x800:
            res = new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1366x768:
            res = new Background2Sprite(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        // Unlisted sizes return null, so callers must check the result before addToScene or
        // present.
        default:
            res = null;
            break;
        }
        return res;
    }
}
