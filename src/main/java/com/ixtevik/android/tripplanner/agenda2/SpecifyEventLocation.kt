/*
 * AgendaItem holding one EventInstance; data-class equality compares that instance.
 */
package com.ixtevik.android.tripplanner.agenda2

import elrilin.tripgo.calendar.EventInstance

data class SpecifyEventLocation(val eventInstance: EventInstance) : AgendaItem()
