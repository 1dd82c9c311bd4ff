/*
 * Holds one level's data as a mutable bean: its area, level ID and type, a name for each language,
 * the point thresholds for one, two and three stars, and the stars and points gained. Every field
 * is read and written through plain accessors that do no checks, and getLevelName picks a display
 * name from the locale code kept by GameUtils.
 */
package com.jaltatec.bubblepiratequest.map;

import com.jaltatec.bubblepiratequest.utils.GameUtils;

/**
 * Fields keep Java's defaults until a setter runs, so unset thresholds and gained counts read as
 * 0, and an unset name makes getLevelName return null.
 */
public class LevelInfo {

	/**
	 * Area ID
	 */
	private int areaId;

	/**
	 * Level ID
	 */
	private int levelId;

	/**
	 * Level type
	 */
	private int levelType;

	/**
	 * Russian name
	 */
	private String name_ru;

	/**
	 * English name
	 */
	private String name_en;

	/**
	 * German name
	 */
	private String name_ge;

	/**
	 * French name
	 */
	private String name_fr;

	/**
	 * Italian name
	 */
	private String name_it;

	/**
	 * Portuguese name
	 */
	private String name_po;

	/**
	 * Spanish name
	 */
	private String name_sp;

	/**
	 * Point count for 1 star
	 */
	private int star1Points;

	/**
	 * Point count for 2 stars
	 */
	private int star2Points;

	/**
	 * Point count for 3 stars
	 */
	private int star3Points;
	
	/**
	 * How many stars gained
	 */
	private int gainedStars;

	/**
	 * How many points gained
	 */
	private int gainedPoints;
	
	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public int getLevelType() {
		return levelType;
	}

	public void setLevelType(int levelType) {
		this.levelType = levelType;
	}

	public String getName_ru() {
		return name_ru;
	}

	public void setName_ru(String name_ru) {
		this.name_ru = name_ru;
	}

	public String getName_en() {
		return name_en;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public String getName_ge() {
		return name_ge;
	}

	public void setName_ge(String name_ge) {
		this.name_ge = name_ge;
	}

	public String getName_fr() {
		return name_fr;
	}

	public void setName_fr(String name_fr) {
		this.name_fr = name_fr;
	}

	public String getName_it() {
		return name_it;
	}

	public void setName_it(String name_it) {
		this.name_it = name_it;
	}

	public String getName_po() {
		return name_po;
	}

	public void setName_po(String name_po) {
		this.name_po = name_po;
	}

	public String getName_sp() {
		return name_sp;
	}

	public void setName_sp(String name_sp) {
		this.name_sp = name_sp;
	}

	public int getStar1Points() {
		return star1Points;
	}

	public void setStar1Points(int star1Points) {
		this.star1Points = star1Points;
	}

	public int getStar2Points() {
		return star2Points;
	}

	public void setStar2Points(int star2Points) {
		this.star2Points = star2Points;
	}

	public int getStar3Points() {
		return star3Points;
	}

	public void setStar3Points(int star3Points) {
		this.star3Points = star3Points;
	}
	
	public int getGainedStars() {
		return gainedStars;
	}

	public void setGainedStars(int gainedStars) {
		this.gainedStars = gainedStars;
	}
	
	public int getGainedPoints() {
		return gainedPoints;
	}

	public void setGainedPoints(int gainedPoints) {
		this.gainedPoints = gainedPoints;
	}

	/**
	 * Compares the current locale code with "ru" and "en"; "ru" yields name_ru, and every other
	 * code, "en" included, falls back to name_en.
	 */
	public String getLevelName(){
		// The locale and its code must be non-null here, since equals is called on the code and a
		// null would throw NullPointerException.
		if(GameUtils.getCurLocale().getLocaleCode().equals("ru"))
			return name_ru;
		else if(GameUtils.getCurLocale().getLocaleCode().equals("en"))
			return name_en;		
		// Example: a locale code of "fr" fails both tests and reaches this line, returning
		// name_en.
		return name_en;
	}
	
}
