package com.ixtevik.android.tripplanner.favorites.viewmodel

import android.content.IntentFilter
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.ixtevik.android.tripplanner.favorites.DefaultGetStopNameDelegate
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import com.ixtevik.android.tripplanner.favorites.data.FavoritesLoader
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import com.squareup.otto.Bus
import elrilin.tripgo.favorites.FavoriteTrip
import elrilin.tripgo.favorites.FavoriteTripRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Completable
import rx.Observable
import rx.Single

@RunWith(RobolectricTestRunner::class)
class FavoritesOrderTest {

    private class Places(val saved: MutableList<Favorite>) : FavoriteRepository {
        override fun fetchFavorite(): Observable<Favorite> = Observable.from(saved.toList())
        override fun saveFavorite(favorite: Favorite): Observable<Favorite> {
            saved.removeAll { (it as ImmutableFavorite).generateId() == (favorite as ImmutableFavorite).generateId() }
            saved.add(favorite)
            return Observable.just(favorite)
        }
        override fun createFavoriteFromLocation(location: Location): Observable<Favorite> = throw UnsupportedOperationException()
        override fun createFavoriteFromStop(scheduledStop: ScheduledStop): Observable<Favorite> = throw UnsupportedOperationException()
        override fun getFavoriteById(id: String): Observable<Favorite> = throw UnsupportedOperationException()
        override fun deleteFavorite(favorite: Favorite): Observable<Favorite> = throw UnsupportedOperationException()
        override fun deleteFavoriteById(id: String): Observable<Favorite> = throw UnsupportedOperationException()
        override fun observeFavorite(): Single<Favorite> = throw UnsupportedOperationException()
        override fun observeSelectedFavorite(): Single<Favorite> = throw UnsupportedOperationException()
        override fun observeFavoriteSaved(): Single<Boolean> = throw UnsupportedOperationException()
        override fun getIntentFilter() = IntentFilter("com.ixtevik.android.tripplanner.action.FAVORITES_UPDATED")
    }

    private class Trips(val saved: MutableList<FavoriteTrip>) : FavoriteTripRepository {
        val updated = mutableListOf<FavoriteTrip>()
        override fun add(favorite: FavoriteTrip): Completable = throw UnsupportedOperationException()
        override fun getFavorites(): Observable<List<FavoriteTrip>> = Observable.just(saved.toList())
        override fun isFavorite(favoriteUUID: String): Observable<Boolean> = throw UnsupportedOperationException()
        override fun delete(favorite: FavoriteTrip): Completable = throw UnsupportedOperationException()
        override fun isFavoriteWithLocation(locationId: String): Observable<Boolean> = throw UnsupportedOperationException()
        override fun update(favorite: FavoriteTrip): Completable = Completable.fromAction { updated.add(favorite.copy()) }
    }

    private fun place(id: String, name: String, order: Int): Favorite {
        val location = Location()
        location.name = name
        return ImmutableFavorite.builder().setId(id).setLocation(location).setOrder(order).setType(0).build()
    }

    @Test
    fun placesAndTripsListInSavedOrderAndAReorderSavesEachIndex() {
        val app = RuntimeEnvironment.getApplication()
        val places = Places(mutableListOf(place("gym", "Gym", 2), place("home", "Home", 0)))
        val trips = Trips(mutableListOf(FavoriteTrip("t1", "Central", "Airport", emptyList(), order = 1)))
        val helper = FavoritesDataHelper(places, FavoritesLoader(app, places), trips) {
            FavoriteItemViewModel(Bus(), app.resources, DefaultGetStopNameDelegate(app.resources))
        }

        val items = helper.loadFavoriteItems().toBlocking().first().map { it.item.get()!! }
        assertEquals(listOf("Home", null, "Gym"),
                items.map { (it as? FavoriteListItem.FavoriteItem)?.favorite?.location?.name })
        assertEquals("t1", (items[1] as FavoriteListItem.FavoriteTripItem).favoriteTrip.uuid)

        // Dragging the gym to the top: every item is saved with its new index.
        helper.saveFavoriteOrder(listOf(items[2], items[0], items[1])).toBlocking().lastOrDefault(Unit)
        assertEquals(mapOf("gym" to 0, "home" to 1), places.saved.associate { (it as ImmutableFavorite).generateId() to it.order })
        assertEquals(listOf(2), trips.updated.map { it.order })
    }
}
