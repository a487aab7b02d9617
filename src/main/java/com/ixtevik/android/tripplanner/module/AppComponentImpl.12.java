package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.res.Resources;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.cities.CityPickerFragment;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity;
import com.ixtevik.android.tripplanner.favorites.FavoriteFragment;
import com.ixtevik.android.tripplanner.fragment.FavouritesFragment;
import com.ixtevik.android.tripplanner.main.MainActivity;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsPreference;
import com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesFragment;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import elrilin.tripgo.data.geocoding.GeocodingApi;

/**
 * Root object graph. It keeps the app-wide providers and module instances, and the inner component
 * classes reach them through AppComponentImpl.this, so a provider field here is shared by every
 * component built from this instance.
 */
public final class AppComponentImpl implements AppComponent {
    private Provider<elrilin.tripgo.onboarding2.EventTracker> eventTrackerProvider;
    private Provider<com.squareup.otto.Bus> eventBusProvider;
    private Provider<Context> contextProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<com.ixtevik.android.tripplanner.favorites.FavoritesManager> favoritesManagerProvider;
    private Provider<com.ixtevik.android.tripplanner.favorites.FavoritesStore> favoritesStoreProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<com.squareup.picasso.Picasso> picassoProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<elrilin.tripkit.account.domain.UserKeyStore> userKeyStoreProvider;
    private Provider<elrilin.tripgo.favorites.FavoriteDetailsRepository> favoriteDetailsRepositoryProvider;
    private Provider<com.ixtevik.android.tripplanner.favorites.FavoriteIcons> favoriteIconsProvider;
    private Provider<elrilin.errors.ErrorHandler> errorHandlerProvider;
    private Provider<elrilin.tripgo.location.LocationHelper> locationHelperProvider;
    private Provider<com.elrilin.android.tripkit.RegionService> regionServiceProvider;
    private Provider<elrilin.tripgo.regions.RegionInfoRepository> regionInfoRepositoryProvider;
    private final AppModule appModule;
    private final ShortcutsModule shortcutsModule;
    private final com.ixtevik.android.tripplanner.settings.SettingsModule settingsModule;
    private final HttpClientModule httpClientModule;
    private final com.ixtevik.android.tripplanner.analytics.AnalyticsConfigModule analyticsConfigModule;
    private final com.ixtevik.android.tripplanner.favorites.FavoritesModule favoritesModule;
    private final elrilin.tripgo.data.modeprefs.ModeInclusionModule modeInclusionModule;
    private final com.elrilin.android.tripkit.booking.BookingModule bookingModule;

    private final class AlarmScheduleServiceSubcomponentImpl
            implements AppServicesModule_BindAlarmScheduleService.AlarmScheduleServiceSubcomponent {
        /**
         * The service argument is not stored, so the subcomponent keeps no reference to the
         * service it was created for.
         */
        private AlarmScheduleServiceSubcomponentImpl(AlarmScheduleService service) {}

        @Override
        public void inject(AlarmScheduleService service) {
            injectAlarmScheduleService(service);
        }

        private AlarmScheduleService injectAlarmScheduleService(AlarmScheduleService service) {
            // The scheduler is read from the provider on every injection, not once per
            // subcomponent.
            com.ixtevik.android.tripplanner.service.AlarmScheduleService_MembersInjector.injectAlarmScheduler(service,
                    AppComponentImpl.this.alarmSchedulerProvider.get());
            return service;
        }
    }

    private final class AlarmScheduleServiceSubcomponentFactory
            implements AppServicesModule_BindAlarmScheduleService.AlarmScheduleServiceSubcomponent.Factory {
        @Override
        public AppServicesModule_BindAlarmScheduleService.AlarmScheduleServiceSubcomponent create(AlarmScheduleService service) {
            // A null service throws NullPointerException here, before the subcomponent is created.
            Preconditions.checkNotNull(service);
            return new AlarmScheduleServiceSubcomponentImpl(service);
        }
    }

