/*
 * Room data access for the favoriteTrips table. Three adapters are built once in the constructor
 * and hold the SQL and parameter binding for insert-or-replace, delete by uuid and full-row update
 * by uuid. Each write method runs its adapter inside its own transaction. The read methods acquire
 * a pooled RoomSQLiteQuery, bind any argument and read the cursor, then close the cursor and
 * release the query in a finally block, so the query goes back to the pool even when reading
 * throws.
 */
package elrilin.tripgo.data.favorites;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FavoriteTripDaoImpl implements FavoriteTripDao {
    /**
     * Owns the connection and the transactions; the three adapters are bound to this same
     * database.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<FavoriteTripEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<FavoriteTripEntity> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<FavoriteTripEntity> updateAdapter;

    public FavoriteTripDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means that inserting a favorite whose uuid already exists replaces
        // that row rather than failing.
        this.insertionAdapter = new EntityInsertionAdapter<FavoriteTripEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `favoriteTrips`(`uuid`,`fromAddress`,`toAddress`,`order`,`tripGroupId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteTripEntity value) {
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                if (value.getFromAddress() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFromAddress());
                }
                if (value.getToAddress() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getToAddress());
                }
                // order has no null branch and is always bound as a long.
                stmt.bindLong(4, value.getOrder());
                if (value.getTripGroupId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTripGroupId());
                }
            }
        };
        // Deletes match on uuid alone; every other field of the passed entity is ignored.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FavoriteTripEntity>(database) {
            @Override
            public String createQuery() {
                // The waypoints table references favoriteTrips.uuid with ON DELETE CASCADE, and
                // foreign keys are switched on when the database opens, so deleting a favorite
                // also deletes its waypoints.
                return "DELETE FROM `favoriteTrips` WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteTripEntity value) {
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
            }
        };
        // With OR ABORT, a constraint violation fails the statement, and update() then ends its
        // transaction without marking it successful.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FavoriteTripEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `favoriteTrips` SET `uuid` = ?,`fromAddress` = ?,`toAddress` = ?,`order` = ?,`tripGroupId` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteTripEntity value) {
                // Positions 1 to 5 are the new column values and position 6 is the WHERE key. Both
                // uuid values come from getUuid(), so an update can rewrite every other column but
                // can never move a row to a different uuid.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                if (value.getFromAddress() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFromAddress());
                }
                if (value.getToAddress() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getToAddress());
                }
                stmt.bindLong(4, value.getOrder());
                if (value.getTripGroupId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTripGroupId());
                }
                if (value.getUuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUuid());
                }
            }
        };
    }

    @Override
    public void insert(FavoriteTripEntity fav) {
        database.beginTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        try {
            insertionAdapter.insert(fav);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(FavoriteTripEntity fav) {
        database.beginTransaction();
        try {
            // handle reports how many rows it affected, which is zero for an unknown uuid; this
            // method discards that count.
            deletionAdapter.handle(fav);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(FavoriteTripEntity favorite) {
        database.beginTransaction();
        try {
            // An entity whose uuid matches no row changes nothing and raises no error.
            updateAdapter.handle(favorite);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<FavoriteTripEntity> getAll() {
        // Rows come back sorted by the order column.
        // An empty table gives an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from favoriteTrips ORDER BY `order`", 0);
        Cursor _cursor = database.query(_statement);
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing from the result.
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfFromAddress = _cursor.getColumnIndexOrThrow("fromAddress");
            final int _cursorIndexOfToAddress = _cursor.getColumnIndexOrThrow("toAddress");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final int _cursorIndexOfTripGroupId = _cursor.getColumnIndexOrThrow("tripGroupId");
            // Presized to the row count so the list does not need to grow while rows are added.
            final List<FavoriteTripEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FavoriteTripEntity _item;
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                final String _tmpFromAddress;
                _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
                final String _tmpToAddress;
                _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final String _tmpTripGroupId;
                _tmpTripGroupId = _cursor.getString(_cursorIndexOfTripGroupId);
                _item = new FavoriteTripEntity(_tmpUuid, _tmpFromAddress, _tmpToAddress, _tmpOrder, _tmpTripGroupId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByTripGroupId(String tripGroupId) {
        // In SQLite, == is equality, and NULL == NULL is not true. So countByTripGroupId(null)
        // binds NULL and returns 0; it does not count the favorites that have no group.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM favoriteTrips WHERE tripGroupId == ?", 1);
        if (tripGroupId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tripGroupId);
        }
        Cursor _cursor = database.query(_statement);
        try {
            final int _result;
            // COUNT(*) yields exactly one row; the else branch is only a guard that returns 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean existsByTripId(String uuid) {
        // uuid is the primary key, so the count is 0 or 1 and maps to false or true. A null uuid
        // never matches and gives false.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM favoriteTrips WHERE uuid == ?", 1);
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        Cursor _cursor = database.query(_statement);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
