/*
 * Costs an agenda entry by applying onTrip to its group's display trip, which must be non-null;
 * non-trip input items cost zero.
 */
package elrilin.tripgo.agenda

import elrilin.tripkit.routing.Trip

inline fun AgendaItem2.getCost(onTrip: (Trip) -> Float): Float {
  return when (this) {
    is AgendaItem2.AgendaTrip -> {
      onTrip(this.group.displayTrip!!)
    }
    is AgendaItem2.InputItem -> {
      if (this.value is AgendaItem.ManualTripItem) {
        onTrip(this.value.group.displayTrip!!)
      } else {
        0f
      }
    }
  }
}
