/*
 * Abstract binding for the alternative_trips layout, holding a TripAlternativesLoader view model.
 * The static inflate methods inflate that layout without a parent and return it cast to this type.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.trip.alternatives.TripAlternativesLoader;

public abstract class AlternativeTripsBinding extends ViewDataBinding {

  protected TripAlternativesLoader viewModel;

  protected AlternativeTripsBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static AlternativeTripsBinding inflate(LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlternativeTripsBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Passes a null parent and false for attach, so the caller must add the returned root to a
    // view hierarchy itself.
    return (AlternativeTripsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alternative_trips,
                          null, false, bindingComponent);
  }

  public abstract void setViewModel(TripAlternativesLoader viewModel);

}
