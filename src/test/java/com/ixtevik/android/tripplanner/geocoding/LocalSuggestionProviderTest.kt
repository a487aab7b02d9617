/*
 * Checks that LocalSuggestionProvider answers a term from the places saved through
 * LocationsProvider. save writes a named, addressed Location into the provider. suggest asks for
 * suggestions inside a fixed box with a nearby point and blocks for the single list emitted. The
 * content provider has to be set up before any save, because saves go through it.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.android.common.model.Location
import com.elrilin.geo.api.Locatable
import com.ixtevik.android.tripplanner.provider.LocationsProvider
import elrilin.tripgo.locations2.FetchLocationsParameters
import elrilin.tripgo.scheduling.SchedulerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.schedulers.Schedulers

/** Suggestions from the places kept in the local location history. */
@RunWith(RobolectricTestRunner::class)
class LocalSuggestionProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every scheduler runs work on the calling thread, so fetchSuggestions has already emitted by
     * the time toBlocking().single() waits on it.
     */
    private val schedulers = object : SchedulerProvider {
        override fun mainThread() = Schedulers.immediate()
        override fun io() = Schedulers.immediate()
        override fun computation() = Schedulers.immediate()
    }

    private fun save(name: String, address: String, lat: Double, lon: Double) =
            LocationsProvider.saveLocation(context, Location(lat, lon).apply { this.name = name; this.address = address })

    private fun suggest(term: String): List<Locatable> = LocalSuggestionProvider(schedulers).fetchSuggestions(
            FetchLocationsParameters.create().setTerm(term)
            .setSouthwestLat(-34.0).setSouthwestLon(151.0).setNortheastLat(-33.7).setNortheastLon(151.3).setNearbyLat(-33.87).setNearbyLon(151.2).build())
            .toBlocking().single()

    @Test
    fun matchesNameOrAddressOncePerPlaceNearestFirst() {
        Robolectric.setupContentProvider(LocationsProvider::class.java, LocationsProvider.authority)
        save("Town Hall", "Melbourne", -37.81, 144.96)
        save("Town Hall", "George St, Sydney", -33.873, 151.206)
        // This saves the same name, address and coordinates a second time, and the first assertion
        // expects this place to appear only once.
        save("Town Hall", "George St, Sydney", -33.873, 151.206)
        save("Central", "Eddy Ave, Sydney", -33.88, 151.206)
        save("Opera House", "Bennelong Point", -33.857, 151.215)

        // 'town' matches both Town Halls. The one at -33.873 lies beside the nearby point (-33.87,
        // 151.2), so it comes before -37.81, which is kept even though it falls outside the box's
        // latitudes of -34.0 to -33.7.
        assertEquals(listOf(-33.873, -37.81), suggest("town").map { it.lat })
        // 'eddy' appears only in Central's address, so a match on the address alone is enough.
        assertEquals(listOf("Central"), suggest("eddy").map { it.name })
        // A term that matches nothing must still emit one empty list, because single() fails on an
        // Observable that emits no item.
        assertEquals(emptyList<Locatable>(), suggest("airport"))
    }
}
