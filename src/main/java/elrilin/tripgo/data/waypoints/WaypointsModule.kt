/*
 * Wires up waypoint routing. createWaypointsApi builds its own Gson with WaypointTypeAdapter for
 * Waypoint, and a Retrofit for the TripGo endpoint on the io scheduler. createWaypointsRepository
 * wraps that API, along with resources and a separately supplied Gson, in WaypointsRepository.
 */
package elrilin.tripgo.data.waypoints

import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers
import elrilin.tripgo.waypoint.Waypoint
import elrilin.tripgo.waypoint.WaypointRouter
import elrilin.tripkit.storage2.Endpoints

/**
 * Creates the waypoints API and the router that uses it
 */
class WaypointsModule {
  fun createWaypointsApi(httpClient: OkHttpClient): WaypointsApi {

    // Request bodies go through this Gson, so Waypoint fields are written by WaypointTypeAdapter.
    // The Gson given to createWaypointsRepository plays no part in serializing requests.
    val gson = GsonBuilder()
        .registerTypeAdapter(Waypoint::class.java, WaypointTypeAdapter())
        .create()

    val gsonFactory = GsonConverterFactory.create(gson)

    val retrofit = Retrofit.Builder()
        .baseUrl(Endpoints.ApiTripGo.url())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(gsonFactory)
        .client(httpClient)
        .build()
    return retrofit.create(WaypointsApi::class.java)
  }


  fun createWaypointsRepository(
      resources: Resources,
      gson: Gson,
      waypointsApi: WaypointsApi
  ): WaypointRouter {
    return WaypointsRepository(resources, gson, waypointsApi)
  }
}
