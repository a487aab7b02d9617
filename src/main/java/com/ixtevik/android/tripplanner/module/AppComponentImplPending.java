package com.ixtevik.android.tripplanner.module;

import android.content.ContentResolver;
import com.ixtevik.android.tripplanner.agenda2.RequestingPermission;
import elrilin.tripgo.calendar.EventLocationRepository;
import elrilin.tripgo.eventdetails.EventDetailsLoader;
import elrilin.tripgo.eventinclusion.EventIncludedChecker;
import elrilin.tripgo.eventinclusion.EventIncludedRepository;
import elrilin.tripgo.eventinclusion.EventIncludedUpdater;
import com.ixtevik.android.tripplanner.account.MyAccountInjector;
import com.ixtevik.android.tripplanner.agenda2.AgendaFragmentInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersInjector;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerMembersInjector;
import com.ixtevik.android.tripplanner.event2.EventDetailsInjector;
import com.ixtevik.android.tripplanner.favorites.FavoriteComponent;
import com.ixtevik.android.tripplanner.fragment.SaveFavouriteFragment;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsInjector;
import com.ixtevik.android.tripplanner.provider.LocationsProviderInjector;
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProviderInjector;
import com.ixtevik.android.tripplanner.provider.ServiceStopsProviderInjector;
import com.ixtevik.android.tripplanner.provider.TripProviderInjector;
import com.ixtevik.android.tripplanner.provider.TimetableProviderInjector;
import com.ixtevik.android.tripplanner.receiver.AlarmReceiverInjector;
import com.ixtevik.android.tripplanner.settings.SettingsView;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutInjector;
import com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragmentComponent;
import com.ixtevik.android.tripplanner.trip.alternatives.UntouchableRecyclerView;
import com.ixtevik.android.tripplanner.trip.details.TripDetailsModule;
import com.ixtevik.android.tripplanner.tripresult.TripResultInjector;
import com.ixtevik.android.tripplanner.tripresult.TripResultListener;
import com.ixtevik.android.tripplanner.tripresult.TripResultModule;
import com.ixtevik.android.tripplanner.view.SummarySegmentView;
import elrilin.tripgo.data.agenda.AgendaModule;
import elrilin.tripgo.data.calendar.CalendarDataFactory;
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity;
import com.ixtevik.android.tripplanner.map.HomeFragment;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity;
import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;
import com.ixtevik.android.tripplanner.search.SearchLocationActivity;
import com.ixtevik.android.tripplanner.search.SearchLocationFragment;
import com.ixtevik.android.tripplanner.service.AlarmScheduleService;
import com.ixtevik.android.tripplanner.service.SingleHitRealTimeCheckService;
import com.ixtevik.android.tripplanner.core.DaggerFragmentInjector;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragment;
import com.ixtevik.android.tripplanner.timetable.data.DeparturesApi;
import com.elrilin.android.tripkit.booking.QuickBookingApi;
import com.elrilin.android.tripgo.common.NowProvider_Factory;
import com.elrilin.android.tripgo.common.TimeFormatter;
import com.elrilin.android.tripgo.deeplink.DeepLinkQueryProvider;
import com.elrilin.android.tripgo.deeplink.DeepLinkQueryProviderFactory;
import com.elrilin.android.tripkit.RegionService;
import com.elrilin.android.tripkit.booking.AuthApi;
import com.elrilin.android.tripkit.booking.AuthApiFactory;
import com.elrilin.android.tripkit.booking.AuthProviderStore;
import com.elrilin.android.tripkit.booking.BookingApiModule;
import com.elrilin.android.tripkit.booking.BookingRepositoryModule;
import com.elrilin.android.tripkit.booking.BookingServiceFactory;
import com.ixtevik.android.tripplanner.AppConfiguration;
import com.ixtevik.android.tripplanner.account.AccountActivityInjector;
import com.ixtevik.android.tripplanner.account.MyAccountActivity;
import com.ixtevik.android.tripplanner.activity.CustomBookingActivity;
import com.ixtevik.android.tripplanner.activity.CustomBookingActivityMembersInjector;
import com.ixtevik.android.tripplanner.activity.QrCodeViewerActivity;
import com.ixtevik.android.tripplanner.activity.QrCodeViewerActivityInjector;
import com.ixtevik.android.tripplanner.adapter.CachingArrowInfoWindowAdapter;
import com.ixtevik.android.tripplanner.agenda2.AgendaCalendarSourceFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaCalendarSync;
import com.ixtevik.android.tripplanner.agenda2.AgendaCalendarSyncFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaDefaultsFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaFragment;
import com.ixtevik.android.tripplanner.agenda2.AgendaFragmentMembersInjector;
import com.ixtevik.android.tripplanner.agenda2.AgendaPrefsModule;
import com.ixtevik.android.tripplanner.agenda2.AgendaPresenter;
import com.ixtevik.android.tripplanner.agenda2.AgendaRouteRequester;
import com.ixtevik.android.tripplanner.agenda2.AgendaRouteRequesterFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaTripPlanner;
import com.ixtevik.android.tripplanner.agenda2.AgendaTripPlannerFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaTripUpdater;
import com.ixtevik.android.tripplanner.agenda2.AgendaTripUpdaterFactory;
import com.ixtevik.android.tripplanner.agenda2.AgendaViewModel;
import com.ixtevik.android.tripplanner.analytics.AppAnalytics;
import com.ixtevik.android.tripplanner.analytics.EventTrackerFactory;
import com.ixtevik.android.tripplanner.appindexingresolver.SavedTripResolver;
import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragment;
import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverFragmentInjector;
import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverViewModel;
import com.ixtevik.android.tripplanner.appindexingresolver.AppLinkRouter;
import com.ixtevik.android.tripplanner.appindexingresolver.UriDecoder;
import com.ixtevik.android.tripplanner.appindexingresolver.StopAppLinkResolver;
import com.ixtevik.android.tripplanner.appindexingresolver.StopFinderApiFactory;
import com.ixtevik.android.tripplanner.core.DaggerActivityInjector;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivityInjector;
import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.database.LocationsCacheEvictionScheduler;
import com.ixtevik.android.tripplanner.database.LocationsCacheEvictor;
import com.ixtevik.android.tripplanner.database.TripGoDatabase;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerFieldInjector;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerFragment;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlViewModel;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlViewModel_Factory;
import com.ixtevik.android.tripplanner.di.TripKitRepositoryProvider;
import com.ixtevik.android.tripplanner.di.TripKitServiceFactory;
import com.ixtevik.android.tripplanner.distance.LocationDistanceFormatter;
import com.ixtevik.android.tripplanner.event2.EventDetailsActivity;
import com.ixtevik.android.tripplanner.event2.EventDetailsMembersInjector;
import com.ixtevik.android.tripplanner.event2.EventDetailsViewModel;
import com.ixtevik.android.tripplanner.events.TripGoEventDispatcher;
import com.ixtevik.android.tripplanner.favorites.FavoriteFragment;
import com.ixtevik.android.tripplanner.favorites.FavoritesRepository;
import com.ixtevik.android.tripplanner.favorites.SqliteFavoriteRepository;
import com.ixtevik.android.tripplanner.feedback.SaveUrlFetcher;
import com.ixtevik.android.tripplanner.feedback.ScreenshotFeedbackBuilder;
import com.ixtevik.android.tripplanner.feedback.ShareFactory;
import com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragment;
import com.ixtevik.android.tripplanner.fragment.FavouritesFragment;
import com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragmentInjector;
import com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment;
import com.ixtevik.android.tripplanner.fragment.TimetableFragment;
import com.ixtevik.android.tripplanner.fragment.TransportModeDetailsFragment;
import com.ixtevik.android.tripplanner.fragment.TransportModeDetailsFragmentInjector;
import com.ixtevik.android.tripplanner.geocoding.LocalSuggestionProvider;
import com.ixtevik.android.tripplanner.geocoding.SearchLocationState;
import com.ixtevik.android.tripplanner.launch.LaunchActivity;
import com.ixtevik.android.tripplanner.locationdetails.AppLinkResolver;
import com.ixtevik.android.tripplanner.locationdetails.LocationDetailsViewModel;
import com.ixtevik.android.tripplanner.locationdetails.ViewLocationFragment;
import com.ixtevik.android.tripplanner.locationdetails.ViewLocationFragmentSetters;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.ixtevik.android.tripplanner.map.HomeFragmentInjector;
import com.ixtevik.android.tripplanner.map.HomeMapFragment;
import com.ixtevik.android.tripplanner.map.HomeMapFragmentInjector;
import com.ixtevik.android.tripplanner.map.MapBoundsHelper;
import com.ixtevik.android.tripplanner.map.MapCameraHelper;
import com.ixtevik.android.tripplanner.map.MapLocationListener;
import com.ixtevik.android.tripplanner.map.MapPresenter;
import com.ixtevik.android.tripplanner.map.MapView;
import com.ixtevik.android.tripplanner.map.MapViewFactory;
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
import com.ixtevik.android.tripplanner.mapsupport.TripSegmentFilter;
import com.ixtevik.android.tripplanner.mybookings.BookedRouteStore;
import com.ixtevik.android.tripplanner.mybookings.BookedTripLoader;
import com.ixtevik.android.tripplanner.mybookings.BookingItemFormatter;
import com.ixtevik.android.tripplanner.mybookings.BookingMapper;
import com.ixtevik.android.tripplanner.mybookings.BookingsLocalSource;
import com.ixtevik.android.tripplanner.mybookings.BookingsRepository;
import com.ixtevik.android.tripplanner.mybookings.GetMyBookings;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsActivity;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsComponent;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsInteractor;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsModule;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsModule_BookedRouteStoreFactory;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsModule_BookedTripLoaderFactory;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsModule_LocalSourceFactory;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsViewModel;
import com.ixtevik.android.tripplanner.onboarding.HomeAndWorkFragment;
import com.ixtevik.android.tripplanner.onboarding.HomeAndWorkFragmentInjector;
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivityInjector;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel2;
import com.ixtevik.android.tripplanner.onboarding.OnboardingViewModel3;
import com.ixtevik.android.tripplanner.onboarding.PageFragmentFactory;
import com.ixtevik.android.tripplanner.onboarding.PagePositionUseCase;
import com.ixtevik.android.tripplanner.onboarding.TransportModesFragment;
import com.ixtevik.android.tripplanner.onboarding.TransportModesFragmentInjector;
import com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesFragment;
import com.ixtevik.android.tripplanner.privatevehicles.PrivateVehiclesInjector;
import com.ixtevik.android.tripplanner.privatevehicles.viewmodel.PrivateVehiclesViewModel;
import com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer;
import com.ixtevik.android.tripplanner.realtime.RealTimeChoreographerFactory;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModel;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelCreator;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelModule;
import com.ixtevik.android.tripplanner.receiver.AlarmReceiver;
import com.ixtevik.android.tripplanner.receiver.AlarmReceiverComponent;
import com.ixtevik.android.tripplanner.receiver.AlarmReceiverMembersInjector;
import com.ixtevik.android.tripplanner.receiver.AlarmScheduler;
import com.ixtevik.android.tripplanner.receiver.RealTimeCheckHandler;
import com.ixtevik.android.tripplanner.receiver.SegmentAlarmHandler;
import com.ixtevik.android.tripplanner.receiver.TimetableAlarmHandler;
import com.ixtevik.android.tripplanner.receiver.TripStartNotifier;
import com.ixtevik.android.tripplanner.routing.PerformRouting;
import com.ixtevik.android.tripplanner.routing.RoutePlanner;
import com.ixtevik.android.tripplanner.routing.RouteRepository;
import com.ixtevik.android.tripplanner.routing.RouteRepository_Factory;
import com.ixtevik.android.tripplanner.routing.TripProvider;
import com.ixtevik.android.tripplanner.routing.TripProvider_Factory;
import com.ixtevik.android.tripplanner.search.SearchErrorViewModel;
import com.ixtevik.android.tripplanner.search.SearchLocationModelProvider_ProvideModelFactory;
import com.ixtevik.android.tripplanner.search.SearchTaskCaster;
import com.ixtevik.android.tripplanner.service.NotificationService;
import com.ixtevik.android.tripplanner.service.TripRouteFetcher;
import com.ixtevik.android.tripplanner.service.TripRouteFetcherFactory;
import com.ixtevik.android.tripplanner.settings.DeveloperOptionsFragment;
import com.ixtevik.android.tripplanner.settings.DeveloperOptionsFragmentInjector;
import com.ixtevik.android.tripplanner.settings.DeveloperOptionsViewModel;
import com.ixtevik.android.tripplanner.settings.SettingsFragment;
import com.ixtevik.android.tripplanner.settings.SettingsFragmentInjector;
import com.ixtevik.android.tripplanner.settings.SettingsParentFragmentInjector;
import com.ixtevik.android.tripplanner.settings.SettingsPrefsModule;
import com.ixtevik.android.tripplanner.settings.WeekStartRegionHolder;
import com.ixtevik.android.tripplanner.settings.WeekStartSettingsFactory;
import com.ixtevik.android.tripplanner.shortcut.FavoriteShortcutLoader;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutComponent;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutCreator;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutCreatorInjector;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutDispatchActivity;
import com.ixtevik.android.tripplanner.shortcut.QuickShortcutDispatchActivityInjector;
import com.ixtevik.android.tripplanner.suggestions.FavoriteSuggestionProviderFactory_Factory;
import com.ixtevik.android.tripplanner.suggestions.GeocoderFactory_Factory;
import com.ixtevik.android.tripplanner.suggestions.GeocoderSuggestionProviderFactory_Factory;
import com.ixtevik.android.tripplanner.suggestions.GoogleSuggestionProviderFactory_Factory;
import com.ixtevik.android.tripplanner.suggestions.LocalSuggestionProviderFactory_Factory;
import com.ixtevik.android.tripplanner.transport.RegionSearchViewModel;
import com.ixtevik.android.tripplanner.transport.TransportModeSelectorActivity;
import com.ixtevik.android.tripplanner.transport.TransportModeSelectorInjector;
import com.ixtevik.android.tripplanner.transport.TransportModeViewModel;
import com.ixtevik.android.tripplanner.transport.TransportProviderFactory;
import com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragment;
import com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragmentSetters;
import com.ixtevik.android.tripplanner.trip.alternatives.TripAlternativesLoader;
import com.ixtevik.android.tripplanner.trip.alternatives.TripTitleViewModel;
import com.ixtevik.android.tripplanner.trip.alternatives.TripTitleViewModelFactory;
import com.ixtevik.android.tripplanner.trip.planning.TripResourceFormatter;
import com.ixtevik.android.tripplanner.trip.planning.TripViewModel;
import com.ixtevik.android.tripplanner.tripgo.WorkTimeModule;
import com.ixtevik.android.tripplanner.tripresult.SegmentsProvider;
import com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragment;
import com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivity;
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity;
import com.ixtevik.android.tripplanner.tripresult.TripResultAdapter;
import com.ixtevik.android.tripplanner.tripresult.TripResultComponent;
import com.ixtevik.android.tripplanner.tripresult.TripResultListFragment;
import com.ixtevik.android.tripplanner.tripresult.TripResultListFragment_MembersInjector;
import com.ixtevik.android.tripplanner.tripresult.TripResultModule_AdapterFactory;
import com.ixtevik.android.tripplanner.tripresult.TripResultModule_SharedPreferencesFactory;
import com.ixtevik.android.tripplanner.tripresult.TripResultModule_ViewModelFactory;
import com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragment;
import com.ixtevik.android.tripplanner.tripresult.TripResultsViewModel;
import com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragment;
import com.ixtevik.android.tripplanner.tripresult.WheelchairIconMapper;
import com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper;
import com.ixtevik.android.tripplanner.util.ScheduledStopLoader;
import com.ixtevik.android.tripplanner.util.ScheduledStopLoaderFactory;
import com.ixtevik.android.tripplanner.view.ServiceStopView;
import com.ixtevik.android.tripplanner.view.ServiceStopViewInjector;
import elrilin.calendarselector.CalendarPreferencesModule;
import elrilin.tripgo.account.AccountProvider;
import elrilin.tripgo.agenda.AgendaCalendarSource;
import elrilin.tripgo.agenda.AgendaConfig;
import elrilin.tripgo.agenda.AgendaFormatterFactory;
import elrilin.tripgo.agenda.AgendaGrouperFactory;
import elrilin.tripgo.agenda.AgendaHome;
import elrilin.tripgo.agenda.AgendaHomeFactory;
import elrilin.tripgo.agenda.AgendaSorterFactory;
import elrilin.tripgo.agenda.CalendarEventFilterFactory;
import elrilin.tripgo.agenda.GetAgenda;
import elrilin.tripgo.agenda.GetAgendaEvents;
import elrilin.tripgo.agenda.GetAgendaEventsFactory;
import elrilin.tripgo.agenda.GetAgendaFactory;
import elrilin.tripgo.agenda.GetAgendaItems;
import elrilin.tripgo.agenda.GetAgendaItemsFactory;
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
import elrilin.tripgo.agenda.di.FavoritesStoreModule;
import elrilin.tripgo.agenda.di.PrivateVehicleSourceFactory;
import elrilin.tripgo.agenda.di.SettingsSource;
import elrilin.tripgo.agenda.di.TransitModeFilterFactory;
import elrilin.tripgo.agenda.di.TripRouteSourceFactory;
import elrilin.tripgo.agenda.di.TripStoreModule;
import elrilin.tripgo.app.config.ConfigRepository;
import elrilin.tripgo.cameracache.CameraPositionTracker;
import elrilin.tripgo.clock.CurrentTimeFactory;
import elrilin.tripgo.common.CommonService;
import elrilin.tripgo.data.agenda.AgendaConfigFactory;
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
import elrilin.tripgo.data.geocoding.GeocodingRepository;
import elrilin.tripgo.data.geocoding.StorageLocationsFactory;
import elrilin.tripgo.data.location.LocationCacheModule;
import elrilin.tripgo.data.location.LocationDataModule;
import elrilin.tripgo.data.location.LocationProviderFactory;
import elrilin.tripgo.data.locations.LocationSources.LocationCache;
import elrilin.tripgo.data.locations.LocationSources.LocationHelper;
import elrilin.tripgo.data.locations.LocationSources.LocationSearch;
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepository;
import elrilin.tripgo.data.map.MapDataFactory_LastCameraPositionRepositoryFactory;
import elrilin.tripgo.data.modeprefs.ModeFilterModule;
import elrilin.tripgo.data.modeprefs.ModeInclusionRepositoryFactory;
import elrilin.tripgo.data.modeprefs.ModePrefsModule;
import elrilin.tripgo.data.modeprefs.TransitModeLocalSourceFactory;
import elrilin.tripgo.data.network.ServiceFactory;
import elrilin.tripgo.data.places.PlacesModule_ProvideFactory;
import elrilin.tripgo.data.realtime.RealtimeRepository;
import elrilin.tripgo.data.settings.SettingsStoreModule;
import elrilin.tripgo.data.source.DataSourceModule;
import elrilin.tripgo.data.sources.SourcesModule;
import elrilin.tripgo.data.stops.StopFinderRepositoryFactory;
import elrilin.tripgo.data.tripplanner.RoutingLocationRepositoryImpl;
import elrilin.tripgo.data.tripplanner.StopLocationDaoFactory;
import elrilin.tripgo.data.trips.TripGroupsDataModule;
import elrilin.tripgo.data.trips.TripsDataModule;
import elrilin.tripgo.data.userinfo.AnalyticsDependencyFactory;
import elrilin.tripgo.data.userinfo.UserInfoStoreFactory;
import elrilin.tripgo.eventinclusion.EventIncludedCheckerFactory;
import elrilin.tripgo.events.CalendarAccess;
import elrilin.tripgo.events.CalendarAccessFactory;
import elrilin.tripgo.events.CalendarSource;
import elrilin.tripgo.events.EventSource;
import elrilin.tripgo.location.LocationProvider;
import elrilin.tripgo.modes.TransportModePreferencesByRegion_Factory;
import elrilin.tripgo.onboarding.HomeAndWorkService;
import elrilin.tripgo.onboarding.LocationService;
import elrilin.tripgo.onboarding.ModesLoader;
import elrilin.tripgo.onboarding.OnboardingTripsService;
import elrilin.tripgo.onboarding.OnboardingUserProfile;
import elrilin.tripgo.onboarding.PriorityRepository;
import elrilin.tripgo.onboarding.PriorityService;
import elrilin.tripgo.onboarding.SettingsStore;
import elrilin.tripgo.priorities.PrioritiesStore;
import elrilin.tripgo.repository.ModeInclusionRepository;
import elrilin.tripgo.repository.TransitModeRepositoryFactory;
import elrilin.tripgo.routing.TripReverseGeocoder;
import elrilin.tripgo.search.TripSearchStore;
import elrilin.tripgo.servicedetails.ServiceDetailsFactory;
import elrilin.tripgo.servicedetails.ServiceDetailsLoader;
import elrilin.tripgo.servicedetails.ServiceMapPagerActivity;
import elrilin.tripgo.servicedetails.ServiceMapPagerActivityInjector;
import elrilin.tripgo.servicedetails.ServiceMapPresenter;
import elrilin.tripgo.servicedetails.ServiceRepository;
import elrilin.tripgo.servicedetails.ServiceRepositoryBase;
import elrilin.tripgo.servicedetails.ServiceRepositoryCaster;
import elrilin.tripgo.servicedetails.ServiceStopMapFragment;
import elrilin.tripgo.servicedetails.ServiceStopMapFragmentInjector;
import elrilin.tripgo.servicedetails.ServiceStopsSaver;
import elrilin.tripgo.servicedetails.TimetablePagerFragment;
import elrilin.tripgo.settings.LastCameraRegionProvider_Factory;
import elrilin.tripgo.settings.SettingsRepository;
import elrilin.tripgo.stops.StopFinderRepository;
import elrilin.tripgo.time.TimeProviderFactory;
import elrilin.tripgo.time.TimeZoneProviderFactory;
import elrilin.tripgo.worktime.data.WorkTimeRepositoryModule;
import elrilin.tripgo.worktime.domain.GetWorkTime;
import elrilin.tripkit.a2brouting.RoutingHelperFactory;
import elrilin.tripkit.a2brouting.RoutingMapperFactory;
import elrilin.tripkit.a2brouting.RouteService;
import elrilin.tripkit.a2brouting.RoutingRepository;
import elrilin.tripkit.account.data.AccountLoaderFactory;
import elrilin.tripkit.account.data.AccountModule;
import elrilin.tripkit.account.data.AccountPreferencesFactory;
import elrilin.tripkit.account.data.AccountRepositoryFactory;
import elrilin.tripkit.account.domain.AccountLoader;
import elrilin.tripkit.account.domain.AccountService;
import elrilin.tripkit.account.domain.AccountServiceHolder;
import elrilin.tripkit.account.domain.AccountSession;
import elrilin.tripkit.account.domain.AccountSessionFactory;
import elrilin.tripkit.account.domain.AccountStore;
import elrilin.tripkit.account.domain.AccountStoreFactory;
import elrilin.tripkit.account.domain.AccountToken;
import elrilin.tripkit.account.domain.AccountTokenFactory;
import elrilin.tripkit.account.domain.AccountTokenProvider;
import elrilin.tripkit.account.domain.UserSession;
import elrilin.tripkit.account.domain.UserTokenChecker;
import elrilin.tripkit.account.factory.RefreshUserToken;
import elrilin.tripkit.data.RegionRepository;
import elrilin.tripkit.routing.RoutingConfig;

