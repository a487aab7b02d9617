/*
 * Dagger component that uses CalendarPreferencesModule to inject both calendar activities.
 */
package elrilin.calendarselector

import dagger.Component

@Component(modules = [CalendarPreferencesModule::class])
interface ActivityComponent {
    fun inject(activity: CalendarPreferencesActivity)
    fun inject(activity: CalendarSelectorActivity)
}
