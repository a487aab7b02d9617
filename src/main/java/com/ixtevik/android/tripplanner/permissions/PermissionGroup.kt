package com.ixtevik.android.tripplanner.permissions

import android.Manifest

/**
 * Set of permissions that need to be granted.
 *
 * @param permissions List of permissions identified by [Manifest.permission] fields.
 * @param requestCode A unique identifier to identify the grants in the [Activity]
 */
sealed class PermissionGroup(
    val permissions: Array<String>,
    val requestCode: Int) {
  /**
   * Fine and coarse location are requested together under one code.
   */
  class LocationPermissionGroup : PermissionGroup(
      permissions = arrayOf(
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION),
      requestCode = 11)

  /**
   * Each group needs a distinct requestCode so that permission results can be matched to their
   * group.
   */
  class CalendarPermissionGroup : PermissionGroup(
      permissions = arrayOf(Manifest.permission.READ_CALENDAR),
      requestCode = 12)
}
