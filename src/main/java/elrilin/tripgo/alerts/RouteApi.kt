/*
 * Contract that fetches realtime vehicles for a trip from its service list items, delivered once.
 */
package elrilin.tripgo.alerts

import com.elrilin.android.common.services.ServiceListItem

import rx.Single

import elrilin.tripkit.routing.RealtimeVehicle

interface RouteApi {
    fun fetchRoutes(
            tripId: String,
            stopCodes: List<ServiceListItem>
    ): Single<List<RealtimeVehicle>>
}
