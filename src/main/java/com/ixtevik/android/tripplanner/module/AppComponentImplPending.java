package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragmentInjector;
import com.ixtevik.android.tripplanner.map.MapView;
import com.ixtevik.android.tripplanner.map.MapViewFactory;
import com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer;
import com.ixtevik.android.tripplanner.realtime.RealTimeChoreographerFactory;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModel;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelCreator;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelModule;
import com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper;
import elrilin.tripgo.data.locations.LocationSources.LocationCache;
import elrilin.tripgo.data.locations.LocationSources.LocationHelper;
import elrilin.tripgo.data.locations.LocationSources.LocationSearch;
import elrilin.tripgo.servicedetails.ServiceDetailsFactory;
import elrilin.tripgo.servicedetails.ServiceDetailsLoader;
import elrilin.tripgo.servicedetails.ServiceMapPresenter;
import elrilin.tripgo.servicedetails.ServiceRepository;
import elrilin.tripgo.servicedetails.ServiceRepositoryBase;
import elrilin.tripgo.servicedetails.ServiceRepositoryCaster;
import elrilin.tripgo.servicedetails.ServiceStopMapFragment;
import elrilin.tripgo.servicedetails.ServiceStopMapFragmentInjector;
import elrilin.tripgo.servicedetails.ServiceStopsSaver;
import elrilin.tripgo.settings.SettingsRepository;

/**
 * The first commit's older component pieces that no file can use: each names types that are
 * defined nowhere, and nothing in the app asks for what it provides. Their working counterparts, where
 * the app has one, are in AppComponentImpl. This file is excluded from the build (excluded-sources.txt)
 * and does not compile on its own.
 */
final class AppComponentImplPending {
  // ServiceStopMapFragment, ServiceMapPresenter, MapViewFactory and TripKitEvents are defined nowhere:
  // nothing can open or inject this map (the service's stops show in ServiceMapPagerActivity).
  /**
   * One instance serves a single ServiceStopMapFragment graph. The real-time view model factory is
   * cached per instance (337), while the other objects are rebuilt per call.
   */
  private final class ServiceStopMapFragmentSubcomponent implements ServiceStopMapComponent {
    private final ServiceRepositoryCaster serviceRepositoryCaster;
    private Provider<MapView> mapViewProvider;
    private Provider<RealTimeChoreographer> realTimeChoreographerProvider;
    private Provider<RealTimeViewModel> provideViewProvider;
    private Provider<RealTimeViewModelFactory> provideViewModelFactoryProvider;

    private ServiceStopMapFragmentSubcomponent() {
      // The caster lives as long as this subcomponent. Every ServiceRepository built by
      // getServiceRespository() shares it.
      this.serviceRepositoryCaster=new ServiceRepositoryCaster();

      // Runs in the constructor so every Provider field is set before inject() can be called.
      initialize();
    }

    private rx.Observable<Location> getRxLocationDataStore() {
      // This builds the location value at once from the root component's store. The
      // NotificationService and AppIndexingResolver subcomponents instead keep a provider from
      // LocationObservableFactory.create, which defers building until get().
      return LocationObservableFactory.provideLocationObservable(AppComponentImpl.this.locationDataModule, AppComponentImpl.this.provideLocationsStore());
    }

    private StopFinder getTripGoCache() {
      return new StopFinder(AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule), TripKitEventsFactory.provideTripKitEvents(AppComponentImpl.this.tripKitModule));
    }

    private ServiceStopsSaver getContentQueryHelper() {
      return new ServiceStopsSaver(AppComponentImpl.this.contextProvider.get(), new WheelchairStatusMapper());
    }

    /**
     * Each call constructs a new ServiceStopsSaver and ServiceRepositoryBase, both using the root
     * Context.
     */
    private ServiceRepositoryBase getContentInteractor() {
      return new ServiceRepositoryBase(AppComponentImpl.this.contextProvider.get(), getContentQueryHelper());
    }

    private ServiceRepository getServiceRespository() {
      return ServiceDetailsFactory.provideServiceDetailsFrom(serviceRepositoryCaster, getContentInteractor());
    }

    private ServiceDetailsLoader getServiceDetailsLoader() {
      return new ServiceDetailsLoader(getServiceRespository());
    }

