/*
 * Holds the excluded stops in memory in a behavior relay. Clearing sets an empty list, not null.
 */
package elrilin.tripgo.data.routes

import com.jakewharton.rxrelay.BehaviorRelay
import rx.Observable
import elrilin.tripgo.trips.ExcludedStops
import elrilin.tripgo.trips.ExcludedStopsStore

/**
 * The stops to route around, held while the app runs; a new subscriber gets the last ones set,
 * and setting the same stops again is not announced.
 */
class ExcludedStopsRepository : ExcludedStopsStore {
  /**
   * Starts with no value, so observers get nothing until stops are set or cleared.
   */
  private val excludedStops = BehaviorRelay.create<ExcludedStops?>()

  override fun observeExcludedStops(): Observable<ExcludedStops?> = excludedStops.asObservable().distinctUntilChanged()

  override fun setStops(stops: List<String>) = excludedStops.call(ExcludedStops(stops))

  override fun clear() = excludedStops.call(ExcludedStops(listOf()))
}
