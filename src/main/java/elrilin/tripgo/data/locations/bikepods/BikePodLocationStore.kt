/*
 * Declares a store for bike pod locations: lookup by id, a reactive stream of locations in given
 * cells within latitude and longitude bounds, and bulk saving.
 */
package elrilin.tripgo.data.locations.bikepods

abstract class BikePodLocationStore {

  abstract fun findLocation(id: String): BikePodLocationEntity?

  abstract fun fetchLocationsInBounds(
      cellIds: List<String>,
      constraintsMinLat: Double,
      constraintsMinLng: Double,
      constraintsMaxLat: Double,
      constraintsMaxLng: Double
  ): io.reactivex.Flowable<List<BikePodLocationEntity>>

  abstract fun saveLocations(entities: List<BikePodLocationEntity>)
}
