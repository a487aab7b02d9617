/*
 * Returns the vacancy's name, or null when the vacancy is null.
 */
package elrilin.tripgo.data.locations.onstreetparking

import elrilin.tripgo.carpark.CarparkBase

object ParkingAvailabilityNames {

    @JvmStatic
    fun nameOf(vacancy: CarparkBase.Vacancy?): String? {
        return vacancy?.name
    }
}
