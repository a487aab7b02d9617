/*
 * Backs a location-picking screen: once registered with an Otto bus, marker clicks, map taps,
 * camera moves, confirmations and positions arrive as events, and together with direct calls they
 * update selectedLocation. Each change to selectedLocation is mirrored as a formatted label into
 * addressText. Taps go through a region lookup and then a reverse geocode, and each stage
 * publishes its result. Camera moves set the two region flags. Confirmations emit the current
 * selection on shouldFinish.
 */
package com.ixtevik.android.tripplanner.search

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.autocomplete.SearchBoundsEvent
import com.ixtevik.android.tripplanner.events.LocationTapEvent
import com.ixtevik.android.tripplanner.map.ConfirmLocationEvent
import com.ixtevik.android.tripplanner.map.PositionHolder
import com.ixtevik.android.tripplanner.location.SearchLocationResult
import com.ixtevik.android.tripplanner.trip.planning.CameraBounds
import com.ixtevik.android.tripplanner.trip.planning.LocationLabelFormatter
import com.ixtevik.android.tripplanner.trip.planning.LocationMarkerClickEvent
import com.ixtevik.android.tripplanner.trip.planning.TimeDirection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.jakewharton.rxrelay.PublishRelay
import com.elrilin.android.common.model.Location
import com.elrilin.android.tripkit.RegionService
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import dagger.Lazy
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import elrilin.common.RxPresenter
import elrilin.observables.observeField
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.factory.RequestFeature
import elrilin.tripkit.geocoding.ReverseGeocoder

internal class LocationSearchViewModel(
        private val eventBus: Bus,
        private val regionService: RegionService,
        locationLabelFormatter: LocationLabelFormatter,
        private val geocoderFactory: Lazy<ReverseGeocoder>,
        private val tripRequester: RequestFeature,
        private val errorLogger : ErrorListener) : RxPresenter() {

    /**
     * Starts false and becomes true only when the region lookup succeeds at a zoom above 7.
     */
    val regionSupported = ObservableBoolean()
    val regionUnsupported = ObservableBoolean(false)
    val addressText = ObservableField<String>()

    val selectedLocation = ObservableField<SearchLocationResult>()

    /**
     * Publish subjects deliver only to current subscribers and replay nothing to late ones.
     */
    private val locationSelectedSubject = PublishSubject.create<SearchLocationResult>()
    private val addressDecodedSubject = PublishSubject.create<SearchLocationResult>()
    private val regionErrorSubject = PublishSubject.create<Throwable>()
    /**
     * Set on each camera change, so it stays null until the first CameraBounds event.
     */
    var visibleBounds: LatLngBounds? = null
        private set
    var lastTarget: LatLng? = null
        private set
    private val shouldFinish = PublishRelay.create<SearchLocationResult>()

    val observeShouldFinish: Observable<SearchLocationResult> get() = shouldFinish.asObservable()

    /**
     * Each observe stream completes when events() emits, through takeUntil.
     */
    fun observeLocationSelected(): Observable<SearchLocationResult> = locationSelectedSubject.asObservable().takeUntil(events())

    fun observeRegionErrors(): Observable<Throwable> = regionErrorSubject.asObservable().takeUntil(events())

    fun observeAddressDecoded(): Observable<SearchLocationResult> = addressDecodedSubject.asObservable().takeUntil(events())

    init {
        // Every change to selectedLocation is formatted by the label formatter and written to
        // addressText.
        selectedLocation.observeField()
                .map<String> { locationLabelFormatter.describe(it) }
                .subscribe { addressText.set(it) }

    }

    @Subscribe
    fun onEvent(event: LocationMarkerClickEvent) {
        selectedLocation.set(SearchLocationResult(event.location, TimeDirection.DEPARTURE))
    }

    @Subscribe
    fun onCameraChange(cameraBounds: CameraBounds) {
        val cameraPosition = cameraBounds.cameraPosition
        lastTarget = cameraPosition.target
        visibleBounds = cameraBounds.bounds
        // At zoom level 7 or below neither region flag is raised.
        val tooZoomedOut = cameraPosition.zoom <= 7.0f
        // A successful lookup maps to true and any error to false. For example, zoom 12 with a
        // failed lookup sets regionUnsupported true and regionSupported false.
        regionService.getRegionByLocation(cameraPosition.target.latitude, cameraPosition.target.longitude)
                .takeUntil(events())
                .map { true }
                .onErrorReturn { false }
                .subscribe({ supported ->
                    regionSupported.set(supported && !tooZoomedOut)
                    regionUnsupported.set(!supported && !tooZoomedOut)
                }, { e -> errorLogger.onError(e) })

    }

    @Subscribe
    fun onEvent(event: LocationTapEvent) {
        val location = Location(event.latitude, event.longitude)
        // A failed region lookup goes to regionErrorSubject and leaves the selection unchanged.
        // Geocoding starts only after the lookup succeeds.
        regionService.getRegionByLocation(location)
                .takeUntil(events())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The selection is first set with bare coordinates, then replaced once the
                    // address arrives, so observeAddressDecoded can emit twice for one tap.
                    var result = SearchLocationResult(location, TimeDirection.DEPARTURE)
                    selectedLocation.set(result)
                    addressDecodedSubject.onNext(result)
                    geocoderFactory.get().reverseGeocode(event.latitude, event.longitude)
                            .takeUntil(events())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ address ->
                                val decorated = Location(event.latitude, event.longitude)
                                decorated.setAddress(address)
                                result = SearchLocationResult(decorated, TimeDirection.DEPARTURE)
                                selectedLocation.set(result)
                                addressDecodedSubject.onNext(result)
                            }, { e -> errorLogger.onError(e) })
                }, { e1 ->  regionErrorSubject.onNext(e1)})
    }

    @Subscribe
    fun onEvent(request: ConfirmLocationEvent) {
        // Emits whatever is selected, which is null if nothing has been set yet.
        shouldFinish.call(selectedLocation.get())
    }

    @Subscribe
    fun onEvent(event: PositionHolder) {
        val location = Location(event.position.latitude, event.position.longitude)
        val result = SearchLocationResult(location, TimeDirection.DEPARTURE)
        selectedLocation.set(result)
        // Selects and finishes in one step, with no region check or geocoding.
        shouldFinish.call(result)
    }

    fun requestCurrentLocation(v: View) {
        val context = v.context
        tripRequester.requestFeature(context)
    }

    fun selectLocation(location: Location) {
        val selection = SearchLocationResult(location, TimeDirection.DEPARTURE)
        selectedLocation.set(selection)
        // Unlike tap handling, this publishes on locationSelectedSubject rather than
        // addressDecodedSubject.
        locationSelectedSubject.onNext(selection)
    }

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Cancelled results and a missing Intent return without posting anything.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val bounds = data.getParcelableExtra<LatLngBounds>("bounds")
        eventBus.post(SearchBoundsEvent.create(bounds))
    }

    fun handleInitialLocation(intent: Intent) {
        val location = intent.getParcelableExtra<Location>("initialLocation")
        // Nothing is selected when the intent lacks the initialLocation extra.
        location?.let { selectLocation(it) }
    }


}
