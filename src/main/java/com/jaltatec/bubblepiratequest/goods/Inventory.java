/*
 * Holds one purchasable inventory entry whose fields are set once in the constructor; only stat
 * can change later, through setStat. Most getters return the stored values as they are. getName
 * rewrites line markers and getPrice turns scPrice into text. buyInventory, getMoney and
 * updateMoney are the only methods that go through the IDbAdapter.
 */
package com.jaltatec.bubblepiratequest.goods;

import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;

public class Inventory {
	/**
	 * buyInventory, getMoney and updateMoney dereference this directly, so they need a non-null
	 * adapter.
	 */
	IDbAdapter dbAdapter;
	private int id;
	private int type;
	private String name;
	private String items;
	private String description;
	private int scPrice;
	private int hcPrice;
	private int needLevel;
	private String flv;
	private String texturePath;
	private int rx;
	private int ry;
	private int rw;
	private int rh;
	private int stat;
	private String params;
	
	public Inventory (IDbAdapter dbAdapter, int id, int type, String name,
			 String description, String items, int scPrice, int hcPrice, int needLevel,
			 String flv, String texturePath, int rx, int ry, int rw, int rh, int stat, String params) {
		this.dbAdapter = dbAdapter;
		this.id = id;
		this.type = type;
		this.name = name; 
		this.items = items;
		this.description = description;
		this.scPrice = scPrice;
		this.hcPrice = hcPrice;
		this.needLevel = needLevel;
		this.flv = flv;
		this.texturePath = texturePath;
		this.rx = rx;
		this.ry = ry;
		this.rw = rw;
		this.rh = rh;
		this.stat = stat;
		this.params = params;
	}

	public String getTexturePath () {
		return texturePath;
	}
	
	public String getName () {
		// Returns null when name is null. Otherwise every literal "#10" becomes a newline, so
		// "Gold#10Ring" shows as "Gold" above "Ring". The stored name is left unchanged.
		String repName = name;
		if(name != null)
			repName = name.replace("#10", "\n");
		return repName;
	}
	
	public int getRx () {
		return rx;
	}
	
	public int getRy () {
		return ry;
	}
	
	public int getRw () {
		return rw;
	}
	
	public int getRh () {
		return rh;
	}
	
	/**
	 * Decimal text of scPrice, so 250 gives "250"; hcPrice plays no part.
	 */
	public String getPrice () {
		return "" + scPrice;
	}
	
	public int getInventoryPrice() {
		return scPrice;
	}
	
	public int getNeedLevel () {
		return needLevel;
	}
	
	public int getStat(){
		return stat;
		
	}
	
	public void setStat (int stat) {
		this.stat = stat;
		
	}

	public void buyInventory() {
		
		// Writes state 1 for this id through the adapter. The in-memory stat is not touched, so
		// getStat keeps its old value unless setStat is also called.
		dbAdapter.updateInventoryState(getId(), 1);
	}
	
	/**
	 * The adapter's getMoney takes no id, so this is one shared total, not this item's value.
	 */
	public int getMoney() {
		return dbAdapter.getMoney();
	}
	
	public void updateMoney(int newMoney) {
		dbAdapter.updateMoney(newMoney);
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getItems() {
		return items;
	}
	
	public String getParams() {
		return params;
	}
	
	public int getId() {
		return id;
	}

	public int getHcPrice() {
		return hcPrice;
	}
	
}
