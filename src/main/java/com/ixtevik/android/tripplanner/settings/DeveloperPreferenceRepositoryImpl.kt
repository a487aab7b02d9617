/*
 * Reads and writes the developer switches kept in one SharedPreferences. The observe methods
 * re-read the current value each time the key's change stream emits. A missing switch reads as
 * false and a missing server override as an empty string.
 */
package com.ixtevik.android.tripplanner.settings

import android.content.Context
import android.content.SharedPreferences
import rx.Observable
import elrilin.tripgo.settings.DeveloperPreferenceRepository

/**
 * The developer options as settings_developer_options.xml stores them: an empty server override
 * means production.
 */
class DeveloperPreferenceRepositoryImpl(
    context: Context,
    private val preferences: SharedPreferences
) : DeveloperPreferenceRepository {

    override fun observeBetaEnabled(): Observable<Boolean> =
        preferences.onChange("betaEnabled").map { isEnabled }

    override val isEnabled: Boolean
        get() = preferences.getBoolean("betaEnabled", false)

    override fun setBetaEnabled(enabled: Boolean) {
        // apply changes the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean("betaEnabled", enabled).apply()
    }

    override fun observeServerOverride(): Observable<String?> =
        preferences.onChange("serverOverride").map { getServerOverride() }

    override fun isAnalyticsEnabled(): Boolean = preferences.getBoolean("analyticsEnabled", false)

    override fun isLoggingEnabled(): Boolean = preferences.getBoolean("loggingEnabled", false)

    /**
     * The elvis keeps the return type non-null.
     */
    override fun getServerOverride(): String = preferences.getString("serverOverride", "") ?: ""
}
