package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import com.ixtevik.android.tripplanner.activity.CustomBookingActivity;
import com.ixtevik.android.tripplanner.activity.CustomBookingActivityMembersInjector;
import com.ixtevik.android.tripplanner.activity.QrCodeViewerActivity;
import com.ixtevik.android.tripplanner.activity.QrCodeViewerActivityMembersInjector;
import com.ixtevik.android.tripplanner.analytics.AnalyticsEventTracker;
import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingRepository;
import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragment;
import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragmentInjector;
import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverViewModel;
import com.ixtevik.android.tripplanner.appindexingresolver.DeepLinkRepository;
import com.ixtevik.android.tripplanner.appindexingresolver.ParceledUrlResolver;
import com.ixtevik.android.tripplanner.appindexingresolver.SavedTripRepository;
import com.ixtevik.android.tripplanner.appindexingresolver.StopFinderApiFactory;
import com.ixtevik.android.tripplanner.appindexingresolver.StopFinderModule;
import com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModel;
import com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModelFactory;
import com.ixtevik.android.tripplanner.cities.CityPickerFragment;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;
import com.ixtevik.android.tripplanner.creditsources.CreditSourceFactory;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivityMembersInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersListViewModel;
import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.favorites.FavoritesRepository;
import com.ixtevik.android.tripplanner.feedback.FeedbackContext;
import com.ixtevik.android.tripplanner.feedback.FeedbackContextFactory;
import com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragment;
import com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragmentMembersInjector;
import com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragmentInjector;
import com.ixtevik.android.tripplanner.locationdetails.AppLinkResolver;
import com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel;
import com.ixtevik.android.tripplanner.locationdetails.ViewLocationFragment;
import com.ixtevik.android.tripplanner.locationdetails.ViewLocationFragmentSetters;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.map.MapView;
import com.ixtevik.android.tripplanner.map.MapViewFactory;
import com.ixtevik.android.tripplanner.map.SelectedTripRepository;
import com.ixtevik.android.tripplanner.mybookings.BookingPurchaseValidator;
import com.ixtevik.android.tripplanner.distance.LocationDistanceFormatter;
import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;
import com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesFragment;
import com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesFragmentMembersInjector;
import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository;
import com.ixtevik.android.tripplanner.privatevehicles.presentation.VehicleListViewModel;
import com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer;
import com.ixtevik.android.tripplanner.realtime.RealTimeChoreographerFactory;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModel;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelCreator;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelModule;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.service.AlarmScheduleServiceMembersInjector;
import com.ixtevik.android.tripplanner.service.NotificationService;
import com.ixtevik.android.tripplanner.service.NotificationServiceMembersInjector;
import com.ixtevik.android.tripplanner.service.SingleHitRealTimeCheckService;
import com.ixtevik.android.tripplanner.service.SingleHitRealTimeCheckServiceMembersInjector;
import com.ixtevik.android.tripplanner.service.TripRouteFetcher;
import com.ixtevik.android.tripplanner.service.TripRouteFetcherFactory;
import com.ixtevik.android.tripplanner.settings.PreferencesModule;
import com.ixtevik.android.tripplanner.settings.SettingsModule;
import com.ixtevik.android.tripplanner.trip.core.TripStore;
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity;
import com.ixtevik.android.tripplanner.tripresult.TripResultActivityMembersInjector;
import com.ixtevik.android.tripplanner.tripresult.TripResultInjector;
import com.ixtevik.android.tripplanner.tripresult.WheelchairIconMapper;
import com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper;
import com.ixtevik.android.tripplanner.util.PackageChecker;
import com.ixtevik.android.tripplanner.util.ScheduledStopLoader;
import com.ixtevik.android.tripplanner.util.ScheduledStopLoaderFactory;
import com.ixtevik.android.tripplanner.view.ServiceStopView;
import com.ixtevik.android.tripplanner.view.ServiceStopViewInjector;
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier;
import com.elrilin.android.tripgo.deeplink.DeepLinkQueryProvider;
import com.elrilin.android.tripgo.deeplink.DeepLinkQueryProviderFactory;
import com.elrilin.android.tripkit.RouteService;
import com.elrilin.android.tripkit.booking.ui.activity.BookingActivityMembersInjector;
import com.elrilin.android.tripkit.booking.ui.usecase.BookingFormLoader;
import com.elrilin.android.tripkit.booking.ui.usecase.BookingFormSubmitter;
import com.elrilin.android.tripkit.booking.ui.usecase.ClockProvider;
import com.elrilin.android.tripkit.booking.ui.usecase.FormPresenter;
import com.elrilin.android.tripkit.booking.ui.viewmodel.BookingFormPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.account.AccountProvider;
import elrilin.tripgo.alerts.RouteApi;
import elrilin.tripgo.api.TripGoApi;
import elrilin.tripgo.app.config.ConfigRepository;
import elrilin.tripgo.data.prefs.OnboardingPrefsProvider;
import elrilin.tripgo.data.prefs.SelectedCityFactory;
import elrilin.tripgo.data.mappref.MapDataFactory;
import elrilin.tripgo.data.geocoding.GeocoderModule;
import elrilin.tripgo.data.geocoding.GeocodingApiModule;
import elrilin.tripgo.data.location.LocationClientFactory;
import elrilin.tripgo.data.location.LocationDataModule;
import elrilin.tripgo.data.location.LocationObservableFactory;
import elrilin.tripgo.data.location.LocationProviderFactory;
import elrilin.tripgo.data.location.RepositoryFactory;
import elrilin.tripgo.data.locations.bikepods.BikePodsRepository;
import elrilin.tripgo.data.locations.carpods.CarPodLocationRepository;
import elrilin.tripgo.data.stops.StopFinderApi;
import elrilin.tripgo.data.stops.StopFinderRepositoryFactory;
import elrilin.tripgo.data.stops.StopRepositoryFactory;
import elrilin.tripgo.location.LocationProvider;
import elrilin.tripgo.location.LocationRepository;
import elrilin.tripgo.servicedetails.ServiceDetailsFactory;
import elrilin.tripgo.servicedetails.ServiceDetailsLoader;
import elrilin.tripgo.servicedetails.ServiceMapPagerActivity;
import elrilin.tripgo.servicedetails.ServiceMapPagerActivityInjector;
import elrilin.tripgo.servicedetails.ServiceMapPresenter;
import elrilin.tripgo.servicedetails.ServiceRepository;
import elrilin.tripgo.servicedetails.ServiceRepositoryBase;
import elrilin.tripgo.servicedetails.ServiceRepositoryCaster;
import elrilin.tripgo.servicedetails.ServiceStopMapFragment;
import elrilin.tripgo.servicedetails.ServiceStopMapFragmentInjector;
import elrilin.tripgo.servicedetails.ServiceStopsSaver;
import elrilin.tripgo.stops.StopFinder;
import elrilin.tripgo.stops.StopFinderRepository;
import elrilin.tripgo.w.Clock;
import elrilin.tripgo.onboarding2.ScreenTracker;
import elrilin.tripgo.trips.TripGroupRepository;
import elrilin.tripkit.a2brouting.A2bRouter;
import elrilin.tripkit.data.RegionRepository;

