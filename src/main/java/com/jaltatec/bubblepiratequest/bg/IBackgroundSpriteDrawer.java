package com.jaltatec.bubblepiratequest.bg;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Interface that should be derived by all background that use Sprites as
 * drawers.
 */
public interface IBackgroundSpriteDrawer
{
    /**
     * Add current background to its location.
     */
    public void addToScene();

    /**
     * Add current background to its location with specified x position.
     * 
     * @param x
     *            x position of background.
     */
    public void addToScene(int x);

    /**
     * Draw current background.
     * 
     * @param batch
     *            SpriteBatch to draw sprites.
     */
    public void present(SpriteBatch batch);
    
    /**
     * Destroy resources.
     */
    public void dispose();

    /**
     * Get left background.
     */
    public Sprite getBGl();

    /**
     * Get right background. Can return null if there is only one background.
     */
    public Sprite getBGr();
}
