package com.jaltatec.bubblepiratequest.game.entities;

import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.List;

/**
 * Listener notified when the set of chosen amulets changes.
 */

public interface IAmuletsSetChangedListener {

    /**
     * @param chosedAmulets actual list of chosed amulets
     */
    void onAmuletsSetChanged(List<InventoryUtils.amuletTypes> chosedAmulets);
}
