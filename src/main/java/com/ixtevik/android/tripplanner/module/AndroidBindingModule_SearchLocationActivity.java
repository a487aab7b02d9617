/*
 * Declares the AndroidInjector subcomponent for SearchLocationActivity and the factory that builds
 * it; the enclosing class only groups these and has a private constructor.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.search.SearchLocationActivity;

import dagger.android.AndroidInjector;

public abstract class AndroidBindingModule_SearchLocationActivity {
  private AndroidBindingModule_SearchLocationActivity() {}

  public interface SearchLocationActivitySubcomponent extends AndroidInjector<SearchLocationActivity> {
    public interface Builder extends AndroidInjector.Factory<SearchLocationActivity> {}
  }
}
