/*
 * Loader contract: fillAreas reports success as a boolean; getXmlPath returns nothing.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface IAreasLoader {
	
	public boolean fillAreas();
	public void getXmlPath();
	
}
