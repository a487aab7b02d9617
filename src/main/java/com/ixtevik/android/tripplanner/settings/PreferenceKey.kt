/*
 * Maps each preference identifier to its string key in SharedPreferences.
 */
package com.ixtevik.android.tripplanner.settings

enum class PreferenceKey(val key: String) {
    DidCheckGeocoderPresence("didCheckGeocoderPresence")
}
