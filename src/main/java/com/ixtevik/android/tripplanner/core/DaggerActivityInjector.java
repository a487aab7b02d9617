/*
 * Injection helpers for DaggerActivity that store two dispatching injectors on it, each in its own
 * field: one typed for AndroidX fragments and one for framework android.app fragments.
 */
package com.ixtevik.android.tripplanner.core;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class DaggerActivityInjector {
  public static void injectSupportFragmentInjector(DaggerActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  public static void injectFragmentInjector(DaggerActivity instance,
      DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector) {
    instance.frameworkFragmentInjector = frameworkFragmentInjector;
  }
}
