/*
 * Dependency-injection factory that produces TransportModeViewModel instances from a local
 * transit-mode source and a transit-mode repository. get() delegates to provide(), which builds a
 * new view model on each call and resolves both providers at that moment, so nothing is cached
 * here. create() is a static shortcut for the constructor.
 */
package com.ixtevik.android.tripplanner.transport;

import dagger.internal.Factory;
import javax.inject.Provider;

import elrilin.tripgo.repository.TransitModeLocalSource;
import elrilin.tripgo.repository.TransitModeRepository;

public final class TransportProviderFactory implements Factory {
    private final Provider<TransitModeLocalSource> primaryProvider;
    private final Provider<TransitModeRepository> secondaryProvider;

    public TransportProviderFactory(Provider<TransitModeLocalSource> primaryProvider, Provider<TransitModeRepository> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public TransportModeViewModel provide() {
        // Both providers are asked again on every call, with the local source passed first and the
        // repository second.
        return new TransportModeViewModel(this.primaryProvider.get(),
                this.secondaryProvider.get());
    }

    public static TransportProviderFactory create(Provider<TransitModeLocalSource> primary, Provider<TransitModeRepository> secondary) {
        return new TransportProviderFactory(primary, secondary);
    }
}
