/*
 * Dagger factory that builds a new BookingPurchaseTracker on every get, passing it the
 * EventTracker resolved from the injected provider; create is a static wrapper around the
 * constructor.
 */
package com.ixtevik.android.tripplanner.quickbooking;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripgo.onboarding2.EventTracker;

public final class TripGoServiceFactory implements Factory<BookingPurchaseTracker> {
    private final Provider<EventTracker> tripGoProvider;

    public TripGoServiceFactory(Provider<EventTracker> tripGoProvider) {
        this.tripGoProvider = tripGoProvider;
    }

    @Override
    public BookingPurchaseTracker get() {
        return new BookingPurchaseTracker(tripGoProvider.get());
    }

    public static TripGoServiceFactory create(Provider<EventTracker> tripGoProvider) {
        return new TripGoServiceFactory(tripGoProvider);
    }
}
