package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.adapter.CachingArrowInfoWindowAdapter;
import com.ixtevik.android.tripplanner.analytics.AnalyticsImplCaster;
import com.ixtevik.android.tripplanner.cities.CityPickerFragment;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;
import com.ixtevik.android.tripplanner.events.TripGoEventDispatcher;
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.feedback.ScreenshotFeedbackBuilder;
import com.ixtevik.android.tripplanner.feedback.ShareFactory;
import com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragmentInjector;
import com.ixtevik.android.tripplanner.map.CityCalloutAdapter;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.map.HomeFragmentInjector;
import com.ixtevik.android.tripplanner.map.HomeMapFragment;
import com.ixtevik.android.tripplanner.map.HomeMapFragmentInjector;
import com.ixtevik.android.tripplanner.map.MapBoundsHelper;
import com.ixtevik.android.tripplanner.map.MapCameraHelper;
import com.ixtevik.android.tripplanner.map.MapLocationListener;
import com.ixtevik.android.tripplanner.map.MapPresenter;
import com.ixtevik.android.tripplanner.map.MarkerInfoWindowAdapter;
import com.ixtevik.android.tripplanner.map.PoiLoaderCaster;
import com.ixtevik.android.tripplanner.map.RouteSource;
import com.ixtevik.android.tripplanner.map.RouteSourceFactory;
import com.ixtevik.android.tripplanner.map.ViewPortBikePodSource;
import com.ixtevik.android.tripplanner.map.ViewPortCarPodSource;
import com.ixtevik.android.tripplanner.map.ViewPortDataLoader;
import com.ixtevik.android.tripplanner.map.ViewPortMarkerSource;
import com.ixtevik.android.tripplanner.map.ViewPortPoiLoader;
import com.ixtevik.android.tripplanner.map.ViewPortServiceIds;
import com.ixtevik.android.tripplanner.map.ViewableInfoWindowAdapterWrapper;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity;
import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;
import com.ixtevik.android.tripplanner.routing.PerformRouting;
import com.ixtevik.android.tripplanner.search.SearchLocationActivity;
import com.ixtevik.android.tripplanner.search.SearchLocationFragment;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.settings.DeveloperOptionsViewModel;
import com.ixtevik.android.tripplanner.settings.PreferencesModule;
import com.ixtevik.android.tripplanner.settings.PrioritiesActivity;
import com.ixtevik.android.tripplanner.settings.RepositoryModule;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragment;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragmentInjector;
import com.ixtevik.android.tripplanner.stop.map.StopMapHelper;
import com.ixtevik.android.tripplanner.stop.map.StopMapHelperFactory;
import com.ixtevik.android.tripplanner.trip.planning.TripResourceFormatter;
import com.ixtevik.android.tripplanner.trip.planning.TripViewModel;

