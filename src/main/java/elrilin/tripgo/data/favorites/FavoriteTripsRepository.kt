/*
 * Serves favorite trips from Room as RxJava streams that re-run their query after each write made
 * through this repository. Each write runs on the io scheduler and, on completion, pushes Unit
 * into onChangeSubject. Every read stream uses repeatWhen on that subject to resubscribe to its
 * callable, so subscribers get a fresh result after each write.
 */
package elrilin.tripgo.data.favorites

import rx.Completable
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import elrilin.tripgo.favorites.FavoriteTrip
import elrilin.tripgo.favorites.FavoriteTripRepository

class FavoriteTripsRepository(private val database: FavoriteTripsDataBase) : FavoriteTripRepository {

  /**
   * Replays its latest signal to new subscribers, so a read subscribed after any write runs its
   * query one extra time straight away.
   */
  private val onChangeSubject = BehaviorSubject.create<Unit>()
  private fun createChangesObservable() = onChangeSubject.asObservable()

  override fun getFavorites(): Observable<List<FavoriteTrip>> {
    // the query is repeated whenever the favorites change
    return Observable
        .fromCallable {
          // One waypoint query is made per trip, so three favorites cost four queries per
          // emission.
          database.favoriteTripDao()
              .getAll()
              .map { entity ->
                // we go through every entity we find, and build a Waypoint for every matching WaypointEntity
                entity.toFavoriteTrip(database.waypointDao()
                    .getByTripId(entity.uuid)
                    .map(WaypointEntity::toWaypoint))
              }
        }
        .repeatWhen { createChangesObservable() }
        .subscribeOn(Schedulers.io())
  }

  override fun isFavorite(tripId: String): Observable<Boolean> {
    return Single
        .fromCallable {
          database.favoriteTripDao()
              .existsByTripId(tripId)
        }
        .toObservable()
        .repeatWhen { createChangesObservable() }
        .subscribeOn(Schedulers.io())
  }

  override fun isFavoriteWithLocation(tripGroupId: String): Observable<Boolean> {
    return Single
        .fromCallable {
          database.favoriteTripDao()
              .countByTripGroupId(tripGroupId) > 0
        }
        .toObservable()
        .repeatWhen { createChangesObservable() }
        .subscribeOn(Schedulers.io())
  }

  /**
   * If an insert throws, setTransactionSuccessful is skipped, endTransaction rolls everything
   * back, the Completable errors and no change is signalled.
   */
  override fun add(favoriteTrip: FavoriteTrip): Completable {
    return Completable
        .fromAction {
          // the trip and its waypoints are written in a single transaction
          database.beginTransaction()
          try {
            database.favoriteTripDao()
                .insert(favoriteTrip.toFavoriteTripEntity())
            // Order comes from list position, so the first waypoint is stored with order 0.
            favoriteTrip.waypoints
                .forEachIndexed { index, waypoint ->
                  database.waypointDao()
                      .insert(waypoint.toWaypointEntity(favoriteTrip.uuid, index))
                }
            database.setTransactionSuccessful()
          } finally {
            // commits only if setTransactionSuccessful was reached
            database.endTransaction()
          }
        }
        .subscribeOn(Schedulers.io())
        .doOnCompleted { onChangeSubject.onNext(Unit) }
  }

  /**
   * Deletes the trip row matched by its uuid primary key; no waypoint DAO call is made.
   */
  override fun delete(favoriteTrip: FavoriteTrip): Completable {
    return Completable
        .fromAction { database.favoriteTripDao().delete(favoriteTrip.toFavoriteTripEntity()) }
        .subscribeOn(Schedulers.io())
        .doOnCompleted { onChangeSubject.onNext(Unit) }
  }

  /**
   * Rewrites the trip row matched by uuid; waypoints are not rewritten, so changes to them are not
   * saved.
   */
  override fun update(favoriteTrip: FavoriteTrip): Completable {
    return Completable
        .fromAction { database.favoriteTripDao().update(favoriteTrip.toFavoriteTripEntity()) }
        .subscribeOn(Schedulers.io())
        .doOnCompleted { onChangeSubject.onNext(Unit) }
  }

}
