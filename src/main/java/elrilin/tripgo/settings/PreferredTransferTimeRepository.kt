package elrilin.tripgo.settings

import org.joda.time.Minutes
import rx.Observable

/**
 * Observes [Minutes] of user's preferred transfer time.
 */
interface PreferredTransferTimeRepository {

    /**
     * Observes [Minutes] of user's preferred transfer time.
     */
    fun observePreferredTransferTime(): Observable<Minutes>

    /**
     * Observes [Minutes] of user's preferred transfer time.
     *
     * @param defaultTransferTime provider for a fallback [Minutes].
     */
    fun getPreferredTransferTime(defaultTransferTime: () -> Minutes = { Minutes.THREE }): Observable<Minutes>
}
