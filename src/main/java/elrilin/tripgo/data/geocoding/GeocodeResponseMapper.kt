/*
 * Flattens a forward-geocoding response into one emission per result when its status is Ok, and
 * otherwise into an UnableToGeocodeError carrying the status text.
 */
package elrilin.tripgo.data.geocoding

import rx.Observable
import rx.functions.Func1

internal object GeocodeResponseMapper : Func1<GoogleGeocodingResponse, Observable<GoogleGeocodingResult>> {
    override fun call(response: GoogleGeocodingResponse): Observable<GoogleGeocodingResult> {
        return response.toResults()
    }

    private fun GoogleGeocodingResponse.toResults(): Observable<GoogleGeocodingResult> {
        // An Ok response with an empty result list emits nothing and just completes.
        return when (status) {
            GeocodingStatus.Ok -> Observable.from(results)
            else -> Observable.error(UnableToGeocodeError(status.toString()))
        }
    }
}
