/*
 * Builds and hands out the app's object graph with Dagger's runtime helpers. builder().create(app)
 * makes fresh modules, the constructor stores them and initialize() sets up the app-wide
 * providers. Injector methods and nested subcomponents then assemble screens, services, content
 * providers and views from those providers. Providers wrapped in DoubleCheck keep one instance for
 * the component's life, while most private create and provide helpers build a new object on each
 * call. dagger.android finds activities and fragments in the class-keyed map from
 * createInjectorMap(). The three trip-result providers exist only after initializeTripResults()
 * has run.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.onboarding.PageFragmentFactory;
import com.ixtevik.android.tripplanner.onboarding.HomeAndWorkFragment;
import com.ixtevik.android.tripplanner.onboarding.HomeAndWorkFragmentInjector;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsPreference;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivityInjector;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel2;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel3;
import com.ixtevik.android.tripplanner.onboarding.PagePositionUseCase;
import com.ixtevik.android.tripplanner.onboarding.TransportModesFragment;
import com.ixtevik.android.tripplanner.onboarding.TransportModesFragmentInjector;
import com.ixtevik.android.tripplanner.core.CoreFactory;
import com.ixtevik.android.tripplanner.analytics.AnalyticsModule;
import com.ixtevik.android.tripplanner.analytics.AnalyticsLoggerFactory;
import com.ixtevik.android.tripplanner.analytics.AnalyticsReporterFactory;
import com.ixtevik.android.tripplanner.analytics.AnalyticsTrackingFactory;
import com.ixtevik.android.tripplanner.analytics.FirebaseAnalyticsFactory;
import com.ixtevik.android.tripplanner.analytics.FirebaseTrackerFactory;
import com.ixtevik.android.tripplanner.analytics.GoogleAnalyticsTrackerFactory;
import elrilin.tripgo.onboarding.BackNavigation;
import elrilin.tripgo.onboarding.FinishOnboarding;
import elrilin.tripgo.onboarding.ForwardNavigation;
import elrilin.tripgo.onboarding.HasHomeOrWork;
import elrilin.tripgo.onboarding.HomeAndWorkFavoriteStore;
import elrilin.tripgo.onboarding.HomeFavoriteStore;
import elrilin.tripgo.onboarding.IsHomeOrWorkSupported;
import elrilin.tripgo.onboarding.OnHomeOrWorkChanged;
import elrilin.tripgo.onboarding.OnboardingCompletion;
import elrilin.tripgo.onboarding2.OnboardingEnterTypeRepository;
import com.ixtevik.android.tripplanner.main.MainActivity;
import com.ixtevik.android.tripplanner.main.MainPreferenceVisitor;
import com.ixtevik.android.tripplanner.prefs.ResourcesPreferencesHelper;
import com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel;
import com.ixtevik.android.tripplanner.onboarding.PrioritiesFragmentInjector;
import com.ixtevik.android.tripplanner.onboarding.PrioritiesFragment;
import com.ixtevik.android.tripplanner.core.DaggerActivityInjector;
import com.ixtevik.android.tripplanner.settings.PrioritiesActivity;
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapperFactory;
import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.database.LocationsCacheEvictor;
import com.ixtevik.android.tripplanner.database.ScheduledStopCursorParser;
import com.ixtevik.android.tripplanner.map.MapControllerFactory;
import com.ixtevik.android.tripplanner.provider.LocationsProvider;
import com.ixtevik.android.tripplanner.provider.LocationsProviderInjector;
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProvider;
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProviderInjector;
import com.ixtevik.android.tripplanner.provider.ServiceStopsProvider;
import com.ixtevik.android.tripplanner.provider.ServiceStopsProviderInjector;
import com.ixtevik.android.tripplanner.provider.TimetableProvider;
import com.ixtevik.android.tripplanner.provider.TimetableProviderInjector;
import com.ixtevik.android.tripplanner.provider.TripProviderInjector;
import com.ixtevik.android.tripplanner.coreutils.ErrorLoggingRecyclerView;
import com.ixtevik.android.tripplanner.coreutils.CoreUtilsInjector;
import com.ixtevik.android.tripplanner.BaseAppInjector;
import com.ixtevik.android.tripplanner.ModuleFactory;
import com.ixtevik.android.tripplanner.analytics.AnalyticsImplCaster;
import com.ixtevik.android.tripplanner.analytics.DefaultAnalyticsConfigurator;
import com.ixtevik.android.tripplanner.errors.ErrorReporterAdapter;
import com.ixtevik.android.tripplanner.errors.ErrorTracker;
import com.ixtevik.android.tripplanner.picasso.PicassoFactory;
import com.ixtevik.android.tripplanner.picasso.PicassoProvidesFactory;
import com.ixtevik.android.tripplanner.settings.BsbAnalyticsProperties;
import com.ixtevik.android.tripplanner.settings.DeveloperPreferenceProvider;
import com.ixtevik.android.tripplanner.settings.DidCheckGeocoderPresenceRepositoryImpl;
import com.elrilin.android.common.util.Gsons;
import dagger.internal.InstanceFactory;
import elrilin.tripgo.data.modules.AnalyticsServiceFactory;
import elrilin.tripgo.data.modules.UploadUserInfoJobFactory;
import elrilin.tripgo.data.modules.UserInfoModule;
import elrilin.tripgo.data.modules.UserInfoUploadSchedulerFactory;
import elrilin.tripgo.data.settings.ApiKeyRepositoryProvider;
import elrilin.tripgo.data.settings.GeocoderAvailabilityChecker;
import elrilin.tripgo.data.settings.LogGeocoderErrorHandler;
import elrilin.tripgo.settings.ApiKeyRepository;
import elrilin.tripgo.settings.DeveloperPreferenceRepository;
import elrilin.tripgo.settings.GeocoderPresenceCheck;
import elrilin.tripgo.factory.UserVoiceInitializer;
import elrilin.tripkit.account.data.UserAccountRepository;
import elrilin.tripkit.analytics.AnalyticsReporter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import com.ixtevik.android.tripplanner.BaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrilin.android.tripkit.booking.BookingApi;

import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;

import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;
import com.elrilin.android.tripgo.deeplink.AppIndexing;
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier;
import com.elrilin.android.tripgo.deeplink.DepartureLabelFormatter;
import com.elrilin.android.tripgo.deeplink.TimeTagRefresher;
import com.elrilin.android.tripkit.RegionService;
import com.elrilin.android.tripkit.TemporaryUrlApi;
import com.elrilin.android.tripkit.booking.BookingService;
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsApi;
import com.elrilin.android.tripkit.booking.ui.usecase.BookingFormLoader;
import com.elrilin.android.tripkit.booking.ui.usecase.BookingFormSubmitter;
import com.elrilin.android.tripkit.booking.ui.usecase.ClockProvider;
import com.elrilin.android.tripkit.booking.ui.usecase.FormPresenter;
import com.elrilin.android.tripkit.booking.ui.viewmodel.BookingFormPresenter;
import com.elrilin.routepersistence.RouteDatabaseHelper;
import com.elrilin.routepersistence.RouteStore;
import com.ixtevik.android.tripplanner.account.AccountViewModel;
import com.ixtevik.android.tripplanner.agenda2.RequestingPermission;
import com.ixtevik.android.tripplanner.appindexingresolver.StopFinderModule;
import com.ixtevik.android.tripplanner.cities.CityViewModelFactory;
import com.ixtevik.android.tripplanner.core.DaggerFragmentInjector;
import com.ixtevik.android.tripplanner.cities.CityPickerFragment;
import com.ixtevik.android.tripplanner.cities.CityPickerMembersInjector;
import com.ixtevik.android.tripplanner.cities.CityPickerPresenter;
import elrilin.tripgo.data.prefs.ProvideUserFactory;
import elrilin.tripgo.data.prefs.SelectedCityFactory;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverViewModel;
import com.ixtevik.android.tripplanner.commonintents.LocationResolver;
import com.ixtevik.android.tripplanner.companyinfo.CompanyInfoLoader;
import com.ixtevik.android.tripplanner.companyinfo.CompanyInfoViewModel;
import com.ixtevik.android.tripplanner.companyinfo.ContextFactory;
import com.ixtevik.android.tripplanner.creditsources.CreditSourceFactory;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersListViewModel;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivityInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersInjector;
import com.ixtevik.android.tripplanner.activity.CustomBookingActivity;
import com.ixtevik.android.tripplanner.activity.CustomBookingActivityMembersInjector;
import com.ixtevik.android.tripplanner.fragment.TransportModeDetailsFragment;
import com.ixtevik.android.tripplanner.fragment.TransportModeDetailsFragmentInjector;
import com.ixtevik.android.tripplanner.feedback.ScreenshotFeedbackBuilder;
import com.ixtevik.android.tripplanner.transport.TransportModeSelectorActivity;
import com.ixtevik.android.tripplanner.transport.TransportModeSelectorInjector;
import com.ixtevik.android.tripplanner.transport.TransportModeViewModel;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlApiModule;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlApiModule_ProvideTemporaryUrlApiFactory;
import com.ixtevik.android.tripplanner.favorites.DefaultHomeAndWorkProvider;
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper;
import com.ixtevik.android.tripplanner.feedback.FeedbackContext;
import com.ixtevik.android.tripplanner.feedback.FeedbackContextFactory;
import com.ixtevik.android.tripplanner.geocoding.DefaultSuggestionAggregator;
import com.ixtevik.android.tripplanner.geocoding.FavoriteSuggestionProvider;
import com.ixtevik.android.tripplanner.geocoding.GeocoderSuggestionProvider;
import com.ixtevik.android.tripplanner.geocoding.GoogleSuggestionProvider;
import com.ixtevik.android.tripplanner.geocoding.RegionFilter;
import com.ixtevik.android.tripplanner.geocoding.SearchDependencies;
import com.ixtevik.android.tripplanner.geocoding.SuggestionLoader;
import com.ixtevik.android.tripplanner.map.CityCalloutAdapter;
import com.ixtevik.android.tripplanner.mapsupport.BookingAuthViewModel;
import com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModel;
import com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModelFactory;
import com.ixtevik.android.tripplanner.mybookings.BookingPurchaseValidator;
import com.ixtevik.android.tripplanner.onboarding.DefaultPagePositionSource;
import com.ixtevik.android.tripplanner.onboarding.FragmentProvider;
import com.ixtevik.android.tripplanner.onboarding.PagePositionSource;
import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository;
import com.ixtevik.android.tripplanner.settings.RepositoryModule;
import com.ixtevik.android.tripplanner.settings.SettingsHelperFactory;
import com.ixtevik.android.tripplanner.settings.SettingsRepositoryFactory;
import com.ixtevik.android.tripplanner.settings.WeekStartPreferences;
import com.ixtevik.android.tripplanner.settings.WeekStartRepository;
import com.ixtevik.android.tripplanner.settings.WeekStartSettings;
import com.ixtevik.android.tripplanner.shortcut.ShortcutHelper;
import com.ixtevik.android.tripplanner.stop.map.StopMapHelper;
import com.ixtevik.android.tripplanner.stop.map.StopMapHelperFactory;
import com.ixtevik.android.tripplanner.transport.TransferPreferencesFactory;
import com.ixtevik.android.tripplanner.transport.TransportModePrefsFactory;
import com.ixtevik.android.tripplanner.trip.details.factory.UberBookingHelper;
import com.ixtevik.android.tripplanner.tripresult.SegmentsProviderFactory;
import com.ixtevik.android.tripplanner.util.PackageChecker;
import com.ixtevik.android.tripplanner.view.DrawableStrategyProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.agenda.AgendaRepository;
import elrilin.tripgo.agenda.CalendarEventFilter;
import elrilin.tripgo.agenda.FavoritesStore;
import elrilin.tripgo.agenda.GetUpcomingItems;
import elrilin.tripgo.agenda.HomeRepository;
import elrilin.tripgo.agenda.sources.FavoriteWorkProviderFactory;
import elrilin.tripgo.agenda.sources.FavoritesStoreFactory;
import elrilin.tripgo.agenda.sources.GlobalSettingsFactory;
import elrilin.tripgo.agenda.sources.HomeRepositoryFactory;
import elrilin.tripgo.agenda.sources.SettingsBundle;
import elrilin.tripgo.agenda.sources.SettingsLookupFactory;
import elrilin.tripgo.agenda.sources.SettingsProviderFactory;
import elrilin.tripgo.agenda.sources.TransferTimeSettingsFactory;
import elrilin.tripgo.agenda.sources.TripStoreFactory;
import elrilin.tripgo.agenda.sources.UnitSettingsFactory;
import elrilin.tripgo.analytics.AnalyticsService;
import elrilin.tripgo.calendar.CalendarEventChecker;
import elrilin.tripgo.calendar.EventInstanceRepository;
import elrilin.tripgo.calendar.EventLocationRepository;
import elrilin.tripgo.calendar.EventRepository;
import elrilin.tripgo.cameracache.CacheMapCameraPositionUseCase;
import elrilin.tripgo.cameracache.CachedMapCameraPositionRepository;
import elrilin.tripgo.cameracache.CachingDateTimeOfMapCameraPositionRepository;
import elrilin.tripgo.cameracache.LastCameraPositionRepository;
import elrilin.tripgo.cameracache.PutCachedMapCameraPosition;
import elrilin.tripgo.cameracache.StaleDateTimeChecker;
import elrilin.tripgo.cameracache.UserLocationCameraPositionRepository;
import elrilin.tripgo.condition.Condition;
import elrilin.tripgo.data.alerts.AlertSyncDao;
import elrilin.tripgo.data.alerts.StopRelationDao;
import elrilin.tripgo.data.geocoding.GeocoderModule;
import elrilin.tripgo.data.geocoding.GeocodingApi;
import elrilin.tripgo.data.geocoding.GeocodingApiFactory;
import elrilin.tripgo.data.geocoding.GeocodingApiModule;
import elrilin.tripgo.data.geocoding.GeocodingHelperFactory;
import elrilin.tripgo.data.geocoding.GeocodingRepositoryFactory;
import elrilin.tripgo.data.geocoding.GoogleMapsGeocoder;
import elrilin.tripgo.data.geocoding.RegionBoundsFormatter;
import elrilin.tripgo.data.geocoding.TripKitLocatorFactory;
import elrilin.tripgo.data.location.LocationClientFactory;
import elrilin.tripgo.data.location.LocationModule;
import elrilin.tripgo.data.location.LocationObservableFactory;
import elrilin.tripgo.data.location.RepositoryFactory;
import elrilin.tripgo.data.location.SensorStoreFactory;
import elrilin.tripgo.data.locations.LocationsRepository;
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepository;
import elrilin.tripgo.data.locations.carparks.CarParkMapper;
import elrilin.tripgo.data.locations.carparks.CarParkSaver;
import elrilin.tripgo.data.locations.carpods.CarPodLocationRepository;
import elrilin.tripgo.data.locations.carpods.CarPodMapper;
import elrilin.tripgo.data.locations.carpods.CarPodSaver;
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingRepository;
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingSpotMapper;
import elrilin.tripgo.data.mappref.HelperFactory;
import elrilin.tripgo.data.mappref.MapDataFactory;
import elrilin.tripgo.data.mappref.StoreFactory;
import elrilin.tripgo.data.modeprefs.ModeInclusionModule;
import elrilin.tripgo.data.modeprefs.ModeInclusionStore;
import elrilin.tripgo.data.modeprefs.ModeMinimizedModule;
import elrilin.tripgo.data.modeprefs.PreferencesProviderFactory;
import elrilin.tripgo.data.modeprefs.RepositoryProviderFactory;
import elrilin.tripgo.data.modeprefs.TransitModeModule;
import elrilin.tripgo.data.modeprefs.TripServiceProviderFactory;
import elrilin.tripgo.data.modules.UserInfoModule;
import elrilin.tripgo.data.onboarding.AppPreferencesFactory;
import elrilin.tripgo.data.onboarding.EventLogFactory;
import elrilin.tripgo.data.onboarding.OnboardingPrefs;
import elrilin.tripgo.data.onboarding.SharedPreferencesFactory;
import elrilin.tripgo.data.places.PlacesModule;
import elrilin.tripgo.data.prefs.OnboardingFinishedFactory;
import elrilin.tripgo.data.prefs.OnboardingPrefsProvider;
import elrilin.tripgo.data.prefs.PreferencesStoreFactory;
import elrilin.tripgo.data.prefs.PrefsCurrentPageRepository;
import elrilin.tripgo.data.prefs.ProvidePreferencesFactory;
import elrilin.tripgo.data.prefs.ProvideSessionFactory;
import elrilin.tripgo.data.prefs.ProvideSettingsFactory;
import elrilin.tripgo.data.prefs.UserBehaviorsFactory;
import elrilin.tripgo.data.settings.ProvideSettingsStoreFactory;
import elrilin.tripgo.data.stops.StopFinderApi;
import elrilin.tripgo.data.stops.StopRepositoryFactory;
import elrilin.tripgo.data.storage.LocalDataStore;
import elrilin.tripgo.data.storage.PersonalDataProvider;
import elrilin.tripgo.data.storage.ProvideSharedPreferencesFactory;
import elrilin.tripgo.data.storage.ProvideStoreFactory;
import elrilin.tripgo.data.tripplanner.RoutingLocationCacheFactory;
import elrilin.tripgo.data.tripplanner.RoutingLocationPrefs;
import elrilin.tripgo.data.waypoints.WaypointsApi;
import elrilin.tripgo.di.connectivity.WorkTimeRepositoryFactory;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.eventinclusion.EventIncludedChecker;
import elrilin.tripgo.eventinclusion.EventIncludedRepository;
import elrilin.tripgo.eventinclusion.EventIncludedUpdater;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.favorites.FavoriteWithLocationExistsRepository;
import elrilin.tripgo.location.LocationAvailabilityChecker;
import elrilin.tripgo.location.LocationRepository;
import elrilin.tripgo.location.MyLocationProvider;
import elrilin.tripgo.onboarding.GeoPointsToLoadModes;
import elrilin.tripgo.onboarding.LoadModes;
import elrilin.tripgo.onboarding.ModeCountSource;
import elrilin.tripgo.onboarding.TransportModeSelector;
import elrilin.tripgo.onboarding2.EventTracker;
import elrilin.tripgo.onboarding2.OnboardingFlow;
import elrilin.tripgo.onboarding2.ScreenTracker;
import elrilin.tripgo.places.PlacesApi;
import elrilin.tripgo.repository.TransitModeIncludedSource;
import elrilin.tripgo.repository.TransitModeLocalSource;
import elrilin.tripgo.repository.TransitModeRepository;
import elrilin.tripgo.repository.TransportModePreferencesByRegion;
import elrilin.tripgo.routing.RouteLocations;
import elrilin.tripgo.routing.RoutingCoordinator;
import elrilin.tripgo.routing.RoutingLocationRepository;
import elrilin.tripgo.routing.RoutingTimeRepository;
import elrilin.tripgo.routing.RoutingTimeStore;
import elrilin.tripgo.routing.TimeZoneResolver;
import elrilin.tripgo.routing.TripViewFactory;
import elrilin.tripgo.routing.TripViewHelperFactory;
import elrilin.tripgo.routing.TripViewPresenterFactory;
import elrilin.tripgo.settings.ApiKeyRepository;
import elrilin.tripgo.settings.DeveloperPreferenceRepository;
import elrilin.tripgo.settings.ApiKeySwitcher;
import elrilin.tripgo.settings.LastCameraRegionProvider;
import elrilin.tripgo.settings.PreferenceSource;
import elrilin.tripgo.settings.PreferredTransferTimeRepository;
import elrilin.tripgo.settings.SettingsFactory;
import elrilin.tripgo.settings2.SettingsToggles;
import elrilin.tripgo.stops.StopFinder;
import elrilin.tripgo.trips.TripGroupRepository;
import elrilin.tripgo.w.Clock;
import elrilin.tripgo.worktime.domain.WorkTimeRepository;
import elrilin.tripkit.account.data.AccountDataModule;
import com.ixtevik.android.tripplanner.settings.PreferencesModule;
import com.ixtevik.android.tripplanner.UploadUserInfoJobCreator;
import elrilin.tripkit.account.factory.Account;
import elrilin.tripkit.geocoding.Geocoder;
import elrilin.tripkit.geocoding.ReverseGeocoder;
import javax.inject.Provider;
import static dagger.internal.Preconditions.checkNotNull;
import okhttp3.OkHttpClient;
import elrilin.tripgo.data.favorites.FavoriteTripsDataBase;
import elrilin.tripgo.data.locations.LocationsApi;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.data.realtime.LatestApi;

/**
 * Implements the AppComponent interface by calling factories and constructors directly rather than
 * through a generated graph. Most nested classes below act as subcomponents: builders that
 * null-check their target, and injectors that fill its fields through static setter classes. A
 * maintainer adding a binding wires it here by hand, keeping the same split between memoized
 * providers and per-call helpers.
 */
public final class AppComponentImpl implements com.ixtevik.android.tripplanner.module.AppComponent {

  /**
   * The only way to build the component. create() rejects a null app and then constructs every
   * module fresh. Two create() calls therefore give two independent graphs, each with its own bus,
   * databases and account repository.
   */
  private static final class AppComponentFactory implements AppComponent.Builder {
    @Override
    public AppComponent create(BaseApp app) {
      Preconditions.checkNotNull(app);
      return new AppComponentImpl(new AppModule(), new TripKitModule(), new TripKitClientModule(),
          new AppServicesModule(), new PreferencesModule(), new AccountDataModule(), app);
    }
  }

  /**
   * Wraps the BaseApp given to create(). It is assigned first in initialize() because
   * contextProvider is derived from it and captures this provider object when created.
   */
  private javax.inject.Provider<BaseApp> applicationProvider;
  /**
   * Memoized by DoubleCheck, so one Otto bus is shared by the main activity, trip screens,
   * favourites, timetables, the home map and the date-time picker. Events posted by one screen
   * therefore reach subscribers on the others.
   */
  private javax.inject.Provider<com.squareup.otto.Bus> eventBus;
  /**
   * Not wrapped in DoubleCheck, so each get() goes back to GsonFactory. Routing, the agenda,
   * user-info upload and a few others build their own lowercase-enum Gson with
   * Gsons.createForLowercaseEnum() instead of using this one.
   */
  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;
  /**
   * Passed as a provider to the favourites view models and list controller. provideResources()
   * calls ResourcesFactory itself rather than reading this field.
   */
  private javax.inject.Provider<Resources> resourcesProvider;
  /**
   * Built from gsonProvider with no memoizing. It is handed both to the database helper factory
   * and to the favourites store, and is what favoriteMapper() returns.
   */
  private Provider<FavoriteMapper> favoriteMapperProvider;
  /**
   * The one app database helper, memoized. The content providers, favourites, my bookings, private
   * vehicles, agenda caches and cache eviction all share it.
   */
  private Provider<DatabaseHelper> databaseHelperProvider;
  /**
   * Memoized helper over the database helper. LocationsProvider receives it as its map refresher,
   * and the alarm schedule service, timetables, stop loader and home map read stops through it.
   */
  private Provider<com.ixtevik.android.tripplanner.map.ContentQueryHelper> contentQueryHelperProvider;
  /**
   * Memoized Room database. The timetable DAOs, the bike pod, car pod and parking repositories,
   * and the cache eviction scheduler all use this one instance.
   */
  private javax.inject.Provider<TripGoDatabase2> tripGoDatabaseProvider;
  private javax.inject.Provider<Context> contextProvider;
  /**
   * Comes straight from OkHttpClientFactory without DoubleCheck. Most API builders in this class
   * take their client from here. The temporary-URL API instead asks the network module directly.
   */
  private javax.inject.Provider<OkHttpClient> okHttpClientProvider;
  private javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider;
  /**
   * Memoized app preferences. Several helpers call provideSharedPreferences() directly instead, so
   * they fetch the preferences again from the factory rather than through this provider.
   */
  private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * Preferences of the account data module, memoized. The account repository, AccountSettings and
   * the account sessions all read this same object.
   */
  private javax.inject.Provider<SharedPreferences> accountPreferences;
  /**
   * One ErrorReporterAdapter over one ErrorTracker for the whole app. It is assigned before
   * eventBus because EventBusFactory.create() takes this provider as an argument.
   */
  private Provider<ErrorListener> errorListenerProvider;

