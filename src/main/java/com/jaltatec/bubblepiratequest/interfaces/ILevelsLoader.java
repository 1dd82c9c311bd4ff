/*
 * Loader contract: fillLevels reports success as a boolean; getXmlPath returns nothing.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface ILevelsLoader {
	
	public boolean fillLevels();
	public void getXmlPath();
	
}
