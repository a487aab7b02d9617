/*
 * Stateless Dagger factory shared as one static instance; every get() call still constructs a
 * separate GoogleMapsNavigationIntent, which needs no dependencies.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import dagger.internal.Factory;

public final class GoogleMapsNavigationIntentFactory implements Factory<GoogleMapsNavigationIntent> {
  /**
   * Holds no state, so one instance can serve all callers.
   */
  private static final GoogleMapsNavigationIntentFactory INSTANCE = new GoogleMapsNavigationIntentFactory();

  @Override
  public GoogleMapsNavigationIntent get() {
    return new GoogleMapsNavigationIntent();
  }

  public static GoogleMapsNavigationIntentFactory getInstance() {
    return INSTANCE;
  }
}
