/*
 * For origin and destination each, pairs an Observable of LocationChange events with an Optional
 * setter and a clear method.
 */
package elrilin.tripgo.routing

import com.common.optional.Optional
import rx.Observable

interface RouteLocations {
    fun originChanges(): Observable<LocationChange>
    fun setOrigin(location: Optional<Location2>)
    fun destinationChanges(): Observable<LocationChange>
    fun setDestination(location: Optional<Location2>)
    fun clearOrigin()
    fun clearDestination()
}
