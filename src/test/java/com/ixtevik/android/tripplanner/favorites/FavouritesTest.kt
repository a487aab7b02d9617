package com.ixtevik.android.tripplanner.favorites

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.room.Room
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.favorites.data.FavoritesLoader
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteItemViewModel
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoritesDataHelper
import com.ixtevik.android.tripplanner.shortcut.FavoriteShortcutViewModel
import com.ixtevik.android.tripplanner.shortcut.ShortcutHelperImpl
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import elrilin.tripgo.data.favorites.FavoriteTripsDataBase
import elrilin.tripgo.data.favorites.FavoriteTripsRepository
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.favorites.FavoriteTrip
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.Observable
import rx.Single

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theListMixesPlacesAndTripsByTheirOrderAndADragRenumbersThem() {
        val db = Room.inMemoryDatabaseBuilder(context, FavoriteTripsDataBase::class.java).allowMainThreadQueries().build()
        val trips = FavoriteTripsRepository(db)
        trips.add(FavoriteTrip("t1", "Central", "Airport", emptyList(), order = 1)).await()
        val places = PlaceFavourites(place("Beach", 2), place("Office", 0))
        val helper = FavoritesDataHelper(places, FavoritesLoader(context, places), trips) {
            FavoriteItemViewModel(Bus(ThreadEnforcer.ANY), context.resources, DefaultGetStopNameDelegate(context.resources))
        }

        val items = helper.loadFavoriteItems().toBlocking().first()
        assertEquals(listOf("Office", "Central to Airport", "Beach"), items.map { it.title.get() })

        // The user drags Beach to the top: each item takes its new position as its order.
        helper.saveFavoriteOrder(listOf(items[2], items[0], items[1]).map { it.item.get()!! }).toList().toBlocking().single()
        assertEquals(mapOf("Beach" to 0, "Office" to 1), places.saved.associate { it.location.name to it.order })
        assertEquals(2, trips.getFavorites().toBlocking().first().single().order)
    }

    @Test
    fun aPlaceGetsARouteShortcutWithItsKindsIconAndAStopATimetableShortcut() {
        val server = BackendServer.start(0)
        Endpoints.setServerOverride(server::url)
        try {
            val prefs = context.getSharedPreferences("shortcuts", Context.MODE_PRIVATE)
            val tracked = ArrayList<AnalyticsEvent>()
            val errors = ArrayList<Throwable>()
            val shortcut = FavoriteShortcutViewModel(context, RegionService(OkHttpClient(), Gson()), ShortcutHelperImpl(context, prefs),
                    object : ErrorListener {
                        override fun onError(error: Throwable) { errors.add(error) }
                        override fun onFatalError(error: Throwable) { errors.add(error) }
                    },
                    object : EventTracker {
                        override fun track(event: AnalyticsEvent) { tracked.add(event) }
                        override fun isEnabled() = true
                    })

            shortcut.bind(ImmutableFavorite.builder().setLocation(Location(-33.77, 151.08).apply { name = "Home sweet home" }).setType(2).setOrder(0).build())
            shortcut.launch()
            val home = installed().last()
            assertEquals("To Home sweet home", home.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))
            val homeIcon = home.getParcelableExtra<Intent.ShortcutIconResource>(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)!!
            assertEquals(context.resources.getResourceName(R.drawable.favorite_shortcut_home), homeIcon.resourceName)
            val route = home.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)!!.data.toString()
            assertTrue(route, route.startsWith("tripgo://go?"))
            assertTrue(ShortcutHelperImpl(context, prefs).observeShortcutAdded().toBlocking().first())

            val stop = ScheduledStop(Location(-33.7730, 151.0825)).apply { name = "Epping Station"; code = "2121" }
            shortcut.bind(ImmutableFavorite.builder().setStop(stop).setType(1).setOrder(1).build())
            shortcut.launch()
            var waited = 0
            while (installed().size < 2 && errors.isEmpty() && waited++ < 100) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(emptyList<Throwable>(), errors)
            val timetable = installed().last()
            assertEquals("Epping Station", timetable.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))
            val stopIcon = timetable.getParcelableExtra<Intent.ShortcutIconResource>(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)!!
            assertEquals(context.resources.getResourceName(R.drawable.favorite_shortcut_stop), stopIcon.resourceName)
            val uri = timetable.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)!!.data.toString()
            assertTrue(uri, uri.startsWith("tripgo://" + context.getString(R.string.APP_URI_TIMETABLE)))
            assertEquals(2, tracked.size)
        } finally {
            Endpoints.setServerOverride(null)
            server.close()
        }
    }

    private fun installed() = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .filter { it.action == "com.android.launcher.action.INSTALL_SHORTCUT" }

    private fun place(name: String, order: Int): Favorite = ImmutableFavorite.builder()
            .setLocation(Location(-33.87, 151.2).apply { this.name = name; address = "$name Street" })
            .setOrder(order)
            .setType(0)
            .build()

    /** The places as the favourites table would give them; the widget the real store refreshes is not needed here. */
    private class PlaceFavourites(vararg val places: Favorite) : FavoriteRepository {
        val saved = ArrayList<Favorite>()
        override fun fetchFavorite(): Observable<Favorite> = Observable.from(places)
        override fun saveFavorite(favorite: Favorite): Observable<Favorite> = Observable.just(favorite).doOnNext { saved.add(it) }
        override fun getIntentFilter() = IntentFilter("com.ixtevik.android.tripplanner.action.FAVORITES_UPDATED")
        override fun createFavoriteFromLocation(location: Location): Observable<Favorite> = throw UnsupportedOperationException()
        override fun createFavoriteFromStop(scheduledStop: ScheduledStop): Observable<Favorite> = throw UnsupportedOperationException()
        override fun getFavoriteById(id: String): Observable<Favorite> = throw UnsupportedOperationException()
        override fun deleteFavorite(favorite: Favorite): Observable<Favorite> = throw UnsupportedOperationException()
        override fun deleteFavoriteById(id: String): Observable<Favorite> = throw UnsupportedOperationException()
        override fun observeFavorite(): Single<Favorite> = throw UnsupportedOperationException()
        override fun observeSelectedFavorite(): Single<Favorite> = throw UnsupportedOperationException()
        override fun observeFavoriteSaved(): Single<Boolean> = throw UnsupportedOperationException()
    }
}
