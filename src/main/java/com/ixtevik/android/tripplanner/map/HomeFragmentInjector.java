/*
 * Static setters that assign each dependency to its matching field of a HomeFragment. The overload
 * is chosen by the compile-time type of the second argument, so each dependency type can map to
 * only one field. Each setter writes the field directly, so the fields must be reachable from this
 * package.
 */
package com.ixtevik.android.tripplanner.map;

import androidx.fragment.app.Fragment;

import com.elrilin.android.tripgo.deeplink.AppIndexing;
import com.ixtevik.android.tripplanner.trip.planning.TripViewModel;
import com.squareup.otto.Bus;

import dagger.android.DispatchingAndroidInjector;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.onboarding2.ScreenTracker;

/**
 * Sets the home fragment's members; the argument's type picks the member.
 */
public final class HomeFragmentInjector {
  /**
   * Private, so the class is never instantiated and only its static setters are used.
   */
  private HomeFragmentInjector() {
  }

  public static void inject(HomeFragment instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void inject(HomeFragment instance, TripViewModel presenter) {
    instance.presenter = presenter;
  }

  public static void inject(HomeFragment instance, AppIndexing lifecycleHelper) {
    instance.lifecycleHelper = lifecycleHelper;
  }

  public static void inject(HomeFragment instance, ScreenTracker analytics) {
    instance.analytics = analytics;
  }

  public static void inject(HomeFragment instance, ErrorListener errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Dagger's dispatching injector for Fragment instances, stored on the home fragment like the
   * other members.
   */
  public static void inject(HomeFragment instance, DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }
}
