/*
 * Wraps RouteDatabase. Reads go through queryAsync with RouteQuery selections. Each change loads a
 * group, alters it in memory and saves it back with a null request id, so the stored id stays.
 * Every write passes through write(), which fires the changes subject once the work completes. All
 * returned streams are cold, so nothing runs until subscribed.
 */
package com.elrilin.routepersistence

import elrilin.tripgo.trips.ModeVisibilityChanges
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripgo.w.Clock
import elrilin.tripkit.routing.DateTimeConverter
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripGroup
import rx.Completable
import rx.Observable
import rx.Single
import rx.subjects.PublishSubject

/**
 * The stored trip groups as the app reads and changes them, keyed by the group's uuid. Every
 * change it makes, and every change to which modes show, is announced by observeChanges().
 */
open class RoutePersistence(
    private val routeDatabase: RouteDatabase,
    private val clock: Clock,
    private val modeVisibilityChanges: ModeVisibilityChanges
) : TripGroupRepository {
  /**
   * A PublishSubject replays nothing, so only observers subscribed at the time of a write hear of
   * it.
   */
  private val changes = PublishSubject.create<Unit>()

  /**
   * take(1) stops after the first match, and an unknown uuid completes with no item.
   */
  override fun getTripGroup(id: String): Observable<TripGroup> =
      routeDatabase.queryAsync(byUuid(id)).take(1)

  override fun getTripGroups(id: String): Observable<List<TripGroup>> =
      routeDatabase.queryAsync(RouteQueries.byRequestId(id)).toList()

  override fun getTripGroupCount(): Observable<Int> =
      routeDatabase.queryAsync(RouteQueries.grouped()).count()

  /** The segment of that id in the stored trip of that uuid; an error when there is none. */
  override fun watchTripUpdates(id: Long, tripId: String): Single<Segment> =
      routeDatabase.queryAsync(RouteQueries.grouped())
          .flatMapIterable { it.trips }
          .filter { it.uuid() == tripId }
          .flatMapIterable { it.segments }
          .filter { it.id == id }
          .first()
          .toSingle()

  override fun observeChanges(): Observable<Unit> =
      Observable.merge(changes.asObservable(), modeVisibilityChanges.observeModeVisibility())

  /**
   * The id is stored as the groups' request id, which getTripGroups selects by.
   */
  override fun saveTripGroup(tripGroupId: String, tripGroups: List<TripGroup>): Completable =
      write(routeDatabase.save(tripGroupId, tripGroups))

  /**
   * The old copy is removed and the new one appended, so saving B' into [A, B, C] gives [A, C,
   * B'].
   */
  override fun saveTrip(tripGroupId: String, trip: Trip): Completable =
      changeGroup(tripGroupId) { trips -> trips.removeAll { it.uuid() == trip.uuid() }; trips.add(trip) }

  /**
   * Keeps the trip's position; when no trip matches the id, the group is saved unchanged.
   */
  override fun updateTrip(tripGroupId: String, tripId: String, trip: Trip): Completable =
      changeGroup(tripGroupId) { trips -> trips.replaceAll { if (it.uuid() == tripId) trip else it } }

  /**
   * Scans every stored group and saves each one holding the trip, which also recomputes its saved
   * column.
   */
  override fun setTripSaved(tripId: String, isSaved: Boolean): Completable =
      write(routeDatabase.queryAsync(RouteQueries.grouped())
          .filter { group -> group.trips.any { it.uuid() == tripId } }
          .doOnNext { group -> group.trips.filter { it.uuid() == tripId }.forEach { it.isSaved = isSaved } }
          .flatMap { routeDatabase.save(null, listOf(it)) })

  /** Marks the group's display trip as in the agenda, or not. */
  override fun updateAgendaState(tripGroupId: String, isInAgenda: Boolean): Completable =
      write(getTripGroup(tripGroupId).flatMap { group ->
        group.displayTrip?.isInAgenda = isInAgenda
        // The group is saved even when there is no display trip and nothing changed.
        routeDatabase.save(null, listOf(group))
      })

  override fun deleteTrip(tripGroup: TripGroup): Completable =
      write(routeDatabase.delete(byUuid(tripGroup.uuid())))

  /** Deletes the groups whose display trip has arrived; saved trips are kept. */
  open fun deletePastRoutes(): Completable =
      write(routeDatabase.delete(RouteQuery("arrival < ? AND saved = 0",
          arrayOf(DateTimeConverter.toSeconds(clock.now()).toString()), null)))

  /**
   * Alters a copy of the trip list and sets it back. With an unknown group id, nothing is saved,
   * yet the write still completes and signals a change.
   */
  private fun changeGroup(tripGroupId: String, change: (MutableList<Trip>) -> Unit): Completable =
      write(getTripGroup(tripGroupId).flatMap { group ->
        val trips = ArrayList(group.trips)
        change(trips)
        group.trips = trips
        routeDatabase.save(null, listOf(group))
      })

  /**
   * Items are ignored, and the signal fires only on completion, never on error.
   */
  private fun write(work: Observable<*>): Completable =
      work.toCompletable().doOnCompleted { changes.onNext(Unit) }

  /**
   * The uuid goes in as a selection argument, not as part of the SQL text.
   */
  private fun byUuid(uuid: String) = RouteQuery("uuid = ?", arrayOf(uuid), null)
}
