package com.ixtevik.android.tripplanner.module;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtevik.android.tripplanner.AppConfiguration;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.account.AccountActivityInjector;
import com.ixtevik.android.tripplanner.account.AccountViewModel;
import com.ixtevik.android.tripplanner.account.MyAccountActivity;
import com.ixtevik.android.tripplanner.account.MyAccountInjector;
import com.ixtevik.android.tripplanner.agenda2.AgendaCalendarSourceFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaCalendarSync;
import com.ixtevik.android.tripplanner.agenda2.AgendaCalendarSyncFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaDefaultsFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaFragment;
import com.ixtevik.android.tripplanner.agenda2.AgendaFragmentInjector;
import com.ixtevik.android.tripplanner.agenda2.AgendaFragmentMembersInjector;
import com.ixtevik.android.tripplanner.agenda2.AgendaPrefsModule;
import com.ixtevik.android.tripplanner.agenda2.AgendaPresenter;
import elrilin.tripgo.agenda.AgendaRepository;
import com.ixtevik.android.tripplanner.agenda2.AgendaRouteRequester;
import com.ixtevik.android.tripplanner.agenda2.AgendaRouteRequesterFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaTripPlanner;
import com.ixtevik.android.tripplanner.agenda2.AgendaTripPlannerFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaTripUpdater;
import com.ixtevik.android.tripplanner.agenda2.AgendaTripUpdaterFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaViewModel;
import com.ixtevik.android.tripplanner.agenda2.RequestingPermission;
import com.ixtevik.android.tripplanner.analytics.AppAnalytics;
import com.ixtevik.android.tripplanner.creditsources.CreditSourceFactory;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivityMembersInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersListViewModel;
import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.database.LocationsCacheEvictor;
import com.ixtevik.android.tripplanner.database.TripGoDatabase;
import com.ixtevik.android.tripplanner.event2.EventDetailsActivity;
import com.ixtevik.android.tripplanner.event2.EventDetailsInjector;
import com.ixtevik.android.tripplanner.event2.EventDetailsMembersInjector;
import com.ixtevik.android.tripplanner.event2.EventDetailsViewModel;
import com.ixtevik.android.tripplanner.favorites.DefaultHomeAndWorkProvider;
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.favorites.SqliteFavoriteRepository;
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository;
import com.ixtevik.android.tripplanner.service.AlarmScheduleInjector;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import elrilin.tripgo.settings.DeveloperPreferenceRepository;
import com.ixtevik.android.tripplanner.settings.PreferencesModule;
import com.ixtevik.android.tripplanner.settings.RepositoryModule;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragment;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragmentInjector;
import com.ixtevik.android.tripplanner.settings.WeekStartPreferences;
import com.ixtevik.android.tripplanner.settings.WeekStartRepository;
import com.ixtevik.android.tripplanner.di.TripKitRepositoryProvider;
import com.ixtevik.android.tripplanner.di.TripKitServiceFactory;
import com.ixtevik.android.tripplanner.tripresult.SegmentsProvider;
import com.ixtevik.android.tripplanner.tripresult.SegmentsProviderFactory;
import com.ixtevik.android.tripplanner.worktime.GetWorkTimeFactory;
import com.ixtevik.android.tripplanner.tripgo.WorkTimeModule;

