/*
 * Turns a list of locations into an Observable that emits each one in list order, for use with
 * flatMap.
 */
package com.ixtevik.android.tripplanner.database

import com.elrilin.android.common.model.Location
import rx.Observable
import rx.functions.Func1

internal object LocationListFlattener : Func1<List<Location>, Observable<Location>> {

    override fun call(locations: List<Location>): Observable<Location> {
        return flatten(locations)
    }

    fun flatten(locations: List<Location>): Observable<Location> {
        return Observable.from(locations)
    }
}
