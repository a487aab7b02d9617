/*
 * Dagger-style factory that builds a new FavoriteMapper on every get(), taking a Gson from its
 * provider at that moment.
 */
package com.ixtevik.android.tripplanner.favorites.data;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoriteMapperFactory implements Factory<FavoriteMapper> {
    private final Provider<Gson> gsonProvider;

    public FavoriteMapperFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public FavoriteMapper get() {
        return create();
    }

    public FavoriteMapper create() {
        return new FavoriteMapper(gsonProvider.get());
    }

    /**
     * Static entry point that wires the factory to a Gson provider.
     */
    public static FavoriteMapperFactory create(Provider<Gson> gsonProvider) {
        return new FavoriteMapperFactory(gsonProvider);
    }
}
