package com.ixtevik.android.tripplanner.module;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.cities.CityPickerFragment;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity;
import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;
import com.ixtevik.android.tripplanner.search.SearchLocationActivity;
import com.ixtevik.android.tripplanner.search.SearchLocationFragment;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.service.SingleHitRealTimeCheckService;
import com.ixtevik.android.tripplanner.settings.PrioritiesActivity;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragment;
import com.ixtevik.android.tripplanner.timetable.data.DeparturesApi;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrilin.android.tripkit.booking.BookingApi;
import com.elrilin.android.tripkit.booking.QuickBookingApi;

import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import elrilin.tripgo.data.favorites.FavoriteTripsDataBase;
import elrilin.tripgo.data.locations.LocationsApi;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.data.realtime.LatestApi;

/**
 * Holds one provider field per shared dependency plus the module instances still needed after
 * construction. Objects made by the private create methods are never cached, so every call builds
 * a new one.
 */
public final class AppComponentImpl implements com.ixtevik.android.tripplanner.module.AppComponent {

  /**
   * The service passed to the constructor is not stored. inject works only on the service it is
   * handed, so one instance of this class could inject any AlarmScheduleService.
   */
  private final class AlarmScheduleServiceSubcomponentImpl implements com.ixtevik.android.tripplanner.module.AlarmScheduleServiceBinding.Builder {
    private AlarmScheduleServiceSubcomponentImpl(AlarmScheduleService service) {
    }

    @Override
    public void inject(AlarmScheduleService service) {
      injectAlarmScheduleService(service);
    }

    /**
     * The overlay is read from the component-wide mapHelper provider when injection happens, so
     * the constructor must have finished both initialize steps. The same service instance is
     * returned, not a copy.
     */
    private AlarmScheduleService injectAlarmScheduleService(AlarmScheduleService service) {
      com.ixtevik.android.tripplanner.service.AlarmScheduleInjector.injectMapOverlay(service,
          AppComponentImpl.this.mapHelper.get());
      return service;
    }
  }

  /**
   * Every create call returns a new subcomponent; nothing is shared between two services.
   */
  private final class AlarmScheduleServiceSubcomponentBuilder implements com.ixtevik.android.tripplanner.module.AlarmScheduleServiceBinding.Builder.Factory {
    @Override
    public com.ixtevik.android.tripplanner.module.AlarmScheduleServiceBinding.Builder create(AlarmScheduleService service) {
      dagger.internal.Preconditions.checkNotNull(service);
      return new AlarmScheduleServiceSubcomponentImpl(service);
    }
  }

  /**
   * A new UserBehaviorModule is made for each activity, so no module state carries over from one
   * PrioritiesActivity to the next.
   */
  private final class PrioritiesActivitySubcomponentBuilder implements AndroidBindingModule_PrioritiesActivity.Builder.Factory {
    @Override
    public AndroidBindingModule_PrioritiesActivity.Builder create(PrioritiesActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new PrioritiesActivitySubcomponentImpl(new elrilin.tripgo.data.core.UserBehaviorModule(), activity);
    }
  }

  /**
   * Each HomeFragment gets its own GeocoderModule, GeocodingApiModule and RoutingPrefsModule. Two
   * fragments never share these module instances.
   */
  private final class HomeFragmentSubcomponentBuilder implements AndroidBindingModule_HomeFragment.Builder.Factory {
    @Override
    public AndroidBindingModule_HomeFragment.Builder create(HomeFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new HomeFragmentSubcomponentImpl(new elrilin.tripgo.data.geocoding.GeocoderModule(), new elrilin.tripgo.data.geocoding.GeocodingApiModule(), new RoutingPrefsModule(), fragment);
    }
  }

