/*
 * Turns an incoming URI into a routing destination and publishes one IntentResult per call through
 * a relay. Only the "geo" scheme is handled. Its URI is tracked, resolved through LocationResolver
 * on the io scheduler, and the first location found becomes the destination before Success is
 * emitted on the main thread. An empty result gives LocationNotFound, any failure is logged and
 * also gives LocationNotFound, and every other scheme, including a null URI, gives StrangeError at
 * once.
 */
package com.ixtevik.android.tripplanner.commonintents

import android.net.Uri
import com.common.optional.Some
import com.ixtevik.android.tripplanner.core.AutoClearer
import com.jakewharton.rxrelay.PublishRelay
import com.elrilin.android.common.model.Location
import rx.Observable
import rx.functions.Action1
import rx.functions.Func0
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.routing.Location2
import elrilin.tripgo.routing.LocationState
import elrilin.tripgo.routing.RoutingLocationRepository
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripkit.routing.TimeZoneLookup

class CommonIntentsResolverViewModel(
    private val geoSchemeParser: LocationResolver,
    private val schedulerFactory: SchedulerProvider,
    private val errorLogger: ErrorListener,
    private val routingLocationRepository: RoutingLocationRepository,
    private val eventTracker: EventTracker) : AutoClearer() {

  private val resultRelay = PublishRelay.create<IntentResult>()
  /**
   * The returned observable is registered with autoClear, so its subscriptions end when the view
   * model is cleared.
   */
  fun getCompositeSubscription(): Observable<IntentResult> = resultRelay.asObservable().autoClear()

  fun resolveUri(uri: Uri?) {
    // A null URI or scheme maps to the empty string and falls to the else branch.
    when(uri?.scheme ?: "") {
      "geo" -> {
        eventTracker.track(AnalyticsEvent.UriOpened(uri.toString()))

        // Defer calls resolve only when subscribed, on the io scheduler, so an exception it throws
        // becomes an error. Every error is then wrapped in an IllegalArgumentException that names
        // the URI.
        val subscription = Observable.defer(Func0<Observable<List<Location>>> { geoSchemeParser.resolve(uri!!) })
            .onErrorResumeNext { Observable.error<List<Location>>(IllegalArgumentException("Unable to parse: $uri", it)) }
            .flatMap { locations ->
              if (!locations.isEmpty()) {
                // Only the first match is used, and its time zone is looked up from the location
                // itself.
                val first = locations.first()
                // Success is concatenated after the destination update, so it is emitted only
                // after that update completes; if the update fails, the error handler emits
                // LocationNotFound instead.
                routingLocationRepository
                    .setDestination(Some(LocationState.NonCurrent(Location2.NormalLocation(
                        first.lat, first.lon, first.displayName,
                        dateTimeZone = TimeZoneLookup.lookup(first)))))
                    .toObservable<IntentResult>()
                    .concatWith(Observable.just(IntentResult.Success))

              } else {
                Observable.just(IntentResult.LocationNotFound)
              }
            }
            .subscribeOn(schedulerFactory.io())
            .observeOn(schedulerFactory.mainThread())
            .subscribe( Action1<IntentResult> { resultRelay.call(it) }, Action1<Throwable> {
              resultRelay.call(IntentResult.LocationNotFound)
              errorLogger.onError(it)
            })

        // The in-flight resolution is cancelled when the view model is cleared.
        subscription.autoClear()
      }


      else -> {
        // The error is logged before the result is published.
        errorLogger.onError(StrangeCommonIntentUriError(uri))
        resultRelay.call(IntentResult.StrangeError)
      }
    }

  }

}