import com.elrilin.android.tripkit.RegionService;
import com.elrilin.android.tripkit.booking.BookingModule;
import com.elrilin.routepersistence.RouteDatabaseHelper;
import com.elrilin.routepersistence.RouteStore;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import elrilin.calendarselector.CalendarSelectorModule;
import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.agenda.AgendaCalendarSource;
import elrilin.tripgo.agenda.AgendaConfig;
import elrilin.tripgo.agenda.AgendaFormatterFactory;
import elrilin.tripgo.agenda.AgendaGrouperFactory;
import elrilin.tripgo.agenda.AgendaHome;
import elrilin.tripgo.agenda.AgendaHomeFactory;
import elrilin.tripgo.agenda.AgendaSorterFactory;
import elrilin.tripgo.agenda.CalendarEventFilter;
import elrilin.tripgo.agenda.CalendarEventFilterFactory;
import elrilin.tripgo.agenda.FavoritesStore;
import elrilin.tripgo.agenda.GetAgenda;
import elrilin.tripgo.agenda.GetAgendaEvents;
import elrilin.tripgo.agenda.GetAgendaEventsFactory;
import elrilin.tripgo.agenda.GetAgendaFactory;
import elrilin.tripgo.agenda.GetAgendaItems;
import elrilin.tripgo.agenda.GetAgendaItemsFactory;
import elrilin.tripgo.agenda.GetUpcomingItems;
import elrilin.tripgo.agenda.GetUpcomingItemsFactory;
import elrilin.tripgo.agenda.PrivateVehicleSource;
import elrilin.tripgo.agenda.RegionResolver;
import elrilin.tripgo.agenda.RegionResolverFactory;
import elrilin.tripgo.agenda.ResolveEventLocation;
import elrilin.tripgo.agenda.ResolveEventLocationFactory;
import elrilin.tripgo.agenda.SkedgoifyRepository;
import elrilin.tripgo.agenda.SkedgoifyTripsDatabase;
import elrilin.tripgo.agenda.TransitModeFilter;
import elrilin.tripgo.agenda.TripRouteSource;
import elrilin.tripgo.agenda.TripSearchSource;
import elrilin.tripgo.agenda.TripSearchSourceFactory;
import elrilin.tripgo.agenda.TripSource;
import elrilin.tripgo.agenda.TripStore;
import elrilin.tripgo.agenda.UpcomingTrips;
import elrilin.tripgo.agenda.UpcomingTripsFactory;
import elrilin.tripgo.agenda.WorkAgenda;
import elrilin.tripgo.agenda.WorkAgendaFactory;
import elrilin.tripgo.agenda.di.AgendaPreferencesModule;
import elrilin.tripgo.agenda.di.AgendaSettingsModule;
import elrilin.tripgo.agenda.di.AgendaUseCaseModule;
import elrilin.tripgo.agenda.sources.FavoritesStoreFactory;
import elrilin.tripgo.agenda.di.FavoritesStoreModule;
import elrilin.tripgo.agenda.di.PrivateVehicleSourceFactory;
import elrilin.tripgo.agenda.di.SettingsRepositoryFactory;
import elrilin.tripgo.agenda.di.SettingsRepositoryModule;
import elrilin.tripgo.agenda.di.SettingsSource;
import elrilin.tripgo.agenda.di.TransitModeFilterFactory;
import elrilin.tripgo.agenda.di.TripRouteSourceFactory;
import elrilin.tripgo.agenda.sources.TripStoreFactory;
import elrilin.tripgo.agenda.di.TripStoreModule;
import elrilin.tripgo.analytics.AnalyticsService;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.calendar.CalendarRepository;
import elrilin.tripgo.clock.CurrentTimeFactory;
import elrilin.tripgo.data.agenda.AgendaConfigFactory;
import elrilin.tripgo.data.agenda.AgendaModule;
import elrilin.tripgo.data.agenda.EventInstanceRepositoryFactory;
import elrilin.tripgo.data.agenda.EventLocationRepositoryFactory;
import elrilin.tripgo.data.agenda.EventSourceFactory;
import elrilin.tripgo.data.agenda.SkedgoifyApi;
import elrilin.tripgo.data.agenda.SkedgoifyApiFactory;
import elrilin.tripgo.data.agenda.SkedgoifyCache;
import elrilin.tripgo.data.agenda.SkedgoifyCacheFactory;
import elrilin.tripgo.data.agenda.SkedgoifyRepositoryFactory;
import elrilin.tripgo.data.agenda.SkedgoifyTripsDatabaseFactory;
import elrilin.tripgo.data.agenda.SkedgoifyTripsDatabaseModule;
import elrilin.tripgo.data.alerts.AlertModule;
import elrilin.tripgo.data.calendar.CalendarDataModule;
import elrilin.tripgo.data.calendar.CalendarEventCheckerFactory;
import elrilin.tripgo.data.calendar.CalendarSourceFactory;
import elrilin.tripgo.data.database.DatabaseModule;
import elrilin.tripgo.data.eventinclusion.EventIncludedModule;
import elrilin.tripgo.data.eventinclusion.EventIncludedRepositoryFactory;
import elrilin.tripgo.data.geocoding.GeocoderFactory;
import elrilin.tripgo.data.geocoding.GeocoderModule;
import elrilin.tripgo.data.geocoding.GeocodingApi;
import elrilin.tripgo.data.geocoding.GeocodingApiFactory;
import elrilin.tripgo.data.geocoding.GeocodingApiModule;
import elrilin.tripgo.data.geocoding.GeocodingRepository;
import elrilin.tripgo.data.geocoding.GeocodingRepositoryFactory;
import elrilin.tripgo.data.geocoding.StorageLocationsFactory;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.data.modeprefs.ModeInclusionModule;
import elrilin.tripgo.data.modeprefs.ModeInclusionRepositoryFactory;
import elrilin.tripgo.data.modeprefs.ModeInclusionStore;
import elrilin.tripgo.data.modeprefs.TransitModeLocalSourceFactory;
import elrilin.tripgo.data.modeprefs.TransitModeModule;
import elrilin.tripgo.data.trips.TripGroupsDataModule;
import elrilin.tripgo.data.trips.TripsDataModule;
import elrilin.tripgo.data.modules.UserInfoModule;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.calendar.EventRepository;
import elrilin.tripgo.eventinclusion.EventIncludedChecker;
import elrilin.tripgo.eventinclusion.EventIncludedCheckerFactory;
import elrilin.tripgo.eventinclusion.EventIncludedRepository;
import elrilin.tripgo.eventinclusion.EventIncludedUpdater;
import elrilin.tripgo.events.CalendarAccess;
import elrilin.tripgo.events.CalendarAccessFactory;
import elrilin.tripgo.calendar.CalendarEventChecker;
import elrilin.tripgo.events.CalendarSource;
import elrilin.tripgo.calendar.EventInstanceRepository;
import elrilin.tripgo.calendar.EventLocationRepository;
import elrilin.tripgo.events.EventSource;
import elrilin.tripgo.repository.ModeInclusionRepository;
import elrilin.tripgo.repository.TransitModeLocalSource;
import elrilin.tripgo.repository.TransitModeRepository;
import elrilin.tripgo.repository.TransitModeRepositoryFactory;
import elrilin.tripgo.search.TripSearch;
import elrilin.tripgo.search.TripSearchStore;
import elrilin.tripgo.settings.SettingsRepository;
import elrilin.tripgo.di.connectivity.WorkTimeRepositoryFactory;
import elrilin.tripgo.worktime.data.WorkTimeRepositoryModule;
import elrilin.tripgo.worktime.domain.GetWorkTime;
import elrilin.tripgo.worktime.domain.WorkTimeRepository;
import elrilin.tripkit.a2brouting.A2bRoutingApiFactory;
import elrilin.tripkit.a2brouting.A2bRoutingParamsFactory;
import elrilin.tripkit.a2brouting.RouteService;
import elrilin.tripkit.account.data.AccountDataModule;
import elrilin.tripkit.account.factory.Account;
import elrilin.tripkit.account.domain.AccountLoader;
import elrilin.tripkit.account.domain.AccountSession;
import elrilin.tripkit.account.domain.AccountSessionFactory;
import elrilin.tripkit.account.domain.AccountStore;
import elrilin.tripkit.account.domain.AccountStoreFactory;
import elrilin.tripkit.account.domain.AccountToken;
import elrilin.tripkit.account.domain.AccountTokenFactory;
import elrilin.tripkit.analytics.AnalyticsEventTracker;
import elrilin.tripkit.geocoding.Geocoder;
import elrilin.tripkit.routing.RoutingConfig;
import elrilin.tripkit.routing.RoutingService;

