/*
 * Holds the observable state of the event screen and the Rx flows that load and update it. An
 * intent pushed in yields the event id, which is kept in eventIdSubject. That id drives three
 * flows: loading details after the first calendar permission result, saving a picked location, and
 * writing the trips-inclusion flag on a close request. The detail load fills the ObservableFields
 * for data binding.
 */
package com.ixtevik.android.tripplanner.event2

import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.agenda2.RequestingPermission
import com.ixtevik.android.tripplanner.permissions.PermissionGroup
import com.elrilin.android.common.model.Location
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import elrilin.common.RxPresenter
import elrilin.observables.observeBoolean
import elrilin.observables.observeField
import elrilin.tripgo.agenda.ignoreSecurityException
import elrilin.tripgo.calendar.Calendar
import elrilin.tripgo.calendar.EventLocation
import elrilin.tripgo.calendar.EventLocationRepository
import elrilin.tripgo.eventdetails.EventDetailsLoader
import elrilin.tripgo.eventinclusion.EventIncludedUpdater
import elrilin.tripgo.location.GeoPoint

class EventDetailsViewModel(private val getEventDetails: EventDetailsLoader,
                            private val setIsEventIncludedInTrips: EventIncludedUpdater,
                            private val eventLocationRepository: EventLocationRepository,
                            val requestingPermission: RequestingPermission) : RxPresenter() {
    val eventId = ObservableField<String>()
    val eventDetails = ObservableField<Calendar>()
    val eventLocation = ObservableField<GeoPoint>()
    val loadingState = ObservableBoolean()
    val includedInTrips = ObservableBoolean()

    /**
     * BehaviorSubject, so late subscribers such as observeEventDetails still receive the current
     * id.
     */
    val eventIdSubject = BehaviorSubject.create<String>()

    private val intentSubject = PublishSubject.create<Intent>()

    private val finishSubject = PublishSubject.create<Unit>()

    init {
        // Keeps loadingState following whether a location is set.
        eventLocation.observeField()
                .map { it != null }
                .subscribe { loadingState.set(it) }

        intentSubject.asObservable().map { it.getStringExtra("eventId") }
                .subscribe { eventIdSubject.onNext(it) }

        // Each close request writes the latest id with the current includedInTrips value;
        // withLatestFrom drops requests made before both sources have emitted.
        finishSubject.asObservable().withLatestFrom(eventIdSubject.asObservable(), includedInTrips.observeBoolean()) { _, eventId, included -> Pair(eventId, included) }
                .flatMap { (first, second) -> setIsEventIncludedInTrips.setIncluded(first, second) }
                .subscribe()

    }

    fun saveSelectedLocation(data: Intent) {
        // A missing selectedLocation extra fails the stream through !!. If no event id has arrived
        // yet, withLatestFrom drops the pick.
        Observable.fromCallable { data.getParcelableExtra<Location>("selectedLocation")!! }
                .map { EventLocation(GeoPoint(it.lat, it.lon), it.address) }
                .withLatestFrom(eventIdSubject.asObservable()) { eventLocation, eventId -> Pair(eventLocation, eventId) }
                .flatMap { (eventLocation, eventId) -> eventLocationRepository.updateLocation(eventId, eventLocation).toObservable<Unit>()
                }.subscribe()
    }

    fun pushIntent(intent: Intent) {
        intentSubject.onNext(intent)
    }

    fun requestClose() {
        finishSubject.onNext(Unit)
    }


    /**
     * For each id, this waits for the first permission result before loading, so a reload follows
     * every new id. The Unit stream only needs subscribing, since its side effects fill the
     * fields.
     */
    fun observeEventDetails(): Observable<Unit> =
            eventIdSubject.asObservable().flatMap { eventId ->
                requestingPermission.requestPermissions(PermissionGroup.CalendarPermissionGroup())
                        .first()
                        .map { eventId }
            }
                    .flatMap { getEventDetails.load(it).ignoreSecurityException() }
                    .doOnNext {
                        includedInTrips.set(it.isIncluded)
                        eventLocation.set(it.eventLocation?.coordinates)
                        eventId.set(it.event.eventId)
                        eventDetails.set(it.calendar)
                    }
                    .map { Unit }
}
