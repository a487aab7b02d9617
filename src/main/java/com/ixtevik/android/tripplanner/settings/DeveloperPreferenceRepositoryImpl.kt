package com.ixtevik.android.tripplanner.settings

import android.content.Context
import android.content.SharedPreferences
import rx.Observable
import elrilin.tripgo.settings.DeveloperPreferenceRepository

/**
 * The developer options, kept under the keys of settings_developer_options.xml; each observe
 * emits the changes made after it is subscribed.
 */
class DeveloperPreferenceRepositoryImpl(
    context: Context,
    private val preferences: SharedPreferences
) : DeveloperPreferenceRepository {

    override val isEnabled: Boolean
        get() = preferences.getBoolean(BETA_ENABLED, false)

    override fun observeBetaEnabled(): Observable<Boolean> =
        preferences.onChange(BETA_ENABLED).map { isEnabled }

    override fun setBetaEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(BETA_ENABLED, enabled).apply()
    }

    override fun observeServerOverride(): Observable<String?> =
        preferences.onChange(SERVER_OVERRIDE).map { getServerOverride() }

    override fun isAnalyticsEnabled(): Boolean = preferences.getBoolean("analyticsEnabled", false)

    override fun isLoggingEnabled(): Boolean = preferences.getBoolean("loggingEnabled", false)

    override fun getServerOverride(): String = preferences.getString(SERVER_OVERRIDE, "") ?: ""

    private companion object {
        const val SERVER_OVERRIDE = "serverOverride"
        const val BETA_ENABLED = "betaEnabled"
    }
}
