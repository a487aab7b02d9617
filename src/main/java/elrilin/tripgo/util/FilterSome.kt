/*
 * ofType keeps only Some items, dropping None while passing errors and completion through. The
 * cast restores the element type that the raw class loses.
 */
package elrilin.tripgo.util

import com.common.optional.Optional
import com.common.optional.Some
import rx.Observable

/**
 * Drops None and unwraps each Some.
 */
fun <T : Any> Observable<out Optional<T>>.filterSome(): Observable<T> =
    ofType(Some::class.java).map {
        @Suppress("UNCHECKED_CAST")
        (it as Some<T>).value
    }
