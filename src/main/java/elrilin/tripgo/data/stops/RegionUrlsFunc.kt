package elrilin.tripgo.data.stops

import com.elrilin.android.common.model.Region
import rx.Observable
import rx.functions.Func1

/**
 * Function to transform given [Region] into [Observable] of Urls that point to server.
 */
internal object RegionUrlsFunc : Func1<Region, Observable<String>> {

  override fun call(region: Region) = toUrls(region)

  private fun toUrls(region: Region): Observable<String> {
    // One emission per URL. A region without URLs completes empty, so findStops then yields None.
    return Observable.from(region.getURLs())
  }
}
