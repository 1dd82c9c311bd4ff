/*
 * Stands in for real billing when no billing service is used, by writing the purchased goods
 * straight into `DBDesktopAdapter`. Every call succeeds, and each buy then notifies listeners with
 * a null item id.
 */
package com.jaltatec.bubblepiratequest.billing;

import com.jaltatec.bubblepiratequest.db.DBDesktopAdapter;
import com.jaltatec.bubblepiratequest.interfaces.IBillingHelper;
import com.jaltatec.bubblepiratequest.interfaces.IBillingUIListener;

import java.util.ArrayList;
import java.util.Map;

public class DesktopBillingHelperStub implements IBillingHelper {
	private ArrayList<IBillingUIListener> mListeners = new ArrayList<IBillingUIListener>();
	private final DBDesktopAdapter db;
	
	public DesktopBillingHelperStub(DBDesktopAdapter db) {
		this.db = db;
	}

	@Override
	public boolean buyCoins(int packageId) {
		db.updateMoney(Purchases.COINS_PACKAGES[packageId].coinsAmount);
		System.out.println("Coinds purchased.");
		imformListeners();
		return true;
	}

	@Override
	public boolean buyLives(int package_id) {
		Purchases.LivesPackage p = Purchases.LIVES_PACKAGES[package_id];
		
		if (p.coinsAmount != 0) {
			db.restoreAllLives();
			db.updateMoney(p.coinsAmount);
		}
		else
			db.updateLives(p.livesAmount);
		
		imformListeners();
		return true;
	}

	@Override
	public boolean buyAmulet(int amuletId) {
		for (Map.Entry<Integer, String> entry : Purchases.amuletIdByInventoryId.entrySet()) {
			if (entry.getKey().equals(amuletId)) {
				db.updateInventoryState(entry.getKey(), 1);
			}
		}
		
		imformListeners();
		return true;
	}

	@Override
	public boolean restoreTransactions() {
		return true;
	}

	@Override
	public void addUIListener(IBillingUIListener listener) {
		mListeners.add(listener);
	}

	@Override
	public void removeUIListener(IBillingUIListener listener) {
		mListeners.remove(listener);
	}

	private void imformListeners() {
		for (IBillingUIListener listener : mListeners) {
			listener.onPurchaseStateChange(null);
		}
	}

	@Override
	public boolean buyChest(int inventoryId) {
		System.out.println("DesktopBillingHepler.buyChest(" + inventoryId + ")");
		for(Map.Entry<Integer, String> e : Purchases.chestIdByInventoryId.entrySet()){
			if(e.getKey().equals(inventoryId)){
				db.updateInventoryState(e.getKey(), 1);
				db.updateChestLevelAsOpened(inventoryId);
			}
		}
		imformListeners();
		return true;
	}
}
