package com.ixtevik.android.tripplanner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import elrilin.tripkit.inject.FullDatePrinter;

/**
 * Supplies the FullDatePrinter from the module's getTripKitRepository. A null result throws with
 * the given message instead of being handed out.
 */
public final class TripKitServiceFactory implements Factory {
    private final TripKitRepositoryProvider mModule;

    public TripKitServiceFactory(final TripKitRepositoryProvider module) {
        mModule = module;
    }

    @Override
    public Object get() {
        // Untyped Factory entry point that delegates to provideService.
        return provideService();
    }

    public FullDatePrinter provideService() {
        return provideServiceChecked(mModule);
    }

    public static TripKitServiceFactory create(final TripKitRepositoryProvider module) {
        return new TripKitServiceFactory(module);
    }

    /**
     * Static form used when no factory instance is needed; the null check is the same.
     */
    public static FullDatePrinter provideServiceChecked(final TripKitRepositoryProvider module) {
        return Preconditions.checkNotNull(module.getTripKitRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
