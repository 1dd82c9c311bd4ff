/*
 * Manages the crabs placed in two areas beside the playfield: it chooses their types, picks free
 * spots for them, upgrades and removes them, and tracks how many of each capped type exist. The
 * constructor cuts this manager's textures out of the shared texture map and builds the frames and
 * animations. It then computes eight fixed spawn spots and adds starting crabs for the owned
 * scrolls and amulets. updateCrabs either spawns a crab, or upgrades one when the list is full,
 * and removeCrabs takes crabs away from the highest type down. render draws every crab and then
 * drops those marked for deletion. The counters and the crab list are shared state that every add,
 * upgrade and removal must update together.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.entities.Crab.CrabType;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.Box2DManager;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.game.sound.GameScreenSoundPlayer;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.utils.CrabsTextures;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils.ScrollTypes;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils.amuletTypes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CrabManager implements IAmuletsSetChangedListener {


    /**
     * Number of crabs one scroll or amulet adds at start. It is also the floor for
     * totalActiveCrabs below which Assistance keeps ordinary crabs from being removed.
     */
    private final int DEFAULT_CRABS_WITH_SCROLL = 2;
    /**
     * Crabs taken away by one removeCrabs call, or fewer with Tenacity.
     */
    private final int REMOVE_COUNT_USUAL = 2;
    private final int REMOVE_COUNT_TENACITY_AMULET = 1;

    /**
     * Sprite-sheet grids: the move sheet is cut into 10 frames in one row, the idle sheet into 2,
     * and the transform sheet into a 4-by-4 grid of 16.
     */
    private final int MOVE_ANIMATION_FRAMES_COLS = 10;
    private final int MOVE_ANIMATION_FRAMES_ROWS = 1;
    private final int USUAL_FRAMES_COLS = 2;
    private final int USUAL_FRAMES_ROWS = 1;

    private final int TRANSORM_FRAMES_COLS = 4;
    private final int TRANSORM_FRAMES_ROWS = 4;

    /**
     * MAX_CRABS matches the eight spawn spots from getPossiblePositions. Blue and striped crabs
     * also have their own caps, enforced when a type is chosen.
     */
    private final int MAX_CRABS = 8;
    private final int MAX_BLUE_CRABS = 3;
    private final int MAX_STRIPED_CRABS = 1;

    private GameScreenSoundPlayer soundPlayer;
    private Box2DManager physicsManager;
    private Vector2 leftAreaRTPoint;
    private Vector2 rightAreaLBPoint;
    private Vector2 rightAreaRTPoint;
    private Vector2 leftAreaLBPoint;

    private TextureRegion[] transformAnimationFrames;

    private int blueCrabsCount;
    private int stripedCrabsCount;

    /**
     * Points just outside the world's left and right edges, at 40% of its height; this class only
     * hands them out through the getters.
     */
    private Vector2 leftCrabSource = new Vector2(-2, WorldConverter.WORLD_HEIGHT * 0.4f);
    private Vector2 rightCrabSource = new Vector2(WorldConverter.WORLD_WIDTH + 2, WorldConverter.WORLD_HEIGHT * 0.4f);

    private boolean debug = false;

    private Animation blueCrabAnimation;
    private Animation stripedCrabAnimation;
    private Animation goldenCrabAnimation;
    private Animation ordinaryCrabAnimation;

    private TextureRegion[] blueCrabUsualState;
    private TextureRegion[] stripedCrabUsualState;
    private TextureRegion[] goldenCrabUsualState;
    private TextureRegion[] ordinaryCrabUsualState;

    private TextureRegion[] blueCrabDigits;
    private TextureRegion spot;

    private boolean amuletOfTenacity;

    private boolean amuletOfAssistance;

    /**
     * Filled once by getCrabsTextures and cleared by dispose.
     */
    private Map<CrabsTextures, TextureRegion> textures;
    /**
     * Holds crabs from spawn until render removes them after they are marked for deletion, so it
     * can still contain crabs that removeCrabs has already taken out of the counters.
     */
    private List<Crab> crabs;

    public CrabManager(Map<String, TextureRegion> allTextures, List<amuletTypes> bigAmulets, List<ScrollTypes> scrolls,
                       Vector2 leftAreaLeftPoint, Vector2 leftAreaRightPoint, Vector2 rightAreaLeftPoint, Vector2 rightAreaRightPoint,
                       GameScreenSoundPlayer soundPlayer, Box2DManager physicsManager) {
        this.soundPlayer = soundPlayer;
        this.physicsManager = physicsManager;
        // Textures and animations must exist, and setupCrabsArea must fill possibleCrabPositions,
        // before any applyCrabsScrolls call, because each new Crab takes its frames and a free
        // spot. Example: Assistance plus both crab scrolls gives 2 ordinary, 2 blue and 2 golden
        // crabs, which is 6 and under MAX_CRABS.
        this.textures = getCrabsTextures(allTextures);
        setAnimations(textures);
        crabs = new ArrayList<>();
        setupCrabsArea(leftAreaLeftPoint, leftAreaRightPoint, rightAreaLeftPoint, rightAreaRightPoint);

        if (bigAmulets.contains(amuletTypes.Amulet_of_Tenacity)) {
            amuletOfTenacity = true;
        }

        if (bigAmulets.contains(amuletTypes.Amulet_of_Assistance)) {
            amuletOfAssistance = true;
            applyCrabsScrolls(CrabType.ORDINARY);
        }

        if (scrolls.contains(ScrollTypes.Diamond_Crab)) {
            applyCrabsScrolls(CrabType.BLUE);
        }
        if (scrolls.contains(ScrollTypes.Golden_Crab)) {
            applyCrabsScrolls(CrabType.GOLDEN);
        }
    }

    /**
     * Crabs get this manager in their constructor; this call hands body creation on to the physics
     * manager.
     */
    public Body createCrabBody(Vector2 position, float radius) {
        return physicsManager.createCrabBody(position, radius);
    }

    private void applyCrabsScrolls(CrabType type) {
        // The loop also stops once the list reaches MAX_CRABS, so with 7 crabs already present
        // only one is added.
        for (int i = 0; i < DEFAULT_CRABS_WITH_SCROLL && crabs.size() < MAX_CRABS; i++) {
            // Each scroll or amulet adds up to DEFAULT_CRABS_WITH_SCROLL crabs at once. No sound is
            // played, unlike a crab spawned in updateCrabs.
            Crab crab = new Crab(type, getPositionForNewCrab(), getUsualFramesForCrab(type), getMoveAnimationForCrabType(type), this);
            crabs.add(crab);
            updateCrabsCount(type, true);
        }
    }

    private void setupCrabsArea(Vector2 leftAreaLeftPoint, Vector2 leftAreaRightPoint, Vector2 rightAreaLeftPoint, Vector2 rightAreaRightPoint) {
        // The inset is two ball widths, converted to world units and scaled to the screen width.
        // The bottom-left corner moves in by the full inset horizontally and half of it
        // vertically, while the top-right corner moves in by the full inset on both axes.
        float ballsOffsetValue = WorldConverter.convertToWorld(ConfigManager.getOriginConfig().getBallsConfig().getBallWidth() * 2);
        ballsOffsetValue = GraphicsScaler.scaleWidthValue(ballsOffsetValue);
        this.leftAreaLBPoint = new Vector2(leftAreaLeftPoint.x + (ballsOffsetValue), leftAreaLeftPoint.y + (ballsOffsetValue / 2));
        this.leftAreaRTPoint = new Vector2(leftAreaRightPoint.x - (ballsOffsetValue), leftAreaRightPoint.y - (ballsOffsetValue));
        this.rightAreaLBPoint = new Vector2(rightAreaLeftPoint.x + (ballsOffsetValue), rightAreaLeftPoint.y + (ballsOffsetValue / 2));
        this.rightAreaRTPoint = new Vector2(rightAreaRightPoint.x - (ballsOffsetValue), rightAreaRightPoint.y - (ballsOffsetValue));
        // The spots are computed once, here, after the corners are set, so their random jitter
        // stays fixed for this manager's lifetime.
        possibleCrabPositions = getPossiblePositions();
    }

    private CrabType getRandomCrabType() {
        Random random = new Random(System.currentTimeMillis());
        CrabType type;
        // The remainder of nextInt() by 4 lies in -3..3, so its absolute value is 0..3 and each
        // case matches one type.
        int index = Math.abs(random.nextInt() % 4);
        switch (index) {
            case 0:
                type = CrabType.BLUE;
                break;
            case 1:
                type = CrabType.ORDINARY;
                break;
            case 2:
                type = CrabType.GOLDEN;
                break;
            case 3:
                type = CrabType.STRIPED;
                break;
            default:
                throw new IllegalArgumentException("FUCK!");
        }
        return type;
    }

    /**
     * The crab list itself is kept; only the textures are dropped and each crab is disposed.
     */
    public void dispose() {
        textures.clear();
        textures = null;
        for (Crab crab : crabs) {
            crab.dispose();
        }

    }

    private void setAnimations(Map<CrabsTextures, TextureRegion> textures) {
        ordinaryCrabUsualState = GraphicHepler.splitTexturesToFrames(textures.get(CrabsTextures.PINK_CRAB_SHRINK), USUAL_FRAMES_ROWS, USUAL_FRAMES_COLS);
        goldenCrabUsualState = GraphicHepler.splitTexturesToFrames(textures.get(CrabsTextures.GOLDEN_CRAB_SHRINK), USUAL_FRAMES_ROWS, USUAL_FRAMES_COLS);
        blueCrabUsualState = GraphicHepler.splitTexturesToFrames(textures.get(CrabsTextures.BLUE_CRAB_SHRINK), USUAL_FRAMES_ROWS, USUAL_FRAMES_COLS);
        stripedCrabUsualState = GraphicHepler.splitTexturesToFrames(textures.get(CrabsTextures.STRIPED_CRAB_SHRINK), USUAL_FRAMES_ROWS, USUAL_FRAMES_COLS);

        // Each animation's frame duration is the delta time reported while this runs, so playback
        // speed depends on that single value.
        ordinaryCrabAnimation = new Animation(Gdx.graphics.getDeltaTime(), GraphicHepler.splitTexturesToFrames(textures.get(CrabsTextures.PINK_CRAB_MOVE), MOVE_ANIMATION_FRAMES_ROWS, MOVE_ANIMATION_FRAMES_COLS));
        goldenCrabAnimation = new Animation(Gdx.graphics.getDeltaTime(), GraphicHepler.splitTexturesToFrames(textures.get(CrabsTextures.GOLDEN_CRAB_MOVE), MOVE_ANIMATION_FRAMES_ROWS, MOVE_ANIMATION_FRAMES_COLS));
        blueCrabAnimation = new Animation(Gdx.graphics.getDeltaTime(), GraphicHepler.splitTexturesToFrames(textures.get(CrabsTextures.BLUE_CRAB_MOVE), MOVE_ANIMATION_FRAMES_ROWS, MOVE_ANIMATION_FRAMES_COLS));
        stripedCrabAnimation = new Animation(Gdx.graphics.getDeltaTime(), GraphicHepler.splitTexturesToFrames(textures.get(CrabsTextures.STRIPED_CRAB_MOVE), MOVE_ANIMATION_FRAMES_ROWS, MOVE_ANIMATION_FRAMES_COLS));

        this.transformAnimationFrames = GraphicHepler.splitTexturesToFrames(textures.get(CrabsTextures.CRAB_TRANSFORM), TRANSORM_FRAMES_ROWS, TRANSORM_FRAMES_COLS);

        // The digit sheet is cut 2-by-2; getDigitTexture indexes into this array.
        blueCrabDigits = GraphicHepler.splitTexturesToFrames(textures.get(CrabsTextures.CRABS_DIGITS), 2, 2);

        spot = textures.get(CrabsTextures.CRAB_SPOT);
    }

    public TextureRegion getSpot() {
        return spot;
    }

    public TextureRegion getDigitTexture(int value) {
        // Value 2 maps to index 0. A value below 2 gives a negative index and throws
        // ArrayIndexOutOfBoundsException.
        return blueCrabDigits[value - 2];
    }

    /**
     * Copies the region for each CrabsTextures key and removes that key from the caller's map, so
     * the shared map no longer holds crab textures afterwards. A key missing from the map yields a
     * null entry.
     */
    private Map<CrabsTextures, TextureRegion> getCrabsTextures(Map<String, TextureRegion> allTextures) {
        Map<CrabsTextures, TextureRegion> result = new HashMap<>();
        for (CrabsTextures textureCode : CrabsTextures.values()) {
            result.put(textureCode, allTextures.get(textureCode.getKey()));
            allTextures.remove(textureCode.getKey());
        }
        return result;
    }

    /**
     * Incremented and decremented only through updateCrabsCount. A removed crab is subtracted at
     * once, even though it stays in crabs until render drops it.
     */
    private int totalActiveCrabs;

    /**
     * The capacity check uses crabs.size(), so crabs that were removed but not yet dropped by
     * render still take up room.
     */
    public void updateCrabs(int chainLength) {


        // Crabs less than 8. Spawn new crab on any gap
        if (crabs.size() < MAX_CRABS) {
            CrabType type = getNewCrabType(chainLength);
            Crab crab = new Crab(type, getPositionForNewCrab(), getUsualFramesForCrab(type), getMoveAnimationForCrabType(type), this);
            crabs.add(crab);
            updateCrabsCount(type, true);
            soundPlayer.crabAppear();
        } else {
            // No free position for a new crab, so upgrade an existing crab if possible
            Crab crabForUpdate = getCrabForUpdate(CrabType.ORDINARY);
            if (crabForUpdate != null) {
                // The old type is read before setCrabType changes it. The old type's counter is
                // decremented and the new one incremented, so totalActiveCrabs is unchanged. If
                // the upgrade rolls back to the same type, the two updates cancel out.
                CrabType newCrabType = getUpdateType(crabForUpdate.getCrabType(), chainLength);
                updateCrabsCount(crabForUpdate.getCrabType(), false);
                updateCrabsCount(newCrabType, true);
                crabForUpdate.setCrabType(newCrabType);
            }
        }

    }

    private CrabType getUpdateType(CrabType crabType, int chainLength) {
        CrabType type;
        switch (crabType) {
            case ORDINARY:
                type = getOrdinaryCrabUpgradeType(chainLength);
                break;
            case GOLDEN:
                type = getGoldenCrabUpgradeType(chainLength);
                break;
            default:
                throw new IllegalArgumentException("Crabs of other types not allowed to upgrade!");
        }
        return type;
    }

    /**
     * Searches for a crab of the given type first and, failing that, recurses on
     * CrabType.getHigherCrabType. Recursion ends at GOLDEN and returns null if nothing matches
     * there. getUpdateType accepts only ORDINARY and GOLDEN.
     */
    private Crab getCrabForUpdate(CrabType crabType) {
        Crab result = searchForSpecificCrab(crabType);
        if (result == null) {
            if (!crabType.equals(CrabType.GOLDEN)) {
                result = getCrabForUpdate(CrabType.getHigherCrabType(crabType));
            } else result = null;
        }
        return result;
    }

    /**
     * Redraws until no crab sits exactly on the spot, using Vector2 value equality. Both callers
     * call this only while crabs.size() is below MAX_CRABS, which equals the eight spots.
     */
    private Vector2 getPositionForNewCrab() {
        Vector2 result = getRandomPosition();
        while (!isPointAvailable(result)) {
            result = getRandomPosition();
        }
        return result;
    }

    private List<Vector2> possibleCrabPositions;

    private Vector2 getRandomPosition() {
        // The remainder lies between -(size-1) and size-1, so the absolute value is a valid index.
        int index = Math.abs(GameScreen.random.nextInt() % possibleCrabPositions.size());
        return possibleCrabPositions.get(index);
    }

    private boolean isPointAvailable(Vector2 point) {
        boolean result = true;
        for (Crab crab : crabs) {
            if (crab.getPosition().equals(point)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Builds four spots per area: the middle of the left edge, the middle of the right edge, the
     * middle of the bottom and the middle of the top. Each x is shifted by a random fraction of up
     * to 1/5 to 1/2, then floored to two decimals. Example: 1.237 becomes 1.23.
     */
    private List<Vector2> getPossiblePositions() {
        List<Vector2> result = new ArrayList<>();
        Vector2 p1 = new Vector2((new BigDecimal(leftAreaLBPoint.x - (float) Math.random() / 4).setScale(2, RoundingMode.FLOOR)).floatValue(),
                (new BigDecimal(leftAreaLBPoint.y + ((leftAreaRTPoint.y - leftAreaLBPoint.y) / 2)).setScale(2, RoundingMode.FLOOR)).floatValue());
        Vector2 p2 = new Vector2((new BigDecimal(leftAreaRTPoint.x + (float) Math.random() / 2).setScale(2, RoundingMode.FLOOR)).floatValue(),
                (new BigDecimal(leftAreaLBPoint.y + ((leftAreaRTPoint.y - leftAreaLBPoint.y) / 2)).setScale(2, RoundingMode.FLOOR)).floatValue());

        Vector2 p3 = new Vector2((new BigDecimal(leftAreaLBPoint.x + ((leftAreaRTPoint.x - leftAreaLBPoint.x) / 2) - (float) Math.random() / 3).setScale(2, RoundingMode.FLOOR)).floatValue(),
                (new BigDecimal(leftAreaLBPoint.y).setScale(2, RoundingMode.FLOOR)).floatValue());

        Vector2 p4 = new Vector2((new BigDecimal(leftAreaLBPoint.x + ((leftAreaRTPoint.x - leftAreaLBPoint.x) / 2) + (float) Math.random() / 5).setScale(2, RoundingMode.FLOOR)).floatValue(),
                (new BigDecimal(leftAreaRTPoint.y).setScale(2, RoundingMode.FLOOR)).floatValue());

        Vector2 p5 = new Vector2((new BigDecimal(rightAreaLBPoint.x - (float) Math.random() / 4).setScale(2, RoundingMode.FLOOR)).floatValue(),
                (new BigDecimal(rightAreaLBPoint.y + ((rightAreaRTPoint.y - rightAreaLBPoint.y) / 2)).setScale(2, RoundingMode.FLOOR)).floatValue());
        Vector2 p6 = new Vector2((new BigDecimal(rightAreaRTPoint.x + (float) Math.random() / 4).setScale(2, RoundingMode.FLOOR)).floatValue(),
                (new BigDecimal(rightAreaLBPoint.y + ((rightAreaRTPoint.y - rightAreaLBPoint.y) / 2)).setScale(2, RoundingMode.FLOOR)).floatValue());

        Vector2 p7 = new Vector2((new BigDecimal(rightAreaLBPoint.x + ((rightAreaRTPoint.x - rightAreaLBPoint.x) / 2) - (float) Math.random() / 3).setScale(2, RoundingMode.FLOOR)).floatValue(),
                (new BigDecimal(rightAreaLBPoint.y).setScale(2, RoundingMode.FLOOR)).floatValue());

        Vector2 p8 = new Vector2((new BigDecimal(rightAreaLBPoint.x + ((rightAreaRTPoint.x - rightAreaLBPoint.x) / 2) + (float) Math.random() / 5).setScale(2, RoundingMode.FLOOR)).floatValue(),
                (new BigDecimal(rightAreaRTPoint.y).setScale(2, RoundingMode.FLOOR)).floatValue());
        result.add(p1);
        result.add(p2);
        result.add(p3);
        result.add(p4);
        result.add(p5);
        result.add(p6);
        result.add(p7);
        result.add(p8);
        if (result.size() < 8) {
            throw new RuntimeException("Недостаточно позиций для крабов! " + result.size());
        }
        return result;
    }


    /**
     * Crabs whose isMovingBack is true are skipped, so they are never chosen again for an upgrade
     * or removal.
     */
    private Crab searchForSpecificCrab(CrabType type) {
        if (debug) System.out.println("Searching for crab " + type);
        Crab result;
        for (Crab crab : crabs) {
            if (crab.getCrabType().equals(type) && !crab.isMovingBack()) {
                result = crab;
                return result;
            }
        }
        result = null;
        return result;
    }

    /**
     * Each pass takes the highest-typed available crab, starting from STRIPED. With Assistance, an
     * ordinary crab is kept while totalActiveCrabs is 2 or less. In that case later passes find
     * the same crab again and also leave it. Only ordinary removals play the disappear sound. The
     * returned list holds just the crabs actually removed.
     */
    public List<Crab> removeCrabs() {
        List<Crab> crabsToRemove = new ArrayList<>();
        int countToRemove;
        if (amuletOfTenacity) countToRemove = REMOVE_COUNT_TENACITY_AMULET;
        else countToRemove = REMOVE_COUNT_USUAL;

        for (int i = 0; i < countToRemove; i++) {
            Crab crabToRemove = getCrabToRemove(CrabType.STRIPED);

            if (crabToRemove == null) {
                break;
            } else {
                if (crabToRemove.getCrabType().equals(CrabType.ORDINARY)) {
                    if (!amuletOfAssistance) {
                        removeSpecifiedCrab(crabToRemove);
                        soundPlayer.crabDisppear();
                        crabsToRemove.add(crabToRemove);
                    } else if (amuletOfAssistance && totalActiveCrabs > DEFAULT_CRABS_WITH_SCROLL) {
                        removeSpecifiedCrab(crabToRemove);
                        soundPlayer.crabDisppear();
                        crabsToRemove.add(crabToRemove);
                    }
                } else {
                    removeSpecifiedCrab(crabToRemove);
                    crabsToRemove.add(crabToRemove);
                }
            }
        }
        return crabsToRemove;
    }

    /**
     * Only plays the bubble-hit sound; nothing is drawn.
     */
    public void playCrabAndBallCollisionSprite() {
        soundPlayer.bubbleHitCrab();
    }


    private void removeSpecifiedCrab(Crab crab) {
        // The crab stays in the list; render removes it once it reports isMarkToDelete.
        crab.removeCrabFromScene();
        updateCrabsCount(crab.getCrabType(), false);
    }

    private void updateCrabsCount(CrabType type, boolean increase) {
        if (increase) {
            totalActiveCrabs++;
        } else {
            totalActiveCrabs--;
        }
        // Only BLUE and STRIPED have their own counters, because only they are capped. ORDINARY
        // and GOLDEN change just the total.
        switch (type) {
            case BLUE:
                if (increase) {
                    blueCrabsCount++;
                } else {
                    blueCrabsCount--;
                }
                break;
            case STRIPED:
                if (increase) {
                    stripedCrabsCount++;
                } else {
                    stripedCrabsCount--;
                }
                break;
        }
    }

    /**
     * Mirrors getCrabForUpdate, but steps down through CrabType.getLowerCrabType and stops at
     * ORDINARY.
     */
    private Crab getCrabToRemove(CrabType crabType) {
        Crab result = searchForSpecificCrab(crabType);
        if (result == null) {
            if (!crabType.equals(CrabType.ORDINARY)) {
                result = getCrabToRemove(CrabType.getLowerCrabType(crabType));
            } else result = null;
        }
        return result;
    }


    public Vector2 getLeftCrabSource() {
        return leftCrabSource;
    }

    public Vector2 getRightCrabSource() {
        return rightCrabSource;
    }

    /**
     * Marked crabs are still drawn in this frame and removed afterwards. Removing through the
     * iterator avoids a ConcurrentModificationException while the list is being walked.
     */
    public void render(SpriteBatch batch) {
        for (Crab crab : crabs) {
            crab.render(batch);
        }
        Iterator<Crab> iterator = crabs.iterator();
        while (iterator.hasNext()) {
            Crab currentCrab = iterator.next();
            if (currentCrab.isMarkToDelete()) {
                currentCrab.dispose();
                iterator.remove();
            }
        }
    }

    /**
     * Spawns never produce STRIPED crabs. Example for chain 5: a random value of at most 0.7 gives
     * ORDINARY, up to 0.9 gives GOLDEN, and anything higher gives BLUE. The default case covers
     * chain lengths below 3 and above 10.
     */
    private CrabType getNewCrabType(int chainLength) {
        System.out.println("Chain length = " + chainLength);
        float usual = 0;
        float golden = 0;
        switch (chainLength) {
            case 3:
                usual = 0.9f;
                golden = 1;
                break;
            case 4:
                usual = 0.8f;
                golden = 1;
                break;
            case 5:
                usual = 0.7f;
                golden = 0.9f;
                break;
            case 6:
                usual = 0.5f;
                golden = 0.9f;
                break;
            case 7:
                usual = 0.3f;
                golden = 0.9f;
                break;
            case 8:
            case 9:
            case 10:
                usual = 0.3f;
                golden = 0.9f;
                break;

            default:
                usual = 0.2f;
                golden = 0.8f;
                break;
        }
        CrabType type;
        double random = Math.random();
        if (random <= usual) {
            type = CrabType.ORDINARY;
        } else if ((random > usual) && (random <= golden)) {
            type = CrabType.GOLDEN;
        } else type = CrabType.BLUE;

        // When blue crabs are at their cap, a BLUE result is redrawn by recursing with the same
        // chain length until another type comes up.
        if (blueCrabsCount == MAX_BLUE_CRABS) {
            if (type.equals(CrabType.BLUE)) {
                type = getNewCrabType(chainLength);
            }
        }
        return type;
    }

    /**
     * Example for chain 7: a value of at most 0.4 keeps the crab GOLDEN, up to 0.8 makes it BLUE,
     * and above that STRIPED. If the chosen type is already at its cap, the result falls back to
     * GOLDEN, which leaves the crab unchanged.
     */
    private CrabType getGoldenCrabUpgradeType(int chainLength) {
        float golden = 0;
        float blue = 0;
        switch (chainLength) {
            case 3:
                golden = 0.9f;
                blue = 1;
                break;
            case 4:
                golden = 0.8f;
                blue = 1;
                break;
            case 5:
                golden = 0.7f;
                blue = 0.9f;
                break;
            case 6:
                golden = 0.6f;
                blue = 0.9f;
                break;
            case 7:
                golden = 0.4f;
                blue = 0.8f;
                break;
            case 8:
            case 9:
            case 10:
                golden = 0.2f;
                blue = 0.7f;
                break;

            default:
                golden = 0.1f;
                blue = 0.7f;
                break;
        }
        CrabType type;
        double random = Math.random();
        if (random <= golden) {
            type = CrabType.GOLDEN;
        } else if ((random > golden) && (random <= blue)) {
            type = CrabType.BLUE;
        } else type = CrabType.STRIPED;

        if (stripedCrabsCount == MAX_STRIPED_CRABS) {
            if (type.equals(CrabType.STRIPED)) {
                type = CrabType.GOLDEN;
            }
        }
        if (blueCrabsCount == MAX_BLUE_CRABS) {
            if (type.equals(CrabType.BLUE)) {
                type = CrabType.GOLDEN;
            }
        }
        return type;
    }

    /**
     * For chains 3 and 4, golden is 1 and Math.random() is always below 1, so the crab always
     * becomes GOLDEN. Example for chain 6: up to 0.85 gives GOLDEN and up to 1 gives BLUE, so
     * STRIPED can only come from chain 8 or above, or from the default case.
     */
    private CrabType getOrdinaryCrabUpgradeType(int chainLength) {
        float golden = 0;
        float blue = 0;
        switch (chainLength) {
            case 3:
                golden = 1;
                blue = 1.1f;
                break;
            case 4:
                golden = 1;
                blue = 1.1f;
                break;
            case 5:
                golden = 0.9f;
                blue = 1;
                break;
            case 6:
                golden = 0.85f;
                blue = 1;
                break;
            case 7:
                golden = 0.8f;
                blue = 1;
                break;
            case 8:
            case 9:
            case 10:
                golden = 0.7f;
                blue = 0.9f;
                break;

            default:
                golden = 0.6f;
                blue = 0.9f;
                break;
        }
        CrabType type;
        double random = Math.random();
        if (random <= golden) {
            type = CrabType.GOLDEN;
        } else if ((random > golden) && (random <= blue)) {
            type = CrabType.BLUE;
        } else type = CrabType.STRIPED;

        // A capped result falls back to ORDINARY, so the upgrade leaves the crab's type as it was.
        if (stripedCrabsCount == MAX_STRIPED_CRABS) {
            if (type.equals(CrabType.STRIPED)) {
                type = CrabType.ORDINARY;
            }
        }
        if (blueCrabsCount == MAX_BLUE_CRABS) {
            if (type.equals(CrabType.BLUE)) {
                type = CrabType.ORDINARY;
            }
        }
        return type;
    }

    /**
     * Returns the shared Animation instance for the type, so every crab of that type uses the same
     * object.
     */
    public Animation getMoveAnimationForCrabType(CrabType type) {
        Animation result;
        switch (type) {
            case ORDINARY:
                result = ordinaryCrabAnimation;
                break;
            case GOLDEN:
                result = goldenCrabAnimation;
                break;
            case BLUE:
                result = blueCrabAnimation;
                break;
            case STRIPED:
                result = stripedCrabAnimation;
                break;
            default:
                throw new IllegalArgumentException("No such crab type!");

        }
        return result;
    }

    public TextureRegion[] getUsualFramesForCrab(CrabType type) {
        TextureRegion[] result;
        switch (type) {
            case ORDINARY:
                result = ordinaryCrabUsualState;
                break;
            case GOLDEN:
                result = goldenCrabUsualState;
                break;
            case BLUE:
                result = blueCrabUsualState;
                break;
            case STRIPED:
                result = stripedCrabUsualState;
                break;
            default:
                throw new IllegalArgumentException("No such crab type!");
        }

        return result;
    }

    public TextureRegion[] getTransformAnimationFrames() {
        return transformAnimationFrames;
    }

    @Override
    public void onAmuletsSetChanged(List<amuletTypes> amulets) {
        if (amulets.contains(amuletTypes.Amulet_of_Tenacity)) {
            amuletOfTenacity = true;
        }
        // Each time the amulet set is reported as containing Assistance, up to two more ordinary crabs
        // are added. Flags are only ever set here, never cleared.
        if (amulets.contains(amuletTypes.Amulet_of_Assistance)) {
            amuletOfAssistance = true;
            applyCrabsScrolls(CrabType.ORDINARY);
        }
    }
}
