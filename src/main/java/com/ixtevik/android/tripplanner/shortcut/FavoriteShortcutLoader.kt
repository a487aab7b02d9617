/*
 * Loads a favorite by id, records an analytics event for its type, and delivers the favorite on
 * the Android main thread.
 */
package com.ixtevik.android.tripplanner.shortcut

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker

class FavoriteShortcutLoader(
    private val favoriteStore: FavoriteRepository,
    private val eventTracker: EventTracker
) {

    fun loadFavorite(favoriteId: String): Observable<Favorite> {
        return favoriteStore.findFavoriteById(favoriteId)
                .doOnNext {
                    // The strict mapper throws for type codes outside 0 to 3, and that exception
                    // ends the returned stream with an error.
                    eventTracker.track(AnalyticsEvent.TripTypeSelected(toFavoriteTypeStrict(it.type)))
                }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
