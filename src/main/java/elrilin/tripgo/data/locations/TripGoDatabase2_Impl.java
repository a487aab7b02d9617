/*
 * Implements the Room database behind the abstract class it extends: a SQLite file at schema
 * version 12 holding thirteen tables of car parks with their opening hours and pricing, car pods
 * and their vehicles, bike pods, on-street parking, stops, parent–child stop links, realtime
 * timings and service alerts. createOpenHelper wraps an inner delegate in a RoomOpenHelper, and
 * Room calls back into that delegate to create, drop or validate the tables and to prepare each
 * opened connection. onOpen stores the connection, turns on foreign-key enforcement and starts
 * change tracking over the same thirteen tables that createInvalidationTracker lists. The eight
 * DAO getters each build their implementation once on first use, passing this database, and
 * clearAllTables empties every table while leaving the schema in place.
 */
package elrilin.tripgo.data.locations;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import elrilin.tripgo.data.alerts.AlertSyncDao;
import elrilin.tripgo.data.alerts.ParentChildStopDaoImpl;
import elrilin.tripgo.data.alerts.RealtimeInfoDaoImpl;
import elrilin.tripgo.data.alerts.ServiceAlertDaoImpl;
import elrilin.tripgo.data.alerts.ServiceAlertsDao;
import elrilin.tripgo.data.alerts.StopRelationDao;
import elrilin.tripgo.data.locations.bikepods.BikePodLocationDaoImpl;
import elrilin.tripgo.data.locations.bikepods.BikePodLocationStore;
import elrilin.tripgo.data.locations.carparks.CarParkDaoImpl;
import elrilin.tripgo.data.locations.carparks.CarParkStorage;
import elrilin.tripgo.data.locations.carpods.CarPodDaoImpl;
import elrilin.tripgo.data.locations.carpods.CarPodRepository;
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingDaoImpl;
import elrilin.tripgo.data.locations.onstreetparking.SpotsCallback;
import elrilin.tripgo.data.stops.StopDao;
import elrilin.tripgo.data.stops.StopLocationDaoImpl;

