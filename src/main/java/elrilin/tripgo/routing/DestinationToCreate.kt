/*
 * Maps a location to a Create change that carries that location.
 */
package elrilin.tripgo.routing

import rx.functions.Func1

internal object DestinationToCreate : Func1<Location2, LocationChange> {
    override fun call(t: Location2): LocationChange =
            LocationChange.Create(t)
}
