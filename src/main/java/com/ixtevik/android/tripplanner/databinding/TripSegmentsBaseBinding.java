/*
 * Abstract binding for the trip_segments layout. It exposes the segment RecyclerView and the
 * TripView, keeps the TripSegmentsViewModel that setSegments stores, and provides static bind
 * methods that attach it to an existing view.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentsViewModel;
import com.ixtevik.android.tripplanner.view.TripView;

public abstract class TripSegmentsBaseBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView segmentList;

  @NonNull
  public final TripView tripView;

  protected TripSegmentsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView segmentList, TripView tripView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentList = segmentList;
    this.tripView = tripView;
  }

  public abstract void setSegments(@Nullable TripSegmentsViewModel segments);

  @Nullable
  protected TripSegmentsViewModel segmentsViewModel;

  public static TripSegmentsBaseBinding bind(@NonNull View view) {
    // Uses the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripSegmentsBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the trip_segments layout id and casts the result to
    // this type.
    return (TripSegmentsBaseBinding)bind(component, view, R.layout.trip_segments);
  }
}
