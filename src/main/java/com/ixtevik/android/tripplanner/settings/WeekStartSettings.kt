/*
 * Prepares week-start choices as parallel arrays of day numbers as strings and localized names,
 * plus a default start day. Both arrays follow the same day order, so they line up index by index.
 */
package com.ixtevik.android.tripplanner.settings

class WeekStartSettings(
    private val userPreferenceRepository: WeekStartPreferences,
    private val weekStartRepository: WeekStartRepository
) {

    val dayValuesOfWeek: Array<CharSequence> by lazy {
        weekStartRepository.getDaysOfWeek()
            .map { it.toString() }
            .toTypedArray<CharSequence>()
    }
    val dayNamesOfWeek: Array<CharSequence> by lazy {
        weekStartRepository.getDayNames()
            .toTypedArray<CharSequence>()
    }

    /**
     * This is the last offered day, "6" with the shown order.
     */
    val defaultWeekStart: String by lazy {
        weekStartRepository.getDaysOfWeek().last().toString()
    }

    /**
     * Calls back with the default only if no week start is stored. Otherwise it does nothing.
     */
    fun whenDefaultWeekStartUnset(onGetDefaultWeekStart: (String) -> Unit) {
        if (!userPreferenceRepository.hasWeekStart()) {
            onGetDefaultWeekStart(defaultWeekStart)
        }
    }
}
