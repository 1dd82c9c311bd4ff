// Stand-in for the Chartboost ad SDK (not served by any registry; see README): its delegate interface.
package com.chartboost.sdk;

public interface ChartboostDelegate {
	boolean shouldRequestInterstitialsInFirstSession();

	boolean shouldRequestInterstitial(String location);

	boolean shouldDisplayInterstitial(String location);

	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location);

	void didDismissInterstitial(String location);

	void didCloseInterstitial(String location);

	void didClickInterstitial(String location);

	void didShowInterstitial(String location);

	boolean shouldDisplayMoreApps();

	boolean shouldDisplayLoadingViewForMoreApps();

	boolean shouldRequestMoreApps();

	void didCacheMoreApps();

	void didShowMoreApps();

	void didFailToLoadMoreApps();

	void didClickMoreApps();

	void didCloseMoreApps();

	void didDismissMoreApps();
}
