/*
 * Turns GeoDataClient tasks into observables. Each task starts when the method is called, not when
 * its observable is subscribed. The toObservable adapter relays the task's single result or its
 * failure. Place details map to one GooglePlace, and autocomplete flattens the prediction buffer
 * into one item per prediction.
 */
package elrilin.tripgo.data.places

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.compat.GeoDataClient
import elrilin.tripgo.places.GooglePlace
import elrilin.tripgo.places.GooglePlacePrediction
import elrilin.tripgo.places.LatLngBounds
import elrilin.tripgo.places.PlacesApi
import java.util.concurrent.Executor
import javax.inject.Provider
import rx.Emitter
import rx.Observable

/**
 * PlacesApi through the Places GeoDataClient. Each request takes its client from the provider; a
 * failed request ends its stream with a GooglePlacesException.
 */
class GooglePlacesApi(private val clients: Provider<GeoDataClient>) : PlacesApi {

  override fun getPlaceDetails(placeId: String): Observable<GooglePlace> =
      clients.get().getPlaceById(placeId).toObservable("No details for place $placeId")
          .map {
            GooglePlace(it.name, it.latLng.latitude, it.latLng.longitude, it.address, it.id, it.attributions)
          }

  override fun autocomplete(query: String, bounds: LatLngBounds): Observable<GooglePlacePrediction> =
      clients.get().getAutocompletePredictions(query, com.google.android.gms.maps.model.LatLngBounds(
          LatLng(bounds.southWestLat, bounds.southWestLng), LatLng(bounds.northEastLat, bounds.northEastLng)))
          .toObservable("No predictions for $query")
          .flatMapIterable { it }
          .map {
            // Passing null to the text getters applies no highlighting style.
            GooglePlacePrediction(it.getPrimaryText(null).toString(), it.getSecondaryText(null).toString(),
                it.getFullText(null).toString(), it.placeId)
          }

  /**
   * The listener runs directly on the thread that completes the task.
   */
  private fun <T> Task<T>.toObservable(message: String): Observable<T> = Observable.create({ emitter ->
    addOnCompleteListener(Executor { it.run() }, OnCompleteListener { task ->
      if (task.isSuccessful) {
        // The one result is emitted and the stream completes, so each task yields at most one
        // value.
        emitter.onNext(task.result)
        emitter.onCompleted()
      } else {
        // A failed task without an exception still errors; an IllegalStateException with the same
        // message becomes the cause.
        emitter.onError(GooglePlacesException(message, task.exception ?: IllegalStateException(message)))
      }
    })
  }, Emitter.BackpressureMode.BUFFER)
}
