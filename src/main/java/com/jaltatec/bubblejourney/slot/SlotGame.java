package com.jaltatec.bubblejourney.slot;

import java.util.Map;

/**
 * Total bet is recalculated from currentLevel and betLevel each time either one changes.
 */
public class SlotGame implements SlotControlsListener {

    /**
     * Current game level.
     */
    private int currentLevel;

    /**
     * Current bet level, reset with {@link #resetBet()} call.
     */
    private int betLevel;

    /**
     * Current total bet value (depends on level and bet level)
     */
    private int totalBet;

    private SlotRoll slotRoll;
    private SlotAnalyzer slotAnalyzer;

    public SlotGame(int currentLevel) {
        // currentLevel holds the enabled line count for the given slot level, and the analyzer is
        // built with that value.
        this.currentLevel = GameLevelController.defineLinesEnabledDependsSlotLevel(currentLevel);

        slotRoll = new SlotRoll();
        slotAnalyzer = new SlotAnalyzer(this.currentLevel);
        betLevel = 1; // Set first bet x1
        // Level 3 at bet x1 gives a total bet of 300.
        totalBet = this.currentLevel * betLevel * 100;
    }

    /**
     * Resets current {@link #betLevel}.
     * Resets total bet value.
     * Resets the analyzer's bet multiplier.
     */
    public void resetBet() {
        slotAnalyzer.resetBetMultiplier();
        // Here betLevel returns to x1, so level 3 yields 300, the same figure as the constructor.
        betLevel = 1;
        totalBet = currentLevel * betLevel * 100;
    }

    /**
     * @return the spun slot position.
     */
    public int[][] runSlotMachine() {
        return slotRoll.spin();
    }

    /**
     * Analyzes given combination and returns lines with counted prizes.
     *
     * @return Map where keys are line codes, values are {@link com.jaltatec.bubblejourney.slot.SlotConfig.Prizes} objects.
     */
    public Map<Integer, SlotConfig.Prizes> getLinesAndPrizes(int[][] slotPosition) {
        return slotAnalyzer.getWonCombinations(slotPosition);
    }

    public int getTotalBet() {
        return totalBet;
    }

    @Override
    public int onBetIncreased(int betLevel) {
        this.betLevel = betLevel;
        // The listener receives the new total, for example level 5 at bet 2 gives 1000.
        totalBet = currentLevel * betLevel * 100;
        slotAnalyzer.onBetRaised();
        return totalBet;
    }

    @Override
    public int onBetDecreased(int betLevel) {
        this.betLevel = betLevel;
        totalBet = currentLevel * betLevel * 100;
        slotAnalyzer.onBetTearDown();
        return totalBet;
    }

    @Override
    public void onGameLevelChanged(int currentLevel) {
        // The raw value is stored here without going through defineLinesEnabledDependsSlotLevel.
        this.currentLevel = currentLevel;
        slotAnalyzer.setGameLevel(currentLevel);
        totalBet = betLevel * currentLevel * 100;
        System.out.println("Level changed to " + currentLevel + ", totalBet " + totalBet);
    }
}
