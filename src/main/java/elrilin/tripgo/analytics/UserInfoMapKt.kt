/*
 * Flattens UserInfo into a two-entry map keyed "source" and "choiceSet".
 */
package elrilin.tripgo.analytics

fun UserInfo.toMutableMap(): Map<String, Any> {
  return mapOf(
      "source" to source.value,
      "choiceSet" to choiceSet as Any
  )
}
