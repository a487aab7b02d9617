/*
 * Persists service alerts in the serviceAlerts table and reads them back by service trip id,
 * flattening each alert's optional location and action into prefixed columns. Saves and deletes go
 * through adapters built once in the constructor, and each call runs in its own transaction. The
 * lookup prepares a pooled query and wraps its execution in a Single, so the database is not read
 * until the Single is subscribed. Rows are mapped back column by column, and a location or action
 * is rebuilt only when at least one of its columns holds a value.
 */
package elrilin.tripgo.data.alerts;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ServiceAlertDaoImpl implements ServiceAlertsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ServiceAlertEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ServiceAlertEntity> deletionAdapter;

    public ServiceAlertDaoImpl(RoomDatabase database) {
        this.database = database;
        // Placeholders 1 to 10 carry the alert's own fields, 11 to 14 its location, and 15 to 17
        // its action. Nullable strings become SQL NULL, while remoteHashCode, lastUpdated and
        // fromDate are bound as plain longs.
        this.insertionAdapter = new EntityInsertionAdapter<ServiceAlertEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ServiceAlertEntity serviceAlertEntity) {
                if (serviceAlertEntity.getAlertId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, serviceAlertEntity.getAlertId());
                }
                if (serviceAlertEntity.getServiceTripId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, serviceAlertEntity.getServiceTripId());
                }
                if (serviceAlertEntity.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, serviceAlertEntity.getTitle());
                }
                stmt.bindLong(4, serviceAlertEntity.getRemoteHashCode());
                if (serviceAlertEntity.getSeverity() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, serviceAlertEntity.getSeverity());
                }
                if (serviceAlertEntity.getText() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, serviceAlertEntity.getText());
                }
                if (serviceAlertEntity.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, serviceAlertEntity.getUrl());
                }
                if (serviceAlertEntity.getRemoteIcon() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, serviceAlertEntity.getRemoteIcon());
                }
                stmt.bindLong(9, serviceAlertEntity.getLastUpdated());
                stmt.bindLong(10, serviceAlertEntity.getFromDate());
                // A missing location writes NULL into all four location columns. That is exactly
                // the case findByServiceTripId tests for when it gives back a null location.
                AlertLocationEntity location = serviceAlertEntity.getLocation();
                if (location != null) {
                    // When a location exists, its coordinates are always bound as numbers, so only
                    // the timezone and address columns can be NULL alongside a present location.
                    stmt.bindDouble(11, location.getLat());
                    stmt.bindDouble(12, location.getLng());
                    if (location.getTimezone() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, location.getTimezone());
                    }
                    if (location.getAddress() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, location.getAddress());
                    }
                } else {
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                }
                // The action uses the same scheme: either its three fields, each possibly NULL, or
                // NULL in all three columns when there is no action.
                AlertActionEntity action = serviceAlertEntity.getAction();
                if (action != null) {
                    if (action.getText() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, action.getText());
                    }
                    if (action.getType() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, action.getType());
                    }
                    if (action.getExcludedStopCodes() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, action.getExcludedStopCodes());
                    }
                    // This early return skips the three bindNull calls below, which apply only
                    // when the alert has no action.
                    return;
                }
                stmt.bindNull(15);
                stmt.bindNull(16);
                stmt.bindNull(17);
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, SQLite skips a row that breaks a table constraint, such as a
                // duplicate key, and goes on with the rest. The row already stored is left
                // unchanged rather than overwritten.
                return "INSERT OR IGNORE INTO `serviceAlerts`(`id`,`serviceTripId`,`title`,`remoteHashCode`,`severity`,`text`,`url`,`remoteIcon`,`lastUpdated`,`fromDate`,`location_lat`,`location_lng`,`location_timezone`,`location_address`,`action_text`,`action_type`,`action_excludedStopCodes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletion matches on id alone. Only the alert id is bound, so the other fields of the
        // passed entity play no part.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ServiceAlertEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ServiceAlertEntity serviceAlertEntity) {
                if (serviceAlertEntity.getAlertId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, serviceAlertEntity.getAlertId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `serviceAlerts` WHERE `id` = ?";
            }
        };
    }

    @Override
    public void saveAlerts(List<ServiceAlertEntity> list) {
        // The list is inserted in one transaction. If an exception escapes, endTransaction rolls
        // back every row of the batch; otherwise all rows that are not ignored are stored
        // together.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAlerts(List<ServiceAlertEntity> list) {
        this.database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity, all inside this transaction. An
            // entity whose id is not in the table deletes nothing and raises no error.
            this.deletionAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Single<List<ServiceAlertEntity>> findByServiceTripId(String serviceTripId) {
        // The statement is acquired and bound when findByServiceTripId is called, not when the
        // Single runs. A null trip id binds NULL, and because NULL == NULL is not true in SQL,
        // that lookup yields an empty list.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM serviceAlerts WHERE serviceTripId == ?", 1);
        if (serviceTripId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, serviceTripId);
        }
        // Single.fromCallable runs the query on each subscription, on the thread or scheduler the
        // caller subscribes on, and emits the list once. Unlike the RxRoom Flowable used for stop
        // relations, it does not re-run when the table changes.
        return Single.fromCallable(new Callable<List<ServiceAlertEntity>>() {
            @Override
            public List<ServiceAlertEntity> call() throws Exception {
                Cursor cursor = ServiceAlertDaoImpl.this.database.query(statement);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column makes getColumnIndexOrThrow throw IllegalArgumentException rather
                    // than letting the mapping read another column.
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("serviceTripId");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("title");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("remoteHashCode");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("severity");
                    int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("text");
                    int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("url");
                    int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("remoteIcon");
                    int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("lastUpdated");
                    int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("fromDate");
                    int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("location_lat");
                    int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("location_lng");
                    int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("location_timezone");
                    int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("location_address");
                    int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("action_text");
                    int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("action_type");
                    int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("action_excludedStopCodes");
                    // getCount only sets the list's starting capacity; the rows themselves are
                    // read with moveToNext until the cursor is exhausted.
                    List<ServiceAlertEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String str;
                        String str2;
                        AlertLocationEntity alertLocationEntity;
                        AlertActionEntity alertActionEntity;
                        String string = cursor.getString(columnIndexOrThrow);
                        String string2 = cursor.getString(columnIndexOrThrow2);
                        String string3 = cursor.getString(columnIndexOrThrow3);
                        long j = cursor.getLong(columnIndexOrThrow4);
                        String string4 = cursor.getString(columnIndexOrThrow5);
                        String string5 = cursor.getString(columnIndexOrThrow6);
                        String string6 = cursor.getString(columnIndexOrThrow7);
                        String string7 = cursor.getString(columnIndexOrThrow8);
                        long j2 = cursor.getLong(columnIndexOrThrow9);
                        long j3 = cursor.getLong(columnIndexOrThrow10);
                        // The location is null only when all four of its columns are NULL. If any
                        // one holds a value, for example an address stored without coordinates, a
                        // location object is built from whatever the cursor returns for all four.
                        if (cursor.isNull(columnIndexOrThrow11) && cursor.isNull(columnIndexOrThrow12) && cursor.isNull(columnIndexOrThrow13) && cursor.isNull(columnIndexOrThrow14)) {
                            str = string7;
                            str2 = string6;
                            alertLocationEntity = null;
                        } else {
                            alertLocationEntity = new AlertLocationEntity(cursor.getDouble(columnIndexOrThrow11), cursor.getDouble(columnIndexOrThrow12), cursor.getString(columnIndexOrThrow13), cursor.getString(columnIndexOrThrow14));
                            str = string7;
                            str2 = string6;
                        }
                        // The action follows the same rule over its three columns: null only when
                        // every one of them is NULL.
                        if (cursor.isNull(columnIndexOrThrow15) && cursor.isNull(columnIndexOrThrow16) && cursor.isNull(columnIndexOrThrow17)) {
                            alertActionEntity = null;
                        } else {
                            alertActionEntity = new AlertActionEntity(cursor.getString(columnIndexOrThrow15), cursor.getString(columnIndexOrThrow16), cursor.getString(columnIndexOrThrow17));
                        }
                        // The argument order differs from the column order. The constructor takes
                        // url and remoteIcon as str2 and str, then the location, and only after it
                        // lastUpdated and fromDate, followed by the action.
                        arrayList.add(new ServiceAlertEntity(string, string2, string3, j, string4, string5, str2, str, alertLocationEntity, j2, j3, alertActionEntity));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if mapping throws. The statement stays acquired,
                    // so a later subscription to the same Single can run it again.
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
