/*
 * Injection helper that stores the dispatching injector for AndroidX fragments in DaggerFragment's
 * injector field.
 */
package com.ixtevik.android.tripplanner.core;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class DaggerFragmentInjector {
  public static void injectChildFragmentInjector(DaggerFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.injector = childFragmentInjector;
  }
}
