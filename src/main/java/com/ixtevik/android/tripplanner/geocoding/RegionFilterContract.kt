/*
 * Declares filtering a result list into an Observable list; RegionFilter keeps the results that
 * some region covers.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.geo.api.Locatable
import rx.Observable

internal interface RegionFilterContract {
    fun filterByRegion(results: List<Locatable>): Observable<List<Locatable>>
}
