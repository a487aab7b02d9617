/*
 * Builds a SingleTryTransformer for the given predicate and returns it typed as a Single
 * transformer.
 */
package result

import rx.Single

fun <T : Any> toTry(predicate: (Throwable) -> Boolean): Single.Transformer<T, Result<T>> {

    @Suppress("UNCHECKED_CAST")
    return SingleTryTransformer<T>(predicate) as Single.Transformer<T, Result<T>>
}
