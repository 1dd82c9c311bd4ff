/*
 * Callbacks for an amulet window: buy an amulet by id, try one free, or close the window.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface IAvailableAmuletActions {
	
	public void BuyAmulet(int buyAmuletId);
	public void TryAmuletForFree(int tryForFreeAmuletId);
	void closeAmuletWindow();
	
}
