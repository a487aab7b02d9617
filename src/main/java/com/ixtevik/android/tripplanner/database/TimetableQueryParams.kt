/*
 * Holds the optional selection, selection arguments and sort order for a timetable query.
 */
package com.ixtevik.android.tripplanner.database

data class TimetableQueryParams(val selection: String?, val selectionArgs: Array<String?>?, val sortOrder: String?)
