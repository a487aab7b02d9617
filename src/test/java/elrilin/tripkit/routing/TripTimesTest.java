/*
 * Checks that a trip's times are read in the time zone where it starts, through TripTimes and also
 * through the app's formatter and calendar export. Each test builds its trip from the routing
 * response shared with RoutingRepositoryTest, with the first trip's times moved to a known
 * instant. The response is parsed with the lowercase-enum Gson and then post-processed with the
 * app's resources.
 */
package elrilin.tripkit.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.elrilin.android.common.util.Gsons;
import com.elrilin.android.tripgo.deeplink.TripDetailsFormatter;
import com.google.gson.Gson;
import com.ixtevik.android.tripplanner.tripresult.calendar.CalendarEventIntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import elrilin.tripkit.a2brouting.RoutingRepositoryTest;

@RunWith(RobolectricTestRunner.class)
public class TripTimesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The first trip of the test response, moved to leave at 2023-11-14 22:13:20 UTC. */
    private Trip trip() {
        Gson gson = Gsons.createForLowercaseEnum();
        // Each replace needs its exact text in routing.json. If the resource's spacing or values
        // differ, the string is silently left as it was and the trip keeps its old times. The
        // three replacements keep the 1800-second trip and the 300-second first segment, mapping
        // 1000 to 1700000000, 1300 to 1700000300 and 2800 to 1700001800.
        String json = RoutingRepositoryTest.routingJson()
                .replace("\"depart\": 1000, \"arrive\": 2800", "\"depart\": 1700000000, \"arrive\": 1700001800")
                .replace("\"startTime\": 1000, \"endTime\": 1300", "\"startTime\": 1700000000, \"endTime\": 1700000300")
                .replace("\"startTime\": 1300, \"endTime\": 2800", "\"startTime\": 1700000300, \"endTime\": 1700001800");
        RoutingResponse response = gson.fromJson(json, RoutingResponse.class);
        // The response is parsed here directly, not through RoutingRepository, so postProcess is
        // called by hand before any trip is read.
        response.postProcess(context.getResources(), gson);
        return response.getTripGroups().get(0).getTrips().get(0);
    }

    @Test
    public void tripTimesReadInTheTimeZoneWhereTheTripStarts() {
        Trip trip = trip();
        // The trip leaves at 22:13:20 UTC, and Sydney is 11 hours ahead on that date. That makes
        // the local start 9:13 and the end, 1800 seconds later, 9:43.
        assertEquals(9, TripTimes.startDateTime(trip).getHourOfDay());
        assertEquals("Australia/Sydney", TripTimes.endDateTime(trip).getZone().getID());

        TripDetailsFormatter formatter = new TripDetailsFormatter(context);
        formatter.setTrip(trip);
        assertEquals("9:13 AM", formatter.getFormattedStartTime());
        assertEquals("9:43 AM", formatter.getFormattedEndTime());
        assertEquals("the departure's <TIME> is the trip's local start", "Leave Home at 9:13 AM",
                trip.getSegments().get(0).getTitle());
    }

    @Test
    public void aCalendarEventCoversTheTripAndListsItsSegments() {
        Trip trip = trip();
        Intent intent = new CalendarEventIntentFactory(context).createIntent(trip, "http://127.0.0.1/save").toBlocking().single();
        // The extras are in milliseconds: the trip's 1700000000 and 1700001800 seconds, each times
        // 1000.
        assertEquals(1700000000000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1700001800000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("1 George St to 2 Pitt St", intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        String description = intent.getStringExtra(CalendarContract.Events.DESCRIPTION);
        assertTrue(description, description.startsWith("http://127.0.0.1/save\n\n"));
        // 9:18 is the bus segment's start, 1700000300, which is 300 seconds after the 9:13
        // departure.
        assertTrue("only the segments shown in summaries, in the trip's zone: " + description,
                description.endsWith("\n\n9:18 AM Take 373 to Coogee"));
    }
}
