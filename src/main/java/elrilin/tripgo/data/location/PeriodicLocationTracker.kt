/*
 * Serves the current position and periodic samples from a function that supplies location update
 * streams. Each request calls that function again and takes only the first location, so that
 * stream is unsubscribed once a fix arrives.
 */
package elrilin.tripgo.data.location

import android.location.Location
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.location.LocationRepository
import elrilin.tripgo.location.LocationSample
import elrilin.tripgo.w.Clock
import elrilin.tripkit.routing.DateTimeConverter

open class PeriodicLocationTracker(
        private val getLocationUpdates: () -> Observable<Location>,
        private val getNow: Clock) : LocationRepository {

  override fun observeLocation(): Observable<GeoPoint> {
    return getLocationUpdates()
            .first()
            .map(LocationToPositionMapper)
  }

  override fun observeLocationAt(second: Long): Observable<LocationSample> =
          Observable.interval(second, TimeUnit.SECONDS, Schedulers.io())
                  .flatMap { getLocationUpdates().first() }
                  .map { location: Location ->
                    LocationSample(DateTimeConverter.toSeconds(getNow.now()),
                            location.latitude, location.longitude,
                            location.bearing.toInt(), location.speed.toInt())
                  }
}
