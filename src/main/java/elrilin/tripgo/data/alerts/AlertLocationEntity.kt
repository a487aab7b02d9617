/*
 * Holds an alert's coordinates and timezone, plus an address that may be null.
 */
package elrilin.tripgo.data.alerts

data class AlertLocationEntity(val lat: Double, val lng: Double, val timezone: String, val address: String?)
