/*
 * Contract for adding home-screen shortcuts to a stop or a location, and for observing whether any
 * shortcut has been added.
 */
package com.ixtevik.android.tripplanner.shortcut;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;

/**
 * Interface for creating shortcuts.
 */
public interface ShortcutHelper {
    void addStopShortcut(Region region, ScheduledStop stop, String stopName);
    void addLocationShortcut(Location location, String locationName, int iconResourceId);
    /**
     * Emits the current added-shortcut state and is meant to emit again when that state changes.
     */
    rx.Observable<Boolean> observeShortcutAdded();

}