/*
 * Generated wiring that builds the app's injectors and subcomponents.
 */
public final class AppComponentImpl implements AppComponent
{
    /**
     * These providers are assigned by the enclosing component and read by the inner injector
     * classes through the outer instance. They must be set before any of those injectors is
     * created, because the agenda and account injectors pass them on from their constructors.
     */
    private Provider<ErrorListener> tripGoApiProvider;
    private Provider<com.squareup.otto.Bus> busProvider;
    private Provider<BaseApp> baseAppProvider;
    private Provider<Context> contextProvider;
    private Provider<LocationsCacheEvictor> locationsCacheEvictorProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<FavoriteMapper> favoriteMapperProvider;
    private Provider<TripGoDatabase2> tripGoDatabase2Provider;
    private Provider<DatabaseHelper> databaseHelperProvider;
    private Provider<TripGoDatabase> tripGoDatabaseProvider;
    private Provider<SQLiteOpenHelper> sqliteHelperProvider;
    private Provider<DefaultHomeAndWorkProvider> defaultHomeAndWorkProvider;
    private Provider<SqliteFavoriteRepository> sqliteFavoriteRepositoryProvider;
    private Provider<FavoriteRepository> favoritesRepositoryProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<com.squareup.picasso.Picasso> picassoProvider;
    private Provider<RouteDatabaseHelper> routeDatabaseHelperProvider;
    private Provider<RouteStore> routePersistenceProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<ModeInclusionStore> modeInclusionStoreProvider;
    private Provider<ModeInclusionRepository> modeInclusionRepositoryProvider;
    private Provider<TransitModeLocalSource> transitModeLocalSourceProvider;
    private Provider<TripSearchStore> tripSearchStoreProvider;
    private Provider<TripSearch> tripSearchProvider;
    private Provider<AnalyticsService> analyticsServiceProvider;
    private Provider<AccountLoader> accountLoaderProvider;
    private Provider<MapSnapshotter> mapSnapshotterProvider;
    private Provider<ReportBug> reportBugProvider;
    private Provider<RegionService> regionServiceProvider;
    private Provider<RoutingService> routingServiceProvider;
    private Provider<AnalyticsEventTracker> analyticsTrackerProvider;
    private Provider<AppConfiguration> appConfigurationProvider;
    private Provider<AppAnalytics> appAnalyticsProvider;
    private Provider<CalendarRepository> calendarProvider;
    private Provider<RouteService> routeServiceProvider;
    private Provider<SettingsSource> settingsSourceProvider;
    private Provider<ContentResolver> contentResolverProvider;
    /**
     * The module instances stay fixed for the component's lifetime. Some of them, such as
     * settingsRepositoryModule, transitModeModule and modeInclusionModule, are read by the agenda
     * injector when it builds its providers.
     */
    private final AppModule appModule;
    private final NetworkModule networkModule;
    private final PreferencesModule preferencesModule;
    private final DataModule dataModule;
    private final TripsDataModule tripsDataModule;
    private final RepositoryModule repositoryModule;
    private final ModeInclusionModule modeInclusionModule;
    private final TransitModeModule transitModeModule;
    private final BookingModule bookingModule;
    private final AccountDataModule accountDataModule;
    private final AgendaPreferencesModule agendaPreferencesModule;
    private final UserInfoModule userInfoModule;
    private final AlertModule alertModule;
    private final TripGroupsDataModule tripGroupsDataModule;
    private final AgendaSettingsModule agendaSettingsModule;
    private final SettingsRepositoryModule settingsRepositoryModule;
    private final DatabaseModule databaseModule;

