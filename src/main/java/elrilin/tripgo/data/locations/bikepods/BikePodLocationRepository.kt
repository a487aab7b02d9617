package elrilin.tripgo.data.locations.bikepods

import rx.Completable
import rx.Observable
import rx.Single
import elrilin.tripgo.location.GeoPoint

interface BikePodLocationRepository {

  fun fetchLocationsInBounds(
    cellIds: List<String>,
    min: GeoPoint,
    max: GeoPoint
  ): Observable<List<BikePodLocationEntity>>

  /**
   * Stores the locations under one cell id, completing through the returned Completable.
   */
  fun saveCell(
    cellId: String,
    locations: List<BikePodLocationEntity>
  ): Completable

  /**
   * The emitted value is nullable, so an unknown id need not fail the stream.
   */
  fun getLocation(id: String): Single<BikePodLocationEntity?>
}
