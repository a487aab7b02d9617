/*
 * Links a parent stop code to one child stop code.
 */
package elrilin.tripgo.data.alerts

class StopRelationEntity(
    val parentStopCode: String,
    val childrenStopCode: String)