    /**
     * Injector for SettingsParentFragment. It keeps no fields, so every inject call works only on
     * the fragment passed to it.
     */
    private final class SettingsParentFragmentInjectorImpl
        implements AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentSubcomponent
    {

        /**
         * A new DeveloperPreferenceRepository is built on each call, so every injected fragment
         * receives its own navigator instance.
         */
        private DeveloperPreferenceRepository createSettingsPresenter()
        {
            return new DeveloperPreferenceRepository(createSettingsHelper());
        }

        private SettingsParentFragment injectFragment(SettingsParentFragment settingsparentfragment)
        {
            // The dispatching injector is handed over before the navigator is set. The fragment is
            // returned only after both have been injected.
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(settingsparentfragment, createDispatchingInjector());
            SettingsParentFragmentInjector.injectNavigator(settingsparentfragment, createSettingsPresenter());
            return settingsparentfragment;
        }

        @Override
        public void inject(SettingsParentFragment settingsparentfragment)
        {
            injectFragment(settingsparentfragment);
        }

        private SettingsParentFragmentInjectorImpl(SettingsParentFragment settingsparentfragment)
        {
            super();
        }

    }


    /**
     * Injector for AlarmScheduleService. Each inject call asks mapHelper for a value, so whether
     * services share one ContentQueryHelper depends on how that provider is scoped.
     */
    private final class AlarmScheduleServiceSubcomponent
        implements AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent
    {

        private AlarmScheduleService injectService(AlarmScheduleService alarmscheduleservice)
        {
            AlarmScheduleInjector.injectMapOverlay(alarmscheduleservice, (ContentQueryHelper)mapHelper.get());
            return alarmscheduleservice;
        }

        @Override
        public void inject(AlarmScheduleService alarmscheduleservice)
        {
            injectService(alarmscheduleservice);
        }

        private AlarmScheduleServiceSubcomponent(AlarmScheduleService alarmscheduleservice)
        {
            super();
        }

    }


