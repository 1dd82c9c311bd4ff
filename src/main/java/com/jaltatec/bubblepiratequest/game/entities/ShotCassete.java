/*
 * Holds a queue of three bubbles for the cannon. The head sits at the carriage centre and the
 * others sit at two preview spots taken from the background config. Shooting, leftover release and
 * shuffling poll or reorder the linked list and append a fresh random ordinary bubble where
 * needed. They then snap every bubble to its key position and start a head-ball animation that
 * render advances one path point per frame. The remaining-shots counter is shared by the shot,
 * leftover, shuffle, render and text code, and getLeftoverBubble returns nothing until
 * calculateLeftoverBubbles has run.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.game.sound.GameScreenSoundPlayer;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.GeometryHelper;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils.ScrollTypes;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils.amuletTypes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Contains three balls visually:
 * - biggest ball in the carriage represents the bubble which will be shot next
 * - two smaller balls in left and right sides of the carriage represent preview bubbles, so the player
 * can see next and next next bubbles which will be shot
 */
public class ShotCassete extends GameEntity implements IAmuletsSetChangedListener{
	public static final int SHOTS_PREVIEW_AMULET = 2;
	public static final int SHOTS_PREVIEW_USUAL = 1;
	
	private final int MAX_VISIBLE_BUBBLES = 3;

	private Vector2 previewBubbleOneCoords;
	private Vector2 previewBubbleTwoCoords;

	private Vector2 carriageCenter; //center of the biggest bubble
	
	/**
	 * Points from preview spot one toward the carriage centre, indexed by currentMoveFrame while
	 * the head ball moves; totalMoveFrames is its size, and reaching it ends the animation.
	 */
	private List<Vector2> animationPath;
	private int totalMoveFrames;

	private GameScreenSoundPlayer soundPlayer;

	/** Is used in animation of changing queue of bubbles. **/
	private final float FRAMES_PER_METER = 2f;

	private Vector2 position;

	/**
	 * Degrees of spin added per animation frame, so frame 3 turns a ball to 120 degrees.
	 */
	private final int ROTATION_STEP = 40;
	/**
	 * Shots left as shown in the label; at zero no balls are drawn, and shots and leftovers only
	 * start an animation while it stays above zero.
	 */
	private int remainingBubbles;
	private int unUsedBubbles;//leftover bubbles still to be released, see calculateLeftoverBubbles()
	
	private int currentMoveFrame;
	private boolean headBallMoving;
	/**
	 * Flips for each back ball so neighbouring preview balls spin in opposite directions.
	 */
	private boolean reverse;

	private LevelBubbleGenerator creator;
	
	/**
	 * When set, shuffling rotates the whole queue instead of swapping the two front balls, and
	 * render draws both previews instead of one.
	 */
	private boolean foreseeAmulet;

	private BitmapFont font;
	private Vector2 remainingBallsTextCenter;
	private BitmapFont.TextBounds bounds;
	private float remainingBallsTextWidth;
	private float remainingBallsTextHeight;
	private int textX;
	private int textY;


	/**
	 * Highest queue index drawn as a preview in render; it is capped so no more previews show than
	 * there are shots left.
	 */
	private int startIndexForBallRendering;
	
