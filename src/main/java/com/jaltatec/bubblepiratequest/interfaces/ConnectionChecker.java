/*
 * Reports, as a boolean, whether a network connection is currently available.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface ConnectionChecker {
    boolean isOnline();
}
