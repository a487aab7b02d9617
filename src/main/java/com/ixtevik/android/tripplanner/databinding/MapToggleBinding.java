/*
 * Holds the views of the event map layout, a toggle switch, a map view, a location container frame
 * and a toolbar, together with the EventDetailsViewModel they show. The concrete subclass passes
 * in the views it finds in the inflated layout, implements setViewModel, and reads the protected
 * viewModel field when it refreshes them.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.event2.EventDetailsViewModel;
import com.google.android.gms.maps.MapView;

public abstract class MapToggleBinding extends ViewDataBinding {
  @NonNull
  public final Switch toggle;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout locationContainer;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  protected EventDetailsViewModel viewModel;

  protected MapToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch toggle, MapView mapView, FrameLayout locationContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
    this.mapView = mapView;
    this.locationContainer = locationContainer;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable EventDetailsViewModel viewModel);
}
