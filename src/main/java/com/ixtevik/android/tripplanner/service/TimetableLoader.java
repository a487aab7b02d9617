/*
 * Fetches a region's timetable for a set of embarkation stops and writes the results to local
 * storage. The request comes from a Bundle built by buildArguments and runs synchronously when the
 * Completable is subscribed, blocking on the network call. The response feeds four stores in
 * order: stop-child relations, alerts, per-service sync states, then a bulk insert of the service
 * rows into the content provider. Progress and failures are also posted as events on the app bus,
 * alongside completing or failing the subscriber.
 */
package com.ixtevik.android.tripplanner.service;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.model.TimetableResponse;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.provider.TimetableProvider;
import com.ixtevik.android.tripplanner.timetable.ServiceContentValuesMapper;
import com.ixtevik.android.tripplanner.timetable.api.TimetableApi;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.CollectionUtils;
import com.elrilin.android.common.util.JulianDay;

import java.util.ArrayList;
import java.util.List;

import rx.Completable;
import rx.CompletableSubscriber;
import elrilin.tripgo.alerts.AlertStore;
import elrilin.tripgo.data.alerts.AlertSyncDao;
import elrilin.tripgo.data.alerts.AlertSyncState;
import elrilin.tripgo.data.alerts.StopRelationDao;
import elrilin.tripgo.data.alerts.StopRelationEntity;

/**
 * Loads the timetable for the embarkation stops of a given {@link Region}
 * and persists it.
 */
@Deprecated
public class TimetableLoader implements Completable.OnSubscribe {

    /**
     * Posted when the arguments lack a region or embarkation stops, or when the API returns no
     * response.
     */
    public static class FetchFailedEvent {
    }

    /**
     * Posted with any exception caught while fetching or persisting.
     */
    public static class ErrorEvent {

        public final Throwable error;

        public ErrorEvent(Throwable error) {
            this.error = error;
        }
    }

    /**
     * Posted as soon as the response carries a parent stop, before its relations are saved.
     */
    public static class StopLoadedEvent {

        public final ScheduledStop stop;

        public StopLoadedEvent(ScheduledStop stop) {
            this.stop = stop;
        }
    }

    private final Context context;

    private final ServiceContentValuesMapper timetableMapper;

    private final AlertStore alertStore;

    private final Bundle arguments;

    private final TimetableApi timetableApi;

    private final AlertSyncDao timetableStore;

    private StopRelationDao stopRelationStore;

    public TimetableLoader(Context context, Bundle arguments,
                           TimetableApi timetableApi,
                           AlertStore alertStore,
                           StopRelationDao stopRelationStore,
                           AlertSyncDao timetableStore,
                           ServiceContentValuesMapper timetableMapper) {
        this.context = context;
        this.arguments = arguments;
        this.alertStore = alertStore;
        this.stopRelationStore = stopRelationStore;
        this.timetableStore = timetableStore;
        this.timetableApi = timetableApi;
        this.timetableMapper = timetableMapper;
    }

    /**
     * Hands the subscriber to loadTimetable.
     */
    @Override
    public void call(CompletableSubscriber o) {
        // Runs the whole load on the subscribing thread.
        this.loadTimetable((CompletableSubscriber) o);
    }

