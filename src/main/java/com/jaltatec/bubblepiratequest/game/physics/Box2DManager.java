/*
 * Builds and owns the Box2D world for the game. The constructor picks solver iterations by
 * platform, sizes the world in meters from the screen size and PTM, sets gravity and the contact
 * listener, and prepares one reusable body definition and fixture definition for each kind of
 * object. Each create method makes a body from those shared definitions, attaches one circle or
 * polygon fixture, and tags the body with a Box2DUserData kind that CrabContactListener and
 * updateFallingBubbles read. update advances the simulation, while updateFallingBubbles, which
 * runs separately from world.step, syncs ball owners and destroys bodies flagged for deletion.
 */
package com.jaltatec.bubblepiratequest.game.physics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.jaltatec.bubblepiratequest.game.entities.Bubble;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Box2DManager {

    /**
     * Box2D lets two fixtures collide only when each one's category bits AND the other's mask bits
     * is non-zero.
     */
    private final short CATEGORY_BALL = 0x0001;//представим первыу двоичной а их количество 16.

    private final short CATEGORY_BORDER = 0x0002;

    private final short CATEGORY_BARREL = 0x0004;

    private final short CATEGORY_CRAB = 0x0008;

    /**
     * DROP combines three bits, 0x0010 + 0x0002 + 0x0004 = 0x0016, and COVER likewise combines to
     * 0x0032, so these are not single-bit categories like the first four.
     */
    private final short CATEGORY_DROP = 0x0010 + 0x0002 + 0x0004;

    private final short CATEGORY_COVER = 0x0020 + 0x0010 + 0x0002;

    /**
     * ~0x0001 keeps every bit except the lowest (0xFFFE as a short), so balls collide with all
     * other categories but not with each other, because 0x0001 & 0xFFFE = 0.
     */
    private final short MASK_BALL= ~CATEGORY_BALL;

    /**
     * Borders and barrels accept only balls. A drop therefore passes through them: 0x0016 & 0x0001
     * = 0.
     */
    private final short MASK_BORDER = CATEGORY_BALL;

    private final short MASK_BARREL = CATEGORY_BALL;

    /**
     * Crabs accept every category except crabs, so they meet both balls and drops.
     */
    private final short MASK_CRAB = ~CATEGORY_CRAB;

    /**
     * A drop touches only crabs. With a crab, 0x0016 & ~0x0008 ≠ 0 and 0x0008 & 0x0008 ≠ 0. With a
     * ball, 0x0001 & 0x0008 = 0, so the pair never collides.
     */
    private final short MASK_DROP = CATEGORY_CRAB;

    private final short MASK_COVER = CATEGORY_BALL;


    /**
     * Ball bodies created minus ball bodies destroyed. createBallBody raises it,
     * updateFallingBubbles lowers it and returns it.
     */
    private int bubblesBodiesCount;


    private final float BALL_DENSITY = 1f;
    private final float BALL_FRICTION = 0.2f;
    private final float BALL_RESTITUTION = 0.9f;

    private final float CRAB_DENSITY = 1f;
    private final float CRAB_FRICTION = 0.1f;
    private final float CRAB_RESTITUTION = 1f;

    private final float BORDER_DENSITY = 1f;
    private final float BORDER_FRICTION = 0.2f;
    private final float BORDER_RESTITUTION = 0.8f;

    private final float BARREL_DENSITY = 1f;
    private final float BARREL_FRICTION = 0.2f;
    private final float BARREL_RESTITUTION = 0.8f;

    private final float DROP_DENSITY = 1f;
    private final float DROP_FRICTION = 1f;
    private final float DROP_RESTITUTION = 0f;

    private final float COVER_DENSITY = 1f;
    private final float COVER_FRICTION = 0.5f;
    private final float COVER_RESTITUTION = 0.8f;

    /**
     * Passed to world.step on every update. They are final, so the constructor must assign them on
     * both branches.
     */
    private final int WORLD_VELOCITY_ITERATIONS;
    private final int WORLD_POSITION_ITERATIONS;

    public final float PTM;
    public final float WORLD_WIDTH;
    public final float WORLD_HEIGHT;

    private World world;
    private BodyDef ballBodyDef;
    private BodyDef borderBodyDef;
    private BodyDef barrelBodyDef;
    private BodyDef crabBodyDef;
    private BodyDef dropBodyDef;
    private BodyDef coverBodyDef;

    private FixtureDef ballFixtureDef;
    private FixtureDef borderFixtureDef;
    private FixtureDef barrelFixtureDef;
    private FixtureDef crabFixtureDef;
    private FixtureDef dropFixtureDef;
    private FixtureDef coverFixtureDef;


    public Box2DManager(int PTM){
        // Desktop gets 8 position iterations and other platforms get 3. More iterations resolve
        // overlaps more accurately but cost more time per step.
        if(Gdx.app.getType().equals(Application.ApplicationType.Desktop)){
            WORLD_VELOCITY_ITERATIONS = 3;
            WORLD_POSITION_ITERATIONS = 8;
        }else{
            WORLD_VELOCITY_ITERATIONS = 3;
            WORLD_POSITION_ITERATIONS = 3;
        }
        this.PTM = PTM;

        // PTM is a float field, so the int screen size is divided as a float. For example, 1366 /
        // 30 gives about 45.53 meters.
        this.WORLD_WIDTH = (Gdx.graphics.getWidth() / this.PTM);
        this.WORLD_HEIGHT = (Gdx.graphics.getHeight() / this.PTM);

        // Gravity is 20 m/s² downward. The true flag lets resting bodies sleep so the step can
        // skip them.
        world = new World(new Vector2(0,-20f), true);

        // Contact callbacks are delivered during world.step, so the listener's game logic runs
        // inside update.
        world.setContactListener(new CrabContactListener());

        // No body definition sets a position, so every body starts at the world origin. Each
        // shape's own offset places it in the world.
        ballBodyDef = new BodyDef();
        ballBodyDef.type = BodyDef.BodyType.DynamicBody;

        borderBodyDef = new BodyDef();
        borderBodyDef.type = BodyDef.BodyType.StaticBody;

        barrelBodyDef = new BodyDef();
        barrelBodyDef.type = BodyDef.BodyType.StaticBody;

        crabBodyDef = new BodyDef();
        crabBodyDef.type = BodyDef.BodyType.StaticBody;

        dropBodyDef = new BodyDef();
        dropBodyDef.type = BodyDef.BodyType.DynamicBody;

        coverBodyDef = new BodyDef();
        coverBodyDef.type = BodyDef.BodyType.StaticBody;

        ballFixtureDef = new FixtureDef();
        ballFixtureDef.density = BALL_DENSITY;
        ballFixtureDef.friction = BALL_FRICTION;
        ballFixtureDef.restitution = BALL_RESTITUTION;
        ballFixtureDef.filter.categoryBits = CATEGORY_BALL;
        ballFixtureDef.filter.maskBits = MASK_BALL;

        borderFixtureDef = new FixtureDef();
        borderFixtureDef.density = BORDER_DENSITY;
        borderFixtureDef.friction = BORDER_FRICTION;
        borderFixtureDef.restitution = BORDER_RESTITUTION;
        borderFixtureDef.filter.categoryBits = CATEGORY_BORDER;
        borderFixtureDef.filter.maskBits = MASK_BORDER;

        barrelFixtureDef = new FixtureDef();
        barrelFixtureDef.density = BARREL_DENSITY;
        barrelFixtureDef.friction = BARREL_FRICTION;
        barrelFixtureDef.restitution = BARREL_RESTITUTION;
        barrelFixtureDef.filter.categoryBits = CATEGORY_BARREL;
        barrelFixtureDef.filter.maskBits = MASK_BARREL;

        crabFixtureDef = new FixtureDef();
        crabFixtureDef.density = CRAB_DENSITY;
        crabFixtureDef.friction = CRAB_FRICTION;
        crabFixtureDef.restitution = CRAB_RESTITUTION;
        crabFixtureDef.filter.categoryBits = CATEGORY_CRAB;
        crabFixtureDef.filter.maskBits = MASK_CRAB;

        dropFixtureDef = new FixtureDef();
        dropFixtureDef.density = DROP_DENSITY;
        dropFixtureDef.friction = DROP_FRICTION;
        dropFixtureDef.restitution = DROP_RESTITUTION;
        dropFixtureDef.filter.categoryBits = CATEGORY_DROP;
        dropFixtureDef.filter.maskBits = MASK_DROP;

        coverFixtureDef = new FixtureDef();
        coverFixtureDef.density = COVER_DENSITY;
        coverFixtureDef.friction = COVER_FRICTION;
        coverFixtureDef.restitution = COVER_RESTITUTION;
        coverFixtureDef.filter.categoryBits = CATEGORY_COVER;
        coverFixtureDef.filter.maskBits = MASK_COVER;
    }


    /**
     * Creates a dynamic circle tagged OIL_DROP. Position and radius are in meters.
     */
    public Body createDropBody(Vector2 position, float radius){
        Body dropBody = world.createBody(dropBodyDef);

        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(radius);
        // Because the body sits at (0,0), this local offset works as the drop's world position.
        circleShape.setPosition(position);

        // createFixture copies the shape, so the shape can be disposed right after. The shared
        // definition still points at the disposed shape, so the shape field must be set again
        // before each later createFixture.
        dropFixtureDef.shape = circleShape;
        dropBody.createFixture(dropFixtureDef);

        circleShape.dispose();
        dropBody.setUserData(new Box2DUserData(Box2DUserData.GameObject.OIL_DROP));
        return dropBody;
    }

    /**
     * The vertices are in meters, relative to the origin. PolygonShape needs a convex outline of 3
     * to 8 points by default. The body and fixture come from the border definitions, so only the
     * COVER tag marks it as a cover for the contact listener.
     */
    public Body createCoverBody(Vector2[] Vector2Points){
        Body barrelBody = world.createBody(borderBodyDef);
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.set(Vector2Points);
        borderFixtureDef.shape = polygonShape;
        barrelBody.createFixture(borderFixtureDef);
        polygonShape.dispose();
        barrelBody.setUserData(new Box2DUserData(Box2DUserData.GameObject.COVER));
        return barrelBody;
    }

    /**
     * Crabs are static circles. They do not move under gravity but still report contacts with
     * balls and drops.
     */
    public Body createCrabBody(Vector2 position, float radius){
        Body crabBody = world.createBody(crabBodyDef);
        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(radius);
        circleShape.setPosition(position);
        crabFixtureDef.shape = circleShape;
        crabBody.createFixture(crabFixtureDef);
        circleShape.dispose();
        crabBody.setUserData(new Box2DUserData(Box2DUserData.GameObject.CRAB));
        return crabBody;
    }

    public Body createBorderBody(Vector2[] Vector2Points){
        Body barrelBody = world.createBody(borderBodyDef);
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.set(Vector2Points);
        borderFixtureDef.shape = polygonShape;
        barrelBody.createFixture(borderFixtureDef);
        polygonShape.dispose();
        barrelBody.setUserData(new Box2DUserData(Box2DUserData.GameObject.BORDER));
        return barrelBody;
    }

    /**
     * The only method that raises bubblesBodiesCount. It makes one dynamic circle per call.
     */
    public Body createBallBody(Vector2 position, float radius){
        Body ballBody = world.createBody(ballBodyDef);

        // Lets a ball at rest fall asleep. A later impulse or contact wakes it again.
        ballBody.setSleepingAllowed(true);

        CircleShape circleShape = new CircleShape();
        circleShape.setPosition(position);
        circleShape.setRadius(radius);
        ballFixtureDef.shape = circleShape;
        ballBody.createFixture(ballFixtureDef);
        circleShape.dispose();
        ballBody.setUserData(new Box2DUserData(Box2DUserData.GameObject.BALL));
        bubblesBodiesCount++;
        return ballBody;
    }

    public Body createBarrelBody(Vector2[] Vector2Points){
        Body barrelBody = world.createBody(barrelBodyDef);
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.set(Vector2Points);
        barrelFixtureDef.shape = polygonShape;
        barrelBody.createFixture(barrelFixtureDef);
        polygonShape.dispose();
        barrelBody.setUserData(new Box2DUserData(Box2DUserData.GameObject.BARREL));
        return barrelBody;
    }

    /**
     * Walks every body once. Live balls get their owner's position callback, and bodies whose data
     * is delete-marked are gathered for removal. The method returns the remaining ball count.
     */
    public int updateFallingBubbles(){
        Iterator<Body> iterator = world.getBodies();
        List<Body> bodiesToDestroy = new ArrayList<Body>();
        while(iterator.hasNext()){
            Body body = iterator.next();
            // Bodies without Box2DUserData are neither updated nor destroyed here.
            if(body == null) continue;
            Box2DUserData box2DUserData = (Box2DUserData) body.getUserData();
            if(box2DUserData == null) continue;

            if(!box2DUserData.isDeleteMarked()){
                // A BALL body's parent object must be a Bubble, or this cast fails.
                if(box2DUserData.getGameObject().equals(Box2DUserData.GameObject.BALL)){
                    ((Bubble)box2DUserData.getParentObject()).onBubbleBodyPositionUpdated();
                }
            }else { //destroy body if it was deleteMarked
                // The body is collected here and destroyed once the world's body iterator is no
                // longer in use. The break after a ball keeps the loop from going on after that.
                bodiesToDestroy.add(body);
                // Only ball removals change the count. Removing a drop, crab or other marked body
                // leaves it unchanged.
                if(box2DUserData.getGameObject().equals(Box2DUserData.GameObject.BALL)){

                    bubblesBodiesCount--;
                    break;//at most one ball body is destroyed per call
                }
            }
        }
        // Destruction waits until iteration is over so the body collection is not changed while it
        // is being walked.
        for(Body body : bodiesToDestroy){
            world.destroyBody(body);
        }
        return bubblesBodiesCount;
    }


    /**
     * Advances the simulation by deltaTime seconds. This is where collisions are detected and
     * listener callbacks fire.
     */
    public void update(float deltaTime){
        world.step(deltaTime, WORLD_VELOCITY_ITERATIONS, WORLD_POSITION_ITERATIONS);
    }

    /**
     * Frees the native world together with every body and fixture it holds. No Body handed out
     * earlier may be used after this.
     */
    public void dispose(){
        world.dispose();
    }

    /**
     * Gives callers direct access to the world, for example to apply impulses.
     */
    public World getWorld() {
        return world;
    }
}
