/*
 * Builds a SQLite-backed VehicleRepository: a fresh LocationCursorMapper is wrapped by a
 * VehicleCursorMapper, which is passed with the DatabaseHelper into SqliteVehicleRepository.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.database.LocationCursorMapper;
import com.ixtevik.android.tripplanner.privatevehicles.data.SqliteVehicleRepository;
import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleCursorMapper;
import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository;

public class PrivateVehicleModule {
	VehicleRepository providePrivateVehicleManager(Context context, DatabaseHelper databaseHelper) {
		// New mapper objects are made on every call, so repositories returned by separate calls
		// share only the Context and DatabaseHelper passed in.
		LocationCursorMapper locationCursorMapper = new LocationCursorMapper();
		VehicleCursorMapper mapper = new VehicleCursorMapper(context, locationCursorMapper);
		return new SqliteVehicleRepository(databaseHelper, mapper);
	}
}
