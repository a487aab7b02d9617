package com.ixtevik.android.tripplanner.module;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import com.ixtevik.android.tripplanner.analytics.AnalyticsModule;
import com.ixtevik.android.tripplanner.cities.CityPickerFragment;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;
import com.ixtevik.android.tripplanner.core.DaggerActivityInjector;
import com.ixtevik.android.tripplanner.core.DaggerFragmentInjector;
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.favorites.FavoritesModule;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.onboarding.HomeAndWorkFragment;
import com.ixtevik.android.tripplanner.onboarding.HomeAndWorkFragmentInjector;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivityInjector;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel2;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel3;
import com.ixtevik.android.tripplanner.onboarding.PagePositionUseCase;
import com.ixtevik.android.tripplanner.onboarding.PrioritiesFragment;
import com.ixtevik.android.tripplanner.onboarding.PrioritiesFragmentInjector;
import com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel;
import com.ixtevik.android.tripplanner.onboarding.TransportModesFragment;
import com.ixtevik.android.tripplanner.onboarding.TransportModesFragmentInjector;
import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;
import com.ixtevik.android.tripplanner.search.SearchLocationActivity;
import com.ixtevik.android.tripplanner.search.SearchLocationFragment;
import com.ixtevik.android.tripplanner.service.AlarmScheduleInjector;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.settings.PrioritiesActivity;
import com.ixtevik.android.tripplanner.settings.SettingsModule;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragment;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragmentInjector;
import com.ixtevik.android.tripplanner.settings.SettingsPresenter;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import elrilin.tripgo.data.favorites.FavoriteTripsDataBase;
import elrilin.tripgo.data.geocoding.GeocoderModule;
import elrilin.tripgo.data.geocoding.GeocodingApi;
import elrilin.tripgo.data.geocoding.GeocodingApiFactory;
import elrilin.tripgo.data.geocoding.GeocodingApiModule;
import elrilin.tripgo.data.geocoding.GoogleMapsGeocoder;
import elrilin.tripgo.data.geocoding.RegionBoundsFormatter;
import elrilin.tripgo.data.geocoding.TripKitLocatorFactory;
import elrilin.tripgo.data.modeprefs.DataGatewayModule;
import elrilin.tripgo.data.modeprefs.ModeFilterModule;
import elrilin.tripgo.data.modeprefs.ModePrefsModule;
import elrilin.tripgo.data.modeprefs.RepositoryProviderFactory;
import elrilin.tripgo.data.prefs.OnboardingFinishedFactory;
import elrilin.tripgo.data.prefs.OnboardingPrefsProvider;
import elrilin.tripgo.data.prefs.PreferencesStoreFactory;
import elrilin.tripgo.data.prefs.PrefsCurrentPageRepository;
import elrilin.tripgo.data.prefs.ProvidePreferencesFactory;
import elrilin.tripgo.data.prefs.ProvideSessionFactory;
import elrilin.tripgo.data.prefs.ProvideSettingsFactory;
import elrilin.tripgo.data.prefs.ProvideUserFactory;
import elrilin.tripgo.data.prefs.SelectedCityFactory;
import elrilin.tripgo.data.prefs.UserBehaviorsFactory;
import elrilin.tripgo.data.mappref.MapDataFactory;
import elrilin.tripgo.data.onboarding.AppPreferencesFactory;
import elrilin.tripgo.data.onboarding.EventLogFactory;
import elrilin.tripgo.data.onboarding.OnboardingPrefs;
import elrilin.tripgo.data.onboarding.SharedPreferencesFactory;
import elrilin.tripgo.data.realtime.LatestApi;
import elrilin.tripgo.data.realtime.RealtimeRepository;
import elrilin.tripgo.data.sources.SourcesModule;
import elrilin.tripgo.data.storage.StorageModule;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.onboarding.AccountService;
import elrilin.tripgo.onboarding.GeoPointsToLoadModes;
import elrilin.tripgo.onboarding.HomeAndWorkService;
import elrilin.tripgo.onboarding.LoadModes;
import elrilin.tripgo.onboarding.LocationService;
import elrilin.tripgo.onboarding.ModeCountSource;
import elrilin.tripgo.onboarding.ModesLoader;
import elrilin.tripgo.onboarding.OnboardingTripsService;
import elrilin.tripgo.onboarding.OnboardingUserProfile;
import elrilin.tripgo.onboarding.PriorityRepository;
import elrilin.tripgo.onboarding.PriorityService;
import elrilin.tripgo.onboarding.SettingsStore;
import elrilin.tripgo.onboarding.TransportModeSelector;
import elrilin.tripgo.scheduling.SchedulerProvider;
import elrilin.tripgo.tracking.AccountStore;
import elrilin.tripgo.onboarding2.EventTracker;
import elrilin.tripgo.onboarding2.OnboardingFlow;
import elrilin.tripgo.repository.TransitModeRepository;
import elrilin.tripgo.agenda.FavoritesStore;
import elrilin.tripgo.agenda.HomeRepository;
import elrilin.tripgo.agenda.sources.FavoriteWorkProviderFactory;
import elrilin.tripgo.agenda.sources.FavoritesStoreFactory;
import elrilin.tripgo.agenda.sources.HomeRepositoryFactory;
import elrilin.tripgo.agenda.sources.TripStoreFactory;
import elrilin.tripkit.a2brouting.RoutingService;
import elrilin.tripkit.account.data.AccountDataModule;
import elrilin.tripkit.geocoding.ReverseGeocoder;

