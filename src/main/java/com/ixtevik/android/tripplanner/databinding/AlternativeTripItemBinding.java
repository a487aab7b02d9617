/*
 * Abstract data-binding base for an alternative-trip item layout, holding the TripTitleViewModel
 * that AlternativeTripItemCardBinding reads when it rebinds its views.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.trip.alternatives.TripTitleViewModel;

public abstract class AlternativeTripItemBinding extends ViewDataBinding {

  protected TripTitleViewModel viewModel;

  protected AlternativeTripItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
