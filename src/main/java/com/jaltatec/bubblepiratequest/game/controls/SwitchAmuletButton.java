package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.entities.AmuletType;

/**
 * A button for switchable (on/off) amulets.
 *
 */
public class SwitchAmuletButton extends AmuletButton {

    // Indicator for ON state
    private TextureRegion onRegion;
    // Indicator for OFF state
    private TextureRegion offRegion;

    // True if the amulet is active
    private boolean enabled;

    // The sprite to show for the indication
    private Sprite indicatorSprite;

    /**
     * Class instance constructor.
     * 
     * @param type
     *            The type of the amulet to link
     * @param amuletRegion
     *            The sprite for the amulet itself
     * @param backRegion
     *            The background for the button
     * @param cornerRegion
     *            The corner region to mark the button
     * @param onRegion
     *            The indicator for ON state
     * @param offRegion
     *            The indicator for OFF state
     */
    public SwitchAmuletButton(AmuletType type, TextureRegion amuletRegion,
            TextureRegion backRegion, TextureRegion cornerRegion,
            TextureRegion onRegion, TextureRegion offRegion) {
        super(type, amuletRegion, backRegion, cornerRegion);

        this.onRegion = onRegion;
        this.offRegion = offRegion;
        // Every switchable amulet starts enabled, which matches the indicator being created from
        // onRegion below.
        enabled = true;

        // Create the indication sprite for the button and scale it to the
        // correct size
        GameLevelConfig.OtherConfig config = ConfigManager.getOriginConfig().getOtherConfig();
        float scaleRationWidth = config.getSpritesWidthScaleRatio();
        float scaleRatioHeight = config.getSpritesHeightScaleRatio();

        indicatorSprite = new Sprite(onRegion);
        // A ratio of zero in either axis means no rescaling; the indicator then keeps its region
        // size.
        if (scaleRationWidth != 0f && scaleRatioHeight != 0f) {
            indicatorSprite.setSize(indicatorSprite.getWidth()
                    * scaleRationWidth, indicatorSprite.getHeight()
                    * scaleRatioHeight);
        }
        // The indication goes in the middle of back on its low part
        indicatorSprite.setPosition(backSprite.getWidth() * 0.5f,
                backSprite.getHeight() * 0.15f);
    }

    /**
     * The method to handle the drawing of the button.
     * 
     * @param batch
     *            The batch to draw on
     * @param parentAlpha
     *            The transparency level
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The indicator is drawn after the base button so it lies on top, and it ignores
        // parentAlpha.
        indicatorSprite.draw(batch);
    }

    /**
     * Method to execute when user clicks the button.
     */
    @Override
    protected void onClick() {
        // Change amulets and corresponding states
        enabled = !enabled;

        // Change indicator in the respective way
        if (enabled) {
            indicatorSprite.setRegion(onRegion);
        } else {
            indicatorSprite.setRegion(offRegion);
        }

        iAmuletsListener.onAmuletActivated(type);
    }
}
