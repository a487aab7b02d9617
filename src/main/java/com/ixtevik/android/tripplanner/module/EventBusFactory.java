package com.ixtevik.android.tripplanner.module;

import com.squareup.a.b_2;

import elrilin.tripgo.errors.ErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the b_2 binding through appModule.provideEventBus.
 */
public final class EventBusFactory implements Factory<b_2> {
  private final AppModule appModule;
  /**
   * Despite its name, busProvider supplies the ErrorListener passed to the module, not a bus.
   */
  private final Provider<ErrorListener> busProvider;

  public EventBusFactory(AppModule appModule, Provider<ErrorListener> busProvider) {

    this.appModule = appModule;
    this.busProvider = busProvider;
  }

  @Override
  public b_2 get() {
    return provideEventBus();
  }

  public b_2 provideEventBus() {
    return provideEventBus(appModule, busProvider.get());
  }

  public static EventBusFactory create(AppModule appModule, Provider<ErrorListener> busProvider) {
    return new EventBusFactory(appModule, busProvider);
  }

  /**
   * A null return throws NullPointerException with the message below.
   */
  public static b_2 provideEventBus(AppModule appModule, ErrorListener errorListener) {
    return Preconditions.checkNotNull(appModule.provideEventBus(errorListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
