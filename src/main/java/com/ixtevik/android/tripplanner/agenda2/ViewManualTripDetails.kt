/*
 * Agenda target wrapping one ManualTripItem, and two targets are equal when their items are equal.
 */
package com.ixtevik.android.tripplanner.agenda2

import elrilin.tripgo.agenda.AgendaItem.ManualTripItem

data class ViewManualTripDetails(val manualTrip: ManualTripItem): AgendaItem()
