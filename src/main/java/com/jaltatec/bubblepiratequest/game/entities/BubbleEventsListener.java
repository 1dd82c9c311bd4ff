/*
 * Callbacks that bubbles raise toward the game; the shown Bubble code calls onBubbleCloned when a
 * bubble clones itself and onBubbleCutOff when it gets a falling body.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.math.Vector2;

public interface BubbleEventsListener {
    void onBubbleCloned(Bubble bubble);

    void onOctopusBubbleDestroyed(Bubble bubble);

    void onSkullGenerates(Bubble skull);

    void onMistExtends(Bubble tentacle);

    void onBombBangs();

    void onBombActivate();

    void onFrozenBubbleUnfreeze();

    void onBubbleCutOff(Bubble detachedBubble, Vector2 velocity);

    void onEyeBubbleCuttedOrDestroyed();

    void onCutInactiveBomb();
}