// Generated component implementation; wires activities, fragments and services through nested
// subcomponents, subcomponent factories and injectors.
public final class AppComponentImpl implements AppComponent {
  /**
   * Root bindings read by the nested classes through AppComponentImpl.this. They are not final
   * because they are assigned after the module fields.
   */
  private Provider<TripGoApi> tripGoApi;
  private Provider<com.squareup.otto.Bus> eventBus;
  private Provider<Context> providesContext;
  private Provider<DatabaseHelper> cacheStore;
  private Provider<FavoritesRepository> favoritesRepository;
  private Provider<Resources> resourcesProvider;
  private Provider<TripGroupRepository> notificationManager;
  private Provider<AccountProvider> provideAccountProvider;
  private Provider<RouteApi> realTimeProvider;
  private Provider<AnalyticsEventTracker> analyticsEventTrackerProvider;
  private Provider<TripStore> tripStore;
  private Provider<A2bRouter> a2bRouter;
  private Provider<RegionRepository> regionRepository;
  private Provider<RouteService> routeService;
  private Provider<ConfigRepository> configRepository;
  /**
   * Module instances kept so the nested classes can call static provide methods with them, for
   * example AppConfigFactory with bookingModule.
   */
  private final AppModule appModule;
  private final TripKitModule bookingModule;
  private final SettingsModule settingsModule;
  private final NetworkModule networkModule;
  private final LocationClientFactory dataModule;
  private final PreferencesModule preferencesModule;
  private final LocationDataModule locationDataModule;

