/*
 * Produces the IDs of the included transport modes for the region that contains the home location.
 * Each home emission becomes a Location and then a region lookup. That region's preferences are
 * collected into a list and reduced to the IDs of modes marked included.
 */
package elrilin.tripgo.agenda.sources

import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.RegionService
import rx.Observable
import rx.functions.Func1
import elrilin.tripgo.agenda.Home
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripgo.agenda.TransportModeIdsSource
import elrilin.tripgo.repository.TransportModePreference
import elrilin.tripgo.repository.TransportModePreferencesByRegion

class PreferredTransportModeIds(
    private val homeRepository: HomeRepository,
    private val regionService: RegionService,
    getTransportModePreferencesByRegion: TransportModePreferencesByRegion
) : TransportModeIdsSource {
    private val transportModePreferences: TransportModePreferencesByRegion

    init {
        transportModePreferences = getTransportModePreferencesByRegion
    }

    override fun getTransportModeIds(): Observable<List<String>> {
        // toList emits only once a region's preference stream completes. flatMap does not cancel
        // earlier lookups, so after a home change, results for an older region may still arrive.
        return homeRepository.observeHome()
            .map(HomeLocationMapper)
            .flatMap(Func1<Location, Observable<Region>> { location ->
                regionService.getRegionByLocation(location)
            })
            .flatMap(Func1<Region, Observable<List<TransportModePreference>>> { region ->
                transportModePreferences.getByRegion(region)
                    .toList()
            })
            .map(ActiveModeIdsExtractor)
    }

    internal object ActiveModeIdsExtractor : Func1<List<TransportModePreference>, List<String>> {
        override fun call(list: List<TransportModePreference>): List<String> {
            // IDs keep the order of the preference stream. Excluded modes are dropped, so the
            // result can be an empty list.
            return list.filter { it.isIncluded }
                .map { it.modeId }
        }
    }

    internal object HomeLocationMapper : Func1<Home, Location> {
        override fun call(home: Home): Location {
            return Location(home.location.latitude, home.location.longitude)
        }
    }
}
