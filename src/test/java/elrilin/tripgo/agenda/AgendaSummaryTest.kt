/*
 * Builds trip groups from JSON that carries only cost fields. It checks that AgendaValueSummarizer
 * emits one CalorieCost holding the summed calories of the outbound agenda's trips, and nothing
 * for an inbound agenda.
 */
package elrilin.tripgo.agenda

import com.google.gson.Gson
import elrilin.tripkit.routing.TripGroup
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The agenda's summary adds up the calories of a planned day's trips, planned or entered by hand,
 * as the server gives them; other items cost nothing, and a day not planned yet has no summary.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaSummaryTest {

    @Test
    fun theCaloriesOfThePlannedTripsAddUp() {
        // Gson fills only caloriesCost and carbonCost; carbonCost is set, yet the expected total
        // holds calories alone.
        fun group(calories: Float) = Gson().fromJson("""{"trips": [{"caloriesCost": $calories, "carbonCost": 2.0}]}""", TripGroup::class.java)
        val planned = Agenda.Outbound(listOf(
                AgendaItem2.AgendaTrip(group(120.5f)),
                AgendaItem2.InputItem(AgendaItem.HomeItem(Home(), DateTimeRange(DateTime(0L), DateTime(1L)))),
                AgendaItem2.InputItem(AgendaItem.ManualTripItem(group(30f)))))

        // 120.5 from the planned trip plus 30 from the manual trip gives 150.5, and the home item
        // adds nothing.
        assertEquals(listOf(CalorieCost(150.5f)), AgendaValueSummarizer().summarize(planned).toList().toBlocking().single())
        assertEquals(emptyList<CalorieCost>(), AgendaValueSummarizer().summarize(Agenda.Inbound(emptyList())).toList().toBlocking().single())
    }
}
