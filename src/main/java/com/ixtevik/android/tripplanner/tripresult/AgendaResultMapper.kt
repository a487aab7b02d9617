/*
 * Turns a completed agenda save into Added or Removed, depending on the flag given at
 * construction.
 */
package com.ixtevik.android.tripplanner.tripresult

import rx.functions.Func1

internal class AgendaResultMapper(private val added: Boolean) : Func1<Unit, SavedTripState> {
    override fun call(v: Unit): SavedTripState {
        return if (added) SavedTripState.Added else SavedTripState.Removed
    }
}
