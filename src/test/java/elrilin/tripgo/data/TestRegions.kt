/*
 * Test helpers for region lookups. regionWith builds a Region through Gson from JSON that lists
 * the given server URLs. regionServiceOf wraps that one region in a RegionService whose lookups
 * never reach the network. ImmediateSchedulers runs all work on the calling thread, so Rx chains
 * finish inside a blocking call.
 */
package elrilin.tripgo.data

import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import elrilin.tripgo.scheduling.SchedulerProvider
import okhttp3.OkHttpClient
import rx.Observable
import rx.schedulers.Schedulers

/** A region served by the given servers. */
fun regionWith(vararg urls: String): Region =
    Gson().fromJson("""{"name": "AU_NSW_Sydney", "URLs": ${Gson().toJson(urls)}}""", Region::class.java)

/** A region service that knows only the given region, by name and anywhere. */
fun regionServiceOf(region: Region): RegionService = object : RegionService(OkHttpClient(), Gson()) {
  // Any name other than the region's completes empty, not with an error.
  override fun getRegionByName(name: String): Observable<Region> =
      if (name == region.name) Observable.just(region) else Observable.empty()

  // Every coordinate resolves to the same region.
  override fun getRegionByLocation(lat: Double, lng: Double): Observable<Region> = Observable.just(region)
}

object ImmediateSchedulers : SchedulerProvider {
  override fun mainThread() = Schedulers.immediate()
  override fun io() = Schedulers.immediate()
  override fun computation() = Schedulers.immediate()
}
