/*
 * Backed by a BehaviorRelay, which never completes or fails. An observer that subscribes before
 * the first put gets nothing until a value arrives.
 */
package elrilin.tripgo.state

import com.jakewharton.rxrelay.BehaviorRelay
import rx.Observable

/**
 * A screen's state kept apart from its views: the last value put, given at once to each observer.
 */
class StateStore<T> {
    private val state = BehaviorRelay.create<T>()

    fun put(value: T) = state.call(value)

    fun observe(): Observable<T> = state.asObservable()
}
