/*
 * Static catalogue shared by the real and desktop billing helpers. Package arrays are indexed by
 * the UI's package number, and the two maps translate inventory ids into product ids. Each product
 * id also appears in `ItemsForSale`, which carries the price, display name and reporting id.
 * `BillingHelper` resolves those through `getItemByCode` once a purchase completes.
 */
package com.jaltatec.bubblepiratequest.billing;

import java.util.HashMap;

public class Purchases {
	public static class CoinsPackage {
		public final String id;
		public final int coinsAmount;
		
		public CoinsPackage(String id, int coinsAmount) {
			this.id = id;
			this.coinsAmount = coinsAmount;
		}
	}

	/**
	 * `coinsAmount` selects the desktop behaviour: when it is non-zero, all lives are restored and
	 * coins are added; when it is zero, only `livesAmount` lives are added.
	 */
	public static class LivesPackage {
		public final String id;
		public final int livesAmount;
		public final int coinsAmount;
		
		public LivesPackage(String id, int livesAmount, int coinsAmount) {
			this.id = id;
			this.livesAmount = livesAmount;
			this.coinsAmount = coinsAmount;
		}
	}
	
	/**
	 * Index order is the contract with callers: `buyCoins(0)` buys 5000 coins and `buyCoins(3)`
	 * buys 400000; the ids here must match `ItemsForSale` ids, or the purchase lookup finds
	 * nothing.
	 */
	public static final CoinsPackage[] COINS_PACKAGES = {
		new CoinsPackage("coins_pack_01", 5000),
        new CoinsPackage("coins_pack_11", 25000),
        new CoinsPackage("coins_pack_021", 150000),
        new CoinsPackage("coins_pack_031", 400000)
	};
	
	/**
	 * Index 0 adds one life and index 1 adds three; both have `coinsAmount` 0.
	 */
	public static final LivesPackage[] LIVES_PACKAGES = {
		new LivesPackage("lives_pack_01", 1, 0),
        new LivesPackage("lives_pack_11", 3, 0)
	};
	
	/**
	 * Keys are inventory ids: 7 to 10 and 17 to 24, with no entries for 11 to 16.
	 */
	public static final HashMap<Integer, String> amuletIdByInventoryId = new HashMap<Integer, String>();
	/**
	 * Keys 54 to 63 cover the chest inventory ids; the desktop stub also uses these keys to mark
	 * chests as opened.
	 */
	public static final HashMap<Integer, String> chestIdByInventoryId = new HashMap<Integer, String>();
	
	static {
		amuletIdByInventoryId.put(7, "amulet007");
		amuletIdByInventoryId.put(8, "amulet008");
		amuletIdByInventoryId.put(9, "amulet009");
		amuletIdByInventoryId.put(10, "amulet010");
		amuletIdByInventoryId.put(17, "amulet017");
		amuletIdByInventoryId.put(18, "amulet018");
		amuletIdByInventoryId.put(19, "amulet019");
		amuletIdByInventoryId.put(20, "amulet020");
		amuletIdByInventoryId.put(21, "amulet021");
		amuletIdByInventoryId.put(22, "amulet022");
		amuletIdByInventoryId.put(23, "amulet023");
		amuletIdByInventoryId.put(24, "amulet024");
	}
	
	static {
		chestIdByInventoryId.put(54, "chest54_life_plus_one");
		chestIdByInventoryId.put(55, "chest55_life_plus_two");
		chestIdByInventoryId.put(56, "chest56_chest_richness");
		chestIdByInventoryId.put(57, "chest57_chest_richness_big");
		chestIdByInventoryId.put(58, "chest58_chest_regeneration");
		chestIdByInventoryId.put(59, "chest59_chest_scrolls");
		chestIdByInventoryId.put(60, "chest60_chest_small_score");
		chestIdByInventoryId.put(61, "chest61_chest_large_score");
		chestIdByInventoryId.put(62, "chest62_chest_economy");
		chestIdByInventoryId.put(63, "chest63_chest_bomb");
	}
	
