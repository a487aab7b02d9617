/*
 * Writes an event's inclusion choice: the Boolean is wrapped in an Observable, mapped to YES or
 * NO, then flatMapped into the repository's setInclusionState, whose stream is returned to the
 * caller.
 */
package elrilin.tripgo.eventinclusion

import rx.Observable
import rx.functions.Func1

open class EventIncludedUpdater(private val isEventIncludedRepository: EventIncludedRepository) {
  open fun setIncluded(eventId: String, included: Boolean)
          : Observable<Unit> {
    // The repository write runs only when the returned Observable is subscribed.
    return Observable.just(included)
        .map(BooleanToStateMapper)
        .flatMap(Func1 { state -> isEventIncludedRepository.setInclusionState(eventId, state)})
  }

  object BooleanToStateMapper : Func1<Boolean, InclusionState> {
    override fun call(included: Boolean): InclusionState {
        return toInclusionState(included)
    }

    /**
     * This mapper never yields NOT_SPECIFIED_YET.
     */
    fun toInclusionState(included: Boolean) = if (included) InclusionState.YES else InclusionState.NO
  }
}
