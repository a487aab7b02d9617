/*
 * Dagger binding that supplies TransitModeIncludedSource as a TransitModeStore over a private
 * preferences file of its own.
 */
package elrilin.tripgo.data.modeprefs

import android.content.Context
import dagger.Module
import dagger.Provides
import elrilin.tripgo.repository.TransitModeIncludedSource

@Module
class TransitModeModule {

    @Provides
    fun provideTransitModeStore(context: Context): TransitModeIncludedSource {
        return TransitModeStore(
            context.getSharedPreferences(
                "IsTransitModeIncludedPrefs",
                Context.MODE_PRIVATE
            )
        )
    }
}
