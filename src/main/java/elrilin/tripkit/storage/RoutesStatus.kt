/*
 * The three states a request's routing can be in. Only Error carries data, and its message may be
 * null.
 */
package elrilin.tripkit.storage

/**
 * How far routing a request has got, as the routes database keeps it per request.
 */
sealed class RoutesStatus {
  object InProgress : RoutesStatus()
  object Success : RoutesStatus()
  class Error(val message: String?) : RoutesStatus()
}
