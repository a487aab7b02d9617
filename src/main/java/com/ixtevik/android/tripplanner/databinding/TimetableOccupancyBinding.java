/*
 * Abstract base that exposes the timetable RecyclerView and the title TextView and holds the
 * VehicleViewModel stopState. TimetableListBinding implements setStopState and fills the views.
 * TripDetailRowBinding forwards its tripDetailsMode to it through setStopState.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TimetableOccupancyBinding extends ViewDataBinding {

  public final RecyclerView timetableList;
  public final TextView titleView;

  protected com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel stopState;

  protected TimetableOccupancyBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RecyclerView timetableList
    , TextView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timetableList = timetableList;
    this.titleView = titleView;
  }
  public abstract void setStopState(com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel stopState);
}
