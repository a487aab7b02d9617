/*
 * Declares the vehicle data operations as RxJava Observables: three loads that each emit a list,
 * save emitting the stored vehicle, and delete emitting one value when done.
 */
package com.ixtevik.android.tripplanner.privatevehicles.data;

import com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle;
import com.elrilin.android.common.model.Location;

import java.util.List;

import rx.Observable;

public interface VehicleRepository {

    Observable<List<PrivateVehicle>> loadAll();

    Observable<List<PrivateVehicle>> loadByType(String type);

    Observable<List<PrivateVehicle>> loadByLocation(Location location);

    Observable<PrivateVehicle> save(PrivateVehicle vehicle);

    Observable<Void> delete(PrivateVehicle vehicle);
}
