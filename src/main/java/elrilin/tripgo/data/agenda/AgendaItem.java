/*
 * Empty marker that TripItem implements and SkedgoifyBody's items list holds.
 */
package elrilin.tripgo.data.agenda;

public interface AgendaItem { }