  /**
   * Both prefs modules are made new per CityPickerFragment. They are not the component's
   * prefsModule field.
   */
  private final class CityPickerFragmentSubcomponentBuilder implements AndroidBindingModule_CityPickerFragment.Builder.Factory {
    @Override
    public AndroidBindingModule_CityPickerFragment.Builder create(CityPickerFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new CityPickerFragmentInjector(new elrilin.tripgo.data.prefs.OnboardingPrefsProvider(), new elrilin.tripgo.data.prefs.SelectedCityFactory(), fragment);
    }
  }

  /**
   * The module arguments are positional. Here RoutingPrefsModule comes first, which is not the
   * order used for HomeFragment, so copy the order from this injector's constructor rather than
   * from the HomeFragment builder.
   */
  private final class CommonIntentsResolverActivityBuilder implements AndroidBindingModule_CommonIntentsResolverActivity.Builder.Factory {
    @Override
    public AndroidBindingModule_CommonIntentsResolverActivity.Builder create(CommonIntentsResolverActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new CommonIntentsResolverActivityInjector(new RoutingPrefsModule(), new elrilin.tripgo.data.geocoding.GeocoderModule(), new elrilin.tripgo.data.geocoding.GeocodingApiModule(), activity);
    }
  }

  /**
   * DataProvidersActivity is not among the classes in injectorFactories. It can only be injected
   * through this injector directly, not through the dispatching injector.
   */
  private final class DataProvidersActivityInjector implements com.ixtevik.android.tripplanner.creditsources.DataProvidersInjector {
    /**
     * A new view model is built on every call. It wraps whatever CreditSourceFactory.getInstance()
     * returns at that moment.
     */
    private com.ixtevik.android.tripplanner.creditsources.DataProvidersListViewModel dataProvidersListViewModel() {
      return new com.ixtevik.android.tripplanner.creditsources.DataProvidersListViewModel(com.ixtevik.android.tripplanner.creditsources.CreditSourceFactory.getInstance());
    }

    @Override
    public void inject(DataProvidersActivity activity) {
      injectDataProvidersActivity(activity);
    }

    private DataProvidersActivity injectDataProvidersActivity(DataProvidersActivity activity) {
      // Each injection sets a new view model as the presenter, so injecting the same activity
      // twice replaces the earlier presenter.
      com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity_MembersInjector.injectPresenter(activity, dataProvidersListViewModel());
      return activity;
    }
  }

  /**
   * SingleHitRealTimeCheckService is also absent from injectorFactories and is injected only
   * through this class.
   */
  private final class SingleHitRealTimeCheckServiceInjector implements SingleHitCheckComponent {
    private com.ixtevik.android.tripplanner.realtime.RouteChecker createRouteChecker() {
      // Each RouteChecker is new, but the repository it wraps comes from the component-wide
      // realTimeProvider.
      return new com.ixtevik.android.tripplanner.realtime.RouteChecker(AppComponentImpl.this.realTimeProvider.get());
    }

    @Override
    public void inject(SingleHitRealTimeCheckService service) {
      injectSingleHitRealTimeCheckService(service);
    }

    private SingleHitRealTimeCheckService injectSingleHitRealTimeCheckService(SingleHitRealTimeCheckService service) {
      com.ixtevik.android.tripplanner.service.SingleHitServiceInjector.injectRealTimeRepository(service, createRouteChecker());
      return service;
    }
  }

