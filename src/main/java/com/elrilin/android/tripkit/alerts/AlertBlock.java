package com.elrilin.android.tripkit.alerts;

import com.google.gson.annotations.JsonAdapter;
import com.elrilin.android.common.model.RealtimeAlert;

/**
 * Gson reads and writes this type through GsonAdaptersAlertBlock, which builds ImmutableAlertBlock
 * instances.
 */
@JsonAdapter(GsonAdaptersAlertBlock.class)
public interface AlertBlock {
    RealtimeAlert getAlert();

    String getDisruptionType();

    String[] getOperators();

    Route[] getRoutes();

    ModeInfo getModeInfo();

    // A list of stopCode
    String[] getStopCodes();

    // A list of trip IDs
    String[] getServiceTripIds();
}
