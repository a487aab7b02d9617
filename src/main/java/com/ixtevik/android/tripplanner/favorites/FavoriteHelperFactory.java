/*
 * Provides a DefaultHomeAndWorkProvider built around a lazy handle to the location repository.
 * Each get call creates a new provider. The repository is fetched from the wrapped Provider only
 * when the Lazy is first used, and DoubleCheck keeps that instance afterwards.
 */
package com.ixtevik.android.tripplanner.favorites;

import com.ixtevik.android.tripplanner.database.AbstractLocationFunction;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class FavoriteHelperFactory implements Factory {
    private final javax.inject.Provider<AbstractLocationFunction> mRepositoryProvider;

    public FavoriteHelperFactory(javax.inject.Provider<AbstractLocationFunction> repositoryProvider) {
        mRepositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return createHelper();
    }

    public DefaultHomeAndWorkProvider createHelper() {
        // The Lazy is created per call, so separate helpers do not share a cached repository
        // through it.
        return new DefaultHomeAndWorkProvider(DoubleCheck.lazy(mRepositoryProvider));
    }

    public static FavoriteHelperFactory create(javax.inject.Provider<AbstractLocationFunction> repositoryProvider) {
        return new FavoriteHelperFactory(repositoryProvider);
    }
}
