/*
 * Runs RoutePersistence over a RouteDatabase with a fixed clock and with mode stubs that change
 * nothing. It checks saving, selecting, deleting past routes and flagging trip groups. Each group
 * comes from the shared routing fixture with its departure and arrival replaced, so a test can
 * place groups before or after the clock's now. Writes return a Completable that the tests await
 * before reading, and reads are taken with toBlocking.
 */
package com.elrilin.routepersistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrilin.android.common.util.LowercaseEnumTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import elrilin.tripgo.repository.TransitModeLocalSource;
import elrilin.tripgo.repository.TransitModeRepository;
import elrilin.tripgo.trips.ModeVisibilityChanges;
import elrilin.tripgo.trips.SelectedTripGroupHolder;
import elrilin.tripgo.w.Clock;
import elrilin.tripkit.a2brouting.RoutingRepositoryTest;
import elrilin.tripkit.routing.RoutingResponse;
import elrilin.tripkit.routing.TripGroup;
import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RoutePersistenceTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new LocationTypeAdapterFactory())
            .registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory())
            .create();
    /**
     * The persistence reads and writes through this RouteDatabase, which uses the Gson above for
     * trips.
     */
    private final RoutePersistence persistence = new RoutePersistence(
            new RouteDatabase(new RouteDatabaseHelper(RuntimeEnvironment.getApplication(), null), gson),
            new Clock() {
                @Override
                public DateTime now() {
                    // Now is 2000 * 1000 ms, which is 2000 seconds after the epoch; the past-route
                    // test places arrivals at 1500, 1600 and 2800 around it.
                    return new DateTime(2000 * 1000L);
                }
            },
            new ModeVisibilityChanges(new NoModes(), new NoModes()));

    @Test
    public void theSelectedGroupAndASegmentOfItsTripComeFromTheStore() {
        TripGroup group = group(1000, 2800);
        TestSubscriber<Object> changes = new TestSubscriber<>();
        // Subscribing before the save lets the subscriber see the change that the save emits; one
        // save for one request gives exactly one change.
        persistence.observeChanges().subscribe(changes);
        persistence.saveTripGroup("query-1", Arrays.asList(group)).await();
        changes.assertValueCount(1);

        SelectedTripGroupHolder holder = new SelectedTripGroupHolder(persistence);
        // SelectedTripGroupHolder reads the selected group back from persistence by its uuid.
        holder.selectTripGroup(group.uuid());
        TripGroup selected = holder.getSelectedTripGroup().toBlocking().first();
        assertEquals(group.uuid(), selected.uuid());

        String tripId = group.getTrips().get(1).uuid();
        // The second trip's action comes back from the store with its placeholders unfilled.
        assertEquals("Take <NUMBER> to <DIRECTION>", persistence.watchTripUpdates(3, tripId).toBlocking().value().getAction());
    }

    @Test
    public void deletingPastRoutesKeepsFutureAndSavedTrips() {
        TripGroup past = group(500, 1500);
        TripGroup saved = group(600, 1600);
        // Three groups are saved under one request: past arrives at 1500, saved at 1600, and the
        // last at 2800, which is after the clock's now.
        persistence.saveTripGroup("query-1", Arrays.asList(past, saved, group(1000, 2800))).await();
        // Marking the first trip of the second group as saved keeps that group through the
        // deletion below, although it has ended.
        persistence.setTripSaved(saved.getTrips().get(0).uuid(), true).await();

        persistence.deletePastRoutes().await();

        // Two of the three groups remain, the saved one and the future one, and the past group is
        // gone both from the count and from lookup by its uuid.
        assertEquals(2, (int) persistence.getTripGroupCount().toBlocking().single());
        assertEquals(0, persistence.getTripGroup(past.uuid()).count().toBlocking().single().intValue());
        assertEquals("the saved trip keeps its group under its request", 2,
                persistence.getTripGroups("query-1").toBlocking().single().size());
    }

    @Test
    public void theAgendaStateOfAGroupsDisplayTripIsStored() {
        TripGroup group = group(1000, 2800);
        persistence.saveTripGroup("query-1", Arrays.asList(group)).await();

        // Each update is awaited before reading, so the read sees the flag just written; setting
        // it back to false checks that both values are stored.
        persistence.updateAgendaState(group.uuid(), true).await();
        assertTrue(persistence.getTripGroup(group.uuid()).toBlocking().single().getDisplayTrip().isInAgenda());
        persistence.updateAgendaState(group.uuid(), false).await();
        assertFalse(persistence.getTripGroup(group.uuid()).toBlocking().single().getDisplayTrip().isInAgenda());
    }

    private TripGroup group(long depart, long arrive) {
        // The replacement matches the fixture's exact depart 1000 and arrive 2800 text, so
        // group(1000, 2800) leaves the fixture unchanged.
        String json = RoutingRepositoryTest.routingJson()
                .replace("\"depart\": 1000, \"arrive\": 2800", "\"depart\": " + depart + ", \"arrive\": " + arrive);
        RoutingResponse response = gson.fromJson(json, RoutingResponse.class);
        response.postProcess(RuntimeEnvironment.getApplication().getResources(), gson);
        return response.getTripGroups().get(0);
    }

    /**
     * Satisfies both mode interfaces with answers that change nothing: setting a mode completes at
     * once, the id stream never emits, and every mode counts as included.
     */
    private static final class NoModes implements TransitModeRepository, TransitModeLocalSource {
        @Override
        public Completable setTransitModeIncluded(String transitModeId, boolean included) {
            return Completable.complete();
        }

        @Override
        public Observable<String> getTransitModeIds() {
            return Observable.never();
        }

        @Override
        public Single<Boolean> observeTransitModeIncluded(String transitModeId) {
            return Single.just(true);
        }
    }
}