  /**
   * Its inject() sets only the selected trip repository. The service passed to the constructor is
   * not kept.
   */
  private final class AlarmScheduleServiceSubcomponent implements AlarmScheduleServiceBindingModule.Builder {

    private AlarmScheduleServiceSubcomponent(AlarmScheduleService arg0) {
    }

    /**
     * The root provider's value is cast to SelectedTripRepository. A binding of another type fails
     * here with ClassCastException.
     */
    private AlarmScheduleService injectService(AlarmScheduleService v8) {
      AlarmScheduleServiceMembersInjector.injectSelectedTripRepository(v8,
          (SelectedTripRepository) AppComponentImpl.this.selectedTripRepository.get());
      return v8;
    }

    @Override
    public void inject(AlarmScheduleService arg0) {
      this.injectService(arg0);
    }
  }

  private final class AlarmScheduleServiceSubcomponentBuilder implements
      AlarmScheduleServiceBindingModule.Builder.Factory {
    private AlarmScheduleServiceSubcomponentBuilder() {
    }

    @Override
    public AlarmScheduleServiceBindingModule.Builder create(AlarmScheduleService arg0) {
      // checkNotNull throws NullPointerException on a null instance, so a null never reaches the
      // subcomponent.
      Preconditions.checkNotNull(arg0);
      return new AlarmScheduleServiceSubcomponent(arg0);
    }
  }

  private final class MyPersonalDataActivitySubcomponentBuilder implements
      AndroidBindingModule_MyPersonalDataActivity.Builder.Factory {
    private MyPersonalDataActivitySubcomponentBuilder() {
    }

    @Override
    public AndroidBindingModule_MyPersonalDataActivity.Builder create(MyPersonalDataActivity arg0) {
      // Throws NullPointerException before the subcomponent is built if the activity is null.
      Preconditions.checkNotNull(arg0);
      // A new MapDataFactory is made for each created subcomponent, so no module state is shared
      // between activity instances.
      return new MyPersonalDataActivitySubcomponent(new MapDataFactory(), arg0);
    }
  }

  private final class HomeFragmentSubcomponentBuilder implements
      AndroidBindingModule_HomeFragment.Builder.Factory {
    private HomeFragmentSubcomponentBuilder() {
    }

    @Override
    public AndroidBindingModule_HomeFragment.Builder create(HomeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // New module instances on every create(). Geocoding and routing preference modules are not
      // shared between HomeFragment instances.
      return new HomeFragmentSubcomponent(new GeocoderModule(), new GeocodingApiModule(), new RoutingPrefsModule(), arg0);
    }
  }

  private final class CityPickerFragmentSubcomponentBuilder implements
      AndroidBindingModule_CityPickerFragment.Builder.Factory {
    private CityPickerFragmentSubcomponentBuilder() {
    }

    @Override
    public AndroidBindingModule_CityPickerFragment.Builder create(CityPickerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // The onboarding prefs and selected city modules are created per fragment, like the other
      // builders here.
      return new CityPickerFragmentInjector(new OnboardingPrefsProvider(), new SelectedCityFactory(), arg0);
    }
  }

