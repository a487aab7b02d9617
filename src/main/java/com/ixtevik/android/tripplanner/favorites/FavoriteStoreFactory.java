/*
 * Builds a SqliteFavoriteRepository from four injected providers: the context, the SQLite open
 * helper, the favourite mapper and the home-and-work helper. get and provideStore follow the same
 * path, and create is a static alias for the constructor. Nothing is cached here, so every call
 * constructs a new repository and asks each provider for a value again.
 */
package com.ixtevik.android.tripplanner.favorites;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper;

import dagger.internal.Factory;

public final class FavoriteStoreFactory implements Factory {
    private final javax.inject.Provider<Context> mContextProvider;

    private final javax.inject.Provider<SQLiteOpenHelper> mDbHelperProvider;

    private final javax.inject.Provider<FavoriteMapper> mCacheProvider;

    private final javax.inject.Provider<DefaultHomeAndWorkProvider> mHelperProvider;

    public FavoriteStoreFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SQLiteOpenHelper> dbHelperProvider, javax.inject.Provider<FavoriteMapper> cacheProvider, javax.inject.Provider<DefaultHomeAndWorkProvider> helperProvider) {
        mContextProvider = contextProvider;
        mDbHelperProvider = dbHelperProvider;
        mCacheProvider = cacheProvider;
        mHelperProvider = helperProvider;
    }

    @Override
    public Object get() {
        return provideStore();
    }

    public SqliteFavoriteRepository provideStore() {
        // The arguments keep the constructor's order of context, database helper, mapper and
        // helper, and each provider is queried exactly once per call.
        return new SqliteFavoriteRepository(mContextProvider.get(), mDbHelperProvider.get(), mCacheProvider.get(), mHelperProvider.get());
    }

    public static FavoriteStoreFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SQLiteOpenHelper> dbHelperProvider, javax.inject.Provider<FavoriteMapper> cacheProvider, javax.inject.Provider<DefaultHomeAndWorkProvider> helperProvider) {
        return new FavoriteStoreFactory(contextProvider, dbHelperProvider, cacheProvider, helperProvider);
    }
}
