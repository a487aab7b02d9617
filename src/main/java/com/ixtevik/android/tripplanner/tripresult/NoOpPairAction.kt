/*
 * Discards the group and flag pair, so observeAgendaState emits only a Unit signal.
 */
package com.ixtevik.android.tripplanner.tripresult

import rx.functions.Func1
import elrilin.tripkit.routing.TripGroup

internal object NoOpPairAction : Func1<Pair<TripGroup, Boolean>, Unit> {
    override fun call(param: Pair<TripGroup, Boolean>) {
        // nop
    }
}
