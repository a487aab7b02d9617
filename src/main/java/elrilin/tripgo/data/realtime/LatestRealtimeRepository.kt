/*
 * Fetches realtime vehicles for a list of services from a region's latest.json endpoint.
 * fetchRoutes finds the region by name and turns each of its base URLs into a latest.json URL. It
 * posts the same body to that URL and chains the requests so that a later URL is tried only after
 * an earlier one fails. Each service in the first successful response becomes one RealtimeVehicle.
 */
package elrilin.tripgo.data.realtime

import com.elrilin.android.common.services.ServiceListItem
import com.elrilin.android.tripkit.RegionService
import okhttp3.HttpUrl
import rx.Observable
import rx.Single
import elrilin.tripgo.alerts.RouteApi
import elrilin.tripkit.routing.RealtimeVehicle

class LatestRealtimeRepository(
    private val latestApi: LatestApi,
    private val regionService: RegionService
) : RouteApi {
  override fun fetchRoutes(region: String, elements: List<ServiceListItem>): Single<List<RealtimeVehicle>> {
    return regionService.getRegionByName(region)
        .flatMap { Observable.from(it.getURLs()) }
        .map {
          // A base URL whose path ends in /api becomes .../api/latest.json.
          HttpUrl.parse(it)!!
              .newBuilder()
              .addPathSegment("latest.json")
              .build()
              .toString()
        }
        .map { url ->
          val services = elements.map {
            ImmutableLatestService.builder()
                .setOperator(it.operator)
                .setServiceTripID(it.serviceTripId)
                .setStartStopCode(it.startStopCode)
                .setEndStopCode(it.endStopCode)
                .setStartTime(it.startTimeInSecs)
                .build()
          }
          val body = ImmutableLatestRequestBody.builder()
              .setRegion(region)
              .setServices(services)
              .build()
          return@map latestApi.request(url, body)
        }
        // Each region URL's request falls back to the next one on error.
        .reduce { first, second -> first.onErrorResumeNext { second } }
        .toSingle()
        .flatMap { it }
        .cache()
        .map { it.services.map { it.toRealTimeVehicle() } }
  }
}
