/*
 * Dagger factory for the CalendarRepository from the module's provideRepository, called anew on
 * each get. DaggerCalendarComponent calls the static provideService directly. A null repository
 * throws NullPointerException.
 */
package elrilin.calendarselector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideServiceFactory implements Factory<CalendarRepository> {
  private CalendarPreferencesModule module;

  public ProvideServiceFactory(CalendarPreferencesModule module) {
    this.module = module;
  }

  @Override
  public CalendarRepository get() {
    return provideInstance();
  }

  public CalendarRepository provideInstance() {
    return provideService(module);
  }

  public static CalendarRepository provideService(CalendarPreferencesModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
