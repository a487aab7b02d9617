/*
 * Opens the app-private SharedPreferences file IsEventIncludedPreferences and wraps it as the
 * event inclusion repository.
 */
package elrilin.tripgo.data.client

import android.content.Context
import elrilin.tripgo.eventinclusion.EventIncludedRepository

class SharedPreferencesFactory {

  fun create(context: Context): EventIncludedRepository {
    val preferences = context.getSharedPreferences(
      "IsEventIncludedPreferences", Context.MODE_PRIVATE)

    return SharedEventPreferences(preferences)
  }
}
