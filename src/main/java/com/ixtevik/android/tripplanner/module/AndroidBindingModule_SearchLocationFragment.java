/*
 * Gives Dagger's Android injection a SearchLocationFragment subcomponent and factory type; the
 * enclosing class has a private constructor, so it only groups these nested declarations.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.search.SearchLocationFragment;

import dagger.android.AndroidInjector;

public abstract class AndroidBindingModule_SearchLocationFragment {
  private AndroidBindingModule_SearchLocationFragment() {}

  public interface SearchLocationFragmentSubcomponent extends AndroidInjector<SearchLocationFragment> {
    public interface Builder extends AndroidInjector.Factory<SearchLocationFragment> {}
  }
}
