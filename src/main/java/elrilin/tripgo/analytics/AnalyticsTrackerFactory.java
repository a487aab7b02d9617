/*
 * Creates an AnalyticsTracker by calling its constructor with an AnalyticsService and an
 * AnalyticsReporter, both resolved from providers on every get().
 */
package elrilin.tripgo.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

import elrilin.tripkit.analytics.AnalyticsReporter;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<AnalyticsReporter> trackerProvider;

  public AnalyticsTrackerFactory(Provider<AnalyticsService> analyticsProvider,
      Provider<AnalyticsReporter> trackerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override 
  public AnalyticsTracker get() {
    // No null check is needed because a constructor call cannot yield null; the argument order
    // must match the AnalyticsTracker constructor.
    return new AnalyticsTracker(analyticsProvider.get(), trackerProvider.get());
  }

  public static AnalyticsTrackerFactory create(Provider<AnalyticsService> analyticsProvider,
      Provider<AnalyticsReporter> trackerProvider) {
    return new AnalyticsTrackerFactory(analyticsProvider, trackerProvider);
  }
}
