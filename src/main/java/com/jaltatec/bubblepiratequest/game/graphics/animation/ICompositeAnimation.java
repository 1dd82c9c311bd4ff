/*
 * Contract for Animator-managed composite animations: rendering through IRenderable, playback
 * control, and an animation type.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import com.jaltatec.bubblepiratequest.game.graphics.IRenderable;

public interface ICompositeAnimation extends IRenderable {
    
    void stopPlayingAnimation();
    
    void pauseAnimation();
    
    void resumeAnimation();
    
    Animator.AnimationType getAnimationType();
}
