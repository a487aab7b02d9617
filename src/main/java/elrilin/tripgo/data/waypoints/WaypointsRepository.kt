package elrilin.tripgo.data.waypoints

import android.content.res.Resources
import com.google.gson.Gson
import org.joda.time.DateTime
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.data.agenda.toConfigDto
import elrilin.tripgo.settings.ConfigSettings
import elrilin.tripgo.waypoint.Waypoint
import elrilin.tripgo.waypoint.WaypointRouter
import elrilin.tripkit.routing.TripGroup

class WaypointsRepository(
    private val resources: Resources,
    private val gson: Gson,
    private val waypointsApi: WaypointsApi
) : WaypointRouter {

  /**
   * Only the first waypoint's time is replaced; later ones keep theirs.
   */
  override fun route(config: ConfigSettings, waypoints: List<Waypoint>): Observable<TripGroup> {
    // Set the departure time of the first waypoint to one minute from now
    val modifiedWaypoints = waypoints
        .mapIndexed { index, waypoint ->
          if (index != 0) return@mapIndexed waypoint
          // Epoch seconds, not millis: for example, 5,000,000 ms gives 5,000 + 60 = 5,060.
          val now = DateTime.now().millis / 1000 + 60
          waypoint.copy(time = now)
        }

    val configDto = config.toConfigDto()
    val request = WaypointsRequestBody(configDto, modifiedWaypoints.toTypedArray())
    // postProcess() must run before reading tripGroups; first() throws on an empty list, which
    // surfaces as an error.
    return waypointsApi.request(request)
        .map { (it.postProcess(resources, gson)); it.tripGroups.first() }
        .subscribeOn(Schedulers.io())
  }
}
