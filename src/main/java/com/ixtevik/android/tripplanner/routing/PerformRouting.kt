/*
 * run is one chain: it marks the request in progress, deletes the stored groups, takes the
 * resolved query, adds a region and modes if none is set, builds the request parameters from the
 * user's settings, fetches, and then stores the success status and the groups. Any failure along
 * the way stores the error status and empty results instead. All state lives in the stores under
 * REQUEST_ID. The companion's lock is shared by every instance, so overlapping runs replace
 * results one at a time.
 */
package com.ixtevik.android.tripplanner.routing

import android.content.Context
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.trip.planning.QueryOriginResolver
import com.ixtevik.android.tripplanner.util.PrefUtils
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Query
import com.elrilin.android.tripkit.Configs
import com.elrilin.routepersistence.RoutingStatusStore
import dagger.Lazy
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.repository.TransportModePreferencesByRegion
import elrilin.tripgo.settings.CyclingSpeedProvider
import elrilin.tripgo.settings.PreferenceSource
import elrilin.tripgo.settings.PreferredTransferTimeRepository
import elrilin.tripgo.settings.WalkingSpeedProvider
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripkit.a2brouting.RoutingRepository
import elrilin.tripkit.a2brouting.WeightingFormatter
import elrilin.tripkit.routing.TripGroup
import rx.Completable
import rx.Observable

/**
 * Routes a query on its region's servers and stores the trip groups it finds under [REQUEST_ID],
 * replacing the last ones, with the routing status beside them. A query that comes with no region
 * is routed in the region of its origin, asking for that region's modes less those the user
 * excluded.
 */
