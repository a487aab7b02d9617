/*
 * Holds an in-memory map from trip group id to selected flag in a serialized BehaviorRelay seeded
 * with an empty map, so a subscriber gets the current map at once and again after every change.
 * Ids never set read as false.
 */
package elrilin.tripgo.trips

open class TripGroupSelectionStore {
    private val cache = com.jakewharton.rxrelay.BehaviorRelay.create(mapOf<String, Boolean>()).toSerialized()

    fun observeSelected(tripGroupId: String): rx.Observable<Boolean> {
        return cache.asObservable().map(SelectedMapper(tripGroupId))
    }

    fun setSelected(tripGroupId: String, selected: Boolean) {
        // Takes the latest map once, adds or replaces this id's entry in a new copy, and pushes
        // that copy back to the relay.
        cache.first().map(SelectionUpdater(tripGroupId, selected)).subscribe({ cache.call(it) })
    }

    private class SelectedMapper(private val tripGroupId: String) : rx.functions.Func1<Map<String, Boolean>, Boolean> {
        override fun call(obj: Map<String, Boolean>): Boolean {
            return obj[tripGroupId] ?: false
        }
    }

    private class SelectionUpdater(
            private val tripGroupId: String,
            private val selected: Boolean
    ) : rx.functions.Func1<Map<String, Boolean>, Map<String, Boolean>> {

        override fun call(obj: Map<String, Boolean>): Map<String, Boolean> {
            return obj + (tripGroupId to selected)
        }
    }
}
