/*
 * Filter predicate that passes every location except a stop location.
 */
package elrilin.tripgo.routing

import rx.functions.Func1

internal object DestinationNotStopFilter : Func1<Location2, Boolean> {
    override fun call(t: Location2): Boolean =
            t !is Location2.StopLocation
}
