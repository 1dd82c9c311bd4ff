/*
 * Holds one prize as a PrizeType plus an amount; the copy constructor duplicates both fields, and
 * applyMultiplier scales the amount in place.
 */
package com.jaltatec.bubblejourney.slot;

public class Prize {
	
	private PrizeType type;
	private int count;

	
	public Prize(PrizeType type, int count) {
		this.type = type;
		this.count = count;
	}

	public Prize(Prize prize) {
		this.type = prize.getType();
		this.count = prize.getCount();
	}
	
	public PrizeType getType() {
		return type;
	}

	public void setType(PrizeType type) {
		this.type = type;
	}
		
	public int getCount() {
		return count;
	}


	public void setCount(int count) {
		this.count = count;
	}
	
	/**
	 * Integer multiply in place, e.g. count 5 with factor 3 becomes 15; a factor of 0 zeroes the
	 * count.
	 */
	public void applyMultiplier(int multiplyFactor){
		this.count *= multiplyFactor;
	}
	
	@Override
	public String toString() {
		return "Prize [type=" + type + ", count=" + count + ']';
	}
}
