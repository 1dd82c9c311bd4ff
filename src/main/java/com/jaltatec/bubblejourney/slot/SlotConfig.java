package com.jaltatec.bubblejourney.slot;

/**
 * The slot pay table. Symbols follow SlotTextures.ICONS_TEXTURES_NAMES: 0 parrot, 1 balls,
 * 2 crabs, 3 cannon, 4 wheel, 5 star, 6 heart, 7 chest; 8 in the third place matches any symbol.
 * A line wins the last listed combination it matches, so each three-of-a-kind follows its pair.
 */
public class SlotConfig {

	public enum Prizes {
		/**
		 * Each combination lists one symbol index per reel, and 8 may stand only in the third
		 * place. Balls have no three-of-a-kind entry, so three balls win TWO_BALLS.
		 */
		TWO_PARROTS(new int[]{0, 0, 8}, PrizeType.COINS, 500),
		TWO_BALLS(new int[]{1, 1, 8}, PrizeType.COINS, 500),
		THREE_PARROTS(new int[]{0, 0, 0}, PrizeType.COINS, 1000),
		TWO_CRABS(new int[]{2, 2, 8}, PrizeType.COINS, 1000),
		THREE_CRABS(new int[]{2, 2, 2}, PrizeType.COINS, 2000),
		TWO_CANNONS(new int[]{3, 3, 8}, PrizeType.COINS, 1200),
		THREE_CANNONS(new int[]{3, 3, 3}, PrizeType.COINS, 2400),
		TWO_WHEELS(new int[]{4, 4, 8}, PrizeType.COINS, 1500),
		THREE_WHEELS(new int[]{4, 4, 4}, PrizeType.COINS, 3000),
		TWO_STARS(new int[]{5, 5, 8}, PrizeType.COINS, 2000),
		THREE_STARS(new int[]{5, 5, 5}, PrizeType.COINS, 4000),
		TWO_HEARTS(new int[]{6, 6, 8}, PrizeType.LIFE, 1),
		THREE_HEARTS(new int[]{6, 6, 6}, PrizeType.LIFE, 2),
		/**
		 * Three chests also match this pair through the wildcard, so they win one scroll.
		 */
		TWO_CHESTS(new int[]{7, 7, 8}, PrizeType.SCROLL, 1);

		private final int[] combination;
		private final PrizeType type;
		private final int count;

		private Prizes(int[] combination, PrizeType type, int count) {
			this.combination = combination;
			this.type = type;
			this.count = count;
		}

		/**
		 * Returns the enum's own array, so writing into it changes the pay table for every caller.
		 */
		public int[] getCombination() {
			return combination;
		}

		public PrizeType getType() {
			return type;
		}

		/**
		 * Coins per unit of bet, or the number of lives or scrolls.
		 */
		public int getCount() {
			return count;
		}
	}
}
