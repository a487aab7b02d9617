package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import com.ixtevik.android.tripplanner.analytics.AnalyticsModule;
import com.ixtevik.android.tripplanner.cities.CityPickerFragment;
import com.ixtevik.android.tripplanner.cities.CityPickerMembersInjector;
import com.ixtevik.android.tripplanner.cities.CityPickerPresenter;
import com.ixtevik.android.tripplanner.cities.CityViewModelFactory;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity_MembersInjector;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverViewModel;
import com.ixtevik.android.tripplanner.commonintents.LocationResolver;
import com.ixtevik.android.tripplanner.core.DaggerActivityInjector;
import com.ixtevik.android.tripplanner.core.DaggerFragmentInjector;
import com.ixtevik.android.tripplanner.creditsources.CreditSourceFactory;
import com.ixtevik.android.tripplanner.creditsources.CreditSourcesHelper;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity_MembersInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersInjector;
import com.ixtevik.android.tripplanner.favorites.FavoritesDao;
import com.ixtevik.android.tripplanner.favorites.FavoritesRepository;
import com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragment;
import com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragment_MembersInjector;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;
import com.ixtevik.android.tripplanner.receiver.AlarmReceiver;
import com.ixtevik.android.tripplanner.receiver.AlarmReceiverComponent;
import com.ixtevik.android.tripplanner.receiver.AlarmReceiverMembersInjector;
import com.ixtevik.android.tripplanner.receiver.AlarmScheduler;
import com.ixtevik.android.tripplanner.receiver.RealTimeCheckHandler;
import com.ixtevik.android.tripplanner.receiver.SegmentAlarmHandler;
import com.ixtevik.android.tripplanner.receiver.TimetableAlarmHandler;
import com.ixtevik.android.tripplanner.receiver.TripStartNotifier;
import com.ixtevik.android.tripplanner.search.SearchErrorViewModel;
import com.ixtevik.android.tripplanner.search.SearchLocationFragment;
import com.ixtevik.android.tripplanner.search.SearchLocationFragment_MembersInjector;
import com.ixtevik.android.tripplanner.search.SearchLocationModelProvider_ProvideModelFactory;
import com.ixtevik.android.tripplanner.search.SearchTaskCaster;
import com.ixtevik.android.tripplanner.service.AlarmScheduleInjector;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.settings.PreferencesModule;
import com.ixtevik.android.tripplanner.settings.SettingsModule;
import com.ixtevik.android.tripplanner.shortcut.FavoriteShortcutLoader;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutComponent;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutCreator;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutCreatorInjector;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutDispatchActivity;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutDispatchActivityInjector;
import com.ixtevik.android.tripplanner.geocoding.DefaultSuggestionAggregator;
import com.ixtevik.android.tripplanner.geocoding.FavoriteSuggestionProvider;
import com.ixtevik.android.tripplanner.suggestions.FavoriteSuggestionProviderFactory_Factory;
import com.ixtevik.android.tripplanner.suggestions.GeocoderFactory_Factory;
import com.ixtevik.android.tripplanner.geocoding.GeocoderSuggestionProvider;
import com.ixtevik.android.tripplanner.suggestions.GeocoderSuggestionProviderFactory_Factory;
import com.ixtevik.android.tripplanner.geocoding.GoogleSuggestionProvider;
import com.ixtevik.android.tripplanner.suggestions.GoogleSuggestionProviderFactory_Factory;
import com.ixtevik.android.tripplanner.geocoding.LocalSuggestionProvider;
import com.ixtevik.android.tripplanner.suggestions.LocalSuggestionProviderFactory_Factory;
import com.ixtevik.android.tripplanner.geocoding.RegionFilter;
import com.ixtevik.android.tripplanner.geocoding.SearchDependencies;
import com.ixtevik.android.tripplanner.geocoding.SearchLocationState;
import com.ixtevik.android.tripplanner.geocoding.SuggestionLoader;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import javax.inject.Provider;
import elrilin.tripgo.account.AccountService;
import elrilin.tripgo.api.TripGoApi;
import elrilin.tripgo.common.CommonService;
import elrilin.tripgo.data.gateway.DataGatewayModule;
import elrilin.tripgo.data.geocoding.GeocoderModule;
import elrilin.tripgo.data.geocoding.GeocodingApi;
import elrilin.tripgo.data.geocoding.GeocodingApiFactory_Factory;
import elrilin.tripgo.data.geocoding.GeocodingApiModule;
import elrilin.tripgo.data.geocoding.GeocodingHelperFactory_Factory;
import elrilin.tripgo.data.geocoding.GeocodingRepositoryFactory_Factory;
import elrilin.tripgo.data.geocoding.GoogleMapsGeocoder;
import elrilin.tripgo.data.geocoding.RegionBoundsFormatter;
import elrilin.tripgo.data.geocoding.TripKitGeocoderFactory_Factory;
import elrilin.tripgo.data.geocoding.TripKitLocatorFactory_Factory;
import elrilin.tripgo.data.location.LocationCacheModule;
import elrilin.tripgo.data.location.LocationDataModule;
import elrilin.tripgo.data.prefs.OnboardingPrefsProvider;
import elrilin.tripgo.data.onboarding.ProvidePreferencesFactory_Factory;
import elrilin.tripgo.data.onboarding.ProvideUserFactory_Factory;
import elrilin.tripgo.data.prefs.SelectedCityFactory;
import elrilin.tripgo.data.mappref.MapDataFactory;
import elrilin.tripgo.data.places.PlacesModule;
import elrilin.tripgo.data.places.PlacesModule_ProvideFactory;
import com.ixtevik.android.tripplanner.settings.RepositoryModule;
import elrilin.tripgo.data.tripplanner.RoutingLocationCacheFactory;
import elrilin.tripgo.data.tripplanner.RoutingLocationPrefs;
import elrilin.tripgo.data.tripplanner.RoutingLocationRepositoryImpl;
import elrilin.tripgo.data.tripplanner.StopLocationDaoFactory_Factory;
import elrilin.tripgo.onboarding.TransportModeSelector;
import elrilin.tripgo.places.PlacesApi;
import elrilin.tripgo.routing.RoutingLocationRepository;
import elrilin.tripgo.routing.TripReverseGeocoder;
import elrilin.tripgo.routing.TripViewFactory_Factory;
import elrilin.tripgo.time.CalendarFactory;
import elrilin.tripkit.geocoding.Geocoder;
import elrilin.tripkit.geocoding.ReverseGeocoder;
import com.elrilin.android.tripkit.RegionService;

