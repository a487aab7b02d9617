/*
 * Storage contract for event ids and per-event inclusion state, each read or written as an Rx
 * stream.
 */
package elrilin.tripgo.eventinclusion

import rx.Observable

interface EventIncludedRepository {
    fun getEventId(): Observable<String>
    fun getInclusionState(eventId: String): Observable<InclusionState>
    fun setInclusionState(eventId: String, state: InclusionState)
        : Observable<Unit>
}
