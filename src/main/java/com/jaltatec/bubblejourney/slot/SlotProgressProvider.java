package com.jaltatec.bubblejourney.slot;

/**
 * Interface of slot progress provider
 */
public interface SlotProgressProvider {
    /**
     * Called with the bet value to check whether the player can afford it.
     */
    boolean hasMoneyToBet(int betValue);
    void onSlotSpin(int betSum);
    void onPrizeAchieved(Prize prize);
}
