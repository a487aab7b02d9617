package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.SharedPreferences;
import com.ixtevik.android.tripplanner.mapsupport.BookingAuthViewModel;
import com.ixtevik.android.tripplanner.database.LocationsCacheEvictionScheduler;
import com.ixtevik.android.tripplanner.cities.CityPickerFragment;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;
import com.ixtevik.android.tripplanner.companyinfo.CompanyInfoLoader;
import com.ixtevik.android.tripplanner.companyinfo.CompanyInfoViewModel;
import com.ixtevik.android.tripplanner.companyinfo.ContextFactory;
import com.ixtevik.android.tripplanner.creditsources.CreditSourceFactory;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivityInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersListViewModel;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlApiModule;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlApiModule_ProvideTemporaryUrlApiFactory;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerFieldInjector;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerFragment;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerMembersInjector;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlViewModel;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlViewModel_Factory;
import com.ixtevik.android.tripplanner.favorites.FavoritesModule;
import com.ixtevik.android.tripplanner.favorites.FavoritesStore;
import com.ixtevik.android.tripplanner.feedback.ScreenshotFeedbackBuilder;
import com.ixtevik.android.tripplanner.feedback.ShareFactory;
import com.ixtevik.android.tripplanner.fragment.TransportModeDetailsFragment;
import com.ixtevik.android.tripplanner.fragment.TransportModeDetailsFragmentInjector;
import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;
import com.ixtevik.android.tripplanner.service.AlarmScheduleInjector;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.settings.DeveloperOptionsFragment;
import com.ixtevik.android.tripplanner.settings.DeveloperOptionsFragmentInjector;
import com.ixtevik.android.tripplanner.settings.PrioritiesActivity;
import com.ixtevik.android.tripplanner.settings.SettingsFragment;
import com.ixtevik.android.tripplanner.settings.SettingsFragmentInjector;
import com.ixtevik.android.tripplanner.settings.SettingsHelperFactory;
import com.ixtevik.android.tripplanner.settings.SettingsModule;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragment;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragmentInjector;
import com.ixtevik.android.tripplanner.settings.SettingsPrefsModule;
import com.ixtevik.android.tripplanner.settings.SettingsPresenter;
import com.ixtevik.android.tripplanner.settings.SettingsRepositoryFactory;
import com.ixtevik.android.tripplanner.settings.SettingsView;
import com.ixtevik.android.tripplanner.settings.WeekStartPreferences;
import com.ixtevik.android.tripplanner.settings.WeekStartRegionHolder;
import com.ixtevik.android.tripplanner.settings.WeekStartSettings;
import com.ixtevik.android.tripplanner.settings.WeekStartSettingsFactory;
import com.ixtevik.android.tripplanner.transport.RegionSearchViewModel;
import com.ixtevik.android.tripplanner.transport.TransferPreferencesFactory;
import com.ixtevik.android.tripplanner.transport.TransportModePrefsFactory;
import com.ixtevik.android.tripplanner.transport.TransportModeSelectorActivity;
import com.ixtevik.android.tripplanner.transport.TransportModeSelectorInjector;
import com.ixtevik.android.tripplanner.transport.TransportModeViewModel;
import com.ixtevik.android.tripplanner.transport.TransportProviderFactory;
import com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragment;
import com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragmentComponent;
import com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragmentSetters;
import com.ixtevik.android.tripplanner.trip.alternatives.TripAlternativesLoader;
import com.ixtevik.android.tripplanner.trip.alternatives.TripTitleViewModel;
import com.ixtevik.android.tripplanner.trip.alternatives.TripTitleViewModelFactory;
import com.ixtevik.android.tripplanner.trip.details.factory.UberBookingHelper;
import com.elrilin.android.tripkit.BookingHelper;
import com.elrilin.android.tripkit.TemporaryUrlApi;
import com.elrilin.android.tripkit.TripKitAccount;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.booking.BookingManager;
import elrilin.tripgo.cameracache.LastCameraPositionRepository;
import elrilin.tripgo.data.gateway.DataGatewayModule;
import elrilin.tripgo.data.modeprefs.PlaceRepositoryProviderFactory;
import elrilin.tripgo.data.modeprefs.RepositoryProviderFactory;
import elrilin.tripgo.data.modeprefs.TripServiceProviderFactory;
import elrilin.tripgo.data.geocoding.GeocoderModule;
import elrilin.tripgo.data.geocoding.GeocodingApiModule;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.data.mappref.HelperFactory;
import elrilin.tripgo.data.mappref.MapDataFactory;
import elrilin.tripgo.data.prefs.OnboardingPrefsProvider;
import elrilin.tripgo.data.prefs.PreferencesStoreFactory;
import elrilin.tripgo.data.prefs.PrefsCurrentPageRepository;
import elrilin.tripgo.data.prefs.ProvidePreferencesFactory;
import elrilin.tripgo.data.prefs.SelectedCityFactory;
import elrilin.tripgo.data.prefs.UserBehaviorsFactory;
import elrilin.tripgo.data.settings.ProvideSettingsStoreFactory;
import elrilin.tripgo.data.settings.SettingsDataModule;
import elrilin.tripgo.data.settings.SettingsStoreModule;
import elrilin.tripgo.data.source.DataSourceModule;
import elrilin.tripgo.onboarding.ModeCountSource;
import elrilin.tripgo.settings.ApiKeyRepository;
import elrilin.tripgo.settings.ApiKeySwitcher;
import elrilin.tripgo.settings.LastCameraRegionProvider;
import elrilin.tripgo.settings.SettingsFactory;
import elrilin.tripgo.repository.TransitModeIncludedSource;
import elrilin.tripgo.repository.TransitModeLocalSource;
import elrilin.tripgo.repository.TransitModeRepository;
import elrilin.tripkit.account.domain.AccountServiceHolder;
import elrilin.tripkit.account.domain.AccountTokenProvider;
import elrilin.tripkit.account.factory.RefreshUserToken;