  /**
   * All provider fields start out null. The create helpers and the subcomponents read them without
   * checks, so nothing may call into this class before the constructor has run both initialize
   * steps.
   */
  private javax.inject.Provider<elrilin.tripgo.common.ErrorHandler> errorHandlerProvider;
  private javax.inject.Provider<com.squareup.otto.Bus> databaseWrapperProvider;
  private javax.inject.Provider<BaseApp> appProvider;
  private javax.inject.Provider<Context> contextProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.database.DatabaseConfig> databaseConfigProvider;
  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.favorites.storage.FavoritesDao> favoritesDaoProvider;
  private javax.inject.Provider<TripGoDatabase2> tripGoDatabaseProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.database.LocationsStore> locationsStoreProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.database.DatabaseOpenHelper> databaseOpenHelperProvider;
  private javax.inject.Provider<SQLiteOpenHelper> sqliteOpenHelperProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.favorites.FavoritesStore> favoritesStoreProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.favorites.FavoritesRepository> favoritesRepositoryProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.favorites.FavoritesSyncer> favoritesSyncerProvider;
  private javax.inject.Provider<OkHttpClient> networkClientProvider;
  private javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider;
  private javax.inject.Provider<com.elrilin.routepersistence.c_2> routeDatabaseProvider;
  private javax.inject.Provider<com.elrilin.routepersistence.d_2> routeStoreProvider;
  /**
   * This is one of four SharedPreferences providers, together with accountPreferences,
   * realtimePreferencesProvider and userPreferencesProvider. The type alone does not tell them
   * apart, so each consumer must read its own field. settingsSharedPreferences() is a fifth source
   * that uses none of them.
   */
  private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;
  private javax.inject.Provider<Resources> resourcesProvider;
  private javax.inject.Provider<elrilin.tripgo.data.regions.RegionsCache> regionsCacheProvider;
  private javax.inject.Provider<elrilin.tripgo.places.PlacesRepository> placesRepositoryProvider;
  private javax.inject.Provider<elrilin.tripgo.places.PlacesStore> placesStoreProvider;
  private javax.inject.Provider<elrilin.tripgo.trips.TripSearch> tripSearchProvider;
  private javax.inject.Provider<elrilin.tripgo.trips.TripSearchRepository> tripSearchRepositoryProvider;
  private javax.inject.Provider<elrilin.tripgo.analytics.TripAnalytics> tripAnalyticsProvider;
  private javax.inject.Provider<SharedPreferences> accountPreferences;
  private javax.inject.Provider<elrilin.tripkit.account.a.t> accountApiProvider;
  private javax.inject.Provider<elrilin.tripkit.account.a.c_2> tripKitAccountRepositoryProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.database.CityStore> cityStoreProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.map.MapHelper> mapHelper;
  private javax.inject.Provider<elrilin.tripkit.account.a.r> userInfoProvider;
  private javax.inject.Provider<FavoriteTripsDataBase> favoriteTripsDataBaseProvider;
  private javax.inject.Provider<elrilin.tripgo.geocoding.GeoCoder> geoCoder;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.favorites.FavoriteTripsRepository> favoriteTripsRepositoryProvider;
  private javax.inject.Provider<elrilin.e.b_2> sharedServicesProvider;
  private javax.inject.Provider<elrilin.tripgo.geo.GeoService> geoServiceProvider;
  private javax.inject.Provider<elrilin.tripgo.geo.GeoRepository> geoProvider;
  private javax.inject.Provider<com.elrilin.android.tripkit.ax> tripKitAccountProvider;
  private javax.inject.Provider<SharedPreferences> realtimePreferencesProvider;
  private javax.inject.Provider<elrilin.tripgo.realtime.RealTimeSource> realTimeSourceProvider;
  private javax.inject.Provider<elrilin.tripgo.account.AccountRepository> accountProvider;
  private javax.inject.Provider<LatestApi> latestApiProvider;
  private javax.inject.Provider<elrilin.tripgo.data.realtime.RealtimeDataSource> realtimeDataSourceProvider;
  private javax.inject.Provider<elrilin.tripgo.realtime.RealTimeRepository> realTimeProvider;
  private javax.inject.Provider<DeparturesApi> departuresApiProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.timetable.data.DeparturesRepository> departuresRepositoryProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.timetable.cache.TimetableCache> timetableCache;
  private javax.inject.Provider<elrilin.tripkit.b.f_2> tripKitDataProvider;
  private javax.inject.Provider<elrilin.tripgo.trips.TripsRepository> tripsRepositoryProvider;
  private javax.inject.Provider<elrilin.tripgo.data.userlocation.UserLocationRepository> userLocationRepositoryProvider;
  private javax.inject.Provider<rx.Observable<Location>> locationObservableProvider;
  private javax.inject.Provider<elrilin.tripkit.analytics.c_2> analyticsTrackerProvider;
  private javax.inject.Provider<elrilin.tripgo.analytics.AnalyticsSettings> analyticsSettingsProvider;
  private javax.inject.Provider<elrilin.tripgo.data.appconfig.AppConfigRepository> appConfigRepositoryProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.AppConfig> appConfigProvider;
  private javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
  private javax.inject.Provider<SharedPreferences> userPreferencesProvider;
  private javax.inject.Provider<elrilin.tripgo.data.prefs.PrefsStore> prefsStoreProvider;
  private javax.inject.Provider<elrilin.tripgo.session.SessionStore> sessionStoreProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.analytics.AnalyticsTrackerFactory> analyticsTrackerFactoryProvider;
  private javax.inject.Provider<com.google.android.gms.analytics.Tracker> googleAnalyticsTrackerProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.analytics.AnalyticsLogger> analyticsLoggerProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.analytics.AnalyticsClient> analyticsClientProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.analytics.AnalyticsEventDispatcher> analyticsEventDispatcherProvider;
  private javax.inject.Provider<elrilin.tripgo.util.CalendarSource> calendarProvider;
  private javax.inject.Provider<elrilin.tripgo.util.AnalyticsEventTracker> analyticsEventTrackerProvider;
  private javax.inject.Provider<AndroidBindingModule_SearchLocationFragment.Builder.Factory> searchLocationFragmentFactoryProvider;
  private javax.inject.Provider<AndroidBindingModule_CommonIntentsResolverActivity.Builder.Factory> commonIntentsResolverActivityFactoryProvider;
  private javax.inject.Provider<AndroidBindingModule_CityPickerFragment.Builder.Factory> cityPickerFragmentFactoryProvider;
  private javax.inject.Provider<AndroidBindingModule_HomeFragment.Builder.Factory> homeFragmentFactoryProvider;
  private javax.inject.Provider<AndroidBindingModule_SearchLocationActivity.Builder.Factory> searchLocationActivityFactoryProvider;
  private javax.inject.Provider<AndroidBindingModule_OnboardingActivity.Builder.Factory> onboardingActivityFactoryProvider;
  private javax.inject.Provider<AndroidBindingModule_PrioritiesActivity.Builder.Factory> prioritiesActivityFactoryProvider;
  private javax.inject.Provider<AndroidBindingModule_MyPersonalDataActivity.Builder.Factory> myPersonalDataActivityFactoryProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.module.AlarmScheduleServiceBinding.Builder.Factory> alarmScheduleServiceFactoryProvider;
  private javax.inject.Provider<AndroidBindingModule_SettingsParentFragment.Builder.Factory> settingsParentFragmentFactoryProvider;
  private javax.inject.Provider<elrilin.tripgo.settings.SettingsSync> settingsSyncProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.trip.planning.QueryOriginResolver> queryOriginResolver;
  private javax.inject.Provider<elrilin.tripkit.a2brouting.j> a2bRouter;
  private javax.inject.Provider<com.elrilin.routepersistence.g> routeRepositoryProvider;
  private javax.inject.Provider<elrilin.tripkit.d.c_2> tripKitCacheProvider;
  private javax.inject.Provider<elrilin.tripkit.d.b_2> tripKitCacheStoreProvider;
  private javax.inject.Provider<elrilin.tripgo.settings.SettingsStore> settingsStoreProvider;
  private javax.inject.Provider<elrilin.tripgo.settings.SettingsObserver> settingsObserverProvider;
  private javax.inject.Provider<elrilin.tripgo.settings.SettingsWrapper> settingsProvider;
  private javax.inject.Provider<elrilin.tripgo.places.PlacesSearch> placesSearchProvider;
  private javax.inject.Provider<com.elrilin.android.tripkit.bd> tripKitPreferencesProvider;
  private javax.inject.Provider<com.elrilin.android.tripkit.bf> bookingHelperProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.notifications.NotificationHelper> notificationHelperProvider;
  private javax.inject.Provider<elrilin.tripgo.remote.api.ApiClient> apiClientProvider;
  private javax.inject.Provider<elrilin.tripgo.settings.TripPrefsRepository> tripPrefsRepositoryProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.prefs.PrefsUpdater> prefsUpdaterProvider;
  private javax.inject.Provider<QuickBookingApi> quickBookingApiProvider;
  private javax.inject.Provider<com.elrilin.android.tripkit.booking.ae> quickBookingServiceProvider;
  private javax.inject.Provider<BookingApi> bookingApiProvider;
  private javax.inject.Provider<com.elrilin.android.tripkit.booking.o> bookingManagerProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.view.ViewFactory> viewFactoryProvider;
  private javax.inject.Provider<elrilin.tripgo.data.locations.bikepods.BikePodsRepository> bikePodsRepositoryProvider;
  private javax.inject.Provider<ContentResolver> contentResolverProvider;
  private javax.inject.Provider<rx.Observable<com.google.android.gms.location.LocationResult>> locationResultObservableProvider;
  private javax.inject.Provider<elrilin.tripgo.geo.GeoHelper> geoHelper;
  private javax.inject.Provider<elrilin.tripgo.geo.GeoSearchRepository> geoSearchRepositoryProvider;
  private javax.inject.Provider<LocationsApi> locationsApiProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.gps.LocationHelper> locationHelperProvider;
  /**
   * Only modules used after construction are kept as fields. picassoModule, networkModule,
   * analyticsTrackingModule, googleAnalyticsModule, transportModule, transitModule,
   * realtimeDataModule and departuresModule are passed to the initialize steps only.
   */
  private final com.ixtevik.android.tripplanner.module.ApplicationModule applicationModule;
  private final TripKitModule tripKitModule;
  private final com.ixtevik.android.tripplanner.settings.SettingsModule settingsModule;
  private final ServicesModule servicesModule;
  private final elrilin.tripgo.data.userlocation.UserLocationModule userLocationModule;
  private final com.ixtevik.android.tripplanner.settings.SettingsRepositoryModule settingsRepositoryModule;
  private final elrilin.tripgo.data.settings.SettingsDataModule settingsDataModule;
  private final elrilin.tripgo.data.settings.RegionSettingsModule regionSettingsModule;
  private final com.ixtevik.android.tripplanner.analytics.AnalyticsModule analyticsModule;
  private final com.ixtevik.android.tripplanner.favorites.FavoritesModule favoritesModule;
  private final elrilin.tripgo.data.regions.RegionsModule regionsModule;
  private final elrilin.tripgo.data.regions.RegionsCacheModule regionsCacheModule;
  private final elrilin.tripgo.data.regions.RegionsApiModule regionsApiModule;
  private final com.elrilin.android.tripkit.booking.f_2 bookingModule;
  private final elrilin.tripkit.account.data.a_2 accountDataModule;
  private final elrilin.tripgo.data.settings.SettingsApiModule settingsApiModule;
  private final elrilin.tripgo.remote.api.AccountApiModule accountApiModule;
  private final elrilin.tripgo.data.prefs.PrefsModule prefsModule;
  private final elrilin.tripgo.data.appconfig.AppConfigModule appConfigModule;
  private final elrilin.tripgo.data.userlocation.UserLocationDataModule userLocationDataModule;
  private final elrilin.tripgo.remote.api.UserApiModule userApiModule;
  private final elrilin.tripgo.remote.api.BookingApiModule bookingApiModule;
  private final elrilin.tripgo.remote.api.ServiceApiModule serviceApiModule;
  private final elrilin.tripgo.data.storage.StorageModule storageModule;
  private final com.ixtevik.android.tripplanner.module.ApiModule apiModule;

