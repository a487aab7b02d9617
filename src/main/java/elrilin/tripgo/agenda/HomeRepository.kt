/*
 * Contract for reading the home as streams or as one optional value, plus data-less refresh
 * signals.
 */
package elrilin.tripgo.agenda

import com.common.optional.Optional
import rx.Observable
import rx.Single

interface HomeRepository {

    fun observeHome(): Observable<Home>

    fun observeHomeOptional(): Single<Optional<Home>>

    fun observeSavedHome(): Observable<Home>

    fun observeHomeRefresh(): Observable<Unit>

}