    /**
     * Region and app configuration from AppConfigFactory, not memoized here. Nearly every screen,
     * routing, timetables and real-time code calls get() on it at injection time.
     */
    private Provider<RegionService> regionServiceProvider;
  /**
   * Memoized, so sign-in, sign-up, log-out, bookings, developer options and the main screen's
   * session all talk to one account repository.
   */
  private Provider<UserAccountRepository> accountRepositoryProvider;
  /**
   * Memoized. BaseApp receives it only as a Lazy, so the repository is not built until the app
   * first asks for it, and developer options hand the same instance to ApiKeySwitcher.
   */
  private Provider<ApiKeyRepository> apiKeyRepositoryProvider;
  /**
   * Each get() returns a new builder, and each builder makes a new injector per city picker
   * fragment.
   */
  private javax.inject.Provider<AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent.Builder> cityPickerFragmentBuilderProvider;
  private javax.inject.Provider<AndroidBindingModule_PrioritiesActivity.PrioritiesActivitySubcomponent.Builder> prioritiesActivityBuilderProvider;
  // Onboarding (OnboardingActivity and its pages).
  private javax.inject.Provider<AndroidBindingModule_OnboardingActivity.OnboardingActivitySubcomponent.Builder> onboardingActivityBuilderProvider;
  /**
   * Holds CoreFactory's provider cast to the expected raw type. Its get() supplies the schedulers
   * used by trip results, bookings, timetables, the agenda and onboarding.
   */
  private Provider<elrilin.tripgo.scheduling.SchedulerProvider> schedulerProvider;
  /**
   * Memoized event tracker that fans events out to both analytics trackers. Both trackers are
   * gated by the personal-data toggles.
   */
  private Provider<EventTracker> eventTrackerProvider;
  // Settings, developer options and personal data.
  private javax.inject.Provider<AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivitySubcomponent.Builder> myPersonalDataActivityBuilderProvider;
  /**
   * Not memoized. Each get() builds a new LocalDataStore over freshly fetched personal-data
   * preferences, so the trackers and the personal data screen each read through their own store.
   */
  private Provider<SettingsToggles> personalDataTogglesProvider;
  /**
   * Field initializer, so it already exists when initialize() runs. createModeInclusionStore() and
   * transitModeRepository() both use this one module instance.
   */
  private final ModeInclusionModule dataGatewayModule = new ModeInclusionModule();

  /**
   * Set once by the constructor from AppComponentFactory. The helpers below call their provide
   * methods directly, so any state a module keeps is shared across the whole component.
   */
  private final AppModule appModule;
  private final TripKitModule tripKitModule;
  private final AppServicesModule appServicesModule;
  private final AccountDataModule accountDataModule;
    private final PreferencesModule preferencesModule;
    private final TripKitClientModule networkModule;

  /**
   * Stores the modules before initialize() because factories created there capture these
   * references. Field initializers further down have already run by this point. The lambdas those
   * initializers hold only read contextProvider and the other providers when first asked, so they
   * see the values set in initialize().
   */
  private AppComponentImpl(AppModule appModule, TripKitModule tripKitModule, TripKitClientModule networkModule,
      AppServicesModule appServicesModule, PreferencesModule preferencesModule,
      AccountDataModule accountDataModule, BaseApp app) {
    this.appModule = appModule;
    this.tripKitModule = tripKitModule;
    this.networkModule = networkModule;
    this.appServicesModule = appServicesModule;
    this.preferencesModule = preferencesModule;
    this.accountDataModule = accountDataModule;
    initialize(app);
  }

  @SuppressWarnings("unchecked")
  private void initialize(BaseApp app) {
    // First, because ContextFactory.create() captures this provider object, and a null here would
    // reach every context consumer.
    this.applicationProvider = InstanceFactory.create(app);
    // Factory objects that take providers as arguments capture them now. Each argument must
    // therefore be assigned before the call that passes it. Lambdas that read fields, by contrast,
    // resolve them only at get().
    this.contextProvider = com.ixtevik.android.tripplanner.module.ContextFactory.create(appModule, applicationProvider);
    this.gsonProvider = GsonFactory.create(appModule);
    this.resourcesProvider = ResourcesFactory.create(appModule, contextProvider);
    this.okHttpClientProvider = OkHttpClientFactory.create(networkModule);
    // Memoized Picasso built with its own PicassoFactory over the app context and the shared
    // OkHttp client. The widget, location details, search and the home map draw with this one
    // instance.
    this.picassoProvider = DoubleCheck.provider(
        PicassoProvidesFactory.create(new PicassoFactory(), contextProvider, okHttpClientProvider));
    // The method reference defers provideSharedPreferences() until the first get(). By then
    // contextProvider is set.
    this.sharedPreferencesProvider = DoubleCheck.provider(this::provideSharedPreferences);
    // The lambda reads contextProvider when first called, not now. That is why its position
    // relative to other assignments does not matter.
    this.accountPreferences = DoubleCheck.provider(
        () -> accountDataModule.provideAccountPreferences(contextProvider.get()));
    // Needs the HTTP client and the account preferences on first use. Both are resolved inside the
    // lambda, so the repository is built once, with the same preferences object as
    // AccountSettings.
    this.accountRepositoryProvider = DoubleCheck.provider(
        () -> accountDataModule.provideAccountRepository(okHttpClientProvider.get(), accountPreferences.get()));
    // The error listener built here is the one every setAnalytics, injectErrorReporter and
    // injectErrorHandler call below receives.
    this.errorListenerProvider = DoubleCheck.provider(() -> new ErrorReporterAdapter(new ErrorTracker()));
    // One bus, one database helper, one Room database and one stop cache (whose refresh signal the
    // map listens to) for the whole app.
    this.eventBus = DoubleCheck.provider(EventBusFactory.create(appModule, errorListenerProvider));
    // Assigned before databaseHelperProvider because TripPlannerFactory.create() takes this
    // provider as an argument.
    this.favoriteMapperProvider = FavoriteMapperFactory.create(gsonProvider);
    // The Room database must be assigned before the database helper, which receives this provider
    // when it is created.
    this.tripGoDatabaseProvider = DoubleCheck.provider(TripGoDatabaseFactory.create(appModule, contextProvider));
    // Builds the helper from application settings, the favourite mapper and the Room database. The
    // evictor is passed as a method reference, so a new LocationsCacheEvictor with the error
    // listener is built whenever the factory asks for one.
    this.databaseHelperProvider = DoubleCheck.provider(TripPlannerFactory.create(appModule, contextProvider,
        ApplicationSettingsFactory.create(appServicesModule), favoriteMapperProvider, tripGoDatabaseProvider,
        this::createLocationsCacheEvictor, errorListenerProvider));
    // Follows databaseHelperProvider for the same capture reason. Each request for a parser yields
    // a new ScheduledStopCursorParser over the app Gson.
    this.contentQueryHelperProvider = DoubleCheck.provider(MapControllerFactory.create(databaseHelperProvider,
        () -> new ScheduledStopCursorParser(gsonProvider.get())));
    // Region service straight from the TripKit module, without memoizing here.
    this.regionServiceProvider = AppConfigFactory.create(tripKitModule);
    // The ApiKeyRepositoryProvider is created inside the memoized lambda, so it runs once, on
    // first get().
    this.apiKeyRepositoryProvider = DoubleCheck.provider(
        () -> new ApiKeyRepositoryProvider().provideApiKeyRepository(contextProvider.get()));
    // Anonymous providers that return a new builder on every get(). createInjectorMap() puts the
    // provider object itself, not a builder, into the map.
    this.cityPickerFragmentBuilderProvider =
        new Provider<AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent.Builder>() {
          @Override
          public AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent.Builder get() {
            return new CityPickerFragmentSubcomponentBuilder();
          }
        };
    this.prioritiesActivityBuilderProvider =
        new Provider<AndroidBindingModule_PrioritiesActivity.PrioritiesActivitySubcomponent.Builder>() {
          @Override
          public AndroidBindingModule_PrioritiesActivity.PrioritiesActivitySubcomponent.Builder get() {
            return new PrioritiesActivitySubcomponentBuilder();
          }
        };
    // Constructor references: each get() yields a new builder, and each create() yields a new
    // injector for that activity.
    this.myPersonalDataActivityBuilderProvider = MyPersonalDataActivitySubcomponentBuilder::new;
    this.onboardingActivityBuilderProvider = OnboardingActivitySubcomponentBuilder::new;
    // The raw cast lets CoreFactory's provider be stored under the SchedulerProvider type.
    this.schedulerProvider = (Provider) CoreFactory.create();
    // Also kept in a local so the two trackers below can share this exact provider. Each get()
    // builds a new PersonalDataProvider pair and store.
    Provider<SettingsToggles> personalDataToggles = this.personalDataTogglesProvider = () -> ProvideStoreFactory.provideStoreFrom(new PersonalDataProvider(),
        new LocalDataStore(ProvideSharedPreferencesFactory.provideSharedPreferencesFrom(new PersonalDataProvider(), contextProvider.get())));
    // One module instance shared by the tracking and Firebase factories below.
    AnalyticsModule analyticsModule = new AnalyticsModule();
    // Composes the tracking chain inside out: a Firebase tracker and a second tracker, each gated
    // by the personal-data toggles, go into one reporter, which feeds a logger and then the
    // tracker. DoubleCheck builds the chain only on first get() and keeps it.
    this.eventTrackerProvider = DoubleCheck.provider(AnalyticsTrackingFactory.newInstance(analyticsModule,
        AnalyticsLoggerFactory.newInstance(AnalyticsReporterFactory.newInstance(
            FirebaseTrackerFactory.newInstance(FirebaseAnalyticsFactory.newInstance(analyticsModule, contextProvider), personalDataToggles),
            GoogleAnalyticsTrackerFactory.newInstance(AnalyticsTrackerFactory.create(appServicesModule, contextProvider), personalDataToggles)))));
  }

  /**
   * Entry point for building the component. Each call returns a new, stateless factory.
   */
  public static com.ixtevik.android.tripplanner.module.AppComponent.Builder builder() {
    return new AppComponentFactory();
  }

  @Override
  public Context context() {
    // The accessors below each return their provider's get(). Memoized providers give the same
    // instance every time; the others give whatever their factory produces.
    return contextProvider.get();
  }

  @Override
  public RegionService regionService() {
    return regionServiceProvider.get();
  }

