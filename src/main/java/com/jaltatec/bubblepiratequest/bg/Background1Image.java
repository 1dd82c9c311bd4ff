package com.jaltatec.bubblepiratequest.bg;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

/**
 * Background class that use Image object as drawer. Use this class with Stage.
 */
public class Background1Image implements IBackgroundImageDrawer
{
    /**
     * Constructs instance of class. Use it in childs.
     * 
     * @param tex
     *            Texture which contains picture.
     * @param x
     *            Left x coordinate of the region.
     * @param y
     *            Left y coordinate of the region.
     * @param w
     *            Width of the region.
     * @param h
     *            Heigh of the region.
     */
    public Background1Image(Texture tex, int x, int y, int w, int h, float scaleCoef)
    {
        bg = new Image(new TextureRegion(tex, x, y, w, h));
        // Scale is kept on the Image rather than baked into its size, so placement code must
        // multiply width and height by scaleX and scaleY itself.
        bg.scaleX = scaleCoef;
        bg.scaleY = scaleCoef;
    }

    public void addToStage(Stage stage)
    {
        // Centers the scaled width on the screen; the cast truncates, so for a 100-pixel-wide
        // region at scale 1.5 on a 320 screen, x = 160 - 75 = 85.
        bg.x = (int) (GameUtils.SCREEN_WIDTH / 2.0F - bg.width * bg.scaleX / 2);
        bg.y = (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg.height * bg.scaleY / 2);
        stage.addActor(bg);
    }

    /**
     * Only x is taken from the caller; y is still centered vertically.
     */
    public void addToStage(Stage stage, int x)
    {
        bg.x = x;
        bg.y = (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg.height * bg.scaleY / 2);
        stage.addActor(bg);
    }

    public void removeFromStage(Stage stage)
    {
        stage.removeActor(bg);
    }

    public void dispose()
    {
        // Only drops the reference. The texture belongs to the caller and is not disposed here.
        bg = null;
    }

    public Image getBGl()
    {
        return bg;
    }

    public Image getBGr()
    {
        // A single background has no right part, so this is always null.
        return null;
    }

    protected Image bg = null;
}
