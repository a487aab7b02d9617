/*
 * Stores two trip groups through the app component's TripGroupRepository, one that arrived long
 * ago and one far in the future, then checks that the job scheduled by DeletePastRoutesService
 * deletes only the first. The groups are made by editing the departure and arrival times in
 * RoutingRepositoryTest's routing JSON, parsing the result with a Gson set up for locations and
 * lowercase enums, and post-processing it. The scheduled job is found among the scheduler's
 * pending jobs, and its id is passed to onStartJob on a service built by Robolectric. Since the
 * deletion continues after onStartJob returns, the test polls the shadow until the job reports
 * finished before counting the remaining groups.
 */
package com.ixtevik.android.tripplanner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.elrilin.android.common.util.LowercaseEnumTypeAdapterFactory;
import com.elrilin.routepersistence.LocationTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtevik.android.tripplanner.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import elrilin.tripgo.trips.TripGroupRepository;
import elrilin.tripkit.a2brouting.RoutingRepositoryTest;
import elrilin.tripkit.routing.RoutingResponse;
import elrilin.tripkit.routing.TripGroup;

import static org.robolectric.Shadows.shadowOf;

/**
 * Background upkeep: the past-routes job is queued with the job scheduler and, when the scheduler
 * starts it, deletes the stored trip groups that have arrived through the app's component.
 */
@RunWith(RobolectricTestRunner.class)
public class DeletePastRoutesServiceTest {
    /**
     * The location adapter and the lowercase enum adapter are what the routing JSON needs to parse
     * into a RoutingResponse.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new LocationTypeAdapterFactory())
            .registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory())
            .create();

    @Test
    public void theQueuedJobDeletesArrivedRoutesAndKeepsUpcomingOnes() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        TripGroupRepository routes = BaseApp.getComponent().tripGroupRepository();
        // The first group arrives at epoch second 1500, long past; the second departs at
        // 4_000_000_000, well after any current clock.
        TripGroup past = group(500, 1500);
        TripGroup upcoming = group(4_000_000_000L, 4_000_001_800L);
        // Both groups are saved under one query key, and await makes sure they are stored before
        // the job runs.
        routes.saveTripGroup("query-1", Arrays.asList(past, upcoming)).await();

        DeletePastRoutesService.Companion.scheduleJob(app).await();
        // The job is picked by its service class name, so other pending jobs do not interfere.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().stream()
                .filter(info -> info.getService().getClassName().equals(DeletePastRoutesService.class.getName()))
                .findFirst().get();
        // The job must run within an hour at most: 3600 s is 3_600_000 ms.
        assertEquals(3600 * 1000L, job.getMaxExecutionDelayMillis());

        DeletePastRoutesService service = Robolectric.setupService(DeletePastRoutesService.class);
        // onStartJob returning true signals that the work goes on in the background after the call
        // returns.
        assertTrue("the deletion goes on after onStartJob returns",
                service.onStartJob(new JobParameters(null, null, job.getId(), new PersistableBundle(),
                        new Bundle(), null, 0, false, false, false, null, null, null)));
        // Polls up to 100 times at 20 ms, about two seconds, for jobFinished to be reported.
        for (int i = 0; i < 100 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(20);
        }

        assertTrue(shadowOf(service).getIsJobFinished());
        // getTripGroup emits once for a stored group and not at all for a deleted one, so the
        // counts are 0 and 1.
        assertEquals(0, routes.getTripGroup(past.uuid()).count().toBlocking().single().intValue());
        assertEquals(1, routes.getTripGroup(upcoming.uuid()).count().toBlocking().single().intValue());
    }

    /**
     * Both trips' times are rewritten in the JSON text, the second kept 600 s after the first:
     * group(500, 1500) gives 500 to 1500 and 1100 to 2100. The search strings must match the
     * JSON's spacing exactly, or replace changes nothing.
     */
    private TripGroup group(long depart, long arrive) {
        String json = RoutingRepositoryTest.routingJson()
                .replace("\"depart\": 1000, \"arrive\": 2800", "\"depart\": " + depart + ", \"arrive\": " + arrive)
                .replace("\"depart\": 1600, \"arrive\": 3400", "\"depart\": " + (depart + 600) + ", \"arrive\": " + (arrive + 600));
        RoutingResponse response = gson.fromJson(json, RoutingResponse.class);
        // postProcess runs before the groups are read, so the group returned has been through the
        // same step as those the app gets.
        response.postProcess(RuntimeEnvironment.getApplication().getResources(), gson);
        return response.getTripGroups().get(0);
    }
}
