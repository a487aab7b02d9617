/*
 * Converts a geocoded Location into a (latitude, longitude) pair, with latitude first, which is
 * what geocode emits.
 */
package elrilin.tripgo.data.geocoding

import rx.functions.Func1

internal object LocationToCoordinatesMapper : Func1<Location, Pair<Double, Double>> {
    override fun call(t: Location): Pair<Double, Double> {
        return t.toCoordinates()
    }

    private fun Location.toCoordinates(): Pair<Double, Double> {
        return Pair(lat(), lng())
    }

}
