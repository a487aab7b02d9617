/*
 * Opens the app's SQLite database at schema version 37 through Android's SQLiteOpenHelper, which
 * calls onCreate for a database that does not exist yet and onUpgrade when the stored version is
 * lower. A new database gets all its tables from createTables and is then passed to the injected
 * callback. An existing one is handed to DatabaseUpgrader, and SQLiteOpenHelper runs either hook
 * inside a transaction, so a step that throws leaves the stored version unchanged.
 */
package com.ixtevik.android.tripplanner.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevik.android.tripplanner.favorites.data.FavoritesTable;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsColumns;
import com.ixtevik.android.tripplanner.parking.ParkingLotTable;

import rx.functions.Action1;
import elrilin.tripgo.data.agenda.EventLocationsTable;
import elrilin.tripgo.data.agenda.SkedgoifyResponsesTable;
import elrilin.tripgo.data.agenda.SkedgoifyTripsTable;

public final class DatabaseHelper extends SQLiteOpenHelper {

  private final Action1<SQLiteDatabase> callback;
  private final DatabaseUpgrader upgrader;

  public DatabaseHelper(Context context,
                        String name,
                        Action1<SQLiteDatabase> callback,
                        DatabaseUpgrader upgrader) {
    // The null cursor factory selects the default cursors. Raising 37 makes existing installs run
    // onUpgrade, so a schema change needs a matching case in DatabaseUpgrader as well as the table
    // here.
    super(context, name, null, 37);
    this.callback = callback;
    this.upgrader = upgrader;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    createTables(db);
    // The callback runs only after every table exists, so it can write to any of them. onUpgrade
    // never calls it.
    callback.call(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    upgrader.upgrade(db, oldVersion, newVersion);
  }

  /**
   * A fresh install skips every migration, so each table that a DatabaseUpgrader step creates or
   * alters must also appear here in its current form.
   */
  private void createTables(SQLiteDatabase db) {
    DbTables.locationsTable.create(db);
    DbTables.scheduledStopsTable.create(db);
    DbTables.stopsTable.create(db);
    DbTables.favoritesTable.create(db);
    DbTables.tripSegmentsTable.create(db);
    DbTables.segmentsTable.create(db);
    DbTables.realTimeUpdatesTable.create(db);
    DbTables.tripsTable.create(db);
    DbTables.servicesTable.create(db);
    DbTables.SCHEDULED_STOP_DOWNLOAD_HISTORY.create(db);
    DbTables.SERVICE_STOPS.create(db);
    DbTables.SHAPES.create(db);
    DbTables.SERVICE_ALERTS.create(db);
    DbTables.SEGMENT_STREETS.create(db);
    DbTables.PRIVATE_VEHICLES.create(db);
    FavoritesTable.table.create(db);
    ParkingLotTable.TABLE.create(db);
    MyBookingsColumns.INSTANCE.createTable(db);
    EventLocationsTable.INSTANCE.createTable(db);
    SkedgoifyResponsesTable.INSTANCE.createTable(db);
    SkedgoifyTripsTable.INSTANCE.createTable(db);
  }
}
