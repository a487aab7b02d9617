/*
 * Stores and reads rows of the parent_stops_to_children_stops table, each pairing a parent stop
 * code with one child stop code, on top of a Room database. The constructor builds one insertion
 * adapter, which saveStopRelations reuses inside a transaction. findByParentStopCode prepares a
 * pooled query once and hands it to a Flowable that re-runs it whenever Room reports a change to
 * that table. Every run of that Flowable shares the same query object, and it is given back to the
 * pool only from the callable's finalize.
 */
package elrilin.tripgo.data.alerts;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ParentChildStopDaoImpl implements StopRelationDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<StopRelationEntity> insertionAdapter;

    public ParentChildStopDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter compiles its INSERT once and binds each entity's two codes to it. A null
        // code is stored as SQL NULL rather than skipped, so placeholder 1 is always the parent
        // code and placeholder 2 the child code.
        this.insertionAdapter = new EntityInsertionAdapter<StopRelationEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, StopRelationEntity stopRelationEntity) {
                if (stopRelationEntity.getParentStopCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, stopRelationEntity.getParentStopCode());
                }
                if (stopRelationEntity.getChildrenStopCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, stopRelationEntity.getChildrenStopCode());
                }
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, SQLite skips a row that breaks a table constraint, such as a
                // duplicate key, instead of failing. The rest of the batch is still inserted.
                return "INSERT OR IGNORE INTO `parent_stops_to_children_stops`(`parentStopCode`,`childrenStopCode`) VALUES (?,?)";
            }
        };
    }

    @Override
    public void saveStopRelations(List<StopRelationEntity> list) {
        // The whole list goes in one transaction. If an exception escapes before
        // setTransactionSuccessful, endTransaction rolls back every insert of the batch, so none
        // of the list is stored.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flowable<List<StopRelationEntity>> findByParentStopCode(String parentStopCode) {
        // A null parent code binds NULL. Because NULL == NULL is not true in SQL, such a lookup
        // emits empty lists.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM parent_stops_to_children_stops WHERE parentStopCode == ?", 1);
        if (parentStopCode == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, parentStopCode);
        }
        // The table name tells RxRoom which changes should trigger a fresh query and a newly
        // emitted list.
        return RxRoom.createFlowable(this.database, new String[]{"parent_stops_to_children_stops"}, new Callable<List<StopRelationEntity>>() {
            @Override
            public List<StopRelationEntity> call() throws Exception {
                Cursor cursor = ParentChildStopDaoImpl.this.database.query(statement);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("parentStopCode");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("childrenStopCode");
                    List<StopRelationEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new StopRelationEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // Returns the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }
}
