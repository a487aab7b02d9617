/*
 * Pairs a fixed trip group with each emitted flag, so observeAgendaState keeps the group alongside
 * isNewTripGroup's answer.
 */
package com.ixtevik.android.tripplanner.tripresult

import rx.functions.Func1
import elrilin.tripkit.routing.TripGroup

internal class TripWithFlagMapper(private val group: TripGroup) : Func1<Boolean, Pair<TripGroup, Boolean>> {
    override fun call(t: Boolean): Pair<TripGroup, Boolean> {
        return Pair(group, t)
    }
}
