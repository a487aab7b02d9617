/*
 * Wraps the alert blocks of a realtime alert answer; they are gathered one at a time or in bulk
 * through Builder and read back through getAlerts.
 */
package com.elrilin.android.tripkit.alerts;

import java.util.ArrayList;
import java.util.List;

/**
 * The RealtimeAlertResponse that GsonAdaptersRealtimeAlertResponse builds.
 */
public final class ImmutableRealtimeAlertResponse implements RealtimeAlertResponse {
  private final List<AlertBlock> alerts;

  private ImmutableRealtimeAlertResponse(List<AlertBlock> alerts) {
    this.alerts = alerts;
  }

  @Override
  public List<AlertBlock> getAlerts() {
    return alerts;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final List<AlertBlock> alerts = new ArrayList<>();

    private Builder() {
    }

    public Builder addAlert(AlertBlock alert) {
      alerts.add(alert);
      return this;
    }

    /**
     * Appends in the iteration order of the given alerts, after any already added; duplicates and
     * nulls are kept as given.
     */
    public Builder addAllAlerts(Iterable<? extends AlertBlock> alerts) {
      for (AlertBlock alert : alerts) {
        this.alerts.add(alert);
      }
      return this;
    }

    public ImmutableRealtimeAlertResponse build() {
      return new ImmutableRealtimeAlertResponse(alerts);
    }
  }
}
