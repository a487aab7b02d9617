/*
 * Saves spots through the database's on-street parking DAO. The write runs only once the returned
 * Completable is subscribed, and then on RxJava's IO scheduler.
 */
package elrilin.tripgo.data.locations.onstreetparking

import rx.Completable
import rx.functions.Action0
import rx.schedulers.Schedulers

import elrilin.tripgo.data.locations.TripGoDatabase2

open class OnStreetParkingRepository(val database: TripGoDatabase2) {

    fun saveSpots(onStreetParkings: List<OnStreetParkingSpot>): Completable {
        return Completable
            .fromAction(
                Action0 {
                    database.getOnStreetParkingDao().onSpotsLoaded(onStreetParkings)
                })
            .subscribeOn(Schedulers.io())
    }
}
