/*
 * Keeps only segments that report themselves visible in the "on map" context.
 */
package com.ixtevik.android.tripplanner.tripresult

import rx.functions.Func1
import elrilin.tripkit.routing.Segment

internal object OnMapFilter : Func1<Segment, Boolean> {
    override fun call(s: Segment): Boolean {
        return s.isVisibleInContext("on map")
    }
}
