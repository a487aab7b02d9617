/*
 * Runtime exception that carries a message and the exception that caused it.
 */
package elrilin.tripgo.data.places

class GooglePlacesException(message: String, exception: Exception)
  : RuntimeException(message, exception)
