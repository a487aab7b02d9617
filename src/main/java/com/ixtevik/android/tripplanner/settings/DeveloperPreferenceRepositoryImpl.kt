package com.ixtevik.android.tripplanner.settings

import android.content.Context
import android.content.SharedPreferences
import app.prefs.onChanged
import elrilin.tripgo.settings.DeveloperPreferenceRepository
import rx.Observable

/**
 * The developer options as the developer options screen stores them (its keys are those of
 * R.xml.settings_developer_options). The observe methods emit on each change only.
 */
class DeveloperPreferenceRepositoryImpl(
    private val context: Context,
    private val prefs: SharedPreferences
) : DeveloperPreferenceRepository {

    override fun observeBetaEnabled(): Observable<Boolean> =
        prefs.onChanged().filter { it == BETA_ENABLED }.map { prefs.getBoolean(BETA_ENABLED, false) }

    override fun setBetaEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(BETA_ENABLED, enabled).apply()
    }

    override fun observeServerOverride(): Observable<String?> =
        prefs.onChanged().filter { it == SERVER_OVERRIDE }.map { getServerOverride() }

    override fun isAnalyticsEnabled(): Boolean = prefs.getBoolean(ANALYTICS_ENABLED, false)

    override fun isLoggingEnabled(): Boolean = prefs.getBoolean(LOGGING_ENABLED, false)

    /**
     * Empty for the production server.
     */
    override fun getServerOverride(): String = prefs.getString(SERVER_OVERRIDE, "") ?: ""

    private companion object {
        const val SERVER_OVERRIDE = "serverOverride"
        const val BETA_ENABLED = "betaEnabled"
        const val ANALYTICS_ENABLED = "analyticsEnabled"
        const val LOGGING_ENABLED = "loggingEnabled"
    }
}
