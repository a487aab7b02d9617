/*
 * Builds the stop finder as a StopRepositoryImpl backed by the given API client and region
 * service.
 */
package elrilin.tripgo.data.stops

import com.elrilin.android.tripkit.RegionService
import elrilin.tripgo.stops.StopFinder

/**
 * Factory class for creating [StopFinder].
 */
class StopRepositoryFactory {

  fun createStopRepository(stopFinderApi: StopFinderApi, regionService: RegionService): StopFinder {
    return StopRepositoryImpl(stopFinderApi, regionService)
  }
}
