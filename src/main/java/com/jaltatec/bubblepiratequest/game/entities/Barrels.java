/*
 * Scores bubbles that drop into five side-by-side barrels and draws the barrel art around them.
 * The constructor turns configured pixel edges into world-space x ranges and builds four physics
 * bodies from configured outlines. When the Amulet_of_Cunning is active, it also adds two animated
 * covers. calculateBubblePoints marks a landed bubble for deletion and adds its points plus a
 * per-barrel bonus to that barrel's running total. A java.util.Timer thread sends the non-zero
 * totals to the IPointsCounter every 1.5 s after a 5 s delay, and onGameOver stops the timer and
 * sends once more. Drawing is split into renderBottom, renderCovers and renderTop so callers can
 * layer other sprites between them.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.Box2DManager;
import com.jaltatec.bubblepiratequest.game.physics.Box2DUserData;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Barrels implements IAmuletsSetChangedListener {

    /**
     * Maps each texture role to the key used to look it up in the texture map given to the
     * constructor; BARREL_COVER uses the lock animation sheet's key.
     */
    private enum BarrelsTextures {
        BARREL_BOTTOM("BARREL_BOTTOM"),
        BARREL_TOP("BARREL_TOP"),
        BARREL_COVER("BARREL_LOCK_ANIMATION");

        private String code;

        BarrelsTextures(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Size of pointsInBarrel and animationPositions; index 0 to 4 follows barrels one to five.
     */
    private final int BARRELS_COUNT = 5;

    /**
     * points and bubbleX are scratch values overwritten by every calculateBubblePoints call and
     * carry nothing between calls.
     */
    private int points;
    private float bubbleX;
    /**
     * Set once the Amulet_of_Cunning is seen, in the constructor or in onAmuletsSetChanged, and
     * never cleared, so covers are built at most once per instance; it also gates renderCovers.
     */
    private boolean trickAmulet;

    private IPointsCounter iPointsCounter;
    private GameLevelConfig.BarrelsConfig config;
    private Sprite topSprite;
    private Sprite bottomSprite;

    private Box2DManager physicsManager;

    //bubbles could fly in different barrels, each points accumulates in separate place
    //and resets in timer task, points stores here before timer trigger points determine
    private int pointsInBarrel[];

    //screen coordinates for each barrel limited with their left-right borders(x-axis), y always remains the same
    //it calculated for points animations starting a position on the screen
    //Vector2[0] - 1st barrel, Vector2[1] - 2nd barrel  and so on...
    private Vector2[] animationPositions;

    /**
     * Each barrel's inner x range in world units: the config pixel edge is shifted left by half of
     * GameUtils.getRightOffset(), converted to world units and moved by WX_OFFSET. A bubble counts
     * only if its centre lies strictly between start and end.
     */
    private float barrelOneStartX;
    private float barrelOneEndX;

    private float barrelTwoStartX;
    private float barrelTwoEndX;

    private float barrelThreeStartX;
    private float barrelThreeEndX;

    private float barrelFourStartX;
    private float barrelFourEndX;

    private float barrelFiveStartX;
    private float barrelFiveEndX;

    /**
     * Bonus added per bubble on top of its own points: barrels one and five get MIN_BONUS, two and
     * four MIDDLE_BONUS, and the centre barrel three MAX_BONUS. For example, a 30-point bubble in
     * barrel three adds 2030.
     */
    private final int MAX_BONUS = 2000;
    private final int MIDDLE_BONUS = 500;
    private final int MIN_BONUS = 100;

    /**
     * Runs sendPointsToCalculator on its own background thread, not the render thread.
     */
    private Timer pointsCalculateTimer;

    public Barrels(Map<String, TextureRegion> textures, List<InventoryUtils.amuletTypes> itemsActivated, IPointsCounter iPointsCounter, Box2DManager physicsManager) {
        this.physicsManager = physicsManager;
        this.iPointsCounter = iPointsCounter;

        // Only the amulet list at construction is checked here; later changes arrive through
        // onAmuletsSetChanged.
        if (itemsActivated.contains(InventoryUtils.amuletTypes.Amulet_of_Cunning)) {
            trickAmulet = true;
        }

        //create top barrel and calculate its coordinates
        TextureRegion topRegion = textures.get(BarrelsTextures.BARREL_TOP.getCode());
        topSprite = new Sprite(topRegion);
        // Pixel size becomes world size first, and GraphicsScaler then scales that world size for
        // the screen; the bottom sprite follows the same order.
        topSprite.setSize(WorldConverter.convertToWorld(topSprite.getWidth()), WorldConverter.convertToWorld(topSprite.getHeight()));

        //scale top and bottom barrel
        GraphicsScaler.scaleSpriteForScreen(topSprite);

        TextureRegion bottomRegion = textures.get(BarrelsTextures.BARREL_BOTTOM.getCode());
        bottomSprite = new Sprite(bottomRegion);
        bottomSprite.setSize(WorldConverter.convertToWorld(bottomSprite.getWidth()), WorldConverter.convertToWorld(bottomSprite.getHeight()));

        GraphicsScaler.scaleSpriteForScreen(bottomSprite);

        // Left x that centres the top sprite horizontally; for example, world width 10 and sprite
        // width 8 give 1. The bottom sprite reuses this x and is aligned with the top one only if
        // it has the same width.
        float startBarrels = ((WorldConverter.WORLD_WIDTH - topSprite.getWidth()) / 2);

        //put both barrels in the center of the screen
        topSprite.setPosition(startBarrels, WorldConverter.WY_OFFSET);
        bottomSprite.setPosition(startBarrels, WorldConverter.WY_OFFSET);

        // Edge and body values in this config are pixels and are converted to world units below.
        config = ConfigManager.getOriginConfig().getBarrelsConfig();

        barrelOneStartX = WorldConverter.convertToWorld(config.getBarrelOneLeftInnerEdgeX() - GameUtils.getRightOffset() / 2) + WorldConverter.WX_OFFSET;
        barrelOneEndX = WorldConverter.convertToWorld(config.getBarrelOneRightInnerEdgeX() - GameUtils.getRightOffset() / 2) + WorldConverter.WX_OFFSET;

        barrelTwoStartX = WorldConverter.convertToWorld(config.getBarrelTwoLeftInnerEdgeX() - GameUtils.getRightOffset() / 2) + WorldConverter.WX_OFFSET;
        barrelTwoEndX = WorldConverter.convertToWorld(config.getBarrelTwoRightInnerEdgeX() - GameUtils.getRightOffset() / 2) + WorldConverter.WX_OFFSET;

        barrelThreeStartX = WorldConverter.convertToWorld(config.getBarrelThreeLeftInnerEdgeX() - GameUtils.getRightOffset() / 2) + WorldConverter.WX_OFFSET;
        barrelThreeEndX = WorldConverter.convertToWorld(config.getBarrelThreeRightInnerEdgeX() - GameUtils.getRightOffset() / 2) + WorldConverter.WX_OFFSET;

        barrelFourStartX = WorldConverter.convertToWorld(config.getBarrelFourLeftInnerEdgeX() - GameUtils.getRightOffset() / 2) + WorldConverter.WX_OFFSET;
        barrelFourEndX = WorldConverter.convertToWorld(config.getBarrelFourRightInnerEdgeX() - GameUtils.getRightOffset() / 2) + WorldConverter.WX_OFFSET;

        barrelFiveStartX = WorldConverter.convertToWorld(config.getBarrelFiveLeftInnerEdgeX() - GameUtils.getRightOffset() / 2) + WorldConverter.WX_OFFSET;
        barrelFiveEndX = WorldConverter.convertToWorld(config.getBarrelFiveRightInnerEdgeX() - GameUtils.getRightOffset() / 2) + WorldConverter.WX_OFFSET;

        // Each configured outline is copied and offset in screen units by applyCoordinatesXOffset,
        // then converted to world units before the body is created.
        physicsManager.createBarrelBody(WorldConverter.convertToWorld(applyCoordinatesXOffset(config.getBarrelBodyOne())));
        physicsManager.createBarrelBody(WorldConverter.convertToWorld(applyCoordinatesXOffset(config.getBarrelBodyTwo())));
        physicsManager.createBarrelBody(WorldConverter.convertToWorld(applyCoordinatesXOffset(config.getBarrelBodyThree())));
        physicsManager.createBarrelBody(WorldConverter.convertToWorld(applyCoordinatesXOffset(config.getBarrelBodyFour())));

        // Kept even when no covers are built now, because onAmuletsSetChanged may build them later
        // from this region.
        animationRegion = textures.get(BarrelsTextures.BARREL_COVER.getCode());

        if (trickAmulet) {
            setupBarrelsCovers();
        }

        // Both arrays must exist before setupPointsTimer starts, since each timer run reads them.
        pointsInBarrel = new int[BARRELS_COUNT];
        animationPositions = new Vector2[BARRELS_COUNT];

        // Each animation start is the middle of that barrel's x range at WY_OFFSET; start +
        // width/2 and end − width/2 give the same point. For example, edges 2.0 and 3.0 give x
        // 2.5.
        animationPositions[0] = new Vector2(barrelOneStartX + (barrelOneEndX - barrelOneStartX) / 2, WorldConverter.WY_OFFSET);
        animationPositions[1] = new Vector2(barrelTwoEndX - (barrelTwoEndX - barrelTwoStartX) / 2, WorldConverter.WY_OFFSET);
        animationPositions[2] = new Vector2(barrelThreeEndX - (barrelThreeEndX - barrelThreeStartX) / 2, WorldConverter.WY_OFFSET);
        animationPositions[3] = new Vector2(barrelFourEndX - (barrelFourEndX - barrelFourStartX) / 2, WorldConverter.WY_OFFSET);
        animationPositions[4] = new Vector2(barrelFiveStartX + (barrelFiveEndX - barrelFiveStartX) / 2, WorldConverter.WY_OFFSET);

        //timer, which reset points every 1500 milliseconds
        setupPointsTimer();
    }

    private void setupPointsTimer() {
        pointsCalculateTimer = new Timer();
        // First run after 5000 ms, then at a fixed delay of 1500 ms; each run sends whatever has
        // built up since the previous one.
        pointsCalculateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendPointsToCalculator();
            }
        }, 5 * 1000, 1500);
    }

    /**
     * Reports each barrel's non-zero total with that barrel's animation position, then zeroes it
     * so the same points are not reported twice. Empty barrels are skipped, and the method returns
     * early once dispose has cleared the counter.
     */
    private void sendPointsToCalculator() {
        //send current points to calculator
        if (iPointsCounter == null || pointsInBarrel == null)
            return;

        for (int i = 0; i < BARRELS_COUNT; i++) {
            if (pointsInBarrel[i] > 0) {
                iPointsCounter.onBubbleInBasket(pointsInBarrel[i], animationPositions[i]);
                pointsInBarrel[i] = 0;
            }
        }
    }

    /**
     * Cancelling first stops further timer runs, and the final call then delivers points gathered
     * since the last tick. The timer must have been started by the constructor.
     */
    public void onGameOver() {
        pointsCalculateTimer.cancel();
        if (iPointsCounter != null)
            sendPointsToCalculator();
    }

    /**
     * Builds new vectors and leaves the config array untouched. x is shifted left by half the
     * right offset plus SX_OFFSET, and y is moved by SY_OFFSET, all still in screen units before
     * the caller converts them.
     */
    private Vector2[] applyCoordinatesXOffset(Vector2[] points) {
        Vector2[] result = new Vector2[points.length];

        for (int i = 0; i < result.length; i++) {
            result[i] = new Vector2(points[i].x - GameUtils.getRightOffset() / 2 + WorldConverter.SX_OFFSET, points[i].y + WorldConverter.SY_OFFSET);
        }

        return result;
    }

    /**
     * The lock sheet is split with 5 rows and 4 columns, and both covers share the resulting frame
     * array.
     */
    private TextureRegion[] barrelLockAnimationFrames;
    private final int LOCK_ANIMATION_COLS = 4;
    private final int LOCK_ANIMATION_ROWS = 5;
    private List<BarrelCover> covers;
    private TextureRegion animationRegion;

    /**
     * Both covers are placed so the frame's top edge sits at the top sprite's height plus a
     * configured y offset and WY_OFFSET. The left cover's x comes from barrel one's start and the
     * right cover's from barrel five's start, each minus a configured x offset.
     */
    private void setupBarrelsCovers() {
        barrelLockAnimationFrames = GraphicHepler.splitTexturesToFrames(animationRegion, LOCK_ANIMATION_ROWS, LOCK_ANIMATION_COLS);
        // Cover height is taken from the first frame and converted and scaled like the barrel
        // sprites.
        float coverSpriteHeight = WorldConverter.convertToWorld(barrelLockAnimationFrames[0].getRegionHeight());
        coverSpriteHeight = GraphicsScaler.scaleHeightValue(coverSpriteHeight);

        //left cover
        float leftCoverX = barrelOneStartX - WorldConverter.convertToWorld(config.getLeftCoverXOffset());
        float leftCoverY = topSprite.getHeight() - coverSpriteHeight + WorldConverter.convertToWorld(config.getLeftCoverYOffset()) + WorldConverter.WY_OFFSET;
        Vector2 leftCoverPosition = new Vector2(leftCoverX, leftCoverY);
        Vector2[] leftCoverVertexes = WorldConverter.convertToWorld(config.getLeftCoverBodyVertexes());
        // Config vertexes are converted to world units, then shifted in place by the world
        // offsets.
        setOffsetToVertexes(leftCoverVertexes);

        //right cover
        float rightCoverX = barrelFiveStartX - WorldConverter.convertToWorld(config.getRightCoverXOffset());
        float rightCoverY = topSprite.getHeight() - coverSpriteHeight + WorldConverter.convertToWorld(config.getRightCoverYOffset()) + WorldConverter.WY_OFFSET;
        Vector2 rightCoverPosition = new Vector2(rightCoverX, rightCoverY);
        Vector2[] rightCoverVertexes = WorldConverter.convertToWorld(config.getRightCoverBodyVertexes());
        setOffsetToVertexes(rightCoverVertexes);

        covers = new ArrayList<>();
        // The boolean tells BarrelCover whether it is the left (true) or right (false) cover.
        covers.add(new BarrelCover(leftCoverPosition, barrelLockAnimationFrames, true, leftCoverVertexes, physicsManager));
        covers.add(new BarrelCover(rightCoverPosition, barrelLockAnimationFrames, false,  rightCoverVertexes, physicsManager));
    }

    /**
     * Changes the given vectors in place; calling it twice on one array adds the offsets twice.
     */
    public void setOffsetToVertexes(Vector2[] vertexes) {
        for (Vector2 v : vertexes) {
            v.x += WorldConverter.WX_OFFSET;
            v.y += WorldConverter.WY_OFFSET;
        }
    }

    /**
     * Draws nothing; layered drawing goes through renderBottom, renderCovers and renderTop.
     */
    public void render(SpriteBatch screenBatch) {

    }

    public void renderTop(SpriteBatch screenBatch) {
        topSprite.draw(screenBatch);
    }

    /**
     * Draws every cover, then removes those marked for deletion through the iterator, which allows
     * removal during the pass. A marked cover is still drawn in this call and is gone from the
     * next.
     */
    public void renderCovers(SpriteBatch screenBatch) {
        if (trickAmulet) {
            for (BarrelCover cover : covers)
                cover.render(screenBatch);

            Iterator<BarrelCover> i = covers.iterator();
            while (i.hasNext()) {
                BarrelCover cover = i.next();
                if (cover.isMarkForDelete())
                    i.remove();
            }
        }
    }

    public void renderBottom(SpriteBatch screenBatch) {
        bottomSprite.draw(screenBatch);
    }

    /**
     * Only x is offset by the top sprite's left edge, and y passes through unchanged. For example,
     * sprite x 1.5 and local (0.4, 3) give (1.9, 3).
     */
    public Vector2 localToScreenCoords(Vector2 local) {
        return new Vector2(topSprite.getX() + local.x, local.y);
    }

    /**
     * Clearing the counter makes later timer runs return early; the timer itself stops only in
     * onGameOver.
     */
    public void dispose() {
        topSprite = null;
        bottomSprite = null;
        iPointsCounter = null;
    }

    /**
     * The body's world centre x picks the barrel. A bubble outside every range, or exactly on an
     * edge, is still marked for deletion but earns nothing, and bubbles without Box2DUserData are
     * ignored. Points build up until the next timer run, so several bubbles in one barrel arrive
     * as one total.
     */
    public void calculateBubblePoints(Bubble bubble) {
        Body bubbleBody = bubble.getBody();
        bubbleX = bubbleBody.getWorldPoint(bubbleBody.getLocalCenter()).x;

        Box2DUserData data = (Box2DUserData) bubbleBody.getUserData();
        if (data != null) {
            points = data.getPoints();
            data.setDeleteMarked(true);

            if (bubbleX > barrelOneStartX && bubbleX < barrelOneEndX) {
                pointsInBarrel[0] += points + MIN_BONUS;

            } else if (bubbleX > barrelTwoStartX && bubbleX < barrelTwoEndX) {
                pointsInBarrel[1] += points + MIDDLE_BONUS;

            } else if (bubbleX > barrelThreeStartX && bubbleX < barrelThreeEndX) {
                pointsInBarrel[2] += points + MAX_BONUS;

            } else if (bubbleX > barrelFourStartX && bubbleX < barrelFourEndX) {
                pointsInBarrel[3] += points + MIDDLE_BONUS;

            } else if (bubbleX > barrelFiveStartX && bubbleX < barrelFiveEndX) {
                pointsInBarrel[4] += points + MIN_BONUS;
            }
        }
    }

    @Override
    public void onAmuletsSetChanged(List<InventoryUtils.amuletTypes> newAmulets) {
        // Covers and their bodies are built only the first time the amulet becomes active, so
        // no earlier covers are left behind.
        if (!trickAmulet && newAmulets.contains(InventoryUtils.amuletTypes.Amulet_of_Cunning)) {
            trickAmulet = true;
            setupBarrelsCovers();
        }
    }

    /**
     * Barrel three's world x bounds, the same ones that earn MAX_BONUS.
     */
    public float getThirdBarrelLeftBorder() {
        return barrelThreeStartX;
    }

    public float getThirdBarrelRightBorder() {
        return barrelThreeEndX;
    }

    /**
     * Returns the top sprite's height, without the WY_OFFSET that getTopYCoordinate adds.
     */
    public float getBarrelsTopX() {
        return topSprite.getHeight();
    }

    /**
     * World y of the barrels' top edge, since both sprites sit at WY_OFFSET.
     */
    public float getTopYCoordinate() {
        return topSprite.getHeight() + WorldConverter.WY_OFFSET;
    }

}
