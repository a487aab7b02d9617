package com.ixtevik.android.tripplanner.trip.details.factory

import elrilin.tripkit.routing.Segment

// Never smaller than the sum of the two partial distances.
fun Segment.totalMetresSafe(): Int {
    // For example, A=300, B=500, z=600 gives 800, and the same with z=1000 gives 1000.
    return if (metresSafe + metresUnsafe > metres) {
        metresSafe + metresUnsafe
    } else {
        metres
    }
}
