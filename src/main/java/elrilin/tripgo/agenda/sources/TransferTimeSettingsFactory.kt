/*
 * Creates the transfer-time settings backed by the given resources and shared preferences, and
 * returns them through the repository interface.
 */
package elrilin.tripgo.agenda.sources

import android.content.SharedPreferences
import android.content.res.Resources
import elrilin.tripgo.settings.PreferredTransferTimeRepository

class TransferTimeSettingsFactory {
    fun createTransferTimeSettings(
            resources: Resources,
            prefs: SharedPreferences): PreferredTransferTimeRepository {
        return TransferTimeSettingsImpl(resources, prefs)
    }
}
