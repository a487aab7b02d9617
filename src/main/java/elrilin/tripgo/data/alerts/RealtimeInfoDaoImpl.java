/*
 * Writes AlertSyncState rows into the scheduledServiceRealtimeInfo table in one transaction, and
 * reads rows of that table back by a list of ids as a raw Cursor. Inserts use one prebuilt
 * adapter. Reads build their SQL on each call, because the number of placeholders depends on the
 * list size.
 */
package elrilin.tripgo.data.alerts;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class RealtimeInfoDaoImpl implements AlertSyncDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AlertSyncState> insertionAdapter;

    public RealtimeInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AlertSyncState>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, AlertSyncState realTimeInfoEntity) {
                // The three long values go to placeholders 1, 2 and 3 of the INSERT below, in that
                // order, with no null handling since they are bound as primitives.
                stmt.bindLong(1, realTimeInfoEntity.getLastSyncTime());
                stmt.bindLong(2, realTimeInfoEntity.getAttemptCount());
                stmt.bindLong(3, realTimeInfoEntity.getErrorCount());
            }

            @Override
            public String createQuery() {
                // With OR ABORT a constraint violation throws. The exception escapes
                // saveSyncStates before setTransactionSuccessful, so the whole batch is rolled
                // back.
                return "INSERT OR ABORT INTO `scheduledServiceRealtimeInfo`(`id`,`realTimeDeparture`,`realTimeArrival`) VALUES (?,?,?)";
            }
        };
    }

    @Override
    public void saveSyncStates(List<AlertSyncState> list) {
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Cursor getCursorByIds(List<Long> list) {
        // The SQL is built per call. For a list of three ids it becomes "... WHERE id IN (?,?,?)",
        // the statement is acquired with three arguments, and the loop binds the ids to positions
        // 1 to 3, a null id as NULL.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM scheduledServiceRealtimeInfo WHERE id IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        for (Long l : list) {
            if (l == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, l.longValue());
            }
            i++;
        }
        // Nothing here closes the returned Cursor; the caller owns it and has to close it.
        return this.database.query(statement);
    }
}