/**
 * Root component. It holds the app-wide providers and module instances. The private inner classes
 * act as subcomponents: they keep their own per-instance providers and reach the parent's state
 * through AppComponentImpl.this.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * These providers are not final and are not set in the constructor. Subcomponents read them
     * through AppComponentImpl.this, some at the moment a subcomponent is constructed. They must
     * therefore hold their final values before any subcomponent is created.
     */
    private Provider<com.squareup.otto.Bus> eventBus;
    private Provider<Context> contextProvider;
    private Provider<TripGoDatabase2> tripGoDatabase;
    private Provider<FavoritesStore> favoritesStoreProvider;
    private Provider<SharedPreferences> preferencesProvider;
    private Provider<BookingManager> bookingManager;
    private Provider<TripKitAccount> tripKitAccountProvider;
    private Provider<SharedPreferences> loginPreferences;
    private Provider<BookingHelper> bookingHelperProvider;
    private final AppModule appModule;
    private final BookingModule bookingModule;
    private final SettingsModule settingsModule;
    private final NetworkModule networkModule;
    private final DataSourceModule dataSourceModule;
    private final SettingsPrefsModule settingsPrefsModule;
    private final SettingsDataModule settingsDataModule;
    private final FavoritesModule favoritesModule;
    private final DataGatewayModule dataGatewayModule;
    private final SettingsStoreModule dataModule2;

    /**
     * Per-instance settings graph. Providers built in initialize() live as long as this object.
     * The create methods build a new object on every call.
     */
    private final class SettingsSubcomponent implements SettingsView {
        private final SettingsItemsModule settingsItemsModule;
        private final MapDataFactory mapDataFactory;
        private final OnboardingPrefsProvider onboardingPrefsProvider;
        private Provider<LastCameraPositionRepository> lastCameraPositionProvider;
        private Provider<LastCameraRegionProvider> lastCameraRegionProvider;
        private Provider<WeekStartPreferences> weekStartPreferencesProvider;
        private Provider<WeekStartSettings> weekStartSettingsProvider;
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<PrefsCurrentPageRepository> prefsCurrentPageRepositoryProvider;
        private Provider<ModeCountSource> modeCountSourceProvider;

        /**
         * The module objects must be created before initialize(), which reads mapDataFactory and
         * onboardingPrefsProvider. If initialize() runs first, those factories receive null.
         */
        private SettingsSubcomponent() {
            super();
            settingsItemsModule = new SettingsItemsModule();
            mapDataFactory = new MapDataFactory();
            onboardingPrefsProvider = new OnboardingPrefsProvider();
            initialize();
        }

        /**
         * The raw cast on the mode count source line would raise unchecked and raw-type warnings
         * without this annotation. The cast only compiles because the page repository is handed
         * out as a ModeCountSource.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize() {
            // Order matters here. Each factory receives the current value of the provider fields
            // it is given, not a live link to the field. A provider must be assigned before the
            // line that passes it on, or the later factory captures null. For example, the camera
            // region provider needs the camera position provider from the line above.
            lastCameraPositionProvider = HelperFactory.create(mapDataFactory, contextProvider);
            lastCameraRegionProvider = SettingsFactory.create(lastCameraPositionProvider, tripKitAccountProvider);
            weekStartPreferencesProvider = SettingsRepositoryFactory.create(contextProvider, loginPreferences);
            weekStartSettingsProvider = WeekStartSettingsFactory.create(weekStartPreferencesProvider, SettingsHelperFactory.create());
            sharedPreferencesProvider = ProvidePreferencesFactory.create(onboardingPrefsProvider, contextProvider);
            prefsCurrentPageRepositoryProvider = PreferencesStoreFactory.create(sharedPreferencesProvider);
            // The page repository is shared as a single instance behind the mode count source type.
            modeCountSourceProvider = DoubleCheck.provider((Provider) prefsCurrentPageRepositoryProvider);
        }

        /**
         * Each call builds a new holder, so the holders created for different injections are
         * distinct objects.
         */
        private AccountServiceHolder createAccountServiceHolder() {
            return new AccountServiceHolder(AppComponentImpl.this.accountService());
        }

        private AccountTokenProvider createAccountTokenProvider() {
            return new AccountTokenProvider(AppComponentImpl.this.accountApi(), createAccountServiceHolder());
        }

        /**
         * Calling this builds a whole new chain each time: a new RefreshUserToken, a new
         * AccountTokenProvider and a new AccountServiceHolder. accountApi() is called once for the
         * token provider and once here.
         */
        private RefreshUserToken createRefreshUserToken() {
            return new RefreshUserToken(AppComponentImpl.this.accountApi(), createAccountTokenProvider());
        }

        private WeekStartRegionHolder createWeekStartRegionHolder() {
            // Each DoubleCheck.lazy wrapper builds its value on the first get() and returns that
            // same value afterwards. Until the holder asks, neither the camera region nor the week
            // start settings is built. Each call to this method creates fresh Lazy wrappers, so
            // two holders share an instance only if the underlying provider does.
            return new WeekStartRegionHolder(DoubleCheck.lazy(lastCameraRegionProvider), DoubleCheck.lazy(weekStartSettingsProvider));
        }

        private ApiKeySwitcher createApiKeySwitcher() {
            return new ApiKeySwitcher(AppComponentImpl.this.createSettingsHelper(), createApiKeyRepository());
        }

        private ApiKeyRepository createApiKeyRepository() {
            // The context is resolved when this runs, not when the subcomponent is initialized.
            return ProvideSettingsStoreFactory.provideSettingsStoreFrom(AppComponentImpl.this.dataModule2, contextProvider.get());
        }

        private LocationsCacheEvictionScheduler createLocationsCacheEvictionScheduler() {
            // All three collaborators are resolved on every call, including tripGoDatabase.get(),
            // so building the scheduler touches the database provider each time.
            return new LocationsCacheEvictionScheduler(AppComponentImpl.this.createVehicleDataStore(), AppComponentImpl.this.database(), AppComponentImpl.this.tripGoDatabase.get());
        }

        @Override
        public void showSettings(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        @Override
        public void showDeveloperOptions(DeveloperOptionsFragment developerOptionsFragment) {
            injectDeveloperOptionsFragment(developerOptionsFragment);
        }

        /**
         * Every injection builds a new WeekStartRegionHolder. The booking manager and event bus
         * come from the parent's providers, so sharing for those follows however the parent set
         * them up. The fragment is returned only for chaining; showSettings ignores the result.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
            SettingsFragmentInjector.injectSelectedOptions(settingsFragment, IntArrayFactory.provideSettingsItemIds(settingsItemsModule));
            SettingsFragmentInjector.injectTripKit(settingsFragment, AppConfigFactory.provideRegionService(AppComponentImpl.this.bookingModule));
            SettingsFragmentInjector.injectAnalytics(settingsFragment, createWeekStartRegionHolder());
            // This get() goes through the DoubleCheck wrapper created in initialize(). Every
            // fragment injected by this subcomponent instance therefore receives the same
            // repository. A new SettingsSubcomponent has its own wrapper and produces its own
            // instance.
            SettingsFragmentInjector.injectLocation(settingsFragment, modeCountSourceProvider.get());
            SettingsFragmentInjector.injectBilling(settingsFragment, AppComponentImpl.this.bookingManager.get());
            SettingsFragmentInjector.injectWatcher(settingsFragment, AppComponentImpl.this.eventBus.get());
            return settingsFragment;
        }

        /**
         * Every injected object here except the region service and settings helper comes from a
         * create method. Each developer options fragment therefore gets its own token refresher,
         * key switcher and eviction scheduler.
         */
        private DeveloperOptionsFragment injectDeveloperOptionsFragment(DeveloperOptionsFragment developerOptionsFragment) {
            DeveloperOptionsFragmentInjector.injectTripKit(developerOptionsFragment, AppConfigFactory.provideRegionService(AppComponentImpl.this.bookingModule));
            DeveloperOptionsFragmentInjector.injectSettings(developerOptionsFragment, AppComponentImpl.this.createSettingsHelper());
            DeveloperOptionsFragmentInjector.injectAccount(developerOptionsFragment, createRefreshUserToken());
            DeveloperOptionsFragmentInjector.injectOptions(developerOptionsFragment, createApiKeySwitcher());
            DeveloperOptionsFragmentInjector.injectCallback(developerOptionsFragment, createLocationsCacheEvictionScheduler());
            return developerOptionsFragment;
        }
    }

    /**
     * The providers assigned in initialize() are kept per instance. The create methods below do
     * not use transitModeRepositoryProvider or transitModeLocalSourceProvider. Instead they build
     * new repository and local source objects on each call.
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

        private TransportSubcomponent() {
            super();
            transportModePrefsFactory = new TransportModePrefsFactory();
            mapDataFactory = new MapDataFactory();
            initialize();
        }

        /**
         * As in the settings graph, transitModeLocalSourceProvider and
         * transitModeRepositoryProvider must be assigned before the view model provider line that
         * captures them.
         */
        private void initialize() {
            transitModeIncludedSourceProvider = TripServiceProviderFactory.create(localDataModule, contextProvider);
            screenshotFeedbackBuilderProvider = ShareFactory.createWith(AppComponentImpl.this.eventLogger);
            companyInfoViewModelProvider = ContextFactory.create(contextProvider);
            transitModeLocalSourceProvider = PlaceRepositoryProviderFactory.create(geocodingSourceModule, contextProvider);
            transitModeRepositoryProvider = RepositoryProviderFactory.create(dataGatewayModule, routeRepoProvider);
            transportModeViewModelProvider = TransportProviderFactory.create(transitModeLocalSourceProvider, transitModeRepositoryProvider);
        }

        private com.ixtevik.android.tripplanner.transport.viewmodel.TransportPreferences createTransportPreferences() {
            return TransferPreferencesFactory.provideTransportPreferences(transportModePrefsFactory, contextProvider.get());
        }

        private TransitModeRepository createTransitModeRepository() {
            return RepositoryProviderFactory.provideRepository(dataGatewayModule, AppComponentImpl.this.createSettingsSource());
        }

        private TransitModeLocalSource createTransitModeLocalSource() {
            return PlaceRepositoryProviderFactory.providePlaceRepository(geocodingSourceModule, contextProvider.get());
        }

        private com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel createTransitModeListViewModel() {
            // The included-modes source and the feedback builder are wrapped in Lazy. They are
            // built only when the view model first asks for them, and at most once per view model.
            // The repository and local source are built eagerly for this view model alone.
            return new com.ixtevik.android.tripplanner.transport.viewmodel.TransitModeListViewModel(AppConfigFactory.provideRegionService(AppComponentImpl.this.bookingModule), AppComponentImpl.this.createBookingHelper(), createTransitModeRepository(), createTransitModeLocalSource(), DoubleCheck.lazy(transitModeIncludedSourceProvider), DoubleCheck.lazy(screenshotFeedbackBuilderProvider), AppComponentImpl.this.bookingManager.get());
        }

        private UberBookingHelper createUberBookingHelper() {
            return new UberBookingHelper(AppComponentImpl.this.createBookingService());
        }

        private CompanyInfoLoader createCompanyInfoLoader() {
            // The loader receives the provider itself rather than one instance, so it decides
            // when, and how often, to call get().
            return new CompanyInfoLoader(companyInfoViewModelProvider);
        }

        private BookingAuthViewModel createBookingAuthViewModel() {
            // createBookingService() is also called inside createUberBookingHelper(), so building
            // this view model requests a booking service twice.
            return new BookingAuthViewModel(AppComponentImpl.this.bookingRepository(), AppComponentImpl.this.createBookingService(), contextProvider.get(), createUberBookingHelper(), createCompanyInfoLoader(), AppComponentImpl.this.createSettingsHelper());
        }

        private LastCameraPositionRepository createLastCameraPositionRepository() {
            // This uses the subcomponent's own mapDataFactory, which is created once in the
            // constructor and reused by every call.
            return HelperFactory.provideHelper(mapDataFactory, contextProvider.get());
        }

        private LastCameraRegionProvider createLastCameraRegionProvider() {
            return new LastCameraRegionProvider(createLastCameraPositionRepository(), AppConfigFactory.provideRegionService(AppComponentImpl.this.bookingModule));
        }

        private RegionSearchViewModel createRegionSearchViewModel() {
            // The transport mode view model is passed as a Provider and can be fetched repeatedly.
            // The feedback builder is passed as a once-only Lazy.
            return new RegionSearchViewModel(AppConfigFactory.provideRegionService(AppComponentImpl.this.bookingModule), createLastCameraRegionProvider(), transportModeViewModelProvider, DoubleCheck.lazy(screenshotFeedbackBuilderProvider));
        }

        @Override
        public void injectDetails(TransportModeDetailsFragment transportModeDetailsFragment) {
            injectTransportModeDetailsFragment(transportModeDetailsFragment);
        }

        @Override
        public void injectSelector(TransportModeSelectorActivity transportModeSelectorActivity) {
            injectTransportModeSelectorActivity(transportModeSelectorActivity);
        }

        /**
         * All collaborators except the error reporter and navigator are newly built for each
         * fragment, including a new booking auth view model with its own Uber helper and company
         * info loader.
         */
        private TransportModeDetailsFragment injectTransportModeDetailsFragment(TransportModeDetailsFragment transportModeDetailsFragment) {
            TransportModeDetailsFragmentInjector.injectErrorReporter(transportModeDetailsFragment, AppComponentImpl.this.tripGoApiProvider.get());
            TransportModeDetailsFragmentInjector.injectTransportModePreferences(transportModeDetailsFragment, createTransportPreferences());
            TransportModeDetailsFragmentInjector.injectTransportModePresenter(transportModeDetailsFragment, createTransitModeListViewModel());
            TransportModeDetailsFragmentInjector.injectBookingController(transportModeDetailsFragment, createBookingAuthViewModel());
            TransportModeDetailsFragmentInjector.injectNavigator(transportModeDetailsFragment, AppComponentImpl.this.bookingManager.get());
            return transportModeDetailsFragment;
        }

        private TransportModeSelectorActivity injectTransportModeSelectorActivity(TransportModeSelectorActivity transportModeSelectorActivity) {
            TransportModeSelectorInjector.injectPresenter(transportModeSelectorActivity, createRegionSearchViewModel());
            TransportModeSelectorInjector.injectReportBug(transportModeSelectorActivity, AppComponentImpl.this.bookingManager.get());
            return transportModeSelectorActivity;
        }
    }

    private final class AlternativeTripsSubcomponent implements AlternativeTripsFragmentComponent {
        private Provider<TripTitleViewModel> tripTitleViewModelProvider;

        private AlternativeTripsSubcomponent() {
            super();
            initialize();
        }

        private void initialize() {
            // Reads the parent's contextProvider, eventBus and notificationManager fields at
            // construction. Those fields must already be assigned.
            tripTitleViewModelProvider = TripTitleViewModelFactory.create(contextProvider, eventBus, notificationManager);
        }

        private TripAlternativesLoader createTripAlternativesLoader() {
            // The title view model is passed as a provider, while the notification manager and API
            // are resolved now, once per loader.
            return new TripAlternativesLoader(tripTitleViewModelProvider, AppComponentImpl.this.notificationManager.get(), AppComponentImpl.this.tripGoApiProvider.get());
        }

        @Override
        public void inject(AlternativeTripsFragment alternativeTripsFragment) {
            injectAlternativeTripsFragment(alternativeTripsFragment);
        }

        private AlternativeTripsFragment injectAlternativeTripsFragment(AlternativeTripsFragment alternativeTripsFragment) {
            AlternativeTripsFragmentSetters.setPresenter(alternativeTripsFragment, createTripAlternativesLoader());
            AlternativeTripsFragmentSetters.setBus(alternativeTripsFragment, AppComponentImpl.this.eventBus.get());
            return alternativeTripsFragment;
        }
    }

    private final class TemporaryUrlHandlerSubcomponent implements TemporaryUrlHandlerMembersInjector {
        private final TemporaryUrlApiModule temporaryUrlApiModule;

        /**
         * The URL API module is created once and reused for every API this subcomponent builds.
         */
        private TemporaryUrlHandlerSubcomponent() {
            super();
            temporaryUrlApiModule = new TemporaryUrlApiModule();
        }

        private TemporaryUrlViewModel createTemporaryUrlViewModel() {
            // Each view model gets a newly built TemporaryUrlApi. Gson is requested from appModule
            // once here and once more inside createTemporaryUrlApi().
            return TemporaryUrlViewModel_Factory.provideViewModel(AppComponentImpl.this.provideResources(), createTemporaryUrlApi(), GsonFactory.provideGson(appModule));
        }

        private TemporaryUrlApi createTemporaryUrlApi() {
            return TemporaryUrlApiModule_ProvideTemporaryUrlApiFactory.provideTemporaryUrlApi(temporaryUrlApiModule, GsonFactory.provideGson(appModule), OkHttpClientFactory.provideOkHttpClient(networkModule));
        }

        @Override
        public void injectMembers(TemporaryUrlHandlerFragment temporaryUrlHandlerFragment) {
            injectTemporaryUrlHandlerFragment(temporaryUrlHandlerFragment);
        }

        private TemporaryUrlHandlerFragment injectTemporaryUrlHandlerFragment(TemporaryUrlHandlerFragment temporaryUrlHandlerFragment) {
            TemporaryUrlHandlerFieldInjector.injectViewModel(temporaryUrlHandlerFragment, createTemporaryUrlViewModel());
            return temporaryUrlHandlerFragment;
        }
    }

    private final class SettingsParentFragmentInjectorImpl implements AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentComponent {
        private SettingsParentFragmentInjectorImpl(SettingsParentFragment settingsParentFragment) {
            super();
        }

        private SettingsPresenter createSettingsPresenter() {
            return new SettingsPresenter(AppComponentImpl.this.createSettingsHelper());
        }

        @Override
        public void inject(SettingsParentFragment settingsParentFragment) {
            injectFragment(settingsParentFragment);
        }

        /**
         * The support injector call runs before the navigator is set. A new SettingsPresenter is
         * built for each fragment.
         */
        private SettingsParentFragment injectFragment(SettingsParentFragment settingsParentFragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(settingsParentFragment, AppComponentImpl.this.dispatchingAndroidInjector());
            SettingsParentFragmentInjector.injectNavigator(settingsParentFragment, createSettingsPresenter());
            return settingsParentFragment;
        }
    }

    private final class SettingsParentFragmentSubcomponentBuilder implements AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentComponent.Factory {
        private SettingsParentFragmentSubcomponentBuilder() {
            super();
        }

        @Override
        public AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentComponent create(SettingsParentFragment settingsParentFragment) {
            // A null fragment fails here with a NullPointerException before any subcomponent is
            // built. Each call returns a new subcomponent.
            Preconditions.checkNotNull(settingsParentFragment);
            return new SettingsParentFragmentInjectorImpl(settingsParentFragment);
        }
    }

    private final class AlarmScheduleServiceSubcomponent implements ServiceBindings.AlarmScheduleServiceComponent {
        private AlarmScheduleServiceSubcomponent(AlarmScheduleService alarmScheduleService) {
            super();
        }

        @Override
        public void inject(AlarmScheduleService alarmScheduleService) {
            injectService(alarmScheduleService);
        }

        private AlarmScheduleService injectService(AlarmScheduleService alarmScheduleService) {
            // The map overlay comes from the parent's mapHelper provider at injection time.
            AlarmScheduleInjector.injectMapOverlay(alarmScheduleService, AppComponentImpl.this.mapHelper.get());
            return alarmScheduleService;
        }
    }

    private final class AlarmScheduleServiceSubcomponentBuilder implements ServiceBindings.AlarmScheduleServiceComponent.Factory {
        private AlarmScheduleServiceSubcomponentBuilder() {
            super();
        }

        @Override
        public ServiceBindings.AlarmScheduleServiceComponent create(AlarmScheduleService alarmScheduleService) {
            // A null service fails here with a NullPointerException. Each call returns a new
            // subcomponent, so nothing is shared between service instances through this builder.
            Preconditions.checkNotNull(alarmScheduleService);
            return new AlarmScheduleServiceSubcomponent(alarmScheduleService);
        }
    }

    private final class MyPersonalDataActivitySubcomponentBuilder implements AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivityComponent.Factory {
        private MyPersonalDataActivitySubcomponentBuilder() {
            super();
        }

        @Override
        public AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivityComponent create(MyPersonalDataActivity myPersonalDataActivity) {
            Preconditions.checkNotNull(myPersonalDataActivity);
            // A new MapDataFactory is created for every activity, so module state is not shared
            // between activity instances.
            return new MyPersonalDataActivitySubcomponent(new MapDataFactory(), myPersonalDataActivity);
        }
    }

    private final class PrioritiesActivitySubcomponentBuilder implements AndroidBindingModule_PrioritiesActivity.PrioritiesActivityComponent.Factory {
        private PrioritiesActivitySubcomponentBuilder() {
            super();
        }

        @Override
        public AndroidBindingModule_PrioritiesActivity.PrioritiesActivityComponent create(PrioritiesActivity prioritiesActivity) {
            Preconditions.checkNotNull(prioritiesActivity);
            // A new UserBehaviorsFactory is created for every activity, giving each subcomponent
            // its own module.
            return new PrioritiesActivitySubcomponent(new UserBehaviorsFactory(), prioritiesActivity);
        }
    }

    private final class CityPickerFragmentSubcomponentBuilder implements AndroidBindingModule_CityPickerFragment.CityPickerFragmentComponent.Factory {
        private CityPickerFragmentSubcomponentBuilder() {
            super();
        }

        @Override
        public AndroidBindingModule_CityPickerFragment.CityPickerFragmentComponent create(CityPickerFragment cityPickerFragment) {
            Preconditions.checkNotNull(cityPickerFragment);
            // Both prefs modules are created anew for every fragment.
            return new CityPickerFragmentInjector(new OnboardingPrefsProvider(), new SelectedCityFactory(), cityPickerFragment);
        }
    }

    private final class CommonIntentsResolverActivityBuilder implements AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivityComponent.Factory {
        private CommonIntentsResolverActivityBuilder() {
            super();
        }

        @Override
        public AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivityComponent create(CommonIntentsResolverActivity commonIntentsResolverActivity) {
            Preconditions.checkNotNull(commonIntentsResolverActivity);
            // All three modules are created anew for every activity.
            return new CommonIntentsResolverActivityInjector(new RoutingPrefsModule(), new GeocoderModule(), new GeocodingApiModule(), commonIntentsResolverActivity);
        }
    }

    private final class DataProvidersComponent implements DataProvidersInjector {
        private DataProvidersComponent() {
            super();
        }

        private DataProvidersListViewModel createDataProvidersListViewModel() {
            // The view model is built per injection, but the credit source comes from
            // getInstance() rather than being constructed here.
            return new DataProvidersListViewModel(CreditSourceFactory.getInstance());
        }

        @Override
        public void inject(DataProvidersActivity dataProvidersActivity) {
            injectDataProvidersActivity(dataProvidersActivity);
        }

        private DataProvidersActivity injectDataProvidersActivity(DataProvidersActivity dataProvidersActivity) {
            DataProvidersActivityInjector.injectProvider(dataProvidersActivity, createDataProvidersListViewModel());
            return dataProvidersActivity;
        }
    }
}
