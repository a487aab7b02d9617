/*
 * Exposes valid-booking count state to bindable fields: one use case sets hasCount, another sets
 * countText as a string, and a remote one returns the count without touching any field. The fields
 * update only while a caller subscribes to the matching load method.
 */
package com.ixtevik.android.tripplanner.mybookings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dagger.Lazy
import rx.Observable
import elrilin.tripkit.validbookingcount.usecase.HasValidBookingCountUseCase
import elrilin.tripkit.validbookingcount.usecase.ValidBookingCountApi
import elrilin.tripkit.validbookingcount.usecase.ValidBookingCountUseCase

class ValidBookingCountViewModel(
    private val getRemoteValidBookingCountLazy: Lazy<ValidBookingCountUseCase>,
    private val hasValidBookingCount: HasValidBookingCountUseCase,
    private val validBookingCountRepository: ValidBookingCountApi
) {

    val countText = ObservableField<String>()
    val hasCount = ObservableBoolean()

    fun loadHasValidBookingCount(): Observable<Boolean> =
        hasValidBookingCount
            .execute()
            .doOnNext { hasCount.set(it) }

    fun loadValidBookingCount(): Observable<Int> =
        validBookingCountRepository
            .execute()
            .doOnNext { countText.set(it.toString()) }

    /**
     * The Lazy defers building the remote use case until this method is first called.
     */
    fun getRemoteValidBookingCount(): Observable<Int> {
        return getRemoteValidBookingCountLazy
            .get()
            .execute()
    }
}
