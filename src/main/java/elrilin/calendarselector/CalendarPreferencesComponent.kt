package elrilin.calendarselector

import android.content.Context

/**
 * Each call builds a new component bound to this context.
 */
fun Context.calendarPreferencesComponent(): ActivityComponent {
    return DaggerActivityComponent
            .builder()
            .calendarPreferencesModule(CalendarPreferencesModule(this))
            .build()
}
