/*
 * Unwraps a nullable Location and throws IllegalStateException on null; it runs after
 * ValidLocationFilter.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.android.common.model.Location
import rx.functions.Func1

internal object NonNullLocation: Func1<Location?, Location> {
    override fun call(location: Location?) = checkNotNull(location)
}
