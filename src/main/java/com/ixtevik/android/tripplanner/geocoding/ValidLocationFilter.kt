/*
 * Keeps only the locations that Location.isValidLocation accepts and drops the rest before
 * NonNullLocation runs.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.android.common.model.Location
import rx.functions.Func1

internal object ValidLocationFilter : Func1<Location?, Boolean> {
    override fun call(location: Location?) = Location.isValidLocation(location)
}
