package com.jaltatec.bubblepiratequest.billing;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltatec.bubblejourney.BPQ;
import com.jaltatec.bubblejourney.BPQStartTest;
import com.jaltatec.bubblepiratequest.billing.Consts.PurchaseState;
import com.jaltatec.bubblepiratequest.db.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Billing on a device with no store: nothing can be bought; a purchase the store reports is
 * recorded, its coins granted and the purchase reported to the statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void withNoStoreNothingIsBoughtAndAReportedPurchaseGrantsItsCoins() {
        BPQ bpq = BPQStartTest.launch(true).get();
        frames(10);
        BillingHelper billing = ReflectionHelpers.getField(bpq, "billingHelper");
        DBAdapter db = ReflectionHelpers.getField(bpq, "dbAdapter");
        int money = db.getMoney();

        assertFalse(billing.buyCoins(0));
        assertEquals(money, db.getMoney());

        ResponseHandler.purchaseResponse(db, PurchaseState.PURCHASED, Purchases.COINS_PACKAGES[0].id, "order-1",
                System.currentTimeMillis(), null);
        frames(1);
        assertEquals(money + Purchases.COINS_PACKAGES[0].coinsAmount, db.getMoney());
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TimestampHelper"))
            reported |= item.msg.contains("send purchase report");
        assertTrue(reported);
    }
}
