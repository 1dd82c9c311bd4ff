/*
 * Drives SlotAnalyzer with hand-built 3x3 windows and reads the Map it returns, keyed by line,
 * whose values are Prizes carrying a type and a count. centre() fixes every off-centre cell, so
 * only the chosen centre row can form a match. The last two tests compare analyzers built with 1
 * and with 2, and the line counts GameLevelController derives for each slot level.
 */
package com.jaltatec.bubblejourney.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatec.bubblejourney.slot.SlotConfig.Prizes;

import java.util.Map;

import org.junit.Test;

/**
 * The pay table as SlotAnalyzer reads it: windows are [reel][row], row 1 the centre line; the
 * lines in play as the slot level opens them.
 */
public class SlotPayTableTest {

    private static int[][] centre(int a, int b, int c) {
        // The filler rows read 7,6,3 on top and 5,4,2 at the bottom, all different, so they never
        // form a match of their own.
        return new int[][] { { 7, a, 5 }, { 6, b, 4 }, { 3, c, 2 } };
    }

    @Test
    public void aPairPaysAndThreeOfAKindPaysMore() {
        SlotAnalyzer analyzer = new SlotAnalyzer(1);
        // A pair counts only on the first two reels: 3,3,1 pays TWO_CANNONS but 3,1,3 pays
        // nothing.
        assertEquals(Prizes.TWO_CANNONS, analyzer.getWonCombinations(centre(3, 3, 1)).get(0));
        assertEquals(Prizes.THREE_CANNONS, analyzer.getWonCombinations(centre(3, 3, 3)).get(0));
        assertEquals(2 * Prizes.TWO_CANNONS.getCount(), Prizes.THREE_CANNONS.getCount());
        assertTrue(analyzer.getWonCombinations(centre(3, 1, 3)).isEmpty());
    }

    @Test
    public void heartsPayLivesAndChestsAScroll() {
        SlotAnalyzer analyzer = new SlotAnalyzer(1);
        Prizes hearts = analyzer.getWonCombinations(centre(6, 6, 6)).get(0);
        assertEquals(PrizeType.LIFE, hearts.getType());
        assertEquals(2, hearts.getCount());
        // Two 7s with a 0 on the third reel pay a scroll.
        assertEquals(PrizeType.SCROLL, analyzer.getWonCombinations(centre(7, 7, 0)).get(0).getType());
    }

    @Test
    public void onlyTheLinesOfTheLevelArePaid() {
        // The top row 0,0,5 and the bottom row 2,2,1 both hold pairs, but the centre row 1,3,4
        // does not. So analyzer 1 pays nothing, while analyzer 2 pays the pair of 2s on the bottom
        // line.
        int[][] bottomPair = { { 0, 1, 2 }, { 0, 3, 2 }, { 5, 4, 1 } };
        assertTrue(new SlotAnalyzer(1).getWonCombinations(bottomPair).isEmpty());
        Map<Integer, Prizes> won = new SlotAnalyzer(2).getWonCombinations(bottomPair);
        assertEquals(Prizes.TWO_CRABS, won.get(SlotAnalyzer.BOTTOM_LINE));
    }

    @Test
    public void moreLinesComeWithTheSlotLevel() {
        assertEquals(1, GameLevelController.defineLinesEnabledDependsSlotLevel(1));
        // Slot levels 2 and 3 share three lines, and level 4 reaches five.
        assertEquals(3, GameLevelController.defineLinesEnabledDependsSlotLevel(2));
        assertEquals(3, GameLevelController.defineLinesEnabledDependsSlotLevel(3));
        assertEquals(5, GameLevelController.defineLinesEnabledDependsSlotLevel(4));
    }
}
