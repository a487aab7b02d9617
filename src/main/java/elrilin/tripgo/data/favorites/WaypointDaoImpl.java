/*
 * Room data access for the waypoints table. An insert adapter is built once in the constructor and
 * holds the insert SQL and its binding; insert() runs it inside a transaction. getByTripId reads
 * one trip's waypoints, in order, into WaypointEntity objects. The read path releases its pooled
 * query in a finally block.
 */
package elrilin.tripgo.data.favorites;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WaypointDaoImpl implements WaypointDao {
    private final RoomDatabase database;
    /**
     * Only an insert adapter exists; this class has no update or delete statement for waypoints.
     */
    private final EntityInsertionAdapter<WaypointEntity> insertionAdapter;

    public WaypointDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WaypointEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next
                // autoincrement id. Any other id is inserted as given. For example, id 0 gives a
                // new id, while id 5, when row 5 already exists, replaces that row under OR REPLACE.
                return "INSERT OR REPLACE INTO `waypoints`(`id`,`lat`,`lng`,`mode`,`modeTitle`,`order`,`tripId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WaypointEntity value) {
                // Positions follow the column list: 1 id, 2 lat, 3 lng, 4 mode, 5 modeTitle, 6
                // order, 7 tripId. lat and lng are bound as doubles into REAL columns.
                stmt.bindLong(1, value.getId());
                stmt.bindDouble(2, value.getLat());
                stmt.bindDouble(3, value.getLng());
                if (value.getMode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMode());
                }
                if (value.getModeTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getModeTitle());
                }
                stmt.bindLong(6, value.getOrder());
                // tripId is NOT NULL and, with foreign keys on, must match an existing
                // favoriteTrips uuid. A null or unknown tripId therefore makes the insert fail.
                if (value.getTripId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTripId());
                }
            }
        };
    }

    @Override
    public void insert(WaypointEntity waypoint) {
        // If the adapter throws, for example on a foreign-key violation, setTransactionSuccessful
        // is skipped and the insert is rolled back.
        database.beginTransaction();
        try {
            // The row id that SQLite assigns is not returned to the caller.
            insertionAdapter.insert(waypoint);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<WaypointEntity> getByTripId(String tripId) {
        // A null tripId binds NULL, and tripId == NULL never matches, so null yields an empty
        // list. Rows come back sorted by order, lowest first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from waypoints WHERE tripId == ? ORDER BY `order` ASC", 1);
        if (tripId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tripId);
        }
        Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfModeTitle = _cursor.getColumnIndexOrThrow("modeTitle");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
            final List<WaypointEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WaypointEntity _item;
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpModeTitle;
                _tmpModeTitle = _cursor.getString(_cursorIndexOfModeTitle);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final String _tmpTripId;
                _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
                // id is not a constructor argument, so it is read after the entity is built and
                // set with setId.
                _item = new WaypointEntity(_tmpLat, _tmpLng, _tmpMode, _tmpModeTitle, _tmpOrder, _tmpTripId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally returns the pooled query even
            // when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
