/*
 * Declares another HomeMapFragment subcomponent and factory type, separate from
 * HomeMapFragmentBindingModule_HomeMapFragment, for Dagger's Android injection; its constructor is
 * private.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.map.HomeMapFragment;

import dagger.android.AndroidInjector;

public abstract class ChildHomeMapFragmentBindingModule_ChildHomeMapFragment {
  private ChildHomeMapFragmentBindingModule_ChildHomeMapFragment() {}

  public interface HomeMapFragmentSubcomponent extends AndroidInjector<HomeMapFragment> {
    public interface Builder extends AndroidInjector.Factory<HomeMapFragment> {}
  }
}