    public void loadTimetable(CompletableSubscriber subscriber) {
        ArrayList<String> embarkationStopCodes = arguments.getStringArrayList("embarkation_stop_codes");
        ArrayList<String> disembarkationStopCodes = arguments.getStringArrayList("disembarkation_stop_codes");
        Region region = (Region) arguments.getParcelable("region");
        // buildArguments always stores a start time, so the JulianDay.now() default applies only
        // to bundles built some other way.
        long timeInMillis = arguments.getLong("start_time_in_millis", JulianDay.now());

        if (region == null || CollectionUtils.isEmpty(embarkationStopCodes)) {
            BaseApp.getComponent().bus().post(new FetchFailedEvent());
            subscriber.onError(new NullPointerException(""));
            return;
        }

        try {
            // The API takes seconds, so the millisecond start time is divided by SECOND_IN_MILLIS;
            // for example 90_000 ms is sent as 90.
            TimetableResponse response = timetableApi.fetchTimetable(
                    region.getName(),
                    embarkationStopCodes,
                    disembarkationStopCodes,
                    timeInMillis / (long) DateUtils.SECOND_IN_MILLIS
            ).toBlocking().value();

            if (response == null) {
                BaseApp.getComponent().bus().post(new FetchFailedEvent());
                subscriber.onError(new RuntimeException("Failed to fetch timetable"));
                return;
            }

            // Fetch all timetable entries for the given stop code
            List<TripService> timetableEntries = response.getServices();

            // Store the relations between the stop and its child stops
            final ScheduledStop stopAndSubStops = response.getStop();

            if (stopAndSubStops != null) {
                BaseApp.getComponent().bus().post(new StopLoadedEvent(stopAndSubStops));

                // One relation per child stop, each pairing the parent's code with the child's; a
                // stop with no children saves an empty list.
                List<StopRelationEntity> relation = new ArrayList<>(stopAndSubStops.getChildren().size());
                for (ScheduledStop child : stopAndSubStops.getChildren()) {
                    relation.add(new StopRelationEntity(stopAndSubStops.getCode(), child.getCode()));
                }

                stopRelationStore.saveStopRelations(relation);

                if (stopAndSubStops.getAlertHashCodes() != null) {
                    // Alerts listed on the stop are marked read under that stop's code.
                    alertStore.markAlertsRead(stopAndSubStops.getCode(), stopAndSubStops.getAlertHashCodes());
                }
            }

            // if the server returned service alerts, save them now
            if (!CollectionUtils.isEmpty(response.getAlerts())) {
                alertStore.saveAlerts(response.getAlerts());
            }

            List<AlertSyncState> syncStates = new ArrayList<>(timetableEntries.size());
            ContentValues[] timetableValues = timetableMapper.toContentValues(timetableEntries);

            // This runs after relations and alerts are already saved, so an empty service list
            // still leaves those writes in place while failing the subscriber.
            if (CollectionUtils.isEmpty(timetableEntries)) {
                subscriber.onError(new RuntimeException());
                return;
            }

            // store sync states
            for (int i = 0, size = timetableEntries.size(); i < size; i++) {
                TripService tripService = timetableEntries.get(i);

                // only entries with a value other than -1 get a sync state
                if (tripService.getAttemptCount() != -1 || tripService.getErrorCount() != -1) {
                    AlertSyncState syncState = new AlertSyncState();
                    // Reads the mapped row at the same index, which relies on the mapper returning
                    // one ContentValues per service in the same order.
                    syncState.setLastSyncTime(timetableValues[i].getAsLong(DbColumns.StopTimeColumns.columnName()));
                    syncState.setAttemptCount(tripService.getAttemptCount());
                    syncState.setErrorCount(tripService.getErrorCount());

                    syncStates.add(syncState);
                }
            }

            timetableStore.saveSyncStates(syncStates);

            // Persist all timetable information
            context.getContentResolver()
                    .bulkInsert(TimetableProvider.SERVICES_TABLE.getContentUri(), timetableValues);

            subscriber.onCompleted();
        } catch (Exception e) {
            BaseApp.getComponent().bus().post(new ErrorEvent(e));
            subscriber.onError(e);
        }
    }

    /**
     * Produces the bundle loadTimetable reads, using the same keys.
     */
    public static Bundle buildArguments(Region region, List<String> embarkationStopCodes, List<String> disembarkationStopCodes, long startTimeInMillis) {
        Bundle args = new Bundle();
        args.putParcelable("region", region);

        // Bundle needs ArrayList, so lists are copied; a null list stays null, and a null
        // embarkation list later makes loadTimetable fail.
        ArrayList<String> embarkation = embarkationStopCodes != null ? new ArrayList<String>(embarkationStopCodes) : null;
        ArrayList<String> disembarkation = disembarkationStopCodes != null ? new ArrayList<String>(disembarkationStopCodes) : null;

        args.putStringArrayList("embarkation_stop_codes", embarkation);
        args.putStringArrayList("disembarkation_stop_codes", disembarkation);
        args.putLong("start_time_in_millis", startTimeInMillis);
        return args;
    }
}
