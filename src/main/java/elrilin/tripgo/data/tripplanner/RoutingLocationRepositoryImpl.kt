/*
 * Holds the origin and destination as LocationState in two BehaviorRelays that start at None, and
 * mirrors each change into RoutingLocationPrefs. setOrigin and setDestination pass the value
 * through the reverse geocoder, then publish the returned Optional to the relay and save its
 * entity, removing the stored key when it is empty. resetLocations reloads both relays from
 * storage together. refresh reads the latest pair and sets them back crosswise on the io
 * scheduler. The returned Completables do nothing until subscribed.
 */
package elrilin.tripgo.data.tripplanner

import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import com.jakewharton.rxrelay.BehaviorRelay
import rx.Completable
import rx.Observable
import rx.functions.Func2
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.routing.LocationState
import elrilin.tripgo.routing.ReverseGeocoder
import elrilin.tripgo.routing.RoutingLocationRepository
import elrilin.tripgo.scheduling.SchedulerProvider

/**
 * Repository that stores the current origin and destination.
 * A missing stored origin is treated as being the current location.
 */
class RoutingLocationRepositoryImpl(
        private val schedulers: SchedulerProvider,
        private val errorLogger: ErrorListener,
        private val routingLocationDao: RoutingLocationPrefs,
        private val findAddressIfNeeded: ReverseGeocoder): RoutingLocationRepository {
    /**
     * Seeded with None, so value is non-null from the start and every new subscriber first
     * receives None or the latest location.
     */
    private val originRelay = BehaviorRelay.create<Optional<out LocationState>>(None)
    override val origin: LocationState?
        get() = originRelay.value.getOrNull()

    private val destinationRelay = BehaviorRelay.create<Optional<out LocationState>>(None)
    override val destination: LocationState?
        get() = destinationRelay.value.getOrNull()

    override fun getOriginName(): String? = originRelay.value?.nameOf()


    override fun getDestinationName(): String? = destinationRelay.value?.nameOf()


    override fun observeOrigin(): Observable<Optional<out LocationState>> = originRelay.asObservable()

    override fun observeDestination(): Observable<Optional<out LocationState>> = destinationRelay.asObservable()

    /**
     * The geocoded Optional, not the argument, is what gets published and persisted; an empty
     * result also removes the stored origin.
     */
    override fun setOrigin(origin: Optional<out LocationState>): Completable = findAddressIfNeeded.reverseGeocode(origin)
            .flatMap {
                Completable.fromAction {
                    originRelay.call(it)
                    routingLocationDao.saveOrigin(it.getOrNull()?.toDbEntity())
                }.toObservable<Any>()
            }
            .toCompletable()

    override fun setDestination(destination: Optional<out LocationState>): Completable = findAddressIfNeeded.reverseGeocode(destination)
            .flatMap {
                Completable.fromAction {
                    destinationRelay.call(it)
                    routingLocationDao.saveDestination(it.getOrNull()?.toDbEntity())
                }.toObservable<Any>()
            }
            .toCompletable()

    override fun resetLocations(): Completable = Completable.merge(
            routingLocationDao.loadOrigin()
                    .map {
                        when (it) {
                            is Some -> it.value.toRoutingLocation()
                            // An absent saved origin defaults to the current location, so after a
                            // reset the origin relay always holds Some.
                            None -> LocationState.Current
                        }
                    }
                    .flatMapCompletable {
                        Completable.fromAction {
                            originRelay.call(Some(it))
                        }
                    },
            routingLocationDao.loadDestination()
                    .flatMapCompletable {
                        when (it) {
                            is Some -> Completable.fromAction {
                                destinationRelay.call(Some(it.value.toRoutingLocation()))
                            }
                            // No saved destination leaves the relay untouched, so a destination
                            // already set in memory survives a reset.
                            None -> Completable.complete()
                        }
                    }
    )

    // Swaps the current origin and destination.
    override fun refresh() {
        // first() takes the relay's cached value and completes, so each side is read exactly once
        // before pairing them reversed.
        observeOrigin().first().toSingle()
                .zipWith(observeDestination().first().toSingle(), Func2<Optional<out LocationState>, Optional<out LocationState>, Pair<Optional<out LocationState>, Optional<out LocationState>>>
                { origin, destination -> destination to origin })
                .flatMapCompletable {
                    // Destination is set before origin, each again going through reverse
                    // geocoding; any error is passed to the error listener.
                    setDestination(it.second).andThen(setOrigin(it.first))
                }
                .subscribeOn(schedulers.io())
                .subscribe({}, errorLogger::onError)
    }

    /**
     * Only a NonCurrent location has a name; the current location or None yields null.
     */
    private fun Optional<out LocationState>.nameOf(): String? = when (val location = getOrNull()) {
        is LocationState.NonCurrent -> location.type.name
        else -> null
    }
}
