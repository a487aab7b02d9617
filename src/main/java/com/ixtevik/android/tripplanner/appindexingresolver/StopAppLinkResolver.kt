package com.ixtevik.android.tripplanner.appindexingresolver

import com.ixtevik.android.tripplanner.util.ScheduledStopLoader
import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import com.elrilin.android.common.model.ScheduledStop
import javax.inject.Provider
import rx.Observable
import elrilin.tripgo.data.stops.toRegionNameStopCodePair
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.stops.StopFinder

/**
 * First tries to resolve the stop locally.
 * If it cannot be resolved that way, then queries the server.
 * Errors are logged and end in [None].
 */
open class StopAppLinkResolver(private val stopResolverProvider: Provider<ScheduledStopLoader>,
                               private val stopFinderProvider: Provider<StopFinder>,
                               private val errorLogger: ErrorListener) {
  open fun resolveStop(scheme: String, urlDecoded: String): Observable<Optional<ScheduledStop>> =
      stopResolverProvider.get().loadStops(scheme, urlDecoded)
          // No saved stop matches: the server is asked.
          .defaultIfEmpty(None)
          .flatMap {
            // A local stop passes through; None falls back to the stop finder, using a region and
            // stop code parsed from the decoded URL.
            when (it) {
              is Some -> Observable.just(it)
              is None -> Observable.fromCallable { urlDecoded.toRegionNameStopCodePair() }
                  .flatMap {
                    stopFinderProvider.get().findStops(region = it.first, name = null, code = it.second)
                  }
            }
          }
          .doOnError(errorLogger::onError)
          .onErrorResumeNext(Observable.just(None))
}
