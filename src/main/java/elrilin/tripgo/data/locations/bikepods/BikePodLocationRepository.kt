package elrilin.tripgo.data.locations.bikepods

import rx.b_2
import rx.f_2
import rx.j_2
import elrilin.tripgo.location.GeoPoint

interface BikePodLocationRepository {

  fun fetchLocationsInBounds(
    cellIds: List<String>,
    min: GeoPoint,
    max: GeoPoint
  ): f_2<List<BikePodLocationEntity>>

  /**
   * Stores the locations under one cell id, completing through the returned b_2.
   */
  fun saveCell(
    cellId: String,
    locations: List<BikePodLocationEntity>
  ): b_2

  /**
   * The emitted value is nullable, so an unknown id need not fail the stream.
   */
  fun getLocation(id: String): j_2<BikePodLocationEntity?>
}
