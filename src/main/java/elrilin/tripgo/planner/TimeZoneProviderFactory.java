/*
 * Dagger factory with no dependencies; create() always returns the same shared instance, while
 * every get() constructs a fresh TimeZoneProvider.
 */
package elrilin.tripgo.planner;

import dagger.internal.Factory;
import elrilin.tripgo.w.TimeZoneProvider;

public final class TimeZoneProviderFactory implements Factory<TimeZoneProvider> {
  private static final TimeZoneProviderFactory INSTANCE = new TimeZoneProviderFactory();

  @Override
  public TimeZoneProvider get() {
    return new TimeZoneProvider();
  }

  public static TimeZoneProviderFactory create() {
    return INSTANCE;
  }
}
