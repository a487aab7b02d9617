/*
 * Supplies Dagger with the private "CalendarPrefs" preferences and a CalendarRepository, both
 * built from the given Context, with a new instance on each request.
 */
package elrilin.calendarselector

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides

@Module
class CalendarPreferencesModule(private val context: Context) {

    @Provides
    fun providePreferences(): SharedPreferences = context.getSharedPreferences("CalendarPrefs", 0)

    @Provides
    fun provideRepository(): CalendarRepository = CalendarRepository(context)
}
