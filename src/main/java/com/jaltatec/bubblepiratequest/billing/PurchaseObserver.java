/*
 * Base for the game's billing listener: a subclass implements the four callbacks, and
 * ResponseHandler calls them. Billing support and request outcomes are called directly on the
 * caller's thread. Purchase state changes go through postPurchaseStateChange, which queues them on
 * the handler.
 */
package com.jaltatec.bubblepiratequest.billing;

import android.app.Activity;
import android.os.Handler;

import com.jaltatec.bubblepiratequest.billing.BillingService.RequestPurchase;
import com.jaltatec.bubblepiratequest.billing.BillingService.RestoreTransactions;
import com.jaltatec.bubblepiratequest.billing.Consts.PurchaseState;
import com.jaltatec.bubblepiratequest.billing.Consts.ResponseCode;

/**
 * Hears the billing service's answers. Purchase state changes arrive on a background path, so
 * they are posted through the handler to the thread that built the observer.
 */
public abstract class PurchaseObserver {
    private final Activity mActivity;
    private final Handler mHandler;

    public PurchaseObserver(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    public abstract void onBillingSupported(boolean supported);

    /**
     * quantity is the count the database returned for the item after it recorded the order.
     */
    public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity,
                                               long purchaseTime, String developerPayload);

    public abstract void onRequestPurchaseResponse(RequestPurchase request, ResponseCode responseCode);

    public abstract void onRestoreTransactionsResponse(RestoreTransactions request, ResponseCode responseCode);

    /**
     * The parameters are final so the Runnable can capture them; the callback runs when the
     * handler's looper reaches it.
     */
    void postPurchaseStateChange(final PurchaseState purchaseState, final String itemId, final int quantity,
                                 final long purchaseTime, final String developerPayload) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
            }
        });
    }
}
