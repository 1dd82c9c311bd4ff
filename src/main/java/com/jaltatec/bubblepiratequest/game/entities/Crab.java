/*
 * Models one crab that walks along a straight path of pooled points from the nearer side source to
 * its spot. On arrival it gets a physics body; after that it scores or clones bubbles that hit it,
 * and it can morph into another type or walk back out. render is the state machine. While moving
 * in or back, each call steps one path point and notifies the single observer. When idle, it draws
 * the still sprite and, for blue crabs, a cycling multiplier digit. While changing type, it plays
 * a 32-call shrink, spin and regrow. CrabManager supplies the textures, the sources and the
 * bodies.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.Box2DUserData;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.utils.GeometryHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Crab implements MoveObservable {

    private final int ORDINARY_CRAB_BONUS = 35;
    private final int GOLDEN_CRAB_BONUS = 75;
    private final int BLUE_CRAB_BASE_BONUS = 100;
    private final int STRIPED_CRAB_MAX_ACTION = 5;

    /**
     * World-unit x spacing between path points; one point is consumed per render call, so this
     * sets walking speed.
     */
    private final float MOVE_STEP_X = 0.2f;

    /**
     * Number of render calls between changes of the blue crab's multiplier.
     */
    private final int CHANGE_DIGIT_CYCLE = 60;
    /**
     * Degrees added per transformation call, so the crab spins continuously while shrinking and
     * regrowing.
     */
    private final int ROTATION_STEP = 30;

    /**
     * Scale per transformation call, read forward while shrinking and backward while regrowing, so
     * its 16 entries give a 32-call transformation.
     */
    private final float[] SCALE_STEP_VALUES = {
            0.95f,
            0.90f,
            0.85f,
            0.80f,
            0.75f,
            0.70f,
            0.65f,
            0.60f,
            0.55f,
            0.50f,
            0.45f,
            0.40f,
            0.35f,
            0.30f,
            0.25f,
            0.20f
    };

    private final int SCALE_CYCLE_FRAMES = SCALE_STEP_VALUES.length;
    private final int TRANSFORMATION_FRAMES = SCALE_CYCLE_FRAMES * 2;

    /**
     * Types are ordered ORDINARY, GOLDEN, BLUE, STRIPED; the lower of ORDINARY and the higher of
     * STRIPED are null, so callers must handle null.
     */
    public enum CrabType {
        ORDINARY, GOLDEN, BLUE, STRIPED;

        public static CrabType getLowerCrabType(CrabType crabType) {
            CrabType lowerCrabType = null;

            switch (crabType) {
                case GOLDEN:
                    lowerCrabType = CrabType.ORDINARY;
                    break;

                case BLUE:
                    lowerCrabType = CrabType.GOLDEN;
                    break;

                case STRIPED:
                    lowerCrabType = CrabType.BLUE;
                    break;

                default:
                    break;
            }

            return lowerCrabType;
        }

        public static CrabType getHigherCrabType(CrabType crabType) {
            CrabType higherCrabType;

            switch (crabType) {
                case ORDINARY:
                    higherCrabType = CrabType.GOLDEN;
                    break;

                case GOLDEN:
                    higherCrabType = CrabType.BLUE;
                    break;

                case BLUE:
                    higherCrabType = CrabType.STRIPED;
                    break;

                default:
                    higherCrabType = null;
                    break;
            }

            return higherCrabType;
        }
    }
    
    private CrabType crabType;
    private MoveObserver crabMoveObserver;
    /**
     * Pooled points from the source to the spot, indexed by moveCurrentStep; they are reversed in
     * place when the crab leaves.
     */
    private List<Vector2> movePath;
    private CrabManager manager;

    private Vector2 crabPosition;

    private boolean markToDelete;
    /**
     * Set when oil is dropped; it makes each moving frame draw the spot over the crab.
     */
    private boolean isDirty;
    private boolean isMovingBack;

    private boolean isMoving;
    private boolean changingType;

    private int changeDigitCounter;
    private int moveCurrentStep;

    private Vector2 position;
    private TextureRegion[] usualState;
    private Animation moveAnimation;
    private Sprite keyFrame;
    private float stateTime;

    private Sprite crabSprite;
    private Sprite spotSprite;
    private Sprite digitSprite;

    private Sprite transormationFrameSprite;
    private TextureRegion[] transformFrames;
    private Animation transformAnimation;
    private float transformAnimationStateTime;
    private int transormationCurrentFrame;

    private TextureRegion[] newTypeUsusalState;
    private Animation newTypeMoveAnimation;

    /**
     * Null until the crab finishes walking in; its user data links back to this crab.
     */
    private Body body;
    private int stripedCrabCloneCount;
    /**
     * Blue multiplier shown by the digit, always 2 to 5; it starts at 2, so the first pick differs
     * from it.
     */
    private int currentMultiplexer = 2;
    
    public Crab(CrabType crabType, Vector2 position, TextureRegion[] usualState
            , Animation moveAnimation, CrabManager manager) {

        this.crabType = crabType;
        this.position = position;
        this.usualState = usualState;
        this.manager = manager;
        this.moveAnimation = moveAnimation;

        crabSprite = new Sprite(usualState[0]);

        crabSprite.setSize(WorldConverter.convertToWorld(crabSprite.getWidth()),
                WorldConverter.convertToWorld(crabSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(crabSprite);
        crabSprite.setPosition(position.x - crabSprite.getWidth() / 2,
                position.y - crabSprite.getHeight() / 2);

        // FLOOR rounds toward negative infinity: 3.14159 becomes 3.14 and -1.234 becomes -1.24.
        float correctedPositionX = new BigDecimal(crabSprite.getX()).
                setScale(2, RoundingMode.FLOOR).floatValue();
        float correctedPositionY = new BigDecimal(crabSprite.getY()).
                setScale(2, RoundingMode.FLOOR).floatValue();

        crabSprite.setPosition(correctedPositionX, correctedPositionY);

        // The centered origin lets the transformation scale and spin the crab about its middle.
        crabSprite.setOrigin(crabSprite.getWidth() / 2, crabSprite.getHeight() / 2);

        if (crabType.equals(CrabType.BLUE)) {
            setupDigitSprite();
        }
        
        keyFrame = new Sprite();
        
        isMoving = true;
        // A new crab starts walking in at once, so it has no body until its path ends.
        movePath = calculateMovePath();
    }

    @Override
    public void registerMoveObserver(MoveObserver observer) {
        crabMoveObserver = observer;
    }

    /**
     * Ignores the argument and drops whichever observer is held, since only one is kept.
     */
    @Override
    public void unregisterMoveObserver(MoveObserver observer) {
        if (crabMoveObserver != null) {
            crabMoveObserver = null;
        }
    }

    private void alarmObserversAboutMoving(Vector2 crabPosition) {
        if (crabMoveObserver != null) {
            crabMoveObserver.onObservableObjectMoves(this, crabPosition);
        }
    }

    private void alarmObserversAboutMovingOver(Vector2 crabPosition) {
        if (crabMoveObserver != null) {
            crabMoveObserver.onObservableObjectMovingEnd(this, crabPosition);
        }
    }
    
    private void setupDigitSprite() {
        currentMultiplexer = getRandomMultiplexer();

        digitSprite = new Sprite(manager.getDigitTexture(currentMultiplexer));
                
        float correctedDigitWidth = WorldConverter
                .convertToWorld(digitSprite.getWidth());
        float correctedDigitHeight = WorldConverter
                .convertToWorld(digitSprite.getHeight());

        correctedDigitWidth = GraphicsScaler.scaleWidthValue(correctedDigitWidth);
        correctedDigitHeight = GraphicsScaler.scaleHeightValue(correctedDigitHeight);

        digitSprite.setSize(correctedDigitWidth, correctedDigitHeight);
        
        // Centered on the crab, then lowered by a fifth of WorldConverter.PTM converted to world
        // units.
        digitSprite.setPosition(position.x - digitSprite.getWidth() / 2,
                position.y - digitSprite.getHeight() / 2
                        - WorldConverter.convertToWorld(WorldConverter.PTM / 5));
    }
    
    public void onOilDropped() {
        TextureRegion spotRegion = manager.getSpot();
        spotSprite = new Sprite(spotRegion);
        spotSprite.setSize(WorldConverter.convertToWorld(spotSprite.getWidth()),
                WorldConverter.convertToWorld(spotSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(spotSprite);
        // Temporary placement; drawCrabMovingFrame recenters the spot on the crab every frame.
        spotSprite.setPosition(position.x - spotSprite.getWidth(),
                position.y - spotSprite.getHeight());
        isDirty = true;
        removeCrabFromScene();
    }
    
    public boolean isMovingBack() {
        return isMovingBack;
    }
     
    /**
     * Reversing the path turns the walk-in route into the way out. A crab with a body has already
     * arrived, so its body is flagged for deletion and it walks the whole path from index 0. A
     * crab still walking in resumes at the mirrored index. With 10 points and step 4, reversed
     * index 6 is original point 3, the last one drawn. Step 0 gives 10, which is clamped to 9, the
     * original start.
     */
    public void removeCrabFromScene() {
        Collections.reverse(movePath);
        isMoving = false;
        isMovingBack = true;
        // if crab already stay, then we need to remove physics body
        if (body != null && body.getUserData() != null) {
            moveCurrentStep = 0;
            ((Box2DUserData) body.getUserData()).setDeleteMarked(true);
        } else {
            moveCurrentStep = Math.min(movePath.size() - moveCurrentStep, movePath.size() - 1);
        }
    }


    
    private int getRandomMultiplexer() {
        // Java's % keeps the sign, so nextInt() % 4 is -3 to 3, and its absolute value plus 2 is 2
        // to 5. For example, -7 gives -3, then 3, then 5. Recursing on a repeat makes each new
        // digit differ from the current one.
        int value = Math.abs(GameScreen.random.nextInt() % 4) + 2;

        if (value == currentMultiplexer) {
            value = getRandomMultiplexer();
        }

        return value;
    }
    
    /**
     * Points go into the bubble body's user data: 35 for ordinary, 75 for golden, and 100 times
     * the shown digit for blue, so 200 to 500. Striped crabs clone the bubble instead.
     */
    public void onCollision(Bubble bubble) {
        manager.playCrabAndBallCollisionSprite();

        switch (crabType) {
            case ORDINARY:
                addPointsToBubble(bubble, ORDINARY_CRAB_BONUS);
                break;

            case GOLDEN:
                addPointsToBubble(bubble, GOLDEN_CRAB_BONUS);
                break;

            case BLUE:
                addPointsToBubble(bubble, currentMultiplexer * BLUE_CRAB_BASE_BONUS);
                break;

            case STRIPED:
                createBubbleClone(bubble);
                break;
                
            default:
                break;
        }     
    }

    private void createBubbleClone(Bubble bubble) {         
        stripedCrabCloneCount++;
        bubble.cloneBubble();

        // After five clones the striped crab turns ordinary through the transformation animation.
        if (stripedCrabCloneCount == STRIPED_CRAB_MAX_ACTION) {
            setCrabType(CrabType.ORDINARY);
        }
    }

    private void addPointsToBubble(Bubble bubble, int bonus) {
        ((Box2DUserData)bubble.getBody().getUserData()).addPoints(bonus);
    }          
       
    private void drawCrabDigit(SpriteBatch batch) {
        changeDigitCounter++;
        // The counter resets on each change, so the modulo fires exactly every 60 calls.
        if (changeDigitCounter % CHANGE_DIGIT_CYCLE == 0) {
            currentMultiplexer = getRandomMultiplexer();
            digitSprite.setRegion(manager.getDigitTexture(currentMultiplexer));
            changeDigitCounter = 0;
        }

        digitSprite.draw(batch);
    }
        
    /**
     * Each call consumes one path point, so walking speed depends on frame rate and path spacing,
     * not elapsed time; stateTime only drives the walk animation.
     */
    private void drawCrabMovingFrame(SpriteBatch batch) {
        stateTime += Gdx.graphics.getDeltaTime();

        crabPosition = movePath.get(moveCurrentStep);
        alarmObserversAboutMoving(crabPosition);
        moveCurrentStep++;
        
        // On arriving, the step resets and onMovingEnd creates the body. On leaving, the crab is
        // marked for deletion and the observer is told the walk is over, while isMovingBack stays
        // true.
        if (moveCurrentStep == movePath.size() && isMoving) {
            isMoving = false;
            moveCurrentStep = 0;
            onMovingEnd();
        } else if (moveCurrentStep == movePath.size() && isMovingBack) {
            isMoving = false;
            markToDelete = true;
            alarmObserversAboutMovingOver(crabPosition);
        }
        
        TextureRegion frame = moveAnimation.getKeyFrame(stateTime, true);
        keyFrame.setRegion(frame);
        
        // Size is reset from each frame's region, so frames of different sizes still draw at the
        // right scale.
        keyFrame.setSize(WorldConverter.convertToWorld(frame.getRegionWidth()),
            WorldConverter.convertToWorld(frame.getRegionHeight()));
        GraphicsScaler.scaleSpriteForScreen(keyFrame);
        
        keyFrame.setPosition(crabPosition.x - keyFrame.getWidth() / 2,
                crabPosition.y - (keyFrame.getHeight() / 2));
        
        keyFrame.draw(batch);
        
        if (isDirty) {
            spotSprite.setPosition(crabPosition.x - spotSprite.getWidth() / 2,
                    crabPosition.y - spotSprite.getHeight() / 2);
            spotSprite.draw(batch);
        }
    }

    /**
     * Rebuilds the same line with a 0.04 step, five times finer than MOVE_STEP_X, so the crab
     * moves about a fifth as fast. The current step is scaled by the size ratio and truncated: 10
     * points at step 4 become about 50 points at step 20. The new list is reversed, so it runs
     * from the spot to the source like a path after removeCrabFromScene. The old points go back to
     * the pool.
     */
    public void recalculateMovePathForSlowMotion() {
        List<Vector2> temporaryList = new ArrayList<>();

        final float LOCAL_MOVE_STEP_X = 0.04f;

        Vector2 startPoint = defineStartPoint();
        Vector2 endPoint = position;

        if (startPoint.x < endPoint.x) {
            for (float x = startPoint.x; x < endPoint.x; x += LOCAL_MOVE_STEP_X) {
                Vector2 nextPoint = GameScreen.vectorPool.obtain();
                nextPoint.set(x, GeometryHelper.getLineFunctionValue(startPoint, endPoint, x));
                temporaryList.add(nextPoint);
            }
        } else {
            for (float x = startPoint.x; x > endPoint.x; x -= LOCAL_MOVE_STEP_X) {
                Vector2 nextPoint = GameScreen.vectorPool.obtain();
                nextPoint.set(x, GeometryHelper.getLineFunctionValue(startPoint, endPoint, x));
                temporaryList.add(nextPoint);
            }
        }

        float increasePercent = (float)temporaryList.size() / movePath.size();
        moveCurrentStep = (int)(moveCurrentStep * increasePercent);

        Collections.reverse(temporaryList);
        GameScreen.vectorPool.storeAll(movePath);

        movePath = temporaryList;
    }
    
    public void render(SpriteBatch batch) {
        // Moving takes priority, so a type change started while walking plays only after the crab
        // stops.
        if (isMoving || isMovingBack) {
            drawCrabMovingFrame(batch);
        } else if (!changingType) {
            crabSprite.draw(batch);
            
            if (crabType.equals(CrabType.BLUE)) {
                drawCrabDigit(batch);
            }
        } else {            
            if (transormationCurrentFrame == 0) {
                // Each transform frame lasts twice the current frame time, so it shows for about
                // two render calls.
                transformAnimation = new Animation(Gdx.graphics.getDeltaTime() * 2, transformFrames);
            }
            
            transformAnimationStateTime += Gdx.graphics.getDeltaTime();
            transormationCurrentFrame++;

            // A new overlay sprite is built every call and drawn after the crab, on top of it.
            transormationFrameSprite = new Sprite(transformAnimation.getKeyFrame(transformAnimationStateTime, true));
            transormationFrameSprite.setSize(WorldConverter.convertToWorld(transormationFrameSprite.getWidth()),
                    WorldConverter.convertToWorld(transormationFrameSprite.getHeight()));
            GraphicsScaler.scaleSpriteForScreen(transormationFrameSprite);
            transormationFrameSprite.setPosition(position.x - transormationFrameSprite.getWidth() / 2,
                    position.y - transormationFrameSprite.getHeight() / 2);

            // Calls 1 to 16 shrink from 0.95 to 0.20. Calls 17 to 32 show the new type's frame and
            // grow back: call 17 reads index 15 (0.20) and call 32 reads index 0 (0.95).
            boolean isFirstHalf = transormationCurrentFrame <= SCALE_CYCLE_FRAMES;

            if (isFirstHalf) {
                crabSprite.setScale(SCALE_STEP_VALUES[transormationCurrentFrame - 1]);
                crabSprite.setRotation(transormationCurrentFrame * ROTATION_STEP);
                crabSprite.draw(batch);
            } else {
                crabSprite.setRegion(newTypeUsusalState[0]);
                crabSprite.setScale(SCALE_STEP_VALUES[TRANSFORMATION_FRAMES - transormationCurrentFrame]);
                crabSprite.setRotation(transormationCurrentFrame * ROTATION_STEP);
                crabSprite.draw(batch);
            }

            // On call 32 the new type's frames and walk animation replace the old ones and scale
            // and rotation reset, so the next call draws the idle sprite at full size.
            if (transormationCurrentFrame == TRANSFORMATION_FRAMES) {
                changingType = false;
                usualState = newTypeUsusalState;
                moveAnimation = newTypeMoveAnimation;
                
                crabSprite.setRegion(usualState[0]);
                crabSprite.setScale(1);
                crabSprite.setRotation(0);
            }

            transormationFrameSprite.draw(batch);
        }
    }
    
    /**
     * Crabs are equal when their spot vectors have the same coordinates, whatever their type or
     * state.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof Crab) {
            Crab anotherCrab = (Crab)object;

            return anotherCrab.getPosition().equals(position);
        }

        return false;
    }
    
    /**
     * Needs at least two usual frames; the null check covers calls after dispose.
     */
    public void setShrinkingSprite() {
        if (crabSprite != null) {
            crabSprite.setRegion(usualState[1]);
        }
    }
    
    public void setUsualSprite() {
        if (crabSprite != null) {
            crabSprite.setRegion(usualState[0]);
        }
    }
    
    /**
     * Body size is half the configured ball width in world units, scaled by the width ratio only
     * when both ratios are nonzero: 0.8 with ratio 1.5 gives 0.4, then 0.6. The body's user data
     * must be a Box2DUserData, which now points back to this crab for collision handling.
     */
    private void onMovingEnd() {
        GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();

        float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
        float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();

        float crabSize = WorldConverter.
                convertToWorld(ConfigManager.getOriginConfig().getBallsConfig().getBallWidth()) / 2f;

        if (scaleRatioHeight != 0 && scaleRationWidth != 0) {
            crabSize = crabSize * scaleRationWidth;
        }

        body = manager.createCrabBody(position, crabSize);
        ((Box2DUserData) body.getUserData()).setParentObject(this);
    }
    
    /**
     * The type changes at once, so scoring uses it immediately, while the visuals switch only when
     * the transformation ends. A crab turned blue gets a freshly picked digit.
     */
    public void setCrabType(CrabType crabType) {
        this.crabType = crabType;
        
        if (crabType.equals(CrabType.BLUE)) {
            setupDigitSprite();
        }
        
        // preload new animation frames into variables and make transormation
        newTypeMoveAnimation = manager.getMoveAnimationForCrabType(crabType);
        newTypeUsusalState = manager.getUsualFramesForCrab(crabType);
        transformFrames = manager.getTransformAnimationFrames();

        transormationCurrentFrame = 0;
        changingType = true;
    }
    
    /**
     * A tie in distance picks the right source.
     */
    private Vector2 defineStartPoint() {
        Vector2 leftPoint = manager.getLeftCrabSource();
        Vector2 rightPoint = manager.getRightCrabSource();

        float leftDistance = GeometryHelper.getDistance(position, leftPoint);
        float rightDistance = GeometryHelper.getDistance(position, rightPoint);

        if (leftDistance < rightDistance) {
            return leftPoint;
        } else {
            return rightPoint;
        }
    }
    
    /**
     * x steps by MOVE_STEP_X from the source toward position, and y comes from
     * GeometryHelper.getLineFunctionValue for the two ends. The comparison is strict, so the spot
     * itself is not included.
     */
    private List<Vector2> calculateMovePath() {
        List<Vector2> pointList = new ArrayList<>();

        Vector2 startPoint = defineStartPoint();
        Vector2 endPoint = position;

        if (startPoint.x < endPoint.x) {
            for (float x = startPoint.x; x < endPoint.x; x += MOVE_STEP_X) {
                Vector2 nextPoint = GameScreen.vectorPool.obtain();
                nextPoint.set(x, GeometryHelper.getLineFunctionValue(startPoint, endPoint, x));
                pointList.add(nextPoint);
            }
        } else {
            for (float x = startPoint.x; x > endPoint.x; x -= MOVE_STEP_X) {
                Vector2 nextPoint = GameScreen.vectorPool.obtain();
                nextPoint.set(x, GeometryHelper.getLineFunctionValue(startPoint, endPoint, x));
                pointList.add(nextPoint);
            }
        }

        return pointList;
    }      

    /**
     * Path points return to the shared pool before the list is cleared; sprites and path are
     * dropped, so the crab is not used after this.
     */
    public void dispose() {
        crabSprite = null;
        keyFrame = null;
        spotSprite = null;

        GameScreen.vectorPool.storeAll(movePath);

        movePath.clear();
        movePath = null;
        moveAnimation = null;
        usualState = null;
    }

    public boolean isMarkToDelete() {
        return markToDelete;
    }

    public void setMarkToDelete(boolean markToDelete) {
        this.markToDelete = markToDelete;
    }

    public Vector2 getPosition() {
        return position;
    }

    public CrabType getCrabType() {
        return crabType;
    }

    /**
     * The vector comes from the shared pool and holds the size of the last drawn walking frame.
     */
    @Override
    public Vector2 getObjectSize() {
        return GameScreen.vectorPool.obtain().set(keyFrame.getWidth(), keyFrame.getHeight());
    }
}
