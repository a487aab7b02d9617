package com.ixtevik.android.tripplanner.favorites;

import android.content.IntentFilter;

import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;

import rx.Observable;
import rx.Single;

/**
 * Contract for creating, reading, saving, deleting and observing favorites. A favourite is read
 * by its id and deleted as an object.
 */
public interface FavoriteRepository {

    Observable<Favorite> fetchFavorite();

    Observable<Favorite> saveFavorite(Favorite favorite);

    Observable<Favorite> createFavoriteFromLocation(Location location);

    Observable<Favorite> createFavoriteFromStop(ScheduledStop scheduledStop);

    Observable<Favorite> searchFavorites(String term);

    Observable<Favorite> deleteFavorite(Favorite favorite);

    Observable<Favorite> findFavoriteById(String id);

    Single<Favorite> observeHomeFavorite();

    Single<Favorite> observeWorkFavorite();

    Single<Boolean> observeFavoriteSaved();

    IntentFilter getIntentFilter();

}
