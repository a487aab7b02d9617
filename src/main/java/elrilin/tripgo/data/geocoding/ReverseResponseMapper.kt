/*
 * Checks a reverse-geocoding response's status, passing its result list on as one emission when Ok
 * and otherwise emitting an UnableToReverseGeocodeError with the status text.
 */
package elrilin.tripgo.data.geocoding

import rx.Observable
import rx.functions.Func1

internal object ReverseResponseMapper : Func1<GoogleReverseGeocodingResponse, Observable<List<ReverseGeocodingResult>>> {
    override fun call(t: GoogleReverseGeocodingResponse): Observable<List<ReverseGeocodingResult>> {
        return t.toAddresses()
    }

    private fun GoogleReverseGeocodingResponse.toAddresses(): Observable<List<ReverseGeocodingResult>> {
        return when (status) {
            // The whole list is emitted as a single item, so that FirstAddressMapper can pick from
            // it.
            GeocodingStatus.Ok -> Observable.just(results)
            else -> Observable.error(UnableToReverseGeocodeError(status.toString()))
        }
    }
}
