/*
 * Owns the shot and shuffle buttons, which sit at two anchor points read from config; the
 * handedness setting decides which button goes at which anchor. The shuffle button is always in
 * the render and input lists. The shot button is always created but sits in those lists only while
 * aim-and-shoot is on. onSettingsChanged maps the player settings onto both switches, and the
 * buttons are repositioned in place. Input is offered to each listed widget in order until one
 * handles it.
 */
package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.entities.SettingsChangedObserver;
import com.jaltatec.bubblepiratequest.game.graphics.IRenderable;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ShotButton Widget that renders necessary inner controls in game screens.
 *
 */
public class ButtonsController implements IRenderable, SettingsChangedObserver {
    /**
     * Created by the constructor even when aim-and-shoot is off, so setAimAndShoot can add it
     * later without building it.
     */
    private ShotButton shotButton;
    private ShotButton shuffleButton;
    // true if we use wirst handset for aiming
    private boolean usualHandset;
    private TextureRegion shotButtonUpTexture;
    private TextureRegion shotButtonDownTexture;
    private TextureRegion shuffleButtonUpTexture;
    private TextureRegion shuffleButtonDownTexture;
    /**
     * Draw order follows insertion order: shuffle first, then shot, and a shot button re-added
     * later goes last.
     */
    private List<IRenderable> renderable;
    //All controls including shuffle button (cause not active, some like help buttons)
    private List<IWidget> controls;
    private Vector2 leftButtonCoords;
    private Vector2 rightButtonCoords;
    private IButtonClickListener buttonClickListener;
    //Should be false if we use tap to shoot
    private boolean aimAndShoot;
    /**
     * Set from outside; only renderChangeBallButtonOverlay reads it.
     */
    private boolean renderShuffleButtonOverlay;

    public ButtonsController(Map<String, TextureRegion> textures, IButtonClickListener buttonClickListener, boolean usualHandset, boolean aimAndShoot) {
        this.usualHandset = usualHandset;
        this.aimAndShoot = aimAndShoot;
        this.buttonClickListener = buttonClickListener;
        renderable = new ArrayList<IRenderable>();
        controls = new ArrayList<IWidget>();
        // Must run before the setup calls, which build the buttons from these textures; it also
        // removes the entries from the caller's map.
        grabButtonsTextures(textures);

        // The Vector2 copy constructor keeps the offsets below from changing the vector the config
        // returned.
        leftButtonCoords = new Vector2(ConfigManager.getOriginConfig().getControlsConfig().getLeftButtonCenter());
        leftButtonCoords.x += WorldConverter.SX_OFFSET;
        leftButtonCoords.y += WorldConverter.SY_OFFSET;
        rightButtonCoords = new Vector2(ConfigManager.getOriginConfig().getControlsConfig().getRightButtonCenter());
        // The right anchor is pulled left by GameUtils.getRightOffset before the screen offsets
        // are added.
        rightButtonCoords.x -= GameUtils.getRightOffset();
        rightButtonCoords.x += WorldConverter.SX_OFFSET;
        rightButtonCoords.y += WorldConverter.SY_OFFSET;

        setupShotButton();
        setupShuffleButton();

        // setupShotButton does not list the shot button, so registration happens here and in
        // setAimAndShoot.
        if (aimAndShoot) {
            renderable.add(shotButton);
            controls.add(shotButton);
        }
    }

    private void setupShuffleButton() {
        //Shuffle button coordinates
        Vector2 position;
        // Usual handedness puts shuffle at the left anchor and shot at the right; otherwise the
        // two swap.
        if (usualHandset) {
            position = leftButtonCoords;
        } else {
            position = rightButtonCoords;
        }

        // Only the first call creates and lists the button; later calls just move it, so the lists
        // never get a second entry.
        if (shuffleButton == null) {
            shuffleButton = new ShotButton(shuffleButtonUpTexture, shuffleButtonDownTexture, position, Buttons.SHUFFLE);
            shuffleButton.setiButtonClickListener(buttonClickListener);
            renderable.add(shuffleButton);
            controls.add(shuffleButton);
        } else {
            shuffleButton.changePosition(position);
        }
    }