    private final class HomeFragmentSubcomponentFactory
            implements AndroidBindingModule_HomeFragment.HomeFragmentSubcomponent.Factory {
        @Override
        public AndroidBindingModule_HomeFragment.HomeFragmentSubcomponent create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // Each fragment gets its own new geocoder, geocoding API and routing-preference module
            // instances, so module state is never shared between HomeFragment subcomponents.
            return new HomeFragmentSubcomponentImpl(new elrilin.tripgo.data.geocoding.GeocoderModule(),
                    new elrilin.tripgo.data.geocoding.GeocodingApiModule(), new RoutingPrefsModule(),
                    fragment);
        }
    }

    private final class CityPickerFragmentSubcomponentFactory
            implements AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent.Factory {
        @Override
        public AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent create(CityPickerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // Both data modules are created per fragment, so nothing held in them outlives the
            // CityPickerFragment subcomponent.
            return new CityPickerFragmentSubcomponentImpl(new elrilin.tripgo.data.cities.OnboardingPrefsModule(),
                    new elrilin.tripgo.data.cities.SelectedCityModule(), fragment);
        }
    }

    private final class CommonIntentsResolverActivitySubcomponentFactory
            implements AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent.Factory {
        @Override
        public AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent create(
                CommonIntentsResolverActivity activity) {
            Preconditions.checkNotNull(activity);
            // Like HomeFragment, each activity gets fresh module instances rather than the ones
            // held by the outer component.
            return new CommonIntentsResolverActivitySubcomponentImpl(new RoutingPrefsModule(),
                    new elrilin.tripgo.data.geocoding.GeocoderModule(),
                    new elrilin.tripgo.data.geocoding.GeocodingApiModule(), activity);
        }
    }

    private final class DataProvidersComponentImpl
            implements com.ixtevik.android.tripplanner.creditsources.DataProvidersComponent {
        private com.ixtevik.android.tripplanner.creditsources.DataProvidersListViewModel dataProvidersListViewModel() {
            // A new view model is built on every injection. Only the CreditSourceFactory instance
            // it wraps comes from outside this component.
            return new com.ixtevik.android.tripplanner.creditsources.DataProvidersListViewModel(
                    com.ixtevik.android.tripplanner.creditsources.CreditSourceFactory.getInstance());
        }

        @Override
        public void inject(DataProvidersActivity activity) {
            injectDataProvidersActivity(activity);
        }

        private DataProvidersActivity injectDataProvidersActivity(DataProvidersActivity activity) {
            com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity_MembersInjector.injectViewModel(activity,
                    dataProvidersListViewModel());
            return activity;
        }
    }

    private final class PrivateVehiclesComponentImpl implements PrivateVehiclesComponent {
        /**
         * One module instance belongs to each PrivateVehiclesComponentImpl and is reused by every
         * vehicleRepository() call on it.
         */
        private final PrivateVehicleModule privateVehicleModule = new PrivateVehicleModule();

        private com.ixtevik.android.tripplanner.privatevehicles.viewmodel.PrivateVehiclesViewModel privateVehiclesViewModel() {
            return new com.ixtevik.android.tripplanner.privatevehicles.viewmodel.PrivateVehiclesViewModel(vehicleRepository());
        }

        /**
         * Each call returns a new repository, so the view model built in
         * privateVehiclesViewModel() gets its own.
         */
        public com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository vehicleRepository() {
            return PrivateVehicleModule_ProvideVehicleRepositoryFactory.provideVehicleRepository(privateVehicleModule,
                    AppComponentImpl.this.contextProvider.get(), AppComponentImpl.this.databaseHelperProvider.get());
        }

        @Override
        public void inject(PrivateVehiclesFragment fragment) {
            injectPrivateVehiclesFragment(fragment);
        }

        private PrivateVehiclesFragment injectPrivateVehiclesFragment(PrivateVehiclesFragment fragment) {
            com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesFragment_MembersInjector.injectViewModel(fragment,
                    privateVehiclesViewModel());
            return fragment;
        }
    }

    private final class FavoritesComponentImpl implements com.ixtevik.android.tripplanner.favorites.FavoritesComponent {
        private Provider<com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteItemViewModel> favoriteItemViewModelProvider;
        private Provider<elrilin.tripgo.places.domain.PlacesStore> placesStoreProvider;
        private Provider<elrilin.tripgo.places.domain.PlacesRepository> placesRepositoryProvider;
        private Provider<com.ixtevik.android.tripplanner.places.PlaceSuggestions> placeSuggestionsProvider;
        private Provider<GeocodingApi> geocodingApiProvider;
        private Provider<elrilin.tripgo.data.geocoding.GeocodingRepository> geocodingRepositoryProvider;
        private Provider<elrilin.tripkit.geocoding.Geocoder> geocoderProvider;
        private Provider<com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteEditViewModel> favoriteEditViewModelProvider;
        private final elrilin.tripgo.data.favorites.FavoritesDataModule favoritesDataModule =
                new elrilin.tripgo.data.favorites.FavoritesDataModule();
        private final elrilin.tripgo.data.geocoding.GeocodingApiModule geocodingApiModule =
                new elrilin.tripgo.data.geocoding.GeocodingApiModule();
        private final elrilin.tripgo.data.geocoding.GeocoderModule geocoderModule =
                new elrilin.tripgo.data.geocoding.GeocoderModule();
        private final com.ixtevik.android.tripplanner.places.PlacesModule placesModule =
                new com.ixtevik.android.tripplanner.places.PlacesModule();
        private final elrilin.tripgo.places.data.PlacesDataModule placesDataModule =
                new elrilin.tripgo.places.data.PlacesDataModule();

        /**
         * The module fields are assigned by their initializers before this body runs, so
         * initialize() can pass them safely. Every inject method relies on initialize() having set
         * the providers first.
         */
        private FavoritesComponentImpl() {
            initialize();
        }

        /**
         * A new ShortcutHelper is built on each FavouritesFragment injection. The shortcut manager
         * comes straight from the ShortcutsModule method rather than from a provider.
         */
        private com.ixtevik.android.tripplanner.shortcut.ShortcutHelper shortcutHelper() {
            return new com.ixtevik.android.tripplanner.shortcut.ShortcutHelper(AppComponentImpl.this.contextProvider.get(),
                    ShortcutsModule_ProvideShortcutManagerFactory.provideShortcutManager(AppComponentImpl.this.shortcutsModule),
                    AppComponentImpl.this.shortcutStore(), AppComponentImpl.this.eventTrackerProvider.get(),
                    AppComponentImpl.this.regionServiceProvider.get());
        }

        private elrilin.tripgo.data.favorites.FavoritesPreferences favoritesPreferences() {
            // A new FavoritesPreferences is created per call. It wraps the shared preferences
            // returned by the outer component.
            return new elrilin.tripgo.data.favorites.FavoritesPreferences(AppComponentImpl.this.sharedPreferences());
        }

        private elrilin.tripgo.favorites.FavoritesRepository favoritesRepository() {
            return elrilin.tripgo.data.favorites.FavoritesDataModule_ProvideFavoritesRepositoryFactory.provideFavoritesRepository(
                    favoritesDataModule, favoritesPreferences());
        }

        private com.ixtevik.android.tripplanner.favorites.viewmodel.ShortcutFavoritesSource shortcutFavoritesSource() {
            return new com.ixtevik.android.tripplanner.favorites.viewmodel.ShortcutFavoritesSource(
                    AppComponentImpl.this.shortcutStore());
        }

        private elrilin.tripgo.favorites.ShortcutRepository shortcutRepository() {
            return com.ixtevik.android.tripplanner.favorites.FavoritesModule_ProvideShortcutRepositoryFactory.provideShortcutRepository(
                    AppComponentImpl.this.favoritesModule, shortcutFavoritesSource());
        }

        /**
         * favoritesRepository() is called here and again in homeWorkViewModel(). Each call builds
         * a new FavoritesPreferences, so the two consumers do not share one preferences object.
         */
        private elrilin.tripgo.favorites.GetFavorites getFavorites() {
            return new elrilin.tripgo.favorites.GetFavorites(AppComponentImpl.this.homeWorkRepository(), favoritesRepository(),
                    shortcutRepository());
        }

        private com.ixtevik.android.tripplanner.favorites.viewmodel.HomeWorkViewModel homeWorkViewModel() {
            return new com.ixtevik.android.tripplanner.favorites.viewmodel.HomeWorkViewModel(AppComponentImpl.this.resources(),
                    favoritesRepository());
        }

        /**
         * Each call creates a new adapter, so every FavoriteListViewModel owns its own adapter
         * over the shared favorites store.
         */
        private com.ixtevik.android.tripplanner.favorites.adapter.FavoritesListAdapter favoritesListAdapter() {
            return new com.ixtevik.android.tripplanner.favorites.adapter.FavoritesListAdapter(
                    AppComponentImpl.this.contextProvider.get(), AppComponentImpl.this.favoritesStoreProvider.get());
        }

        private com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListViewModel favoriteListViewModel() {
            // favoriteItemViewModelProvider is passed as a Provider, not a single object. The
            // factory is unscoped, so the list view model gets a fresh item view model from every
            // get().
            return new com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListViewModel(
                    AppComponentImpl.this.favoritesStoreProvider.get(), favoritesListAdapter(),
                    AppComponentImpl.this.favoriteDetailsRepositoryProvider.get(), favoriteItemViewModelProvider);
        }

        private com.ixtevik.android.tripplanner.favorites.viewmodel.FavoritesViewModel favoritesViewModel() {
            return new com.ixtevik.android.tripplanner.favorites.viewmodel.FavoritesViewModel(getFavorites(),
                    homeWorkViewModel(), favoriteListViewModel());
        }

        /**
         * Gson is taken from the AppModule method directly here. The provider-based chain set up
         * in initialize() uses gsonProvider instead.
         */
        private GeocodingApi geocodingApi() {
            return elrilin.tripgo.data.geocoding.GeocodingApiModule_ProvideGeocodingApiFactory.provideGeocodingApi(
                    geocodingApiModule, AppModule_ProvideGsonFactory.provideGson(AppComponentImpl.this.appModule));
        }

        private elrilin.tripgo.data.geocoding.GeocodingRepository geocodingRepository() {
            return new elrilin.tripgo.data.geocoding.GeocodingRepository(AppComponentImpl.this.contextProvider.get(),
                    geocodingApi(), new elrilin.tripgo.data.geocoding.GeocodingResultMapper());
        }

        private elrilin.tripkit.geocoding.Geocoder geocoder() {
            return elrilin.tripgo.data.geocoding.GeocoderModule_ProvideGeocoderFactory.provideGeocoder(geocoderModule,
                    AppComponentImpl.this.contextProvider.get(), geocodingRepository());
        }

        private com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteEditViewModel favoriteEditViewModel() {
            // placeSuggestionsProvider is wrapped in a Lazy. PlaceSuggestions, with its places
            // store and repository, is only built when the view model first asks for it, and later
            // calls on that Lazy return the same object.
            return new com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteEditViewModel(
                    AppComponentImpl.this.resources(), AppComponentImpl.this.favoritesStoreProvider.get(), geocoder(),
                    DoubleCheck.lazy(placeSuggestionsProvider));
        }

        // Builds the providers that are handed out lazily or per request.
        private void initialize() {
            favoriteItemViewModelProvider = com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteItemViewModel_Factory.create(
                    AppComponentImpl.this.eventBusProvider, AppComponentImpl.this.resourcesProvider,
                    AppComponentImpl.this.favoriteIconsProvider);
            placesStoreProvider = elrilin.tripgo.places.data.PlacesDataModule_ProvidePlacesStoreFactory.create(placesDataModule,
                    AppComponentImpl.this.contextProvider);
            placesRepositoryProvider = com.ixtevik.android.tripplanner.places.PlacesModule_ProvidePlacesRepositoryFactory.create(
                    placesModule, placesStoreProvider);
            placeSuggestionsProvider = com.ixtevik.android.tripplanner.places.PlaceSuggestions_Factory.create(
                    placesRepositoryProvider, placesStoreProvider);
            geocodingApiProvider = elrilin.tripgo.data.geocoding.GeocodingApiModule_ProvideGeocodingApiFactory.create(
                    geocodingApiModule, AppComponentImpl.this.gsonProvider);
            geocodingRepositoryProvider = elrilin.tripgo.data.geocoding.GeocodingRepository_Factory.create(
                    AppComponentImpl.this.contextProvider, geocodingApiProvider,
                    elrilin.tripgo.data.geocoding.GeocodingResultMapper_Factory.create());
            geocoderProvider = elrilin.tripgo.data.geocoding.GeocoderModule_ProvideGeocoderFactory.create(geocoderModule,
                    AppComponentImpl.this.contextProvider, geocodingRepositoryProvider);
            favoriteEditViewModelProvider = com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteEditViewModel_Factory.create(
                    AppComponentImpl.this.resourcesProvider, AppComponentImpl.this.favoritesStoreProvider, geocoderProvider,
                    placeSuggestionsProvider);
        }

        @Override
        public void inject(FavouritesFragment fragment) {
            injectFavouritesFragment(fragment);
        }

        @Override
        public void inject(FavoriteFragment fragment) {
            injectFavoriteFragment(fragment);
        }

        @Override
        public void inject(com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsService service) {
            injectFavoriteRemoteViewsService(service);
        }

        /**
         * Each dependency is resolved when this method runs, in the order listed. shortcutHelper()
         * and favoritesViewModel() build new object trees on every injection.
         */
        private FavouritesFragment injectFavouritesFragment(FavouritesFragment fragment) {
            com.ixtevik.android.tripplanner.fragment.FavouritesFragment_MembersInjector.injectShortcutHelper(fragment,
                    shortcutHelper());
            com.ixtevik.android.tripplanner.fragment.FavouritesFragment_MembersInjector.injectViewModel(fragment,
                    favoritesViewModel());
            com.ixtevik.android.tripplanner.fragment.FavouritesFragment_MembersInjector.injectEventBus(fragment,
                    AppComponentImpl.this.eventBusProvider.get());
            com.ixtevik.android.tripplanner.fragment.FavouritesFragment_MembersInjector.injectEventTracker(fragment,
                    AppComponentImpl.this.eventTrackerProvider.get());
            com.ixtevik.android.tripplanner.fragment.FavouritesFragment_MembersInjector.injectRegionInfoRepository(fragment,
                    AppComponentImpl.this.regionInfoRepositoryProvider.get());
            com.ixtevik.android.tripplanner.fragment.FavouritesFragment_MembersInjector.injectRegionService(fragment,
                    AppComponentImpl.this.regionServiceProvider.get());
            return fragment;
        }

        private FavoriteFragment injectFavoriteFragment(FavoriteFragment fragment) {
            // A Provider is injected rather than an ErrorHandler, so the fragment resolves the
            // handler only when it reads it.
            com.ixtevik.android.tripplanner.favorites.FavoriteFragment_MembersInjector.injectErrorHandlerProvider(fragment,
                    AppComponentImpl.this.errorHandlerProvider);
            com.ixtevik.android.tripplanner.favorites.FavoriteFragment_MembersInjector.injectViewModel(fragment,
                    favoriteEditViewModel());
            com.ixtevik.android.tripplanner.favorites.FavoriteFragment_MembersInjector.injectLocationHelper(fragment,
                    AppComponentImpl.this.locationHelperProvider.get());
            return fragment;
        }

        private com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsService injectFavoriteRemoteViewsService(
                com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsService service) {
            com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsService_MembersInjector.injectPicasso(service,
                    AppComponentImpl.this.picassoProvider.get());
            // As in geocodingApi(), Gson comes from the module method rather than gsonProvider.
            com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsService_MembersInjector.injectGson(service,
                    AppModule_ProvideGsonFactory.provideGson(AppComponentImpl.this.appModule));
            com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsService_MembersInjector.injectFavoritesStore(service,
                    AppComponentImpl.this.favoritesStoreProvider.get());
            // The service receives the Provider itself, not an instance. The factory is unscoped,
            // so each get() the service makes yields a new FavoriteEditViewModel.
            com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsService_MembersInjector.injectViewModelProvider(service,
                    favoriteEditViewModelProvider);
            return service;
        }
    }

    private final class MainComponentImpl implements com.ixtevik.android.tripplanner.main.MainComponent {
        private Provider<elrilin.tripkit.account.domain.UserKeyRepository> userKeyRepositoryProvider;
        private Provider<elrilin.tripkit.validbookingcount.usecase.ValidBookingCountApi> validBookingCountApiProvider;
        private Provider<elrilin.tripkit.validbookingcount.domain.ValidBookingCountRepository> validBookingCountRepositoryProvider;
        private Provider<com.ixtevik.android.tripplanner.main.MainPreferences> mainPreferencesProvider;
        private Provider<elrilin.tripkit.account.domain.AccountRepository> accountRepositoryProvider;
        private Provider<elrilin.tripkit.account.domain.AccountSession> accountSessionProvider;
        private Provider<com.ixtevik.android.tripplanner.main.MainViewModel> mainViewModelProvider;
        private final elrilin.tripkit.validbookingcount.data.ValidBookingCountDataModule validBookingCountDataModule =
                new elrilin.tripkit.validbookingcount.data.ValidBookingCountDataModule();
        private final com.ixtevik.android.tripplanner.main.MainModule mainModule =
                new com.ixtevik.android.tripplanner.main.MainModule();

        private MainComponentImpl() {
            initialize();
        }

        private elrilin.tripkit.validbookingcount.usecase.ValidBookingCountApi validBookingCountApi() {
            // The OkHttpClient comes from calling the module method directly, not from
            // okHttpClientProvider, so any scoping on that provider does not apply to this path.
            return elrilin.tripkit.validbookingcount.data.ValidBookingCountDataModule_ProvideValidBookingCountApiFactory.provideValidBookingCountApi(
                    validBookingCountDataModule,
                    HttpClientModule_ProvideOkHttpClientFactory.provideOkHttpClient(AppComponentImpl.this.httpClientModule),
                    AppComponentImpl.this.contextProvider.get());
        }

        private elrilin.tripkit.validbookingcount.domain.GetValidBookingCount getValidBookingCount() {
            return new elrilin.tripkit.validbookingcount.domain.GetValidBookingCount(validBookingCountApi());
        }

        /**
         * A new counter is built on every call, so MainActivity and MyBookingsPreference each get
         * their own. validBookingCountApi() runs twice here, once inside getValidBookingCount(),
         * so the counter and its use case hold separate API objects.
         */
        private com.ixtevik.android.tripplanner.mybookings.MyBookingsCounter myBookingsCounter() {
            // The Lazy defers building the repository until the counter first calls get(), then
            // keeps that one instance. Each call here makes a new Lazy, so two counters never
            // share a repository.
            return new com.ixtevik.android.tripplanner.mybookings.MyBookingsCounter(
                    DoubleCheck.lazy(validBookingCountRepositoryProvider), getValidBookingCount(), validBookingCountApi());
        }

        // Builds the providers that are handed out lazily or as scoped singletons.
        private void initialize() {
            // Unscoped: each get() on validBookingCountRepositoryProvider creates a new
            // UserKeyRepository over the shared user key store.
            userKeyRepositoryProvider = elrilin.tripkit.account.domain.UserKeyRepository_Factory.create(
                    AppComponentImpl.this.userKeyStoreProvider);
            // This path reads okHttpClientProvider, unlike validBookingCountApi(), which calls the
            // module method.
            validBookingCountApiProvider = elrilin.tripkit.validbookingcount.data.ValidBookingCountDataModule_ProvideValidBookingCountApiFactory.create(
                    validBookingCountDataModule, AppComponentImpl.this.okHttpClientProvider, AppComponentImpl.this.contextProvider);
            validBookingCountRepositoryProvider = elrilin.tripkit.validbookingcount.domain.ValidBookingCountRepository_Factory.create(
                    userKeyRepositoryProvider, validBookingCountApiProvider);
            mainPreferencesProvider = com.ixtevik.android.tripplanner.main.MainModule_ProvideMainPreferencesFactory.create(
                    mainModule, AppComponentImpl.this.contextProvider);
            accountRepositoryProvider = elrilin.tripkit.account.domain.AccountRepository_Factory.create(
                    AppComponentImpl.this.accountApiProvider);
            // The session is unscoped. It is only read through the scoped mainViewModelProvider,
            // so in practice one session exists per MainViewModel.
            accountSessionProvider = elrilin.tripkit.account.domain.AccountSession_Factory.create(
                    AppComponentImpl.this.userKeyStoreProvider, accountRepositoryProvider);
            // This is the only provider in this component wrapped in DoubleCheck.provider. Every
            // MainActivity injected through the same MainComponentImpl gets the same
            // MainViewModel, while the other providers here return a new object on each get().
            mainViewModelProvider = DoubleCheck.provider(com.ixtevik.android.tripplanner.main.MainViewModel_Factory.create(
                    mainPreferencesProvider, accountSessionProvider));
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        @Override
        public void inject(MyBookingsPreference preference) {
            injectMyBookingsPreference(preference);
        }

        private MainActivity injectMainActivity(MainActivity activity) {
            com.ixtevik.android.tripplanner.main.MainActivity_MembersInjector.injectEventBus(activity,
                    AppComponentImpl.this.eventBusProvider.get());
            com.ixtevik.android.tripplanner.main.MainActivity_MembersInjector.injectMyBookingsCounter(activity,
                    myBookingsCounter());
            com.ixtevik.android.tripplanner.main.MainActivity_MembersInjector.injectViewModel(activity,
                    mainViewModelProvider.get());
            com.ixtevik.android.tripplanner.main.MainActivity_MembersInjector.injectEventTracker(activity,
                    AppComponentImpl.this.eventTrackerProvider.get());
            return activity;
        }

        private MyBookingsPreference injectMyBookingsPreference(MyBookingsPreference preference) {
            com.ixtevik.android.tripplanner.mybookings.MyBookingsPreference_MembersInjector.injectMyBookingsCounter(preference,
                    myBookingsCounter());
            return preference;
        }
    }

    /**
     * Static nested class, so it needs no outer instance. Every create() call builds all modules
     * afresh, which gives each component its own module state.
     */
    private static final class AppComponentFactory implements AppComponent.Factory {
        @Override
        public AppComponent create(BaseApp app) {
            // The app is the only input that is checked. A null app throws NullPointerException
            // before any module is built.
            Preconditions.checkNotNull(app);
            return new AppComponentImpl(new AppModule(), new elrilin.tripgo.data.tripkit.TripKitModule(),
                    new com.ixtevik.android.tripplanner.picasso.PicassoModule(), new ShortcutsModule(),
                    new com.elrilin.android.tripkit.booking.BookingModule(), new RoutingServiceModule(),
                    new TripKitClientModule(),
                    new com.ixtevik.android.tripplanner.analytics.AnalyticsModule(), new HttpClientModule(),
                    new com.ixtevik.android.tripplanner.favorites.FavoritesModule(),
                    new com.ixtevik.android.tripplanner.analytics.TrackingModule(),
                    new com.ixtevik.android.tripplanner.analytics.AnalyticsConfigModule(),
                    new com.ixtevik.android.tripplanner.module.OnboardingModule(),
                    new com.ixtevik.android.tripplanner.settings.SettingsModule(),
                    new elrilin.tripkit.account.data.AccountDataModule(),
                    new elrilin.tripgo.data.api.ApiModule(), new elrilin.tripgo.data.location.LocationModule(),
                    new elrilin.tripgo.settings.data.SettingsDataModule(),
                    new elrilin.tripgo.settings.data.WalkingSpeedSettingsModule(),
                    new elrilin.tripgo.settings.data.TransferTimeSettingsModule(),
                    new com.ixtevik.android.tripplanner.transport.TransportModeFilterModule(),
                    new elrilin.tripgo.data.modeprefs.TransitModeModule(),
                    new elrilin.tripgo.settings.data.ConfigModule(),
                    new com.ixtevik.android.tripplanner.settings.PreferencesModule(),
                    new elrilin.tripgo.data.api.AvailabilityModule(), new elrilin.tripgo.data.api.ErrorHandlerModule(),
                    new elrilin.tripgo.data.location.LocationClientModule(),
                    new elrilin.tripgo.data.modeprefs.ModeInclusionModule(), new elrilin.tripgo.data.modeprefs.ModeMinimizedModule(),
                    new elrilin.tripgo.data.routes.RoutesModule(),
                    new elrilin.tripgo.data.realtime.RealtimeModule(), new elrilin.tripgo.data.events.EventPreferencesModule(),
                    new com.ixtevik.android.tripplanner.timetable.data.TimetableModule(), app);
        }
    }
}
