/*
 * Sends install and purchase reports to three tracking backends, MAT, Fiksu and Tapjoy, as private
 * inner providers called in that order. MAT and Tapjoy receive the Context once, in the
 * constructor. Fiksu reads the outer weak reference each time it reports, which is why only Fiksu
 * is affected by setContext and releaseContext. Each purchase report is first logged through
 * TimestampHelper and then passed to every provider.
 */
package com.jaltatec.bubblepiratequest.stat;

import android.content.Context;

import com.fiksu.asotracking.FiksuTrackingManager;
import com.mobileapptracker.MobileAppTracker;
import com.jaltatec.bubblejourney.utils.TimestampHelper;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StatProvider implements StatisticsProvider {

	private List<StatisticsProvider> providers;

	private final String TAPJOY_APP_ID = "YOUR_TAPJOY_APP_ID";
	private final String TAPJOY_APP_SECRET = "YOUR_TAPJOY_APP_SECRET";

	private final String MAT_PUBLISHER_ID = "YOUR_MAT_PUBLISHER_ID";
	private final String MAT_PUBLISHER_SECRET = "YOUR_MAT_PUBLISHER_SECRET";

	/**
	 * Held weakly so that StatProvider does not keep the Context alive by itself. get() can return
	 * null once that Context has been collected.
	 */
	private WeakReference<Context> context;

	public StatProvider(Context context) {
		this.context = new WeakReference<Context>(context);
		providers = new ArrayList<StatisticsProvider>();
		// Building the list creates all three backends right away. Constructing the Tapjoy
		// provider turns on Tapjoy logging and calls requestTapjoyConnect.
		providers.add(new MATProvider(context));
		providers.add(new FiksuProvider());
		providers.add(new TapjoyProvider(context));
	}

	@Override
	public void sendInstallReport() {
		for (StatisticsProvider provider : providers) {
			provider.sendInstallReport();
		}
	}

	@Override
	public void sendPurchaseReport(String item, float cost) {
		// The combined log line, such as "send purchase report: item=gold, cost=0.99", is written
		// before any backend is contacted.
		TimestampHelper.logEvent("send purchase report: " + "item=" + item
				+ ", cost=" + cost);
		for (StatisticsProvider provider : providers) {
			provider.sendPurchaseReport(item, cost);
		}
	}

	public void releaseContext() {
		// Empties the reference, so a Fiksu report before the next setContext passes null.
		context = new WeakReference<Context>(null);
	}

	/**
	 * Swaps in a new weak reference. The MAT tracker and Tapjoy keep the Context they were built
	 * with.
	 */
	public void setContext(Context context) {
		this.context = new WeakReference<Context>(context);
	}

	/**
	 * An inner class that is not static, so it can read the outer MAT_ constants while it builds
	 * the tracker.
	 */
	private class MATProvider implements StatisticsProvider {
		private MobileAppTracker tracker;

		public MATProvider(Context context) {
			tracker = new MobileAppTracker(context, MAT_PUBLISHER_ID,
					MAT_PUBLISHER_SECRET);
		}

		@Override
		public void sendInstallReport() {
			tracker.trackInstall();
		}

		@Override
		public void sendPurchaseReport(String item, float cost) {
			// Only the cost goes to MAT, under the fixed action name "purchase". The item name is
			// not passed on.
			tracker.trackAction("purchase", cost);
		}

	}

	/**
	 * Looks up context.get() on every report, so it always uses the Context set most recently, or
	 * null if the reference is empty or has been cleared.
	 */
	private class FiksuProvider implements StatisticsProvider {

		@Override
		public void sendInstallReport() {
			FiksuTrackingManager.uploadRegistrationEvent(context.get(),
					"Install");
		}

		@Override
		public void sendPurchaseReport(String item, float cost) {
			// The cost float is reported as-is with the currency fixed to "USD". The item appears
			// only in the timestamp log line that follows.
			FiksuTrackingManager.uploadPurchaseEvent(context.get(), "", cost,
					"USD");
			TimestampHelper.logEvent("Send purchase to Fiksu: item=" + item
					+ ", cost=" + cost);
		}

	}

	private class TapjoyProvider implements StatisticsProvider {
		public TapjoyProvider(Context context) {
			// Tapjoy logging is switched on before the connect request, so that request is logged
			// as well.
			TapjoyLog.enableLogging(true);
			TapjoyConnect.requestTapjoyConnect(context, TAPJOY_APP_ID,
					TAPJOY_APP_SECRET);
		}

		@Override
		public void sendInstallReport() {
			// Depends on the instance that requestTapjoyConnect set up in the constructor.
			TapjoyConnect.getTapjoyConnectInstance().actionComplete("Install");
		}

		@Override
		public void sendPurchaseReport(String item, float cost) {

		}
	}
}
