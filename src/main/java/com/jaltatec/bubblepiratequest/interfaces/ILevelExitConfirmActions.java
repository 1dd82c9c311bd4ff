/*
 * Two button callbacks for a level-exit confirmation, named only by position.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface ILevelExitConfirmActions {
     void pressButton1();
     void pressButton2();
}
