/*
 * Drives three reels as one slot machine: it builds a RollView per reel from a row of STRIPE_SET
 * with growing spin lengths, draws the initial combination, and starts all three together in spin.
 * The owner calls update once per frame; while a spin runs the shared FrameBuffer is cleared
 * first, then each reel draws itself. Each reel reports its stop through onRollStopped, and when
 * no reels are left running the RollRotationObserver is told. Afterwards hideWonLinesElements
 * blanks the cells of won lines through each reel's display mask and redraws the combination.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Collection;
import java.util.List;

public class RollsController {
	
	/**
	 * Each table has one row of icon indices per reel (left, center, right); the rows differ in
	 * length and RollView cycles through them.
	 */
	public static final int[][] STRIPE_120 = new int[][]{
		{5, 2, 0, 1, 1, 2, 1, 4, 5, 7, 5, 0, 1, 3, 0, 0, 0, 6, 0, 4, 1, 3, 0, 1, 4, 7, 5, 0, 6, 1},	
		{7, 0, 1, 0, 4, 1, 6, 1, 0, 4, 3, 2, 5, 1, 1, 5, 0, 1, 5, 1, 4, 5, 2, 3, 7},
		{1, 0, 7, 3, 2, 0, 0, 6, 0, 4, 5, 0, 0, 0, 0, 0}
	};
	public static final int[][] STRIPE_130 = new int[][]{
		{6, 2, 0, 0, 1, 5, 5, 0, 7, 6, 1, 1, 3, 1, 5, 5, 0, 4, 1, 4, 7, 0, 0, 0, 2, 0, 1, 4, 1, 3},
		{3, 1, 1, 5, 1, 4, 7, 1, 6, 1, 7, 1, 2, 4, 1, 5, 5, 3, 2, 4, 5, 0},
		{0, 7, 0, 0, 0, 0, 5, 0, 0, 6, 3, 1, 2, 4, 0, 0},
	};
	public static final int[][] STRIPE_150 = new int[][]{
		{3, 0, 1, 1, 6, 3, 4, 1, 5, 1, 1, 1, 7, 5, 0, 5, 2, 4, 6, 5, 7, 0, 4, 1, 2},
		{2, 4, 1, 5, 3, 1, 1, 6, 0, 1, 1, 0, 4, 1, 4, 5, 5, 2, 7, 1, 3, 7, 5},	
		{5, 0, 6, 4, 1, 3, 0, 7, 0, 0, 0, 2, 0, 0, 0, 0}
	};
	public static final int[][] STRIPE_160 = new int[][]{
		{1, 1, 3, 3, 6, 1, 5, 2, 1, 1, 7, 0, 4, 5, 5, 7, 4, 5, 0, 4, 0, 1, 6, 1},
		{1, 2, 1, 5, 1, 4, 5, 4, 3, 4, 6, 7, 7, 1, 5, 0, 3, 1, 1, 1, 5},
		{0, 0, 2, 0, 7, 0, 6, 0, 3, 0, 1, 0, 4, 0, 5, 0}
	};
	public static final int[][] STRIPE_102 = new int[][]{
		{4, 1, 1, 2, 1, 5, 6, 2, 0, 1, 4, 1, 0, 0, 7, 1, 3, 3, 0, 1, 4, 6, 0, 0, 7, 0, 0},
		{0, 4, 2, 1, 1, 6, 0, 1, 1, 0, 1, 2, 7, 4, 7, 4, 5, 3, 1, 0, 1, 3},
		{0, 0, 0, 0, 0, 2, 0, 3, 0, 7, 4, 5, 1, 0, 0, 6}
	};	 
	/**
	 * The table the constructor hands to the reels.
	 */
	public static final int[][] STRIPE_SET = STRIPE_120;
	
	private final int TOTAL_ROLLS = 3;
	/**
	 * Longer spins further right make the reels stop from left to right, since all three share the
	 * same speed profile.
	 */
	private final int LEFT_ROLL_SPIN_CELLS = 20;
	private final int CENTER_ROLL_SPIN_CELLS = 30;
	private final int RIGHT_ROLL_SPIN_CELLS = 40;
	
	/**
	 * Fractions of a reel's spin length after which it slows to half and then to third speed.
	 */
	public static final float FAST_MOVE_LIMIT = 0.85F;
	public static final float MEDIUM_MOVE_LIMIT = 0.95F;
	/**
	 * Three cells show at rest; a mid-scroll frame draws four, partial ones included.
	 */
	public static final int MIN_CELLS_ON_SCREEN = 3;
	public static final int MAX_CELLS_ON_SCREEN = 4;
	
	private SpriteBatch batch;
	private FrameBuffer buffer;
	private RollView leftRoll;
	private RollView centerRoll;
	private RollView rightRoll;
	/**
	 * Reels still turning in the current spin; onRollStopped counts it down.
	 */
	private int currentRollsOnRun;
	private boolean spin;
	private RollRotationObserver rollRotationObserver;
	/**
	 * The combination last set, indexed [reel][cell]; it is redrawn after won lines are hidden.
	 */
	private int[][] currentCombination; 
	
	public RollsController(FrameBuffer buffer, SpriteBatch batch, SlotTextureLoader textureLoader,
			int[][] initCombination, RollRotationObserver rollRotationObserver, 
			Vector2 leftCoords, Vector2 centerCoords, Vector2 rightCoords) {
		this.batch = batch;
		this.buffer = buffer;
		this.rollRotationObserver = rollRotationObserver;
		this.currentCombination = initCombination;
		leftRoll = new RollView(RollsController.STRIPE_SET[0], buffer, textureLoader.getSlotIconsFullSize(), 
				leftCoords, LEFT_ROLL_SPIN_CELLS, this);
		centerRoll = new RollView(RollsController.STRIPE_SET[1], buffer, textureLoader.getSlotIconsFullSize(),
				centerCoords, CENTER_ROLL_SPIN_CELLS, this);
		rightRoll = new RollView(RollsController.STRIPE_SET[2], buffer, textureLoader.getSlotIconsFullSize(),
				rightCoords, RIGHT_ROLL_SPIN_CELLS, this);
		// Draws into the buffer at once, so the buffer and the batch must be usable during
		// construction.
		setSlotCombination(initCombination);
	}
	
	public void setSlotCombination(int[][] combination){
		leftRoll.presentSlotPictures(combination[0], batch);
		centerRoll.presentSlotPictures(combination[1], batch);
		rightRoll.presentSlotPictures(combination[2], batch);
	}
	
	/**
	 * Old hides are cleared first so that the new result is not drawn with blank cells left from
	 * the last win.
	 */
	public void spin(int[][] slotCombination){
		spin = true;
		clearCellsHide();
		currentCombination = slotCombination;
		leftRoll.spin(slotCombination[0]);
		centerRoll.spin(slotCombination[1]);
		rightRoll.spin(slotCombination[2]);
		currentRollsOnRun = TOTAL_ROLLS;
	}
	
	/**
	 * The buffer is cleared only while spinning: a moving reel must erase its previous scroll
	 * position, while a resting reel redraws the same pictures.
	 */
	public void update(){
		if (spin) {
			clearBuffer();
		}
		leftRoll.update(batch);
		centerRoll.update(batch);
		rightRoll.update(batch);
	}

	public Rectangle getRollsBounds(){
		return new Rectangle(
			leftRoll.getPosition().x, leftRoll.getPosition().y, 
			(rightRoll.getPosition().x + rightRoll.getRollWidth()) - leftRoll.getPosition().x, leftRoll.getRollHeight());
	}
	
	/**
	 * Each RollView calls this on the update after it stops; the third call in a spin ends it,
	 * e.g. left, then center, then right.
	 */
	public void onRollStopped(){
		currentRollsOnRun--;
		if (currentRollsOnRun == 0){
			spin = false;
			rollRotationObserver.onRollStop();
		}
	}
	
	private void clearBuffer(){
		buffer.begin();
        Gdx.gl20.glViewport(0, 0, buffer.getWidth(), buffer.getHeight());
        Gdx.gl20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl20.glEnable(GL20.GL_TEXTURE_2D);
        buffer.end();
	}
	
	/**
	 * A List argument picks this overload; both versions mask the cells first, then clear and
	 * redraw the whole combination so that the hidden cells show as empty.
	 */
	public void hideWonLinesElements(List<Integer> lineCodes) {
		for (int i = 0, max = lineCodes.size(); i < max; i++) {
			hideWonLine(lineCodes.get(i));
		}
		clearBuffer();
		setSlotCombination(currentCombination);
	}
	
	public void hideWonLinesElements(Collection<Integer> lineCodes) {
		for (Integer code : lineCodes) {
			hideWonLine(code);
		}
		clearBuffer();
		setSlotCombination(currentCombination);
	}
	
	public void clearCellsHide(){
		leftRoll.resetDisplayMask();
		centerRoll.resetDisplayMask();
		rightRoll.resetDisplayMask();
	}

	/**
	 * Codes map to lines with cell 0 at the top: 0 middle row, 1 bottom row, 2 top row, 3
	 * bottom-left to top-right diagonal, 4 top-left to bottom-right diagonal; any other code
	 * throws.
	 */
	private void hideWonLine(int lineCode) {
		switch (lineCode) {
		case 0:
			hideHorizontalLine(1);
			break;
		case 1:
			hideHorizontalLine(2);
			break;
		case 2:
			hideHorizontalLine(0);
			break;
		case 3:
			hideBTDiagonalLine();
			break;
		case 4:
			hideTBDiagonalLine();
			break;
		default:
			throw new  IllegalStateException("No such code for line - " + lineCode);
		}
	}

	/**
	 * Left and center are always blanked, but the right cell only if it shows the same icon as the
	 * center; e.g. center 4 and right 6 leaves the right cell visible.
	 */
	private void hideHorizontalLine(int i) {
		leftRoll.setCellsDisplayMask(i);
		centerRoll.setCellsDisplayMask(i);
		if (rightRoll.getElementAt(i) == centerRoll.getElementAt(i))
			rightRoll.setCellsDisplayMask(i);
	}

	private void hideTBDiagonalLine() {
		leftRoll.setCellsDisplayMask(0);
		centerRoll.setCellsDisplayMask(1);	
		if (rightRoll.getElementAt(2) == centerRoll.getElementAt(1))
			rightRoll.setCellsDisplayMask(2);
	}

	private void hideBTDiagonalLine() {
		leftRoll.setCellsDisplayMask(2);
		centerRoll.setCellsDisplayMask(1);			
		if (rightRoll.getElementAt(0) == centerRoll.getElementAt(1))
			rightRoll.setCellsDisplayMask(0);
	}

	public boolean isSpin() {
		return spin;
	}

	public void setBatch(SpriteBatch batch) {
		this.batch = batch;
	}

	/**
	 * Each reel keeps its own reference, so the new buffer is passed on to all three.
	 */
	public void setBuffer(FrameBuffer buffer) {
		this.buffer = buffer;
		leftRoll.setBuffer(buffer);
		centerRoll.setBuffer(buffer);
		rightRoll.setBuffer(buffer);
	}
	
	/**
	 * The first argument picks the reel (0 left, 1 center, 2 right), and the second is passed on
	 * as the cell index counted from the top.
	 */
	public Vector2 getCellCenter(int row, int col){
		Vector2 cellCenter;
		switch (row) {
		case 0:
			cellCenter = leftRoll.getCellCenter(col);
			break;
		case 1:
			cellCenter = centerRoll.getCellCenter(col);
			break;
		case 2:
			cellCenter = rightRoll.getCellCenter(col);
			break;
		default:
			throw new IllegalArgumentException("No such row code - " + row);
		}
		return cellCenter;
	}

	
	/**
	 * Notified from onRollStopped once all three reels of a spin have stopped.
	 */
	public static interface RollRotationObserver {
		
		abstract void onRollStop();
		
	}
}
