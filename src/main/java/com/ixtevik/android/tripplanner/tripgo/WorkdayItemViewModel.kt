/*
 * Wraps one WorkDay for a selectable row. Its label is the first character of the constant's name,
 * and selected starts false.
 */
package com.ixtevik.android.tripplanner.tripgo

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import elrilin.tripgo.worktime.domain.WorkDay

class WorkdayItemViewModel(private val workday: WorkDay) {
    val label: ObservableField<String> = ObservableField(workday.name.get(0).toString())
    val selected: ObservableBoolean = ObservableBoolean()
    fun getWorkday():WorkDay = workday
}
