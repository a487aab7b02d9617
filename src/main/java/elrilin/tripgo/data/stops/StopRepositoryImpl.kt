/*
 * Finds a stop by calling the stop finder endpoint on the named region's server URLs and keeping
 * the first non-None answer, or None if none arrives.
 */
package elrilin.tripgo.data.stops

import com.common.optional.None
import com.common.optional.Optional
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripkit.RegionService
import rx.Observable
import elrilin.tripgo.t.ObservableUtils
import elrilin.tripgo.stops.StopFinder
import timber.log.Timber

open class StopRepositoryImpl(private val stopFinderApi: StopFinderApi,
    private val regionService: RegionService) : StopFinder {

  override fun findStops(region: String, name: String?, code: String): Observable<Optional<ScheduledStop>> {
    // flatMap may run the per-URL requests concurrently, so whichever non-None answer is emitted
    // first wins.
    return regionService.getRegionByName(region)
        .concatMap(RegionUrlsFunc)
        .map(StopFinderUrlFunc)
        .flatMap {
          val payLoad: PayLoad = ImmutablePayLoad.builder()
              .region(region)
              .name(name)
              .code(code)
              .build()
          // A failing server is logged and treated as empty, so the other servers can still
          // answer.
          ObservableUtils.toOptional(stopFinderApi.findStopAsync(it, payLoad))
              .doOnError { e: Throwable ->
                Timber.e(e, "Error finding stop region=$region, name=$name, code=$code")
              }
              .onErrorResumeNext(Observable.empty())
        }
        .firstOrDefault(None, IsNotNoneFilter)
  }
}
