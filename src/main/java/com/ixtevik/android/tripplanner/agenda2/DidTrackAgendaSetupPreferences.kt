/*
 * Keeps in SharedPreferences whether the agenda setup completion event was already logged, exposed
 * as a Toggleable flag that reads false until set.
 */
package com.ixtevik.android.tripplanner.agenda2

import android.content.SharedPreferences
import elrilin.tripgo.agenda.Toggleable

class DidTrackAgendaSetupPreferences(private val prefs: SharedPreferences) : Toggleable {
    private val key = "didLogAgendaSetupCompletionEvent"

    override var isChecked: Boolean
        get() = prefs.getBoolean(key, false)
        set(value) = prefs.edit().putBoolean(key, value).apply()
}
