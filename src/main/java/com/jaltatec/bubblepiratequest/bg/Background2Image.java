package com.jaltatec.bubblepiratequest.bg;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

/**
 * Background class that use Image object as drawer. Use this class with Stage.
 * This class impement two background images.
 */
public class Background2Image extends Background1Image implements IBackgroundImageDrawer
{
    /**
     * Constructor.
     * 
     * @param ltex
     *            Texture which contains left picture.
     * @param lx
     *            Left x coordinate of the region.
     * @param ly
     *            Left y coordinate of the region.
     * @param lw
     *            Width of the region.
     * @param lh
     *            Heigh of the region.
     * @param rtex
     *            Texture which contains right picture.
     * @param rx
     *            Left x coordinate of the region.
     * @param ry
     *            Left y coordinate of the region.
     * @param rw
     *            Width of the region.
     * @param rh
     *            Heigh of the region.
     */
    public Background2Image(Texture ltex, int lx, int ly, int lw, int lh, Texture rtex, int rx, int ry, int rw, int rh,
                                float scaleCoef)
    {
        super(ltex, lx, ly, lw, lh, scaleCoef);
        bg2 = new Image(new TextureRegion(rtex, rx, ry, rw, rh));
        bg2.scaleX = scaleCoef;
        bg2.scaleY = scaleCoef;
    }

    @Override
    public void addToStage(Stage stage)
    {
        // The pair is centered as one block. Both widths use the left image's scale, which matches
        // only because both images get the same scaleCoef in the constructor.
        bg.x = (int) (GameUtils.SCREEN_WIDTH / 2.0F - (bg.width + bg2.width) * bg.scaleX / 2);
        bg.y = (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg.height * bg.scaleY / 2);
        stage.addActor(bg);
        // The right image starts where the scaled left image ends, so bg.x must be set first.
        bg2.x = (int) (bg.x + bg.width * bg.scaleX);
        // Each half is centered vertically by its own height, so regions of different heights
        // still share a center line.
        bg2.y = (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg2.height * bg2.scaleY / 2);
        stage.addActor(bg2);
    }

    @Override
    public void addToStage(Stage stage, int x)
    {
        bg.x = x;
        bg.y = (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg.height * bg.scaleY / 2);
        stage.addActor(bg);
        // The right image follows the left one at whatever x the caller gave.
        bg2.x = (int) (bg.x + bg.width * bg.scaleX);
        bg2.y = (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg2.height * bg2.scaleY / 2);
        stage.addActor(bg2);
    }
    
    @Override
    public void removeFromStage(Stage stage)
    {
        // The right image is removed before the superclass removes the left one, so both leave the
        // stage.
        stage.removeActor(bg2);
        super.removeFromStage(stage);
    }
    
    @Override
    public void dispose()
    {
        // The right image is cleared first, then the superclass clears the left one. Neither
        // texture is disposed.
        bg2 = null;
        super.dispose();
    }

    @Override
    public Image getBGl()
    {
        return bg;
    }

    @Override
    public Image getBGr()
    {
        return bg2;
    }

    protected Image bg2 = null;
}
