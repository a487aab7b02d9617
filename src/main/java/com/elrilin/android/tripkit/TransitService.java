/*
 * Declares the read view of a transit service: route shapes, a status string, the vehicle in use
 * and its alternatives. GsonAdaptersTransitService converts it to and from JSON.
 */
package com.elrilin.android.tripkit;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import elrilin.tripkit.routing.RealtimeVehicle;
import elrilin.tripkit.routing.RouteShape;

/**
 * A transit service's route and real-time state.
 */
@JsonAdapter(GsonAdaptersTransitService.class)
public interface TransitService {
    List<RouteShape> getShapes();

    String getRealTimeStatus();

    RealtimeVehicle getRealtimeVehicle();

    List<RealtimeVehicle> getRealtimeAlternativeVehicles();
}
