/*
 * Immutable holder pairing a location with an enabled flag and optional identifier.
 */
package com.ixtevik.android.tripplanner.map

import com.elrilin.android.common.model.Location

public class LocationRequest2 @JvmOverloads constructor(
    val location: Location,
    val isEnabled: Boolean = false,
    val locationId: String? = null
)
