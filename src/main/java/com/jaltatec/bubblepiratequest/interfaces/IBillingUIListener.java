/*
 * Receives a purchase state change, identified only by an item string.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface IBillingUIListener {
	public void onPurchaseStateChange(String item);
}
