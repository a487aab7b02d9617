/*
 * Supplies, as an observable, the list of routes for a zoom region.
 */
package com.ixtevik.android.tripplanner.map

import rx.Observable

interface RouteSource {
    fun loadRoutes(region: ZoomRegion): Observable<List<MapRoute>>
}
