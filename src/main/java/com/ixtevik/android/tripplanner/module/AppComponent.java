package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.res.Resources;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.UploadUserInfoJobCreator;
import com.ixtevik.android.tripplanner.account.MyAccountInjector;
import com.ixtevik.android.tripplanner.agenda2.AgendaFragmentInjector;
import com.ixtevik.android.tripplanner.coreutils.ErrorLoggingRecyclerView;
import com.ixtevik.android.tripplanner.creditsources.DataProvidersInjector;
import com.ixtevik.android.tripplanner.deeplink.TemporaryUrlHandlerMembersInjector;
import com.ixtevik.android.tripplanner.event2.EventDetailsInjector;
import com.ixtevik.android.tripplanner.favorites.FavoriteComponent;
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper;
import com.ixtevik.android.tripplanner.fragment.SaveFavouriteFragment;
import com.ixtevik.android.tripplanner.launch.LaunchActivityInjector;
import com.ixtevik.android.tripplanner.main.MainPreferenceVisitor;
import com.ixtevik.android.tripplanner.mybookings.MyBookingsInjector;
import com.ixtevik.android.tripplanner.provider.LocationsProvider;
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProvider;
import com.ixtevik.android.tripplanner.provider.ServiceStopsProvider;
import com.ixtevik.android.tripplanner.provider.TripProvider;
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
import com.elrilin.android.tripkit.RegionService;

import dagger.android.AndroidInjector;
import okhttp3.OkHttpClient;

import elrilin.calendarselector.CalendarPreferencesModule;
import elrilin.tripgo.agenda.JsonSerializable;
import elrilin.tripgo.data.agenda.AgendaModule;
import elrilin.tripgo.data.calendar.CalendarDataFactory;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.trips.TripGroupRepository;

/**
 * Root Dagger component for the app. Through AndroidInjector<BaseApp> it also injects the BaseApp
 * instance.
 */
public interface AppComponent
		extends androidx.databinding.DataBindingComponent, AndroidInjector<BaseApp> {

	/**
	 * Factory for this component. AndroidInjector.Factory creates the component bound to the
	 * BaseApp instance it is given.
	 */
	interface Builder extends AndroidInjector.Factory<BaseApp> {
	}

	/**
	 * Subcomponent accessors with no arguments need nothing from the caller. Each call yields a
	 * new subcomponent instance.
	 */
	NotificationServiceComponent notificationServiceComponent();

	SingleHitCheckComponent singleHitCheckComponent();

	PrivateVehiclesComponent privateVehiclesComponent();

	ServiceStopMapComponent serviceStopMapComponent();

	AppIndexingResolverFragmentSubcomponent appIndexingResolverFragmentSubcomponent();

	QrCodeViewerActivitySubcomponent qrCodeViewerActivitySubcomponent();

	NewDateTimePickerDialogFragmentSubcomponent newDateTimePickerDialogFragmentSubcomponent();

	MyAccountInjector myAccountInjector();

	DataProvidersInjector dataProvidersInjector();

	AlarmReceiverInjector alarmReceiverInjector();

	QuickShortcutInjector quickShortcutInjector();

	/**
	 * Accessors that take modules require the caller to build and pass those modules on every
	 * call. Dagger cannot supply them itself, so a null or stale module is the caller's
	 * responsibility.
	 */
	AgendaFragmentInjector agendaFragmentInjector(CalendarDataFactory calendarDataFactory, AgendaModule agendaModule);

	EventDetailsInjector eventDetailsInjector(CalendarPreferencesModule calendarPreferencesModule);

	DisplayLocationMapComponent displayLocationMapComponent(MapViewModule mapViewModule);

	TimetableComponent timetableComponent(TimetableModule timetableModule);

	com.ixtevik.android.tripplanner.trip.details.TripResultInjector tripDetailsResultInjector(TripDetailsModule module);

	/**
	 * Returns a TripResultListener built from the given module directly, rather than an injector.
	 */
	TripResultListener tripResultListener(TripResultModule tripResultModule);

	/**
	 * Provision methods expose graph bindings to code that holds this component. Each method must
	 * match exactly one binding in the graph, or the component fails to compile.
	 */
	Context context();

	com.google.gson.Gson gson();

	RegionService regionService();

	JsonSerializable jsonSerializable();

	FavoriteMapper favoriteMapper();

	com.squareup.picasso.Picasso picasso();

	Resources resources();

	OkHttpClient okHttpClient();

	TripGroupRepository tripGroupRepository();

	UploadUserInfoJobCreator uploadUserInfoJobCreator();

	ErrorListener errorListener();

	TripGoDatabase2 tripGoDatabase();

	MainPreferenceVisitor mainPreferenceVisitor();

	FavoriteComponent favoriteComponent();

	AlternativeTripsFragmentComponent alternativeTripsFragmentComponent();

	TemporaryUrlHandlerMembersInjector temporaryUrlHandlerMembersInjector();

	TransportModeComponent transportModeComponent();

	SettingsView settingsView();

	LaunchActivityInjector launchActivityInjector();

	MyBookingsInjector myBookingsInjector();

	ViewLocationFragmentInjector viewLocationFragmentInjector();

	CustomBookingActivityInjector customBookingActivityInjector();

	TripResultInjector tripResultInjector();

	com.squareup.otto.Bus bus();

	ServiceMapComponent serviceMapComponent();

	com.ixtevik.android.tripplanner.main.MainComponent getMainComponent();

	com.ixtevik.android.tripplanner.favorites.FavoritesComponent favoritesComponent();

	//region Members injections
	void inject(SaveFavouriteFragment favouriteFragment);

	/**
	 * Redeclares the inherited AndroidInjector inject for BaseApp. Both signatures name the same
	 * method.
	 */
	void inject(BaseApp application);

	/**
	 * The system creates content providers, not Dagger, and does so before Application.onCreate.
	 * Each provider must call this itself, and the component must already exist at that point.
	 */
	void inject(LocationsProvider provider);

	void inject(ScheduledStopsProvider provider);

	void inject(ServiceStopsProvider provider);

	void inject(TripProvider provider);

	/**
	 * These views are created by layout inflation, so field injection through these methods is the
	 * only way they receive dependencies.
	 */
	void inject(UntouchableRecyclerView view);

	void inject(SummarySegmentView segmentView);

	void inject(ErrorLoggingRecyclerView recyclerView);
	//endregion
}
