/*
 * Builds a map callout showing a marker's title and snippet, and adds a left alert icon when the
 * marker maps to a segment that has realtime alerts. Only the first alert's severity decides the
 * icon colour. A fresh callout view is inflated for every request.
 */
package com.ixtevik.android.tripplanner.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.view.SimpleCalloutView;
import com.google.android.gms.maps.model.Marker;
import com.elrilin.android.common.model.RealtimeAlert;

import java.util.HashMap;
import java.util.List;

import elrilin.tripkit.routing.Segment;

public final class AlertInfoWindowAdapter extends DefaultInfoWindowAdapter {
  private final LayoutInflater inflater;

  /**
   * Held by reference and must be set before the map asks for an info window, since getInfoWindow
   * looks markers up in it directly.
   */
  private HashMap<Marker, Segment> alertsByMarker;

  public AlertInfoWindowAdapter(LayoutInflater inflater) {
    this.inflater = inflater;
  }

  public void setAlertsByMarker(HashMap<Marker, Segment> alertsByMarker) {
    this.alertsByMarker = alertsByMarker;
  }

  @Override
  public View getInfoWindow(Marker marker) {
    final SimpleCalloutView callout = SimpleCalloutView.inflate(inflater);
    callout.setTitle(marker.getTitle());
    callout.setSnippet(marker.getSnippet());

    final Segment segment = alertsByMarker.get(marker);
    if (segment != null) {
      final List<RealtimeAlert> alerts = segment.getAlerts();
      if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(alerts)) {
        // Only the severity "alert" gives the red icon; any other value, null included, gives
        // yellow.
        int imageId = "alert".equals(alerts.get(0).severity())
            ? R.drawable.ic_alert_red_overlay
            : R.drawable.ic_alert_yellow_overlay;
        callout.setLeftImage(imageId);
      }
    }

    return callout;
  }
}
