/*
 * A colourless bubble drawn from one texture region that chains only with SkullBubble. Its sprite
 * follows the view hooks and the physics body's centre and angle, and its other lifecycle hooks do
 * nothing.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AntiskullBubble extends Bubble {
   
   private Sprite sprite;
   
   public AntiskullBubble(TextureRegion region) {
      super(false, BubbleColor.NO_COLOR);
      sprite = new Sprite(region);
      sprite.setSize(viewWidth, viewHeight);
      sprite.setOrigin(viewRadius, viewRadius);
   }
   
   @Override
   public void render(SpriteBatch tapBatch) {
      sprite.draw(tapBatch);
      super.postRender();
   }
   
   @Override
   public void onViewPositionChanged(float x, float y) {
      sprite.setPosition(x, y);
   }
   
   @Override
   public void gameStepOver() {
   }
   
   @Override
   public void onRotateView(float rotation) {
      // Sets the angle outright rather than adding to it, so each call replaces the previous
      // rotation.
      sprite.setRotation(rotation);
   }
   
   @Override
   public void onNeighbourActivated() {
   }
   
   @Override
   public void dispose() {
      sprite = null;
   }
   
   @Override
   public void onBodyCreated() {
   }
   
   @Override
   public boolean canChainWith(Bubble bubble) {
      // Skull bubbles are the only chain partner; any other bubble, including another antiskull,
      // returns false.
      return bubble instanceof SkullBubble;
   }
   
   @Override
   public void onBubbleBodyPositionUpdated() {
      // The sprite's lower-left corner is the body centre minus the radius, and the radians angle
      // is converted to degrees.
      currentBodyCenter = body.getWorldPoint(body.getLocalCenter());
      viewX = currentBodyCenter.x - viewRadius;
      viewY = currentBodyCenter.y - viewRadius;
      sprite.setPosition(viewX, viewY);
      sprite.setRotation((float) Math.toDegrees(body.getAngle()));
   }
}
