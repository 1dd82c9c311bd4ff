/*
 * Callbacks for boost purchases: item clicked, bought with its cost, not enough money, limit
 * reached.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface IBoostsPurchaseListener {
	public void itemClicked();
	public void itemBought(int itemCost);
	public void noMoneyToPurchaseBoost();
	public void boostsPurchasedLimitReached();
	
}
