/*
 * Integer codes for each agenda kind, which the mapper passes as event item priority.
 */
package elrilin.tripgo.data.agenda

enum class AgendaType(val value: Int) {
    CurrentLocation(9),
    CalendarEvent(5),
    WorkOrSchool(2),
    Hotel(1),
    Home(0)
}
