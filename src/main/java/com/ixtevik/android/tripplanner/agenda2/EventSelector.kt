package com.ixtevik.android.tripplanner.agenda2

import rx.functions.Func1
import elrilin.tripgo.agenda.AgendaItem.CalendarItem
import elrilin.tripgo.calendar.EventInstance

object EventSelector : Func1<Any, EventInstance>{

    override fun call(event: Any): EventInstance {
        // Input must be an CalendarItem; any other value throws ClassCastException.
        return (event as CalendarItem).eventInstance
    }
}
