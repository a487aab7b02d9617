/*
 * Dagger bindings that serve ModeInclusionStore as the TransitModeRepository and provide a
 * SharedPreferences file for mode inclusion flags.
 */
package elrilin.tripgo.data.modeprefs

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import elrilin.tripgo.repository.TransitModeRepository

@Module
class ModeInclusionModule {

    companion object

    @Provides
    fun provideRepository(impl: ModeInclusionStore): TransitModeRepository {
        return impl
    }

    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // MODE_PRIVATE keeps this file readable only by this app.
        return context.getSharedPreferences(
            "IsModeIncludedInTripsPrefs",
            Context.MODE_PRIVATE
        )
    }

}
