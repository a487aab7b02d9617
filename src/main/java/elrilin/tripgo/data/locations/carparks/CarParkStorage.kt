/*
 * Persists the five record kinds CarParkMapper produces, passed as separate flat lists rather than
 * as the mapper's Triples and maps.
 */
package elrilin.tripgo.data.locations.carparks

interface CarParkStorage {
  fun storeMappedCarParks(entries: List<CarParkCellEntry>,
                          vehicles: List<CarParkVehicle>,
                          rates: List<CarParkRate>,
                          descriptors: List<CarParkDescriptor>,
                          summaries: List<CarParkSummary>)
}
