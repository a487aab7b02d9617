package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.android.tripkit.RegionService
import com.elrilin.geo.api.Locatable
import rx.Observable
import rx.functions.Func1

internal class RegionFilter(val regionService: RegionService) : RegionFilterContract {
    /**
     * Runs one regionsAt lookup per result; toList gathers the kept results into a single list.
     */
    override fun filterByRegion(results: List<Locatable>): Observable<List<Locatable>> =
            Observable.from(results).filter(Func1<Locatable, Boolean> { isInRegion(it) }).toList()

    // A result is kept when at least one region covers it; being out of all regions counts as none.
    private fun isInRegion(result: Locatable): Boolean {
        // regionsAt takes the result's lat, then lng; errors from it go to OutOfRegionFallback.
        return regionService.getRegionByLocation(result.lat, result.lng).onErrorResumeNext(OutOfRegionFallback).isEmpty()
                .map(NotInRegionFilter).toBlocking().first()
    }
}
