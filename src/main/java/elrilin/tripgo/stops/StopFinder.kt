/*
 * An empty Optional stands for no match. StopDataStore reads it with getOrNull and then falls back
 * to the stop's address.
 */
package elrilin.tripgo.stops

import com.common.optional.Optional
import com.elrilin.android.common.model.ScheduledStop
import rx.Observable

/**
 * Finds a stop of a region on the server by its code, and by its name where one is known.
 */
interface StopFinder {
  fun findStops(region: String, name: String?, code: String): Observable<Optional<ScheduledStop>>
}