import com.elrilin.android.tripkit.RegionService;
import com.elrilin.android.tripkit.booking.BookingModule;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.cameracache.CacheMapCameraPositionUseCase;
import elrilin.tripgo.cameracache.CachedMapCameraPositionRepository;
import elrilin.tripgo.cameracache.CachingDateTimeOfMapCameraPositionRepository;
import elrilin.tripgo.cameracache.CameraPositionTracker;
import elrilin.tripgo.cameracache.LastCameraPositionRepository;
import elrilin.tripgo.cameracache.PutCachedMapCameraPosition;
import elrilin.tripgo.cameracache.StaleDateTimeChecker;
import elrilin.tripgo.cameracache.UserLocationCameraPositionRepository;
import elrilin.tripgo.data.account.AccountModule;
import elrilin.tripgo.data.geocoding.GeocoderModule;
import elrilin.tripgo.data.geocoding.GeocodingApi;
import elrilin.tripgo.data.geocoding.GeocodingApiFactory;
import elrilin.tripgo.data.geocoding.GeocodingApiModule;
import elrilin.tripgo.data.geocoding.GeocodingHelperFactory;
import elrilin.tripgo.data.geocoding.GeocodingRepositoryFactory;
import elrilin.tripgo.data.geocoding.GoogleMapsGeocoder;
import elrilin.tripgo.data.geocoding.TripKitLocatorFactory;
import elrilin.tripgo.data.location.LocationClientFactory;
import elrilin.tripgo.data.location.LocationModule;
import elrilin.tripgo.data.location.LocationObservableFactory;
import elrilin.tripgo.data.location.LocationsStore;
import elrilin.tripgo.data.location.RepositoryFactory;
import elrilin.tripgo.data.locations.LocationsApi;
import elrilin.tripgo.data.locations.LocationsRepository;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepository;
import elrilin.tripgo.data.locations.carparks.CarParkMapper;
import elrilin.tripgo.data.locations.carparks.CarParkSaver;
import elrilin.tripgo.data.locations.carpods.CarPodMapper;
import elrilin.tripgo.data.locations.carpods.CarPodSaver;
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingRepository;
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingSpotMapper;
import elrilin.tripgo.data.mappref.HelperFactory;
import elrilin.tripgo.data.mappref.MapDataFactory;
import elrilin.tripgo.data.mappref.StoreFactory;
import elrilin.tripgo.data.modeprefs.ModeInclusionModule;
import elrilin.tripgo.data.tripplanner.RoutingLocationCacheFactory;
import elrilin.tripgo.data.tripplanner.RoutingLocationPrefs;
import elrilin.tripgo.data.tripplanner.RoutingLocationRepositoryImpl;
import elrilin.tripgo.data.tripplanner.StopLocationDaoFactory;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.factory.RequestFeature;
import elrilin.tripgo.location.LocationRepository;
import elrilin.tripgo.location.MyLocationProvider;
import elrilin.tripgo.onboarding2.EventTracker;
import elrilin.tripgo.onboarding2.ScreenTracker;
import elrilin.tripgo.priorities.PrioritiesStore;
import elrilin.tripgo.routing.ReverseGeocoder;
import elrilin.tripgo.routing.RouteLocations;
import elrilin.tripgo.routing.RoutingCoordinator;
import elrilin.tripgo.routing.RoutingLocationRepository;
import elrilin.tripgo.routing.RoutingTimeRepository;
import elrilin.tripgo.routing.RoutingTimeStore;
import elrilin.tripgo.routing.TimeZoneResolver;
import elrilin.tripgo.routing.TripViewFactory;
import elrilin.tripgo.routing.TripViewHelperFactory;
import elrilin.tripgo.routing.TripViewPresenterFactory;
import elrilin.tripgo.schedulers.SchedulerProvider;
import elrilin.tripgo.settings.SettingsRepository;
import elrilin.tripgo.w.Clock;
import elrilin.tripgo.time.TimeProviderFactory;
import elrilin.tripgo.time.TimeZoneProviderFactory;
import elrilin.tripkit.realtime.RealtimeRepository;

