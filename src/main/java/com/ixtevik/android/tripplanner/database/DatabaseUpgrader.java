/*
 * Brings an existing database from its stored schema version up to the current one, called by
 * DatabaseHelper.onUpgrade. upgrade() enters a fall-through switch at the old version and runs
 * every later step in order, so each case assumes the schema left by the cases above it;
 * newVersion is never read. The private helpers rebuild the locations table by copying rows
 * through temporary tables, recreate the favorites table, clear stop default flags and add columns
 * with ALTER TABLE. The fixApplied field carries state from the version 5 step to the version 6
 * step.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsColumns;
import com.ixtevik.android.tripplanner.parking.ParkingLotTable;

import elrilin.sqlite.ColumnDef;
import elrilin.sqlite.TableDef;
import rx.functions.Action1;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.data.agenda.EventLocationsTable;
import elrilin.tripgo.data.agenda.SkedgoifyResponsesTable;
import elrilin.tripgo.data.agenda.SkedgoifyTripsTable;

public class DatabaseUpgrader {

  /**
   * Passed with dbAction to DatabaseSetup for a version 3 database; the version 22 step takes its
   * mapper from the app component instead.
   */
  private final FavoriteMapper favoritesMigration;
  private final Action1<SQLiteDatabase> dbAction;
  /**
   * Set once the version 5 steps ran, so the version 6 step does not repeat them.
   */
  private boolean fixApplied = false;
  /**
   * Both this and sqlHelper are used only by the eviction steps in cases 34 to 36.
   */
  private TripGoDatabase2 tripGoDatabase;
  private LocationsCacheEvictor sqlHelper;

  public DatabaseUpgrader(Action1<SQLiteDatabase> dbAction,
                          FavoriteMapper favoritesMigration,
                          TripGoDatabase2 tripGoDatabase,
                          LocationsCacheEvictor sqlHelper) {
    this.dbAction = dbAction;
    this.favoritesMigration = favoritesMigration;
    this.tripGoDatabase = tripGoDatabase;
    this.sqlHelper = sqlHelper;
  }

  /**
   * Applies every migration from {@code oldVersion} on; the cases fall through on purpose.
   */
  public void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    if (oldVersion == 3) {
      // Version 3 gets the schema set up like a fresh install and continues from version 33.
      migrateFavorites(database);
      // Jumping to 33 skips every step above it, so a version 3 database then runs only the
      // version 33 table creation and the two evictions.
      oldVersion = 33;
    }

    // An old version with no case label, such as 8, runs no step. Entering at 9 runs
    // addTripColumns and then every case below it through 36.
    switch (oldVersion) {
      case 4:
        migrateLocationsV4(database);
      case 5:
        migrateLocationsV5(database);
        // Entering at 5 sets this just before falling into case 6, so the repeat there is skipped,
        // while case 7 still clears the default flags a second time.
        fixApplied = true;
      case 6:
        migrateIfNotFixed(database);
      case 7:
        clearDefaultFlags(database);
      case 9:
        addTripColumns(database);
      case 10:
      case 11:
      case 12:
        // Versions 10, 11 and 12 share one entry point.
        new MigrationStep4().migrate(database);
      case 13:
        new MigrationStep13().migrate(database);
      case 14:
        new MigrationStep14().migrate(database);
      case 15:
        new MigrationStep15().migrate(database);
      case 16:
        new MigrationStep16().migrate(database);
      case 17:
        new MigrationStep17().migrate(database);
      case 18:
        new MigrationStep18().migrate(database);
      case 19:
        new MigrationStep19().migrate(database);
      case 20:
        new MigrationStep20().migrate(database);
      case 21:
        new AddLocationColumnsAction().addColumns(database);
      case 22:
        // This step takes its mapper from BaseApp's component rather than the field, so the
        // component must already exist when an upgrade from 22 or below runs.
        new FavoritesLoader(BaseApp.getComponent().favoriteMapper())
            .loadFavorites(database);
      case 23:
        // SQLite's ADD COLUMN keeps existing favorites rows, filling the new column with its
        // default. It fails if the column already exists, and that rolls back the whole upgrade.
        database.execSQL("ALTER TABLE " + DbTables.favoritesTable +
            " ADD COLUMN " + DbColumns.sortOrderColumn + " " + DbColumns.sortOrderColumn.getType());
      case 24:
        // Creates the same parking lot table that a fresh install gets from
        // DatabaseHelper.createTables.
        ParkingLotTable.TABLE.create(database);
      case 25:
        database.execSQL("ALTER TABLE " + DbTables.favoritesTable +
            " ADD COLUMN " + DbColumns.trackingColumn + " " + DbColumns.trackingColumn.getType());
      case 26:
        database.execSQL("ALTER TABLE " + DbTables.tripsTable +
            " ADD COLUMN " + DbColumns.extraDataColumn + " " + DbColumns.extraDataColumn.getType());

        // The trip tables are dropped and recreated
        database.execSQL("DROP TABLE IF EXISTS queries");
        database.execSQL("DROP TABLE IF EXISTS trip_groups");
        database.execSQL("DROP TABLE IF EXISTS trips");
        database.execSQL("DROP TABLE IF EXISTS trip_segments");
        database.execSQL("DROP TABLE IF EXISTS segment_streets");
        database.execSQL("DROP TABLE IF EXISTS service_alerts");
        database.execSQL("DROP TABLE IF EXISTS real_time_updates");
        // After the drops, only the trips, trip segments and real-time update tables are rebuilt
        // in this step.
        DbTables.tripsTable.create(database);
        // Recreated without the tracking column, which case 32 adds.
        new TableDef(DbTables.tripSegmentsTable.getTableName(), new ColumnDef[]{
            DbColumns.ID, DbColumns.SEGMENT, DbColumns.TRIP_ID}).create(database);
        DbTables.realTimeUpdatesTable.create(database);

        // Every favorite row is deleted, so an upgrade entering at 26 or below ends with no
        // favorites.
        database.execSQL("delete from " + DbTables.favoritesTable);

      case 27:
      case 28:
        // Entering at 27 or 28 creates the bookings table here, and case 29 then drops and
        // recreates it.
        MyBookingsColumns.INSTANCE.createTable(database);
      case 29:
        // Dropping first gives a database that already had a bookings table the table's current
        // columns.
        database.execSQL("DROP TABLE IF EXISTS my_bookings");
        MyBookingsColumns.INSTANCE.createTable(database);
      case 30:
        EventLocationsTable.INSTANCE.createTable(database);
      case 31:
        SkedgoifyResponsesTable.INSTANCE.createTable(database);
      case 32:
        database.execSQL("ALTER TABLE " + DbTables.tripSegmentsTable +
            " ADD COLUMN " + DbColumns.trackingColumn + " " + DbColumns.trackingColumn.getType());
      case 33:
        SkedgoifyTripsTable.INSTANCE.createTable(database);
      case 34:
      case 35:
        // Entering at 34 or 35 evicts twice, here and in case 36, and calls await on each result
        // before going on.
        sqlHelper.evictLocations(database, tripGoDatabase).await();
      case 36:
        sqlHelper.evictLocations(database, tripGoDatabase).await();
    }
  }

  /**
   * Uses four statements because SQLite's ALTER TABLE adds one column per statement.
   */
  private void addTripColumns(SQLiteDatabase database) {
    database.execSQL("ALTER TABLE " + DbTables.favoritesTable
        + " ADD COLUMN " + DbColumns.tripIdColumn.getName() + " " + DbColumns.tripIdColumn.getType());
    database.execSQL("ALTER TABLE " + DbTables.favoritesTable
        + " ADD COLUMN " + DbColumns.stopIdColumn.getName() + " " + DbColumns.stopIdColumn.getType());
    database.execSQL("ALTER TABLE " + DbTables.favoritesTable
        + " ADD COLUMN " + DbColumns.nextDepartureColumn.getName() + " " + DbColumns.nextDepartureColumn.getType());
    database.execSQL("ALTER TABLE " + DbTables.favoritesTable
        + " ADD COLUMN " + DbColumns.regionColumn.getName() + " " + DbColumns.regionColumn.getType());
  }

  /**
   * Leaves the whole version 3 setup to DatabaseSetup, built from the injected callback and
   * favorites mapper.
   */
  private void migrateFavorites(SQLiteDatabase database) {
    new DatabaseSetup(dbAction, favoritesMigration)
        .invoke(database);
  }

  /**
   * Rebuilds locations with the current schema, then resets the stop default flags.
   */
  private void migrateLocationsV4(SQLiteDatabase database) {
    rebuildLocationsTable(database);
    clearDefaultFlags(database);
  }

  /**
   * Keeps only the stop-linked and long-pressed locations, then clears the default flags and
   * recreates the favorites table empty.
   */
  private void migrateLocationsV5(SQLiteDatabase database) {
    rebuildFavoritesTable(database);
    clearDefaultFlags(database);
    addLocationColumns(database);
  }

  /**
   * Drops the favorites table and creates it again from its current definition, so every favorite
   * row is lost.
   */
  private void addLocationColumns(SQLiteDatabase database) {
    database.execSQL(DbTables.favoritesTable.dropSql());
    DbTables.favoritesTable.create(database);
  }

  /**
   * There is no WHERE clause, so every row of the stops table gets its default flag set to 0.
   */
  private void clearDefaultFlags(SQLiteDatabase database) {
    database.execSQL("UPDATE " + DbTables.stopsTable +
        " SET " + DbColumns.defaultFlagColumn + "= 0");
  }

  /**
   * Recreates the locations table and copies its rows back from a temporary table.
   */
  private void rebuildLocationsTable(SQLiteDatabase database) {
    // SELECT * copies all columns, so the copy-back below works only while the recreated table has
    // the same number of columns in a compatible order.
    database.execSQL("CREATE TEMP TABLE TEMP_locations AS SELECT * FROM " + DbTables.locationsTable.getTableName());
    database.execSQL(DbTables.locationsTable.dropSql());
    DbTables.locationsTable.create(database);
    // OR IGNORE skips any old row that breaks a constraint of the new table instead of aborting
    // the upgrade.
    database.execSQL("INSERT OR IGNORE INTO " + DbTables.locationsTable.getTableName() +
        " SELECT * FROM TEMP_locations");
    // Dropping the temp copy lets a later run create TEMP_locations again, since CREATE TABLE
    // fails on an existing name.
    database.execSQL("DROP TABLE IF EXISTS TEMP_locations");
  }

  /**
   * Repeats the version 5 follow-up steps unless they already ran in this upgrade.
   */
  private void migrateIfNotFixed(SQLiteDatabase database) {
    // The flag is set only in case 5, so an upgrade entering at 5 skips this repeat, while one
    // entering at 6 on a fresh instance runs it.
    if (!fixApplied) {
      clearDefaultFlags(database);
      addLocationColumns(database);
    }
  }

  /**
   * Recreates the locations table, keeping the locations linked to a scheduled stop
   * and the long-pressed ones.
   */
  private void rebuildFavoritesTable(SQLiteDatabase database) {
    // The first copy joins locations to scheduled stops and keeps only the locations whose
    // scheduled_stop_id matches a stop's id. The id is qualified because both tables have an id
    // column, and the legacy name is copied under the alias column's name.
    database.execSQL("CREATE TEMP TABLE TEMP_locations_two AS SELECT " +
        DbTables.locationsTable.getTableName() + "." + DbColumns.idColumn.getName() + " AS " + DbColumns.idColumn.getName()

        + "," + DbColumns.nameColumn.getName()
        + "," + DbColumns.addressColumn.getName()
        + "," + DbColumns.typeColumn.getName()
        + "," + DbColumns.subtypeColumn.getName()
        + "," + DbColumns.stopCodeColumn.getName()
        + "," + DbColumns.servicesColumn.getName()
        + "," + DbColumns.scheduledStopIdColumn.getName()
        + "," + DbColumns.descriptionColumn.getName()
        + "," + DbColumns.kindColumn.getName()
        + "," + DbColumns.legacyNameColumn.getName() + " AS " + DbColumns.aliasColumn.getName()
        + "," + DbColumns.sourceColumn.getName()
        + "," + DbColumns.updatedColumn.getName()
        + "," + DbColumns.latitudeColumn.getName()
        + "," + DbColumns.longitudeColumn.getName()
        + "," + DbColumns.cityColumn.getName()
        + "," + DbColumns.countryColumn.getName()
        + "," + DbColumns.zoneColumn.getName()
        + "," + DbColumns.postcodeColumn.getName()
        + "," + DbColumns.createdColumn.getName()
        + "," + DbColumns.iconColumn.getName()
        + "," + DbColumns.markerColumn.getName()
        + "," + DbColumns.lastUsedColumn.getName()
        + "," + DbColumns.hiddenColumn.getName()
        + "," + DbColumns.jsonColumn.getName()
        + "," + DbColumns.modifiedColumn.getName() +
        " FROM " + DbTables.locationsTable.getTableName() + "," + DbTables.scheduledStopsTable.getTableName() +
        " WHERE " + DbColumns.scheduledStopIdColumn + " NOT NULL " +
        " AND  scheduled_stop_id==" + DbTables.scheduledStopsTable.getTableName() + "." + DbColumns.idColumn.getName());

    //Long press locations should be saved as favourite too
    database.execSQL("CREATE TEMP TABLE TEMP_long_pressed_fav AS SELECT "
        + DbColumns.idColumn.getName() + ","
        + DbColumns.nameColumn.getName() + ","
        + DbColumns.addressColumn.getName() + ","
        + DbColumns.typeColumn.getName() + ","
        + DbColumns.subtypeColumn.getName() + ","
        + DbColumns.stopCodeColumn.getName() + ","
        + DbColumns.servicesColumn.getName() + ","
        + DbColumns.scheduledStopIdColumn.getName() + ","
        + DbColumns.descriptionColumn.getName() + ","
        + DbColumns.kindColumn.getName() + ","
        + DbColumns.sourceColumn.getName() + ","
        + DbColumns.updatedColumn.getName() + ","
        + DbColumns.latitudeColumn.getName() + ","
        + DbColumns.longitudeColumn.getName() + ","
        + DbColumns.cityColumn.getName() + ","
        + DbColumns.countryColumn.getName() + ","
        + DbColumns.zoneColumn.getName() + ","
        + DbColumns.postcodeColumn.getName() + ","
        + DbColumns.createdColumn.getName() + ","
        + DbColumns.iconColumn.getName() + ","
        + DbColumns.markerColumn.getName() + ","
        + DbColumns.lastUsedColumn.getName() + ","
        + DbColumns.hiddenColumn.getName() + ","
        + DbColumns.jsonColumn.getName() + ","
        + DbColumns.modifiedColumn.getName()
        + " FROM " + DbTables.locationsTable.getTableName() + " WHERE " +
        DbColumns.kindColumn.getName() + "==3");

    // Both copies must be taken before this drop, since every row left out of the temp tables is
    // lost with it.
    database.execSQL(DbTables.locationsTable.dropSql());
    DbTables.locationsTable.create(database);
    // SELECT * inserts by position, so this relies on TEMP_locations_two's column order matching
    // the new table's.
    database.execSQL("INSERT OR IGNORE INTO " + DbTables.locationsTable.getTableName() +
        " SELECT * FROM TEMP_locations_two");

    // The long-pressed copy has no alias column, so this insert names its columns and the unlisted
    // ones take their defaults. OR IGNORE skips a kind 3 row that breaks a constraint, such as one
    // the first insert already copied if ids are unique.
    database.execSQL("INSERT OR IGNORE INTO " + DbTables.locationsTable.getTableName() +
        "(" + DbColumns.idColumn.getName()

        + "," + DbColumns.nameColumn.getName()
        + "," + DbColumns.addressColumn.getName()
        + "," + DbColumns.typeColumn.getName()
        + "," + DbColumns.subtypeColumn.getName()
        + "," + DbColumns.stopCodeColumn.getName()
        + "," + DbColumns.servicesColumn.getName()
        + "," + DbColumns.scheduledStopIdColumn.getName()
        + "," + DbColumns.descriptionColumn.getName()
        + "," + DbColumns.kindColumn.getName()
        + "," + DbColumns.sourceColumn.getName()
        + "," + DbColumns.updatedColumn.getName()
        + "," + DbColumns.latitudeColumn.getName()
        + "," + DbColumns.longitudeColumn.getName()
        + "," + DbColumns.cityColumn.getName()
        + "," + DbColumns.countryColumn.getName()
        + "," + DbColumns.zoneColumn.getName()
        + "," + DbColumns.postcodeColumn.getName()
        + "," + DbColumns.createdColumn.getName()
        + "," + DbColumns.iconColumn.getName()
        + "," + DbColumns.markerColumn.getName()
        + "," + DbColumns.lastUsedColumn.getName()
        + "," + DbColumns.hiddenColumn.getName()
        + "," + DbColumns.jsonColumn.getName()
        + "," + DbColumns.modifiedColumn.getName()
        +" ) " +
        "SELECT * FROM TEMP_long_pressed_fav");
    // Dropping both temp tables lets a later run create them again without a name clash.
    database.execSQL("DROP TABLE IF EXISTS TEMP_locations_two");
    database.execSQL("DROP TABLE IF EXISTS TEMP_long_pressed_fav");
  }

}
