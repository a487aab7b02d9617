/*
 * Callback contract that separates recoverable errors from fatal ones, each receiving the
 * Throwable.
 */
package elrilin.tripgo.errors

interface ErrorListener {
    fun onError(error: Throwable)

    fun onFatalError(error: Throwable)
}