    private final class AgendaFragmentSubcomponentImpl
        implements AgendaFragmentInjector
    {

        /**
         * Built fresh from the outer context and shared preferences on every call. Each
         * AgendaViewModel therefore gets its own WeekStartPreferences.
         */
        private WeekStartPreferences createSettingsStore()
        {
            return new WeekStartPreferences((Context)contextProvider.get(), provideSharedPreferences());
        }

        private AgendaViewModel createAgendaViewModel()
        {
            // Every view model receives its own WeekStartRepository. Nothing created here is
            // shared between fragments.
            return new AgendaViewModel(createSettingsStore(), new WeekStartRepository());
        }

        private TripStore createTripRepository()
        {
            // This calls provideTripStore directly instead of going through
            // homeRepositoryProvider. As a result, this class gives no shared TripStore instance
            // to TripSource and to the provider-built use cases.
            return TripStoreFactory.provideTripStore(routeCacheHelper, (FavoriteRepository)favoritesRepositoryProvider.get(), (Context)contextProvider.get());
        }

        private FavoritesStore createTripRepositoryLocal()
        {
            return FavoritesStoreFactory.provideFavoritesStore(tripRequestHelper, (FavoriteRepository)favoritesRepositoryProvider.get(), (Context)contextProvider.get());
        }

        private TripSource createTripSource()
        {
            // Each call builds a new TripSource with its own TripStore and FavoritesStore.
            // createAgendaPresenter reaches this method twice, once directly and once through
            // createAgendaRepository, so the presenter and its AgendaRepository each hold a
            // separate TripSource.
            return new TripSource(createTripRepository(), createTripRepositoryLocal());
        }

        private AgendaCalendarSource createCalendarSource()
        {
            return AgendaCalendarSourceFactory.provideCalendarSource(locationHelper, (Context)contextProvider.get());
        }

        private AgendaRepository createAgendaRepository()
        {
            // DoubleCheck.lazy delays calendarProvider.get() until the repository first asks for
            // it. It then returns that same instance on every later call from this repository.
            return new AgendaRepository(createTripSource(), DoubleCheck.lazy(calendarProvider), createCalendarSource());
        }

        private AgendaPresenter createAgendaPresenter()
        {
            // Arguments are positional and must stay in the order of the AgendaPresenter
            // constructor. Each value wrapped in DoubleCheck.lazy is fetched on its first get and
            // cached for this presenter only, so the graph behind it is not built until the
            // presenter uses it. The trip planner, calendar sync, trip updater and route requester
            // go in as plain Providers, which may return a new object on every get. ErrorListener
            // is resolved immediately, and RequestingPermission is new for each presenter.
            return new AgendaPresenter((Context)contextProvider.get(), createAgendaViewModel(), createTripSource(), DoubleCheck.lazy(CurrentTimeFactory.create()), DoubleCheck.lazy(getUpcomingItemsProvider), DoubleCheck.lazy(getAgendaProvider), DoubleCheck.lazy(upcomingTripsProvider), DoubleCheck.lazy(AgendaSorterFactory.create()), DoubleCheck.lazy(AgendaGrouperFactory.create()), DoubleCheck.lazy(AgendaFormatterFactory.create()), DoubleCheck.lazy(segmentsProvider), DoubleCheck.lazy(agendaConfigProvider), AgendaDefaultsFactory.create(), agendaTripPlannerProvider, agendaCalendarSyncProvider, agendaTripUpdaterProvider, createAgendaRepository(), agendaRouteRequesterProvider, (ErrorListener)tripGoApiProvider.get(), DoubleCheck.lazy(routingConfigProvider), new RequestingPermission());
        }

        /**
         * Order matters here. Each create call receives the current value of the provider fields
         * passed to it, so a provider must be assigned above every call that passes it on.
         * homeRepositoryProvider comes first because the GetUpcomingItems, AgendaHome,
         * ResolveEventLocation, RegionResolver, TransitModeFilter and UpcomingTrips factories all
         * take it; moving its assignment lower would hand those factories null. The same rule
         * applies to favoritesStoreProvider, eventLocationRepositoryProvider,
         * eventIncludedRepositoryProvider and regionServiceProvider. Outer fields such as
         * contextProvider, favoritesRepositoryProvider, sqliteHelperProvider and
         * routingServiceProvider must already be set on the enclosing component when this runs.
         */
        private void initialize(CalendarDataModule calendarDataModule, AgendaModule agendaModule)
        {
            homeRepositoryProvider = TripStoreFactory.create(routeCacheHelper, favoritesRepositoryProvider, contextProvider);
            favoritesStoreProvider = FavoritesStoreFactory.create(tripRequestHelper, favoritesRepositoryProvider, contextProvider);
            getUpcomingItemsProvider = GetUpcomingItemsFactory.create(homeRepositoryProvider, favoritesStoreProvider);
            agendaHomeProvider = AgendaHomeFactory.create(homeRepositoryProvider);
            workTimeRepositoryProvider = WorkTimeRepositoryFactory.create(routeSearchHelper, contextProvider);
            getWorkTimeUseCaseProvider = GetWorkTimeFactory.create(tripSearchHelper, workTimeRepositoryProvider);
            workAgendaProvider = WorkAgendaFactory.create(favoritesStoreProvider, getWorkTimeUseCaseProvider);
            // agendaModule arrives as a parameter instead of a field. The instance given to the
            // constructor is the one every agenda factory here receives.
            eventInstanceRepositoryProvider = EventInstanceRepositoryFactory.create(agendaModule, contentResolverProvider);
            calendarEventCheckerProvider = CalendarEventCheckerFactory.create(calendarDataModule, contextProvider);
            calendarEventFilterProvider = CalendarEventFilterFactory.create(eventInstanceRepositoryProvider, calendarEventCheckerProvider);
            eventLocationRepositoryProvider = EventLocationRepositoryFactory.create(agendaModule, contextProvider, sqliteHelperProvider);
            eventIncludedRepositoryProvider = EventIncludedRepositoryFactory.create(routeFetchHelper, contextProvider);
            eventIncludedCheckerProvider = EventIncludedCheckerFactory.create(eventIncludedRepositoryProvider);
            geocodingApiProvider = GeocodingApiFactory.create(geocodingAddressHelper, gsonProvider);
            // StorageLocationsFactory.create() is passed inline and not kept in a field. Only
            // geocodingRepositoryProvider holds a reference to it.
            geocodingRepositoryProvider = GeocodingRepositoryFactory.create(contextProvider, geocodingApiProvider, StorageLocationsFactory.create());
            geocoderProvider = GeocoderFactory.create(geocodingHelper, geocodingRepositoryProvider);
            resolveEventLocationProvider = ResolveEventLocationFactory.create(geocoderProvider, homeRepositoryProvider, regionServiceProvider);
            getAgendaEventsProvider = GetAgendaEventsFactory.create(calendarEventFilterProvider, eventLocationRepositoryProvider, eventIncludedCheckerProvider, resolveEventLocationProvider);
            tripRouteSourceProvider = TripRouteSourceFactory.create(routeOptionsHelper, routePersistenceProvider);
            getAgendaItemsProvider = GetAgendaItemsFactory.create(agendaHomeProvider, workAgendaProvider, getAgendaEventsProvider, tripRouteSourceProvider);
            skedgoifyApiProvider = SkedgoifyApiFactory.create(agendaModule, gsonProvider, okHttpClientProvider);
            regionResolverProvider = RegionResolverFactory.create(regionServiceProvider, homeRepositoryProvider);
            skedgoifyCacheProvider = SkedgoifyCacheFactory.create(gsonProvider, sqliteHelperProvider);
            skedgoifyTripsDatabaseProvider = SkedgoifyTripsDatabaseFactory.create(agendaHelper, sqliteHelperProvider);
            skedgoifyRepositoryProvider = SkedgoifyRepositoryFactory.create(agendaModule, skedgoifyApiProvider, resourcesProvider, gsonProvider, regionResolverProvider, skedgoifyCacheProvider, routePersistenceProvider, skedgoifyTripsDatabaseProvider);
            settingsRepositoryProvider = SettingsRepositoryFactory.create(settingsRepositoryModule, settingsSourceProvider);
            localSourceProvider = TransitModeLocalSourceFactory.create(transitModeModule, contextProvider);
            inclusionRepositoryProvider = ModeInclusionRepositoryFactory.create(modeInclusionModule, modeInclusionStoreProvider);
            transitModeRepositoryProvider = TransitModeRepositoryFactory.create(regionServiceProvider, localSourceProvider, inclusionRepositoryProvider);
            transitModeFilterProvider = TransitModeFilterFactory.create(routeOptionsHelper, homeRepositoryProvider, regionServiceProvider, transitModeRepositoryProvider);
            privateVehicleRepoProvider = PrivateVehicleModuleFactory.create(bookingHelper, contextProvider, tripGoDatabaseProvider);
            privateVehicleSourceProvider = PrivateVehicleSourceFactory.create(routeOptionsHelper, privateVehicleRepoProvider);
            getAgendaProvider = GetAgendaFactory.create(getAgendaItemsProvider, skedgoifyRepositoryProvider, settingsRepositoryProvider, transitModeFilterProvider, privateVehicleSourceProvider);
            tripSearchSourceProvider = TripSearchSourceFactory.create(tripSearchProvider);
            upcomingTripsProvider = UpcomingTripsFactory.create(homeRepositoryProvider, favoritesStoreProvider, eventLocationRepositoryProvider, eventIncludedRepositoryProvider, tripSearchSourceProvider);
            // The routing API and params factories are created inline. segmentsProvider is the
            // only holder of them.
            segmentsProvider = SegmentsProviderFactory.create(A2bRoutingApiFactory.create(), A2bRoutingParamsFactory.create());
            agendaConfigProvider = AgendaConfigFactory.create(agendaModule);
            agendaTripPlannerProvider = AgendaTripPlannerFactory.create(routingServiceProvider);
            calendarSourceProvider = CalendarSourceFactory.create(calendarDataModule, contentResolverProvider);
            calendarAccessProvider = CalendarAccessFactory.create(calendarSourceProvider);
            agendaCalendarSyncProvider = AgendaCalendarSyncFactory.create(routingServiceProvider, calendarAccessProvider);
            agendaTripUpdaterProvider = AgendaTripUpdaterFactory.create(routingServiceProvider);
            agendaRouteRequesterProvider = AgendaRouteRequesterFactory.create(routingServiceProvider);
            // RoutingConfig comes from the TripKitRepositoryProvider module held by this
            // subcomponent. The presenter receives it only through DoubleCheck.lazy.
            routingConfigProvider = TripKitServiceFactory.create(favoritesHelper);
        }

        @Override
        public void inject(AgendaFragment agendafragment)
        {
            injectAgendaFragment(agendafragment);
        }

        /**
         * The map snapshotter is handed over as a Provider, so the fragment decides when to obtain
         * one. The other members are resolved now. Each injection builds a complete new presenter
         * graph through createAgendaPresenter.
         */
        private AgendaFragment injectAgendaFragment(AgendaFragment agendafragment)
        {
            AgendaFragmentMembersInjector.injectMapSnapshotter(agendafragment, mapSnapshotterProvider);
            AgendaFragmentMembersInjector.injectPresenter(agendafragment, createAgendaPresenter());
            AgendaFragmentMembersInjector.injectFavoriteRepository(agendafragment, (FavoriteRepository)favoritesRepositoryProvider.get());
            AgendaFragmentMembersInjector.injectReportBug(agendafragment, (ReportBug)reportBugProvider.get());
            return agendafragment;
        }

        /**
         * Java runs field initializers before the constructor body, so these module instances
         * exist when the constructor calls initialize, even though they are declared below it.
         * Creating them in the constructor after the initialize call would pass null modules to
         * the factories.
         */
        private final PrivateVehicleModule bookingHelper = new PrivateVehicleModule();
        private final AgendaPrefsModule locationHelper = new AgendaPrefsModule();
        private final TripKitRepositoryProvider favoritesHelper = new TripKitRepositoryProvider();
        private Provider<Geocoder> geocoderProvider;
        private Provider<ResolveEventLocation> resolveEventLocationProvider;
        private Provider<GetAgendaEvents> getAgendaEventsProvider;
        private Provider<GetAgendaItems> getAgendaItemsProvider;
        private Provider<SkedgoifyApi> skedgoifyApiProvider;
        private Provider<RegionResolver> regionResolverProvider;
        private Provider<SkedgoifyCache> skedgoifyCacheProvider;
        private Provider<SkedgoifyTripsDatabase> skedgoifyTripsDatabaseProvider;
        private Provider<SkedgoifyRepository> skedgoifyRepositoryProvider;
        private Provider<SettingsRepository> settingsRepositoryProvider;
        private Provider<TransitModeLocalSource> localSourceProvider;
        private Provider<ModeInclusionRepository> inclusionRepositoryProvider;
        private Provider<TransitModeRepository> transitModeRepositoryProvider;
        private Provider<TransitModeFilter> transitModeFilterProvider;
        private Provider<VehicleRepository> privateVehicleRepoProvider;
        private Provider<PrivateVehicleSource> privateVehicleSourceProvider;
        private Provider<GetAgenda> getAgendaProvider;
        private Provider<TripSearchSource> tripSearchSourceProvider;
        private Provider<UpcomingTrips> upcomingTripsProvider;
        private Provider<SegmentsProvider> segmentsProvider;
        private Provider<AgendaConfig> agendaConfigProvider;
        private Provider<AgendaTripPlanner> agendaTripPlannerProvider;
        private Provider<CalendarSource> calendarSourceProvider;
        private Provider<CalendarAccess> calendarAccessProvider;
        private Provider<AgendaCalendarSync> agendaCalendarSyncProvider;
        private Provider<AgendaTripUpdater> agendaTripUpdaterProvider;
        private Provider<AgendaRouteRequester> agendaRouteRequesterProvider;
        private Provider<RoutingConfig> routingConfigProvider;

        private Provider<EventInstanceRepository> eventInstanceRepositoryProvider;
        private Provider<CalendarEventChecker> calendarEventCheckerProvider;
        private Provider<CalendarEventFilter> calendarEventFilterProvider;
        private Provider<EventLocationRepository> eventLocationRepositoryProvider;
        private Provider<EventIncludedRepository> eventIncludedRepositoryProvider;
        private Provider<EventIncludedChecker> eventIncludedCheckerProvider;
        /**
         * These module fields are also read by initialize and by the create methods. They rely on
         * the same initializer-before-constructor ordering as the modules above.
         */
        private final TripStoreModule routeCacheHelper = new TripStoreModule();
        private final FavoritesStoreModule tripRequestHelper = new FavoritesStoreModule();
        private final WorkTimeModule tripSearchHelper = new WorkTimeModule();
        private final WorkTimeRepositoryModule routeSearchHelper = new WorkTimeRepositoryModule();
        private final EventIncludedModule routeFetchHelper = new EventIncludedModule();
        private final GeocoderModule geocodingHelper = new GeocoderModule();
        private final GeocodingApiModule geocodingAddressHelper = new GeocodingApiModule();
        private final AgendaUseCaseModule routeOptionsHelper = new AgendaUseCaseModule();
        private final SkedgoifyTripsDatabaseModule agendaHelper = new SkedgoifyTripsDatabaseModule();
        private Provider<GeocodingApi> geocodingApiProvider;
        private Provider<GeocodingRepository> geocodingRepositoryProvider;
        private Provider<AgendaHome> agendaHomeProvider;
        private Provider<TripStore> homeRepositoryProvider;
        private Provider<FavoritesStore> favoritesStoreProvider;
        private Provider<GetUpcomingItems> getUpcomingItemsProvider;
        private Provider<WorkTimeRepository> workTimeRepositoryProvider;
        private Provider<GetWorkTime> getWorkTimeUseCaseProvider;
        private Provider<WorkAgenda> workAgendaProvider;
        private Provider<TripRouteSource> tripRouteSourceProvider;

        /**
         * initialize must finish here, before any inject call. createAgendaPresenter and
         * injectAgendaFragment read the provider fields it assigns, so an injection on a
         * half-built subcomponent would pass null providers.
         */
        private AgendaFragmentSubcomponentImpl(CalendarDataModule calendarDataModule, AgendaModule agendaModule)
        {
            initialize(calendarDataModule, agendaModule);
        }

    }