	public ShotCassete(int shots, LevelBubbleGenerator creator, 
			TextureRegion carriageTexture, float bottomY, BitmapFont font, List<amuletTypes> amulets,
			List<ScrollTypes> scrolls, GameScreenSoundPlayer soundPlayer) {
		this.creator = creator;

		this.font = font;
		// This sets the colour on the passed font object itself, so any other user of that same
		// font draws in this colour too.
		this.font.setColor(new Color(0.2392f, 0.08235f, 0f, 1f));

		this.soundPlayer = soundPlayer;

		// Each bubble scroll adds its value once, because contains is tested once no matter how
		// often the scroll appears in the list.
		remainingBubbles = shots;
		if (scrolls.contains(ScrollTypes.Bubbles_5)){
			remainingBubbles	+= ScrollTypes.Bubbles_5.getScrollValue();
		}
		if (scrolls.contains(ScrollTypes.Bubbles_10)){
			remainingBubbles	+= ScrollTypes.Bubbles_10.getScrollValue();
		}
		if (amulets.contains(amuletTypes.Amulet_of_Foresight)) {
			foreseeAmulet = true;
		}
		
		sprite = new Sprite(carriageTexture);
		sprite.setSize(WorldConverter.convertToWorld(sprite.getWidth()),
				WorldConverter.convertToWorld(sprite.getHeight()));
		GraphicsScaler.scaleSpriteForScreen(sprite);
		// The carriage is centred horizontally with its bottom at bottomY; carriageCenter must be
		// computed after this, since it is read from the sprite's position.
		sprite.setPosition((WorldConverter.WORLD_WIDTH - sprite.getWidth()) / 2, bottomY);
		carriageCenter = getCarriageCenterWorldCoordinates();

		//get key coords from config
		GameLevelConfig.BackgroundConfig backgroundConfig = ConfigManager.getOriginConfig()
				.getBackgroundConfig();
		float scaledHeight = backgroundConfig.getWallpaperHeight();
		scaledHeight = GraphicsScaler.scaleHeightValue(scaledHeight);
		float x1 = WorldConverter.convertToWorld(backgroundConfig.getHandsCoords().x
				+ backgroundConfig.getPreviewBubbleOnePosition().x - GameUtils.getRightOffset() / 2f
				+ WorldConverter.SX_OFFSET);
		// Subtracting the hands and preview offsets from the scaled wallpaper height turns the
		// config's downward y offsets into an upward world y.
		float y1 = WorldConverter.convertToWorld(scaledHeight - backgroundConfig.getHandsCoords().y
				+ backgroundConfig.getHandsAnimationHeight() -
				backgroundConfig.getPreviewBubbleOnePosition().y - GameUtils.getBottomOffset() / 2f
				+ WorldConverter.SY_OFFSET);
		previewBubbleOneCoords = new Vector2(x1, y1);

		float x2 = WorldConverter.convertToWorld(backgroundConfig.getHandsCoords().x
				+ backgroundConfig.getPreviewBubbleTwoPosition().x - GameUtils.getRightOffset() / 2f
				+ WorldConverter.SX_OFFSET);
		float y2 = WorldConverter.convertToWorld(scaledHeight - backgroundConfig.getHandsCoords().y
				+ backgroundConfig.getHandsAnimationHeight() - backgroundConfig.getPreviewBubbleTwoPosition().y
				- GameUtils.getBottomOffset() / 2f + WorldConverter.SY_OFFSET);
		previewBubbleTwoCoords = new Vector2(x2, y2);

		Vector2 bubbleLayout = backgroundConfig.getBubbleLayoutPosition();
		Vector2 textLocal = backgroundConfig.getRemainingBallsLabelPosition();
		remainingBallsTextCenter = new Vector2(bubbleLayout.x + textLocal.x,  bubbleLayout.y
				+ textLocal.y - GameUtils.getBottomOffset());

		// Order matters: index 0 is the carriage, 1 and 2 are the previews, and
		// setupBubblesCoordinates puts queue bubble i on entry i.
		bubblesKeyPositions = new ArrayList<Vector2>();
		bubblesKeyPositions.add(carriageCenter);
		bubblesKeyPositions.add(previewBubbleOneCoords);
		bubblesKeyPositions.add(previewBubbleTwoCoords);

		bubblesInCassete = new LinkedList<Bubble>();
		// Needs bubblesKeyPositions filled first, since loading places the new bubbles on those
		// points.
		loadInitialBalls();

		refreshRemainigBallsTextCoordinates();

		createAnimationPath();
	}

	public void addBubbles(int nAdded){
		remainingBubbles += nAdded;
		refreshRemainigBallsTextCoordinates();
	}

