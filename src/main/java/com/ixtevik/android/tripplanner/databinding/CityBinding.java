/*
 * Abstract data-binding base for a city layout, holding the CityViewModel that CityItemBinding
 * reads to fill its name and click handler.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.cities.CityViewModel;

public abstract class CityBinding extends ViewDataBinding {

  protected CityViewModel viewModel;

  protected CityBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