  // Keeps the module instances; the provider fields are set up by the two initialize steps.
  private AppComponentImpl(com.ixtevik.android.tripplanner.module.ApplicationModule applicationModule, elrilin.tripgo.data.prefs.PrefsModule prefsModule,
      com.ixtevik.android.tripplanner.picasso.PicassoModule picassoModule, TripKitModule tripKitModule, com.elrilin.android.tripkit.booking.f_2 bookingModule,
      com.ixtevik.android.tripplanner.module.NetworkModule networkModule, com.ixtevik.android.tripplanner.module.ApiModule apiModule,
      com.ixtevik.android.tripplanner.analytics.AnalyticsTrackingModule analyticsTrackingModule, ServicesModule servicesModule, com.ixtevik.android.tripplanner.favorites.FavoritesModule favoritesModule,
      com.ixtevik.android.tripplanner.analytics.GoogleAnalyticsModule googleAnalyticsModule, com.ixtevik.android.tripplanner.analytics.AnalyticsModule analyticsModule,
      elrilin.tripgo.data.appconfig.AppConfigModule appConfigModule, com.ixtevik.android.tripplanner.settings.SettingsModule settingsModule,
      elrilin.tripkit.account.data.a_2 accountDataModule, elrilin.tripgo.data.settings.SettingsApiModule settingsApiModule, elrilin.tripgo.data.userlocation.UserLocationDataModule userLocationDataModule,
      elrilin.tripgo.remote.api.BookingApiModule bookingApiModule, elrilin.tripgo.remote.api.UserApiModule userApiModule, elrilin.tripgo.remote.api.AccountApiModule accountApiModule,
      com.ixtevik.android.tripplanner.transport.TransportModule transportModule, elrilin.tripgo.data.regions.RegionsApiModule regionsApiModule, elrilin.tripgo.remote.api.ServiceApiModule serviceApiModule,
      com.ixtevik.android.tripplanner.settings.SettingsRepositoryModule settingsRepositoryModule, elrilin.tripgo.data.settings.RegionSettingsModule regionSettingsModule, elrilin.tripgo.data.settings.SettingsDataModule settingsDataModule,
      elrilin.tripgo.data.userlocation.UserLocationModule userLocationModule, elrilin.tripgo.data.regions.RegionsModule regionsModule, elrilin.tripgo.data.regions.RegionsCacheModule regionsCacheModule,
      elrilin.tripgo.data.transit.TransitModule transitModule, elrilin.tripgo.data.realtime.RealtimeDataModule realtimeDataModule, elrilin.tripgo.data.storage.StorageModule storageModule,
      com.ixtevik.android.tripplanner.timetable.data.DeparturesModule departuresModule, BaseApp app) {
    this.applicationModule = applicationModule;
    this.tripKitModule = tripKitModule;
    this.settingsModule = settingsModule;
    this.servicesModule = servicesModule;
    this.userLocationModule = userLocationModule;
    this.settingsRepositoryModule = settingsRepositoryModule;
    this.settingsDataModule = settingsDataModule;
    this.regionSettingsModule = regionSettingsModule;
    this.analyticsModule = analyticsModule;
    this.favoritesModule = favoritesModule;
    this.regionsModule = regionsModule;
    this.regionsCacheModule = regionsCacheModule;
    this.regionsApiModule = regionsApiModule;
    this.bookingModule = bookingModule;
    this.accountDataModule = accountDataModule;
    this.settingsApiModule = settingsApiModule;
    this.accountApiModule = accountApiModule;
    this.prefsModule = prefsModule;
    this.appConfigModule = appConfigModule;
    this.userLocationDataModule = userLocationDataModule;
    this.userApiModule = userApiModule;
    this.bookingApiModule = bookingApiModule;
    this.serviceApiModule = serviceApiModule;
    this.storageModule = storageModule;
    this.apiModule = apiModule;
    // Every module field is assigned before this call. The two steps then receive identical
    // argument lists and run in this fixed order.
    initialize(applicationModule, prefsModule, picassoModule, tripKitModule, bookingModule, networkModule, apiModule, analyticsTrackingModule, servicesModule, favoritesModule,
        googleAnalyticsModule, analyticsModule, appConfigModule, settingsModule, accountDataModule, settingsApiModule, userLocationDataModule, bookingApiModule, userApiModule,
        accountApiModule, transportModule, regionsApiModule, serviceApiModule, settingsRepositoryModule, regionSettingsModule, settingsDataModule, userLocationModule,
        regionsModule, regionsCacheModule, transitModule, realtimeDataModule, storageModule, departuresModule, app);
    initialize2(applicationModule, prefsModule, picassoModule, tripKitModule, bookingModule, networkModule, apiModule, analyticsTrackingModule, servicesModule, favoritesModule,
        googleAnalyticsModule, analyticsModule, appConfigModule, settingsModule, accountDataModule, settingsApiModule, userLocationDataModule, bookingApiModule, userApiModule,
        accountApiModule, transportModule, regionsApiModule, serviceApiModule, settingsRepositoryModule, regionSettingsModule, settingsDataModule, userLocationModule,
        regionsModule, regionsCacheModule, transitModule, realtimeDataModule, storageModule, departuresModule, app);
  }

