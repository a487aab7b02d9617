/*
 * Stores private vehicles in a SQLite table and exposes each read and write as an RxJava
 * Observable whose work runs only when subscribed. Reads query the vehicle table with a fixed
 * column projection and pass the cursor to the injected mapper, which builds the list. Writes
 * store the vehicle's location in the locations table first, then write the vehicle row with that
 * location's id. A vehicle therefore needs a non-null location to be saved, and a row id of zero
 * marks one not yet stored.
 */
package com.ixtevik.android.tripplanner.privatevehicles.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.database.DbTables;
import com.ixtevik.android.tripplanner.database.LocationValuesBuilder;
import com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.util.DbUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class SqliteVehicleRepository implements VehicleRepository {

    private final SQLiteOpenHelper dbHelper;
    /**
     * The shown VehicleCursorMapper reads columns by position and closes the cursor, so queries
     * here pass ColumnProjection.columns and never close the cursor themselves.
     */
    private final Func1<Cursor, List<PrivateVehicle>> cursorMapper;

    public SqliteVehicleRepository(SQLiteOpenHelper dbHelper,
            Func1<Cursor, List<PrivateVehicle>> cursorMapper) {
        this.dbHelper = dbHelper;
        this.cursorMapper = cursorMapper;
    }

    /**
     * Runs on the io scheduler and emits one list, which is empty for an empty table, then
     * completes.
     */
    @Override public Observable<List<PrivateVehicle>> loadAll() {
        return Observable.create(new Observable.OnSubscribe<List<PrivateVehicle>>() {
            @Override public void call(Subscriber<? super List<PrivateVehicle>> subscriber) {
                Cursor cursor = dbHelper.getReadableDatabase().query(
                        DbTables.PRIVATE_VEHICLES.getTableName(),
                        VehicleCursorMapper.ColumnProjection.columns, null, null, null, null, null);
                subscriber.onNext(cursorMapper.call(cursor));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override public Observable<List<PrivateVehicle>> loadByType(String type) {
        return queryVehicles(DbColumns.TYPE.getName() + "=?", new String[] { type });
    }

    /**
     * Matching happens in memory, not in SQL. Every vehicle is loaded and flattened to single
     * items. A vehicle is kept only if its location has the same latitude and longitude as the
     * given one, and the kept vehicles are collected back into one list. Vehicles without a
     * location are dropped, and no match gives an empty list.
     */
    @Override public Observable<List<PrivateVehicle>> loadByLocation(final Location location) {
        return loadAll()
                .flatMap(new Func1<List<PrivateVehicle>, Observable<PrivateVehicle>>() {
                    @Override public Observable<PrivateVehicle> call(List<PrivateVehicle> vehicles) {
                        return Observable.from(vehicles);
                    }
                })
                .filter(new Func1<PrivateVehicle, Boolean>() {
                    @Override public Boolean call(PrivateVehicle vehicle) {
                        Location vehicleLocation = vehicle.getLocation();
                        return vehicleLocation != null && vehicleLocation.equalsByLatLon(location);
                    }
                })
                .toList();
    }

    /**
     * A row id of 0, the default of a new PrivateVehicle, selects insert, and any other value
     * updates that row. For example, a new vehicle inserted as row 7 is updated in row 7 on its
     * next save.
     */
    @Override public Observable<PrivateVehicle> save(PrivateVehicle vehicle) {
        return vehicle.getRowId() == 0 ? insertVehicle(vehicle) : updateVehicle(vehicle);
    }

    /**
     * Emits a single null once the delete call returns, even when no row had that id.
     */
    @Override public Observable<Void> delete(final PrivateVehicle vehicle) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override public void call(Subscriber<? super Void> subscriber) {
                dbHelper.getWritableDatabase().delete(DbTables.PRIVATE_VEHICLES.getTableName(),
                        DbColumns.ID.getName() + "=?", new String[] { String.valueOf(vehicle.getRowId()) });
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * SQLite binds each ? in selection to selectionArgs in order, so the type value is never
     * pasted into the SQL text.
     */
    private Observable<List<PrivateVehicle>> queryVehicles(final String selection,
            final String[] selectionArgs) {
        return Observable.create(new Observable.OnSubscribe<List<PrivateVehicle>>() {
            @Override public void call(Subscriber<? super List<PrivateVehicle>> subscriber) {
                Cursor cursor = dbHelper.getReadableDatabase().query(
                        DbTables.PRIVATE_VEHICLES.getTableName(), VehicleCursorMapper.ColumnProjection.columns,
                        selection, selectionArgs, null, null, null);
                subscriber.onNext(cursorMapper.call(cursor));
                subscriber.onCompleted();
            }
        });
    }

    private Observable<PrivateVehicle> insertVehicle(final PrivateVehicle vehicle) {
        return Observable.create(new Observable.OnSubscribe<PrivateVehicle>() {
            @Override public void call(Subscriber<? super PrivateVehicle> subscriber) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // The location row is written before the vehicle that refers to it, and a new row's
                // id is kept. If a matching row already exists, it is kept unchanged.
                long locationId = db.insertWithOnConflict(DbTables.LOCATIONS.getTableName(), null,
                        new LocationValuesBuilder().build(vehicle.getLocation()),
                        SQLiteDatabase.CONFLICT_IGNORE);
                // An ignored insert returns -1, and the location then keeps the id it already
                // holds, which the vehicle row refers to.
                if (locationId != -1) vehicle.getLocation().setId(locationId);

                ContentValues values = toContentValues(vehicle);
                // The new row id, or -1 if the insert fails, is stored on the same vehicle object
                // that is emitted.
                long insertId = db.insert(DbTables.PRIVATE_VEHICLES.getTableName(), null, values);
                vehicle.setRowId(insertId);
                subscriber.onNext(vehicle);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Rewrites the location row first, or adds it and keeps its new id, and then the vehicle row
     * by id. Both steps need a non-null location.
     */
    private Observable<PrivateVehicle> updateVehicle(final PrivateVehicle vehicle) {
        return Observable.create(new Observable.OnSubscribe<PrivateVehicle>() {
            @Override public void call(Subscriber<? super PrivateVehicle> subscriber) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // The location id must be set before toContentValues runs, because that method
                // copies it into the vehicle's location id column.
                vehicle.getLocation().setId(DbUtils.insertOrUpdate(db, DbTables.LOCATIONS,
                        new LocationValuesBuilder().build(vehicle.getLocation()), DbColumns.ID));

                ContentValues values = toContentValues(vehicle);
                db.update(DbTables.PRIVATE_VEHICLES.getTableName(), values, DbColumns.ID.getName() + "=?",
                        new String[] { String.valueOf(vehicle.getRowId()) });
                subscriber.onNext(vehicle);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Leaves out the id column: insert lets SQLite assign it, and update uses it only in the where
     * clause.
     */
    static ContentValues toContentValues(PrivateVehicle vehicle) {
        ContentValues values = new ContentValues();
        values.put(DbColumns.TYPE.getName(), vehicle.getType());
        values.put(DbColumns.LABEL.getName(), vehicle.getLabel());
        values.put(DbColumns.LOCATION_ID.getName(), vehicle.getLocation().getId());
        return values;
    }
}
