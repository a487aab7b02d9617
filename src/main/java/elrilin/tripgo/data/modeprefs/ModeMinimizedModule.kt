/*
 * Dagger binding that backs TransitModeLocalSource with a ModeMinimizedStore over its own private
 * preferences file, separate from the inclusion flags.
 */
package elrilin.tripgo.data.modeprefs

import android.content.Context
import dagger.Module
import dagger.Provides
import elrilin.tripgo.repository.TransitModeLocalSource

@Module
class ModeMinimizedModule {

    @Provides
    fun provideMinimizedStore(context: Context): TransitModeLocalSource {
        return ModeMinimizedStore(
            context.getSharedPreferences("IsModeMinimizedPrefs", Context.MODE_PRIVATE)
        )
    }
}
