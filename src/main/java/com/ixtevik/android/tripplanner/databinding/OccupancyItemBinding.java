/*
 * Abstract base holding the DrawableIcon occupancyState, which OccupancyIconBinding stores and
 * then reads when it binds its icon view.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OccupancyItemBinding extends ViewDataBinding {

  protected com.ixtevik.android.tripplanner.trip.details.factory.DrawableIcon occupancyState;

  protected OccupancyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
