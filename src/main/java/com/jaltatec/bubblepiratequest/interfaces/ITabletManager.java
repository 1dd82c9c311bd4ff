/*
 * Saves and returns two layout offsets, a phone right offset and a tablet bottom offset, with
 * separate debug save variants.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface ITabletManager {
	public void savePhoneRightOffset ();
	public void saveTabletBottomOffset();
	public void savePhoneRightOffsetForDebug();
	public void saveTabletBottomOffsetForDebug();
	public float getPhoneRightOffset();
	public float getTabletBottomOffset();
}
