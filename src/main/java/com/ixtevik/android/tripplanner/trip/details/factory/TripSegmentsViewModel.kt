/*
 * Loads a trip group from the repository, turns the visible segments of its display trip into
 * segment rows plus an optional credits row, and publishes them through relays. Every event stream
 * the screen subscribes to is rebuilt with switchMap whenever the rows change, so it only ever
 * follows the rows now shown. Call loadTripGroup, after restoreState if there is saved state.
 * onStart and onStop follow repository changes, and dispose ends loading. Booking steps from
 * submitBookingForm and service changes from changeService both store the trip and then refresh
 * the rows.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import android.os.Bundle
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.creditsources.DataProvidersViewModel
import com.ixtevik.android.tripplanner.model.TripService
import com.elrilin.android.common.model.BookingConfirmation
import com.elrilin.android.common.model.Location
import com.elrilin.android.tripkit.TripUpdater
import com.elrilin.android.tripkit.booking.BookingForm
import com.elrilin.android.tripkit.booking.BookingService
import com.elrilin.android.tripkit.booking.InputForm
import com.elrilin.android.tripkit.booking.QuickBooking
import com.elrilin.android.tripkit.booking.BookingException
import com.jakewharton.rxrelay.BehaviorRelay
import com.squareup.otto.Bus
import com.uber.sdk.core.auth.AccessToken
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.Source
import elrilin.tripkit.routing.TripGroup
import javax.inject.Provider
import rx.Completable
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

/**
 * The rows of a trip group's display trip, one per segment and one crediting its data sources,
 * and what the rows ask the screen to do: open a booking, an intent, a message, a street view or
 * the data providers, or close the screen.
 */
