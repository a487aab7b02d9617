/*
 * Declares the read view of a service answer: route shapes, a status string, a type string, and
 * the current vehicle with its alternatives. GsonAdaptersServiceResponse does the JSON conversion.
 */
package com.elrilin.android.tripkit;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import elrilin.tripkit.routing.RealtimeVehicle;
import elrilin.tripkit.routing.RouteShape;

/**
 * A service's route and real-time state, as its server sends it.
 */
@JsonAdapter(GsonAdaptersServiceResponse.class)
public interface ServiceResponse {
    String getRealTimeStatus();

    String getType();

    List<RouteShape> getShapes();

    RealtimeVehicle getRealtimeVehicle();

    List<RealtimeVehicle> getRealtimeAlternativeVehicles();
}
