/*
 * Room database class for the favoriteTrips and waypoints tables. createOpenHelper sets up a
 * RoomOpenHelper delegate that creates or drops the schema, switches on foreign keys at every open
 * and, after a migration, checks each table's columns, foreign keys and indices against the
 * expected layout. Each DAO is built lazily and then cached for this database instance.
 * clearAllTables empties both tables while foreign-key checks are either deferred or switched off.
 */
package elrilin.tripgo.data.favorites;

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

@SuppressWarnings("unchecked")
public final class FavoriteTripsDataBase_Impl extends FavoriteTripsDataBase {

    /**
     * volatile, so the unsynchronized fast-path read in favoriteTripDao sees a fully constructed
     * instance published by another thread.
     */
    private volatile FavoriteTripDao _favoriteTripDao;
    private volatile WaypointDao _waypointDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version this code expects.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // uuid is the TEXT primary key, so no two favorites share a uuid. order is NOT
                // NULL, while the address and group columns may hold NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `favoriteTrips` (`uuid` TEXT NOT NULL, `fromAddress` TEXT, `toAddress` TEXT, `order` INTEGER NOT NULL, `tripGroupId` TEXT, PRIMARY KEY(`uuid`))");
                // Every waypoint must point at an existing favoriteTrips uuid. ON DELETE CASCADE
                // removes a trip's waypoints along with the trip, and ON UPDATE CASCADE rewrites
                // tripId when a uuid changes. Both take effect only because onOpen switches
                // foreign keys on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `waypoints` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `mode` TEXT, `modeTitle` TEXT, `order` INTEGER NOT NULL, `tripId` TEXT NOT NULL, FOREIGN KEY(`tripId`) REFERENCES `favoriteTrips`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Index on tripId, the column that getByTripId filters on and that the cascades
                // search.
                db.execSQL("CREATE  INDEX `index_waypoints_tripId` ON `waypoints` (`tripId`)");
                // room_master_table holds the schema identity string written below. It matches the
                // first string passed to RoomOpenHelper, which lets later opens recognize the
                // stored schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d4ea3ff522f24116edfc1051b31df634\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops both tables so that the schema can be rebuilt from scratch.
                db.execSQL("DROP TABLE IF EXISTS `favoriteTrips`");
                db.execSQL("DROP TABLE IF EXISTS `waypoints`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks holds the callbacks registered for this database and may be null when
                // none were added, hence the check.
                if (mCallbacks != null) {
                    for (int i_ = 0, _size = mCallbacks.size(); i_ < _size; i_++) {
                        mCallbacks.get(i_).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Records the opened connection on this database before any registered callback
                // runs.
                mDatabase = db;
                // SQLite leaves foreign keys off for each new connection, so this runs on every
                // open. Without it, neither the tripId reference nor the cascades would apply.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Starts the change tracking for the tables named in createInvalidationTracker.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i_ = 0, _size = mCallbacks.size(); i_ < _size; i_++) {
                        mCallbacks.get(i_).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Expected layout of favoriteTrips. Each Column gives its name, type, NOT NULL
                // flag and primary-key position: uuid is key position 1, and the nullable text
                // columns carry false and 0.
                final HashMap<String, TableInfo.Column> _columnsFavoriteTrips = new HashMap<String, TableInfo.Column>(5);
                _columnsFavoriteTrips.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
                _columnsFavoriteTrips.put("fromAddress", new TableInfo.Column("fromAddress", "TEXT", false, 0));
                _columnsFavoriteTrips.put("toAddress", new TableInfo.Column("toAddress", "TEXT", false, 0));
                _columnsFavoriteTrips.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
                _columnsFavoriteTrips.put("tripGroupId", new TableInfo.Column("tripGroupId", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteTrips = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavoriteTrips = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavoriteTrips = new TableInfo("favoriteTrips", _columnsFavoriteTrips, _foreignKeysFavoriteTrips, _indicesFavoriteTrips);
                // TableInfo.read takes the actual layout from the migrated database. Any
                // difference in columns, keys or indices throws below, with the expected and found
                // layouts in the message.
                final TableInfo _existingFavoriteTrips = TableInfo.read(db, "favoriteTrips");
                if (!_infoFavoriteTrips.equals(_existingFavoriteTrips)) {
                    throw new IllegalStateException("Migration didn't properly handle favoriteTrips(elrilin.tripgo.data.favorites.FavoriteTripEntity).\n"
                            + " Expected:\n" + _infoFavoriteTrips + "\n"
                            + " Found:\n" + _existingFavoriteTrips);
                }
                final HashMap<String, TableInfo.Column> _columnsWaypoints = new HashMap<String, TableInfo.Column>(7);
                _columnsWaypoints.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsWaypoints.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
                _columnsWaypoints.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
                _columnsWaypoints.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
                _columnsWaypoints.put("modeTitle", new TableInfo.Column("modeTitle", "TEXT", false, 0));
                _columnsWaypoints.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
                _columnsWaypoints.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWaypoints = new HashSet<TableInfo.ForeignKey>(1);
                // Mirrors the CREATE TABLE clause: tripId references favoriteTrips.uuid, with
                // CASCADE for both update and delete.
                _foreignKeysWaypoints.add(new TableInfo.ForeignKey("favoriteTrips", "CASCADE", "CASCADE", Arrays.asList("tripId"), Arrays.asList("uuid")));
                final HashSet<TableInfo.Index> _indicesWaypoints = new HashSet<TableInfo.Index>(1);
                // false marks the index as not unique, matching the CREATE INDEX statement.
                _indicesWaypoints.add(new TableInfo.Index("index_waypoints_tripId", false, Arrays.asList("tripId")));
                final TableInfo _infoWaypoints = new TableInfo("waypoints", _columnsWaypoints, _foreignKeysWaypoints, _indicesWaypoints);
                final TableInfo _existingWaypoints = TableInfo.read(db, "waypoints");
                if (!_infoWaypoints.equals(_existingWaypoints)) {
                    throw new IllegalStateException("Migration didn't properly handle waypoints(elrilin.tripgo.data.favorites.WaypointEntity).\n"
                            + " Expected:\n" + _infoWaypoints + "\n"
                            + " Found:\n" + _existingWaypoints);
                }
            }
        }, "d4ea3ff522f24116edfc1051b31df634", "23f0dd28233525cb80e8d0749dcb6cfd");
        // Builds the open helper from the builder's configuration, using its context, database
        // name and helper factory, with the RoomOpenHelper above as the callback for create, open
        // and migration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Room tracks changes for the table names listed here.
        return new InvalidationTracker(this, "favoriteTrips", "waypoints");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // From API 21 (Lollipop) the foreign-key check is deferred until commit. Below that level,
        // foreign keys are switched off around the transaction instead. Either way, the deletes
        // are not rejected midway by the reference from waypoints to favoriteTrips.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                // SQLite ignores foreign_keys changes inside a transaction, so this must come
                // before beginTransaction.
                db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // defer_foreign_keys only matters inside a transaction and resets at commit or
                // rollback, so it has to follow beginTransaction.
                db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            db.execSQL("DELETE FROM `favoriteTrips`");
            db.execSQL("DELETE FROM `waypoints`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // Checkpoints the write-ahead log before VACUUM; the returned cursor is closed at
            // once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public FavoriteTripDao favoriteTripDao() {
        // Double-checked locking: once the DAO exists, the volatile read skips the lock, and the
        // second check under the lock stops two threads from each building one.
        if (_favoriteTripDao != null) {
            return _favoriteTripDao;
        } else {
            synchronized (this) {
                if (_favoriteTripDao == null) {
                    _favoriteTripDao = new FavoriteTripDaoImpl(this);
                }
                return _favoriteTripDao;
            }
        }
    }

    @Override
    public WaypointDao waypointDao() {
        // Same lazy, locked creation as favoriteTripDao, using this database as the lock.
        if (_waypointDao != null) {
            return _waypointDao;
        } else {
            synchronized (this) {
                if (_waypointDao == null) {
                    _waypointDao = new WaypointDaoImpl(this);
                }
                return _waypointDao;
            }
        }
    }
}
