package elrilin.calendarselector

import android.content.SharedPreferences
import rx.Observable

/**
 * Looks up the calendars that are enabled; a calendar counts as
 * enabled unless its id is stored as `false` in the preferences.
 */
internal open class EnabledCalendarsLoader(
    private val calendarRepository: CalendarRepository,
    private val preferences: SharedPreferences
) {
    /**
     * A getter, so each access re-queries the repository; ids absent from preferences default to
     * true, so new calendars count as enabled.
     */
    open val enabledCalendars: Observable<Calendar>
        get() =
            calendarRepository.allAsync
                .filter { calendar -> preferences.getBoolean(calendar.id().toString(), true) }
}
