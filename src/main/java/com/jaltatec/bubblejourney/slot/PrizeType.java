/*
 * Lists the three kinds of reward a Prize can carry.
 */
package com.jaltatec.bubblejourney.slot;

public enum PrizeType {
	COINS, LIFE, SCROLL
}
