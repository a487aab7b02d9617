/*
 * Tells whether a throwable is an OutOfRegionsException, used when resolving the origin region.
 */
package elrilin.tripgo.routing

import com.elrilin.android.tripkit.OutOfRegionsException

internal object OriginOutOfRegionPredicate : Function1<Throwable, Boolean> {
    override fun invoke(throwable: Throwable) =
            throwable is OutOfRegionsException
}
