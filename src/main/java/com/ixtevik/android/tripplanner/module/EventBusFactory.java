/*
 * Builds an Otto Bus from an ErrorListener taken from the graph. The field named busProvider
 * supplies the ErrorListener, not a Bus. get() fetches it and passes it to AppModule.provideBus,
 * so each call yields whatever that module method returns.
 */
package com.ixtevik.android.tripplanner.module;

import com.squareup.otto.Bus;

import elrilin.tripgo.errors.ErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the Bus binding through appModule.provideEventBus.
 */
public final class EventBusFactory implements Factory<Bus> {
  private final AppModule appModule;
  /**
   * Resolved on every get(), and the listener is the sole argument given to provideBus.
   */
  private final Provider<ErrorListener> busProvider;

  public EventBusFactory(AppModule appModule, Provider<ErrorListener> busProvider) {

    this.appModule = appModule;
    this.busProvider = busProvider;
  }

  @Override
  public Bus get() {
    return provideEventBus();
  }

  public Bus provideEventBus() {
    return provideEventBus(appModule, busProvider.get());
  }

  public static EventBusFactory create(AppModule appModule, Provider<ErrorListener> busProvider) {
    return new EventBusFactory(appModule, busProvider);
  }

  public static Bus provideEventBus(AppModule appModule, ErrorListener errorListener) {
    return Preconditions.checkNotNull(appModule.provideBus(errorListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
