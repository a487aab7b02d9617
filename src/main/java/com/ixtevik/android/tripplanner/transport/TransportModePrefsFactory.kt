/*
 * Builds the TransportPreferences store from the app's private shared-preferences file
 * "tripgo_preferences", together with the context.
 */
package com.ixtevik.android.tripplanner.transport

import android.content.Context
import com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences

class TransportModePrefsFactory {
  fun createPreferenceStore(context: Context): TransportPreferences {
    val preferences = context.getSharedPreferences("tripgo_preferences", Context.MODE_PRIVATE)
    return TransportPreferences(context, preferences)
  }
}
