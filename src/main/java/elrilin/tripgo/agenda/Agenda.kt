package elrilin.tripgo.agenda

/**
 * Only Out agendas are totalled by the summarizers.
 */
sealed class Agenda {
    data class In(val items: List<AgendaItem>) : Agenda()
    data class Out(val items: List<TripItem>) : Agenda()
}
