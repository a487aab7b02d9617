/*
 * Holds either an inbound agenda item, optionally marked unfit, or a trip group.
 */
package elrilin.tripgo.agenda

import elrilin.tripkit.routing.TripGroup

sealed class AgendaItem2 {
  data class InputItem(val value: AgendaItem, val isUnfit: Boolean = false) : AgendaItem2()
  data class AgendaTrip(val group: TripGroup) : AgendaItem2()
}
