/*
 * A single callback to listeners when the game's locale changes.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface ILocaleChangedListener {
	
	public void localeChanged();
	
}
