/*
 * One step of an animation sequence: which frame texture to show, and for how many render calls to
 * keep it.
 */
package com.jaltatec.bubblepiratequest.game.graphics;

public class AnimationFrame {
	
	/**
	 * 1-based, because AnimationPlayer shows frames[frameNumber - 1].
	 */
	private int frameNumber;
	/**
	 * Counted in render calls, not seconds.
	 */
	private int frameLength;
	
	public AnimationFrame(final int frameNumber, final int frameLength) {
				
		this.frameNumber = frameNumber;
		this.frameLength = frameLength;
	}

	public int getFrameNumber() {
		return frameNumber;
	}

	public void setFrameNumber(int frameNumber) {
		this.frameNumber = frameNumber;
	}

	public int getFrameLength() {
		return frameLength;
	}

	public void setFrameLength(int frameLength) {
		this.frameLength = frameLength;
	}

	@Override
	public String toString() {
		return "AnimationFrame [frameNumber=" + frameNumber + ", frameLength="
				+ frameLength + "]";
	}

}
