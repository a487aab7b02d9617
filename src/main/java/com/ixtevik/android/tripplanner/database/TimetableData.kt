/*
 * Builds ContentResolver queries over the services table exposed by TimetableProvider, either as
 * CursorLoaders or as an immediate query. Results are always sorted by START_TIME ascending and
 * start at the given seconds. The pair-identifier loader sends a null identifier as an empty
 * string. The stop loader and the direct query share one selection builder, so both return the
 * same rows.
 */
package com.ixtevik.android.tripplanner.database

import android.content.Context
import android.database.Cursor
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.elrilin.android.common.model.ScheduledStop
import com.ixtevik.android.tripplanner.provider.TimetableProvider

/**
 * Loaders of stored departures, earliest first, from a time (in seconds) on.
 */
class TimetableData {

  /** The departures of a trip segment's pair of stops. */
  fun createLoader(context: Context, pairIdentifier: String?, timeInSecs: Long): Loader<Cursor> =
      CursorLoader(context, TimetableProvider.SERVICES_TABLE.contentUri, null,
          "${DbFields.PAIR_IDENTIFIER} = ? AND ${DbFields.START_TIME} >= ?",
          arrayOf(pairIdentifier.orEmpty(), timeInSecs.toString()), "${DbFields.START_TIME} ASC")

  /**
   * JvmStatic lets Java callers reach this createLoader on the class itself.
   */
  companion object {
    /**
     * The departures from a stop and its child stops. Each word of the filter (split at spaces and
     * commas) must be found, in any case, in the service's number, name or search text.
     */
    @JvmStatic
    fun createLoader(context: Context, stop: ScheduledStop, filter: String?, timeInSecs: Long): Loader<Cursor> {
      val (selection, args) = departures(stop, filter, timeInSecs)
      return CursorLoader(context, TimetableProvider.SERVICES_TABLE.contentUri, null, selection, args, "${DbFields.START_TIME} ASC")
    }

    /** The same departures, read at once (off the main thread). */
    fun queryDepartures(context: Context, stop: ScheduledStop, filter: String?, timeInSecs: Long): Cursor? {
      val (selection, args) = departures(stop, filter, timeInSecs)
      // ContentResolver.query may return null, and any cursor it does return is the caller's to
      // close.
      return context.contentResolver.query(TimetableProvider.SERVICES_TABLE.contentUri, null, selection, args, "${DbFields.START_TIME} ASC")
    }

    // In SQLite, a bare ID next to a single MAX aggregate comes from the row holding the maximum.
    // So among copies of trip T at 36000 with ids 7 (FAVOURITE 0) and 9 (FAVOURITE 1), only 9
    // passes the ID IN test.
    private fun departures(stop: ScheduledStop, filter: String?, timeInSecs: Long): Pair<String, Array<String>> {
      // The stop's own code comes first, then each child's code; a stop without children gives one
      // code and one placeholder.
      val codes = listOf(stop.code) + stop.children.orEmpty().map { it.code }
      // Each fetch stores its runs again (under random row ids): one row of a run is read, the one in the agenda if there is one.
      val selection = StringBuilder("${DbFields.STOP_CODE} IN (${codes.joinToString(",") { "?" }}) AND ${DbFields.START_TIME} >= ?" +
          " AND ${DbFields.ID} IN (SELECT ${DbFields.ID} FROM (SELECT ${DbFields.ID}, MAX(${DbFields.FAVOURITE}) FROM ${DbTables.SERVICES} GROUP BY ${DbFields.SERVICE_TRIP_ID}, ${DbFields.START_TIME}))")
      // The args follow the placeholder order: the codes, then the time, then three args per
      // filter word.
      val args = codes.toMutableList().apply { add(timeInSecs.toString()) }
      // A filter of "12, city" splits into "12", "" and "city"; the blank piece is dropped, which
      // adds two clauses and six args.
      for (word in filter.orEmpty().split(' ', ',').filter { it.isNotBlank() }) {
        selection.append(" AND (${DbFields.SERVICE_NUMBER} LIKE ? OR ${DbFields.SERVICE_NAME} LIKE ? OR ${DbFields.SEARCH_STRING} LIKE ?)")
        repeat(3) { args.add("%$word%") }
      }
      return selection.toString() to args.toTypedArray()
    }
  }
}
