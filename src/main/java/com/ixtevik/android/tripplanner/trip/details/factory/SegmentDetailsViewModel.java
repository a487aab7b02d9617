/*
 * Binds one trip segment to observable fields for a data-bound details row. setSegment stores the
 * segment and runs a fixed sequence of update steps that fill titles, times, padding, icons,
 * alerts, actions, wheelchair info, the live vehicle item and the booking child models. Clicks
 * post events on an Otto bus, record the selection, or push intents, strings and unit signals into
 * relays that the host subscribes to through the observe methods. Booking work goes to a quick
 * booking model or a confirmation model; setSegment creates each once on demand, and bookSegment,
 * saveState and restoreState2 drive them later. setSegment must run before any click handler,
 * booking call or state call, and setBus and setLocationSubject must run before the handlers that
 * use them.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.picasso.BitmapFetchKt;
import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel;
import com.ixtevik.android.tripplanner.quickbooking.QuickBookingViewModel2;
import com.ixtevik.android.tripplanner.tripresult.RealtimeAlertList;
import com.ixtevik.android.tripplanner.tripresult.SegmentSelected;
import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.ixtevik.android.tripplanner.view.DrawableStrategy;
import com.ixtevik.android.tripplanner.view.DrawableStrategyProvider;
import com.common.optional.None;
import com.common.optional.Optional;
import com.common.optional.Some;
import com.elrilin.android.common.model.BookingConfirmation;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.util.JulianDay;
import com.elrilin.android.common.util.TimeFormatter;
import com.elrilin.android.tripgo.view.trip.SegmentHolder;
import com.elrilin.android.tripkit.TripPreferences;
import com.elrilin.android.tripkit.booking.BookingException;
import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.QuickBooking;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Provider;

import elrilin.common.RxPresenter;
import elrilin.tripgo.trips.ExcludedStopsStore;
import elrilin.tripgo.trips.SegmentCameraPositions;
import elrilin.tripkit.routing.RealtimeVehicle;
import com.elrilin.android.common.model.RealtimeAlerts;
import elrilin.tripkit.routing.Segment;
import elrilin.tripkit.routing.SegmentType;

public class SegmentDetailsViewModel extends RxPresenter {
	/**
	 * Supplies the title, status, alert and mode info texts; updateActionIcon uses the mode info
	 * text as an image URL.
	 */
	private final RealtimeTextFormatter textFormatter;
	/**
	 * Receives the excluded stop codes of the action alert in onExcludeStopsClick.
	 */
	private final ExcludedStopsStore stopPreferences;
	/**
	 * Records the selected segment when the details row is clicked.
	 */
	private final SegmentCameraPositions segmentStore;
	/**
	 * Called once in updateBookingOptions for a bookable segment without a confirmation; the
	 * result is kept for later segments.
	 */
	private final Provider<QuickBookingViewModel2> quickBookingVmProvider;
	/**
	 * Called once in updateBookingOptions for a bookable segment that already has a confirmation;
	 * the result is kept for later segments.
	 */
	private final Provider<QuickBookingViewModel> confirmationVmProvider;
	/**
	 * Injected bus, used only for the SegmentSelected post in onDetailsClick.
	 */
	@Deprecated
	private final Bus eventBus;
	/**
	 * Bus given through setBus; the timetable and alert list clicks post on it, so setBus must run
	 * before either click fires.
	 */
	@Deprecated
	private Bus bus;
	/**
	 * Only its booking switch is read, in updateBookingVisibility.
	 */
	private final TripPreferences bookingConfig;
	/**
	 * Yields the drawable strategy that styles mode icons; loadStrategy is subscribed once for the
	 * placeholder and again for each remote icon.
	 */
	private DrawableStrategyProvider iconSource;
	private final Context context;
	/**
	 * Builds the navigation intent sent through mapIntentSubject on map clicks.
	 */
	private final GoogleMapsNavigationIntent intentFactory;
	/**
	 * Replaced with an item from routeVmProvider on every setSegment.
	 */
	public final ObservableField<VehicleViewModel> routeItem = new ObservableField<>();
	public final ObservableBoolean arrival = new ObservableBoolean();
	public final ObservableBoolean hasAlertAction = new ObservableBoolean();
	public final ObservableField<String> alertTitle = new ObservableField<>();
	public final ObservableField<String> alertText = new ObservableField<>();
	public final ObservableField<String> alertActionText = new ObservableField<>();
	public final ObservableField<Drawable> alertIcon = new ObservableField<>();
	public final ObservableBoolean hasWheelchairInfo = new ObservableBoolean();
	public final ObservableField<TripSegmentViewModel> wheelchairInfo =
			new ObservableField<>();
	private final Provider<VehicleViewModel> routeVmProvider;
	private ObservableBoolean hidePadding = new ObservableBoolean();
	private ObservableBoolean showMessage = new ObservableBoolean();
	private ObservableBoolean hasAlerts = new ObservableBoolean();
	private ObservableInt contentPadding = new ObservableInt();
	private ObservableField<String> segmentTitle = new ObservableField<>();
	private ObservableField<String> segmentSubtitle = new ObservableField<>();
	private ObservableField<String> messageText = new ObservableField<>();
	private ObservableField<String> routeAlertTitle = new ObservableField<>();
	private ObservableField<String> routeAlertText = new ObservableField<>();
	private ObservableBoolean actionVisible = new ObservableBoolean();
	private ObservableField<String> actionLabel = new ObservableField<>();
	private ObservableInt actionBackground = new ObservableInt();
	/**
	 * Fires a unit after the excluded stops are saved; as a PublishRelay it reaches only
	 * subscribers present at that moment.
	 */
	private com.jakewharton.rxrelay.PublishRelay<kotlin.Unit> excludeStopsAction = com.jakewharton.rxrelay.PublishRelay.create();
	private ObservableField<Drawable> locationIcon = new ObservableField<>();
	private ObservableField<Drawable> routeAlertIcon = new ObservableField<>();
	private ObservableFloat iconAlpha = new ObservableFloat(1f);
	private ObservableBoolean bookingVisible = new ObservableBoolean();
	public final ObservableBoolean rootVisible = new ObservableBoolean(true);
	private ObservableField<String> lineText = new ObservableField<>();
	private ObservableField<String> departureText = new ObservableField<>();
	private ObservableBoolean departureVisible = new ObservableBoolean();
	private ObservableBoolean badgeRowVisible = new ObservableBoolean();
	private ObservableField<String> durationText = new ObservableField<>();
	private ObservableField<String> distanceText = new ObservableField<>();
	private ObservableField<Drawable> distanceIcon = new ObservableField<>();
	/**
	 * Null until a bookable segment without a confirmation is set; once set it is never cleared,
	 * so the observe and booking methods keep using it.
	 */
	private ObservableField<QuickBookingViewModel2> quickBookingViewModel =
			new ObservableField<>();
	/**
	 * Set by setSegment and read by every update step and click handler; null until the first
	 * setSegment.
	 */
	private Segment segment;
	private com.jakewharton.rxrelay.PublishRelay<String> alertTextSubject = com.jakewharton.rxrelay.PublishRelay.create();
	/**
	 * Carries the provider action intent from updateAction clicks.
	 */
	private com.jakewharton.rxrelay.PublishRelay<Intent> intentSubject = com.jakewharton.rxrelay.PublishRelay.create();
	/**
	 * Carries the navigation intent built when the map is clicked.
	 */
	public com.jakewharton.rxrelay.PublishRelay<Intent> mapIntentSubject = com.jakewharton.rxrelay.PublishRelay.create();
	/**
	 * Null until a segment whose booking has a confirmation is set; once set it is kept for later
	 * segments.
	 */
	public ObservableField<QuickBookingViewModel> confirmationViewModel =
			new ObservableField<>();
	/**
	 * True when the segment carries a realtime vehicle.
	 */
	public ObservableBoolean hasLiveInfo = new ObservableBoolean();
	/**
	 * Returns an optional label and intent pair for segments that have no timetable action.
	 */
	private SegmentActionProvider labelProvider;
	/**
	 * Chosen by updateAction: the timetable post or the provider intent; null until an action is
	 * found.
	 */
	private View.OnClickListener actionClickListener;
	public View.OnClickListener navigateClickListener;
	/**
	 * Given by setLocationSubject; emitLocation pushes the segment location into it.
	 */
	private rx.subjects.PublishSubject<Location> locationSubject;
	private View.OnClickListener alertClickListener;

	/**
	 * Only stores its dependencies; no observable field is filled until setSegment.
	 */
	SegmentDetailsViewModel(Context context, Provider<QuickBookingViewModel2> quickBookingVmProvider,
	                        Provider<QuickBookingViewModel> confirmationVmProvider,
	                        Provider<VehicleViewModel> routeVmProvider,
	                        RealtimeTextFormatter textFormatter,
	                        ExcludedStopsStore stopPreferences,
	                        SegmentCameraPositions segmentStore,
	                        TripPreferences bookingConfig,
	                        Bus eventBus,
	                        DrawableStrategyProvider iconSource,
	                        SegmentActionProvider labelProvider,
	                        GoogleMapsNavigationIntent intentFactory) {
		this.context = context;
		this.quickBookingVmProvider = quickBookingVmProvider;
		this.confirmationVmProvider = confirmationVmProvider;
		this.routeVmProvider = routeVmProvider;
		this.textFormatter = textFormatter;
		this.stopPreferences = stopPreferences;
		this.segmentStore = segmentStore;
		this.bookingConfig = bookingConfig;
		this.eventBus = eventBus;
		this.iconSource = iconSource;
		this.labelProvider = labelProvider;
		this.intentFactory = intentFactory;
	}

	/**
	 * Runs the base emit, then emits the quick booking model and clears the confirmation model,
	 * each only if it has been created.
	 */
	@Override
	public void emit() {
		super.emit();
		if (quickBookingViewModel.get() != null) {
			quickBookingViewModel.get().emit();
		}
		if (confirmationViewModel.get() != null) {
			confirmationViewModel.get().clear();
		}
	}

	public ObservableField<Drawable> getRouteAlertIcon() {
		return routeAlertIcon;
	}

	public View.OnClickListener getActionClickListener() {
		return actionClickListener;
	}

	public View.OnClickListener getAlertClickListener() {
		return alertClickListener;
	}

	public ObservableBoolean getHidePadding() {
		return hidePadding;
	}

	public ObservableField<String> getSegmentTitle() {
		return segmentTitle;
	}

	public ObservableField<String> getSegmentSubtitle() {
		return segmentSubtitle;
	}

	public ObservableBoolean getShowMessage() {
		return showMessage;
	}

	public ObservableBoolean getHasAlerts() {
		return hasAlerts;
	}

	public ObservableField<String> getRouteAlertTitle() {
		return routeAlertTitle;
	}

	public ObservableField<String> getRouteAlertText() {
		return routeAlertText;
	}

	public ObservableBoolean getActionVisible() {
		return actionVisible;
	}

	public ObservableField<String> getActionLabel() {
		return actionLabel;
	}

	public ObservableInt getActionBackground() {
		return actionBackground;
	}

	public ObservableField<Drawable> getLocationIcon() {
		return locationIcon;
	}

	public ObservableFloat getIconAlpha() {
		return iconAlpha;
	}

	public ObservableInt getContentPadding() {
		return contentPadding;
	}

	public ObservableField<String> getMessageText() {
		return messageText;
	}

	public ObservableField<QuickBookingViewModel2> getQuickBookingViewModel() {
		return quickBookingViewModel;
	}

	public ObservableField<String> getLineText() {
		return lineText;
	}

	public ObservableField<String> getDepartureText() {
		return departureText;
	}

	public ObservableBoolean getDepartureVisible() {
		return departureVisible;
	}

	public ObservableBoolean getBadgeRowVisible() {
		return badgeRowVisible;
	}

	public ObservableField<String> getDurationText() {
		return durationText;
	}

	public ObservableField<String> getDistanceText() {
		return distanceText;
	}

	public ObservableField<Drawable> getDistanceIcon() {
		return distanceIcon;
	}

	/**
	 * The action row shows when the segment has an action or an alert action.
	 */
	public boolean isDetailsVisible() {
		return actionVisible.get() || hasAlertAction.get();
	}

	/**
	 * Runs the segment's action (the timetable, or the provider's), as the time text does.
	 */
	public void onPrimaryActionClick() {
		// Passes a null view, which both listener kinds ignore.
		if (actionClickListener != null) {
			actionClickListener.onClick(null);
		}
	}

	public boolean isBookingAvailable() {
		// True when booking is shown for the segment or the route item reports any state.
		return bookingVisible.get() || (routeItem.get() != null && routeItem.get().hasAnyState());
	}

	public void onDetailsClick(View view) {
		// Does nothing before the first setSegment; otherwise marks the segment in the camera
		// positions store and posts SegmentSelected on the injected bus.
		Segment current = segment;
		if (current != null) {
			segmentStore.selectSegment(current);
			eventBus.post(new SegmentSelected(segment));
		}
	}

	public void setSegment(Segment current) {
		// The field is assigned first because every update step reads it rather than the argument.
		segment = current;
		segmentTitle.set(textFormatter.getLocationText(current.getLocation()));
		segmentSubtitle.set(textFormatter.getStatusText(context, current));
		updateMessage();
		updatePadding(current);
		updateActionIcon();
		updateAlerts();
		updateAlertAction();
		updateAction();
		updateMapClick();
		updateBookingVisibility();
		updateWheelchairInfo();
		updateRouteMap();
		updateBookingOptions();
		// arrival is set before updateTimes because that step reads it to decide whether the badge
		// row shows.
		arrival.set(current.getType() == SegmentType.ARRIVAL);
		updateTimes();
	}

	/**
	 * Departure time in the start's time zone, duration, distance with the mode icon and the
	 * service number; each shows only when the segment has it.
	 */
	private void updateTimes() {
		Segment current = segment;
		// Null when the segment has no start location.
		String timeZone = current.getFrom() != null ? current.getFrom().getTimeZone() : null;
		departureVisible.set(current.getStartTimeInSecs() > 0);
		// Seconds are turned into milliseconds for the formatter, e.g. 1,700 s becomes 1,700,000
		// ms.
		departureText.set(departureVisible.get() ? TimeFormatter.formatTime(context, current.getStartTimeInSecs() * 1000, timeZone) : null);
		badgeRowVisible.set(departureVisible.get() || arrival.get());
		// Example: start 3600 s and end 4500 s give 900 s, which formatDuration receives as an
		// int; zero or a negative result gives no text.
		long duration = current.getEndTimeInSecs() - current.getStartTimeInSecs();
		durationText.set(duration > 0 ? JulianDay.formatDuration((int) duration) : null);
		// For 250 metres the text is "250m" and the mode icon shows beside it; 0 metres clears
		// both.
		distanceText.set(current.getMetres() > 0 ? current.getMetres() + "m" : null);
		distanceIcon.set(current.getMetres() > 0 ? current.getModeIcon(context.getResources()) : null);
		lineText.set(current.getServiceNumber());
	}

	public void saveState(Bundle bundle) {
		// Stores the quick booking model state under the segment id as a string, so restoreState2
		// finds it with the same key; nothing is saved before setSegment or when no quick booking
		// model exists.
		QuickBookingViewModel2 viewModel = quickBookingViewModel.get();
		Segment current = segment;
		if (current == null || viewModel == null) {
			return;
		}
		bundle.putParcelable(String.valueOf(current.getId()), viewModel.saveState());
	}

	public ObservableBoolean getBookingVisible() {
		return bookingVisible;
	}

	public void setLocationSubject(rx.subjects.PublishSubject<Location> locationSubject) {
		this.locationSubject = locationSubject;
	}

	public void emitLocation() {
		// Needs setSegment and setLocationSubject first; a null location is pushed as it is.
		Location location = segment.getLocation();
		locationSubject.onNext(location);
	}

	public rx.Observable<kotlin.Unit> observeExcludeStops() {
		// asObservable hides the relay so subscribers cannot push into it.
		return excludeStopsAction.asObservable();
	}

	public rx.Observable<Intent> observeIntent() {
		return intentSubject.asObservable();
	}

	public rx.Observable<Intent> observeMapIntent() {
		return mapIntentSubject.asObservable();
	}

	public rx.Observable<String> observeAlertText() {
		return alertTextSubject.asObservable();
	}

	public void onExcludeStopsClick() {
		// Only an action alert whose action lists excluded stop codes changes anything; the codes
		// are stored before the unit fires, so a subscriber reading the store sees them.
		RealtimeAlert alert = RealtimeAlerts.getActionAlert(segment);
		if (alert != null && alert.alertAction() != null && alert.alertAction().excludedStopCodes() != null) {
			stopPreferences.setStops(alert.alertAction().excludedStopCodes());
			excludeStopsAction.call(kotlin.Unit.INSTANCE);
		}
	}

	public void onAlertClick() {
		RealtimeAlert alert = RealtimeAlerts.getActionAlert(segment);
		// Sends the full text of the action alert, not the shortened route alert text.
		if (alert != null) {
			alertTextSubject.call(alert.text());
		}
	}

	void onBookingUpdated(BookingForm form) {
		// Forwards the form only when a quick booking model exists; otherwise the update is
		// dropped.
		if (quickBookingViewModel.get() != null) {
			quickBookingViewModel.get().onBookingReceived(form);
		}
	}

	void clearBooking() {
		// Asks the quick booking model to reselect its booking; does nothing when none exists.
		if (quickBookingViewModel.get() != null) {
			quickBookingViewModel.get().reselectBooking();
		}
	}

	/**
	 * Without a quick booking model this returns rx.Observable.never(). A caller that subscribes before the
	 * model exists keeps that fallback and is not reconnected later. The same holds for the other
	 * observe methods.
	 */
	rx.Observable<BookingForm> observeBookingUpdates() {
		if (quickBookingViewModel.get() == null) {
			return rx.Observable.never();
		}
		return quickBookingViewModel.get().selectedBookingObservable();
	}

	rx.Observable<kotlin.Unit> observeBookingCompletion() {
		if (quickBookingViewModel.get() == null) {
			return rx.Observable.never();
		}
		return quickBookingViewModel.get().confirmObservable();
	}

	/**
	 * The confirmation model exists only after setSegment saw a booking with a confirmation.
	 */
	rx.Observable<Intent> observeConfirmationIntent() {
		if (confirmationViewModel.get() == null) {
			return rx.Observable.never();
		}
		return confirmationViewModel.get().observeCall();
	}

	rx.Observable<BookingException> observeBookingState() {
		if (quickBookingViewModel.get() == null) {
			return rx.Observable.never();
		}
		return quickBookingViewModel.get().bookingErrorObservable();
	}

	rx.Observable<BookingConfirmation> observeConfirmation() {
		if (confirmationViewModel.get() == null) {
			return rx.Observable.never();
		}
		return confirmationViewModel.get().observeQRCode();
	}

	rx.Observable<QuickBooking> observeQuickBooking() {
		if (quickBookingViewModel.get() == null) {
			return rx.Observable.never();
		}
		return quickBookingViewModel.get().quickBookingObservable();
	}

	rx.Observable<String> observeBookingMessage() {
		if (quickBookingViewModel.get() == null) {
			return rx.Observable.never();
		}
		return quickBookingViewModel.get().moreInfoObservable();
	}

	/**
	 * Must be called before the timetable or alert details clicks, which post on this bus rather
	 * than the injected one.
	 */
	void setBus(Bus bus) {
		this.bus = bus;
	}

	Segment getSegment() {
		return segment;
	}

	void bookSegment() {
		// Precondition: setSegment has run for this segment, since it creates the matching booking
		// model under the same bookable test.
		if (!isBookable(segment)) {
			return;
		}
		// Without a confirmation, the quick booking model gets the booking and loads its items;
		// success is ignored and errors go to the shared error action. With a confirmation, the
		// confirmation model is bound instead.
		if (segment.getBooking().getConfirmation() == null) {
			QuickBookingViewModel2 viewModel = quickBookingViewModel.get();
			viewModel.setBooking(segment.getBooking());
			viewModel.loadItems().subscribe(rx.functions.Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
		} else {
			confirmationViewModel.get().bind(segment.getBooking());
		}
	}

	void restoreState2(Bundle bundle) {
		QuickBookingViewModel2 viewModel = quickBookingViewModel.get();
		// Must run after setSegment, which sets the segment id used as key and creates the quick
		// booking model; a null bundle, missing segment or missing model restores nothing.
		if (bundle == null) {
			return;
		}
		Segment current = segment;
		if (current == null || viewModel == null) {
			return;
		}
		viewModel.restoreState(bundle.getParcelable(String.valueOf(current.getId())));
	}

	boolean isBookable(Segment segment) {
		// Example: a booking with a quick bookings URL and no confirmation is bookable; a booking
		// with neither, or no booking at all, is not.
		return segment.getBooking() != null && (segment.getBooking().getQuickBookingsUrl() != null || segment.getBooking().getConfirmation() != null);
	}

	private void updateBookingVisibility() {
		// Shown only when the segment offers booking and booking is enabled in preferences.
		bookingVisible.set(segment.hasBookingOption() && bookingConfig.isBookingEnabled());
	}

	private void updateRouteMap() {
		RealtimeVehicle vehicle = segment.getRealtimeVehicle();
		// An item is taken from the provider on each call and set even when there is no vehicle,
		// in which case it stays unbound.
		VehicleViewModel item = routeVmProvider.get();
		routeItem.set(item);
		if (vehicle != null) {
			item.bindVehicle(vehicle, true);
		}
	}

	private void updateBookingOptions() {
		boolean isBookable = isBookable(segment);

		// The two tests differ only on the confirmation, so each call creates at most one child
		// model, and an existing model is kept rather than replaced.
		if (isBookable && segment.getBooking().getConfirmation() == null) {
			if (quickBookingViewModel.get() == null) {
				quickBookingViewModel.set(quickBookingVmProvider.get());
			}
		}
		if (isBookable && segment.getBooking().getConfirmation() != null) {
			if (confirmationViewModel.get() == null) {
				confirmationViewModel.set(confirmationVmProvider.get());
			}
		}
	}

	private void updateMessage() {
		// The message only gates the row; the text shown is the segment subtitle. Bookable
		// segments never show it, e.g. a segment with a message and a quick bookings URL hides the
		// row.
		if (!TextUtils.isEmpty(segment.getMessage()) &&
				!isBookable(segment)) {
			showMessage.set(true);
			messageText.set(segment.getSubtitle(context.getResources()));
		} else {
			showMessage.set(false);
		}
	}

	private void updateWheelchairInfo() {
		// A new item is set on every call; it is bound only for the "wa_whe" mode identifier, and
		// hasWheelchairInfo follows the same test.
		TripSegmentViewModel item = new TripSegmentViewModel(context.getResources());
		wheelchairInfo.set(item);
		if ("wa_whe".equals(segment.getModeIdentifier())) {
			item.bindSegment(segment);
			hasWheelchairInfo.set(true);
		} else {
			hasWheelchairInfo.set(false);
		}
	}

	private void updatePadding(Segment segment) {
		// Example: an arrival segment, or any segment without a location, gets the
		// v4_content_padding size; other segments get 0.
		hidePadding.set(segment.getType() != SegmentType.ARRIVAL && segment.getLocation() != null);
		if (getHidePadding().get()) {
			contentPadding.set(0);
		} else {
			contentPadding.set(context.getResources().getDimensionPixelSize(R.dimen.v4_content_padding));
		}
	}

	private void updateActionIcon() {
		Segment current = segment;
		// Three cases: segment types other than unscheduled, scheduled and stationary; segments
		// with mode info; and the rest, which get the empty node background and no icon.
		if (current.getType() != SegmentType.UNSCHEDULED && current.getType() != SegmentType.SCHEDULED &&
				current.getType() != SegmentType.STATIONARY) {
			// Just show a map icon
			actionBackground.set(R.drawable.v4_shape_action_node);
			locationIcon.set(ContextCompat.getDrawable(context, R.drawable.v4_ic_map_location));
		} else if (current.getModeInfo() != null && current.getModeInfo().getModeCompat() != null) {
			iconAlpha.set(1f);
			actionBackground.set(R.drawable.v4_shape_action_node);
			// The local mode icon is shown first through the strategy, so the row has an icon
			// before any remote image arrives.
			Drawable placeholder = current.getModeIcon(context.getResources());
			iconSource.loadStrategy()
					.map(strategy -> buildIcon(current, placeholder, strategy))
					.subscribe(locationIcon::set);
			// A non-null mode info text is fetched as an image URL. The bitmap is wrapped, zipped
			// with a new strategy load and replaces the placeholder, while fetch errors are
			// dropped and the placeholder stays.
			String url = textFormatter.getModeInfoText(context.getResources(), current.getModeInfo());
			if (url != null) {
				BitmapFetchKt.fetchAsync(BaseApp.getComponent().picasso(), url)
						.map(this::toDrawable)
						.zipWith(iconSource.loadStrategy(), kotlin.Pair::new)
						.map(pair -> buildPairIcon(current, pair))
						.subscribe(locationIcon::set, rx.functions.Actions.empty());
			}
		} else {
			actionBackground.set(R.drawable.v4_shape_action_node_empty);
			locationIcon.set(null);
		}
	}

	/**
	 * Applies the strategy with the remote icon template flag and the service color to the given
	 * drawable.
	 */
	private static Drawable buildIcon(Segment current, Drawable placeholder, DrawableStrategy strategy) {
		return strategy.apply(
				current.getModeInfo().getRemoteIconIsTemplate(),
				current.getServiceColor(),
				placeholder
		);
	}

	/**
	 * Wraps the bitmap with the context resources so it scales for the screen density.
	 */
	private BitmapDrawable toDrawable(Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * Same as buildIcon, but the drawable and the strategy come from the zipped pair.
	 */
	private static Drawable buildPairIcon(Segment current,
	                                      kotlin.Pair<? extends Drawable, ? extends DrawableStrategy> pair) {
		return pair.getSecond().apply(
				current.getModeInfo().getRemoteIconIsTemplate(),
				current.getServiceColor(),
				pair.getFirst());
	}

	private void updateAction() {
		// Scheduled segments with a timetable always get the timetable action, ahead of any
		// provider action.
		if (segment.getType() == SegmentType.SCHEDULED && segment.hasTimetable()) {
			actionVisible.set(true);
			actionLabel.set(context.getResources().getString(R.string.show_timetable));
			actionClickListener = this::onTimetableClick;
		} else {
			Optional<kotlin.Pair<String, Intent>> maybePair = labelProvider.getSegmentAction(segment);
			// Any result that is not None is treated as Some and unpacked.
			if (maybePair instanceof None) {
				actionVisible.set(false);
			} else {
				actionVisible.set(true);
				kotlin.Pair<String, Intent> pair = ((Some<kotlin.Pair<String, Intent>>) maybePair).getValue();
				actionLabel.set(pair.getFirst());
				// The lambda captures this pair, so the click sends the intent chosen at this
				// setSegment.
				actionClickListener = view -> onActionClick(pair, view);
			}
		}
	}

	private void onTimetableClick(View view) {
		// Posts on the bus from setBus, not on the injected eventBus.
		bus.post(new SegmentHolder(segment));
	}

	private void onActionClick(kotlin.Pair<String, Intent> pair, View view) {
		Intent intent = pair.getSecond();
		// Only the intent is sent; the label half of the pair is not used here.
		intentSubject.call(intent);
	}

	private void updateMapClick() {
		// The navigate listener is set for every segment; only hasLiveInfo depends on a realtime
		// vehicle.
		hasLiveInfo.set(segment.getRealtimeVehicle() != null);
		navigateClickListener = this::onMapClick;
	}

	private void onMapClick(View view) {
		// Reads the segment at click time, so a later setSegment changes the target.
		mapIntentSubject.call(intentFactory.createNavigationIntent(segment));
	}

	private void updateAlerts() {
		// With no alerts, hasAlerts turns false and the method returns before the icon, title,
		// text or listener are touched.
		List<RealtimeAlert> alerts = RealtimeAlerts.getAlerts(segment);
		hasAlerts.set(org.apache.commons.collections4.CollectionUtils.isNotEmpty(alerts));
		if (org.apache.commons.collections4.CollectionUtils.isEmpty(alerts)) {
			return;
		}
		// Only the first alert is shown; a severity of "alert" picks the red icon, anything else
		// the yellow one.
		RealtimeAlert alert = alerts.get(0);
		int iconRes = "alert".equals(alert.severity()) ? R.drawable.ic_alert_red_overlay :
				R.drawable.ic_alert_yellow_overlay;
		routeAlertIcon.set(ContextCompat.getDrawable(context, iconRes));
		routeAlertTitle.set(alert.title());
		String text = textFormatter.getAlertText(alert);
		alertClickListener = this::onAlertDetailsClick;
		if (text != null) {
			// Each pair of line breaks becomes one, e.g. "a\n\nb" becomes "a\nb"; a null text
			// shows as empty.
			routeAlertText.set(text.replace("\n\n", "\n"));
		} else {
			routeAlertText.set("");
		}
	}

	private void onAlertDetailsClick(View view) {
		// Posts every alert of the segment, not just the first, on the bus from setBus.
		bus.post(RealtimeAlertList.of(segment.getAlerts()));
	}

	private void updateAlertAction() {
		RealtimeAlert alert = RealtimeAlerts.getActionAlert(segment);
		// hasAlertAction and the field updates below follow the same test; the fields are set only
		// when it holds.
		hasAlertAction.set(alert != null && alert.alertAction() != null);
		if (alert != null && alert.alertAction() != null) {
			alertTitle.set(alert.title());
			alertText.set(alert.text());
			alertActionText.set(alert.alertAction().text());
			int iconRes = "alert".equals(alert.severity()) ? R.drawable.ic_alert_red_overlay :
					R.drawable.ic_alert_yellow_overlay;
			alertIcon.set(ContextCompat.getDrawable(context, iconRes));
		}
	}
}
