/*
 * Builds a LocationClient backed by a new FusedLocationProviderClient for the given Context.
 */
package elrilin.tripgo.data.location

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient

class LocationClientFactory {

  fun createLocationClient(context: Context): LocationClient =
    LocationClient(FusedLocationProviderClient(context))
}
