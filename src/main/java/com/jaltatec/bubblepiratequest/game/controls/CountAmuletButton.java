/*
 * An amulet button that draws a use count over its back sprite and lowers the count by one on each
 * click. At zero it marks itself for removal, collapses its parent to zero height, re-lays out the
 * enclosing Table and FlickScrollPane, and notifies the AmuletLayout. The parent chain is cast
 * directly, so any other nesting throws ClassCastException.
 */
package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.jaltatec.bubblepiratequest.game.entities.AmuletType;

public class CountAmuletButton extends AmuletButton {

    private final float X_OFFSET_RATIO = 0.655f;
    private final float Y_OFFSET_RATIO = 0.4f;

    private BitmapFont font;
    private int shots, textX, textY;
    private AmuletLayout amuletLayout;

    public CountAmuletButton(int shots, AmuletType type, TextureRegion amuletTexture,
                             TextureRegion frameTexture, TextureRegion trashTexture,
                             BitmapFont font, AmuletLayout amuletLayout) {
        super(type, amuletTexture, frameTexture, trashTexture);
        this.font = font;
        this.shots = shots;
        this.amuletLayout = amuletLayout;

        // Text offsets are fixed fractions of the back sprite size, e.g. a 100×80 sprite gives
        // (65, 32).
        this.textX = (int)(backSprite.getWidth() * X_OFFSET_RATIO);
        this.textY = (int)(backSprite.getHeight() * Y_OFFSET_RATIO);
    }


    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha) {
        super.draw(spriteBatch, parentAlpha);
        font.draw(spriteBatch, Integer.valueOf(shots).toString(), textX, textY);
    }

    @Override
    protected void onClick() {
        shots--;
        // Only the exact transition to zero triggers removal. With shots 1, one click removes the
        // button and still activates the amulet below.
        if(shots == 0) {
            markToRemove(true);
            parent.height = 0;

            Table table = (Table)parent.parent;
            table.invalidate();

            FlickScrollPane scrollPane = (FlickScrollPane) table.parent;
            scrollPane.invalidate();

            amuletLayout.onAmuletRemove();
        }
        iAmuletsListener.onAmuletActivated(type);
    }
}
