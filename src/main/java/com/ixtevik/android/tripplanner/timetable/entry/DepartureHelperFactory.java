/*
 * Creates a new DepartureHelper from a Context on every get(). create() only wraps the Context
 * provider, so that provider decides whether the same Context is reused across helpers.
 */
package com.ixtevik.android.tripplanner.timetable.entry;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepartureHelperFactory implements Factory<DepartureHelper> {
    private final Provider<Context> contextProvider;

    public DepartureHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DepartureHelper get() {
        return new DepartureHelper(contextProvider.get());
    }

    public static DepartureHelperFactory create(Provider<Context> contextProvider) {
        return new DepartureHelperFactory(contextProvider);
    }
}