    private ServiceMapPresenter getServiceMapPresenter() {
      return new ServiceMapPresenter(AppComponentImpl.this.contextProvider.get(), getServiceDetailsLoader(), AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule), getTripGoCache());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // These four providers each take the one before as an argument. They must be assigned in
      // this order; moving a line up would pass a still-null field into the factory.
      this.mapViewProvider = MapViewFactory.create(AppComponentImpl.this.resourcesProvider);
      this.realTimeChoreographerProvider = RealTimeChoreographerFactory.create(realTimeProvider);
      this.provideViewProvider = RealTimeViewModelCreator.create(realTimeChoreographerProvider);
      // Wrapping in DoubleCheck.provider means the RealTimeViewModelFactory is built on the first
      // get() and then reused for later get() calls on this subcomponent instance. The three
      // providers it is built from are not wrapped, so each of those is evaluated again only when
      // that first build happens.
      this.provideViewModelFactoryProvider = DoubleCheck.provider(RealTimeViewModelModule.provide(provideViewProvider));
    }

    private ServiceStopMapFragment injectFragment(ServiceStopMapFragment arg0) {
      // Members declared through LocationEnhancedMapFragmentInjector are set before the fragment's
      // own members. The bus is set at both levels, first at 343 and again at 350.
      LocationEnhancedMapFragmentInjector.injectLocationObservable(arg0, getRxLocationDataStore());
      LocationEnhancedMapFragmentInjector.injectErrorReporter(arg0, tripGoApiProvider.get());
      LocationEnhancedMapFragmentInjector.injectBus(arg0, eventBus.get());
      ServiceStopMapFragmentInjector.injectTripKit(arg0, AppConfigFactory.proxyProvideAppConfig(tripKitModule));
      // DoubleCheck.lazy defers building the MapView until the fragment first calls get() on the
      // Lazy, and then keeps that one instance. Each injection gets its own Lazy, so two fragments
      // never share a MapView through this path.
      ServiceStopMapFragmentInjector.injectMapView(arg0, DoubleCheck.lazy(mapViewProvider));
      ServiceStopMapFragmentInjector.injectViewModelFactory(arg0, provideViewModelFactoryProvider.get());
      // getTripGoCache() returns a new StopFinder on every call. The instance injected here and
      // the one handed to getServiceMapPresenter() at 349 are separate objects with separate
      // state.
      ServiceStopMapFragmentInjector.injectStopFinder(arg0, getTripGoCache());
      ServiceStopMapFragmentInjector.injectErrorHandler(arg0, tripGoApiProvider.get());
      ServiceStopMapFragmentInjector.injectStopState(arg0, getServiceMapPresenter());
      ServiceStopMapFragmentInjector.injectBus(arg0, eventBus.get());
      return arg0;
    }

    @Override
    public void inject(ServiceStopMapFragment serviceStopMapFragment) {
      injectFragment(serviceStopMapFragment);
    }
  }
  @Override
  public ServiceStopMapComponent serviceStopMapComponent() {
    return new ServiceStopMapFragmentSubcomponent();
  }
  // SettingsHelper, SettingsManager, SettingsReader, PreferencesSettingsStore, SettingsRepository,
  // SettingsInteractor and their module factories are defined nowhere, and nothing asks for them.
  /**
   * A new SettingsHelper is made on every call. SettingsManager and SettingsReader therefore each
   * hold a separate helper, even within one injection.
   */
  private elrilin.tripgo.settings.SettingsHelper createSettingsHelper() {
    return com.ixtevik.android.tripplanner.settings.SettingsModule_SettingsHelperFactory.proxyProvideSettingsHelper(settingsModule, contextProvider.get());
  }
  private com.ixtevik.android.tripplanner.settings.SettingsManager createSettingsManager() {
    return new com.ixtevik.android.tripplanner.settings.SettingsManager(createSettingsHelper());
  }
  /**
   * The inner observables come from a SettingsManager built just for this call.
   */
  private rx.functions.Func0<rx.functions.Func0<String>> createSettingsKeyObservable() {
    return TripKitModule_SettingsKeyObservableFactory.proxyProvideSettingsKeyObservable(tripKitModule, createSettingsManager());
  }
  private com.ixtevik.android.tripplanner.settings.SettingsReader createSettingsReader() {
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
    return new com.ixtevik.android.tripplanner.analytics.GoogleAnalyticsEventLogger(dagger.internal.DoubleCheck.lazy(googleAnalyticsTrackerProvider));
  }
  /**
   * The logger built here is handed to analyticsModule, and whatever that module returns is the
   * EventLogger callers get.
   */
  private com.ixtevik.android.tripplanner.analytics.EventLogger createEventLogger() {
    return com.ixtevik.android.tripplanner.analytics.AnalyticsModule_EventLoggerFactory.proxyProvideEventLogger(analyticsModule, createGoogleAnalyticsEventLogger());
  }
  // LocationCache, LocationHelper and LocationSearch are defined nowhere (their factories are
  // excluded for that reason), and nothing asks for them.
  private LocationCache createLocationsFactory() {
    return LocationCacheFactory.provideLocationCache(appModule, contextProvider.get());
  }
  private LocationHelper createLocationsSource() {
    return LocationHelperFactory.provideLocationHelper(appModule, contextProvider.get());
  }
  private LocationSearch createLocationsRepository() {
    return LocationSearchFactory.provideLocationSearch(appModule, contextProvider.get(), GsonFactory.provideGson(appModule), mapHelper.get());
  }
}
