/*
 * A realtime alert answer as its alert blocks, which Gson reads through
 * GsonAdaptersRealtimeAlertResponse.
 */
package com.elrilin.android.tripkit.alerts;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

@JsonAdapter(GsonAdaptersRealtimeAlertResponse.class)
public interface RealtimeAlertResponse {
  List<AlertBlock> getAlerts();
}
