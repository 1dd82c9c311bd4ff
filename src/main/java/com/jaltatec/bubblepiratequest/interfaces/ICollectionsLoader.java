/*
 * Loader contract: fillCollections reports success as a boolean; getXmlPath returns nothing.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface ICollectionsLoader {
	
	public boolean fillCollections();
	public void getXmlPath();
	
}