    /**
     * True means that aiming functionality switched on, so shot button should be rendered,
     * init methods strongly depends on settings state that is why we need this method to be called also before
     * level starts if settings are changed
     */
    public void setAimAndShoot(boolean aimAndShoot) {
        // Lists change only on an actual change of value, so repeating the same value never
        // duplicates or drops the button.
        if (this.aimAndShoot != aimAndShoot && aimAndShoot == true) {
            System.out.println("aimAndShoot changed to true");
            //we need to add it only in that case
            renderable.add(shotButton);
            controls.add(shotButton);
        } else if (this.aimAndShoot != aimAndShoot && aimAndShoot == false) {
            System.out.println("aimAndShoot changed to false");
            //we need to remove it only in that case
            renderable.remove(shotButton);
            controls.remove(shotButton);
        }
        this.aimAndShoot = aimAndShoot;
    }

    private void setupShotButton() {
        //Shot button coordinates
        Vector2 position;
        if (usualHandset) {
            position = rightButtonCoords;
        } else {
            position = leftButtonCoords;
        }

        // Same create-once-then-move rule as setupShuffleButton, without adding to either list.
        if (shotButton == null) {
            shotButton = new ShotButton(shotButtonUpTexture, shotButtonDownTexture, position, Buttons.SHOT);
            shotButton.setiButtonClickListener(buttonClickListener);
        } else {
            shotButton.changePosition(position);
        }
    }

    /**
     * Grabs and removes used textures
     */
    private void grabButtonsTextures(Map<String, TextureRegion> textures) {
        // A code missing from the map yields a null texture.
        shuffleButtonUpTexture = textures.get(ButtonsTextures.SWAP_BUTTON_DARK.getCode());
        textures.remove(ButtonsTextures.SWAP_BUTTON_DARK.getCode());
        shuffleButtonDownTexture = textures.get(ButtonsTextures.SWAP_BUTTON_LIGHT.getCode());
        textures.remove(ButtonsTextures.SWAP_BUTTON_LIGHT.getCode());
        shotButtonUpTexture = textures.get(ButtonsTextures.SHOT_BUTTON_DARK.getCode());
        textures.remove(ButtonsTextures.SHOT_BUTTON_DARK.getCode());
        shotButtonDownTexture = textures.get(ButtonsTextures.SHOT_BUTTON_LIGHT.getCode());
        textures.remove(ButtonsTextures.SHOT_BUTTON_LIGHT.getCode());
    }

    public void dispose() {
        shotButton.dispose();
        shuffleButton.dispose();
    }

    @Override
    public void render(SpriteBatch batch) {
        for (IRenderable button : renderable) {
            button.render(batch);
        }
    }

    public void renderChangeBallButtonOverlay(SpriteBatch batch) {
        // Draws the shuffle button again as an overlay only while the flag is on.
        if (renderShuffleButtonOverlay) {
            shuffleButton.renderAsOverlay(batch);
        }
    }

    /**
     * Moves both existing buttons to their new anchors without touching either list.
     */
    public void setUsualHandset(boolean usualHandset) {
        this.usualHandset = usualHandset;
        setupShotButton();
        setupShuffleButton();
    }

    public boolean handleTouch(Vector2 coordinates) {
        boolean result = false;
        for (IWidget widget : controls) {
            // The first widget that handles the event wins; with aim-and-shoot on, shuffle is
            // asked before shot.
            if (widget.handleTouch(coordinates)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean handleClick(Vector2 coordinates) {
        boolean result = false;
        for (IWidget widget : controls) {
            if (widget.handleClick(coordinates)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Drag events reach the widgets as handleMove.
     */
    public boolean handleDrag(Vector2 coordinates) {
        boolean result = false;
        for (IWidget widget : controls) {
            if (widget.handleMove(coordinates)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onSettingsChanged(SettingsData settings) {
        // Both settings are inverted: tapToShoot true turns aim-and-shoot off, and
        // bubbleButtonRight true puts shuffle at the right anchor and shot at the left.
        setAimAndShoot(!settings.tapToShoot);
        setUsualHandset(!settings.bubbleButtonRight);
    }

    public void setRenderShuffleButtonOverlay(boolean renderShuffleButtonOverlay) {
        this.renderShuffleButtonOverlay = renderShuffleButtonOverlay;
    }
}
