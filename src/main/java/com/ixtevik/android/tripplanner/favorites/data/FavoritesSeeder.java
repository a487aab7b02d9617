/*
 * Writes the two default favorites into a database. One is a "Home" entry with a name and location
 * type but no coordinates; the other is built from the location returned by the lazily created
 * location function. Each insert replaces any row it clashes with on a unique index. A failed
 * insert is reported to the error listener and the method carries on. A broadcast restricted to
 * this app's package is sent at the end even if an insert failed.
 */
package com.ixtevik.android.tripplanner.favorites.data;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.ixtevik.android.tripplanner.database.AbstractLocationFunction;
import com.ixtevik.android.tripplanner.favorites.FavoriteLoadException;
import com.ixtevik.android.tripplanner.favorites.FavoriteSyncException;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite;
import com.elrilin.android.common.model.Location;

import dagger.Lazy;
import rx.functions.Action1;
import elrilin.sqlite.ContentValuesConverter;
import elrilin.tripgo.errors.ErrorListener;

/**
 * call casts its argument to SQLiteDatabase, so it must only receive a database.
 */
public final class FavoritesSeeder implements Action1 {
    private final Context context;
    private final ContentValuesConverter<Favorite> mapper;
    private final Lazy<AbstractLocationFunction> locationProvider;
    private final ErrorListener errorListener;

    @Override
    public void call(Object o) {
        seed((SQLiteDatabase) o);
    }

    public FavoritesSeeder(Context context,
                           ContentValuesConverter<Favorite> mapper,
                           Lazy<AbstractLocationFunction> locationProvider,
                           ErrorListener errorListener) {
        this.context = context;
        this.mapper = mapper;
        this.locationProvider = locationProvider;
        this.errorListener = errorListener;
    }

    public void seed(SQLiteDatabase db) {
        Location home = new Location();
        home.setName("Home");
        home.setLocationType(7);
        // Order 0 and type 2; FavoriteViewModel labels type 2 with the home string and marks it
        // not deletable.
        ImmutableFavorite homeFavorite = ImmutableFavorite.builder().setLocation(home).setOrder(0).setType(2).build();

        // The location function is created on the first get(). This favorite takes order 1 and
        // type 3, which the view model labels as work and for which it enables trip sync.
        Location location = locationProvider.get().call();
        ImmutableFavorite currentFavorite = ImmutableFavorite.builder().setLocation(location).setOrder(1).setType(3).build();

        // CONFLICT_REPLACE deletes any row sharing object_id, or name plus stop_code, so seeding
        // twice overwrites rows instead of duplicating them. A return of -1 means the insert
        // failed.
        long homeInserted = db.insertWithOnConflict(FavoritesTable.table.getTableName(), null,
                mapper.toContentValues(homeFavorite), SQLiteDatabase.CONFLICT_REPLACE);
        if (homeInserted == -1L) {
            errorListener.onFatalError(new FavoriteLoadException());
        }
        long currentInserted = db.insertWithOnConflict(FavoritesTable.table.getTableName(), null,
                mapper.toContentValues(currentFavorite), SQLiteDatabase.CONFLICT_REPLACE);
        if (currentInserted == -1L) {
            errorListener.onFatalError(new FavoriteSyncException());
        }

        context.sendBroadcast(new Intent("com.ixtevik.android.tripplanner.action.FAVORITES_UPDATED").setPackage(context.getPackageName()));
    }

}
