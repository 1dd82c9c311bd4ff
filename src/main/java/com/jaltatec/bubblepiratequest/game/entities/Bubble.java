/*
 * Abstract base for every bubble in the level grid: it holds shared sprite sizing, a two-way
 * neighbour graph, a checked flag for graph walks, and the hooks that give a bubble a Box2D body
 * once it falls. Sizes come from the static initializer. The physics manager, event listener and
 * bubble generator are static and must be injected through their setters before any bubble clones
 * itself or creates a body. Links are added in pairs by registerLinkedObserver, walked by
 * searchForChains and the check methods, and dropped in pairs by onBubbleBangs. Cloning takes two
 * steps: cloneBubble builds the copy, and the next postRender gives it a body and velocity.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.physics.Box2DManager;
import com.jaltatec.bubblepiratequest.game.physics.Box2DUserData;
import com.jaltatec.bubblepiratequest.game.physics.PhysicsHelper;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.game.sound.GameScreenSoundPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Bubble {
    protected static float viewHeight;
    protected static float viewWidth;
    protected static float scaleRatio;
    protected static float viewRadius;

    private static Box2DManager physicsManager;
    protected static BubbleEventsListener bubbleEventsListener;
    protected static LevelBubbleGenerator bubbleGenerator;
    
    protected static GameScreenSoundPlayer soundManager;

    static {
        // Runs once at class load, so the config must already be loaded by then. A scale factor of
        // 0 is read as 1. For example, if convertToWorld turns the configured width into 0.5 and
        // the factor is 1.2, viewWidth and viewHeight are 0.6, viewRadius is 0.3, and scaleRatio
        // is 0.6 divided by the configured width.
        float spritesWidthScaleFactor = ConfigManager.getOriginConfig().getOtherConfig().getSpritesWidthScaleRatio();
        if (spritesWidthScaleFactor == 0f) {
            spritesWidthScaleFactor = 1f;
        }

        viewWidth = WorldConverter.convertToWorld(ConfigManager.getOriginConfig().getBallsConfig().getBallWidth()) * spritesWidthScaleFactor;
        viewHeight = viewWidth;

        scaleRatio = viewWidth / ConfigManager.getOriginConfig().getBallsConfig().getBallWidth();
        viewRadius = viewWidth / 2f;
    }

    /**
     * Bubbles linked to this one, kept symmetric by the linked register methods; neighboursCount
     * is adjusted by hand beside each add or remove rather than read from the list size.
     */
    protected List<Bubble> neighbours;
    protected int neighboursCount;
    protected BubbleColor color;
    protected float viewX;
    protected float viewY;
    protected int i;
    protected int j;
    /**
     * Visit mark set by the graph walks below, which only ever set it to true, so callers must
     * reset it with setChecked(false) before a new walk.
     */
    protected boolean checked;
    protected boolean mistable;
    protected Body body;
    protected Vector2 currentBodyCenter;
    /**
     * Copy waiting for its physics body; it is non-null only between cloneBubble and the next
     * postRender.
     */
    private Bubble bubbleToClone;

    public abstract void render(SpriteBatch batch);

    public abstract void onRotateView(float angle);

    public abstract void gameStepOver();

    public abstract void onViewPositionChanged(float viewX, float viewY);

    public abstract void onBubbleBodyPositionUpdated();

    public abstract void dispose();

    public abstract void onBodyCreated();

    public abstract void onNeighbourActivated();

    public abstract boolean canChainWith(Bubble bubble);

    /**
     * Finishes a pending clone at most once: the body is built from this bubble's current position
     * and velocity, then the reference is cleared so later calls do nothing.
     */
    protected void postRender() {
        if (bubbleToClone != null) {
            createBodyAndApplyImpulseForClonedBubble();
            bubbleToClone = null;
        }
    }

    public void cloneBubble() {
        // Needs bubbleGenerator to be set. The copy takes this bubble's view coordinates, and the
        // listener hears of it now, although its body only exists after postRender.
        bubbleToClone = bubbleGenerator.createBubbleCopy(this);
        bubbleToClone.setViewCoords(viewX, viewY);
        bubbleEventsListener.onBubbleCloned(bubbleToClone);
    }

    /**
     * Places the clone's body at this bubble's center, copies this bubble's body user data onto
     * it, and applies an impulse equal to this body's linear velocity, so this bubble must already
     * have a body.
     */
    private void createBodyAndApplyImpulseForClonedBubble() {
        bubbleToClone.setBody(physicsManager.createBallBody(new Vector2(viewX + viewRadius, viewY + viewRadius), viewRadius));
        addUserdataToNewBubble(bubbleToClone, (Box2DUserData) body.getUserData());
        bubbleToClone.getBody().applyLinearImpulse(body.getLinearVelocity(), bubbleToClone.getBody().getLocalCenter());
    }

    private void addUserdataToNewBubble(Bubble newBubble, Box2DUserData userData) {
        // A copy is used so the clone's data points at the clone while the original still points
        // at this bubble.
        Box2DUserData clonedBubbleUserData = userData.createCopy();
        clonedBubbleUserData.setParentObject(newBubble);
        newBubble.getBody().setUserData(clonedBubbleUserData);
    }

    /**
     * Marks only this bubble and its direct neighbours; it does not recurse.
     */
    public void checkSelfAndAllNeighbours() {
        checked = true;

        for (Bubble neighbour : neighbours) {
            if (!neighbour.isChecked()) {
                neighbour.setChecked(true);
            }
        }
    }

    /**
     * Flood mark that expands only into neighbours on the same or a lower row index: with this
     * bubble at i = 3, a neighbour at i = 4 is marked but not walked, while one at i = 2 or 3 is
     * walked. Marking a neighbour before recursing keeps cycles in the graph from revisiting it.
     */
    public void checkSelfAndLeftRightTopNeighboursRecursively() {
        checked = true;

        for (Bubble neighbour : neighbours) {
            if (!neighbour.isChecked()) {
                neighbour.setChecked(true);

                if (neighbour.getI() <= i) {
                    neighbour.checkSelfAndLeftRightTopNeighboursRecursively();
                }
            }
        }
    }

    /**
     * Each neighbour is told it was activated before the link is removed on both sides; the
     * iterator's remove keeps the loop valid while the list shrinks, and the list ends empty.
     */
    public void onBubbleBangs() {
        Bubble neighbour;
        for (Iterator<Bubble> iterator = neighbours.iterator(); iterator.hasNext(); ) {
            neighbour = iterator.next();
            neighbour.onNeighbourActivated();
            neighbour.unregisterObserver(this);
            iterator.remove();
            neighboursCount--;
        }
    }

    /**
     * Depth-first search through unchecked neighbours that canChainWith accepts; the chain is
     * every bubble left with checked set.
     */
    public void searchForChains() {
        checked = true;

        for (Bubble neighbour : neighbours) {
            if (!neighbour.isChecked() && canChainWith(neighbour)) {
                neighbour.searchForChains();
            }
        }
    }
    
    /**
     * Same two-sided unlinking as onBubbleBangs, but without notifying the neighbours.
     */
    public void unregisterAllObservers() {
        for (Iterator<Bubble> iterator = neighbours.iterator(); iterator.hasNext();) {
            Bubble next = iterator.next();
            next.unregisterObserver(this);
            iterator.remove();
            neighboursCount--;
        }
    }

    public void registerLinkedObservers(List<Bubble> bubbles) {
        for (Bubble bubble : bubbles) {
            registerLinkedObserver(bubble);
        }
    }

    public void unregisterLinkedObservers(List<Bubble> bubbles) {
        for (Bubble bubble : bubbles) {
            unregisterLinkedObserver(bubble);
        }
    }

    /**
     * A duplicate registration adds a second entry and raises the count again.
     */
    public void registerObserver(Bubble observer) {
        neighbours.add(observer);
        neighboursCount++;
    }

    /**
     * Links both sides so that each bubble lists the other.
     */
    public void registerLinkedObserver(Bubble observer) {
        observer.registerObserver(this);
        registerObserver(observer);
    }

    public void unregisterLinkedObserver(Bubble observer) {
        observer.unregisterObserver(this);
        unregisterObserver(observer);
    }

    /**
     * List.remove matches by equals, which compares position and matrix indices, so it removes the
     * first bubble at that place; the count drops even if no entry matched, so callers pass only
     * registered bubbles.
     */
    public void unregisterObserver(Bubble observer) {
        neighbours.remove(observer);
        neighboursCount--;
    }

    /**
     * viewX and viewY are the bubble's lower corner, so adding the radius gives the center; each
     * call returns a new vector.
     */
    public Vector2 getBubbleCenter() {
        return new Vector2(viewX + viewRadius, viewY + viewRadius);
    }

    /**
     * Goes through setViewCoords so that subclasses see the move.
     */
    public void moveVertically(float cellHeight) {
        setViewCoords(viewX, viewY + cellHeight);
    }

    /**
     * The body's user data, expected to be a Box2DUserData, is pointed at this bubble before the
     * listener gets the cut-off with a random side impulse; onBodyCreated runs last.
     */
    public void createBubbleBody() {
        body = physicsManager.createBallBody(new Vector2(viewX + viewRadius, viewY + viewRadius), viewRadius);
        ((Box2DUserData) body.getUserData()).setParentObject(this);
        bubbleEventsListener.onBubbleCutOff(this, PhysicsHelper.createRandomSideImpulseForFallingBubble());
        onBodyCreated();
    }

    public void applyImpulseToBubble(Vector2 impulse) {
        body.applyLinearImpulse(impulse, body.getLocalCenter());
    }

    /**
     * Debug dump of the matrix position and the linked neighbours to standard output.
     */
    public void printAllObservers() {
        System.out.print("Bubble at (" + i + ", " + j + ")" + ", observers - " + neighboursCount + ": ");

        for (Bubble observer : neighbours) {
            System.out.print("(" + observer.i + ", " + observer.j + ") ");
        }

        System.out.print("\n");
    }
    
    /**
     * Truncates both coordinates toward zero at two decimals, so 1.23789 becomes 1.23 and -0.456
     * becomes -0.45, then notifies subclasses of the new position.
     */
    public void correctBubbleFloatCoordinates() {
        viewX = new BigDecimal(viewX).setScale(2, RoundingMode.DOWN).floatValue();
        viewY = new BigDecimal(viewY).setScale(2, RoundingMode.DOWN).floatValue();
        onViewPositionChanged(viewX, viewY);
    }
    
    public static void setPhysicsManager(Box2DManager physicsManager) {
        Bubble.physicsManager = physicsManager;
    }

    /**
     * Two bubbles are equal when their view coordinates and matrix indices match; color and
     * subtype are ignored.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = false;

        if (o instanceof Bubble) {
            Bubble bubble = (Bubble) o;
            equal = (viewX == bubble.viewX && viewY == bubble.viewY && i == bubble.i && j == bubble.j);
        }

        return equal;
    }

    /**
     * Starts with no neighbours, a count of zero and no body until createBubbleBody or setBody
     * runs.
     */
    public Bubble(boolean mistable, BubbleColor color) {
        this.mistable = mistable;
        this.color = color;
        neighbours = new ArrayList<Bubble>();
    }

    public List<Bubble> getNeighbours() {
        return neighbours;
    }

    public Body getBody() {
        return body;
    }

    public int getNeighboursCount() {
        return neighboursCount;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setViewCoords(float viewX, float viewY) {
        this.viewX = viewX;
        this.viewY = viewY;
        onViewPositionChanged(viewX, viewY);
    }

    public void setMatrixPosition(int i, int j) {
        this.i = i;
        this.j = j;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isMistable() {
        return mistable;
    }

    public void setMistable(boolean mistable) {
        this.mistable = mistable;
    }

    public float getViewX() {
        return viewX;
    }

    /**
     * Takes an int and, unlike setViewCoords, does not call onViewPositionChanged.
     */
    public void setViewX(int viewX) {
        this.viewX = viewX;
    }

    public float getViewY() {
        return viewY;
    }

    /**
     * Like setViewX, this does not notify subclasses.
     */
    public void setViewY(int viewY) {
        this.viewY = viewY;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public int getJ() {
        return j;
    }

    public void setJ(int j) {
        this.j = j;
    }

    public static float getViewWidth() {
        return viewWidth;
    }

    /**
     * Changes only the width; viewRadius, viewHeight and scaleRatio keep the values computed at
     * class load.
     */
    public static void setViewWidth(int viewWidth) {
        Bubble.viewWidth = viewWidth;
    }

    public static float getViewHeight() {
        return viewHeight;
    }

    public static void setViewHeight(int viewHeight) {
        Bubble.viewHeight = viewHeight;
    }

    public BubbleColor getColor() {
        return color;
    }

    public void setColor(BubbleColor color) {
        this.color = color;
    }

    /**
     * Instance accessor for a value shared by all bubbles.
     */
    public float getScaleRatio() {
        return scaleRatio;
    }

    public static void setScaleRatio(float scaleRatio) {
        Bubble.scaleRatio = scaleRatio;
    }

    public static void setBubbleEventsListener(BubbleEventsListener bubbleEventsListener) {
        Bubble.bubbleEventsListener = bubbleEventsListener;
    }

    public static void setBubbleGenerator(LevelBubbleGenerator bubbleGenerator) {
        Bubble.bubbleGenerator = bubbleGenerator;
    }

    public static float getViewRadius() {
        return viewRadius;
    }

    public static GameScreenSoundPlayer getSoundManager() {
        return soundManager;
    }

    public static void setSoundManager(GameScreenSoundPlayer soundManager) {
        Bubble.soundManager = soundManager;
    }
}
