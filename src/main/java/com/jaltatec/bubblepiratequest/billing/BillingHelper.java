/*
 * Maps game purchase requests onto a `BillingService`, and turns the asynchronous billing
 * responses into statistics reports and UI listener callbacks. Each `buy*` method only checks
 * `billingSupported`, finds the product id in `Purchases` and asks the service to start a request.
 * The outcome arrives later on `BPQPurchaseObserver`, which shares `billingSupported` and
 * `mListeners` with the outer class. `unbind` releases the service when the owner is done with it.
 */
package com.jaltatec.bubblepiratequest.billing;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.jaltatec.bubblejourney.utils.TimestampHelper;
import com.jaltatec.bubblepiratequest.billing.BillingService.RequestPurchase;
import com.jaltatec.bubblepiratequest.billing.BillingService.RestoreTransactions;
import com.jaltatec.bubblepiratequest.billing.Consts.PurchaseState;
import com.jaltatec.bubblepiratequest.billing.Consts.ResponseCode;
import com.jaltatec.bubblepiratequest.billing.Purchases.ItemsForSale;
import com.jaltatec.bubblepiratequest.db.DBAdapter;
import com.jaltatec.bubblepiratequest.interfaces.IBillingHelper;
import com.jaltatec.bubblepiratequest.interfaces.IBillingUIListener;
import com.jaltatec.bubblepiratequest.stat.StatisticsProvider;

import java.util.ArrayList;

public class BillingHelper implements IBillingHelper {
	private static final String TAG = "BillingHelper";
	/**
	 * 3 * 60 * 60 * 1000 = 10,800,000 ms, which is three hours; a PURCHASED notice older than this
	 * is only logged and is not reported to statistics.
	 */
	private final long purchaseActualityTimeEstimation = 3 * 60 * 60 * 1000;
	private BillingService mBillingService;
	private BPQPurchaseObserver mBPQPurchaseObserver;
	private Handler mHandler;
	/**
	 * Set once by the constructor's support check and overwritten whenever the observer receives
	 * `onBillingSupported`; while it is false, every buy and restore method returns false without
	 * contacting the service.
	 */
	private boolean billingSupported = false;
	private ArrayList<IBillingUIListener> mListeners = new ArrayList<IBillingUIListener>();
	private StatisticsProvider statisticsProvider;

	public BillingHelper(Activity act, DBAdapter dba, StatisticsProvider statisticsProvider) {
		Log.d(TAG, "BillingHelper ctr");
		this.statisticsProvider = statisticsProvider;
		mBillingService = new BillingService();
		mBillingService.setContext(act);
		mBillingService.setDbAdapter(dba);
		// A no-argument `Handler` binds to the calling thread's `Looper`, so the constructor must
		// run on a thread that has one; the same handler is passed to the observer.
		mHandler = new Handler();
		mBPQPurchaseObserver = new BPQPurchaseObserver(act, mHandler);
		ResponseHandler.register(mBPQPurchaseObserver);
		if (mBillingService.checkBillingSupported()) {
			billingSupported = true;
		} else {
			billingSupported = false;
		}
		Log.d(TAG, "BillingHelper ctr billingSupported=" + billingSupported);

	}

	@Override
	public boolean buyCoins(int packageId) {
		Log.d(TAG, "buyCoins");
		boolean res = false;
		if (billingSupported) {
			if (mBillingService.requestPurchase(
					Purchases.COINS_PACKAGES[packageId].id, null)) {
				Log.d(TAG, "buyCoins 3");
				res = true;
			} else {
				Log.d(TAG, "buyCoins 4");
			}
		}
		return res;
	}

	@Override
	public boolean buyLives(int packageId) {
		Log.d(TAG, "buyLives");
		boolean res = false;
		if (billingSupported) {
			if (mBillingService.requestPurchase(
					Purchases.LIVES_PACKAGES[packageId].id, null)) {
				Log.d(TAG, "buyLives 3");
				res = true;
			} else {
				Log.d(TAG, "buyLives 4");
			}
		}
		return res;
	}