/**
 * Top-level object graph. It holds app-wide providers and modules, and it builds per-screen
 * subcomponents whose objects live only as long as the screen that created them.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Each provider is wired by its type parameter, not by its field name. For example,
     * tripGoApiProvider supplies ErrorListener and accountProvider supplies SchedulerProvider.
     */
    private Provider<ErrorListener> tripGoApiProvider;
    private Provider<com.squareup.otto.Bus> eventBus;
    private Provider<BaseApp> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<TripGoDatabase2> containerProvider;
    private Provider<FavoriteRepository> favoritesRepositoryProvider;
    private Provider<com.squareup.picasso.Picasso> picassoProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<ContentQueryHelper> mapHelper;
    private Provider<MapSnapshotter> eventLogger;
    private Provider<ReportBug> bookingManager;
    private Provider<RegionService> tripKitAccountProvider;
    private Provider<SharedPreferences> appPreferencesProvider;
    private Provider<PrioritiesStore> prioritiesStoreProvider;
    private Provider<SchedulerProvider> accountProvider;
    private Provider<LocationsStore> locationsStoreProvider;
    private Provider<com.google.android.gms.analytics.Tracker> analyticsTrackerProvider;
    private Provider<EventTracker> calendarProvider;
    private Provider<ScreenTracker> analyticsEventTrackerProvider;
    private Provider<AndroidBindingModule_SearchLocationFragment.Builder.Factory> searchLocationFragmentBuilderProvider;
    private Provider<AndroidBindingModule_CommonIntentsResolverActivity.Builder.Factory> commonIntentsActivityBuilderProvider;
    private Provider<AndroidBindingModule_CityPickerFragment.Builder.Factory> cityPickerFragmentBuilderProvider;
    private Provider<AndroidBindingModule_HomeFragment.Builder.Factory> homeFragmentBuilderProvider;
    private Provider<AndroidBindingModule_SearchLocationActivity.Builder.Factory> searchLocationActivityBuilderProvider;
    private Provider<AndroidBindingModule_OnboardingActivity.Builder.Factory> onboardingActivityBuilderProvider;
    private Provider<AndroidBindingModule_PrioritiesActivity.Builder.Factory> prioritiesActivityBuilderProvider;
    private Provider<AndroidBindingModule_MyPersonalDataActivity.Builder.Factory> myPersonalDataActivityBuilderProvider;
    private Provider<AlarmScheduleServiceBindingModule.Builder.Factory> alarmScheduleInjectorFactory;
    private Provider<AndroidBindingModule_SettingsParentFragment.Builder.Factory> settingsFragmentBuilderProvider;
    private Provider<RealtimeRepository> realtimeCacheProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;
    private Provider<PerformRouting> paymentManager;
    private Provider<BikePodLocationRepository> bikePodsProvider;
    private Provider<rx.Observable<com.google.android.gms.location.LocationResult>> locationClientProvider;
    private Provider<RequestFeature> geoProvider;
    private Provider<LocationsApi> locationsApi;
    /**
     * These modules are kept for the component's whole lifetime. bookingModule is passed to
     * AppConfigFactory.provideAppConfig each time an app config is needed.
     */
    private final AppModule appModule;
    private final TripKitModule bookingModule;
    private final PreferencesModule preferencesModule;
    private final TripKitClientModule networkModule;
    private final LocationClientFactory dataModule;
    private final RepositoryModule repositoryModule;
    private final ModeInclusionModule dataGatewayModule;
    private final AnalyticsImplCaster analyticsModule;
    private final AccountModule accountModule;
    private final BookingModule tripKitBookingModule;
    private final LocationModule locationModule;

    /**
     * Member injector for SettingsParentFragment. The constructor does not keep the instance,
     * because inject receives the fragment again.
     */
    private final class SettingsParentFragmentInjectorImpl implements AndroidBindingModule_SettingsParentFragment.Builder {
        private SettingsParentFragmentInjectorImpl(SettingsParentFragment instance) {
        }

        /**
         * Each call builds a new DeveloperOptionsViewModel over a fresh settings helper, so
         * nothing is shared between injections.
         */
        private DeveloperOptionsViewModel createSettingsPresenter() {
            return new DeveloperOptionsViewModel(AppComponentImpl.this.createSettingsHelper());
        }

        @Override
        public void inject(SettingsParentFragment arg0) {
            injectFragment(arg0);
        }

        /**
         * The dispatching injector is installed before the navigator is set, so child injection is
         * available by the time the screen's own members are filled.
         */
        private SettingsParentFragment injectFragment(SettingsParentFragment instance) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.this.createDispatchingInjector());
            SettingsParentFragmentInjector.injectNavigator(instance, createSettingsPresenter());
            return instance;
        }
    }

    private final class SettingsParentFragmentSubcomponentBuilder implements AndroidBindingModule_SettingsParentFragment.Builder.Factory {
        @Override
        public AndroidBindingModule_SettingsParentFragment.Builder create(SettingsParentFragment arg0) {
            // A null fragment fails here with a NullPointerException, not later inside inject.
            Preconditions.checkNotNull(arg0);
            return new SettingsParentFragmentInjectorImpl(arg0);
        }
    }

    /**
     * Stateless factory. Every call returns a new subcomponent for the given service.
     */
    private final class AlarmScheduleServiceSubcomponentBuilder implements AlarmScheduleServiceBindingModule.Builder.Factory {
        @Override
        public AlarmScheduleServiceBindingModule.Builder create(AlarmScheduleService arg0) {
            Preconditions.checkNotNull(arg0);
            return new AlarmScheduleServiceSubcomponent(arg0);
        }
    }

    /**
     * Graph for one HomeFragment. The DoubleCheck-wrapped providers below are single instances
     * within this subcomponent only. A new HomeFragment gets a new subcomponent and so new
     * instances.
     */
    private final class HomeFragmentSubcomponent implements AndroidBindingModule_HomeFragment.Builder {
        private Provider<ScreenshotFeedbackBuilder> screenshotFeedbackBuilderProvider;
        private Provider<RouteLocations> routeLocationsProvider;
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<RoutingLocationPrefs> routingLocationPrefsProvider;
        private Provider<GeocodingApi> geocodingApiProvider;
        private Provider<GoogleMapsGeocoder> googleMapsGeocoderProvider;
        private Provider<elrilin.tripkit.geocoding.ReverseGeocoder> reverseGeocoderProvider;
        private Provider<ReverseGeocoder> tripGoReverseGeocoderProvider;
        private Provider<RoutingLocationRepositoryImpl> routingLocationRepositoryImplProvider;
        private Provider<RoutingLocationRepository> routingLocationRepositoryProvider;
        private Provider<RoutingTimeStore> routingTimeStoreProvider;
        private Provider<RoutingTimeRepository> routingTimeRepositoryProvider;
        private Provider<ChildHomeMapFragmentBindingModule_ChildHomeMapFragment.Builder.Factory> homeMapFragmentBuilderProvider;

        /**
         * The modules come from HomeFragmentSubcomponentBuilder, which creates new ones for each
         * fragment.
         */
        private HomeFragmentSubcomponent(GeocoderModule geocoderModule, GeocodingApiModule geocodingApiModuleParam, RoutingPrefsModule routingPrefsModuleParam, HomeFragment homeFragmentParam) {
            initialize(geocoderModule, geocodingApiModuleParam, routingPrefsModuleParam, homeFragmentParam);
        }

        private TripResourceFormatter createTripModule() {
            return new TripResourceFormatter(AppComponentImpl.this.provideResources());
        }

        /**
         * The coordinator reads the same scoped location and time repositories that
         * createTripRequestModule hands to TripViewModel, so both see one routing state.
         */
        private RoutingCoordinator createTripPlanner() {
            return new RoutingCoordinator(this.routingLocationRepositoryProvider.get(), this.routingTimeRepositoryProvider.get(), AppComponentImpl.this.createTripStore(), AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule));
        }

        /**
         * The time zone provider is looked up only on the first get(). After that it is cached
         * inside this resolver.
         */
        private TimeZoneResolver createTripPlannerProvider() {
            return new TimeZoneResolver(DoubleCheck.lazy(TimeZoneProviderFactory.getInstance()));
        }

        /**
         * Each call builds a fresh TripViewModel, coordinator, resolver and event dispatcher. The
         * route locations and the routing location and time repositories are still the scoped
         * instances shared with the child map. Arguments follow the TripViewModel constructor
         * order, and several have the same type, so reordering compiles and still swaps values.
         */
        private TripViewModel createTripRequestModule() {
            return new TripViewModel(AppComponentImpl.this.provideResources(), AppComponentImpl.this.eventBus.get(), AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule), DoubleCheck.lazy(this.screenshotFeedbackBuilderProvider), this.routeLocationsProvider.get(), AppComponentImpl.this.tripGoApiProvider.get(), this.routingLocationRepositoryProvider.get(), AppComponentImpl.this.accountProvider.get(), this.routingTimeRepositoryProvider.get(), createTripModule(), createTripPlanner(), createTripPlannerProvider(), AppComponentImpl.this.calendarProvider.get(), new TripGoEventDispatcher(), AppComponentImpl.this.bookingManager.get(), AppComponentImpl.this.geoProvider.get());
        }

        // Injector factories by target class, including the nested home map fragment.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createInjectorMap() {
            // The expected size of 11 matches the number of put calls. Keep it in step when an
            // entry is added or removed. HomeMapFragment is included so fragments nested under
            // HomeFragment resolve to this subcomponent.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(11).put(SearchLocationFragment.class, (Provider) AppComponentImpl.this.searchLocationFragmentBuilderProvider).put(CommonIntentsResolverActivity.class, (Provider) AppComponentImpl.this.commonIntentsActivityBuilderProvider).put(CityPickerFragment.class, (Provider) AppComponentImpl.this.cityPickerFragmentBuilderProvider).put(HomeFragment.class, (Provider) AppComponentImpl.this.homeFragmentBuilderProvider).put(SearchLocationActivity.class, (Provider) AppComponentImpl.this.searchLocationActivityBuilderProvider).put(OnboardingActivity.class, (Provider) AppComponentImpl.this.onboardingActivityBuilderProvider).put(PrioritiesActivity.class, (Provider) AppComponentImpl.this.prioritiesActivityBuilderProvider).put(MyPersonalDataActivity.class, (Provider) AppComponentImpl.this.myPersonalDataActivityBuilderProvider).put(AlarmScheduleService.class, (Provider) AppComponentImpl.this.alarmScheduleInjectorFactory).put(SettingsParentFragment.class, (Provider) AppComponentImpl.this.settingsFragmentBuilderProvider).put(HomeMapFragment.class, (Provider) this.homeMapFragmentBuilderProvider).build();
        }

        /**
         * A new dispatcher and map are built on every call. Nothing is keyed by class name, so the
         * string map is empty.
         */
        private DispatchingAndroidInjector<Fragment> createChildInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        /**
         * Only providers are wired here. No object is created until a provider's get() runs.
         */
        private void initialize(GeocoderModule geocoderModule, GeocodingApiModule geocodingApiModuleParam, RoutingPrefsModule routingPrefsModuleParam, HomeFragment homeFragmentParam) {
            // The wrapper is only a provider. createTripRequestModule wraps it in
            // DoubleCheck.lazy, so the builder is created on first use.
            this.screenshotFeedbackBuilderProvider = ShareFactory.createWith(AppComponentImpl.this.eventLogger);
            // Memoized, so the trip view model and the child map presenter receive the same
            // RouteLocations.
            this.routeLocationsProvider = DoubleCheck.provider(TripViewHelperFactory.getInstance());
            this.sharedPreferencesProvider = SharedPreferencesFactory.create(routingPrefsModuleParam, AppComponentImpl.this.contextProvider);
            this.routingLocationPrefsProvider = RoutingLocationCacheFactory.create(AppComponentImpl.this.gsonProvider, this.sharedPreferencesProvider);
            this.geocodingApiProvider = GeocodingApiFactory.provide(geocodingApiModuleParam, AppComponentImpl.this.gsonProvider);
            this.googleMapsGeocoderProvider = GeocodingRepositoryFactory.create(AppComponentImpl.this.contextProvider, this.geocodingApiProvider, GeocodingHelperFactory.create());
            this.reverseGeocoderProvider = TripKitLocatorFactory.provide(geocoderModule, AppComponentImpl.this.contextProvider, this.googleMapsGeocoderProvider);
            this.tripGoReverseGeocoderProvider = TripViewFactory.create(this.reverseGeocoderProvider, AppComponentImpl.this.tripGoApiProvider);
            this.routingLocationRepositoryImplProvider = StopLocationDaoFactory.create(AppComponentImpl.this.accountProvider, AppComponentImpl.this.tripGoApiProvider, this.routingLocationPrefsProvider, this.tripGoReverseGeocoderProvider);
            // This raw cast binds the interface to the implementation. Only this memoized provider
            // yields the shared repository. Calling routingLocationRepositoryImplProvider directly
            // would build a separate one.
            this.routingLocationRepositoryProvider = DoubleCheck.provider((Provider) this.routingLocationRepositoryImplProvider);
            this.routingTimeStoreProvider = TripViewPresenterFactory.create(TimeProviderFactory.getInstance());
            // The same rule applies as for routingLocationRepositoryProvider: use this provider,
            // not routingTimeStoreProvider, to get the shared time repository.
            this.routingTimeRepositoryProvider = DoubleCheck.provider((Provider) this.routingTimeStoreProvider);
            // Every get() returns a new, stateless builder. The builder reaches this
            // subcomponent's scoped providers through the enclosing instance.
            this.homeMapFragmentBuilderProvider = new Provider<ChildHomeMapFragmentBindingModule_ChildHomeMapFragment.Builder.Factory>() {
                @Override
                public ChildHomeMapFragmentBindingModule_ChildHomeMapFragment.Builder.Factory get() {
                    return createBuilderFactory();
                }

                public ChildHomeMapFragmentBindingModule_ChildHomeMapFragment.Builder.Factory createBuilderFactory() {
                    return new HomeMapFragmentSubcomponentBuilder();
                }
            };
        }

        @Override
        public void inject(HomeFragment arg0) {
            injectHomeFragment(arg0);
        }

        /**
         * HomeFragmentInjector.inject is overloaded, and the static type of each argument picks
         * which member it sets. If a factory's return type changes, the call may bind to another
         * overload or stop compiling.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            HomeFragmentInjector.inject(instance, AppComponentImpl.this.createLocationClient());
            // The first call passes a built value and this one passes the provider itself, so the
            // two calls set different overloads.
            HomeFragmentInjector.inject(instance, AppComponentImpl.this.locationClientProvider);
            HomeFragmentInjector.inject(instance, AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule));
            HomeFragmentInjector.inject(instance, AppComponentImpl.this.eventBus.get());
            HomeFragmentInjector.inject(instance, createTripRequestModule());
            HomeFragmentInjector.inject(instance, AppComponentImpl.this.paymentManager.get());
            HomeFragmentInjector.inject(instance, AppComponentImpl.this.tripGoApiProvider.get());
            HomeFragmentInjector.inject(instance, AppComponentImpl.this.analyticsEventTrackerProvider.get());
            // The child map fragment is injected through this dispatcher and so shares this
            // subcomponent's scoped objects.
            HomeFragmentInjector.inject(instance, createChildInjector());
            return instance;
        }

        /**
         * Graph for one HomeMapFragment nested in a HomeFragment. It reads app-wide providers
         * through AppComponentImpl.this and the parent's scoped objects through
         * HomeFragmentSubcomponent.this.
         */
        private final class HomeMapFragmentSubcomponent implements ChildHomeMapFragmentBindingModule_ChildHomeMapFragment.Builder {
            private Provider<rx.Observable<Location>> locationObservableProvider;
            private Provider<StopMapHelper> stopMapHelperProvider;
            private final MapDataFactory mapDataFactory;
            private final LocationsRepositoryModule locationsRepositoryModule;
            private final HomeMapFragment homeMapFragment;
            private final MapFragmentModule mapFragmentModule;
            private final InfoWindowModule infoWindowModule;
            private final PoiLoaderCaster poiLoaderCaster;

            /**
             * The modules and the fragment are stored in fields because the create methods use
             * them at injection time, not only during initialize.
             */
            private HomeMapFragmentSubcomponent(MapFragmentModule mapFragmentModule, InfoWindowModule infoWindowModule, PoiLoaderCaster poiLoaderCaster, MapDataFactory mapDataFactory, LocationsRepositoryModule locationsRepositoryModule, HomeMapFragment homeMapFragment) {
                this.mapDataFactory = mapDataFactory;
                this.locationsRepositoryModule = locationsRepositoryModule;
                this.homeMapFragment = homeMapFragment;
                this.mapFragmentModule = mapFragmentModule;
                this.infoWindowModule = infoWindowModule;
                this.poiLoaderCaster = poiLoaderCaster;
                initialize(mapFragmentModule, infoWindowModule, poiLoaderCaster, mapDataFactory, locationsRepositoryModule, homeMapFragment);
            }

            /**
             * The location observable is built directly at each injection. It does not go through
             * locationObservableProvider.
             */
            private rx.Observable<Location> createMapPresenterModule() {
                return LocationObservableFactory.provideLocationObservable(AppComponentImpl.this.locationModule, AppComponentImpl.this.provideLocationsStore());
            }

            /**
             * Each call asks the factory again, and nothing here caches the result. The cache use
             * case, the cached repository and the camera tracker each make their own calls.
             */
            private CachingDateTimeOfMapCameraPositionRepository createBikePodDataSource() {
                return StoreFactory.provideStore(this.mapDataFactory, AppComponentImpl.this.contextProvider.get());
            }

            private LastCameraPositionRepository createCarParkDataSource() {
                return HelperFactory.provideHelper(this.mapDataFactory, AppComponentImpl.this.contextProvider.get());
            }

            /**
             * The store comes first and the helper second. Both have distinct types, so a swap
             * would not compile.
             */
            private PutCachedMapCameraPosition createParkingDataSources() {
                return new PutCachedMapCameraPosition(createBikePodDataSource(), createCarParkDataSource());
            }

            private CacheMapCameraPositionUseCase createCacheUseCase() {
                return new CacheMapCameraPositionUseCase(new Clock(), createParkingDataSources());
            }

            private CachedMapCameraPositionRepository createCachedMapCameraPositionRepository() {
                return new CachedMapCameraPositionRepository(createBikePodDataSource(), createCarParkDataSource());
            }

            /**
             * Each call builds a new repository with its own Clock. The user camera position and
             * MyLocationProvider therefore hold separate repositories, both fed from
             * locationObservableProvider.
             */
            private LocationRepository createLocationRepository() {
                return RepositoryFactory.provideRepository(AppComponentImpl.this.locationModule, this.locationObservableProvider, new Clock());
            }

            private UserLocationCameraPositionRepository createUserCameraPosition() {
                return new UserLocationCameraPositionRepository(createLocationRepository());
            }

            private StaleDateTimeChecker createStaleDateTimeChecker() {
                return new StaleDateTimeChecker(new Clock());
            }

            /**
             * createCarParkDataSource is called here a second time, so the tracker's direct helper
             * is a different object from the one inside the cached repository.
             */
            private CameraPositionTracker createCameraPositionTracker() {
                return new CameraPositionTracker(createCachedMapCameraPositionRepository(), createUserCameraPosition(), createStaleDateTimeChecker(), createCarParkDataSource());
            }

            private MyLocationProvider createMyLocationProvider() {
                return new MyLocationProvider(createLocationRepository());
            }

            /**
             * Built again at every use. The data loader, marker, bike pod and car pod sources and
             * the presenter each get their own instance.
             */
            private ViewPortServiceIds createViewPortServiceIds() {
                return new ViewPortServiceIds(AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule));
            }

            private CarParkSaver createCarParkSaver() {
                return new CarParkSaver(AppComponentImpl.this.containerProvider.get());
            }

            private OnStreetParkingRepository createOnStreetParkingRepository() {
                return new OnStreetParkingRepository(AppComponentImpl.this.containerProvider.get());
            }

            private CarPodSaver createCarPodSaver() {
                return new CarPodSaver(AppComponentImpl.this.containerProvider.get());
            }

            /**
             * The arguments follow the factory's parameter order. The car park, on-street parking
             * and car pod savers all read AppComponentImpl.containerProvider.
             */
            private LocationsRepository createLocationsRepository() {
                return LocationsRepositoryFactory.create(this.locationsRepositoryModule, AppComponentImpl.this.locationsApi.get(), AppComponentImpl.this.createLocationsFactory(), AppComponentImpl.this.createLocationsSource(), AppComponentImpl.this.createProductLocationsStore(), AppComponentImpl.this.provideTripGoService(), new CarParkMapper(), createCarParkSaver(), createOnStreetParkingRepository(), new OnStreetParkingSpotMapper(), AppComponentImpl.this.bikePodsProvider.get(), new CarPodMapper(), createCarPodSaver());
            }

            private ViewPortDataLoader createViewPortDataLoader() {
                return new ViewPortDataLoader(createViewPortServiceIds(), AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule), createLocationsRepository());
            }

            /**
             * The inflater is taken from this HomeMapFragment. A new one is requested for the info
             * window adapter, the city callout and the location listener alike.
             */
            private LayoutInflater createLayoutInflater() {
                return MapLayoutInflaterFactory.provideMapLayoutInflater(this.mapFragmentModule, this.homeMapFragment);
            }

            private CachingArrowInfoWindowAdapter createCachingArrowInfoWindowAdapter() {
                return new CachingArrowInfoWindowAdapter(createLayoutInflater());
            }

            private ViewableInfoWindowAdapterWrapper createInfoWindowWrapper() {
                return new ViewableInfoWindowAdapterWrapper(createCachingArrowInfoWindowAdapter());
            }

            private MarkerInfoWindowAdapter createMarkerInfoWindowAdapter() {
                return MapPresenterFactory.provideMapPresenter(this.infoWindowModule, createInfoWindowWrapper());
            }

            private ViewPortMarkerSource createViewPortMarkerSource() {
                return new ViewPortMarkerSource(createViewPortServiceIds(), AppComponentImpl.this.mapHelper.get(), AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule));
            }

            private ViewPortBikePodSource createViewPortBikePodSource() {
                return new ViewPortBikePodSource(AppComponentImpl.this.bikePodsProvider.get(), createViewPortServiceIds());
            }

            /**
             * This is a separate CarPodSaver from the one given to createLocationsRepository.
             */
            private ViewPortCarPodSource createViewPortCarPodSource() {
                return new ViewPortCarPodSource(createCarPodSaver(), createViewPortServiceIds());
            }

            private ViewPortPoiLoader createViewPortPoiLoader() {
                return new ViewPortPoiLoader(createMarkerInfoWindowAdapter(), createViewPortMarkerSource(), createViewPortBikePodSource(), createViewPortCarPodSource());
            }

            private RouteSource createRouteSource() {
                return RouteSourceFactory.create(this.poiLoaderCaster, createViewPortPoiLoader());
            }

            /**
             * This is the only map object that uses the parent's RouteLocations. That sharing
             * keeps the map in step with the trip view model.
             */
            private MapPresenter createMapPresenter() {
                return new MapPresenter(createCacheUseCase(), createCameraPositionTracker(), HomeFragmentSubcomponent.this.routeLocationsProvider.get(), AppComponentImpl.this.provideResources(), AppComponentImpl.this.picassoProvider.get(), createMyLocationProvider(), createViewPortDataLoader(), createViewPortServiceIds(), createRouteSource(), AppComponentImpl.this.tripGoApiProvider.get());
            }

            private CityCalloutAdapter createCityCalloutAdapter() {
                return new CityCalloutAdapter(createLayoutInflater());
            }

            private MapLocationListener createMapLocationListener() {
                return new MapLocationListener(createLayoutInflater());
            }

            /**
             * Only the two provider fields are set here. Every other dependency is built on demand
             * by the create methods.
             */
            private void initialize(final MapFragmentModule mapFragmentModuleParam, final InfoWindowModule infoWindowModuleParam, final PoiLoaderCaster poiLoaderCasterParam, final MapDataFactory mapDataFactoryParam, final LocationsRepositoryModule locationsRepositoryModuleParam, HomeMapFragment homeMapFragmentParam) {
                this.locationObservableProvider = LocationObservableFactory.create(AppComponentImpl.this.locationModule, AppComponentImpl.this.locationsStoreProvider);
                // Unscoped. It becomes single-use-cached only through DoubleCheck.lazy at
                // injection.
                this.stopMapHelperProvider = StopMapHelperFactory.create(AppComponentImpl.this.resourcesProvider, AppComponentImpl.this.picassoProvider);
            }

            @Override
            public void inject(HomeMapFragment arg0) {
                injectHomeMapFragment(arg0);
            }

            /**
             * The LocationEnhancedMapFragmentInjector members are set before the
             * HomeMapFragmentInjector ones. The overloads are chosen by argument type, as in
             * injectHomeFragment.
             */
            private HomeMapFragment injectHomeMapFragment(HomeMapFragment instance) {
                LocationEnhancedMapFragmentInjector.injectLocationObservable(instance, createMapPresenterModule());
                LocationEnhancedMapFragmentInjector.injectErrorReporter(instance, AppComponentImpl.this.tripGoApiProvider.get());
                LocationEnhancedMapFragmentInjector.injectBus(instance, AppComponentImpl.this.eventBus.get());
                HomeMapFragmentInjector.inject(instance, AppComponentImpl.this.eventBus.get());
                HomeMapFragmentInjector.inject(instance, createMapPresenter());
                HomeMapFragmentInjector.inject(instance, AppConfigFactory.provideAppConfig(AppComponentImpl.this.bookingModule));
                HomeMapFragmentInjector.inject(instance, new MapCameraHelper());
                HomeMapFragmentInjector.inject(instance, new MapBoundsHelper());
                HomeMapFragmentInjector.inject(instance, createCityCalloutAdapter());
                HomeMapFragmentInjector.inject(instance, createMapLocationListener());
                // The StopMapHelper is built on the fragment's first get() and then reused by that
                // lazy.
                HomeMapFragmentInjector.inject(instance, DoubleCheck.lazy(this.stopMapHelperProvider));
                HomeMapFragmentInjector.inject(instance, AppComponentImpl.this.tripGoApiProvider.get());
                HomeMapFragmentInjector.inject(instance, AppComponentImpl.this.calendarProvider.get());
                // The map fragment reuses the parent's injector map, so its own children resolve
                // through the same factories, including another HomeMapFragment.
                HomeMapFragmentInjector.inject(instance, HomeFragmentSubcomponent.this.createChildInjector());
                return instance;
            }
        }

        private final class HomeMapFragmentSubcomponentBuilder implements ChildHomeMapFragmentBindingModule_ChildHomeMapFragment.Builder.Factory {
            @Override
            public ChildHomeMapFragmentBindingModule_ChildHomeMapFragment.Builder create(HomeMapFragment arg0) {
                // A null fragment fails here. Each call creates fresh modules, so two map
                // fragments share nothing at this level.
                Preconditions.checkNotNull(arg0);
                return new HomeMapFragmentSubcomponent(new MapFragmentModule(), new InfoWindowModule(), new PoiLoaderCaster(), new MapDataFactory(), new LocationsRepositoryModule(), arg0);
            }
        }
    }

    private final class HomeFragmentSubcomponentBuilder implements AndroidBindingModule_HomeFragment.Builder.Factory {
        @Override
        public AndroidBindingModule_HomeFragment.Builder create(HomeFragment arg0) {
            Preconditions.checkNotNull(arg0);
            // New geocoder, geocoding API and routing prefs modules are created for each
            // HomeFragment. Only the providers held by AppComponentImpl outlive the fragment.
            return new HomeFragmentSubcomponent(new GeocoderModule(), new GeocodingApiModule(), new RoutingPrefsModule(), arg0);
        }
    }
}
