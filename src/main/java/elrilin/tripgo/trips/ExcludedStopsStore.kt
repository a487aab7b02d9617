/*
 * Contract to observe, replace or clear the excluded stops, which may emit null.
 */
package elrilin.tripgo.trips

interface ExcludedStopsStore {
    fun observeExcludedStops(): rx.Observable<ExcludedStops?>

    fun setStops(stops: List<String>)
    fun clear()
}
