/*
 * Declares a check that reports through matches() whether it holds at the time of the call.
 */
package elrilin.tripgo.condition

interface Condition {
    fun matches(): Boolean
}
