/*
 * Runs the Android activity under Robolectric and reaches its private billingHelper and dbAdapter
 * by reflection. storeReports plays the store's part: it builds the signed-data JSON for one order
 * and sends it as a PURCHASE_STATE_CHANGED broadcast. It then advances a frame so the game handles
 * the broadcast before the asserts read coins, the purchased-items table and the log. The second
 * test stops the activity first, so the receiver must still handle the broadcast after onStop.
 */
package com.jaltatec.bubblepiratequest.billing;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import com.jaltatec.bubblejourney.BPQ;
import com.jaltatec.bubblejourney.BPQStartTest;
import com.jaltatec.bubblepiratequest.db.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Billing on a device with no store: nothing can be bought; the purchase state the store
 * broadcasts is recorded, a bought pack's coins granted and reported to the statistics, a
 * cancelled order grants nothing, also while the game is stopped behind the store's page.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** The store's purchase state broadcast for one order, as it sends it after a purchase. */
    private static void storeReports(BPQ bpq, String orderId, String productId, int purchaseState) {
        // The orderId also forms the notification id, so each call is a distinct order. In the
        // tests below, purchaseState 0 is granted and 1 is treated as cancelled.
        String orders = "{\"nonce\":1,\"orders\":[{\"notificationId\":\"n-" + orderId + "\",\"orderId\":\"" + orderId
                + "\",\"packageName\":\"com.jaltatec.bubblejourney\",\"productId\":\"" + productId
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":" + purchaseState + "}]}";
        bpq.sendBroadcast(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
                .putExtra("inapp_signed_data", orders).putExtra("inapp_signature", ""));
        // One frame lets the broadcast be handled before the caller reads the database.
        frames(1);
    }

    @Test
    public void withNoStoreNothingIsBoughtAndAReportedPurchaseGrantsItsCoins() {
        BPQ bpq = BPQStartTest.launch(true).get();
        frames(10);
        BillingHelper billing = ReflectionHelpers.getField(bpq, "billingHelper");
        DBAdapter db = ReflectionHelpers.getField(bpq, "dbAdapter");
        int money = db.getMoney();

        // With no store on the device, buyCoins returns false and takes no coins.
        assertFalse(billing.buyCoins(0));
        assertEquals(money, db.getMoney());

        storeReports(bpq, "order-1", Purchases.COINS_PACKAGES[0].id, 0);
        assertEquals(money + Purchases.COINS_PACKAGES[0].coinsAmount, db.getMoney());
        // Column 0 of the first purchased row holds the product id.
        Cursor purchased = db.queryAllPurchasedItems();
        assertTrue(purchased.moveToFirst());
        assertEquals(Purchases.COINS_PACKAGES[0].id, purchased.getString(0));
        purchased.close();
        boolean reported = false;
        // The grant must also log "send purchase report" under the TimestampHelper tag; any one
        // matching message is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TimestampHelper"))
            reported |= item.msg.contains("send purchase report");
        assertTrue(reported);

        // State 1 for pack 1 leaves the total where the first grant put it.
        storeReports(bpq, "order-2", Purchases.COINS_PACKAGES[1].id, 1);
        assertEquals(money + Purchases.COINS_PACKAGES[0].coinsAmount, db.getMoney());
    }

    @Test
    public void aPurchaseReportedWhileTheGameIsStoppedIsGranted() {
        ActivityController<BPQ> controller = BPQStartTest.launch(true);
        frames(10);
        DBAdapter db = ReflectionHelpers.getField(controller.get(), "dbAdapter");
        int money = db.getMoney();
        // The activity is paused and stopped, as when the store's page covers the game, and the
        // report must still add the pack's coins.
        controller.pause().stop();

        storeReports(controller.get(), "order-3", Purchases.COINS_PACKAGES[0].id, 0);
        assertEquals(money + Purchases.COINS_PACKAGES[0].coinsAmount, db.getMoney());
    }
}
