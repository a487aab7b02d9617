/*
 * Hands back a given LocalDataStore as SettingsToggles and opens the private preferences file
 * named MyPersonalData.
 */
package elrilin.tripgo.data.storage

import android.content.Context
import android.content.SharedPreferences
import elrilin.tripgo.settings2.SettingsToggles

class PersonalDataProvider {

    /**
     * Returns the same instance, only typed as the interface, with no copy or wrapper.
     */
    fun provideRepository(
            repositoryImpl: LocalDataStore
    ):SettingsToggles {
        return repositoryImpl
    }

    fun getPersonalDataPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("MyPersonalData", 0)
    }


}
