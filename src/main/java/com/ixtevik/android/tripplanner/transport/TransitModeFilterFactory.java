/*
 * Adapts the module's createTransportModeFilter to a Factory. get resolves the source provider and
 * hands the source to the module. The static create and provide methods let callers build the
 * factory, or a filter, without an instance. A null filter from the module is rejected as soon as
 * it is returned.
 */
package com.ixtevik.android.tripplanner.transport;

import com.elrilin.android.tripkit.TransitModeFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.repository.TransitModeIncludedSource;

/**
 * A raw Factory, so get returns Object and callers cast the result to TransitModeFilter.
 */
public final class TransitModeFilterFactory implements Factory {
    private final TransportModeFilterFactory module;

    private final Provider<TransitModeIncludedSource> provider;

    public TransitModeFilterFactory(TransportModeFilterFactory module, Provider<TransitModeIncludedSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideTransitModeFilter();
    }

    /**
     * Resolves the provider on every call, so each call can get a different source.
     */
    public TransitModeFilter provideTransitModeFilter() {
        // The module is called every time, so each call can build a new filter.
        return provideTransitModeFilter(this.module, this.provider.get());
    }

    public static TransitModeFilterFactory create(TransportModeFilterFactory module, Provider<TransitModeIncludedSource> provider) {
        return new TransitModeFilterFactory(module, provider);
    }

    public static TransitModeFilter provideTransitModeFilter(TransportModeFilterFactory module, TransitModeIncludedSource transitModeIncludedSource) {
        // A null result from the module fails here with this message, not later at the point of
        // use.
        return Preconditions.checkNotNull(module.createTransportModeFilter(transitModeIncludedSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
