/*
 * Builds ContentQueryHelper instances for dependency injection by pulling a DatabaseHelper and a
 * ScheduledStopCursorParser from their providers. The static create method wraps the providers,
 * and both get and newInstance produce a helper.
 */
package com.ixtevik.android.tripplanner.map;

import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.database.ScheduledStopCursorParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapControllerFactory implements Factory {
    private final Provider<DatabaseHelper> firstProvider;
    private final Provider<ScheduledStopCursorParser> secondProvider;

    @Override
    public ContentQueryHelper get() {
        return newInstance();
    }

    public MapControllerFactory(Provider<DatabaseHelper> firstProvider, Provider<ScheduledStopCursorParser> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public ContentQueryHelper newInstance() {
        // The providers are queried again on every call, so whether helpers share these
        // dependencies depends on how the providers are scoped.
        return new ContentQueryHelper(firstProvider.get(), secondProvider.get());
    }

    public static MapControllerFactory create(Provider<DatabaseHelper> firstProvider, Provider<ScheduledStopCursorParser> secondProvider) {
        return new MapControllerFactory(firstProvider, secondProvider);
    }
}
