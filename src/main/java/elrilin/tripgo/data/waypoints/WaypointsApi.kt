/*
 * POSTs a WaypointsRequestBody to waypoint.json under the base URL, emitting the RoutingResponse.
 */
package elrilin.tripgo.data.waypoints

import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable
import elrilin.tripkit.routing.RoutingResponse

interface WaypointsApi {
  @POST("waypoint.json")
  fun request(@Body request: WaypointsRequestBody): Observable<RoutingResponse>
}