/**
 * Parts of AppComponentImpl whose classes are not in the build yet, moved here unchanged. Each part
 * moves back into AppComponentImpl once the classes it names compile. This file is excluded from
 * the build (excluded-sources.txt) and does not compile on its own.
 */
final class AppComponentImplPending {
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
  private final class PrivateVehiclesFragmentSubcomponent implements PrivateVehiclesComponent {
    /**
     * One module instance lives as long as this subcomponent and is reused by every
     * createVehicleManager call. The vehicle manager itself is still built anew on each call.
     */
    private final PrivateVehicleModule createPrivateVehiclesPresenter = new PrivateVehicleModule();

    private PrivateVehiclesViewModel createVehiclePresenter() {
      return new PrivateVehiclesViewModel(createVehicleManager());
    }

    public VehicleRepository createVehicleManager() {
      return PrivateVehicleModuleFactory.proxyProvidePrivateVehicleManager(createPrivateVehiclesPresenter, contextProvider.get(), databaseHelperProvider.get());
    }

    @Override
    public void inject(PrivateVehiclesFragment fragment) {
      injectFragment(fragment);
    }

    private PrivateVehiclesFragment injectFragment(PrivateVehiclesFragment instance) {
      // A new view model, and with it a new vehicle manager, is built on each inject call. Nothing
      // is kept between calls.
      PrivateVehiclesInjector.setPrivateVehiclesViewModel(instance, createVehiclePresenter());
      return instance;
    }
  }

