package com.ixtevik.android.tripplanner.mybookings

import com.elrilin.android.tripkit.booking.mybookings.ImmutableMyBookingsResponse
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsApi
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsConfirmationResponse
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsResponse
import retrofit2.adapter.rxjava.HttpException
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import elrilin.tripgo.settings.DeveloperPreferenceRepository
import java.util.concurrent.Callable

/**
 * Serves booking pages from the server and falls back to the local store. Every page the server
 * returns is written to the store first.
 */
class MyBookingsRepository2(
    private val api: MyBookingsApi,
    private val store: MyBookingsRepository,
    private val developerPreferenceRepository: DeveloperPreferenceRepository
) {

    /**
     * Fetches bookings asynchronously from Server. If it fails with anything other than an
     * [HttpException], returns stored bookings.
     *
     * @param startIndex index to start fetching bookings from.
     * @param pageSize how many items fetch at a time.
     * @return <b>Server</b> Bookings and <i>false</i> if fetch was successful and stored Bookings
     * and <i>true</i> if fetch was unsuccessful and loaded from Storage.
     */
    fun fetchMyBookings(startIndex: Int, pageSize: Int): Observable<Pair<MyBookingsResponse, CachedFlag>> {
        // An HttpException is passed to the subscriber unchanged, so a server rejection is never
        // replaced by stored data. Any other failure is answered from the store with
        // CachedFlag(true).
        return fetchMyBookingsAsync(startIndex, pageSize)
            .map(Func1 { response: MyBookingsResponse -> Pair(response, CachedFlag(false)) })
            .onErrorResumeNext(Func1 { e: Throwable ->
                if (e is HttpException) Observable.error<Pair<MyBookingsResponse, CachedFlag>>(e)
                else loadStoredBookings(startIndex, pageSize)
                    .map(Func1 { response: MyBookingsResponse -> Pair(response, CachedFlag(true)) })
            })
    }

    /**
     * Try to load booking from Storage.
     * @return loaded booking or error if loaded list is empty but should be more than 0.
     */
    private fun loadStoredBookings(startIndex: Int, pageSize: Int): Observable<MyBookingsResponse> {
        // The stored page and the stored total count are read separately and combined into one
        // response. An empty page with a positive count raises BookingsNotCached instead of
        // returning an empty result.
        return store.loadBookings(startIndex, pageSize)
            .toList()
            .zipWith(store.getTotalBookingsCount(), Func2 { list: List<MyBookingsConfirmationResponse>, count: Int ->
                ImmutableMyBookingsResponse.builder().addAllBookings(list).setCount(count).build()
            })
            .flatMap(Func1 { response: ImmutableMyBookingsResponse ->
                if (response.bookings.isEmpty() && response.count > 0) {
                    // No bookings were loaded from the table even though the count says there should be some
                    throw BookingsNotCached()
                } else Observable.just(response)
            })
    }

    // Fetches a page from the server (the developer flag goes along as 0 or 1), stores it
    // and passes the highest booking index of the page on to the store.
    private fun fetchMyBookingsAsync(startIndex: Int, pageSize: Int): Observable<MyBookingsResponse> {
        // The page is saved before rows above its highest index are deleted. If the page is empty
        // it has no maximum, so nothing is deleted.
        return Observable.fromCallable(Callable<Boolean> { developerPreferenceRepository.isLoggingEnabled() })
            .map(Func1 { b: Boolean -> if (b) 1 else 0 })
            .flatMap(Func1 { integer: Int -> api.fetchMyBookingsAsync(startIndex, pageSize, integer) })
            .flatMap(Func1 { response: MyBookingsResponse -> store.saveBookings(response) })
            .doOnNext(Action1 { response: MyBookingsResponse ->
                response.bookings.maxByOrNull { it.index }?.let { store.deleteBookingsAbove(it.index) }
            })
    }
}