// Dagger component: builds the subcomponents that inject the app's activities, fragments and services.
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponentImpl implements AppComponent {
  private Provider<ErrorListener> tripGoApiProvider;

  private Provider<Context> contextProvider;

  private Provider<FavoriteRepository> favoritesRepositoryProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<FavoriteTripsDataBase> favoriteTripsDataBaseProvider;

  private Provider<SchedulerProvider> accountProvider;

  private Provider<LatestApi> latestApiProvider;

  private Provider<RealtimeRepository> realtimeRepositoryProvider;

  private Provider<EventTracker> calendarProvider;

  // Read by contextMap() each time it runs, so it must hold a builder factory before any
  // onboarding injection happens.
  private Provider<AndroidBindingModule_SearchLocationFragment.Builder.Factory>
      searchLocationFragmentBuilderProvider;

  private Provider<AndroidBindingModule_CommonIntentsResolverActivity.Builder.Factory>
      commonIntentsActivityBuilderProvider;

  private Provider<AndroidBindingModule_CityPickerFragment.Builder.Factory>
      cityPickerFragmentBuilderProvider;

  private Provider<AndroidBindingModule_HomeFragment.Builder.Factory> homeFragmentBuilderProvider;

  private Provider<AndroidBindingModule_SearchLocationActivity.Builder.Factory>
      searchLocationActivityBuilderProvider;

  private Provider<AndroidBindingModule_OnboardingActivity.Builder.Factory>
      onboardingActivityBuilderProvider;

  private Provider<AndroidBindingModule_PrioritiesActivity.Builder.Factory>
      prioritiesActivityBuilderProvider;

  private Provider<AndroidBindingModule_MyPersonalDataActivity.Builder.Factory>
      myPersonalDataActivityBuilderProvider;

  // Used as the map entry for AlarmScheduleService, alongside the activity and fragment entries.
  private Provider<AlarmScheduleServiceBindingModule.Builder.Factory> alarmScheduleInjectorFactory;

  private Provider<AndroidBindingModule_SettingsParentFragment.Builder.Factory>
      settingsFragmentBuilderProvider;

  // Not read by the onboarding subcomponent shown here.
  private Provider<RoutingService> routingServiceProvider;

  private final AppModule appModule;

  private final BookingModule bookingModule;

  private final SettingsModule settingsModule;

  private final ServiceModule serviceModule;

  private final SourcesModule sourcesModule;

  private final StorageModule storageModule;

  private final AnalyticsModule analyticsModule;

  private final FavoritesModule favoritesModule;

  private final DataGatewayModule dataGatewayModule;

  private final ModePrefsModule modePrefsModule;

  private final ModeFilterModule modeFilterModule;

  private final AccountDataModule accountDataModule;

  // Each SettingsParentFragment gets its own injector. The constructor argument is not stored.
  private final class SettingsParentFragmentInjectorImpl
      implements AndroidBindingModule_SettingsParentFragment.Builder {
    private SettingsParentFragmentInjectorImpl(SettingsParentFragment instance) {}

    /**
     * Built on every injection, so each fragment instance gets its own SettingsPresenter.
     */
    private SettingsPresenter createSettingsPresenter() {
      return new SettingsPresenter(AppComponentImpl.this.createSettingsHelper());
    }

    @Override
    public void inject(SettingsParentFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * The Android injector is set before the presenter, so child fragments can be dispatched
     * through the app-level injector.
     */
    private SettingsParentFragment injectFragment(SettingsParentFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          fragment, AppComponentImpl.this.createDispatchingInjector());
      SettingsParentFragmentInjector.injectPresenter(fragment, createSettingsPresenter());
      return fragment;
    }
  }

  private final class AlarmScheduleServiceSubcomponentBuilder
      implements AlarmScheduleServiceBindingModule.Builder.Factory {
    @Override
    public AlarmScheduleServiceBindingModule.Builder create(AlarmScheduleService service) {
      // A null service throws NullPointerException here, before any subcomponent is created.
      checkNotNull(service);
      return new AlarmScheduleServiceSubcomponent(service);
    }
  }

  // Injects only through the enclosing component's mapHelper provider.
  private final class AlarmScheduleServiceSubcomponent
      implements AlarmScheduleServiceBindingModule.Builder {
    private AlarmScheduleServiceSubcomponent(AlarmScheduleService instance) {}

    @Override
    public void inject(AlarmScheduleService service) {
      injectService(service);
    }

    /**
     * Only the map overlay field is injected into the service.
     */
    private AlarmScheduleService injectService(AlarmScheduleService service) {
      AlarmScheduleInjector.injectMapOverlay(service, AppComponentImpl.this.mapHelper.get());
      return service;
    }
  }

  private final class MyPersonalDataActivitySubcomponentBuilder
      implements AndroidBindingModule_MyPersonalDataActivity.Builder.Factory {
    @Override
    public AndroidBindingModule_MyPersonalDataActivity.Builder create(
        MyPersonalDataActivity instance) {
      checkNotNull(instance);
      // A new MapDataFactory is created for every activity instance.
      return new MyPersonalDataActivitySubcomponent(new MapDataFactory(), instance);
    }
  }

  private final class PrioritiesActivitySubcomponentBuilder
      implements AndroidBindingModule_PrioritiesActivity.Builder.Factory {
    @Override
    public AndroidBindingModule_PrioritiesActivity.Builder create(
        PrioritiesActivity instance) {
      checkNotNull(instance);
      // A new UserBehaviorsFactory is created per PrioritiesActivity instance.
      return new PrioritiesActivitySubcomponentImpl(new UserBehaviorsFactory(), instance);
    }
  }

  // Holds the module objects passed by its builder and the providers set up in initialize().
  private final class OnboardingActivitySubcomponentImpl
      implements AndroidBindingModule_OnboardingActivity.Builder {
    private Provider<PrioritiesFragmentBindingModule_PrioritiesFragment.Builder.Factory>
        prioritiesFragmentBuilderProvider;

    private Provider<OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.Builder.Factory>
        homeAndWorkFragmentBuilderProvider;

    private Provider<OnboardingActivityFragmentsBindingModule_TransportModesFragment.Builder.Factory>
        transportModesFragmentBuilderProvider;

    /**
     * Kept as a field because the helper methods pass it to TripStoreFactory on every call.
     */
    private final HomeRepositoryFactory homeRepositoryFactory;

    private final FavoriteWorkProviderFactory favoriteWorkProviderFactory;

    private final OnboardingPrefsProvider onboardingPrefsProvider;

    private final OnboardingFinishedFactory onboardingFinishedFactory;

    private final UserBehaviorsFactory userBehaviorsFactory;

    private final OnboardingPrefs onboardingPrefs;

    private final EventLogFactory eventLogFactory;

    private final GeocodingApiModule geocodingApiModule;

    private final GeocoderModule geocoderModule;

    private final SelectedCityFactory selectedCityFactory;

    /**
     * Feeds currentPagePositionRepositoryProvider and is not read directly elsewhere in this
     * class.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<PrefsCurrentPageRepository> currentPagePositionRepositoryProvider;

    /**
     * Set last in initialize(). It stays null until the constructor finishes, so no helper may run
     * before then.
     */
    private Provider<ModeCountSource> modeCountSourceProvider;

    private OnboardingActivitySubcomponentImpl(
        HomeRepositoryFactory homeRepositoryFactoryParam,
        FavoriteWorkProviderFactory favoriteWorkProviderFactoryParam,
        GeocoderModule geocoderModuleParam,
        GeocodingApiModule geocodingApiModuleParam,
        OnboardingPrefsProvider onboardingPrefsProviderParam,
        OnboardingFinishedFactory onboardingFinishedFactoryParam,
        UserBehaviorsFactory userBehaviorsFactoryParam,
        SelectedCityFactory selectedCityFactoryParam,
        EventLogFactory eventLogFactoryParam,
        OnboardingPrefs onboardingPrefsParam,
        OnboardingActivity instance) {
      this.homeRepositoryFactory = homeRepositoryFactoryParam;
      this.favoriteWorkProviderFactory = favoriteWorkProviderFactoryParam;
      this.onboardingPrefsProvider = onboardingPrefsProviderParam;
      this.onboardingFinishedFactory = onboardingFinishedFactoryParam;
      this.userBehaviorsFactory = userBehaviorsFactoryParam;
      this.onboardingPrefs = onboardingPrefsParam;
      this.eventLogFactory = eventLogFactoryParam;
      this.geocodingApiModule = geocodingApiModuleParam;
      this.geocoderModule = geocoderModuleParam;
      this.selectedCityFactory = selectedCityFactoryParam;
      // Runs after every module field is set, because the helper methods and providers read those
      // fields.
      initialize(
          homeRepositoryFactoryParam,
          favoriteWorkProviderFactoryParam,
          geocoderModuleParam,
          geocodingApiModuleParam,
          onboardingPrefsProviderParam,
          onboardingFinishedFactoryParam,
          userBehaviorsFactoryParam,
          selectedCityFactoryParam,
          eventLogFactoryParam,
          onboardingPrefsParam,
          instance);
    }

    /**
     * Capacity 13 is the 10 app-level entries plus the 3 onboarding fragments. A class with no
     * entry here cannot be injected by the dispatchers built from this map. A new map is built on
     * every call, so provider fields are read at call time and must be assigned before the first
     * injection.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> contextMap() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(13)
          .put(
              SearchLocationFragment.class,
              (Provider) AppComponentImpl.this.searchLocationFragmentBuilderProvider)
          .put(
              CommonIntentsResolverActivity.class,
              (Provider) AppComponentImpl.this.commonIntentsActivityBuilderProvider)
          .put(
              CityPickerFragment.class, (Provider) AppComponentImpl.this.cityPickerFragmentBuilderProvider)
          .put(HomeFragment.class, (Provider) AppComponentImpl.this.homeFragmentBuilderProvider)
          .put(
              SearchLocationActivity.class,
              (Provider) AppComponentImpl.this.searchLocationActivityBuilderProvider)
          .put(
              OnboardingActivity.class,
              (Provider) AppComponentImpl.this.onboardingActivityBuilderProvider)
          .put(
              PrioritiesActivity.class,
              (Provider) AppComponentImpl.this.prioritiesActivityBuilderProvider)
          .put(
              MyPersonalDataActivity.class,
              (Provider) AppComponentImpl.this.myPersonalDataActivityBuilderProvider)
          .put(
              AlarmScheduleService.class,
              (Provider) AppComponentImpl.this.alarmScheduleInjectorFactory)
          .put(
              SettingsParentFragment.class,
              (Provider) AppComponentImpl.this.settingsFragmentBuilderProvider)
          .put(PrioritiesFragment.class, (Provider) prioritiesFragmentBuilderProvider)
          .put(HomeAndWorkFragment.class, (Provider) homeAndWorkFragmentBuilderProvider)
          .put(
              TransportModesFragment.class,
              (Provider) transportModesFragmentBuilderProvider)
          .build();
    }

    /**
     * Uses the same class-keyed map as the framework-fragment injector, with an empty string-keyed
     * map. A new dispatcher is built on each call.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(contextMap(), Collections.emptyMap());
    }

    /**
     * Same contents as fragmentInjectorOfFragment(), used for android.app.Fragment rather than the
     * support Fragment.
     */
    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(contextMap(), Collections.emptyMap());
    }

    /**
     * Called again by every consumer. Nothing in this class caches the result, so LoadModes,
     * OnboardingTripsService, AccountService and the fragment view models each trigger their own
     * provideTripStore call.
     */
    private HomeRepository transportRouteService() {
      return TripStoreFactory.provideTripStore(
          homeRepositoryFactory,
          favoritesRepositoryProvider.get(),
          contextProvider.get());
    }

    /**
     * Like transportRouteService(), invoked once per consumer with no caching here.
     */
    private FavoritesStore transportRouteRepository() {
      return FavoritesStoreFactory.provideFavoritesStore(
          favoriteWorkProviderFactory,
          favoritesRepositoryProvider.get(),
          contextProvider.get());
    }

    private LoadModes tripSearchService() {
      return new LoadModes(transportRouteService(), transportRouteRepository());
    }

    /**
     * Built from the same module and context as sharedPreferencesProvider, but by a direct call
     * each time rather than through the shared provider.
     */
    private SharedPreferences onboardingSharedPreferences() {
      return ProvidePreferencesFactory.providePreferencesFrom(
          onboardingPrefsProvider, contextProvider.get());
    }

    private SettingsStore settingsStore() {
      return ProvideSettingsFactory.provideSettingsFrom(
          onboardingFinishedFactory, onboardingSharedPreferences());
    }

    private OnboardingUserProfile userProfileStore() {
      return ProvideSessionFactory.provideSessionFrom(
          userBehaviorsFactory, contextProvider.get());
    }

    /**
     * Comes from a different module (OnboardingPrefs) than onboardingSharedPreferences(). The
     * account store and the settings store are therefore wired to separately provided preferences.
     */
    private SharedPreferences accountPreferences() {
      return SharedPreferencesFactory.provideSharedPreferences(
          onboardingPrefs, contextProvider.get());
    }

    private AccountStore accountStore() {
      return AppPreferencesFactory.provideAppPreferences(
          eventLogFactory, accountPreferences());
    }

    /**
     * Needs both route helpers plus the settings, profile and account stores. Each argument is
     * evaluated left to right and built anew.
     */
    private OnboardingTripsService onboardingTripsService() {
      return new OnboardingTripsService(
          settingsStore(),
          userProfileStore(),
          transportRouteService(),
          transportRouteRepository(),
          accountStore(),
          calendarProvider.get());
    }

    /**
     * Called by both onboardingPresenter() and accountService(), so each receives its own
     * OnboardingFlow instance.
     */
    private OnboardingFlow tripDataStore() {
      return new OnboardingFlow(
          calendarProvider.get(), accountStore());
    }

    private AccountService accountService() {
      return new AccountService(
          transportRouteService(), transportRouteRepository(), tripDataStore());
    }

    private PriorityService priorityService() {
      return new PriorityService(modeCountSourceProvider.get());
    }

    private PriorityRepository priorityRepository() {
      return new PriorityRepository(modeCountSourceProvider.get());
    }

    private HomeAndWorkService homeAndWorkService() {
      return new HomeAndWorkService(
          transportRouteService(),
          transportRouteRepository(),
          AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule));
    }

    private LocationService locationService() {
      return new LocationService(
          transportRouteService(), transportRouteRepository());
    }

    /**
     * Takes the shared ModeCountSource first, so it sees the same page state as
     * OnboardingViewModel3.
     */
    private PagePositionUseCase homeAndWorkPresenter() {
      return new PagePositionUseCase(
          modeCountSourceProvider.get(),
          homeAndWorkService(),
          AppComponentImpl.this.createOnboardingPresenter(),
          locationService());
    }

    /**
     * Argument order must match the OnboardingViewModel3 constructor. The ModeCountSource here is
     * the same instance the fragments receive.
     */
    private OnboardingViewModel3 onboardingPresenter() {
      return new OnboardingViewModel3(
          modeCountSourceProvider.get(),
          tripSearchService(),
          onboardingTripsService(),
          accountService(),
          priorityService(),
          priorityRepository(),
          AppComponentImpl.this.createOnboardingPresenter(),
          tripDataStore(),
          homeAndWorkPresenter(),
          accountProvider.get());
    }

    /**
     * The Gson instance is requested from the app module on every call.
     */
    private GeocodingApi geocodingApi() {
      return GeocodingApiFactory.provide(
          geocodingApiModule, GsonFactory.provideGson(AppComponentImpl.this.appModule));
    }

    private GoogleMapsGeocoder geocodingService() {
      return new GoogleMapsGeocoder(
          contextProvider.get(), geocodingApi(), new RegionBoundsFormatter());
    }

    private ReverseGeocoder geocodingRepository() {
      return TripKitLocatorFactory.provide(
          geocoderModule, contextProvider.get(), geocodingService());
    }

    private TransitModeRepository tripGoAccountService() {
      return RepositoryProviderFactory.create(
          AppComponentImpl.this.dataGatewayModule, AppComponentImpl.this.createSettingsSource());
    }

    /**
     * Reads onboardingSharedPreferences(), so it sees the same preferences source as
     * settingsStore().
     */
    private TransportModeSelector transportModesService() {
      return ProvideUserFactory.provideUserFrom(
          selectedCityFactory, onboardingSharedPreferences());
    }

    /**
     * Assignment order matters. The page repository provider wraps sharedPreferencesProvider, and
     * modeCountSourceProvider wraps the page repository, so each must be set after the one it
     * reads. The three fragment providers are anonymous classes and only build a builder when
     * get() is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final HomeRepositoryFactory homeRepositoryFactoryParam,
        final FavoriteWorkProviderFactory favoriteWorkProviderFactoryParam,
        final GeocoderModule geocoderModuleParam,
        final GeocodingApiModule geocodingApiModuleParam,
        final OnboardingPrefsProvider onboardingPrefsProviderParam,
        final OnboardingFinishedFactory onboardingFinishedFactoryParam,
        final UserBehaviorsFactory userBehaviorsFactoryParam,
        final SelectedCityFactory selectedCityFactoryParam,
        final EventLogFactory eventLogFactoryParam,
        final OnboardingPrefs onboardingPrefsParam,
        final OnboardingActivity instance) {
      this.prioritiesFragmentBuilderProvider =
          new Provider<PrioritiesFragmentBindingModule_PrioritiesFragment.Builder.Factory>() {
            @Override
            public PrioritiesFragmentBindingModule_PrioritiesFragment.Builder.Factory get() {
              return new PrioritiesFragmentSubcomponentBuilder();
            }
          };
      this.homeAndWorkFragmentBuilderProvider =
          new Provider<OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.Builder.Factory>() {
            @Override
            public OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.Builder.Factory get() {
              return new HomeAndWorkFragmentSubcomponentBuilder();
            }
          };
      this.transportModesFragmentBuilderProvider =
          new Provider<OnboardingActivityFragmentsBindingModule_TransportModesFragment.Builder.Factory>() {
            @Override
            public OnboardingActivityFragmentsBindingModule_TransportModesFragment.Builder.Factory get() {
              return new TransportModesFragmentSubcomponentBuilder();
            }
          };
      // Not memoized by itself, but it is only read through the DoubleCheck below, so the
      // preferences are fetched once per onboarding subcomponent.
      this.sharedPreferencesProvider =
          ProvidePreferencesFactory.create(
              onboardingPrefsProviderParam, AppComponentImpl.this.contextProvider);
      this.currentPagePositionRepositoryProvider =
          PreferencesStoreFactory.create(sharedPreferencesProvider);
      // Wrapped in DoubleCheck so every get() in this subcomponent returns one
      // PrefsCurrentPageRepository. The activity view model, the home-and-work use case and the
      // transport-modes view model therefore share page state. The raw cast lets that repository
      // serve as the ModeCountSource binding.
      this.modeCountSourceProvider =
          DoubleCheck.provider((Provider) currentPagePositionRepositoryProvider);
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    /**
     * Both fragment dispatchers are set on the activity, so its fragments can resolve
     * PrioritiesFragment, HomeAndWorkFragment and TransportModesFragment through this
     * subcomponent. Without them, those fragments would get no onboarding bindings.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity activity) {
      DaggerActivityInjector.injectSupportFragmentInjector(
          activity, fragmentInjectorOfFragment());
      DaggerActivityInjector.injectFragmentInjector(
          activity, frameworkFragmentInjectorOfFragment());
      // Each injection builds a fresh OnboardingViewModel3 graph. Only the ModeCountSource inside
      // it is shared with the fragments.
      OnboardingActivityInjector.injectViewModel(activity, onboardingPresenter());
      OnboardingActivityInjector.injectView(activity, AppComponentImpl.this.createOnboardingView());
      OnboardingActivityInjector.injectPresenter(
          activity, AppComponentImpl.this.createOnboardingPresenter());
      return activity;
    }

    private final class PrioritiesFragmentInjectorImpl
        implements PrioritiesFragmentBindingModule_PrioritiesFragment.Builder {
      private PrioritiesFragmentInjectorImpl(PrioritiesFragment instance) {}

      /**
       * The profile store comes from the enclosing onboarding subcomponent and is rebuilt on each
       * injection.
       */
      private PrioritySliderViewModel priorityPresenter() {
        return new PrioritySliderViewModel(
            AppComponentImpl.this.createPlacesHelper(),
            OnboardingActivitySubcomponentImpl.this.userProfileStore());
      }

      @Override
      public void inject(PrioritiesFragment fragment) {
        injectPrioritiesFragment(fragment);
      }

      private PrioritiesFragment injectPrioritiesFragment(PrioritiesFragment fragment) {
        // Child fragments resolve through the onboarding map, so they can reach onboarding-only
        // bindings such as the shared ModeCountSource.
        DaggerFragmentInjector.injectChildFragmentInjector(
            fragment, OnboardingActivitySubcomponentImpl.this.fragmentInjectorOfFragment());
        PrioritiesFragmentInjector.injectViewModel(fragment, priorityPresenter());
        return fragment;
      }
    }

    /**
     * Returns a new injector per fragment, so the fragment's own state is not shared across
     * injections.
     */
    private final class PrioritiesFragmentSubcomponentBuilder
        implements PrioritiesFragmentBindingModule_PrioritiesFragment.Builder.Factory {
      @Override
      public PrioritiesFragmentBindingModule_PrioritiesFragment.Builder create(
          PrioritiesFragment instance) {
        // A null fragment throws NullPointerException before an injector is built.
        checkNotNull(instance);
        return new PrioritiesFragmentInjectorImpl(instance);
      }
    }

    /**
     * Same pattern as the priorities builder: null check, then a fresh injector.
     */
    private final class HomeAndWorkFragmentSubcomponentBuilder
        implements OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.Builder.Factory {
      @Override
      public OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.Builder create(
          HomeAndWorkFragment instance) {
        checkNotNull(instance);
        return new HomeAndWorkFragmentInjectorImpl(instance);
      }
    }

    private final class HomeAndWorkFragmentInjectorImpl
        implements OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.Builder {
      private HomeAndWorkFragmentInjectorImpl(HomeAndWorkFragment instance) {}

      /**
       * Mixes app-level bindings (resources, favorites repository) with onboarding ones (route
       * helpers, reverse geocoder).
       */
      private OnboardingViewModel homeAndWorkPresenter() {
        return new OnboardingViewModel(
            AppComponentImpl.this.provideResources(),
            OnboardingActivitySubcomponentImpl.this.transportRouteService(),
            OnboardingActivitySubcomponentImpl.this.transportRouteRepository(),
            AppComponentImpl.this.favoritesRepositoryProvider.get(),
            OnboardingActivitySubcomponentImpl.this.geocodingRepository());
      }

      @Override
      public void inject(HomeAndWorkFragment fragment) {
        injectHomeAndWorkFragment(fragment);
      }

      private HomeAndWorkFragment injectHomeAndWorkFragment(HomeAndWorkFragment fragment) {
        // Sets the child injector before the view model, matching the other onboarding fragments.
        DaggerFragmentInjector.injectChildFragmentInjector(
            fragment, OnboardingActivitySubcomponentImpl.this.fragmentInjectorOfFragment());
        HomeAndWorkFragmentInjector.injectViewModel(fragment, homeAndWorkPresenter());
        return fragment;
      }
    }

    /**
     * Same pattern: a null fragment is rejected and each call returns a fresh injector.
     */
    private final class TransportModesFragmentSubcomponentBuilder
        implements OnboardingActivityFragmentsBindingModule_TransportModesFragment.Builder.Factory {
      @Override
      public OnboardingActivityFragmentsBindingModule_TransportModesFragment.Builder create(
          TransportModesFragment instance) {
        checkNotNull(instance);
        return new TransportModesFragmentInjectorImpl(instance);
      }
    }

    private final class TransportModesFragmentInjectorImpl
        implements OnboardingActivityFragmentsBindingModule_TransportModesFragment.Builder {
      private TransportModesFragmentInjectorImpl(TransportModesFragment instance) {}

      /**
       * Its third argument is the enclosing subcomponent's transportModesService(), a
       * TransportModeSelector. It is not this method.
       */
      private GeoPointsToLoadModes transportModesService() {
        return new GeoPointsToLoadModes(
            OnboardingActivitySubcomponentImpl.this.transportRouteService(),
            OnboardingActivitySubcomponentImpl.this.transportRouteRepository(),
            OnboardingActivitySubcomponentImpl.this.transportModesService());
      }

      /**
       * The app config is provided again here rather than reused from homeAndWorkService().
       */
      private ModesLoader transportModesPresenterFactory() {
        return new ModesLoader(
            AppComponentImpl.this.createBookingHelper(),
            AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule),
            OnboardingActivitySubcomponentImpl.this.tripGoAccountService(),
            transportModesService());
      }

      /**
       * Argument order must match the OnboardingViewModel2 constructor. tripGoAccountService() and
       * createBookingHelper() are each called twice, so two separate results are passed.
       */
      private OnboardingViewModel2 transportModesPresenter() {
        return new OnboardingViewModel2(
            AppComponentImpl.this.provideResources(),
            transportModesPresenterFactory(),
            OnboardingActivitySubcomponentImpl.this.modeCountSourceProvider.get(),
            accountProvider.get(),
            AppComponentImpl.this.createOnboardingPresenter(),
            AppComponentImpl.this.tripGoApiProvider.get(),
            OnboardingActivitySubcomponentImpl.this.tripGoAccountService(),
            OnboardingActivitySubcomponentImpl.this.userProfileStore(),
            AppComponentImpl.this.createBookingHelper());
      }

      @Override
      public void inject(TransportModesFragment fragment) {
        injectTransportModesFragment(fragment);
      }

      private TransportModesFragment injectTransportModesFragment(
          TransportModesFragment fragment) {
        DaggerFragmentInjector.injectChildFragmentInjector(
            fragment, OnboardingActivitySubcomponentImpl.this.fragmentInjectorOfFragment());
        // A fresh OnboardingViewModel2 is built for every fragment instance. Only the
        // ModeCountSource is shared with the activity.
        TransportModesFragmentInjector.injectViewModel(fragment, transportModesPresenter());
        return fragment;
      }
    }
  }

  private final class OnboardingActivitySubcomponentBuilder
      implements AndroidBindingModule_OnboardingActivity.Builder.Factory {
    @Override
    public AndroidBindingModule_OnboardingActivity.Builder create(OnboardingActivity instance) {
      checkNotNull(instance);
      // Every OnboardingActivity gets its own subcomponent and fresh module objects. The single
      // ModeCountSource therefore lives per activity instance, not per app.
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
          instance);
    }
  }

}
