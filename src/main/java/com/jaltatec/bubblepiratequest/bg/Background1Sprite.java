package com.jaltatec.bubblepiratequest.bg;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

/**
 * Background class that use Sprites as drawers. Use this class without Stage.
 */
public class Background1Sprite implements IBackgroundSpriteDrawer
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
     * @param width
     *            Width of the region.
     * @param height
     *            Heigh of the region.
     */
    public Background1Sprite(Texture tex, int x, int y, int width, int height, float scaleCoef)
    {
        bg = new Sprite(new TextureRegion(tex, x, y, width, height));
        // The origin is scaled before setSize so it stays at the same relative point of the
        // enlarged sprite.
        bg.setOrigin(bg.getOriginX() * scaleCoef, bg.getOriginY() * scaleCoef);
        // Unlike the Image variant, the scale is baked into the sprite size, so getWidth and
        // getHeight already return scaled values.
        bg.setSize(width * scaleCoef, height * scaleCoef);
    }

    @Override
    public void addToScene()
    {
        // Centers the sprite on the screen and truncates to whole pixels. Nothing is attached to a
        // scene; the sprite is only positioned and must be drawn through present.
        bg.setPosition((int) (GameUtils.SCREEN_WIDTH / 2.0F - bg.getWidth() / 2), (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg.getHeight() / 2));
    }

    @Override
    public void addToScene(int x)
    {
        bg.setPosition(x, (int) (GameUtils.SCREEN_HEIGHT / 2.0F - bg.getHeight() / 2));
    }

    @Override
    public void present(SpriteBatch batch)
    {
        bg.draw(batch);
    }

    @Override
    public void dispose()
    {
        // Only drops the reference, and present will throw after this call. The texture is not
        // disposed.
        bg = null;
    }

    @Override
    public Sprite getBGl()
    {
        return bg;
    }

    @Override
    public Sprite getBGr()
    {
        return null;
    }

    protected Sprite bg = null;
}
