/*
 * Loader contract with two boolean fill steps, for inventory types and for inventory, plus
 * getXmlPath.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface IInventoryLoader {
	
	public boolean fillInventoryTypes();
	public boolean fillInventory();
	public void getXmlPath();
	
}
