/*
 * Turns the repository's stored inclusion state for an event into a Boolean stream by mapping each
 * emitted InclusionState through IncludedStateMapper, so callers never see the three-valued enum.
 */
package elrilin.tripgo.eventinclusion

import rx.Observable
import rx.functions.Func1

open class EventIncludedChecker(private val isEventIncludedRepository: EventIncludedRepository) {
    open fun isEventIncluded(eventId: String)
            : Observable<Boolean> {
        return isEventIncludedRepository.getInclusionState(eventId)
                .map(IncludedStateMapper)
    }

    object IncludedStateMapper: Func1<InclusionState, Boolean> {
        override fun call(state: InclusionState?): Boolean {
            return when (state) {
                // An unset state maps to true, so an event counts as included until it is
                // explicitly set to NO.
                InclusionState.NOT_SPECIFIED_YET,
                InclusionState.YES -> true

                InclusionState.NO -> false

                else -> false // a missing state counts as not included
            }
        }
    }
}
