/*
 * Dagger factory that returns a new CityViewModel on every get, while create always returns the
 * one shared factory instance.
 */
package com.ixtevik.android.tripplanner.cities;

import dagger.internal.Factory;

public final class CityViewModelFactory implements Factory<CityViewModel> {
  private static final CityViewModelFactory INSTANCE = new CityViewModelFactory();

  @Override
  public CityViewModel get() {
    return new CityViewModel();
  }

  public static CityViewModelFactory create() {
    return INSTANCE;
  }
}
