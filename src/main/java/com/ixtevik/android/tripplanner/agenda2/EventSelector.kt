package com.ixtevik.android.tripplanner.agenda2

import rx.functions.Func1
import elrilin.tripgo.agenda.AgendaEntry
import elrilin.tripgo.calendar.EventInstance

object EventSelector : Func1<Any, EventInstance>{

    override fun call(event: Any): EventInstance {
        // Input must be an AgendaEntry.EventEntry; any other value throws ClassCastException.
        return (event as AgendaEntry.EventEntry).eventInstance
    }
}
