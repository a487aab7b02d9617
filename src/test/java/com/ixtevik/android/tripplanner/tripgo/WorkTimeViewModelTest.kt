/*
 * Checks that WorkTimeViewModel starts from the defaults of GetWorkTimeUseCase, and that an edited
 * week survives a save. A second view model over the same shared-preferences repository reloads
 * the chosen days and times, and the use case reads back the same range.
 */
package com.ixtevik.android.tripplanner.tripgo

import android.content.Context
import elrilin.tripgo.di.connectivity.WorkTimeMapper
import elrilin.tripgo.di.connectivity.WorkTimeRepositoryImpl
import elrilin.tripgo.worktime.domain.GetWorkTimeUseCase
import elrilin.tripgo.worktime.domain.WorkDay
import elrilin.tripgo.worktime.domain.WorkTimeRange
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkTimeViewModelTest {

    /**
     * Both view models and the final use case share this repository, so what the first one saves
     * is what the others read.
     */
    private val repository = WorkTimeRepositoryImpl(WorkTimeMapper(),
            RuntimeEnvironment.getApplication().getSharedPreferences("worktime", Context.MODE_PRIVATE))

    private fun viewModel() = WorkTimeViewModel(GetWorkTimeUseCase(repository), repository)

    /**
     * Collects the days whose selected flag is set, as WorkDay values.
     */
    private fun selectedDays(model: WorkTimeViewModel) =
            model.workDays.filter { it.selected.get() }.map { it.getWorkday() }.toSet()

    @Test
    fun workHoursStartAtTheDefaultsAndAnEditedWeekIsSavedAndReloaded() {
        val model = viewModel()
        assertEquals(LocalTime(9, 0), model.startTime.value)
        assertEquals(GetWorkTimeUseCase.DEFAULT_DAYS, selectedDays(model))

        model.workDays.first { it.getWorkday() == WorkDay.FRIDAY }.selected.set(false)
        model.workDays.first { it.getWorkday() == WorkDay.SATURDAY }.selected.set(true)
        // A range that ends before it starts, 22:00 to 06:00, is kept as given rather than
        // swapped, as the range read back shows.
        model.startTime.call(LocalTime(22, 0))
        model.endTime.call(LocalTime(6, 0))
        // Awaited, so the reload below sees the written values.
        model.save().await()

        val reloaded = viewModel()
        // Clearing Friday and setting Saturday leaves exactly Monday to Thursday plus Saturday.
        assertEquals(setOf(WorkDay.MONDAY, WorkDay.TUESDAY, WorkDay.WEDNESDAY, WorkDay.THURSDAY, WorkDay.SATURDAY),
                selectedDays(reloaded))
        assertEquals(WorkTimeRange(LocalTime(22, 0), LocalTime(6, 0)),
                GetWorkTimeUseCase(repository).execute().toBlocking().value().first)
        // A shift that ends before it starts ends on the next day.
        assertEquals("22:00", reloaded.startText.get())
        assertEquals("06:00 + 1d", reloaded.endText.get())
    }
}
