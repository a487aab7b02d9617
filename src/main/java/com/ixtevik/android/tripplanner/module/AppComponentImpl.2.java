package com.ixtevik.android.tripplanner.module;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import com.ixtevik.android.tripplanner.activity.QrCodeViewerActivity;
import com.ixtevik.android.tripplanner.activity.QrCodeViewerActivityInjector;
import com.ixtevik.android.tripplanner.analytics.EventTrackerFactory;
import com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModel;
import com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModelFactory;
import com.ixtevik.android.tripplanner.mapsupport.TripSegmentFilter;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;
import com.ixtevik.android.tripplanner.database.LocationsCacheEvictor;
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.favorites.SqliteFavoriteRepository;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.mybookings.BookingPurchaseValidator;
import com.ixtevik.android.tripplanner.onboarding.DefaultPagePositionSource;
import com.ixtevik.android.tripplanner.onboarding.FragmentProvider;
import com.ixtevik.android.tripplanner.onboarding.PageFragmentFactory;
import com.ixtevik.android.tripplanner.onboarding.PagePositionSource;
import com.ixtevik.android.tripplanner.prefs.ResourcesPreferencesHelper;
import com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesFragment;
import com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesInjector;
import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository;
import com.ixtevik.android.tripplanner.privatevehicles.viewmodel.PrivateVehiclesViewModel;
import com.ixtevik.android.tripplanner.search.SearchLocationActivity;
import com.ixtevik.android.tripplanner.search.SearchLocationFragment;
import com.ixtevik.android.tripplanner.search.SearchTaskCaster;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragment;
import com.ixtevik.android.tripplanner.shortcut.ShortcutHelper;
import com.ixtevik.android.tripplanner.view.DrawableStrategyProvider;
import com.elrilin.android.tripgo.deeplink.AppIndexing;
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier;
import com.elrilin.android.tripgo.deeplink.DepartureLabelFormatter;
import com.elrilin.android.tripgo.deeplink.TimeTagRefresher;
import com.elrilin.android.tripkit.booking.AuthApi;
import com.elrilin.android.tripkit.booking.AuthApiFactory;
import com.elrilin.android.tripkit.booking.AuthProviderStore;
import com.elrilin.android.tripkit.booking.BookingApi;
import com.elrilin.android.tripkit.booking.BookingApiModule;
import com.elrilin.android.tripkit.booking.BookingModule;
import com.elrilin.android.tripkit.booking.BookingRepositoryModule;
import com.elrilin.android.tripkit.booking.BookingService;
import com.elrilin.android.tripkit.booking.BookingServiceFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import elrilin.tripgo.condition.Condition;
import elrilin.tripgo.data.alerts.AlertSyncDao;
import elrilin.tripgo.data.alerts.StopRelationDao;
import elrilin.tripgo.data.network.ServiceFactory;
import elrilin.tripgo.data.location.LocationObservableFactory;
import elrilin.tripgo.data.location.RepositoryFactory;
import elrilin.tripgo.data.location.SensorStoreFactory;
import elrilin.tripgo.data.locations.LocationSources.LocationCache;
import elrilin.tripgo.data.locations.LocationSources.LocationHelper;
import elrilin.tripgo.data.locations.LocationSources.LocationSearch;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.data.modeprefs.ModeInclusionModule;
import elrilin.tripgo.data.modeprefs.ModeInclusionStore;
import elrilin.tripgo.data.modeprefs.ModeMinimizedModule;
import elrilin.tripgo.data.modeprefs.PlaceRepositoryProviderFactory;
import elrilin.tripgo.data.modeprefs.PreferencesProviderFactory;
import elrilin.tripgo.data.modeprefs.RepositoryProviderFactory;
import elrilin.tripgo.data.storage.LocalDataStore;
import elrilin.tripgo.data.storage.PersonalDataProvider;
import elrilin.tripgo.data.storage.ProvideSharedPreferencesFactory;
import elrilin.tripgo.data.storage.ProvideStoreFactory;
import elrilin.tripgo.data.userinfo.AnalyticsDependencyFactory;
import elrilin.tripgo.data.userinfo.UserInfoStoreFactory;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.favorites.FavoriteWithLocationExistsRepository;
import elrilin.tripgo.location.LocationAvailabilityChecker;
import elrilin.tripgo.agenda.sources.GlobalSettingsFactory;
import elrilin.tripgo.agenda.sources.SettingsBundle;
import elrilin.tripgo.agenda.sources.SettingsLookupFactory;
import elrilin.tripgo.agenda.sources.SettingsProviderFactory;
import elrilin.tripgo.agenda.sources.TransferTimeSettingsFactory;
import elrilin.tripgo.agenda.sources.UnitSettingsFactory;
import elrilin.tripgo.settings.PreferenceSource;
import elrilin.tripgo.settings.PreferredTransferTimeRepository;
import elrilin.tripgo.w.Clock;
import elrilin.tripgo.settings2.SettingsToggles;
import elrilin.tripgo.repository.TransitModeLocalSource;
import elrilin.tripgo.repository.TransitModeRepository;
import elrilin.tripkit.account.data.AccountLoaderFactory;
import elrilin.tripkit.account.data.AccountModule;
import elrilin.tripkit.account.data.AccountPreferencesFactory;
import elrilin.tripkit.account.data.AccountRepositoryFactory;
import elrilin.tripkit.account.domain.AccountService;
import elrilin.tripkit.account.domain.AccountStore;