  /**
   * Each call returns a new builder, so separate calls produce unrelated components.
   */
  public static com.ixtevik.android.tripplanner.module.AppComponent.Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * This makes a new booking helper from the context provider on every call. It does not go
   * through bookingHelperProvider, so it is not the instance that provider hands out.
   */
  private com.elrilin.android.tripkit.bf createBookingHelper() {
    return TripKitModule_BookingHelperFactory.proxyProvideBookingHelper(tripKitModule, contextProvider.get());
  }

  /**
   * Maps each injectable class to the provider of its factory. Factories are looked up through the
   * provider at use time, not built here. The leading 10 equals the number of entries chained
   * after it: SearchLocationFragment, CommonIntentsResolverActivity, CityPickerFragment,
   * HomeFragment, SearchLocationActivity, OnboardingActivity, PrioritiesActivity,
   * MyPersonalDataActivity, AlarmScheduleService and SettingsParentFragment.
   */
  private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> injectorFactories() {
    return dagger.internal.MapBuilder.newMapBuilder(10).put(SearchLocationFragment.class, searchLocationFragmentFactoryProvider).put(CommonIntentsResolverActivity.class, commonIntentsResolverActivityFactoryProvider)
        .put(CityPickerFragment.class, cityPickerFragmentFactoryProvider).put(HomeFragment.class, homeFragmentFactoryProvider).put(SearchLocationActivity.class, searchLocationActivityFactoryProvider)
        .put(OnboardingActivity.class, onboardingActivityFactoryProvider).put(PrioritiesActivity.class, prioritiesActivityFactoryProvider).put(MyPersonalDataActivity.class, myPersonalDataActivityFactoryProvider)
        .put(AlarmScheduleService.class, alarmScheduleServiceFactoryProvider).put(SettingsParentFragment.class, settingsParentFragmentFactoryProvider).build();
  }

  /**
   * A new dispatching injector and a new map are built on each call. The second map is always
   * empty.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return dagger.android.DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
  }

  /**
   * Each observable wraps its own new booking helper from createBookingHelper(), not the one held
   * by bookingHelperProvider.
   */
  private rx.functions.Func0<com.elrilin.android.tripkit.bf> createTripPreferencesObservable() {
    return TripKitModule_TripPreferencesObservableFactory.proxyProvideTripPreferencesObservable(tripKitModule, createBookingHelper());
  }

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
}
