/*
 * Carries the stop, departures and alerts of one response. normalize has to run before the
 * departures can be relied on to be in time order.
 */
package com.ixtevik.android.tripplanner.model;

import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.model.ScheduledStop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The departures endpoint's answer: the stop asked about (with its child stops), the departures
 * from it and the service alerts that touch them.
 */
public class TimetableResponse {
    private ScheduledStop stop;
    private List<TripService> services;
    private List<RealtimeAlert> alerts;

    public ScheduledStop getStop() {
        return stop;
    }

    public List<TripService> getServices() {
        return services;
    }

    public List<RealtimeAlert> getAlerts() {
        return alerts;
    }

    /**
     * Drops empty entries and puts the departures in time order, earliest first; departures at the
     * same time keep the server's order.
     */
    public void normalize() {
        // A response without services keeps null rather than getting an empty list.
        if (services == null) {
            return;
        }
        // A new list is built instead of filtering in place, so the list the response held before
        // is left untouched.
        List<TripService> departures = new ArrayList<>(services.size());
        for (TripService service : services) {
            if (service != null) {
                departures.add(service);
            }
        }
        // Collections.sort is stable, which is why departures at the same second keep the server's
        // order.
        Collections.sort(departures, new Comparator<TripService>() {
            @Override
            public int compare(TripService a, TripService b) {
                // Long.compare avoids the overflow that subtracting two longs and narrowing to int
                // could cause.
                return Long.compare(a.getStartTimeInSecs(), b.getStartTimeInSecs());
            }
        });
        services = departures;
    }
}
