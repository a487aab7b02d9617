/*
 * Tests CommonIntentsResolverViewModel with hand-written collaborators. The reverse geocoder
 * records every coordinate pair and always answers one fixed address, and each case sets the
 * geocoder's answer through geocoded. Immediate schedulers keep every step on the calling thread,
 * and the routing repository keeps the last destination it was given. open subscribes to the view
 * model's result stream, resolves the URI and returns the result captured during that call. The
 * tests then read back what reached the repository and the geocoders, and count the reported
 * errors.
 */
package com.ixtevik.android.tripplanner.commonintents

import android.net.Uri
import com.elrilin.android.common.model.Region
import com.common.optional.Optional
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.routing.Location2
import elrilin.tripgo.routing.LocationState
import elrilin.tripgo.routing.RoutingLocationRepository
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripkit.geocoding.Geocoder2
import elrilin.tripkit.geocoding.ReverseGeocoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Completable
import rx.Observable
import rx.schedulers.Schedulers

/** A geo: link sets the trip's destination on the main screen. */
@RunWith(RobolectricTestRunner::class)
class GeoLinkTest {

    /**
     * Every lat/lng pair passed to reverse geocoding, in call order.
     */
    private val reverseGeocoded = mutableListOf<Pair<Double, Double>>()
    /**
     * Replaced per case; the empty default gives no address match.
     */
    private var geocoded: Observable<Pair<Double, Double>> = Observable.empty()
    private val errors = mutableListOf<Throwable>()

    private val reverseGeocoder = object : ReverseGeocoder {
        override fun reverseGeocode(latitude: Double, longitude: Double): Observable<String> {
            reverseGeocoded.add(latitude to longitude)
            return Observable.just("1 George St")
        }
    }
    private val geocoder = object : Geocoder2 {
        override fun geocode(address: String, region: Region?) = geocoded
    }
    /**
     * All three are immediate, so a resolve has finished by the time resolveUri returns, which
     * open depends on.
     */
    private val schedulers = object : SchedulerProvider {
        override fun mainThread() = Schedulers.immediate()
        override fun io() = Schedulers.immediate()
        override fun computation() = Schedulers.immediate()
    }
    private val errorListener = object : ErrorListener {
        override fun onError(error: Throwable) { errors.add(error) }
        override fun onFatalError(error: Throwable) { errors.add(error) }
    }
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) {}
        override fun isEnabled() = false
    }
    /** Keeps the destination it is given. */
    private val routing = object : RoutingLocationRepository {
        var destinationSet: LocationState? = null
        // The destination is stored only when the returned Completable is subscribed.
        override fun setDestination(location: Optional<LocationState>) = Completable.fromAction { destinationSet = location.getOrNull() }
        // Throws until a destination has been set.
        override val destination get() = destinationSet!!
        override fun setOrigin(location: Optional<LocationState>) = Completable.complete()
        override val origin get() = LocationState.Current
        override fun observeOrigin() = Observable.never<Optional<LocationState>>()
        override fun observeDestination() = Observable.never<Optional<LocationState>>()
        override fun getOriginName() = ""
        override fun getDestinationName() = ""
        override fun resetLocations() = Completable.complete()
        override fun refresh() {}
    }
    private val viewModel = CommonIntentsResolverViewModel(LocationResolver(reverseGeocoder, geocoder), schedulers, errorListener, routing, tracker)

    private fun open(uri: String?): IntentResult {
        var result: IntentResult? = null
        // Subscribes before resolving, so the result emitted during resolveUri is caught.
        viewModel.getCompositeSubscription().subscribe { result = it }
        viewModel.resolveUri(uri?.let { Uri.parse(it) })
        // The !! fails if no result was emitted synchronously.
        return result!!
    }

    /**
     * The casts throw if the destination is the current location or not a normal location.
     */
    private fun destination() = ((routing.destinationSet as LocationState.NonCurrent).type as Location2.NormalLocation)

    @Test
    fun coordinatesWithOrWithoutZoomOrALabelAreReverseGeocoded() {
        assertEquals(IntentResult.Success, open("geo:-33.8688,151.2093"))
        assertEquals(-33.8688, destination().lat, 0.0)
        assertEquals(151.2093, destination().lng, 0.0)

        // The z=15 zoom parameter is accepted, and the point still comes from the path.
        assertEquals(IntentResult.Success, open("geo:-33.87,151.21?z=15"))
        // Here the point comes from q's coordinates, -33.9 and 151.1, not from the 0,0 path, and
        // the label in parentheses is dropped.
        assertEquals(IntentResult.Success, open("geo:0,0?q=-33.9,151.1(Office)"))
        // All three points were reverse geocoded, in the order they were opened.
        assertEquals(listOf(-33.8688 to 151.2093, -33.87 to 151.21, -33.9 to 151.1), reverseGeocoded)
        assertEquals(-33.9, destination().lat, 0.0)
    }

    @Test
    fun anAddressIsGeocodedAndNotFoundOrOtherSchemesSetNothing() {
        // Town%20Hall is an address, not coordinates, so the geocoder's answer of -33.87, 151.2
        // becomes the destination.
        geocoded = Observable.just(-33.87 to 151.2)
        assertEquals(IntentResult.Success, open("geo:0,0?q=Town%20Hall"))
        assertEquals(151.2, destination().lng, 0.0)

        geocoded = Observable.empty()
        val before = routing.destinationSet
        // With no geocoder match, the address gives LocationNotFound.
        assertEquals(IntentResult.LocationNotFound, open("geo:0,0?q=Nowhere"))
        assertEquals(IntentResult.LocationNotFound, open("geo:1,2"))
        // Both a non-geo scheme and a null URI give StrangeError.
        assertEquals(IntentResult.StrangeError, open("http://example.com"))
        assertEquals(IntentResult.StrangeError, open(null))
        // None of the failed opens changed the stored destination.
        assertEquals(before, routing.destinationSet)
        // Three errors reach the listener across the four failed opens.
        assertEquals(3, errors.size)
    }
}