  private final class CommonIntentsResolverActivityBuilder implements
      AndroidBindingModule_CommonIntentsResolverActivity.Builder.Factory {
    private CommonIntentsResolverActivityBuilder() {
    }

    @Override
    public AndroidBindingModule_CommonIntentsResolverActivity.Builder create(CommonIntentsResolverActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Same modules as HomeFragment, but in a different argument order. The constructor signature
      // decides which position is which.
      return new CommonIntentsResolverActivityInjector(new RoutingPrefsModule(), new GeocoderModule(), new GeocodingApiModule(), arg0);
    }
  }

  /**
   * Builds a new DataProvidersListViewModel on each inject() call.
   */
  private final class DataProvidersActivityInjector implements DataProvidersInjector {
    private DataProvidersListViewModel getCreditSourcesHelper() {
      return new DataProvidersListViewModel(CreditSourceFactory.getInstance());
    }

    private DataProvidersActivity injectActivity(DataProvidersActivity arg0) {
      DataProvidersActivityMembersInjector.injectProvider(arg0, getCreditSourcesHelper());
      return arg0;
    }

    @Override
    public void inject(DataProvidersActivity creditSourcesActivity) {
      injectActivity(creditSourcesActivity);
    }
  }

  private final class DisplayLocationMapFragmentInjector implements
      DisplayLocationMapComponent {
    private final MapViewModule mapViewModule;

    private DisplayLocationMapFragmentInjector(MapViewModule mapViewModuleParam) {
      this.mapViewModule=mapViewModuleParam;
    }

    private DisplayLocationMapFragment injectDisplayLocationMapFragment(DisplayLocationMapFragment arg0) {
      // The module given at construction decides which map renderer every fragment injected by
      // this instance receives.
      DisplayLocationMapFragmentMembersInjector.injectMapController(arg0, MapRendererFactory.provideMapRenderer(mapViewModule));

      return arg0;
    }

    @Override
    public void inject(DisplayLocationMapFragment displayLocationMapFragment) {
      injectDisplayLocationMapFragment(displayLocationMapFragment);
    }
  }

  /**
   * Each injection builds a new validator and view model, each with its own CurrentTimeSupplier.
   */
  private final class QrCodeViewerActivitySubcomponent implements QrCodeViewerActivityModule {
    private BookingPurchaseValidator getPurchaseValidator() {
      return new BookingPurchaseValidator(new CurrentTimeSupplier());
    }

    private BookingConfirmationViewModel getPresenter() {
      return BookingConfirmationViewModelFactory.newInstance(AppComponentImpl.this.provideResources(), new CurrentTimeSupplier(), getPurchaseValidator());
    }

    private QrCodeViewerActivity injectActivity(QrCodeViewerActivity arg0) {
      QrCodeViewerActivityMembersInjector.injectPresenter(arg0, getPresenter());
      return arg0;
    }

