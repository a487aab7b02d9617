/*
 * Builds a short distance suffix for a target location by checking whether location is available,
 * taking the user's first reported position within 30 seconds and formatting the straight-line
 * distance in feet or metres. getDistanceLabel blocks its caller until one label is ready.
 * formatDistance picks the unit from a stored preference and falls back to the device locale when
 * that preference is "auto". Any error on the way, including the timeout, becomes an empty string.
 */
package com.ixtevik.android.tripplanner.distance

import android.content.Context
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.util.PrefUtils
import com.elrilin.android.common.model.Location
import timber.log.Timber
import elrilin.tripgo.location.LocationAvailabilityChecker
import elrilin.tripgo.location.LocationRepository
import elrilin.tripgo.scheduling.SchedulerProvider
import java.util.concurrent.TimeUnit
import rx.Observable

class LocationDistanceFormatter(private val context: Context,
                                private val locationStatusRepository: LocationAvailabilityChecker,
                                private val userGeoPointRepository: LocationRepository,
                                private val schedulers: SchedulerProvider) {

    /**
     * Blocks the calling thread through toBlocking().first(), so on the main thread it can stall
     * for up to the 30-second timeout while waiting for a position.
     */
    fun getDistanceLabel(location: Location?): String {
        val geopointLabel = Observable.fromCallable { locationStatusRepository.isLocationAvailable() }
                .flatMap { hasPermissions ->
                    if (hasPermissions) {
                        // Only the first emitted position is used. The timeout turns a silent
                        // location source into an error, which the handlers below map to "".
                        userGeoPointRepository.observeLocation()
                                .timeout(30, TimeUnit.SECONDS, schedulers.computation())
                                .map { (latitude, longitude) -> Location(latitude, longitude) }
                                .map { currentLocation -> formatDistance(currentLocation, location) }
                    } else {
                        // Without location availability the result is an empty label, not an
                        // error.
                        Observable.just("")
                    }
                }
                .doOnError { throwable: Throwable -> Timber.e(throwable) }
                .onErrorResumeNext(Observable.just(""))
                .toBlocking()
                .first()
        return geopointLabel
    }

    /**
     * Returns "" when either location is null. The distance is an Int in metres: 500 m with
     * "imperial" gives 1640 ft and " (~1640ft away)", and 2000 m or more gives " (> 2km away)".
     */
    private fun formatDistance(currentLocation: Location?, to: Location?): String {
        var distanceString = ""
        if (to != null && currentLocation != null) {
            val distance = to.distanceTo(currentLocation)
            if (distance < 2000) {
                // Defaults to "auto". Any stored value other than "imperial" or "metric" also
                // takes the locale branch.
                val distanceUnit = PrefUtils.getInstance(context)[context.getString(R.string.pref_distance_unit), "auto"]
                distanceString = if (TextUtils.equals(distanceUnit, "imperial")) {
                    " (~" + toFeet(distance) + "ft away)"
                } else if (TextUtils.equals(distanceUnit, "metric")) {
                    " (~" + distance + "m away)"
                } else {
                    // "auto": imperial units only for the US locale
                    val usLocale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
                    // Only the first configured locale decides, and only the country code "US"
                    // selects feet.
                    if (usLocale != null && TextUtils.equals(usLocale.country, "US")) {
                        " (~" + toFeet(distance) + "ft away)"
                    } else {
                        " (~" + distance + "m away)"
                    }
                }
            } else {
                distanceString = " (> 2km away)"
            }
        }
        return distanceString
    }

    /**
     * The conversion truncates toward zero, so 1 m gives 3 ft.
     */
    private fun toFeet(meter: Int): Int {
        return (meter.toFloat() * 3.28084f).toInt()
    }
}
