/*
 * Dependency-injection factory that builds a QueryOriginResolver from a provider of location
 * observables. get() and the instance create() each return a new resolver, and the static create()
 * wraps the constructor.
 */
package com.ixtevik.android.tripplanner.trip.planning;

import android.location.Location;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationSourceFactory implements Factory {

    private final Provider<rx.Observable<Location>> locationSource;

    public LocationSourceFactory(Provider<rx.Observable<Location>> locationSource) {
        this.locationSource = locationSource;
    }

    @Override
    public Object get() {
        return create();
    }

    public QueryOriginResolver create() {
        // Hands over the Provider itself; no observable is requested from it here.
        return new QueryOriginResolver(this.locationSource);
    }

    public static LocationSourceFactory create(Provider<rx.Observable<Location>> locationSource) {
        return new LocationSourceFactory(locationSource);
    }
}
