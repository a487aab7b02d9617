/*
 * Builds the routing time store and coordinator on a clock fixed at one instant, with a region
 * service that fails only for (0, 0). The location ends and location access are object
 * implementations created for each call. outcome() wires these into a RoutingCoordinator and
 * blocks for the first outcome, so each assertion checks one combination of ends, regions and
 * access. Time zones are resolved through a device zone supplied lazily.
 */
package elrilin.tripgo.routing

import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.OutOfRegionsException
import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import dagger.Lazy
import elrilin.tripgo.location.LocationAvailabilityChecker
import elrilin.tripgo.w.Clock
import elrilin.tripgo.w.TimeZoneProvider
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Completable
import rx.Observable

/**
 * Leave-after and arrive-by times, and the outcome of a routing request: the regions of its ends,
 * location access and the time zone it is planned in.
 */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    /**
     * Every comparison the store makes with now uses this fixed instant.
     */
    private val now = DateTime(2024, 3, 4, 8, 0, DateTimeZone.UTC)
    private val clock = object : Clock() {
        override fun now() = now
    }
    /**
     * Carries its own zone at UTC+10, which the resolver prefers over the device's zone.
     */
    private val sydney = Location2.NormalLocation(-33.87, 151.21, dateTimeZone = DateTimeZone.forOffsetHours(10))
    /**
     * Has no zone of its own and lies at (0, 0), the one point the region service rejects.
     */
    private val nowhere = Location2.NormalLocation(0.0, 0.0)

    /** Serves one region, which covers every point but (0, 0). */
    private val regions = object : RegionService(OkHttpClient(), Gson()) {
        override fun getRegionByLocation(lat: Double, lng: Double): Observable<Region> =
                if (lat == 0.0 && lng == 0.0) Observable.error(OutOfRegionsException(lat, lng)) else Observable.just(Region())
    }

    /**
     * The origin and destination getters cast to Some and throw on None. The streams emit each
     * Optional exactly as given.
     */
    private fun outcome(origin: Optional<LocationState>, destination: Optional<LocationState>, locationOn: Boolean = true): RoutingOutcome {
        val ends = object : RoutingLocationRepository {
            override fun setOrigin(location: Optional<LocationState>) = Completable.complete()
            override val origin get() = (origin as Some).value
            override fun setDestination(location: Optional<LocationState>) = Completable.complete()
            override val destination get() = (destination as Some).value
            override fun observeOrigin() = Observable.just(origin)
            override fun observeDestination() = Observable.just(destination)
            override fun getOriginName() = ""
            override fun getDestinationName() = ""
            override fun resetLocations() = Completable.complete()
            override fun refresh() {}
        }
        val access = object : LocationAvailabilityChecker {
            override fun isLocationAvailable() = locationOn
        }
        // value() blocks until the coordinator emits its first outcome.
        return RoutingCoordinator(ends, RoutingTimeStore(clock), access, regions).observeOutcome().toBlocking().value()
    }

    @Test
    fun timesWithinThreeMinutesOfNowBecomeNow() {
        val store = RoutingTimeStore(clock)
        // Two minutes ahead is within three minutes of now, so the store keeps Now, and its
        // date-time is the clock's instant.
        store.setRoutingTime(LeaveAfter(now.plusMinutes(2))).await()
        assertEquals(Now, store.routingTime)
        assertEquals(now, store.routingDateTime)

        // Exactly three minutes back still becomes Now, so the three-minute bound is inclusive.
        store.setRoutingTime(ArriveBy(now.minusMinutes(3))).await()
        assertEquals(Now, store.routingTime)

        val later = now.plusMinutes(4)
        // Four minutes ahead is outside the bound, so it is kept as given along with its
        // date-time.
        store.setRoutingTime(ArriveBy(later)).await()
        assertEquals(ArriveBy(later), store.routingTime)
        assertEquals(later, store.routingDateTime)
        store.setRoutingTime(LeaveAfter(later)).await()
        // The stream gives the time that was set last.
        assertEquals(LeaveAfter(later), store.observeRoutingTime().toBlocking().first())
    }

    @Test
    fun outcomeFollowsTheEndsTheirRegionsAndLocationAccess() {
        val inSydney = Some(LocationState.NonCurrent(sydney))
        val outside = Some(LocationState.NonCurrent(nowhere))

        // With no origin the outcome is Done; with no destination it is Loading.
        assertEquals(Done, outcome(None, inSydney))
        assertEquals(Loading, outcome(inSydney, None))
        // With both ends set and the origin in a region, the search carries the ends and the
        // store's time, which starts at Now.
        assertEquals(Search(LocationsAndTime(inSydney.value, LocationState.Current, Now)),
                outcome(inSydney, Some(LocationState.Current)))
        assertEquals(OriginRegion, outcome(outside, inSydney))
        assertEquals(DestinationRegion, outcome(inSydney, outside))
        // An origin outside every region is reported even when the destination is the current
        // location.
        assertEquals(OriginRegion, outcome(outside, Some(LocationState.Current)))
        // Using the current location as an end while location access is off gives Unavailable,
        // even though the other end is in a region.
        assertEquals(Unavailable, outcome(Some(LocationState.Current), inSydney, locationOn = false))
    }

    @Test
    fun timeZoneIsThePlacesOwnOrElseTheDevices() {
        val device = DateTimeZone.forOffsetHours(-5)
        // The device zone is UTC-5, unlike the place's zone, so the results show which source was
        // used.
        val resolver = TimeZoneResolver(Lazy { object : TimeZoneProvider() {
            override fun getDefaultTimeZone() = device
        } })

        assertEquals(DateTimeZone.forOffsetHours(10), resolver.resolveTimeZone(LocationState.NonCurrent(sydney)))
        // A place without a zone, the current location and null all fall back to the device zone.
        assertEquals(device, resolver.resolveTimeZone(LocationState.NonCurrent(nowhere)))
        assertEquals(device, resolver.resolveTimeZone(LocationState.Current))
        assertEquals(device, resolver.resolveTimeZone(null))
    }
}