	@Override
	public boolean buyAmulet(int amuletId) {
		boolean res = false;
		if (billingSupported) {
			String amuletBillId = Purchases.amuletIdByInventoryId.get(amuletId);
			if (amuletBillId != null) {
				Log.d(TAG, "buyAmulet " + amuletId + " " + amuletBillId);
				if (mBillingService.requestPurchase(amuletBillId, null)) {
					Log.d(TAG, "buyAmulet request started");
					res = true;
				}
			}
		}
		return res;
	}
	
	@Override
	public boolean buyChest(int inventoryId) {
		boolean res = billingSupported;
		if(res){
			String purchaseId = Purchases.chestIdByInventoryId.get(inventoryId);
			Log.i(TAG, "Request for purchase chest - " + purchaseId);
			if (!mBillingService.requestPurchase(purchaseId, null)) {
				res = false;
			}
		}
		return res;
	}

	@Override
	public boolean restoreTransactions() {
		boolean res = false;
		if (billingSupported) {
			if (mBillingService.restoreTransactions()) {
				Log.d(TAG, "restoreTransactions started");
				res = true;
			}
		}
		return res;
	}

	@Override
	public void addUIListener(IBillingUIListener listener) {
		mListeners.add(listener);
	}

	@Override
	public void removeUIListener(IBillingUIListener listener) {
		mListeners.remove(listener);
	}

	public void unbind() {
		mBillingService.unbind();
	}

	/**
	 * An inner class, so its callbacks can write the outer `billingSupported` and reach
	 * `statisticsProvider` and `informListeners`.
	 */
	private class BPQPurchaseObserver extends PurchaseObserver {
		public BPQPurchaseObserver(Activity activity, Handler handler) {
			super(activity, handler);
		}

		@Override
		public void onBillingSupported(boolean supported) {
			Log.i(TAG, "supported: " + supported);
			billingSupported = supported;
		}

		@Override
		public void onPurchaseStateChange(PurchaseState purchaseState,
				String itemId, int quantity, long purchaseTime,
				String developerPayload) {
			if (purchaseState.equals(PurchaseState.PURCHASED)) {
				TimestampHelper.logEvent("Purchase purchased "
						+ itemId + ", developerPayload=" + developerPayload
						+ " time=" + purchaseTime + ", current="
						+ System.currentTimeMillis());
				// Example: a purchase made 2 hours ago gives a difference of 7,200,000 <
				// 10,800,000, so it is reported; one made 4 hours ago (14,400,000) is only logged.
				if (System.currentTimeMillis() - purchaseTime < purchaseActualityTimeEstimation) {
					ItemsForSale item = ItemsForSale.getItemByCode(itemId);
					statisticsProvider.sendPurchaseReport(item.getMATid(),
							item.getPrice());
				} else {
					TimestampHelper.logEvent("purchase is too old");
				}
			}
			Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " "
					+ purchaseState);
			// Listeners are told about every purchase state, not only PURCHASED, and receive the
			// real item id.
			informListeners(itemId);
		}

		@Override
		public void onRequestPurchaseResponse(RequestPurchase request,
				ResponseCode responseCode) {
			Log.d(TAG, request.mProductId + ": " + responseCode);
			// RESULT_OK only means the request reached the server; listeners wait for
			// `onPurchaseStateChange` instead of being told here.
			if (responseCode == ResponseCode.RESULT_OK) {
				Log.i(TAG, "purchase was successfully sent to server");
			} else if (responseCode == ResponseCode.RESULT_USER_CANCELED) {
				Log.i(TAG, "user canceled purchase");
				// A null item id is how listeners learn that no purchase will follow.
				informListeners(null);
			} else {
				Log.i(TAG, "purchase failed");
				informListeners(null);
			}
		}

		@Override
		public void onRestoreTransactionsResponse(RestoreTransactions request,
				ResponseCode responseCode) {
			if (responseCode == ResponseCode.RESULT_OK) {
				Log.d(TAG, "completed RestoreTransactions request");
			} else {
				Log.d(TAG, "RestoreTransactions error: " + responseCode);
			}
		}
	}

	/**
	 * Calls each listener in registration order; `itemId` is a product id after a state change, or
	 * null after a cancelled or failed request.
	 */
	private void informListeners(String itemId) {
		for (IBillingUIListener listener : mListeners) {
			listener.onPurchaseStateChange(itemId);
		}
	}

}
