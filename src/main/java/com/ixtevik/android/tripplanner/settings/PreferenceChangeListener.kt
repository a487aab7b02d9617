/*
 * Forwards the key of every SharedPreferences change to an Rx emitter, ignoring which instance
 * fired.
 */
package com.ixtevik.android.tripplanner.settings

import android.content.SharedPreferences
import rx.Emitter

internal class PreferenceChangeListener(private val emitter: Emitter<String>) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        emitter.onNext(key)
    }
}
