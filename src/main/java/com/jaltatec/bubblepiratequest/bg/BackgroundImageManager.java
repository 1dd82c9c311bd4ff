/*
 * Chooses, from the current screen size in GameUtils.SCREEN_SIZE, whether a Stage background is
 * drawn from one Image or from a left and right pair. The single static method builds either
 * Background1Image or Background2Image from the same argument list. It returns the result under
 * the Background1Image type, which works because Background2Image extends it. The caller then adds
 * it with addToStage, which for the pair centers the combined scaled width and puts the right
 * image directly after the left one.
 */
package com.jaltatec.bubblepiratequest.bg;

import com.badlogic.gdx.graphics.Texture;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

/**
 * This manager return background drawer that is suited for current screen.
 * Background are Stage background, so they use Image class.
 */
public class BackgroundImageManager
{
    /**
     * Create Background1Image or Background2Image class depending on current
     * screen size and type.
     * 
     * @param isGameMenu
     *            Set true if it is game menu.
     * @param isMainMenu
     *            Set true if it is main menu.
     * @return Instance of Background1Image or Background2Image class.
     */
    public static Background1Image getBackgroundImage(Texture ltext, int lx, int ly, int lwidth, int lheight, Texture rtext,
                                                        int rx, int ry, int rwidth, int rheight, float scaleCoef,
                                                        boolean isGameMenu, boolean isMainMenu)
    {
        // Declared as the base type so both kinds can be stored; a Java switch on a null
        // SCREEN_SIZE throws NullPointerException before any case is tried.
        Background1Image res;
        switch (GameUtils.SCREEN_SIZE)
        {
        // For this size and the other three that test isMainMenu (640x480, 1024x720, 1024x768),
        // the main menu gets only the left image, while every other screen gets the pair.
        case s320x240:
            res = isMainMenu ? new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef)
                    : new Background2Image(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        // From 400x240 through 1024x600 one image is built whatever the flags say, so rtext and
        // its region are ignored here.
        case s400x240:
            res = new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s432x240:
            res = new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s480x320:
            res = new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s640x480:
            res = isMainMenu ? new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef)
                    : new Background2Image(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s800x480:
            res = new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s854x480:
            res = new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s960x540:
            res = new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s976x600:
            res = new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s1024x600:
            res = new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef);
            break;
        case s1024x720:
            res = isMainMenu ? new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef)
                    : new Background2Image(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1024x768:
            res = isMainMenu ? new Background1Image(ltext, lx, ly, lwidth, lheight, scaleCoef)
                    : new Background2Image(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        // From 1232x800 upward the pair is always built; for example, with left and right widths
        // of 400, scale 1 and a screen 1280 wide, addToStage puts the left image at x 640 - 800 /
        // 2 = 240 and the right one at 240 + 400 = 640.
        case s1232x800:
            res = new Background2Image(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1280x720:
            res = new Background2Image(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1280x768:
            res = new Background2Image(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1280x800:
            res = new Background2Image(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        case s1366x768:
            res = new Background2Image(ltext, lx, ly, lwidth, lheight, rtext, rx, ry, rwidth, rheight, scaleCoef);
            break;
        // Any size not listed yields null, so the caller must check the result before calling
        // addToStage or any other method on it.
        default:
            res = null;
            break;
        }
        return res;
    }
}
