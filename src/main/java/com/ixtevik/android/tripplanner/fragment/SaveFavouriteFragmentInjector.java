/*
 * Static setters that assign an Otto bus and a FavoriteRepository to a SaveFavouriteFragment; the
 * repository is stored in favouritesManager.
 */
package com.ixtevik.android.tripplanner.fragment;

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;

public final class SaveFavouriteFragmentInjector {
  public static void injectBus(SaveFavouriteFragment instance, com.squareup.otto.Bus bus) {
    instance.bus = bus;
  }

  public static void injectFavouriteStore(SaveFavouriteFragment instance,
      FavoriteRepository favoriteStore) {
    instance.favouritesManager = favoriteStore;
  }
}
