/*
 * Immutable copy of one permission callback; permissions and grantResults line up by index.
 */
package com.ixtevik.android.tripplanner.coreutils

data class RequestPermissionsResult(
    val requestCode: Int,
    val permissions: List<String>,
    val grantResults: List<Int>
)
