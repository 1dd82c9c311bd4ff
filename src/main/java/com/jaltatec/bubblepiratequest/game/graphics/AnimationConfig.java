/*
 * Holds six frame sequences: five alternative head sequences, one of which AnimationPlayer picks
 * at random for each head run, and one hands sequence. Each sequence is an array of AnimationFrame
 * entries whose lengths add up to the run's duration in render calls. Getters and setters pass the
 * array references through as they are, so later changes to a stored array show up in whatever
 * reads it.
 */
package com.jaltatec.bubblepiratequest.game.graphics;

public class AnimationConfig {

	/**
	 * The five head sequences are interchangeable; AnimationPlayer draws among them with equal
	 * chance.
	 */
	private AnimationFrame[] headAnimationOne;
	private AnimationFrame[] headAnimationTwo;
	private AnimationFrame[] headAnimationThree;
	private AnimationFrame[] headAnimationFour;
	private AnimationFrame[] headAnimationFive;
	private AnimationFrame[] handsAnimation;
	public AnimationFrame[] getHeadAnimationOne() {
		return headAnimationOne;
	}
	public void setHeadAnimationOne(AnimationFrame[] headAnimationOne) {
		this.headAnimationOne = headAnimationOne;
	}
	public AnimationFrame[] getHeadAnimationTwo() {
		return headAnimationTwo;
	}
	public void setHeadAnimationTwo(AnimationFrame[] headAnimationTwo) {
		this.headAnimationTwo = headAnimationTwo;
	}
	public AnimationFrame[] getHeadAnimationThree() {
		return headAnimationThree;
	}
	public void setHeadAnimationThree(AnimationFrame[] headAnimationThree) {
		this.headAnimationThree = headAnimationThree;
	}
	public AnimationFrame[] getHeadAnimationFour() {
		return headAnimationFour;
	}
	public void setHeadAnimationFour(AnimationFrame[] headAnimationFour) {
		this.headAnimationFour = headAnimationFour;
	}
	public AnimationFrame[] getHeadAnimationFive() {
		return headAnimationFive;
	}
	public void setHeadAnimationFive(AnimationFrame[] headAnimationFive) {
		this.headAnimationFive = headAnimationFive;
	}
	public AnimationFrame[] getHandsAnimation() {
		return handsAnimation;
	}
	public void setHandsAnimation(AnimationFrame[] handsAnimation) {
		this.handsAnimation = handsAnimation;
	}
		
	/**
	 * Stores all six sequences as given; AnimationPlayer iterates over every sequence it uses, so
	 * each one it picks must be a non-null array.
	 */
	private AnimationConfig(final AnimationFrame[] headAnimationOne,
			final AnimationFrame[] headAnimationTwo,
			final AnimationFrame[] headAnimationThree,
			final AnimationFrame[] headAnimationFour,
			final AnimationFrame[] headAnimationFive,
			final AnimationFrame[] handsAnimation) {
		
		
		this.headAnimationOne = headAnimationOne;
		this.headAnimationTwo = headAnimationTwo;
		this.headAnimationThree = headAnimationThree;
		this.headAnimationFour = headAnimationFour;
		this.headAnimationFive = headAnimationFive;
		this.handsAnimation = handsAnimation;		
	}
	
	
	
	
}
