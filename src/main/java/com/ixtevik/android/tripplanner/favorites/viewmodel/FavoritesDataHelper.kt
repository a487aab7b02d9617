/*
 * Turns location favorites and favorite trips into one sorted list of item view-models, and writes
 * order changes and deletions back to the store that owns each item. The load path maps each
 * source stream into view-models taken from the provider, then merges and sorts them. The save and
 * delete paths branch on the FavoriteListItem subtype to pick FavoriteRepository or
 * FavoriteTripRepository.
 */
package com.ixtevik.android.tripplanner.favorites.viewmodel

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import com.ixtevik.android.tripplanner.favorites.data.FavoritesLoader
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import elrilin.tripgo.favorites.FavoriteTrip
import elrilin.tripgo.favorites.FavoriteTripRepository
import javax.inject.Provider
import rx.Observable

internal open class FavoritesDataHelper(
        private val favoriteStore: FavoriteRepository,
        private val favoritesLoader: FavoritesLoader,
        private val favoriteTripsRepository: FavoriteTripRepository,
        private val favoriteItemViewModelProvider: Provider<FavoriteItemViewModel>
) {
    open fun loadFavoriteItems(): Observable<List<FavoriteItemViewModel>> {
        val locationFavsObs = favoritesLoader.observeFavorites().map { locationFavoritesToItemViewModels(it) }
        val favoriteTripsObs = favoriteTripsRepository.getFavorites().map { tripFavoritesToItemViewModels(it) }
        // Emits only after both sources have emitted once; each later emission from either
        // rebuilds the whole list, location favorites first and then trips, before sorting.
        return Observable.combineLatest(locationFavsObs, favoriteTripsObs) { locationFavs, favoriteTrips -> locationFavs.plus(favoriteTrips) }
                .map { ArrayList(it) }
                .map { locationFavoriteItemViewModels ->
                    locationFavoriteItemViewModels.sort()
                    // sort() uses the view-model's own Comparable ordering; the ArrayList copy is
                    // needed because plus returns a read-only List.
                    locationFavoriteItemViewModels
                }
    }

    private fun locationFavoritesToItemViewModels(locAndPlacemark: List<Favorite>): List<FavoriteItemViewModel> = locAndPlacemark.map { favorite ->
        favoriteItemViewModelProvider.get().apply { bindItem(FavoriteListItem.FavoriteItem(favorite)) }
    }

    private fun tripFavoritesToItemViewModels(favoriteTrips: List<FavoriteTrip>): List<FavoriteItemViewModel> = favoriteTrips.map {
        favoriteItemViewModelProvider.get().apply { bindItem(FavoriteListItem.FavoriteTripItem(it)) }
    }

    /**
     * A list position becomes the stored order, e.g. [A, T, B] saves A as 0, T as 1 and B as 2;
     * flatMap does not keep the saves in order.
     */
    open fun saveFavoriteOrder(items: List<FavoriteListItem>): Observable<Unit> = Observable.from(items.mapIndexed { i, item -> Pair(i, item) })
            .flatMap {
                val (i, _item) = it
                when (_item) {
                    is FavoriteListItem.FavoriteItem -> favoriteStore.saveFavorite(ImmutableFavorite.builder().copyFrom(_item.favorite).setOrder(i).build())
                    is FavoriteListItem.FavoriteTripItem -> {
                        // The trip is changed in place, while a location favorite is saved as a
                        // rebuilt ImmutableFavorite copy.
                        _item.favoriteTrip.order = i
                        // Typed as Favorite so that both when branches give flatMap the same
                        // Observable type.
                        favoriteTripsRepository.update(_item.favoriteTrip).toObservable<Favorite>()
                    }
                }
            }
            .map { Unit }

    open fun deleteFavorite(favoriteItem: FavoriteListItem): Observable<Unit> {
        return when (favoriteItem) {
            is FavoriteListItem.FavoriteItem -> favoriteStore.deleteFavorite(favoriteItem.favorite)
            is FavoriteListItem.FavoriteTripItem -> favoriteTripsRepository.delete(favoriteItem.favoriteTrip).toObservable<Favorite>()
        }.map { Unit }
    }
}
