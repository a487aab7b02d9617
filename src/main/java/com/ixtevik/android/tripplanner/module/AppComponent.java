/*
 * Declares the application-wide object graph. Provision methods hand out objects such as the HTTP
 * client, Gson, the event bus and the database. Entry points return narrower components and
 * injectors for individual screens and services, and inject methods fill dependencies into objects
 * the graph did not construct. Through AndroidInjector<BaseApp> it also injects the application
 * object itself. It extends the data-binding and booking component interfaces, so code written
 * against either one can be handed this graph.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.launch.LaunchActivityInjector;
import com.ixtevik.android.tripplanner.main.MainPreferenceVisitor;
import com.ixtevik.android.tripplanner.provider.LocationsProvider;
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProvider;
import com.ixtevik.android.tripplanner.provider.ServiceStopsProvider;
import com.ixtevik.android.tripplanner.provider.TimetableProvider;
import com.ixtevik.android.tripplanner.provider.TripProvider;
import com.ixtevik.android.tripplanner.coreutils.ErrorLoggingRecyclerView;
import android.content.Context;
import android.content.res.Resources;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.UploadUserInfoJobCreator;
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper;
import com.elrilin.android.tripkit.RegionService;

import dagger.android.AndroidInjector;
import okhttp3.OkHttpClient;

import elrilin.calendarselector.CalendarPreferencesModule;
import elrilin.tripgo.agenda.JsonSerializable;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.trips.TripGroupRepository;

public interface AppComponent
		extends androidx.databinding.DataBindingComponent, com.elrilin.android.tripkit.booking.ui.BookingComponent, AndroidInjector<BaseApp> {

	/**
	 * Builder only inherits AndroidInjector.Factory's create(BaseApp), so the component is built
	 * from the application instance alone, with no extra setter methods.
	 */
	interface Builder extends AndroidInjector.Factory<BaseApp> {
	}

	/**
	 * Provision methods like this one let any caller holding the component pull one object
	 * straight from the graph instead of being injected.
	 */
	Context context();

	RegionService regionService();

	com.squareup.picasso.Picasso picasso();

	OkHttpClient okHttpClient();

	UploadUserInfoJobCreator uploadUserInfoJobCreator();

	ErrorListener errorListener();

	TripGoDatabase2 tripGoDatabase();

	LaunchActivityInjector launchActivityInjector();

	MainPreferenceVisitor mainPreferenceVisitor();

	com.google.gson.Gson gson();

	Resources resources();

	com.squareup.otto.Bus bus();

	FavoriteMapper favoriteMapper();

	// Favourites, shortcuts, private vehicles and place details
	com.ixtevik.android.tripplanner.favorites.FavoriteComponent favoriteComponent();

	com.ixtevik.android.tripplanner.shortcut.QuickShortcutInjector quickShortcutInjector();

	PrivateVehiclesComponent privateVehiclesComponent();

	ViewLocationFragmentInjector viewLocationFragmentInjector();

	void inject(com.ixtevik.android.tripplanner.fragment.SaveFavouriteFragment fragment);

	com.ixtevik.android.tripplanner.creditsources.DataProvidersInjector dataProvidersInjector();

	TransportModeComponent transportModeComponent();

	CustomBookingActivityInjector customBookingActivityInjector();

	// Trip planning (home tab, date-time picker)
	NewDateTimePickerDialogFragmentSubcomponent newDateTimePickerDialogFragmentSubcomponent();
	/**
	 * Unlike the no-argument entry points, this one needs the caller's MapViewModule instance, so
	 * each call builds its component around a module configured by that caller.
	 */
	DisplayLocationMapComponent displayLocationMapComponent(MapViewModule mapViewModule);
	com.ixtevik.android.tripplanner.account.MyAccountInjector myAccountInjector();
	//region Background upkeep: DeletePastRoutesService (a RoutePersistence)
	TripGroupRepository tripGroupRepository();
	//endregion

	//region Reminders and notifications: AlarmReceiver, NotificationService, SingleHitRealTimeCheckService
	com.ixtevik.android.tripplanner.receiver.AlarmReceiverInjector alarmReceiverInjector();

	NotificationServiceComponent notificationServiceComponent();

	SingleHitCheckComponent singleHitCheckComponent();
	//endregion

	//region My bookings: MyBookingsActivity
	com.ixtevik.android.tripplanner.mybookings.MyBookingsInjector myBookingsInjector();
	//endregion


	void inject(BaseApp application);

	/**
	 * Members-injection methods such as this one and the provider ones below fill the injected
	 * fields of an object that something other than the graph constructed; the object must already
	 * exist when the call is made.
	 */
	void inject(ErrorLoggingRecyclerView recyclerView);

	void inject(LocationsProvider provider);

	void inject(ScheduledStopsProvider provider);

	void inject(ServiceStopsProvider provider);

	void inject(TripProvider provider);

	void inject(TimetableProvider provider);

	//region Trip results
	com.ixtevik.android.tripplanner.trip.alternatives.AlternativeTripsFragmentComponent alternativeTripsFragmentComponent();

	void inject(com.ixtevik.android.tripplanner.trip.alternatives.UntouchableRecyclerView view);

	com.ixtevik.android.tripplanner.tripresult.TripResultInjector tripResultInjector();

	/**
	 * Returns a TripResultListener built around the TripResultModule the caller passes in.
	 */
	com.ixtevik.android.tripplanner.tripresult.TripResultListener tripResultListener(com.ixtevik.android.tripplanner.tripresult.TripResultModule module);

	/**
	 * Returns the trip.details TripResultInjector, a different type from the tripresult one
	 * returned by tripResultInjector(), built around the caller's TripModule.
	 */
	com.ixtevik.android.tripplanner.trip.details.TripResultInjector tripDetailsResultInjector(com.ixtevik.android.tripplanner.trip.details.TripModule module);

	com.ixtevik.android.tripplanner.settings.SettingsView settingsView();

	//region Agenda tab and event details
	com.ixtevik.android.tripplanner.agenda2.AgendaFragmentInjector plus(elrilin.tripgo.data.calendar.CalendarDataFactory calendarData, elrilin.tripgo.data.agenda.AgendaModule agendaModule);

	/**
	 * Both agenda entry points take their modules as arguments, so the caller decides which
	 * calendar data, agenda module and calendar preferences the returned object is built with.
	 */
	com.ixtevik.android.tripplanner.event2.EventDetailsInjector eventDetailsInjector(elrilin.calendarselector.CalendarPreferencesModule calendarPreferencesModule);
	//endregion

	//region Timetables: a stop's and a segment's timetable, the service pages
	TimetableComponent timetableComponent(TimetableModule module);

	ServiceMapComponent serviceMapComponent();

	ServiceStopMapComponent serviceStopMapComponent();
	//endregion
	//endregion

	void inject(com.ixtevik.android.tripplanner.view.SummarySegmentView segmentView);

	//endregion
	//region Trip details: segments (TripSegmentListFragment's view model)
	com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentsViewModel tripSegmentsViewModel();
	//endregion

	//region Booking ticket: QrCodeViewerActivity
	QrCodeViewerActivitySubcomponent qrCodeViewerActivitySubcomponent();
	//endregion

	//region Links: AppIndexingResolverFragment, TemporaryUrlHandlerFragment
	AppIndexingResolverFragmentSubcomponent appIndexingResolverFragmentSubcomponent();

	com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerMembersInjector temporaryUrlHandlerMembersInjector();
	//endregion
}
