/*
 * View contract for showing either the developer options or the settings fragment.
 */
package com.ixtevik.android.tripplanner.settings

interface SettingsView {
    fun showDeveloperOptions(fragment: DeveloperOptionsFragment)
    fun showSettings(fragment: SettingsFragment)
}