    /**
     * Injector for DataProvidersActivity. It keeps no state and builds a new list view model on
     * every injection.
     */
    private final class DataProvidersActivityInjector
        implements DataProvidersInjector
    {

        private DataProvidersListViewModel createCreditSourcesHelper()
        {
            return new DataProvidersListViewModel(CreditSourceFactory.getInstance());
        }

        private DataProvidersActivity injectActivity(DataProvidersActivity dataprovidersactivity)
        {
            DataProvidersActivityMembersInjector.injectProvider(dataprovidersactivity, createCreditSourcesHelper());
            return dataprovidersactivity;
        }

        @Override
        public void inject(DataProvidersActivity dataprovidersactivity)
        {
            injectActivity(dataprovidersactivity);
        }

    }


    /**
     * Every create method here builds new objects and nothing is cached. createAgendaEventSource
     * runs twice per injection, for the EventRepository and for the view model.
     * createLocationEventSource also runs twice, for the checker and the updater. Those
     * collaborators therefore never share one instance.
     */
    private final class EventDetailsActivitySubcomponentImpl
        implements EventDetailsInjector
    {

        private EventSource createEventSource()
        {
            return EventSourceFactory.provideEventSource(eventAgendaHelper, createContentResolver());
        }

        private EventLocationRepository createAgendaEventSource()
        {
            return EventLocationRepositoryFactory.provideEventLocationRepository(eventAgendaHelper, (Context)contextProvider.get(), database());
        }

        private CalendarSource createBookingEventSource()
        {
            return CalendarSourceFactory.provideCalendarSource(eventBookingHelper, createContentResolver());
        }

        private EventIncludedRepository createLocationEventSource()
        {
            return EventIncludedRepositoryFactory.provideEventIncludedRepository(eventLocationHelper, (Context)contextProvider.get());
        }

        private EventIncludedChecker createLocationEventRepo()
        {
            return new EventIncludedChecker(createLocationEventSource());
        }

        private EventRepository createEventRepo()
        {
            return new EventRepository(createEventSource(), createAgendaEventSource(), createBookingEventSource(), createLocationEventRepo());
        }

        private EventIncludedUpdater createEventFetcher()
        {
            return new EventIncludedUpdater(createLocationEventSource());
        }

        private EventDetailsViewModel createEventPresenter()
        {
            // The view model receives a second EventLocationRepository, separate from the one
            // inside EventRepository, and a new RequestingPermission for each injection.
            return new EventDetailsViewModel(createEventRepo(), createEventFetcher(), createAgendaEventSource(), new RequestingPermission());
        }

        private EventDetailsActivity injectActivity(EventDetailsActivity eventdetailsactivity)
        {
            EventDetailsMembersInjector.injectMembers(eventdetailsactivity, createEventPresenter());
            return eventdetailsactivity;
        }

        @Override
        public void inject(EventDetailsActivity eventdetailsactivity)
        {
            injectActivity(eventdetailsactivity);
        }

        private final AgendaModule eventAgendaHelper;
        private final CalendarDataModule eventBookingHelper;
        private final EventIncludedModule eventLocationHelper;

        /**
         * The modules are assigned here because the fields are final. Each subcomponent gets its
         * own AgendaModule, CalendarDataModule and EventIncludedModule.
         */
        private EventDetailsActivitySubcomponentImpl(CalendarSelectorModule calendarselectormodule)
        {
            super();
            eventAgendaHelper = new AgendaModule();
            eventBookingHelper = new CalendarDataModule();
            eventLocationHelper = new EventIncludedModule();
        }

    }