// Dagger component implementation wiring the app's modules and subcomponents.
public final class AppComponentImpl implements AppComponent {
  /**
   * Providers are called inside each create method, so values such as the Context are fetched when
   * an object is built, not when the component is constructed.
   */
  private Provider<ErrorListener> tripGoApiProvider;

  private Provider<Context> contextProvider;

  private Provider<TripGoDatabase2> tripGoDatabase;

  private Provider<SqliteFavoriteRepository> favoritesManagerProvider;

  private Provider<FavoriteRepository> favoritesRepositoryProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<com.google.android.gms.analytics.Tracker> analyticsTrackerProvider2;

  private Provider<EventTrackerFactory> analyticsProvider2;

  private Provider<AndroidBindingModule_OnboardingActivity.Builder.Factory>
      onboardingActivityBuilderProvider;

  /**
   * Module fields are final and set once. Every factory call below passes the same module instance
   * for the component's whole life.
   */
  private final AppModule appModule;

  private final TripKitModule bookingModule;

  private final TripKitClientModule networkModule;

  private final ModeInclusionModule dataGatewayModule;

  private final ModeMinimizedModule geocodingSourceModule;

  private final BookingModule bookingModule2;

  private final AccountModule accountModule2;

  private final TransferTimeSettingsFactory routingModule;

  private final PersonalDataProvider preferencesModule2;

  private final class SettingsParentFragmentSubcomponentBuilder
      implements AndroidBindingModule_SettingsParentFragment.Builder.Factory {
    @Override
    public AndroidBindingModule_SettingsParentFragment.Builder create(
        SettingsParentFragment instance) {
      // A null fragment is rejected here with a NullPointerException, before any subcomponent is
      // built.
      Preconditions.checkNotNull(instance);
      return new SettingsParentFragmentInjectorImpl(instance);
    }
  }

  private final class AlarmScheduleServiceSubcomponentBuilder
      implements AlarmScheduleServiceBindingModule.Builder.Factory {
    @Override
    public AlarmScheduleServiceBindingModule.Builder create(
        AlarmScheduleService instance) {
      Preconditions.checkNotNull(instance);
      return new AlarmScheduleServiceSubcomponent(instance);
    }
  }

  private final class SearchLocationActivityBuilder
      implements AndroidBindingModule_SearchLocationActivity.Builder.Factory {
    @Override
    public AndroidBindingModule_SearchLocationActivity.Builder create(
        SearchLocationActivity instance) {
      Preconditions.checkNotNull(instance);
      // Each create call builds fresh geocoding module instances, so nothing held in those modules
      // is shared between two SearchLocationActivity instances.
      return new SearchLocationActivitySubcomponentImpl(
          new elrilin.tripgo.data.geocoding.GeocoderModule(),
          new elrilin.tripgo.data.geocoding.GeocodingApiModule(),
          instance);
    }
  }

