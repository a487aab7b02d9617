/*
 * Stores four flags in a private SharedPreferences file named "TripPreferences" and turns changes
 * to chosen keys into Rx streams. A flag that was never written has a fixed default: false, except
 * booking, which defaults to true. Writes use apply, so they return at once and persist in the
 * background. Both observe methods share one helper, which registers a listener per subscription
 * and filters keys against a list.
 */
package com.elrilin.android.tripkit;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

import rx.Emitter;
import rx.Observable;

/**
 * The kit's own trip preferences: wheelchair routing, the expanded transit list, bookings and
 * the map's segment filter.
 */
public class TripPreferences {
    private static final String WHEELCHAIR_PREFERRED = "wheelchairPreferred";
    private static final String TRANSIT_EXPANDED = "transitExpanded";
    private static final String BOOKING_ENABLED = "bookingEnabled";
    private static final String FILTER_ENABLED = "filterEnabled";
    /**
     * Only these keys trigger observeRoutingPreferences. The booking key is in neither list, so
     * its changes are never emitted.
     */
    private static final List<String> ROUTING_KEYS = Arrays.asList(WHEELCHAIR_PREFERRED);
    private static final List<String> TRANSPORT_KEYS = Arrays.asList(TRANSIT_EXPANDED, FILTER_ENABLED);

    private final SharedPreferences preferences;

    public TripPreferences(Context context) {
        this.preferences = context.getSharedPreferences("TripPreferences", Context.MODE_PRIVATE);
    }

    /** Whether trips are planned for a wheelchair. */
    public boolean isWheelchairPreferred() {
        return preferences.getBoolean(WHEELCHAIR_PREFERRED, false);
    }

    public void setWheelchairPreferred(boolean wheelchairPreferred) {
        // apply() updates the in-memory values at once, so a read straight after sees the new
        // value, and registered listeners fire for this key.
        preferences.edit().putBoolean(WHEELCHAIR_PREFERRED, wheelchairPreferred).apply();
    }

    /** Whether the list of transit modes is shown expanded. */
    public boolean isTransitExpanded() {
        return preferences.getBoolean(TRANSIT_EXPANDED, false);
    }

    public void setTransitExpanded(boolean transitExpanded) {
        preferences.edit().putBoolean(TRANSIT_EXPANDED, transitExpanded).apply();
    }

    public boolean isBookingEnabled() {
        return preferences.getBoolean(BOOKING_ENABLED, true);
    }

    public boolean isFilterEnabled() {
        return preferences.getBoolean(FILTER_ENABLED, false);
    }

    /** Emits the key of each later change that affects how trips are planned. */
    public Observable<String> observeRoutingPreferences() {
        return observeChanges(ROUTING_KEYS);
    }

    /** Emits the key of each later change to how transport modes are shown. */
    public Observable<String> observeTransportPreferences() {
        return observeChanges(TRANSPORT_KEYS);
    }

    private Observable<String> observeChanges(List<String> keys) {
        // Every subscriber registers its own listener, and nothing is emitted on subscribe; only
        // later changes to the listed keys arrive. With LATEST backpressure, a slow subscriber
        // sees only the newest pending key.
        return Observable.<String>create(emitter -> {
            SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
                if (keys.contains(key)) {
                    emitter.onNext(key);
                }
            };
            preferences.registerOnSharedPreferenceChangeListener(listener);
            // Removes this subscription's listener when the subscription ends, so unsubscribed
            // streams stop receiving changes.
            emitter.setCancellation(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
        }, Emitter.BackpressureMode.LATEST);
    }
}
