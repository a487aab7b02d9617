/*
 * Agenda target wrapping one EventInstance, built by the eventItems notifier in AgendaViewModel.
 */
package com.ixtevik.android.tripplanner.agenda2

import elrilin.tripgo.calendar.EventInstance

data class ViewEvent(val eventInstance: EventInstance): AgendaItem()
