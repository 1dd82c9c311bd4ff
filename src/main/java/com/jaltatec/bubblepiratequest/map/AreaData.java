/*
 * Plain mutable holder for one area's record: identity and order, name, a collection price,
 * positional floats, star counts, a status code, a type, and asset path strings. Every setter
 * stores its argument as given, with no range or null checks, and every getter returns the stored
 * field, so fields never set read as 0, 0f or null. The four AREA_TYPE constants list the type
 * codes, but setType accepts any int. Code comparing getType against them must handle other values
 * itself. The path fields are only strings here; this class loads nothing and checks no file.
 */
package com.jaltatec.bubblepiratequest.map;

public class AreaData 
{
	/**
	 * The codes run from 1 to 4, so the default 0 of an unset type matches none of them.
	 */
	public static final int AREA_TYPE_ORDINARY = 1;
	public static final int AREA_TYPE_TREASURE_ISLAND = 2;
	public static final int AREA_TYPE_SECRET = 3;
	public static final int AREA_TYPE_SLOT = 4;

	private int id;
	private int order;
	private String name;
	private int collectionPrice;
	private float cx;
	private float cy;
	private float bx;
	private float by;
	private float bw;
	private float bh;
	private float starx;
	private float stary;
	/**
	 * Status code copied as is; this class gives its values no meaning.
	 */
	private int stat;
	/**
	 * Stars are never compared here; gainedStars may exceed maxStars if set that way.
	 */
	private int gainedStars;
	private int maxStars;
	private int type;
	
	/**
	 * Asset locations as plain strings; empty or null values pass through unchanged.
	 */
	private String closedTexturePath;
	private String openTexturePath;
	private String cloudsPath;
	private String trailsPath;
	private String shipPath;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCollectionPrice() {
		return collectionPrice;
	}
	public void setCollectionPrice(int collectionPrice) {
		this.collectionPrice = collectionPrice;
	}
	public float getCx() {
		return cx;
	}
	public void setCx(float cx) {
		this.cx = cx;
	}
	public float getCy() {
		return cy;
	}
	public void setCy(float cy) {
		this.cy = cy;
	}
	public float getBx() {
		return bx;
	}
	public void setBx(float bx) {
		this.bx = bx;
	}
	public float getBy() {
		return by;
	}
	public void setBy(float by) {
		this.by = by;
	}
	public float getBw() {
		return bw;
	}
	public void setBw(float bw) {
		this.bw = bw;
	}
	public float getBh() {
		return bh;
	}
	public void setBh(float bh) {
		this.bh = bh;
	}
	public float getStarx() {
		return starx;
	}
	public void setStarx(float starx) {
		this.starx = starx;
	}
	public float getStary() {
		return stary;
	}
	public void setStary(float stary) {
		this.stary = stary;
	}
	public String getCloudsPath() {
		return cloudsPath;
	}
	public void setCloudsPath(String cloudsPath) {
		this.cloudsPath = cloudsPath;
	}
	public String getTrailsPath() {
		return trailsPath;
	}
	public void setTrailsPath(String trailsPath) {
		this.trailsPath = trailsPath;
	}
	public String getShipPath() {
		return shipPath;
	}
	public void setShipPath(String shipPath) {
		this.shipPath = shipPath;
	}
	public int getStat() {
		return stat;
	}
	public void setStat(int stat) {
		this.stat = stat;
	}
	public int getGainedStars() {
		return gainedStars;
	}
	public void setGainedStars(int gainedStars) {
		this.gainedStars = gainedStars;
	}
	public int getMaxStars() {
		return maxStars;
	}
	public void setMaxStars(int maxStars) {
		this.maxStars = maxStars;
	}
	public String getOpenTexturePath() {
		return openTexturePath;
	}
	public void setOpenTexturePath(String openTexturePath) {
		this.openTexturePath = openTexturePath;
	}
	public String getClosedTexturePath() {
		return closedTexturePath;
	}
	public void setClosedTexturePath(String closedTexturePath) {
		this.closedTexturePath = closedTexturePath;
	} 
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
