/*
 * A resolver outcome wrapping a TripGroup; data class equality compares that group.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import elrilin.tripkit.routing.TripGroup

data class TripGroupResult(val tripGroup: TripGroup) : ResolverResult()
