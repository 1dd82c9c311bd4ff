/*
 * Draws a buy button made of four parts: a background layout, a looping ball animation, a
 * formatted cost label and a coin icon. Clicks inside the layout rectangle go to a BuyListener.
 * The constructor scales the layout, centers it horizontally near the bottom offset and builds the
 * animation from a 3×7 frame sheet. It then attaches the other parts to the layout. Each center
 * setter moves the layout and recomputes those attached positions. render advances the animation
 * by the frame delta on every call, so it is meant to be called once per frame.
 */
package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;

import java.util.Map;

/**
 * Button to buy additional bubbles.
 */

public class BuyBubblesButton {

    /**
     * The whole frame loop plays over this time, so each of the 21 frames is shown for 1/21 s
     * (about 0.048 s).
     */
    private final float ANIMATION_DURATION_SECONDS = 1f;
    private final int ANIMATION_COLS = 7;
    private final int ANIMATION_ROWS = 3;
    /**
     * Equals ANIMATION_ROWS × ANIMATION_COLS (3 × 7), so the per-frame duration matches the frames
     * split from the sheet.
     */
    private final int ANIMATION_FRAMES = 21;

    /**
     * Keys looked up in the textures map given to the constructor.
     */
    private final String LAYOUT_TEXTURE = "BUY_BUBBLES_LAYOUT";
    private final String ANIMATION_TEXTURE = "BUY_BUBBLES_ANIMATION";
    private final String COIN_TEXTURE = "COIN";

    private final Color TEXT_COLOR = new Color(0.2392f, 0.08235f, 0f, 1f);

    private BuyListener buyListener;
    private BitmapFont font;
    private Sprite layoutSprite, keyFrameSprite, coinSprite;
    private Animation ballAnimation;

    /**
     * Label position in whole pixels, recomputed by setupLocalUnitsCoordinates whenever the layout
     * moves.
     */
    private int textX, textY;
    /**
     * Seconds of animation played; it is 0 at construction, so the first frame is used to size
     * keyFrameSprite.
     */
    private float stateTime;
    private String label;


    public BuyBubblesButton(int coinsCost, Map<String, TextureRegion> textures, BitmapFont levelFailedFont,
                            BuyListener buyListener) {

        this.buyListener = buyListener;

        font = levelFailedFont;
        // setColor changes the font object passed in, so other code drawing with the same
        // BitmapFont also gets this color.
        font.setColor(TEXT_COLOR);

        layoutSprite = new Sprite(textures.get(LAYOUT_TEXTURE));
        GraphicsScaler.scaleSpriteForScreen(layoutSprite);

        // Horizontal centering, e.g. screen width 800 and layout width 300 give x = 250.
        float centerX = (Gdx.graphics.getWidth() - layoutSprite.getWidth())/2;
        float centerY = WorldConverter.SY_OFFSET + layoutSprite.getHeight() * 0.2f;
        layoutSprite.setPosition(centerX, centerY);

        coinSprite = new Sprite(textures.get(COIN_TEXTURE));
        GraphicsScaler.scaleSpriteForScreen(coinSprite);

        TextureRegion[] animationFrames = GraphicHepler.splitTexturesToFrames(textures.get(ANIMATION_TEXTURE), ANIMATION_ROWS, ANIMATION_COLS);
        ballAnimation = new Animation(ANIMATION_DURATION_SECONDS / (float)ANIMATION_FRAMES, animationFrames);
        // Created from the first frame only to get a scaled size; render swaps in the current
        // frame's region each time.
        keyFrameSprite = new Sprite(ballAnimation.getKeyFrame(stateTime, true));
        GraphicsScaler.scaleSpriteForScreen(keyFrameSprite);

        // The label must exist before setupLocalUnitsCoordinates, because the text bounds are
        // measured from it.
        label = String.format(GameScreenStringUtils.getBuyBubblesTextPattern(), coinsCost);

        setupLocalUnitsCoordinates();
    }

    public void setCenterX(float x) {
        layoutSprite.setX(x - layoutSprite.getWidth()/2);
        setupLocalUnitsCoordinates();
    }

    public float getCenterX() {
        return layoutSprite.getX() + layoutSprite.getWidth()/2;
    }

    public float getCenterY() {
        return layoutSprite.getY() + layoutSprite.getHeight()/2;
    }

    public void setCenterY(float y) {
        layoutSprite.setY(y - layoutSprite.getHeight()/2);
        setupLocalUnitsCoordinates();
    }

    public float getHeight() {
        return layoutSprite.getHeight();
    }

    /**
     * Lays out right to left: the coin sits flush with the layout's right edge, the label ends at
     * the coin's left edge, and the animation ends at the label's left edge, aligned with the
     * layout's bottom. For example, layout x 250 and width 300 with a 40-wide coin give coin x
     * 510, and a 120-wide label then gives textX 390.
     */
    private void setupLocalUnitsCoordinates() {
        GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();

        coinSprite.setPosition((int) (layoutSprite.getX() + layoutSprite.getWidth() -
                                      coinSprite.getWidth()),
                (int)(layoutSprite.getY() + (layoutSprite.getHeight() - coinSprite.getHeight()) / 2 +
                      otherConfig.getBuyBubblesTextVerticalOffset() / 2));

        BitmapFont.TextBounds buyBubblesTextBounds = font.getBounds(label);
        textX = (int)(coinSprite.getX() - buyBubblesTextBounds.width);
        // Half the text height is added to the layout's middle, and the configured offset is added
        // in full here but only half of it for the coin.
        textY = (int) (layoutSprite.getY() + layoutSprite.getHeight() / 2 +
                buyBubblesTextBounds.height / 2 + otherConfig.getBuyBubblesTextVerticalOffset());

        keyFrameSprite.setPosition(textX - keyFrameSprite.getWidth(),layoutSprite.getY());
    }

    public void render(SpriteBatch spriteBatch) {

        layoutSprite.draw(spriteBatch);

        // Looping getKeyFrame wraps the growing stateTime, so after 1 s the frames start over.
        stateTime += Gdx.graphics.getDeltaTime();
        keyFrameSprite.setRegion(ballAnimation.getKeyFrame(stateTime, true));
        keyFrameSprite.draw(spriteBatch);

        coinSprite.draw(spriteBatch);

        font.draw(spriteBatch, label, textX, textY);
    }

    /**
     * Strict comparisons, so a point exactly on an edge counts as outside; this only tests the hit
     * and does not notify the listener.
     */
    public boolean handleTouch(Vector2 point) {
        if (point.x > layoutSprite.getX() && point.x < layoutSprite.getX() + layoutSprite.getWidth()
                && point.y > layoutSprite.getY() && point.y < layoutSprite.getY() + layoutSprite.getHeight()) {
            return true;
        }
        return false;
    }

    public boolean handleClick(Vector2 point) {
        if(handleTouch(point)) {
            buyListener.onByuAdditionalBubbles();
            return true;
        }
        return false;
    }
}
