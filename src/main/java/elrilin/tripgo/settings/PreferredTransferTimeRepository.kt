package elrilin.tripgo.settings

import org.joda.time.Period
import rx.Observable

/**
 * Observes [Minutes] of user's preferred transfer time.
 */
interface PreferredTransferTimeRepository {

    /**
     * Observes [Minutes] of user's preferred transfer time.
     */
    fun observePreferredTransferTime(): Observable<Period>

    /**
     * Observes [Minutes] of user's preferred transfer time.
     *
     * @param defaultTransferTime provider for a fallback [Minutes].
     */
    fun getPreferredTransferTime(defaultTransferTime: () -> Period = { Period.minutes(3) }): Observable<Period>
}
