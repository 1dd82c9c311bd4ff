/*
 * Draws the win effects of a slot machine: highlight stripes over won lines, plus enlarged icons
 * with looping spark animations on the cells of those lines. The caller passes the won lines,
 * either as parallel code and prize lists or as a map, to lightWonLines, which marks stripes busy
 * and fades them through tweens on the shared TweenManager. It passes the same lines to
 * animateWonElements, which fills the icon and spark lists and builds one yoyo timeline. update
 * advances a single spark clock, render draws what is active, and skipAnimationIfLaunched kills
 * the timeline and empties the lists.
 */
package com.jaltatec.bubblejourney.slot;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SlotEffects {

    private Sprite[] highlightSprites;
    /**
     * Parallel to highlightSprites; a true entry makes renderHighlightLines draw that stripe.
     * Entries are set one at a time by getSpriteForLine but are only ever cleared all together.
     */
    private boolean[] busySign;
    private Rectangle slotBounds;
    private TweenManager manager;
    /**
     * Count of highlight timelines still running: incremented once per lit line, decremented by
     * each timeline's COMPLETE callback. When it reaches zero all stripes are hidden, so every
     * stripe lit together stays visible until the last one finishes.
     */
    private int linesHighlited;

    private final int FRAMES_H = 4;
    private final int FRAMES_V = 2;
    private final int TOTAL_FRAMES = FRAMES_H * FRAMES_V;

    private final float ANIMATION_DURATION_SEC = 0.5f;
    /**
     * The sheet splits into 4 x 2 = 8 frames, so each frame lasts 0.5 / 8 = 0.0625 s and one spark
     * loop takes half a second.
     */
    private final float FRAME_DURATION = ANIMATION_DURATION_SEC / TOTAL_FRAMES;

    private final int FULL_ROTATION_DEGREES = 360;
    private final int DIAG_ROTATION_DEGREES = 31;

    private Texture[] iconsTextures;
    private Texture sparksAnimationTexture;

    private List<Sprite> iconsSprites;
    private List<Sprite> animationSprites;
    private List<Animation> animations;

    private Timeline elementsAnimationTimeline;
    /**
     * One clock shared by every spark animation; animateWonElements resets it to zero so all
     * sparks start on frame 0 and stay in phase.
     */
    private float animationAccumulator;

    public SlotEffects(SlotTextureLoader textureLoader, Rectangle slotBounds, TweenManager manager) {
        this.slotBounds = slotBounds;
        this.manager = manager;
        iconsTextures = textureLoader.getSlotIconsFullSize();
        sparksAnimationTexture = textureLoader.getSparksAnimationTexture();

        iconsSprites = new ArrayList<>();
        animationSprites = new ArrayList<>();
        animations = new ArrayList<>();

        initGraphics(textureLoader.getWinLineStripes());
        // Sized only after initGraphics, because it needs the stripe count.
        busySign = new boolean[highlightSprites.length];
    }

    /**
     * Kills the elements animation timeline and releases the texture references.
     */
    public void dispose() {
        if (elementsAnimationTimeline != null) {
            elementsAnimationTimeline.kill();
        }
        sparksAnimationTexture = null;
        Arrays.fill(iconsTextures, null);
        iconsTextures = null;
    }


    private void initGraphics(Texture[] textures) {
        highlightSprites = new Sprite[textures.length];
        for (int i = 0, max = textures.length; i < max; i++) {
            Sprite line = new Sprite(textures[i]);
            setHighlightSpritePosition(i, line);
            highlightSprites[i] = line;
        }
    }

    private void setHighlightSpritePosition(int index, Sprite sprite) {
        // Vertical placement per stripe: 0 is centred on the slot, 1 is centred at 16% of the
        // height, and 2 at 82%. Stripes 3 and 4 start at the bottom and top edges and are rotated.
        // For example, with height 300 and stripe height 20, stripe 1 gets y = slot y + 48 - 10.
        // Any index above 4 throws.
        switch (index) {
            case 0: {
                sprite.setPosition(
                        slotBounds.x,
                        slotBounds.y + (slotBounds.height - sprite.getHeight()) / 2
                );
            }
            break;
            case 1: {
                sprite.setPosition(
                        slotBounds.x,
                        slotBounds.y + slotBounds.height * 0.16f - sprite.getHeight() / 2
                );
            }
            break;
            case 2: {
                sprite.setPosition(
                        slotBounds.x,
                        slotBounds.y + slotBounds.height * 0.82f - sprite.getHeight() / 2
                );
            }
            break;
            case 3: {
                sprite.setPosition(slotBounds.x, slotBounds.y - sprite.getHeight() / 2);
                // Moving the origin to the middle of the left end makes the rotation pivot at the
                // slot's corner instead of the stripe's centre.
                sprite.setOrigin(0, sprite.getHeight() / 2);
                sprite.setRotation(DIAG_ROTATION_DEGREES);
            }
            break;
            case 4: {
                sprite.setPosition(slotBounds.x, slotBounds.y + slotBounds.height - sprite.getHeight() / 2);
                sprite.setOrigin(0, sprite.getHeight() / 2);
                // 360 - 31 = 329 degrees, the mirror of stripe 3, so this stripe slopes the other
                // way from the top-left corner.
                sprite.setRotation(FULL_ROTATION_DEGREES - DIAG_ROTATION_DEGREES);
            }
            break;
            default:
                throw new IllegalArgumentException("no handler for index - " + index);
        }
    }

    /**
     * lineCodes and prizes are read at the same index, so prizes needs at least as many entries as
     * lineCodes. Lines with a SCROLL prize get no stripe and are not counted.
     */
    public void lightWonLines(final List<Integer> lineCodes, final List<Prize> prizes) {
        for (int i = 0, max = lineCodes.size(); i < max; i++) {
            if (!prizes.get(i).getType().equals(PrizeType.SCROLL)) {
                lightWonLine(lineCodes.get(i));
                linesHighlited++;
            }
        }
    }

    /**
     * Map variant: each key is the line code and indexes the stripe array directly.
     */
    public void lightWonLines(Map<Integer, SlotConfig.Prizes> linesWithPrizes) {
        for (Map.Entry<Integer, SlotConfig.Prizes> entry : linesWithPrizes.entrySet()) {
            if (!entry.getValue().getType().equals(PrizeType.SCROLL)) {
                lightWonLine(entry.getKey());
                linesHighlited++;
            }
        }
    }

    private void lightWonLine(int lineCode) {
        final Sprite s = getSpriteForLine(lineCode);
        createSpriteAnimationTimeline(s);
    }

    private Sprite getSpriteForLine(int lineCode) {
        // If a code repeats, the same stripe is flagged again and gets a second timeline, and both
        // count toward linesHighlited.
        busySign[lineCode] = true; // set busy
        return highlightSprites[lineCode];
    }

    /**
     * Update all currently animating animation sprites
     */
    public void update(float deltaTime) {
        // getKeyFrame with looping wraps the clock. At 0.53 s, 0.53 / 0.0625 = 8.48, frame 8 mod 8
        // gives frame 0.
        animationAccumulator += deltaTime;
        for (int i = 0, max = animations.size(); i < max; i++) {
            // animateCellElement appends to animations and animationSprites in pairs, so index i
            // refers to the same cell in both lists.
            animationSprites.get(i).setRegion(animations.get(i).getKeyFrame(animationAccumulator, true));
        }
    }

    /**
     * Order sets the layering: sparks draw over icons, and stripes draw over both.
     */
    public void render(SpriteBatch batch) {
        renderIconsSprites(batch);
        renderAnimationSprites(batch);
        renderHighlightLines(batch);
    }

    public void renderHighlightLines(SpriteBatch batch) {
        for (int i = 0, max = highlightSprites.length; i < max; i++) {
            if (busySign[i]) { // draw only busy
                highlightSprites[i].draw(batch);
            }
        }
    }

    public void renderIconsSprites(SpriteBatch batch) {
        for (int i = 0, max = iconsSprites.size(); i < max; i++) {
            iconsSprites.get(i).draw(batch);
        }
    }

    private void renderAnimationSprites(SpriteBatch batch) {
        for (int i = 0, max = animationSprites.size(); i < max; i++) {
            animationSprites.get(i).draw(batch);
        }
    }

    private void createSpriteAnimationTimeline(Sprite s) {
        // Tween type 3 rises 0 to 1 over 0.4 s, dips to 0.5 and back over 0.2 s, then falls to 0
        // over 0.4 s, one second in total.
        Timeline timeline = Timeline.createSequence();
        timeline.push(Tween.set(s, 3).target(0));
        timeline.push(Tween.to(s, 3, 0.4f).target(1));
        timeline.push(Tween.to(s, 3, 0.1f).target(0.5f));
        timeline.push(Tween.to(s, 3, 0.1f).target(1));
        timeline.push(Tween.to(s, 3, 0.4f).target(0));

        timeline.setCallbackTriggers(TweenCallback.COMPLETE);
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Runs only on COMPLETE, because of the trigger set above.
                linesHighlited--;
                if (linesHighlited == 0) {
                    clearBusySights();
                }
            }
        });
        timeline.start(manager);

    }

    private void clearBusySights() {
        Arrays.fill(busySign, false);
    }

    public void animateWonElements(final List<Integer> lineCodes, final List<Prize> prizes, final int[][] prizeCombination) {
        animationAccumulator = 0f;
        // A sequence that wraps one parallel block; each animated cell adds a nested sequence
        // inside it, so all icons scale at the same time.
        elementsAnimationTimeline = Timeline.createSequence();
        elementsAnimationTimeline.beginParallel();
        for (int i = 0, max = lineCodes.size(); i < max; i++) {
            if (!prizes.get(i).getType().equals(PrizeType.SCROLL)) {
                animateWonLine(lineCodes.get(i), prizeCombination);
            }
        }
        elementsAnimationTimeline.end();
        // Plays forward and then backward with no delay between legs, 999 times over.
        elementsAnimationTimeline.repeatYoyo(999, 0f);
        elementsAnimationTimeline.start(manager);
    }

    public void animateWonElements(Map<Integer, SlotConfig.Prizes> linesWithPrizes, final int[][] prizeCombination) {
        animationAccumulator = 0f;
        elementsAnimationTimeline = Timeline.createSequence();
        elementsAnimationTimeline.beginParallel();
        for (Map.Entry<Integer, SlotConfig.Prizes> entry : linesWithPrizes.entrySet()) {
            if (!entry.getValue().getType().equals(PrizeType.SCROLL)) {
                animateWonLine(entry.getKey(), prizeCombination);
            }
        }
        elementsAnimationTimeline.end();
        elementsAnimationTimeline.repeatYoyo(999, 0f);
        elementsAnimationTimeline.start(manager);
    }


    /**
     * Maps line codes to rows: code 0 is row 1 (middle), code 1 is row 2 (bottom), code 2 is row 0
     * (top). This matches the stripe heights of 50%, 16% and 82%.
     */
    private void animateWonLine(int lineCode, int[][] prizeCombination) {
        switch (lineCode) {
            case 0:
                animateHorizontalLine(1, prizeCombination);
                break;
            case 1:
                animateHorizontalLine(2, prizeCombination);
                break;
            case 2:
                animateHorizontalLine(0, prizeCombination);
                break;
            case 3:
                animateBTDiagonal(prizeCombination);
                break;
            case 4:
                animateTBDiagonal(prizeCombination);
                break;
            default:
                throw new IllegalArgumentException("Unknown line code - " + lineCode);
        }
    }

    /**
     * prizeCombination is indexed [column][row]. The top-left and centre cells are always
     * animated; the bottom-right cell is animated only when it matches the centre.
     */
    private void animateTBDiagonal(int[][] prizeCombination) {
        animateCellElement(0, 0, prizeCombination[0][0]);
        animateCellElement(1, 1, prizeCombination[1][1]);
        if (prizeCombination[1][1] == prizeCombination[2][2]) {
            animateCellElement(2, 2, prizeCombination[2][2]);
        }
    }

    /**
     * From bottom-left through the centre to top-right; the top-right cell,
     * prizeCombination[2][0], is animated only when it equals the centre.
     */
    private void animateBTDiagonal(int[][] prizeCombination) {
        animateCellElement(2, 0, prizeCombination[0][2]);
        animateCellElement(1, 1, prizeCombination[1][1]);
        if (prizeCombination[1][1] == prizeCombination[2][0]) {
            animateCellElement(0, 2, prizeCombination[2][0]);
        }
    }

    /**
     * The first two columns of the row are always animated; the third only when its code equals
     * the second column's.
     */
    private void animateHorizontalLine(int lineIndex, int[][] prizeCombination) {
        animateCellElement(lineIndex, 0, prizeCombination[0][lineIndex]);
        animateCellElement(lineIndex, 1, prizeCombination[1][lineIndex]);
        if (prizeCombination[1][lineIndex] == prizeCombination[2][lineIndex]) {
            animateCellElement(lineIndex, 2, prizeCombination[2][lineIndex]);
        }
    }

    /**
     * Each cell gets its own icon sprite, plus its own Animation and spark sprite built from a
     * fresh split of the spark sheet.
     */
    private void animateCellElement(int row, int cell, int elementCode) {
        Sprite s = createElementSprite(elementCode);
        float x = getCellX(cell, s.getWidth());
        float y = getCellY(row, s.getHeight());
        s.setPosition(x, y);
        iconsSprites.add(s);
        animateIcon(s);

        TextureRegion[] frames = GraphicHepler.splitTexturesToFrames(sparksAnimationTexture, FRAMES_V, FRAMES_H);
        Animation a = new Animation(FRAME_DURATION, frames);
        animations.add(a);

        // Starts on frame 0; update replaces the region on every tick.
        Sprite animationSprite = new Sprite(a.getKeyFrame(0f, true));
        float animationCenterX = x + s.getWidth() / 2;
        float animationCenterY = y + s.getHeight() / 2;
        // Centres the spark on the icon. For example, an icon at x = 100 with width 80 has its
        // centre at 140, so a spark 120 wide is placed at x = 80.
        animationSprite.setPosition(animationCenterX - animationSprite.getWidth() / 2, animationCenterY - animationSprite.getHeight() / 2);
        animationSprites.add(animationSprite);
    }


    /**
     * Must be called while animateWonElements has its parallel block open. It adds one 0.5 s
     * Cubic.OUT tween of type 2 toward (1.2, 1.2), which the outer yoyo then reverses.
     */
    private void animateIcon(Sprite s) {
        elementsAnimationTimeline.beginSequence();
        elementsAnimationTimeline.push(Tween.to(s, 2, 0.5f).target(1.2f, 1.2f).ease(Cubic.OUT));
        elementsAnimationTimeline.end();
    }

    private float getCellY(int rowIndex, float spriteHeight) {
        // Rows stack upward from the slot bottom by the icon height. With y = 50 and height 100,
        // row 0 is at 250 and row 2 at 50.
        return slotBounds.y + (2 - rowIndex) * spriteHeight;
    }

    private float getCellX(int cell, float spriteWidth) {
        // Cell 0 is left-aligned, 1 is centred, and any other value is right-aligned. With width
        // 300 and icon width 80, the cells sit at x, x + 110 and x + 220.
        return (cell == 0) ? slotBounds.x :
                (cell == 1) ? slotBounds.x + (slotBounds.width - spriteWidth) / 2 :
                        slotBounds.x + slotBounds.width - spriteWidth;
    }

    private Sprite createElementSprite(int elementCode) {
        // elementCode is used directly as an index into the full-size icon textures.
        return new Sprite(iconsTextures[elementCode]);
    }


    /**
     * Stops the elements animation and clears all animated sprites and highlights.
     */
    public void skipAnimationIfLaunched() {
        if (elementsAnimationTimeline != null) {
            // After the timeline is killed, the lists are cleared so update and render have
            // nothing left to process. The stripe timelines on the manager are left running.
            elementsAnimationTimeline.pause();
            elementsAnimationTimeline.kill();
        }
        iconsSprites.clear();
        animations.clear();
        animationSprites.clear();
        clearBusySights();
    }

}