	private List<Vector2> bubblesKeyPositions;
	private LinkedList<Bubble> bubblesInCassete;

	private void loadInitialBalls() {
		for (int i =0; i < 3; i++) {
			Bubble newBubble = creator.createRandomOrdinaryBubble();
			bubblesInCassete.add(newBubble);
		}
		setupBubblesCoordinates();
	}

	/**
	 * setViewCoords takes the lower-left corner, so each centre is shifted by the view radius: a
	 * key point (5, 2) with radius 0.5 gives a corner at (4.5, 1.5).
	 */
	private void setupBubblesCoordinates() {
		for (int i = 0; i < bubblesInCassete.size(); i++) {
			Vector2 temp = bubblesKeyPositions.get(i);
			bubblesInCassete.get(i).setViewCoords(temp.x - Bubble.getViewRadius(),
					temp.y - Bubble.getViewRadius());
			bubblesInCassete.get(i).correctBubbleFloatCoordinates();
		}
	}
	
	/**
	 * Only arms the animation; render moves the head along animationPath from frame 0.
	 */
	private void startMovingHeadBall() {
		headBallMoving = true;
		currentMoveFrame = 0;
	}
	
	/**
	 * Path from preview one to the carriage centre on the straight line between them.
	 */
	private void createAnimationPath() {
		animationPath = new ArrayList<Vector2>();
		
		float distance = GeometryHelper.getDistance(previewBubbleOneCoords, carriageCenter);
		float timeInFrames = FRAMES_PER_METER * distance;
		float fullX = previewBubbleOneCoords.x - carriageCenter.x - Bubble.getViewRadius();
		// The target is about two frames per world unit of distance, but the horizontal gap is
		// shortened by the radius, so the path gets more points. Example: preview (6, 4), centre
		// (3, 0), radius 0.5 gives distance 5, 10 frames, dx 0.25, and x runs 6, 5.75 … 3.25,
		// which is 12 points.
		float dx = fullX / timeInFrames;
		
		float y;
		for (float x = previewBubbleOneCoords.x; x > carriageCenter.x ; x -= dx) {
			y = GeometryHelper.getLineFunctionValue(previewBubbleOneCoords, carriageCenter, x);
			animationPath.add(new Vector2(x, y));
		}
		
		totalMoveFrames = animationPath.size();
	}
	
	/**
	 * @return coords needed to draw bullet at the centre of carriage
	 */
	public Vector2 getCarriageCenterWorldCoordinates() {
		// x is measured from the sprite's left edge, and y is measured down from its top edge,
		// which is why the local y is subtracted from the height.
		Vector2 localCoordinates = ConfigManager.getOriginConfig().getCannonConfig().getCarriageLocalCenter();
		float carriageCenterX = sprite.getX() + WorldConverter.convertToWorld(localCoordinates.x);
		float carriageCenterY = sprite.getY()
				+ (sprite.getHeight()
				- WorldConverter.convertToWorld(localCoordinates.y));
		return new Vector2(carriageCenterX, carriageCenterY);
	}
	
	/**
	 * @return reference to the bullet to be shot
	 */
	public Bubble getBubbleToShot() {
		Bubble result = bubblesInCassete.poll();
		// Decremented before refilling, so the shot that brings the count to zero starts no head
		// animation.
		remainingBubbles--;
		refreshRemainigBallsTextCoordinates();
		loadNewBubbleToCassete();
		soundPlayer.cannonShot();
		return result;
	}

	/**
	 * Each leftover bubble consumes two remaining shots.
	 * @return next leftover bubble or null if none are left
	 */
	public Bubble getLeftoverBubble(){
		Bubble result;
		if(unUsedBubbles>0){
			result = bubblesInCassete.poll();
			unUsedBubbles--;
			// Each leftover costs two shots, clamped at zero: starting from 5 shots, three
			// leftovers leave 3, then 1, then 0.
			remainingBubbles-=2;
			if(remainingBubbles<0)remainingBubbles =0;
			refreshRemainigBallsTextCoordinates();
			loadNewBubbleToCassete();
			soundPlayer.cannonShot();
		}
		else {
			result = null;
		}
		return result;
	}

