/*
 * The user's answer to a rationale, where only Proceed sends the request.
 */
package elrilin.permission

enum class RationaleDecision { Proceed, Cancel }
