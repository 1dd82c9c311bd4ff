/*
 * Base class for the game's screens: subclasses supply the lifecycle methods, and this class
 * manages an optional centred tooltip for locale tips. The SpriteBatch made in the constructor is
 * used only to draw that tooltip. removeLocaleTooltip disposes both the tooltip and the batch, and
 * createLocaleTooltip makes a new batch the next time it builds a tooltip.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jaltatec.bubblepiratequest.popup.Tooltip;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringSplitter;

public abstract class Screen {

    public Screen(BPQGame game) {
        this.game = game;
        batch = new SpriteBatch();
    }

    /**
     * Builds the tooltip only if none exists and the tooltip texture is available; otherwise the
     * call does nothing.
     */
    public void createLocaleTooltip() {
        MenuScreensUtils menuScreenUtils;
        if(localeTooltip == null) {
            menuScreenUtils = MenuScreensManager.getMenuScreensUtils();

            if(game.getGraphicsLoader().getTexture(menuScreenUtils.getSystemTooltipTexPath()) != null) {

                // The tip is wrapped with newlines at a length of 30 before being shown.
                String tip = StringSplitter.setNewlinesAccordingToLength(
                        MenuLocaleManager.getMenuLocaleUtils().getLocaleTip(), 30);

                localeTooltip = new Tooltip(3,
                        game.getGraphicsLoader().getTexture(menuScreenUtils.getSystemTooltipTexPath()),
                        (int)menuScreenUtils.getSystemTooltipBounds().width,
                        (int)menuScreenUtils.getSystemTooltipBounds().height,
                        (int)menuScreenUtils.getSystemTooltipNinepatchBounds().x,
                        (int)menuScreenUtils.getSystemTooltipNinepatchBounds().y,
                        (int)menuScreenUtils.getSystemTooltipNinepatchBounds().width,
                        (int)menuScreenUtils.getSystemTooltipNinepatchBounds().height,
                        (int)(GameUtils.SCREEN_WIDTH / 2f
                                - (menuScreenUtils.getLmTooltipMultylineWidth()
                                + menuScreenUtils.getSystemTooltipNinepatchBounds().x
                                + menuScreenUtils.getSystemTooltipNinepatchBounds().y) / 2f),
                        (int)(GameUtils.SCREEN_HEIGHT / 2f
                                - (game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf",
                                menuScreenUtils.getTooltipFontSize())
                                .getWrappedBounds(MenuLocaleManager.getMenuLocaleUtils().getLocaleTip(), menuScreenUtils.getLmTooltipMultylineWidth()).height
                                + menuScreenUtils.getSystemTooltipNinepatchBounds().width
                                + menuScreenUtils.getSystemTooltipNinepatchBounds().height) / 2f)
                        , tip, game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf",
                        menuScreenUtils.getTooltipFontSize()));
                if(batch == null) {
                    batch = new SpriteBatch();
                }

                menuScreenUtils.dispose();
            }
        }
    }

    /**
     * Draws nothing unless both the tooltip and the batch exist, so it is harmless after
     * removeLocaleTooltip.
     */
    public void presentLocaleTooltip() {
        if(localeTooltip != null && batch != null) {
            batch.begin();
            localeTooltip.present(batch, game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf",
                    MenuScreensManager.getMenuScreensUtils().getTooltipFontSize()));
            batch.end();
        }
    }

    /**
     * Also disposes the batch; createLocaleTooltip makes a new one for the next tooltip.
     */
    public void removeLocaleTooltip() {
        if(localeTooltip != null) {
            localeTooltip.dispose();
            localeTooltip = null;
        }
        if(batch != null) {
            batch.dispose();
            batch = null;
        }
    }

    /**
     * Generous hit test that extends the actor's scaled size by one full width and height past
     * every edge; for example, x=100, width 50 and scale 1 accept x from 50 to 200.
     */
    protected boolean isInside (int x, int y, Actor actor) {
        return x >= actor.x - actor.width * actor.scaleX
                && x <= actor.x + actor.width * actor.scaleX * 2
                && y >= actor.y - actor.height * actor.scaleY
                && y <= actor.y + actor.height * actor.scaleY * 2;
    }

    public abstract void resize(int width, int height);
    public abstract void update(float deltaTime);
    public abstract void present(float deltaTime);
    public abstract void pause();
    public abstract void resume();
    public abstract void dispose();

    public Tooltip getLocaleTooltip() {
        return localeTooltip;
    }

    /**
     * Does nothing here; subclasses override it to react to purchase changes.
     */
    public void onPurchaseStateChange(String itemId) {
    }

    BPQGame game;
    private SpriteBatch batch;
    /**
     * Package-visible so that subclasses such as the settings screen can check it before drawing.
     */
    Tooltip localeTooltip;
}
