/*
 * Holds an alert's action: its text, type and excluded stop codes.
 */
package elrilin.tripgo.data.alerts

data class AlertActionEntity(val text: String, val type: String, val excludedStopCodes: String)
