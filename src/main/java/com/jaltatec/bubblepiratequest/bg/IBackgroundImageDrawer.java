package com.jaltatec.bubblepiratequest.bg;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Interface that should be derived by all background that use Image as drawer.
 */
public interface IBackgroundImageDrawer
{
    /**
     * Add background image to stage.
     * 
     * @param stage
     *            Stage to which the image added.
     */
    public void addToStage(Stage stage);

    /**
     * Add background image to stage with specified x position.
     * 
     * @param stage
     *            Stage to which the image added.
     * @param x
     *            x position of background.
     */
    public void addToStage(Stage stage, int x);

    /**
     * Remove image from the stage.
     * 
     * @param stage
     *            Stage from which image removed.
     */
    public void removeFromStage(Stage stage);

    /**
     * Destroy resources.
     */
    public void dispose();

    /**
     * Get left background.
     */
    public Image getBGl();

    /**
     * Get right background. Can return null if there is only one background.
     */
    public Image getBGr();
}
