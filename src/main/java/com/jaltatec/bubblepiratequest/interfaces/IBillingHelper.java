/*
 * Billing contract: buy coins, lives, chests or amulets, or restore transactions, each returning a
 * boolean. UI listeners can be added or removed to hear state changes.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface IBillingHelper {
	public boolean restoreTransactions();

	public boolean buyCoins(int coins);

	public boolean buyLives(int lives);

	public boolean buyChest(int chest);

	public boolean buyAmulet(int amuletId);

	public void addUIListener(IBillingUIListener uiListener);

	public void removeUIListener(IBillingUIListener uiListener);
}
