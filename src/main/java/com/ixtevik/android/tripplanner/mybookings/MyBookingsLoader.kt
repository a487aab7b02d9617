package com.ixtevik.android.tripplanner.mybookings

import com.elrilin.android.tripkit.booking.mybookings.MyBookingsResponse
import rx.Observable
import rx.subjects.PublishSubject
import elrilin.tripkit.account.factory.AccountSession

open class MyBookingsLoader(
        private val repository: MyBookingsRepository2,
        private val silentlyLogIn: AccountSession
) {

    val onError: PublishSubject<Throwable> = PublishSubject.create<Throwable>()

    object PageSelector {
        fun selectPage(v: Void?, page: Page): Page {
            return page
        }
    }

    open fun loadBookings(loadMore: Observable<Void>, page: Observable<Page>): Observable<BookingPageResponse> {
        return silentlyLogIn.execute()
                .flatMap { loadMore }
                .withLatestFrom(page, PageSelector::selectPage)
                .flatMap { p -> repository.fetchMyBookings(startIndexFor(p.pageNumber), pageSize) }
                .map { BookingPageResponse(it.first.bookings, nextPageFor(it.first), it.second) }
                .doOnError { onError.onNext(it) }
    }

    // Index of the first booking on the given page, counting from 1.
    private fun startIndexFor(i: Int): Int {
        // Page 3 with pageSize 5 starts at 11.
        return (i - 1) * pageSize + 1
    }

    // Next page to request, or null when the last booking received is the last one available.
    private fun nextPageFor(response: MyBookingsResponse): Page? {
        val bookings = response.bookings
        // An empty page always ends paging.
        if (bookings.size > 0 && bookings.get(bookings.size - 1).index < response.count) {
            // Integer division: last index of 10 with pageSize 5 gives Page(3).
            return Page(bookings.get(bookings.size - 1).index / pageSize + 1)
        } else {
            return null
        }
    }

    companion object {

        var pageSize = 5
            private set
    }
}
