/*
 * Builds the trip groups for a query and pairs them with the stored routing status, starting one
 * pass at once and another each time the query builder reports a change. switchMap drops a pass
 * that is still running when a newer one starts. The status comes from a single read, so each pass
 * yields at most one pair.
 */
package com.ixtevik.android.tripplanner.routing

import com.elrilin.android.common.model.Query
import com.elrilin.routepersistence.RoutingStatusStore
import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripComparator
import elrilin.tripkit.routing.TripGroup
import elrilin.tripkit.storage.RoutesStatus
import rx.Observable

/**
 * The results of the last routing, in the order the user chose, with how far routing has got.
 * Sort orders: 2 by duration, 3 by price, 5 by the user's priorities; any other by time, the
 * latest departure first for an arrive-by query, else the earliest arrival first.
 */
open class RouteRepository(
    private val queryBuilder: RouteQueryBuilder,
    private val tripStore: RoutingStatusStore
) {

  /** Emits now and again each time routing stores new results. */
  open fun route(query: Query, sortOrder: Int): Observable<Pair<List<TripGroup>, RoutesStatus>> =
      Observable.just(Unit).concatWith(queryBuilder.changes())
          .switchMap {
            queryBuilder.build(query).zipWith(status().toObservable()) { groups, status ->
              Pair(groups.sortedWith(compareBy(nullsLast(comparatorFor(sortOrder, query.arriveBy > 0))) { it.displayTrip }), status)
            }
          }

  /**
   * Any status read that fails is reported as in progress, not as an error.
   */
  private fun status() = tripStore.loadStatus(PerformRouting.REQUEST_ID)
      .map<RoutesStatus> { (status, message) ->
        when (status) {
          PerformRouting.SUCCESS -> RoutesStatus.Success
          PerformRouting.ERROR -> RoutesStatus.Error(message)
          else -> RoutesStatus.InProgress
        }
      }
      // Nothing has been routed yet.
      .onErrorReturn { RoutesStatus.InProgress }

  /**
   * In the time orders, an arrive-by query that departs at 09:10 ranks before one departing at
   * 08:50. Otherwise a trip arriving at 09:00 ranks before one arriving at 09:20.
   */
  private fun comparatorFor(sortOrder: Int, arriveBy: Boolean): Comparator<Trip> = when (sortOrder) {
    // Duration is end minus start in seconds, so 08:00 to 08:40 gives 2400.
    2 -> compareBy { it.endTimeInSecs - it.startTimeInSecs }
    // Trips with no money cost sort after every priced trip.
    3 -> compareBy(nullsLast()) { it.moneyCost }
    5 -> TripComparator.PREFERENCE_ORDER
    else -> if (arriveBy) compareByDescending { it.startTimeInSecs } else compareBy { it.endTimeInSecs }
  }
}
