/*
 * Agenda target wrapping one AgendaTrip, and two targets are equal when their trips are equal.
 */
package com.ixtevik.android.tripplanner.agenda2

import elrilin.tripgo.agenda.AgendaItem2

data class ViewAgendaTripDetails(val agendaTrip: AgendaItem2.AgendaTrip): AgendaItem()
