/*
 * Wires up the location pieces: an update stream, a permission checker, and a periodic tracker
 * that asks the Provider for an update stream on each use rather than once.
 */
package elrilin.tripgo.data.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationRequest
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import rx.Observable
import elrilin.tripgo.location.LocationAvailabilityChecker
import elrilin.tripgo.location.LocationRepository
import elrilin.tripgo.w.Clock

class LocationModule {

    /**
     * Requests high-accuracy fixes about every 30000 ms, and accepts them as often as every 10000
     * ms when they become available sooner.
     */
    fun createLocationUpdates(client: LocationClient): Observable<Location> =
        client.requestLocations(LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(TimeUnit.SECONDS.toMillis(30))
            .setFastestInterval(TimeUnit.SECONDS.toMillis(10)))

    fun createPermissionChecker(context: Context): LocationAvailabilityChecker
        = LocationPermissionChecker(context)

    fun createLocationTracker(getLocationUpdates: Provider<Observable<Location>>, getNow: Clock): LocationRepository
        = PeriodicLocationTracker({ getLocationUpdates.get() }, getNow)
}
