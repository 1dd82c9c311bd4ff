/*
 * Wraps a Tooltip as a scene2d actor so that it draws with the stage, passing every constructor
 * argument through and keeping the font for drawing.
 */
package com.jaltatec.bubblepiratequest.widgets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jaltatec.bubblepiratequest.popup.Tooltip;

public class TooltipAsActor extends Actor {

    private Tooltip toolTip;
    private BitmapFont font;

    public TooltipAsActor(int type, Texture tex, int rgnW, int rgnH, int left, int right, int top, int bottom, int x, int y, String tip, BitmapFont font) {

        toolTip = new Tooltip(type, tex, rgnW, rgnH, left, right, top, bottom, x, y, tip, font);
        this.font = font;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {

        // Once dispose has cleared the tooltip, draw does nothing.
        if(toolTip!=null) {
            toolTip.present(batch, font);
        }
    }

    @Override
    public Actor hit(float hitX, float hitY) {

        // Returning null lets touches pass through to the actors beneath.
        return null;
    }

    public void dispose(){

        // Call dispose only once; a second call finds toolTip null and throws a
        // NullPointerException.
        toolTip.dispose();
        toolTip = null;

    }

}
