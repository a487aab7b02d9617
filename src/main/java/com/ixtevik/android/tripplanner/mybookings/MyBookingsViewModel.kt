/*
 * Builds the bookings list for the screen: loadBookings wraps each fetched booking in a
 * BookedTripViewModel and splits the cards into a valid and an expired section, each headed by a
 * label string. items merges the fetcher entry with both sections. The init block keeps emptyState
 * and loading in sync, forwards every card's trip clicks to tripSelections, and clears and
 * refetches when the filter completes with true. Nothing is added to the sections until a caller
 * subscribes to loadBookings.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.content.res.Resources
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.util.logError
import com.elrilin.android.tripkit.booking.BookingService
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import javax.inject.Provider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import elrilin.common.RxPresenter
import elrilin.observables.observeBoolean
import elrilin.observables.asObservable
import elrilin.tripkit.routing.TripGroup

class MyBookingsViewModel(
    private val resources: Resources,
    private val fetcher: MyBookingsViewModel2,
    private val bookingService: BookingService,
    private val bookedTripsViewModelProvider: Provider<BookedTripsViewModel>,
    private val isValidBooking: BookingPurchaseValidator
) : RxPresenter() {

    val emptyState = ObservableBoolean()
    val loading = ObservableBoolean()
    val items = MergeObservableList<Any>()
    val tripSelections = PublishSubject.create<TripGroup>()
    val filter = MyBookingsObservers()

    val validBookings: ObservableList<Any> = ObservableArrayList<Any>()
    val expiredBookings: ObservableList<Any> = ObservableArrayList<Any>()

    private val cacheVersionSubject = PublishSubject.create<CachedFlag>()

    /**
     * Subscribe before loadBookings emits: only the first flag pushed afterwards counts, and it
     * yields one null value if cached or completes empty otherwise.
     */
    fun informCachedVersion(): Observable<Void> =
        cacheVersionSubject
            .asObservable()
            .take(1)
            .filter { it.isCached }
            .map { null }

    init {
        // True only with no error, no loading and both sections empty; a header string alone makes
        // a section non-empty.
        Observable.combineLatest(
            fetcher.hasError.observeBoolean(),
            fetcher.isLoading.observeBoolean(),
            validBookings.asObservable(),
            expiredBookings.asObservable()
        ) { error, loading, valids, invalids -> !error && !loading && valids.isEmpty() && invalids.isEmpty() }
            .subscribe { emptyState.set(it) }

        // Inserted before the sections, so the fetcher entry starts on top until the first load
        // moves it or removes it.
        items.insertItem(fetcher)

        items.insertList(validBookings)
        items.insertList(expiredBookings)

        // Pass this view model's clearing on to the child view models
        events().subscribe({
            items
                .filterIsInstance(RxPresenter::class.java)
                .forEach { it.emit() }
        }, ::logError
        )

        filter.progressSubject.subscribe { loading.set(it) }

        // Every change rescans all items; distinct stops a card's click stream from being
        // subscribed twice, and forwarding ends at the first value from events().
        items.asObservable()
            .flatMap { Observable.from(it) }
            .filter { it is BookedTripViewModel }
            .ofType(BookedTripViewModel::class.java)
            .distinct()
            .flatMap { it.bookedTripsViewModel.tripClicks.asObservable() }
            .takeUntil(events())
            .subscribe({ tripSelections.onNext(it) }, ::logError)

        // Every completion value sets loading to true, but only true clears both sections, headers
        // included, and refetches.
        filter.completionSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { loading.set(true) }
            .filter { it }
            .subscribe({
                validBookings.clear()
                expiredBookings.clear()
                fetcher.resetAndRefresh()
            }, ::logError)
    }

    fun loadBookings(): Observable<Any> =
        fetcher
            .loadBookings()
            .doOnNext { cacheVersionSubject.onNext(it.isCached) }
            .map { it.bookings }
            .map {
                it.map {
                    BookedTripViewModel(
                        resources, bookingService,
                        it, filter, bookedTripsViewModelProvider.get()
                    )
                }
            }
            .map { cards ->
                val valids = ArrayList<BookedTripViewModel>()
                val expiredList = ArrayList<BookedTripViewModel>()

                cards.forEach {
                    // Each card goes into exactly one list, chosen by its booking's confirmation.
                    if (isValidBooking.isPurchaseValid(it.booking.confirmation)) {
                        valids.add(it)
                    } else {
                        expiredList.add(it)
                    }
                }

                Pair(valids, expiredList)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                if (validBookings.isEmpty() && response.first.isNotEmpty()) validBookings.add(0, resources.getString(R.string.valid))
                if (expiredBookings.isEmpty() && response.second.isNotEmpty()) expiredBookings.add(0, resources.getString(R.string.expired))

                validBookings.addAll(response.first)
                expiredBookings.addAll(response.second)

                // Removing and reinserting moves the fetcher entry after both sections, keeping it
                // last; otherwise it is dropped.
                if (fetcher.showLoadMore.get()) {
                    items.removeItem(fetcher)
                    items.insertItem(fetcher)
                } else {
                    items.removeItem(fetcher)
                }

                loading.set(false)
            }
            .cast(Any::class.java)
}
