/*
 * Static bridge between BillingService and the game's PurchaseObserver. register sets the single
 * observer and replaces any earlier one. Each other method forwards an answer to it and does
 * nothing when none is registered. All methods share the class lock, so answers from different
 * threads are handled one at a time and the observer cannot change in the middle of a call.
 */
package com.jaltatec.bubblepiratequest.billing;

import com.jaltatec.bubblepiratequest.billing.BillingService.RequestPurchase;
import com.jaltatec.bubblepiratequest.billing.BillingService.RestoreTransactions;
import com.jaltatec.bubblepiratequest.billing.Consts.PurchaseState;
import com.jaltatec.bubblepiratequest.billing.Consts.ResponseCode;
import com.jaltatec.bubblepiratequest.db.DBAdapter;

/**
 * Hands the billing service's answers to the one registered observer. A purchase notification is
 * first recorded in the database, which grants its goods, and the observer hears the new count.
 */
public class ResponseHandler {
    private static PurchaseObserver sPurchaseObserver;

    public static synchronized void register(PurchaseObserver observer) {
        sPurchaseObserver = observer;
    }

    public static synchronized void checkBillingSupportedResponse(boolean supported) {
        if (sPurchaseObserver != null) {
            sPurchaseObserver.onBillingSupported(supported);
        }
    }

    public static synchronized void purchaseResponse(DBAdapter db, PurchaseState purchaseState, String productId,
                                                     String orderId, long purchaseTime, String developerPayload) {
        // The database is updated even with no observer, so the order is recorded when nobody is
        // listening.
        int quantity = db.updatePurchase(orderId, productId, purchaseState, purchaseTime, developerPayload);
        if (sPurchaseObserver != null) {
            sPurchaseObserver.postPurchaseStateChange(purchaseState, productId, quantity, purchaseTime,
                    developerPayload);
        }
    }

    /**
     * The request's static type picks between the two overloads, so purchases and restores each
     * reach their own callback.
     */
    public static synchronized void responseCodeReceived(RequestPurchase request, ResponseCode responseCode) {
        if (sPurchaseObserver != null) {
            sPurchaseObserver.onRequestPurchaseResponse(request, responseCode);
        }
    }

    public static synchronized void responseCodeReceived(RestoreTransactions request, ResponseCode responseCode) {
        if (sPurchaseObserver != null) {
            sPurchaseObserver.onRestoreTransactionsResponse(request, responseCode);
        }
    }
}
