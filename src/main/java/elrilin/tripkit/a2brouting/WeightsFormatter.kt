/*
 * Reads each key fresh from shared preferences on every call, formats it with WeightingFormatter
 * and joins the four in a fixed order. With all four unset, the result is "(0.50,0.50,0.50,0.50)".
 */
package elrilin.tripkit.a2brouting

import android.content.Context
import com.elrilin.android.common.model.Query
import elrilin.tripkit.android.TripKit

/**
 * The routing "wp" parameter for a query: the user's priorities for price, environment, hassle
 * and time, as the priority screens store them in the app preferences (50 when never set).
 */
object WeightsFormatter {
  fun format(query: Query): String {
    // Throws IllegalStateException if the kit has not yet been set up.
    val preferences = TripKit.getInstance().configs.context().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
    return listOf("pref_budget", "pref_carbon", "pref_hassle", "pref_time")
        .joinToString(",", "(", ")") { WeightingFormatter.format(preferences.getInt(it, 50)) }
  }
}