    @Override
    public void inject(QrCodeViewerActivity qrCodeViewerActivity) {
      injectActivity(qrCodeViewerActivity);
    }
  }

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
      return new StopFinder(AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule), TripKitEventsFactory.provideTripKitEvents(AppComponentImpl.this.bookingModule));
    }

    private ServiceStopsSaver getContentQueryHelper() {
      return new ServiceStopsSaver(AppComponentImpl.this.providesContext.get(), new WheelchairStatusMapper());
    }

    /**
     * Each call constructs a new ServiceStopsSaver and ServiceRepositoryBase, both using the root
     * Context.
     */
    private ServiceRepositoryBase getContentInteractor() {
      return new ServiceRepositoryBase(AppComponentImpl.this.providesContext.get(), getContentQueryHelper());
    }

    private ServiceRepository getServiceRespository() {
      return ServiceDetailsFactory.provideServiceDetailsFrom(serviceRepositoryCaster, getContentInteractor());
    }

    private ServiceDetailsLoader getServiceDetailsLoader() {
      return new ServiceDetailsLoader(getServiceRespository());
    }

    private ServiceMapPresenter getServiceMapPresenter() {
      return new ServiceMapPresenter(AppComponentImpl.this.providesContext.get(), getServiceDetailsLoader(), AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule), getTripGoCache());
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
      LocationEnhancedMapFragmentInjector.injectErrorReporter(arg0, tripGoApi.get());
      LocationEnhancedMapFragmentInjector.injectBus(arg0, eventBus.get());
      ServiceStopMapFragmentInjector.injectTripKit(arg0, AppConfigFactory.provideAppConfig(bookingModule));
      // DoubleCheck.lazy defers building the MapView until the fragment first calls get() on the
      // Lazy, and then keeps that one instance. Each injection gets its own Lazy, so two fragments
      // never share a MapView through this path.
      ServiceStopMapFragmentInjector.injectMapView(arg0, DoubleCheck.lazy(mapViewProvider));
      ServiceStopMapFragmentInjector.injectViewModelFactory(arg0, provideViewModelFactoryProvider.get());
      // getTripGoCache() returns a new StopFinder on every call. The instance injected here and
      // the one handed to getServiceMapPresenter() at 349 are separate objects with separate
      // state.
      ServiceStopMapFragmentInjector.injectStopFinder(arg0, getTripGoCache());
      ServiceStopMapFragmentInjector.injectErrorHandler(arg0, tripGoApi.get());
      ServiceStopMapFragmentInjector.injectStopState(arg0, getServiceMapPresenter());
      ServiceStopMapFragmentInjector.injectBus(arg0, eventBus.get());
      return arg0;
    }

    @Override
    public void inject(ServiceStopMapFragment serviceStopMapFragment) {
      injectFragment(serviceStopMapFragment);
    }
  }

  /**
   * The PrivateVehicleModule is created once per subcomponent. Every VehicleRepository it provides
   * goes through that same module instance.
   */
  private final class PrivateVehiclesFragmentSubcomponent implements
      PrivateVehiclesComponent {
    private final PrivateVehicleModule privateVehicleModule;

    public PrivateVehiclesFragmentSubcomponent() {
      this.privateVehicleModule=new PrivateVehicleModule();
    }

    public VehicleRepository getPrivateVehicleManager() {
      // Uses the root Context and cache store at the moment of the call, not when the subcomponent
      // was constructed.
      return PrivateVehicleModuleFactory.proxyProvidePrivateVehicleManager(privateVehicleModule, AppComponentImpl.this.providesContext.get(), AppComponentImpl.this.cacheStore.get());
    }

    private VehicleListViewModel getPrivateVehiclePresenter() {
      return new VehicleListViewModel(getPrivateVehicleManager());
    }

    private PrivateVehiclesFragment injectFragment(PrivateVehiclesFragment arg0) {
      PrivateVehiclesFragmentMembersInjector.injectPrivateVehiclesViewModel(arg0, getPrivateVehiclePresenter());
      return arg0;
    }

    @Override
    public void inject(PrivateVehiclesFragment privateVehiclesFragment) {
      injectFragment(privateVehiclesFragment);
    }
  }

  /**
   * Each inject() builds a new RealTimeChoreographer directly from the realTimeProvider value,
   * without going through RealTimeChoreographerFactory.
   */
  private final class SingleHitRealTimeCheckServiceInjector implements
      SingleHitCheckComponent {
    public SingleHitRealTimeCheckServiceInjector() {
    }

    private RealTimeChoreographer getRouteChecker() {
      return new RealTimeChoreographer(realTimeProvider.get());
    }

    private SingleHitRealTimeCheckService injectService(SingleHitRealTimeCheckService arg0) {
      SingleHitRealTimeCheckServiceMembersInjector.injectRealTimeRepository(arg0, getRouteChecker());
      return arg0;
    }

    @Override
    public void inject(SingleHitRealTimeCheckService singleHitRealTimeCheckService) {
      injectService(singleHitRealTimeCheckService);
    }
  }

  /**
   * Holds only the location provider. Everything else is rebuilt per injection from root bindings.
   */
  private final class NotificationServiceSubcomponent implements NotificationServiceComponent {
    private Provider<rx.Observable<Location>> getRxLocationDataStoreProvider;

    private NotificationServiceSubcomponent() {
      initialize();
    }

    private LocationProvider getLocationProvider() {
      return LocationProviderFactory.provideLocationProvider(AppComponentImpl.this.locationDataModule, AppComponentImpl.this.providesContext.get());
    }

    private LocationRepository getLocationUpdater() {
      // Every call builds a new LocationRepository with a new Clock. Nothing here is cached
      // between injections.
      return RepositoryFactory.provideRepository(AppComponentImpl.this.locationDataModule, getRxLocationDataStoreProvider, new Clock());
    }

    private LocationDistanceFormatter getNotificationHelper() {
      return new LocationDistanceFormatter(AppComponentImpl.this.providesContext.get(), getLocationProvider(), getLocationUpdater(), AppComponentImpl.this.provideAccountProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The provider is stored rather than called. getLocationUpdater() passes the provider
      // itself, so the location value is only created when something calls get() on it.
      this.getRxLocationDataStoreProvider = LocationObservableFactory.create(locationDataModule, AppComponentImpl.this.rxLocationProvider);
    }

    private NotificationService injectFragment(NotificationService arg0) {
      NotificationServiceMembersInjector.injectNotificationTracker(arg0, notificationManager.get());
      NotificationServiceMembersInjector.injectNotificationPrefs(arg0, getNotificationHelper());
      return arg0;
    }

    @Override
    public void inject(NotificationService notificationService) {
      injectFragment(notificationService);
    }
  }

  /**
   * The stop finder and stop repository modules live for this subcomponent. The providers built in
   * initialize() depend on them.
   */
  private final class AppIndexingResolverFragmentSubcomponent implements
          AppIndexingResolverComponent {
    private final StopRepositoryFactory stopRepositoryFactory;
    private final StopFinderModule stopFinderModule;
    private Provider<rx.Observable<Location>> getRxLocationDataStoreProvider;
    private Provider<DeepLinkQueryProvider> provideDeepLinkQueryProvider;
    private Provider<ScheduledStopLoader> scheduledStopLoaderProvider;
    private Provider<StopFinderApi> provideStopFinderApiProvider;
    private Provider<StopFinderRepository> stopFinderRepositoryProvider;
    private Provider<TripRouteFetcher> tripRouteFetcherProvider;

    private AppIndexingResolverFragmentSubcomponent() {
      this.stopRepositoryFactory=new StopRepositoryFactory();
      this.stopFinderModule = new StopFinderModule();
      initialize();
    }

    private DeepLinkRepository getDeepLinkRepository() {
      // The repositories get providers rather than built instances. Nothing behind them is
      // constructed while the view model is being assembled.
      return new DeepLinkRepository(provideDeepLinkQueryProvider, AppComponentImpl.this.userPreferences.get());
    }

    private SavedTripRepository getSavedTripRepository() {
      // tripGoApi.get() is evaluated now, while the two stop providers are passed on unevaluated.
      return new SavedTripRepository(scheduledStopLoaderProvider, stopFinderRepositoryProvider, tripGoApi.get());
    }

    private AppIndexingRepository getAppIndexingRepository() {
      return new AppIndexingRepository(tripRouteFetcherProvider);
    }

    private AppIndexingResolverViewModel getPresenter() {
      // DoubleCheck.lazy wraps the root eventLogger provider. Its first get() happens only when
      // the view model uses it, and the same Lazy returns that value afterwards.
      return new AppIndexingResolverViewModel(AppComponentImpl.this.provideResources(), new ParceledUrlResolver(), getDeepLinkRepository(), getSavedTripRepository(), getAppIndexingRepository(), AppComponentImpl.this.provideFactoryProvider.get(), DoubleCheck.lazy(AppComponentImpl.this.eventLogger), tripGoApi.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The order matters here: each provider built below takes earlier ones, starting with the
      // location provider, as constructor arguments. These fields must be set before
      // getPresenter() runs.
      this.getRxLocationDataStoreProvider = LocationObservableFactory.create(locationDataModule, AppComponentImpl.this.rxLocationProvider);
      this.provideDeepLinkQueryProvider = DeepLinkQueryProviderFactory.create(AppComponentImpl.this.providesContext, getRxLocationDataStoreProvider);
      this.scheduledStopLoaderProvider = ScheduledStopLoaderFactory.create(AppComponentImpl.this.providesContext, AppComponentImpl.this.geocodeMonitorFactory, AppComponentImpl.this.selectedTripRepository);
      this.provideStopFinderApiProvider = StopFinderApiFactory.create(stopFinderModule, AppComponentImpl.this.gsonProvider, AppComponentImpl.this.okHttpClientProvider, AppComponentImpl.this.provideAccountProvider);
      this.stopFinderRepositoryProvider = StopFinderRepositoryFactory.create(stopRepositoryFactory, provideStopFinderApiProvider, AppComponentImpl.this.provideAnalyticsEventTrackerProvider);
      this.tripRouteFetcherProvider = TripRouteFetcherFactory.create(AppComponentImpl.this.providesContext, AppComponentImpl.this.okHttpClientProvider, AppComponentImpl.this.routeStoreProvider);
    }

    private AppIndexingResolverFragment injectFragment(AppIndexingResolverFragment arg0) {
      // The presenter is built fresh on each injection. Injecting the same fragment twice replaces
      // its view model with a new one.
      AppIndexingResolverFragmentInjector.injectPresenter(arg0, getPresenter());
      AppIndexingResolverFragmentInjector.injectTracker(arg0, tripGoApi.get());
      AppIndexingResolverFragmentInjector.injectSettings(arg0, provideFactoryProvider.get());
      return arg0;
    }

    @Override
    public void inject(AppIndexingResolverFragment appIndexingResolverFragment) {
      injectFragment(appIndexingResolverFragment);
    }
  }

  /**
   * Serves both the pager activity and ServiceStopView. Each ServiceStopView injection gets its
   * own StopFinder and WheelchairIconMapper.
   */
  private final class ServiceMapPagerActivitySubcomponent implements ServiceMapComponent {
    private ServiceMapPagerActivitySubcomponent() {
    }

    private StopFinder getTripGoCache() {
      return new StopFinder(AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule), TripKitEventsFactory.provideTripKitEvents(AppComponentImpl.this.bookingModule));
    }

    private ServiceMapPagerActivity injectActivity(ServiceMapPagerActivity arg0) {
      // Passes the eventLogger provider itself, not a value from it.
      ServiceMapPagerActivityInjector.injectSnapshotter(arg0, AppComponentImpl.this.eventLogger);
      ServiceMapPagerActivityInjector.injectReportBug(arg0, AppComponentImpl.this.provideFactoryProvider.get());
      ServiceMapPagerActivityInjector.injectErrorHandler(arg0, tripGoApi.get());
      ServiceMapPagerActivityInjector.injectTripKit(arg0, AppConfigFactory.provideAppConfig(bookingModule));
      // The screen tracker value is cast. A binding of another type throws ClassCastException
      // here.
      ServiceMapPagerActivityInjector.injectScreenTracker(arg0, (ScreenTracker) screenTracker.get());
      return arg0;
    }

    private ServiceStopView injectMapView(ServiceStopView arg0) {
      ServiceStopViewInjector.setStopDataStore(arg0, getTripGoCache());
      ServiceStopViewInjector.setIconMapper(arg0, new WheelchairIconMapper());
      return arg0;
    }

    @Override
    public void injectPagerActivity(ServiceMapPagerActivity serviceMapPagerActivity) {
      injectActivity(serviceMapPagerActivity);
    }

    @Override
    public void inject(ServiceStopView serviceStopView) {
      injectMapView(serviceStopView);
    }

  }

  /**
   * Sets analytics from the eventLogger provider as is. The other four members are read from their
   * providers on each injection.
   */
  private final class TripResultActivityInjector implements TripResultInjector {
    private TripResultActivity injectTripResultActivity(TripResultActivity arg0) {
      TripResultActivityMembersInjector.setAnalytics(arg0, eventLogger);
      TripResultActivityMembersInjector.setPrefs(arg0, userPreferences.get());
      TripResultActivityMembersInjector.setErrorHandler(arg0, tripGoApi.get());
      TripResultActivityMembersInjector.setBus(arg0, eventBus.get());
      TripResultActivityMembersInjector.setBugReporter(arg0, AppComponentImpl.this.provideFactoryProvider.get());
      return arg0;
    }

    @Override
    public void inject(TripResultActivity tripResultActivity) {
      injectTripResultActivity(tripResultActivity);
    }
  }

  /**
   * Loader and submitter each call createBookingService() separately. The view model and form
   * presenter each get their own ClockProvider.
   */
  private final class CustomBookingActivitySubcomponent implements CustomBookingActivityInjector {
    private CustomBookingActivitySubcomponent() {
    }

    private BookingFormLoader getBookingFormLoader() {
      return new BookingFormLoader(createBookingService());
    }

    private BookingFormSubmitter getBookingFormSubmitter() {
      return new BookingFormSubmitter(createBookingService());
    }

    private FormPresenter getFormPresenter() {
      return new FormPresenter(new ClockProvider());
    }

    private BookingFormPresenter getPresenter() {
      return new BookingFormPresenter(AppComponentImpl.this.provideResources(), getBookingFormLoader(), getBookingFormSubmitter(), new ClockProvider(), getFormPresenter());
    }

    private FeedbackContext getFeedbackManager() {
      // The feedback context is rebuilt from appModule on every injection.
      return FeedbackContextFactory.create(AppModuleFeedbackFactory.provide(AppComponentImpl.this.appModule));
    }

    private CustomBookingActivity injectActivity(CustomBookingActivity arg0) {
      // The base booking activity's presenter is set before the CustomBookingActivity members.
      BookingActivityMembersInjector.injectPresenter(arg0, getPresenter());
      CustomBookingActivityMembersInjector.injectFeedbackPresenter(arg0, getFeedbackManager());
      CustomBookingActivityMembersInjector.injectBugReporter(arg0, AppComponentImpl.this.provideFactoryProvider.get());
      CustomBookingActivityMembersInjector.injectTripgoRequest(arg0, tripGoApi.get());
      return arg0;
    }

    @Override
    public void inject(CustomBookingActivity customBookingActivity) {
      injectActivity(customBookingActivity);
    }
  }

  /**
   * Each injection creates a new view model, car pod repository and app link resolver.
   */
  private final class ViewLocationFragmentSubcomponent implements
          ViewLocationFragmentInjector {
    private ViewLocationFragmentSubcomponent() {
    }

    private CarPodLocationRepository getCarPodsRepository() {
      return new CarPodLocationRepository(AppComponentImpl.this.tripGoDatabase.get());
    }

    private PackageChecker getLocationUtils() {
      return new PackageChecker(AppComponentImpl.this.providesContext.get());
    }

    private AppLinkResolver getLocationDetailsFormatter() {
      return new AppLinkResolver(getLocationUtils());
    }

    private LocationDetailsViewModel getPresenter() {
      // The bike pods value is cast to BikePodsRepository. A binding of another type fails here
      // with ClassCastException.
      return new LocationDetailsViewModel(AppComponentImpl.this.providesContext.get(), RegionServiceFactory.provideRegionService(AppComponentImpl.this.bookingModule), (BikePodsRepository) AppComponentImpl.this.bikePodsProvider.get(), getCarPodsRepository(), getLocationDetailsFormatter());
    }

    private ViewLocationFragment injectFragment(ViewLocationFragment arg0) {
      ViewLocationFragmentSetters.setPicasso(arg0, AppComponentImpl.this.picassoProvider.get());
      ViewLocationFragmentSetters.setEventBus(arg0, eventBus.get());
      ViewLocationFragmentSetters.setViewModel(arg0, getPresenter());
      ViewLocationFragmentSetters.setBugReporter(arg0, AppComponentImpl.this.provideFactoryProvider.get());
      return arg0;
    }

    @Override
    public void inject(ViewLocationFragment viewLocationFragment) {
      injectFragment(viewLocationFragment);
    }
  }
}