  private final class HomeFragmentSubcomponentBuilder
      implements AndroidBindingModule_HomeFragment.Builder.Factory {
    @Override
    public AndroidBindingModule_HomeFragment.Builder create(
        HomeFragment instance) {
      Preconditions.checkNotNull(instance);
      // Fresh geocoding and routing module instances per fragment, as in the builder above.
      // Nothing held in those modules carries over between HomeFragment instances.
      return new HomeFragmentSubcomponent(
          new elrilin.tripgo.data.geocoding.GeocoderModule(),
          new elrilin.tripgo.data.geocoding.GeocodingApiModule(),
          new RoutingPrefsModule(),
          instance);
    }
  }

  private final class CommonIntentsResolverActivityBuilder
      implements AndroidBindingModule_CommonIntentsResolverActivity.Builder.Factory {
    @Override
    public AndroidBindingModule_CommonIntentsResolverActivity.Builder create(
        CommonIntentsResolverActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CommonIntentsResolverActivityInjector(
          new RoutingPrefsModule(),
          new elrilin.tripgo.data.geocoding.GeocoderModule(),
          new elrilin.tripgo.data.geocoding.GeocodingApiModule(),
          instance);
    }
  }

  private final class SearchLocationFragmentBuilder
      implements AndroidBindingModule_SearchLocationFragment.Builder.Factory {
    @Override
    public AndroidBindingModule_SearchLocationFragment.Builder create(
        SearchLocationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchLocationFragmentInjector(
          new elrilin.tripgo.data.places.PlacesModule(),
          new SearchTaskCaster(),
          instance);
    }
  }

  private final class QrCodeViewerActivitySubcomponentImpl implements QrCodeViewerActivitySubcomponent {
    private BookingPurchaseValidator createMyBookingsPresenter() {
      return new BookingPurchaseValidator(new CurrentTimeSupplier());
    }

    private BookingConfirmationViewModel createQrViewerPresenter() {
      // The presenter gets its own CurrentTimeSupplier, and the validator inside it gets another.
      // Both are new on every inject.
      return BookingConfirmationViewModelFactory.newInstance(provideResources(), new CurrentTimeSupplier(), createMyBookingsPresenter());
    }

    @Override
    public void inject(QrCodeViewerActivity activity) {
      // The instance returned by injectQrViewer is not needed here; injection works on the
      // activity passed in.
      injectQrViewer(activity);
    }

    private QrCodeViewerActivity injectQrViewer(QrCodeViewerActivity instance) {
      // A presenter is built per inject call, so injecting the same activity twice hands it two
      // different presenter instances.
      QrCodeViewerActivityInjector.injectPresenter(instance, createQrViewerPresenter());
      return instance;
    }
  }

  private final class PrivateVehiclesFragmentSubcomponent implements PrivateVehiclesComponent {
    /**
     * One module instance lives as long as this subcomponent and is reused by every
     * createVehicleManager call. The vehicle manager itself is still built anew on each call.
     */
    private final PrivateVehicleModule createPrivateVehiclesPresenter = new PrivateVehicleModule();

    private PrivateVehiclesViewModel createVehiclePresenter() {
      return new PrivateVehiclesViewModel(createVehicleManager());
    }

    public VehicleRepository createVehicleManager() {
      return PrivateVehicleModuleFactory.proxyProvidePrivateVehicleManager(createPrivateVehiclesPresenter, contextProvider.get(), cacheStore.get());
    }

    @Override
    public void inject(PrivateVehiclesFragment fragment) {
      injectFragment(fragment);
    }

    private PrivateVehiclesFragment injectFragment(PrivateVehiclesFragment instance) {
      // A new view model, and with it a new vehicle manager, is built on each inject call. Nothing
      // is kept between calls.
      PrivateVehiclesInjector.setPrivateVehiclesViewModel(instance, createVehiclePresenter());
      return instance;
    }
  }
  /**
   * Not cached: each call builds a new filter and a new booking helper for it.
   */
  private TripSegmentFilter createSettingsStore2() {
    return new TripSegmentFilter(createBookingHelper());
  }

