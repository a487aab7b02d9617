/*
 * Stateless Dagger factory: create() returns one shared instance, and each get() builds a new
 * Clock.
 */
package elrilin.tripgo.planner;

import dagger.internal.Factory;
import elrilin.tripgo.w.Clock;

public final class ClockFactory implements Factory<Clock> {
  private static final ClockFactory INSTANCE = new ClockFactory();

  @Override
  public Clock get() {
    return new Clock();
  }

  public static ClockFactory create() {
    return INSTANCE;
  }
}
