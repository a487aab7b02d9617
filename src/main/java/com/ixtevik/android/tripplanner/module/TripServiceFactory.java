/*
 * Produces the TimetableAdapter binding through TimetableModule.provideServiceRepository,
 * combining a CursorToServiceConverter, a RealtimeAlertLoader and a NextDepartureFinder taken from
 * their providers. The converter is the same type that TripPreferencesFactory produces. The static
 * proxy takes the three objects directly.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.adapter.TimetableAdapter;
import com.ixtevik.android.tripplanner.database.CursorToServiceConverter;
import com.ixtevik.android.tripplanner.service.RealtimeAlertLoader;
import com.ixtevik.android.tripplanner.timetable.NextDepartureFinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TripServiceFactory implements Factory<TimetableAdapter> {
  private TimetableModule module;

  private Provider<CursorToServiceConverter> cursorToServiceConverterProvider;

  private Provider<RealtimeAlertLoader> realtimeAlertLoaderProvider;

  private Provider<NextDepartureFinder> nextDepartureFinderProvider;

  public TripServiceFactory(TimetableModule module, Provider<CursorToServiceConverter> cursorToServiceConverterProvider, Provider<RealtimeAlertLoader> realtimeAlertLoaderProvider, Provider<NextDepartureFinder> nextDepartureFinderProvider) {
    this.module = module;
    this.cursorToServiceConverterProvider = cursorToServiceConverterProvider;
    this.realtimeAlertLoaderProvider = realtimeAlertLoaderProvider;
    this.nextDepartureFinderProvider = nextDepartureFinderProvider;
  }

  @Override
  public TimetableAdapter get() {
    // All three providers are resolved left to right on each get(), converter first; any exception
    // stops the call before the module runs, and a null adapter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideServiceRepository(cursorToServiceConverterProvider.get(), realtimeAlertLoaderProvider.get(), nextDepartureFinderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static path for callers that already hold the converter, the alert loader and the departure
   * finder, passed in the module's parameter order.
   */
  public static TimetableAdapter proxyProvideServiceRepository(TimetableModule instance, CursorToServiceConverter cursorToServiceConverter, RealtimeAlertLoader realtimeAlertLoader, NextDepartureFinder nextDepartureFinder) {
    return Preconditions.checkNotNull(
        instance.provideServiceRepository(cursorToServiceConverter, realtimeAlertLoader, nextDepartureFinder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
