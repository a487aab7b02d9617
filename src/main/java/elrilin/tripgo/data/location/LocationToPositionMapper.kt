package elrilin.tripgo.data.location

import android.location.Location
import rx.functions.Func1
import elrilin.tripgo.location.GeoPoint

/**
 * Maps a platform Location to a GeoPoint.
 */
object LocationToPositionMapper : Func1<Location, GeoPoint> {

  /**
   * Only latitude and longitude carry over. Altitude, accuracy and bearing are dropped.
   */
  override fun call(t: Location): GeoPoint = GeoPoint(t.latitude, t.longitude)
}
