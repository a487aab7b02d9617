/*
 * Dagger Factory that builds a new ShareIntentBuilder on each get call around the SaveUrlFetcher
 * its provider returns at that moment. createWith only wraps the provider in a new factory and
 * creates no builder yet.
 */
package com.ixtevik.android.tripplanner.feedback;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShareIntentBuilderFactory implements Factory<ShareIntentBuilder> {

    private final Provider<SaveUrlFetcher> fetcherProvider;

    public ShareIntentBuilderFactory(Provider<SaveUrlFetcher> fetcherProvider) {
        this.fetcherProvider = fetcherProvider;
    }

    @Override
    public ShareIntentBuilder get() {
        return new ShareIntentBuilder(fetcherProvider.get());
    }

    public static ShareIntentBuilderFactory createWith(Provider<SaveUrlFetcher> fetcherProvider) {
        return new ShareIntentBuilderFactory(fetcherProvider);
    }
}
