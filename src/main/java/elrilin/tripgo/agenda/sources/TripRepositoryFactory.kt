/*
 * Creates the agenda's trip sources. Each method wraps the given dependencies in one
 * implementation and returns it through its interface: transport mode ids come from the home,
 * region and per-region preferences, manual trips from the vehicle store, and day trips from the
 * route store.
 */
package elrilin.tripgo.agenda.sources

import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository
import com.elrilin.android.tripkit.RegionService
import com.elrilin.routepersistence.RouteStore
import elrilin.tripgo.agenda.DayAgendaSource
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripgo.agenda.ManualTripSource
import elrilin.tripgo.agenda.TransportModeIdsSource
import elrilin.tripgo.repository.TransportModePreferencesByRegion

class TripRepositoryFactory {
    fun createPlanRepository(
            homeRepository: HomeRepository,
            regionService: RegionService,
            getTransportModePreferencesByRegion: TransportModePreferencesByRegion): TransportModeIdsSource {
        return PreferredTransportModeIds(homeRepository, regionService, getTransportModePreferencesByRegion)
    }

    fun createVehicleRepository(
            privateVehicleStore: VehicleRepository): ManualTripSource {
        return PrivateVehicleTripSource(privateVehicleStore)
    }

    /**
     * Returns the route-store-backed DayTripRepository, which keeps only stored groups that fall
     * on the requested day.
     */
    fun createDayTripRepository(
            routeStore: RouteStore): DayAgendaSource {
        return DayTripRepository(routeStore)

    }
}
