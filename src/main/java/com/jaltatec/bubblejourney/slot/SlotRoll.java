package com.jaltatec.bubblejourney.slot;

import java.util.Random;

/**
 * Builds a 3x3 grid of symbols from the three stripes in RollsController.STRIPE_SET.
 */
public class SlotRoll {
    //================================================================================
    // Constants
    //================================================================================
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    public static final int SLOT_COLS = 3;
    public static final int SLOT_ROWS = 3;

    //================================================================================
    // Fields
    //================================================================================
    private Random random;

    //================================================================================
    // Constructors
    //================================================================================
    public SlotRoll() {
        // Seeded from the clock, so spins are not reproducible between runs.
        this.random = new Random(System.currentTimeMillis());
    }

    //================================================================================
    // Class methods
    //================================================================================

    /**
     * Choose a random stop position on each symbol stripe and get 9 symbols (3X3 table)
     * @return 2D array of slot values, one column per stripe
     */
    public int[][] spin() {
        // The stop is drawn from 1 to length - 2, so that the rows above and below it are both
        // inside the stripe.
        int rowForStop = 1;
        // Every stripe must have at least three entries, or nextInt gets a bound of zero or less
        // and throws.
        int rightLimit = RollsController.STRIPE_SET[LEFT].length - 2;
        int rndStopLeft = random.nextInt(rightLimit) + rowForStop;
        rightLimit = RollsController.STRIPE_SET[CENTER].length - 2;
        int rndStopCenter = random.nextInt(rightLimit) + rowForStop;
        rightLimit = RollsController.STRIPE_SET[RIGHT].length - 2;
        int rndStopRight = random.nextInt(rightLimit) + rowForStop;

        return getSlotValuest(rndStopLeft, rndStopCenter, rndStopRight);
    }

    /**
     * Returns columns, one per stripe, indexed as [column][row].
     */
    public int[][] getSlotValuest(int rndStopLeft, int rndStopCenter, int rndStopRight) {
        return new int[][] {
                getColumnValues(LEFT, rndStopLeft),
                getColumnValues(CENTER, rndStopCenter),
                getColumnValues(RIGHT, rndStopRight)
        };
    }

    /**
     * Get roll values for column
     * @param stripeNumber index of the stripe
     * @param rowForStop index of the center row in the stripe
     * @return 3 stripe values around the stop row
     */
    public int[] getColumnValues(int stripeNumber, int rowForStop) {
        int[] values = new int[SLOT_ROWS];
        int startPos = rowForStop;
        // Values are read starting one row above the stop, so rowForStop must be from 1 to length
        // - 2.
        startPos -= 1;
        for (int rowNum = 0; rowNum < SLOT_ROWS; ++rowNum) {
            values[rowNum] = RollsController.STRIPE_SET[stripeNumber][startPos + rowNum];
        }

        return values;
    }
}
