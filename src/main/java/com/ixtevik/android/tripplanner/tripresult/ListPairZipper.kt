/*
 * Combines two lists of line-segment lists into a Pair unchanged. TripPolylineBuilder zips with
 * it, travelled lines first and non-travelled second.
 */
package com.ixtevik.android.tripplanner.tripresult

import com.elrilin.android.tripkit.LineSegment
import rx.functions.Func2

internal object ListPairZipper : Func2<List<List<LineSegment>>, List<List<LineSegment>>, Pair<List<List<LineSegment>>, List<List<LineSegment>>>> {
    override fun call(s: List<List<LineSegment>>, s2: List<List<LineSegment>>): Pair<List<List<LineSegment>>, List<List<LineSegment>>> {
        return Pair(s, s2)
    }
}
