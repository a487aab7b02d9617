/*
 * Reports location as available only when both fine and coarse location permissions are granted.
 * It checks permissions alone, not whether location services are switched on.
 */
package elrilin.tripgo.data.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import elrilin.tripgo.location.LocationAvailabilityChecker

class LocationPermissionChecker(private val context: Context): LocationAvailabilityChecker {

    override fun isLocationAvailable(): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
