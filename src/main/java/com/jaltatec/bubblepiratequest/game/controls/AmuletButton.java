/*
 * Abstract scene2d widget for an amulet: it draws a background, the amulet picture and a corner
 * header as three sprites scaled by ratios from the shared origin config, treats the background's
 * rectangle as its hit area and reports that background's height as its own. Subclasses supply
 * onClick and can use the stored type and listener.
 */
package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.entities.AmuletType;
import com.jaltatec.bubblepiratequest.game.entities.IAmuletsListener;

public abstract class AmuletButton extends Widget {
    protected Sprite backSprite;
    private Sprite amuletSprite;
    private Sprite cornerSprite;
    protected IAmuletsListener iAmuletsListener;
    protected AmuletType type;

    public AmuletButton(AmuletType type, TextureRegion factorRegion, TextureRegion backRegion, TextureRegion headerRegion) {
        this.type = type;

        GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();
        float spritesWidthScaleRatio = otherConfig.getSpritesWidthScaleRatio();
        float spritesHeightScaleRatio = otherConfig.getSpritesHeightScaleRatio();

        backSprite = new Sprite(backRegion);
        // Scaling applies only when both ratios are nonzero; otherwise the region's own size is
        // kept. With a 100x80 region and both ratios at 0.5, the background becomes 50x40.
        if (spritesWidthScaleRatio != 0 && spritesHeightScaleRatio != 0) {
            backSprite.setSize(backSprite.getWidth() * spritesWidthScaleRatio, backSprite.getHeight() * spritesHeightScaleRatio);
        }

        amuletSprite = new Sprite(factorRegion);
        if (spritesWidthScaleRatio != 0 && spritesHeightScaleRatio != 0) {
            amuletSprite.setSize(amuletSprite.getWidth() * spritesWidthScaleRatio, amuletSprite.getHeight() * spritesHeightScaleRatio);
        }
        // Offsets come from the already scaled background: at 50x40 the amulet sits at (5, 4) and
        // the corner header at (25, 6).
        amuletSprite.setPosition(backSprite.getWidth() * 0.1f, backSprite.getHeight() * 0.1f);

        cornerSprite = new Sprite(headerRegion);
        if (spritesWidthScaleRatio != 0 && spritesHeightScaleRatio != 0) {
            cornerSprite.setSize(cornerSprite.getWidth() * spritesWidthScaleRatio, cornerSprite.getHeight() * spritesHeightScaleRatio);
        }
        cornerSprite.setPosition(backSprite.getWidth() * 0.5f, backSprite.getHeight() * 0.15f);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Drawn back to front, so the header ends up above the amulet and the amulet above the
        // background.
        backSprite.draw(batch);
        amuletSprite.draw(batch);
        cornerSprite.draw(batch);
    }

    @Override
    public Actor hit(float x, float y) {
        // Strict comparisons leave the edges out: with a 50x40 background, (0, 10) and (50, 10)
        // both miss.
        Boolean isHit = x > 0 && x < backSprite.getWidth() &&
                y > 0 && y < backSprite.getHeight();
        return isHit ? this : null;
    }

    protected abstract void onClick();

    public void setiAmuletsListener(IAmuletsListener iAmuletsListener) {
        this.iAmuletsListener = iAmuletsListener;
    }

    public float getHeight(){
        return backSprite.getHeight();
    }
}