/**
 * Root component for the app. Its provider fields hold app-wide bindings, and every inner injector
 * reads them from the enclosing instance. An inner injector therefore only works while this object
 * is fully set up.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * These provider fields are not final. They must be assigned before any inner injector is
     * built, because CommonIntentsResolverActivityInjector and SearchLocationFragmentInjector pass
     * them to factory create() calls inside their constructors.
     */
    private Provider<TripGoApi> tripGoApiProvider;

    private Provider<com.squareup.otto.Bus> eventBus;

    private Provider<Context> contextProvider;

    private Provider<com.google.gson.Gson> gsonProvider;

    private Provider<FavoritesDao> favoritesDaoProvider;

    private Provider<FavoritesRepository> favoritesRepositoryProvider;

    private Provider<com.squareup.picasso.Picasso> picassoProvider;

    private Provider<CommonService> commonServiceProvider;

    private Provider<AccountService> accountProvider;

    private Provider<com.google.android.gms.analytics.Tracker> analyticsTrackerProvider;

    private Provider<CalendarFactory> calendarProvider;

    private Provider<RegionService> regionServiceProvider;

    /**
     * Module instances used directly through proxy calls such as
     * AppConfigFactory_Factory.proxyProvide(bookingModule). Those calls bypass the provider
     * fields, so each call yields whatever the module method returns at that moment.
     */
    private final AppModule appModule;

    private final BookingModule bookingModule;

    private final SettingsModule settingsModule;

    private final TripKitModule tripKitModule;

    private final RepositoryModule repositoryModule;

    private final PreferencesModule preferencesModule;

    private final LocationDataModule locationDataModule;

    private final LocationCacheModule locationCacheModule;

    private final AnalyticsModule analyticsModule;

    private final DataGatewayModule dataGatewayModule;

    private final class AlarmScheduleServiceSubcomponent implements AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent {

        /**
         * The service argument is not stored. It is only needed so create() can reject a null
         * instance.
         */
        private AlarmScheduleServiceSubcomponent(AlarmScheduleService service) {
        }

        @Override
        public void inject(AlarmScheduleService service) {
            injectService(service);
        }

        private AlarmScheduleService injectService(AlarmScheduleService instance) {
            // mapHelper is read on every inject call, so each service injection gets the value
            // current at that time.
            AlarmScheduleInjector.injectMapOverlay(instance, mapHelper.get());
            return instance;
        }
    }

    private final class AlarmScheduleServiceSubcomponentBuilder implements AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent.Factory {

        @Override
        public AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent create(AlarmScheduleService instance) {
            // Fails fast with a NullPointerException before a subcomponent exists. A null service
            // is rejected here and never reaches inject.
            Preconditions.checkNotNull(instance);
            return new AlarmScheduleServiceSubcomponent(instance);
        }
    }

    private final class MyPersonalDataActivitySubcomponentBuilder implements AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivitySubcomponent.Factory {

        @Override
        public AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivitySubcomponent create(MyPersonalDataActivity instance) {
            Preconditions.checkNotNull(instance);
            // A new MapDataFactory is created for each activity instance, so nothing from it is
            // shared between activities.
            return new MyPersonalDataActivitySubcomponent(new MapDataFactory(), instance);
        }
    }

    private final class HomeFragmentSubcomponentBuilder implements AndroidBindingModule_HomeFragment.HomeFragmentSubcomponent.Factory {

        @Override
        public AndroidBindingModule_HomeFragment.HomeFragmentSubcomponent create(HomeFragment instance) {
            Preconditions.checkNotNull(instance);
            // Each HomeFragment gets its own module instances. Nothing built from them is shared
            // between fragments.
            return new HomeFragmentSubcomponent(new GeocoderModule(), new GeocodingApiModule(), new RoutingPrefsModule(), instance);
        }
    }

    private final class DataProvidersActivityInjector implements DataProvidersInjector {

        private CreditSourcesHelper createCreditSourcesHelper() {
            // A new CreditSourcesHelper is built on every injection. It wraps whatever
            // CreditSourceFactory.getInstance() returns.
            return new CreditSourcesHelper(CreditSourceFactory.getInstance());
        }

        @Override
        public void inject(DataProvidersActivity activity) {
            injectActivity(activity);
        }

        private DataProvidersActivity injectActivity(DataProvidersActivity instance) {
            DataProvidersActivity_MembersInjector.injectProvider(instance, createCreditSourcesHelper());
            return instance;
        }
    }

    /**
     * Keeps the MapViewModule it was created with. A new map renderer is made from that module on
     * each inject call.
     */
    private final class DisplayLocationMapFragmentInjector implements DisplayLocationMapComponent {

        private final MapViewModule displayLocationModule;

        private DisplayLocationMapFragmentInjector(MapViewModule displayLocationModule) {
            this.displayLocationModule = displayLocationModule;
        }

        @Override
        public void inject(DisplayLocationMapFragment fragment) {
            injectDisplayLocationMapFragment(fragment);
        }

        private DisplayLocationMapFragment injectDisplayLocationMapFragment(DisplayLocationMapFragment instance) {
            // provideMapRenderer is called here rather than cached, so injecting the same fragment
            // twice gives it a second renderer.
            DisplayLocationMapFragment_MembersInjector.injectMapController(instance, MapRendererFactory.provideMapRenderer(displayLocationModule));
            return instance;
        }
    }

    private final class CityPickerFragmentInjector implements AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent {

        /**
         * The fragment argument is not kept. Only the prefs provider and the city factory are
         * needed to build the presenter later.
         */
        private CityPickerFragmentInjector(OnboardingPrefsProvider onboardingPrefsProvider, SelectedCityFactory selectedCityFactory, CityPickerFragment fragment) {
            this.onboardingPrefsProvider = onboardingPrefsProvider;
            this.selectedCityFactory = selectedCityFactory;
        }

        private DispatchingAndroidInjector<Fragment> childFragmentInjector() {
            // Built anew on each call. The second map is empty, so only the entries from
            // createInjectorMap() can be dispatched.
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(createInjectorMap(), Collections.emptyMap());
        }

        private SharedPreferences createSharedPreferences() {
            // The context is fetched from the app-level provider on each call. No
            // SharedPreferences instance is cached in this injector.
            return ProvidePreferencesFactory_Factory.proxyProvidePreferences(onboardingPrefsProvider, contextProvider.get());
        }

        private TransportModeSelector createTransportModeSelector() {
            // Needs SharedPreferences first, so every selector triggers its own preferences
            // lookup.
            return ProvideUserFactory_Factory.proxyProvideUser(selectedCityFactory, createSharedPreferences());
        }

        private CityPickerPresenter createCityPickerPresenter() {
            // Not scoped. Each injection creates a new presenter, a new transport mode selector
            // and a new app config lookup.
            return new CityPickerPresenter(AppConfigFactory_Factory.proxyProvide(bookingModule), CityViewModelFactory.getInstance(), createTransportModeSelector());
        }

        private final OnboardingPrefsProvider onboardingPrefsProvider;

        private final SelectedCityFactory selectedCityFactory;

        @Override
        public void inject(CityPickerFragment instance) {
            injectCityPickerFragment(instance);
        }

        private CityPickerFragment injectCityPickerFragment(CityPickerFragment instance) {
            // Both members are replaced on every inject call. Injecting the same fragment again
            // discards the previous presenter.
            DaggerFragmentInjector.injectChildFragmentInjector(instance, childFragmentInjector());
            CityPickerMembersInjector.injectPresenter(instance, createCityPickerPresenter());
            return instance;
        }
    }

    private final class CityPickerFragmentSubcomponentBuilder implements AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent.Factory {

        @Override
        public AndroidBindingModule_CityPickerFragment.CityPickerFragmentSubcomponent create(CityPickerFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CityPickerFragmentInjector(new OnboardingPrefsProvider(), new SelectedCityFactory(), instance);
        }
    }

    private final class CommonIntentsResolverActivityInjector implements AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent {

        /**
         * The two module fields are final and used by the create* helpers after construction.
         * initialize receives the modules as arguments, so it does not depend on these assignments
         * having run first.
         */
        private CommonIntentsResolverActivityInjector(RoutingPrefsModule routingPrefsModule, GeocoderModule geocoderModule, GeocodingApiModule geocodingApiModule, CommonIntentsResolverActivity activity) {
            this.geocodingApiModule = geocodingApiModule;
            this.geocoderModule = geocoderModule;
            initialize(routingPrefsModule, geocoderModule, geocodingApiModule, activity);
        }

        private DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(createInjectorMap(), Collections.emptyMap());
        }

        private DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(createInjectorMap(), Collections.emptyMap());
        }

        private GeocodingApi createGeocodingApi() {
            // Gson comes from appModule through the proxy call, not from gsonProvider. The two are
            // separate lookups.
            return GeocodingApiFactory_Factory.proxyProvide(geocodingApiModule, GsonFactory_ProvideGsonFactory.proxyProvideGson(appModule));
        }

        private GoogleMapsGeocoder createGoogleMapsGeocoder() {
            // Every call constructs a new geocoder with its own GeocodingApi and
            // RegionBoundsFormatter.
            return new GoogleMapsGeocoder(contextProvider.get(), createGeocodingApi(), new RegionBoundsFormatter());
        }

        private ReverseGeocoder createLocator() {
            return TripKitLocatorFactory_Factory.proxyProvide(geocoderModule, contextProvider.get(), createGoogleMapsGeocoder());
        }

        private Geocoder createGeocoder() {
            return TripKitGeocoderFactory_Factory.proxyProvide(geocoderModule, createGoogleMapsGeocoder());
        }

        private LocationResolver createLocationResolver() {
            // createLocator and createGeocoder each build their own GoogleMapsGeocoder. One
            // resolver therefore holds two independent geocoder chains, and two GeocodingApi
            // instances.
            return new LocationResolver(createLocator(), createGeocoder());
        }

        private CommonIntentsResolverViewModel createCommonIntentsPresenter() {
            // Uses this injector's own routingLocationRepositoryProvider, which is cached for the
            // life of this injector. A new activity gets a new injector, so the repository is per
            // activity, not app-wide.
            return new CommonIntentsResolverViewModel(createLocationResolver(), accountProvider.get(), tripGoApiProvider.get(), routingLocationRepositoryProvider.get(), calendarProvider.get());
        }

        /**
         * Order matters. Each provider is built from the ones assigned above it. Moving a line up
         * would pass a still-null field into create(), and that would only fail when get() is
         * first called.
         */
        private void initialize(RoutingPrefsModule routingPrefsModule, final GeocoderModule geocoderModule, final GeocodingApiModule geocodingApiModule, CommonIntentsResolverActivity activity) {
            this.sharedPreferencesProvider = SharedPreferencesFactory.create(routingPrefsModule, contextProvider);
            this.routingLocationCacheProvider = RoutingLocationCacheFactory.create(gsonProvider, sharedPreferencesProvider);
            this.geocodingApiProvider = GeocodingApiFactory_Factory.create(geocodingApiModule, gsonProvider);
            this.geocoderProvider = GeocodingRepositoryFactory_Factory.create(contextProvider, geocodingApiProvider, GeocodingHelperFactory_Factory.create());
            this.reverseGeocoderProvider = TripKitLocatorFactory_Factory.create(geocoderModule, contextProvider, geocoderProvider);
            this.tripReverseGeocoderProvider = TripViewFactory_Factory.create(reverseGeocoderProvider, tripGoApiProvider);
            this.routingLocationRepositoryImplProvider = StopLocationDaoFactory_Factory.create(accountProvider, tripGoApiProvider, routingLocationCacheProvider, tripReverseGeocoderProvider);
            // DoubleCheck makes the repository a single instance for this injector. The first
            // get() builds it and later calls return the same object. The raw cast bridges
            // RoutingLocationRepositoryImpl to the RoutingLocationRepository field type.
            this.routingLocationRepositoryProvider = DoubleCheck.provider((Provider) routingLocationRepositoryImplProvider);
        }

        private Provider<SharedPreferences> sharedPreferencesProvider;

        private Provider<RoutingLocationPrefs> routingLocationCacheProvider;

        private Provider<GeocodingApi> geocodingApiProvider;

        private Provider<GoogleMapsGeocoder> geocoderProvider;

        private Provider<ReverseGeocoder> reverseGeocoderProvider;

        private Provider<TripReverseGeocoder> tripReverseGeocoderProvider;

        private Provider<RoutingLocationRepositoryImpl> routingLocationRepositoryImplProvider;

        private Provider<RoutingLocationRepository> routingLocationRepositoryProvider;

        private final GeocodingApiModule geocodingApiModule;

        private final GeocoderModule geocoderModule;

        @Override
        public void inject(CommonIntentsResolverActivity instance) {
            injectCommonIntentsResolverActivity(instance);
        }

        private CommonIntentsResolverActivity injectCommonIntentsResolverActivity(CommonIntentsResolverActivity instance) {
            // Both fragment injectors are set before the view model. Each call builds fresh
            // injectors from createInjectorMap().
            DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjector());
            DaggerActivityInjector.injectFragmentInjector(instance, frameworkFragmentInjector());
            CommonIntentsResolverActivity_MembersInjector.injectFactory(instance, createCommonIntentsPresenter());
            CommonIntentsResolverActivity_MembersInjector.injectAnalytics(instance, tripGoApiProvider.get());
            return instance;
        }
    }

    private final class CommonIntentsResolverActivityBuilder implements AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent.Factory {

        @Override
        public AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent create(CommonIntentsResolverActivity instance) {
            Preconditions.checkNotNull(instance);
            // New modules per activity. Combined with DoubleCheck in initialize, this gives each
            // activity its own routing location repository.
            return new CommonIntentsResolverActivityInjector(new RoutingPrefsModule(), new GeocoderModule(), new GeocodingApiModule(), instance);
        }
    }

    private final class SearchLocationFragmentInjector implements AndroidBindingModule_SearchLocationFragment.SearchLocationFragmentSubcomponent {

        /**
         * The fragment argument is not stored. Only the places module and the task caster are
         * needed later.
         */
        private SearchLocationFragmentInjector(PlacesModule placesModule, SearchTaskCaster searchTaskCaster, SearchLocationFragment fragment) {
            this.placesModule = placesModule;
            this.searchTaskCaster = searchTaskCaster;
            initialize(placesModule, searchTaskCaster, fragment);
        }

        private DispatchingAndroidInjector<Fragment> childFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(createInjectorMap(), Collections.emptyMap());
        }

        private PlacesApi createPlacesApi() {
            return PlacesModule_ProvideFactory.proxyProvide(placesModule, contextProvider.get());
        }

        private RegionFilter createRegionFilter() {
            return new RegionFilter(AppConfigFactory_Factory.proxyProvide(bookingModule));
        }

        private SearchDependencies createSearchDependencies() {
            // The suggestion provider fields are passed as raw Provider, so their type parameters
            // are not checked here. They are not wrapped in DoubleCheck, so results are not cached
            // by this injector.
            return new SearchDependencies(createRegionFilter(), (Provider) favoriteSuggestionProvider, (Provider) localSuggestionProvider, (Provider) googleSuggestionProvider, (Provider) geocoderSuggestionProvider, createTripCache(), new DefaultSuggestionAggregator());
        }

        private SuggestionLoader createSuggestionLoader() {
            // A new SearchDependencies, and with it a new RegionFilter and
            // DefaultSuggestionAggregator, is built for every loader.
            return SearchLocationModelProvider_ProvideModelFactory.proxyProvideModel(searchTaskCaster, createSearchDependencies());
        }

        private SearchErrorViewModel createSearchErrorViewModel() {
            return new SearchErrorViewModel(contextProvider.get());
        }

        private SearchLocationState createSearchLocationState() {
            // createPlacesApi() calls the module directly. This PlacesApi is separate from the one
            // reached through placesApiProvider by googleSuggestionProvider.
            return new SearchLocationState(contextProvider.get(), AppConfigFactory_Factory.proxyProvide(bookingModule), eventBus.get(), calendarProvider.get(), createPlacesApi(), createSuggestionLoader(), tripGoApiProvider.get(), picassoProvider.get(), accountProvider.get(), createSearchErrorViewModel());
        }

        /**
         * placesApiProvider must be assigned before googleSuggestionProvider, which is created
         * from it. The other three providers depend only on app-level fields.
         */
        private void initialize(final PlacesModule placesModule, final SearchTaskCaster searchTaskCaster, SearchLocationFragment fragment) {
            this.favoriteSuggestionProvider = FavoriteSuggestionProviderFactory_Factory.create(favoritesRepositoryProvider, tripGoApiProvider, accountProvider);
            this.localSuggestionProvider = LocalSuggestionProviderFactory_Factory.create(accountProvider);
            this.placesApiProvider = PlacesModule_ProvideFactory.create(placesModule, contextProvider);
            this.googleSuggestionProvider = GoogleSuggestionProviderFactory_Factory.create(placesApiProvider);
            this.geocoderSuggestionProvider = GeocoderSuggestionProviderFactory_Factory.create(GeocoderFactory_Factory.create());
        }

        private Provider<FavoriteSuggestionProvider> favoriteSuggestionProvider;

        private Provider<LocalSuggestionProvider> localSuggestionProvider;

        private Provider<PlacesApi> placesApiProvider;

        private Provider<GoogleSuggestionProvider> googleSuggestionProvider;

        private Provider<GeocoderSuggestionProvider> geocoderSuggestionProvider;

        private final PlacesModule placesModule;

        private final SearchTaskCaster searchTaskCaster;

        @Override
        public void inject(SearchLocationFragment instance) {
            injectSearchLocationFragment(instance);
        }

        private SearchLocationFragment injectSearchLocationFragment(SearchLocationFragment instance) {
            DaggerFragmentInjector.injectChildFragmentInjector(instance, childFragmentInjector());
            // The state is built first, then the shared app-level members. Each inject replaces
            // the state with a freshly built one.
            SearchLocationFragment_MembersInjector.injectState(instance, createSearchLocationState());
            SearchLocationFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
            SearchLocationFragment_MembersInjector.injectBus(instance, eventBus.get());
            SearchLocationFragment_MembersInjector.injectScheduler(instance, tripGoApiProvider.get());
            return instance;
        }
    }

    private final class SearchLocationFragmentBuilder implements AndroidBindingModule_SearchLocationFragment.SearchLocationFragmentSubcomponent.Factory {

        @Override
        public AndroidBindingModule_SearchLocationFragment.SearchLocationFragmentSubcomponent create(SearchLocationFragment instance) {
            Preconditions.checkNotNull(instance);
            // Each fragment instance gets its own PlacesModule and SearchTaskCaster, so suggestion
            // loading is not shared between fragments.
            return new SearchLocationFragmentInjector(new PlacesModule(), new SearchTaskCaster(), instance);
        }
    }

    private final class QuickShortcutInjector implements QuickShortcutComponent {

        private FavoriteShortcutLoader createFavoriteShortcutLoader() {
            // A new loader per injection. The favorites repository and calendar come from the
            // app-level providers.
            return new FavoriteShortcutLoader(favoritesRepositoryProvider.get(), calendarProvider.get());
        }

        @Override
        public void inject(QuickShortcutDispatchActivity activity) {
            injectQuickShortcutDispatchActivity(activity);
        }

        @Override
        public void inject(QuickShortcutCreator quickShortcutCreator) {
            injectQuickShortcutCreator(quickShortcutCreator);
        }

        private QuickShortcutDispatchActivity injectQuickShortcutDispatchActivity(QuickShortcutDispatchActivity instance) {
            QuickShortcutDispatchActivityInjector.injectDispatchFavorites(instance, createFavoriteShortcutLoader());
            QuickShortcutDispatchActivityInjector.injectDispatchErrorHandler(instance, tripGoApiProvider.get());
            return instance;
        }

        private QuickShortcutCreator injectQuickShortcutCreator(QuickShortcutCreator instance) {
            QuickShortcutCreatorInjector.injectFavorites(instance, favoritesRepositoryProvider.get());
            QuickShortcutCreatorInjector.injectErrorHandler(instance, tripGoApiProvider.get());
            return instance;
        }
    }

    private final class AlarmReceiverInjector implements AlarmReceiverComponent {

        private TripStartNotifier createTripStartNotifier() {
            // provideSharedPreferences() is called separately by this notifier and both alarm
            // handlers, three calls per injection.
            return new TripStartNotifier(contextProvider.get(), provideSharedPreferences());
        }

        private AlarmScheduler createAlarmScheduler() {
            return new AlarmScheduler(contextProvider.get());
        }

        private SegmentAlarmHandler createSegmentAlarmHandler() {
            return new SegmentAlarmHandler(contextProvider.get(), provideSharedPreferences());
        }

        private TimetableAlarmHandler createTimetableAlarmHandler() {
            return new TimetableAlarmHandler(contextProvider.get(), provideSharedPreferences());
        }

        private RealTimeCheckHandler createRealTimeCheckHandler() {
            return new RealTimeCheckHandler(contextProvider.get());
        }

        @Override
        public void inject(AlarmReceiver receiver) {
            injectAlarmReceiver(receiver);
        }

        /**
         * Every injection builds five new objects. Nothing is kept between receiver instances, so
         * state carried across alarms must live in the context or in preferences.
         */
        private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
            AlarmReceiverMembersInjector.injectTripRepository(instance, createTripStartNotifier());
            AlarmReceiverMembersInjector.injectNotifier(instance, createAlarmScheduler());
            AlarmReceiverMembersInjector.injectScheduler(instance, createSegmentAlarmHandler());
            AlarmReceiverMembersInjector.injectPreferences(instance, createTimetableAlarmHandler());
            AlarmReceiverMembersInjector.injectClock(instance, createRealTimeCheckHandler());
            return instance;
        }
    }
}
