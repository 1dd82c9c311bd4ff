/*
 * Routes the store's three billing broadcasts, by action, to the running BillingService. A notify
 * asks for the order details, a purchase state change passes on the signed order data, and a
 * response code is matched to the request that made it.
 */
package com.jaltatec.bubblepiratequest.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaltatec.bubblepiratequest.billing.Consts.ResponseCode;

/**
 * Takes the store's broadcasts to the billing client of the running game. With no game running
 * they are left unconfirmed, so the store sends them again.
 */
public class BillingReceiver extends BroadcastReceiver {
    static final String ACTION_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
    static final String ACTION_RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
    static final String ACTION_PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        BillingService service = BillingService.getInstance();
        // getInstance is null before any client is built and after unbind clears it.
        if (service == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_NOTIFY.equals(action)) {
            service.getPurchaseInformation(new String[] { intent.getStringExtra("notification_id") });
        } else if (ACTION_PURCHASE_STATE_CHANGED.equals(action)) {
            service.purchaseStateChanged(intent.getStringExtra("inapp_signed_data"));
        } else if (ACTION_RESPONSE_CODE.equals(action)) {
            // A missing response code falls back to RESULT_ERROR's index, and a missing request id
            // falls back to -1.
            service.responseCodeReceived(intent.getLongExtra("request_id", -1),
                    ResponseCode.valueOf(intent.getIntExtra("response_code", ResponseCode.RESULT_ERROR.ordinal())));
        }
    }
}
