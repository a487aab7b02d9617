/*
 * Each time the home is emitted, looks up the region at its coordinates and emits that region's
 * first URL, parsed into an HttpUrl.
 */
package elrilin.tripgo.agenda

import com.elrilin.android.tripkit.RegionService
import okhttp3.HttpUrl
import rx.Observable

open class GetHomeRegionUrl(
    private val regionService: RegionService,
    private val homeRepository: HomeRepository
) {

    open fun getRegionUrl(): Observable<HttpUrl?> {
        return homeRepository.observeHome()
            .flatMap { home ->
                regionService.getRegionByLocation(home.location.latitude, home.location.longitude)
            }
            .map {
                // A null URL list throws here, and first() throws on an empty one; either error
                // ends the stream.
                it.urLs!!.first()
            }
            .map {
                // OkHttp 3 returns null for an unparseable URL, hence the nullable type.
                HttpUrl.parse(it)
            }
    }
}
