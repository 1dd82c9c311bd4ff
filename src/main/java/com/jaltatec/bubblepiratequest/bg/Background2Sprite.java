package com.jaltatec.bubblepiratequest.bg;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

/**
 * Background class that use Sprite object as drawer. Use this class without
 * stage. This class impement two background sprites.
 */
public class Background2Sprite extends Background1Sprite implements IBackgroundSpriteDrawer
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
    public Background2Sprite(Texture ltex, int lx, int ly, int lw, int lh, Texture rtex, int rx, int ry, int rw, int rh,
                                float scaleCoef)
    {
        super(ltex, lx, ly, lw, lh, scaleCoef);
        bg2 = new Sprite(new TextureRegion(rtex, rx, ry, rw, rh));
        bg2.setOrigin(bg2.getOriginX() * scaleCoef, bg2.getOriginY() * scaleCoef);
        bg2.setSize(rw * scaleCoef, rh * scaleCoef);
    }

    @Override
    public void addToScene()
    {
        // Sprite sizes already include the scale, so the combined unscaled width only needs
        // halving to center the pair.
        bg.setPosition((int) (GameUtils.SCREEN_WIDTH / 2.0F - (bg.getWidth() + bg2.getWidth()) / 2),
                (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg.getHeight() / 2));
        // Reads bg's new position, so it must run after bg.setPosition.
        bg2.setPosition((int) (bg.getX() + bg.getWidth()), (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg2.getHeight() / 2));
    }

    @Override
    public void addToScene(int x)
    {
        bg.setPosition(x, (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg.getHeight() / 2));
        // The right sprite is placed flush against the right edge of the left one.
        bg2.setPosition((int) (bg.getX() + bg.getWidth()), (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg2.getHeight() / 2));
    }

    @Override
    public void present(SpriteBatch batch)
    {
        // The left sprite is drawn first, then the right one, so the right sprite is on top where
        // they overlap.
        super.present(batch);
        bg2.draw(batch);
    }

    @Override
    public void dispose()
    {
        // Clearing bg2 makes present unusable. The textures stay owned by the caller.
        bg2 = null;
        super.dispose();
    }

    @Override
    public Sprite getBGl()
    {
        return bg;
    }

    @Override
    public Sprite getBGr()
    {
        return bg2;
    }

    protected Sprite bg2 = null;
}
