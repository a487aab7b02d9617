/*
 * Drives the favourite action in a trip result options menu. toggleFavourite reads the trip's
 * current favourite state once, then deletes or adds it and emits a localized message.
 * observeMenuUpdates follows the selected trip group and, on the main thread, updates
 * favouriteEnabled and iconRes before signalling through the stream returned by
 * observeInvalidateOptionsMenu. The menu should read those fields after that signal. They change
 * only while observeMenuUpdates is subscribed.
 */
package com.ixtevik.android.tripplanner.tripresult.favourite

import android.content.Context
import com.jakewharton.rxrelay.PublishRelay
import com.ixtevik.android.tripplanner.R
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import elrilin.tripgo.favorites.FavoriteTripRepository
import elrilin.tripgo.trips.SelectedTripGroupHolder
import elrilin.tripkit.routing.Trip

open class FavouriteTripPresenter(private val context: Context,  private val favoriteTripsRepository: FavoriteTripRepository, private val selectedTripGroupRepository: SelectedTripGroupHolder) {
    /**
     * Emits only after favouriteEnabled and iconRes have been updated, so a menu redrawn on this
     * signal sees the new values.
     */
    private val getShouldInvalidateOptionsMenu = PublishRelay.create<Unit>()
    
    var favouriteEnabled: Boolean = false
    
    var iconRes: Int = R.drawable.ic_action_favourite_empty
    
    open fun toggleFavourite(trip: Trip): Single<String> {
        val id = trip.uuid()

        // first().toSingle() takes only the current state, so a later change to the favourite
        // stream cannot re-run the add or delete.
        return favoriteTripsRepository.isFavorite(id)
        .first()
        .toSingle()
        .flatMap {
            isFavourite ->
                if (isFavourite)
                    favoriteTripsRepository.delete(trip.toFavoriteTrip())
                    .andThen(Single.just(context.getString(R.string.removed)))
                else
                    favoriteTripsRepository.add(trip.toFavoriteTrip())
                    .andThen(Single.just(context.getString(R.string.added)))
        }
    }

    fun observeInvalidateOptionsMenu(): Observable<Unit> = getShouldInvalidateOptionsMenu.asObservable()

    fun observeMenuUpdates(): Observable<Unit>  {
        return selectedTripGroupRepository.getSelectedTripGroup()
            .switchMap { tripGroup ->
                Observable.combineLatest(
                    // "Is the trip favourite" stream
                    favoriteTripsRepository.isFavorite(tripGroup.displayTrip!!.uuid()),
                    // "Is the trip group favourite with location" stream
                    favoriteTripsRepository.isFavoriteWithLocation(tripGroup.uuid()),
                    { isTripFavourite, isTripGroupFavouriteWithLocation -> Pair(isTripFavourite, isTripGroupFavouriteWithLocation) }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext{
                val (isTripFavourite, isTripGroupFavouriteWithLocation) = it
                 
                // Favouriting is disabled while the trip group is stored as a favourite with a
                // location.
                favouriteEnabled = !isTripGroupFavouriteWithLocation
                iconRes = if (isTripFavourite) R.drawable.ic_action_favourite
                          else R.drawable.ic_action_favourite_empty
                getShouldInvalidateOptionsMenu.call(Unit)
            }
            .map { }
    }
}