open class TripSegmentsViewModel(
    private val segmentViewModels: Provider<SegmentDetailsViewModel>,
    private val dataProviderViewModels: Provider<DataProvidersViewModel>,
    private val tripGroupRepository: TripGroupRepository,
    private val tripRouteLoader: TripRouteLoader,
    private val uberBookingHelper: UberBookingHelper,
    private val bookingService: BookingService,
    private val tripUpdater: TripUpdater
) {
  /** The rows as the list binds them. */
  val segments = ObservableField<List<Any>>(emptyList())

  /**
   * Segment rows now shown. show replaces them as a whole, and every fromRows stream switches on
   * this relay.
   */
  private val rows = BehaviorRelay.create<List<SegmentDetailsViewModel>>(emptyList())
  /**
   * Holds either no credits row or one, depending on whether the display trip has sources.
   */
  private val credits = BehaviorRelay.create<List<DataProvidersViewModel>>(emptyList())
  /**
   * The last group shown; it has no value until the first load succeeds.
   */
  private val groups = BehaviorRelay.create<TripGroup>()
  /**
   * Every row gets this subject through setLocationSubject, so a street-view request from any row
   * reaches streetViewLocations.
   */
  private val locations = PublishSubject.create<Location>()
  /**
   * Carries errors raised here rather than by a row: failed loads, booking posts and trip updates.
   */
  private val bookingFailures = PublishSubject.create<BookingException>()
  /**
   * Kept so that rows built later in show also get the bus.
   */
  private var bus: Bus? = null
  private var groupId: String? = null
  /**
   * Every row built by show gets this bundle. It is kept for later rebuilds and is not cleared
   * after use.
   */
  private var state: Bundle? = null
  /**
   * The last form seen by a bookingForms subscriber. uberBookingForms books with it.
   */
  private var lastForm: BookingForm? = null
  private var lastConfirmation: BookingConfirmation? = null
  /**
   * The repository read now in flight; each refresh replaces it.
   */
  private var loading: Subscription? = null
  /**
   * Holds the change subscription from onStart until onStop.
   */
  private var changes: Subscription? = null

  fun setBus(bus: Bus) {
    this.bus = bus
    // Rows already shown get the bus here; rows built later get it in show.
    rows.value?.forEach { it.setBus(bus) }
  }

  /**
   * Builds the merged stream again each time the rows change and drops the old rows' streams.
   * mapNotNull skips rows whose stream is null: with 3 rows and one lacking a quick-booking model,
   * 2 streams are merged.
   */
  private fun <T> fromRows(stream: (SegmentDetailsViewModel) -> Observable<T>?): Observable<T> =
      rows.switchMap { shown -> Observable.merge(shown.mapNotNull(stream)) }

  /**
   * lastForm is only recorded while something subscribes to this stream.
   */
  fun bookingForms(): Observable<BookingForm> =
      fromRows { it.quickBookingViewModel.get()?.selectedBookingObservable() }.doOnNext { lastForm = it }

  /**
   * Row errors are merged with failures from loading, posting and updating.
   */
  fun bookingErrors(): Observable<BookingException> =
      fromRows { it.quickBookingViewModel.get()?.bookingErrorObservable() }.mergeWith(bookingFailures)

  fun quickBookings(): Observable<QuickBooking> = fromRows { it.quickBookingViewModel.get()?.quickBookingObservable() }

  fun messages(): Observable<String> = fromRows { it.quickBookingViewModel.get()?.moreInfoObservable() }

  /**
   * lastConfirmation, which qrCodeData reads, is only set while this stream is subscribed.
   */
  fun bookingConfirmations(): Observable<BookingConfirmation> =
      fromRows { it.confirmationViewModel.get()?.observeQRCode() }.doOnNext { lastConfirmation = it }

  fun externalAppIntents() = fromRows { it.confirmationViewModel.get()?.observeCall() }

  fun activityIntents() = fromRows { it.observeIntent() }

  fun launchIntents() = fromRows { it.observeMapIntent() }

  fun alertMessages() = fromRows { it.observeAlertText() }

  /** Excluding the stops of an alert re-plans the trip, so the details close. */
  fun finishRequests(): Observable<Unit> = fromRows { it.observeExcludeStops() }

  fun streetViewLocations(): Observable<Location> = locations

  /** The sources of the trip's data, when its credits row is tapped. */
  fun dataProviders(): Observable<ArrayList<Source>> =
      credits.switchMap { shown -> Observable.merge(shown.map { it.sourcesObservable.observeTaps() }) }.map { ArrayList(it) }

  fun trips(): Observable<TripGroup> = groups

  fun tripGroup(): TripGroup = groups.value

  /** The link that the last confirmation shown encodes as a QR code, if it has one. */
  fun qrCodeData(): String? =
      lastConfirmation?.actions()?.firstOrNull { it.type() == "QRCODE" }?.externalURL()

  fun restoreState(state: Bundle?) {
    // The state is only stored here; rows read it when show next builds them.
    this.state = state
  }

  fun saveState(state: Bundle) {
    // Each current row writes its own state. The credits row saves nothing.
    rows.value?.forEach { it.saveState(state) }
  }

  fun loadTripGroup(tripGroupId: String, state: Bundle?) {
    groupId = tripGroupId
    // A null state keeps any state given earlier through restoreState.
    if (state != null) this.state = state
    refresh()
  }

  /** Reads the group again and rebuilds the rows from its display trip. */
  fun refresh() {
    // Before loadTripGroup there is no id, so nothing loads.
    val id = groupId ?: return
    // Cancels a read still in flight, so an older result cannot replace a newer one.
    loading?.unsubscribe()
    // first() takes one snapshot of the group. A failed read is reported as a BookingException on
    // bookingErrors.
    loading = tripGroupRepository.getTripGroup(id).first()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ show(it) }, { bookingFailures.onNext(BookingException(it.message)) })
  }

  fun onStart() {
    // Every stored change to trip groups reloads the rows, including the changes this class
    // stores.
    changes = tripGroupRepository.observeChanges().subscribe { refresh() }
  }

  fun onStop() {
    changes?.unsubscribe()
  }

  fun dispose() {
    loading?.unsubscribe()
    changes?.unsubscribe()
    // Calls emit on each current row, as show does before it replaces them.
    rows.value?.forEach { it.emit() }
  }

  /**
   * Matches rows by segment id and returns -1 when no shown row has that segment. The credits row
   * is never counted.
   */
  fun indexOfSegment(segment: Segment): Int = rows.value.orEmpty().indexOfFirst { it.segment?.id == segment.id }

  /** Posts a booking step; the last step (one without an action) ends the booking, and the trip is updated. */
  fun submitBookingForm(form: BookingForm) {
    // A form without an action is the last step: nothing is posted, and the booked trip is fetched
    // instead.
    val action = form.action ?: return updateBookedTrip()
    // Each row is given the result of the post, then the group is read again. Any error that is
    // not a BookingException is wrapped with its message.
    bookingService.postBookingForm(action.url, InputForm.from(form.fields))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ updated -> rows.value?.forEach { it.onBookingUpdated(updated) }; refresh() },
            { bookingFailures.onNext(it as? BookingException ?: BookingException(it.message)) })
  }

  /** Stores and shows the trip with its segments as the backend now gives them: a booked one carries its confirmation. */
  private fun updateBookedTrip() {
    // Nothing is fetched when no group or display trip has been shown yet.
    val group = groups.value ?: return
    val trip = group.displayTrip ?: return
    // The fetched segments replace those of the shown trip object itself. That object is then
    // stored under the same ids and reloaded.
    tripUpdater.fetchTrip(trip.updateUrl).toSingle()
        .flatMapCompletable { trip.segments = it.segments; tripGroupRepository.updateTrip(group.uuid(), trip.uuid(), trip) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ refresh() }, { bookingFailures.onNext(BookingException(it.message)) })
  }

  /** Stores and shows the trip with the service the user picked in the timetable for that segment. */
  fun changeService(segmentId: Long, service: TripService): Completable {
    // Completes at once when nothing is shown.
    val group = groups.value ?: return Completable.complete()
    val trip = group.displayTrip ?: return Completable.complete()
    // The loaded route is a group. Its display trip is stored under that group's id and the old
    // trip's id, and the rows reload only after the store completes.
    return tripRouteLoader.loadRoute(trip, segmentId, service)
        .flatMapCompletable { tripGroupRepository.updateTrip(it.uuid(), trip.uuid(), it.displayTrip) }
        .andThen(Completable.fromAction { refresh() })
  }

  fun uberBookingForms(accessToken: AccessToken): Observable<BookingForm> =
      lastForm?.let { uberBookingHelper.book(accessToken, it) } ?: Observable.empty()

  private fun show(group: TripGroup) {
    // Each old row gets emit before it is dropped.
    rows.value?.forEach { it.emit() }
    val shown = group.displayTrip?.segments.orEmpty()
        .filter { it.isVisibleInContext("in details") }
        .map { segment ->
          segmentViewModels.get().apply {
            // Each row is a new instance from the provider. It gets the bus only if setBus has
            // been called.
            bus?.let { setBus(it) }
            setLocationSubject(locations)
            setSegment(segment)
            // Every row gets the same bundle.
            restoreState2(state)
            bookSegment()
          }
        }
    val sources = group.displayTrip?.sources.orEmpty()
    // Adds one credits row when the trip has sources and none otherwise. For example, 4 visible
    // segments with sources give 5 list items, with the credits row last.
    val credit = if (sources.isEmpty()) emptyList() else listOf(dataProviderViewModels.get().apply { setSources(sources) })
    // The group is published before the rows, so trips() subscribers see it before the fromRows
    // streams switch to the new rows.
    groups.call(group)
    rows.call(shown)
    credits.call(credit)
    // The bound list holds the segment rows followed by the credits row.
    segments.set(shown + credit)
  }
}