	/**
	 * Each constant holds its price, its product id (the string that the billing flow reports),
	 * its display name and the id passed to the statistics report.
	 */
	public static enum ItemsForSale {
		COINS_PACK_2500(0.99f, "coins_pack_01", "5,000 Coins Package", "25390774"),
		COINS_PACK_50000(19.99f, "coins_pack_021", "150,000 Coins Package", "25390776"),
		COINS_PACK_250000(49.99f, "coins_pack_031", "400,000 Coins Package", "25390778"),
		COINS_PACK_10000(3.99f, "coins_pack_11", "25,000 Coins Package", "25390782"),
		RESTORE_LIFE(1.00f, "lives_pack_01", "Restores one life", "25390784"),
		RESTORE_ALL_LIVES(1.67f, "lives_pack_11", "Restores all lives", "25390794"),
        AMULET_OF_LIFE(0.99f, "amulet007", "Amulet of Life", "25383076"),
        AMULET_OF_TENACITY(0.99f, "amulet008", "Amulet of Tenacity", "25383082"),
        AMULET_OF_ACCURACY(1.99f, "amulet009", "Amulet of Accuracy", "25383080"),
        AMULET_OF_OBSERVATION(1.99f, "amulet010", "Amulet of Observation", "25383086"),
        AMULET_OF_PLENTY(0.99f, "amulet017", "Amulet of Plenty", "25383090"),
        AMULET_OF_ASSISTANCE(0.99f, "amulet018", "Amulet of Assistance", "25383092"),
        AMULET_OF_WIND(0.99f, "amulet019", "Amulet of the Wind", "25383094"),
        AMULET_OF_CUNNING(0.99f, "amulet020", "Amulet of Cunning", "25383096"),
        AMULET_OF_FORESIGHT(0.99f, "amulet021", "Amulet of Foresight", "25383098"),
        AMULET_OF_MAGIC(0.99f, "amulet022", "Amulet of Magic", "25383100"),
        AMULET_OF_IMMORTALITY(4.99f, "amulet023", "Amulet of Immortality", "25383102"),
        AMULET_OF_SKULL(0.99f, "amulet024", "Amulet of the Skull", "25383104"),
        LIFE_CHEST_PLUS_1(5.0f, "chest54_life_plus_one", "Life Chest +1", "25383104"),
        LIFE_CHEST_PLUS_2(10.0f, "chest55_life_plus_two", "Life Chest +2", "25383104"),
        PLENTY_CHEST(15.0f, "chest56_chest_richness", "Plenty Chest", "25383104"),
        PLENTY_CHEST_BIG(15.0f, "chest57_chest_richness_big", "Plenty Chest Big", "25383104"),
        REGENERATION_CHEST(15.0f, "chest58_chest_regeneration", "Regeneration Chest", "25383104"),
        BOOSTER_CHEST(22.5f, "chest59_chest_scrolls", "Booster Chest", "25383104"),
        SMALL_SCORE_CHEST(12.5f, "chest60_chest_small_score", "Small Score Chest", "25383104"),
        HIGH_SCORE_CHEST(25.0f, "chest61_chest_large_score", "High Score Chest", "25383104"),
        THRIFTY_CHEST(25.0f, "chest62_chest_economy", "Thrifty Chest", "25383104"),
        BOMBERMAN_CHEST(12.5f, "chest63_chest_bomb", "Bomberman Chest", "25383104"),
        
        ;
        

		private float price;
		private String id;
		private String fullName;
		
		private String MATid;

		
		
		/**
		 * The value `BillingHelper` sends to `sendPurchaseReport` together with `getPrice`.
		 */
		public String getMATid() {
			return MATid;
		}

		public float getPrice() {
			return price;
		}

		public String getId() {
			return id;
		}
		
		public String getFullName() {
			return fullName;
		}

		ItemsForSale(float price, String id, String fullName, String MATid) {
			this.price = price;
			this.id = id;
			this.fullName = fullName;
			this.MATid = MATid;
		}
		
		/**
		 * A linear scan over all constants that returns the first one whose id equals `code`, or
		 * null if none does; for example, "lives_pack_11" returns RESTORE_ALL_LIVES.
		 */
		public static ItemsForSale getItemByCode(String code) {
			for (ItemsForSale item : values()) {
				if (item.getId().equals(code)) {
					return item;
				}
			}
			return null;
		}
	}
}
