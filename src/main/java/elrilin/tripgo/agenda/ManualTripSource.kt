package elrilin.tripgo.agenda

import rx.Observable
import elrilin.tripgo.vehicle.Vehicle

/**
 * Provides the user's vehicles as individual items for the agenda.
 */
interface ManualTripSource {

    fun getManualTrips(): Observable<Vehicle>
}