/**
 * Concrete database class whose schema, change tracking, table clearing and DAO construction are
 * all defined here. Several table lists (create, drop, validate, invalidation tracking and clear)
 * name the same thirteen tables, so adding or renaming a table means changing every one of them
 * together with the version number and hashes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripGoDatabase2_Impl extends TripGoDatabase2 {
    // The eight DAO fields start null and are filled on first use by their getters; volatile makes
    // a reference written under the lock visible to threads that read it without locking.
    private volatile CarParkStorage carParkDao;
    // Filled by getCarPodDao with a CarPodDaoImpl.
    private volatile CarPodRepository carPodDao;
    // Filled by getBikePodDao with a BikePodLocationDaoImpl.
    private volatile BikePodLocationStore bikePodDao;
    // Filled by getStopDao with a StopLocationDaoImpl.
    private volatile StopDao stopDao;
    // Filled by getServiceAlertDao with a RealtimeInfoDaoImpl, which is stored here under the
    // AlertSyncDao type.
    private volatile AlertSyncDao serviceAlertDao;
    // Filled by getRealtimeInfoDao with a ParentChildStopDaoImpl, stored as a StopRelationDao.
    private volatile StopRelationDao parentStopDao;
    // Filled by getOnStreetParkingDao with an OnStreetParkingDaoImpl, stored as a SpotsCallback.
    private volatile SpotsCallback onStreetParkingDao;
    // Filled by getParentStopDao with a ServiceAlertDaoImpl, stored as a ServiceAlertsDao.
    private volatile ServiceAlertsDao scheduledServiceRealtimeInfoDao;

    // Builds the helper that opens the SQLite file: the RoomOpenHelper below decides, from the
    // version and hash stored in the file, whether to create tables, run migrations or just open,
    // and the factory from the configuration turns it into the actual open helper.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 12 passed to the delegate is the schema version; a file stored at another version
        // makes Room look for migrations in the configuration and, after running them, call
        // validateMigration below. The two strings after the delegate are the identity hash, which
        // must equal the one written into room_master_table, and a further hash the helper also
        // accepts, so changing any table definition here without changing these hashes makes Room
        // reject existing files.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            // Runs only for a brand-new file, or after dropAllTables when Room falls back to
            // recreating the schema; every statement uses the table names that the other lists in
            // this class repeat.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Car parks keyed by identifier; OpeningDayEntity and PricingTableEntity both
                // point at this key, so deleting a car park removes its opening days and pricing
                // tables once foreign keys are enforced.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `carParks` (`identifier` TEXT NOT NULL, `cellId` TEXT NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT, `info` TEXT, `modeIdentifier` TEXT, `localIconName` TEXT NOT NULL, `remoteIconName` TEXT, `operator_name` TEXT NOT NULL, `phone` TEXT, `website` TEXT, PRIMARY KEY(`identifier`))");
                // On-street parking rows keyed by identifier; unlike carParks, info and
                // availableContent are NOT NULL here, and validateMigration checks that same
                // nullability.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `onStreetParkings` (`identifier` TEXT NOT NULL, `cellId` TEXT NOT NULL, `name` TEXT NOT NULL, `encodedPolyline` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT, `info` TEXT NOT NULL, `parkingVacancy` TEXT, `availableContent` TEXT NOT NULL, `modeIdentifier` TEXT, `localIconName` TEXT NOT NULL, `remoteIconName` TEXT, `operator_name` TEXT NOT NULL, `phone` TEXT, `website` TEXT, PRIMARY KEY(`identifier`))");
                // Bike pods keyed by identifier; nested operator, data-source and mode fields are
                // flattened into prefixed columns, and apart from the key, lat, lng and
                // operator_name every column may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bikepods` (`identifier` TEXT NOT NULL, `cellId` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT, `timezone` TEXT, `inService` INTEGER, `totalSpaces` INTEGER, `availableBikes` INTEGER, `lastUpdate` INTEGER, `deepLink` TEXT, `operator_name` TEXT NOT NULL, `operator_website` TEXT, `operator_phone` TEXT, `operator_appURLAndroid` TEXT, `datasource_disclaimer` TEXT, `datasource_name` TEXT, `datasource_phone` TEXT, `datasource_website` TEXT, `modeinfo_identifier` TEXT, `modeinfo_alt` TEXT, `modeinfo_localIcon` TEXT, `modeinfo_remoteIcon` TEXT, `modeinfo_remoteDarkIcon` TEXT, `modeinfo_description` TEXT, `modeinfo_remoteIconIsTemplate` INTEGER, `modeinfo_serviceColor_red` INTEGER, `modeinfo_serviceColor_blue` INTEGER, `modeinfo_serviceColor_green` INTEGER, PRIMARY KEY(`identifier`))");
                // Each opening day belongs to one car park through carParkId; CASCADE on update
                // and delete means a car park whose identifier changes or which is removed carries
                // its opening days along.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OpeningDayEntity` (`id` TEXT NOT NULL, `carParkId` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`carParkId`) REFERENCES `carParks`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Non-unique index on carParkId so lookups of a car park's days, and the cascade
                // deletes that search by this column, avoid a full table scan.
                _db.execSQL("CREATE  INDEX `index_OpeningDayEntity_carParkId` ON `OpeningDayEntity` (`carParkId`)");
                // Opening times hang off an opening day, so removing a car park cascades twice:
                // carParks row, then its OpeningDayEntity rows, then their OpeningTimeEntity rows.
                // AUTOINCREMENT gives each new row an id larger than any used before, so ids are
                // not reused after deletes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OpeningTimeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `openingDayId` TEXT NOT NULL, `opens` TEXT NOT NULL, `closes` TEXT NOT NULL, FOREIGN KEY(`openingDayId`) REFERENCES `OpeningDayEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Index on openingDayId, the column searched when a parent opening day is deleted
                // or updated.
                _db.execSQL("CREATE  INDEX `index_OpeningTimeEntity_openingDayId` ON `OpeningTimeEntity` (`openingDayId`)");
                // Car pods keyed by id; carPodVehicles rows refer to this key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `carPods` (`id` TEXT NOT NULL, `address` TEXT, `cellId` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `name` TEXT NOT NULL, `localIcon` TEXT NOT NULL, `remoteIcon` TEXT, `operatorName` TEXT NOT NULL, `operatorPhone` TEXT, `operatorWebsite` TEXT, `availableChargingSpaces` INTEGER, `availableVehicles` INTEGER, `totalSpaces` INTEGER, `lastUpdate` INTEGER, `inService` INTEGER, `deepLink` TEXT, `appURLAndroid` TEXT, PRIMARY KEY(`id`))");
                // References PricingTableEntity, which is only created further down; SQLite
                // accepts a foreign key to a table that does not exist yet and resolves the parent
                // only when rows are written, so this order still works.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PricingEntryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `price` REAL NOT NULL, `label` TEXT, `maxDurationInMinutes` INTEGER, `pricingTableId` TEXT NOT NULL, FOREIGN KEY(`pricingTableId`) REFERENCES `PricingTableEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Index on pricingTableId for the cascade from PricingTableEntity.
                _db.execSQL("CREATE  INDEX `index_PricingEntryEntity_pricingTableId` ON `PricingEntryEntity` (`pricingTableId`)");
                // Vehicles of a car pod: deleting the pod deletes its vehicles, but ON UPDATE NO
                // ACTION means changing a pod id that still has vehicles fails at the end of the
                // statement instead of rewriting carPodId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `carPodVehicles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carPodId` TEXT NOT NULL, `name` TEXT NOT NULL, `fuelType` TEXT, `licensePlate` TEXT, FOREIGN KEY(`carPodId`) REFERENCES `carPods`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on carPodId, searched when a car pod is deleted.
                _db.execSQL("CREATE  INDEX `index_carPodVehicles_carPodId` ON `carPodVehicles` (`carPodId`)");
                // Pricing tables per car park; deleting a car park removes its pricing tables,
                // which in turn removes their PricingEntryEntity rows through the cascade above.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PricingTableEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `currencySymbol` TEXT NOT NULL, `currency` TEXT NOT NULL, `carParkId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`carParkId`) REFERENCES `carParks`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Index on carParkId for the cascade from carParks.
                _db.execSQL("CREATE  INDEX `index_PricingTableEntity_carParkId` ON `PricingTableEntity` (`carParkId`)");
                // Stops keyed by code rather than by the first column; here
                // modeinfo_remoteIconIsTemplate is NOT NULL, while the same column in bikepods may
                // be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stopLocations` (`address` TEXT, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `popularify` INTEGER NOT NULL, `services` TEXT NOT NULL, `stopType` TEXT NOT NULL, `timeZone` TEXT, `wheelchairAccessible` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `modeinfo_identifier` TEXT, `modeinfo_alt` TEXT, `modeinfo_localIcon` TEXT, `modeinfo_remoteIcon` TEXT, `modeinfo_remoteDarkIcon` TEXT, `modeinfo_description` TEXT, `modeinfo_remoteIconIsTemplate` INTEGER NOT NULL, `modeinfo_serviceColor_red` INTEGER, `modeinfo_serviceColor_blue` INTEGER, `modeinfo_serviceColor_green` INTEGER, PRIMARY KEY(`code`))");
                // Realtime timings keyed by an integer id declared without AUTOINCREMENT, unlike
                // OpeningTimeEntity, PricingEntryEntity and carPodVehicles.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `scheduledServiceRealtimeInfo` (`id` INTEGER NOT NULL, `realTimeDeparture` INTEGER NOT NULL, `realTimeArrival` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Link table with a two-column primary key, so one parent/child pair of stop codes
                // can be stored only once while a parent may have many children and a child many
                // parents.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `parent_stops_to_children_stops` (`parentStopCode` TEXT NOT NULL, `childrenStopCode` TEXT NOT NULL, PRIMARY KEY(`parentStopCode`, `childrenStopCode`))");
                // Service alerts keyed by id; nested location and action fields are flattened into
                // prefixed nullable columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `serviceAlerts` (`id` TEXT NOT NULL, `serviceTripId` TEXT NOT NULL, `title` TEXT NOT NULL, `remoteHashCode` INTEGER NOT NULL, `severity` TEXT NOT NULL, `text` TEXT, `url` TEXT, `remoteIcon` TEXT, `lastUpdated` INTEGER NOT NULL, `fromDate` INTEGER NOT NULL, `location_lat` REAL, `location_lng` REAL, `location_timezone` TEXT, `location_address` TEXT, `action_text` TEXT, `action_type` TEXT, `action_excludedStopCodes` TEXT, PRIMARY KEY(`id`))");
                // Room's own bookkeeping table, holding the identity hash that later opens compare
                // against the hash given to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is the fixed key Room uses for this entry; INSERT OR REPLACE overwrites
                // the previous hash so the file always carries exactly one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7f7d5b2dba68f85fefe6a01b61e328ae\")");
            }

            // Called when Room recreates the schema instead of migrating; drops all thirteen
            // tables but leaves room_master_table, whose hash createAllTables then replaces. IF
            // EXISTS keeps a partly created file from failing here.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `carParks`");
                _db.execSQL("DROP TABLE IF EXISTS `onStreetParkings`");
                _db.execSQL("DROP TABLE IF EXISTS `bikepods`");
                _db.execSQL("DROP TABLE IF EXISTS `OpeningDayEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `OpeningTimeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `carPods`");
                _db.execSQL("DROP TABLE IF EXISTS `PricingEntryEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `carPodVehicles`");
                _db.execSQL("DROP TABLE IF EXISTS `PricingTableEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `stopLocations`");
                _db.execSQL("DROP TABLE IF EXISTS `scheduledServiceRealtimeInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `parent_stops_to_children_stops`");
                _db.execSQL("DROP TABLE IF EXISTS `serviceAlerts`");
            }

            // Runs after createAllTables on a fresh file and passes the new connection to every
            // registered callback in list order; mCallbacks is null when none were registered,
            // which the check skips.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (TripGoDatabase2_Impl.this.mCallbacks != null) {
                    int _size = TripGoDatabase2_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (TripGoDatabase2_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after any create or migration, and prepares the connection
            // before user callbacks see it.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection on the database object so its other methods work on this
                // same connection.
                TripGoDatabase2_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking on this connection so that writes to the thirteen tables
                // named in createInvalidationTracker reach registered observers.
                TripGoDatabase2_Impl.this.internalInitInvalidationTracker(_db);
                // Callbacks run last, so they see a connection that already enforces foreign keys
                // and tracks changes.
                if (TripGoDatabase2_Impl.this.mCallbacks != null) {
                    int _size = TripGoDatabase2_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        (TripGoDatabase2_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Called after migrations bring an older file to version 12: for each table it builds
            // the expected shape, reads the real one from the file and throws
            // IllegalStateException naming the table on the first mismatch, so a migration that
            // leaves any table out of step stops the open instead of leaving later queries to
            // fail.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The initial map capacity equals the number of columns, 13 for carParks. Each
                // Column gives name, type affinity, whether it is NOT NULL and its position in the
                // primary key, where 0 means not part of the key; identifier is the only key
                // column, so it gets 1.
                final HashMap<String, TableInfo.Column> _columnsCarParks = new HashMap<String, TableInfo.Column>(13);
                _columnsCarParks.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1));
                _columnsCarParks.put("cellId", new TableInfo.Column("cellId", "TEXT", true, 0));
                _columnsCarParks.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsCarParks.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
                _columnsCarParks.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
                _columnsCarParks.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsCarParks.put("info", new TableInfo.Column("info", "TEXT", false, 0));
                _columnsCarParks.put("modeIdentifier", new TableInfo.Column("modeIdentifier", "TEXT", false, 0));
                _columnsCarParks.put("localIconName", new TableInfo.Column("localIconName", "TEXT", true, 0));
                _columnsCarParks.put("remoteIconName", new TableInfo.Column("remoteIconName", "TEXT", false, 0));
                _columnsCarParks.put("operator_name", new TableInfo.Column("operator_name", "TEXT", true, 0));
                _columnsCarParks.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
                _columnsCarParks.put("website", new TableInfo.Column("website", "TEXT", false, 0));
                // Empty foreign-key and index sets mean carParks is expected to have neither.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCarParks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCarParks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCarParks = new TableInfo("carParks", _columnsCarParks, _foreignKeysCarParks, _indicesCarParks);
                // TableInfo.read fetches the table's actual columns, foreign keys and indices from
                // the open file.
                final TableInfo _existingCarParks = TableInfo.read(_db, "carParks");
                // equals compares name, columns, foreign keys and indices, so a single changed
                // nullability, type or missing index fails the check and the message prints both
                // the expected and the found shape.
                if (!_infoCarParks.equals(_existingCarParks)) {
                    throw new IllegalStateException("Migration didn't properly handle carParks(elrilin.tripgo.data.locations.carparks.CarParkLocationEntity).\n"
                            + " Expected:\n" + _infoCarParks + "\n"
                            + " Found:\n" + _existingCarParks);
                }
                final HashMap<String, TableInfo.Column> _columnsOnStreetParkings = new HashMap<String, TableInfo.Column>(16);
                _columnsOnStreetParkings.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1));
                _columnsOnStreetParkings.put("cellId", new TableInfo.Column("cellId", "TEXT", true, 0));
                _columnsOnStreetParkings.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsOnStreetParkings.put("encodedPolyline", new TableInfo.Column("encodedPolyline", "TEXT", true, 0));
                _columnsOnStreetParkings.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
                _columnsOnStreetParkings.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
                _columnsOnStreetParkings.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsOnStreetParkings.put("info", new TableInfo.Column("info", "TEXT", true, 0));
                _columnsOnStreetParkings.put("parkingVacancy", new TableInfo.Column("parkingVacancy", "TEXT", false, 0));
                _columnsOnStreetParkings.put("availableContent", new TableInfo.Column("availableContent", "TEXT", true, 0));
                _columnsOnStreetParkings.put("modeIdentifier", new TableInfo.Column("modeIdentifier", "TEXT", false, 0));
                _columnsOnStreetParkings.put("localIconName", new TableInfo.Column("localIconName", "TEXT", true, 0));
                _columnsOnStreetParkings.put("remoteIconName", new TableInfo.Column("remoteIconName", "TEXT", false, 0));
                _columnsOnStreetParkings.put("operator_name", new TableInfo.Column("operator_name", "TEXT", true, 0));
                _columnsOnStreetParkings.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
                _columnsOnStreetParkings.put("website", new TableInfo.Column("website", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOnStreetParkings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOnStreetParkings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOnStreetParkings = new TableInfo("onStreetParkings", _columnsOnStreetParkings, _foreignKeysOnStreetParkings, _indicesOnStreetParkings);
                final TableInfo _existingOnStreetParkings = TableInfo.read(_db, "onStreetParkings");
                if (!_infoOnStreetParkings.equals(_existingOnStreetParkings)) {
                    throw new IllegalStateException("Migration didn't properly handle onStreetParkings(elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingEntity).\n"
                            + " Expected:\n" + _infoOnStreetParkings + "\n"
                            + " Found:\n" + _existingOnStreetParkings);
                }
                // 29 entries, matching the 29 columns put below.
                final HashMap<String, TableInfo.Column> _columnsBikepods = new HashMap<String, TableInfo.Column>(29);
                _columnsBikepods.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1));
                // cellId is nullable here (false), while in carParks, onStreetParkings and carPods
                // it is NOT NULL.
                _columnsBikepods.put("cellId", new TableInfo.Column("cellId", "TEXT", false, 0));
                _columnsBikepods.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
                _columnsBikepods.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
                _columnsBikepods.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsBikepods.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0));
                _columnsBikepods.put("inService", new TableInfo.Column("inService", "INTEGER", false, 0));
                _columnsBikepods.put("totalSpaces", new TableInfo.Column("totalSpaces", "INTEGER", false, 0));
                _columnsBikepods.put("availableBikes", new TableInfo.Column("availableBikes", "INTEGER", false, 0));
                _columnsBikepods.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0));
                _columnsBikepods.put("deepLink", new TableInfo.Column("deepLink", "TEXT", false, 0));
                _columnsBikepods.put("operator_name", new TableInfo.Column("operator_name", "TEXT", true, 0));
                _columnsBikepods.put("operator_website", new TableInfo.Column("operator_website", "TEXT", false, 0));
                _columnsBikepods.put("operator_phone", new TableInfo.Column("operator_phone", "TEXT", false, 0));
                _columnsBikepods.put("operator_appURLAndroid", new TableInfo.Column("operator_appURLAndroid", "TEXT", false, 0));
                _columnsBikepods.put("datasource_disclaimer", new TableInfo.Column("datasource_disclaimer", "TEXT", false, 0));
                _columnsBikepods.put("datasource_name", new TableInfo.Column("datasource_name", "TEXT", false, 0));
                _columnsBikepods.put("datasource_phone", new TableInfo.Column("datasource_phone", "TEXT", false, 0));
                _columnsBikepods.put("datasource_website", new TableInfo.Column("datasource_website", "TEXT", false, 0));
                _columnsBikepods.put("modeinfo_identifier", new TableInfo.Column("modeinfo_identifier", "TEXT", false, 0));
                _columnsBikepods.put("modeinfo_alt", new TableInfo.Column("modeinfo_alt", "TEXT", false, 0));
                _columnsBikepods.put("modeinfo_localIcon", new TableInfo.Column("modeinfo_localIcon", "TEXT", false, 0));
                _columnsBikepods.put("modeinfo_remoteIcon", new TableInfo.Column("modeinfo_remoteIcon", "TEXT", false, 0));
                _columnsBikepods.put("modeinfo_remoteDarkIcon", new TableInfo.Column("modeinfo_remoteDarkIcon", "TEXT", false, 0));
                _columnsBikepods.put("modeinfo_description", new TableInfo.Column("modeinfo_description", "TEXT", false, 0));
                _columnsBikepods.put("modeinfo_remoteIconIsTemplate", new TableInfo.Column("modeinfo_remoteIconIsTemplate", "INTEGER", false, 0));
                _columnsBikepods.put("modeinfo_serviceColor_red", new TableInfo.Column("modeinfo_serviceColor_red", "INTEGER", false, 0));
                _columnsBikepods.put("modeinfo_serviceColor_blue", new TableInfo.Column("modeinfo_serviceColor_blue", "INTEGER", false, 0));
                _columnsBikepods.put("modeinfo_serviceColor_green", new TableInfo.Column("modeinfo_serviceColor_green", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBikepods = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBikepods = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBikepods = new TableInfo("bikepods", _columnsBikepods, _foreignKeysBikepods, _indicesBikepods);
                final TableInfo _existingBikepods = TableInfo.read(_db, "bikepods");
                if (!_infoBikepods.equals(_existingBikepods)) {
                    throw new IllegalStateException("Migration didn't properly handle bikepods(elrilin.tripgo.data.locations.bikepods.BikePodLocationEntity).\n"
                            + " Expected:\n" + _infoBikepods + "\n"
                            + " Found:\n" + _existingBikepods);
                }
                // Three columns, with id as the only primary key column.
                final HashMap<String, TableInfo.Column> _columnsOpeningDayEntity = new HashMap<String, TableInfo.Column>(3);
                _columnsOpeningDayEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsOpeningDayEntity.put("carParkId", new TableInfo.Column("carParkId", "TEXT", true, 0));
                _columnsOpeningDayEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOpeningDayEntity = new HashSet<TableInfo.ForeignKey>(1);
                // Arguments run parent table, on-delete action, on-update action, then child and
                // parent columns, so this entry matches ON UPDATE CASCADE ON DELETE CASCADE from
                // carParkId to carParks.identifier.
                _foreignKeysOpeningDayEntity.add(new TableInfo.ForeignKey("carParks", "CASCADE", "CASCADE", Arrays.asList("carParkId"), Arrays.asList("identifier")));
                final HashSet<TableInfo.Index> _indicesOpeningDayEntity = new HashSet<TableInfo.Index>(1);
                // The false marks a non-unique index, matching the plain CREATE INDEX above; the
                // name must match the created one exactly, because index names are part of the
                // comparison.
                _indicesOpeningDayEntity.add(new TableInfo.Index("index_OpeningDayEntity_carParkId", false, Arrays.asList("carParkId")));
                final TableInfo _infoOpeningDayEntity = new TableInfo("OpeningDayEntity", _columnsOpeningDayEntity, _foreignKeysOpeningDayEntity, _indicesOpeningDayEntity);
                final TableInfo _existingOpeningDayEntity = TableInfo.read(_db, "OpeningDayEntity");
                if (!_infoOpeningDayEntity.equals(_existingOpeningDayEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle OpeningDayEntity(elrilin.tripgo.data.locations.carparks.OpeningDayEntity).\n"
                            + " Expected:\n" + _infoOpeningDayEntity + "\n"
                            + " Found:\n" + _existingOpeningDayEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsOpeningTimeEntity = new HashMap<String, TableInfo.Column>(4);
                // The AUTOINCREMENT id reads back as an INTEGER key column at position 1;
                // AUTOINCREMENT itself is not part of the check.
                _columnsOpeningTimeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsOpeningTimeEntity.put("openingDayId", new TableInfo.Column("openingDayId", "TEXT", true, 0));
                _columnsOpeningTimeEntity.put("opens", new TableInfo.Column("opens", "TEXT", true, 0));
                _columnsOpeningTimeEntity.put("closes", new TableInfo.Column("closes", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOpeningTimeEntity = new HashSet<TableInfo.ForeignKey>(1);
                // Cascades on both delete and update from openingDayId to OpeningDayEntity.id.
                _foreignKeysOpeningTimeEntity.add(new TableInfo.ForeignKey("OpeningDayEntity", "CASCADE", "CASCADE", Arrays.asList("openingDayId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesOpeningTimeEntity = new HashSet<TableInfo.Index>(1);
                _indicesOpeningTimeEntity.add(new TableInfo.Index("index_OpeningTimeEntity_openingDayId", false, Arrays.asList("openingDayId")));
                final TableInfo _infoOpeningTimeEntity = new TableInfo("OpeningTimeEntity", _columnsOpeningTimeEntity, _foreignKeysOpeningTimeEntity, _indicesOpeningTimeEntity);
                final TableInfo _existingOpeningTimeEntity = TableInfo.read(_db, "OpeningTimeEntity");
                if (!_infoOpeningTimeEntity.equals(_existingOpeningTimeEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle OpeningTimeEntity(elrilin.tripgo.data.locations.carparks.OpeningTimeEntity).\n"
                            + " Expected:\n" + _infoOpeningTimeEntity + "\n"
                            + " Found:\n" + _existingOpeningTimeEntity);
                }
                // 18 columns; lat and lng are NOT NULL while the availability counts, lastUpdate
                // and inService may be NULL.
                final HashMap<String, TableInfo.Column> _columnsCarPods = new HashMap<String, TableInfo.Column>(18);
                _columnsCarPods.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsCarPods.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsCarPods.put("cellId", new TableInfo.Column("cellId", "TEXT", true, 0));
                _columnsCarPods.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
                _columnsCarPods.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
                _columnsCarPods.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsCarPods.put("localIcon", new TableInfo.Column("localIcon", "TEXT", true, 0));
                _columnsCarPods.put("remoteIcon", new TableInfo.Column("remoteIcon", "TEXT", false, 0));
                _columnsCarPods.put("operatorName", new TableInfo.Column("operatorName", "TEXT", true, 0));
                _columnsCarPods.put("operatorPhone", new TableInfo.Column("operatorPhone", "TEXT", false, 0));
                _columnsCarPods.put("operatorWebsite", new TableInfo.Column("operatorWebsite", "TEXT", false, 0));
                _columnsCarPods.put("availableChargingSpaces", new TableInfo.Column("availableChargingSpaces", "INTEGER", false, 0));
                _columnsCarPods.put("availableVehicles", new TableInfo.Column("availableVehicles", "INTEGER", false, 0));
                _columnsCarPods.put("totalSpaces", new TableInfo.Column("totalSpaces", "INTEGER", false, 0));
                _columnsCarPods.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0));
                _columnsCarPods.put("inService", new TableInfo.Column("inService", "INTEGER", false, 0));
                _columnsCarPods.put("deepLink", new TableInfo.Column("deepLink", "TEXT", false, 0));
                _columnsCarPods.put("appURLAndroid", new TableInfo.Column("appURLAndroid", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCarPods = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCarPods = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCarPods = new TableInfo("carPods", _columnsCarPods, _foreignKeysCarPods, _indicesCarPods);
                final TableInfo _existingCarPods = TableInfo.read(_db, "carPods");
                if (!_infoCarPods.equals(_existingCarPods)) {
                    throw new IllegalStateException("Migration didn't properly handle carPods(elrilin.tripgo.data.locations.carpods.CarPodEntity).\n"
                            + " Expected:\n" + _infoCarPods + "\n"
                            + " Found:\n" + _existingCarPods);
                }
                final HashMap<String, TableInfo.Column> _columnsPricingEntryEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsPricingEntryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPricingEntryEntity.put("price", new TableInfo.Column("price", "REAL", true, 0));
                _columnsPricingEntryEntity.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                _columnsPricingEntryEntity.put("maxDurationInMinutes", new TableInfo.Column("maxDurationInMinutes", "INTEGER", false, 0));
                _columnsPricingEntryEntity.put("pricingTableId", new TableInfo.Column("pricingTableId", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPricingEntryEntity = new HashSet<TableInfo.ForeignKey>(1);
                // Ties each pricing entry to its PricingTableEntity, cascading on delete and
                // update.
                _foreignKeysPricingEntryEntity.add(new TableInfo.ForeignKey("PricingTableEntity", "CASCADE", "CASCADE", Arrays.asList("pricingTableId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPricingEntryEntity = new HashSet<TableInfo.Index>(1);
                _indicesPricingEntryEntity.add(new TableInfo.Index("index_PricingEntryEntity_pricingTableId", false, Arrays.asList("pricingTableId")));
                final TableInfo _infoPricingEntryEntity = new TableInfo("PricingEntryEntity", _columnsPricingEntryEntity, _foreignKeysPricingEntryEntity, _indicesPricingEntryEntity);
                final TableInfo _existingPricingEntryEntity = TableInfo.read(_db, "PricingEntryEntity");
                if (!_infoPricingEntryEntity.equals(_existingPricingEntryEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle PricingEntryEntity(elrilin.tripgo.data.locations.carparks.PricingEntryEntity).\n"
                            + " Expected:\n" + _infoPricingEntryEntity + "\n"
                            + " Found:\n" + _existingPricingEntryEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsCarPodVehicles = new HashMap<String, TableInfo.Column>(5);
                _columnsCarPodVehicles.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCarPodVehicles.put("carPodId", new TableInfo.Column("carPodId", "TEXT", true, 0));
                _columnsCarPodVehicles.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsCarPodVehicles.put("fuelType", new TableInfo.Column("fuelType", "TEXT", false, 0));
                _columnsCarPodVehicles.put("licensePlate", new TableInfo.Column("licensePlate", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCarPodVehicles = new HashSet<TableInfo.ForeignKey>(1);
                // Here the on-delete action is CASCADE and the on-update action NO ACTION,
                // matching the carPodVehicles definition: ON DELETE CASCADE, ON UPDATE NO ACTION.
                _foreignKeysCarPodVehicles.add(new TableInfo.ForeignKey("carPods", "CASCADE", "NO ACTION", Arrays.asList("carPodId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesCarPodVehicles = new HashSet<TableInfo.Index>(1);
                // Non-unique index on carPodId, with the same name as created above.
                _indicesCarPodVehicles.add(new TableInfo.Index("index_carPodVehicles_carPodId", false, Arrays.asList("carPodId")));
                final TableInfo _infoCarPodVehicles = new TableInfo("carPodVehicles", _columnsCarPodVehicles, _foreignKeysCarPodVehicles, _indicesCarPodVehicles);
                final TableInfo _existingCarPodVehicles = TableInfo.read(_db, "carPodVehicles");
                if (!_infoCarPodVehicles.equals(_existingCarPodVehicles)) {
                    throw new IllegalStateException("Migration didn't properly handle carPodVehicles(elrilin.tripgo.data.locations.carpods.CarPodVehicle).\n"
                            + " Expected:\n" + _infoCarPodVehicles + "\n"
                            + " Found:\n" + _existingCarPodVehicles);
                }
                final HashMap<String, TableInfo.Column> _columnsPricingTableEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsPricingTableEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsPricingTableEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                _columnsPricingTableEntity.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0));
                _columnsPricingTableEntity.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", true, 0));
                _columnsPricingTableEntity.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
                _columnsPricingTableEntity.put("carParkId", new TableInfo.Column("carParkId", "TEXT", true, 0));
                // One foreign key from carParkId to carParks.identifier, cascading on delete and
                // update.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPricingTableEntity = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPricingTableEntity.add(new TableInfo.ForeignKey("carParks", "CASCADE", "CASCADE", Arrays.asList("carParkId"), Arrays.asList("identifier")));
                final HashSet<TableInfo.Index> _indicesPricingTableEntity = new HashSet<TableInfo.Index>(1);
                _indicesPricingTableEntity.add(new TableInfo.Index("index_PricingTableEntity_carParkId", false, Arrays.asList("carParkId")));
                final TableInfo _infoPricingTableEntity = new TableInfo("PricingTableEntity", _columnsPricingTableEntity, _foreignKeysPricingTableEntity, _indicesPricingTableEntity);
                final TableInfo _existingPricingTableEntity = TableInfo.read(_db, "PricingTableEntity");
                if (!_infoPricingTableEntity.equals(_existingPricingTableEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle PricingTableEntity(elrilin.tripgo.data.locations.carparks.PricingTableEntity).\n"
                            + " Expected:\n" + _infoPricingTableEntity + "\n"
                            + " Found:\n" + _existingPricingTableEntity);
                }
                // 20 columns; code is the key even though address is listed first, because the map
                // is keyed by name and only the primary key position matters.
                final HashMap<String, TableInfo.Column> _columnsStopLocations = new HashMap<String, TableInfo.Column>(20);
                _columnsStopLocations.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsStopLocations.put("code", new TableInfo.Column("code", "TEXT", true, 1));
                _columnsStopLocations.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsStopLocations.put("popularify", new TableInfo.Column("popularify", "INTEGER", true, 0));
                _columnsStopLocations.put("services", new TableInfo.Column("services", "TEXT", true, 0));
                _columnsStopLocations.put("stopType", new TableInfo.Column("stopType", "TEXT", true, 0));
                _columnsStopLocations.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0));
                _columnsStopLocations.put("wheelchairAccessible", new TableInfo.Column("wheelchairAccessible", "INTEGER", true, 0));
                _columnsStopLocations.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
                _columnsStopLocations.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
                _columnsStopLocations.put("modeinfo_identifier", new TableInfo.Column("modeinfo_identifier", "TEXT", false, 0));
                _columnsStopLocations.put("modeinfo_alt", new TableInfo.Column("modeinfo_alt", "TEXT", false, 0));
                _columnsStopLocations.put("modeinfo_localIcon", new TableInfo.Column("modeinfo_localIcon", "TEXT", false, 0));
                _columnsStopLocations.put("modeinfo_remoteIcon", new TableInfo.Column("modeinfo_remoteIcon", "TEXT", false, 0));
                _columnsStopLocations.put("modeinfo_remoteDarkIcon", new TableInfo.Column("modeinfo_remoteDarkIcon", "TEXT", false, 0));
                _columnsStopLocations.put("modeinfo_description", new TableInfo.Column("modeinfo_description", "TEXT", false, 0));
                // Marked NOT NULL, matching the stopLocations definition; the bikepods check
                // expects the same column name to be nullable.
                _columnsStopLocations.put("modeinfo_remoteIconIsTemplate", new TableInfo.Column("modeinfo_remoteIconIsTemplate", "INTEGER", true, 0));
                _columnsStopLocations.put("modeinfo_serviceColor_red", new TableInfo.Column("modeinfo_serviceColor_red", "INTEGER", false, 0));
                _columnsStopLocations.put("modeinfo_serviceColor_blue", new TableInfo.Column("modeinfo_serviceColor_blue", "INTEGER", false, 0));
                _columnsStopLocations.put("modeinfo_serviceColor_green", new TableInfo.Column("modeinfo_serviceColor_green", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStopLocations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStopLocations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStopLocations = new TableInfo("stopLocations", _columnsStopLocations, _foreignKeysStopLocations, _indicesStopLocations);
                final TableInfo _existingStopLocations = TableInfo.read(_db, "stopLocations");
                if (!_infoStopLocations.equals(_existingStopLocations)) {
                    throw new IllegalStateException("Migration didn't properly handle stopLocations(elrilin.tripgo.data.stops.StopLocationEntity).\n"
                            + " Expected:\n" + _infoStopLocations + "\n"
                            + " Found:\n" + _existingStopLocations);
                }
                // Three NOT NULL integer columns with id as the key.
                final HashMap<String, TableInfo.Column> _columnsScheduledServiceRealtimeInfo = new HashMap<String, TableInfo.Column>(3);
                _columnsScheduledServiceRealtimeInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsScheduledServiceRealtimeInfo.put("realTimeDeparture", new TableInfo.Column("realTimeDeparture", "INTEGER", true, 0));
                _columnsScheduledServiceRealtimeInfo.put("realTimeArrival", new TableInfo.Column("realTimeArrival", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScheduledServiceRealtimeInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScheduledServiceRealtimeInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScheduledServiceRealtimeInfo = new TableInfo("scheduledServiceRealtimeInfo", _columnsScheduledServiceRealtimeInfo, _foreignKeysScheduledServiceRealtimeInfo, _indicesScheduledServiceRealtimeInfo);
                final TableInfo _existingScheduledServiceRealtimeInfo = TableInfo.read(_db, "scheduledServiceRealtimeInfo");
                if (!_infoScheduledServiceRealtimeInfo.equals(_existingScheduledServiceRealtimeInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle scheduledServiceRealtimeInfo(elrilin.tripgo.data.timetables.ScheduledServiceRealtimeInfoEntity).\n"
                            + " Expected:\n" + _infoScheduledServiceRealtimeInfo + "\n"
                            + " Found:\n" + _existingScheduledServiceRealtimeInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsParentStopEntity = new HashMap<String, TableInfo.Column>(2);
                // Composite key: parentStopCode is position 1 and childrenStopCode position 2,
                // matching the order in PRIMARY KEY(parentStopCode, childrenStopCode); swapping
                // them would fail the check.
                _columnsParentStopEntity.put("parentStopCode", new TableInfo.Column("parentStopCode", "TEXT", true, 1));
                _columnsParentStopEntity.put("childrenStopCode", new TableInfo.Column("childrenStopCode", "TEXT", true, 2));
                final HashSet<TableInfo.ForeignKey> _foreignKeysParentStopEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesParentStopEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoParentStopEntity = new TableInfo("parent_stops_to_children_stops", _columnsParentStopEntity, _foreignKeysParentStopEntity, _indicesParentStopEntity);
                final TableInfo _existingParentStopEntity = TableInfo.read(_db, "parent_stops_to_children_stops");
                if (!_infoParentStopEntity.equals(_existingParentStopEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle parent_stops_to_children_stops(elrilin.tripgo.data.timetables.ParentStopEntity).\n"
                            + " Expected:\n" + _infoParentStopEntity + "\n"
                            + " Found:\n" + _existingParentStopEntity);
                }
                // 17 columns; id, serviceTripId, title, remoteHashCode, severity, lastUpdated and
                // fromDate are NOT NULL and the rest nullable.
                final HashMap<String, TableInfo.Column> _columnsServiceAlertsEntity = new HashMap<String, TableInfo.Column>(17);
                _columnsServiceAlertsEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsServiceAlertsEntity.put("serviceTripId", new TableInfo.Column("serviceTripId", "TEXT", true, 0));
                _columnsServiceAlertsEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                _columnsServiceAlertsEntity.put("remoteHashCode", new TableInfo.Column("remoteHashCode", "INTEGER", true, 0));
                _columnsServiceAlertsEntity.put("severity", new TableInfo.Column("severity", "TEXT", true, 0));
                _columnsServiceAlertsEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0));
                _columnsServiceAlertsEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsServiceAlertsEntity.put("remoteIcon", new TableInfo.Column("remoteIcon", "TEXT", false, 0));
                _columnsServiceAlertsEntity.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0));
                _columnsServiceAlertsEntity.put("fromDate", new TableInfo.Column("fromDate", "INTEGER", true, 0));
                _columnsServiceAlertsEntity.put("location_lat", new TableInfo.Column("location_lat", "REAL", false, 0));
                _columnsServiceAlertsEntity.put("location_lng", new TableInfo.Column("location_lng", "REAL", false, 0));
                _columnsServiceAlertsEntity.put("location_timezone", new TableInfo.Column("location_timezone", "TEXT", false, 0));
                _columnsServiceAlertsEntity.put("location_address", new TableInfo.Column("location_address", "TEXT", false, 0));
                _columnsServiceAlertsEntity.put("action_text", new TableInfo.Column("action_text", "TEXT", false, 0));
                _columnsServiceAlertsEntity.put("action_type", new TableInfo.Column("action_type", "TEXT", false, 0));
                _columnsServiceAlertsEntity.put("action_excludedStopCodes", new TableInfo.Column("action_excludedStopCodes", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysServiceAlertsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesServiceAlertsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoServiceAlertsEntity = new TableInfo("serviceAlerts", _columnsServiceAlertsEntity, _foreignKeysServiceAlertsEntity, _indicesServiceAlertsEntity);
                final TableInfo _existingServiceAlertsEntity = TableInfo.read(_db, "serviceAlerts");
                if (!_infoServiceAlertsEntity.equals(_existingServiceAlertsEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle serviceAlerts(elrilin.tripgo.data.timetables.ServiceAlertsEntity).\n"
                            + " Expected:\n" + _infoServiceAlertsEntity + "\n"
                            + " Found:\n" + _existingServiceAlertsEntity);
                }
            }
        }, "7f7d5b2dba68f85fefe6a01b61e328ae", "6b1b4118cca8699fedc11b40946cd35f");
        // Gives the platform helper the file name and the RoomOpenHelper as its callback; a null
        // name in the configuration gives an in-memory database rather than a file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so the concrete SQLite helper can be swapped
        // without changing this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Lists the tables whose changes are reported to observers; a table left out here would change
    // without notifying anything that watches it, so this list must stay in step with
    // createAllTables.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "carParks", "onStreetParkings", "bikepods", "OpeningDayEntity", "OpeningTimeEntity", "carPods", "PricingEntryEntity", "carPodVehicles", "PricingTableEntity", "stopLocations", "scheduledServiceRealtimeInfo", "parent_stops_to_children_stops", "serviceAlerts");
    }

    // Deletes every row from all thirteen tables in one transaction, then checkpoints and compacts
    // the file; the schema and room_master_table are kept.
    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed,
        // since this clears the whole database.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Android 5.0 (API 21) and later can defer foreign-key checks to commit time; older
        // versions must switch enforcement off instead.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                // Set before beginTransaction because SQLite ignores a change to foreign_keys
                // while a transaction is open.
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            // All the deletes below share this transaction, so a failure part-way leaves every
            // table as it was.
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // Postpones foreign-key checks until commit, so deleting parents before their
                // children cannot fail mid-way; by commit every table is empty and no reference
                // remains.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Deleting carParks already removes OpeningDayEntity, OpeningTimeEntity and
            // PricingTableEntity rows through cascades; the later DELETEs clear whatever is left
            // and the tables without foreign keys.
            _db.execSQL("DELETE FROM `carParks`");
            _db.execSQL("DELETE FROM `onStreetParkings`");
            _db.execSQL("DELETE FROM `bikepods`");
            _db.execSQL("DELETE FROM `OpeningDayEntity`");
            _db.execSQL("DELETE FROM `OpeningTimeEntity`");
            _db.execSQL("DELETE FROM `carPods`");
            _db.execSQL("DELETE FROM `PricingEntryEntity`");
            _db.execSQL("DELETE FROM `carPodVehicles`");
            _db.execSQL("DELETE FROM `PricingTableEntity`");
            _db.execSQL("DELETE FROM `stopLocations`");
            _db.execSQL("DELETE FROM `scheduledServiceRealtimeInfo`");
            _db.execSQL("DELETE FROM `parent_stops_to_children_stops`");
            _db.execSQL("DELETE FROM `serviceAlerts`");
            // Marks the transaction for commit; if any DELETE throws, this is skipped and
            // endTransaction rolls everything back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                // Restores enforcement switched off above on older Android versions, which onOpen
                // otherwise relies on.
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // Copies the write-ahead log into the main file when the database is in WAL mode; the
            // returned cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when the connection is
            // not in one; it rebuilds the file to hand back the space freed by the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Returns the one CarParkDaoImpl for this database: the unlocked read serves later calls
    // cheaply, and only the first callers take the lock.
    @Override
    public CarParkStorage getCarParkDao() {
        // Fast path with no locking once the field is set; volatile ensures a fully built object
        // is seen.
        if (carParkDao != null) {
            return carParkDao;
        } else {
            // Locks on the database object, so all eight getters share one monitor.
            synchronized(this) {
                // Checked again under the lock because another thread may have filled the field
                // between the first check and acquiring the lock; without this two instances could
                // be built.
                if(carParkDao == null) {
                    carParkDao = new CarParkDaoImpl(this);
                }
                // Returned from inside the lock, so the caller gets the instance stored in the
                // field even when another thread created it.
                return carParkDao;
            }
        }
    }

    // Same once-only creation as getCarParkDao, building a CarPodDaoImpl on this database and
    // reusing it afterwards.
    @Override
    public CarPodRepository getCarPodDao() {
        if (carPodDao != null) {
            return carPodDao;
        } else {
            synchronized(this) {
                if(carPodDao == null) {
                    carPodDao = new CarPodDaoImpl(this);
                }
                return carPodDao;
            }
        }
    }

    // Same once-only creation, building a BikePodLocationDaoImpl and returning it as a
    // BikePodLocationStore.
    @Override
    public BikePodLocationStore getBikePodDao() {
        if (bikePodDao != null) {
            return bikePodDao;
        } else {
            synchronized(this) {
                if(bikePodDao == null) {
                    bikePodDao = new BikePodLocationDaoImpl(this);
                }
                return bikePodDao;
            }
        }
    }

    // Same once-only creation, building a StopLocationDaoImpl that works on this database.
    @Override
    public StopDao getStopDao() {
        if (stopDao != null) {
            return stopDao;
        } else {
            synchronized(this) {
                if(stopDao == null) {
                    stopDao = new StopLocationDaoImpl(this);
                }
                return stopDao;
            }
        }
    }

    // Builds and caches a RealtimeInfoDaoImpl in serviceAlertDao and hands it out as an
    // AlertSyncDao; later calls return that same instance.
    @Override
    public AlertSyncDao getServiceAlertDao() {
        if (serviceAlertDao != null) {
            return serviceAlertDao;
        } else {
            synchronized(this) {
                if(serviceAlertDao == null) {
                    serviceAlertDao = new RealtimeInfoDaoImpl(this);
                }
                return serviceAlertDao;
            }
        }
    }

    // Builds and caches a ParentChildStopDaoImpl in the parentStopDao field and returns it as a
    // StopRelationDao.
    @Override
    public StopRelationDao getRealtimeInfoDao() {
        if (parentStopDao != null) {
            return parentStopDao;
        } else {
            synchronized(this) {
                if(parentStopDao == null) {
                    parentStopDao = new ParentChildStopDaoImpl(this);
                }
                return parentStopDao;
            }
        }
    }

    // Same once-only creation, building an OnStreetParkingDaoImpl and returning it as a
    // SpotsCallback.
    @Override
    public SpotsCallback getOnStreetParkingDao() {
        if (onStreetParkingDao != null) {
            return onStreetParkingDao;
        } else {
            synchronized(this) {
                if(onStreetParkingDao == null) {
                    onStreetParkingDao = new OnStreetParkingDaoImpl(this);
                }
                return onStreetParkingDao;
            }
        }
    }

    // Builds and caches a ServiceAlertDaoImpl in the scheduledServiceRealtimeInfoDao field and
    // returns it as a ServiceAlertsDao.
    @Override
    public ServiceAlertsDao getParentStopDao() {
        if (scheduledServiceRealtimeInfoDao != null) {
            return scheduledServiceRealtimeInfoDao;
        } else {
            synchronized(this) {
                if(scheduledServiceRealtimeInfoDao == null) {
                    scheduledServiceRealtimeInfoDao = new ServiceAlertDaoImpl(this);
                }
                return scheduledServiceRealtimeInfoDao;
            }
        }
    }
}
