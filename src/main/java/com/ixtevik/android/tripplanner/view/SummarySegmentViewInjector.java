/*
 * Static setters for SummarySegmentView's three package-private dependencies. Each setter only
 * assigns its field; loadIcon and buildWheelchairSpan dereference these fields.
 */
package com.ixtevik.android.tripplanner.view;

import com.ixtevik.android.tripplanner.mapsupport.TripSegmentFilter;
import elrilin.tripgo.errors.ErrorListener;

public final class SummarySegmentViewInjector {

  public static void injectErrorReporter(SummarySegmentView instance, ErrorListener errorReporter) {
    instance.errorReporter = errorReporter;
  }

  public static void injectIconProvider(SummarySegmentView instance, DrawableStrategyProvider iconProvider) {
    instance.iconProvider = iconProvider;
  }

  public static void injectAccessibilityChecker(SummarySegmentView instance, TripSegmentFilter accessibilityChecker) {
    instance.accessibilityChecker = accessibilityChecker;
  }
}
