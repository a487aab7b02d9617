/*
 * Builds an AccessManager backed by the app-private shared preferences file "tripgo_preferences".
 */
package com.ixtevik.android.tripplanner.optusaccess

import android.content.Context

class PreferencesRepositoryFactory {
    fun create(context: Context): AccessManager {
        return context.getSharedPreferences("tripgo_preferences", Context.MODE_PRIVATE).let {
            PreferenceAccessManager(it)
        }
    }
}
