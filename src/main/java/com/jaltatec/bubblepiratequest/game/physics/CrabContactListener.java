/*
 * Turns Box2D contacts into game events. It matches each contact by the kinds stored in its
 * bodies' Box2DUserData and hands the parent objects to small resolvers. Begin-contact handles
 * crab with ball (shrinking sprite), oil drop with crab (hide the drop, notify the crab), ball
 * with cover (count a hit) and ball with barrel (play a sound). End-contact restores the crab's
 * sprite and reports the collision. Box2D does not promise an order for fixtures A and B, so every
 * pair is checked both ways round.
 */
package com.jaltatec.bubblepiratequest.game.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.jaltatec.bubblepiratequest.game.entities.Bubble;
import com.jaltatec.bubblepiratequest.game.entities.Crab;
import com.jaltatec.bubblepiratequest.game.entities.OilDrop;
import com.jaltatec.bubblepiratequest.game.physics.Box2DUserData.GameObject;

public class CrabContactListener implements ContactListener {

    @Override
    public void beginContact(Contact contact) {
        Body body1 = contact.getFixtureA().getBody();
        Body body2 = contact.getFixtureB().getBody();
        Box2DUserData userData1 = (Box2DUserData) body1.getUserData();
        Box2DUserData userData2 = (Box2DUserData) body2.getUserData();



        // Contacts with an untagged body are ignored.
        if(userData1 != null && userData2 != null) {
            // When a crab meets a ball, the crab's parent must be a Crab and the ball's parent a
            // Bubble, or these casts fail.
            if (userData1.getGameObject().equals(GameObject.CRAB) && userData2.getGameObject().equals(GameObject.BALL)) {
                Crab crab = (Crab) userData1.getParentObject();
                Bubble bubble = (Bubble) userData2.getParentObject();
                resolveBeginContact(crab, bubble);
            } else if (userData1.getGameObject().equals(GameObject.BALL) && userData2.getGameObject().equals(GameObject.CRAB)) {
                Crab crab = (Crab) userData2.getParentObject();
                Bubble bubble = (Bubble) userData1.getParentObject();
                resolveBeginContact(crab, bubble);
            }else if(userData1.getGameObject().equals(GameObject.CRAB) && userData2.getGameObject().equals(GameObject.OIL_DROP)){
                OilDrop drop = (OilDrop) userData2.getParentObject();
                Crab crab = (Crab) userData1.getParentObject();
                resolveDropOnCrab(drop, crab);
            }else if(userData1.getGameObject().equals(GameObject.OIL_DROP) && userData2.getGameObject().equals(GameObject.CRAB)){
                OilDrop drop = (OilDrop) userData1.getParentObject();
                Crab crab = (Crab) userData2.getParentObject();
                resolveDropOnCrab(drop, crab);
            }else if(userData1.getGameObject().equals(GameObject.COVER) && userData2.getGameObject().equals(GameObject.BALL)){
                resolveBallOnCover(body1, (Bubble) userData2.getParentObject());
            }else if(userData1.getGameObject().equals(GameObject.BALL) && userData2.getGameObject().equals(GameObject.COVER)){
                resolveBallOnCover(body2, (Bubble) userData1.getParentObject());
            }else if(userData1.getGameObject().equals(GameObject.BARREL) && userData2.getGameObject().equals(GameObject.BALL)){
                onBubbleStrikesBarrel((Bubble) userData2.getParentObject());
            }else if(userData1.getGameObject().equals(GameObject.BALL) && userData2.getGameObject().equals(GameObject.BARREL)){
                onBubbleStrikesBarrel((Bubble) userData1.getParentObject());
            }
        }
    }

    /**
     * Only the sound manager is used. The bubble argument is not read.
     */
    private void onBubbleStrikesBarrel(Bubble bubble) {
        Bubble.getSoundManager().bubbleHitBarrel();
    }

    /**
     * Hides the drop and notifies the crab. The drop's body stays in the world until something
     * else marks it for deletion.
     */
    private void resolveDropOnCrab(OilDrop drop, Crab crab){
        drop.setHide(true);
        crab.onOilDropped();
    }

    /**
     * Called once per begin-contact between a crab and a ball. resolveEndContact undoes the sprite
     * change when they separate.
     */
    private void resolveBeginContact(Crab crab, Bubble bubble) {
        crab.setShrinkingSprite();
    }

    /**
     * Collision handling runs when the ball leaves the crab, not when it first touches. The sprite
     * is reset first, then onCollision runs.
     */
    private void resolveEndContact(Crab crab, Bubble bubble){
        crab.setUsualSprite();
        crab.onCollision(bubble);
    }

    /**
     * For example, a cover hit twice holds a hitCount of 2. The bubble argument is not read.
     */
    private void resolveBallOnCover(Body bodyA, Bubble bubble){
        Box2DUserData coverData = (Box2DUserData) bodyA.getUserData();
        coverData.setHitCount(coverData.getHitCount() + 1);
    }
    @Override
    public void endContact(Contact contact) {
        Body body1 = contact.getFixtureA().getBody();
        Body body2 = contact.getFixtureB().getBody();
        Box2DUserData userData1 = (Box2DUserData) body1.getUserData();
        Box2DUserData userData2 = (Box2DUserData) body2.getUserData();

        if(userData1 != null && userData2 != null){
            if(userData1.getGameObject().equals(GameObject.CRAB) && userData2.getGameObject().equals(GameObject.BALL)){
                Crab crab = (Crab) userData1.getParentObject();
                Bubble bubble = (Bubble) userData2.getParentObject();
                resolveEndContact(crab, bubble);
            }else if(userData1.getGameObject().equals(GameObject.BALL) && userData2.getGameObject().equals(GameObject.CRAB)){
                Crab crab = (Crab) userData2.getParentObject();
                Bubble bubble = (Bubble) userData1.getParentObject();
                resolveEndContact(crab, bubble);
            }
        }
    }

    @Override
    public void preSolve(Contact contact, Manifold manifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse contactImpulse) {

    }
}
