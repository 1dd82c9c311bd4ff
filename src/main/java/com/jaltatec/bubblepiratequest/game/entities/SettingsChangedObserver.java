/*
 * A callback for objects that react when the settings data changes.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.jaltatec.bubblepiratequest.settings.SettingsData;

public interface SettingsChangedObserver {
    void onSettingsChanged(SettingsData settings);
}
