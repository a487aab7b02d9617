package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.OutOfRegionsException
import rx.Observable
import rx.functions.Func1

internal object OutOfRegionFallback : Func1<Throwable, Observable<out Region>> {
    /**
     * Only OutOfRegionsException gets Observable.empty(); any other throwable, null included, is
     * handed to Observable.error.
     */
    override fun call(e: Throwable?): Observable<out Region> =
        when (e) {
            is OutOfRegionsException -> Observable.empty()
            else -> Observable.error(e)
        }
}
