/*
 * Puts a SettingsPanel and an AmuletsPanel behind one object. render draws settings first and
 * amulets over it. Each input handler asks the settings panel first and consults the amulets panel
 * only when settings did not take the point. Movement tweens and amulet-set changes are forwarded
 * to the matching panel, and dispose releases both.
 */
package com.jaltatec.bubblepiratequest.game.controls;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jaltatec.bubblepiratequest.game.entities.IAmuletsListener;
import com.jaltatec.bubblepiratequest.game.entities.IAmuletsSetChangedListener;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.List;
import java.util.Map;

/**
 * Facade class over settings and amulets panels for easier work with them.
 */

public class PanelsController implements IAmuletsSetChangedListener{

    private SettingsPanel settingsPanel;
    private AmuletsPanel amuletsPanel;

    public PanelsController(Stage stage, Map<String, TextureRegion> iconTextures,
                            IButtonClickListener layoutListener,
                            BitmapFont font, IAmuletsListener amuletsListener,
            List<InventoryUtils.amuletTypes> amulets, List<InventoryUtils.ScrollTypes> scrolls) {
        settingsPanel = new SettingsPanel(iconTextures, layoutListener);
        amuletsPanel = new AmuletsPanel(stage, iconTextures, layoutListener,
                font, amuletsListener, amulets, scrolls);
    }

    public void render(SpriteBatch spriteBatch) {
        settingsPanel.render(spriteBatch);
        amuletsPanel.render(spriteBatch);
    }

    /**
     * Draws only the amulets layout, separately from render.
     */
    public void renderAmulets() {
        amuletsPanel.renderAmuletsLayout();
    }

    public boolean handleTouch(Vector2 coords) {
        // The || short-circuits, so the amulets panel never sees a point the settings panel took;
        // handleClick and handleMove work the same way.
        return settingsPanel.handleTouch(coords)
               || amuletsPanel.handleTouch(coords);
    }

    public boolean handleClick(Vector2 coords) {
        return settingsPanel.handleClick(coords)
                || amuletsPanel.handleClick(coords);
    }

    public boolean handleMove(Vector2 coords) {
        return settingsPanel.handleMove(coords)
                || amuletsPanel.handleMove(coords);
    }

    public void moveSettingsPanel(TweenManager panelMovementTweenManager) {
        settingsPanel.movePanel(panelMovementTweenManager);
    }

    public void moveAmuletsPanel(TweenManager panelMovementTweenManager) {
        amuletsPanel.movePanel(panelMovementTweenManager);
    }

    /**
     * Disposes the amulets panel first, then settings.
     */
    public void dispose() {
        amuletsPanel.dispose();
        settingsPanel.dispose();
    }

    @Override
    public void onAmuletsSetChanged(List<InventoryUtils.amuletTypes> amulets) {
        amuletsPanel.changeAmuletsSet(amulets);
    }
}
