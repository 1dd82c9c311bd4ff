/*
 * Holds an empty test class in the com.test package, with no tests.
 */
package com.test;

public class SlotGameTest {
}
