/*
 * Used with flatMap, it turns a Result into a one-item Observable of its last location. An
 * Availability, or a null last location, gives an empty Observable.
 */
package elrilin.tripgo.data.location

import android.location.Location
import rx.Observable
import rx.functions.Func1

internal object LocationEventMapper: Func1<LocationEvent, Observable<Location>> {

  override fun call(event: LocationEvent): Observable<Location> =
    when (event) {
      is LocationEvent.Result -> event.value.lastLocation?.let { Observable.just(it) }
      is LocationEvent.Availability -> null
    } ?: Observable.empty()
}
