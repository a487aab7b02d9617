/*
 * Copies the locations flagged as favourites into the favourites table of the same database. Each
 * joined row becomes a Location or ScheduledStop, then a Favorite with a type code, and is then
 * written with replace-on-conflict. No scheduler is given, so the whole chain runs on the calling
 * thread before loadFavorites returns, and errors go to Crashlytics instead of reaching the
 * caller.
 */
package com.ixtevik.android.tripplanner.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.ixtevik.android.tripplanner.favorites.data.FavoritesTable;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite;
import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;

import java.util.concurrent.Callable;

import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;

import elrilin.sqlite.ContentValuesConverter;
import elrilin.sqlite.CursorFunctions;

public final class FavoritesLoader implements Action1<SQLiteDatabase> {
    private final ContentValuesConverter<Favorite> favoriteMapper;

    @Override
    public void call(SQLiteDatabase db) {
        loadFavorites(db);
    }

    public FavoritesLoader(ContentValuesConverter<Favorite> favoriteMapper) {
        this.favoriteMapper = favoriteMapper;
    }

    /**
     * If one insert fails, it is logged and skipped, and the remaining favourites are still
     * written. A failure in the query or in row mapping is logged and ends the whole load.
     */
    public void loadFavorites(final SQLiteDatabase db) {
        rx.Observable.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() throws Exception {
                return queryFavorites();
            }

            private Cursor queryFavorites() throws Exception {
                // Runs the table's create step before reading, so the inserts later in the chain
                // have a table to write to.
                FavoritesTable.table.create(db);
                final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                // The left outer join keeps locations that have no matching stop. Their stop
                // columns come back null, which makes LocationCursorMapper return a plain
                // Location.
                builder.setTables(DbTables.LOCATIONS + " LEFT OUTER JOIN " + DbTables.SCHEDULED_STOPS + " ON " +
                        (DbTables.LOCATIONS + "." + DbColumns.LOCATION_STOP_CODE) + " = " + (DbTables.SCHEDULED_STOPS + "." + DbColumns.STOP_CODE));
                // Reads only rows whose favourite flag is above zero, the same > 0 test the mapper
                // applies to this column.
                builder.appendWhere(DbColumns.IS_FAVOURITE + " > 0");
                return builder.query(db, null, null, null, null, null, null);
            }
        })
                .flatMap(CursorFunctions.cursorToRows())
                .map(new LocationCursorMapper())
                .map(locationToFavorite())
                .flatMap(new Func1<Favorite, rx.Observable<Favorite>>() {
                    @Override
                    public rx.Observable<Favorite> call(Favorite favorite) {
                        return toFavorite(favorite);
                    }

                    // Each insert is its own inner Observable, so its error is caught here without
                    // ending the outer stream.
                    private rx.Observable<Favorite> toFavorite(Favorite favorite) {
                        return insertFavorite(favorite, db)
                                .doOnError(ErrorActions.getCrashlyticsErrorAction())
                                .onErrorResumeNext(rx.Observable.empty());
                    }
                })
                .subscribe(Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
    }

    /**
     * A stop becomes type 1 and carries the stop itself. Any other location carries the location,
     * with location type 7 giving type 2, 6 giving 3, and anything else giving 0. Both branches
     * copy the favourite sort index into the order. For example, a plain location of type 6 with
     * index 4 gives type 3, order 4.
     */
    private Func1<Location, Favorite> locationToFavorite() {
        return new Func1<Location, Favorite>() {
            @Override
            public Favorite call(Location location) {
                return toFavorite(location);
            }

            private Favorite toFavorite(Location location) {
                final Favorite favorite;
                // A row with location type 1 but no stop code arrives as a plain Location and gets
                // type 0 below.
                if (location instanceof ScheduledStop) {
                    favorite = ImmutableFavorite.builder()
                            .setStop((ScheduledStop) location)
                            .setOrder(location.getFavouriteSortOrderIndex())
                            .setType(1)
                            .build();
                } else {
                    int locationType = location.getLocationType();
                    int type;
                    if (locationType == 7) {
                        type = 2;
                    } else if (locationType == 6) {
                        type = 3;
                    } else {
                        type = 0;
                    }

                    favorite = ImmutableFavorite.builder()
                            .setLocation(location)
                            .setOrder(location.getFavouriteSortOrderIndex())
                            .setType(type)
                            .build();
                }

                return favorite;
            }
        };
    }

    /**
     * Nothing is written until the returned Observable is subscribed to, which flatMap does once
     * per favourite.
     */
    private rx.Observable<Favorite> insertFavorite(final Favorite favorite, final SQLiteDatabase db) {
        return rx.Observable.fromCallable(new Callable<Favorite>() {
            @Override
            public Favorite call() throws Exception {
                return insert();
            }

            private Favorite insert() throws Exception {
                final ContentValues contentValues = favoriteMapper.toContentValues(favorite);
                // With CONFLICT_REPLACE, a row that clashes with an existing one on a uniqueness
                // constraint replaces it instead of failing the insert.
                db.insertWithOnConflict(FavoritesTable.table.getTableName(), null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                return favorite;
            }
        });
    }

}