	/**
	 * Add new bubble to the cassete.
	 */
	private void loadNewBubbleToCassete() {
		//add new bubble to the back of the cassete.
		bubblesInCassete.add(creator.createRandomOrdinaryBubble());
		// Snaps all bubbles, the new head included, to their key positions; during the animation,
		// render then overrides the head's position frame by frame.
		setupBubblesCoordinates();
		//start animation
		if(remainingBubbles > 0) {
			startMovingHeadBall();
		}
	}
	
	public void shuffleBalls() {
		// At one shot or fewer nothing changes and no sound plays.
		if (remainingBubbles > 1) { //make sense if we have more than one bubble in corridge
			if (foreseeAmulet) {//move the head ball to the back
				// Rotation: queue A, B, C becomes B, C, A.
				Bubble toBeSwapped = bubblesInCassete.poll();
				bubblesInCassete.add(toBeSwapped);
				setupBubblesCoordinates();
				startMovingHeadBall();
			}
			else {//swap the two front balls
				// Polling A and B, then pushing A and B in that order to the front, turns A, B, C
				// into B, A, C.
				Bubble toBeSwapped1 = bubblesInCassete.poll();
				Bubble toBeSwapped2 = bubblesInCassete.poll();
				bubblesInCassete.addFirst(toBeSwapped1);
				bubblesInCassete.addFirst(toBeSwapped2);
				setupBubblesCoordinates();
				startMovingHeadBall();
			}
			soundPlayer.bubbleChanged();
		}
	}
	
	public void loadSpecialBall(BubbleType type) {
		Bubble ball;
		ball = creator.createSpecialBubble(type);
		
		// The old head is discarded and replaced, while the shot count and the preview balls stay
		// as they were.
		bubblesInCassete.poll(); //poll head
		bubblesInCassete.addFirst(ball); // paste a new special into head.
		
		bubblesInCassete.getFirst().setViewCoords(carriageCenter.x - Bubble.getViewRadius(),
				carriageCenter.y - Bubble.getViewRadius()); //send new head into carridge
	}

	public void calculateLeftoverBubbles(){
		// Half the shots, rounded up: 4 gives 2, 5 gives 3, 0 gives 0.
		unUsedBubbles = remainingBubbles % 2 == 0 ? remainingBubbles/2 : (remainingBubbles+1)/2;
	}
	
