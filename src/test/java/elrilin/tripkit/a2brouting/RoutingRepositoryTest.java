/*
 * Runs RoutingRepository under Robolectric against a local JsonServer, so region URLs point at
 * canned JSON rather than real servers. setUp builds the repository from three things: the app's
 * resources, a Gson that reads lowercase enum names, and the routing API that RoutingModule makes
 * from that same Gson. tearDown closes the server after every test. The route helper asks for
 * public transport only ("pt_pub") across the given region URLs and blocks for the one list of
 * trip groups. One test follows a successful response through to groups, trips and segments, and
 * the other checks how error bodies reach the caller. routingJson is public so that TripTimesTest
 * can reuse the same response.
 */
package elrilin.tripkit.a2brouting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elrilin.android.common.util.Gsons;
import com.elrilin.android.tripkit.RoutingUserError;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import elrilin.tripkit.JsonServer;
import elrilin.tripkit.routing.Segment;
import elrilin.tripkit.routing.SegmentType;
import elrilin.tripkit.routing.Trip;
import elrilin.tripkit.routing.TripGroup;
import okhttp3.OkHttpClient;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RoutingRepositoryTest {
    private JsonServer server;
    private RoutingRepository repository;

    /**
     * Reads the routing.json test resource as one string, because the "\\A" delimiter matches only
     * at the start of input and so next() returns everything. A missing resource gives a null
     * stream, and the Scanner constructor then throws NullPointerException. An empty file makes
     * next() throw NoSuchElementException.
     */
    public static String routingJson() {
        InputStream in = RoutingRepositoryTest.class.getResourceAsStream("/elrilin/tripkit/routing.json");
        return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
    }

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps the answers registered in one test from being served in
        // another.
        server = new JsonServer();
        Gson gson = Gsons.createForLowercaseEnum();
        A2bRoutingApi api = new RoutingModule().provideRoutingApi(gson, new OkHttpClient());
        repository = new RoutingRepository(RuntimeEnvironment.getApplication().getResources(), gson, api);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private List<TripGroup> route(String... regionUrls) {
        // single() throws unless the observable emits exactly one list, so this helper suits only
        // calls that end with a result.
        return repository.fetchLocations(Arrays.asList(regionUrls), Collections.singletonList("pt_pub"),
                Collections.<String>emptyList(), Collections.<String>emptyList(), Collections.<String, Object>emptyMap())
                .toBlocking().single();
    }

    @Test
    public void routesAtTheNextServerWhenOneFailsAndBuildsGroupsTripsAndSegments() {
        server.answer("/region/routing.json", routingJson());
        // Nothing is registered for "down/", so that URL fails and the groups can only come from
        // the second region URL.
        List<TripGroup> groups = route(server.url() + "down/", server.url() + "region/");

        assertEquals(1, groups.size());
        TripGroup group = groups.get(0);
        assertEquals(2, group.getTrips().size());
        Trip best = group.getDisplayTrip();
        // There are two trips, and the one sent second (id 2) is the display trip and also comes
        // first in the list, so the list is not kept in the server's order.
        assertEquals("the trip with the lowest weighted score is shown", 10f, best.getWeightedScore(), 0f);
        assertEquals("trips are numbered in the order the server sent them", 2, best.getId());
        assertSame(best, group.getTrips().get(0));
        assertSame(group, best.getGroup());

        List<Segment> segments = group.getTrips().get(1).getSegments();
        assertEquals(1, group.getTrips().get(1).getId());
        // Index 0 and index 3 are the added departure and arrival, so the server's two segments
        // sit at 1 and 2. Numbering by position from 1 gives the arrival id 4.
        assertEquals("a departure and an arrival surround the two segments", 4, segments.size());
        assertEquals(SegmentType.DEPARTURE, segments.get(0).getType());
        assertEquals(SegmentType.ARRIVAL, segments.get(3).getType());
        assertEquals("segments are numbered after the departure is added", 4, segments.get(3).getId());
        Segment bus = segments.get(2);
        assertEquals("the segment's own number wins over its template's", "Take 373 to Coogee", bus.getTitle());
        assertEquals(1300, bus.getStartTimeInSecs());
        assertEquals("S1", bus.getStopCode());
        assertSame(group.getTrips().get(1), bus.getTrip());
        assertEquals(75, segments.get(1).getWheelchairFriendliness());
    }

    @Test
    public void aUserErrorReachesTheCallerAndOtherErrorsGiveNoTrips() {
        server.answer("/user/routing.json", "{\"error\": \"Too far to walk\", \"usererror\": true}");
        TestSubscriber<List<TripGroup>> user = new TestSubscriber<>();
        repository.fetchLocations(Collections.singletonList(server.url() + "user/"), Collections.<String>emptyList(),
                Collections.<String>emptyList(), Collections.<String>emptyList(), Collections.<String, Object>emptyMap())
                .subscribe(user);
        // Waits for onError or onCompleted before the assertions read the recorded events.
        user.awaitTerminalEvent();
        user.assertError(RoutingUserError.class);
        assertEquals("Too far to walk", user.getOnErrorEvents().get(0).getMessage());

        server.answer("/server/routing.json", "{\"error\": \"Internal error\"}");
        TestSubscriber<List<TripGroup>> other = new TestSubscriber<>();
        repository.fetchLocations(Collections.singletonList(server.url() + "server/"), Collections.<String>emptyList(),
                Collections.<String>emptyList(), Collections.<String>emptyList(), Collections.<String, Object>emptyMap())
                .subscribe(other);
        other.awaitTerminalEvent();
        other.assertNoErrors();
        assertTrue(other.getOnNextEvents().isEmpty());
    }
}
