/*
 * Builds the store on a private preferences file with a fresh Gson. The scheduler is wrapped in
 * Lazy, so it is created only when first needed.
 */
package elrilin.tripgo.data.modules

import android.content.Context
import com.google.gson.Gson
import dagger.Lazy
import elrilin.tripgo.analytics.AnalyticsService

class UserInfoModule {

    fun provideUserInfoStore(context: Context,
                             scheduleUploadUserInfoLazy: Lazy<UserInfoUploadScheduler>): AnalyticsService {
        val preferences = context.getSharedPreferences("UserInfoPrefs", Context.MODE_PRIVATE)
        val gson = Gson()
        return UserInfoStore(preferences, gson, scheduleUploadUserInfoLazy)
    }
}
