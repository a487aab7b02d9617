/*
 * Reads the stored first day of the week from shared preferences and reports whether any value is
 * set.
 */
package com.ixtevik.android.tripplanner.settings

import android.content.Context
import android.content.SharedPreferences
import com.ixtevik.android.tripplanner.R
import rx.Observable
import rx.schedulers.Schedulers
import java.util.concurrent.Callable

open class WeekStartPreferences(
    private val context: Context,
    private val preferences: SharedPreferences
) {

    private val weekStartKey: String by lazy { context.getString(R.string.pref_week_start) }

    open fun getWeekStart(): Observable<Int> {
        // A missing or empty value completes the stream with no item, and a non-numeric value ends
        // it with a NumberFormatException.
        return Observable.fromCallable(Callable { preferences.getString(weekStartKey, "")!! })
            .filter { it.isNotEmpty() }
            .map { it.toInt() }
            .subscribeOn(Schedulers.io())
    }

    open fun hasWeekStart(): Boolean {
        return preferences.contains(weekStartKey)
    }
}
