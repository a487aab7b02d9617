/*
 * Emits the user's chosen first day of the week. Only when the preference stream completes empty
 * does it fall back to the repository's value, read lazily on subscription.
 */
package com.ixtevik.android.tripplanner.agenda2

import com.ixtevik.android.tripplanner.settings.WeekStartPreferences
import com.ixtevik.android.tripplanner.settings.WeekStartRepository
import rx.Observable

open class WeekStartSource(private val userPreferenceRepository: WeekStartPreferences, private val weekStartRepository: WeekStartRepository) {
    open fun observeWeekStart(): Observable<Int> {
        return userPreferenceRepository.getWeekStart()
                .switchIfEmpty(Observable.fromCallable { weekStartRepository.getFirstDayOfWeek() })
    }
}
