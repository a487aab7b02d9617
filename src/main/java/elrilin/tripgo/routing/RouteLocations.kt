package elrilin.tripgo.routing

import com.common.optional.b_2
import rx.Observable

/**
 * Origin and destination each have a change stream, a setter and a clear call.
 */
interface RouteLocations {
    fun originChanges(): Observable<LocationChange>
    fun setOrigin(location: b_2<Location2>)
    fun destinationChanges(): Observable<LocationChange>
    fun setDestination(location: b_2<Location2>)
    fun clearOrigin()
    fun clearDestination()
}
