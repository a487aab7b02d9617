/*
 * Builds settings, analytics and location objects by handing module fields and provider values to
 * module factory methods and constructors. Nothing is cached: each create method builds fresh
 * objects on every call, so one call to createSettingsInteractor rebuilds the preferences, the
 * store and the repository beneath it. The methods share only the component's fields (the modules,
 * contextProvider, googleAnalyticsTrackerProvider and mapHelper), which must all be set before any
 * of them runs.
 */
package com.ixtevik.android.tripplanner.module;

import elrilin.tripgo.data.locations.LocationSources.LocationCache;
import elrilin.tripgo.data.locations.LocationSources.LocationHelper;
import elrilin.tripgo.data.locations.LocationSources.LocationSearch;
import elrilin.tripgo.settings.SettingsRepository;

/**
 * The first commit's older component pieces that no file can use: each names types that are
 * defined nowhere, and nothing in the app asks for what it provides. Their working counterparts, where
 * the app has one, are in AppComponentImpl. This file is excluded from the build (excluded-sources.txt)
 * and does not compile on its own.
 */
final class AppComponentImplPending {
  // SettingsHelper, SettingsManager, SettingsReader, PreferencesSettingsStore, SettingsRepository,
  // SettingsInteractor and their module factories are defined nowhere, and nothing asks for them.
  /**
   * A new SettingsHelper is made on every call. SettingsManager and SettingsReader therefore each
   * hold a separate helper, even within one injection.
   */
  private elrilin.tripgo.settings.SettingsHelper createSettingsHelper() {
    // The context is read from contextProvider at call time, not when the component is built.
    return com.ixtevik.android.tripplanner.settings.SettingsModule_SettingsHelperFactory.proxyProvideSettingsHelper(settingsModule, contextProvider.get());
  }
  /**
   * The manager's only input is a freshly made helper, so two managers never see the same helper
   * instance.
   */
  private com.ixtevik.android.tripplanner.settings.SettingsManager createSettingsManager() {
    return new com.ixtevik.android.tripplanner.settings.SettingsManager(createSettingsHelper());
  }
  /**
   * The inner observables come from a SettingsManager built just for this call.
   */
  private rx.functions.Func0<rx.functions.Func0<String>> createSettingsKeyObservable() {
    // The Func0 that tripKitModule's factory returns is passed on unchanged; this method adds no
    // wrapping of its own.
    return TripKitModule_SettingsKeyObservableFactory.proxyProvideSettingsKeyObservable(tripKitModule, createSettingsManager());
  }
  private com.ixtevik.android.tripplanner.settings.SettingsReader createSettingsReader() {
    // Like the manager, the reader gets its own helper, so state held in one helper is not visible
    // through the other.
    return new com.ixtevik.android.tripplanner.settings.SettingsReader(createSettingsHelper());
  }
  /**
   * These preferences come from settingsModule and the context, not from any of the
   * SharedPreferences provider fields.
   */
  private SharedPreferences settingsSharedPreferences() {
    return com.ixtevik.android.tripplanner.settings.SettingsModule_SharedPreferencesFactory.proxyProvideSharedPreferences(settingsModule, contextProvider.get());
  }
  private com.ixtevik.android.tripplanner.settings.PreferencesSettingsStore createPreferencesSettingsStore() {
    // The store wraps preferences fetched anew on each call; no store instance is ever reused.
    return new com.ixtevik.android.tripplanner.settings.PreferencesSettingsStore(settingsSharedPreferences());
  }
  /**
   * The chain runs from settings preferences to PreferencesSettingsStore to the repository
   * returned by settingsRepositoryModule. Every call rebuilds all three.
   */
  private elrilin.tripgo.settings.SettingsRepository createSettingsRepository() {
    return com.ixtevik.android.tripplanner.settings.SettingsRepositoryModule_SettingsRepositoryFactory.proxyProvideSettingsRepository(settingsRepositoryModule, createPreferencesSettingsStore());
  }
  /**
   * The order is positional: stored settings first, then the defaults from settingsDataModule,
   * then the region settings from regionSettingsModule. A new repository is made per interactor.
   */
  private elrilin.tripgo.settings.SettingsInteractor createSettingsInteractor() {
    // Only the first argument depends on the context; the defaults and the region settings come
    // from module proxies that take the module alone.
    return new elrilin.tripgo.settings.SettingsInteractor(createSettingsRepository(),
        elrilin.tripgo.data.settings.SettingsDataModule_DefaultSettingsFactory.proxyProvideDefaultSettings(settingsDataModule),
        elrilin.tripgo.data.settings.RegionSettingsModule_RegionSettingsFactory.proxyProvideRegionSettings(regionSettingsModule));
  }
  // GoogleAnalyticsEventLogger, EventLogger and AnalyticsModule_EventLoggerFactory are defined
  // nowhere; the app tracks its events through EventTracker.
  /**
   * The logger receives googleAnalyticsTrackerProvider through dagger.internal.DoubleCheck.lazy, not the tracker
   * itself. That field must already be set when this runs.
   */
  private com.ixtevik.android.tripplanner.analytics.GoogleAnalyticsEventLogger createGoogleAnalyticsEventLogger() {
    // DoubleCheck.lazy defers the tracker until the logger first calls get() and returns that same
    // tracker on later calls. Because each call here makes a new Lazy, two loggers share a tracker
    // only if the provider itself returns one.
    return new com.ixtevik.android.tripplanner.analytics.GoogleAnalyticsEventLogger(dagger.internal.DoubleCheck.lazy(googleAnalyticsTrackerProvider));
  }
  /**
   * The logger built here is handed to analyticsModule, and whatever that module returns is the
   * EventLogger callers get.
   */
  private com.ixtevik.android.tripplanner.analytics.EventLogger createEventLogger() {
    // A new GoogleAnalyticsEventLogger is built for every EventLogger request.
    return com.ixtevik.android.tripplanner.analytics.AnalyticsModule_EventLoggerFactory.proxyProvideEventLogger(analyticsModule, createGoogleAnalyticsEventLogger());
  }
  // LocationCache, LocationHelper and LocationSearch are defined nowhere (their factories are
  // excluded for that reason), and nothing asks for them.
  private LocationCache createLocationsFactory() {
    // All three location methods pass appModule and the context read at call time; the cache and
    // the helper take nothing else.
    return LocationCacheFactory.provideLocationCache(appModule, contextProvider.get());
  }
  private LocationHelper createLocationsSource() {
    return LocationHelperFactory.provideLocationHelper(appModule, contextProvider.get());
  }
  private LocationSearch createLocationsRepository() {
    // The search also gets a Gson built by GsonFactory on each call and whatever mapHelper.get()
    // returns at that moment, so mapHelper must be set first.
    return LocationSearchFactory.provideLocationSearch(appModule, contextProvider.get(), GsonFactory.provideGson(appModule), mapHelper.get());
  }
}
