/*
 * Splits an int into its decimal digits, most significant digit first.
 */
package com.jaltatec.bubblepiratequest.utils;

public class DigitsHelper {
    /**
     * The array length is the length of the decimal string. For 407 the length is 3: 407/100 = 4
     * leaves 7, 7/10 = 0, and 7/1 = 7, giving [4, 0, 7]. An input of 0 gives [0].
     */
    public static int[] splitValueToDigits(int value) {
        int digitsInTheEnd = Integer.valueOf(value).toString().length();
        int[] result = new int[digitsInTheEnd];
        int valueCopy = value;
        for (int i = 0; i < digitsInTheEnd; i++) {
            int digitMultiplier = (int) Math.pow(10, digitsInTheEnd - 1 - i);
            result[i] = valueCopy / digitMultiplier;
            valueCopy -= result[i] * digitMultiplier;
        }
        return result;
    }
}
