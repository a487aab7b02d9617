/*
 * Reads and writes bike pod locations through the database's bike pod DAO. Each call is wrapped in
 * an Rx type, so it runs only when subscribed. Saving stamps the cell id onto each location, so
 * that later reads by cell id find it.
 */
package elrilin.tripgo.data.locations.bikepods

import rx.Completable
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers
import elrilin.tripgo.data.locations.TripGoDatabase2
import elrilin.tripgo.location.GeoPoint

/**
 * Bike pods kept in the tripgo2 database, one set per map cell.
 */
class BikePodLocationRepositoryImpl(private val database: TripGoDatabase2) : BikePodLocationRepository {

  /**
   * Emits the pods stored now for the cells, strictly inside the box from min to max.
   */
  override fun fetchLocationsInBounds(
    cellIds: List<String>,
    min: GeoPoint,
    max: GeoPoint
  ): Observable<List<BikePodLocationEntity>> = Observable.fromCallable {
    // blockingFirst waits for the DAO's first list, so subscribers get one snapshot rather than a
    // live stream. With no subscribeOn, the read runs on the subscriber's scheduler.
    database.getBikePodDao()
        .fetchLocationsInBounds(cellIds, min.latitude, min.longitude, max.latitude, max.longitude)
        .blockingFirst()
  }

  /**
   * Tags each location with the cell before storing it.
   */
  override fun saveCell(cellId: String, locations: List<BikePodLocationEntity>): Completable =
      Completable
          .fromAction {
            // Changes the caller's entities in place before they are written.
            locations.forEach { it.cellId = cellId }
            database.getBikePodDao().saveLocations(locations)
          }
          .subscribeOn(Schedulers.io())

  override fun getLocation(id: String): Single<BikePodLocationEntity?> =
      Single.fromCallable { database.getBikePodDao().findLocation(id) }.subscribeOn(Schedulers.io())
}
