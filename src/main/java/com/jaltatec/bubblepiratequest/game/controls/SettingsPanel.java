package com.jaltatec.bubblepiratequest.game.controls;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

import java.util.Map;

/**
 * The class is responsible for creating, showing and handling the slideable
 * settings panel.
 *
 */
public class SettingsPanel implements IWidget {

    /**
     * 
     * Enum for all settings panel textures.
     */
    private enum SettingsPanelTextures {
        /**
         * Each constant's code equals its own name; it is the key looked up in the textures map
         * passed to the constructor.
         */
        OPEN_SETTINGS_ICON("OPEN_SETTINGS_ICON"), CLOSE_PANEL_ICON_LEFT(
                "CLOSE_PANEL_ICON_LEFT"), SETTINGS_LAYOUT("SETTINGS_LAYOUT");

        private String code;

        SettingsPanelTextures(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    // Width of the visible part of the settings panel in closed state
    private float openPanelButtonWidth = WorldConverter
            .convertToWorld(ConfigManager.getOriginConfig().getControlsConfig()
                    .getPanelButtonWidth());

    // The panel layout
    private Sprite layoutSprite;
    // Limits of the panel sliding
    private float leftXLimit;
    private float rightXLimit;

    // The position of the panel
    private float layoutPositionX;
    private float layoutPositionY;

    // The center of the icon
    private float iconCenterX;
    private float iconCenterY;

    // Parameters for local coordinates of the settings button
    private float buttonSettingsLocalX;
    private float buttonSettingsLocalY;

    // Parameters for local coordinates of the exit button
    private float buttonExitLocalX;
    private float buttonExitLocalY;

    // Button for settings
    private SettingsPanelButton settingsButton;
    // Button for exit
    private SettingsPanelButton exitButton;

    // The icon which is the mean to slide the panel in and out
    private IconButton iconButton;

    /**
     * Class instance constructor.
     * 
     * @param textures
     *            The textures needed for the panel
     * @param buttonClickListener
     *            The callback instance for click events from the panel
     *            buttons' instances
     */
    public SettingsPanel(Map<String, TextureRegion> textures,
            IButtonClickListener buttonClickListener) {
        // Instantiate the layout
        layoutSprite = new Sprite(
                textures.get(SettingsPanelTextures.SETTINGS_LAYOUT.getCode()));
        // The region size is converted to world units first and then scaled for the screen, so
        // every later width and height below is already in final world units.
        layoutSprite.setSize(
                WorldConverter.convertToWorld(layoutSprite.getWidth()),
                WorldConverter.convertToWorld(layoutSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(layoutSprite);

        // Save all interesting textures
        TextureRegion iconClosedReion = textures
                .get(SettingsPanelTextures.OPEN_SETTINGS_ICON.getCode());
        TextureRegion iconOpenRegion = textures
                .get(SettingsPanelTextures.CLOSE_PANEL_ICON_LEFT.getCode());

        TextureRegion buttonExitUpRegion = textures
                .get(ButtonsTextures.QUIT_BUTTON_UP.getCode());
        TextureRegion buttonExitDownRegion = textures
                .get(ButtonsTextures.QUIT_BUTTON_DOWN.getCode());

        TextureRegion buttonSettingsUpRegion = textures
                .get(ButtonsTextures.SETTINGS_BUTTON_UP.getCode());
        TextureRegion buttonSettingsDownRegion = textures
                .get(ButtonsTextures.SETTINGS_BUTTON_DOWN.getCode());

        // Initialize sliding limits
        leftXLimit = WorldConverter.WX_OFFSET - layoutSprite.getWidth()
                + openPanelButtonWidth;
        rightXLimit = WorldConverter.WX_OFFSET;

        // Set the initial position
        layoutPositionX = leftXLimit;
        // The panel is centred vertically in the world and keeps this Y for its whole life; only X
        // is ever changed.
        layoutPositionY = (WorldConverter.WORLD_HEIGHT - layoutSprite
                .getHeight()) / 2;
        layoutSprite.setPosition(layoutPositionX, layoutPositionY);

        // Extract local coordinates of the icon, settings and exit buttons
        // from the configuration and calculate their actual positions
        iconCenterX = layoutPositionX + layoutSprite.getWidth()
                - openPanelButtonWidth
                / 2
                - WorldConverter.convertToWorld(ConfigManager
                        .getOriginConfig().getControlsConfig()
                        .getSettingsIconRightOffset());
        iconCenterY = layoutPositionY
                + layoutSprite.getHeight()
                / 2
                + WorldConverter.convertToWorld(ConfigManager.getOriginConfig()
                        .getControlsConfig().getSettingsIconUpOffset());

        Vector2 buttonSettingsLocalCoordinates = WorldConverter
                .convertToWorld(ConfigManager.getOriginConfig()
                        .getControlsConfig().getSettingsButtonLocalCoords());
        // Local X is kept as configured, while local Y is flipped (height minus y), so the
        // configured Y counts down from the top edge of the layout.
        buttonSettingsLocalX = buttonSettingsLocalCoordinates.x;
        buttonSettingsLocalY = layoutSprite.getHeight()
                - buttonSettingsLocalCoordinates.y;

        Vector2 buttonExitLocalCoordinates = WorldConverter
                .convertToWorld(ConfigManager.getOriginConfig()
                        .getControlsConfig().getExitButtonLocalCoords());
        buttonExitLocalX = buttonExitLocalCoordinates.x;
        buttonExitLocalY = layoutSprite.getHeight()
                - buttonExitLocalCoordinates.y;

        // Instantiate the buttons and icon
        settingsButton = new SettingsPanelButton(buttonSettingsUpRegion,
                buttonSettingsDownRegion, Buttons.SETTINGS, buttonClickListener,
                new Vector2(layoutPositionX + buttonSettingsLocalX,
                        layoutPositionY + buttonSettingsLocalY));
        exitButton = new SettingsPanelButton(buttonExitUpRegion,
                buttonExitDownRegion, Buttons.EXIT, buttonClickListener,
                new Vector2(layoutPositionX + buttonExitLocalX, layoutPositionY
                        + buttonExitLocalY));
        // The icon starts in its closed state, which matches the panel starting at leftXLimit.
        iconButton = new IconButton(iconClosedReion, iconOpenRegion, new Vector2(
                iconCenterX, iconCenterY), buttonClickListener, Buttons.OPEN_SETTINGS);
    }

    /**
     * Method to move the panel to the state opposite to the current state:
     * visible <-> invisible.
     * 
     * @param manager
     *            The tween manager to operate with the movement animation
     */
    public void movePanel(TweenManager manager) {
        // Choose the new position
        float targetX = layoutPositionX == leftXLimit ? rightXLimit
                : leftXLimit;

        // Describe the tween operation
        Tween tween = Tween.to(this, 1, 0.5f)
                .target(targetX).ease(Quart.OUT)
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // At the end of the tween we will need to change
                        // the icon (state)
                        if (type == TweenCallback.COMPLETE) {
                            // The icon state is toggled only when the tween completes, not when it
                            // starts, so the icon keeps showing the old state while the panel
                            // slides.
                            if (iconButton.isOpen()) {
                                iconButton.setOpen(false);
                            } else {
                                iconButton.setOpen(true);
                            }
                        }
                    }
                });

        // Start the tween
        tween.start(manager);
    }

