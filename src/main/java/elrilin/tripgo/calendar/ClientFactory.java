/*
 * Dagger factory that builds a new CalendarColorLoader on every get(), asking the injected
 * provider for a CalendarRepository each time; create() is the static way to wrap a provider.
 */
package elrilin.tripgo.calendar;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ClientFactory implements Factory<CalendarColorLoader> {
  private final Provider<CalendarRepository> provider;

  public ClientFactory(Provider<CalendarRepository> provider) {
    this.provider = provider;
  }

  public CalendarColorLoader get() {
    return new CalendarColorLoader(provider.get());
  }

  public static ClientFactory create(Provider<CalendarRepository> provider) {
    return new ClientFactory(provider);
  }
}
