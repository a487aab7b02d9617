/*
 * Static setters that write the widget factory's package-private dependency fields, one setter per
 * field. Being in the same package is what lets them reach those fields directly. None of them
 * checks for null, and they can be called in any order.
 */
package com.ixtevik.android.tripplanner.widget;

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteViewModel;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class FavoriteRemoteViewsFactoryInjector {
    public static void setPicasso(FavoriteRemoteViewsFactory instance, Picasso value) {
        instance.picasso = value;
    }

    public static void setGson(FavoriteRemoteViewsFactory instance, Gson value) {
        instance.gson = value;
    }

    public static void setFavoritesStore(FavoriteRemoteViewsFactory instance, FavoriteRepository value) {
        instance.favoritesStore = value;
    }

    public static void setFavoriteProvider(FavoriteRemoteViewsFactory instance, Provider<FavoriteViewModel> value) {
        instance.favoriteProvider = value;
    }
}
