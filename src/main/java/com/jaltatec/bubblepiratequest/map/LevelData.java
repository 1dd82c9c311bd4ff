package com.jaltatec.bubblepiratequest.map;

/**
 * Plain data holder for one level row as the map draws its marks. Coordinates are stored as the
 * adapters read them, already shifted by the map delta.
 */
public class LevelData 
{
	/**
	 * Every field stays at 0 until the adapter sets it. Nothing here checks its range.
	 */
	private int id;
	private int order;
	private int area;
	/**
	 * The level type codes that MapObjects chooses the mark by.
	 */
	private int type;
	/**
	 * Landmark prize kind, for landmark levels only.
	 */
	private int lmtype;
	/**
	 * invId and invPrize are stored exactly as the row gives them.
	 */
	private int invId;
	private int invPrize;
	private float x;
	private float y;
	/**
	 * unlockStars, stat and gainedStars are stored as read. Nothing here derives one from another
	 * or checks them against each other.
	 */
	private int unlockStars;
	private int stat;
	private int gainedStars;
	
	public void setId(int id) {
		this.id = id;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public int getArea() {
		return area;
	}
	public void setArea(int area) {
		this.area = area;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getLmtype() {
		return lmtype;
	}
	public void setLmtype(int lmtype) {
		this.lmtype = lmtype;
	}
	public int getInvId() {
		return invId;
	}
	public void setInvId(int invId) {
		this.invId = invId;
	}
	public int getInvPrize() {
		return invPrize;
	}
	public void setInvPrize(int invPrize) {
		this.invPrize = invPrize;
	}
	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		this.y = y;
	}
	public int getUnlockStars() {
		return unlockStars;
	}
	public void setUnlockStars(int unlockStars) {
		this.unlockStars = unlockStars;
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
}
