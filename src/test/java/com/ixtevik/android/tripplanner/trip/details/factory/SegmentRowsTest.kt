/*
 * Drives TripSegmentViewModel with segments parsed from JSON, and AlertPicker with alerts built in
 * place. It runs under Robolectric so the view model can read real string resources for its label.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import com.elrilin.android.common.model.ImmutableRealtimeAlert
import com.elrilin.android.common.util.Gsons
import elrilin.tripkit.routing.Segment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What a segment's row shows beside its title: how much of it suits a wheelchair, and which of
 * its alerts it flags.
 */
@RunWith(RobolectricTestRunner::class)
class SegmentRowsTest {

    /**
     * Parses with the same lowercase-enum Gson the app uses; any field the JSON leaves out keeps
     * its default.
     */
    private fun segment(json: String): Segment = Gsons.createForLowercaseEnum().fromJson(json, Segment::class.java)

    @Test
    fun theWheelchairRowGivesTheSafeShareOfTheLongerOfTheLengthAndTheParts() {
        val row = TripSegmentViewModel(RuntimeEnvironment.getApplication().resources)
        // The row stays hidden until a segment is bound.
        assertTrue(!row.visible.get())

        // 750 safe metres of 1000 give 750 / 1000 = 75%.
        row.bindSegment(segment("""{"metres": 1000, "metresSafe": 750, "metresUnsafe": 250}"""))
        assertTrue(row.visible.get())
        assertEquals("75% wheelchair friendly", row.label.get())

        // Parts longer than the stated length: the parts are the whole.
        row.bindSegment(segment("""{"metres": 100, "metresSafe": 300, "metresUnsafe": 500}"""))
        // The parts sum to 300 + 500 = 800, which is longer than the stated 100, so the share is
        // 300 / 800 = 37.5%. It shows as 37, so the fraction is cut rather than rounded.
        assertEquals("37% wheelchair friendly", row.label.get())
        assertEquals(800, row.ratio.get()!!.metresTotal)

        // With no length and no parts the label still reads 0%.
        row.bindSegment(segment("""{"metres": 0}"""))
        assertEquals("0% wheelchair friendly", row.label.get())
    }

    @Test
    fun anAlertOutranksAWarningAndOtherSeveritiesAreNotFlagged() {
        val info = ImmutableRealtimeAlert.builder().title("Lift serviced").severity("info").build()
        val warning = ImmutableRealtimeAlert.builder().title("Delays").severity("warning").build()
        val alert = ImmutableRealtimeAlert.builder().title("Line closed").severity("alert").build()
        // The alert wins though it comes last in the list. With only an info alert there is
        // nothing to flag, and a null list gives null as well.
        assertEquals(alert, AlertPicker.pickSeverityAlert(listOf(info, warning, alert)))
        assertEquals(warning, AlertPicker.pickSeverityAlert(listOf(info, warning)))
        assertNull(AlertPicker.pickSeverityAlert(listOf(info)))
        assertNull(AlertPicker.pickSeverityAlert(null))
    }
}
