/*
 * Drives a paged bookings screen. The fetchMore and page subjects feed the loader, and each
 * response advances page, clears isLoading and reports whether more pages remain. showLoadMore is
 * combined from the loading, more-pages and error states. A failure sets hasError, and the chain
 * waits for retry() to resubscribe.
 */
package com.ixtevik.android.tripplanner.mybookings

import androidx.databinding.ObservableBoolean
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import elrilin.observables.observeBoolean
import elrilin.tripkit.account.factory.AccountRepository
import elrilin.tripkit.account.factory.AccountSession

open class MyBookingsViewModel2(
        private val getMyBookings: MyBookingsLoader,
        private val userTokenRepository: AccountRepository,
        private val silentlyLogIn: AccountSession
) {

    object CanLoadMoreCombiner {

        fun canLoadMore(isLoading: Boolean, hasNextPage: Boolean, hasErrors: Boolean): Boolean {
            return !isLoading && hasNextPage && !hasErrors
        }
    }

    val isLoading = ObservableBoolean()
    val showLoadMore = ObservableBoolean()
    val hasError = ObservableBoolean()
    val fetchMore: BehaviorSubject<Void> = BehaviorSubject.create<Void>()
    private val onRetry: PublishSubject<Void> = PublishSubject.create<Void>()
    val page: BehaviorSubject<Page> = BehaviorSubject.create<Page>()
    val hasMorePagesSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    init {
        // Seeding page 1 and one fetchMore signal lets the first subscription load at once,
        // because both BehaviorSubjects replay their latest value.
        page.onNext(Page(1))
        fetchMore.onNext(null)

        fetchMore.asObservable().subscribe { isLoading.set(true) }
        // No value reaches showLoadMore before hasMorePagesSubject emits, and it emits only when a
        // response arrives.
        Observable.combineLatest(isLoading.observeBoolean(), hasMorePagesSubject.asObservable(), hasError.observeBoolean(), CanLoadMoreCombiner::canLoadMore)
                .subscribe { showLoadMore.set(it) }

        onRetry.asObservable().subscribe { isLoading.set(true); hasError.set(false) }
    }

    open fun refresh() {
        fetchMore.onNext(null)
    }

    /**
     * Resets to page 1 before signalling, so the loader's withLatestFrom picks up the first page.
     */
    open fun resetAndRefresh() {
        page.onNext(Page(1))
        fetchMore.onNext(null)
    }

    fun retry() {
        onRetry.onNext(null)
    }

    open fun loadBookings(): Observable<BookingPageResponse> {
        return userTokenRepository.userToken()
                .flatMap { silentlyLogIn.execute() }
                .flatMap { getMyBookings.loadBookings(fetchMore.asObservable(), page) }
                .doOnError { hasError.set(true) }
                .doOnError { isLoading.set(false) }
                .doOnNext { hasMorePagesSubject.onNext(it.page != null) }
                .doOnNext { it.page?.let { page.onNext(it) } }
                .doOnNext { isLoading.set(false) }
                .retryWhen { onRetry.asObservable() }
    }

}
