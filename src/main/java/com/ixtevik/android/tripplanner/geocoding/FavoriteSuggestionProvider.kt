/*
 * Turns favorites matching the search term into suggestions. Each favorite becomes a Location,
 * invalid ones are dropped and the rest are wrapped by SuggestionWrapper. All of them are gathered
 * into one list on the io scheduler.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import com.elrilin.geo.api.Locatable
import rx.Observable
import rx.functions.Action1
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripgo.suggestions.FavoriteSuggestionSource
import elrilin.tripgo.locations2.FetchLocationsParameters

internal class FavoriteSuggestionProvider(
        private val favoriteStore: FavoriteRepository,
        private val errorLogger: ErrorListener,
        private val schedulerFactory: SchedulerProvider) : FavoriteSuggestionSource {

    override fun fetchSuggestions(parameters: FetchLocationsParameters): Observable<List<Locatable>> =
            favoriteStore.searchFavorites(parameters.term).map(FavoriteLocation).filter(ValidLocationFilter).map(NonNullLocation).map<Locatable>(SuggestionWrapper).toList().doOnError(Action1<Throwable> {
                // Errors are reported to the listener first and then swallowed, so the stream
                // completes with no list at all rather than an empty one.
                errorLogger.onError(it)
            }).onErrorResumeNext(Observable.empty()).subscribeOn(schedulerFactory.io())
}
