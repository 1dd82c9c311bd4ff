/*
 * Settings screen that hosts a SettingsView on its own fixed-size stage and listens for its
 * changes. Each frame it advances and draws the stage, then draws the locale tooltip if one
 * exists. When settings change it starts or stops the main music from the stored settings, and
 * close swaps in a new game menu screen.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.settings.SettingsView;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class SettingsScreen extends Screen implements SettingsView.SettingsChangedListener {

    public SettingsScreen(BPQGame game) {
        super(game);
        this.stage = new Stage(GameUtils.SCREEN_WIDTH, GameUtils.SCREEN_HEIGHT, false);
        view = new SettingsView(game, stage, this, false);
        view.setSettingsChangedListener(this);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void update(float deltaTime) {
    }

    @Override
    public void present(float deltaTime) {
        // Advances the stage by the frame time that Gdx reports rather than by the deltaTime
        // argument.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        if(localeTooltip != null) {
        	presentLocaleTooltip();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    	// The tooltip and its batch are released before the stage.
    	removeLocaleTooltip();
        stage.dispose();
        view = null;
    }

    public void close() {
        game.setScreen(new GameMenuScreen(game, false));
    }

    @Override
    public void onSettingsChanged() {
        // Reads the settings back from storage, so the music follows what was saved, not the
        // view's state.
        SettingsData set = game.getDbAdapter().getSettingsData();
        if(set.musicOn)
        	game.getGraphicsLoader().getSoundManager().playMainScreenMusic();
        else game.getGraphicsLoader().getSoundManager().stopMusic();
    }

    @Override
    public void onGameProgressSkipped() {

    }

    private SettingsView view;
    private final Stage stage;
}
