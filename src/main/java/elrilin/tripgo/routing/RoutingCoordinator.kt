/*
 * Decides what routing should do next from one snapshot of the origin, the destination and the
 * routing time. It zips the first value of each stream and returns Done, Loading, Unavailable, a
 * region outcome or a Search. Each end set to a fixed location gets a region lookup before the
 * search. Because the lookups are concatenated and followed by first(), the earliest lookup that
 * emits an outcome wins, and the search is reached only when none of them emits.
 */
package elrilin.tripgo.routing

import com.common.optional.None
import com.common.optional.Some
import com.elrilin.android.tripkit.RegionService
import result.toTry
import rx.Observable
import rx.Single
import elrilin.tripgo.location.LocationAvailabilityChecker
import elrilin.tripgo.util.filterSome

/**
 * Combines the routing origin, destination and time into a [RoutingOutcome].
 */
open class RoutingCoordinator(
        private val routingLocationRepository: RoutingLocationRepository,
        private val routingTimeRepository: RoutingTimeRepository,
        private val locationStatusRepository: LocationAvailabilityChecker,
        private val regionService: RegionService) {

    /**
     * Each first().toSingle() takes one value and then stops listening, so the returned Single
     * never reacts to later changes. A stream that completes without emitting makes the Single
     * fail. For example, an origin of Some(Current) with a None destination gives Loading.
     */
    open fun observeOutcome(): Single<RoutingOutcome> =
            Single.zip(routingLocationRepository.observeOrigin().first().toSingle(),
                    routingLocationRepository.observeDestination().first().toSingle(),
                    routingTimeRepository.observeRoutingTime().first().toSingle(),
                    TripleZipper)
                    .flatMap { (originWrappedLocation, destinationWrappedLocation, time) ->
                        when {
                            // This check runs first, so a None origin yields Done whatever the
                            // destination holds.
                            originWrappedLocation == None -> Single.just(Done)
                            // Reached only when the origin is not None; a None destination then
                            // yields Loading.
                            destinationWrappedLocation == None -> Single.just(Loading)
                            originWrappedLocation is Some<LocationState> && destinationWrappedLocation is Some<LocationState> -> {
                                val originLocation = originWrappedLocation.value
                                val destinationLocation = destinationWrappedLocation.value
                                // Built per call and concatenated last, so it is subscribed only
                                // after every region lookup before it completes without emitting.
                                fun search(): Observable<RoutingOutcome> =
                                        Observable.just(Search(LocationsAndTime(originLocation, destinationLocation, time)))

                                // Checked before the region branches, so an unavailable location
                                // yields Unavailable without any lookup. Because && stops at a
                                // false left side, isLocationAvailable is called only when a side
                                // is Current. Only two Current ends with location available reach
                                // the final else.
                                when {
                                    (originLocation == LocationState.Current || destinationLocation == LocationState.Current)
                                            && !locationStatusRepository
                                            .isLocationAvailable() -> Single.just(Unavailable)

                                    originLocation is LocationState.NonCurrent
                                            && destinationLocation == LocationState.Current ->
                                            resolveOriginRegion(originLocation)
                                                    .concatWith(search())
                                                    .first().toSingle()

                                    originLocation == LocationState.Current
                                            && destinationLocation is LocationState.NonCurrent ->
                                            resolveDestinationRegion(destinationLocation)
                                                    .concatWith(search())
                                                    .first().toSingle()

                                    // The destination lookup starts only after the origin lookup
                                    // completes without emitting. If the origin lookup emits
                                    // OriginRegion, first() unsubscribes and the destination is
                                    // never looked up. When both ends are in a region, both
                                    // lookups are empty and the result is Search.
                                    originLocation is LocationState.NonCurrent
                                            && destinationLocation is LocationState.NonCurrent ->
                                            resolveOriginRegion(originLocation)
                                                    .concatWith(resolveDestinationRegion(destinationLocation))
                                                    .concatWith(search())
                                                    .first().toSingle()

                                    else -> Single.just(Search(LocationsAndTime(originLocation, destinationLocation, time)))
                                }
                            }
                            else -> error("Unknown case in ${RoutingCoordinator::class.java.simpleName}")
                        }
                    }

    /**
     * Emits OriginRegion when the lookup gives a Failure after toTry, and nothing when it gives a
     * Success, because the mapper turns every Success into None and filterSome drops it. The
     * coordinates come from the fixed location's lat and lng.
     */
    private fun resolveOriginRegion(originLocation: LocationState.NonCurrent): Observable<RoutingOutcome> =
            regionService.getRegionByLocation(originLocation.type.lat, originLocation.type.lng)
                    .toTry(OriginOutOfRegionPredicate)
                    .map(OriginRegionMapper)
                    .filterSome()

    /**
     * Works like resolveOriginRegion but uses OutOfRegionPredicate and DestinationRegionMapper, so
     * a Failure emits DestinationRegion.
     */
    private fun resolveDestinationRegion(destinationLocation: LocationState.NonCurrent): Observable<RoutingOutcome> =
            regionService.getRegionByLocation(destinationLocation.type.lat, destinationLocation.type.lng)
                    .toTry(OutOfRegionPredicate)
                    .map(DestinationRegionMapper)
                    .filterSome()
}
