/*
 * Extension functions that read occupancy from a realtime vehicle's nested lists of components.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import elrilin.tripkit.routing.Occupancy
import elrilin.tripkit.routing.RealtimeVehicle
import elrilin.tripkit.routing.VehicleComponent
import elrilin.tripkit.routing.toOccupancy

internal fun RealtimeVehicle.getAverageOccupancy(): Occupancy? {
    return components?.let {
        if (it.isEmpty()) return null

        // Averages enum ordinals over all components and truncates, so ordinals 1 and 2 average
        // 1.5 and give the value at ordinal 1; any component whose status is null throws.
        val occupancy = it.flatten().map { it.getOccupancyStatus()!!.ordinal }
        Occupancy.values()[occupancy.average().toInt()]
    }
}

internal fun RealtimeVehicle.hasVehiclesOccupancy(): Boolean {
    return components?.let {
        // True when the flattened components number two or more.
        it.flatten().size > 1
    } ?: false
}

internal fun RealtimeVehicle.hasSingleVehicleOccupancy(): Boolean {
    return components?.let {
        it.isNotEmpty() && it.size == 1 && it.first().size == 1
    } ?: false
}

internal fun VehicleComponent.getOccupancyStatus(): Occupancy? = toOccupancy(occupancy)
