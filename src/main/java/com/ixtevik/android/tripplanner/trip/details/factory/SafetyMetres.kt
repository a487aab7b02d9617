/*
 * Data holder for safe, unsafe and total metre counts.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

data class SafetyMetres(val metresSafe: Int, val metresUnsafe: Int, val metresTotal: Int)
