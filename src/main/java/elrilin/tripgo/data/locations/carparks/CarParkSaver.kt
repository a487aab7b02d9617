/*
 * Writes parsed car park data to Room: saveCarParks returns a Completable that runs nothing until
 * subscribed, then on the IO scheduler flattens the triples into five lists for one
 * storeMappedCarParks call.
 */
package elrilin.tripgo.data.locations.carparks

import rx.Completable
import rx.functions.Action0
import rx.schedulers.Schedulers
import elrilin.tripgo.data.locations.TripGoDatabase2

open class CarParkSaver(
    val tripGoDatabase2: TripGoDatabase2
) {
    fun saveCarParks(
        carParkEntity: List<Triple<CarParkCellEntry, Map<CarParkVehicle, List<CarParkRate>>, Map<CarParkDescriptor, List<CarParkSummary>>>>
    )= Completable
        .fromAction(object: Action0 {
            override fun call() {
                // Split the triples into one flat list per table and store them together.
                val entries = carParkEntity.map { it.first }
                // Map keys are unique only within one triple, so a vehicle repeated across triples
                // appears once per triple.
                val vehicles = carParkEntity.map { it.second }.flatMap { it.keys }
                // The rate lists from every vehicle map are flattened into the argument passed as
                // attributes.
                val attributes = carParkEntity.map { it.second }.flatMap { it.values }.flatten()
                val descriptors = carParkEntity.map { it.third }.flatMap { it.keys }
                val summaries = carParkEntity.map { it.third }.flatMap { it.values}.flatten()
                tripGoDatabase2.getCarParkDao().storeMappedCarParks(entries, vehicles, attributes, descriptors, summaries)
            }
        }).subscribeOn(Schedulers.io())
}
