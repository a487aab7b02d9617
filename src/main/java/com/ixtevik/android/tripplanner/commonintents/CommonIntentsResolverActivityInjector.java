/*
 * Field-injection helpers for CommonIntentsResolverActivity: injectFactory stores the given view
 * model and injectAnalytics stores the error listener on the activity.
 */
package com.ixtevik.android.tripplanner.commonintents;

import elrilin.tripgo.errors.ErrorListener;

public final class CommonIntentsResolverActivityInjector {
  public static void injectFactory(CommonIntentsResolverActivity instance,
      CommonIntentsResolverViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAnalytics(CommonIntentsResolverActivity instance,
      ErrorListener errorLogger) {
    instance.errorLogger = errorLogger;
  }
}
