/*
 * Builds the ApiKeyRepository on the app-private "ApiKeyPrefs" SharedPreferences file, so only
 * this app can read the stored key.
 */
package elrilin.tripgo.data.settings

import android.content.Context
import elrilin.tripgo.settings.ApiKeyRepository

class ApiKeyRepositoryProvider {
    fun provideApiKeyRepository(context: Context) : ApiKeyRepository {
        val sharedPreferences = context.getSharedPreferences("ApiKeyPrefs", Context.MODE_PRIVATE)
        return SharedPreferencesApiKeyRepository(sharedPreferences)
    }
}
