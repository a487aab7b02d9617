/*
 * Gives Dagger a Factory for PerformRouting. The constructor and create() only store the twelve
 * providers, and no dependency is requested until get(). Values from get() are passed straight to
 * PerformRouting's constructor, either as Lazy handles or as resolved objects. Whether two
 * PerformRouting objects share a dependency depends on how each provider is scoped.
 */
package com.ixtevik.android.tripplanner.routing;

import android.content.Context;

import com.ixtevik.android.tripplanner.trip.planning.QueryOriginResolver;
import com.elrilin.android.tripkit.Configs;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.repository.TransportModePreferencesByRegion;
import elrilin.tripgo.settings.CyclingSpeedProvider;
import elrilin.tripgo.settings.PreferenceSource;
import elrilin.tripgo.settings.PreferredTransferTimeRepository;
import elrilin.tripgo.settings.WalkingSpeedProvider;
import elrilin.tripgo.trips.TripGroupRepository;
import elrilin.tripkit.a2brouting.RoutingRepository;
import com.elrilin.routepersistence.RoutingStatusStore;

/**
 * Creates a new PerformRouting on every get() from twelve providers. The constructor argument
 * order must follow PerformRouting's parameter order.
 */
public final class ConfigFactory implements Factory<PerformRouting> {
  /**
   * Wrapped in a Lazy inside get(), so the QueryOriginResolver is requested only when
   * PerformRouting first uses it.
   */
  private final Provider<QueryOriginResolver> provider;

  /**
   * Resolved eagerly in each get(), as are provider3 and provider8 through provider12.
   */
  private final Provider<TripGroupRepository> provider2;

  private final Provider<RoutingRepository> provider3;

  /**
   * provider4 through provider7 are wrapped lazily, like provider, and each PerformRouting gets
   * its own Lazy handle over them.
   */
  private final Provider<RoutingStatusStore> provider4;

  private final Provider<PreferredTransferTimeRepository> provider5;

  private final Provider<CyclingSpeedProvider> provider6;

  private final Provider<WalkingSpeedProvider> provider7;

  private final Provider<Configs> provider8;

  private final Provider<ErrorListener> provider9;

  private final Provider<PreferenceSource> provider10;

  /**
   * The Context is resolved in each get() and goes straight into PerformRouting.
   */
  private final Provider<Context> provider11;

  private final Provider<TransportModePreferencesByRegion> provider12;

  /**
   * Only stores the providers. None is called here, so a failing dependency cannot make
   * construction fail.
   */
  public ConfigFactory(Provider<QueryOriginResolver> provider,
      Provider<TripGroupRepository> provider2, Provider<RoutingRepository> provider3,
      Provider<RoutingStatusStore> provider4,
      Provider<PreferredTransferTimeRepository> provider5,
      Provider<CyclingSpeedProvider> provider6,
      Provider<WalkingSpeedProvider> provider7, Provider<Configs> provider8,
      Provider<ErrorListener> provider9,
      Provider<PreferenceSource> provider10, Provider<Context> provider11,
      Provider<TransportModePreferencesByRegion> provider12) {
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
    this.provider8 = provider8;
    this.provider9 = provider9;
    this.provider10 = provider10;
    this.provider11 = provider11;
    this.provider12 = provider12;
  }

  @Override
  public PerformRouting get() {
    // DoubleCheck.lazy wraps QueryOriginResolver, RoutingStatusStore, PreferredTransferTimeRepository,
    // CyclingSpeedProvider and WalkingSpeedProvider. Each is fetched from its provider only on
    // first use, and that instance is then reused by this PerformRouting. The other seven are
    // fetched immediately, so their creation cost and any failure happen inside get().
    return new PerformRouting(DoubleCheck.lazy(provider), provider2.get(), provider3.get(), DoubleCheck.lazy(provider4), DoubleCheck.lazy(provider5), DoubleCheck.lazy(provider6), DoubleCheck.lazy(provider7), provider8.get(), provider9.get(), provider10.get(), provider11.get(), provider12.get());
  }

  /**
   * Static entry point mirroring the constructor. Arguments map by position to provider through
   * provider12, so a reordering must be mirrored in the field assignments and in get().
   */
  public static ConfigFactory create(Provider<QueryOriginResolver> provider,
      Provider<TripGroupRepository> provider2, Provider<RoutingRepository> provider3,
      Provider<RoutingStatusStore> provider4,
      Provider<PreferredTransferTimeRepository> provider5,
      Provider<CyclingSpeedProvider> provider6,
      Provider<WalkingSpeedProvider> provider7, Provider<Configs> provider8,
      Provider<ErrorListener> provider9,
      Provider<PreferenceSource> provider10, Provider<Context> provider11,
      Provider<TransportModePreferencesByRegion> provider12) {
    return new ConfigFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
  }
}
