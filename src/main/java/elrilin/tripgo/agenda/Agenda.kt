/*
 * An agenda is one of two variants: Inbound with AgendaItem entries or Outbound with AgendaItem2
 * entries.
 */
package elrilin.tripgo.agenda

sealed class Agenda {
    data class Inbound(val items: List<AgendaItem>) : Agenda()
    data class Outbound(val items: List<AgendaItem2>) : Agenda()
}
