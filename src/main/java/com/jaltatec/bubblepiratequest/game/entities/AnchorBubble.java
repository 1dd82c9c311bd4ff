/*
 * A colourless bubble drawn with an anchor image that never chains with another bubble. Its sprite
 * follows the view position and rotation hooks, and onBubbleBodyPositionUpdated syncs it with the
 * physics body's centre and angle. Most other lifecycle hooks do nothing.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnchorBubble extends Bubble
{
    private Sprite sprite;
    
    public AnchorBubble(TextureRegion anchorImage)
    {
        super(false, BubbleColor.NO_COLOR);
        sprite = new Sprite(anchorImage);
        sprite.setSize(viewWidth, viewHeight);
        // Centring the origin makes rotation turn the image around the bubble centre.
        sprite.setOrigin(viewRadius, viewRadius);
    }
    
    @Override
    public void render(SpriteBatch tapBatch)
    {
        sprite.draw(tapBatch);
        super.postRender();
    }
    
    @Override
    public void onViewPositionChanged(float x, float y)
    {
        sprite.setPosition(x, y);
    }
    
    @Override
    public void gameStepOver()
    {
    }
    
    @Override
    public void onRotateView(float rotation)
    {
        // rotate adds to the current angle, so repeated calls accumulate.
        sprite.rotate(rotation);
    }
    
    @Override
    public void onNeighbourActivated()
    {
    
    }
    
    @Override
    public void dispose()
    {
        sprite = null;
    }
    
    @Override
    public void onBodyCreated()
    {
    
    }
    
    @Override
    public boolean canChainWith(Bubble bubble)
    {
        return false;
    }
    
    @Override
    public void onBubbleBodyPositionUpdated()
    {
        // viewX and viewY are the lower-left corner, so subtracting the radius centres the sprite
        // on the body. The angle is in radians and is converted to degrees for the sprite.
        currentBodyCenter = body.getWorldPoint(body.getLocalCenter());
        viewX = currentBodyCenter.x - viewRadius;
        viewY = currentBodyCenter.y - viewRadius;
        sprite.setPosition(viewX, viewY);
        sprite.setRotation((float) Math.toDegrees(body.getAngle()));
    }
}
