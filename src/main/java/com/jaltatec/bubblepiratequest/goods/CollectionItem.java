/*
 * Public-field holder for one collection item: id, cnt, area, order, name, areaName, texturePath
 * and rx/ry/rw/rh, read and written directly with no getters.
 */
package com.jaltatec.bubblepiratequest.goods;

public class CollectionItem {
	
	public int id;
	public int cnt; 
	public int area;
	public int order;
	public int rx;
	public int ry;
	public int rw;
	public int rh;
	public String name;
	public String texturePath;
	public String areaName;
}
