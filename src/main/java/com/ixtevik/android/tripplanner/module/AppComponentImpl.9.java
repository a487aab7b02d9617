package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.SharedPreferences;
import com.ixtevik.android.tripplanner.analytics.AnalyticsTracker;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity_MembersInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersComponent;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersModule;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersPresenter;
import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.events.TripGoEventDispatcher;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.mybookings.BookedRouteStore;
import com.ixtevik.android.tripplanner.mybookings.BookedTripLoader;
import com.ixtevik.android.tripplanner.mybookings.BookingItemFormatter;
import com.ixtevik.android.tripplanner.mybookings.BookingMapper;
import com.ixtevik.android.tripplanner.mybookings.BookingsLocalSource;
import com.ixtevik.android.tripplanner.mybookings.BookingsRepository;
import com.ixtevik.android.tripplanner.mybookings.GetMyBookings;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsActivity;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsActivity_MembersInjector;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsComponent;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsInteractor;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsModule;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsModule_BookedRouteStoreFactory;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsModule_BookedTripLoaderFactory;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsModule_LocalSourceFactory;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsModule_MyBookingsApiFactory;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsViewModel;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity;
import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;
import com.ixtevik.android.tripplanner.routing.RoutePlanner;
import com.ixtevik.android.tripplanner.routing.RouteRepository;
import com.ixtevik.android.tripplanner.routing.RouteRepository_Factory;
import com.ixtevik.android.tripplanner.routing.TripProvider;
import com.ixtevik.android.tripplanner.routing.TripProvider_Factory;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.settings.PreferencesModule;
import com.ixtevik.android.tripplanner.settings.SettingsModule;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragment;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragment_MembersInjector;
import com.ixtevik.android.tripplanner.settings.SettingsViewModel;
import com.ixtevik.android.tripplanner.tripresult.TripResultAdapter;
import com.ixtevik.android.tripplanner.tripresult.TripResultComponent;
import com.ixtevik.android.tripplanner.tripresult.TripResultListFragment;
import com.ixtevik.android.tripplanner.tripresult.TripResultListFragment_MembersInjector;
import com.ixtevik.android.tripplanner.tripresult.TripResultModule;
import com.ixtevik.android.tripplanner.tripresult.TripResultModule_AdapterFactory;
import com.ixtevik.android.tripplanner.tripresult.TripResultModule_SharedPreferencesFactory;
import com.ixtevik.android.tripplanner.tripresult.TripResultModule_ViewModelFactory;
import com.ixtevik.android.tripplanner.tripresult.TripResultsViewModel;
import com.elrilin.android.tripgo.common.NowProvider_Factory;
import com.elrilin.android.tripgo.common.TimeFormatter;
import com.elrilin.android.tripkit.RegionService;
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsApi;
import com.elrilin.routepersistence.RoutePersistence;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.cameracache.LastCameraPositionRepository;
import elrilin.tripgo.data.onboarding.EventLogFactory;
import elrilin.tripgo.data.onboarding.OnboardingPrefs;
import elrilin.tripgo.data.geocoding.GeocoderModule;
import elrilin.tripgo.data.geocoding.GeocodingApiModule;
import elrilin.tripgo.data.location.LocationModule;
import elrilin.tripgo.data.mappref.MapDataFactory;
import elrilin.tripgo.data.map.MapDataFactory_LastCameraPositionRepositoryFactory;
import elrilin.tripgo.data.prefs.OnboardingFinishedFactory;
import elrilin.tripgo.data.prefs.OnboardingPrefsProvider;
import elrilin.tripgo.data.prefs.SelectedCityFactory;
import elrilin.tripgo.data.prefs.UserBehaviorsFactory;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.agenda.sources.FavoriteWorkProviderFactory;
import elrilin.tripgo.agenda.sources.HomeRepositoryFactory;
import elrilin.tripgo.repository.TransitModeLocalSource;
import elrilin.tripgo.repository.TransitModeRepository;
import elrilin.tripgo.repository.TransportModePreferencesByRegion;
import elrilin.tripgo.modes.TransportModePreferencesByRegion_Factory;
import elrilin.tripgo.settings.LastCameraRegionProvider;
import elrilin.tripgo.settings.LastCameraRegionProvider_Factory;
import elrilin.tripgo.w.Clock;
import elrilin.tripgo.trips.TripGroupRepository;
import elrilin.tripkit.account.domain.UserSession;
import elrilin.tripkit.account.domain.UserTokenChecker;

