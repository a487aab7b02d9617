/*
 * Runs a one-off background check of live vehicle data for a single trip service and, on success,
 * shows service alerts and schedules timetable reminders. enqueueCheck packs the region, service
 * and stop into an intent; onHandleWork unpacks them and calls checkRealTime, which blocks on the
 * live-data fetch and then calls showAlerts. When the check does not succeed, or throws, a later
 * retry is scheduled through AlarmUtils. Alert de-duplication is kept in shared preferences, so
 * repeated checks within a day do not notify twice.
 */
package com.ixtevik.android.tripplanner.service;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer;
import com.ixtevik.android.tripplanner.util.AlarmUtils;
import com.ixtevik.android.tripplanner.util.PrefUtils;
import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.DebugLog;
import com.elrilin.android.common.util.JulianDay;

import java.util.Collections;
import java.util.List;

import elrilin.tripkit.routing.RealtimeVehicle;

public class SingleHitRealTimeCheckService extends JobIntentService {
    public static final String LOG_TAG = DebugLog.makeTag(SingleHitRealTimeCheckService.class);

    /**
     * Set by SingleHitServiceInjector during the component injection in the constructor, so it is
     * in place before any work is handled.
     */
    RealTimeChoreographer realTimeRepository;

    public static void enqueueCheck(Context context, Region region, TripService timetableEntry, ScheduledStop stop) {
        Intent extras = new Intent();
        extras.putExtra("_extra_timetable_entry", timetableEntry);
        extras.putExtra("_extra_stop", stop);
        extras.putExtra("_extra_region", region);
        // JobIntentService requires every enqueue for the same service class to use the same job
        // ID, so 1007 must stay fixed.
        enqueueWork(context, SingleHitRealTimeCheckService.class, 1007, extras);
    }

    public SingleHitRealTimeCheckService() {
        BaseApp.getComponent().singleHitCheckComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        boolean success = false;

        Region region = intent.getParcelableExtra("_extra_region");
        TripService tripService = intent.getParcelableExtra("_extra_timetable_entry");
        ScheduledStop stop = intent.getParcelableExtra("_extra_stop");

        // The finally block makes a failed or throwing check schedule another attempt; a null
        // service schedules nothing because there is nothing to retry.
        try {
            if (tripService != null) {
                success = checkRealTime(tripService, stop, region);
            }
        } finally {
            if (!success && tripService != null) {
                AlarmUtils.scheduleRealTimeUpdateCheck(this, tripService, region);
            }
        }
    }

    private boolean checkRealTime(final TripService tripService,
                                  ScheduledStop stop,
                                  Region region) {

        // Only services that are already real-time or marked CAPABLE are fetched; any other status
        // goes to the log branch and counts as a failure.
        boolean isRealTime = tripService != null
                && (tripService.getRealTimeStatus() == RealTimeStatus.IS_REAL_TIME
                || tripService.getRealTimeStatus() == RealTimeStatus.CAPABLE);
        if (isRealTime && region != null) {
            // Blocks this worker thread until the first emission; an error from the stream is
            // thrown here and so reaches the retry in onHandleWork's finally block.
            List<RealtimeVehicle> vehicles = realTimeRepository.fetchRealTimeVehicles(region, Collections.singletonList(tripService))
                    .first()
                    .toSingle()
                    .toBlocking()
                    .value();
            // No vehicles is treated as a failure, so no reminders are scheduled and a retry
            // follows.
            if (vehicles == null || vehicles.isEmpty()) {
                return false;
            }

            showAlerts(vehicles);

            AlarmUtils.getInstance(this).scheduleTimetableReminders(tripService, stop, region);

            return true;
        } else {
            DebugLog.log(LOG_TAG, "Missing some info to do realTimeUpdates. entry=" + tripService + " region=" + region);
            return false;
        }
    }

    private void showAlerts(List<RealtimeVehicle> realTimeVehicles) {
        if (realTimeVehicles == null) {
            return;
        }

        // Keyed by the alert's remote hash code narrowed to int, so an alert carried by several
        // vehicles is kept once, the last one seen.
        SparseArray<RealtimeAlert> alerts = new SparseArray<>();
        for (RealtimeVehicle realTimeVehicle : realTimeVehicles) {
            if (realTimeVehicle.getAlerts() != null && !realTimeVehicle.getAlerts().isEmpty()) {
                for (RealtimeAlert alert : realTimeVehicle.getAlerts()) {
                    alerts.put((int) alert.remoteHashCode(), alert);
                }
            }
        }

        PrefUtils prefUtils = PrefUtils.getInstance(this);
        long now = JulianDay.now();
        for (int i = 0, size = alerts.size(); i < size; i++) {
            RealtimeAlert alert = alerts.valueAt(i);

            // only report once per alert per day
            String key = "last_service_alert_" + alert.remoteHashCode();
            long lastReportTime = prefUtils.get(key, -1L);
            // An alert is reported when it has no stored time or its stored time is more than
            // DAY_IN_MILLIS before now; the time is stored even when the user preference disables
            // the notification.
            if (lastReportTime == -1 || lastReportTime < now - DateUtils.DAY_IN_MILLIS) {
                prefUtils.set(key, now);

                if (prefUtils.get(getString(R.string.pref_reminder_service_alerts), true)) {
                    NotificationService.showServiceAlert(this, alert);
                }
            }
        }
    }
}
