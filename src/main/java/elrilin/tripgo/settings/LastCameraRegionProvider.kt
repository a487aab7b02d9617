/*
 * Turns each stored last camera position into a Region by looking up its latitude and longitude
 * through RegionService.
 */
package elrilin.tripgo.settings

import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.RegionService
import rx.Observable
import elrilin.tripgo.cameracache.LastCameraPositionRepository

/**
 * Observes last region where camera stopped at.
 */
open class LastCameraRegionProvider(private val lastCameraPositionStore: LastCameraPositionRepository,
                                    private val regionService: RegionService) {

    open fun observeLastCameraRegion(): Observable<Region> =
            lastCameraPositionStore.getLastCameraPosition().flatMap {
                regionService.getRegionByLocation(it.lat, it.lng)
            }
}
