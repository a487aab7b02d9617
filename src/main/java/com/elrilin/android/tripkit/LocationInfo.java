/*
 * Location record with required coordinates and optional details, stop and car park, which the
 * builder lets stay null; Gson maps it through its adapter.
 */
package com.elrilin.android.tripkit;

import com.elrilin.android.common.model.ScheduledStop;

/**
 * Describes context information about a location.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersLocationInfo.class)
public interface LocationInfo {

    LocationInfoDetails getDetails();

    ScheduledStop getStop();

    CarPark getCarPark();

    double getLat();

    double getLng();

}