  private DrawableStrategyProvider createViewHelper() {
    return new DrawableStrategyProvider(provideResources());
  }

  private ShortcutHelper createShortcutManager() {
    return ShortcutManagerFactory.provideShortcutManager(appModule, contextProvider.get(), provideSharedPreferences());
  }

  private FavoriteWithLocationExistsRepository createGeocoder() {
    // Takes the FavoriteRepository binding, not the SQLite repository held in
    // favoritesManagerProvider.
    return FavoriteTripsStoreFactory.provideFavoriteTripsStore(appModule, contextProvider.get(), favoritesRepositoryProvider.get());
  }

  private SharedPreferences createSharedPreferences2() {
    // These preferences come from dataGatewayModule, not provideSharedPreferences(). The mode
    // inclusion store and the settings helpers below need not read the same store.
    return PreferencesProviderFactory.provideSharedPreferences(dataGatewayModule, contextProvider.get());
  }

  private ModeInclusionStore createSettingsSource() {
    return new ModeInclusionStore(createSharedPreferences2(), provideResources());
  }

  private AuthApi createAuthApi() {
    // Asks provideClient for a client on every call. Whether the auth and booking APIs end up on
    // one shared client depends on that factory, not on this component.
    return AuthApiFactory.provideAuthApi(bookingModule2, TripKitClientFactory.provideClient(networkModule));
  }

  private BookingService bookingRepository() {
    return BookingServiceFactory.provideBookingService(bookingModule2, createAuthApi());
  }

  private BookingApi createBookingApi() {
    return BookingApiModule.provideBookingApi(bookingModule2, TripKitClientFactory.provideClient(networkModule));
  }

  private AuthProviderStore createBookingService() {
    return BookingRepositoryModule.provideAuthProviderStore(bookingModule2, createBookingApi());
  }

  private SharedPreferences createAccountPreferences() {
    return AccountPreferencesFactory.provideAccountPreferences(accountModule2, contextProvider.get());
  }

  private AccountStore accountApi() {
    // accountApi and accountService each call createAccountPreferences separately, so each gets
    // the result of its own provideAccountPreferences call.
    return AccountLoaderFactory.provideAccountStore(accountModule2, TripKitClientFactory.provideClient(networkModule), createAccountPreferences());
  }

  private AccountService accountService() {
    return AccountRepositoryFactory.provideAccountService(accountModule2, createAccountPreferences());
  }

  private LocationsCacheEvictor createVehicleDataStore() {
    return new LocationsCacheEvictor(tripGoApiProvider.get());
  }

  private com.google.android.gms.common.api.GoogleApiClient createGoogleApiClient() {
    return GoogleApiClientFactory.provideGoogleApiClient(appModule, contextProvider.get());
  }

  private AppIndexing createLocationClient() {
    // A new Google API client is created for every AppIndexing built here.
    return TripGoClientFactory.provideTripGoClient(appModule, contextProvider.get(), createGoogleApiClient());
  }

  private StopRelationDao createLocationStore() {
    // This DAO and the one from createLocationSource both come from the same tripGoDatabase
    // provider. Whether they share one database instance is up to that provider.
    return LocationDaoFactory.provideLocationDao(appModule, tripGoDatabase.get());
  }

  private AlertSyncDao createLocationSource() {
    return TripGoDataFactory.provideTripGoData(appModule, tripGoDatabase.get());
  }

  private TimeTagRefresher createLocationProvider() {
    // Each service gets its own CurrentTimeSupplier.
    return TripGoServiceFactory.provideTripGoService(appModule, new CurrentTimeSupplier());
  }

  private DepartureLabelFormatter createNetworkMonitor() {
    return TripGoHelperFactory.provideTripGoHelper(appModule, contextProvider.get());
  }

  private PreferredTransferTimeRepository createSettingsRepository2() {
    return UnitSettingsFactory.provideUnitSettings(routingModule, provideResources(), provideSharedPreferences());
  }

