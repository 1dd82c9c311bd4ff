/*
 * A vertical scrollbar whose dragged knob scrolls an AmuletLayout. The scroll amount is the knob's
 * movement as a share of the track, times the layout's scrolling distance. onScrollPaneMoved moves
 * the knob when the pane itself scrolls. The knob's y is clamped so its center stays on the track,
 * and it starts at the top. A drag moves the knob only after handleTouch hit it, and handleClick
 * ends the drag. scrollingDistance is read once, at construction.
 */
package com.jaltatec.bubblepiratequest.game.controls;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

/**
 * Class for handling touch events on scroller of amulets layout.
 */

public class Scroller implements IWidget{

    private Sprite scrollSprite, knobSprite;
    private AmuletLayout amuletLayout;

    /**
     * Both knob bounds subtract half the knob height, so scrollHeight equals the track height.
     */
    private float knobMinY, knobMaxY, scrollHeight, scrollingDistance;

    /**
     * isTouched is set by a hit in handleTouch and cleared by handleClick; lastY is the last
     * pointer y that moved the knob, starting at 0.
     */
    private boolean isTouched;
    private float lastY;

    public Scroller(TextureRegion scrollTexture, TextureRegion knobTexture, Vector2 center,
                    AmuletLayout amuletLayout) {
        this.amuletLayout = amuletLayout;
        scrollingDistance = amuletLayout.getScrollingDistance();

        scrollSprite = new Sprite(scrollTexture);
        scrollSprite.setSize(WorldConverter.convertToWorld(scrollSprite.getWidth()),
                             WorldConverter.convertToWorld(scrollSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(scrollSprite);
        scrollSprite.setPosition(center.x - scrollSprite.getWidth()/2,
                center.y - scrollSprite.getHeight()/2);

        knobSprite = new Sprite(knobTexture);
        knobSprite.setSize(WorldConverter.convertToWorld(knobSprite.getWidth()),
                WorldConverter.convertToWorld(knobSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(knobSprite);

        // E.g. track y 100 and height 200 with a 20-high knob give min 90, max 290 and
        // scrollHeight 200.
        knobMinY = scrollSprite.getY() - knobSprite.getHeight()/2;
        knobMaxY = scrollSprite.getY() + scrollSprite.getHeight() - knobSprite.getHeight()/2;

        scrollHeight = knobMaxY - knobMinY;

        knobSprite.setPosition(center.x - knobSprite.getWidth()/2, knobMaxY);
    }

    public AmuletLayout getAmuletLayout() {
     return amuletLayout;
    }

    public void setAmuletLayout(AmuletLayout amuletLayout) {
      this.amuletLayout = amuletLayout;
    }

    @Override
    public boolean handleTouch(Vector2 coords) {
        // Reset before testing, so a touch off the knob ends any drag.
        isTouched = false;
        if (coords.x > knobSprite.getX() && coords.x < knobSprite.getX() + knobSprite.getWidth()
                && coords.y > knobSprite.getY() && coords.y < knobSprite.getY() + knobSprite.getHeight()) {
            isTouched = true;
        }
        return isTouched;
    }


    @Override
    public boolean handleClick(Vector2 coords) {
        // Acts as the release: reports whether the knob was hit, then stops dragging.
        boolean result = handleTouch(coords);
        isTouched = false;
        return result;
    }

    @Override
    public boolean handleMove(Vector2 coords) {
        if(!isTouched) {
            return false;
        }
        // Moves under 0.1 units since the last applied y are ignored but still reported as
        // consumed.
        if(Math.abs(lastY - coords.y) > 0.1f) {
            lastY = coords.y;

            // Centers the knob on the pointer, then clamps it to the track.
            float newKnobY = coords.y - knobSprite.getHeight()/2;

            if(newKnobY > knobMaxY) {
                newKnobY = knobMaxY;
            }

            if(newKnobY < knobMinY) {
                newKnobY = knobMinY;
            }

            // Positive when the knob moves down. E.g. moving down 50 of a 200 track gives 0.25,
            // and with scrollingDistance 400 that becomes scrollDown(100).
            float knobSpriteDelta = knobSprite.getY() - newKnobY;

            float knobSpriteScreenDelta = WorldConverter.convertToScene(knobSpriteDelta);
            float knobMovePercent = knobSpriteScreenDelta / WorldConverter.convertToScene(scrollHeight);
            // The int cast truncates toward zero, so small moves can give 0, which goes to the
            // scrollUp branch.
            int scrollingDistanceDelta = (int)(knobMovePercent * scrollingDistance);

            if(scrollingDistanceDelta > 0) {
                amuletLayout.scrollDown(scrollingDistanceDelta);
            }else {
                amuletLayout.scrollUp(scrollingDistanceDelta);
            }

            knobSprite.setY(newKnobY);
        }
        return true;
    }

    public void render(SpriteBatch spriteBatch) {
        scrollSprite.draw(spriteBatch);
        knobSprite.draw(spriteBatch);
    }

    public void moveByX(float dx) {
        scrollSprite.setX(scrollSprite.getX() + dx);
        knobSprite.setX(knobSprite.getX() + dx);
    }

    /**
     * to adapt knob movement to scrollpane movement
     */
    public void onScrollPaneMoved(float positionPercent) {

        // Shifts the knob by the pane's fractional movement of the track, e.g. 0.1 × 200 raises it
        // 20, and clamps it like a drag.
        float scrollSpriteDelta = positionPercent * scrollHeight;
        float newKnobY = knobSprite.getY() +  scrollSpriteDelta;

        if(newKnobY > knobMaxY){
            newKnobY = knobMaxY;
        }

        if(newKnobY < knobMinY){
            newKnobY = knobMinY;
        }

        knobSprite.setY(newKnobY);

        System.out.println("knob y = " + newKnobY);
    }

    /**
     * After this the sprites are null, so render or handleTouch would fail.
     */
    public void dispose() {
        scrollSprite = null;
        knobSprite = null;
    }
}
