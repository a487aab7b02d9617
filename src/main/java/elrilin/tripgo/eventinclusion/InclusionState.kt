/*
 * Inclusion flag for an event, with an undecided value alongside explicit YES and NO.
 */
package elrilin.tripgo.eventinclusion

enum class InclusionState {
    NOT_SPECIFIED_YET,
    YES,
    NO
}
