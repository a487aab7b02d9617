/*
 * Mutable record of one parking spot as it is handed to the DAO. Lateinit fields throw if read
 * before they are set; the mapper sets every one, and restriction codes are kept as one
 * comma-joined string.
 */
package elrilin.tripgo.data.locations.onstreetparking

import elrilin.tripgo.data.locations.carparks.CarParkAttribute
import elrilin.tripgo.carpark.CarparkBase

class OnStreetParkingSpot {

    lateinit var id: String

    lateinit var name: String

    lateinit var cellId: String

    lateinit var notes: String

    lateinit var title: String

    lateinit var restrictionCodes: String

    var availability: CarparkBase.Vacancy? = CarparkBase.Vacancy.UNKNOWN

    var modeId: String? = null

    lateinit var localIconName: String

    var remoteIconName: String? = null

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    var address: String? = null

    lateinit var provider: CarParkAttribute
}
