/*
 * The install and purchase reports that each tracking backend, the StatProvider composite and the
 * desktop version all accept.
 */
package com.jaltatec.bubblepiratequest.stat;

public interface StatisticsProvider {
	public void sendInstallReport();

	public void sendPurchaseReport(String item, float cost);
}
