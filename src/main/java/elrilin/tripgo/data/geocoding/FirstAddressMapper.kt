/*
 * Turns a reverse-geocoding result list into its first result's formatted address; an empty list
 * makes first() throw.
 */
package elrilin.tripgo.data.geocoding

import rx.functions.Func1

internal object FirstAddressMapper : Func1<List<ReverseGeocodingResult>, String> {

    override fun call(results: List<ReverseGeocodingResult>): String {
        return results.first().formattedAddress()
    }

}
