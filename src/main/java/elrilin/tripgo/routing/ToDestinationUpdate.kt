/*
 * Turns a location into Delete and then a Create for it; a stop location yields Delete only.
 */
package elrilin.tripgo.routing

import rx.Observable
import rx.functions.Func1

internal object ToDestinationUpdate : Func1<Location2, Observable<LocationChange>> {
    override fun call(location: Location2): Observable<LocationChange> =
        Observable.just(location)
            .filter(DestinationNotStopFilter)
            .map(DestinationToCreate)
            .startWith(LocationChange.Delete)
}
