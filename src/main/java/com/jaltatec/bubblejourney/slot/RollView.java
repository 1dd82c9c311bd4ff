/*
 * Animates one slot reel into a shared FrameBuffer and then keeps showing its final three symbols.
 * spin fills a sequence of icon indices that ends with the result, and each update call advances a
 * per-cell frame counter, drawing three whole or four partly clipped icons so the reel scrolls.
 * The reel slows near the end of its run, and once cellsToSpin cells have passed it marks itself
 * stopped and tells its RollsController on the following update. A display mask lets the
 * controller blank single resting cells.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;

public class RollView {
	
	/**
	 * Updates needed at full speed for one cell to scroll fully out; it also splits the icon
	 * height into quarter steps in getFragmentHeight.
	 */
	private final int FRAMES_TO_CHANGE = 4;
	
	private Texture[] icons;
	private boolean onRun;
	private int cellsMovedOut;
	private int currentCellFramesRendered;
	/**
	 * Icon indices of this reel's stripe; read with modulo, so a spin longer than the stripe wraps
	 * around it.
	 */
	private int[] allValues;
	private int cellsToSpin;
	private FrameBuffer buffer;
	private Vector2 position;
	private int fastMoveLimit;
	private int mediumMoveLimit;
	private long renderCalls;
	/**
	 * cellsToSpin stripe values followed by the result values; getPicturesToDraw reads a window of
	 * it starting at cellsMovedOut.
	 */
	private int[] rollingSequence;
	private RollsController controller;
	/**
	 * Set when the reel stops, so that the controller is told at the start of the next update
	 * rather than in the middle of drawing.
	 */
	private boolean needAlarmAboutRollStopped;
	private int[] currentCombination;
	/**
	 * One flag per resting cell, index 0 at the top; flagged cells are skipped when the resting
	 * combination is drawn.
	 */
	private boolean[] displayMask;
	


	public RollView(int[] allValues, FrameBuffer buffer, Texture[] icons, Vector2 position,
			int cellsToSpin, RollsController controller) {
		super();
		this.allValues = allValues;
		this.buffer = buffer;
		this.icons = icons;
		this.position = position;
		this.cellsToSpin = cellsToSpin;
		this.controller = controller;
		displayMask = new boolean[RollsController.MIN_CELLS_ON_SCREEN];
		rollingSequence = new int[cellsToSpin + RollsController.MIN_CELLS_ON_SCREEN];
		// Cell counts at which the reel drops to half and then third speed; e.g. 30 cells give 25
		// and 28, because the float products are truncated.
		fastMoveLimit = (int) (cellsToSpin * RollsController.FAST_MOVE_LIMIT);
		mediumMoveLimit = (int) (cellsToSpin * RollsController.MEDIUM_MOVE_LIMIT);
	}
	
	private void fillRollingSequence(int[] resultCombination){
		int i;
		// first spin through the stripe values - rolling sequence from it will be collected on rendering
		for (i = 0; i < cellsToSpin; i++){		
			rollingSequence[i] = allValues[i % allValues.length];
		}
		// and end of rolling sequence needs to be our result displayed on screen
		for (i = resultCombination.length-1; i >= 0; i--) {	
			rollingSequence[rollingSequence.length - i - 1] = resultCombination[i];
		}
	}
	
	public void update(SpriteBatch batch) {
		if(needAlarmAboutRollStopped){
			needAlarmAboutRollStopped = false;
			controller.onRollStopped();
		}
		if (onRun) { // for item view start offset looks weird - cause we show 3 icons, but generally we're rendering 4
			renderCalls++;
			// Pictures are chosen before the counters move, so each frame shows the position
			// reached by the previous update.
			int[] pictures = getPicturesToDraw(cellsMovedOut);
			// speed depends of how many cells we've already passed
			increaseFramesCountAccordingSpeed();
			presentSlotPictures(pictures, batch);
			// Order matters: a cell counts as moved out only after its fourth frame has been
			// drawn, and the stop check then sees the new count.
			checkIfCellCompletelyMovedOut();
			checkIfRollMovingEnd();
		} else if (currentCombination != null){
			presentSlotPictures(currentCombination, batch);
		}	
	}

	private void checkIfRollMovingEnd() {
		if (cellsMovedOut == cellsToSpin) {
			onRun = false;
			cellsMovedOut = 0;
			currentCellFramesRendered = 0;
			renderCalls = 0;
			needAlarmAboutRollStopped = true;
		}
	}

	private void checkIfCellCompletelyMovedOut() {
		if (currentCellFramesRendered == FRAMES_TO_CHANGE) {
			cellsMovedOut++;
			currentCellFramesRendered = 0;
		}
	}

	private void increaseFramesCountAccordingSpeed() {
		// At full speed each update adds a frame, so a cell takes 4 updates; the middle band adds
		// one on every second render call (8 updates per cell) and the last band on every third
		// (12).
		if (cellsMovedOut < fastMoveLimit) {
			currentCellFramesRendered++;
		} else if (cellsMovedOut >= fastMoveLimit && cellsMovedOut < mediumMoveLimit) {
			if (renderCalls % 2 == 0) {
				currentCellFramesRendered++;
			}
		} else {
			if (renderCalls % 3 == 0) {
				currentCellFramesRendered++;
			}
		}
	}
	
	public void presentSlotPictures(int[] selectedPictures, SpriteBatch batch){
		// The buffer is bound before the batch starts, and the batch ends first so its pending
		// sprites are flushed into the buffer while it is still bound.
		buffer.begin();
		batch.begin();
		// More than three pictures means a mid-scroll frame with a partial cell at the top and at
		// the bottom.
		if (selectedPictures.length > RollsController.MIN_CELLS_ON_SCREEN) {
			presentCellsWhenOffset(selectedPictures, batch);
		} else {
			presentCellsWithNoOffset(selectedPictures, batch);			
		}	
		batch.end();
		buffer.end();	
	}
	
	/**
	 * Stacks cells from the bottom up: index 0 is drawn lowest, and each next cell sits at the
	 * summed height of the fragments below it.
	 */
	private void presentCellsWhenOffset(int[] selectedPictures, SpriteBatch batch){
		float totalHeight = 0;
		for(int i = 0, max = selectedPictures.length; i < max; i++){
			Texture iconTexture = icons[selectedPictures[i]];
			float fragmentHeight = getFragmentHeight(iconTexture, i);
			float fragmentOriginY = getOriginYForIconFragment(iconTexture, fragmentHeight, i);
			// The region overload draws only the slice that starts at srcY fragmentOriginY and is
			// fragmentHeight tall, at that same on-screen height.
			batch.draw(
				iconTexture, 
				(int)position.x,  // x
				(int)(position.y + totalHeight),  // y
				iconTexture.getWidth(), 
				fragmentHeight, 
				0,  // origin X
				(int)fragmentOriginY,  // clip from bottom to smoothly scroll (on spinning)
				iconTexture.getWidth(),  // width of the fragment to draw
				(int)fragmentHeight, // display fragment and keep it's width
				false, // no flip
				false
			);	
			totalHeight += fragmentHeight;
		}
	}
	
	/**
	 * Draws index 0 at the top: the loop places the last index at position.y and works upward.
	 * Masked cells are not drawn, but their height is still added so the other cells keep their
	 * places.
	 */
	private void presentCellsWithNoOffset(int[] selectedPictures, SpriteBatch batch){
		float totalHeight = 0;
		for (int i = selectedPictures.length - 1; i >= 0; i--) {	
			Texture iconTexture = icons[selectedPictures[i]];	
			if (!displayMask[i]){
				batch.draw(
					iconTexture, 
					(int)position.x,  // x
					(int)(position.y + totalHeight)   // y
				);
			}
			totalHeight += iconTexture.getHeight();
		}
	}
	
	/**
	 * Texture rows count from the top edge, so the bottom cell keeps its upper slice (srcY 0) and
	 * the top cell its lower slice; for full-height middle cells the offset is 0.
	 */
	private float getOriginYForIconFragment(Texture texture, float fragmentHeight, int cellIndex){
		return cellIndex != 0 ? (texture.getHeight() - fragmentHeight) : 0; 
	}

	/**
	 * The bottom cell shrinks and the top cell grows in steps of the integer height/4; e.g. height
	 * 100 with 1 frame rendered gives 75, 100, 100 and 25, which add up to three cells.
	 */
	private float getFragmentHeight(Texture texture, int cellIndex){
		float fragmentHeight;
		if (cellIndex == 0){
			fragmentHeight = (FRAMES_TO_CHANGE - currentCellFramesRendered) * (texture.getHeight() / FRAMES_TO_CHANGE);
		} else if(cellIndex == RollsController.MAX_CELLS_ON_SCREEN-1){
			fragmentHeight = currentCellFramesRendered * (texture.getHeight() / FRAMES_TO_CHANGE);
		} else {	
			fragmentHeight = texture.getHeight();
		}
		return fragmentHeight;
	}

	/**
	 * With no partial frame only three cells fit, and their order is reversed to match the
	 * top-first drawing; otherwise four cells are returned bottom-first. The highest index read is
	 * cellsToSpin+2, the last slot, because running frames never have offset equal to cellsToSpin.
	 */
	private int[] getPicturesToDraw(int offset){
		int slotIconsCount;
		if (currentCellFramesRendered == 0) {   // when currentFrames == FRAMES_TO_CHANGE it falls on 0 point
			slotIconsCount = RollsController.MIN_CELLS_ON_SCREEN;
		} else {
			slotIconsCount = RollsController.MAX_CELLS_ON_SCREEN;
		}
		int[] result = new int[slotIconsCount];
		for(int i = 0; i < slotIconsCount; i++){
			result[slotIconsCount == RollsController.MIN_CELLS_ON_SCREEN ? slotIconsCount - 1 - i : i] = rollingSequence[offset + i];
		}
		return result;
	}

	/**
	 * The array itself is kept, not copied; it is what the resting state draws and what
	 * getElementAt reads.
	 */
	public void spin(int[] resultCombination) {
		onRun = true;
		fillRollingSequence(resultCombination);
		currentCombination = resultCombination;
	}

	public Vector2 getPosition() {
		return position;
	}
	
	/**
	 * Sizes come from icons[0] and are used for every cell.
	 */
	public float getRollWidth(){
		return icons[0].getWidth();
	}
	
	public float getRollHeight(){
		return icons[0].getHeight() * RollsController.MIN_CELLS_ON_SCREEN;
	}

	/**
	 * Row 0 is the top cell: y = position.y + (2.5 - row) * icon height, so row 2 gives the center
	 * of the bottom cell at 0.5 heights.
	 */
	public Vector2 getCellCenter(int row) {
		return new Vector2(position.x + icons[0].getWidth() / 2, position.y + (2 - row + 0.5F) * (icons[0].getHeight()));
	}
	
	/**
	 * Stays set until resetDisplayMask; the index must be between 0 and 2.
	 */
	public void setCellsDisplayMask(int index){
		displayMask[index] = true;
	}
	
	public void resetDisplayMask(){
		Arrays.fill(displayMask, false);
	}
	
	/**
	 * currentCombination is only set by spin, so this needs a spin to have been called first.
	 */
	public int getElementAt(int index){
		return currentCombination[index];
	}

	public void setBuffer(FrameBuffer buffer) {
		this.buffer = buffer;
	}
}
