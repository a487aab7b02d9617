/*
 * create() returns one shared, stateless factory instance, yet every get() on it constructs a
 * fresh DepartureSource with no arguments.
 */
package com.ixtevik.android.tripplanner.timetable.entry;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<DepartureSource> {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    @Override
    public DepartureSource get() {
        return new DepartureSource();
    }

    public static SingletonFactory create() {
        return INSTANCE;
    }
}
