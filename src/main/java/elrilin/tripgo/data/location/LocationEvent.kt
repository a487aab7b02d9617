/*
 * Wraps the two kinds of callback LocationClient forwards: a batch of location results, or an
 * availability change.
 */
package elrilin.tripgo.data.location

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult

sealed class LocationEvent {

  data class Result(val value: LocationResult) : LocationEvent()

  data class Availability(val value: LocationAvailability) : LocationEvent()
}
