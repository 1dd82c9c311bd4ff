/*
 * Evaluates a slot roll and tracks the bet multiplier. A 3x3 grid of symbol values is cut into as
 * many pay lines as the current level allows, and each line is matched against the SlotConfig
 * prize combinations. The line constants fix the order, so level N checks only the first N lines.
 * Separately, a bet multiplier that callers raise, lower or reset scales the coin entries of a
 * fixed prize table.
 */
package com.jaltatec.bubblejourney.slot;

import com.jaltatec.bubblejourney.slot.SlotConfig.Prizes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlotAnalyzer {

	/**
	 * Line indexes in evaluation order; extractGameLine supports only these five, so level must
	 * stay between 0 and 5.
	 */
	public static final int CENTER_LINE = 0;
	public static final int BOTTOM_LINE = 1;
	public static final int TOP_LINE = 2;
	public static final int BOTTOM_TOP_DIAG = 3;
	public static final int TOP_BOTTOM_DIAG = 4;

	/**
	 * Base prize table, kept unscaled; the multiplier is applied to new Prize objects built from
	 * these entries.
	 */
	private Prize[] prizes = {new Prize(PrizeType.COINS, 500),
			new Prize(PrizeType.COINS, 500),
			new Prize(PrizeType.COINS, 1000),
			new Prize(PrizeType.COINS, 1000),
			new Prize(PrizeType.COINS, 2000),
			new Prize(PrizeType.COINS, 1200),
			new Prize(PrizeType.COINS, 2400),
			new Prize(PrizeType.COINS, 1500),
			new Prize(PrizeType.COINS, 3000),
			new Prize(PrizeType.COINS, 2000),
			new Prize(PrizeType.COINS, 4000),
			new Prize(PrizeType.LIFE, 1),
			new Prize(PrizeType.LIFE, 2),
			new Prize(PrizeType.SCROLL, 1)};

	private int betMultiplier = 1;
	/**
	 * Number of pay lines checked per roll, set by the constructor or setGameLevel.
	 */
	private int level;

	public SlotAnalyzer(int levelEnabled) {
		super();
		level = levelEnabled;
	}

	/**
	 * The result maps line index to prize, and lines with no match are left out. Prizes are
	 * scanned from the last enum constant down and the first match breaks the loop, so a later
	 * constant wins when several match the same line.
	 */
	public Map<Integer,Prizes> getWonCombinations(int[][] valuesOnRoll) {
		Map<Integer,Prizes> result = new HashMap<Integer, Prizes>();
		int[][] gameLinesCombinations = extractAvailableCombinations(valuesOnRoll);
		Prizes[] prizes = Prizes.values();
		for (int ind=0, max = gameLinesCombinations.length; ind<max; ind++) {
			int[] combination = gameLinesCombinations[ind];
			for (int prizeInd=prizes.length-1; prizeInd>=0; prizeInd--) {
				if (isLineWon(combination, prizes[prizeInd].getCombination())) {
					result.put(ind, prizes[prizeInd]);
					break;
				}
			}
		}

		return result;
	}

	public boolean isLineWon(int[] line, int[] winLine) {
		// 8 in the third position of a win line matches any symbol
		return line[0] == winLine[0]
				&& line[1] == winLine[1]
						&& (line[2] == winLine[2] || winLine[2] == 8);
	}

	/* Current level properties */
	private int[][] extractAvailableCombinations(int[][] valuesOnRoll) {
		// The inner arrays allocated here are replaced by the arrays extractGameLine returns.
		int[][] result = new int[level][3];
		for (int ind=0;ind<level; ind++) {
			result[ind] = extractGameLine(ind, valuesOnRoll);
		}

		return result;
	}

	/**
	 * The first grid index is the reel, since each line takes one value from reels 0, 1 and 2. The
	 * second index is the row: 0 for TOP_LINE, 1 for center, 2 for bottom. The diagonals mix these
	 * rows.
	 */
	private int[] extractGameLine(int lineNumber, int[][] valuesOnRoll) {
		int[] gameLine;
		switch (lineNumber) {
		case CENTER_LINE:
			gameLine = new int[]{valuesOnRoll[0][1], valuesOnRoll[1][1], valuesOnRoll[2][1]};
			break;
		case BOTTOM_LINE:
			gameLine = new int[]{valuesOnRoll[0][2], valuesOnRoll[1][2], valuesOnRoll[2][2]};
			break;
		case TOP_LINE:
			gameLine = new int[]{valuesOnRoll[0][0], valuesOnRoll[1][0], valuesOnRoll[2][0]};
			break;
		case BOTTOM_TOP_DIAG:
			gameLine = new int[]{valuesOnRoll[0][2], valuesOnRoll[1][1], valuesOnRoll[2][0]};
			break;
		case TOP_BOTTOM_DIAG:
			gameLine = new int[]{valuesOnRoll[0][0], valuesOnRoll[1][1], valuesOnRoll[2][2]};
			break;
		default:
			throw new IllegalArgumentException(String.format("No such line number - %s. Max is 5(-1)", lineNumber));
		}

		return gameLine;
	}

	/**
	 * Only COINS prizes get the multiplier; LIFE and SCROLL entries are left as they are.
	 */
	public void applyBetMultiplier(List<Prize> prizes) {
		for (int ind=0, max = prizes.size(); ind<max; ind++) {
			Prize prize = prizes.get(ind);
			if (prize.getType().equals(PrizeType.COINS)) {
				prize.applyMultiplier(betMultiplier);
			}
		}
	}

	public void onBetRaised() {
		betMultiplier++;
	}
	public void onBetTearDown() {
		betMultiplier--;
	}

	public void setGameLevel(int level) {
		this.level = level;
	}
	public void resetBetMultiplier() {
		// Puts the multiplier back to its starting value of 1.
		betMultiplier = 1;
	}

	/**
	 * Builds a fresh list each call so the base table stays unscaled; at multiplier 2 the coin
	 * entries are given 2 while the life and scroll entries are not.
	 */
	public List<Prize> getPrizesAccordingToCurrentBet() {
		List<Prize> result = new ArrayList<Prize>();
		for (int ind=0; ind<prizes.length; ind++) {
			result.add(new Prize(prizes[ind]));
		}
		applyBetMultiplier(result);

		return result;
	}
}
