/*
 * Reads isIncludedInTrips, and input that is not a CalendarItem throws ClassCastException.
 */
package com.ixtevik.android.tripplanner.agenda2

import rx.functions.Func1
import elrilin.tripgo.agenda.AgendaItem.CalendarItem

object IsReadyFilter : Func1<Any, Boolean>{

    override fun call(event: Any): Boolean {
        return (event as CalendarItem).isIncludedInTrips
    }
}
