/*
 * Checks the factories that build the agenda's home, work and plan sources from the favourites and
 * the settings. Favourites are held in a FavoritesOf. Changes reach the repositories only through
 * the update broadcast, which the test sends and then delivers by idling the main looper. The mode
 * test serves a one-region regions.json from a local JsonServer and points Endpoints at it. It
 * saves inclusion and minimized choices in shared preferences before asking for the mode ids.
 */
package elrilin.tripgo.agenda.sources

import android.os.Looper
import com.common.optional.None
import com.elrilin.android.common.model.Location
import com.elrilin.android.tripkit.RegionService
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.PolyUtil
import com.ixtevik.android.tripplanner.favorites.FavoritesOf
import com.ixtevik.android.tripplanner.favorites.FavoriteUpdateIntents
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import elrilin.tripgo.agenda.Home
import elrilin.tripgo.data.modeprefs.ModeInclusionStore
import elrilin.tripgo.data.modeprefs.ModeMinimizedStore
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.repository.TransportModePreferencesByRegion
import elrilin.tripkit.JsonServer
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.observers.TestSubscriber

/**
 * What the agenda reads from the favourites and the settings: home and work with a usable place,
 * reloaded on the favourites updates of their own type, and the modes to plan with.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaSourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every favourite gets order 0 and the address "<id> street"; type 2 is used for home and 3
     * for work throughout.
     */
    private fun favorite(id: String, type: Int, lat: Double, lng: Double): Favorite =
            ImmutableFavorite.builder().setId(id).setOrder(0).setType(type)
                    .setLocation(Location(lat, lng).apply { address = "$id street" }).build()

    @After
    fun tearDown() {
        // Clears the server override so later tests do not keep using the local server's URL.
        Endpoints.setServerOverride(null)
    }

    @Test
    fun homeAndWorkNeedAUsablePlaceAndReloadOnUpdatesOfTheirType() {
        val favorites = FavoritesOf(home = favorite("home", 2, 0.0, 0.0), work = favorite("work", 3, -33.86, 151.2))
        val homes = HomeRepositoryFactory().createHomeRepository(favorites, context)
        val works = FavoriteWorkProviderFactory().create(favorites, context)

        // A home at 0, 0 has no usable place: the optional is None and observeHome emits nothing.
        // The work at -33.86, 151.2 is kept.
        assertEquals(None, homes.observeHomeOptional().toBlocking().value())
        assertEquals(0, homes.observeHome().toList().toBlocking().single().size)
        assertEquals(GeoPoint(-33.86, 151.2), works.observeWorkOptional().toBlocking().value().getOrNull()!!.location)

        val savedHomes = TestSubscriber<Home>()
        val workChanges = TestSubscriber<Unit>()
        homes.observeSavedHome().subscribe(savedHomes)
        works.onWorkChanged().subscribe(workChanges)
        // Replacing the held favourite alone notifies nobody; only the broadcasts below trigger
        // reloads.
        favorites.home = favorite("home", 2, -33.9, 151.1)

        // An update naming only the work: the home stream stays silent and the work changes once.
        context.sendBroadcast(FavoriteUpdateIntents.createUpdateIntent(listOf(favorites.work)))
        shadowOf(Looper.getMainLooper()).idle()
        savedHomes.assertNoValues()
        assertEquals(1, workChanges.onNextEvents.size)

        context.sendBroadcast(FavoriteUpdateIntents.createUpdateIntent(listOf(favorites.home)))
        shadowOf(Looper.getMainLooper()).idle()
        // An update naming the home reloads it with the new place, while the work count stays at
        // one.
        savedHomes.assertValue(Home("home", "home street", GeoPoint(-33.9, 151.1)))
        assertEquals(1, workChanges.onNextEvents.size)
    }

    @Test
    fun theAgendaPlansWithTheIncludedModesOfTheHomesRegionInTheRegionsOrder() {
        JsonServer().use { server ->
            val square = PolyUtil.encode(listOf(LatLng(-35.0, 150.0), LatLng(-35.0, 152.0), LatLng(-33.0, 152.0), LatLng(-33.0, 150.0)))
            server.answer("/regions.json", """{"regions": [{"name": "AU_NSW_Sydney", "polygon": ${Gson().toJson(square)},
                "modes": ["pt_pub", "wa_wal", "me_car", "cy_bic"]}],
                "modes": [{"id": "cy_bic"}, {"id": "me_car"}, {"id": "pt_pub"}, {"id": "wa_wal"}]}""")
            Endpoints.setServerOverride { server.url() }
            val regions = RegionService(OkHttpClient(), Gson())
            val inclusion = ModeInclusionStore(context.getSharedPreferences("included", 0), context.resources)
            val minimized = ModeMinimizedStore(context.getSharedPreferences("minimized", 0))
            // wa_wal and me_car are set not included, and pt_pub is marked minimized.
            inclusion.setTransitModeIncluded("wa_wal", false).await()
            inclusion.setTransitModeIncluded("me_car", false).await()
            minimized.setTransitModeIncluded("pt_pub", true).await()
            val homes = HomeRepositoryFactory().createHomeRepository(FavoritesOf(favorite("home", 2, -33.9, 151.1), favorite("work", 3, 0.0, 0.0)), context)

            val modeIds = TripRepositoryFactory().createPlanRepository(homes, regions,
                    TransportModePreferencesByRegion(regions, minimized, inclusion)).getTransportModeIds()

            // The result follows the region's mode order, pt_pub then wa_wal then cy_bic, not the
            // order of the top-level modes list, and me_car is absent.
            assertEquals(listOf("pt_pub", "wa_wal", "cy_bic"), modeIds.toBlocking().single())
        }
    }
}
