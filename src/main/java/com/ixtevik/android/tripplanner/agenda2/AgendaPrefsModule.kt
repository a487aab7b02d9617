/*
 * Builds the agenda toggle store on a private SharedPreferences file named AgendaPrefs. Each call
 * wraps a new DidTrackAgendaSetupPreferences around that same file.
 */
package com.ixtevik.android.tripplanner.agenda2

import android.content.Context
import elrilin.tripgo.agenda.Toggleable

class AgendaPrefsModule {
    fun provideAgendaStore(context: Context): Toggleable {
        val prefs = context.getSharedPreferences("AgendaPrefs", Context.MODE_PRIVATE)
        return DidTrackAgendaSetupPreferences(prefs)
    }

}
