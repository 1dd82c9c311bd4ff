/*
 * Writes a fixed console line for each report instead of sending it anywhere; the purchase item
 * and cost never appear in the output.
 */
package com.jaltatec.bubblepiratequest.stat;

public class DesktopStatisticsProvider implements StatisticsProvider {
    @Override
    public void sendInstallReport() {
        System.out.println("send install report");
    }

    @Override
    public void sendPurchaseReport(String item, float cost) {
        System.out.println("send statistics request");
    }
}
