/*
 * Turns the car park locations of one map cell into storage records, one Triple per location: a
 * flat cell entry, opening days mapped to their times, and pricing tables mapped to their entries.
 * Child records point to their parent through a random UUID, so mapping the same input twice gives
 * different ids.
 */
package elrilin.tripgo.data.locations.carparks

import java.util.UUID

open class CarParkMapper {

  /**
   * Keeps input order; an empty list gives an empty list.
   */
  fun mapCarParks(cellId: String,
                  carParks: List<CarParkLocation>
  ): List<Triple<CarParkCellEntry, Map<CarParkVehicle, List<CarParkRate>>, Map<CarParkDescriptor, List<CarParkSummary>>>> {
    return carParks.map { mapCarPark(cellId, it) }
  }

  private fun mapCarPark(cellId: String,
                         carPark: CarParkLocation
  ): Triple<CarParkCellEntry, Map<CarParkVehicle, List<CarParkRate>>, Map<CarParkDescriptor, List<CarParkSummary>>> {
    val cellEntry = CarParkCellEntry()
    cellEntry.id = carPark.id
    cellEntry.cellId = cellId
    cellEntry.name = carPark.name
    cellEntry.latitude = carPark.lat
    cellEntry.longitude = carPark.lng
    cellEntry.address = carPark.address

    cellEntry.modeId = carPark.modeInfo.id
    cellEntry.localIconName = carPark.modeInfo.localIconName
    cellEntry.remoteIconName = carPark.modeInfo.remoteIconName


    // The operator's name, phone and website go into the attribute's key, label and value.
    val carParkOperator = CarParkAttribute()
    carParkOperator.key = carPark.carPark.operator.name
    carParkOperator.label = carPark.carPark.operator.phone
    carParkOperator.value = carPark.carPark.operator.website
    cellEntry.operator = carParkOperator
    // id keeps the location id while carParkId keeps the nested car park info.
    cellEntry.carParkId = carPark.carPark.info


    return Triple(
        cellEntry,
        mapOpeningHours(carPark),
        mapPricingTables(carPark)
    )
  }

  // Each opening day becomes a vehicle record with a fresh id; its opening times become rates linked to that id.
  private fun mapOpeningHours(carPark: CarParkLocation): Map<CarParkVehicle, List<CarParkRate>> {
    // A null openingHours short-circuits to an empty map; for example, two days with three times
    // each give two vehicles holding three rates apiece, each rate's rateName equal to its
    // vehicle's id.
    val vehicles = carPark.carPark
        .openingHours
        ?.days
        ?.map {
          val vehicle = CarParkVehicle()
          vehicle.name = carPark.id
          // Set before the rates are built, since each rate copies this id.
          vehicle.id = UUID.randomUUID().toString()
          vehicle.fuelType = it.name

          val rates = it.times.map {
            val rate = CarParkRate()
            rate.rateName = vehicle.id
            // opens goes into rateDescription and closes into rateUnit.
            rate.rateDescription = it.opens
            rate.rateUnit = it.closes
            rate
          }
          vehicle to rates
        }
        ?.toMap()
        ?: emptyMap()

    return vehicles
  }

  /**
   * Each table becomes a descriptor with a fresh UUID, and its entries become summaries whose name
   * holds that UUID; a null pricingTables gives an empty map.
   */
  private fun mapPricingTables(carPark: CarParkLocation): Map<CarParkDescriptor, List<CarParkSummary>> {
    return carPark.carPark
        .pricingTables
        ?.map {
          val descriptor = CarParkDescriptor()
          descriptor.website = carPark.id
          // Assigned before the entries are mapped, because each summary copies it.
          descriptor.id = UUID.randomUUID().toString()
          descriptor.name = it.title
          descriptor.type = it.subtitle
          descriptor.phone = it.currency
          descriptor.address = it.currencySymbol

          val summaries = it
              .entries
              .map {
                val summary = CarParkSummary()
                summary.name = descriptor.id
                summary.description = it.label
                summary.rating = it.price
                summary.spaces = it.maxDurationInMinutes
                summary
              }
          descriptor to summaries
        }
        ?.toMap()
        ?: emptyMap()
  }
}
