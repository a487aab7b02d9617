/*
 * Requests fine location permission through the activity's observePermission and returns its
 * Boolean stream; open so it can be overridden.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.Manifest
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import rx.Observable

open class LocationPermissionChecker(private val activity: BaseActivity) {

    open fun requestLocationPermission(): Observable<Boolean> {
        return activity.observePermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
