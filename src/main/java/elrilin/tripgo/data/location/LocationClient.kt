/*
 * Turns Fused Location Provider callbacks into RxJava 1 Observables. requestLocationUpdates
 * registers a callback on each subscription and forwards results and availability changes as
 * LocationEvents, buffered under backpressure. It removes the callback when the subscription is
 * cancelled. requestLocations keeps only the locations, subscribes on the io scheduler and
 * delivers on the main thread.
 */
package elrilin.tripgo.data.location

import android.location.Location
import android.os.Looper
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import java.lang.ref.WeakReference
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class LocationClient(private val client: FusedLocationProviderClient) {

  open fun requestLocationUpdates(request: LocationRequest): Observable<LocationEvent> =
    Observable.create<LocationEvent>({
      // The callback only holds the emitter weakly when delivering events.
      val emitter = WeakReference(it)
      val callback = object : LocationCallback() {

        override fun onLocationResult(result: LocationResult?) {
          // A null result, or an emitter that is no longer reachable, drops the update without
          // notice.
          result?.let { emitter.get()?.onNext(LocationEvent.Result(it)) }
        }

        override fun onLocationAvailability(availability: LocationAvailability?) {
          availability?.let { emitter.get()?.onNext(LocationEvent.Availability(it)) }
        }
      }
      // Callbacks run on the main looper, and a failed registration ends the stream with that
      // error.
      client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        .addOnFailureListener { error -> it.onError(error) }
      // Removing the same callback instance stops updates after unsubscribe, and a removal failure
      // is only logged.
      it.setCancellation {
        client.removeLocationUpdates(callback)
          .addOnFailureListener { Log.e("removeLocationUpdates", it.message, it) }
      }
    }, Emitter.BackpressureMode.BUFFER)

  open fun requestLocations(request: LocationRequest): Observable<Location> =
    requestLocationUpdates(request)
      .flatMap(LocationEventMapper)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
}
