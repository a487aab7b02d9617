/*
 * Gives Dagger's Android injection the subcomponent and factory types for CityPickerFragment; the
 * private constructor keeps this holder class from being instantiated.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.cities.CityPickerFragment;

import dagger.android.AndroidInjector;

public abstract class AndroidBindingModule_CityPickerFragment {
  private AndroidBindingModule_CityPickerFragment() {}

  public interface CityPickerFragmentSubcomponent extends AndroidInjector<CityPickerFragment> {
    public interface Builder extends AndroidInjector.Factory<CityPickerFragment> {}
  }
}
