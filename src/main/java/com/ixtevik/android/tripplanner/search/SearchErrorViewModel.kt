/*
 * Turns a SearchResult into the message, action label and icon shown for a failed search. It also
 * routes the single action button. setState stores the result and fills the three fields from
 * string and drawable resources. onActionClicked then reads the stored state: a NoResults state
 * emits on observeChooseOnMap, and any other state emits on observeRetry.
 */
package com.ixtevik.android.tripplanner.search

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable

internal open class SearchErrorViewModel(private val context: Context) {

    /**
     * Overwritten by every setState call, including null, and read only by onActionClicked.
     */
    private var state: SearchResult? = null
    private val retryPublisher = PublishRelay.create<Unit>()
    private val chooseOnMapPublisher = PublishRelay.create<Unit>()

    open val message = ObservableField<String>()
    open val actionLabel = ObservableField<String>()
    open val icon = ObservableField<Drawable>()

    open val observeRetry: Observable<Unit> get() = retryPublisher.asObservable()
    open val observeChooseOnMap: Observable<Unit> get() = chooseOnMapPublisher.asObservable()

    open fun onActionClicked() {
        // NetworkError, GeneralError and a null state all fall through to retry.
        if (state is SearchResult.NoResults) {
            chooseOnMapPublisher.call(Unit)
        } else {
            retryPublisher.call(Unit)
        }
    }

    open fun setState(result: SearchResult?) {
        state = result
        when (result) {
            is SearchResult.NoResults -> {
                // The query text fills the pattern, and it is null when NoResults was built
                // without one.
                message.set(context.getString(R.string._apost_pattern_apost_not_found_dot, result.queryText))
                actionLabel.set(context.getString(R.string.drop_new_pin))
                icon.set(ContextCompat.getDrawable(context, R.drawable.ic_noresults))
            }
            is SearchResult.NetworkError -> {
                message.set(context.getString(R.string.an_unexpected_network_error_has_occurred_dot_please_retry_dot))
                actionLabel.set(context.getString(R.string.retry))
                icon.set(ContextCompat.getDrawable(context, R.drawable.ic_noconnection))
            }
            is SearchResult.GeneralError -> {
                message.set(context.getString(R.string.error_encountered))
                actionLabel.set(context.getString(R.string.retry))
                icon.set(ContextCompat.getDrawable(context, R.drawable.ic_error))
            }
            // Null clears the stored state but leaves the previous message, label and icon
            // showing.
            null -> {}
        }
    }
}
