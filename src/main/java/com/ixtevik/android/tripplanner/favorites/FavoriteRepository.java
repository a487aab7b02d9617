package com.ixtevik.android.tripplanner.favorites;

import android.content.IntentFilter;

import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;

import rx.f_2;
import rx.j_2;

/**
 * Contract for creating, reading, saving, deleting and observing favorites. Deletion is offered
 * both by object and by id.
 */
public interface FavoriteRepository {

    f_2<Favorite> fetchFavorite();

    f_2<Favorite> saveFavorite(Favorite favorite);

    f_2<Favorite> createFavoriteFromLocation(Location location);

    f_2<Favorite> createFavoriteFromStop(ScheduledStop scheduledStop);

    f_2<Favorite> getFavoriteById(String id);

    f_2<Favorite> deleteFavorite(Favorite favorite);

    f_2<Favorite> deleteFavoriteById(String id);

    j_2<Favorite> observeFavorite();

    j_2<Favorite> observeSelectedFavorite();

    j_2<Boolean> observeFavoriteSaved();

    IntentFilter getIntentFilter();

}
