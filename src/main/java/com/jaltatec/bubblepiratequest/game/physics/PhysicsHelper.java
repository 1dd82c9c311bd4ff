/*
 * Produces random impulse vectors for bubbles. It gives a sideways push for a falling bubble and
 * an upward strike whose strength comes from the physics config. The static fields are scratch
 * space that each call overwrites, so only the returned vector carries a result.
 */
package com.jaltatec.bubblepiratequest.game.physics;

import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.screen.GameScreen;

public class PhysicsHelper {
    private static int randomIntContainer;
    private static float xImpulse;
    private static float yImpulse;


    public static Vector2 createRandomSideImpulseForFallingBubble(){
        // Java's % keeps the sign of the dividend, so this yields -14 to 14. Odd values are then
        // negated: 7 becomes -7 and -3 becomes 3. Multiplying by Math.random() in [0,1) gives an x
        // impulse strictly between -14 and 14.
        randomIntContainer = (GameScreen.random.nextInt()) % 15 ;
        randomIntContainer = (randomIntContainer % 2 == 0 ) ? randomIntContainer : -randomIntContainer;
        xImpulse =  (float) (randomIntContainer * Math.random());
        return new Vector2(xImpulse, 0f);
    }

    public static Vector2 createRandomBubbleImpulseForStrikeUp(){
        // The same scheme with % 10 bounds x strictly between -9 and 9. The y impulse is the
        // configured strike-up power with no randomness.
        randomIntContainer = (GameScreen.random.nextInt()) % 10 ;
        randomIntContainer = (randomIntContainer % 2 == 0 ) ? randomIntContainer : -randomIntContainer;
        xImpulse =  (float) (randomIntContainer * Math.random());
        yImpulse = ConfigManager.getOriginConfig().getPhysicsConfig().getStrikeUpPower();
        return new Vector2(xImpulse, yImpulse);
    }
}
