/*
 * Turns location models into mutable spots, each tagged with the cell it was loaded for. Each
 * location becomes one spot, with its mode info, details and operator copied over field by field.
 */
package elrilin.tripgo.data.locations.onstreetparking

import elrilin.tripgo.data.locations.carparks.CarParkAttribute

open class OnStreetParkingSpotMapper {

    /**
     * Keeps the input order, and every spot gets the same cellId; an empty list yields an empty
     * list.
     */
    fun toSpots(cellId: String, onStreetParkingLocations: List<OnStreetParkingLocation>): List<OnStreetParkingSpot> {
        return onStreetParkingLocations
            .map { onStreetParkingLocation -> toSpot(cellId, onStreetParkingLocation) }
    }

    private fun toSpot(cellId: String, onStreetParkingLocation: OnStreetParkingLocation): OnStreetParkingSpot {
        val onStreetParkingSpot = OnStreetParkingSpot()

        onStreetParkingSpot.name = onStreetParkingLocation.name()
        onStreetParkingSpot.cellId = cellId
        onStreetParkingSpot.id = onStreetParkingLocation.locationId()
        onStreetParkingSpot.latitude = onStreetParkingLocation.latitude()
        onStreetParkingSpot.longitude = onStreetParkingLocation.longitude()
        onStreetParkingSpot.address = onStreetParkingLocation.address()
        onStreetParkingSpot.modeId = onStreetParkingLocation.modeInfo().id
        onStreetParkingSpot.localIconName = onStreetParkingLocation.modeInfo().localIconName
        onStreetParkingSpot.remoteIconName = onStreetParkingLocation.modeInfo().remoteIconName
        onStreetParkingSpot.title = onStreetParkingLocation.details().title()
        // Joins the codes with commas, so ["P1", "2P"] becomes "P1,2P"; an empty array becomes an
        // empty string.
        onStreetParkingSpot.restrictionCodes = onStreetParkingLocation.details().restrictionCodes().joinToString(",")
        onStreetParkingSpot.availability = onStreetParkingLocation.details().availability()
        // Null notes are stored as an empty string because the field is a non-null lateinit.
        onStreetParkingSpot.notes = onStreetParkingLocation.details().notes() ?: ""
        // The operator's name, website and phone are packed into the attribute's key, value and
        // label.
        onStreetParkingSpot.provider = CarParkAttribute().apply {
            key = onStreetParkingLocation.details().provider().operator().name
            value = onStreetParkingLocation.details().provider().operator().website
            label = onStreetParkingLocation.details().provider().operator().phone
        }

        return onStreetParkingSpot
    }
}
