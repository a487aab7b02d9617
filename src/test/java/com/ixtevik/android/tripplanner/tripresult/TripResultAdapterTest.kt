/*
 * Checks that the trip results adapter adds one extra row of a second view type at position 4 and
 * maps the rows after it back to trips one index lower. Each test builds the adapter from blank
 * trip groups and a tracker that records nothing, then reads the row count, the view types and the
 * trip lookups.
 */
package com.ixtevik.android.tripplanner.tripresult

import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripkit.routing.TripGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The results list's rows around the ask-nicely card, which sits at row 4 once there are four trips. */
@RunWith(RobolectricTestRunner::class)
class TripResultAdapterTest {
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) {}
        override fun isEnabled() = false
    }

    /**
     * The card is switched on in every adapter built here, so when a card is missing it is because
     * of the trip count alone.
     */
    private fun adapter(trips: Int) =
        TripResultAdapter(RuntimeEnvironment.getApplication(), List(trips) { TripGroup() }, tracker)
            .apply { setAskNicelyVisible(true) }

    @Test
    fun theCardTakesRowFourAndTheTripsAfterItMoveDown() {
        val adapter = adapter(6)
        // Six trips plus the card make seven rows.
        assertEquals(7, adapter.count)
        assertEquals(2, adapter.viewTypeCount)
        assertEquals(listOf(0, 0, 0, 0, 1, 0, 0), (0 until 7).map { adapter.getItemViewType(it) })
        assertSame(adapter.items[3], adapter.getTrip(3))
        // Rows after the card hold the trip one index lower: row 5 gives trip 4 and row 6 gives
        // trip 5.
        assertSame(adapter.items[4], adapter.getTrip(5))
        assertSame(adapter.items[5], adapter.getTrip(6))
    }

    @Test
    fun fewerThanFourTripsShowNoCard() {
        // Here the card is switched on but there are only three trips, so the count stays at
        // three.
        assertEquals(3, adapter(3).count)
    }
}
