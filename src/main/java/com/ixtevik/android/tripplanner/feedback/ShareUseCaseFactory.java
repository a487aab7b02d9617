/*
 * Dagger Factory that creates a new ShareUseCase on each get call, pulling the Context,
 * SaveUrlFetcher and MapSnapshotter from their providers at that moment. createWith is a static
 * helper that wraps the three providers in a new factory without calling any of them.
 */
package com.ixtevik.android.tripplanner.feedback;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import elrilin.maps.MapSnapshotter;

public final class ShareUseCaseFactory implements Factory<ShareUseCase> {

    private final Provider<Context> contextProvider;
    private final Provider<SaveUrlFetcher> fetcherProvider;
    private final Provider<MapSnapshotter> repositoryProvider;

    public ShareUseCaseFactory(Provider<Context> contextProvider,
                               Provider<SaveUrlFetcher> fetcherProvider,
                               Provider<MapSnapshotter> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.fetcherProvider = fetcherProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ShareUseCase get() {
        // The arguments must follow the ShareUseCase constructor order: context, fetcher, then
        // snapshotter.
        return new ShareUseCase(contextProvider.get(), fetcherProvider.get(), repositoryProvider.get());
    }

    public static ShareUseCaseFactory createWith(Provider<Context> contextProvider,
                                                 Provider<SaveUrlFetcher> fetcherProvider,
                                                 Provider<MapSnapshotter> repositoryProvider) {
        return new ShareUseCaseFactory(contextProvider, fetcherProvider, repositoryProvider);
    }
}