  private TransitModeLocalSource createFavoritesPreferences() {
    return PlaceRepositoryProviderFactory.providePlaceRepository(geocodingSourceModule, contextProvider.get());
  }

  private TransitModeRepository createFavoritesStore() {
    // A new ModeInclusionStore, with its own preferences lookup, is built for every repository.
    return RepositoryProviderFactory.create(dataGatewayModule, createSettingsSource());
  }

  private SharedPreferences createStatsPreferences() {
    return ProvideSharedPreferencesFactory.provideSharedPreferencesFrom(preferencesModule2, contextProvider.get());
  }

  private LocalDataStore createStatsStore() {
    // The stats chain is rebuilt from the bottom on every call: preferences, then this store, then
    // the toggles in createStatsRepository.
    return new LocalDataStore(createStatsPreferences());
  }

  private SettingsToggles createStatsRepository() {
    return ProvideStoreFactory.provideStoreFrom(preferencesModule2, createStatsStore());
  }

  private elrilin.tripgo.analytics.AnalyticsService createAnalyticsTracker() {
    // The analytics dependency is wrapped in DoubleCheck.lazy, so it is not built until the
    // service first calls get(), and later gets on that same Lazy return the first instance. A new
    // Lazy is made on every call here, so two services built by this method never share one.
    return UserInfoStoreFactory.provideAnalyticsService(alertStore, contextProvider.get(), DoubleCheck.lazy(AnalyticsDependencyFactory.create()));
  }

  private elrilin.tripgo.location.LocationRepository createTripFetcher() {
    // Each repository gets its own new Clock.
    return RepositoryFactory.provideRepository(locationDataModule2, locationObservable, new Clock());
  }

  private elrilin.tripgo.settings.WalkingSpeedProvider createSettingsLoader() {
    return GlobalSettingsFactory.provideGlobalSettings(routingModule2, provideResources(), provideSharedPreferences());
  }

  private elrilin.tripgo.settings.CyclingSpeedProvider createSettingsWriter() {
    return SettingsProviderFactory.provideSettings(routingProvider, provideResources(), provideSharedPreferences());
  }

  private ResourcesPreferencesHelper createPlacesHelper() {
    return new ResourcesPreferencesHelper(provideResources(), provideSharedPreferences());
  }

  private SettingsBundle createSettingsManager2() {
    // All five collaborators are built on every call. Two calls yield two independent bundles,
    // each with its own helpers.
    return new SettingsBundle(createSettingsLoader(), createSettingsWriter(), createBookingHelper(), createSettingsRepository2(), createPlacesHelper());
  }

  private PreferenceSource createSettingsController() {
    return SettingsLookupFactory.provideLookup(networkModule2, createSettingsManager2());
  }

  private rx.Observable<Location> createLocationObservable() {
    return LocationObservableFactory.provideLocationObservable(locationDataModule2, provideLocationsStore());
  }

  private ContentResolver createContentResolver() {
    return ContentResolverFactory.provideContentResolver(appModule, contextProvider.get());
  }

  private Condition createTripCache() {
    return ServiceFactory.provideService(departuresStore, contextProvider.get());
  }

  private LocationAvailabilityChecker createTripStore() {
    return SensorStoreFactory.provideSensorStore(locationDataModule2, contextProvider.get());
  }

  private LocationCache createLocationsFactory() {
    return LocationCacheFactory.provideLocationCache(appModule, contextProvider.get());
  }

  private LocationHelper createLocationsSource() {
    return LocationHelperFactory.provideLocationHelper(appModule, contextProvider.get());
  }

  private LocationSearch createLocationsRepository() {
    return LocationSearchFactory.provideLocationSearch(appModule, contextProvider.get(), GsonFactory.provideGson(appModule), mapHelper.get());
  }

  private PagePositionSource createOnboardingPresenter() {
    return OnboardingViewFactory.provideOnboardingView(alternativesModule, new DefaultPagePositionSource());
  }

  private FragmentProvider createOnboardingView() {
    return OnboardingPresenterFactory.provideOnboardingPresenter(alternativesModule, new PageFragmentFactory());
  }
}
