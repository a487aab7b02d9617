/*
 * Gives true only for a CalendarEventItem that is included in trips. Any other input gives false.
 */
package com.ixtevik.android.tripplanner.agenda2

import rx.functions.Func1
import elrilin.tripgo.agenda.AgendaItem.CalendarItem

object IsActiveEventFilter : Func1<Any, Boolean>{

    override fun call(event: Any): Boolean {
        return (event is CalendarItem.CalendarEventItem && event.isIncludedInTrips)
    }
}
