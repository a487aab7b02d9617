package elrilin.tripgo.data.locations.onstreetparking

import elrilin.tripgo.data.locations.carparks.CarParkAttribute

open class OnStreetParkingSpotMapper {

    /**
     * One spot per location, in input order, all tagged with the same cellId; empty input gives an
     * empty list.
     */
    fun toSpots(cellId: String, onStreetParkingLocations: List<OnStreetParkingLocation>): List<OnStreetParkingSpot> {
        return onStreetParkingLocations
            .map { onStreetParkingLocation -> toSpot(cellId, onStreetParkingLocation) }
    }

    private fun toSpot(cellId: String, onStreetParkingLocation: OnStreetParkingLocation): OnStreetParkingSpot {
        val onStreetParkingSpot = OnStreetParkingSpot()

        onStreetParkingSpot.name = onStreetParkingLocation.getName()
        onStreetParkingSpot.cellId = cellId
        onStreetParkingSpot.id = onStreetParkingLocation.getLocationId()
        onStreetParkingSpot.latitude = onStreetParkingLocation.getLatitude()
        onStreetParkingSpot.longitude = onStreetParkingLocation.getLongitude()
        onStreetParkingSpot.address = onStreetParkingLocation.getAddress()
        onStreetParkingSpot.modeId = onStreetParkingLocation.modeInfo().id
        onStreetParkingSpot.localIconName = onStreetParkingLocation.modeInfo().localIconName
        onStreetParkingSpot.remoteIconName = onStreetParkingLocation.modeInfo().remoteIconName
        onStreetParkingSpot.title = onStreetParkingLocation.getDetails().getTitle()
        // Joined with commas and no spaces: ["A","B"] becomes "A,B"; an empty array gives "".
        onStreetParkingSpot.restrictionCodes = onStreetParkingLocation.getDetails().getRestrictionCodes().joinToString(",")
        onStreetParkingSpot.availability = onStreetParkingLocation.getDetails().getAvailability()
        onStreetParkingSpot.notes = onStreetParkingLocation.getDetails().getNotes() ?: ""
        // A new CarParkAttribute is built per spot, so spots never share one provider object.
        onStreetParkingSpot.provider = CarParkAttribute().apply {
            key = onStreetParkingLocation.getDetails().getProvider().getOperator().key
            value = onStreetParkingLocation.getDetails().getProvider().getOperator().value
            label = onStreetParkingLocation.getDetails().getProvider().getOperator().label
        }

        return onStreetParkingSpot
    }
}
