/*
 * Backs a trip planning screen: it keeps the observable fields the layout binds to, and turns bus
 * events (map taps, search picks, time picks, camera moves) into writes on the routing location
 * and time repositories. restoreState must run first, because it restores saved time and
 * direction, resets locations and creates every subscription that copies repository state into the
 * text, flag and pin fields. A refresh tap asks the routing coordinator for an outcome; that one
 * shared stream is then split by type into search queries, analytics events and unavailable-region
 * messages. selectionType decides whether each incoming location lands on the origin or the
 * destination.
 */
package com.ixtevik.android.tripplanner.trip.planning

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.core.AutoClearer
import com.ixtevik.android.tripplanner.events.TripGoEventDispatcher
import com.ixtevik.android.tripplanner.events.BoundsChangedEvent
import com.ixtevik.android.tripplanner.feedback.ScreenshotFeedbackBuilder
import com.ixtevik.android.tripplanner.events.LocationTapEvent
import com.ixtevik.android.tripplanner.map.PositionHolder
import com.ixtevik.android.tripplanner.search.SearchConstants
import com.ixtevik.android.tripplanner.search.LocationSelection
import com.ixtevik.android.tripplanner.search.SearchSelectionEvent
import com.ixtevik.android.tripplanner.util.TapNotifier
import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.elrilin.android.common.model.TimeTag
import com.elrilin.android.tripkit.RegionService
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import dagger.Lazy
import rx.Completable
import rx.Observable
import rx.Single
import rx.functions.Action0
import rx.subjects.PublishSubject
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.data.tripplanner.toNonCurrentType
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.tripresults.QueryAction
import elrilin.tripgo.factory.ReportBug
import elrilin.tripgo.factory.RequestFeature
import elrilin.tripgo.routing.Location2
import elrilin.tripgo.routing.Location2.NormalLocation
import elrilin.tripgo.routing.LocationState
import elrilin.tripgo.routing.LocationState.Current
import elrilin.tripgo.routing.LocationState.NonCurrent
import elrilin.tripgo.routing.RouteLocations
import elrilin.tripgo.routing.RoutingCoordinator
import elrilin.tripgo.routing.RoutingLocationRepository
import elrilin.tripgo.routing.RoutingTimeRepository
import elrilin.tripgo.routing.Search
import elrilin.tripgo.routing.TimeZoneResolver
import elrilin.tripgo.routing.Unavailable
import elrilin.tripgo.routing.Unsupported
import elrilin.tripgo.scheduling.SchedulerProvider

