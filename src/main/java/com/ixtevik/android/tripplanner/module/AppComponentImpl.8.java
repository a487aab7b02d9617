package com.ixtevik.android.tripplanner.module;
import android.content.Context;
import android.content.res.Resources;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.feedback.SaveUrlFetcher;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.settings.PrioritiesActivity;
import com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragment;
import com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivity;
import com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragment;
import com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import elrilin.tripgo.data.waypoints.WaypointsApi;

/**
 * Dagger component that holds the application's providers and creates its subcomponents.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<elrilin.tripgo.errors.ErrorListener> tripGoApiProvider;
  private Provider<com.squareup.otto.Bus> eventBus;
  private Provider<BaseApp> applicationProvider;
  private Provider<Context> contextProvider;
  private Provider<com.google.gson.Gson> gsonProvider;
  private Provider<com.ixtevik.android.tripplanner.favorites.DefaultHomeAndWorkProvider> favoritesProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<com.squareup.picasso.Picasso> picassoProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<elrilin.tripgo.trips.TripGroupRepository> notificationManager;
  private Provider<elrilin.tripkit.account.factory.AccountLoader> accountLoaderProvider;
  private Provider<elrilin.tripkit.account.factory.AccountRepository> accountRepositoryProvider;
  private Provider<com.ixtevik.android.tripplanner.data.DataBackend> dataGateway;
  private Provider<elrilin.tripkit.account.factory.AccountClient> accountClient;
  private Provider<elrilin.tripgo.favorites.FavoriteTripRepository> geoCoder;
  private Provider<com.ixtevik.android.tripplanner.favorites.FavoritesSyncer> favoritesSyncer;
  private Provider<elrilin.maps.MapSnapshotter> eventLogger;
  private Provider<elrilin.tripgo.booking.BookingManager> bookingManager;
  private Provider<elrilin.tripgo.schedulers.SchedulerProvider> accountProvider;
  private Provider<elrilin.tripkit.booking.BookingStore> bookingManager2;
  private Provider<elrilin.tripgo.trips.ExcludedStopsStore> alertsHelper;
  private Provider<com.ixtevik.android.tripplanner.analytics.EventTrackerFactory> analyticsProvider2;
  private Provider<elrilin.tripgo.onboarding2.EventTracker> calendarProvider;
  private Provider<com.elrilin.android.tripkit.TripPreferences> alertsProvider;
  private Provider<com.elrilin.android.tripkit.booking.BookingService> bookingServiceProvider;
  private Provider<com.elrilin.android.tripkit.booking.AuthProviderStore> bookingManagerProvider;
  private Provider<com.ixtevik.android.tripplanner.view.DrawableStrategyProvider> viewFactory;
  /**
   * Module instances held for the whole component. Helpers that call module methods directly,
   * rather than through a provider, read these fields on each call.
   */
  private final AppModule appModule;
  private final TripKitModule bookingModule;
  private final com.ixtevik.android.tripplanner.settings.RepositoryModule preferencesModule;
  private final TripKitClientModule networkModule;
  private final elrilin.tripgo.data.routing.RoutingDataModule routingModule;
  private final com.ixtevik.android.tripplanner.settings.PreferencesModule settingsModule;
  private final elrilin.tripgo.data.settings.GeocoderAvailabilityProvider locationDataModule;
  private final elrilin.tripgo.data.settings.GeocoderErrorHandlerProvider accountModule;
  private final com.ixtevik.android.tripplanner.analytics.AnalyticsImplCaster analyticsModule;
  private final com.ixtevik.android.tripplanner.favorites.FavoriteStoreProvider favoritesModule;
  private final elrilin.tripgo.data.modeprefs.ModeMinimizedModule geocodingSourceModule;
  private final elrilin.tripgo.data.modeprefs.ModeInclusionModule dataGatewayModule;
  private final com.elrilin.android.tripkit.booking.BookingModule tripKitBookingModule;
  private final elrilin.tripkit.account.data.AccountDataModule accountModule2;
  private final elrilin.tripgo.agenda.config.AgendaConfigModule agendaConfigModule;
  private final elrilin.tripgo.agenda.config.AgendaSettingsModule agendaSettingsModule;
  private final OnboardingModule alternativesModule;

  /**
   * Inner (non-static) class. It reaches the outer component's providers through
   * AppComponentImpl.this, so it can exist only alongside an AppComponentImpl.
   */
  private final class AlarmScheduleServiceSubcomponentImpl
      implements AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent {
    private AlarmScheduleServiceSubcomponentImpl(AlarmScheduleService service) {}

    @Override
    public void inject(AlarmScheduleService service) {
      injectAlarmScheduleService(service);
    }

    private AlarmScheduleService injectAlarmScheduleService(AlarmScheduleService service) {
      com.ixtevik.android.tripplanner.service.AlarmScheduleInjector.injectMapOverlay(service,
          AppComponentImpl.this.mapHelper.get());
      return service;
    }
  }

  private final class AlarmScheduleServiceSubcomponentBuilder
      implements AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent.Factory {
    @Override
    public AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent create(
        AlarmScheduleService service) {
      // Fails immediately on a null service instead of handing a subcomponent that would inject
      // nothing.
      Preconditions.checkNotNull(service);
      return new AlarmScheduleServiceSubcomponentImpl(service);
    }
  }

  private final class MyPersonalDataActivitySubcomponentBuilder
      implements AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivitySubcomponent create(
        MyPersonalDataActivity activity) {
      // Rejects a null activity before a subcomponent is built. Each create call builds a new
      // MapDataFactory, so no module state is shared between activities.
      Preconditions.checkNotNull(activity);
      return new MyPersonalDataActivitySubcomponentImpl(new elrilin.tripgo.data.mappref.MapDataFactory(), activity);
    }
  }

  private final class PrioritiesActivitySubcomponentBuilder
      implements AndroidBindingModule_PrioritiesActivity.PrioritiesActivitySubcomponent.Factory {
    @Override
    public AndroidBindingModule_PrioritiesActivity.PrioritiesActivitySubcomponent create(
        PrioritiesActivity activity) {
      // Rejects a null activity. A new UserBehaviorsModule is made per subcomponent.
      Preconditions.checkNotNull(activity);
      return new PrioritiesActivitySubcomponentImpl(
          new elrilin.tripgo.data.behaviors.UserBehaviorsModule(), activity);
    }
  }

  private final class HomeFragmentSubcomponentBuilder
      implements AndroidBindingModule_HomeFragment.HomeFragmentSubcomponent.Factory {
    @Override
    public AndroidBindingModule_HomeFragment.HomeFragmentSubcomponent create(HomeFragment fragment) {
      // Rejects a null fragment. The geocoder, geocoding API and routing prefs modules are created
      // fresh for each HomeFragment subcomponent.
      Preconditions.checkNotNull(fragment);
      return new HomeFragmentSubcomponentImpl(new elrilin.tripgo.data.geocoding.GeocoderModule(),
          new elrilin.tripgo.data.geocoding.GeocodingApiModule(), new RoutingPrefsModule(), fragment);
    }
  }

  /** Provides the dependencies of the trip result screens. */
  private final class TripDetailsComponentImpl
      implements com.ixtevik.android.tripplanner.trip.details.TripResultInjector {
    private Provider<com.ixtevik.android.tripplanner.creditsources.DataProvidersViewModel> creditSourcesProvider;
    private Provider<SaveUrlFetcher> saveUrlFetcherProvider;
    private Provider<com.ixtevik.android.tripplanner.feedback.FeedbackFormUseCase> feedbackSenderProvider;
    private Provider<com.ixtevik.android.tripplanner.feedback.ShareIntentBuilder> feedbackPresenterProvider;
    private Provider<elrilin.tripgo.trips.SelectedTripGroupRepository> tripRepositoryProvider;
    private Provider<elrilin.tripgo.trips.TripGroupSelectionStore> tripSettingsProvider;
    private Provider<com.ixtevik.android.tripplanner.map.MapStyle> mapStyleProvider;
    private Provider<com.ixtevik.android.tripplanner.map.MapLayoutInflater> mapPresenterProvider;
    private Provider<com.ixtevik.android.tripplanner.map.MapLayer> mapLayerProvider;
    private Provider<com.ixtevik.android.tripplanner.map.MapMarker> mapMarkerProvider;
    private Provider<com.ixtevik.android.tripplanner.tripresult.TripPolylineBuilder> tripResultPresenterProvider;
    private Provider<elrilin.tripgo.trips.DisplayTripProvider> routingServiceProvider;
    private Provider<elrilin.tripgo.trips.SegmentCameraPositions> tripSearchProvider;
    private Provider<elrilin.tripkit.account.factory.AccountUpdate> accountUpdateProvider;
    private Provider<elrilin.tripkit.account.factory.AccountLogin> accountLoginProvider;
    private Provider<com.ixtevik.android.tripplanner.quickbooking.QuickBookingPresenter> quickBookingPresenterProvider;
    private Provider<com.ixtevik.android.tripplanner.quickbooking.QuickBookingRequest> quickBookingRequestProvider;
    private Provider<com.ixtevik.android.tripplanner.quickbooking.QuickBookingCallback> quickBookingCallbackProvider;
    private Provider<com.ixtevik.android.tripplanner.trip.details.viewmodel.BookingHelper> tripDetailsActionProvider;
    private Provider<com.ixtevik.android.tripplanner.trip.details.viewmodel.RoutingSyncer> tripDetailsMenuProvider;
    private Provider<com.ixtevik.android.tripplanner.trip.details.viewmodel.RoutingViewModel> tripDetailsPresenterProvider;
    private final com.ixtevik.android.tripplanner.trip.details.TripDetailsModule tripDetailsModule;
    private final elrilin.tripgo.data.agenda.SkedgoifyTripsDatabaseFactory agendaModule;
    private final elrilin.tripgo.data.mappref.MapDataFactory commonDataModule;
    private final elrilin.tripgo.data.tripprogress.UpdateProgressRepositoryProvider progressModule;
    private final elrilin.tripgo.data.waypoints.WaypointsModule waypointsModule;

    /**
     * Each component gets its own data-module instances next to the given TripDetailsModule. All
     * final fields are set before initialize(module) runs, because the helper methods below read
     * them.
     */
    private TripDetailsComponentImpl(com.ixtevik.android.tripplanner.trip.details.TripDetailsModule module) {
      tripDetailsModule = module;
      agendaModule = new elrilin.tripgo.data.agenda.SkedgoifyTripsDatabaseFactory();
      commonDataModule = new elrilin.tripgo.data.mappref.MapDataFactory();
      progressModule = new elrilin.tripgo.data.tripprogress.UpdateProgressRepositoryProvider();
      waypointsModule = new elrilin.tripgo.data.waypoints.WaypointsModule();
      initialize(module);
    }

    private com.elrilin.android.tripgo.view.PanelHintAnimator tripDetailsView() {
      return com.ixtevik.android.tripplanner.trip.details.ActionViewProvider.providePanelHintAnimator(
          tripDetailsModule, AppComponentImpl.this.contextProvider.get());
    }

    private elrilin.tripgo.agenda.SkedgoifyTripsRepository createAgendaRepository() {
      return elrilin.tripgo.data.agenda.AgendaStoreFactory.provideSkedgoifyTripsRepository(
          agendaModule, AppComponentImpl.this.database());
    }

    /**
     * Built again on every call. The Clock and the agenda repository are created fresh, and the
     * context, trip repository and scheduler come from providers.
     */
    private com.ixtevik.android.tripplanner.tripresult.AgendaViewModel tripResultPresenter() {
      return new com.ixtevik.android.tripplanner.tripresult.AgendaViewModel(
          AppComponentImpl.this.contextProvider.get(), tripRepositoryProvider.get(),
          AppComponentImpl.this.notificationManager.get(), new elrilin.tripgo.w.Clock(),
          createAgendaRepository(), AppComponentImpl.this.accountProvider.get());
    }

    private com.ixtevik.android.tripplanner.tripresult.calendar.CalendarEventIntentFactory tripResultAdapter() {
      return new com.ixtevik.android.tripplanner.tripresult.calendar.CalendarEventIntentFactory(
          AppComponentImpl.this.contextProvider.get());
    }

    /**
     * Goes through the module methods directly rather than okHttpClientProvider and gsonProvider.
     * Each call asks the modules again instead of using those providers. saveUrlFetcherProvider in
     * initialize uses the providers, so the two paths can hand out different SaveUrlFetcher
     * objects.
     */
    private SaveUrlFetcher saveUrlFetcher() {
      return com.ixtevik.android.tripplanner.trip.details.SaveUrlFetcherProvider.provideSaveUrlFetcher(
          tripDetailsModule,
          TripKitClientModule_OkHttpClientFactory.provideOkHttpClient(AppComponentImpl.this.networkModule),
          com.ixtevik.android.tripplanner.module.AppModule_GsonFactory.provideGson(AppComponentImpl.this.appModule));
    }

    private com.ixtevik.android.tripplanner.tripresult.calendar.AddToCalendarInteractor tripResultController() {
      return new com.ixtevik.android.tripplanner.tripresult.calendar.AddToCalendarInteractor(
          tripResultAdapter(), saveUrlFetcher());
    }

    private com.ixtevik.android.tripplanner.tripresult.favourite.FavouriteTripPresenter tripResultNavigator() {
      return new com.ixtevik.android.tripplanner.tripresult.favourite.FavouriteTripPresenter(
          AppComponentImpl.this.contextProvider.get(), AppComponentImpl.this.geoCoder.get(),
          tripRepositoryProvider.get());
    }

    private elrilin.tripgo.cameracache.LastCameraPositionRepository settingsStore() {
      return elrilin.tripgo.data.map.MapDataFactory_ProvideSettingsStoreFactory.provideSettingsStore(
          commonDataModule, AppComponentImpl.this.contextProvider.get());
    }

    /**
     * Builds a new LastCameraRegionProvider on each call, over a fresh settings store from
     * commonDataModule and the current context.
     */
    private elrilin.tripgo.settings.LastCameraRegionProvider createLastCameraRegionProvider() {
      return new elrilin.tripgo.settings.LastCameraRegionProvider(settingsStore(),
          TripKitModule_TripKitConfigFactory.provideTripKitConfig(AppComponentImpl.this.bookingModule));
    }

    /**
     * The TripKit config is read through the bookingModule field, not a provider. Favorites
     * preferences and store come from the outer component on each call.
     */
    private elrilin.tripgo.repository.TransportModePreferencesByRegion defaultHomeAndWorkProvider() {
      return new elrilin.tripgo.repository.TransportModePreferencesByRegion(
          TripKitModule_TripKitConfigFactory.provideTripKitConfig(AppComponentImpl.this.bookingModule),
          AppComponentImpl.this.createFavoritesPreferences(), AppComponentImpl.this.createFavoritesStore());
    }

    private com.ixtevik.android.tripplanner.tripgroups.TripGroupPresenter priorityPresenter() {
      return new com.ixtevik.android.tripplanner.tripgroups.TripGroupPresenter(
          AppComponentImpl.this.notificationManager.get(),
          com.elrilin.android.tripgo.deeplink.PresenterFactory.create(), createLastCameraRegionProvider(),
          defaultHomeAndWorkProvider());
    }

    private elrilin.tripgo.analytics.AnalyticsTracker tripAnalytics() {
      return new elrilin.tripgo.analytics.AnalyticsTracker(AppComponentImpl.this.createStatsRepository());
    }

    private elrilin.tripgo.trips.TripSourceTracker tripsApi() {
      return new elrilin.tripgo.trips.TripSourceTracker(AppComponentImpl.this.calendarProvider.get());
    }

    private elrilin.tripgo.upload.WorkSubmitter tripProgressApi() {
      return elrilin.tripgo.data.tripprogress.TripProgressApiFactory.provideWorkSubmitter(progressModule,
          com.ixtevik.android.tripplanner.module.AppModule_GsonFactory.provideGson(AppComponentImpl.this.appModule),
          TripKitClientModule_OkHttpClientFactory.provideOkHttpClient(AppComponentImpl.this.networkModule));
    }

    /**
     * tripFetcher(), tripProgressApi() and createStatsRepository() are evaluated in argument order
     * on each call. A new TripProgressRunner is produced every time.
     */
    private elrilin.tripgo.progress.TripProgressRunner tripProgressManager() {
      return new elrilin.tripgo.progress.TripProgressRunner(AppComponentImpl.this.tripFetcher(),
          tripProgressApi(), AppComponentImpl.this.createStatsRepository());
    }

    private elrilin.tripgo.trips.DisplayTripProvider routingService() {
      return new elrilin.tripgo.trips.DisplayTripProvider(tripRepositoryProvider.get());
    }

    private WaypointsApi waypointsApi() {
      return elrilin.tripgo.data.waypoints.WaypointsApiFactory.provideWaypointsApi(waypointsModule,
          TripKitClientModule_OkHttpClientFactory.provideOkHttpClient(AppComponentImpl.this.networkModule));
    }

    private elrilin.tripgo.waypoint.WaypointRouter waypointsRepository() {
      return elrilin.tripgo.data.waypoints.WaypointsRepositoryFactory.provideWaypointRouter(waypointsModule,
          AppComponentImpl.this.provideResources(),
          com.ixtevik.android.tripplanner.module.AppModule_GsonFactory.provideGson(AppComponentImpl.this.appModule),
          waypointsApi());
    }

    /**
     * waypointsRepository() builds a new WaypointsApi each time through waypointsApi(), so each
     * TripSelectionRepository gets its own router and API object.
     */
    private elrilin.tripgo.trips.TripSelectionRepository locationRepository() {
      return new elrilin.tripgo.trips.TripSelectionRepository(waypointsRepository(),
          AppComponentImpl.this.geoCoder.get(), AppComponentImpl.this.notificationManager.get(),
          AppComponentImpl.this.createSettingsController());
    }

    /**
     * Builds the whole presenter graph on each call: TripGroupPresenter, analytics, progress
     * runner and TripSelectionRepository. Only tripRepositoryProvider and tripSettingsProvider
     * return shared instances.
     */
    private com.ixtevik.android.tripplanner.tripresult.TripResultViewModel tripDetailsPresenter() {
      return new com.ixtevik.android.tripplanner.tripresult.TripResultViewModel(priorityPresenter(),
          tripAnalytics(), AppComponentImpl.this.createAnalyticsRepository(),
          new elrilin.tripgo.analytics.AnalyticsSession(), tripsApi(), AppComponentImpl.this.tripGoApiProvider.get(),
          AppComponentImpl.this.calendarProvider.get(), tripProgressManager(), tripRepositoryProvider.get(),
          routingService(), tripSettingsProvider.get(),
          com.ixtevik.android.tripplanner.trip.details.TripSettingsProvider_ProvideTripProviderFactory.provideTripProvider(
              tripDetailsModule),
          AppComponentImpl.this.accountProvider.get(), locationRepository());
    }

    private com.ixtevik.android.tripplanner.tripresult.StopMarkerFactory tripResultMapHelper() {
      return new com.ixtevik.android.tripplanner.tripresult.StopMarkerFactory(
          AppComponentImpl.this.contextProvider.get());
    }

    private com.ixtevik.android.tripplanner.tripresult.RealtimeAlertMarkerFactory tripResultSummary() {
      return new com.ixtevik.android.tripplanner.tripresult.RealtimeAlertMarkerFactory(
          AppComponentImpl.this.contextProvider.get());
    }

    /**
     * Builds a new TripResultDisplay on each call. In injectSingleResultMapFragment it runs twice:
     * once inside tripResultAdapterView() via SegmentMarkerFactory, and once for setMapState. The
     * marker mapper and the map state hold two distinct instances.
     */
    private com.ixtevik.android.tripplanner.tripresult.TripResultDisplay tripResultDisplay() {
      return new com.ixtevik.android.tripplanner.tripresult.TripResultDisplay(
          AppComponentImpl.this.provideResources(),
          com.ixtevik.android.tripplanner.trip.details.FragmentProvider.provideFragment(tripDetailsModule),
          AppComponentImpl.this.viewHelper());
    }

    private com.ixtevik.android.tripplanner.tripresult.SegmentMarkerFactory tripResultRenderer() {
      return new com.ixtevik.android.tripplanner.tripresult.SegmentMarkerFactory(
          AppComponentImpl.this.contextProvider.get(), tripResultDisplay());
    }

    private com.ixtevik.android.tripplanner.tripresult.SegmentMarkerMapper tripResultAdapterView() {
      return new com.ixtevik.android.tripplanner.tripresult.SegmentMarkerMapper(tripResultRenderer());
    }

    /**
     * Both Lazy wrappers defer creation until CameraController first calls get(), and then reuse
     * that value. routingService() builds a fresh DisplayTripProvider over the shared repository.
     */
    private com.ixtevik.android.tripplanner.tripresult.CameraController tripResultControls() {
      return new com.ixtevik.android.tripplanner.tripresult.CameraController(
          DoubleCheck.lazy(AppComponentImpl.this.bookingManager2),
          DoubleCheck.lazy(elrilin.tripgo.trips.SingletonFactory.create()), routingService(),
          tripSearchProvider.get(), new com.ixtevik.android.tripplanner.tripresult.SegmentCameraUpdater(),
          AppComponentImpl.this.accountProvider.get());
    }

    private com.ixtevik.android.tripplanner.trip.details.factory.UberBookingHelper uberBookingPresenter() {
      return new com.ixtevik.android.tripplanner.trip.details.factory.UberBookingHelper(
          AppComponentImpl.this.uberBookingRepository());
    }

    private com.ixtevik.android.tripplanner.tripresult.TripDetailsLoader loader() {
      return new com.ixtevik.android.tripplanner.tripresult.TripDetailsLoader(
          AppComponentImpl.this.notificationManager.get(), AppComponentImpl.this.tripGoApiProvider.get(),
          tripSettingsProvider.get(),
          TripKitModule_RegionServiceFactory.provideRegionService(AppComponentImpl.this.bookingModule));
    }

    private com.ixtevik.android.tripplanner.trip.details.factory.TripRouteLoader controller() {
      return new com.ixtevik.android.tripplanner.trip.details.factory.TripRouteLoader(
          AppComponentImpl.this.contextProvider.get(), AppComponentImpl.this.notificationManager.get(),
          TripKitModule_TripKitConfigFactory.provideTripKitConfig(AppComponentImpl.this.bookingModule),
          AppComponentImpl.this.provideTripGoService());
    }

    /**
     * The first two arguments are passed as Providers, not instances. TripSegmentsViewModel can
     * create a new RoutingViewModel or DataProvidersViewModel on each get(). The remaining
     * dependencies are built once, at injection.
     */
    private com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentsViewModel tripSegmentPresenter() {
      return new com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentsViewModel(
          tripDetailsPresenterProvider, creditSourcesProvider, uberBookingPresenter(),
          DoubleCheck.lazy(AppComponentImpl.this.calendarProvider), loader(),
          AppComponentImpl.this.notificationManager.get(), controller());
    }

    /**
     * Order matters here. Each create(...) receives a field's current value, and a provider field
     * is null until it is assigned. So every provider must be set before any line that passes it
     * on. Examples: saveUrlFetcherProvider before both feedback providers; tripRepositoryProvider,
     * then routingServiceProvider, then tripSearchProvider; accountUpdateProvider, then
     * accountLoginProvider, then quickBookingPresenterProvider. Moving a line above its inputs
     * would hand a factory null.
     */
    private void initialize(com.ixtevik.android.tripplanner.trip.details.TripDetailsModule module) {
      saveUrlFetcherProvider = com.ixtevik.android.tripplanner.trip.details.SaveUrlFetcherProvider.create(
          module, AppComponentImpl.this.okHttpClientProvider, AppComponentImpl.this.gsonProvider);
      feedbackSenderProvider = com.ixtevik.android.tripplanner.feedback.FeedbackFormUseCase_Factory.create(
          AppComponentImpl.this.contextProvider, saveUrlFetcherProvider, AppComponentImpl.this.eventLogger);
      feedbackPresenterProvider =
          com.ixtevik.android.tripplanner.feedback.ShareIntentBuilderFactory.create(saveUrlFetcherProvider);
      // DoubleCheck.provider memoizes the first result for the life of this component. Every
      // screen injected through the same TripDetailsComponentImpl therefore sees one
      // SelectedTripGroupRepository, while a new component starts with a fresh one.
      tripRepositoryProvider = DoubleCheck.provider(
          com.ixtevik.android.tripplanner.trip.details.TripInteractorProvider.create(module,
              AppComponentImpl.this.notificationManager));
      // Held once per component like the repository above, so loader() and tripDetailsPresenter()
      // share one TripGroupSelectionStore.
      tripSettingsProvider = DoubleCheck.provider(
          com.ixtevik.android.tripplanner.trip.details.TripGroupSelectionStoreProvider.create(module));
      mapStyleProvider =
          com.ixtevik.android.tripplanner.map.MapStyle_Factory.create(AppComponentImpl.this.resourcesProvider);
      mapPresenterProvider = com.ixtevik.android.tripplanner.map.MapLayoutInflater_Factory.create(
          AppComponentImpl.this.contextProvider, mapStyleProvider);
      mapLayerProvider = com.ixtevik.android.tripplanner.map.MapLayer_Factory.create(
          AppComponentImpl.this.resourcesProvider, AppComponentImpl.this.picassoProvider);
      mapMarkerProvider = com.ixtevik.android.tripplanner.map.MapMarker_Factory.create(
          AppComponentImpl.this.resourcesProvider, AppComponentImpl.this.picassoProvider);
      tripResultPresenterProvider = com.ixtevik.android.tripplanner.tripresult.TripPolylineBuilder_Factory.create(
          elrilin.tripkit.a2brouting.SegmentMapperFactory.create(),
          elrilin.tripkit.a2brouting.RoutingMapperFactory.create());
      // Not memoized, so each get() builds a new DisplayTripProvider. They all wrap the single
      // scoped tripRepositoryProvider instance.
      routingServiceProvider = elrilin.tripgo.trips.DisplayTripFactory.create(tripRepositoryProvider);
      // Memoized per component. CameraController and RoutingViewModel both pull from this
      // provider, so they share one SegmentCameraPositions.
      tripSearchProvider = DoubleCheck.provider(
          com.ixtevik.android.tripplanner.trip.details.SegmentCameraPositionsProvider.create(module,
              routingServiceProvider));
      accountUpdateProvider =
          elrilin.tripkit.account.factory.AccountUpdate_Factory.create(AppComponentImpl.this.accountClient);
      accountLoginProvider = elrilin.tripkit.account.factory.AccountLogin_Factory.create(
          AppComponentImpl.this.accountLoaderProvider, accountUpdateProvider);
      quickBookingPresenterProvider =
          com.ixtevik.android.tripplanner.quickbooking.QuickBookingPresenter_Factory.create(
              AppComponentImpl.this.resourcesProvider, AppComponentImpl.this.bookingServiceProvider,
              AppComponentImpl.this.accountLoaderProvider, accountLoginProvider,
              AppComponentImpl.this.tripGoApiProvider, AppComponentImpl.this.bookingManagerProvider);
      // Memoized per component. Every QuickBookingCallback built from quickBookingCallbackProvider
      // receives the same QuickBookingRequest.
      quickBookingRequestProvider = DoubleCheck.provider(
          com.ixtevik.android.tripplanner.quickbooking.QuickBookingRequest_Factory.create(
              AppComponentImpl.this.calendarProvider));
      quickBookingCallbackProvider =
          com.ixtevik.android.tripplanner.quickbooking.QuickBookingCallback_Factory.create(
              AppComponentImpl.this.bookingManagerProvider, quickBookingRequestProvider);
      tripDetailsActionProvider =
          com.ixtevik.android.tripplanner.trip.details.viewmodel.BookingHelper_Factory.create(
              AppComponentImpl.this.contextProvider);
      tripDetailsMenuProvider =
          com.ixtevik.android.tripplanner.trip.details.viewmodel.RoutingSyncer_Factory.create(
              AppComponentImpl.this.contextProvider);
      // This provider is not memoized. Every get() by TripSegmentsViewModel builds a new
      // RoutingViewModel, with new QuickBookingPresenter, QuickBookingCallback, BookingHelper and
      // RoutingSyncer instances. Only the request and camera positions are shared.
      tripDetailsPresenterProvider =
          com.ixtevik.android.tripplanner.trip.details.viewmodel.RoutingViewModel_Factory.create(
              AppComponentImpl.this.contextProvider, quickBookingPresenterProvider, quickBookingCallbackProvider,
              tripDetailsActionProvider,
              com.ixtevik.android.tripplanner.trip.details.viewmodel.SegmentActionsMapper_Factory.create(),
              AppComponentImpl.this.alertsHelper, tripSearchProvider, AppComponentImpl.this.alertsProvider,
              AppComponentImpl.this.eventBus, AppComponentImpl.this.viewFactory, tripDetailsMenuProvider,
              com.ixtevik.android.tripplanner.trip.details.viewmodel.TimeFormatter_Factory.create());
      creditSourcesProvider =
          com.ixtevik.android.tripplanner.creditsources.DataProvidersViewModel_Factory.create(
              AppComponentImpl.this.contextProvider, AppComponentImpl.this.calendarProvider);
    }

    /**
     * All four inject methods draw on this component's memoized providers. Screens injected
     * through the same instance therefore share the selected trip group, selection store, camera
     * positions and quick-booking request.
     */
    @Override
    public void inject(SingleTripResultActivity activity) {
      injectSingleTripResultActivity(activity);
    }

    @Override
    public void inject(TripResultPagerFragment fragment) {
      injectTripResultPagerFragment(fragment);
    }

    @Override
    public void inject(SingleResultMapFragment fragment) {
      injectSingleResultMapFragment(fragment);
    }

    @Override
    public void inject(TripSegmentListFragment fragment) {
      injectTripSegmentListFragment(fragment);
    }

    /**
     * Each setter assigns one dependency to the activity and returns nothing. The unscoped helpers
     * called here run once per injection, so reinjecting the same activity builds new objects.
     */
    private SingleTripResultActivity injectSingleTripResultActivity(SingleTripResultActivity activity) {
      com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setAnalytics(activity,
          AppComponentImpl.this.tripGoApiProvider.get());
      com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setBus(activity,
          AppComponentImpl.this.eventBus.get());
      com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setTripDetailsView(activity,
          tripDetailsView());
      // The activity receives the Provider itself. Since feedbackSenderProvider is not memoized,
      // each get() it makes yields a new FeedbackFormUseCase.
      com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setFeedbackSender(activity,
          feedbackSenderProvider);
      com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setFeedbackGateProvider(activity,
          feedbackPresenterProvider);
      com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setAgendaViewModel(activity,
          tripResultPresenter());
      com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setAddToCalendarInteractor(
          activity, tripResultController());
      com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setFavouriteTripPresenter(
          activity, tripResultNavigator());
      com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivityInjector.setBookingStore(activity,
          AppComponentImpl.this.bookingManager.get());
      return activity;
    }

    private TripResultPagerFragment injectTripResultPagerFragment(TripResultPagerFragment fragment) {
      com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragmentInjector.injectBus(fragment,
          AppComponentImpl.this.eventBus.get());
      com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragmentInjector.injectTripPagerAdapter(fragment,
          tripDetailsPresenter());
      com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragmentInjector.injectAnalytics(fragment,
          AppComponentImpl.this.tripGoApiProvider.get());
      return fragment;
    }

    /**
     * The first three setters fill fields declared on the location-aware map fragment base. The
     * rest fill SingleResultMapFragment's own fields. Both groups must run for the fragment to be
     * fully injected.
     */
    private SingleResultMapFragment injectSingleResultMapFragment(SingleResultMapFragment fragment) {
      com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragmentInjector.injectLocationObservable(
          fragment, AppComponentImpl.this.locationHelper());
      com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragmentInjector.injectErrorReporter(fragment,
          AppComponentImpl.this.tripGoApiProvider.get());
      com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragmentInjector.injectBus(fragment,
          AppComponentImpl.this.eventBus.get());
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setBus(fragment,
          AppComponentImpl.this.eventBus.get());
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setPresenter(fragment,
          tripResultMapHelper());
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setController(fragment,
          tripResultSummary());
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setPicasso(fragment,
          AppComponentImpl.this.picassoProvider.get());
      // Map tools and map settings come straight from tripDetailsModule, without a provider in
      // between, on every injection.
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setMapTools(fragment,
          com.ixtevik.android.tripplanner.trip.details.TripRepositoryProvider.provideMapTools(tripDetailsModule));
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setMapSettings(fragment,
          com.ixtevik.android.tripplanner.trip.details.TripPresenterProvider.provideMapSettings(tripDetailsModule));
      // Each DoubleCheck.lazy call wraps the provider in a new Lazy that builds its value on first
      // get() and then keeps it. The underlying map providers are not memoized, so separate Lazy
      // objects yield separate instances.
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setMapLayoutInflater(fragment,
          DoubleCheck.lazy(mapPresenterProvider));
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setLayerProvider(fragment,
          DoubleCheck.lazy(mapLayerProvider));
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setMarkerProvider(fragment,
          DoubleCheck.lazy(mapMarkerProvider));
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setMarkerMapper(fragment,
          tripResultAdapterView());
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setRouteProvider(fragment,
          DoubleCheck.lazy(tripResultPresenterProvider));
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setCameraController(fragment,
          tripResultControls());
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setErrorListener(fragment,
          AppComponentImpl.this.tripGoApiProvider.get());
      // This is a second TripResultDisplay, not the one reachable through the marker mapper set
      // above.
      com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragmentInjector.setMapState(fragment,
          tripResultDisplay());
      return fragment;
    }

    /**
     * The view model is built at injection time, so a TripSegmentListFragment receives a
     * TripSegmentsViewModel tied to this component's shared trip group.
     */
    private TripSegmentListFragment injectTripSegmentListFragment(TripSegmentListFragment fragment) {
      com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragmentInjector.injectBus(fragment,
          AppComponentImpl.this.eventBus.get());
      com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragmentInjector.injectErrorListener(fragment,
          AppComponentImpl.this.tripGoApiProvider.get());
      com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragmentInjector.setViewModel(fragment,
          tripSegmentPresenter());
      return fragment;
    }
  }
}
