/*
 * Contract for streaming the current GeoPoint, or a LocationSample for a given timestamp.
 */
package elrilin.tripgo.location

import rx.Observable

interface LocationRepository {
    fun observeLocation(): Observable<GeoPoint>
    fun observeLocationAt(timestamp: Long): Observable<LocationSample>
}
