/*
 * Static catalogue of inventory items: string names, type and purchase-state codes, and two enums,
 * one of scrolls and one of amulets. Each enum constant carries an order number, a name, an
 * integer value and an on-screen flag. Lookups convert between a stored order number, a position
 * in values() and a name string. The order number and the position are different numberings, so a
 * caller must use the lookup that matches the number it holds. Scroll constants also hold bounds
 * and a value that can be changed at run time.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Rectangle;

public class InventoryUtils {

	/**
	 * Each name string is passed into the matching enum constant below and returned by that
	 * constant's name getter.
	 */
	public final static String Bubbles_5_Name = "Bubbles_5";
	public final static String Superball_Name = "Superball";
	public final static String Golden_Crab_Name = "Golden_Crab";
	public final static String Final_Frontier_Name = "Final_Frontier";
	public final static String Diamond_Crab_Name = "Diamond_Crab";
	public final static String Superball_plus_Name = "Superball_plus";
	public final static String Bubbles_10_Name = "Bubbles_10";

	public final static String Amulet_of_Accuracy_Name = "Amulet_of_Accuracy";
	public final static String Amulet_of_Life_Name = "Amulet_of_Life";
	public final static String Amulet_of_Tenacity_Name = "Amulet_of_Tenacity";
	public final static String Amulet_of_Observation_Name = "Amulet_of_Observation";
	public final static String Amulet_of_Wind_Name = "Amulet_of_Wind";
	public final static String Amulet_of_Foresight_Name = "Amulet_of_Foresight";
	public final static String Amulet_of_Assistance_Name = "Amulet_of_Assistance";
	public final static String Amulet_of_Skull_Name = "Amulet_of_Skull";
	public final static String Amulet_of_Magic_Name = "Amulet_of_Magic";
	public final static String Amulet_of_Cunning_Name = "Amulet_of_Cunning";
	public final static String Amulet_of_Plenty_Name = "Amulet_of_Plenty";
	public final static String Amulet_of_Immortality_Name = "Amulet_of_Immortality";

	public final static int SCROLLS_INVENTORY_TYPE = 3;
	public final static int AMULETS_INVENTORY_TYPE = 6;

	public final static int AMULETS_NOT_PURCHASED = 0;
	public final static int AMULET_PURCHASED = 1;

	public final static int SCROLL_ACTION_MAXLEVELCNT = 3;
	public final static int SCROLL_ACTION_MAXLEVELCNT_WITH_CHEST = 4;

	public final static int CHEST_INVENTORY_TYPE = 12;

	public static enum ScrollTypes {

		/**
		 * The arguments are order number, name, value and shown flag. Order numbers are not
		 * declaration positions: Superball has order 15 but position 1.
		 */
		Bubbles_5(5, Bubbles_5_Name, 5, false), Superball(15, Superball_Name, 3,
				true), Golden_Crab(3, Golden_Crab_Name, 2, false), Final_Frontier(
				14, Final_Frontier_Name, 3, false), Diamond_Crab(4,
				Diamond_Crab_Name, 2, false), Superball_plus(16,
				Superball_plus_Name, 5, true), Bubbles_10(6, Bubbles_10_Name,
				10, false);

		private int scrollOrderNum;
		private String scrollName;
		private int scrollValue;
		private boolean isShown;

		/**
		 * This stays null until setScrollBounds is called. Because it sits on an enum constant,
		 * the bounds and any changed value are shared by every user of that scroll.
		 */
		private Rectangle scrollBounds;

		private ScrollTypes(int id, String name, int scrollValue,
				boolean isShownOnGameScreen) {

			scrollOrderNum = id;
			scrollName = name;
			this.scrollValue = scrollValue;
			isShown = isShownOnGameScreen;
		}

		public void setScrollBounds(Rectangle bounds) {

			scrollBounds = bounds;
		}

		public int getScrollOrderNum() {

			return scrollOrderNum;
		}

		public String getScrollName() {

			return scrollName;
		}

		public int getScrollValue() {

			return scrollValue;
		}

		public Rectangle getScrollBounds() {

			return scrollBounds;
		}

		/**
		 * This overwrites the value on the shared enum constant, so the change lasts for the rest
		 * of the process.
		 */
		public void setScrollValue(int value) {

			scrollValue = value;
		}

		public boolean isScrollShown() {

			return isShown;
		}

		/**
		 * Linear scan that returns null when no scroll has this order number, for example order 7.
		 */
		public static ScrollTypes getScrollTypeByOrderNum(int scrollOrder) {

			for (ScrollTypes scroll : values()) {
				if (scroll.getScrollOrderNum() == scrollOrder)
					return scroll;
			}

			return null;
		}

		/**
		 * Converts an order number to its position in values(), for example 14 gives 3 for
		 * Final_Frontier. It returns -1 when the number is absent.
		 */
		public static int getScrollTypeIndexByOrderNum(int scrollOrder) {

			ScrollTypes[] scrolls = values();

			for (int i = 0; i < scrolls.length; i++) {
				if (scrolls[i].getScrollOrderNum() == scrollOrder)
					return i;
			}

			return -1;
		}

		/**
		 * The cases must follow declaration order so the result matches values()[index]. Any index
		 * outside 0-6 throws.
		 */
		public static ScrollTypes getScrollTypeByIndex(int index) {

			switch (index) {
			case 0:
				return Bubbles_5;
			case 1:
				return Superball;
			case 2:
				return Golden_Crab;
			case 3:
				return Final_Frontier;
			case 4:
				return Diamond_Crab;
			case 5:
				return Superball_plus;
			case 6:
				return Bubbles_10;
			}
			throw new IllegalArgumentException("No such scroll type!");
		}
	}

	public static enum amuletTypes {

		/**
		 * Same argument layout as the scrolls: order number, name, value and shown flag.
		 */
		Amulet_of_Accuracy(9, Amulet_of_Accuracy_Name, 0, true), Amulet_of_Life(
				7, Amulet_of_Life_Name, 3, false), Amulet_of_Tenacity(8,
				Amulet_of_Tenacity_Name, 1, false),
		Amulet_of_Observation(10, Amulet_of_Observation_Name, 3, true), Amulet_of_Wind(
				19, Amulet_of_Wind_Name, 1, true), Amulet_of_Foresight(21,
				Amulet_of_Foresight_Name, 3, true), Amulet_of_Assistance(18,
				Amulet_of_Assistance_Name, 2, false), Amulet_of_Skull(24,
				Amulet_of_Skull_Name, 1, true), Amulet_of_Magic(22,
				Amulet_of_Magic_Name, 5, false), Amulet_of_Cunning(20,
				Amulet_of_Cunning_Name, 13, false), Amulet_of_Plenty(17,
				Amulet_of_Plenty_Name, 5, false), Amulet_of_Immortality(23,
				Amulet_of_Immortality_Name, 0, false);

		private int amuletOrderNum;
		private String amuletName;
		private int amuletValue;
		private boolean isShown;

		private amuletTypes(int id, String name, int value,
				boolean isShownOnGameScreen) {
			amuletOrderNum = id;
			amuletName = name;
			amuletValue = value;
			isShown = isShownOnGameScreen;
		}

		/**
		 * A blank or whitespace-only code yields null, and a null code fails on trim with a
		 * NullPointerException. The match itself uses the untrimmed code, so a padded name throws
		 * IllegalArgumentException.
		 */
		public static amuletTypes getAmuletByStringCode(String code) {

			if (code.trim().equals(""))
				return null;

			for (amuletTypes at : values()) {
				if (at.getAmuletName().equals(code))
					return at;
			}

			throw new IllegalArgumentException("No such amulet code - '" + code
					+ "'");
		}

		/**
		 * Positions 0-11 follow declaration order, and any other value throws.
		 */
		public static amuletTypes getAmuletTypeByIndex(int index) {

			switch (index) {
			case 0:
				return Amulet_of_Accuracy;
			case 1:
				return Amulet_of_Life;
			case 2:
				return Amulet_of_Tenacity;
			case 3:
				return Amulet_of_Observation;
			case 4:
				return Amulet_of_Wind;
			case 5:
				return Amulet_of_Foresight;
			case 6:
				return Amulet_of_Assistance;
			case 7:
				return Amulet_of_Skull;
			case 8:
				return Amulet_of_Magic;
			case 9:
				return Amulet_of_Cunning;
			case 10:
				return Amulet_of_Plenty;
			case 11:
				return Amulet_of_Immortality;
			}
			throw new IllegalArgumentException("No such amulet code!");
		}

		public int getAmuletOrderNum() {

			return amuletOrderNum;
		}

		public String getAmuletName() {

			return amuletName;
		}

		public int getAmuletValue() {

			return amuletValue;
		}

		public boolean isAmuletShown() {

			return isShown;
		}

		/**
		 * Returns the position in values(), or -1 when absent. For example, order 7 gives 1
		 * (Amulet_of_Life).
		 */
		public static int getAmuletTypeIndexByOrderNum(int amuletOrderNum) {

			amuletTypes[] amulets = values();

			for (int i = 0; i < amulets.length; i++) {
				if (amulets[i].getAmuletOrderNum() == amuletOrderNum)
					return i;
			}

			return -1;
		}

		public static amuletTypes getAmuletOfLife() {
			return Amulet_of_Life;
		}

		public static amuletTypes getAmuletOfMagic() {
			return Amulet_of_Magic;
		}

		public static amuletTypes getAmuletOfImmortality() {
			return Amulet_of_Immortality;
		}

	}
}
