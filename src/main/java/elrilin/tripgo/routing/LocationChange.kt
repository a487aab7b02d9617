package elrilin.tripgo.routing

import rx.functions.Action0
import rx.functions.Action1

/**
 * Represents a change in a sub location, such as origin or destination of trip.
 *
 * One main difference here compared to [LocationState] is that there is no [LocationState.Current].
 */
sealed class LocationChange {
    /**
     * Runs exactly one callback; sealed, so adding a subtype makes this when fail to compile.
     */
    fun dispatch(onDelete: Action0, onCreate: Action1<Create>) = when(this) {
        Delete -> onDelete.call()
        is Create -> onCreate.call(this)
    }

    data class Create(val type: Location2) : LocationChange()
    object Delete : LocationChange()
}
