/*
 * Builds the Dagger ActivityComponent and hands CalendarPreferencesModule this Context.
 */
package elrilin.calendarselector

import android.content.Context

fun Context.calendarPreferencesComponent(): ActivityComponent {
    return DaggerCalendarComponent
            .builder()
            .setModule(CalendarPreferencesModule(this))
            .build()
}
