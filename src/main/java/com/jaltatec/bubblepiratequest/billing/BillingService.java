package com.jaltatec.bubblepiratequest.billing;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.jaltatec.bubblepiratequest.billing.Consts.PurchaseState;
import com.jaltatec.bubblepiratequest.billing.Consts.ResponseCode;
import com.jaltatec.bubblepiratequest.db.DBAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the store's in-app billing service. Each request binds the store's service when it
 * is not bound yet and is sent once the service is connected. Where no store offers the service
 * every request returns false at once and the observer hears that billing is unsupported. The
 * store's broadcasts reach the client built last through BillingReceiver.
 */
public class BillingService {
    private static final String TAG = "BillingService";
    private static final String STORE_PACKAGE = "com.android.vending";
    private static final String BIND_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
    private static final String SERVICE_DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

    /**
     * Written by each new client and read on every broadcast; volatile, so the receiver sees the
     * latest one.
     */
    private static volatile BillingService sInstance;

    /**
     * Must be set before any request runs, because binding and every request bundle use it.
     */
    private Context mContext;
    /**
     * Must be set before purchaseStateChanged, which records each order through it.
     */
    private DBAdapter mDb;
    /**
     * Null until connected, and again after a disconnect or a failed call. run() binds anew
     * whenever it is null.
     */
    private IBinder mService;
    /**
     * Requests made before the service connected. They are sent in the order they were made.
     */
    private final LinkedList<BillingRequest> mPendingRequests = new LinkedList<BillingRequest>();
    /** Requests the store has taken, by the id its response code broadcast names them with. */
    private final HashMap<Long, BillingRequest> mSentRequests = new HashMap<Long, BillingRequest>();

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = service;
            while (!mPendingRequests.isEmpty()) {
                mPendingRequests.removeFirst().send();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The next request binds again, because mService is now null.
            mService = null;
        }
    };

    /**
     * One request to the service: the bundle it sends and what it does with the answer.
     */
    abstract class BillingRequest {
        /**
         * The name the service dispatches the request on.
         */
        abstract String method();

        void addParams(Bundle request) {
        }

        /**
         * A request the store refused is told its outcome at once.
         */
        void onResponse(Bundle response, ResponseCode responseCode) {
            // An accepted request hears its outcome later, through the response code broadcast.
            if (responseCode != ResponseCode.RESULT_OK) {
                responseCodeReceived(responseCode);
            }
        }

        /**
         * The outcome the store broadcasts later for a request it took.
         */
        void responseCodeReceived(ResponseCode responseCode) {
        }

        /**
         * Queues the request until the service is bound; false when no store offers the service.
         */
        boolean run() {
            if (mService != null) {
                return send();
            }
            if (!bindToStore()) {
                return false;
            }
            // bindService only starts the bind, so the request waits here until onServiceConnected
            // sends it.
            mPendingRequests.add(this);
            return true;
        }

        boolean send() {
            Bundle request = new Bundle();
            request.putString("BILLING_REQUEST", method());
            request.putInt("API_VERSION", 1);
            request.putString("PACKAGE_NAME", mContext.getPackageName());
            addParams(request);
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The layout is the interface token, then 1 to mark the bundle present, then the
                // bundle, as a Binder call with one non-null Parcelable argument expects.
                data.writeInterfaceToken(SERVICE_DESCRIPTOR);
                data.writeInt(1);
                request.writeToParcel(data, 0);
                mService.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                // Rethrows an exception the service raised before the reply's bundle is read. It
                // is not a RemoteException, so the catch below does not take it.
                reply.readException();
                // A 0 marks no bundle. The empty bundle then reads as RESULT_ERROR.
                Bundle response = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : new Bundle();
                // Only a request given an id can be matched to a later outcome. Without one it is
                // never stored.
                if (response.containsKey("REQUEST_ID")) {
                    mSentRequests.put(response.getLong("REQUEST_ID"), this);
                }
                onResponse(response, ResponseCode.valueOf(response.getInt("RESPONSE_CODE", ResponseCode.RESULT_ERROR.ordinal())));
                return true;
            } catch (RemoteException e) {
                Log.w(TAG, "billing service failed", e);
                // Dropping the binder makes the next request bind again. The request that failed
                // here is not retried.
                mService = null;
                return false;
            } finally {
                // Both parcels come from the shared pool and go back to it on every path.
                data.recycle();
                reply.recycle();
            }
        }
    }

    class CheckBillingSupported extends BillingRequest {
        @Override
        String method() {
            return "CHECK_BILLING_SUPPORTED";
        }

        @Override
        void onResponse(Bundle response, ResponseCode responseCode) {
            // Reports supported or unsupported at once. No later broadcast answers this request.
            ResponseHandler.checkBillingSupportedResponse(responseCode == ResponseCode.RESULT_OK);
        }
    }

    public class RequestPurchase extends BillingRequest {
        public final String mProductId;
        public final String mDeveloperPayload;

        public RequestPurchase(String productId, String developerPayload) {
            mProductId = productId;
            mDeveloperPayload = developerPayload;
        }

        @Override
        String method() {
            return "REQUEST_PURCHASE";
        }

        @Override
        void addParams(Bundle request) {
            request.putString("ITEM_ID", mProductId);
            if (mDeveloperPayload != null) {
                request.putString("DEVELOPER_PAYLOAD", mDeveloperPayload);
            }
        }

        /**
         * The store shows its own buy page; its outcome comes back as a response code broadcast
         * and, when bought, as a purchase notification.
         */
        @Override
        void onResponse(Bundle response, ResponseCode responseCode) {
            PendingIntent buyPage = response.getParcelable("PURCHASE_INTENT");
            if (buyPage != null) {
                try {
                    // Opens the store's buy page from mContext. The purchase itself is reported
                    // later.
                    buyPage.send(mContext, 0, new Intent());
                } catch (PendingIntent.CanceledException e) {
                    // A cancelled buy page is reported at once as RESULT_ERROR.
                    responseCode = ResponseCode.RESULT_ERROR;
                }
            }
            super.onResponse(response, responseCode);
        }

        @Override
        void responseCodeReceived(ResponseCode responseCode) {
            ResponseHandler.responseCodeReceived(this, responseCode);
        }
    }

    public class RestoreTransactions extends BillingRequest {
        @Override
        String method() {
            return "RESTORE_TRANSACTIONS";
        }

        @Override
        void addParams(Bundle request) {
            request.putLong("NONCE", System.nanoTime());
        }

        @Override
        void responseCodeReceived(ResponseCode responseCode) {
            ResponseHandler.responseCodeReceived(this, responseCode);
        }
    }

    /**
     * Asks the store for the orders behind notification ids; they come back as a purchase state
     * broadcast.
     */
    class GetPurchaseInformation extends BillingRequest {
        private final String[] mNotifyIds;

        GetPurchaseInformation(String[] notifyIds) {
            mNotifyIds = notifyIds;
        }

        @Override
        String method() {
            return "GET_PURCHASE_INFORMATION";
        }

        @Override
        void addParams(Bundle request) {
            request.putLong("NONCE", System.nanoTime());
            request.putStringArray("NOTIFY_IDS", mNotifyIds);
        }
    }

    /**
     * Tells the store that the orders of these notification ids are recorded, so it stops sending
     * them.
     */
    class ConfirmNotifications extends BillingRequest {
        private final String[] mNotifyIds;

        ConfirmNotifications(String[] notifyIds) {
            mNotifyIds = notifyIds;
        }

        @Override
        String method() {
            return "CONFIRM_NOTIFICATIONS";
        }

        @Override
        void addParams(Bundle request) {
            request.putStringArray("NOTIFY_IDS", mNotifyIds);
        }
    }

    public BillingService() {
        // The newest client becomes the broadcasts' target, replacing any earlier one.
        sInstance = this;
    }

    /**
     * The client of the running game, or null when none is.
     */
    static BillingService getInstance() {
        return sInstance;
    }

    /**
     * The database the store's orders are recorded in.
     */
    public void setDbAdapter(DBAdapter db) {
        mDb = db;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    private boolean bindToStore() {
        Intent intent = new Intent(BIND_ACTION).setPackage(STORE_PACKAGE);
        // With no store installed nothing resolves, and every request fails at once.
        if (mContext.getPackageManager().resolveService(intent, 0) == null) {
            return false;
        }
        try {
            // A false from bindService also counts as no store.
            return mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Log.w(TAG, "cannot bind to the billing service", e);
            return false;
        }
    }

    /**
     * False, and the observer told so, when no store answers.
     */
    public boolean checkBillingSupported() {
        boolean sent = new CheckBillingSupported().run();
        if (!sent) {
            // Only a request that never went out is reported here. A sent or queued one reports
            // through onResponse.
            ResponseHandler.checkBillingSupportedResponse(false);
        }
        return sent;
    }

    public boolean requestPurchase(String productId, String developerPayload) {
        return new RequestPurchase(productId, developerPayload).run();
    }

    public boolean restoreTransactions() {
        return new RestoreTransactions().run();
    }

    public boolean getPurchaseInformation(String[] notifyIds) {
        return new GetPurchaseInformation(notifyIds).run();
    }

    /**
     * Reads the store's purchase state answer, hands each order to the response handler, which
     * records it and grants its goods, then confirms the orders' notification ids to the store.
     */
    public void purchaseStateChanged(String signedData) {
        ArrayList<String> notifyIds = new ArrayList<String>();
        try {
            JSONArray orders = new JSONObject(signedData).optJSONArray("orders");
            for (int i = 0; orders != null && i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                // An order without a notification id is still recorded but has nothing to confirm.
                if (order.has("notificationId")) {
                    notifyIds.add(order.getString("notificationId"));
                }
                // An unknown state reads as CANCELED, and a missing orderId reads as "".
                ResponseHandler.purchaseResponse(mDb, PurchaseState.valueOf(order.getInt("purchaseState")),
                        order.getString("productId"), order.optString("orderId", ""), order.getLong("purchaseTime"),
                        order.has("developerPayload") ? order.getString("developerPayload") : null);
            }
        } catch (JSONException e) {
            // A bad order ends the loop. Orders before it keep their records and confirmations,
            // while later ones are neither recorded nor confirmed, so the store sends them again.
            Log.w(TAG, "unreadable purchase state", e);
        }
        if (!notifyIds.isEmpty()) {
            // Confirmation comes only after recording, so an order the store stops resending is
            // already in the database.
            new ConfirmNotifications(notifyIds.toArray(new String[notifyIds.size()])).run();
        }
    }

    /**
     * The store's later outcome of a request it took.
     */
    public void responseCodeReceived(long requestId, ResponseCode responseCode) {
        // Removed, so each id is answered once. Unknown ids and -1 are ignored.
        BillingRequest request = mSentRequests.remove(requestId);
        if (request != null) {
            request.responseCodeReceived(responseCode);
        }
    }

    public void unbind() {
        if (mService != null) {
            mContext.unbindService(mConnection);
            mService = null;
        }
        // Cleared only if no newer client has replaced this one.
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