import okhttp3.OkHttpClient;

/**
 * App-wide component. The inner subcomponents reach its providers, modules and helper methods
 * through AppComponentImpl.this, so those must be set up before any subcomponent is built.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<ErrorListener> errorListenerProvider;

  private Provider<com.squareup.otto.Bus> eventBus;

  private Provider<Context> contextProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<RoutePersistence> routePersistenceProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<TransitModeRepository> transitModeRepositoryProvider;

  private Provider<TransitModeLocalSource> transitModeLocalSourceProvider;

  private Provider<TripGroupRepository> tripGroupRepositoryProvider;

  private Provider<RegionService> regionServiceProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Modules are final and shared by every subcomponent created from this component.
   */
  private final AppModule appModule;

  private final RepositoryModule repositoryModule;

  private final SettingsModule settingsModule;

  private final NetworkModule networkModule;

  private final LocationModule locationModule;

  private final PreferencesModule preferencesModule;

  /**
   * Per-fragment injector for the settings screen. The fragment passed to the constructor is not
   * stored.
   */
  private final class SettingsParentFragmentInjectorImpl
      implements AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentSubcomponent {
    private SettingsParentFragmentInjectorImpl(SettingsParentFragment settingsParentFragment) {}

    /**
     * A new SettingsViewModel is built on every call. Injecting twice gives the fragment a
     * different instance.
     */
    private SettingsViewModel settingsViewModel() {
      return new SettingsViewModel(AppComponentImpl.this.settingsRepository());
    }

    @Override
    public void inject(SettingsParentFragment settingsParentFragment) {
      injectSettingsParentFragment(settingsParentFragment);
    }

    private SettingsParentFragment injectSettingsParentFragment(SettingsParentFragment instance) {
      // Runs before the view model is set, so the fragment has the dispatching injector first.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.this.createDispatchingInjector());
      SettingsParentFragment_MembersInjector.injectViewModel(instance, settingsViewModel());
      return instance;
    }
  }

  /**
   * Each create() yields an independent injector. Nothing is cached between fragments.
   */
  private final class SettingsParentFragmentSubcomponentBuilder
      implements AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentSubcomponent create(
        SettingsParentFragment settingsParentFragment) {
      // A null fragment fails here with NullPointerException instead of later during injection.
      Preconditions.checkNotNull(settingsParentFragment);
      return new SettingsParentFragmentInjectorImpl(settingsParentFragment);
    }
  }

  private final class AlarmScheduleServiceSubcomponentBuilder
      implements ServiceBindingModule.AlarmScheduleServiceSubcomponent.Factory {
    @Override
    public ServiceBindingModule.AlarmScheduleServiceSubcomponent create(
        AlarmScheduleService alarmScheduleService) {
      Preconditions.checkNotNull(alarmScheduleService);
      return new AlarmScheduleServiceSubcomponent(alarmScheduleService);
    }
  }

  private final class MyPersonalDataActivitySubcomponentBuilder
      implements AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivitySubcomponent create(
        MyPersonalDataActivity myPersonalDataActivity) {
      Preconditions.checkNotNull(myPersonalDataActivity);
      // A fresh MapDataFactory per create() keeps module state from being shared between activity
      // instances.
      return new MyPersonalDataActivitySubcomponent(new MapDataFactory(), myPersonalDataActivity);
    }
  }

  private final class OnboardingActivitySubcomponentBuilder
      implements AndroidBindingModule_OnboardingActivity.OnboardingActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_OnboardingActivity.OnboardingActivitySubcomponent create(
        OnboardingActivity onboardingActivity) {
      Preconditions.checkNotNull(onboardingActivity);
      // Arguments are positional and must stay in the constructor's order. Every module is newly
      // created for each onboarding activity.
      return new OnboardingActivitySubcomponentImpl(
          new HomeRepositoryFactory(),
          new FavoriteWorkProviderFactory(),
          new GeocoderModule(),
          new GeocodingApiModule(),
          new OnboardingPrefsProvider(),
          new OnboardingFinishedFactory(),
          new UserBehaviorsFactory(),
          new SelectedCityFactory(),
          new EventLogFactory(),
          new OnboardingPrefs(),
          onboardingActivity);
    }
  }

  private final class HomeFragmentSubcomponentBuilder
      implements AndroidBindingModule_HomeFragment.HomeFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_HomeFragment.HomeFragmentSubcomponent create(HomeFragment homeFragment) {
      Preconditions.checkNotNull(homeFragment);
      // Geocoding and routing-preference modules are created per fragment, not reused from the
      // parent component.
      return new HomeFragmentSubcomponent(
          new GeocoderModule(), new GeocodingApiModule(), new RoutingPrefsModule(), homeFragment);
    }
  }

  private final class CommonIntentsResolverActivitySubcomponentBuilder
      implements AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent create(
        CommonIntentsResolverActivity commonIntentsResolverActivity) {
      Preconditions.checkNotNull(commonIntentsResolverActivity);
      return new CommonIntentsResolverActivitySubcomponent(
          new RoutingPrefsModule(),
          new GeocoderModule(),
          new GeocodingApiModule(),
          commonIntentsResolverActivity);
    }
  }

  /**
   * Holds no state. Every inject() builds a new presenter from
   * DataProvidersModule.provideSources().
   */
  private final class DataProvidersActivitySubcomponent implements DataProvidersComponent {
    private DataProvidersPresenter dataProvidersPresenter() {
      return new DataProvidersPresenter(DataProvidersModule.provideSources());
    }

    @Override
    public void inject(DataProvidersActivity dataProvidersActivity) {
      injectDataProvidersActivity(dataProvidersActivity);
    }

    private DataProvidersActivity injectDataProvidersActivity(DataProvidersActivity instance) {
      DataProvidersActivity_MembersInjector.injectPresenter(instance, dataProvidersPresenter());
      return instance;
    }
  }

  /**
   * Bookings screen. Only the two providers built in initialize() are kept. Everything else is
   * rebuilt on each call to its method.
   */
  private final class MyBookingsActivitySubcomponent implements MyBookingsComponent {
    private Provider<BookedRouteStore> bookedRouteStoreProvider;

    private Provider<BookedTripLoader> bookedTripLoaderProvider;

    /**
     * One module instance per subcomponent. It is used both by the factories in initialize() and
     * by the per-call helpers.
     */
    private final MyBookingsModule myBookingsModule = new MyBookingsModule();

    /**
     * initialize() runs in the constructor so both providers exist before inject() or
     * myBookingsViewModel() can read them. It depends on the outer routePersistenceProvider
     * already being assigned.
     */
    private MyBookingsActivitySubcomponent() {
      initialize();
    }

    private MyBookingsApi myBookingsApi() {
      return MyBookingsModule_MyBookingsApiFactory.provideMyBookingsApi(
          myBookingsModule, NetworkModule_RetrofitFactory.provideRetrofit(AppComponentImpl.this.networkModule));
    }

    private BookingMapper bookingMapper() {
      return new BookingMapper(AppModule_ProvideFactory.provide(AppComponentImpl.this.appModule));
    }

    private BookingsLocalSource bookingsLocalSource() {
      return MyBookingsModule_LocalSourceFactory.provideLocalSource(
          myBookingsModule,
          AppComponentImpl.this.contextProvider.get(),
          AppComponentImpl.this.databaseHelperProvider.get(),
          bookingMapper());
    }

    private BookingsRepository bookingsRepository() {
      return new BookingsRepository(
          myBookingsApi(), bookingsLocalSource(), AppComponentImpl.this.settingsRepository());
    }

    private UserTokenChecker userTokenChecker() {
      return new UserTokenChecker(AppComponentImpl.this.accountRepository());
    }

    /**
     * Built from the outer token repository plus a checker that is created each time.
     */
    private UserSession userSession() {
      return new UserSession(AppComponentImpl.this.userTokenRepository(), userTokenChecker());
    }

    private GetMyBookings getMyBookings() {
      return new GetMyBookings(bookingsRepository(), userSession());
    }

    /**
     * userSession() builds a new UserSession on every call. The interactor and GetMyBookings
     * therefore hold separate UserSession instances built from the same token repository.
     */
    private MyBookingsInteractor myBookingsInteractor() {
      return new MyBookingsInteractor(
          getMyBookings(), AppComponentImpl.this.userTokenRepository(), userSession());
    }

    private BookingItemFormatter bookingItemFormatter() {
      return new BookingItemFormatter(new TimeFormatter());
    }

    /**
     * The loader goes in as a Provider rather than an instance, so the view model decides when
     * BookedTripLoader is obtained.
     */
    private MyBookingsViewModel myBookingsViewModel() {
      return new MyBookingsViewModel(
          AppComponentImpl.this.provideResources(),
          myBookingsInteractor(),
          AppComponentImpl.this.bookingService(),
          bookedTripLoaderProvider,
          bookingItemFormatter());
    }

    /**
     * Order matters: each create() receives the field's value at the time of the call, so
     * bookedRouteStoreProvider must be assigned before the loader factory reads it. Otherwise a
     * null provider is captured.
     */
    private void initialize() {
      bookedRouteStoreProvider =
          MyBookingsModule_BookedRouteStoreFactory.create(
              myBookingsModule, AppComponentImpl.this.routePersistenceProvider);
      // Depends on bookedRouteStoreProvider, which must already be set.
      bookedTripLoaderProvider =
          MyBookingsModule_BookedTripLoaderFactory.create(myBookingsModule, bookedRouteStoreProvider);
    }

    @Override
    public void inject(MyBookingsActivity myBookingsActivity) {
      injectMyBookingsActivity(myBookingsActivity);
    }

    private MyBookingsActivity injectMyBookingsActivity(MyBookingsActivity instance) {
      MyBookingsActivity_MembersInjector.injectViewModel(instance, myBookingsViewModel());
      return instance;
    }
  }

  /**
   * Trip result list scope. The providers built in initialize() live as long as this subcomponent.
   * The view model and adapter are rebuilt on every inject().
   */
  private final class TripResultListFragmentSubcomponentImpl implements TripResultComponent {
    private Provider<LastCameraPositionRepository> lastCameraPositionProvider;

    private Provider<LastCameraRegionProvider> lastCameraRegionProvider;

    private Provider<TransportModePreferencesByRegion> transportModePreferencesProvider;

    private Provider<TripProvider> tripProvider;

    private Provider<RouteRepository> routeRepositoryProvider;

    private final TripResultModule tripResultModule;

    private final MapDataFactory mapDataFactory;

    private TripResultListFragmentSubcomponentImpl(TripResultModule tripResultModule) {
      this.tripResultModule = tripResultModule;
      // Assigned before initialize() runs, because initialize() passes mapDataFactory into the
      // camera position factory.
      this.mapDataFactory = new MapDataFactory();
      initialize(tripResultModule);
    }

    /**
     * Resolved on each call from the module and the app context. Nothing is cached.
     */
    private SharedPreferences sharedPreferences() {
      return TripResultModule_SharedPreferencesFactory.provideSharedPreferences(
          this.tripResultModule, AppComponentImpl.this.contextProvider.get());
    }

    /**
     * Combines app-level routing collaborators. A new planner is made for each view model.
     */
    private RoutePlanner routePlanner() {
      return new RoutePlanner(
          AppComponentImpl.this.tripPreferences(),
          AppComponentImpl.this.performRoutingProvider.get(),
          AppComponentImpl.this.preferredTransferTimeRepository(),
          AppComponentImpl.this.excludedStopsStoreProvider.get());
    }

    /**
     * The region provider is wrapped with DoubleCheck.lazy. The view model then creates it only on
     * the first get() and reuses that one instance afterwards.
     */
    private TripResultsViewModel tripResultsViewModel() {
      return TripResultModule_ViewModelFactory.provideViewModel(
          this.tripResultModule, AppComponentImpl.this.contextProvider.get(), sharedPreferences(),
              AppComponentImpl.this.timeTagRefresher(), AppComponentImpl.this.departureLabelFormatter(),
              DoubleCheck.lazy(lastCameraRegionProvider), AppComponentImpl.this.excludedStopsStoreProvider.get(),
              routePlanner(), new Clock(), AppComponentImpl.this.schedulerProvider.get(),
              new TripGoEventDispatcher(), AppComponentImpl.this.eventTrackerProvider.get());
    }

    /**
     * The event tracker is fetched separately from the one given to the view model.
     */
    private TripResultAdapter tripResultAdapter() {
      return TripResultModule_AdapterFactory.provideAdapter(
          this.tripResultModule, AppComponentImpl.this.eventTrackerProvider.get());
    }

    /**
     * Assignment order follows the dependencies. Position comes before region, region and mode
     * preferences before trips, and trips before routes, because each create() captures the
     * provider reference it is given at that moment.
     */
    private void initialize(TripResultModule tripResultModuleParam) {
      this.lastCameraPositionProvider =
          MapDataFactory_LastCameraPositionRepositoryFactory.create(
              mapDataFactory, AppComponentImpl.this.contextProvider);
      // Built from lastCameraPositionProvider, so that field must be assigned first.
      this.lastCameraRegionProvider =
          LastCameraRegionProvider_Factory.create(
              lastCameraPositionProvider, AppComponentImpl.this.regionServiceProvider);
      this.transportModePreferencesProvider =
          TransportModePreferencesByRegion_Factory.create(
              AppComponentImpl.this.regionServiceProvider,
              AppComponentImpl.this.transitModeLocalSourceProvider,
              AppComponentImpl.this.transitModeRepositoryProvider);
      // NowProvider_Factory.create() is called directly here and not kept in a field.
      this.tripProvider =
          TripProvider_Factory.create(
              AppComponentImpl.this.tripGroupRepositoryProvider,
              NowProvider_Factory.create(),
              lastCameraRegionProvider,
              transportModePreferencesProvider);
      // Uses tripProvider and the outer tripKitStoreProvider. Both must be non-null when this line
      // runs.
      this.routeRepositoryProvider =
          RouteRepository_Factory.create(tripProvider, AppComponentImpl.this.tripKitStoreProvider);
    }

    @Override
    public void inject(TripResultListFragment tripResultListFragment) {
      injectTripResultListFragment(tripResultListFragment);
    }

    /**
     * Each injection gives the fragment a new view model and adapter. Bus and error listener come
     * from app-level providers.
     */
    private TripResultListFragment injectTripResultListFragment(TripResultListFragment instance) {
      TripResultListFragment_MembersInjector.injectAppIndexing(
          instance, AppComponentImpl.this.appIndexing());
      TripResultListFragment_MembersInjector.injectViewModel(instance, tripResultsViewModel());
      TripResultListFragment_MembersInjector.injectAdapter(instance, tripResultAdapter());
      TripResultListFragment_MembersInjector.injectBus(instance, AppComponentImpl.this.eventBus.get());
      // The fragment gets the provider itself, not a RouteRepository. It is not wrapped in
      // DoubleCheck here, so it is unscoped.
      TripResultListFragment_MembersInjector.injectRouteRepositoryProvider(
          instance, routeRepositoryProvider);
      TripResultListFragment_MembersInjector.injectErrorListener(
          instance, AppComponentImpl.this.errorListenerProvider.get());
      return instance;
    }
  }
}
