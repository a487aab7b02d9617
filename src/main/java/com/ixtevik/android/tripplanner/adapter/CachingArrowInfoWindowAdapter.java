/*
 * Builds the same arrow callout as ArrowInfoWindowAdapter, but inflates one SimpleCalloutView on
 * first use and reuses it for every marker, rebinding its title, snippet and arrow each time.
 * getInfoWindowHeight reads that shared view, so it reflects the last layout and needs
 * getInfoWindow to have run first.
 */
package com.ixtevik.android.tripplanner.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.map.MarkerInfoWindowAdapter;
import com.ixtevik.android.tripplanner.view.SimpleCalloutView;
import com.google.android.gms.maps.model.Marker;

public final class CachingArrowInfoWindowAdapter implements MarkerInfoWindowAdapter {
  private final LayoutInflater inflater;
  private SimpleCalloutView callout;

  public CachingArrowInfoWindowAdapter(LayoutInflater inflater) {
    this.inflater = inflater;
  }

  @Override
  public View getInfoWindow(Marker marker) {
    if (callout == null) {
      callout = SimpleCalloutView.inflate(inflater);
    }

    assert callout != null;
    callout.setTitle(marker.getTitle());
    callout.setSnippet(marker.getSnippet());
    callout.setRightImage(R.drawable.ic_arrow_forward);
    return callout;
  }

  @Override
  public int getInfoWindowHeight(Marker marker) {
    return callout.getHeight();
  }

  /**
   * Nothing to release, because the single view is kept for reuse.
   */
  @Override
  public void onInfoWindowClosed(Marker marker) {

  }

  @Override
  public View getInfoContents(Marker marker) {
    return null;
  }
}