  @Override
  public com.squareup.picasso.Picasso picasso() {
    return picassoProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public com.google.gson.Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public Resources resources() {
    return resourcesProvider.get();
  }

  @Override
  public com.squareup.otto.Bus bus() {
    return eventBus.get();
  }

  @Override
  public FavoriteMapper favoriteMapper() {
    return favoriteMapperProvider.get();
  }

  @Override
  public MainPreferenceVisitor mainPreferenceVisitor() {
    // A new MainComponentImpl per call. The MainViewModel it memoizes is therefore shared only by
    // targets visited through the same returned visitor.
    return new MainComponentImpl();
  }

  @Override
  public TripGoDatabase2 tripGoDatabase() {
    return tripGoDatabaseProvider.get();
  }

  @Override
  public ErrorListener errorListener() {
    return errorListenerProvider.get();
  }

  /**
   * Direct call to the settings factory. It runs once through sharedPreferencesProvider, and again
   * on every direct call from createPlacesHelper(), the home map and the agenda.
   */
  private SharedPreferences provideSharedPreferences() {
    return com.ixtevik.android.tripplanner.settings.SharedPreferencesFactory.providePreferences(preferencesModule,
        contextProvider.get());
  }

  /** tripgo_preferences, where the settings and the mode details store what the user picks. */
  private SharedPreferences provideTripGoPreferences() {
    // Separate from provideSharedPreferences(): the speed, transfer-time, week-start and alarm
    // settings read these preferences.
    return com.ixtevik.android.tripplanner.settings.PreferencesModuleFactory.providePreferences(preferencesModule, contextProvider.get());
  }

  private DispatchingAndroidInjector<Object> createDispatchingInjector() {
    // Built anew on each call from createInjectorMap(). The empty string-keyed map means injectors
    // are found by class only.
    return dagger.android.DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), Collections.emptyMap());
  }

  /**
   * The injectors of the subcomponents that are in; the others join as they move back from
   * AppComponentImplPending (its createInjectorMap lists them all).
   */
  @SuppressWarnings("unchecked")
  private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> createInjectorMap() {
    // Each value is a provider of an injector factory. The raw Provider casts let differently
    // typed builders share one map. The HomeFragment factory ignores its argument and returns a
    // new HomeFragmentSubcomponent, so every home fragment gets its own map graph. The
    // SearchLocationFragment factory returns injectSearchLocationFragment itself as the injector.
    return MapBuilder.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>newMapBuilder(12)
        .put(OnboardingActivity.class, (Provider) onboardingActivityBuilderProvider)
        .put(com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity.class, (Provider) () -> new CommonIntentsResolverActivityBuilder())
        .put(com.ixtevik.android.tripplanner.service.AlarmScheduleService.class, (Provider) alarmScheduleInjectorFactory)
        .put(com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity.class, (Provider) myPersonalDataActivityBuilderProvider)
        .put(CityPickerFragment.class, (Provider) cityPickerFragmentBuilderProvider)
        .put(PrioritiesActivity.class, (Provider) prioritiesActivityBuilderProvider)
        .put(com.ixtevik.android.tripplanner.settings.SettingsParentFragment.class, (Provider) settingsFragmentBuilderProvider)
        .put(com.ixtevik.android.tripplanner.map.HomeFragment.class, (Provider) () -> (dagger.android.AndroidInjector.Factory<com.ixtevik.android.tripplanner.map.HomeFragment>) fragment -> new HomeFragmentSubcomponent())
        .put(com.ixtevik.android.tripplanner.search.SearchLocationActivity.class, (Provider) () -> (dagger.android.AndroidInjector.Factory<com.ixtevik.android.tripplanner.search.SearchLocationActivity>) activity -> new SearchLocationActivitySubcomponent())
        .put(com.ixtevik.android.tripplanner.search.SearchLocationFragment.class, (Provider) () -> (dagger.android.AndroidInjector.Factory<com.ixtevik.android.tripplanner.search.SearchLocationFragment>) fragment -> this::injectSearchLocationFragment).build();
  }

  @Override
  public void inject(BaseApp application) {
    // Sole path for filling BaseApp; BaseApp calls it with itself.
    injectBaseApp(application);
  }

  // The content providers' injections (AppComponent's inject methods); each provider calls its own
  // from onCreate.
  @Override
  public void inject(LocationsProvider provider) {
    // LocationsProvider is the only content provider that also receives the map helper. It gets it
    // as its map refresher, alongside the shared database helper.
    LocationsProviderInjector.injectDatabaseHelper(provider, databaseHelperProvider.get());
    LocationsProviderInjector.injectMapRefresher(provider, contentQueryHelperProvider.get());
  }

  @Override
  public void inject(ScheduledStopsProvider provider) {
    ScheduledStopsProviderInjector.injectDatabaseHelper(provider, databaseHelperProvider.get());
  }

  @Override
  public void inject(ServiceStopsProvider provider) {
    ServiceStopsProviderInjector.injectDatabaseHelper(provider, databaseHelperProvider.get());
  }

  @Override
  public void inject(com.ixtevik.android.tripplanner.provider.TripProvider provider) {
    TripProviderInjector.injectDatabaseHelper(provider, databaseHelperProvider.get());
  }

  @Override
  public void inject(TimetableProvider provider) {
    TimetableProviderInjector.injectDatabaseHelper(provider, databaseHelperProvider.get());
    // Besides the shared helper, the timetable provider gets a data source built from the memoized
    // Room database by TripGoDataFactory.
    TimetableProviderInjector.injectDataSource(provider, TripGoDataFactory.provideTripGoData(appModule, tripGoDatabaseProvider.get()));
  }

  @Override
  public void inject(ErrorLoggingRecyclerView recyclerView) {
    // Recycler views injected here report their errors to the shared error listener.
    CoreUtilsInjector.injectTripKit(recyclerView, errorListenerProvider.get());
  }

  @Override
  public UploadUserInfoJobCreator uploadUserInfoJobCreator() {
    // Builds a new creator on each call. The upload job's tracker gets an analytics service with
    // its own UserInfoModule and scheduler. Its reporter provider makes a new AnalyticsReporter
    // per get(), pairing the shared HTTP client with a fresh lowercase-enum Gson.
    return ModuleFactory.create(UploadUserInfoJobFactory.create(
        elrilin.tripgo.analytics.AnalyticsTrackerFactory.create(
            AnalyticsServiceFactory.create(new UserInfoModule(), contextProvider, UserInfoUploadSchedulerFactory.getInstance()),
            () -> new AnalyticsReporter(okHttpClientProvider.get(), Gsons.createForLowercaseEnum())))).get();
  }

  private DeveloperPreferenceRepository createDeveloperPreferenceRepository() {
    // New repository on each call. injectBaseApp() calls this twice, so the token supplier and the
    // app settings hold separate repository objects over the same source.
    return preferencesModule.provideDeveloperPreferenceRepository(contextProvider.get());
  }

  private BaseApp injectBaseApp(BaseApp instance) {
    // The dispatching injector goes in first, so that activities and fragments started later can
    // be found through createInjectorMap(). The settings and account repositories are handed over
    // as Lazy values, so they are built only when the app first uses them.
    dagger.android.DaggerApplication_MembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
    BaseAppInjector.setSettingsLazy(instance, DoubleCheck.lazy(apiKeyRepositoryProvider));
    // The TripKit config loader observes a trip-preferences object built here on each call.
    BaseAppInjector.setTripKitConfigLoader(instance, ObservableTripKitPreferencesFactory.proxyProvideObservableTripPreferences(
        tripKitModule, createTripPreferences()));
    BaseAppInjector.setTokenSupplier(instance, SettingsObservableFactory.proxyProvideSettingsObservable(
        tripKitModule, new DeveloperPreferenceProvider(createDeveloperPreferenceRepository())));
    // Hands BaseApp the memoized app preferences, the same object the geocoder presence check
    // below reads.
    BaseAppInjector.setPreferences(instance, sharedPreferencesProvider.get());
    BaseAppInjector.setAppSettings(instance, new BsbAnalyticsProperties(createDeveloperPreferenceRepository()));
    BaseAppInjector.setAccountLazy(instance, DoubleCheck.lazy(accountRepositoryProvider));
    BaseAppInjector.setErrorReporter(instance, errorListenerProvider.get());
    // The geocoder presence check records whether it has already run in the same memoized
    // preferences.
    BaseAppInjector.setTripGoSettings(instance, new GeocoderPresenceCheck(
        new DidCheckGeocoderPresenceRepositoryImpl(sharedPreferencesProvider.get()),
        new LogGeocoderErrorHandler(), new GeocoderAvailabilityChecker()));
    // The analytics tracker is wrapped in a Lazy over a new tracker provider. It is distinct from
    // eventTrackerProvider and is created only on first use.
    BaseAppInjector.setAnalytics(instance, com.ixtevik.android.tripplanner.analytics.AnalyticsTrackerFactory.provideTrackerFromModule(
        new AnalyticsImplCaster(), new DefaultAnalyticsConfigurator(
            DoubleCheck.lazy(AnalyticsTrackerFactory.create(appServicesModule, contextProvider)))));
    BaseAppInjector.setBootstrapper(instance, new UserVoiceInitializer());
    return instance;
  }

    /**
     * Injector for one city picker fragment. It builds a fresh presenter for each inject() call.
     */
    private final class CityPickerFragmentInjector implements AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent {

        /**
         * The fragment argument is not kept.
         */
        private CityPickerFragmentInjector(CityPickerFragment fragment) {
        }

        /**
         * Uses the app-wide injector map, so child fragments of the city picker resolve through
         * the same bindings as top-level ones.
         */
        private DispatchingAndroidInjector<Fragment> childFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), Collections.emptyMap());
        }

        private CityPickerPresenter createCityPickerPresenter() {
            // The presenter combines the app config, the city view model factory and the
            // TransportModeSelector, which reads the onboarding preferences.
            return new CityPickerPresenter(AppConfigFactory.proxyProvideAppConfig(tripKitModule), CityViewModelFactory.create(), transportModeSelector());
        }

        @Override
        public void inject(CityPickerFragment instance) {
            injectCityPickerFragment(instance);
        }

        private CityPickerFragment injectCityPickerFragment(CityPickerFragment instance) {
            DaggerFragmentInjector.injectChildFragmentInjector(instance, childFragmentInjector());
            CityPickerMembersInjector.injectPresenter(instance, createCityPickerPresenter());
            return instance;
        }
    }

    /**
     * Rejects a null fragment, then returns a new injector for it.
     */
    private final class CityPickerFragmentSubcomponentBuilder implements AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent.Builder {

        @Override
        public AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent create(CityPickerFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CityPickerFragmentInjector(instance);
        }
    }

  private final class PrioritiesActivitySubcomponentBuilder
      implements AndroidBindingModule_PrioritiesActivity.PrioritiesActivitySubcomponent.Builder {
    @Override
    public AndroidBindingModule_PrioritiesActivity.PrioritiesActivitySubcomponent create(
        PrioritiesActivity instance) {
      checkNotNull(instance);
      // A new UserBehaviorsFactory per activity, later used to build each priorities fragment's
      // session store.
      return new PrioritiesActivitySubcomponentImpl(new UserBehaviorsFactory(), instance);
    }
  }

  // PrioritiesActivity hosts PrioritiesFragment (settings_priorities), which gets its sliders here
  // as the onboarding's priorities page does.
  private final class PrioritiesActivitySubcomponentImpl
      implements AndroidBindingModule_PrioritiesActivity.PrioritiesActivitySubcomponent {
    /**
     * Kept so each PrioritiesFragment injected under this activity builds its store through the
     * same factory object.
     */
    private final UserBehaviorsFactory userBehaviorsFactory;

    private PrioritiesActivitySubcomponentImpl(UserBehaviorsFactory userBehaviorsFactory, PrioritiesActivity instance) {
      this.userBehaviorsFactory = userBehaviorsFactory;
    }

    /**
     * Built anew on each call and holds only the PrioritiesFragment binding. Any other support
     * fragment inside this activity has no factory here.
     */
    private DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(1)
              .put(PrioritiesFragment.class, (Provider) (Provider<PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent.Builder>) PrioritiesFragmentBuilder::new)
              .build(),
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(PrioritiesActivity instance) {
      // The support-fragment injector carries the PrioritiesFragment binding. The
      // framework-fragment injector gets empty maps.
      DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
      DaggerActivityInjector.injectFragmentInjector(instance, DispatchingAndroidInjector_Factory.newInstance(
          Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap(),
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
    }

    /**
     * Builder for the priorities page when hosted by the settings activity.
     */
    private final class PrioritiesFragmentBuilder
        implements PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent.Builder {
      @Override
      public PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent create(
          PrioritiesFragment instance) {
        checkNotNull(instance);
        // Returns the injector as a lambda. The fragment's child injector is the activity's
        // support injector, so nested priorities fragments resolve too.
        return fragment -> {
          DaggerFragmentInjector.injectChildFragmentInjector(fragment, supportFragmentInjector());
          // The same places helper as the onboarding page. The second argument comes from the same
          // provideSessionFrom call that onboarding's homeAndWorkFavoriteStore() uses.
          PrioritiesFragmentInjector.injectPresenter(fragment, new PrioritySliderViewModel(
              AppComponentImpl.this.createPlacesHelper(),
              ProvideSessionFactory.provideSessionFrom(userBehaviorsFactory, contextProvider.get())));
        };
      }
    }
  }

  private ResourcesPreferencesHelper createPlacesHelper() {
    // A new helper per call, over fresh resources and app preferences fetched directly rather than
    // through the memoized provider.
    return new ResourcesPreferencesHelper(provideResources(), provideSharedPreferences());
  }

  private Resources provideResources() {
    // Goes straight to the module with the current context, bypassing resourcesProvider.
    return ResourcesFactory.provideResources(appModule, contextProvider.get());
  }



  @Override
  public com.ixtevik.android.tripplanner.account.MyAccountInjector myAccountInjector() {
    // Assigns the view model field directly. SignIn, SignUp and LogOut are each built on first use
    // through a Lazy. Account is built now, so the memoized account repository is resolved at
    // injection time.
    return activity -> activity.viewModel = new com.ixtevik.android.tripplanner.account.AccountViewModel(provideResources(),
        DoubleCheck.lazy(() -> new elrilin.tripkit.account.domain.SignIn(accountRepositoryProvider.get())),
        DoubleCheck.lazy(() -> new elrilin.tripkit.account.domain.SignUp(accountRepositoryProvider.get())),
        DoubleCheck.lazy(() -> new elrilin.tripkit.account.domain.LogOut(accountRepositoryProvider.get())),
        new Account(accountRepositoryProvider.get()));
  }

  /** The device's location updates, from the fused location provider. */
  private rx.Observable<android.location.Location> deviceLocationUpdates() {
    // Each call builds a new location module, client and observable. HomeMapGraph shares one
    // stream per graph by memoizing share() over it.
    return new elrilin.tripgo.data.location.LocationModule().createLocationUpdates(new elrilin.tripgo.data.location.LocationClient(
        com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(contextProvider.get())));
  }

  private com.google.android.gms.common.api.GoogleApiClient createGoogleApiClient() {
    // A new Google API client per call, used only to build app indexing.
    return GoogleApiClientFactory.provideGoogleApiClient(appModule, contextProvider.get());
  }

  private AppIndexing createAppIndexing() {
    // New app indexing per call. Trip results, timetables and the home fragment each get their
    // own.
    return TripGoClientFactory.provideTripGoClient(appModule, contextProvider.get(), createGoogleApiClient());
  }

  private ReportBug reportBug() {
    // The feedback object behind the bug report is built on first use through a Lazy.
    return appModule.provideBugReport(new elrilin.tripgo.factory.ReportBugProvider(DoubleCheck.lazy(elrilin.tripgo.factory.UserVoiceFeedback::new)));
  }

  private elrilin.tripgo.settings.LastCameraRegionProvider createLastCameraRegionProvider() {
    // Reads the last map camera position through the map-preferences helper and resolves it to a
    // region with the region service.
    return new elrilin.tripgo.settings.LastCameraRegionProvider(
        HelperFactory.provideHelper(new MapDataFactory(), contextProvider.get()), regionServiceProvider.get());
  }

  private final class MyPersonalDataActivitySubcomponentBuilder implements AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivitySubcomponent.Builder {
    @Override
    public AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivitySubcomponent create(com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity instance) {
      Preconditions.checkNotNull(instance);
      // Returns the injector as a lambda. Each injection builds a new view model and fetches a new
      // personal-data toggles store.
      return activity -> {
        com.ixtevik.android.tripplanner.personaldata.PersonalDataInjector.setPersonalDataViewModel(activity,
            new com.ixtevik.android.tripplanner.personaldata.PersonalDataViewModel(provideResources(),
                regionServiceProvider.get(), personalDataTogglesProvider.get(), eventTrackerProvider.get(), createLastCameraRegionProvider()));
        com.ixtevik.android.tripplanner.personaldata.PersonalDataInjector.setPersonalDataErrorListener(activity, errorListenerProvider.get());
        com.ixtevik.android.tripplanner.personaldata.PersonalDataInjector.setPersonalDataSettings(activity, elrilin.tripgo.factory.ModelFactory.getInstance().get());
      };
    }
  }

    /**
     * Per-visitor graph for the main screen and the My Bookings preference. The providers set up
     * in initialize() live as long as this visitor.
     */
    private final class MainComponentImpl implements com.ixtevik.android.tripplanner.main.MainPreferenceVisitor {
        private Provider<elrilin.tripkit.validbookingcount.usecase.ValidBookingCountApi> validBookingCountApiProvider;
        private Provider<elrilin.tripkit.validbookingcount.usecase.ValidBookingCountUseCase> validBookingCountRepositoryProvider;
        private Provider<com.ixtevik.android.tripplanner.main.LastPositionStore> lastPositionStoreProvider;
        private Provider<elrilin.tripkit.account.factory.AccountSession> accountSessionProvider;
        private Provider<com.ixtevik.android.tripplanner.main.MainViewModel> mainViewModelProvider;
        private final elrilin.tripkit.validbookingcount.data.ValidBookingCountModule validBookingCountDataModule =
                new elrilin.tripkit.validbookingcount.data.ValidBookingCountModule();
        private final com.ixtevik.android.tripplanner.main.LastPositionStoreFactory mainModule =
                new com.ixtevik.android.tripplanner.main.LastPositionStoreFactory();

        private MainComponentImpl() {
            initialize();
        }

        /**
         * New API on each call, over the shared HTTP client and context.
         */
        private elrilin.tripkit.validbookingcount.usecase.ValidBookingCountApi validBookingCountApi() {
            return validBookingCountDataModule.provideValidBookingCountApi(
                    AppComponentImpl.this.okHttpClientProvider.get(), AppComponentImpl.this.contextProvider.get());
        }

        /**
         * Wraps a freshly built API, separate from the one myBookingsCounter() passes directly.
         */
        private elrilin.tripkit.validbookingcount.usecase.HasValidBookingCountUseCase getValidBookingCount() {
            return new elrilin.tripkit.validbookingcount.usecase.HasValidBookingCountUseCase(validBookingCountApi());
        }

        /**
         * A new counter is built on every call, so MainActivity and MyBookingsPreference each get
         * their own.
         */
        private com.ixtevik.android.tripplanner.mybookings.ValidBookingCountViewModel myBookingsCounter() {
            // The Lazy defers building the use case until the counter first calls get().
            return new com.ixtevik.android.tripplanner.mybookings.ValidBookingCountViewModel(
                    DoubleCheck.lazy(validBookingCountRepositoryProvider), getValidBookingCount(), validBookingCountApi());
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Assigned before validBookingCountRepositoryProvider, which captures this provider as
            // an argument.
            validBookingCountApiProvider = this::validBookingCountApi;
            // The Account supplier builds a new Account over the memoized repository each time the
            // factory asks.
            validBookingCountRepositoryProvider = elrilin.tripkit.validbookingcount.usecase.ValidBookingCountUseCaseFactory.create(
                    () -> new elrilin.tripkit.account.factory.Account(AppComponentImpl.this.accountRepositoryProvider.get()),
                    validBookingCountApiProvider);
            // Raw casts fit the factories' provider types to these fields.
            lastPositionStoreProvider = (Provider) com.ixtevik.android.tripplanner.main.MainProvidesFactory.create(
                    mainModule, AppComponentImpl.this.contextProvider);
            // The session combines the app's account repository with settings over the account
            // preferences. It must exist before mainViewModelProvider captures it.
            accountSessionProvider = (Provider) elrilin.tripkit.account.factory.AccountSessionFactory.create(
                    (Provider) AppComponentImpl.this.accountRepositoryProvider,
                    (Provider) elrilin.tripkit.account.factory.AccountSettingsFactory.create(AppComponentImpl.this.accountPreferences));
            // One MainViewModel per MainComponentImpl: every MainActivity injected through it gets
            // the same one.
            mainViewModelProvider = DoubleCheck.provider((Provider) com.ixtevik.android.tripplanner.main.MainPresenterFactory.create(
                    lastPositionStoreProvider, accountSessionProvider));
        }

        @Override
        public void visitMainActivity(MainActivity activity) {
            // visitMainActivity and visitMyBookingsPreference each inject their own target and
            // share this visitor's memoized view model and providers.
            injectMainActivity(activity);
        }

        @Override
        public void visitMyBookingsPreference(MyBookingsPreference preference) {
            injectMyBookingsPreference(preference);
        }

        private MainActivity injectMainActivity(MainActivity activity) {
            // The main activity gets the shared bus, a new bookings counter, the memoized main
            // view model and the error listener.
            com.ixtevik.android.tripplanner.main.MainActivitySetters.setEventBus(activity,
                    AppComponentImpl.this.eventBus.get());
            com.ixtevik.android.tripplanner.main.MainActivitySetters.setBookingsViewModel(activity,
                    myBookingsCounter());
            com.ixtevik.android.tripplanner.main.MainActivitySetters.setNavigator(activity,
                    mainViewModelProvider.get());
            com.ixtevik.android.tripplanner.main.MainActivitySetters.setAnalytics(activity,
                    AppComponentImpl.this.errorListenerProvider.get());
            return activity;
        }

        private MyBookingsPreference injectMyBookingsPreference(MyBookingsPreference preference) {
            // Receives its own counter, separate from the main activity's.
            com.ixtevik.android.tripplanner.mybookings.MyBookingsPreferenceInjector.injectPreference(preference,
                    myBookingsCounter());
            return preference;
        }
    }

    /**
     * Injector for LaunchActivity. It holds its two module instances for its whole life.
     */
    private final class LaunchActivitySubcomponent implements com.ixtevik.android.tripplanner.launch.LaunchActivityInjector {
        private final elrilin.tripgo.data.prefs.OnboardingFinishedFactory onboardingFinishedFactory;
        private final com.ixtevik.android.tripplanner.launch.LaunchModule launchModule;

        /**
         * These two modules are created once per subcomponent and reused by every provision
         * method below.
         */
        private LaunchActivitySubcomponent() {
            this.onboardingFinishedFactory = new elrilin.tripgo.data.prefs.OnboardingFinishedFactory();
            this.launchModule = new com.ixtevik.android.tripplanner.launch.LaunchModule();
        }

        /**
         * Reads the onboarding preferences, the same source OnboardingActivity's own
         * homeFavoriteStore() uses.
         */
        private elrilin.tripgo.onboarding.HomeFavoriteStore homeFavoriteStore() {
            return elrilin.tripgo.data.prefs.ProvideSettingsFactory.provideSettingsFrom(onboardingFinishedFactory,
                    onboardingSharedPreferences());
        }

        /**
         * Created from the module with the app context; a new object per call.
         */
        private com.ixtevik.android.tripplanner.launch.LaunchPreferences launchPreferences() {
            return launchModule.createPreferences(
                    (Context) AppComponentImpl.this.contextProvider.get());
        }

        /**
         * Each call builds a new HomeFavoriteStore and new LaunchPreferences, giving one view model per
         * injected LaunchActivity.
         */
        private com.ixtevik.android.tripplanner.launch.LaunchViewModel launchViewModel() {
            return launchModule.createViewModel(
                    homeFavoriteStore(), launchPreferences());
        }

        @Override
        public void inject(com.ixtevik.android.tripplanner.launch.LaunchActivity activity) {
            injectLaunchActivity(activity);
        }

        private com.ixtevik.android.tripplanner.launch.LaunchActivity injectLaunchActivity(com.ixtevik.android.tripplanner.launch.LaunchActivity activity) {
            // Sets the view model through the activity's own setter, since there is no separate
            // injector class.
            activity.setViewModel(
                    launchViewModel());
            return activity;
        }
    }

  @Override
  public com.ixtevik.android.tripplanner.launch.LaunchActivityInjector launchActivityInjector() {
    // A new launch injector per call.
    return new LaunchActivitySubcomponent();
  }

  //region Trip results: TripResultActivity, TripResultListFragment (TripResultModule), alternatives
  // performRouting() and routeRepository() serve tripResultInjector() and
  // tripResultListener().
  // One store of routed trip groups for the app, so that the results list hears what routing
  // stores.
  private Provider<elrilin.tripgo.trips.TripGroupRepository> routedTripGroupsProvider;
  /**
   * Filled by initializeTripResults(); memoized store built over its own route database helper.
   */
  private Provider<com.elrilin.routepersistence.RoutingStatusStore> routingStatusStoreProvider;
  /**
   * Filled by initializeTripResults(); memoized repository built with no arguments. Routing and
   * segment rows read the same instance.
   */
  private Provider<elrilin.tripgo.trips.ExcludedStopsStore> excludedStopsStoreProvider;

  private com.ixtevik.android.tripplanner.tripresult.TripPolylineBuilder tripPolylineBuilder() {
    // New builder per call from the routing helper and mapper factories.
    return new com.ixtevik.android.tripplanner.tripresult.TripPolylineBuilder(
        elrilin.tripkit.a2brouting.RoutingHelperFactory.create().get(), elrilin.tripkit.a2brouting.RoutingMapperFactory.create().get());
  }

  private com.elrilin.routepersistence.RouteDatabase routeDatabase() {
    // New route database helper and database on each call. The routed trip groups, bookings, the
    // agenda and trip fetching each hold their own.
    return appModule.provideRouteDatabase(appModule.provideRouteDatabaseHelper(contextProvider.get()));
  }

  /**
   * Synchronized, so concurrent first callers do not build the providers twice. The null check
   * makes later calls return at once. The fields are not volatile, so a reader is only guaranteed
   * to see them after passing through this method.
   */
  private synchronized void initializeTripResults() {
    // routedTripGroupsProvider is assigned first, so a non-null value here means all three
    // providers were set in an earlier call.
    if (routedTripGroupsProvider != null) return;
    // The routed trip-group store: route persistence over a route database, a clock, and
    // mode-visibility changes built from the inclusion and minimized mode stores.
    this.routedTripGroupsProvider = DoubleCheck.provider(() -> new elrilin.tripgo.data.routes.RoutesModule().createRoutePersistence(
        routeDatabase(), new elrilin.tripgo.w.Clock(),
        new elrilin.tripgo.trips.ModeVisibilityChanges(createModeInclusionStore(), modeMinimizedStore())));
    // Uses a separate database helper from the one behind the routed trip groups.
    this.routingStatusStoreProvider = DoubleCheck.provider(
        () -> appModule.provideRouteStore(appModule.provideRouteDatabaseHelper(contextProvider.get())));
    // The excluded-stops repository, built once on first get().
    this.excludedStopsStoreProvider = DoubleCheck.provider(() -> new elrilin.tripgo.data.routes.RoutesModule().createRouteRepository());
  }

  private elrilin.tripgo.repository.TransitModeLocalSource modeMinimizedStore() {
    // New store per call through a new module, so it holds no state between calls.
    return new ModeMinimizedModule().provideMinimizedStore(contextProvider.get());
  }

  private elrilin.tripgo.agenda.sources.SettingsBundle settingsBundle() {
    // Bundles fresh walking, cycling, trip, transfer-time and places settings on every call.
    return new elrilin.tripgo.agenda.sources.SettingsBundle(walkingSpeedSettings(), cyclingSpeedSettings(), createTripPreferences(),
        transferTimeSettings(), createPlacesHelper());
  }

  private elrilin.tripgo.repository.TransportModePreferencesByRegion transportModePreferences() {
    // Region-aware mode preferences combining the minimized and included mode stores, both fetched
    // anew.
    return new elrilin.tripgo.repository.TransportModePreferencesByRegion(regionServiceProvider.get(), modeMinimizedStore(), createModeInclusionStore());
  }

  private elrilin.tripgo.settings.PreferredTransferTimeRepository transferTimeSettings() {
    // Reads the transfer time from the tripgo preferences with resource defaults.
    return new elrilin.tripgo.agenda.sources.TransferTimeSettingsImpl(provideResources(), provideTripGoPreferences());
  }

  private elrilin.tripgo.settings.CyclingSpeedProvider cyclingSpeedSettings() {
    // Same pattern as transferTimeSettings(): resources plus tripgo preferences, new per call.
    return new elrilin.tripgo.agenda.sources.CyclingSpeedSettings(provideResources(), provideTripGoPreferences());
  }

  private elrilin.tripgo.settings.WalkingSpeedProvider walkingSpeedSettings() {
    // Built through a factory rather than a constructor, but from the same resources and tripgo
    // preferences.
    return new elrilin.tripgo.agenda.sources.WalkingSpeedProviderFactory().create(provideResources(), provideTripGoPreferences());
  }

  /** Routes on the region's servers; a query from the current location asks the device for it. */
  private com.ixtevik.android.tripplanner.routing.PerformRouting performRouting() {
    // Must run before routedTripGroupsProvider is read below.
    initializeTripResults();
    // One Gson shared by this call's routing repository and routing API, separate from the app
    // Gson.
    com.google.gson.Gson gson = Gsons.createForLowercaseEnum();
    // The origin resolver is built on first use and pulls device locations through
    // deviceLocationUpdates(). The routing status store and the three speed and transfer settings
    // arrive as Lazy values. settingsBundle() builds its own eager copies of those settings. The
    // TripKit configs are read from the TripKit singleton at the time of this call.
    return new com.ixtevik.android.tripplanner.routing.PerformRouting(
        DoubleCheck.lazy(() -> new com.ixtevik.android.tripplanner.trip.planning.QueryOriginResolver(
            AppComponentImpl.this::deviceLocationUpdates)),
        routedTripGroupsProvider.get(),
        new elrilin.tripkit.a2brouting.RoutingRepository(provideResources(), gson,
            new elrilin.tripkit.a2brouting.RoutingModule().provideRoutingApi(gson, okHttpClientProvider.get())),
        DoubleCheck.lazy(routingStatusStoreProvider), DoubleCheck.lazy(this::transferTimeSettings),
        DoubleCheck.lazy(this::cyclingSpeedSettings), DoubleCheck.lazy(this::walkingSpeedSettings),
        elrilin.tripkit.android.TripKit.getInstance().getConfigs(), errorListenerProvider.get(),
        settingsBundle(),
        contextProvider.get(), transportModePreferences());
  }

  private com.ixtevik.android.tripplanner.routing.RouteRepository routeRepository() {
    // Needed because routedTripGroupsProvider and routingStatusStoreProvider are read here.
    initializeTripResults();
    // The query builder gets a new time supplier per request through a constructor reference. It
    // also gets the last camera region and the mode preferences. The routing status store is
    // resolved now rather than lazily.
    return new com.ixtevik.android.tripplanner.routing.RouteRepository(
        new com.ixtevik.android.tripplanner.routing.RouteQueryBuilder(routedTripGroupsProvider.get(),
            com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier::new, createLastCameraRegionProvider(),
            transportModePreferences()),
        routingStatusStoreProvider.get());
  }

  @Override
  public com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragmentComponent alternativeTripsFragmentComponent() {
    // Runs when the component is requested, so the returned injector can read the trip-group
    // provider.
    initializeTripResults();
    return fragment -> {
      // Each injection builds a new loader. The title view model factory receives the context, bus
      // and trip-group providers themselves rather than their values.
      com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragmentSetters.setPresenter(fragment,
          new com.ixtevik.android.tripplanner.trip.alternatives.TripAlternativesLoader(
              com.ixtevik.android.tripplanner.trip.alternatives.TripTitleViewModelFactory.create(contextProvider, eventBus, routedTripGroupsProvider),
              routedTripGroupsProvider.get(), errorListenerProvider.get()));
      com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragmentSetters.setBus(fragment, eventBus.get());
    };
  }

  @Override
  public void inject(com.ixtevik.android.tripplanner.trip.alternatives.UntouchableRecyclerView view) {
    // Touch-blocking recycler views only need the shared error listener.
    com.ixtevik.android.tripplanner.trip.alternatives.UntouchableRecyclerViewSetters.setErrorLogger(view, errorListenerProvider.get());
  }

  @Override
  public com.ixtevik.android.tripplanner.tripresult.TripResultInjector tripResultInjector() {
    // Each injection calls performRouting(), which also ensures the trip-result providers exist.
    return activity -> {
      // The snapshot encoder is passed as a provider, so the module method runs each time the
      // activity asks.
      com.ixtevik.android.tripplanner.tripresult.TripResultActivityInjector.setSnapshotEncoderProvider(activity, appModule::provideElrilinEventSource);
      com.ixtevik.android.tripplanner.tripresult.TripResultActivityInjector.setPerformRouting(activity, performRouting());
      com.ixtevik.android.tripplanner.tripresult.TripResultActivityInjector.setAnalytics(activity, errorListenerProvider.get());
      com.ixtevik.android.tripplanner.tripresult.TripResultActivityInjector.setBus(activity, eventBus.get());
      // The booking-store setter receives the bug-report object built by reportBug().
      com.ixtevik.android.tripplanner.tripresult.TripResultActivityInjector.setBookingStore(activity,
          reportBug());
    };
  }

  /** Each injection gives the fragment a new view model and adapter. */
  @Override
  public com.ixtevik.android.tripplanner.tripresult.TripResultListener tripResultListener(
      com.ixtevik.android.tripplanner.tripresult.TripResultModule module) {
    // Everything below runs per fragment injection, including the initialization check.
    return fragment -> {
      initializeTripResults();
      Context context = contextProvider.get();
      com.ixtevik.android.tripplanner.tripresult.TripResultListFragmentInjector.setTripSearch(fragment,
          createAppIndexing());
      // The loader receives the module's own preferences, a time source, a departure formatter,
      // and a Lazy last camera region. It also gets the memoized excluded-stops store and a route
      // planner holding its own performRouting(). The remaining arguments are a clock, the
      // schedulers, a new event dispatcher and the shared event tracker.
      com.ixtevik.android.tripplanner.tripresult.TripResultListFragmentInjector.setTripLoader(fragment,
          com.ixtevik.android.tripplanner.tripresult.ProvideTripResultInteractorFactory.provideTripResultInteractor(module, context,
              com.ixtevik.android.tripplanner.tripresult.ProvideSharedPreferencesFactory.provideSharedPreferences(module, context),
              appModule.provideTimeSource(new com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier()),
              appModule.provideDepartureLabelFormatter(context), DoubleCheck.lazy(this::createLastCameraRegionProvider),
              excludedStopsStoreProvider.get(),
              new com.ixtevik.android.tripplanner.routing.RoutePlanner(createTripPreferences(), performRouting(), transferTimeSettings(),
                  excludedStopsStoreProvider.get()),
              new elrilin.tripgo.w.Clock(), schedulerProvider.get(),
              new com.ixtevik.android.tripplanner.events.TripGoEventDispatcher(), eventTrackerProvider.get()));
      // The adapter comes from the module with the shared event tracker.
      com.ixtevik.android.tripplanner.tripresult.TripResultListFragmentInjector.setAdapter(fragment,
          com.ixtevik.android.tripplanner.tripresult.ProvideTripResultPresenterFactory.provideTripResultPresenter(module, eventTrackerProvider.get()));
      com.ixtevik.android.tripplanner.tripresult.TripResultListFragmentInjector.setBus(fragment, eventBus.get());
      // A method reference, so each time the fragment asks it gets a new RouteRepository.
      com.ixtevik.android.tripplanner.tripresult.TripResultListFragmentInjector.setRouteProvider(fragment, this::routeRepository);
      com.ixtevik.android.tripplanner.tripresult.TripResultListFragmentInjector.setAnalytics(fragment, errorListenerProvider.get());
    };
  }

  /** A favourite trip routed again through its waypoints, on the region's servers. */
  private elrilin.tripgo.trips.TripSelectionRepository favoriteTripRouter() {
    // New waypoint module per call, providing both the API and the repository.
    elrilin.tripgo.data.waypoints.WaypointsModule waypoints = new elrilin.tripgo.data.waypoints.WaypointsModule();
    // Re-routing combines the waypoints repository with the memoized favourite trips and routed
    // trip groups. It reads routedTripGroupsProvider without initializing, so its caller must have
    // called initializeTripResults() first.
    return new elrilin.tripgo.trips.TripSelectionRepository(
        waypoints.createWaypointsRepository(provideResources(), gsonProvider.get(), waypoints.createWaypointsApi(okHttpClientProvider.get())),
        favoriteTripRepositoryProvider.get(), routedTripGroupsProvider.get(), settingsBundle());
  }

  /** A trip's screen: its pages, its map and its menu share one selected trip group. */
  @Override
  public com.ixtevik.android.tripplanner.trip.details.TripResultInjector tripDetailsResultInjector(
      com.ixtevik.android.tripplanner.trip.details.TripModule module) {
    // Runs before `selected` is built, because that holder reads the routed trip groups.
    initializeTripResults();
    // Built once per call of this method and captured by all four inject methods. The activity,
    // pager, map and segment list injected through the same returned injector therefore share one
    // selected trip group.
    elrilin.tripgo.trips.SelectedTripGroupHolder selected = module.provideSelectedTripGroupHolder(routedTripGroupsProvider.get());
    // Each get() creates a new save-URL fetcher over the shared client and Gson.
    Provider<com.ixtevik.android.tripplanner.feedback.SaveUrlFetcher> saveUrlFetcher =
        () -> module.provideSaveUrlFetcher(okHttpClientProvider.get(), gsonProvider.get());
    // Anonymous injector that closes over `selected` and `saveUrlFetcher`.
    return new com.ixtevik.android.tripplanner.trip.details.TripResultInjector() {
      @Override
      public void inject(com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivity activity) {
        Context context = contextProvider.get();
        com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setAnalytics(activity, errorListenerProvider.get());
        com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setBus(activity, eventBus.get());
        com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setPanelHintAnimator(activity, module.providePanelHintAnimator(context));
        // Both feedback providers create their objects on each get(), each with a fresh save-URL
        // fetcher.
        com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setTripFeedbackCollectorProvider(activity,
            () -> new com.ixtevik.android.tripplanner.feedback.ShareUseCase(context, saveUrlFetcher.get(), appModule.provideElrilinEventSource()));
        com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setFeedbackGateProvider(activity,
            () -> new com.ixtevik.android.tripplanner.feedback.ShareIntentBuilder(saveUrlFetcher.get()));
        // The alarm view model reads the selected group and the routed trip groups. It stores
        // agenda data in the app database helper.
        com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setAlarmItemViewModel(activity,
            new com.ixtevik.android.tripplanner.tripresult.AgendaViewModel(context, selected, routedTripGroupsProvider.get(), new elrilin.tripgo.w.Clock(),
                new elrilin.tripgo.data.agenda.SkedgoifyTripsDatabaseFactory().createAgendaStore(databaseHelperProvider.get()),
                schedulerProvider.get()));
        com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setCalendarEventViewModel(activity,
            new com.ixtevik.android.tripplanner.tripresult.calendar.AddToCalendarInteractor(
                new com.ixtevik.android.tripplanner.tripresult.calendar.CalendarEventIntentFactory(context), saveUrlFetcher.get()));
        // The favourite-trip presenter saves into the memoized favourite-trips repository for the
        // selected group.
        com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setFavoriteTripViewModel(activity,
            new com.ixtevik.android.tripplanner.tripresult.favourite.FavouriteTripPresenter(context,
                favoriteTripRepositoryProvider.get(), selected));
        com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setBookingStore(activity,
            reportBug());
      }

      @Override
      public void inject(com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragment fragment) {
        com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragmentInjector.setBus(fragment, eventBus.get());
        // The pager's view model pairs the routed groups and the selected holder with a user-info
        // analytics service. It also gets the schedulers and a favourite-trip router.
        com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragmentInjector.setTripPagerAdapter(fragment,
            new com.ixtevik.android.tripplanner.tripresult.TripResultViewModel(routedTripGroupsProvider.get(), selected,
                AnalyticsServiceFactory.create(new UserInfoModule(), contextProvider, UserInfoUploadSchedulerFactory.getInstance()).get(),
                schedulerProvider.get(), favoriteTripRouter()));
        com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragmentInjector.setAnalytics(fragment, errorListenerProvider.get());
      }

      @Override
      public void inject(com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragment fragment) {
        // The display provider reads the same selected holder as the pager.
        fragment.setDisplayTripProvider(new elrilin.tripgo.trips.DisplayTripProvider(selected));
        // The polyline builder is made on the map's first use and kept by the Lazy.
        fragment.setRouteProvider(DoubleCheck.lazy(AppComponentImpl.this::tripPolylineBuilder));
        fragment.setAnalytics(errorListenerProvider.get());
      }

      @Override
      public void inject(com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragment fragment) {
        com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragmentInjector.setBus(fragment, eventBus.get());
        com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragmentInjector.setAnalytics(fragment, errorListenerProvider.get());
        // The segment list view model comes from tripSegmentsViewModel(), built anew for each
        // fragment.
        com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragmentInjector.setViewModel(fragment, tripSegmentsViewModel());
      }
    };
  }
  //endregion
  //region details (trip details, booking, transport modes, data providers)
  @Override
  public DataProvidersInjector dataProvidersInjector() {
    // A new injector per call; it holds no state.
    return new DataProvidersComponent();
  }
    private final class DataProvidersComponent implements DataProvidersInjector {
        private DataProvidersComponent() {
            super();
        }

        private DataProvidersListViewModel createDataProvidersListViewModel() {
            // The view model is built per injection, but the credit source comes from
            // create() rather than being constructed here.
            return new DataProvidersListViewModel(CreditSourceFactory.create());
        }

        @Override
        public void inject(DataProvidersActivity dataProvidersActivity) {
            injectDataProvidersActivity(dataProvidersActivity);
        }

        /**
         * Each injection gets a view model built for it.
         */
        private DataProvidersActivity injectDataProvidersActivity(DataProvidersActivity dataProvidersActivity) {
            DataProvidersActivityInjector.injectProvider(dataProvidersActivity, createDataProvidersListViewModel());
            return dataProvidersActivity;
        }
    }
  @Override
  public TransportModeComponent transportModeComponent() {
    // A new transport subcomponent per call, with its own providers and module objects.
    return new TransportSubcomponent();
  }
    /**
     * Graph for the transport mode details fragment and the mode selector activity. Its providers
     * are set once in initialize().
     */
    private final class TransportSubcomponent implements TransportModeComponent {
        private final TransportModePrefsFactory transportModePrefsFactory;
        private final MapDataFactory mapDataFactory;
        private Provider<TransitModeIncludedSource> transitModeIncludedSourceProvider;
        private Provider<ScreenshotFeedbackBuilder> screenshotFeedbackBuilderProvider;
        private Provider<CompanyInfoViewModel> companyInfoViewModelProvider;
        private Provider<TransitModeLocalSource> transitModeLocalSourceProvider;
        private Provider<TransitModeRepository> transitModeRepositoryProvider;
        private Provider<TransportModeViewModel> transportModeViewModelProvider;

        /**
         * The module fields are set before initialize() runs.
         */
        private TransportSubcomponent() {
            super();
            transportModePrefsFactory = new TransportModePrefsFactory();
            mapDataFactory = new MapDataFactory();
            initialize();
        }

        private void initialize() {
            // Included-mode source from the trip service factory over the app context.
            transitModeIncludedSourceProvider = TripServiceProviderFactory.create(new TransitModeModule(), contextProvider);
            // Each get() builds a screenshot feedback builder from the module's event source.
            screenshotFeedbackBuilderProvider = com.ixtevik.android.tripplanner.feedback.ShareFactory.createWith(appModule::provideElrilinEventSource);
            companyInfoViewModelProvider = () -> new CompanyInfoViewModel(contextProvider.get());
            // Method references to the component's helpers, so each get() builds a new store or
            // repository.
            transitModeLocalSourceProvider = AppComponentImpl.this::modeMinimizedStore;
            transitModeRepositoryProvider = AppComponentImpl.this::transitModeRepository;
            // Assigned last because it captures the two providers just above.
            transportModeViewModelProvider = com.ixtevik.android.tripplanner.transport.TransportProviderFactory.create(transitModeLocalSourceProvider, transitModeRepositoryProvider);
        }

        private com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences createTransportPreferences() {
            // Transport preferences from the module-level factory with the current context.
            return TransferPreferencesFactory.provideTransportPreferences(transportModePrefsFactory, contextProvider.get());
        }

        private com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel createTransitModeListViewModel() {
            // The list view model receives the included-mode source and the screenshot builder as
            // Lazy values, built on first use. The region service, trip preferences, mode
            // repository and minimized store are resolved now.
            return new com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel(regionServiceProvider.get(), createTripPreferences(), transitModeRepository(), modeMinimizedStore(), DoubleCheck.lazy(transitModeIncludedSourceProvider), DoubleCheck.lazy(screenshotFeedbackBuilderProvider), elrilin.tripgo.factory.ModelFactory.getInstance().get());
        }

        private UberBookingHelper createUberBookingHelper() {
            // Wraps its own booking service.
            return new UberBookingHelper(createBookingService());
        }


        private CompanyInfoLoader createCompanyInfoLoader() {
            // The loader receives the company-info provider itself, so each of its get() calls
            // builds a new CompanyInfoViewModel.
            return new CompanyInfoLoader(companyInfoViewModelProvider);
        }

        private BookingAuthViewModel createBookingAuthViewModel() {
            // createBookingService() is also called inside createUberBookingHelper(), so building
            // this view model requests a booking service three times.
            return new BookingAuthViewModel(createBookingService(), createBookingService(), contextProvider.get(), createUberBookingHelper(), createCompanyInfoLoader(), createDeveloperPreferenceRepository());
        }

        private LastCameraPositionRepository createLastCameraPositionRepository() {
            // Uses this subcomponent's MapDataFactory, not a new one per call.
            return HelperFactory.provideHelper(mapDataFactory, contextProvider.get());
        }

        private LastCameraRegionProvider createLastCameraRegionProvider() {
            // This subcomponent's own version of the component's helper of the same name, built
            // over its own map-data factory.
            return new LastCameraRegionProvider(createLastCameraPositionRepository(), regionServiceProvider.get());
        }

        private com.ixtevik.android.tripplanner.transport.RegionSearchViewModel createRegionSearchViewModel() {
            // The search view model takes the transport-mode view model provider itself and a Lazy
            // screenshot builder.
            return new com.ixtevik.android.tripplanner.transport.RegionSearchViewModel(regionServiceProvider.get(), createLastCameraRegionProvider(), transportModeViewModelProvider, DoubleCheck.lazy(screenshotFeedbackBuilderProvider));
        }

        @Override
        public void injectDetails(TransportModeDetailsFragment transportModeDetailsFragment) {
            injectTransportModeDetailsFragment(transportModeDetailsFragment);
        }

        @Override
        public void injectSelector(TransportModeSelectorActivity transportModeSelectorActivity) {
            injectTransportModeSelectorActivity(transportModeSelectorActivity);
        }

        private TransportModeDetailsFragment injectTransportModeDetailsFragment(TransportModeDetailsFragment transportModeDetailsFragment) {
            // The details fragment gets, in order, the error listener, transport preferences, the
            // mode list view model, the booking view model and the ModelFactory singleton's value.
            TransportModeDetailsFragmentInjector.injectErrorReporter(transportModeDetailsFragment, AppComponentImpl.this.errorListenerProvider.get());
            TransportModeDetailsFragmentInjector.injectTransportPreferences(transportModeDetailsFragment, createTransportPreferences());
            TransportModeDetailsFragmentInjector.injectTransportModePresenter(transportModeDetailsFragment, createTransitModeListViewModel());
            TransportModeDetailsFragmentInjector.injectBookingController(transportModeDetailsFragment, createBookingAuthViewModel());
            TransportModeDetailsFragmentInjector.injectNavigator(transportModeDetailsFragment, elrilin.tripgo.factory.ModelFactory.getInstance().get());
            return transportModeDetailsFragment;
        }

        private TransportModeSelectorActivity injectTransportModeSelectorActivity(TransportModeSelectorActivity transportModeSelectorActivity) {
            // The selector gets a region search view model and the ModelFactory singleton's value.
            TransportModeSelectorInjector.injectPresenter(transportModeSelectorActivity, createRegionSearchViewModel());
            TransportModeSelectorInjector.injectReportBug(transportModeSelectorActivity, elrilin.tripgo.factory.ModelFactory.getInstance().get());
            return transportModeSelectorActivity;
        }
    }
  @Override
  public CustomBookingActivityInjector customBookingActivityInjector() {
    // A new booking subcomponent per call.
    return new CustomBookingActivitySubcomponent();
  }
  /**
   * Loader and submitter each call createBookingService() separately. The form presenter gets
   * its own ClockProvider.
   */
  private final class CustomBookingActivitySubcomponent implements CustomBookingActivityInjector {
    private CustomBookingActivitySubcomponent() {
    }

    /**
     * A booking service is built separately for the loader and for the submitter.
     */
    private BookingFormLoader getBookingFormLoader() {
      return new BookingFormLoader(createBookingService());
    }

    private BookingFormSubmitter getBookingFormSubmitter() {
      return new BookingFormSubmitter(createBookingService());
    }

    private FormPresenter getFormPresenter() {
      return new FormPresenter(new ClockProvider());
    }

    private com.elrilin.android.tripkit.booking.ui.viewmodel.BookingFormPresenter getPresenter() {
      // The presenter is assembled from resources, the loader, the submitter and the form
      // presenter, all newly built.
      return new com.elrilin.android.tripkit.booking.ui.viewmodel.BookingFormPresenter(provideResources(), getBookingFormLoader(), getBookingFormSubmitter(), getFormPresenter());
    }

    private FeedbackContext getFeedbackContext() {
      // The feedback context is rebuilt on every injection.
      return com.ixtevik.android.tripplanner.feedback.FeedbackContextFactory.createWith(appModule.provideElrilinEventSource());
    }

    private CustomBookingActivity injectActivity(CustomBookingActivity arg0) {
      // Sets the presenter through the booking library's injector and the rest through the app's
      // own injector class.
      com.elrilin.android.tripkit.booking.ui.activity.BookingActivityInjector.injectPresenter(arg0, getPresenter());
      CustomBookingActivityMembersInjector.injectFeedbackPresenter(arg0, getFeedbackContext());
      CustomBookingActivityMembersInjector.injectBugReporter(arg0, elrilin.tripgo.factory.ModelFactory.getInstance().get());
      CustomBookingActivityMembersInjector.injectTripgoRequest(arg0, errorListenerProvider.get());
      return arg0;
    }

    @Override
    public void inject(CustomBookingActivity customBookingActivity) {
      injectActivity(customBookingActivity);
    }
  }
  private com.ixtevik.android.tripplanner.view.DrawableStrategyProvider createDrawableStrategyProvider() {
    // New icon strategy per call over fresh resources.
    return new com.ixtevik.android.tripplanner.view.DrawableStrategyProvider(provideResources());
  }

  private LocationsCacheEvictor createLocationsCacheEvictor() {
    // Called by the database helper factory through a method reference, and again by developer
    // options for cache eviction scheduling.
    return new LocationsCacheEvictor(errorListenerProvider.get());
  }

  private com.elrilin.android.tripkit.booking.BookingService createBookingService() {
    // Each call creates a new BookingModule and service over the shared HTTP client.
    return new com.elrilin.android.tripkit.booking.BookingModule().provideBookingService(okHttpClientProvider.get());
  }
  @Override
  public void inject(com.ixtevik.android.tripplanner.view.SummarySegmentView segmentView) {
    // The segment view gets the error listener, a new icon strategy and a segment filter over
    // fresh trip preferences.
    com.ixtevik.android.tripplanner.view.SummarySegmentViewInjector.injectErrorReporter(segmentView, errorListenerProvider.get());
    com.ixtevik.android.tripplanner.view.SummarySegmentViewInjector.injectIconProvider(segmentView,
        createDrawableStrategyProvider());
    com.ixtevik.android.tripplanner.view.SummarySegmentViewInjector.injectAccessibilityChecker(segmentView,
        new com.ixtevik.android.tripplanner.mapsupport.TripSegmentFilter(createTripPreferences()));
  }
  //endregion details

    // Trip planning (home tab, date-time picker)
    private final class NewDateTimePickerDialogFragmentInjector implements NewDateTimePickerDialogFragmentSubcomponent {
        /**
         * One tracker module per injector instance.
         */
        private final TripTrackerModule tripTrackerModule = new TripTrackerModule();

        @Override
        public void inject(com.elrilin.android.tripgo.fragment.NewDateTimePickerDialogFragment fragment) {
            // The picker's state is a trip tracker over the app context, the shared bus and a new
            // time supplier.
            com.elrilin.android.tripgo.fragment.PickerStateBinder.setState(fragment,
                    tripTrackerModule.provideTripTracker((Context) AppComponentImpl.this.contextProvider.get(),
                            AppComponentImpl.this.eventBus.get(), new com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier()));
        }
    }

  @Override
  public NewDateTimePickerDialogFragmentSubcomponent newDateTimePickerDialogFragmentSubcomponent() {
    // A new picker injector per call.
    return new NewDateTimePickerDialogFragmentInjector();
  }
  //region map: the location map (DisplayLocationMapFragment)
  private static final class DisplayLocationMapFragmentInjector implements DisplayLocationMapComponent {
    /**
     * Static: it keeps only the map module and no reference to the component.
     */
    private final MapViewModule displayLocationModule;

    private DisplayLocationMapFragmentInjector(MapViewModule displayLocationModule) {
      this.displayLocationModule = displayLocationModule;
    }

    @Override
    public void inject(com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragment fragment) {
      // The map controller comes from the module given to displayLocationMapComponent().
      com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragmentInjector.injectMapController(fragment, MapRendererFactory.provideMapRenderer(displayLocationModule));
    }
  }

  @Override
  public DisplayLocationMapComponent displayLocationMapComponent(MapViewModule mapViewModule) {
    // Binds the caller's module to a new injector.
    return new DisplayLocationMapFragmentInjector(mapViewModule);
  }
  //endregion

  //region Background upkeep: DeletePastRoutesService deletes past routes from the stored trip groups
  @Override
  public TripGroupRepository tripGroupRepository() {
    // Ensures the store exists; the returned store is the same memoized one routing writes to.
    initializeTripResults();
    return routedTripGroupsProvider.get();
  }
  //endregion

  //region Trip details: segments (TripSegmentListFragment's view model, a new row view model per segment; the routing version is the one TripRouteFetcher sends)
  @Override
  public com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentsViewModel tripSegmentsViewModel() {
    // Everything below is built per call. TripSegmentListFragment receives one through the trip
    // details injector.
    Context context = contextProvider.get();
    // One booking service shared by both quick-booking view models, the booking helper and the
    // segments view model.
    com.elrilin.android.tripkit.booking.BookingService bookingService = createBookingService();
    // The row factory takes a supplier for each row part, so a new part is built whenever a row
    // needs one. The excluded-stops supplier initializes the trip results itself before reading
    // the store.
    com.ixtevik.android.tripplanner.trip.details.factory.SegmentDetailsViewModelFactory rows =
        new com.ixtevik.android.tripplanner.trip.details.factory.SegmentDetailsViewModelFactory(contextProvider,
            () -> new com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel2(provideResources(),
                new com.elrilin.android.tripkit.booking.BookingModule().provideQuickBookingsApi(okHttpClientProvider.get()),
                new elrilin.tripkit.account.factory.Account(accountRepositoryProvider.get()), schedulerProvider.get(),
                errorListenerProvider.get(), bookingService),
            () -> new com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel(bookingService,
                new com.ixtevik.android.tripplanner.quickbooking.BookingPurchaseTracker(eventTrackerProvider.get())),
            () -> new com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel(context),
            com.ixtevik.android.tripplanner.trip.details.factory.RealtimeTextFormatter::new,
            () -> { initializeTripResults(); return excludedStopsStoreProvider.get(); },
            () -> new elrilin.tripgo.trips.SegmentCameraPositions(new elrilin.tripgo.trips.DisplayTripProvider(
                new elrilin.tripgo.trips.SelectedTripGroupHolder(tripGroupRepository()))),
            this::createTripPreferences, eventBus,
            this::createDrawableStrategyProvider,
            () -> new com.ixtevik.android.tripplanner.trip.details.factory.SegmentActionProvider(context),
            com.ixtevik.android.tripplanner.trip.details.factory.GoogleMapsNavigationIntent::new);
    // The segments view model builds rows through the factory's method. It also gets a
    // credit-sources provider, the routed trip groups and a route loader. The loader uses default
    // shared preferences and the trip preferences. The TripKit trip updater is read at this call.
    return new com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentsViewModel(rows::newSegmentDetailsViewModel,
        com.ixtevik.android.tripplanner.creditsources.CreditSourcesProviderFactory.create(contextProvider, eventTrackerProvider),
        tripGroupRepository(),
        new com.ixtevik.android.tripplanner.trip.details.factory.TripRouteLoader(context, tripGroupRepository(), regionServiceProvider.get(),
            new com.ixtevik.android.tripplanner.api.RoutingParamsProvider(context,
                android.preference.PreferenceManager.getDefaultSharedPreferences(context), "11", createTripPreferences())),
        new UberBookingHelper(bookingService), bookingService, elrilin.tripkit.android.TripKit.getInstance().getTripUpdater());
  }
  //endregion

  //region Booking ticket: QrCodeViewerActivity (moved from AppComponentImplPending)
  private com.ixtevik.android.tripplanner.mybookings.BookingPurchaseValidator createMyBookingsPresenter() {
    // A validator that checks purchases against the current time, new per call.
    return new com.ixtevik.android.tripplanner.mybookings.BookingPurchaseValidator(new com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier());
  }

  /**
   * Injector for the QR code viewer; each inject() builds its presenter anew.
   */
  private final class QrCodeViewerActivitySubcomponentImpl implements QrCodeViewerActivitySubcomponent {

    private com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModel createQrViewerPresenter() {
      // The presenter is made through its factory from resources, a new time supplier and a
      // purchase validator.
      return com.ixtevik.android.tripplanner.mapsupport.BookingConfirmationViewModelFactory.newInstance(provideResources(), new com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier(), createMyBookingsPresenter());
    }

    @Override
    public void inject(com.ixtevik.android.tripplanner.activity.QrCodeViewerActivity activity) {
      injectQrViewer(activity);
    }

    private com.ixtevik.android.tripplanner.activity.QrCodeViewerActivity injectQrViewer(com.ixtevik.android.tripplanner.activity.QrCodeViewerActivity instance) {
      com.ixtevik.android.tripplanner.activity.QrCodeViewerActivityInjector.injectPresenter(instance, createQrViewerPresenter());
      return instance;
    }
  }
  @Override
  public QrCodeViewerActivitySubcomponent qrCodeViewerActivitySubcomponent() {
    // A new QR viewer injector per call.
    return new QrCodeViewerActivitySubcomponentImpl();
  }
  //endregion

  //region Reminders and notifications: AlarmReceiver, AlarmScheduleService, NotificationService, SingleHitRealTimeCheckService
  /** A new handler of each kind on every broadcast. */
  @Override
  public com.ixtevik.android.tripplanner.receiver.AlarmReceiverInjector alarmReceiverInjector() {
    // Each broadcast injection builds five new handlers, all with the app context. The notifier,
    // segment handler and timetable handler also read the tripgo preferences, fetched separately
    // for each.
    return receiver -> {
      com.ixtevik.android.tripplanner.receiver.AlarmReceiverMembersInjector.injectTripRepository(receiver,
          new com.ixtevik.android.tripplanner.receiver.TripStartNotifier(contextProvider.get(), provideTripGoPreferences()));
      com.ixtevik.android.tripplanner.receiver.AlarmReceiverMembersInjector.injectNotifier(receiver,
          new com.ixtevik.android.tripplanner.receiver.AlarmScheduler(contextProvider.get()));
      com.ixtevik.android.tripplanner.receiver.AlarmReceiverMembersInjector.injectScheduler(receiver,
          new com.ixtevik.android.tripplanner.receiver.SegmentAlarmHandler(contextProvider.get(), provideTripGoPreferences()));
      com.ixtevik.android.tripplanner.receiver.AlarmReceiverMembersInjector.injectPreferences(receiver,
          new com.ixtevik.android.tripplanner.receiver.TimetableAlarmHandler(contextProvider.get(), provideTripGoPreferences()));
      com.ixtevik.android.tripplanner.receiver.AlarmReceiverMembersInjector.injectClock(receiver,
          new com.ixtevik.android.tripplanner.receiver.RealTimeCheckHandler(contextProvider.get()));
    };
  }

  /** AlarmScheduleService reads the stops through the app's ContentQueryHelper. */
  private final Provider<AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent.Builder> alarmScheduleInjectorFactory =
      () -> service -> instance -> com.ixtevik.android.tripplanner.service.AlarmScheduleInjector.injectMapOverlay(instance,
          contentQueryHelperProvider.get());

  /**
   * Initializes the trip results before returning, because the injector reads the routed
   * trip-group provider.
   */
  @Override
  public NotificationServiceComponent notificationServiceComponent() {
    initializeTripResults();
    return service -> {
      elrilin.tripgo.data.location.LocationModule locations = new elrilin.tripgo.data.location.LocationModule();
      // The notification service tracks the memoized routed trip groups, the same store routing
      // fills.
      com.ixtevik.android.tripplanner.service.NotificationServiceInjector.injectNotificationTracker(service, routedTripGroupsProvider.get());
      // The distance formatter pairs a permission checker with a location tracker over device
      // location updates and a clock, plus the schedulers.
      com.ixtevik.android.tripplanner.service.NotificationServiceInjector.injectNotificationPrefs(service,
          new com.ixtevik.android.tripplanner.distance.LocationDistanceFormatter(contextProvider.get(),
              locations.createPermissionChecker(contextProvider.get()),
              locations.createLocationTracker(AppComponentImpl.this::deviceLocationUpdates, new elrilin.tripgo.w.Clock()),
              schedulerProvider.get()));
    };
  }

  /** Real-time vehicles from the latest.json of the service's region. */
  @Override
  public SingleHitCheckComponent singleHitCheckComponent() {
    // Each service injection gets a new choreographer.
    return service -> com.ixtevik.android.tripplanner.service.SingleHitServiceInjector.injectRealTimeRepository(service,
        realTimeChoreographer());
  }

  private com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer realTimeChoreographer() {
    // Two separate RealtimeModule objects supply the vehicle source and the latest-data API. The
    // API uses the app Gson, client and schedulers, and the repository resolves regions through
    // the region service.
    return new com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer(new elrilin.tripgo.data.realtime.RealtimeModule().provideVehicleSource(
        new elrilin.tripgo.data.realtime.LatestRealtimeRepository(new elrilin.tripgo.data.realtime.RealtimeModule().provideLatestApi(
            gsonProvider.get(), okHttpClientProvider.get(), schedulerProvider.get()),
            regionServiceProvider.get())));
  }
  //endregion

  //region My bookings: MyBookingsActivity
  /** The bookings pages from the server (kept in the app's database), booked trips kept in the routes database. */
  @Override
  @SuppressWarnings("unchecked")
  public com.ixtevik.android.tripplanner.mybookings.MyBookingsInjector myBookingsInjector() {
    // Everything is built per activity, including the module and the account session.
    return activity -> {
      com.ixtevik.android.tripplanner.mybookings.MyBookingsModule module = new com.ixtevik.android.tripplanner.mybookings.MyBookingsModule();
      // One session shared by the loader and the second view model.
      elrilin.tripkit.account.factory.AccountSession session = new elrilin.tripkit.account.factory.AccountSession(
          accountRepositoryProvider.get(), new elrilin.tripkit.account.factory.AccountSettings(accountPreferences.get()));
      // The loader's repository reads the bookings API and stores results in the app database
      // helper, mapped with the app Gson. It consults developer preferences.
      com.ixtevik.android.tripplanner.mybookings.MyBookingsLoader loader = new com.ixtevik.android.tripplanner.mybookings.MyBookingsLoader(
          new com.ixtevik.android.tripplanner.mybookings.MyBookingsRepository2(module.createMyBookingsApi(okHttpClientProvider.get()),
              module.createMyBookingsStore(contextProvider.get(), databaseHelperProvider.get(),
                  new com.ixtevik.android.tripplanner.mybookings.MyBookingsConfirmationMapper(gsonProvider.get())),
              createDeveloperPreferenceRepository()), session);
      // The booking store provider wraps a route-persistence provider that builds a new route
      // database through routeDatabase() when asked.
      com.ixtevik.android.tripplanner.mybookings.MyBookingsActivityInjector.injectController(activity,
          new com.ixtevik.android.tripplanner.mybookings.MyBookingsViewModel(provideResources(),
              new com.ixtevik.android.tripplanner.mybookings.MyBookingsViewModel2(loader, accountRepositoryProvider.get(), session),
              createBookingService(),
              (Provider) com.ixtevik.android.tripplanner.mybookings.BookingStoreFactory.create(module,
                  (Provider) com.ixtevik.android.tripplanner.mybookings.RoutePersistenceFactory.create(module,
                      AppComponentImpl.this::routeDatabase)),
              createMyBookingsPresenter()));
    };
  }
  //endregion

  //region favs: favourites, shortcuts, widget, private vehicles and place details. One favourites
  // repository, one favourite-trips database for the app.
  private final Provider<com.ixtevik.android.tripplanner.favorites.FavoriteRepository> favoriteRepositoryProvider =
      DoubleCheck.provider(() -> com.ixtevik.android.tripplanner.favorites.FavoriteStoreFactory.create(contextProvider,
          databaseHelperProvider::get, favoriteMapperProvider,
          com.ixtevik.android.tripplanner.favorites.FavoriteHelperFactory.create(
              ApplicationSettingsFactory.create(AppComponentImpl.this.appServicesModule))::createHelper).provideStore());
  /**
   * Memoized, so the favourite-trips database is opened once for the component and shared by trip
   * details, re-routing and the favourites list.
   */
  private final Provider<elrilin.tripgo.favorites.FavoriteTripRepository> favoriteTripRepositoryProvider =
      DoubleCheck.provider(() -> AppComponentImpl.this.appModule.provideFavoriteTripsRepository(
          AppComponentImpl.this.appModule.provideFavoriteTripsDatabase(contextProvider.get())));

  private com.ixtevik.android.tripplanner.shortcut.ShortcutHelper favoritesShortcutHelper() {
    // New shortcut helper per call over the memoized app preferences.
    return appModule.provideShortcutManager(contextProvider.get(), sharedPreferencesProvider.get());
  }

  private elrilin.tripgo.worktime.domain.WorkTimeRepository workTimeRepository() {
    // A new factory and repository per call. favoriteViewModel() calls this twice through two
    // suppliers, one for the use case and one for the view model.
    return new elrilin.tripgo.di.connectivity.WorkTimeRepositoryFactory().create(contextProvider.get());
  }

  private com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteViewModel favoriteViewModel() {
    Context context = contextProvider.get();
    // The factory receives providers, not values. The geocoder is a method reference, built when
    // the view model first asks.
    return com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteViewModelFactory.create(resourcesProvider,
        favoriteRepositoryProvider,
        this::geocodingRepository,
        com.ixtevik.android.tripplanner.tripgo.WorkTimeViewModelFactory.create(
            () -> new elrilin.tripgo.worktime.domain.GetWorkTimeUseCase(
                workTimeRepository()),
            () -> workTimeRepository())).get();
  }

  /**
   * Injects the favourites screens and the widget. It holds no state; each method builds what it
   * needs.
   */
  private final class FavoriteComponentImpl implements com.ixtevik.android.tripplanner.favorites.FavoriteComponent {

    @Override
    public void injectFavoriteFragment(com.ixtevik.android.tripplanner.favorites.FavoriteFragment fragment) {
      // The event source is passed as a method reference, so the module supplies it at each
      // request.
      com.ixtevik.android.tripplanner.favorites.FavoriteFragmentMembersInjector.injectTripKitProvider(fragment,
          appModule::provideElrilinEventSource);
      // A fresh favourites view model for each fragment.
      com.ixtevik.android.tripplanner.favorites.FavoriteFragmentMembersInjector.injectPresenter(fragment, favoriteViewModel());
      com.ixtevik.android.tripplanner.favorites.FavoriteFragmentMembersInjector.injectSharer(fragment,
          new elrilin.tripgo.factory.UserVoiceFeedback());
    }

    @Override
    public void injectFavouritesFragment(com.ixtevik.android.tripplanner.fragment.FavouritesFragment fragment) {
      Context context = contextProvider.get();
      Resources resources = resourcesProvider.get();
      com.ixtevik.android.tripplanner.favorites.FavoriteRepository repository = favoriteRepositoryProvider.get();
      // One shortcut helper shared by the shortcut view model and the launcher shortcut checker
      // for this fragment.
      com.ixtevik.android.tripplanner.shortcut.ShortcutHelper shortcutHelper = favoritesShortcutHelper();
      elrilin.tripgo.onboarding2.EventTracker eventTracker = eventTrackerProvider.get();
      // One got-it store over the app preferences, shared by the shortcut visibility and the
      // got-it view model.
      elrilin.tripgo.favorites.UserHasPressedGotItRepository gotIt = new elrilin.tripgo.data.favorites.GotItRepositoryAdapter()
          .asGotItRepository(new elrilin.tripgo.data.favorites.GotItPreferences(sharedPreferencesProvider.get()));
      com.ixtevik.android.tripplanner.fragment.FavouritesFragmentInjector.injectShortcutViewModel(fragment,
          new com.ixtevik.android.tripplanner.shortcut.FavoriteShortcutViewModel(context, regionServiceProvider.get(),
              shortcutHelper, errorListenerProvider.get(), eventTracker));
      // The list controller joins shortcut visibility, the got-it view model and a data helper.
      // The data helper reads the memoized favourites and favourite trips and gets bus and
      // resource providers with a stop-name delegate.
      com.ixtevik.android.tripplanner.fragment.FavouritesFragmentInjector.injectFavouriteRepository(fragment,
          new com.ixtevik.android.tripplanner.favorites.viewmodel.FavoritesListController(
              new elrilin.tripgo.favorites.FavoriteShortcutVisibility(appModule.provideFavoritesRepository(context, repository), gotIt,
                  com.ixtevik.android.tripplanner.favorites.RoutingServiceFactory.provideRoutingServiceFor(
                      new com.ixtevik.android.tripplanner.favorites.FavoriteStoreProvider(),
                      new com.ixtevik.android.tripplanner.favorites.viewmodel.LaunchersShortcutChecker(shortcutHelper))),
              new com.ixtevik.android.tripplanner.favorites.viewmodel.GotItViewModel(resources, gotIt),
              new com.ixtevik.android.tripplanner.favorites.viewmodel.FavoritesDataHelper(repository,
                  new com.ixtevik.android.tripplanner.favorites.data.FavoritesLoader(context, repository),
                  favoriteTripRepositoryProvider.get(),
                  com.ixtevik.android.tripplanner.favorites.viewmodel.BusResourcesFactory.create(eventBus, resourcesProvider,
                      () -> appServicesModule.provideStopNameDelegate(resourcesProvider.get())))));
      com.ixtevik.android.tripplanner.fragment.FavouritesFragmentInjector.injectBus(fragment, eventBus.get());
      com.ixtevik.android.tripplanner.fragment.FavouritesFragmentInjector.injectErrorReporter(fragment, errorListenerProvider.get());
      // The screen tracker is a sink over a no-op tracker.
      com.ixtevik.android.tripplanner.fragment.FavouritesFragmentInjector.injectScreenTracker(fragment,
          com.ixtevik.android.tripplanner.analytics.AnalyticsSinkFactory.provideSinkFromModule(
              new com.ixtevik.android.tripplanner.analytics.ScreenNameModule(), new elrilin.tripgo.onboarding2.NoOpScreenTracker()));
      com.ixtevik.android.tripplanner.fragment.FavouritesFragmentInjector.injectEventTracker(fragment, eventTracker);
    }

    @Override
    public void injectWidget(com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactory widget) {
      // The widget gets the shared Picasso, Gson and favourites store.
      com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactoryInjector.setPicasso(widget, picassoProvider.get());
      com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactoryInjector.setGson(widget, gsonProvider.get());
      com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactoryInjector.setFavoritesStore(widget,
          favoriteRepositoryProvider.get());
      // A method reference, so each request from the widget builds a new favourites view model.
      com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactoryInjector.setFavoriteProvider(widget,
          AppComponentImpl.this::favoriteViewModel);
    }
  }

  @Override
  public com.ixtevik.android.tripplanner.favorites.FavoriteComponent favoriteComponent() {
    // A new favourites injector per call.
    return new FavoriteComponentImpl();
  }

  @Override
  public com.ixtevik.android.tripplanner.shortcut.QuickShortcutInjector quickShortcutInjector() {
    // Anonymous injector for both the shortcut creator and the dispatch activity.
    return new com.ixtevik.android.tripplanner.shortcut.QuickShortcutInjector() {
      @Override
      public void inject(com.ixtevik.android.tripplanner.shortcut.QuickShortcutCreator creator) {
        com.ixtevik.android.tripplanner.shortcut.QuickShortcutCreatorInjector.injectFavorites(creator,
            favoriteRepositoryProvider.get());
        com.ixtevik.android.tripplanner.shortcut.QuickShortcutCreatorInjector.injectErrorHandler(creator, errorListenerProvider.get());
      }

      @Override
      public void inject(com.ixtevik.android.tripplanner.shortcut.QuickShortcutDispatchActivity activity) {
        // The dispatch activity loads the shortcut's favourite from the memoized favourites and
        // reports it to the event tracker.
        com.ixtevik.android.tripplanner.shortcut.QuickShortcutDispatchActivityInjector.injectDispatchFavorites(activity,
            new com.ixtevik.android.tripplanner.shortcut.FavoriteShortcutLoader(favoriteRepositoryProvider.get(),
                eventTrackerProvider.get()));
        com.ixtevik.android.tripplanner.shortcut.QuickShortcutDispatchActivityInjector.injectDispatchErrorHandler(activity,
            errorListenerProvider.get());
      }
    };
  }

  @Override
  public PrivateVehiclesComponent privateVehiclesComponent() {
    // Each fragment gets a list view model over a vehicle manager backed by the app database
    // helper.
    return fragment -> com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesInjector.setPrivateVehiclesViewModel(fragment,
        new com.ixtevik.android.tripplanner.privatevehicles.presentation.VehicleListViewModel(
            PrivateVehicleModuleFactory.proxyProvidePrivateVehicleManager(new PrivateVehicleModule(), contextProvider.get(),
                databaseHelperProvider.get())));
  }

  @Override
  public ViewLocationFragmentInjector viewLocationFragmentInjector() {
    // Everything below is built per fragment, including the Retrofit instance.
    return fragment -> {
      Context context = contextProvider.get();
      com.ixtevik.android.tripplanner.locationdetails.ViewLocationFragmentSetters.setPicasso(fragment, picassoProvider.get());
      com.ixtevik.android.tripplanner.locationdetails.ViewLocationFragmentSetters.setEventBus(fragment, eventBus.get());
      // The location info API is a Retrofit service on the TripGo API endpoint with RxJava calls
      // and the app Gson. The bike and car pod repositories read the memoized Room database, and
      // the app link resolver checks installed packages.
      com.ixtevik.android.tripplanner.locationdetails.ViewLocationFragmentSetters.setPresenter(fragment,
          new com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel(context,
              new com.elrilin.android.tripkit.LocationInfoService(regionServiceProvider.get(), new retrofit2.Retrofit.Builder()
                  .baseUrl(elrilin.tripkit.storage2.Endpoints.ApiTripGo.url())
                  .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                  .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gsonProvider.get()))
                  .client(okHttpClientProvider.get())
                  .build()
                  .create(com.elrilin.android.tripkit.LocationInfoApi.class)),
              appModule.provideBikePodsRepository(tripGoDatabaseProvider.get()),
              new elrilin.tripgo.data.locations.carpods.CarPodLocationRepository(tripGoDatabaseProvider.get()),
              new com.ixtevik.android.tripplanner.locationdetails.AppLinkResolver(
                  new com.ixtevik.android.tripplanner.util.PackageChecker(context))));
      com.ixtevik.android.tripplanner.locationdetails.ViewLocationFragmentSetters.setAnalytics(fragment,
          new elrilin.tripgo.factory.UserVoiceFeedback());
    };
  }

  @Override
  public void inject(com.ixtevik.android.tripplanner.fragment.SaveFavouriteFragment fragment) {
    // The save dialog gets the shared bus and the memoized favourites store.
    com.ixtevik.android.tripplanner.fragment.SaveFavouriteFragmentInjector.injectBus(fragment, eventBus.get());
    com.ixtevik.android.tripplanner.fragment.SaveFavouriteFragmentInjector.injectFavouriteStore(fragment,
        favoriteRepositoryProvider.get());
  }
  //endregion favs

  //region timewire: a stop's timetable (TimetableFragment), a segment's timetable, the service pages.
  // Uses the favs region's favourites repository.
  // One store of the services' real-time alerts for the app: the timetables write it as they
  // fetch, and their rows read it.
  private Provider<elrilin.tripgo.alerts.AlertStore> realtimeAlertStoreProvider =
      DoubleCheck.provider(elrilin.tripgo.data.realtime.RealtimeAlertStore::new);
  @Override
  public TimetableComponent timetableComponent(TimetableModule module) {
    // A new timetable subcomponent bound to the caller's module.
    return new TimetableSubcomponent(module);
  }

  /** Departures of a stop fetched from the region's servers and stored, one row model per departure. */
  private final class TimetableSubcomponent implements TimetableComponent {
    /**
     * Kept for the converter, data store and service repository it provides.
     */
    private final TimetableModule timetableModule;
    /**
     * Built once per subcomponent and shared by the timetable display and the pager, so both use
     * the same row-model factory.
     */
    private final Provider<com.ixtevik.android.tripplanner.timetable.entry.ServiceItem> serviceItemProvider;

    private TimetableSubcomponent(TimetableModule module) {
      this.timetableModule = module;
      // Each row part is supplied through its own provider or constructor reference, with the
      // error listener provider for reporting.
      this.serviceItemProvider = TimetableFactory.create(module, contextProvider,
          () -> new com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel(contextProvider.get()),
          () -> new com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel(contextProvider.get()),
          () -> new com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel(contextProvider.get()),
          com.ixtevik.android.tripplanner.timetable.entry.ServiceTitleText::new,
          com.ixtevik.android.tripplanner.timetable.entry.ServiceSubTitleText::new,
          com.ixtevik.android.tripplanner.timetable.entry.RealtimeText::new, errorListenerProvider);
    }

    private com.ixtevik.android.tripplanner.timetable.data.DepartureRepository departureRepository() {
      // New per call. TimetableFragment gets one directly and another inside its fetch helper.
      return new com.ixtevik.android.tripplanner.timetable.data.DepartureRepository(new com.ixtevik.android.tripplanner.timetable.data.TimetableApiModule()
          .provideDeparturesApi(gsonProvider.get(), okHttpClientProvider.get(), schedulerProvider.get()), regionServiceProvider.get());
    }

    private com.ixtevik.android.tripplanner.fragment.TimetableFetchHelper timetableFetchHelper() {
      // The fetch helper saves departures through a mapper that also writes the memoized real-time
      // alert store.
      return new com.ixtevik.android.tripplanner.fragment.TimetableFetchHelper(departureRepository(),
          new com.ixtevik.android.tripplanner.timetable.ServiceContentValuesMapper(new com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper(),
              gsonProvider.get(), realtimeAlertStoreProvider.get()));
    }

    private com.ixtevik.android.tripplanner.database.CursorToServiceConverter cursorToServiceConverter() {
      // New converter per call from the module over the app Gson.
      return timetableModule.provideCursorToServiceConverter(gsonProvider.get());
    }

    private com.ixtevik.android.tripplanner.timetable.NextDepartureFinder nextDepartureFinder() {
      // Finds the next departure with a new clock and converter.
      return new com.ixtevik.android.tripplanner.timetable.NextDepartureFinder(new elrilin.tripgo.w.Clock(), cursorToServiceConverter());
    }


    private elrilin.tripgo.servicedetails.ServiceDetailsLoader serviceDetailsLoader() {
      // Loads service details through a new service repository.
      return new elrilin.tripgo.servicedetails.ServiceDetailsLoader(serviceRepository());
    }

    @Override
    public void injectTimetable(com.ixtevik.android.tripplanner.fragment.TimetableFragment target) {
      // The fragment receives the event source as a method reference and new app indexing. It also
      // gets the region service, memoized favourites and alerts, a real-time view model factory, a
      // bug report and the map helper.
      Context context = contextProvider.get();
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectEventBusProvider(target, appModule::provideElrilinEventSource);
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectDataLoader(target,
          createAppIndexing());
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectScheduleHelper(target, regionServiceProvider.get());
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectFavouriteStore(target, favoriteRepositoryProvider.get());
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectSettings(target, realtimeAlertStoreProvider.get());
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectStopRepository(target, realTimeViewModelFactory());
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectNavigator(target, reportBug());
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectMapHelper(target, contentQueryHelperProvider.get());
      // The display combines the context and region service with a fetch helper and the shared
      // alert store. It also receives the Room real-time and alert DAOs, a converter, the row
      // provider and a next-departure finder, and observes on the Android main thread.
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectTimetableDisplay(target,
          new com.ixtevik.android.tripplanner.timetable.entry.TimetableDisplay(context, regionServiceProvider.get(), timetableFetchHelper(),
              realtimeAlertStoreProvider.get(), tripGoDatabaseProvider.get().getRealtimeInfoDao(), tripGoDatabaseProvider.get().getServiceAlertDao(),
              cursorToServiceConverter(), serviceItemProvider, nextDepartureFinder(), rx.android.schedulers.AndroidSchedulers.mainThread()));
      // A second departure repository, separate from the display's.
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectTripRepository(target, departureRepository());
      com.ixtevik.android.tripplanner.fragment.TimetableFragmentInjector.injectAnalyticsTracker(target, new elrilin.tripgo.onboarding2.NoOpScreenTracker());
    }

    @Override
    public void injectTimetablePager(elrilin.tripgo.servicedetails.TimetablePagerFragment target) {
      // The pager gets a converter, the region service, the error listener and the shared row
      // provider, plus a real-time view model factory and a service details loader.
      elrilin.tripgo.servicedetails.TimetablePagerFragmentInjector.injectSettings(target, cursorToServiceConverter());
      elrilin.tripgo.servicedetails.TimetablePagerFragmentInjector.injectTripKit(target, regionServiceProvider.get());
      elrilin.tripgo.servicedetails.TimetablePagerFragmentInjector.injectErrorHandler(target, errorListenerProvider.get());
      elrilin.tripgo.servicedetails.TimetablePagerFragmentInjector.injectTimetableProvider(target, serviceItemProvider);
      elrilin.tripgo.servicedetails.TimetablePagerFragmentInjector.injectViewModelFactory(target, realTimeViewModelFactory());
      elrilin.tripgo.servicedetails.TimetablePagerFragmentInjector.injectTimetableData(target, serviceDetailsLoader());
    }

    @Override
    public void injectSegmentTimetable(com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment target) {
      // Must precede the presenter below, which reads the routed trip-group provider.
      initializeTripResults();
      com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragmentInjector.injectTimetableData(target, timetableModule.provideDataStore());
      com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragmentInjector.injectBus(target, eventBus.get());
      com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragmentInjector.injectMapSnapshotter(target, appModule::provideElrilinEventSource);
      com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragmentInjector.injectNavigator(target, reportBug());
      com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragmentInjector.injectErrorReporter(target, errorListenerProvider.get());
      com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragmentInjector.injectDateFormatter(target, timetableModule.provideServiceRepository(
          cursorToServiceConverter(), new com.ixtevik.android.tripplanner.service.RealtimeAlertLoader(realtimeAlertStoreProvider.get()), nextDepartureFinder()));
      // The segment presenter shares the memoized alert store with the timetable. It reads alerts
      // and real-time info from the Room DAOs, and routed groups from the trip store. It fetches
      // through its own fetch helper and real-time choreographer.
      com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragmentInjector.injectSegmentHelper(target,
          new com.ixtevik.android.tripplanner.fragment.SegmentTimetablePresenter(contextProvider.get(), realtimeAlertStoreProvider.get(),
              new com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper(), tripGoDatabaseProvider.get().getServiceAlertDao(),
              tripGoDatabaseProvider.get().getRealtimeInfoDao(), regionServiceProvider.get(), routedTripGroupsProvider.get(),
              timetableFetchHelper(), new elrilin.tripgo.w.Clock(), realTimeChoreographer()));
    }

    @Override
    public void injectTimetableProvider(TimetableProvider target) {
      // Hands the provider to the component's content-provider injection, so it gets the same
      // database helper and data source.
      inject(target);
    }
  }

  private com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory realTimeViewModelFactory() {
    // Each get() on the supplier builds a new real-time view model with its own choreographer.
    return new com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory(
        () -> new com.ixtevik.android.tripplanner.realtime.RealTimeViewModel(realTimeChoreographer()));
  }

  private elrilin.tripgo.servicedetails.ServiceRepository serviceRepository() {
    // New repository per call. It saves service stops with a wheelchair status mapper.
    return elrilin.tripgo.servicedetails.ServiceDetailsFactory.provideServiceDetailsFrom(
        new elrilin.tripgo.servicedetails.ServiceRepositoryCaster(), new elrilin.tripgo.servicedetails.ServiceRepositoryBase(contextProvider.get(),
            new elrilin.tripgo.servicedetails.ServiceStopsSaver(contextProvider.get(), new com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper())));
  }

  /** The service pages' map: a new map drawer (built on first use), view model factory and shown-service store per fragment. */
  @Override
  public ServiceStopMapComponent serviceStopMapComponent() {
    // Returns a lambda injector; everything is built per fragment.
    return target -> {
      elrilin.tripgo.servicedetails.ServiceStopMapFragmentInjector.injectTripKit(target, regionServiceProvider.get());
      // The map manager is created on the fragment's first use of the Lazy.
      elrilin.tripgo.servicedetails.ServiceStopMapFragmentInjector.injectMapLazy(target,
          DoubleCheck.lazy(() -> new com.ixtevik.android.tripplanner.map.MapManager(contextProvider.get())));
      elrilin.tripgo.servicedetails.ServiceStopMapFragmentInjector.injectViewModelFactory(target, realTimeViewModelFactory());
      // A new, empty state store per fragment.
      elrilin.tripgo.servicedetails.ServiceStopMapFragmentInjector.injectStateStore(target, new elrilin.tripgo.state.StateStore<>());
      elrilin.tripgo.servicedetails.ServiceStopMapFragmentInjector.injectErrorHandler(target, errorListenerProvider.get());
      // The stop state reads services through a new service repository.
      elrilin.tripgo.servicedetails.ServiceStopMapFragmentInjector.injectStopState(target,
          new elrilin.tripgo.servicedetails.StopState(contextProvider.get(), serviceRepository()));
      elrilin.tripgo.servicedetails.ServiceStopMapFragmentInjector.injectBus(target, eventBus.get());
    };
  }

  @Override
  public ServiceMapComponent serviceMapComponent() {
    // Anonymous injector for the service map pager and its stop views.
    return new ServiceMapComponent() {
      @Override
      public void injectPagerActivity(elrilin.tripgo.servicedetails.ServiceMapPagerActivity target) {
        elrilin.tripgo.servicedetails.ServiceMapPagerActivityInjector.injectEventBusProvider(target, appModule::provideElrilinEventSource);
        elrilin.tripgo.servicedetails.ServiceMapPagerActivityInjector.injectShareHelper(target,
            reportBug());
        elrilin.tripgo.servicedetails.ServiceMapPagerActivityInjector.injectErrorHandler(target, errorListenerProvider.get());
        elrilin.tripgo.servicedetails.ServiceMapPagerActivityInjector.injectTripKit(target, regionServiceProvider.get());
        elrilin.tripgo.servicedetails.ServiceMapPagerActivityInjector.injectAnalytics(target, new elrilin.tripgo.onboarding2.NoOpScreenTracker());
      }

      @Override
      public void inject(com.ixtevik.android.tripplanner.view.ServiceStopView target) {
        // Each stop view gets a stop data store over a new stop repository. The repository uses a
        // stop finder API built from the app Gson, client and schedulers.
        com.ixtevik.android.tripplanner.view.ServiceStopViewInjector.setStopDataStore(target, new elrilin.tripgo.stops.StopDataStore(regionServiceProvider.get(),
            new elrilin.tripgo.data.stops.StopRepositoryFactory().createStopRepository(
                new com.ixtevik.android.tripplanner.appindexingresolver.StopFinderModule().provideStopFinderApi(gsonProvider.get(), okHttpClientProvider.get(),
                    schedulerProvider.get()), regionServiceProvider.get())));
        com.ixtevik.android.tripplanner.view.ServiceStopViewInjector.setIconMapper(target, new com.ixtevik.android.tripplanner.tripresult.WheelchairIconMapper());
      }
    };
  }
  //endregion

  //region Settings: SettingsParentFragment (through createInjectorMap()), SettingsFragment, DeveloperOptionsFragment
  private final javax.inject.Provider<AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentSubcomponent.Builder> settingsFragmentBuilderProvider =
      SettingsParentFragmentSubcomponentBuilder::new;

  @Override
  public com.ixtevik.android.tripplanner.settings.SettingsView settingsView() {
    // A new settings subcomponent per call, so its memoized mode count source is per call too.
    return new SettingsSubcomponent();
  }

  /**
   * Injects the settings and developer options fragments.
   */
  private final class SettingsSubcomponent implements com.ixtevik.android.tripplanner.settings.SettingsView {
    /**
     * Supplies the settings item ids for showSettings().
     */
    private final SettingsItemsModule settingsItemsModule = new SettingsItemsModule();
    /**
     * Memoized per subcomponent. It reads the onboarding preferences, the same source onboarding
     * stores its pages in.
     */
    private final Provider<ModeCountSource> modeCountSourceProvider = DoubleCheck.provider((Provider) PreferencesStoreFactory.create(
        AppComponentImpl.this::onboardingSharedPreferences));

    private com.ixtevik.android.tripplanner.settings.WeekStartRegionHolder createWeekStartRegionHolder() {
      // Both the region and the settings are Lazy. The settings come from a repository over the
      // context and tripgo preferences.
      return new com.ixtevik.android.tripplanner.settings.WeekStartRegionHolder(
          DoubleCheck.lazy(AppComponentImpl.this::createLastCameraRegionProvider),
          DoubleCheck.lazy(com.ixtevik.android.tripplanner.settings.SettingsFactory.create(
              SettingsRepositoryFactory.create(contextProvider, AppComponentImpl.this::provideTripGoPreferences), SettingsHelperFactory.create())));
    }

    private elrilin.tripkit.account.factory.AccountSession createAccountSession() {
      // Builds a new session from the account repository and account settings, then calls get() on
      // it.
      return (elrilin.tripkit.account.factory.AccountSession) elrilin.tripkit.account.factory.AccountSessionFactory.create(
          (Provider) accountRepositoryProvider,
          (Provider) elrilin.tripkit.account.factory.AccountSettingsFactory.create(accountPreferences)).get();
    }

    @Override
    public void showSettings(com.ixtevik.android.tripplanner.settings.SettingsFragment fragment) {
      // The fragment gets the item ids, the region service, a week-start holder, the mode count
      // source, the ModelFactory singleton's value and the bus.
      com.ixtevik.android.tripplanner.settings.SettingsFragmentInjector.injectSelectedOptions(fragment, IntArrayFactory.proxyProvideSettingsItemIds(settingsItemsModule));
      com.ixtevik.android.tripplanner.settings.SettingsFragmentInjector.injectTripKit(fragment, regionServiceProvider.get());
      com.ixtevik.android.tripplanner.settings.SettingsFragmentInjector.injectAnalytics(fragment, createWeekStartRegionHolder());
      com.ixtevik.android.tripplanner.settings.SettingsFragmentInjector.injectLocation(fragment, modeCountSourceProvider.get());
      com.ixtevik.android.tripplanner.settings.SettingsFragmentInjector.injectBilling(fragment, elrilin.tripgo.factory.ModelFactory.getInstance().get());
      com.ixtevik.android.tripplanner.settings.SettingsFragmentInjector.injectWatcher(fragment, eventBus.get());
    }

    @Override
    public void showDeveloperOptions(com.ixtevik.android.tripplanner.settings.DeveloperOptionsFragment fragment) {
      // One developer repository shared by the fragment's settings and the API key switcher.
      DeveloperPreferenceRepository developerPreferences = createDeveloperPreferenceRepository();
      com.ixtevik.android.tripplanner.settings.DeveloperOptionsFragmentInjector.injectTripKit(fragment, regionServiceProvider.get());
      com.ixtevik.android.tripplanner.settings.DeveloperOptionsFragmentInjector.injectSettings(fragment, developerPreferences);
      com.ixtevik.android.tripplanner.settings.DeveloperOptionsFragmentInjector.injectAccount(fragment, createAccountSession());
      com.ixtevik.android.tripplanner.settings.DeveloperOptionsFragmentInjector.injectOptions(fragment,
          new ApiKeySwitcher(developerPreferences, apiKeyRepositoryProvider.get()));
      // The eviction scheduler gets a new evictor, the database helper and the Room database.
      com.ixtevik.android.tripplanner.settings.DeveloperOptionsFragmentInjector.injectCallback(fragment,
          new com.ixtevik.android.tripplanner.database.LocationsCacheEvictionScheduler(createLocationsCacheEvictor(),
              databaseHelperProvider.get(), tripGoDatabaseProvider.get()));
    }
  }

  /**
   * Builder for the settings parent fragment, looked up through createInjectorMap().
   */
  private final class SettingsParentFragmentSubcomponentBuilder implements AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentSubcomponent.Builder {
    @Override
    public AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentSubcomponent create(com.ixtevik.android.tripplanner.settings.SettingsParentFragment instance) {
      Preconditions.checkNotNull(instance);
      // Returns the injector as a lambda. Each injection builds its own dispatching injector and
      // developer options view model.
      return fragment -> {
        // The raw cast fits the dispatching injector to the support fragment's field. It resolves
        // child fragments through the app-wide map.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, (DispatchingAndroidInjector) createDispatchingInjector());
        com.ixtevik.android.tripplanner.settings.SettingsParentFragmentInjector.injectNavigator(fragment,
            new com.ixtevik.android.tripplanner.settings.DeveloperOptionsViewModel(createDeveloperPreferenceRepository()));
      };
    }
  }
  //endregion

  //region Home tab: HomeFragment (MainActivity's home tab, through createInjectorMap()) and its HomeMapFragment
  /**
   * A home map's graph: its presenter's route pins and the device's location stream, shared with
   * whatever hosts the map.
   */
  private class HomeMapGraph {
    /**
     * Built once per graph. mapPresenter() and, for the home fragment, tripViewModel() both
     * receive this same object.
     */
    final RouteLocations routeLocations = elrilin.tripgo.routing.TripViewHelperFactory.create().get();
    /**
     * Memoized share() of the device location stream. The map fragment and every location tracker
     * in this graph subscribe to one underlying stream.
     */
    private final javax.inject.Provider<rx.Observable<android.location.Location>> locationUpdates = DoubleCheck.provider(
        () -> deviceLocationUpdates().share());

    private elrilin.tripgo.location.LocationRepository locationRepository() {
      // A new tracker per call, but always over this graph's shared location stream.
      return new elrilin.tripgo.data.location.LocationModule().createLocationTracker(locationUpdates, new Clock());
    }

    /** The map's markers: stops, car parks, on-street parking, bike and car pods in view, fetched from the region's server. */
    private com.ixtevik.android.tripplanner.map.MapPresenter mapPresenter() {
      // Each call builds a new presenter and all its data sources.
      Context context = contextProvider.get();
      MapDataFactory mapData = new MapDataFactory();
      // One service-id holder shared by the data loader, the marker source and the pod sources.
      com.ixtevik.android.tripplanner.map.ViewPortServiceIds serviceIds = new com.ixtevik.android.tripplanner.map.ViewPortServiceIds(regionServiceProvider.get());
      // The memoized Room database behind the pod, parking and car park repositories.
      TripGoDatabase2 db = tripGoDatabaseProvider.get();
      // The locations repository fetches over the API with the app client and Gson, writes the
      // stop cache through the map helper, and saves pods and parking into Room. Its routing
      // parameters read the API version from resources.
      elrilin.tripgo.data.locations.LocationsRepository locationsRepository = new elrilin.tripgo.data.locations.LocationsRepository(
          appModule.provideLocationsApi(okHttpClientProvider.get(), gsonProvider.get()),
          appModule.provideStopsCacheWriter(context, gsonProvider.get(), contentQueryHelperProvider.get()),
          appModule.provideLocationsFetcher(context), appModule.provideLocationsWriter(context),
          new com.ixtevik.android.tripplanner.api.RoutingParamsProvider(context, provideSharedPreferences(),
              context.getString(com.ixtevik.android.tripplanner.R.string.tripgo_api_version_number), createTripPreferences()),
          new elrilin.tripgo.data.locations.bikepods.BikePodLocationRepositoryImpl(db), new elrilin.tripgo.data.locations.carparks.CarParkSaver(db),
          new elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingRepository(db), new elrilin.tripgo.data.locations.carparks.CarParkMapper(),
          new elrilin.tripgo.data.locations.carpods.CarPodMapper(), new elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingSpotMapper(),
          new elrilin.tripgo.data.locations.carpods.CarPodSaver(db));
      // The marker loader gets an info window adapter and sources for stops, bike pods and car
      // pods, each filtered by service ids.
      com.ixtevik.android.tripplanner.map.ViewPortPoiLoader poiLoader = new com.ixtevik.android.tripplanner.map.ViewPortPoiLoader(
          new com.ixtevik.android.tripplanner.map.ViewableInfoWindowAdapterWrapper(
              new com.ixtevik.android.tripplanner.adapter.CachingArrowInfoWindowAdapter(android.view.LayoutInflater.from(context))),
          new com.ixtevik.android.tripplanner.map.ViewPortMarkerSource(serviceIds, contentQueryHelperProvider.get(), regionServiceProvider.get()),
          new com.ixtevik.android.tripplanner.map.ViewPortBikePodSource(new elrilin.tripgo.data.locations.bikepods.BikePodLocationRepositoryImpl(db), serviceIds),
          new com.ixtevik.android.tripplanner.map.ViewPortCarPodSource(new elrilin.tripgo.data.locations.carpods.CarPodSaver(db), serviceIds));
      // The presenter gets camera caching and tracking over the map settings, and the graph's
      // route pins. It also gets Picasso, a my-location provider, a data loader and a route source
      // over the marker loader.
      return new com.ixtevik.android.tripplanner.map.MapPresenter(
          new elrilin.tripgo.cameracache.CacheMapCameraPositionUseCase(new Clock(), new elrilin.tripgo.cameracache.PutCachedMapCameraPosition(
              mapData.provideDateTimeCache(context), mapData.provideMapSettings(context))),
          new elrilin.tripgo.cameracache.CameraPositionTracker(new elrilin.tripgo.cameracache.CachedMapCameraPositionRepository(
              mapData.provideDateTimeCache(context), mapData.provideMapSettings(context)),
              new elrilin.tripgo.cameracache.UserLocationCameraPositionRepository(locationRepository()),
              new elrilin.tripgo.cameracache.StaleDateTimeChecker(new Clock()), mapData.provideMapSettings(context)),
          routeLocations, provideResources(), picassoProvider.get(), new elrilin.tripgo.location.MyLocationProvider(locationRepository()),
          new com.ixtevik.android.tripplanner.map.ViewPortDataLoader(serviceIds, regionServiceProvider.get(), locationsRepository), serviceIds,
          com.ixtevik.android.tripplanner.map.RouteSourceFactory.create(new com.ixtevik.android.tripplanner.map.PoiLoaderCaster(), poiLoader),
          errorListenerProvider.get());
    }

    dagger.android.AndroidInjector.Factory<com.ixtevik.android.tripplanner.map.HomeMapFragment> mapInjectorFactory() {
      // Ignores the fragment instance and returns this graph's injectMap, so the map is filled
      // from the graph that hosts it.
      return fragment -> this::injectMap;
    }

    private void injectMap(com.ixtevik.android.tripplanner.map.HomeMapFragment fragment) {
      // The map receives the graph's shared location stream, the error listener, the bus, a new
      // presenter and a camera helper.
      com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragmentInjector.injectLocationObservable(fragment, locationUpdates.get());
      com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragmentInjector.injectErrorReporter(fragment, errorListenerProvider.get());
      com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragmentInjector.injectBus(fragment, eventBus.get());
      com.ixtevik.android.tripplanner.map.HomeMapFragmentInjector.inject(fragment, eventBus.get());
      com.ixtevik.android.tripplanner.map.HomeMapFragmentInjector.inject(fragment, mapPresenter());
      com.ixtevik.android.tripplanner.map.HomeMapFragmentInjector.inject(fragment, new com.ixtevik.android.tripplanner.map.MapCameraHelper());
      com.ixtevik.android.tripplanner.map.HomeMapFragmentInjector.inject(fragment, errorListenerProvider.get());
    }
  }

  /** One graph for each HomeFragment: its trip view model shares the map's route pins. */
  private final class HomeFragmentSubcomponent extends HomeMapGraph implements AndroidBindingModule_HomeFragment.HomeFragmentSubcomponent {
    private com.ixtevik.android.tripplanner.trip.planning.TripViewModel tripViewModel() {
      // One routing location repository shared by the trip view model and the routing coordinator.
      elrilin.tripgo.data.tripplanner.RoutingLocationRepositoryImpl locations = routingLocationRepository();
      // One routing time store shared by the trip view model and the coordinator.
      elrilin.tripgo.routing.RoutingTimeStore times = new elrilin.tripgo.routing.RoutingTimeStore(new Clock());
      // The same feedback object fills both of the view model's last two arguments.
      elrilin.tripgo.factory.UserVoiceFeedback feedback = elrilin.tripgo.factory.ModelFactory.getInstance().get();
      // The trip view model shares the graph's route pins with the map presenter. It receives a
      // Lazy share builder, a time zone resolver, the event tracker and a new event dispatcher.
      return new com.ixtevik.android.tripplanner.trip.planning.TripViewModel(provideResources(), eventBus.get(), regionServiceProvider.get(),
          DoubleCheck.lazy(com.ixtevik.android.tripplanner.feedback.ShareFactory.createWith(appModule::provideElrilinEventSource)),
          routeLocations, errorListenerProvider.get(), locations, schedulerProvider.get(), times,
          new com.ixtevik.android.tripplanner.trip.planning.TripResourceFormatter(provideResources()),
          new elrilin.tripgo.routing.RoutingCoordinator(locations, times,
              new elrilin.tripgo.data.location.LocationModule().createPermissionChecker(contextProvider.get()), regionServiceProvider.get()),
          new elrilin.tripgo.routing.TimeZoneResolver(elrilin.tripgo.w.TimeZoneProvider::new),
          eventTrackerProvider.get(), new com.ixtevik.android.tripplanner.events.TripGoEventDispatcher(), feedback, feedback);
    }

    /**
     * The home fragment's one child, its map. The search box that its header opens is added to the
     * activity, not to this fragment, so the app's injector map holds it.
     */
    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> childInjector() {
      // Built anew on each call; the home map factory comes from this graph.
      return DispatchingAndroidInjector_Factory.newInstance(
          MapBuilder.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>newMapBuilder(1)
              .put(com.ixtevik.android.tripplanner.map.HomeMapFragment.class, (Provider) () -> mapInjectorFactory())
              .build(), Collections.emptyMap());
    }

    @Override
    public void inject(com.ixtevik.android.tripplanner.map.HomeFragment fragment) {
      // The home fragment gets the bus, a trip view model and new app indexing. It also gets the
      // error listener, a screen-tracker sink and its child injector.
      com.ixtevik.android.tripplanner.map.HomeFragmentInjector.inject(fragment, eventBus.get());
      com.ixtevik.android.tripplanner.map.HomeFragmentInjector.inject(fragment, tripViewModel());
      com.ixtevik.android.tripplanner.map.HomeFragmentInjector.inject(fragment,
          createAppIndexing());
      com.ixtevik.android.tripplanner.map.HomeFragmentInjector.inject(fragment, errorListenerProvider.get());
      com.ixtevik.android.tripplanner.map.HomeFragmentInjector.inject(fragment, com.ixtevik.android.tripplanner.analytics.AnalyticsSinkFactory.provideSinkFromModule(
          new com.ixtevik.android.tripplanner.analytics.ScreenNameModule(), new elrilin.tripgo.onboarding2.NoOpScreenTracker()));
      com.ixtevik.android.tripplanner.map.HomeFragmentInjector.inject(fragment, childInjector());
    }
  }

  /** SearchLocationActivity: a place picked on its map or in its search box. */
  private final class SearchLocationActivitySubcomponent extends HomeMapGraph
      implements AndroidBindingModule_SearchLocationActivity.SearchLocationActivitySubcomponent {
    @Override
    @SuppressWarnings("unchecked")
    public void inject(com.ixtevik.android.tripplanner.search.SearchLocationActivity activity) {
      // Binds the map to this graph and the search box to the component's search injection.
      DaggerActivityInjector.injectSupportFragmentInjector(activity, DispatchingAndroidInjector_Factory.newInstance(
          MapBuilder.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>newMapBuilder(2)
              .put(com.ixtevik.android.tripplanner.map.HomeMapFragment.class, (Provider) () -> mapInjectorFactory())
              .put(com.ixtevik.android.tripplanner.search.SearchLocationFragment.class, (Provider) () -> (dagger.android.AndroidInjector.Factory<com.ixtevik.android.tripplanner.search.SearchLocationFragment>) fragment -> AppComponentImpl.this::injectSearchLocationFragment)
              .build(), Collections.emptyMap()));
      // The framework-fragment injector has no bindings.
      DaggerActivityInjector.injectFragmentInjector(activity, DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
      com.ixtevik.android.tripplanner.search.SearchLocationActivityInjector.injectScheduler(activity, errorListenerProvider.get());
      com.ixtevik.android.tripplanner.search.SearchLocationActivityInjector.injectBus(activity, eventBus.get());
      // The search view model receives the geocoder as a Lazy, built on first use.
      com.ixtevik.android.tripplanner.search.SearchLocationActivityInjector.injectPresenter(activity, new com.ixtevik.android.tripplanner.search.LocationSearchViewModel(eventBus.get(),
          regionServiceProvider.get(), new com.ixtevik.android.tripplanner.trip.planning.LocationLabelFormatter(provideResources()),
          DoubleCheck.lazy(AppComponentImpl.this::geocodingRepository), elrilin.tripgo.factory.ModelFactory.getInstance().get(), errorListenerProvider.get()));
    }
  }
  //endregion

  //region Search: SearchLocationFragment (the search box that the home tab's header and SearchLocationActivity open)
  /**
   * Suggestions from favourites, local history, the places API and the device's geocoder, the
   * last only where a region covers them.
   */
  private void injectSearchLocationFragment(com.ixtevik.android.tripplanner.search.SearchLocationFragment fragment) {
    // Resolved once and shared by the providers, state and fragment below.
    Context context = contextProvider.get();
    elrilin.tripgo.scheduling.SchedulerProvider schedulers = schedulerProvider.get();
    ErrorListener errors = errorListenerProvider.get();
    // One places API shared by the places suggestion provider and the search state.
    elrilin.tripgo.places.PlacesApi places = new elrilin.tripgo.data.places.PlacesModule().providePlaces(context);
    // Suggestion providers are built through suppliers when the loader asks. A region filter and a
    // default aggregator combine their results.
    com.ixtevik.android.tripplanner.geocoding.SuggestionLoader suggestions = com.ixtevik.android.tripplanner.search.SearchLocationModelProvider.provideModel(
        new com.ixtevik.android.tripplanner.search.SearchTaskCaster(), new com.ixtevik.android.tripplanner.geocoding.SearchDependencies(
            new com.ixtevik.android.tripplanner.geocoding.RegionFilter(regionServiceProvider.get()),
            () -> new com.ixtevik.android.tripplanner.geocoding.FavoriteSuggestionProvider(favoriteRepositoryProvider.get(), errors, schedulers),
            () -> new com.ixtevik.android.tripplanner.geocoding.LocalSuggestionProvider(schedulers),
            () -> new com.ixtevik.android.tripplanner.geocoding.GoogleSuggestionProvider(places),
            () -> new com.ixtevik.android.tripplanner.geocoding.GeocoderSuggestionProvider(new com.elrilin.android.tripkit.AndroidGeocoder(context)),
            new com.ixtevik.android.tripplanner.geocoding.DefaultSuggestionAggregator()));
    // The search state receives the suggestions loader, the places API, a new error view model and
    // the shared schedulers, tracker and Picasso.
    com.ixtevik.android.tripplanner.search.SearchLocationFragmentInjector.injectState(fragment, new com.ixtevik.android.tripplanner.geocoding.SearchLocationState(
        context, regionServiceProvider.get(), eventBus.get(), eventTrackerProvider.get(), places, suggestions, errors, picassoProvider.get(), schedulers,
        new com.ixtevik.android.tripplanner.search.SearchErrorViewModel(context)));
    com.ixtevik.android.tripplanner.search.SearchLocationFragmentInjector.injectPicasso(fragment, picassoProvider.get());
    com.ixtevik.android.tripplanner.search.SearchLocationFragmentInjector.injectBus(fragment, eventBus.get());
    com.ixtevik.android.tripplanner.search.SearchLocationFragmentInjector.injectScheduler(fragment, errors);
  }
  //endregion

  //region Links: AppIndexingResolverFragment (go, stop and trip links), TemporaryUrlHandlerFragment
  @Override
  public AppIndexingResolverFragmentSubcomponent appIndexingResolverFragmentSubcomponent() {
    // A new link resolver subcomponent per call.
    return new AppIndexingResolverFragmentSubcomponentImpl();
  }

  private final class AppIndexingResolverFragmentSubcomponentImpl implements
          AppIndexingResolverFragmentSubcomponent {
    private final elrilin.tripgo.data.stops.StopRepositoryFactory stopRepositoryFactory;
    private final StopFinderModule stopFinderModule;
    /**
     * Supplies device location updates to the deep-link query provider.
     */
    private Provider<rx.Observable<Location>> deviceLocationProvider;
    private Provider<com.elrilin.android.tripgo.deeplink.DeepLinkQueryProvider> provideDeepLinkQueryProvider;
    private Provider<com.ixtevik.android.tripplanner.util.ScheduledStopLoader> scheduledStopLoaderProvider;
    private Provider<StopFinderApi> provideStopFinderApiProvider;
    private Provider<elrilin.tripgo.stops.StopFinder> stopFinderRepositoryProvider;
    private Provider<com.ixtevik.android.tripplanner.service.TripRouteFetcher> tripRouteFetcherProvider;

    /**
     * The module fields are set before initialize() wires the providers.
     */
    private AppIndexingResolverFragmentSubcomponentImpl() {
      this.stopRepositoryFactory=new elrilin.tripgo.data.stops.StopRepositoryFactory();
      this.stopFinderModule = new StopFinderModule();
      initialize();
    }

    private com.ixtevik.android.tripplanner.appindexingresolver.AppLinkRouter getAppLinkRouter() {
      // Each router gets its own performRouting(), which also sets up the trip results.
      return new com.ixtevik.android.tripplanner.appindexingresolver.AppLinkRouter(provideDeepLinkQueryProvider, performRouting());
    }

    private com.ixtevik.android.tripplanner.appindexingresolver.StopAppLinkResolver getStopAppLinkResolver() {
      // errorListenerProvider.get() is evaluated now, while the two stop providers are passed on unevaluated.
      return new com.ixtevik.android.tripplanner.appindexingresolver.StopAppLinkResolver(scheduledStopLoaderProvider, stopFinderRepositoryProvider, errorListenerProvider.get());
    }

    private com.ixtevik.android.tripplanner.appindexingresolver.SavedTripResolver getSavedTripResolver() {
      // The resolver receives the trip route fetcher provider, not a fetcher.
      return new com.ixtevik.android.tripplanner.appindexingresolver.SavedTripResolver(tripRouteFetcherProvider);
    }


    private com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverViewModel getPresenter() {
      // DoubleCheck.lazy wraps the snapshotter's provider. Its first get() happens only when
      // the view model uses it, and the same Lazy returns that value afterwards.
      return new com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverViewModel(AppComponentImpl.this.provideResources(), new com.ixtevik.android.tripplanner.appindexingresolver.UriDecoder(), getAppLinkRouter(), getStopAppLinkResolver(), getSavedTripResolver(), reportBug(), DoubleCheck.lazy(appModule::provideElrilinEventSource), errorListenerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Assigned first because the deep-link query provider captures it next.
      this.deviceLocationProvider = AppComponentImpl.this::deviceLocationUpdates;
      this.provideDeepLinkQueryProvider = com.elrilin.android.tripgo.deeplink.DeepLinkQueryProviderFactory.create(AppComponentImpl.this.contextProvider, deviceLocationProvider);
      // The stop loader reads through the map helper with a new cursor parser per request.
      this.scheduledStopLoaderProvider = com.ixtevik.android.tripplanner.util.ScheduledStopLoaderFactory.create(AppComponentImpl.this.contextProvider, () -> new ScheduledStopCursorParser(gsonProvider.get()), contentQueryHelperProvider);
      this.provideStopFinderApiProvider = com.ixtevik.android.tripplanner.appindexingresolver.StopFinderApiFactory.create(stopFinderModule, AppComponentImpl.this.gsonProvider, AppComponentImpl.this.okHttpClientProvider, schedulerProvider);
      // Captures the stop finder API provider assigned just before it.
      this.stopFinderRepositoryProvider = elrilin.tripgo.data.stops.StopFinderFactory.create(stopRepositoryFactory, provideStopFinderApiProvider, regionServiceProvider);
      // The route fetcher builds its route database through routeDatabase() when asked.
      this.tripRouteFetcherProvider = com.ixtevik.android.tripplanner.service.TripRouteFetcherFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.okHttpClientProvider,
          AppComponentImpl.this::routeDatabase);
    }

    private com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragment injectFragment(com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragment arg0) {
      // The fragment gets a new presenter, the error listener and a bug report.
      com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragmentInjector.injectPresenter(arg0, getPresenter());
      com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragmentInjector.injectTracker(arg0, errorListenerProvider.get());
      com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragmentInjector.injectSettings(arg0, reportBug());
      return arg0;
    }

    @Override
    public void inject(com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragment appIndexingResolverFragment) {
      injectFragment(appIndexingResolverFragment);
    }
  }

  @Override
  public com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerMembersInjector temporaryUrlHandlerMembersInjector() {
    // A new temporary-URL injector per call.
    return new TemporaryUrlHandlerSubcomponent();
  }

  private final class TemporaryUrlHandlerSubcomponent implements com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerMembersInjector {
      private final TemporaryUrlApiModule temporaryUrlApiModule;

      /**
       * The module is created before any view model can be built.
       */
      private TemporaryUrlHandlerSubcomponent() {
          super();
          temporaryUrlApiModule = new TemporaryUrlApiModule();
      }

      private com.ixtevik.android.tripplanner.deeplink.TemporaryUrlViewModel createTemporaryUrlViewModel() {
          // Each view model gets a newly built TemporaryUrlApi. Gson is requested from appModule
          // once here and once more inside createTemporaryUrlApi(). The route store is the app's one.
          return com.ixtevik.android.tripplanner.deeplink.TemporaryUrlViewModel_Factory.provideViewModel(AppComponentImpl.this.provideResources(), createTemporaryUrlApi(), GsonFactory.provideGson(appModule),
              AppComponentImpl.this.tripGroupRepository());
      }

      private TemporaryUrlApi createTemporaryUrlApi() {
          // Gets the HTTP client from the network module's proxy factory, not through
          // okHttpClientProvider.
          return TemporaryUrlApiModule_ProvideTemporaryUrlApiFactory.provideTemporaryUrlApi(temporaryUrlApiModule, GsonFactory.provideGson(appModule), OkHttpClientFactory.proxyProvideOkHttpClient(networkModule));
      }

      @Override
      public void injectMembers(com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerFragment temporaryUrlHandlerFragment) {
          injectTemporaryUrlHandlerFragment(temporaryUrlHandlerFragment);
      }

      private com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerFragment injectTemporaryUrlHandlerFragment(com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerFragment temporaryUrlHandlerFragment) {
          // Each fragment gets a new view model.
          com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerFieldInjector.injectViewModel(temporaryUrlHandlerFragment, createTemporaryUrlViewModel());
          return temporaryUrlHandlerFragment;
      }
  }
  //endregion

  //region geo: links: CommonIntentsResolverActivity (through createInjectorMap())
    private final class CommonIntentsResolverActivityInjector implements AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent {

        /**
         * Resolves support fragments through the app-wide injector map, built per call.
         */
        private DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), Collections.emptyMap());
        }

        /**
         * Framework fragments resolve through the same app-wide map.
         */
        private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), Collections.emptyMap());
        }

        private LocationResolver createLocationResolver() {
            // The resolver pairs the reverse geocoder chain with the forward geocoder.
            return new LocationResolver(geocodingRepository(), createGeocoder());
        }

        private CommonIntentsResolverViewModel createCommonIntentsPresenter() {
            // The presenter writes resolved places to a new routing location repository.
            return new CommonIntentsResolverViewModel(createLocationResolver(), schedulerProvider.get(), errorListenerProvider.get(), routingLocationRepository(), eventTrackerProvider.get());
        }

        @Override
        public void inject(com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity instance) {
            injectCommonIntentsResolverActivity(instance);
        }

        private com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity injectCommonIntentsResolverActivity(com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity instance) {
            // The activity gets both fragment injectors, then a new presenter and the error
            // listener.
            DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerActivityInjector.injectFragmentInjector(instance, frameworkFragmentInjector());
            com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivityInjector.injectFactory(instance, createCommonIntentsPresenter());
            com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivityInjector.injectAnalytics(instance, errorListenerProvider.get());
            return instance;
        }
    }
    private final class CommonIntentsResolverActivityBuilder implements AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent.Builder {

        @Override
        public AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent create(com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity instance) {
            Preconditions.checkNotNull(instance);
            // The activity is only null-checked; the injector holds nothing from it.
            return new CommonIntentsResolverActivityInjector();
        }
    }
  //endregion

  //region Onboarding: OnboardingActivity and its pages
  // The onboarding's page positions and fragments, and the helpers its view models share.
  private PagePositionSource createPagePositionSource() {
    // A new module and page position source per call. onboardingPresenter(),
    // pagePositionUseCase(), the activity and the transport page each get their own.
    return OnboardingViewFactory.provideOnboardingView(new OnboardingModule(), new DefaultPagePositionSource());
  }

  private FragmentProvider createFragmentProvider() {
    // A new fragment provider per call from a new module.
    return OnboardingPresenterFactory.provideOnboardingPresenter(new OnboardingModule(), new PageFragmentFactory());
  }

  private com.elrilin.android.tripkit.TripPreferences createTripPreferences() {
    // Fresh trip preferences from the TripKit module on each call.
    return TripKitPreferencesFactory.proxyProvideTripPreferences(tripKitModule, contextProvider.get());
  }

  private ModeInclusionStore createModeInclusionStore() {
    // The inclusion store reads the mode preferences of dataGatewayModule with resource defaults.
    return new ModeInclusionStore(PreferencesProviderFactory.provideSharedPreferences(dataGatewayModule, contextProvider.get()),
        provideResources());
  }

  /**
   * Module instances created once by field initializers and shared by the geocoding helpers below.
   */
  private final GeocodingApiModule geocodingApiModule = new GeocodingApiModule();

  private final GeocoderModule geocoderModule = new GeocoderModule();

  private GeocodingApi geocodingApi() {
    // A new geocoding API over the app Gson per call.
    return GeocodingApiFactory.provide(
        geocodingApiModule, AppComponentImpl.this.gsonProvider.get());
  }

  private GoogleMapsGeocoder geocodingService() {
    // Formats region bounds for the geocoding API requests.
    return new GoogleMapsGeocoder(
        contextProvider.get(), geocodingApi(), new RegionBoundsFormatter());
  }

  /** The device's geocoder first, then Google's (or the server override's). */
  private ReverseGeocoder geocodingRepository() {
    return TripKitLocatorFactory.provide(
        geocoderModule, contextProvider.get(), geocodingService());
  }

  /** The trip's origin and destination, kept in the routing preferences that the main screen reads. */
  private elrilin.tripgo.data.tripplanner.RoutingLocationRepositoryImpl routingLocationRepository() {
    // Each call builds a new repository. It stores origin and destination as Gson-encoded routing
    // preferences and reverse-geocodes through geocodingRepository().
    return new elrilin.tripgo.data.tripplanner.RoutingLocationRepositoryImpl(
        schedulerProvider.get(), errorListenerProvider.get(),
        new elrilin.tripgo.data.tripplanner.RoutingLocationPrefs(gsonProvider.get(), new RoutingPrefsModule().provideRoutingPrefs(contextProvider.get())),
        new elrilin.tripgo.routing.ReverseGeocoder(geocodingRepository(), errorListenerProvider.get()));
  }

  private elrilin.tripkit.geocoding.Geocoder2 createGeocoder() {
    // The forward geocoder from the module over a new geocoding service.
    return elrilin.tripgo.data.geocoding.TripKitGeocoderFactory.provide(geocoderModule, geocodingService());
  }

  /**
   * Shared by every call to onboardingSharedPreferences().
   */
  private final OnboardingPrefsProvider onboardingPrefsProvider = new OnboardingPrefsProvider();

  /**
   * Factory object reused by every transportModeSelector() call.
   */
  private final SelectedCityFactory selectedCityFactory = new SelectedCityFactory();

  /** The onboarding's preferences, which the launch screen, the city picker and settings read too. */
  private SharedPreferences onboardingSharedPreferences() {
    // Provided anew per call from the shared provider module.
    return ProvidePreferencesFactory.providePreferencesFrom(
        onboardingPrefsProvider, contextProvider.get());
  }

  /**
   * Reads onboardingSharedPreferences(), so it sees the same preferences source as
   * homeFavoriteStore().
   */
  private TransportModeSelector transportModeSelector() {
    return ProvideUserFactory.provideUserFrom(
        selectedCityFactory, onboardingSharedPreferences());
  }

  private TransitModeRepository transitModeRepository() {
    // A new repository per call over a new mode inclusion store.
    return RepositoryProviderFactory.provideRepository(
        AppComponentImpl.this.dataGatewayModule, AppComponentImpl.this.createModeInclusionStore());
  }

  /**
   * Graph for one OnboardingActivity and its three pages. It shares one mode count source across
   * them.
   */
  private final class OnboardingActivitySubcomponentImpl
      implements AndroidBindingModule_OnboardingActivity.OnboardingActivitySubcomponent {
    private Provider<PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent.Builder>
        prioritiesFragmentBuilderProvider;

    private Provider<OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.HomeAndWorkFragmentSubcomponent.Builder>
        homeAndWorkFragmentBuilderProvider;

    private Provider<OnboardingActivityFragmentsBindingModule_TransportModesFragment.TransportModesFragmentSubcomponent.Builder>
        transportModesFragmentBuilderProvider;

    /**
     * The factory objects below come from the builder, one set per activity.
     */
    private final HomeRepositoryFactory homeRepositoryFactory;

    private final FavoriteWorkProviderFactory favoriteWorkProviderFactory;

    private final OnboardingFinishedFactory onboardingFinishedFactory;

    private final UserBehaviorsFactory userBehaviorsFactory;

    private final OnboardingPrefs onboardingPrefs;

    private final EventLogFactory eventLogFactory;

    /**
     * Method reference to onboardingSharedPreferences(), set in initialize().
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Page position repository over the onboarding preferences.
     */
    private Provider<PrefsCurrentPageRepository> currentPagePositionRepositoryProvider;

    /**
     * Memoized view of the page position repository, shared across the activity's navigation,
     * presenters and pages.
     */
    private Provider<ModeCountSource> modeCountSourceProvider;

    /**
     * Stores the factories before initialize() sets up the providers that use them.
     */
    private OnboardingActivitySubcomponentImpl(
        HomeRepositoryFactory homeRepositoryFactoryParam,
        FavoriteWorkProviderFactory favoriteWorkProviderFactoryParam,
        OnboardingFinishedFactory onboardingFinishedFactoryParam,
        UserBehaviorsFactory userBehaviorsFactoryParam,
        EventLogFactory eventLogFactoryParam,
        OnboardingPrefs onboardingPrefsParam,
        OnboardingActivity instance) {
      this.homeRepositoryFactory = homeRepositoryFactoryParam;
      this.favoriteWorkProviderFactory = favoriteWorkProviderFactoryParam;
      this.onboardingFinishedFactory = onboardingFinishedFactoryParam;
      this.userBehaviorsFactory = userBehaviorsFactoryParam;
      this.onboardingPrefs = onboardingPrefsParam;
      this.eventLogFactory = eventLogFactoryParam;
      initialize(
          homeRepositoryFactoryParam,
          favoriteWorkProviderFactoryParam,
          onboardingFinishedFactoryParam,
          userBehaviorsFactoryParam,
          eventLogFactoryParam,
          onboardingPrefsParam,
          instance);
    }

    /**
     * Copies the app-wide map, then adds the three onboarding pages.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> contextMap() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
          .putAll(AppComponentImpl.this.createInjectorMap())
          .put(PrioritiesFragment.class, (Provider) prioritiesFragmentBuilderProvider)
          .put(HomeAndWorkFragment.class, (Provider) homeAndWorkFragmentBuilderProvider)
          .put(
              TransportModesFragment.class,
              (Provider) transportModesFragmentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjectorOfFragment() {
      // Built anew per call, so each page's child injector is fresh.
      return DispatchingAndroidInjector_Factory.newInstance(contextMap(), Collections.emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjectorOfFragment() {
      // Framework fragments use the same combined map.
      return DispatchingAndroidInjector_Factory.newInstance(contextMap(), Collections.emptyMap());
    }

    /**
     * Called again by every consumer. Nothing in this class caches the result, so LoadModes,
     * FinishOnboarding, OnboardingCompletion and the fragment view models each trigger their own
     * provideTripStore call.
     */
    private HomeRepository homeRepository() {
      return TripStoreFactory.proxyProvideTripStore(
          homeRepositoryFactory,
          favoriteRepositoryProvider.get(),
          contextProvider.get());
    }

    /**
     * Like homeRepository(), invoked once per consumer with no caching here.
     */
    private FavoritesStore favoritesStore() {
      return FavoritesStoreFactory.proxyProvideFavoritesStore(
          favoriteWorkProviderFactory,
          favoriteRepositoryProvider.get(),
          contextProvider.get());
    }

    private OnHomeOrWorkChanged onHomeOrWorkChanged() {
      // Combines a home repository and a favourites store, both built for this call.
      return new OnHomeOrWorkChanged(homeRepository(), favoritesStore());
    }

    private HomeFavoriteStore homeFavoriteStore() {
      // Reads the onboarding preferences, like the launch screen.
      return ProvideSettingsFactory.provideSettingsFrom(
          onboardingFinishedFactory, onboardingSharedPreferences());
    }

    private HomeAndWorkFavoriteStore homeAndWorkFavoriteStore() {
      // Session store built from the context by the activity's UserBehaviorsFactory.
      return ProvideSessionFactory.provideSessionFrom(
          userBehaviorsFactory, contextProvider.get());
    }

    /**
     * Comes from a different module (OnboardingPrefs) than onboardingSharedPreferences(). The
     * enter-type repository and the home favourite store are therefore wired to separately
     * provided preferences.
     */
    private SharedPreferences accountPreferences() {
      return SharedPreferencesFactory.provideSharedPreferences(
          onboardingPrefs, contextProvider.get());
    }

    private OnboardingEnterTypeRepository onboardingEnterTypeRepository() {
      // Stores the enter type in the preferences from accountPreferences().
      return AppPreferencesFactory.provideAppPreferences(
          eventLogFactory, accountPreferences());
    }

    /**
     * Needs homeRepository() and favoritesStore() plus the home favourite, home-and-work and
     * enter-type stores. Each argument is evaluated left to right and built anew.
     */
    private FinishOnboarding finishOnboarding() {
      return new FinishOnboarding(
          homeFavoriteStore(),
          homeAndWorkFavoriteStore(),
          homeRepository(),
          favoritesStore(),
          onboardingEnterTypeRepository(),
          eventTrackerProvider.get());
    }

    /**
     * Called by both onboardingPresenter() and onboardingCompletion(), so each receives its own
     * OnboardingFlow instance.
     */
    private OnboardingFlow onboardingFlow() {
      return new OnboardingFlow(
          eventTrackerProvider.get(), onboardingEnterTypeRepository());
    }

    private OnboardingCompletion onboardingCompletion() {
      // Combines new home and favourites stores with its own flow.
      return new OnboardingCompletion(
          homeRepository(), favoritesStore(), onboardingFlow());
    }

    private ForwardNavigation forwardNavigation() {
      // Forward and back navigation both read the memoized mode count source.
      return new ForwardNavigation(modeCountSourceProvider.get());
    }

    private BackNavigation backNavigation() {
      return new BackNavigation(modeCountSourceProvider.get());
    }

    private IsHomeOrWorkSupported isHomeOrWorkSupported() {
      // The region service decides whether home or work is supported for the stored places.
      return new IsHomeOrWorkSupported(
          homeRepository(),
          favoritesStore(),
          AppComponentImpl.this.regionServiceProvider.get());
    }

    private HasHomeOrWork hasHomeOrWork() {
      // Checks for stored home or work with new stores.
      return new HasHomeOrWork(
          homeRepository(), favoritesStore());
    }

    private PagePositionUseCase pagePositionUseCase() {
      // The use case reads the mode count source, the support and presence checks, and a new page
      // position source.
      return new PagePositionUseCase(
          modeCountSourceProvider.get(),
          isHomeOrWorkSupported(),
          AppComponentImpl.this.createPagePositionSource(),
          hasHomeOrWork());
    }

    private OnboardingViewModel3 onboardingPresenter() {
      // Arguments are evaluated left to right, each building its own stores.
      return new OnboardingViewModel3(
          modeCountSourceProvider.get(),
          onHomeOrWorkChanged(),
          finishOnboarding(),
          onboardingCompletion(),
          forwardNavigation(),
          backNavigation(),
          AppComponentImpl.this.createPagePositionSource(),
          onboardingFlow(),
          pagePositionUseCase(),
          schedulerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final HomeRepositoryFactory homeRepositoryFactoryParam,
        final FavoriteWorkProviderFactory favoriteWorkProviderFactoryParam,
        final OnboardingFinishedFactory onboardingFinishedFactoryParam,
        final UserBehaviorsFactory userBehaviorsFactoryParam,
        final EventLogFactory eventLogFactoryParam,
        final OnboardingPrefs onboardingPrefsParam,
        final OnboardingActivity instance) {
      // Providers returning a new builder per get().
      this.prioritiesFragmentBuilderProvider =
          new Provider<PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent.Builder>() {
            @Override
            public PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent.Builder get() {
              return new PrioritiesFragmentSubcomponentBuilder();
            }
          };
      this.homeAndWorkFragmentBuilderProvider =
          new Provider<OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.HomeAndWorkFragmentSubcomponent.Builder>() {
            @Override
            public OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.HomeAndWorkFragmentSubcomponent.Builder get() {
              return new HomeAndWorkFragmentSubcomponentBuilder();
            }
          };
      this.transportModesFragmentBuilderProvider =
          new Provider<OnboardingActivityFragmentsBindingModule_TransportModesFragment.TransportModesFragmentSubcomponent.Builder>() {
            @Override
            public OnboardingActivityFragmentsBindingModule_TransportModesFragment.TransportModesFragmentSubcomponent.Builder get() {
              return new TransportModesFragmentSubcomponentBuilder();
            }
          };
      // Assigned before the page position repository, which captures it.
      this.sharedPreferencesProvider = AppComponentImpl.this::onboardingSharedPreferences;
      // Built from the onboarding preferences provider.
      this.currentPagePositionRepositoryProvider =
          PreferencesStoreFactory.create(sharedPreferencesProvider);
      // Memoized, so every part of this activity sees one mode count source.
      this.modeCountSourceProvider =
          DoubleCheck.provider((Provider) currentPagePositionRepositoryProvider);
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity activity) {
      // Both fragment injectors come from the combined map. The activity then gets a presenter, a
      // fragment provider and a page position source.
      DaggerActivityInjector.injectSupportFragmentInjector(
          activity, fragmentInjectorOfFragment());
      DaggerActivityInjector.injectFragmentInjector(
          activity, frameworkFragmentInjectorOfFragment());
      OnboardingActivityInjector.injectPresenter(activity, onboardingPresenter());
      OnboardingActivityInjector.injectFeature(activity, AppComponentImpl.this.createFragmentProvider());
      OnboardingActivityInjector.injectNavigator(
          activity, AppComponentImpl.this.createPagePositionSource());
      return activity;
    }

    /**
     * Priorities page injector within onboarding.
     */
    private final class PrioritiesFragmentInjectorImpl
        implements PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent {
      private PrioritiesFragmentInjectorImpl(PrioritiesFragment instance) {}

      /**
       * The home-and-work favourite store comes from the enclosing onboarding subcomponent and is
       * rebuilt on each injection.
       */
      private PrioritySliderViewModel priorityPresenter() {
        return new PrioritySliderViewModel(
            AppComponentImpl.this.createPlacesHelper(),
            OnboardingActivitySubcomponentImpl.this.homeAndWorkFavoriteStore());
      }

      @Override
      public void inject(PrioritiesFragment fragment) {
        injectPrioritiesFragment(fragment);
      }

      private PrioritiesFragment injectPrioritiesFragment(PrioritiesFragment fragment) {
        // The child injector uses the onboarding combined map.
        DaggerFragmentInjector.injectChildFragmentInjector(
            fragment, OnboardingActivitySubcomponentImpl.this.fragmentInjectorOfFragment());
        PrioritiesFragmentInjector.injectPresenter(fragment, priorityPresenter());
        return fragment;
      }
    }

    private final class PrioritiesFragmentSubcomponentBuilder
        implements PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent.Builder {
      @Override
      public PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent create(
          PrioritiesFragment instance) {
        checkNotNull(instance);
        return new PrioritiesFragmentInjectorImpl(instance);
      }
    }

    private final class HomeAndWorkFragmentSubcomponentBuilder
        implements OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.HomeAndWorkFragmentSubcomponent.Builder {
      @Override
      public OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.HomeAndWorkFragmentSubcomponent create(
          HomeAndWorkFragment instance) {
        checkNotNull(instance);
        return new HomeAndWorkFragmentInjectorImpl(instance);
      }
    }

    /**
     * Home and work page injector.
     */
    private final class HomeAndWorkFragmentInjectorImpl
        implements OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.HomeAndWorkFragmentSubcomponent {
      private HomeAndWorkFragmentInjectorImpl(HomeAndWorkFragment instance) {}

      private OnboardingViewModel homeAndWorkPresenter() {
        // The view model gets the shared favourites, the reverse geocoder and new stores.
        return new OnboardingViewModel(
            AppComponentImpl.this.provideResources(),
            OnboardingActivitySubcomponentImpl.this.homeRepository(),
            OnboardingActivitySubcomponentImpl.this.favoritesStore(),
            AppComponentImpl.this.favoriteRepositoryProvider.get(),
            AppComponentImpl.this.geocodingRepository());
      }

      @Override
      public void inject(HomeAndWorkFragment fragment) {
        injectHomeAndWorkFragment(fragment);
      }

      private HomeAndWorkFragment injectHomeAndWorkFragment(HomeAndWorkFragment fragment) {
        // Child injector first, then the controller.
        DaggerFragmentInjector.injectChildFragmentInjector(
            fragment, OnboardingActivitySubcomponentImpl.this.fragmentInjectorOfFragment());
        HomeAndWorkFragmentInjector.injectController(fragment, homeAndWorkPresenter());
        return fragment;
      }
    }

    private final class TransportModesFragmentSubcomponentBuilder
        implements OnboardingActivityFragmentsBindingModule_TransportModesFragment.TransportModesFragmentSubcomponent.Builder {
      @Override
      public OnboardingActivityFragmentsBindingModule_TransportModesFragment.TransportModesFragmentSubcomponent create(
          TransportModesFragment instance) {
        checkNotNull(instance);
        return new TransportModesFragmentInjectorImpl(instance);
      }
    }

    /**
     * Transport modes page injector.
     */
    private final class TransportModesFragmentInjectorImpl
        implements OnboardingActivityFragmentsBindingModule_TransportModesFragment.TransportModesFragmentSubcomponent {
      private TransportModesFragmentInjectorImpl(TransportModesFragment instance) {}

      /**
       * Its third argument is the app component's TransportModeSelector.
       */
      private GeoPointsToLoadModes geoPointsToLoadModes() {
        return new GeoPointsToLoadModes(
            OnboardingActivitySubcomponentImpl.this.homeRepository(),
            OnboardingActivitySubcomponentImpl.this.favoritesStore(),
            AppComponentImpl.this.transportModeSelector());
      }

      /**
       * The app config is provided again here rather than reused from isHomeOrWorkSupported().
       */
      private LoadModes loadModes() {
        return new LoadModes(
            AppComponentImpl.this.createTripPreferences(),
            AppComponentImpl.this.regionServiceProvider.get(),
            AppComponentImpl.this.transitModeRepository(),
            geoPointsToLoadModes());
      }

      /**
       * Argument order must match the OnboardingViewModel2 constructor. transitModeRepository() and
       * createTripPreferences() are each called twice, so two separate results are passed.
       */
      private OnboardingViewModel2 transportModesPresenter() {
        return new OnboardingViewModel2(
            AppComponentImpl.this.provideResources(),
            loadModes(),
            OnboardingActivitySubcomponentImpl.this.modeCountSourceProvider.get(),
            schedulerProvider.get(),
            AppComponentImpl.this.createPagePositionSource(),
            AppComponentImpl.this.errorListenerProvider.get(),
            AppComponentImpl.this.transitModeRepository(),
            OnboardingActivitySubcomponentImpl.this.homeAndWorkFavoriteStore(),
            AppComponentImpl.this.createTripPreferences());
      }

      @Override
      public void inject(TransportModesFragment fragment) {
        injectTransportModesFragment(fragment);
      }

      private TransportModesFragment injectTransportModesFragment(
          TransportModesFragment fragment) {
        // Child injector first, then a new presenter.
        DaggerFragmentInjector.injectChildFragmentInjector(
            fragment, OnboardingActivitySubcomponentImpl.this.fragmentInjectorOfFragment());
        TransportModesFragmentInjector.injectPresenter(fragment, transportModesPresenter());
        return fragment;
      }
    }
  }
  private final class OnboardingActivitySubcomponentBuilder
      implements AndroidBindingModule_OnboardingActivity.OnboardingActivitySubcomponent.Builder {
    @Override
    public AndroidBindingModule_OnboardingActivity.OnboardingActivitySubcomponent create(OnboardingActivity instance) {
      checkNotNull(instance);
      // New factory objects per activity; the activity itself is only null-checked.
      return new OnboardingActivitySubcomponentImpl(
          new HomeRepositoryFactory(),
          new FavoriteWorkProviderFactory(),
          new OnboardingFinishedFactory(),
          new UserBehaviorsFactory(),
          new EventLogFactory(),
          new OnboardingPrefs(),
          instance);
    }
  }
  //endregion

  //region Agenda tab: AgendaFragment (plus(CalendarDataFactory, AgendaModule)) and EventDetailsActivity
  @Override
  public com.ixtevik.android.tripplanner.agenda2.AgendaFragmentInjector plus(elrilin.tripgo.data.calendar.CalendarDataFactory calendarData,
      elrilin.tripgo.data.agenda.AgendaModule agendaModule) {
    // Each fragment injection builds a new agenda view model.
    return fragment -> {
      com.ixtevik.android.tripplanner.agenda2.AgendaFragmentMembersInjector.injectBusProvider(fragment,
          appModule::provideElrilinEventSource);
      // The agenda view model is set through the analytics tracker setter.
      com.ixtevik.android.tripplanner.agenda2.AgendaFragmentMembersInjector.injectAnalyticsTracker(fragment, agendaViewModel(calendarData, agendaModule));
      com.ixtevik.android.tripplanner.agenda2.AgendaFragmentMembersInjector.injectFavoritesManager(fragment, favoriteRepositoryProvider.get());
      com.ixtevik.android.tripplanner.agenda2.AgendaFragmentMembersInjector.injectPreferences(fragment, elrilin.tripgo.factory.ModelFactory.getInstance().get());
    };
  }

  /**
   * A day of the calendar's events with home and work, and the trips between them (skedgoify on
   * the home region's server, stored with the routed trips).
   */
  private com.ixtevik.android.tripplanner.agenda2.AgendaViewModel2 agendaViewModel(elrilin.tripgo.data.calendar.CalendarDataFactory calendarData,
      elrilin.tripgo.data.agenda.AgendaModule agendaModule) {
    // Ensures the routed trip-group provider exists before AgendaChanges reads it.
    initializeTripResults();
    Context context = contextProvider.get();
    // One content resolver for the event source and the calendar colors.
    android.content.ContentResolver contentResolver = context.getContentResolver();
    FavoriteRepository favorites = favoriteRepositoryProvider.get();
    // Home and work stores shared by the agenda, setup check, upcoming items and changes.
    elrilin.tripgo.agenda.HomeRepository homes = new elrilin.tripgo.agenda.sources.HomeRepositoryFactory().createHomeRepository(favorites, context);
    elrilin.tripgo.agenda.FavoritesStore works = new elrilin.tripgo.agenda.sources.FavoriteWorkProviderFactory().create(favorites, context);
    // One event location repository over the database helper, shared by events and changes.
    elrilin.tripgo.calendar.EventLocationRepository locations = agendaModule.provideAgendaDataSource(context, databaseHelperProvider.get());
    // One inclusion store shared by the event checker and agenda changes.
    elrilin.tripgo.eventinclusion.EventIncludedRepository inclusion = new elrilin.tripgo.data.client.SharedPreferencesFactory().create(context);
    RegionService regions = regionServiceProvider.get();
    // One Gson for the agenda API, repository and disk cache.
    com.google.gson.Gson gson = Gsons.createForLowercaseEnum();
    // Geocodes event locations with a bias toward home in the region.
    elrilin.tripgo.agenda.GeocodeBiasedToHome geocoder = new elrilin.tripgo.agenda.GeocodeBiasedToHome(
        createGeocoder(),
        homes, regions);
    // Filters calendar events by visibility and inclusion, then geocodes them.
    elrilin.tripgo.agenda.EventAgendaSource events = new elrilin.tripgo.agenda.EventAgendaSource(new elrilin.tripgo.agenda.CalendarEventFilter(
        agendaModule.provideContentDataSource(contentResolver), calendarData.provideCalendarVisibilityStore(context)),
        locations, new elrilin.tripgo.eventinclusion.EventIncludedChecker(inclusion), geocoder);
    // One route database for the day trips and the agenda repository.
    com.elrilin.routepersistence.RouteDatabase routes = routeDatabase();
    elrilin.tripgo.agenda.sources.TripRepositoryFactory trips = new elrilin.tripgo.agenda.sources.TripRepositoryFactory();
    // Combines home, work, event and trip items per day.
    elrilin.tripgo.agenda.GetAgendaByDay byDay = new elrilin.tripgo.agenda.GetAgendaByDay(new elrilin.tripgo.agenda.GetAgendaHomeByDay(homes),
        new elrilin.tripgo.agenda.GetWorkAgendaByDay(works, new elrilin.tripgo.worktime.domain.GetWorkTimeUseCase(
            workTimeRepository())),
        events, trips.createDayTripRepository(routes));
    // The use case pairs the daily items with the agenda repository, settings, a plan repository
    // and a vehicle repository.
    elrilin.tripgo.agenda.AgendaItemsUseCase agenda = new elrilin.tripgo.agenda.AgendaItemsUseCase(byDay,
        agendaModule.provideAgendaRepository(agendaModule.provideSkedgoifyApi(gson, okHttpClientProvider.get()), provideResources(), gson,
            new elrilin.tripgo.agenda.GetHomeRegionUrl(regions, homes),
            new elrilin.tripgo.data.agenda.SkedgoifyResponseDiskCache(gson, databaseHelperProvider.get()), routes,
            new elrilin.tripgo.data.agenda.SkedgoifyTripsDatabase(databaseHelperProvider.get())),
        settingsBundle(),
        trips.createPlanRepository(homes, regions,
            transportModePreferences()),
        trips.createVehicleRepository(new PrivateVehicleModule().providePrivateVehicleManager(context, databaseHelperProvider.get())));
    // One print-time formatter shared by the item view model suppliers.
    elrilin.tripkit.inject.PrintTime printTime = new elrilin.tripkit.inject.PrintTime(context);
    elrilin.tripgo.agenda.ShouldSetUpAgendaUseCase shouldSetUp = new elrilin.tripgo.agenda.ShouldSetUpAgendaUseCase(homes, works);
    SharedPreferences prefs = provideSharedPreferences();
    // The supplier returns the same use case built above on each call.
    return new com.ixtevik.android.tripplanner.agenda2.AgendaViewModel2(context,
        new com.ixtevik.android.tripplanner.agenda2.WeekStartSource(new com.ixtevik.android.tripplanner.settings.WeekStartPreferences(context, provideTripGoPreferences()),
            new com.ixtevik.android.tripplanner.settings.WeekStartRepository()),
        shouldSetUp, Clock::new, () -> new elrilin.tripgo.agenda.GetUpcomingItems(homes, works), () -> agenda,
        () -> new elrilin.tripgo.agenda.AgendaChanges(homes, works, locations, inclusion, new elrilin.tripgo.agenda.TripGroupObserver(routedTripGroupsProvider.get())),
        elrilin.tripgo.agenda.AgendaCostSummarizer::new, elrilin.tripgo.agenda.AgendaRatingSummarizer::new, elrilin.tripgo.agenda.AgendaValueSummarizer::new,
        this::tripPolylineBuilder,
        elrilin.tripgo.agenda.AgendaDefaults::new,
        com.ixtevik.android.tripplanner.agenda2.HomeViewModel::new,
        () -> new com.ixtevik.android.tripplanner.agenda2.AgendaItemViewModel(printTime),
        () -> new com.ixtevik.android.tripplanner.agenda2.AgendaViewModel(() -> printTime,
            () -> new elrilin.tripgo.calendar.CalendarColorLoader(calendarData.provideCalendarRepository(contentResolver))),
        () -> new com.ixtevik.android.tripplanner.agenda2.AgendaTripViewModel(() -> printTime),
        new com.ixtevik.android.tripplanner.agenda2.AgendaSetupController(shouldSetUp, eventTrackerProvider::get,
            new com.ixtevik.android.tripplanner.agenda2.DidTrackAgendaSetupPreferences(prefs)),
        () -> new com.ixtevik.android.tripplanner.agenda2.SegmentsViewModel(() -> printTime),
        errorListenerProvider.get(), elrilin.tripkit.inject.FullDatePrinter::new, new com.ixtevik.android.tripplanner.agenda2.RequestingPermission());
  }

  @Override
  public com.ixtevik.android.tripplanner.event2.EventDetailsInjector eventDetailsInjector(elrilin.calendarselector.CalendarPreferencesModule calendarPreferencesModule) {
    // The calendar module argument is not used; a new subcomponent is returned.
    return new EventDetailsActivitySubcomponentImpl();
  }

  /**
   * The view model and the loader share one EventLocationRepository (the app database's event
   * locations), and the checker and the updater one inclusion store.
   */
  private final class EventDetailsActivitySubcomponentImpl implements com.ixtevik.android.tripplanner.event2.EventDetailsInjector {
    /**
     * Modules created once per subcomponent.
     */
    private final elrilin.tripgo.data.agenda.AgendaModule agendaModule = new elrilin.tripgo.data.agenda.AgendaModule();
    private final elrilin.tripgo.data.calendar.CalendarDataFactory calendarData = new elrilin.tripgo.data.calendar.CalendarDataFactory();

    @Override
    public void inject(com.ixtevik.android.tripplanner.event2.EventDetailsActivity activity) {
      // One event location repository shared by the loader and the view model.
      elrilin.tripgo.calendar.EventLocationRepository eventLocations = agendaModule.provideAgendaDataSource(contextProvider.get(), databaseHelperProvider.get());
      elrilin.tripgo.eventinclusion.EventIncludedRepository inclusion = new elrilin.tripgo.data.client.SharedPreferencesFactory().create(contextProvider.get());
      android.content.ContentResolver contentResolver = contextProvider.get().getContentResolver();
      // The loader reads routes, events, calendars and inclusion from the content resolver and app
      // database.
      elrilin.tripgo.eventdetails.EventDetailsLoader loader = new elrilin.tripgo.eventdetails.EventDetailsLoader(agendaModule.provideRouteDataSource(contentResolver),
          eventLocations, calendarData.provideCalendarRepository(contentResolver), new elrilin.tripgo.eventinclusion.EventIncludedChecker(inclusion));
      // The view model updates inclusion through the same store the checker reads.
      com.ixtevik.android.tripplanner.event2.EventDetailsMembersInjector.injectMembers(activity, new com.ixtevik.android.tripplanner.event2.EventDetailsViewModel(
          loader, new elrilin.tripgo.eventinclusion.EventIncludedUpdater(inclusion), eventLocations, new com.ixtevik.android.tripplanner.agenda2.RequestingPermission()));
    }
  }
  //endregion
}