  // Mended onboarding and settings parts, to move into AppComponentImpl as their pages compile:
  // onboarding waits for FavoriteActivity, SearchLocationActivity and FavouriteListWidgetProvider
  // (SqliteFavoriteRepository); settings wait for MyBookingsActivity (SettingsFragment links to it).
  // Their manifest entries: .onboarding.OnboardingActivity, .settings.DeveloperOptionsActivity.
  // Imports:
import com.ixtevik.android.tripplanner.onboarding.PageFragmentFactory;
import com.ixtevik.android.tripplanner.onboarding.HomeAndWorkFragment;
import com.ixtevik.android.tripplanner.onboarding.HomeAndWorkFragmentInjector;
import com.ixtevik.android.tripplanner.favorites.FavoriteStoreFactory;
  // Fields:
  private javax.inject.Provider<AndroidBindingModule_OnboardingActivity.OnboardingActivitySubcomponent.Builder> onboardingActivityBuilderProvider;
  private Provider<FavoriteRepository> favoritesRepositoryProvider;
  // In initialize(BaseApp):
    this.onboardingActivityBuilderProvider = OnboardingActivitySubcomponentBuilder::new;
  // In createInjectorMap() (one more in its capacity):
        .put(OnboardingActivity.class, (Provider) onboardingActivityBuilderProvider)
  // In initialize(BaseApp), before schedulerProvider:
    this.favoritesRepositoryProvider = DoubleCheck.provider((Provider) FavoriteStoreFactory.create(contextProvider,
        (Provider) databaseHelperProvider, favoriteMapperProvider,
        () -> new DefaultHomeAndWorkProvider(DoubleCheck.lazy(appServicesModule::provideCommonDelegate))));
  // The onboarding's page positions and fragments, and the helpers its view models share.
  private PagePositionSource createOnboardingView() {
    return OnboardingViewFactory.provideOnboardingView(new OnboardingModule(), new DefaultPagePositionSource());
  }

  private FragmentProvider createOnboardingPresenter() {
    return OnboardingPresenterFactory.provideOnboardingPresenter(new OnboardingModule(), new PageFragmentFactory());
  }

  private com.elrilin.android.tripkit.TripPreferences createBookingHelper() {
    return TripKitPreferencesFactory.proxyProvideTripPreferences(tripKitModule, contextProvider.get());
  }

  private ModeInclusionStore createSettingsSource() {
    return new ModeInclusionStore(PreferencesProviderFactory.provideSharedPreferences(dataGatewayModule, contextProvider.get()),
        provideResources());
  }

  // Holds the module objects passed by its builder and the providers set up in initialize().
  private final class OnboardingActivitySubcomponentImpl
      implements AndroidBindingModule_OnboardingActivity.OnboardingActivitySubcomponent {
    private Provider<PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent.Builder>
        prioritiesFragmentBuilderProvider;

    private Provider<OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.HomeAndWorkFragmentSubcomponent.Builder>
        homeAndWorkFragmentBuilderProvider;

    private Provider<OnboardingActivityFragmentsBindingModule_TransportModesFragment.TransportModesFragmentSubcomponent.Builder>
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
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
          .putAll(AppComponentImpl.this.createInjectorMap())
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
      return TripStoreFactory.proxyProvideTripStore(
          homeRepositoryFactory,
          favoritesRepositoryProvider.get(),
          contextProvider.get());
    }

    /**
     * Like transportRouteService(), invoked once per consumer with no caching here.
     */
    private FavoritesStore transportRouteRepository() {
      return FavoritesStoreFactory.proxyProvideFavoritesStore(
          favoriteWorkProviderFactory,
          favoritesRepositoryProvider.get(),
          contextProvider.get());
    }

    private OnHomeOrWorkChanged tripSearchService() {
      return new OnHomeOrWorkChanged(transportRouteService(), transportRouteRepository());
    }

    /**
     * Built from the same module and context as sharedPreferencesProvider, but by a direct call
     * each time rather than through the shared provider.
     */
    private SharedPreferences onboardingSharedPreferences() {
      return ProvidePreferencesFactory.providePreferencesFrom(
          onboardingPrefsProvider, contextProvider.get());
    }

    private HomeFavoriteStore settingsStore() {
      return ProvideSettingsFactory.provideSettingsFrom(
          onboardingFinishedFactory, onboardingSharedPreferences());
    }

