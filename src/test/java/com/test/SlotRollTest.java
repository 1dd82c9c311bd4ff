/*
 * Checks the slot roll against the controller's stripe table. A spin must yield symbols from 0 to
 * 7 only. The grid and single-column lookups must return, per column, the stripe values before, at
 * and after each stop. Expected values are built from the table in reused buffers and compared
 * element by element.
 */
package com.test;

import com.jaltatec.bubblejourney.slot.RollsController;
import com.jaltatec.bubblejourney.slot.SlotRoll;

import java.util.Random;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SlotRollTest {

    private SlotRoll slotGame;
    /**
     * Every cell is overwritten before each comparison, so no stale values carry between passes.
     */
    private int[] tempContainer;
    private int[][] largeTempContainer;
    private Random random;


    @Before
    public void prepare(){
        slotGame = new SlotRoll();
        tempContainer = new int[3];
        largeTempContainer = new int[3][3];
        random = new Random();
    }

    @Test
    public void testSpin(){
        // The check walks whatever shape spin returns; it bounds the values, not the grid's size.
        int[][] methodResult = slotGame.spin();
        for(int i = 0; i < methodResult.length; i++){
            for(int j = 0; j < methodResult[i].length; j++){
                Assert.assertTrue(methodResult[i][j] >= 0 && methodResult[i][j] < 8);
            }
        }
    }

    @Test
    public void testGetSlotValuest(){
        // Stopping before length - 1 keeps index - 1 and index + 1 inside each stripe.
        for(int i = 1, smax = RollsController.STRIPE_SET[0].length - 1; i < smax; i++){
            for(int j = 1, smax2 = RollsController.STRIPE_SET[1].length - 1; j < smax2; j++){
                for(int k = 1, smax3 = RollsController.STRIPE_SET[2].length - 1; k < smax3; k++){
                    System.out.println("...");
                    int[][] methodResult = slotGame.getSlotValuest(i, j, k);

                    // each column holds the stripe values just before, at and just after its index
                    largeTempContainer[0][0] = RollsController.STRIPE_SET[0][i-1];
                    largeTempContainer[0][1] = RollsController.STRIPE_SET[0][i];
                    largeTempContainer[0][2] = RollsController.STRIPE_SET[0][i+1];
                    largeTempContainer[1][0] = RollsController.STRIPE_SET[1][j-1];
                    largeTempContainer[1][1] = RollsController.STRIPE_SET[1][j];
                    largeTempContainer[1][2] = RollsController.STRIPE_SET[1][j+1];
                    largeTempContainer[2][0] = RollsController.STRIPE_SET[2][k-1];
                    largeTempContainer[2][1] = RollsController.STRIPE_SET[2][k];
                    largeTempContainer[2][2] = RollsController.STRIPE_SET[2][k+1];

                    // assertArrayEquals compares the nested arrays row by row, so neighbours in
                    // another order fail.
                    Assert.assertArrayEquals(largeTempContainer, methodResult);
                }
            }

        }
    }

    @Test
    public void testGetColumnValues(){
        int column, index;
        for(column = 0; column < 3; column++){
            // Each column is bounded by its own stripe length.
            for(index = 1; index < RollsController.STRIPE_SET[column].length-1; index++) {
                int[] methodResult = slotGame.getColumnValues(column, index);

                tempContainer[0] = RollsController.STRIPE_SET[column][index-1];
                tempContainer[1] = RollsController.STRIPE_SET[column][index];
                tempContainer[2] = RollsController.STRIPE_SET[column][index+1];

                Assert.assertArrayEquals(tempContainer, methodResult);
            }
        }

    }
}
