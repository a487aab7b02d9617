/*
 * Runs the app's own API clients against a new BackendServer for each test and checks the answers
 * for regions, stops, routing, trip update URLs, departures and accounts. setUp points the
 * Endpoints server override at the server before any client is built, and tearDown clears it
 * again. Expected times are Sydney clock times on the next day, compared as epoch seconds.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.util.Gsons;
import com.elrilin.android.tripkit.RegionService;
import com.elrilin.android.tripkit.RoutingUserError;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.common.optional.None;
import com.common.optional.Some;
import com.elrilin.android.common.model.ScheduledStop;
import com.ixtevik.android.tripplanner.appindexingresolver.StopFinderModule;
import com.ixtevik.android.tripplanner.model.TimetableResponse;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.timetable.data.DepartureRepository;
import com.ixtevik.android.tripplanner.timetable.data.TimetableApiModule;

import elrilin.tripgo.data.stops.StopRepositoryFactory;
import elrilin.tripgo.scheduling.SchedulerProvider;
import elrilin.tripgo.stops.StopFinder;
import elrilin.tripkit.a2brouting.RoutingModule;
import elrilin.tripkit.a2brouting.RoutingRepository;
import elrilin.tripkit.account.data.AccountDataModule;
import elrilin.tripkit.account.data.UserAccountRepository;
import elrilin.tripkit.routing.Segment;
import elrilin.tripkit.routing.SegmentType;
import elrilin.tripkit.routing.Trip;
import elrilin.tripkit.routing.TripGroup;
import elrilin.tripkit.storage2.Endpoints;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

/**
 * The backend stand-in answers the app's own API classes from its data: regions, routing, the
 * trip URLs it hands out and accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    /**
     * Every clock time in the tests is read in this zone, so the expected 08:10 and 08:22 hold
     * wherever the tests run.
     */
    private static final ZoneId SYDNEY = ZoneId.of("Australia/Sydney");
    /**
     * The origin of the routing tests as latitude and longitude; the out-of-region test reuses
     * these coordinates.
     */
    private static final double[] EPPING = {-33.7730, 151.0825};
    private static final double[] OPTUS_DR = {-33.7775, 151.1240};

    /**
     * Runs every stage on the calling thread, so providers that take a SchedulerProvider deliver
     * before toBlocking or an assertion reads the result.
     */
    private static final SchedulerProvider IMMEDIATE = new SchedulerProvider() {
        @Override
        public rx.Scheduler mainThread() {
            return Schedulers.immediate();
        }

        @Override
        public rx.Scheduler io() {
            return Schedulers.immediate();
        }

        @Override
        public rx.Scheduler computation() {
            return Schedulers.immediate();
        }
    };

    private BackendServer server;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = Gsons.createForLowercaseEnum();
    private RoutingRepository routing;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // Set before RoutingModule builds its client, because a provider such as
        // ValidBookingCountModule's reads Endpoints.url() only once, at build time. The method
        // reference asks the live server on every call.
        Endpoints.setServerOverride(server::url);
        routing = new RoutingRepository(RuntimeEnvironment.getApplication().getResources(), gson,
                new RoutingModule().provideRoutingApi(gson, client));
    }

    @After
    public void tearDown() {
        // Cleared before closing, so that no later test resolves URLs to a closed server.
        Endpoints.setServerOverride(null);
        server.close();
    }

    private static long tomorrowAt(int hour, int minute) {
        // Tomorrow is always later than now, whenever the tests run. Seconds and nanos are zeroed
        // so times compare exactly: tomorrowAt(8, 10) is 600 more than tomorrowAt(8, 0).
        return ZonedDateTime.now(SYDNEY).plusDays(1).withHour(hour).withMinute(minute).withSecond(0).withNano(0).toEpochSecond();
    }

    private List<TripGroup> route(double[] from, double[] to, String timeKey, long time, String... modes) {
        // Routing goes to the URLs of the region found for the origin, which the region test
        // checks are the server's own URL.
        Region region = new RegionService(client, gson).getRegionByLocation(from[0], from[1]).toBlocking().single();
        Map<String, Object> query = new HashMap<>();
        query.put("from", "(" + from[0] + "," + from[1] + ")");
        query.put("to", "(" + to[0] + "," + to[1] + ")");
        query.put(timeKey, time);
        // singleOrDefault gives null for an empty stream and fails if more than one item arrives.
        // Null becomes an empty list, so callers can always count the groups.
        List<TripGroup> groups = routing.fetchLocations(region.getURLs(), Arrays.asList(modes),
                Collections.<String>emptyList(), Collections.<String>emptyList(), query).toBlocking().singleOrDefault(null);
        return groups == null ? new ArrayList<TripGroup>() : groups;
    }

    /** The trip shown first for the mode: its group's display trip. */
    private static Trip tripOfMode(List<TripGroup> groups, String mode) {
        for (TripGroup group : groups) {
            for (Segment segment : group.getDisplayTrip().getSegments()) {
                // The identifier must match exactly: trips requested with pt_pub are looked up by
                // their pt_pub_bus segments. Returns null when no display trip has the mode.
                if (mode.equals(segment.getModeIdentifier())) {
                    return group.getDisplayTrip();
                }
            }
        }
        return null;
    }

    /**
     * Drops the added DEPARTURE and ARRIVAL segments, so index 0 is the first real leg; unlike
     * TripTimes.getSummarySegments, it applies no visibility check.
     */
    private static List<Segment> moving(Trip trip) {
        List<Segment> segments = new ArrayList<>();
        for (Segment segment : trip.getSegments()) {
            if (segment.getType() != SegmentType.DEPARTURE && segment.getType() != SegmentType.ARRIVAL) {
                segments.add(segment);
            }
        }
        return segments;
    }

    @Test
    public void routesAWalkAndTheShuttleThatServesStopsNearBothEnds() {
        long leave = tomorrowAt(8, 0);
        List<TripGroup> groups = route(EPPING, OPTUS_DR, "departAfter", leave, "wa_wal", "pt_pub");

        Trip walk = tripOfMode(groups, "wa_wal");
        Segment walking = moving(walk).get(0);
        assertEquals("walking the whole way is the straight-line distance", 3868, walking.getMetres(), 2);
        assertEquals(leave, walk.getStartTimeInSecs());
        // Within 1 s of the distance over 1.4 m/s: 3868 m gives about 2763 s, arriving near 08:46.
        assertEquals("at 1.4 m/s", Math.round(walking.getMetres() / 1.4), walk.getEndTimeInSecs() - leave, 1);

        Trip shuttle = tripOfMode(groups, "pt_pub_bus");
        List<Segment> legs = moving(shuttle);
        // The moving legs are the walk to the stop, the ride and the walk from the stop, so index
        // 1 is the ride.
        Segment ride = legs.get(1);
        assertEquals("EPPING_STATION", ride.getStopCode());
        // Runs at 07:50 and 08:10 fit the 20-minute pattern from 06:30, and 07:50 is before the
        // 08:00 start, so 08:10 is the first run that can be caught.
        assertEquals("the first Epping Connect run after the walk to the stop, every 20 minutes from 06:30",
                tomorrowAt(8, 10), ride.getStartTimeInSecs());
        assertEquals("12 minutes to Optus", tomorrowAt(8, 22), ride.getEndTimeInSecs());
        assertTrue(ride.getServiceTripId().startsWith("EPP-"));
        // The legs meet with no gap: the first walk ends at 08:10 and the last walk starts at
        // 08:22.
        assertEquals("the walk to the stop ends as the shuttle leaves", ride.getStartTimeInSecs(), legs.get(0).getEndTimeInSecs());
        assertEquals(ride.getEndTimeInSecs(), legs.get(2).getStartTimeInSecs());
        assertTrue("the shuttle beats the walk", shuttle.getEndTimeInSecs() < walk.getEndTimeInSecs());
    }

    @Test
    public void arrivingBeforeATimeTakesTheLatestRunsThatMakeIt() {
        long arrive = tomorrowAt(8, 30);
        List<TripGroup> groups = route(EPPING, OPTUS_DR, "arriveBefore", arrive, "pt_pub");
        // wa_wal is not among the requested modes, so no walking-only group comes back and the
        // single group is the shuttle.
        assertEquals("only the shuttle: no walking trip unless walking is asked", 1, groups.size());
        Trip shuttle = groups.get(0).getDisplayTrip();
        assertTrue(shuttle.getEndTimeInSecs() <= arrive);
        // Working back from 08:30: the 08:30 run would arrive at 08:42. The latest run that makes
        // it is therefore 08:10, which arrives at 08:22 and leaves 8 minutes for the last walk.
        assertEquals("the 08:10 run arrives 08:22; the 08:30 one would be late", tomorrowAt(8, 10),
                moving(shuttle).get(1).getStartTimeInSecs());
    }

    @Test
    public void aPointOutsideTheRegionsIsTheUsersError() {
        TestSubscriber<List<TripGroup>> subscriber = new TestSubscriber<>();
        Map<String, Object> query = new HashMap<>();
        query.put("from", "(-33.7730,151.0825)");
        query.put("to", "(-37.8183,144.9671)");
        // Passes the server's URL directly, skipping the region lookup that route() does. The
        // origin is EPPING and the destination is the point the region test resolves to
        // AU_VIC_Melbourne.
        routing.fetchLocations(Collections.singletonList(server.url()), Collections.<String>emptyList(),
                Collections.<String>emptyList(), Collections.<String>emptyList(), query).subscribe(subscriber);
        // subscribe does not block, so the test waits for the error before checking its type.
        subscriber.awaitTerminalEvent();
        subscriber.assertError(RoutingUserError.class);
    }

    @Test
    public void regionsPointBackAtTheServerWithTheirModesAndTransitInfo() {
        RegionService regions = new RegionService(client, gson);
        Region melbourne = regions.getRegionByLocation(-37.8183, 144.9671).toBlocking().single();
        assertEquals("AU_VIC_Melbourne", melbourne.getName());
        // The server hands out its own URL for a region, which is what lets route() reach it.
        assertEquals(Collections.singletonList(server.url()), melbourne.getURLs());
        assertEquals("Walk", regions.getTransportMode("wa_wal").toBlocking().single().getTitle());
        assertEquals("pt_pub_tram", regions.fetchRegionInfo(melbourne).toBlocking().single().transitModes().get(0).getId());
    }

    @Test
    public void theStopFinderFindsAStopOfTheRegionWithTheServicesThatCallThere() {
        StopFinder finder = new StopRepositoryFactory().createStopRepository(
                new StopFinderModule().provideStopFinderApi(gson, client, IMMEDIATE), new RegionService(client, gson));
        // findStops wraps its answer in an optional. The cast to Some is made because this stop
        // must exist; an unknown code gives None.INSTANCE instead of an error.
        ScheduledStop stop = ((Some<ScheduledStop>) finder.findStops("AU_NSW_Sydney", null, "OPTUS-TERMINUS-A")
                .toBlocking().single()).getValue();
        assertEquals("Optus A & B (Optus Dr.)", stop.getName());
        // The services come as one comma-separated string and include EPP, the service whose run
        // ids the routing tests check.
        assertEquals("MAC, EPP, CX", stop.getServices());
        assertEquals(None.INSTANCE, finder.findStops("AU_NSW_Sydney", null, "NOWHERE").toBlocking().single());
    }

    @Test
    public void aTripsUpdateUrlGivesTheSameTripBack() throws Exception {
        Trip shuttle = tripOfMode(route(EPPING, OPTUS_DR, "departAfter", tomorrowAt(8, 0), "pt_pub"), "pt_pub_bus");
        String body = client.newCall(new okhttp3.Request.Builder().url(shuttle.getUpdateUrl()).build()).execute().body().string();
        elrilin.tripkit.routing.RoutingResponse response = gson.fromJson(body, elrilin.tripkit.routing.RoutingResponse.class);
        // postProcess must run before the segments are read. It adds the DEPARTURE and ARRIVAL
        // segments that moving() drops, so the indexes match those of the routed trip.
        response.postProcess(RuntimeEnvironment.getApplication().getResources(), gson);
        Trip again = response.getTripGroups().get(0).getTrips().get(0);
        assertEquals(shuttle.getStartTimeInSecs(), again.getStartTimeInSecs());
        // The same departure time and the same service run show that the URL gave back the same
        // trip.
        assertEquals(moving(shuttle).get(1).getServiceTripId(), moving(again).get(1).getServiceTripId());
    }

    @Test
    public void signUpThenSignInWorksAndAWrongPasswordFails() {
        Context context = RuntimeEnvironment.getApplication();
        AccountDataModule module = new AccountDataModule();
        // The preferences come from the Robolectric application, so userToken reads back the token
        // that signUp stored.
        UserAccountRepository accounts = module.provideAccountRepository(client, module.provideAccountPreferences(context));

        // The order matters: the account must exist before logIn can succeed, and the last sign-up
        // reuses the same name to get a 409.
        String token = accounts.signUp("ann@example.com", "secret").toBlocking().single();
        assertEquals(token, accounts.userToken().toBlocking().single());
        assertTrue(accounts.logIn("ann@example.com", "secret").toBlocking().single().length() > 0);

        TestSubscriber<String> wrong = new TestSubscriber<>();
        accounts.logIn("ann@example.com", "guess").subscribe(wrong);
        wrong.awaitTerminalEvent();
        wrong.assertError(HttpException.class);
        // A wrong password comes back as HTTP 401, which Retrofit raises as an HttpException.
        assertEquals(401, ((HttpException) wrong.getOnErrorEvents().get(0)).code());

        TestSubscriber<String> twice = new TestSubscriber<>();
        accounts.signUp("ann@example.com", "other").subscribe(twice);
        twice.awaitTerminalEvent();
        assertEquals("a taken name cannot sign up again", 409, ((HttpException) twice.getOnErrorEvents().get(0)).code());
    }

    @Test
    public void aStopsDeparturesFollowItsServicesTimetableFromTheAskedTime() {
        DepartureRepository departures = new DepartureRepository(
                new TimetableApiModule().provideDeparturesApi(gson, client, IMMEDIATE), new RegionService(client, gson));
        long eight = tomorrowAt(8, 0);
        TimetableResponse response = departures.fetchTimetable("AU_NSW_Sydney",
                Collections.singletonList("EPPING_STATION"), null, eight).toBlocking().value();
        assertEquals("EPPING_STATION", response.getStop().getCode());
        TripService first = response.getServices().get(0);
        // Epping Connect leaves every 20 minutes from 06:30: the first run from 08:00 is at 08:10.
        assertEquals("EPP", first.getServiceNumber());
        assertEquals(eight + 10 * 60, first.getStartTimeInSecs());
        // The next run is 20 minutes after 08:10, at 08:30, so the services are listed in time
        // order.
        assertEquals(eight + 30 * 60, response.getServices().get(1).getStartTimeInSecs());
    }
}
