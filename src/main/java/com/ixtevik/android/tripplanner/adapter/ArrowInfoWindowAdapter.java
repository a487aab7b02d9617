/*
 * Builds a freshly inflated map callout with the marker's title, its snippet and a forward arrow
 * on the right, each time the map asks for one.
 */
package com.ixtevik.android.tripplanner.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.view.SimpleCalloutView;
import com.google.android.gms.maps.model.Marker;

public final class ArrowInfoWindowAdapter extends DefaultInfoWindowAdapter {
  private final LayoutInflater inflater;

  public ArrowInfoWindowAdapter(LayoutInflater inflater) {
    this.inflater = inflater;
  }

  @Override
  public View getInfoWindow(Marker marker) {
    final SimpleCalloutView callout = SimpleCalloutView.inflate(inflater);
    callout.setTitle(marker.getTitle());
    callout.setSnippet(marker.getSnippet());
    callout.setRightImage(R.drawable.ic_arrow_forward);
    return callout;
  }
}
