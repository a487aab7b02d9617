package com.ixtevik.android.tripplanner.agenda2

import rx.b.f_2
import elrilin.tripgo.agenda.AgendaEntry

object IsReadyFilter : f_2<Any, Boolean>{

    override fun call(event: Any): Boolean {
        // Throws ClassCastException for any value that is not an AgendaEntry.EventEntry.
        return (event as AgendaEntry.EventEntry).isReady
    }
}
