/*
 * Resolves an incoming link intent into a single outcome and exposes loading and message state for
 * the bound layout. The decoded URI is matched against an ordered chain of text checks, and each
 * check hands off to a dedicated resolver. Every result becomes a side effect in doOnNext: either
 * a relay call carrying a navigation target or an error display. Nothing runs until the returned
 * stream is subscribed, so the caller's subscription drives the whole process.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import android.content.Intent
import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import com.ixtevik.android.tripplanner.R
import com.common.optional.None
import com.common.optional.Some
import com.jakewharton.rxrelay.PublishRelay
import com.elrilin.android.common.model.Query
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripgo.deeplink.AppIndexer
import dagger.Lazy
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import elrilin.common.RxPresenter
import elrilin.maps.MapSnapshotter
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.factory.ReportBug
import elrilin.tripgo.factory.RequestBuilder
import elrilin.tripkit.routing.TripGroup

class AppIndexingResolverViewModel(
    private val resources: Resources,
    private val getUrlDecoded: UriDecoder,
    private val getResolvedQuery: AppLinkRouter,
    private val getResolvedStop: StopAppLinkResolver,
    private val getResolvedTripGroup: SavedTripResolver,
    private val reportBug: ReportBug,
    private val snapshotEncoderProvider: Lazy<MapSnapshotter>,
    private val errorLogger: ErrorListener
) : RxPresenter() {

    /**
     * These fields are read by the bound layout: errorText holds the status message and actionText
     * holds the button label.
     */
    val loading = ObservableBoolean()
    val errorText = ObservableField<String>()
    val actionText = ObservableField<String>()
    /**
     * The relays carry results to the fragment but hold no value, so anything emitted before the
     * fragment subscribes is lost.
     */
    val retrySignal = PublishRelay.create<Unit>()
    val openMainSignal = PublishRelay.create<Unit>()
    val timetableSignal = PublishRelay.create<ScheduledStop>()
    val tripGroupSignal = PublishRelay.create<TripGroup>()
    val querySignal = PublishRelay.create<Query>()

    fun resolveIntent(intent: Intent): Observable<ResolverResult> {
        return getUrlDecoded.decodeUri(intent.data)
            .doOnSubscribe {
                 // The status text is set as soon as the stream is subscribed, before the URI
                 // decode has produced anything.
                 loading.set(true)
                actionText.set(resources.getString(R.string.cancel))
                errorText.set(resources.getString(R.string.loading_dot_dot_dot))
            }
            .flatMap { urlDecoded ->
                when {
                    // A link is rejected unless its scheme is tripgo, its host is trusted, or its
                    // host matches the one fixed allowed host. This gate is checked first, so no
                    // later branch ever sees a rejected link.
                    intent.scheme != "tripgo" &&
                            !AppIndexer.isTrustedHost(intent.data?.host) &&
                            intent.data?.host != "links.example" -> Observable.error<ResolverResult>(IllegalStateException("Unknown uri: ${intent.data}"))
                    // Branches are tried in order and the first match wins, so a decoded link
                    // containing both go? and stop takes the query path. The query path emits
                    // FailedResult first, so the waiting message shows while the query resolves.
                    urlDecoded.contains("go?") -> getResolvedQuery.resolve(intent.scheme, intent.data).map<ResolverResult> { query -> QueryResult(query) }.startWith(FailedResult)
                    // A null scheme is passed on as an empty string.
                    urlDecoded.contains("stop") -> getResolvedStop.resolveStop(intent.scheme ?: "", urlDecoded).map<ResolverResult> { stop ->
                        when (stop) {
                            is Some -> StopResult(stop.value)
                            is None -> NoneResult
                        }
                    }
                    // Both intro links and other trusted URLs yield EmptyResult, which opens the
                    // main screen.
                    urlDecoded.contains("intro") -> Observable.fromCallable<ResolverResult> { EmptyResult }
                    AppIndexer.isTrustedUrl(urlDecoded) -> Observable.fromCallable<ResolverResult> { EmptyResult }
                    urlDecoded.contains("trip") -> getResolvedTripGroup.resolveSavedTrip(intent.data).map<ResolverResult> { tripGroup -> TripGroupResult(tripGroup) }
                    else -> Observable.error<ResolverResult>(IllegalStateException("Unknown uri: ${intent.data}"))
                }
            }
        .doOnNext { result ->
            when (result) {
                is FailedResult -> {
                    errorText.set(resources.getString(R.string.waiting_for_location_signal_coma_if_fails_coma_you_can_try_turning_your_gps_off_and_on_dot_dot))
                }
                is QueryResult -> {
                    querySignal.call(result.query)
                }
                is StopResult -> {
                    timetableSignal.call(result.stop)
                }
                is EmptyResult -> {
                    openMainSignal.call(Unit)
                }
                is TripGroupResult -> {
                    tripGroupSignal.call(result.tripGroup)
                }
                is NoneResult -> {
                    // An absent stop is logged as a fatal error and shown on screen, but no error
                    // is signalled downstream.
                    errorLogger.onFatalError(ResolverError)
                    showError()
                }
            }
        }
        .doOnError { showError() }

        }

    /**
     * This only signals; the fragment reacts by finishing the host activity.
     */
    fun retry() {
        retrySignal.call(Unit)
    }

    fun prepareBugReport(activity: FragmentActivity): Observable<RequestBuilder> {
        // zipWith pairs the first snapshot with the first decoded URI, so the report waits for
        // both. The result is delivered on the main thread.
        return snapshotEncoderProvider.get().snapshotBytes(activity)
            .zipWith(getUrlDecoded.decodeUri(activity.intent.data)) { bytes: ByteArray, uri: String ->
                RequestBuilder()
                    .setScreenName(activity.javaClass.simpleName)
                    .setUri(uri)
                    .addImage("screenshot.png", bytes)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Switches the screen from loading to error state; it is used both for a missing stop and for
     * any stream error.
     */
    private fun showError() {
        actionText.set(resources.getString(R.string.ok))
        errorText.set(resources.getString(R.string.error_encountered))
        loading.set(false)
    }
}