class TripViewModel(
        private val resources: Resources,
        private val bus: Bus,
        private val regionService: RegionService,
        private val getProblemWithScreenshotLazy: Lazy<ScreenshotFeedbackBuilder>,
        private val pinUpdateRepository: RouteLocations,
        private val errorLogger: ErrorListener,
        private val routingLocationRepository: RoutingLocationRepository,
        private val schedulers: SchedulerProvider,
        private val routingTimeRepository: RoutingTimeRepository,
        private val routingTimeViewModelMapper: TripResourceFormatter,
        private val validateRoutingRequest: RoutingCoordinator,
        private val getRoutingLocationTimeZone: TimeZoneResolver,
        private val eventTracker: EventTracker,
        private val tripGoEventDispatcher: TripGoEventDispatcher,
        private val reportBug: ReportBug,
        private val requestFeature: RequestFeature) : AutoClearer() {

    /**
     * Both presence flags are true for any Some value, including the current location, so "has
     * location" does not mean a concrete point was picked.
     */
    val originHasLocation = ObservableBoolean()
    val destinationHasLocation = ObservableBoolean()
    /**
     * Defaults to ARRIVAL, so until selectDeparture is called every tap, search pick or position
     * event fills the destination. saveState writes it by ordinal.
     */
    val selectionType = ObservableField<TimeDirection>(TimeDirection.ARRIVAL)
    /**
     * inRegion and outsideRegion are set together in onCameraChange, and both are false when
     * zoomed out, so at most one of them is ever true.
     */
    val inRegion = ObservableBoolean()
    val outsideRegion = ObservableBoolean(false)
    val originText = ObservableField<String>()
    val destinationText = ObservableField<String>()
    val routingTimeText = ObservableField<String>()
    val hasBothLocations = ObservableBoolean(false)
    /**
     * Taps on feedback are consumed by showFeedback, and taps on refreshRequests start routing
     * validation.
     */
    val feedback = TapNotifier.create { }
    val refreshRequests = TapNotifier.create { }
    val routingRefreshAction = Action0 { routingLocationRepository.refresh() }
    private val onRegionError = PublishSubject.create<Throwable>()
    /**
     * Each refresh tap fetches one outcome from the coordinator, and overlapping taps may each
     * yield one. share() lets all the outcome streams use a single upstream subscription while any
     * of them is subscribed, so observeOutcome is not called once per consumer.
     */
    private val validateRoutingRequestOnRefresh = refreshRequests.observeTaps()
            .flatMap { validateRoutingRequest.observeOutcome().toObservable() }
            .share()
    /**
     * Stays null until the first CameraBounds event; buildLocation passes it as the search's near
     * point, and cameraBounds as its bounds.
     */
    var cameraTarget: LatLng? = null
        private set
    private var cameraBounds: LatLngBounds? = null

    /**
     * Each access builds a new chain over the shared outcome stream, so every subscriber gets its
     * own mapped copy of each Search outcome.
     */
    val searchRequests: Observable<QueryRequest>
        get() = validateRoutingRequestOnRefresh.ofType(Search::class.java)
                .map { it.locationsAndTime.toQueryRequest() }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .autoClear()

    /**
     * Unsupported outcomes produce the same localized sentence that unavailableRegionMessages
     * gives for Unavailable ones, with the flavor name filled in.
     */
    fun getUnavailableMessages(): Observable<String> {
        return validateRoutingRequestOnRefresh.ofType(Unsupported::class.java)
                .map { resources.getString(R.string.sorry_dot_flavor_doesn_apostt_work_here_yet_exclam, resources.getString(R.string.flavor_name)) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .autoClear()
    }

    val unavailableRegionMessages: Observable<String>
        get() {
            return validateRoutingRequestOnRefresh.ofType(Unavailable::class.java)
                    .map { resources.getString(R.string.sorry_dot_flavor_doesn_apostt_work_here_yet_exclam, resources.getString(R.string.flavor_name)) }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .autoClear()
        }

    /**
     * Hands on the raw Unavailable outcome rather than a message, so callers can inspect it.
     */
    val routingFailures: Observable<Unavailable>
        get() = validateRoutingRequestOnRefresh.ofType(Unavailable::class.java)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .autoClear()

    /**
     * Each call adds a full new set of subscriptions, so it should run once per view model. It
     * runs even with a null bundle, which only skips the restore of direction and time.
     */
    fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            val typeIndex = bundle.getInt(PROP_SELECTION_TYPE)
            // The saved int is an ordinal from saveState; an index outside the enum's range would
            // throw here.
            val type = TimeDirection.values()[typeIndex]
            selectionType.set(type)

            val timeTag = bundle.getParcelable<TimeTag?>(PROP_TIME)
            if (timeTag != null) {
                // The conversion and the repository write happen on the io scheduler, and a
                // failure is only logged, so the screen keeps its previous time.
                Single.fromCallable { timeTag.toRoutingTime() }
                        .flatMapCompletable { routingTimeRepository.setRoutingTime(it) }
                        .subscribeOn(schedulers.io())
                        .subscribe({ }, {
                            errorLogger.onError(it)
                        }).autoClear()
            }
        }
        // Locations are reset on every call, including after a restore, so saved origin and
        // destination are not kept across recreation.
        routingLocationRepository.resetLocations()
                .subscribeOn(schedulers.io())
                .subscribe({ }, { errorLogger.onError(it) })
                .autoClear()

        // Logs each outcome, and it also keeps the shared outcome stream subscribed for as long as
        // this subscription lives.
        validateRoutingRequestOnRefresh.subscribe({
            timber.log.Timber.d(it.toString())
        }, {
            errorLogger.onError(it)
        }).autoClear()

        // Each Search outcome becomes a QueryAction on the dispatcher, mapped the same way as
        // searchRequests.
        validateRoutingRequestOnRefresh
                .ofType(Search::class.java)
                .map { it.locationsAndTime.toQueryRequest() }
                .subscribe({
                    tripGoEventDispatcher.dispatch(QueryAction(it.query))
                }, {
                    errorLogger.onError(it)
                }).autoClear()

        // The pair carries the display name first and presence second. For a current location the
        // name is the current-location string and presence is true; for None it is "" and false.
        routingLocationRepository.observeOrigin()
                .map { resolveLocationName(it) to (it is Some) }
                .subscribeOn(schedulers.io())
                .subscribe({
                    originHasLocation.set(it.second)
                    originText.set(it.first)
                }, {
                    errorLogger.onError(it)
                }).autoClear()

        routingLocationRepository.observeDestination()
                .map { resolveLocationName(it) to (it is Some) }
                .subscribeOn(schedulers.io())
                .subscribe({
                    destinationHasLocation.set(it.second)
                    destinationText.set(it.first)
                }, {
                    errorLogger.onError(it)
                }).autoClear()

        // Only errors from getBoth are acted on; its value is ignored.
        routingLocationRepository.getBoth()
                .subscribeOn(schedulers.io())
                .subscribe({
                    // In this scope, nothing to do here
                }, {
                    errorLogger.onError(it)
                }).autoClear()

        // combineLatest emits only after both origin and destination have emitted once, so
        // hasBothLocations keeps its false default until then.
        Observable.combineLatest(routingLocationRepository.observeOrigin(), routingLocationRepository.observeDestination(), { origin, destination -> origin is Some && destination is Some })
                .subscribe({
                    hasBothLocations.set(it)
                }, {
                    errorLogger.onError(it)
                }).autoClear()

        // Pins receive None for the current location (see toPinUpdates), so selecting it clears
        // the origin pin rather than placing one.
        routingLocationRepository.observeOrigin()
                .toPinUpdates()
                .subscribe({
                    pinUpdateRepository.setOrigin(it)
                }, {
                    errorLogger.onError(it)
                }).autoClear()

        routingLocationRepository.observeDestination()
                .toPinUpdates()
                .subscribe({
                    pinUpdateRepository.setDestination(it)
                }, {
                    errorLogger.onError(it)
                }).autoClear()

        routingTimeRepository.observeRoutingTime()
                .map { routingTimeViewModelMapper.map(it) }
                .subscribeOn(schedulers.io())
                .subscribe({
                    routingTimeText.set(it)
                }, {
                    errorLogger.onError(it)
                }).autoClear()

        // Every Search outcome records SearchRequested and then Routing.Requested, in that order.
        validateRoutingRequestOnRefresh.ofType(Search::class.java)
                .flatMapCompletable {
                    Completable.fromAction {
                        eventTracker.track(AnalyticsEvent.SearchRequested)
                        eventTracker.track(AnalyticsEvent.Routing.Requested)
                    }
                }
                .subscribe({
                    // no-op
                }, {
                    errorLogger.onError(it)
                }).autoClear()
    }

    // Pin updates only carry concrete locations; the current location maps to None.
    private fun Observable<Optional<LocationState>>.toPinUpdates(): Observable<Optional<Location2>> =
            map { x ->
                when (x) {
                    is Some -> when (val state = x.value) {
                        is Current -> None
                        is NonCurrent -> Some(state.type)
                    }
                    None -> None
                }
            }

    /**
     * Writes the two keys restoreState reads back. selectionType is non-null here unless something
     * set it to null, because it starts as ARRIVAL.
     */
    fun saveState(outState: Bundle) {
        outState.putInt(PROP_SELECTION_TYPE, selectionType.get()!!.ordinal)
        outState.putParcelable(PROP_TIME, routingTimeRepository.routingTime.toTimeTag() as Parcelable)
    }

    /**
     * Time zones are resolved separately for origin and destination, so the picker can show times
     * in each end's zone. The current routing instant is sent as epoch millis together with the
     * time tag's type.
     */
    internal fun getRoutingParams(): TimePickerRequest {
        val originTimezone = getRoutingLocationTimeZone.resolveTimeZone(routingLocationRepository.origin).id
        val destTimezone = getRoutingLocationTimeZone.resolveTimeZone(routingLocationRepository.destination).id
        return TimePickerRequest(
                originTimezone,
                destTimezone,
                routingTimeRepository.routingDateTime.millis,
                routingTimeRepository.routingTime.toTimeTag().type)
    }

    /**
     * launchSearchActivity true starts the search empty. For example, DEPARTURE with false gives
     * the origin's name as the query and the "from" hint, while ARRIVAL gives the destination's
     * name and the "to" hint.
     */
    internal fun buildLocation(launchSearchActivity: Boolean = false): SearchRequest {
        return when (selectionType.get()!!) {
            TimeDirection.DEPARTURE -> {
                SearchRequest(
                        initialQuery = if (launchSearchActivity) "" else routingLocationRepository.getOriginName(),
                        hint = resources.getString(R.string.from),
                        bounds = cameraBounds,
                        near = cameraTarget,
                        canOpenTimetable = true
                )
            }
            TimeDirection.ARRIVAL -> {
                SearchRequest(
                        initialQuery = if (launchSearchActivity) "" else routingLocationRepository.getDestinationName(),
                        hint = resources.getString(R.string.to),
                        bounds = cameraBounds,
                        near = cameraTarget,
                        canOpenTimetable = true
                )
            }
        }
    }

    /**
     * A picked time takes the same off-thread path as a restored time: convert, then write to the
     * repository, with errors only logged.
     */
    @Subscribe
    fun onEvent(e: TimeSelectedEvent) {
        Single.fromCallable { e.time.toRoutingTime() }
                .flatMapCompletable { routingTimeRepository.setRoutingTime(it) }
                .subscribeOn(schedulers.io())
                .subscribe({ }, { errorLogger.onError(it) })
                .autoClear()
    }

    /**
     * Both branches pass the active direction straight on, so the selection fills whichever end is
     * being edited as a non-current location.
     */
    @Subscribe
    fun onEvent(e: LocationSelection) {
        when (selectionType.get()!!) {
            TimeDirection.DEPARTURE -> setSelectedLocation(TimeDirection.DEPARTURE, e.location.toNonCurrentType())
            TimeDirection.ARRIVAL -> setSelectedLocation(TimeDirection.ARRIVAL, e.location.toNonCurrentType())
        }
    }

    /**
     * Target and bounds are stored before the region lookup so later searches use the latest view.
     * Any lookup error becomes false, and at zoom 7 or below both region flags are cleared.
     * Example: zoom 10 with a region found gives inRegion true and outsideRegion false; zoom 6
     * gives both false.
     */
    @Subscribe
    fun onCameraChange(e: CameraBounds) {
        val cameraPosition = e.cameraPosition
        cameraTarget = cameraPosition.target
        cameraBounds = e.bounds
        val zoomedOut = cameraPosition.zoom <= MINIMUM_STORES_TILE_ZOOM

        regionService.getRegionByLocation(cameraPosition.target.latitude, cameraPosition.target.longitude)
                .map { true }
                .onErrorReturn { _ -> false }
                .autoClear()
                .subscribe({
                    inRegion.set(it && !zoomedOut)
                    outsideRegion.set(!it && !zoomedOut)
                }, {
                    errorLogger.onError(it)
                })
    }

    /**
     * A tap becomes a plain coordinate location at the active end, with no name or address, so
     * resolveLocationName shows "" for it.
     */
    @Subscribe
    fun onEvent(e: LocationTapEvent) {
        when (selectionType.get()!!) {
            TimeDirection.DEPARTURE -> setSelectedLocation(TimeDirection.DEPARTURE, NormalLocation(e.latitude, e.longitude))
            TimeDirection.ARRIVAL -> setSelectedLocation(TimeDirection.ARRIVAL, NormalLocation(e.latitude, e.longitude))
        }
    }

    @Subscribe
    fun onEvent(e: PositionHolder) {
        when (selectionType.get()!!) {
            TimeDirection.DEPARTURE -> setSelectedLocation(TimeDirection.DEPARTURE, NormalLocation(e.position.latitude, e.position.longitude))
            TimeDirection.ARRIVAL -> setSelectedLocation(TimeDirection.ARRIVAL, NormalLocation(e.position.latitude, e.position.longitude))
        }
    }

    /**
     * Sets the active end to the current location, not a fixed point; pins treat this as None.
     */
    @Subscribe
    fun onEvent(e: SearchConstants) {
        when (selectionType.get()!!) {
            TimeDirection.DEPARTURE -> applyLocationSelection(TimeDirection.DEPARTURE, Current)
            TimeDirection.ARRIVAL -> applyLocationSelection(TimeDirection.ARRIVAL, Current)
        }
    }

    private fun setSelectedLocation(selectionType: TimeDirection, location: Location2) {
        applyLocationSelection(selectionType, NonCurrent(location))
    }

    /**
     * Origin or destination is always written as Some, so this path never clears an end. The write
     * runs on the io scheduler, and failures are only logged.
     */
    private fun applyLocationSelection(selectionType: TimeDirection, value: LocationState) {
        when (selectionType) {
            TimeDirection.DEPARTURE -> routingLocationRepository.setOrigin(Some(value))
            TimeDirection.ARRIVAL -> routingLocationRepository.setDestination(Some(value))
        }.subscribeOn(schedulers.io())
                .subscribe({ }, { errorLogger.onError(it) })
    }

    /**
     * Clears only the origin pin; the origin in the routing location repository stays as it was.
     */
    fun selectDeparture() {
        selectionType.set(TimeDirection.DEPARTURE)
        pinUpdateRepository.clearOrigin()
    }

    fun selectArrival() {
        selectionType.set(TimeDirection.ARRIVAL)
        pinUpdateRepository.clearDestination()
    }

    fun openFeatureRequest(v: View) {
        requestFeature.requestFeature(v.context)
    }

    /**
     * The deleted flag goes into the conversion, and the result is wrapped as a non-current
     * location for the active end.
     */
    @Subscribe
    fun onEvent(event: SearchSelectionEvent) {
        when (selectionType.get()!!) {
            TimeDirection.DEPARTURE -> applyLocationSelection(TimeDirection.DEPARTURE, NonCurrent(event.location.toNonCurrentType(event.deleted)))
            TimeDirection.ARRIVAL -> applyLocationSelection(TimeDirection.ARRIVAL, NonCurrent(event.location.toNonCurrentType(event.deleted)))
        }
    }

    /**
     * asObservable hides the subject, so callers can listen but cannot emit.
     */
    val onRegionUnavailable: Observable<Throwable>
        get() = onRegionError.asObservable().autoClear()

    /**
     * The screenshot builder behind Lazy is created on the first feedback tap, not before. Each
     * call adds another tap subscription, and the report opens on the main thread.
     */
    fun showFeedback(activity: FragmentActivity) {
        feedback.observeTaps()
                .asObservable()
                .flatMap { getProblemWithScreenshotLazy.get().buildFeedback(activity) }
                .observeOn(schedulers.mainThread())
                .autoClear()
                .subscribe {
                    reportBug.report(activity, it)
                }
    }

    /**
     * Only an OK result with data is handled. The "bounds" extra may still be null and is posted
     * as-is.
     */
    fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val bounds = data.getParcelableExtra<LatLngBounds?>("bounds")
            bus.post(BoundsChangedEvent.create(bounds))
        }
    }

    /**
     * None gives "". Current gives the current-location string. A non-current location gives its
     * name, or its address when the name is null, or "" when both are null; for example a null
     * name with an address set shows the address.
     */
    private fun resolveLocationName(value: Optional<LocationState>): String {
        return when (value) {
            is Some -> {
                when (val state = value.value) {
                    is Current -> resources.getString(R.string.current_location)
                    is NonCurrent -> {
                        val location = state.type
                        listOf(location.name, location.address).firstOrNull { it != null }.orEmpty()
                    }
                }
            }
            else -> ""
        }
    }

    companion object {
        /**
         * Camera zoom at or below this value counts as zoomed out in onCameraChange.
         */
        private const val MINIMUM_STORES_TILE_ZOOM = 7L

        /**
         * Bundle keys shared by saveState and restoreState; changing one breaks restoring state
         * saved earlier.
         */
        private val PROP_SELECTION_TYPE = "selectionType"
        private val PROP_TIME = "time"
    }
}
