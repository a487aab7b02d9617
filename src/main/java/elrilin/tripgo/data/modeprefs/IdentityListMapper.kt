/*
 * Returns its list unchanged, so that flatMapIterable in TransitModeStore emits each element of
 * the list separately.
 */
package elrilin.tripgo.data.modeprefs

import rx.functions.Func1
import elrilin.tripgo.repository.IsTransitModeIncluded

internal object IdentityListMapper : Func1<List<IsTransitModeIncluded>, List<IsTransitModeIncluded>> {
    override fun call(t: List<IsTransitModeIncluded>): List<IsTransitModeIncluded> = t
}