open class PerformRouting(
    private val queryOriginResolver: Lazy<QueryOriginResolver>,
    private val tripGroupRepository: TripGroupRepository,
    private val routingService: RoutingRepository,
    private val tripStore: Lazy<RoutingStatusStore>,
    private val preferredTransferTimeRepository: Lazy<PreferredTransferTimeRepository>,
    private val cyclingSpeedProvider: Lazy<CyclingSpeedProvider>,
    private val walkingSpeedProvider: Lazy<WalkingSpeedProvider>,
    private val tripKitConfig: Configs,
    private val errorListener: ErrorListener,
    private val preferenceSource: PreferenceSource,
    private val context: Context,
    private val transportModePreferences: TransportModePreferencesByRegion
) {

  /** Starts routing; the results and errors arrive through the stores. */
  open fun execute(query: Query) {
    // Errors that run does not absorb itself, such as a failure while saving the error status,
    // reach errorListener.
    run(query).subscribe({}, errorListener::onError)
  }

  /**
   * The status is saved before the old groups are cleared, so observers see the in-progress state
   * with no results. onErrorResumeNext sits after every step, so a failure anywhere, including a
   * status save, ends as ERROR with empty results. An error with no message stores the
   * error_encountered string.
   */
  open fun run(query: Query): Completable =
      tripStore.get().saveStatus(REQUEST_ID, IN_PROGRESS, null)
          .andThen(clearLastResults())
          .andThen(queryOriginResolver.get().call(query).first())
          .concatMap { withRegion(it) }
          .flatMap { resolved -> queryMap(resolved).flatMap { route(resolved, it) } }
          .flatMap { groups -> tripStore.get().saveStatus(REQUEST_ID, SUCCESS, null)
              .andThen(replaceLastResults(groups)).toObservable<Unit>() }
          .onErrorResumeNext { error -> tripStore.get().saveStatus(REQUEST_ID, ERROR, error.message ?: context.getString(R.string.error_encountered))
              .andThen(replaceLastResults(emptyList())).toObservable() }
          .toCompletable()

  /**
   * first() takes the current list only once; each group is then deleted, and the completable
   * finishes when all deletes do.
   */
  private fun clearLastResults(): Completable =
      tripGroupRepository.getTripGroups(REQUEST_ID).first()
          .flatMapIterable { it }
          .flatMap { tripGroupRepository.deleteTrip(it).toObservable<Unit>() }
          .toCompletable()

  /** Runs that overlap (a query with the current location is routed twice) replace the last results one at a time. */
  private fun replaceLastResults(groups: List<TripGroup>): Completable = Completable.fromAction {
    // await() blocks the calling thread inside the lock until the clear and the save both finish.
    // Because the lock is in the companion, a second run cannot clear while the first one is
    // saving.
    synchronized(lastResults) { clearLastResults().andThen(tripGroupRepository.saveTripGroup(REQUEST_ID, groups)).await() }
  }

  /**
   * A query that already has a region is passed through unchanged. Otherwise only the first region
   * found for the origin is used, and if none is found, first() fails and run stores the error
   * status.
   */
  private fun withRegion(query: Query): Observable<Query> =
      if (query.region != null) Observable.just(query)
      else transportModePreferences.regionService.getRegionByLocation(query.fromLocation).first().concatMap { region ->
        transportModePreferences.getByRegion(region).filter { it.isIncluded }.map { it.modeId }.toList().map { modes ->
          query.region = region
          // The query is changed in place: the region is set and the modes are appended to any IDs
          // it already had.
          query.transportModeIds.addAll(modes)
          query
        }
      }

  /**
   * A null region sends an empty URL list. defaultIfEmpty turns a fetch that emits nothing into
   * zero groups, so success is stored with empty results.
   */
  private fun route(query: Query, queryMap: Map<String, Any>) =
      routingService.fetchLocations(query.region?.urLs.orEmpty(), query.transportModeIds.orEmpty(), emptyList(),
          query.excludedStopCodes.orEmpty(), queryMap)
          .defaultIfEmpty(emptyList())

  /**
   * zip waits for the first value of all four settings; routing does not start until each has
   * emitted once.
   */
  private fun queryMap(query: Query): Observable<Map<String, Any>> = Observable.zip(
      preferredTransferTimeRepository.get().getPreferredTransferTime().first(),
      walkingSpeedProvider.get().getWalkingSpeed().first(),
      cyclingSpeedProvider.get().getCyclingSpeed().first(),
      preferenceSource.observePreference().first()
  ) { transferTime, walkingSpeed, cyclingSpeed, settings ->
    val weights = settings.weightingSettings
    // Times are divided by 1000 to turn milliseconds into seconds, so 1500000000000 becomes
    // 1500000000. The weights go in the order price, environment, hassle, time, giving (a,b,c,d).
    // The unit is the query's own, else the stored preference, else auto.
    mapOf(
        "from" to format(query.fromLocation),
        "to" to format(query.toLocation),
        "arriveBefore" to query.arriveBy / 1000L,
        "departAfter" to query.departAfter / 1000L,
        "wp" to listOf(weights.price.value, weights.environment.value, weights.hassle.value, weights.time.value)
            .joinToString(",", "(", ")") { WeightingFormatter.format(it) },
        "unit" to (query.unit ?: PrefUtils.getInstance(context)[context.getString(R.string.pref_distance_unit), "auto"]),
        "v" to context.getString(R.string.tripgo_api_version_number),
        "tt" to transferTime.minutes,
        "ws" to walkingSpeed.value,
        "cs" to cyclingSpeed.value,
        "wheelchair" to settings.wheelchair,
        "ir" to true
    )
  }

  /**
   * A null location gives an empty string; otherwise the result looks like (1.5,2.5).
   */
  private fun format(location: Location?) = location?.let { "(${it.lat},${it.lon})" } ?: ""

  companion object {
    /**
     * RouteQueryBuilder reads the stored groups under this same key.
     */
    const val REQUEST_ID = "a2b"
    const val IN_PROGRESS = "inProgress"
    const val SUCCESS = "success"
    const val ERROR = "error"
    /**
     * Shared by all instances; replaceLastResults uses it as its lock.
     */
    private val lastResults = Any()
  }
}
