/*
 * Reads the stored stops for a fixed set of stop codes and then refreshes them from a stop search.
 * getOptusStops reads the database on the io scheduler and emits that list only if it is
 * non-empty, then concatenates refreshOptusStops. refreshOptusStops saves every search result
 * through the DAO and re-reads the same codes, so both paths return stored rows.
 */
package com.ixtevik.android.tripplanner.optustimetables

import com.elrilin.android.common.model.ScheduledStop
import rx.Completable
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.data.stops.StopDao
import elrilin.tripgo.data.stops.toScheduledStop
import elrilin.tripgo.data.stops.toEntity

class OptusStopRepositoryImpl(private val stopDao: StopDao,
                              private val fetchOptusStops: StopSearcher) : StopsRepository {

    /**
     * Computed once from OptusStop. Both reads query only these codes, so saved stops with other
     * codes are never returned.
     */
    private val stopCodes = OptusStop.values().map { it.stopCode }

    override fun getOptusStops(): Observable<List<ScheduledStop>> {
        // If the cache is empty this part emits nothing, and subscribers see only the refreshed
        // list.
        return Observable.fromCallable { stopDao.loadStops(stopCodes) }
                .subscribeOn(Schedulers.io())
                .map { it.map { it.toScheduledStop() } }
                .flatMap { Observable.from(it) }
                .toList()
                .filter { it.isNotEmpty() }
                .concatWith(refreshOptusStops())
    }

    override fun refreshOptusStops(): Observable<List<ScheduledStop>> {
        // The reload starts only after the save completes. A failed search or save ends the stream
        // without a reload.
        return fetchOptusStops.findStops()
                .map { it.toEntity() }
                .toList()
                .flatMapCompletable { Completable.fromAction { stopDao.saveStops(it) } }
                .toCompletable()
                .andThen(Observable.fromCallable { stopDao.loadStops(stopCodes) })
                .map { it.map { it.toScheduledStop() } }
                .flatMap { Observable.from(it) }
                .toList()
    }
}
