/*
 * Keeps favourites in a SQLite table and serves them as RxJava 1 streams subscribed on the io
 * scheduler. Reads pair the stored rows with DefaultHomeAndWorkProvider, so home and work each
 * yield exactly one favourite, the stored one or a default. Writes do the database call inside
 * fromCallable, re-emit the favourite, then notify in doOnNext. A subscriber therefore sees the
 * item only after the write has returned. Queries are deferred until subscription, except the
 * work-location lookup noted at observeWorkFavorite.
 */
package com.ixtevik.android.tripplanner.favorites

import android.content.Context
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper
import com.ixtevik.android.tripplanner.favorites.data.FavoritesTable
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import com.ixtevik.android.tripplanner.widget.FavouriteListWidgetProvider
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import rx.Observable
import rx.Single
import rx.functions.Func1
import rx.schedulers.Schedulers
import elrilin.sqlite.CursorFunctions

/**
 * Home (type 2) and work (type 3) rows are read apart from the other favourites. Every write sends
 * the favourites-updated broadcast to the app's own receivers and refreshes all list widgets.
 */
class SqliteFavoriteRepository constructor(
        private val context: Context,
        private val databaseHelper: SQLiteOpenHelper,
        private val favoriteEntityAdapter: FavoriteMapper,
        private val defaultHomeAndWorkProvider: DefaultHomeAndWorkProvider
) : FavoriteRepository {

    /**
     * Receivers register with this filter to hear the favourites-updated action.
     */
    override fun getIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.ixtevik.android.tripplanner.action.FAVORITES_UPDATED")
        return intentFilter
    }

    /**
     * concatWith subscribes in turn: all ordinary favourites first, then work, then home. Work and
     * home each emit one item, so the stream always ends with those two.
     */
    override fun fetchFavorite(): Observable<Favorite> {
        return queryAllFavorites()
                .concatWith(observeWorkFavorite().toObservable())
                .concatWith(observeHomeFavorite().toObservable())
                .subscribeOn(Schedulers.io())
    }

    // All favourites except home (type 2) and work (type 3).
    private fun queryAllFavorites(): Observable<Favorite> {
        return Observable
                .fromCallable {
                    // Type values are bound as strings, so rows of types 2 and 3 are left out here
                    // and added back by fetchFavorite.
                    val cursor = databaseHelper.readableDatabase.query(FavoritesTable.table.tableName,
                            null,
                            "${FavoritesTable.typeColumn} != ? AND ${FavoritesTable.typeColumn} != ?",
                            arrayOf(2.toString(), 3.toString()),
                            null,
                            null,
                            null)
                    // The whole cursor is copied into a list and closed before anything is
                    // emitted, so no cursor outlives the callable.
                    val favorites = ArrayList<Favorite>(cursor.count)
                    while (cursor.moveToNext()) {
                        favorites.add(favoriteEntityAdapter.fromCursor(cursor))
                    }
                    cursor.close()
                    favorites
                }
                .flatMap(FavoriteListFlattener)
    }

    override fun searchFavorites(term: String): Observable<Favorite> {
        // An empty or all-whitespace term returns the unfiltered list rather than querying with
        // "%%".
        if (term.isBlank())
            return this.fetchFavorite()
        return Observable.fromCallable {
            // Wrapping in % makes LIKE a substring match, for example "cen" becomes "%cen%" and
            // matches "Central"; SQLite's LIKE ignores ASCII case.
            val deepSearchTerm = "%$term%"
            val whereClause = "(${FavoritesTable.nameColumn} LIKE ? OR ${FavoritesTable.addressColumn} LIKE ? OR ${FavoritesTable.servicesColumn} LIKE ?) AND ${FavoritesTable.typeColumn} != ? AND ${FavoritesTable.typeColumn} != ?"
            databaseHelper.readableDatabase.rawQuery("SELECT * FROM ${FavoritesTable.table} WHERE ($whereClause)", arrayOf(deepSearchTerm, deepSearchTerm, deepSearchTerm, 2.toString(), 3.toString()))
        }
                .flatMap(CursorFunctions.cursorToRows())
                .map { cursor -> favoriteEntityAdapter.fromCursor(cursor) }
                .concatWith(Observable.merge(observeHomeFavorite().toObservable(), observeWorkFavorite().toObservable())
                        .filter(SearchTermMatcher(term)))
                .subscribeOn(Schedulers.io())
    }

    /**
     * A favourite matches when its location name or address contains the term, ignoring case; a
     * null location or field counts as no match.
     */
    private class SearchTermMatcher(private val term: String) : Func1<Favorite, Boolean> {

        override fun call(favorite: Favorite): Boolean {
            return sequenceOf(favorite.location?.name, favorite.location?.address).any {
                it?.contains(term, true) ?: false
            }
        }
    }

    /**
     * Emits every row whose object id equals the given id; with no match the stream completes
     * without items.
     */
    override fun findFavoriteById(id: String): Observable<Favorite> {
        return Observable.fromCallable {
            databaseHelper.readableDatabase.rawQuery("SELECT * FROM ${FavoritesTable.table} WHERE ${FavoritesTable.objectIdColumn} = ?", arrayOf(id))
        }
                .flatMap(CursorFunctions.cursorToRows())
                .map { cursor -> favoriteEntityAdapter.fromCursor(cursor) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Merge subscribes to the stored-row query before the default, so the first type-2 row wins
     * when one exists. The default always emits, so first() never runs on an empty stream.
     */
    override fun observeHomeFavorite(): Single<Favorite> {
        return Observable.fromCallable {
            databaseHelper.readableDatabase.rawQuery("SELECT * FROM ${FavoritesTable.table} WHERE ${FavoritesTable.typeColumn} = ?", arrayOf(2.toString()))
        }.flatMap(CursorFunctions.cursorToRows())
                .map { cursor -> favoriteEntityAdapter.fromCursor(cursor) }
                .mergeWith(defaultHomeAndWorkProvider.getHomeFavorite().toObservable())
                .first()
                .toSingle()
                .subscribeOn(Schedulers.io())
    }

    /**
     * Stored type 3 row, otherwise the default work favourite, with the same first() rule as
     * observeHomeFavorite.
     */
    override fun observeWorkFavorite(): Single<Favorite> {
        return Observable.fromCallable {
            databaseHelper.readableDatabase.rawQuery("SELECT * FROM ${FavoritesTable.table} WHERE ${FavoritesTable.typeColumn} = ?", arrayOf(3.toString()))
        }.flatMap(CursorFunctions.cursorToRows())
                .map { cursor -> favoriteEntityAdapter.fromCursor(cursor) }
                .mergeWith(defaultHomeAndWorkProvider.getWorkFavorite().toObservable())
                .first()
                .toSingle()
                .subscribeOn(Schedulers.io())
    }


    /**
     * Used by observeFavoriteSaved to count only favourites whose resolved location passes
     * Location.isValidLocation.
     */
    class ValidLocationFilter : Func1<Favorite, Boolean> {

        override fun call(favorite: Favorite): Boolean {
            return Location.isValidLocation(favorite.resolveLocation())
        }
    }


    /**
     * Turns the count into a flag: 0 gives false, 1 or more gives true.
     */
    class PositiveCountFilter : Func1<Int, Boolean> {

        override fun call(integer: Int): Boolean {
            return integer > 0
        }
    }

    /**
     * A location favourite gets type 0 and order 0. CONFLICT_REPLACE overwrites any row that
     * clashes on a unique key instead of failing.
     */
    override fun createFavoriteFromLocation(location: Location): Observable<Favorite> {
        return Observable.fromCallable<Favorite> {
            val favorite = ImmutableFavorite.builder()
                    .setLocation(location)
                    .setOrder(0)
                    .setType(0)
                    .build()
            databaseHelper.writableDatabase.insertWithOnConflict(FavoritesTable.table.tableName,
                    null,
                    favoriteEntityAdapter.toContentValues(favorite),
                    SQLiteDatabase.CONFLICT_REPLACE)
            return@fromCallable favorite
        }.doOnNext {
            // setPackage limits the broadcast to receivers in this app.
            context
                    .sendBroadcast(FavoriteUpdateIntents.createUpdateIntent(listOf(it)).setPackage(context.packageName))
            FavouriteListWidgetProvider.updateAllWidgets(context)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * A stop favourite gets type 1 and order 0, then follows the same insert-and-notify path as
     * createFavoriteFromLocation.
     */
    override fun createFavoriteFromStop(stop: ScheduledStop): Observable<Favorite> {
        return Observable.fromCallable<Favorite> {
            val favorite = ImmutableFavorite.builder()
                    .setStop(stop)
                    .setOrder(0)
                    .setType(1)
                    .build()
            databaseHelper.writableDatabase.insertWithOnConflict(FavoritesTable.table.tableName,
                    null,
                    favoriteEntityAdapter.toContentValues(favorite),
                    SQLiteDatabase.CONFLICT_REPLACE)
            return@fromCallable favorite
        }.doOnNext {
            context
                    .sendBroadcast(FavoriteUpdateIntents.createUpdateIntent(listOf(it)).setPackage(context.packageName))
            FavouriteListWidgetProvider.updateAllWidgets(context)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Writes the favourite with its own type and order, replacing any clashing row.
     */
    override fun saveFavorite(favorite: Favorite): Observable<Favorite> {
        return Observable.fromCallable {
            databaseHelper.writableDatabase.insertWithOnConflict(FavoritesTable.table.tableName,
                    null,
                    favoriteEntityAdapter.toContentValues(favorite),
                    SQLiteDatabase.CONFLICT_REPLACE)
            return@fromCallable favorite
        }.doOnNext {
            context
                    .sendBroadcast(FavoriteUpdateIntents.createUpdateIntent(listOf(it)).setPackage(context.packageName))
            FavouriteListWidgetProvider.updateAllWidgets(context)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Rows are matched on the id from generateId(). The broadcast and widget refresh follow
     * whatever the number of rows removed, zero included.
     */
    override fun deleteFavorite(favorite: Favorite): Observable<Favorite> {
        return Observable.fromCallable {
            databaseHelper.writableDatabase.delete(FavoritesTable.table.tableName,
                    "${FavoritesTable.objectIdColumn} = ?",
                    arrayOf(favorite.generateId()))
            return@fromCallable favorite
        }.doOnNext {
            context
                    .sendBroadcast(FavoriteUpdateIntents.createUpdateIntent(listOf(it)).setPackage(context.packageName))
            FavouriteListWidgetProvider.updateAllWidgets(context)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Counts all fetched favourites with a valid location, default home and work included. For
     * example, 3 valid gives true and 0 gives false.
     */
    override fun observeFavoriteSaved(): Single<Boolean> {
        return fetchFavorite().filter(ValidLocationFilter())
                .count()
                .map(PositiveCountFilter())
                .toSingle()
    }

    /**
     * Emits a list's favourites one by one, in list order, so the query result joins the
     * concatenated stream.
     */
    private object FavoriteListFlattener : Func1<ArrayList<Favorite>, Observable<Favorite>> {

        override fun call(t: ArrayList<Favorite>): Observable<Favorite> {
            return flatten(t)
        }

        fun flatten(t: ArrayList<Favorite>): Observable<Favorite> {
            return Observable.from(t)
        }
    }
}