    /**
     * Injector for MyAccountActivity. Its three providers are derived from the outer
     * accountLoaderProvider and are built once per subcomponent.
     */
    private final class MyAccountActivitySubcomponentImpl
        implements MyAccountInjector
    {

        private Account createAccountModel()
        {
            // A new Account is built on every call, so each view model gets its own model around
            // the result of accountApi().
            return new Account(accountApi());
        }

        private AccountViewModel createAccountPresenter()
        {
            // Each Lazy resolves its provider at most once for this view model. Token, session and
            // store are fetched only when the view model first needs them. Resources and the
            // Account model are resolved immediately.
            return new AccountViewModel(provideResources(), DoubleCheck.lazy(accountTokenProvider), DoubleCheck.lazy(accountSessionProvider), DoubleCheck.lazy(accountStoreProvider), createAccountModel());
        }

        /**
         * This must run before any inject call. createAccountPresenter wraps these fields in
         * DoubleCheck.lazy, so calling it earlier would hand null to those wrappers. The outer
         * accountLoaderProvider must already be set.
         */
        private void initProviders()
        {
            accountTokenProvider = AccountTokenFactory.create(accountLoaderProvider);
            accountSessionProvider = AccountSessionFactory.create(accountLoaderProvider);
            accountStoreProvider = AccountStoreFactory.create(accountLoaderProvider);
        }

        private MyAccountActivity injectActivity(MyAccountActivity myaccountactivity)
        {
            AccountActivityInjector.injectAccountViewModel(myaccountactivity, createAccountPresenter());
            return myaccountactivity;
        }

        @Override
        public void inject(MyAccountActivity myaccountactivity)
        {
            injectActivity(myaccountactivity);
        }

        private Provider<AccountToken> accountTokenProvider;
        private Provider<AccountSession> accountSessionProvider;
        private Provider<AccountStore> accountStoreProvider;

        private MyAccountActivitySubcomponentImpl()
        {
            super();
            initProviders();
        }

    }

}
