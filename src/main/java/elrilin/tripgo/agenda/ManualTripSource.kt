/*
 * Supplies private vehicles, imported here as Vehicle, as a stream.
 */
package elrilin.tripgo.agenda

import rx.Observable
import elrilin.tripgo.vehicle.PrivateVehicle as Vehicle

interface ManualTripSource {

    fun getManualTrips(): Observable<Vehicle>
}
