/*
 * Stores trip groups in RouteDatabase and RoutingStatusStore over one RouteDatabaseHelper on the
 * Robolectric application, then reads them back. The first test goes through
 * BookedTripsRepository, which fetches a booked trip from a local JSON server and must hand back
 * the stored copy once the server no longer answers. The other tests save parsed groups directly
 * and query them. Trips are written and read with a Gson that has the location and lowercase enum
 * adapters registered, the same Gson the parse helper uses to build groups.
 */
package com.elrilin.routepersistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.Gsons;
import com.elrilin.android.common.util.LowercaseEnumTypeAdapterFactory;
import com.elrilin.android.tripkit.TripUpdater;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtevik.android.tripplanner.mybookings.BookedTripsRepository;
import com.ixtevik.android.tripplanner.mybookings.TripGroupFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import elrilin.tripkit.JsonServer;
import elrilin.tripkit.a2brouting.RoutingRepositoryTest;
import elrilin.tripkit.routing.Segment;
import elrilin.tripkit.routing.SegmentType;
import elrilin.tripkit.routing.TripGroup;
import kotlin.Pair;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class RouteDatabaseTest {
    private final RouteDatabaseHelper helper = new RouteDatabaseHelper(RuntimeEnvironment.getApplication(), null);
    /**
     * The database serialises trips with this Gson, so a saved location keeps its subclass only if
     * LocationTypeAdapterFactory carries it through; the second test checks that for a
     * ScheduledStop.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new LocationTypeAdapterFactory())
            .registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory())
            .create();

    @Test
    public void aBookedTripIsStoredAndComesBackWhenItsServerCannotBeReached() throws Exception {
        try (JsonServer server = new JsonServer()) {
            server.answer("/trip/1", RoutingRepositoryTest.routingJson());
            String tripUrl = server.url() + "trip/1";
            BookedTripsRepository repository = new BookedTripsRepository(
                    new TripGroupFetcher(new TripUpdater(new OkHttpClient(), Gsons.createForLowercaseEnum(),
                            RuntimeEnvironment.getApplication().getResources())),
                    new RouteDatabase(helper, gson));

            // The first fetch reaches the server and leaves the group stored in RouteDatabase.
            TripGroup fetched = repository.fetchTrips(Collections.singletonList(tripUrl)).toBlocking().single();
            // The trip URL stops being answered, so the second fetch for the same URL can only
            // succeed from the stored copy.
            server.answer("/trip/1", null);
            TripGroup stored = repository.fetchTrips(Collections.singletonList(tripUrl)).toBlocking().single();

            assertEquals(fetched.uuid(), stored.uuid());
            // The stored copy keeps both trips of the group and the display trip's segments, with
            // their titles and types as fetched.
            assertEquals(2, stored.getTrips().size());
            List<Segment> segments = stored.getDisplayTrip().getSegments();
            assertEquals(SegmentType.ARRIVAL, segments.get(3).getType());
            assertEquals("Take 373 to Coogee", segments.get(2).getTitle());
            assertEquals("Home", stored.getDisplayTrip().getFrom().getName());
            assertEquals("a stored trip knows its group again", stored, stored.getDisplayTrip().getGroup());
        }
    }

    @Test
    public void groupsComeBackInOrderOfDepartureAndStopsStayStops() {
        RouteDatabase database = new RouteDatabase(helper, gson);
        String json = RoutingRepositoryTest.routingJson();
        TripGroup late = parse(json);
        // The same fixture with its departure moved from 1000 to 500 gives a second group that
        // leaves earlier; both are saved in one call, with the later group first.
        TripGroup early = parse(json.replace("\"depart\": 1000", "\"depart\": 500"));
        ScheduledStop stop = new ScheduledStop(new Location(-33.87, 151.21));
        stop.setCode("S1");
        // The late group's first segment now starts at a ScheduledStop with code S1, a Location
        // subclass that has a field of its own.
        late.getDisplayTrip().getSegments().get(0).setFrom(stop);
        database.save("query-1", java.util.Arrays.asList(late, early)).toBlocking().single();

        // The grouped query returns the early group first although it was saved second, so the
        // order follows departure rather than insertion, and index 1 is the late group.
        List<TripGroup> groups = database.queryAsync(RouteQueries.grouped()).toList().toBlocking().single();
        assertEquals(early.uuid(), groups.get(0).uuid());
        Location from = groups.get(1).getDisplayTrip().getSegments().get(0).getFrom();
        assertTrue(from instanceof ScheduledStop);
        assertEquals("S1", ((ScheduledStop) from).getCode());
        // Both groups were saved under query-1, so asking for any other request id gives an empty
        // list.
        assertTrue(database.queryAsync(RouteQueries.byRequestId("other")).toList().toBlocking().single().isEmpty());
    }

    @Test
    public void theRoutingStatusOfARequestIsItsLatest() {
        RoutingStatusStore store = new RoutingStatusStore(helper);
        // await blocks until each save has completed, so the three writes land in this order.
        store.saveStatus("query-1", "InProgress", null).await();
        store.saveStatus("query-1", "Error", "No connection").await();
        store.saveStatus("query-2", "Success", null).await();

        // query-1 was saved twice, and only the later status and its message come back.
        Pair<String, String> first = store.loadStatus("query-1").toBlocking().value();
        assertEquals("Error", first.getFirst());
        assertEquals("No connection", first.getSecond());
        // A status saved with a null message comes back with a null second value.
        assertNull(store.loadStatus("query-2").toBlocking().value().getSecond());
    }

    private TripGroup parse(String json) {
        // Parses with the test's Gson and runs postProcess with the app's resources before taking
        // the first trip group, the same steps the persistence tests use.
        elrilin.tripkit.routing.RoutingResponse response = gson.fromJson(json, elrilin.tripkit.routing.RoutingResponse.class);
        response.postProcess(RuntimeEnvironment.getApplication().getResources(), gson);
        return response.getTripGroups().get(0);
    }
}
