/*
 * Converts stored private vehicles into the agenda's PrivateVehicle type. Each list loaded from
 * the repository is split into single vehicles, and each one is mapped using its row ID, label,
 * type and location, with the location turned into a garage.
 */
package elrilin.tripgo.agenda.sources

import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository
import rx.Observable
import rx.functions.Func1
import elrilin.tripgo.agenda.ManualTripSource
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.vehicle.Garage
import elrilin.tripgo.vehicle.PrivateVehicle as Vehicle

class PrivateVehicleTripSource(
    private val privateVehicleStore: VehicleRepository
) : ManualTripSource {

    override fun getManualTrips(): Observable<Vehicle> {
        return privateVehicleStore.loadAll()
            .flatMap(VehicleListFlattener)
            .map(VehicleToTripMapper)
    }

    internal object VehicleListFlattener : Func1<List<com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle>, Observable<com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle>> {
        override fun call(list: List<com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle>): Observable<com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle> {
            // Emits the vehicles one by one in list order; an empty list emits nothing.
            return Observable.from(list)
        }
    }

    internal object VehicleToTripMapper : Func1<com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle, Vehicle> {
        override fun call(vehicle: com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle): Vehicle {
            // The numeric row ID becomes the string ID.
            val id = vehicle.rowId.toString()
            val name = vehicle.label
            val type = vehicle.type.toPrivateVehicleType()
            // A vehicle without a location throws here, and the stream ends with that error, so
            // vehicles after it are not emitted.
            val location = vehicle.location!!
            val coordinates = GeoPoint(location.lat, location.lon)
            val garage = Garage(coordinates, location.address)
            return Vehicle(id, type, name, garage)
        }
    }
}
