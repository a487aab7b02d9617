package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.SharedPreferences;
import com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragment;
import com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment;
import com.ixtevik.android.tripplanner.fragment.TimetableFragment;
import com.ixtevik.android.tripplanner.launch.LaunchActivity;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity;
import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;
import com.ixtevik.android.tripplanner.provider.TimetableProvider;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragment;
import com.elrilin.android.tripgo.fragment.NewDateTimePickerDialogFragment;
import com.elrilin.android.tripkit.booking.BookingApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.servicedetails.TimetablePagerFragment;

/**
 * Dagger implementation of {@link AppComponent}; each nested class wires one subcomponent.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * These providers are not final. Nested subcomponents read them when they are built, since
     * TimetableSubcomponent.initialize captures several, and again on every inject. All of them
     * must be assigned before any subcomponent is created or any injection runs.
     */
    private Provider<elrilin.tripgo.api.TripGoApi> provideTripGoApiProvider;
    private Provider<com.squareup.otto.Bus> busProvider;
    private Provider<Context> provideContextProvider;
    private Provider<TripGoDatabase2> tripGoDatabaseProvider;
    private Provider<com.ixtevik.android.tripplanner.database.DatabaseHelper> databaseHelperProvider;
    private Provider<com.ixtevik.android.tripplanner.favorites.FavoriteRepository> favoriteRepositoryProvider;
    private Provider<elrilin.tripgo.notifications.NotificationManager> notificationManagerProvider;
    private Provider<com.ixtevik.android.tripplanner.map.ContentQueryHelper> contentQueryHelperProvider;
    private Provider<elrilin.events.EventBus> eventBusProvider;
    private Provider<elrilin.tripgo.booking.BookingManager> bookingManagerProvider;
    private Provider<elrilin.tripgo.realtime.RealtimeCache> realtimeCacheProvider;
    private Provider<elrilin.tripgo.realtime.RealTimeRepository> realTimeRepositoryProvider;
    private Provider<com.ixtevik.android.tripplanner.timetable.api.TimetableApi> timetableApiProvider;
    private Provider<elrilin.tripkit.time.TimeSource> timeSourceProvider;
    private Provider<elrilin.tripgo.analytics.EventTracker> analyticsEventTrackerProvider;
    private Provider<elrilin.tripgo.settings.SettingsRepository> settingsRepositoryProvider;
    private Provider<com.ixtevik.android.tripplanner.preferences.PreferenceStore> preferenceStoreProvider;
    private Provider<com.elrilin.android.tripkit.booking.BookingService> bookingServiceProvider;
    private Provider<BookingApi> bookingApiProvider;
    /**
     * These modules belong to the component and are passed to static proxy methods on every use.
     * For example, tripKitModule supplies the AppConfig for several injectors below.
     */
    private final AppModule appModule;
    private final TripKitModule tripKitModule;
    private final com.ixtevik.android.tripplanner.settings.SettingsModule settingsModule;
    private final RepositoryModule repositoryModule;
    private final elrilin.tripgo.data.region.RegionModule regionModule;
    private final com.ixtevik.android.tripplanner.settings.SettingsStoreModule settingsStoreModule;
    private final elrilin.tripgo.data.storage.StorageModule storageModule;
    private final com.ixtevik.android.tripplanner.analytics.AnalyticsModule analyticsModule;
    private final com.ixtevik.android.tripplanner.favorites.FavoritesModule favoritesModule;
    private final elrilin.tripgo.data.transit.TransitModule transitModule;
    private final elrilin.tripgo.data.modeprefs.TransitModeModule transitModeModule;
    private final elrilin.tripgo.data.transit.TransitModeSettingsModule transitModeSettingsModule;
    private final com.elrilin.android.tripkit.booking.BookingModule bookingModule;
    private final elrilin.tripkit.account.data.AccountDataModule accountDataModule;
    private final elrilin.tripgo.home.data.HomeDataModule homeDataModule;

    private final class SettingsParentFragmentSubcomponentBuilder
            implements AndroidBindingModule_SettingsParentFragment.Builder.Factory {

        @Override
        public AndroidBindingModule_SettingsParentFragment.Builder create(SettingsParentFragment fragment) {
            // Preconditions.checkNotNull throws NullPointerException for a null fragment, so no
            // subcomponent is created in that case.
            Preconditions.checkNotNull(fragment);
            return new SettingsParentFragmentSubcomponent(fragment);
        }
    }

    private final class AlarmScheduleServiceSubcomponent implements AlarmScheduleServiceBindingModule.Builder {

        private AlarmScheduleServiceSubcomponent(AlarmScheduleService service) {
        }

        @Override
        public void inject(AlarmScheduleService service) {
            injectService(service);
        }

        /**
         * contentQueryHelperProvider.get() runs on every injection. Whether services share one
         * helper depends only on how that outer provider is scoped.
         */
        private AlarmScheduleService injectService(AlarmScheduleService service) {
            com.ixtevik.android.tripplanner.service.AlarmScheduleService_MembersInjector.injectContentQueryHelper(service,
                    (com.ixtevik.android.tripplanner.map.ContentQueryHelper) AppComponentImpl.this.contentQueryHelperProvider.get());
            return service;
        }
    }

    private final class AlarmScheduleServiceSubcomponentBuilder implements AlarmScheduleServiceBindingModule.Builder.Factory {

        @Override
        public AlarmScheduleServiceBindingModule.Builder create(AlarmScheduleService service) {
            // Same null rule as the other factories. The subcomponent does not keep the service
            // passed here; it receives its target again through inject().
            Preconditions.checkNotNull(service);
            return new AlarmScheduleServiceSubcomponent(service);
        }
    }

    private final class MyPersonalDataActivitySubcomponentBuilder
            implements AndroidBindingModule_MyPersonalDataActivity.Builder.Factory {

        @Override
        public AndroidBindingModule_MyPersonalDataActivity.Builder create(MyPersonalDataActivity activity) {
            Preconditions.checkNotNull(activity);
            // A new MapDataFactory is made on every create(), so each activity's subcomponent
            // holds its own module instance.
            return new MyPersonalDataActivitySubcomponent(new elrilin.tripgo.data.mappref.MapDataFactory(), activity);
        }
    }

    private final class OnboardingActivitySubcomponentBuilder
            implements AndroidBindingModule_OnboardingActivity.Builder.Factory {

        @Override
        public AndroidBindingModule_OnboardingActivity.Builder create(OnboardingActivity activity) {
            Preconditions.checkNotNull(activity);
            // All ten modules are created fresh on every create() and passed in constructor order
            // with the activity last. None is shared with the geocoding modules built for
            // HomeFragment or the prefs modules held by LaunchActivitySubcomponent.
            return new OnboardingActivitySubcomponentImpl(new elrilin.tripgo.agenda.sources.HomeRepositoryFactory(),
                    new elrilin.tripgo.agenda.sources.FavoriteWorkProviderFactory(),
                    new elrilin.tripgo.data.geocoding.GeocoderModule(),
                    new elrilin.tripgo.data.geocoding.GeocodingApiModule(),
                    new elrilin.tripgo.data.prefs.OnboardingPrefsProvider(),
                    new elrilin.tripgo.data.prefs.OnboardingFinishedFactory(),
                    new elrilin.tripgo.data.prefs.UserBehaviorsFactory(),
                    new elrilin.tripgo.data.prefs.SelectedCityFactory(),
                    new elrilin.tripgo.data.modeprefs.ModeMinimizedModule(),
                    new elrilin.tripgo.data.modeprefs.ModeInclusionModule(), activity);
        }
    }

    private final class HomeFragmentSubcomponentBuilder
            implements AndroidBindingModule_HomeFragment.Builder.Factory {

        @Override
        public AndroidBindingModule_HomeFragment.Builder create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // These GeocoderModule and GeocodingApiModule instances are separate from those made
            // for onboarding, and new ones are made on each create().
            return new HomeFragmentSubcomponent(new elrilin.tripgo.data.geocoding.GeocoderModule(),
                    new elrilin.tripgo.data.geocoding.GeocodingApiModule(), new RoutingPrefsModule(), fragment);
        }
    }

    private final class TimetableSubcomponent implements TimetableComponent {
        private Provider<com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer> realTimeChoreographerProvider;
        private Provider<com.ixtevik.android.tripplanner.realtime.RealTimeViewModel> realTimeViewModelProvider;
        private Provider<com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory> realTimeViewModelFactoryProvider;
        private Provider<com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel> vehicleViewModelProvider;
        private Provider<com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel> wheelchairViewModelProvider;
        private Provider<com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel> alertsViewModelProvider;
        private Provider<com.ixtevik.android.tripplanner.timetable.departures.DepartureHelper> departureHelperProvider;
        private Provider<com.ixtevik.android.tripplanner.timetable.departures.DepartureLocalStore> departureLocalStoreProvider;
        private Provider<com.ixtevik.android.tripplanner.timetable.departures.DepartureRepository> departureRepositoryProvider;
        private Provider<com.ixtevik.android.tripplanner.timetable.departures.DepartureMapper> departureMapperProvider;
        private Provider<com.ixtevik.android.tripplanner.timetable.departures.DepartureViewModel> departureViewModelProvider;
        private Provider<com.ixtevik.android.tripplanner.timetable.departures.DepartureList> departureListProvider;
        private Provider<com.ixtevik.android.tripplanner.timetable.departures.DepartureFilter> departureFilterProvider;
        private Provider<com.ixtevik.android.tripplanner.timetable.entry.ServiceItem> serviceItemProvider;
        /**
         * Every proxy call and the ServiceItem factory in this subcomponent use this one module
         * instance, so converter, adapter, date formatter and ServiceItem are all configured by
         * the same module.
         */
        private final TimetableModule timetableModule;
        private final elrilin.tripgo.data.alerts.AlertDaoModule alertDaoModule;
        private final elrilin.tripgo.servicedetails.ServiceDetailsModule serviceDetailsModule;

        /**
         * The caller supplies timetableModule. AlertDaoModule and ServiceDetailsModule are created
         * fresh for each subcomponent, so they are never shared between two timetable
         * subcomponents.
         */
        private TimetableSubcomponent(TimetableModule module) {
            this.timetableModule = module;
            this.alertDaoModule = new elrilin.tripgo.data.alerts.AlertDaoModule();
            this.serviceDetailsModule = new elrilin.tripgo.servicedetails.ServiceDetailsModule();
            initialize(module);
        }

        /**
         * Built directly rather than through realTimeChoreographerProvider. View models that take
         * this choreographer do not share it with those made by realTimeViewModelFactoryProvider,
         * though the repository inside is whatever the outer provider returns.
         */
        private com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer realTimeChoreographer() {
            return new com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer(
                    (elrilin.tripgo.realtime.RealTimeRepository) AppComponentImpl.this.realTimeRepositoryProvider.get());
        }

        private com.ixtevik.android.tripplanner.database.CursorToServiceConverter cursorToServiceConverter() {
            // Gson is requested from AppModule on every call. Whether every converter gets the
            // same Gson is decided by AppModule alone.
            return TimetableModule_ProvideCursorToServiceConverterFactory.proxyProvideCursorToServiceConverter(
                    timetableModule, AppModule_ProvideGsonFactory.proxyProvideGson(AppComponentImpl.this.appModule));
        }

        private elrilin.tripgo.data.alerts.AlertDao alertDao() {
            return elrilin.tripgo.data.alerts.AlertDaoModule_ProvideAlertDaoFactory.proxyProvideAlertDao(alertDaoModule,
                    (TripGoDatabase2) AppComponentImpl.this.tripGoDatabaseProvider.get());
        }

        private com.ixtevik.android.tripplanner.timetable.TimetableFetcher timetableFetcher() {
            return new com.ixtevik.android.tripplanner.timetable.TimetableFetcher(
                    new com.ixtevik.android.tripplanner.tripresult.TripTimeFormatter(),
                    AppModule_ProvideGsonFactory.proxyProvideGson(AppComponentImpl.this.appModule),
                    (elrilin.tripgo.realtime.RealtimeCache) AppComponentImpl.this.realtimeCacheProvider.get());
        }

        /**
         * Takes the outer alertRepository() and this subcomponent's alertDao() side by side. Each
         * call to departureCache() produces new instances of both, along with a new fetcher and
         * AlertMapper.
         */
        private com.ixtevik.android.tripplanner.timetable.departures.DepartureCache departureCache() {
            return new com.ixtevik.android.tripplanner.timetable.departures.DepartureCache(
                    (com.ixtevik.android.tripplanner.timetable.api.TimetableApi) AppComponentImpl.this.timetableApiProvider.get(),
                    (elrilin.tripgo.realtime.RealtimeCache) AppComponentImpl.this.realtimeCacheProvider.get(),
                    AppComponentImpl.this.alertRepository(), timetableFetcher(),
                    new elrilin.tripgo.data.alerts.AlertMapper(), alertDao(),
                    (Context) AppComponentImpl.this.provideContextProvider.get());
        }

        /**
         * The loader gets its own DepartureCache from departureCache(). The converter, alert DAO
         * and AlertMapper used here and the ones inside that cache therefore come from separate
         * calls and are distinct objects.
         */
        private com.ixtevik.android.tripplanner.timetable.departures.DepartureLoader departureLoader() {
            return new com.ixtevik.android.tripplanner.timetable.departures.DepartureLoader(cursorToServiceConverter(),
                    AppComponentImpl.this.alertRepository(), alertDao(), new elrilin.tripgo.data.alerts.AlertMapper(),
                    (Context) AppComponentImpl.this.provideContextProvider.get(), departureCache());
        }

        private com.ixtevik.android.tripplanner.timetable.departures.DepartureTimeFormatter departureTimeFormatter() {
            return new com.ixtevik.android.tripplanner.timetable.departures.DepartureTimeFormatter(
                    TripKitModule_ProvideAppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule),
                    new com.ixtevik.android.tripplanner.timetable.departures.ServiceTimeFormatter());
        }

        /**
         * Every call builds a whole new graph, including its own choreographer, loader, cache,
         * fetcher and alert DAO. Two injections of TimetableFragment never share a
         * TimetableViewModel.
         */
        private com.ixtevik.android.tripplanner.timetable.departures.TimetableViewModel timetableViewModel() {
            return new com.ixtevik.android.tripplanner.timetable.departures.TimetableViewModel(realTimeChoreographer(),
                    departureLoader(), serviceItemProvider,
                    TripKitModule_ProvideAppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule),
                    departureTimeFormatter(), new elrilin.tripgo.format.DurationFormatter(), AppComponentImpl.this.resources());
        }

        private elrilin.tripgo.servicedetails.ServiceDetailsApi serviceDetailsApi() {
            return new elrilin.tripgo.servicedetails.ServiceDetailsApi((Context) AppComponentImpl.this.provideContextProvider.get(),
                    new com.ixtevik.android.tripplanner.tripresult.TripTimeFormatter());
        }

        private elrilin.tripgo.servicedetails.ServiceDetailsStore serviceDetailsStore() {
            return new elrilin.tripgo.servicedetails.ServiceDetailsStore(
                    (Context) AppComponentImpl.this.provideContextProvider.get(), serviceDetailsApi());
        }

        private elrilin.tripgo.servicedetails.ServiceDetailsSource serviceDetailsSource() {
            return elrilin.tripgo.servicedetails.ServiceDetailsModule_ProvideServiceDetailsFactory.proxyProvideServiceDetails(
                    serviceDetailsModule, serviceDetailsStore());
        }

        private elrilin.tripgo.servicedetails.ServiceDetailsLoader serviceDetailsLoader() {
            return new elrilin.tripgo.servicedetails.ServiceDetailsLoader(
                    (Context) AppComponentImpl.this.provideContextProvider.get(), serviceDetailsSource());
        }

        private com.ixtevik.android.tripplanner.service.ServiceAlarmScheduler serviceAlarmScheduler() {
            return new com.ixtevik.android.tripplanner.service.ServiceAlarmScheduler(
                    (elrilin.tripgo.realtime.RealtimeCache) AppComponentImpl.this.realtimeCacheProvider.get());
        }

        private com.ixtevik.android.tripplanner.timetable.SegmentTimetableHelper segmentTimetableHelper() {
            return new com.ixtevik.android.tripplanner.timetable.SegmentTimetableHelper(
                    new elrilin.tripgo.format.DurationFormatter(), cursorToServiceConverter());
        }

        /**
         * The adapter's CursorToServiceConverter and the one inside segmentTimetableHelper() come
         * from two separate calls, so the adapter and its helper hold different converter
         * instances.
         */
        private com.ixtevik.android.tripplanner.adapter.SegmentTimetableAdapter segmentTimetableAdapter() {
            return TimetableModule_ProvideSegmentTimetableAdapterFactory.proxyProvideSegmentTimetableAdapter(timetableModule,
                    cursorToServiceConverter(), serviceAlarmScheduler(), segmentTimetableHelper());
        }

        private com.ixtevik.android.tripplanner.fragment.TimetableDataLoader timetableDataLoader() {
            return new com.ixtevik.android.tripplanner.fragment.TimetableDataLoader(
                    (com.ixtevik.android.tripplanner.timetable.api.TimetableApi) AppComponentImpl.this.timetableApiProvider.get(),
                    timetableFetcher());
        }

        private com.ixtevik.android.tripplanner.fragment.SegmentTimetableViewModel segmentTimetableViewModel() {
            return new com.ixtevik.android.tripplanner.fragment.SegmentTimetableViewModel(
                    (Context) AppComponentImpl.this.provideContextProvider.get(),
                    (elrilin.tripgo.realtime.RealtimeCache) AppComponentImpl.this.realtimeCacheProvider.get(),
                    new com.ixtevik.android.tripplanner.tripresult.TripTimeFormatter(),
                    AppComponentImpl.this.alertStore(), AppComponentImpl.this.alertRepository(),
                    TripKitModule_ProvideAppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule),
                    (elrilin.tripgo.notifications.NotificationManager) AppComponentImpl.this.notificationManagerProvider.get(),
                    timetableDataLoader(), new elrilin.tripgo.format.DurationFormatter(), realTimeChoreographer());
        }

        /**
         * Order matters here. Each Factory.create captures the provider objects passed to it at
         * this moment, so every provider must be assigned before the line that hands it on:
         * choreographer before view model before factory, local store before repository and list,
         * and all ServiceItem inputs before serviceItemProvider. A still-null field passed in
         * would only fail later, on the first get(). The same rule holds for the outer
         * AppComponentImpl providers read here.
         */
        private void initialize(TimetableModule module) {
            realTimeChoreographerProvider = com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer_Factory.create(
                    AppComponentImpl.this.realTimeRepositoryProvider);
            // This provider is unscoped. Each get() builds a new RealTimeViewModel around a new
            // RealTimeChoreographer from realTimeChoreographerProvider, so view models handed out
            // by the shared factory do not share a choreographer through this chain.
            realTimeViewModelProvider = com.ixtevik.android.tripplanner.realtime.RealTimeViewModel_Factory.create(
                    realTimeChoreographerProvider);
            // Only this provider is wrapped in DoubleCheck. Within one TimetableSubcomponent the
            // first get() builds the RealTimeViewModelFactory, and every later get() returns that
            // same factory, even across threads. A TimetableFragment and a TimetablePagerFragment
            // injected through the same subcomponent therefore share one factory, while a new
            // subcomponent starts a fresh one.
            realTimeViewModelFactoryProvider = DoubleCheck.provider(
                    com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory_Factory.create(realTimeViewModelProvider));
            vehicleViewModelProvider = com.ixtevik.android.tripplanner.trip.details.viewmodel.VehicleViewModel_Factory.create(
                    AppComponentImpl.this.provideContextProvider);
            wheelchairViewModelProvider = com.ixtevik.android.tripplanner.trip.details.viewmodel.WheelchairViewModel_Factory.create(
                    AppComponentImpl.this.provideContextProvider);
            alertsViewModelProvider = com.ixtevik.android.tripplanner.trip.details.viewmodel.AlertsViewModel_Factory.create(
                    AppComponentImpl.this.provideContextProvider);
            departureHelperProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureHelper_Factory.create(
                    AppComponentImpl.this.provideContextProvider);
            // Not scoped, so DepartureRepository and DepartureList each obtain their own
            // DepartureLocalStore through separate get() calls. They share one store only if this
            // provider is wrapped in DoubleCheck.
            departureLocalStoreProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureLocalStore_Factory.create(
                    AppComponentImpl.this.timeSourceProvider);
            departureRepositoryProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureRepository_Factory.create(
                    AppComponentImpl.this.provideContextProvider, departureLocalStoreProvider);
            departureMapperProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureMapper_Factory.create(
                    AppComponentImpl.this.provideContextProvider, AppComponentImpl.this.timeSourceProvider);
            departureViewModelProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureViewModel_Factory.create(
                    departureHelperProvider, departureRepositoryProvider, departureMapperProvider);
            departureListProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureList_Factory.create(
                    departureLocalStoreProvider,
                    com.ixtevik.android.tripplanner.timetable.departures.DepartureSorter_Factory.create());
            departureFilterProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureFilter_Factory.create(
                    AppComponentImpl.this.provideContextProvider, AppComponentImpl.this.timeSourceProvider);
            // serviceItemProvider is handed on as a Provider, not an instance, to
            // TimetableViewModel and TimetablePagerFragment. Each get() there yields a new
            // ServiceItem with new vehicle, wheelchair, alerts and departure view models.
            serviceItemProvider = TimetableModule_ServiceItemFactory.create(module, AppComponentImpl.this.provideContextProvider,
                    vehicleViewModelProvider, wheelchairViewModelProvider, alertsViewModelProvider, departureViewModelProvider,
                    departureListProvider, departureFilterProvider, AppComponentImpl.this.provideTripGoApiProvider);
        }

        @Override
        public void inject(TimetableFragment fragment) {
            injectTimetableFragment(fragment);
        }

        @Override
        public void inject(TimetablePagerFragment fragment) {
            injectTimetablePagerFragment(fragment);
        }

        @Override
        public void inject(SegmentTimetableFragment fragment) {
            injectSegmentTimetableFragment(fragment);
        }

        @Override
        public void inject(TimetableProvider provider) {
            injectTimetableProvider(provider);
        }

        private TimetableFragment injectTimetableFragment(TimetableFragment fragment) {
            // The event bus is passed as a Provider, so its lookup happens when the fragment calls
            // get(), not during injection. Every other member below is resolved immediately.
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectEventBusProvider(fragment,
                    AppComponentImpl.this.eventBusProvider);
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectDateTimeHelper(fragment,
                    AppComponentImpl.this.dateTimeHelper());
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectAppConfig(fragment,
                    TripKitModule_ProvideAppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule));
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectFavoriteRepository(fragment,
                    (com.ixtevik.android.tripplanner.favorites.FavoriteRepository) AppComponentImpl.this.favoriteRepositoryProvider.get());
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectRealtimeCache(fragment,
                    (elrilin.tripgo.realtime.RealtimeCache) AppComponentImpl.this.realtimeCacheProvider.get());
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectRealTimeViewModelFactory(fragment,
                    realTimeViewModelFactoryProvider.get());
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectBookingManager(fragment,
                    (elrilin.tripgo.booking.BookingManager) AppComponentImpl.this.bookingManagerProvider.get());
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectContentQueryHelper(fragment,
                    (com.ixtevik.android.tripplanner.map.ContentQueryHelper) AppComponentImpl.this.contentQueryHelperProvider.get());
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectTimetableViewModel(fragment,
                    timetableViewModel());
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectTimetableApi(fragment,
                    (com.ixtevik.android.tripplanner.timetable.api.TimetableApi) AppComponentImpl.this.timetableApiProvider.get());
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectEventTracker(fragment,
                    (elrilin.tripgo.analytics.EventTracker) AppComponentImpl.this.analyticsEventTrackerProvider.get());
            return fragment;
        }

        /**
         * The pager fragment receives the same memoized RealTimeViewModelFactory as a
         * TimetableFragment injected through this subcomponent. It also receives
         * serviceItemProvider itself, so it can create a ServiceItem per get().
         */
        private TimetablePagerFragment injectTimetablePagerFragment(TimetablePagerFragment fragment) {
            elrilin.tripgo.servicedetails.TimetablePagerFragment_MembersInjector.injectCursorToServiceConverter(fragment,
                    cursorToServiceConverter());
            elrilin.tripgo.servicedetails.TimetablePagerFragment_MembersInjector.injectAppConfig(fragment,
                    TripKitModule_ProvideAppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule));
            elrilin.tripgo.servicedetails.TimetablePagerFragment_MembersInjector.injectTripGoApi(fragment,
                    (elrilin.tripgo.api.TripGoApi) AppComponentImpl.this.provideTripGoApiProvider.get());
            elrilin.tripgo.servicedetails.TimetablePagerFragment_MembersInjector.injectServiceItemProvider(fragment,
                    serviceItemProvider);
            elrilin.tripgo.servicedetails.TimetablePagerFragment_MembersInjector.injectRealTimeViewModelFactory(fragment,
                    realTimeViewModelFactoryProvider.get());
            elrilin.tripgo.servicedetails.TimetablePagerFragment_MembersInjector.injectServiceDetailsLoader(fragment,
                    serviceDetailsLoader());
            return fragment;
        }

        /**
         * Each injection builds a new adapter and a new SegmentTimetableViewModel. The view model
         * also gets its own RealTimeChoreographer and TimetableDataLoader, so nothing here is
         * shared with TimetableFragment.
         */
        private SegmentTimetableFragment injectSegmentTimetableFragment(SegmentTimetableFragment fragment) {
            com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment_MembersInjector.injectDateFormatter(fragment,
                    TimetableModule_ProvideDateFormatterFactory.proxyProvideDateFormatter(timetableModule));
            com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment_MembersInjector.injectBus(fragment,
                    (com.squareup.otto.Bus) AppComponentImpl.this.busProvider.get());
            com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment_MembersInjector.injectEventBusProvider(fragment,
                    AppComponentImpl.this.eventBusProvider);
            com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment_MembersInjector.injectBookingManager(fragment,
                    (elrilin.tripgo.booking.BookingManager) AppComponentImpl.this.bookingManagerProvider.get());
            com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment_MembersInjector.injectTripGoApi(fragment,
                    (elrilin.tripgo.api.TripGoApi) AppComponentImpl.this.provideTripGoApiProvider.get());
            com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment_MembersInjector.injectSegmentTimetableAdapter(fragment,
                    segmentTimetableAdapter());
            com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment_MembersInjector.injectSegmentTimetableViewModel(fragment,
                    segmentTimetableViewModel());
            return fragment;
        }

        /**
         * The DatabaseHelper comes from the outer provider at injection time. alertStore() is
         * called afresh for each TimetableProvider injected.
         */
        private TimetableProvider injectTimetableProvider(TimetableProvider provider) {
            com.ixtevik.android.tripplanner.provider.TimetableProvider_MembersInjector.injectDatabaseHelper(provider,
                    (com.ixtevik.android.tripplanner.database.DatabaseHelper) AppComponentImpl.this.databaseHelperProvider.get());
            com.ixtevik.android.tripplanner.provider.TimetableProvider_MembersInjector.injectAlertStore(provider,
                    AppComponentImpl.this.alertStore());
            return provider;
        }
    }

    private final class NewDateTimePickerDialogFragmentInjector
            implements NewDateTimePickerDialogFragmentSubcomponent {

        private final DateTimePickerModule dateTimePickerModule;

        private NewDateTimePickerDialogFragmentInjector() {
            this.dateTimePickerModule = new DateTimePickerModule();
        }

        /**
         * Every injected dialog gets a new DateTimePickerViewModel with a new DateTimeFormatter.
         * Nothing carries over between dialogs except what the outer context and bus providers
         * return.
         */
        private com.elrilin.android.tripgo.datetime.DateTimePickerViewModel dateTimePickerViewModel() {
            return DateTimePickerModule_ProvideViewModelFactory.proxyProvideViewModel(dateTimePickerModule,
                    (Context) AppComponentImpl.this.provideContextProvider.get(),
                    (com.squareup.otto.Bus) AppComponentImpl.this.busProvider.get(),
                    new com.elrilin.android.tripgo.datetime.DateTimeFormatter());
        }

        @Override
        public void inject(NewDateTimePickerDialogFragment fragment) {
            injectDateTimePicker(fragment);
        }

        private NewDateTimePickerDialogFragment injectDateTimePicker(NewDateTimePickerDialogFragment fragment) {
            com.elrilin.android.tripgo.fragment.NewDateTimePickerDialogFragment_MembersInjector.injectViewModel(fragment,
                    dateTimePickerViewModel());
            return fragment;
        }
    }

    private final class DisplayLocationMapFragmentInjector implements DisplayLocationMapComponent {
        private final MapViewModule displayLocationModule;

        /**
         * The caller supplies the MapViewModule, so whoever builds this injector decides how the
         * map renderer is configured. A renderer is requested from that module on each inject.
         */
        private DisplayLocationMapFragmentInjector(MapViewModule module) {
            this.displayLocationModule = module;
        }

        @Override
        public void inject(DisplayLocationMapFragment fragment) {
            injectDisplayLocationMapFragment(fragment);
        }

        private DisplayLocationMapFragment injectDisplayLocationMapFragment(DisplayLocationMapFragment fragment) {
            com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragment_MembersInjector.injectMapRenderer(fragment,
                    MapViewModule_ProvideMapRendererFactory.proxyProvideMapRenderer(displayLocationModule));
            return fragment;
        }
    }

    private final class LaunchActivitySubcomponent implements com.ixtevik.android.tripplanner.launch.LaunchActivityInjector {
        private final elrilin.tripgo.data.prefs.OnboardingPrefsProvider onboardingPrefsProvider;
        private final elrilin.tripgo.data.prefs.OnboardingFinishedFactory onboardingFinishedFactory;
        private final com.ixtevik.android.tripplanner.launch.LaunchModule launchModule;

        /**
         * These three modules are created once per subcomponent and reused by every provision
         * method below.
         */
        private LaunchActivitySubcomponent() {
            this.onboardingPrefsProvider = new elrilin.tripgo.data.prefs.OnboardingPrefsProvider();
            this.onboardingFinishedFactory = new elrilin.tripgo.data.prefs.OnboardingFinishedFactory();
            this.launchModule = new com.ixtevik.android.tripplanner.launch.LaunchModule();
        }

        /**
         * SharedPreferences are looked up through OnboardingPrefsProvider with the outer Context
         * on every call. Because settings() and launchViewModel() call this, each of them repeats
         * the lookup.
         */
        private SharedPreferences sharedPreferences() {
            return elrilin.tripgo.data.prefs.ProvidePreferencesFactory.proxyProvidePreferences(onboardingPrefsProvider,
                    (Context) AppComponentImpl.this.provideContextProvider.get());
        }

        private elrilin.tripgo.prefs.Settings settings() {
            return elrilin.tripgo.data.prefs.ProvideSettingsFactory.proxyProvideSettings(onboardingFinishedFactory,
                    sharedPreferences());
        }

        private com.ixtevik.android.tripplanner.launch.LaunchRouter launchRouter() {
            return com.ixtevik.android.tripplanner.launch.LaunchModule_ProvideLaunchRouterFactory.proxyProvideLaunchRouter(
                    launchModule, (Context) AppComponentImpl.this.provideContextProvider.get());
        }

        /**
         * Each call builds a new Settings and a new LaunchRouter, giving one view model per
         * injected LaunchActivity.
         */
        private com.ixtevik.android.tripplanner.launch.LaunchViewModel launchViewModel() {
            return com.ixtevik.android.tripplanner.launch.LaunchModule_GetPresenterFactory.proxyGetPresenter(launchModule,
                    settings(), launchRouter());
        }

        @Override
        public void inject(LaunchActivity activity) {
            injectLaunchActivity(activity);
        }

        private LaunchActivity injectLaunchActivity(LaunchActivity activity) {
            com.ixtevik.android.tripplanner.launch.LaunchActivity_MembersInjector.injectLaunchViewModel(activity,
                    launchViewModel());
            return activity;
        }
    }
}
