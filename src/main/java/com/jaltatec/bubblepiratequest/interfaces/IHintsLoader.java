/*
 * Loader contract: fillHints reports success as a boolean; getXmlPath returns nothing.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface IHintsLoader {
	
	public boolean fillHints();
	public void getXmlPath();
	
}
