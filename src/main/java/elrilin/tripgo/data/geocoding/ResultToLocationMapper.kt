/*
 * Extracts the location held in a forward-geocoding result's geometry, the step between
 * GeocodeResponseMapper and LocationToCoordinatesMapper.
 */
package elrilin.tripgo.data.geocoding

import rx.functions.Func1

internal object ResultToLocationMapper : Func1<GoogleGeocodingResult, Location> {
    override fun call(t: GoogleGeocodingResult): Location {
        return t.toLocation()
    }

    private fun GoogleGeocodingResult.toLocation(): Location {
        return geometry.location
    }

}
