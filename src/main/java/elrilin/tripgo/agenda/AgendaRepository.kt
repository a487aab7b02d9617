package elrilin.tripgo.agenda

import rx.Observable
import elrilin.tripgo.settings.ConfigSettings
import elrilin.tripgo.vehicle.PrivateVehicle

/**
 * Loads one day's outbound agenda from the inbound manual trips, shaped by settings, included
 * event IDs and non-charged vehicles.
 */
interface AgendaRepository {
    /**
     * @param day The day you're loading the agenda for.
     * @param eventIds Event IDs that are included in the user's trips.
     * @param dontCharge Vehicles that the user may have added that aren't cost relevant.
     */
    fun loadAgenda(
        day: org.joda.time.DateTime,
        manualTrips: Agenda.Inbound,
        settings: ConfigSettings,
        eventIds: List<String>,
        dontCharge: List<PrivateVehicle>
    ): Observable<Agenda.Outbound>
}