    // ---------------------------- GESTURES HANDLERS ----------------------- //

    @Override
    public boolean handleTouch(Vector2 coords) {
        // Check, if the panel can handle the event
        return iconButton.handleTouch(coords)
                || settingsButton.handleTouch(coords)
                || exitButton.handleTouch(coords);
    }

    /**
     * The icon is tried first and the operands short-circuit, so at most one widget receives the
     * click.
     */
    @Override
    public boolean handleClick(Vector2 coords) {
        // Check, if the panel can handle the event
        return iconButton.handleClick(coords)
                || settingsButton.handleClick(coords)
                || exitButton.handleClick(coords);
    }

    /**
     * The icon is left out, so dragging never changes its state.
     */
    @Override
    public boolean handleMove(Vector2 coords) {
        // Check, if the panel can handle the event
        return settingsButton.handleMove(coords) || exitButton.handleMove(coords);
    }

    // ---------------------------- RENDERING ------------------------------- //

    /**
     * The method to render the panel in the respective position.
     * 
     * @param batch
     *            The batch to use for rendering
     */
    public void render(SpriteBatch batch) {
        // Drawing order is back to front: the layout first, then the buttons, then the icon on
        // top.
        layoutSprite.draw(batch);
        settingsButton.render(batch);
        exitButton.render(batch);
        iconButton.render(batch);
    }

    /**
     * Method to dispose the panel.
     */
    public void dispose() {
        // Only references are dropped; textures are not disposed here, and the panel must not be
        // rendered after this call.
        layoutSprite = null;
        iconButton.dispose();
        settingsButton.dispose();
        exitButton.dispose();
    }

    // ---------------------------- GETTERS AND SETTERS --------------------- //

    /**
     * Method to get the X coordinate of the left bottom corner of the panel.
     */
    public float getLeftBottomCornerX() {
        return layoutPositionX;
    }

    /**
     * Method to set the current position of the settings panel.
     * 
     * @param leftBottomCornerX
     *            The X coordinate of the left bottom corner of the panel
     */
    public void setLeftBottomCornerX(float leftBottomCornerX) {
        // Recalculate all the positions and then move the visual
        float deltaX = leftBottomCornerX - layoutPositionX;
        // The delta is taken before layoutPositionX is overwritten; the icon moves by this delta,
        // while the buttons are placed absolutely from their local offsets.
        layoutPositionX = leftBottomCornerX;

        layoutSprite.setX(layoutPositionX);
        settingsButton.setPositionX(layoutPositionX + buttonSettingsLocalX);
        exitButton.setPositionX(layoutPositionX + buttonExitLocalX);
        iconButton.moveByX(deltaX);
    }

}
