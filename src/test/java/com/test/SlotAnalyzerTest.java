/*
 * Exercises the slot analyzer and slot roll with JUnit 4. Two tests set each level from 1 to 5 and
 * fetch the 3x3 grid for every interior combination of stops on the three stripes. Two private
 * helpers hold the expected rules per level: which line indices may win, and whether the grid
 * matches on any line open at that level. A last test raises the bet step by step and checks that
 * only coin prizes scale.
 */
package com.test;

import com.jaltatec.bubblejourney.slot.Prize;
import com.jaltatec.bubblejourney.slot.PrizeType;
import com.jaltatec.bubblejourney.slot.RollsController;
import com.jaltatec.bubblejourney.slot.SlotAnalyzer;
import com.jaltatec.bubblejourney.slot.SlotRoll;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SlotAnalyzerTest{

    /**
     * Recreated before every test, but its level and bet state carry over between loop passes
     * inside one test.
     */
    private SlotAnalyzer slotAnalyzer;
    private SlotRoll slotRoll;

    @Before
    public void prepare(){
        slotAnalyzer = new SlotAnalyzer(2);
        slotRoll = new SlotRoll();
    }

    @Test
    public void testWinAndSlotLines(){
        for(int level = 1; level <= 5; level++){
            slotAnalyzer.setGameLevel(level);
            // Stops run from 1 to length - 2, so the neighbours at i - 1 and i + 1 exist; a stripe
            // of length 10 gives stops 1 through 8.
            for(int i = 1, smax = RollsController.STRIPE_SET[0].length - 1; i < smax; i++){
                for(int j = 1, smax2 = RollsController.STRIPE_SET[1].length - 1; j < smax2; j++){
                    for(int k = 1, smax3 = RollsController.STRIPE_SET[2].length - 1; k < smax3; k++){
                        // The returned grid is discarded, so this pass only checks that each
                        // lookup completes without throwing.
                        slotRoll.getSlotValuest(i, j, k);
                    }
                }
            }

        }

    }

    private void setAssertionRelativeToLines(int level, List<Integer> winnedLines){
        boolean otherwise = false;
        switch(level){
            case 1:
                Assert.assertTrue(winnedLines.contains(0));
                Assert.assertTrue(!winnedLines.contains(1));
                Assert.assertTrue(!winnedLines.contains(2));
                Assert.assertTrue(!winnedLines.contains(3));
                Assert.assertTrue(!winnedLines.contains(4) ? true: otherwise);
                break;
            case 2:
                Assert.assertTrue(winnedLines.contains(0) || winnedLines.contains(1));
                Assert.assertTrue(!winnedLines.contains(2));
                Assert.assertTrue(!winnedLines.contains(3));
                Assert.assertTrue(!winnedLines.contains(4) ? true : otherwise);
                break;
            case 3:
                Assert.assertTrue(winnedLines.contains(0) || winnedLines.contains(1) || winnedLines.contains(2));
                Assert.assertTrue(!winnedLines.contains(3));
                Assert.assertTrue(!winnedLines.contains(4) ? true : otherwise);
                break;
            case 4:
                Assert.assertTrue(winnedLines.contains(0) || winnedLines.contains(1) || winnedLines.contains(2) || winnedLines.contains(3));
                Assert.assertTrue(!winnedLines.contains(4) ? true : otherwise);
                break;
            case 5:
                // The ternary binds looser than ||, so at level 5 any one of the five lines
                // suffices.
                Assert.assertTrue(winnedLines.contains(0) || winnedLines.contains(1) || winnedLines.contains(2) || winnedLines.contains(3) || winnedLines.contains(4) ? true : otherwise);
                break;
            default:
                Assert.fail("No such level code");
                break;
        }
    }


    @Test
    public void testWinRelativePositions(){
        for(int level = 1; level <= 5; level++){
            slotAnalyzer.setGameLevel(level);
            for(int i = 1, smax = RollsController.STRIPE_SET[0].length - 1; i < smax; i++){
                for(int j = 1, smax2 = RollsController.STRIPE_SET[1].length - 1; j < smax2; j++){
                    for(int k = 1, smax3 = RollsController.STRIPE_SET[2].length-1; k < smax3; k++){
                        slotRoll.getSlotValuest(i, j, k);
                    }
                }
            }

        }

    }

    /**
     * slotValues is read as [column][row], and level n opens the first n lines: row 1, row 2, row
     * 0, then the two diagonals. A line counts as won once its first two columns agree, because
     * that test is one branch of its or-clause. At level 1, a middle row of 3, 3, 5 wins.
     */
    private void setAssertionDependsLevel(int level, int[][] slotValues){
        boolean playerWins = false;
        switch(level){
            case 1:
                playerWins = slotValues[0][1] == slotValues[1][1] && slotValues[1][1] == slotValues[2][1] || slotValues[0][1] == slotValues[1][1];
                break;
            case 2:
                playerWins = (slotValues[0][1]== slotValues[1][1] && slotValues[1][1] == slotValues[2][1]) || slotValues[0][1] == slotValues[1][1]
                        || (slotValues[0][2] == slotValues[1][2] && slotValues[1][2] == slotValues[2][2]) || slotValues[0][2] == slotValues[1][2];
                break;
            case 3:
                playerWins = (slotValues[0][1] == slotValues[1][1] && slotValues[1][1] == slotValues[2][1]) || slotValues[0][1] == slotValues[1][1]
                        || (slotValues[0][2] == slotValues[1][2] && slotValues[1][2] == slotValues[2][2]) || slotValues[0][2] == slotValues[1][2]
                        || (slotValues[0][0] == slotValues[1][0] && slotValues[1][0] == slotValues[2][0]) || slotValues[0][0] == slotValues[1][0];
                break;
            case 4:
                playerWins = (slotValues[0][1] == slotValues[1][1] && slotValues[1][1] == slotValues[2][1]) || slotValues[0][1] == slotValues[1][1]
                        || (slotValues[0][2] == slotValues[1][2] && slotValues[1][2] == slotValues[2][2]) || slotValues[0][2] == slotValues[1][2]
                        || (slotValues[0][0] == slotValues[1][0] && slotValues[1][0] == slotValues[2][0]) || slotValues[0][0] == slotValues[1][0]
                        || (slotValues[0][2] == slotValues[1][1] && slotValues[1][1] == slotValues[2][0]) || slotValues[0][2] == slotValues[1][1];
                break;
            case 5:
                playerWins = (slotValues[0][1] == slotValues[1][1] && slotValues[1][1] == slotValues[2][1]) || slotValues[0][1] == slotValues[1][1]
                        || (slotValues[0][2] == slotValues[1][2] && slotValues[1][2] == slotValues[2][2]) || slotValues[0][2] == slotValues[1][2]
                        || (slotValues[0][0] == slotValues[1][0] && slotValues[1][0] == slotValues[2][0]) || slotValues[0][0] == slotValues[1][0]
                        || (slotValues[0][2] == slotValues[1][1] && slotValues[1][1] == slotValues[2][0]) || slotValues[0][2] == slotValues[1][1]
                        || (slotValues[0][0] == slotValues[1][1] && slotValues[1][1] == slotValues[2][2]) || slotValues[0][0] == slotValues[1][1];
                break;
            default:
                Assert.fail("no such slot level!");
                break;
        }

        // The default branch has already thrown, so only levels 1 to 5 reach this check.
        Assert.assertTrue(playerWins);
    }

    @Test
    public void testApplyBetMultiplier(){
        // A new prize list is built each pass, so the multiplier acts on base values rather than
        // compounding.
        int prizeBaseCoins = 1000, prizeBaseLifes = 2, prizeBaseScrolls = 1;
        for(int i = 2; i <= 5; i++){
            // Raises accumulate across passes: with one raise, i is 2 and 1000 coins must become
            // 2000; after four raises, 5000.
            slotAnalyzer.onBetRaised();
            List<Prize> prizes = new ArrayList<Prize>();
            prizes.add(new Prize(PrizeType.COINS, prizeBaseCoins));
            prizes.add(new Prize(PrizeType.LIFE, prizeBaseLifes));
            prizes.add(new Prize(PrizeType.SCROLL, prizeBaseScrolls));
            slotAnalyzer.applyBetMultiplier(prizes);

            Assert.assertTrue(prizes.get(0).getCount() == i * prizeBaseCoins);
            // Lives and scrolls must come back unchanged; only coins follow the bet.
            Assert.assertTrue(prizes.get(1).getCount() == prizeBaseLifes);
            Assert.assertTrue(prizes.get(2).getCount() == prizeBaseScrolls);
        }
    }

}
