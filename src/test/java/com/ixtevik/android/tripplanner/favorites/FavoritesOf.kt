/*
 * A FavoriteRepository for tests that keeps home and work in mutable properties. Reads happen at
 * subscription, so a change made after a Single is built is still seen.
 */
package com.ixtevik.android.tripplanner.favorites

import android.content.IntentFilter
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import rx.Observable
import rx.Single

/**
 * Serves fixed home and work favourites, as the agenda and onboarding read them; a saved
 * favourite becomes the home.
 */
class FavoritesOf(var home: Favorite, var work: Favorite) : FavoriteRepository {
    override fun observeHomeFavorite(): Single<Favorite> = Single.fromCallable { home }
    override fun observeWorkFavorite(): Single<Favorite> = Single.fromCallable { work }
    /**
     * The filter matches the action of an update intent built for an empty list.
     */
    override fun getIntentFilter() = IntentFilter(FavoriteUpdateIntents.createUpdateIntent(emptyList()).action)
    /**
     * Saving replaces home whatever the favourite's type, and only once subscribed; it then emits
     * the saved favourite.
     */
    override fun saveFavorite(favorite: Favorite): Observable<Favorite> = Observable.fromCallable { home = favorite; favorite }
    override fun fetchFavorite(): Observable<Favorite> = TODO()
    override fun createFavoriteFromLocation(location: Location): Observable<Favorite> = TODO()
    override fun createFavoriteFromStop(scheduledStop: ScheduledStop): Observable<Favorite> = TODO()
    override fun searchFavorites(term: String): Observable<Favorite> = TODO()
    override fun deleteFavorite(favorite: Favorite): Observable<Favorite> = TODO()
    override fun findFavoriteById(id: String): Observable<Favorite> = TODO()
    override fun observeFavoriteSaved(): Single<Boolean> = TODO()
}
