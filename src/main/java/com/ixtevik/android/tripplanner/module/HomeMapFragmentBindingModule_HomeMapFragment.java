/*
 * Declares the HomeMapFragment subcomponent and its factory interface for Dagger's Android
 * injection; the private constructor prevents instances of this holder.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.map.HomeMapFragment;

import dagger.android.AndroidInjector;

public abstract class HomeMapFragmentBindingModule_HomeMapFragment {
  private HomeMapFragmentBindingModule_HomeMapFragment() {}

  public interface HomeMapFragmentSubcomponent extends AndroidInjector<HomeMapFragment> {
    public interface Builder extends AndroidInjector.Factory<HomeMapFragment> {}
  }
}