    private HomeAndWorkFavoriteStore userProfileStore() {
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

    private OnboardingEnterTypeRepository accountStore() {
      return AppPreferencesFactory.provideAppPreferences(
          eventLogFactory, accountPreferences());
    }

    /**
     * Needs both route helpers plus the settings, profile and account stores. Each argument is
     * evaluated left to right and built anew.
     */
    private FinishOnboarding onboardingTripsService() {
      return new FinishOnboarding(
          settingsStore(),
          userProfileStore(),
          transportRouteService(),
          transportRouteRepository(),
          accountStore(),
          eventTrackerProvider.get());
    }

    /**
     * Called by both onboardingPresenter() and accountService(), so each receives its own
     * OnboardingFlow instance.
     */
    private OnboardingFlow tripDataStore() {
      return new OnboardingFlow(
          eventTrackerProvider.get(), accountStore());
    }

    private OnboardingCompletion accountService() {
      return new OnboardingCompletion(
          transportRouteService(), transportRouteRepository(), tripDataStore());
    }

    private ForwardNavigation priorityService() {
      return new ForwardNavigation(modeCountSourceProvider.get());
    }

    private BackNavigation priorityRepository() {
      return new BackNavigation(modeCountSourceProvider.get());
    }

    private IsHomeOrWorkSupported homeAndWorkService() {
      return new IsHomeOrWorkSupported(
          transportRouteService(),
          transportRouteRepository(),
          AppComponentImpl.this.regionServiceProvider.get());
    }

    private HasHomeOrWork locationService() {
      return new HasHomeOrWork(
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
          AppComponentImpl.this.createOnboardingView(),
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
          AppComponentImpl.this.createOnboardingView(),
          tripDataStore(),
          homeAndWorkPresenter(),
          schedulerProvider.get());
    }

    /**
     * The Gson instance is requested from the app module on every call.
     */
    private GeocodingApi geocodingApi() {
      return GeocodingApiFactory.provide(
          geocodingApiModule, AppComponentImpl.this.gsonProvider.get());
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
      return RepositoryProviderFactory.provideRepository(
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
      OnboardingActivityInjector.injectPresenter(activity, onboardingPresenter());
      OnboardingActivityInjector.injectFeature(activity, AppComponentImpl.this.createOnboardingPresenter());
      OnboardingActivityInjector.injectNavigator(
          activity, AppComponentImpl.this.createOnboardingView());
      return activity;
    }

    private final class PrioritiesFragmentInjectorImpl
        implements PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent {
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
        PrioritiesFragmentInjector.injectPresenter(fragment, priorityPresenter());
        return fragment;
      }
    }

    /**
     * Returns a new injector per fragment, so the fragment's own state is not shared across
     * injections.
     */
    private final class PrioritiesFragmentSubcomponentBuilder
        implements PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent.Builder {
      @Override
      public PrioritiesFragmentBindingModule_PrioritiesFragment.PrioritiesFragmentSubcomponent create(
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
        implements OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.HomeAndWorkFragmentSubcomponent.Builder {
      @Override
      public OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.HomeAndWorkFragmentSubcomponent create(
          HomeAndWorkFragment instance) {
        checkNotNull(instance);
        return new HomeAndWorkFragmentInjectorImpl(instance);
      }
    }

    private final class HomeAndWorkFragmentInjectorImpl
        implements OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment.HomeAndWorkFragmentSubcomponent {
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
        HomeAndWorkFragmentInjector.injectController(fragment, homeAndWorkPresenter());
        return fragment;
      }
    }

    /**
     * Same pattern: a null fragment is rejected and each call returns a fresh injector.
     */
    private final class TransportModesFragmentSubcomponentBuilder
        implements OnboardingActivityFragmentsBindingModule_TransportModesFragment.TransportModesFragmentSubcomponent.Builder {
      @Override
      public OnboardingActivityFragmentsBindingModule_TransportModesFragment.TransportModesFragmentSubcomponent create(
          TransportModesFragment instance) {
        checkNotNull(instance);
        return new TransportModesFragmentInjectorImpl(instance);
      }
    }

    private final class TransportModesFragmentInjectorImpl
        implements OnboardingActivityFragmentsBindingModule_TransportModesFragment.TransportModesFragmentSubcomponent {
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
      private LoadModes transportModesPresenterFactory() {
        return new LoadModes(
            AppComponentImpl.this.createBookingHelper(),
            AppComponentImpl.this.regionServiceProvider.get(),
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
            schedulerProvider.get(),
            AppComponentImpl.this.createOnboardingView(),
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
            com.ixtevik.android.tripplanner.fragment.DisplayLocationMapFragmentInjector.injectMapController(instance, MapRendererFactory.provideMapRenderer(displayLocationModule));
            return instance;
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
            return GeocodingApiFactory.provide(geocodingApiModule, GsonFactory.provideGson(appModule));
        }

        private GoogleMapsGeocoder createGoogleMapsGeocoder() {
            // Every call constructs a new geocoder with its own GeocodingApi and
            // RegionBoundsFormatter.
            return new GoogleMapsGeocoder(contextProvider.get(), createGeocodingApi(), new RegionBoundsFormatter());
        }

        private ReverseGeocoder createLocator() {
            return TripKitLocatorFactory.provide(geocoderModule, contextProvider.get(), createGoogleMapsGeocoder());
        }

        private Geocoder createGeocoder() {
            return TripKitGeocoderFactory.provide(geocoderModule, createGoogleMapsGeocoder());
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
            this.sharedPreferencesProvider = com.ixtevik.android.tripplanner.module.SharedPreferencesFactory.create(routingPrefsModule, contextProvider);
            this.routingLocationCacheProvider = RoutingLocationCacheFactory.create(gsonProvider, sharedPreferencesProvider);
            this.geocodingApiProvider = GeocodingApiFactory.create(geocodingApiModule, gsonProvider);
            this.geocoderProvider = GeocodingRepositoryFactory.create(contextProvider, geocodingApiProvider, GeocodingHelperFactory.create());
            this.reverseGeocoderProvider = TripKitLocatorFactory.create(geocoderModule, contextProvider, geocoderProvider);
            this.tripReverseGeocoderProvider = TripViewFactory.create(reverseGeocoderProvider, tripGoApiProvider);
            this.routingLocationRepositoryImplProvider = StopLocationDaoFactory.create(accountProvider, tripGoApiProvider, routingLocationCacheProvider, tripReverseGeocoderProvider);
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
            com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivityInjector.injectFactory(instance, createCommonIntentsPresenter());
            com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivityInjector.injectAnalytics(instance, tripGoApiProvider.get());
            return instance;
        }
    }
    private final class CommonIntentsResolverActivityBuilder implements AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent.Builder {

        @Override
        public AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent create(CommonIntentsResolverActivity instance) {
            Preconditions.checkNotNull(instance);
            // New modules per activity. Combined with DoubleCheck in initialize, this gives each
            // activity its own routing location repository.
            return new CommonIntentsResolverActivityInjector(new RoutingPrefsModule(), new GeocoderModule(), new GeocodingApiModule(), instance);
        }
    }
    private final class QuickShortcutInjector implements com.ixtevik.android.tripplanner.shortcut.QuickShortcutInjector {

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
    private final class AlarmReceiverInjector implements com.ixtevik.android.tripplanner.receiver.AlarmReceiverInjector {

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
  /**
   * One instance serves a single ServiceStopMapFragment graph. The real-time view model factory is
   * cached per instance (337), while the other objects are rebuilt per call.
   */
  private final class ServiceStopMapFragmentSubcomponent implements ServiceStopMapComponent {
    private final ServiceRepositoryCaster serviceRepositoryCaster;
    private Provider<MapView> mapViewProvider;
    private Provider<RealTimeChoreographer> realTimeChoreographerProvider;
    private Provider<RealTimeViewModel> provideViewProvider;
    private Provider<RealTimeViewModelFactory> provideViewModelFactoryProvider;

    private ServiceStopMapFragmentSubcomponent() {
      // The caster lives as long as this subcomponent. Every ServiceRepository built by
      // getServiceRespository() shares it.
      this.serviceRepositoryCaster=new ServiceRepositoryCaster();

      // Runs in the constructor so every Provider field is set before inject() can be called.
      initialize();
    }

    private rx.Observable<Location> getRxLocationDataStore() {
      // This builds the location value at once from the root component's store. The
      // NotificationService and AppIndexingResolver subcomponents instead keep a provider from
      // LocationObservableFactory.create, which defers building until get().
      return LocationObservableFactory.provideLocationObservable(AppComponentImpl.this.locationDataModule, AppComponentImpl.this.provideLocationsStore());
    }

    private StopFinder getTripGoCache() {
      return new StopFinder(AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule), TripKitEventsFactory.provideTripKitEvents(AppComponentImpl.this.tripKitModule));
    }

    private ServiceStopsSaver getContentQueryHelper() {
      return new ServiceStopsSaver(AppComponentImpl.this.contextProvider.get(), new WheelchairStatusMapper());
    }

    /**
     * Each call constructs a new ServiceStopsSaver and ServiceRepositoryBase, both using the root
     * Context.
     */
    private ServiceRepositoryBase getContentInteractor() {
      return new ServiceRepositoryBase(AppComponentImpl.this.contextProvider.get(), getContentQueryHelper());
    }

    private ServiceRepository getServiceRespository() {
      return ServiceDetailsFactory.provideServiceDetailsFrom(serviceRepositoryCaster, getContentInteractor());
    }

    private ServiceDetailsLoader getServiceDetailsLoader() {
      return new ServiceDetailsLoader(getServiceRespository());
    }

    private ServiceMapPresenter getServiceMapPresenter() {
      return new ServiceMapPresenter(AppComponentImpl.this.contextProvider.get(), getServiceDetailsLoader(), AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule), getTripGoCache());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // These four providers each take the one before as an argument. They must be assigned in
      // this order; moving a line up would pass a still-null field into the factory.
      this.mapViewProvider = MapViewFactory.create(AppComponentImpl.this.resourcesProvider);
      this.realTimeChoreographerProvider = RealTimeChoreographerFactory.create(realTimeProvider);
      this.provideViewProvider = RealTimeViewModelCreator.create(realTimeChoreographerProvider);
      // Wrapping in DoubleCheck.provider means the RealTimeViewModelFactory is built on the first
      // get() and then reused for later get() calls on this subcomponent instance. The three
      // providers it is built from are not wrapped, so each of those is evaluated again only when
      // that first build happens.
      this.provideViewModelFactoryProvider = DoubleCheck.provider(RealTimeViewModelModule.provide(provideViewProvider));
    }

    private ServiceStopMapFragment injectFragment(ServiceStopMapFragment arg0) {
      // Members declared through LocationEnhancedMapFragmentInjector are set before the fragment's
      // own members. The bus is set at both levels, first at 343 and again at 350.
      LocationEnhancedMapFragmentInjector.injectLocationObservable(arg0, getRxLocationDataStore());
      LocationEnhancedMapFragmentInjector.injectErrorReporter(arg0, tripGoApiProvider.get());
      LocationEnhancedMapFragmentInjector.injectBus(arg0, eventBus.get());
      ServiceStopMapFragmentInjector.injectTripKit(arg0, AppConfigFactory.proxyProvideAppConfig(tripKitModule));
      // DoubleCheck.lazy defers building the MapView until the fragment first calls get() on the
      // Lazy, and then keeps that one instance. Each injection gets its own Lazy, so two fragments
      // never share a MapView through this path.
      ServiceStopMapFragmentInjector.injectMapView(arg0, DoubleCheck.lazy(mapViewProvider));
      ServiceStopMapFragmentInjector.injectViewModelFactory(arg0, provideViewModelFactoryProvider.get());
      // getTripGoCache() returns a new StopFinder on every call. The instance injected here and
      // the one handed to getServiceMapPresenter() at 349 are separate objects with separate
      // state.
      ServiceStopMapFragmentInjector.injectStopFinder(arg0, getTripGoCache());
      ServiceStopMapFragmentInjector.injectErrorHandler(arg0, tripGoApiProvider.get());
      ServiceStopMapFragmentInjector.injectStopState(arg0, getServiceMapPresenter());
      ServiceStopMapFragmentInjector.injectBus(arg0, eventBus.get());
      return arg0;
    }

    @Override
    public void inject(ServiceStopMapFragment serviceStopMapFragment) {
      injectFragment(serviceStopMapFragment);
    }
  }
  /**
   * Holds only the location provider. Everything else is rebuilt per injection from root bindings.
   */
  private final class NotificationServiceSubcomponent implements NotificationServiceComponent {
    private Provider<rx.Observable<Location>> getRxLocationDataStoreProvider;

    private NotificationServiceSubcomponent() {
      initialize();
    }

    private LocationProvider getLocationProvider() {
      return LocationProviderFactory.provideLocationProvider(AppComponentImpl.this.locationDataModule, AppComponentImpl.this.contextProvider.get());
    }

    private LocationRepository getLocationUpdater() {
      // Every call builds a new LocationRepository with a new Clock. Nothing here is cached
      // between injections.
      return RepositoryFactory.provideRepository(AppComponentImpl.this.locationDataModule, getRxLocationDataStoreProvider, new Clock());
    }

    private LocationDistanceFormatter getNotificationHelper() {
      return new LocationDistanceFormatter(AppComponentImpl.this.contextProvider.get(), getLocationProvider(), getLocationUpdater(), AppComponentImpl.this.provideAccountProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The provider is stored rather than called. getLocationUpdater() passes the provider
      // itself, so the location value is only created when something calls get() on it.
      this.getRxLocationDataStoreProvider = LocationObservableFactory.create(locationDataModule, AppComponentImpl.this.rxLocationProvider);
    }

    private NotificationService injectFragment(NotificationService arg0) {
      com.ixtevik.android.tripplanner.service.NotificationServiceInjector.injectNotificationTracker(arg0, notificationManager.get());
      com.ixtevik.android.tripplanner.service.NotificationServiceInjector.injectNotificationPrefs(arg0, getNotificationHelper());
      return arg0;
    }

    @Override
    public void inject(NotificationService notificationService) {
      injectFragment(notificationService);
    }
  }
  /**
   * The stop finder and stop repository modules live for this subcomponent. The providers built in
   * initialize() depend on them.
   */
  private final class AppIndexingResolverFragmentSubcomponentImpl implements
          AppIndexingResolverFragmentSubcomponent {
    private final elrilin.tripgo.data.stops.StopRepositoryFactory stopRepositoryFactory;
    private final StopFinderModule stopFinderModule;
    private Provider<rx.Observable<Location>> getRxLocationDataStoreProvider;
    private Provider<DeepLinkQueryProvider> provideDeepLinkQueryProvider;
    private Provider<ScheduledStopLoader> scheduledStopLoaderProvider;
    private Provider<StopFinderApi> provideStopFinderApiProvider;
    private Provider<elrilin.tripgo.stops.StopFinder> stopFinderRepositoryProvider;
    private Provider<TripRouteFetcher> tripRouteFetcherProvider;

    private AppIndexingResolverFragmentSubcomponentImpl() {
      this.stopRepositoryFactory=new elrilin.tripgo.data.stops.StopRepositoryFactory();
      this.stopFinderModule = new StopFinderModule();
      initialize();
    }

    private AppLinkRouter getDeepLinkRepository() {
      // The repositories get providers rather than built instances. Nothing behind them is
      // constructed while the view model is being assembled.
      return new AppLinkRouter(provideDeepLinkQueryProvider, AppComponentImpl.this.userPreferences.get());
    }

    private StopAppLinkResolver getSavedTripRepository() {
      // tripGoApi.get() is evaluated now, while the two stop providers are passed on unevaluated.
      return new StopAppLinkResolver(scheduledStopLoaderProvider, stopFinderRepositoryProvider, tripGoApiProvider.get());
    }

    private SavedTripResolver getAppIndexingRepository() {
      return new SavedTripResolver(tripRouteFetcherProvider);
    }

    private AppIndexingResolverViewModel getPresenter() {
      // DoubleCheck.lazy wraps the root eventLogger provider. Its first get() happens only when
      // the view model uses it, and the same Lazy returns that value afterwards.
      return new AppIndexingResolverViewModel(AppComponentImpl.this.provideResources(), new UriDecoder(), getDeepLinkRepository(), getSavedTripRepository(), getAppIndexingRepository(), AppComponentImpl.this.bookingManager.get(), DoubleCheck.lazy(AppComponentImpl.this.eventLogger), tripGoApiProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The order matters here: each provider built below takes earlier ones, starting with the
      // location provider, as constructor arguments. These fields must be set before
      // getPresenter() runs.
      this.getRxLocationDataStoreProvider = LocationObservableFactory.create(locationDataModule, AppComponentImpl.this.rxLocationProvider);
      this.provideDeepLinkQueryProvider = DeepLinkQueryProviderFactory.create(AppComponentImpl.this.contextProvider, getRxLocationDataStoreProvider);
      this.scheduledStopLoaderProvider = ScheduledStopLoaderFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.geocodeMonitorFactory, AppComponentImpl.this.selectedTripRepository);
      this.provideStopFinderApiProvider = StopFinderApiFactory.create(stopFinderModule, AppComponentImpl.this.gsonProvider, AppComponentImpl.this.okHttpClientProvider, AppComponentImpl.this.provideAccountProvider);
      this.stopFinderRepositoryProvider = elrilin.tripgo.data.stops.StopFinderFactory.create(stopRepositoryFactory, provideStopFinderApiProvider, AppComponentImpl.this.provideAnalyticsEventTrackerProvider);
      this.tripRouteFetcherProvider = TripRouteFetcherFactory.create(AppComponentImpl.this.contextProvider, AppComponentImpl.this.okHttpClientProvider, AppComponentImpl.this.routeStoreProvider);
    }

    private AppIndexingResolverFragment injectFragment(AppIndexingResolverFragment arg0) {
      // The presenter is built fresh on each injection. Injecting the same fragment twice replaces
      // its view model with a new one.
      AppIndexingResolverFragmentInjector.injectPresenter(arg0, getPresenter());
      AppIndexingResolverFragmentInjector.injectTracker(arg0, tripGoApiProvider.get());
      AppIndexingResolverFragmentInjector.injectSettings(arg0, bookingManager.get());
      return arg0;
    }

    @Override
    public void inject(AppIndexingResolverFragment appIndexingResolverFragment) {
      injectFragment(appIndexingResolverFragment);
    }
  }
  /**
   * Serves both the pager activity and ServiceStopView. Each ServiceStopView injection gets its
   * own StopFinder and WheelchairIconMapper.
   */
  private final class ServiceMapPagerActivitySubcomponent implements ServiceMapComponent {
    private ServiceMapPagerActivitySubcomponent() {
    }

    private StopFinder getTripGoCache() {
      return new StopFinder(AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule), TripKitEventsFactory.provideTripKitEvents(AppComponentImpl.this.tripKitModule));
    }

    private ServiceMapPagerActivity injectActivity(ServiceMapPagerActivity arg0) {
      // Passes the eventLogger provider itself, not a value from it.
      ServiceMapPagerActivityInjector.injectSnapshotter(arg0, AppComponentImpl.this.eventLogger);
      ServiceMapPagerActivityInjector.injectReportBug(arg0, AppComponentImpl.this.bookingManager.get());
      ServiceMapPagerActivityInjector.injectErrorHandler(arg0, tripGoApiProvider.get());
      ServiceMapPagerActivityInjector.injectTripKit(arg0, AppConfigFactory.proxyProvideAppConfig(tripKitModule));
      // The screen tracker value is cast. A binding of another type throws ClassCastException
      // here.
      ServiceMapPagerActivityInjector.injectScreenTracker(arg0, (ScreenTracker) screenTracker.get());
      return arg0;
    }

    private ServiceStopView injectMapView(ServiceStopView arg0) {
      ServiceStopViewInjector.setStopDataStore(arg0, getTripGoCache());
      ServiceStopViewInjector.setIconMapper(arg0, new WheelchairIconMapper());
      return arg0;
    }

    @Override
    public void injectPagerActivity(ServiceMapPagerActivity serviceMapPagerActivity) {
      injectActivity(serviceMapPagerActivity);
    }

    @Override
    public void inject(ServiceStopView serviceStopView) {
      injectMapView(serviceStopView);
    }

  }
  /**
   * Each injection creates a new view model, car pod repository and app link resolver.
   */
  private final class ViewLocationFragmentSubcomponent implements
          ViewLocationFragmentInjector {
    private ViewLocationFragmentSubcomponent() {
    }

    private CarPodLocationRepository getCarPodsRepository() {
      return new CarPodLocationRepository(AppComponentImpl.this.tripGoDatabaseProvider.get());
    }

    private PackageChecker getLocationUtils() {
      return new PackageChecker(AppComponentImpl.this.contextProvider.get());
    }

    private AppLinkResolver getLocationDetailsFormatter() {
      return new AppLinkResolver(getLocationUtils());
    }

    private LocationDetailsViewModel getPresenter() {
      // The bike pods value is cast to BikePodLocationRepository. A binding of another type fails here
      // with ClassCastException.
      return new LocationDetailsViewModel(AppComponentImpl.this.contextProvider.get(), AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule), (BikePodLocationRepository) AppComponentImpl.this.bikePodsProvider.get(), getCarPodsRepository(), getLocationDetailsFormatter());
    }

    private ViewLocationFragment injectFragment(ViewLocationFragment arg0) {
      ViewLocationFragmentSetters.setPicasso(arg0, AppComponentImpl.this.picassoProvider.get());
      ViewLocationFragmentSetters.setEventBus(arg0, eventBus.get());
      ViewLocationFragmentSetters.setViewModel(arg0, getPresenter());
      ViewLocationFragmentSetters.setBugReporter(arg0, AppComponentImpl.this.bookingManager.get());
      return arg0;
    }

    @Override
    public void injectMembers(ViewLocationFragment viewLocationFragment) {
      injectFragment(viewLocationFragment);
    }
  }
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
      implements AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent.Builder {
    @Override
    public AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent create(
        AlarmScheduleService service) {
      // Fails immediately on a null service instead of handing a subcomponent that would inject
      // nothing.
      Preconditions.checkNotNull(service);
      return new AlarmScheduleServiceSubcomponentImpl(service);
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
          OkHttpClientFactory.proxyProvideOkHttpClient(AppComponentImpl.this.networkModule),
          com.ixtevik.android.tripplanner.module.GsonFactory.provideGson(AppComponentImpl.this.appModule));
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
          AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule));
    }