	@Override
	public void render(SpriteBatch batch) {
		// The carriage is drawn first so the balls appear over it.
		sprite.draw(batch);
		
		if (remainingBubbles != 0) {
			if (headBallMoving) {
				// The head ball follows this frame's path point and turns by frame times
				// ROTATION_STEP.
				position = animationPath.get(currentMoveFrame);
				bubblesInCassete.getFirst().setViewCoords(position.x - Bubble.getViewRadius(), 
						position.y - Bubble.getViewRadius());
				bubblesInCassete.getFirst().render(batch);
				bubblesInCassete.getFirst().onRotateView(currentMoveFrame * ROTATION_STEP);
				
				//spin the balls remaining at the back, alternating direction
				reverse = true;
				// With three bubbles, index 2 spins by 360 minus the angle and index 1 by the
				// angle itself; index 0, the head, is skipped here.
				for (int i = bubblesInCassete.size() - 1; i > 0; i--) {
					if (!reverse) {
						bubblesInCassete.get(i).onRotateView(currentMoveFrame * ROTATION_STEP);
					} else {
						bubblesInCassete.get(i).onRotateView(360 - currentMoveFrame * ROTATION_STEP);
					}
					reverse = !reverse; //swap rotation
				}
				
				currentMoveFrame++;
				
				// The check runs after the increment, so the last path point drawn is index
				// totalMoveFrames - 1 before the head snaps to the carriage centre and every
				// rotation resets to 0.
				if (currentMoveFrame == totalMoveFrames) { //movement stops. Move bubble in on spot of carriage centre
					bubblesInCassete.getFirst().setViewCoords(carriageCenter.x - Bubble.getViewRadius(),
							carriageCenter.y - Bubble.getViewRadius()); //send new head into carridge
					bubblesInCassete.getFirst().onRotateView(0); // rotation reset
					bubblesInCassete.getFirst().correctBubbleFloatCoordinates();
					// reset rotation of the balls remaining at the back
					for (int i = bubblesInCassete.size() - 1; i > 0; i--) {
						bubblesInCassete.get(i).onRotateView(0); //rotation position correction
						bubblesInCassete.get(i).correctBubbleFloatCoordinates();
					}					
					headBallMoving = false;
				}
			} else { //corridge contains three still balls
				bubblesInCassete.getFirst().render(batch);
			}


			// With the usual three bubbles, foresight gives index 2 and otherwise index 1; the
			// loop draws down to index 1, so the head is never drawn twice.
			startIndexForBallRendering = foreseeAmulet ? bubblesInCassete.size()-1
					: bubblesInCassete.size()-2;
			// With 2 shots left only index 1 shows, and with 1 shot left the start becomes 0 and
			// no preview is drawn.
			if (startIndexForBallRendering > remainingBubbles-1) {
				startIndexForBallRendering = remainingBubbles-1;
			}
			// draw the visible preview balls
			for (int i = startIndexForBallRendering;
				 i > 0; i--) {
				bubblesInCassete.get(i).render(batch);
			}
		}
	}

	/**
	 * Caches the label position; it must rerun whenever remainingBubbles changes, because
	 * renderRemainingShotsText only reads textX and textY.
	 */
	private void refreshRemainigBallsTextCoordinates(){
		bounds = font.getBounds(Integer.valueOf(remainingBubbles).toString());
		remainingBallsTextWidth = bounds.width;
		remainingBallsTextHeight = bounds.height;
		// Subtracting half the text width centres the number horizontally, so "10" shifts further
		// left than "9".
		textX = (int) (remainingBallsTextCenter.x - remainingBallsTextWidth / 2
				- GameUtils.getRightOffset() / 2f + WorldConverter.SX_OFFSET);
		// Adding half the text height centres the text vertically, since BitmapFont.draw takes the
		// top edge; the bottom offset term is multiplied by zero and adds nothing.
		textY = (int) (remainingBallsTextCenter.y + remainingBallsTextHeight / 2
				- GameUtils.getBottomOffset() * 0 + WorldConverter.SY_OFFSET);
	}

	public void renderRemainingShotsText(SpriteBatch batch){
		font.draw(batch, Integer.valueOf(remainingBubbles).toString(), textX, textY);
	}
	
	public void switchForeseeAmulet() {
		foreseeAmulet = !foreseeAmulet;
	}
	/**
	 * This can only turn foresight on; a new set without the amulet leaves the current state
	 * unchanged.
	 */
	@Override
	public void onAmuletsSetChanged(List<amuletTypes> newAmulets) {
		// enable foresight if the amulet is in the new set
		if (newAmulets.contains(amuletTypes.Amulet_of_Foresight)) {
			foreseeAmulet = true;
		}
	}
	
	@Override
	public void dispose() {
		sprite = null;
		// The bubbles' own dispose methods are not called here.
		bubblesInCassete.clear();
		animationPath.clear();
		bubblesKeyPositions.clear();
	}

	public int getUnusedBubbles() {
		return unUsedBubbles;
	}
	
	public Bubble getCurrentBubble() {
		// Throws NoSuchElementException once dispose has emptied the queue.
		return bubblesInCassete.getFirst();
	}

	public boolean isForeseeAmulet() {
		return foreseeAmulet;
	}

	public int getShotsRemaining() {
		return remainingBubbles;
	}
}