    /**
     * The TripKit config is read through the bookingModule field, not a provider. Favorites
     * preferences and store come from the outer component on each call.
     */
    private elrilin.tripgo.repository.TransportModePreferencesByRegion defaultHomeAndWorkProvider() {
      return new elrilin.tripgo.repository.TransportModePreferencesByRegion(
          AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule),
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
          com.ixtevik.android.tripplanner.module.GsonFactory.provideGson(AppComponentImpl.this.appModule),
          OkHttpClientFactory.proxyProvideOkHttpClient(AppComponentImpl.this.networkModule));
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
          OkHttpClientFactory.proxyProvideOkHttpClient(AppComponentImpl.this.networkModule));
    }

    private elrilin.tripgo.waypoint.WaypointRouter waypointsRepository() {
      return elrilin.tripgo.data.waypoints.WaypointsRepositoryFactory.provideWaypointRouter(waypointsModule,
          AppComponentImpl.this.provideResources(),
          com.ixtevik.android.tripplanner.module.GsonFactory.provideGson(AppComponentImpl.this.appModule),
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
          AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule));
    }

    private com.ixtevik.android.tripplanner.trip.details.factory.TripRouteLoader controller() {
      return new com.ixtevik.android.tripplanner.trip.details.factory.TripRouteLoader(
          AppComponentImpl.this.contextProvider.get(), AppComponentImpl.this.notificationManager.get(),
          AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule),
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
                    timetableModule, GsonFactory.provideGson(AppComponentImpl.this.appModule));
        }

        private elrilin.tripgo.data.alerts.AlertDao alertDao() {
            return elrilin.tripgo.data.alerts.AlertDaoModule_ProvideAlertDaoFactory.proxyProvideAlertDao(alertDaoModule,
                    (TripGoDatabase2) AppComponentImpl.this.tripGoDatabaseProvider.get());
        }

        private com.ixtevik.android.tripplanner.timetable.TimetableFetcher timetableFetcher() {
            return new com.ixtevik.android.tripplanner.timetable.TimetableFetcher(
                    new com.ixtevik.android.tripplanner.tripresult.TripTimeFormatter(),
                    GsonFactory.provideGson(AppComponentImpl.this.appModule),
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
                    (Context) AppComponentImpl.this.contextProvider.get());
        }

        /**
         * The loader gets its own DepartureCache from departureCache(). The converter, alert DAO
         * and AlertMapper used here and the ones inside that cache therefore come from separate
         * calls and are distinct objects.
         */
        private com.ixtevik.android.tripplanner.timetable.departures.DepartureLoader departureLoader() {
            return new com.ixtevik.android.tripplanner.timetable.departures.DepartureLoader(cursorToServiceConverter(),
                    AppComponentImpl.this.alertRepository(), alertDao(), new elrilin.tripgo.data.alerts.AlertMapper(),
                    (Context) AppComponentImpl.this.contextProvider.get(), departureCache());
        }

        private com.ixtevik.android.tripplanner.timetable.departures.DepartureTimeFormatter departureTimeFormatter() {
            return new com.ixtevik.android.tripplanner.timetable.departures.DepartureTimeFormatter(
                    AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule),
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
                    AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule),
                    departureTimeFormatter(), new elrilin.tripgo.format.DurationFormatter(), AppComponentImpl.this.resources());
        }

        private elrilin.tripgo.servicedetails.ServiceDetailsApi serviceDetailsApi() {
            return new elrilin.tripgo.servicedetails.ServiceDetailsApi((Context) AppComponentImpl.this.contextProvider.get(),
                    new com.ixtevik.android.tripplanner.tripresult.TripTimeFormatter());
        }

        private elrilin.tripgo.servicedetails.ServiceDetailsStore serviceDetailsStore() {
            return new elrilin.tripgo.servicedetails.ServiceDetailsStore(
                    (Context) AppComponentImpl.this.contextProvider.get(), serviceDetailsApi());
        }

        private elrilin.tripgo.servicedetails.ServiceDetailsSource serviceDetailsSource() {
            return elrilin.tripgo.servicedetails.ServiceDetailsModule_ProvideServiceDetailsFactory.proxyProvideServiceDetails(
                    serviceDetailsModule, serviceDetailsStore());
        }

        private elrilin.tripgo.servicedetails.ServiceDetailsLoader serviceDetailsLoader() {
            return new elrilin.tripgo.servicedetails.ServiceDetailsLoader(
                    (Context) AppComponentImpl.this.contextProvider.get(), serviceDetailsSource());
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
                    (Context) AppComponentImpl.this.contextProvider.get(),
                    (elrilin.tripgo.realtime.RealtimeCache) AppComponentImpl.this.realtimeCacheProvider.get(),
                    new com.ixtevik.android.tripplanner.tripresult.TripTimeFormatter(),
                    AppComponentImpl.this.alertStore(), AppComponentImpl.this.alertRepository(),
                    AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule),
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
                    AppComponentImpl.this.contextProvider);
            wheelchairViewModelProvider = com.ixtevik.android.tripplanner.trip.details.viewmodel.WheelchairViewModel_Factory.create(
                    AppComponentImpl.this.contextProvider);
            alertsViewModelProvider = com.ixtevik.android.tripplanner.trip.details.viewmodel.AlertsViewModel_Factory.create(
                    AppComponentImpl.this.contextProvider);
            departureHelperProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureHelper_Factory.create(
                    AppComponentImpl.this.contextProvider);
            // Not scoped, so DepartureRepository and DepartureList each obtain their own
            // DepartureLocalStore through separate get() calls. They share one store only if this
            // provider is wrapped in DoubleCheck.
            departureLocalStoreProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureLocalStore_Factory.create(
                    AppComponentImpl.this.timeSourceProvider);
            departureRepositoryProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureRepository_Factory.create(
                    AppComponentImpl.this.contextProvider, departureLocalStoreProvider);
            departureMapperProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureMapper_Factory.create(
                    AppComponentImpl.this.contextProvider, AppComponentImpl.this.timeSourceProvider);
            departureViewModelProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureViewModel_Factory.create(
                    departureHelperProvider, departureRepositoryProvider, departureMapperProvider);
            departureListProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureList_Factory.create(
                    departureLocalStoreProvider,
                    com.ixtevik.android.tripplanner.timetable.departures.DepartureSorter_Factory.create());
            departureFilterProvider = com.ixtevik.android.tripplanner.timetable.departures.DepartureFilter_Factory.create(
                    AppComponentImpl.this.contextProvider, AppComponentImpl.this.timeSourceProvider);
            // serviceItemProvider is handed on as a Provider, not an instance, to
            // TimetableViewModel and TimetablePagerFragment. Each get() there yields a new
            // ServiceItem with new vehicle, wheelchair, alerts and departure view models.
            serviceItemProvider = TimetableModule_ServiceItemFactory.create(module, AppComponentImpl.this.contextProvider,
                    vehicleViewModelProvider, wheelchairViewModelProvider, alertsViewModelProvider, departureViewModelProvider,
                    departureListProvider, departureFilterProvider, AppComponentImpl.this.tripGoApiProvider);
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
                    AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule));
            com.ixtevik.android.tripplanner.fragment.TimetableFragment_MembersInjector.injectFavoriteRepository(fragment,
                    (com.ixtevik.android.tripplanner.favorites.FavoriteRepository) AppComponentImpl.this.favoritesRepositoryProvider.get());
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
                    AppConfigFactory.proxyProvideAppConfig(AppComponentImpl.this.tripKitModule));
            elrilin.tripgo.servicedetails.TimetablePagerFragment_MembersInjector.injectTripGoApi(fragment,
                    (elrilin.tripgo.api.TripGoApi) AppComponentImpl.this.tripGoApiProvider.get());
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
                    (com.squareup.otto.Bus) AppComponentImpl.this.eventBus.get());
            com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment_MembersInjector.injectEventBusProvider(fragment,
                    AppComponentImpl.this.eventBusProvider);
            com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment_MembersInjector.injectBookingManager(fragment,
                    (elrilin.tripgo.booking.BookingManager) AppComponentImpl.this.bookingManagerProvider.get());
            com.ixtevik.android.tripplanner.fragment.SegmentTimetableFragment_MembersInjector.injectTripGoApi(fragment,
                    (elrilin.tripgo.api.TripGoApi) AppComponentImpl.this.tripGoApiProvider.get());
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
            com.ixtevik.android.tripplanner.provider.TimetableProviderInjector.injectDatabaseHelper(provider,
                    (com.ixtevik.android.tripplanner.database.DatabaseHelper) AppComponentImpl.this.databaseHelperProvider.get());
            com.ixtevik.android.tripplanner.provider.TimetableProviderInjector.injectDataSource(provider,
                    AppComponentImpl.this.createLocationSource());
            return provider;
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
            return TemporaryUrlApiModule_ProvideTemporaryUrlApiFactory.provideTemporaryUrlApi(temporaryUrlApiModule, GsonFactory.provideGson(appModule), OkHttpClientFactory.proxyProvideOkHttpClient(networkModule));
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
            return elrilin.tripgo.data.geocoding.GeocodingApiFactory.provide(
                    geocodingApiModule, GsonFactory.provideGson(AppComponentImpl.this.appModule));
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
                    AppComponentImpl.this.eventBus, AppComponentImpl.this.resourcesProvider,
                    AppComponentImpl.this.favoriteIconsProvider);
            placesStoreProvider = elrilin.tripgo.places.data.PlacesDataModule_ProvidePlacesStoreFactory.create(placesDataModule,
                    AppComponentImpl.this.contextProvider);
            placesRepositoryProvider = com.ixtevik.android.tripplanner.places.PlacesModule_ProvidePlacesRepositoryFactory.create(
                    placesModule, placesStoreProvider);
            placeSuggestionsProvider = com.ixtevik.android.tripplanner.places.PlaceSuggestions_Factory.create(
                    placesRepositoryProvider, placesStoreProvider);
            geocodingApiProvider = elrilin.tripgo.data.geocoding.GeocodingApiFactory.create(
                    geocodingApiModule, AppComponentImpl.this.gsonProvider);
            geocodingRepositoryProvider = elrilin.tripgo.data.geocoding.GeocodingRepositoryFactory.create(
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
        public void inject(com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactory service) {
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
                    AppComponentImpl.this.eventBus.get());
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

        private com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactory injectFavoriteRemoteViewsService(
                com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactory service) {
            com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactoryInjector.setPicasso(service,
                    AppComponentImpl.this.picassoProvider.get());
            // As in geocodingApi(), Gson comes from the module method rather than gsonProvider.
            com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactoryInjector.setGson(service,
                    GsonFactory.provideGson(AppComponentImpl.this.appModule));
            com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactoryInjector.setFavoritesStore(service,
                    AppComponentImpl.this.favoritesStoreProvider.get());
            // The service receives the Provider itself, not an instance. The factory is unscoped,
            // so each get() the service makes yields a new FavoriteEditViewModel.
            com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactoryInjector.setFavoriteProvider(service,
                    favoriteEditViewModelProvider);
            return service;
        }
    }
  /**
   * All provider fields start out null. The create helpers and the subcomponents read them without
   * checks, so nothing may call into this class before the constructor has run both initialize
   * steps.
   */
  private javax.inject.Provider<elrilin.tripgo.common.ErrorHandler> errorHandlerProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.database.DatabaseConfig> databaseConfigProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.favorites.storage.FavoritesDao> favoritesDaoProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.database.LocationsStore> locationsStoreProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.database.DatabaseOpenHelper> databaseOpenHelperProvider;
  private javax.inject.Provider<SQLiteOpenHelper> sqliteOpenHelperProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.favorites.FavoritesStore> favoritesStoreProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.favorites.FavoritesSyncer> favoritesSyncerProvider;
  private javax.inject.Provider<com.elrilin.routepersistence.RouteDatabaseHelper> routeDatabaseProvider;
  private javax.inject.Provider<com.elrilin.routepersistence.RouteStore> routeStoreProvider;
  private javax.inject.Provider<elrilin.tripgo.data.regions.RegionsCache> regionsCacheProvider;
  private javax.inject.Provider<elrilin.tripgo.places.PlacesRepository> placesRepositoryProvider;
  private javax.inject.Provider<elrilin.tripgo.places.PlacesStore> placesStoreProvider;
  private javax.inject.Provider<elrilin.tripgo.trips.TripSearch> tripSearchProvider;
  private javax.inject.Provider<elrilin.tripgo.trips.TripSearchRepository> tripSearchRepositoryProvider;
  private javax.inject.Provider<elrilin.tripgo.analytics.TripAnalytics> tripAnalyticsProvider;
  private javax.inject.Provider<elrilin.tripkit.account.a.t> accountApiProvider;
  private javax.inject.Provider<elrilin.tripkit.account.a.c_2> tripKitAccountRepositoryProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.database.CityStore> cityStoreProvider;
  private javax.inject.Provider<elrilin.tripkit.account.a.r> userInfoProvider;
  private javax.inject.Provider<FavoriteTripsDataBase> favoriteTripsDataBaseProvider;
  private javax.inject.Provider<elrilin.tripgo.geocoding.GeoCoder> geoCoder;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.favorites.FavoriteTripsRepository> favoriteTripsRepositoryProvider;
  private javax.inject.Provider<elrilin.e.b_2> sharedServicesProvider;
  private javax.inject.Provider<elrilin.tripgo.geo.GeoService> geoServiceProvider;
  private javax.inject.Provider<elrilin.tripgo.geo.GeoRepository> geoProvider;
  private javax.inject.Provider<SharedPreferences> realtimePreferencesProvider;
  private javax.inject.Provider<elrilin.tripgo.realtime.RealTimeSource> realTimeSourceProvider;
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
  private javax.inject.Provider<elrilin.tripgo.util.AnalyticsEventTracker> analyticsEventTrackerProvider;
  private javax.inject.Provider<AndroidBindingModule_SearchLocationFragment.SearchLocationFragmentSubcomponent.Builder> searchLocationFragmentBuilderProvider;
  private javax.inject.Provider<AndroidBindingModule_CommonIntentsResolverActivity.CommonIntentsResolverActivitySubcomponent.Builder> commonIntentsActivityBuilderProvider;
  private javax.inject.Provider<AndroidBindingModule_HomeFragment.HomeFragmentSubcomponent.Builder> homeFragmentBuilderProvider;
  private javax.inject.Provider<AndroidBindingModule_SearchLocationActivity.SearchLocationActivitySubcomponent.Builder> searchLocationActivityBuilderProvider;
  private javax.inject.Provider<AndroidBindingModule_OnboardingActivity.OnboardingActivitySubcomponent.Builder> onboardingActivityBuilderProvider;
  private javax.inject.Provider<AndroidBindingModule_MyPersonalDataActivity.MyPersonalDataActivitySubcomponent.Builder> myPersonalDataActivityBuilderProvider;
  private javax.inject.Provider<AlarmScheduleServiceBindingModule.AlarmScheduleServiceSubcomponent.Builder> alarmScheduleInjectorFactory;
  private javax.inject.Provider<AndroidBindingModule_SettingsParentFragment.SettingsParentFragmentSubcomponent.Builder> settingsFragmentBuilderProvider;
  private javax.inject.Provider<elrilin.tripgo.settings.SettingsSync> settingsSyncProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.trip.planning.QueryOriginResolver> queryOriginResolver;
  private javax.inject.Provider<elrilin.tripkit.a2brouting.j> a2bRouter;
  private javax.inject.Provider<com.elrilin.routepersistence.RoutingStatusStore> routeRepositoryProvider;
  private javax.inject.Provider<elrilin.tripkit.d.c_2> tripKitCacheProvider;
  private javax.inject.Provider<elrilin.tripkit.d.b_2> tripKitCacheStoreProvider;
  private javax.inject.Provider<elrilin.tripgo.settings.SettingsStore> settingsStoreProvider;
  private javax.inject.Provider<elrilin.tripgo.settings.SettingsObserver> settingsObserverProvider;
  private javax.inject.Provider<elrilin.tripgo.settings.SettingsWrapper> settingsProvider;
  private javax.inject.Provider<elrilin.tripgo.places.PlacesSearch> placesSearchProvider;
  private javax.inject.Provider<com.elrilin.android.tripkit.bd> tripKitPreferencesProvider;
  private javax.inject.Provider<com.elrilin.android.tripkit.TripPreferences> bookingHelperProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.notifications.NotificationHelper> notificationHelperProvider;
  private javax.inject.Provider<elrilin.tripgo.remote.api.ApiClient> apiClientProvider;
  private javax.inject.Provider<elrilin.tripgo.settings.TripPrefsRepository> tripPrefsRepositoryProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.prefs.PrefsUpdater> prefsUpdaterProvider;
  private javax.inject.Provider<QuickBookingApi> quickBookingApiProvider;
  private javax.inject.Provider<com.elrilin.android.tripkit.booking.ae> quickBookingServiceProvider;
  private javax.inject.Provider<BookingApi> bookingApiProvider;
  private javax.inject.Provider<com.elrilin.android.tripkit.booking.o> bookingManagerProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.view.ViewFactory> viewFactoryProvider;
  private javax.inject.Provider<elrilin.tripgo.data.locations.bikepods.BikePodLocationRepository> bikePodsRepositoryProvider;
  private javax.inject.Provider<ContentResolver> contentResolverProvider;
  private javax.inject.Provider<rx.Observable<com.google.android.gms.location.LocationResult>> locationResultObservableProvider;
  private javax.inject.Provider<elrilin.tripgo.geo.GeoHelper> geoHelper;
  private javax.inject.Provider<elrilin.tripgo.geo.GeoSearchRepository> geoSearchRepositoryProvider;
  private javax.inject.Provider<LocationsApi> locationsApiProvider;
  private javax.inject.Provider<com.ixtevik.android.tripplanner.gps.LocationHelper> locationHelperProvider;
  private Provider<SqliteFavoriteRepository> favoritesManagerProvider;
  private Provider<FavoriteRepository> favoritesRepositoryProvider;
  private Provider<com.google.android.gms.analytics.Tracker> analyticsTrackerProvider2;
  private Provider<EventTrackerFactory> analyticsProvider2;
  private Provider<RealtimeRepository> realtimeRepositoryProvider;
  // Not read by the onboarding subcomponent shown here.
  private Provider<RoutingRepository> routingServiceProvider;
    private Provider<ContentQueryHelper> mapHelper;
    private Provider<MapSnapshotter> eventLogger;
    private Provider<ReportBug> bookingManager;
    private Provider<SharedPreferences> appPreferencesProvider;
    private Provider<PrioritiesStore> prioritiesStoreProvider;
    private Provider<elrilin.tripgo.scheduling.SchedulerProvider> accountProvider;
    private Provider<com.google.android.gms.analytics.Tracker> analyticsTrackerProvider;
    private Provider<EventTracker> calendarProvider;
    private Provider<elrilin.tripkit.realtime.RealtimeRepository> realtimeCacheProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;
    private Provider<PerformRouting> paymentManager;
    private Provider<BikePodLocationRepository> bikePodsProvider;
    private Provider<rx.Observable<com.google.android.gms.location.LocationResult>> locationClientProvider;
    private Provider<LocationsApi> locationsApi;
    private Provider<CommonService> commonServiceProvider;
    private Provider<LocationsCacheEvictor> locationsCacheEvictorProvider;
    private Provider<TripGoDatabase> tripGoDatabaseProvider1;
    private Provider<SQLiteOpenHelper> sqliteHelperProvider;
    private Provider<DefaultHomeAndWorkProvider> defaultHomeAndWorkProvider;
    private Provider<SqliteFavoriteRepository> sqliteFavoriteRepositoryProvider;
    private Provider<RouteDatabaseHelper> routeDatabaseHelperProvider;
    private Provider<RouteStore> routePersistenceProvider;
    private Provider<ModeInclusionStore> modeInclusionStoreProvider;
    private Provider<ModeInclusionRepository> modeInclusionRepositoryProvider;
    private Provider<TransitModeLocalSource> transitModeLocalSourceProvider;
    private Provider<TripSearchStore> tripSearchStoreProvider;
    private Provider<AnalyticsService> analyticsServiceProvider;
    private Provider<AccountLoader> accountLoaderProvider;
    private Provider<AppConfiguration> appConfigurationProvider;
    private Provider<AppAnalytics> appAnalyticsProvider;
    private Provider<RouteService> routeServiceProvider;
    private Provider<SettingsSource> settingsSourceProvider;
  private Provider<FavoritesRepository> favoritesRepository;
  private Provider<TripGroupRepository> notificationManager;
  private Provider<AccountProvider> provideAccountProvider;
  private Provider<com.ixtevik.android.tripplanner.trip.core.TripStore> tripStore;
  private Provider<RegionRepository> regionRepository;
  private Provider<com.elrilin.android.tripkit.RouteService> routeService;
  private Provider<ConfigRepository> configRepository;
  private Provider<com.ixtevik.android.tripplanner.favorites.DefaultHomeAndWorkProvider> favoritesProvider;
  private Provider<elrilin.tripkit.account.factory.AccountRepository> accountRepositoryProvider;
  private Provider<com.ixtevik.android.tripplanner.data.DataBackend> dataGateway;
  private Provider<elrilin.tripkit.account.factory.AccountClient> accountClient;
  private Provider<com.ixtevik.android.tripplanner.favorites.FavoritesSyncer> favoritesSyncer;
  private Provider<elrilin.tripkit.booking.BookingStore> bookingManager2;
  private Provider<elrilin.tripgo.trips.ExcludedStopsStore> alertsHelper;
  private Provider<com.elrilin.android.tripkit.TripPreferences> alertsProvider;
  private Provider<com.elrilin.android.tripkit.booking.BookingService> bookingServiceProvider;
  private Provider<com.ixtevik.android.tripplanner.view.DrawableStrategyProvider> viewFactory;
  private Provider<TransitModeRepository> transitModeRepositoryProvider;
    private Provider<elrilin.tripgo.notifications.NotificationManager> notificationManagerProvider;
    private Provider<elrilin.events.EventBus> eventBusProvider;
    private Provider<elrilin.tripgo.realtime.RealTimeRepository> realTimeRepositoryProvider;
    private Provider<com.ixtevik.android.tripplanner.timetable.api.TimetableApi> timetableApiProvider;
    private Provider<elrilin.tripkit.time.TimeSource> timeSourceProvider;
    private Provider<com.ixtevik.android.tripplanner.preferences.PreferenceStore> preferenceStoreProvider;
    private Provider<SharedPreferences> preferencesProvider;
    private Provider<RegionService> tripKitAccountProvider;
    private Provider<SharedPreferences> loginPreferences;
    private Provider<elrilin.tripgo.onboarding2.EventTracker> eventTrackerProvider;
    private Provider<elrilin.tripkit.account.domain.UserKeyStore> userKeyStoreProvider;
    private Provider<elrilin.tripgo.favorites.FavoriteDetailsRepository> favoriteDetailsRepositoryProvider;
    private Provider<com.ixtevik.android.tripplanner.favorites.FavoriteIcons> favoriteIconsProvider;
    private Provider<elrilin.tripgo.regions.RegionInfoRepository> regionInfoRepositoryProvider;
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
  private final ModeInclusionModule dataGatewayModule;
  private final ModeMinimizedModule geocodingSourceModule;
  private final AccountModule accountModule2;
  private final TransferTimeSettingsFactory routingModule;
  private final PersonalDataProvider preferencesModule2;
  private final ServiceModule serviceModule;
  private final SourcesModule sourcesModule;
  private final ModePrefsModule modePrefsModule;
  private final ModeFilterModule modeFilterModule;
    private final LocationClientFactory dataModule;
    private final RepositoryModule repositoryModule;
    private final elrilin.tripgo.data.account.AccountModule accountModule;
    private final LocationModule locationModule;
    private final LocationDataModule locationDataModule;
    private final LocationCacheModule locationCacheModule;
    private final TripsDataModule tripsDataModule;
    private final ModeInclusionModule modeInclusionModule;
    private final TransitModeModule transitModeModule;
    private final AgendaPreferencesModule agendaPreferencesModule;
    private final UserInfoModule userInfoModule;
    private final AlertModule alertModule;
    private final TripGroupsDataModule tripGroupsDataModule;
    private final AgendaSettingsModule agendaSettingsModule;
    private final DatabaseModule databaseModule;
  private final elrilin.tripgo.agenda.config.AgendaConfigModule agendaConfigModule;
  private final OnboardingModule alternativesModule;
    private final elrilin.tripgo.data.region.RegionModule regionModule;
    private final com.ixtevik.android.tripplanner.settings.SettingsStoreModule settingsStoreModule;
    private final elrilin.tripgo.data.transit.TransitModule transitModule;
    private final elrilin.tripgo.data.transit.TransitModeSettingsModule transitModeSettingsModule;
    private final elrilin.tripgo.home.data.HomeDataModule homeDataModule;
    private final DataSourceModule dataSourceModule;
    private final SettingsPrefsModule settingsPrefsModule;
    private final SettingsStoreModule dataModule2;
    private final ShortcutsModule shortcutsModule;
    private final HttpClientModule httpClientModule;
    private final com.ixtevik.android.tripplanner.analytics.AnalyticsConfigModule analyticsConfigModule;
  // Accessors of AppComponent. Each subcomponent accessor returns a new subcomponent; each
  // provision accessor reads its provider at the time of the call.
  @Override
  public NotificationServiceComponent notificationServiceComponent() {
    return new NotificationServiceSubcomponent();
  }
  @Override
  public SingleHitCheckComponent singleHitCheckComponent() {
    return new SingleHitRealTimeCheckServiceInjector();
  }
  @Override
  public PrivateVehiclesComponent privateVehiclesComponent() {
    return new PrivateVehiclesFragmentSubcomponent();
  }
  @Override
  public ServiceStopMapComponent serviceStopMapComponent() {
    return new ServiceStopMapFragmentSubcomponent();
  }
  @Override
  public AppIndexingResolverFragmentSubcomponent appIndexingResolverFragmentSubcomponent() {
    return new AppIndexingResolverFragmentSubcomponentImpl();
  }
  @Override
  public com.ixtevik.android.tripplanner.receiver.AlarmReceiverInjector alarmReceiverInjector() {
    return new AlarmReceiverInjector();
  }
  @Override
  public com.ixtevik.android.tripplanner.shortcut.QuickShortcutInjector quickShortcutInjector() {
    return new QuickShortcutInjector();
  }
  @Override
  public DisplayLocationMapComponent displayLocationMapComponent(MapViewModule mapViewModule) {
    return new DisplayLocationMapFragmentInjector(mapViewModule);
  }
  @Override
  public TimetableComponent timetableComponent(TimetableModule timetableModule) {
    return new TimetableSubcomponent(timetableModule);
  }
  @Override
  public TripGroupRepository tripGroupRepository() {
    return notificationManager.get();
  }
  @Override
  public TemporaryUrlHandlerMembersInjector temporaryUrlHandlerMembersInjector() {
    return new TemporaryUrlHandlerSubcomponent();
  }
  @Override
  public ViewLocationFragmentInjector viewLocationFragmentInjector() {
    return new ViewLocationFragmentSubcomponent();
  }

  @Override
  public ServiceMapComponent serviceMapComponent() {
    return new ServiceMapPagerActivitySubcomponent();
  }
  @Override
  public com.ixtevik.android.tripplanner.favorites.FavoritesComponent favoritesComponent() {
    return new FavoritesComponentImpl();
  }
  /**
   * This makes a new booking helper from the context provider on every call. It does not go
   * through bookingHelperProvider, so it is not the instance that provider hands out.
   */
  private com.elrilin.android.tripkit.TripPreferences createBookingHelper() {
    return TripKitModule_BookingHelperFactory.proxyProvideBookingHelper(tripKitModule, contextProvider.get());
  }
  /**
   * Maps each injectable class to the provider of its factory. Factories are looked up through the
   * provider at use time, not built here. The leading 10 equals the number of entries chained
   * after it: SearchLocationFragment, CommonIntentsResolverActivity, CityPickerFragment,
   * HomeFragment, SearchLocationActivity, OnboardingActivity, PrioritiesActivity,
   * MyPersonalDataActivity, AlarmScheduleService and SettingsParentFragment.
   */
  private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> createInjectorMap() {
    return dagger.internal.MapBuilder.newMapBuilder(10).put(SearchLocationFragment.class, searchLocationFragmentBuilderProvider).put(CommonIntentsResolverActivity.class, commonIntentsActivityBuilderProvider)
        .put(CityPickerFragment.class, cityPickerFragmentBuilderProvider).put(HomeFragment.class, homeFragmentBuilderProvider).put(SearchLocationActivity.class, searchLocationActivityBuilderProvider)
        .put(OnboardingActivity.class, onboardingActivityBuilderProvider).put(PrioritiesActivity.class, prioritiesActivityBuilderProvider).put(MyPersonalDataActivity.class, myPersonalDataActivityBuilderProvider)
        .put(AlarmScheduleService.class, alarmScheduleInjectorFactory).put(SettingsParentFragment.class, settingsFragmentBuilderProvider).build();
  }
  /**
   * Each observable wraps its own new booking helper from createBookingHelper(), not the one held
   * by bookingHelperProvider.
   */
  private rx.functions.Func0<com.elrilin.android.tripkit.TripPreferences> createTripPreferencesObservable() {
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
  /**
   * Not cached: each call builds a new filter and a new booking helper for it.
   */
  private TripSegmentFilter createSettingsStore2() {
    return new TripSegmentFilter(createBookingHelper());
  }
  private DrawableStrategyProvider createViewHelper() {
    return new DrawableStrategyProvider(provideResources());
  }
  private ShortcutHelper createShortcutManager() {
    return ShortcutManagerFactory.provideShortcutManager(appModule, contextProvider.get(), provideSharedPreferences());
  }
  private FavoriteWithLocationExistsRepository createGeocoder() {
    // Takes the FavoriteRepository binding, not the SQLite repository held in
    // favoritesManagerProvider.
    return FavoriteTripsStoreFactory.provideFavoriteTripsStore(appModule, contextProvider.get(), favoritesRepositoryProvider.get());
  }
  private SharedPreferences createSharedPreferences2() {
    // These preferences come from dataGatewayModule, not provideSharedPreferences(). The mode
    // inclusion store and the settings helpers below need not read the same store.
    return PreferencesProviderFactory.provideSharedPreferences(dataGatewayModule, contextProvider.get());
  }
  private ModeInclusionStore createSettingsSource() {
    return new ModeInclusionStore(createSharedPreferences2(), provideResources());
  }
  private AuthApi createAuthApi() {
    // Asks provideClient for a client on every call. Whether the auth and booking APIs end up on
    // one shared client depends on that factory, not on this component.
    return AuthApiFactory.provideAuthApi(bookingModule, OkHttpClientFactory.proxyProvideOkHttpClient(networkModule));
  }
  private BookingService bookingRepository() {
    return BookingServiceFactory.provideBookingService(bookingModule, createAuthApi());
  }
  private BookingApi createBookingApi() {
    return BookingApiModule.provideBookingApi(bookingModule, OkHttpClientFactory.proxyProvideOkHttpClient(networkModule));
  }
  private AuthProviderStore createBookingService() {
    return BookingRepositoryModule.provideAuthProviderStore(bookingModule, createBookingApi());
  }
  private SharedPreferences createAccountPreferences() {
    return AccountPreferencesFactory.provideAccountPreferences(accountModule2, contextProvider.get());
  }
  private AccountStore accountApi() {
    // accountApi and accountService each call createAccountPreferences separately, so each gets
    // the result of its own provideAccountPreferences call.
    return AccountLoaderFactory.provideAccountStore(accountModule2, OkHttpClientFactory.proxyProvideOkHttpClient(networkModule), createAccountPreferences());
  }
  private AccountService accountService() {
    return AccountRepositoryFactory.provideAccountService(accountModule2, createAccountPreferences());
  }
  private LocationsCacheEvictor createVehicleDataStore() {
    return new LocationsCacheEvictor(tripGoApiProvider.get());
  }
  private com.google.android.gms.common.api.GoogleApiClient createGoogleApiClient() {
    return GoogleApiClientFactory.provideGoogleApiClient(appModule, contextProvider.get());
  }
  private AppIndexing createLocationClient() {
    // A new Google API client is created for every AppIndexing built here.
    return TripGoClientFactory.provideTripGoClient(appModule, contextProvider.get(), createGoogleApiClient());
  }
  private StopRelationDao createLocationStore() {
    // This DAO and the one from createLocationSource both come from the same tripGoDatabase
    // provider. Whether they share one database instance is up to that provider.
    return LocationDaoFactory.provideLocationDao(appModule, tripGoDatabaseProvider.get());
  }
  private AlertSyncDao createLocationSource() {
    return TripGoDataFactory.provideTripGoData(appModule, tripGoDatabaseProvider.get());
  }
  private TimeTagRefresher createLocationProvider() {
    // Each service gets its own CurrentTimeSupplier.
    return TripGoServiceFactory.provideTripGoService(appModule, new CurrentTimeSupplier());
  }
  private DepartureLabelFormatter createNetworkMonitor() {
    return TripGoHelperFactory.provideTripGoHelper(appModule, contextProvider.get());
  }
  private PreferredTransferTimeRepository createSettingsRepository2() {
    return UnitSettingsFactory.provideUnitSettings(routingModule, provideResources(), provideSharedPreferences());
  }
  private TransitModeLocalSource createFavoritesPreferences() {
    return PlaceRepositoryProviderFactory.providePlaceRepository(geocodingSourceModule, contextProvider.get());
  }
  private TransitModeRepository createFavoritesStore() {
    // A new ModeInclusionStore, with its own preferences lookup, is built for every repository.
    return RepositoryProviderFactory.create(dataGatewayModule, createSettingsSource());
  }
  private SharedPreferences createStatsPreferences() {
    return ProvideSharedPreferencesFactory.provideSharedPreferencesFrom(preferencesModule2, contextProvider.get());
  }
  private LocalDataStore createStatsStore() {
    // The stats chain is rebuilt from the bottom on every call: preferences, then this store, then
    // the toggles in createStatsRepository.
    return new LocalDataStore(createStatsPreferences());
  }
  private SettingsToggles createStatsRepository() {
    return ProvideStoreFactory.provideStoreFrom(preferencesModule2, createStatsStore());
  }
  private elrilin.tripgo.analytics.AnalyticsService createAnalyticsTracker() {
    // The analytics dependency is wrapped in DoubleCheck.lazy, so it is not built until the
    // service first calls get(), and later gets on that same Lazy return the first instance. A new
    // Lazy is made on every call here, so two services built by this method never share one.
    return UserInfoStoreFactory.provideAnalyticsService(alertStore, contextProvider.get(), DoubleCheck.lazy(AnalyticsDependencyFactory.create()));
  }
  private elrilin.tripgo.location.LocationRepository createTripFetcher() {
    // Each repository gets its own new Clock.
    return RepositoryFactory.provideRepository(locationDataModule2, locationObservable, new Clock());
  }
  private elrilin.tripgo.settings.WalkingSpeedProvider createSettingsLoader() {
    return GlobalSettingsFactory.provideGlobalSettings(routingModule2, provideResources(), provideSharedPreferences());
  }
  private elrilin.tripgo.settings.CyclingSpeedProvider createSettingsWriter() {
    return SettingsProviderFactory.provideSettings(routingProvider, provideResources(), provideSharedPreferences());
  }
  private SettingsBundle createSettingsManager2() {
    // All five collaborators are built on every call. Two calls yield two independent bundles,
    // each with its own helpers.
    return new SettingsBundle(createSettingsLoader(), createSettingsWriter(), createBookingHelper(), createSettingsRepository2(), createPlacesHelper());
  }
  private PreferenceSource createSettingsController() {
    return SettingsLookupFactory.provideLookup(networkModule2, createSettingsManager2());
  }
  private rx.Observable<Location> createLocationObservable() {
    return LocationObservableFactory.provideLocationObservable(locationDataModule2, provideLocationsStore());
  }
  private ContentResolver createContentResolver() {
    return ContentResolverFactory.provideContentResolver(appModule, contextProvider.get());
  }
  private Condition createTripCache() {
    return ServiceFactory.provideService(departuresStore, contextProvider.get());
  }
  private LocationAvailabilityChecker createTripStore() {
    return SensorStoreFactory.provideSensorStore(locationDataModule2, contextProvider.get());
  }
  private LocationCache createLocationsFactory() {
    return LocationCacheFactory.provideLocationCache(appModule, contextProvider.get());
  }
  private LocationHelper createLocationsSource() {
    return LocationHelperFactory.provideLocationHelper(appModule, contextProvider.get());
  }
  private LocationSearch createLocationsRepository() {
    return LocationSearchFactory.provideLocationSearch(appModule, contextProvider.get(), GsonFactory.provideGson(appModule), mapHelper.get());
  }
  private PagePositionSource createOnboardingPresenter() {
    return OnboardingViewFactory.provideOnboardingView(alternativesModule, new DefaultPagePositionSource());
  }
  private FragmentProvider createOnboardingView() {
    return OnboardingPresenterFactory.provideOnboardingPresenter(alternativesModule, new PageFragmentFactory());
  }

    /**
     * Static nested class, so it needs no outer instance. Every create() call builds all modules
     * afresh, which gives each component its own module state.
     */
    private static final class AppComponentFactory implements AppComponent.Builder {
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

    private final com.elrilin.android.tripkit.booking.BookingModule bookingModule;



  /** AppComponent accessors and members injections of the parts above. */
  interface Accessors {
	/**
	 * Subcomponent accessors with no arguments need nothing from the caller. Each call yields a
	 * new subcomponent instance.
	 */
	NotificationServiceComponent notificationServiceComponent();
	SingleHitCheckComponent singleHitCheckComponent();
	ServiceStopMapComponent serviceStopMapComponent();
	AppIndexingResolverFragmentSubcomponent appIndexingResolverFragmentSubcomponent();
	MyAccountInjector myAccountInjector();
	AlarmReceiverInjector alarmReceiverInjector();
	/**
	 * Accessors that take modules require the caller to build and pass those modules on every
	 * call. Dagger cannot supply them itself, so a null or stale module is the caller's
	 * responsibility.
	 */
	DisplayLocationMapComponent displayLocationMapComponent(MapViewModule mapViewModule);
	/**
	 * Returns a TripResultListener built from the given module directly, rather than an injector.
	 */
	JsonSerializable jsonSerializable();
	TripGroupRepository tripGroupRepository();
	TemporaryUrlHandlerMembersInjector temporaryUrlHandlerMembersInjector();
	MyBookingsInjector myBookingsInjector();
	com.ixtevik.android.tripplanner.favorites.FavoritesComponent favoritesComponent();
	//region Members injections
	/**
	 * The system creates content providers, not Dagger, and does so before Application.onCreate.
	 * Each provider must call this itself, and the component must already exist at that point.
	 */
	/**
	 * These views are created by layout inflation, so field injection through these methods is the
	 * only way they receive dependencies.
	 */
  }
}
